/*
 * Fills a list view with one row per PrepareDataHelpDifficultBean: name, sex, cause, needs,
 * address and a masked ID number, plus record, add and delete buttons. Two constructor arguments
 * fix behavior for the whole adapter. The flag decides whether every row shows the add button, and
 * a non-empty string relabels every record button. The image options and loader configuration are
 * identical to PovertyActionBussinessLeaderAdapter's, so whichever adapter is created first
 * configures the shared loader. All row buttons and the image report to the single listener given
 * in.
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

import zh.CzjkApp.Beans.PrepareDataHelpDifficultBean;

public class PovertyActionPoorPeopleAdapter extends BaseAdapter {
	public List<PrepareDataHelpDifficultBean> list;
	public LayoutInflater mInflater;
	public Context context;
	private View.OnClickListener clickListener;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Fixed at construction: true shows the add button in every row, false hides it in every row.
	 */
	private boolean addFlag = true;
	/**
	 * When empty, each record button keeps the label from the layout; otherwise this text replaces
	 * it.
	 */
	private String checkShow = "";

	public PovertyActionPoorPeopleAdapter(Context c,
			List<PrepareDataHelpDifficultBean> l,
			View.OnClickListener listener, boolean flag, String check) {
		mInflater = LayoutInflater.from(c);
		list = l;
		this.context = c;
		clickListener = listener;
		this.checkShow = check;
		this.addFlag = flag;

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
			// Skipped when the singleton is already initialized; the configuration built above
			// then goes unused and the earlier one stays in force.
			imageLoader.init(config);
		}

	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		// Returns the position itself; listeners get the bean from the button tags instead.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views are looked up once. convertView.setTag(holder) near
		// the end lets the recycled branch get the holder back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_save_poor_people,
					null);
			holder.poor_name = (TextView) convertView
					.findViewById(R.id.poor_name);
			holder.poor_sex = (TextView) convertView.findViewById(R.id.poor_sex);
			holder.poor_reason = (TextView) convertView.findViewById(R.id.poor_reason);
			holder.poor_need = (TextView) convertView.findViewById(R.id.poor_need);
			holder.poor_address = (TextView) convertView.findViewById(R.id.poor_address);
			holder.poor_idcard = (TextView) convertView.findViewById(R.id.poor_idcard);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.deleteButton);
			holder.poor_record = (Button) convertView
					.findViewById(R.id.poor_record);
			holder.poor_add = (Button) convertView
					.findViewById(R.id.poor_add);
			holder.imag = (SquareCenterImageView) convertView
					.findViewById(R.id.imag);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image view is hidden in every row, yet its tag, listener and image load below still
		// run, so making it visible needs only a visibility change.
		holder.imag.setVisibility(View.GONE);
		holder.imag.setTag(list.get(position).getTpfile());
		holder.imag.setOnClickListener(clickListener);
		holder.poor_name.setText(list.get(position).getName() + "");
		holder.poor_sex.setText(list.get(position).getSex() + "");
		holder.poor_reason.setText(list.get(position).getPoolcause() + "");
		holder.poor_need.setText(list.get(position).getHelpneeds() + "");
		holder.poor_address.setText(list.get(position).getAddress() + "");
		String idcardString = list.get(position).getIdcard();
		// An empty ID clears the text left from a recycled view. Only an 18-character ID made of 10
		// digits, 4 digits and 4 word characters is masked, e.g. "1234567890*****5678". Any other
		// format is shown as it is.
		if (!TextUtils.isEmpty(idcardString)) {
			// 身份证号中间四位打码显示
			idcardString = idcardString.replaceAll("(\\d{10})\\d{4}(\\w{4})",
					"$1*****$2");
			holder.poor_idcard.setText(idcardString + "");
		} else {
			holder.poor_idcard.setText("");
		}

		// Delete stays hidden but keeps the bean as its plain tag and the position under tag_first
		// for the listener.
		holder.deleteButton.setVisibility(View.GONE);

		holder.deleteButton.setTag(list.get(position));
		holder.deleteButton.setTag(R.id.tag_first, position);
		holder.deleteButton.setOnClickListener(clickListener);

		// Because checkShow is the same for every row, a recycled button never carries a label
		// from a different row.
		if (!TextUtils.isEmpty(checkShow)) {
			holder.poor_record.setText(checkShow);
		}

		holder.poor_record.setTag(list.get(position));
		holder.poor_record.setTag(R.id.tag_first, position);
		holder.poor_record.setOnClickListener(clickListener);

		// Unlike the record and delete buttons, the add button gets only the bean as its tag, with
		// no position under tag_first.
		if (addFlag) {
			holder.poor_add.setVisibility(View.VISIBLE);
			holder.poor_add.setTag(list.get(position));
			holder.poor_add.setOnClickListener(clickListener);
		} else {
			holder.poor_add.setVisibility(View.GONE);
		}

		// This is the same URL as the image tag; a null or empty value shows the error drawable
		// through showImageForEmptyUri.
		String url = list.get(position).getTpfile();
		ImageAware imageAware = new ImageViewAware(holder.imag, false);
		imageLoader.displayImage(url, imageAware, options);
		convertView.setTag(holder);

		return convertView;

	}

	public final class ViewHolder {
		private TextView poor_name, poor_sex, poor_reason, poor_need, poor_address, poor_idcard;
		private Button deleteButton, poor_record, poor_add;

		private SquareCenterImageView imag;
	}

	public List<PrepareDataHelpDifficultBean> getList() {
		return list;
	}

	/**
	 * Replaces the reference only; call notifyDataSetChanged afterwards.
	 */
	public void setList(List<PrepareDataHelpDifficultBean> list) {
		this.list = list;
	}

	/** 使用imageloader缓存 */
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
