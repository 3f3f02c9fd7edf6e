/*
 * Lists help records, each row showing five text fields and, when the record has images, a nested
 * three-column GridView backed by a new PovertyPoorPeopleHelpImagAdapter over the image URLs. The
 * constructor sets up the shared image loader the same way the other adapters do, and computes one
 * grid cell's height from the screen width. getView passes that height to
 * setListViewHeightBasedOnChildren, which sets the grid tall enough to show all its rows, so it
 * does not need to scroll inside the list. The caller's click listener is passed on to each image
 * adapter.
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
import android.widget.GridView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zh.CzjkApp.Beans.HelpActionBean;
import zh.CzjkApp.Beans.PrepareDataHelpImage;

/**
 * 帮扶记录  适配器
 *
 */
public class PovertyPoorPeopleHelpRecordAdapter extends BaseAdapter {

	public LayoutInflater mInflater;
	/**
	 * The starting value of 720 is always replaced in the constructor by the computed cell height.
	 */
	private int height = 720;
	public List<HelpActionBean> list;
	public Context context;
	private View.OnClickListener clickListener;
	private DisplayImageOptions options;
	/**
	 * The same process-wide loader singleton the other adapters use.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * The context must be an Activity, because the constructor casts it to read the display size;
	 * any other Context throws ClassCastException.
	 */
	public PovertyPoorPeopleHelpRecordAdapter(Context context, List<HelpActionBean> Data,View.OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;

		// 设置图片缓存的参数
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.erro)
				.showImageForEmptyUri(R.drawable.erro)
				.showImageOnFail(R.drawable.erro).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.build();
		// 配置imageloader
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				SDCardUtil.getInstance().getPovertySavePath());
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(5 * 1024 * 1024))
				.memoryCacheSize(5 * 1024 * 1024).discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.writeDebugLogs()
				.build();
		// If another adapter already initialized the singleton, the configuration built above is
		// never applied.
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}

		// 按屏幕宽度计算每个图片格子的高度（三列，四处 8dp 间距）
		Activity activity = (Activity) context;
		DisplayMetrics metric = new DisplayMetrics();
		// Fills the metrics with the default display's size, of which only widthPixels is used.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		DensityUtil util = new DensityUtil(activity);
		int higt = util.dip2px(8);
		// For example, if dip2px(8) gives 24 on a 1080-pixel-wide screen, then (1080 - 96) / 3 =
		// 328 pixels. Integer division drops any remainder.
		height = (metric.widthPixels - higt * 4) / 3;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record; callers that need the record use getList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_poverty_help_record, null);
			holder.solve_result = (TextView)convertView.findViewById(R.id.solve_result);
			holder.solve_time = (TextView)convertView.findViewById(R.id.solve_time);
			holder.solve_action = (TextView)convertView.findViewById(R.id.solve_action);
			holder.solve_effect = (TextView)convertView.findViewById(R.id.solve_effect);
			holder.solve_situation = (TextView)convertView.findViewById(R.id.solve_situation);
			holder.solve_grid = (GridView)convertView.findViewById(R.id.solve_grid);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null field is shown as the text "null" by StringBuilder.append.
		holder.solve_result.setText(new StringBuilder().append(list.get(position).getIfsolve()).toString());
		holder.solve_time.setText(new StringBuilder().append(list.get(position).getHelptime()).toString());
		holder.solve_action.setText(new StringBuilder().append(list.get(position).getHelpmeasures()).toString());
		holder.solve_effect.setText(new StringBuilder().append(list.get(position).getMeasuresresults()).toString());
		holder.solve_situation.setText(new StringBuilder().append(list.get(position).getHelpsituation()).toString());

		// A fresh URL list is built on each bind, so a recycled row never keeps URLs from an
		// earlier record.
		List<String> listPic = new ArrayList<>();
		if(list.get(position) != null) {
			List<PrepareDataHelpImage> himgList = list.get(position).getHimgList();
			// With no images the grid is emptied and hidden, so a recycled row shows no old pictures.
			if(himgList != null&&himgList.size() > 0) {
				// URLs are collected in record order, which sets the cell order in the grid.
				for (int j = 0;j < himgList.size() ;j ++) {
					listPic.add(himgList.get(j).getImageurl());
				}
				// A new image adapter is made on every bind, and it shares the row list's click
				// listener.
				PovertyPoorPeopleHelpImagAdapter imagAdapter = new PovertyPoorPeopleHelpImagAdapter(context,listPic, clickListener);
				holder.solve_grid.setVisibility(View.VISIBLE);
				holder.solve_grid.setAdapter(imagAdapter);
				// For example, five images fill two rows, so the grid is set to 2 × height pixels.
				setListViewHeightBasedOnChildren(holder.solve_grid,listPic.size(),height);
			} else {
				holder.solve_grid.setAdapter(null);
				holder.solve_grid.setVisibility(View.GONE);
			}
		}
		convertView.setTag(holder);
		return convertView;
	}
	/**
	 * Works out the row count for a three-column grid: sizes 1 to 3 give one row, 4 to 6 give two,
	 * and 7 gives three. Sizes 0 and below also give one row. The height is the row count times
	 * the cell height. The method returns without change if the grid has no adapter, and the cast
	 * throws if the adapter is of another type.
	 */
	public static void setListViewHeightBasedOnChildren(GridView listView,int size,int height) {
		int count = 1;
		if(size > 3){
			if(size%3 == 0){
				count = size/3;
			}else {
				count = size/3 + 1;
			}
		}
		// 获取listview的adapter
		PovertyPoorPeopleHelpImagAdapter listAdapter = (PovertyPoorPeopleHelpImagAdapter)listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// 行数乘以每行高度
		totalHeight = height*count;

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight ;
		// Setting the params again makes the grid request a new layout with the new height.
		listView.setLayoutParams(params);
	}

	public final class ViewHolder {
		private TextView solve_result;
		private TextView solve_time;
		private TextView solve_action;
		private TextView solve_effect;
		private TextView solve_situation;
		private GridView solve_grid;
    }

	public List<HelpActionBean> getList() {
		return list;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged itself.
	 */
	public void setList(List<HelpActionBean> list) {
		this.list = list;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
