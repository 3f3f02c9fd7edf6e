/*
 * Builds a read-only detail view for the AppDemonstration_CreationBean passed to the constructor.
 * The view has a title, three single-row lists for the bean's content, results and situation
 * strings, an image grid filled from the bean's file list, and a square video button. The
 * constructor initialises the shared ImageLoader if needed and derives the cell height from the
 * screen width. getView inflates a fresh view on every call, fills it from the bean, then sizes
 * the grid and the button from that height. One click listener serves both the image cells and the
 * video button.
 */
package com.lannotix.poverty.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lannotix.chishui.R;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zh.CzjkApp.Beans.AppDemonstration_CreationBean;
import zh.CzjkApp.Beans.HelpActionBean;
import zh.CzjkApp.Beans.PrepareDataFile;

public class PovertyDemonstrationDetailAdapter extends BaseAdapter {

	public LayoutInflater mInflater;
	public List<HelpActionBean> list;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	public Context context;
	private View.OnClickListener clickListener = null;
	private PovertyPoorPeopleHelpImagAdapter imagAdapter;
	private GridView solve_grid;
	private Button video_button;
	/**
	 * Supplies every value shown; getView reads it again on each call, so changes to the bean
	 * appear the next time the row is built.
	 */
	private AppDemonstration_CreationBean beanTemp;
	private ListView listContent;
	private ListView listResult;
	private ListView listStatus;
	/**
	 * Static, so all instances of this class share it; each constructor overwrites it with the
	 * value for the current screen width.
	 */
	private static int height = 720;
	private PovertyPoorPeopleHelpImagAdapter videoAdapter;
	private TextView titleInfor;

	public PovertyDemonstrationDetailAdapter(Context con,
			View.OnClickListener onClickListener, AppDemonstration_CreationBean bean) {
		mInflater = LayoutInflater.from(con);
		context = con;
		beanTemp = bean;
		clickListener = onClickListener;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.erro)
				.showImageForEmptyUri(R.drawable.erro)
				.showImageOnFail(R.drawable.erro).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.build();

		File cacheDir = StorageUtils.getOwnCacheDirectory(context, SDCardUtil
				.getInstance().getPovertySavePath());
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(5 * 1024 * 1024))
				.memoryCacheSize(5 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout
																				// (5
																				// s),
																				// readTimeout
																				// (30
																				// s)超时时间
				.writeDebugLogs()
				.build();// 开始构建
		// Skipped when an earlier adapter has already initialised the process-wide loader; that
		// earlier configuration then stays in effect.
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}
		// The context must be an Activity, or this cast throws.
		Activity ac = (Activity) context;
		DisplayMetrics metric = new DisplayMetrics();
		ac.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int higt = (int) new DensityUtil(ac).dip2px(8);
		// Three columns after two 8dp margins: at 720 px wide, with dip2px(8) giving 16, height =
		// (720 - 32) / 3 = 229.
		height = ((int) metric.widthPixels - higt * 2) / 3;

	}

	public final class ViewHolder {

	}

	@Override
	public int getCount() {
		// A single row holds the whole detail view.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates anew on every call and reassigns the view fields, so getSolve_grid and
		// getImagAdapter return those from the latest call.
		View view = mInflater.inflate(
				R.layout.adapter_poverty_demonstration_detail, null);

		solve_grid = (GridView) view.findViewById(R.id.solve_grid);
		video_button = (Button) view.findViewById(R.id.video_button);

		listContent = (ListView) view.findViewById(R.id.listContent);
		listResult = (ListView) view.findViewById(R.id.listResult);
		listStatus = (ListView) view.findViewById(R.id.listStatus);
		titleInfor = (TextView) view.findViewById(R.id.titleInfor);


		// Appending "" turns a null field into the text "null" instead of throwing; the variable
		// named time holds the content string.
		String time = beanTemp.getContentStr() + "";
		String contentShow = beanTemp.getResults() + "";
		String status = beanTemp.getSituation() + "";
		String titleString = beanTemp.getDcname() + "";
		Html.fromHtml(contentShow, null, null);
		
		titleInfor.setText(titleString+"");

		// Each adapter wraps a one-element array, so each ListView shows exactly one row in the
		// text1 layout.
		ArrayAdapter adapter = new ArrayAdapter(context, R.layout.text1,
				new String[] { time });
		ArrayAdapter adapterResult = new ArrayAdapter(context, R.layout.text1,
				new String[] { contentShow });
		ArrayAdapter adapterStatus = new ArrayAdapter(context, R.layout.text1,
				new String[] { status });
		listContent.setAdapter(adapter);
		listResult.setAdapter(adapterResult);
		listStatus.setAdapter(adapterStatus);
		List<String> listPic = new ArrayList<String>();
		List<PrepareDataFile> list = beanTemp.getFileList();
		// URLs are copied only when StringUtil.checkList accepts the list; otherwise the grid gets
		// an empty list and still takes up one row.
		if (StringUtil.checkList(list)) {
			for (int i = 0; i < list.size(); i++) {
				listPic.add(list.get(i).getFsUrl());
			}
		}
		// Image cells use the same click listener as the video button.
		imagAdapter = new PovertyPoorPeopleHelpImagAdapter(context, listPic,
				clickListener);

		solve_grid.setAdapter(imagAdapter);
		setListViewHeightBasedOnChildren(solve_grid, listPic.size());
		// Makes the video button a square the size of one grid cell.
		ViewGroup.LayoutParams parmas = video_button.getLayoutParams();
		parmas.height = height;
		parmas.width = height;
		video_button.setLayoutParams(parmas);
		// With no video URL the button is hidden; otherwise the URL goes in its tag, so the shared
		// listener can read it from the clicked view.
		if (TextUtils.isEmpty(beanTemp.getVideourl())) {
			video_button.setVisibility(View.GONE);
		} else {
			video_button.setTag(beanTemp.getVideourl());
			video_button.setOnClickListener(clickListener);
		}
		return view;
	}

	/**
	 * Rows = ceil(count / 3), with a minimum of one; for example, 5 images give 2 rows of height
	 * pixels. Returns without resizing when the grid has no adapter, and throws if the adapter is
	 * not a PovertyPoorPeopleHelpImagAdapter.
	 */
	public void setListViewHeightBasedOnChildren(GridView gridView, int count) {
		int targrt = 0;
		if (count > 3) {
			if (count % 3 == 0) {
				targrt = count / 3;
			} else {
				targrt = count / 3 + 1;
			}
		} else {
			targrt = 1;
		}
		PovertyPoorPeopleHelpImagAdapter listAdapter = (PovertyPoorPeopleHelpImagAdapter) gridView
				.getAdapter();
		if (listAdapter == null) {
			return;
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = height * targrt;
		gridView.setLayoutParams(params);
	}

	/**
	 * Returns the list set through setList; nothing in this adapter reads it.
	 */
	public List<HelpActionBean> getList() {
		return list;
	}

	public void setList(List<HelpActionBean> list) {
		this.list = list;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public PovertyPoorPeopleHelpImagAdapter getImagAdapter() {
		return imagAdapter;
	}

	public GridView getSolve_grid() {
		return solve_grid;
	}

}
