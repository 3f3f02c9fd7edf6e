/*
 * Shows a list of image paths in square image views, loaded through the shared Universal Image
 * Loader singleton. Each constructor stores the data and listeners and then calls init. init
 * builds the display options and, only if the loader is not yet initialised, configures its memory
 * and disk caches under the app's save path. getView loads each non-empty path and tags the view
 * with the path and position, so the click listener can tell which image was tapped. Empty paths
 * load a drawable resource instead.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lannotix.chishui.R;
import com.lannotix.poverty.view.SquareCenterImageView;
import com.lannotix.util.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表适配器
 * 
 */
public class EduImagAdapter extends BaseAdapter {

	public LayoutInflater mInflater;

	public List<String> list = new ArrayList<String>();
	public Context context;

	private View.OnClickListener clickListener;
	private View.OnTouchListener touchListener;
	/**
	 * Process-wide singleton: the configuration built in init is applied only by whichever adapter
	 * initialises the loader first. It then serves every later user.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ImageView.ScaleType scaleType;

	public static final int NO_HOLDER_IMG = 0;

	/**
	 * Drawable resource id shown for empty paths. NO_HOLDER_IMG (0) selects the fixed fallback
	 * resource in getView.
	 */
	private int errorImag = NO_HOLDER_IMG;

	/**
	 * The list is stored as given without a null check. getCount treats a null list as zero rows.
	 */
	public EduImagAdapter(Context context, List<String> Data,
			View.OnClickListener clickListener, int errorImag) {
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
		this.errorImag = errorImag;
		init();
	}

	public EduImagAdapter(Context context, List<String> Data,
			View.OnClickListener clickListener, View.OnTouchListener touchListener,
			int errorImag) {
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
		this.touchListener = touchListener;
		this.errorImag = errorImag;
		init();
	}

	/**
	 * This constructor sets a scale type and leaves errorImag at NO_HOLDER_IMG, so empty paths get
	 * the fixed fallback resource.
	 */
	public EduImagAdapter(Context context, List<String> Data,
			View.OnClickListener clickListener, View.OnTouchListener touchListener,
			ImageView.ScaleType scaleType) {
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
		this.touchListener = touchListener;
		this.scaleType = scaleType;
		init();
	}

	private void init() {
		// The stub, empty-URI and failure images are all the same drawable. Images are cached in
		// memory and on disk, decoded without scaling in RGB_565 (two bytes per pixel), and loaded
		// after a 100 ms delay.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.normal_person)
				.showImageForEmptyUri(R.drawable.normal_person)
				.showImageOnFail(R.drawable.normal_person)
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.build();
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				SDCardUtil.getInstance().getPovertySavePath());
		// The loader caps in-memory decoding at 480x800 and runs three threads below normal
		// priority. It sets a 5 * 1024 * 1024 = 5,242,880-byte LRU memory cache, disk limits of 50
		// MiB and 100 files, and MD5 file names. It processes newer requests first (LIFO) and uses
		// 5 s connect and 30 s read timeouts.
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
				.tasksProcessingOrder(QueueProcessingType.LIFO).discCacheFileCount(100) // 缓存的文件数量
				.discCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000,
								30 * 1000)) // connectTimeout (5 s), readTimeout
											// (30 s)超时时间
				.writeDebugLogs().build();
		// init runs in every constructor, but this guard means only the first configuration is
		// ever applied. Later adapters reuse it.
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Returns the position, not the path; callers wanting the data use getList.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_imag, null);
			holder.squareCenterImageView = (SquareCenterImageView) convertView
					.findViewById(R.id.squareCenterImageView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String imagPath = list.get(position);
		// The false argument tells the loader not to measure the view's actual size when sizing
		// the decode.
		ImageAware imageAware = new ImageViewAware(
				holder.squareCenterImageView, false);
		if (!TextUtils.isEmpty(imagPath)) {
			if (scaleType != null) {
				holder.squareCenterImageView.setScaleType(scaleType);
			}
			imageLoader.displayImage(imagPath, imageAware, options);
			// The default tag carries the path and tag_first carries the position. This does not
			// clash with the ViewHolder, which is tagged on convertView.
			holder.squareCenterImageView.setTag(imagPath);
			holder.squareCenterImageView.setTag(R.id.tag_first, position);
			if (clickListener != null) {
				holder.squareCenterImageView.setOnClickListener(clickListener);
			}
		} else {
			String imagPathTemp = "";
			if (errorImag != NO_HOLDER_IMG) {
				imagPathTemp = "drawable://" + errorImag;
			} else {
				// With no errorImag given, a fixed numeric resource id is loaded.
				imagPathTemp = "drawable://2130837881";
			}
			imageLoader.displayImage(imagPathTemp, imageAware, options);
		}
		if (touchListener != null) {
			holder.squareCenterImageView.setOnTouchListener(touchListener);
		}
		// The holder is re-stored on every call so getTag finds it when the view is recycled.
		convertView.setTag(holder);
		return convertView;
	}

	public final class ViewHolder {
		private SquareCenterImageView squareCenterImageView;
	}

	public List<String> getList() {
		return list;
	}

	/**
	 * Replaces the list reference only. The caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setList(List<String> list) {
		this.list = list;
	}
}
