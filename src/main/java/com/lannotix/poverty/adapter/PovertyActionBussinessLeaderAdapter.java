/*
 * Fills a list view with one row per AppHelpCadre: name, unit, duty, phone, a masked ID number and
 * a photo. The constructor sets per-row image options and, if no one has done so yet, initializes
 * the process-wide ImageLoader singleton. getView then binds recycled rows and hands each photo
 * URL to that loader. Every clickable part of a row reports to the single listener passed in,
 * which tells them apart by view and by the tags getView attaches.
 */
package com.lannotix.poverty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.lannotix.poverty.view.SquareCenterImageView;
import com.lannotix.util.SDCardUtil;

import java.io.File;
import java.util.List;

import zh.CzjkApp.Beans.AppHelpCadre;

public class PovertyActionBussinessLeaderAdapter extends BaseAdapter {
	public List<AppHelpCadre> list;
	public LayoutInflater mInflater;
	public Context context;
	private View.OnClickListener clickListener;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public PovertyActionBussinessLeaderAdapter(Context c,
			List<AppHelpCadre> l, View.OnClickListener listener) {
		mInflater = LayoutInflater.from(c);
		list = l;
		this.context = c;
		clickListener = listener;

		// Stub, empty-URL and failure cases all show the same drawable. RGB_565 stores 2 bytes per
		// pixel instead of 4, which halves bitmap memory, and each load starts 100 ms after it is
		// requested.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.erro)
				.showImageForEmptyUri(R.drawable.erro)
				.showImageOnFail(R.drawable.erro).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.delayBeforeLoading(100).build();// 构建完成

		File cacheDir = StorageUtils
				.getOwnCacheDirectory(c, SDCardUtil.getInstance()
						.getPovertySavePath());// 获取到缓存的目录地址
		// Three threads at NORM_PRIORITY - 2 = 3 run below the UI thread. The LRU memory cache
		// holds 5 * 1024 * 1024 = 5,242,880 bytes. LIFO order loads the most recently requested
		// image first, which favors rows just scrolled into view.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				c)
				.memoryCacheExtraOptions(480, 800)
				// 线程池内加载的数量
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(5 * 1024 * 1024))
				// You can pass your own memory cache implementation你可以通过自己的内存缓存实现
				.memoryCacheSize(5 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)// 缓存到文件的最大数
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				// 设置缓存的文件名....URL 通过是md5
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100).discCache(new UnlimitedDiscCache(cacheDir))// 缓存的目录地址
				// 自定义缓存目录
				// 默认缓存的最大大小为无限制
				// 设置缓存的个数
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(c, 5 * 1000, 30 * 1000)) // connectTimeout
																					// (5
																					// s),
																					// readTimeout
																					// (30
																					// s)超时时间
				.writeDebugLogs() // Remove for release app
				.build();// 开始构建

		// 全局初始化此配置
		if (!imageLoader.isInited()) {
			// Only the first configuration is ever applied. If another adapter already initialized
			// the singleton, the config built above is discarded, so editing it here may change
			// nothing.
			imageLoader.init(config);
		}

	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the bean; a listener that needs the bean reads it from the
		// tags set in getView.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Ids are looked up only for a newly inflated row. The holder is stored as the row's tag
		// near the end of getView, and the recycled branch relies on finding it there.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_save_leader, null);
			holder.leader_name = (TextView) convertView
					.findViewById(R.id.leader_name);
			holder.job_name = (TextView) convertView.findViewById(R.id.job_name);
			holder.work_name = (TextView) convertView.findViewById(R.id.reason);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.idcard = (TextView) convertView.findViewById(R.id.idcard);
			holder.changeButton = (Button) convertView
					.findViewById(R.id.changeButton);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.deleteButton);
			holder.imag = (SquareCenterImageView) convertView
					.findViewById(R.id.imag);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The photo URL rides on the image view's tag so the shared listener knows which picture
		// was tapped.
		holder.imag.setTag(list.get(position).getCadreurl());
		holder.imag.setOnClickListener(clickListener);
		holder.leader_name.setText(list.get(position).getCadrename() + "");
		holder.job_name.setText(list.get(position).getUnitname() + "");
		holder.work_name.setText(list.get(position).getDutyname() + "");
		holder.phone.setText(list.get(position).getMobiephone() + "");
		String idString = list.get(position).getIdcard();
		// If the ID is empty the TextView is cleared, so a recycled row does not keep the previous
		// row's ID. The regex only matches 10 digits, 4 digits and 4 word characters in a row. For
		// "123456789012345678" it gives "1234567890*****5678": five stars stand for four digits.
		// Other lengths are shown unmasked.
		if (!TextUtils.isEmpty(idString)) {
			// 身份证号中间四位打码显示
			idString = idString.replaceAll("(\\d{10})\\d{4}(\\w{4})", "$1*****$2");
			holder.idcard.setText(idString + "");
		} else {
			holder.idcard.setText("");
		}

		// Both buttons are hidden in every row, yet they still get tags and the listener, so
		// showing them needs only a visibility change.
		holder.changeButton.setVisibility(View.GONE);
		holder.deleteButton.setVisibility(View.GONE);

		// Each button carries the bean as its plain tag and the row index under tag_first.
		holder.changeButton.setTag(list.get(position));
		holder.changeButton.setTag(R.id.tag_first, position);
		holder.changeButton.setOnClickListener(clickListener);
		holder.deleteButton.setTag(list.get(position));
		holder.deleteButton.setTag(R.id.tag_first, position);
		holder.deleteButton.setOnClickListener(clickListener);

		String url = list.get(position).getCadreurl();

		ImageAware imageAware = new ImageViewAware(holder.imag, false);
		imageLoader.displayImage(url, imageAware, options);
		convertView.setTag(holder);

		// The row body carries the bean under tag_first, so a row tap gives the listener its data
		// directly.
		convertView.setTag(R.id.tag_first, list.get(position));
		convertView.setOnClickListener(clickListener);

		return convertView;
	}

	public final class ViewHolder {
		private TextView leader_name, job_name, work_name,
				phone, address, idcard;
		private Button changeButton, deleteButton;

		private SquareCenterImageView imag;
	}

	public List<AppHelpCadre> getList() {
		return list;
	}

	/**
	 * Swaps the reference only; call notifyDataSetChanged afterwards for the list to redraw.
	 */
	public void setList(List<AppHelpCadre> list) {
		this.list = list;
	}

	/** 使用imageloader缓存 */
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
