/*
 * Builds a one-row form with four text inputs and two image grids, and keeps its views so the
 * owning screen can read the input back through the getters. The constructor sets up the shared
 * ImageLoader if nothing has done so yet, and works out a grid cell height from the screen width.
 * On its first call, getView inflates the form, seeds each grid with one drawable URI entry and
 * sizes it with setListViewHeightBasedOnChildren. Later calls return that same view. The getters
 * return null until getView has run once.
 */
package com.lannotix.poverty.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zh.CzjkApp.Beans.HelpActionBean;

public class PovertyDemonstrationAddAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<HelpActionBean> list;
	/**
	 * ImageLoader.getInstance() returns one loader for the whole process, so this field refers to
	 * the same object as the loaders in the other adapters.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	public Context context;
	/**
	 * Handed to the picture grid's adapter; videoClickListener goes to the video grid's adapter
	 * instead.
	 */
	private View.OnClickListener clickListener = null;
	private View.OnClickListener videoClickListener = null;
	private PovertyPoorPeopleHelpImagAdapter imagAdapter;
	private GridView solve_grid;
	private EditText editStatus;
	private EditText editTitle;
	private EditText editContent;
	private EditText editResult;
	/**
	 * Cell edge length in pixels. Because it is static, every instance of this class shares it;
	 * each constructor overwrites it, and 720 applies only before the first construction.
	 */
	private static int height = 720;
	private GridView solve_grid_video;
	private PovertyPoorPeopleHelpImagAdapter videoAdapter;
	private RelativeLayout video_layout;
	/**
	 * Holds the inflated form after the first getView call; later calls return it instead of
	 * inflating again.
	 */
	private View formView;

	public PovertyDemonstrationAddAdapter(Context con,
			View.OnClickListener onClickListener,
			View.OnClickListener videoClickListener1) {
		mInflater = LayoutInflater.from(con);
		context = con;
		clickListener = onClickListener;
		videoClickListener = videoClickListener1;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.erro)
				.showImageForEmptyUri(R.drawable.erro)
				.showImageOnFail(R.drawable.erro).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.build();

		// Disk cache directory under the app's own cache area, named by the path from SDCardUtil;
		// only the configuration below uses it.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, SDCardUtil
				.getInstance().getPovertySavePath());
		// Loader setup: a 5 MB LRU memory cache, a disk cache in cacheDir with MD5 file names,
		// three worker threads at lowered priority, and the most recently queued request served
		// first.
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
		// Only the first adapter constructed in the process installs its configuration; once the
		// loader is initialised, configs built here are dropped.
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}
		// The context must be an Activity; any other Context type makes this cast throw
		// ClassCastException.
		Activity ac = (Activity) context;
		DisplayMetrics metric = new DisplayMetrics();
		ac.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int higt = (int) new DensityUtil(ac).dip2px(8);
		// Takes two 8dp margins off the screen width and splits the rest into three columns: at
		// 1080 px wide, with dip2px(8) giving 24, height = (1080 - 48) / 3 = 344.
		height = ((int) metric.widthPixels - higt * 2) / 3;
	}

	public final class ViewHolder {

	}

	@Override
	public int getCount() {
		// Exactly one row, which holds the whole form.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a data item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The form is inflated once and then reused, so the fields below keep pointing at the
		// form the user is filling in.
		if (formView != null) {
			return formView;
		}
		View view = mInflater.inflate(
				R.layout.activity_poverty_demonstration_add_new, null);

		solve_grid = (GridView) view.findViewById(R.id.solve_grid);
		solve_grid_video = (GridView) view.findViewById(R.id.solve_grid_video);
		editStatus = (EditText) view.findViewById(R.id.editStatus);
		editTitle = (EditText) view.findViewById(R.id.editTitle);
		editContent = (EditText) view.findViewById(R.id.editContent);
		editResult = (EditText) view.findViewById(R.id.editResult);
		video_layout = (RelativeLayout) view.findViewById(R.id.video_layout);
		List<String> listPic = new ArrayList<String>();
		// Seeds the picture grid with one fixed drawable URI entry, so it starts at size 1, one
		// row tall.
		listPic.add("drawable://2130837978");
		imagAdapter = new PovertyPoorPeopleHelpImagAdapter(context, listPic,
				clickListener);
		solve_grid.setAdapter(imagAdapter);
		setListViewHeightBasedOnChildren(solve_grid, listPic.size());

		List<String> listVideo = new ArrayList<String>();
		// The video grid gets its own list and listener, seeded the same way.
		listVideo.add("drawable://2130837978");
		videoAdapter = new PovertyPoorPeopleHelpImagAdapter(context, listVideo,
				videoClickListener);
		solve_grid_video.setAdapter(videoAdapter);
		setListViewHeightBasedOnChildren(solve_grid_video, listVideo.size());

		formView = view;
		return view;
	}

	/**
	 * Sets the grid to ceil(count / 3) rows of the shared height, never fewer than one: a count of
	 * 0 to 3 gives 1 row, 6 gives 2, 7 gives 3. It does nothing when the grid has no adapter. The
	 * adapter must be a PovertyPoorPeopleHelpImagAdapter or the cast throws, and getLayoutParams
	 * must not return null.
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
	 * Returns whatever setList stored; nothing in this adapter reads the list.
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

	/**
	 * Null until the first getView call; the same holds for the grids, text fields and video
	 * adapter returned below.
	 */
	public PovertyPoorPeopleHelpImagAdapter getImagAdapter() {
		return imagAdapter;
	}

	public GridView getSolve_grid() {
		return solve_grid;
	}

	public EditText getEditStatus() {
		return editStatus;
	}

	public EditText getEditTitle() {
		return editTitle;
	}

	public EditText getEditContent() {
		return editContent;
	}

	public EditText getEditResult() {
		return editResult;
	}

	public PovertyPoorPeopleHelpImagAdapter getVideoAdapter() {
		return videoAdapter;
	}

	public GridView getSolve_grid_video() {
		return solve_grid_video;
	}

}
