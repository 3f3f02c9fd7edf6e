/*
 * Lists outreach articles, each row showing a name, add time, text content, click count and an
 * image that the shared Universal Image Loader singleton loads asynchronously. The constructor
 * builds a loader configuration but only applies it if the singleton has not been set up yet, so
 * whichever adapter initializes first fixes the cache settings for all of them. Tapping a row
 * opens the article activity with the row's id, title and content. It then adds one to the stored
 * click count of the item whose position was saved on the row as a tag, and redraws the list
 * before starting the activity.
 */
package com.lannotix.poverty.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lannotix.chishui.R;
import com.lannotix.poverty.activity.PovertyNewsInformationActicleActivity;
import com.lannotix.util.Config;
import com.lannotix.util.SDCardUtil;

import java.io.File;
import java.util.List;

import zh.CzjkApp.Beans.AppExternalPropagandaBean;

public class PovertyNewsInforAdapter extends BaseAdapter {
	/**
	 * The field is named List and so shadows the type name. Inside this class, List.get and
	 * List.size refer to this field.
	 */
	private List<AppExternalPropagandaBean> List;
	private Context context;
	/**
	 * Passed unchanged to the article activity under Config.bundle_id.
	 */
	private String id = "";
	private LayoutInflater mInflater;
	/**
	 * A process-wide singleton, so every adapter calling getInstance shares it and its single
	 * configuration.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public PovertyNewsInforAdapter(Context context,
			List<AppExternalPropagandaBean> List, String id) {
		mInflater = LayoutInflater.from(context);
		this.id = id;
		this.List = List;
		this.context = context;
		// 设置图片缓存的参数
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.zhaiyao)
				.showImageForEmptyUri(R.drawable.zhaiyao)
				.showImageOnFail(R.drawable.zhaiyao).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.build();
		// 配置imageloader
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				SDCardUtil.getInstance().getPovertySavePath());
		// The memory cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes. Downloads run on three
		// threads at priority NORM_PRIORITY - 2 = 3, and the LIFO order loads the most recently
		// requested images first. Connect and read timeouts are 5 and 30 seconds, and disc files
		// are named by MD5 of the URL inside the app's own cache folder under the poverty save
		// path.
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
		// Once the singleton is initialized, later adapters skip init, so their configuration is
		// built but never used.
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}
	}

	@Override
	public int getCount() {
		// The row count is the list size; a null list throws here.
		return List.size();
	}

	@Override
	public Object getItem(int position) {
		return List.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// New rows find their child views once and keep them in a holder. The holder is stored as
		// the plain tag further down, so a recycled row gets its views back through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_list_ypt_xx, null);
			holder.Jimage = (ImageView) convertView.findViewById(R.id.Jimage);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.yuedus = (TextView) convertView.findViewById(R.id.yuedus);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// StringBuilder.append writes a null value as the text "null", so a missing field shows
		// that word instead of an empty string.
		holder.title.setText(new StringBuilder().append(
				List.get(position).getCloudName()).toString());
		holder.time.setText(new StringBuilder().append(
				List.get(position).getAddTime()).toString());
		holder.content.setText(new StringBuilder().append(
				List.get(position).getPropagandaContentText()).toString());
		holder.yuedus.setText(new StringBuilder().append(
				List.get(position).getClickNum()).toString());
		String picUrl = List.get(position).getShowUrl();
		ImageAware imageAware = new ImageViewAware(holder.Jimage, false);
		// The loader shows the stub drawable first, then the cached or downloaded bitmap, or the
		// same drawable again on an empty URL or a failure.
		imageLoader.displayImage(picUrl, imageAware, options);
		// A new listener is set on every bind. It captures this bind's position for the extras but
		// reads its index for the count update from the view tag.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,
						PovertyNewsInformationActicleActivity.class);
				it.putExtra(Config.bundle_id, id);
				it.putExtra(
						Config.bundle_code,
						List.get(position).getExternalPropagandaId());
				// Literal "</br>" tags are removed from the title before it is passed on; a null
				// title throws here.
				it.putExtra(Config.bundle_title,
						List.get(position).getExternalPropagandaTitle()
								.replaceAll("</br>", ""));
				it.putExtra(Config.bundle_content, List.get(position)
						.getPropagandaContent());
				// This local position shadows the captured parameter and is read from the
				// tag_first tag, which getView resets on every bind. Integer.valueOf throws
				// NumberFormatException if the click count is not a plain integer string.
				int position = Integer.valueOf(v.getTag(R.id.tag_first).toString());
				int count = Integer.valueOf(
						PovertyNewsInforAdapter.this.getList().get(position).getClickNum());
				// For example, a stored "7" becomes 8 and is written back as "8".
				count ++;
				PovertyNewsInforAdapter.this.
						getList().get(position).setClickNum(count + "");
				// The list is redrawn before the activity starts, so the row shows the new count
				// when the user comes back.
				PovertyNewsInforAdapter.this.notifyDataSetChanged();
				context.startActivity(it);
			}
		});
		convertView.setTag(holder);
		// The keyed tag holds the row's current position and sits alongside the plain tag that
		// holds the holder.
		convertView.setTag(R.id.tag_first,position);
		return convertView;
	}

	public final class ViewHolder {
		public ImageView Jimage;
		public TextView title;
		public TextView time;
		public TextView content;
		public TextView yuedus;
	}

	public List<AppExternalPropagandaBean> getList() {
		return List;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to show the
	 * new data.
	 */
	public void setList(List<AppExternalPropagandaBean> list) {
		List = list;
	}

	/**
	 * Returns the shared singleton, not an instance owned by this adapter.
	 */
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
