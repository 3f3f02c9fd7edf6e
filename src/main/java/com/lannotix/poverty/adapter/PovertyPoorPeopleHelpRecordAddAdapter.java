/*
 * Supplies a single-row adapter whose only row is an entry form with year, month and day buttons,
 * a result button, three text fields and a grid of pictures. The constructor sets up the shared
 * image loader and derives a grid row height from the screen width. The caller reads the entered
 * values through the getters, which return null until getView has run once. Clicks on all four
 * buttons go to the single listener passed to the constructor, which is also handed to the
 * picture-grid adapter.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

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

public class PovertyPoorPeopleHelpRecordAddAdapter extends BaseAdapter {

	public Context context;
	public List<HelpActionBean> list;
	public LayoutInflater mInflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private Button year, month, day;
	private GridView solve_grid;
	private Button solveResult;
	private EditText finishStatus, actionStatus, resultStatus;
	/**
	 * Pixel height of one picture-grid row. It is static, so each new adapter overwrites it for
	 * every instance, and 720 holds only until the first constructor runs.
	 */
	private static int height = 720;
	private PovertyPoorPeopleHelpImagAdapter imagAdapter;
	 private View.OnClickListener clickListener;
	private View formView;

	public PovertyPoorPeopleHelpRecordAddAdapter(Context context,
			List<HelpActionBean> list, View.OnClickListener clickListener) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		this.clickListener = clickListener;

		// Loading, empty-URI and failure states all show the same error drawable, and images are
		// decoded unscaled as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.erro).showImageForEmptyUri(R.drawable.erro)
				.showImageOnFail(R.drawable.erro).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.build();

		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				SDCardUtil.getInstance().getPovertySavePath());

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
				.discCacheFileCount(100).discCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.writeDebugLogs().build();

		// ImageLoader is a process-wide singleton, so the first configuration passed to init wins.
		// If the loader is already initialised, this config is built but not used.
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}
		 
		// Three grid columns across the screen width, minus 8dp padding on each side
		Activity activity = (Activity) context;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The cast above requires an Activity context, or the constructor throws
		// ClassCastException. Example: if dip2px(8) returns 16 on a 720-pixel-wide display, height
		// = (720 - 32) / 3 = 229 pixels per row.
		int higt = new DensityUtil(activity).dip2px(8);
		height = (dm.widthPixels - higt * 2) / 3;

	}

	/**
	 * Always one row, the form, whatever the size of list.
	 */
	public int getCount() {
		return 1;
	}

	/**
	 * Returns the position itself rather than a list element.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates the form once and then reuses it, so the view fields and the getters keep pointing
	 * at the row the user is filling in.
	 */
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (formView != null) {
			return formView;
		}

		convertView = mInflater.inflate(
				R.layout.activity_poverty_help_record_add, null);

		// Views are kept in fields so the getters can hand them to the caller after inflation.
		year = (Button) convertView.findViewById(R.id.year);
		month = (Button) convertView.findViewById(R.id.month);
		day = (Button) convertView.findViewById(R.id.day);
		solveResult = (Button) convertView.findViewById(R.id.solveResult);
		solve_grid = (GridView) convertView.findViewById(R.id.solve_grid);

		finishStatus = (EditText) convertView.findViewById(R.id.finishStatus);
		actionStatus = (EditText) convertView.findViewById(R.id.actionStatus);
		resultStatus = (EditText) convertView.findViewById(R.id.resultStatus);

		// All four buttons share the caller's listener, so any handling per button happens there.
		year.setOnClickListener(clickListener);
		month.setOnClickListener(clickListener);
		day.setOnClickListener(clickListener);
		solveResult.setOnClickListener(clickListener);

		List<String> listPic = new ArrayList<String>();

		// The picture grid starts with one entry, a drawable URI for the image adapter.
		listPic.add("drawable://2130837978");

		imagAdapter = new PovertyPoorPeopleHelpImagAdapter(context,
				listPic, clickListener);
		solve_grid.setAdapter(imagAdapter);
		// Sizes the grid for the single starting picture, which gives a height of one row.
		setListViewHeightBasedOnChildren(solve_grid, listPic.size());

		formView = convertView;
		return convertView;
	}

	/**
	 * Sets the grid's height to whole rows of the shared height, and the second argument is an
	 * item count that gets reused as the row count. Example: 4 items gives 4 / 3 + 1 = 2 rows, 6
	 * gives 2, and any count up to 3, including 0, gives 1. The method returns unchanged if the
	 * grid has no adapter, and the cast throws if the adapter is another type.
	 */
	public void setListViewHeightBasedOnChildren(GridView gridView, int position) {

		// Number of rows needed for three items per row, at least one
		position = position > 3 ? position % 3 == 0 ? position / 3
				: position / 3 + 1 : 1;

		PovertyPoorPeopleHelpImagAdapter listAdapter = (PovertyPoorPeopleHelpImagAdapter) gridView
				.getAdapter();
		if (listAdapter == null) {
			return;
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = height * position;
		gridView.setLayoutParams(params);
	}

	public final class ViewHolder {
	}

	public List<HelpActionBean> getList() {
		return list;
	}

	public void setList(List<HelpActionBean> list) {
		this.list = list;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public Button getYear() {
		return year;
	}

	public Button getMonth() {
		return month;
	}

	public Button getDay() {
		return day;
	}

	public PovertyPoorPeopleHelpImagAdapter getImagAdapter() {
		return imagAdapter;
	}

	public GridView getSolve_grid() {
		return solve_grid;
	}

	public Button getSolveResult() {
		return solveResult;
	}

	public EditText getFinishStatus() {
		return finishStatus;
	}

	public EditText getActionStatus() {
		return actionStatus;
	}

	public EditText getResultStatus() {
		return resultStatus;
	}

}
