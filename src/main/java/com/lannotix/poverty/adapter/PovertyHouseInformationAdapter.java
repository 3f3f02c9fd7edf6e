/*
 * Shows one row per DifficultBean, with the person's details, a photo and two action texts. Row
 * views are recycled through a ViewHolder stored in each row's tag. The constructor keeps the
 * caller's list and click listener and initialises the process-wide ImageLoader if nothing has
 * yet. getView binds the bean at the given position, masks the middle of the ID number and starts
 * loading the photo. One listener receives clicks from the photo and from both action texts, and
 * each of those views carries its own tag.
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

import zh.CzjkApp.Beans.DifficultBean;

public class PovertyHouseInformationAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	/**
	 * The backing data; getCount reads its size directly, so it must not be null while the adapter
	 * is attached.
	 */
	public List<DifficultBean> list;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	public Context context;
	/**
	 * Shared by the photo and the two action texts in every row; the listener tells them apart by
	 * the clicked view and reads that view's tag.
	 */
	private View.OnClickListener clickListener = null;

	public PovertyHouseInformationAdapter(Context con, List<DifficultBean> Data,
			View.OnClickListener onClickListener) {
		mInflater = LayoutInflater.from(con);
		list = Data;
		context = con;
		clickListener = onClickListener;
		// face_default is shown while an image loads, for an empty or null URI, and on failure;
		// images are cached in memory and on disk and decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.face_default)
				.showImageForEmptyUri(R.drawable.face_default)
				.showImageOnFail(R.drawable.face_default).cacheInMemory(true)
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
		// Only the first adapter to reach this point configures the loader; after that, this
		// config is ignored.
		if (!imageLoader.isInited()) {
			imageLoader.init(config);
		}
	}

	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups.
	 */
	public final class ViewHolder {
		private SquareCenterImageView imag;
		private TextView poverty_name;
		private TextView poverty_sex;
		private TextView poverty_birthday;
		private TextView poverty_address;
		private TextView poverty_idcard;
		private TextView poverty_health;
		private TextView poverty_disable;
		private TextView poverty_medical;
		private TextView poverty_income;
		private TextView poverty_home_income;
		/**
		 * 查看详情
		 */
		private TextView showInfor;
		/**
		 * 定位坐标
		 */
		private TextView location;
	}

	@Override
	public int getCount() {
		// One row per bean.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean; use getList().get(position) to get the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New row: inflate it and look up each child once; the holder is attached to the view at
		// the end of the method.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.adapter_poverty_house_information, null);
			holder.poverty_name = (TextView) convertView
					.findViewById(R.id.poverty_name);
			holder.poverty_sex = (TextView) convertView
					.findViewById(R.id.poverty_sex);
			holder.poverty_birthday = (TextView) convertView
					.findViewById(R.id.poverty_birthday);
			holder.poverty_address = (TextView) convertView
					.findViewById(R.id.poverty_address);
			holder.poverty_idcard = (TextView) convertView
					.findViewById(R.id.poverty_idcard);
			holder.poverty_health = (TextView) convertView
					.findViewById(R.id.poverty_health);
			holder.poverty_disable = (TextView) convertView
					.findViewById(R.id.poverty_disable);
			holder.poverty_medical = (TextView) convertView
					.findViewById(R.id.poverty_medical);
			holder.poverty_income = (TextView) convertView
					.findViewById(R.id.poverty_income);
			holder.poverty_home_income = (TextView) convertView
					.findViewById(R.id.poverty_home_income);
			holder.showInfor = (TextView) convertView
					.findViewById(R.id.showInfor);
			holder.location = (TextView) convertView
					.findViewById(R.id.location);
			holder.imag = (SquareCenterImageView) convertView
					.findViewById(R.id.imag);
		} else {
			// Recycled row: reuse the holder from its tag. Every field is rebound below, so
			// nothing from the earlier row stays visible.
			holder = (ViewHolder) convertView.getTag();
		}
		// The photo's tag is its file URL, so the listener can read the URL from the clicked view.
		holder.imag.setTag(list.get(position).getTpFile());
		holder.imag.setOnClickListener(clickListener);
		// Appending "" turns a null field into the text "null".
		holder.poverty_name.setText(list.get(position).getName() + "");
		holder.poverty_sex.setText(list.get(position).getSex() + "");
		holder.poverty_birthday.setText(list.get(position).getBirthday() + "");
		holder.poverty_address.setText(list.get(position).getAddress() + "");
		String idString = list.get(position).getIdCard();
		if (!TextUtils.isEmpty(idString)) {
			// Keeps the first 10 digits, drops the next 4 digits, inserts five asterisks and keeps
			// the following 4 characters: 12345678901234567X becomes 1234567890*****567X. An ID
			// with no such run is shown unchanged.
			idString = list
					.get(position)
					.getIdCard()
					.replaceAll("(\\d{10})\\d{4}(\\w{4})", "$1*****$2");
			holder.poverty_idcard.setText(idString + "");
		} else {
			// a recycled row must not keep the previous person's ID
			holder.poverty_idcard.setText("");
		}
		holder.poverty_health.setText(list.get(position).getHealth() + "");
		holder.poverty_disable.setText(list.get(position).getDisability() + "");
		holder.poverty_medical.setText(list.get(position).getHealthcare() + "");
		holder.poverty_income.setText(list.get(position).getMouthincome() + "");
		holder.poverty_home_income.setText(list.get(position).getHomeincome()
				+ "");
		// Both action texts carry the bean's diffid as their tag.
		holder.showInfor.setTag(list.get(position).getDiffid());
		holder.showInfor.setOnClickListener(clickListener);
		holder.location.setTag(list.get(position).getDiffid());
		holder.location.setOnClickListener(clickListener);
		String JimageString = list.get(position).getTpFile();
		ImageAware imageAware = new ImageViewAware(holder.imag, false); // 不检查控件实际尺寸
		// Loads the photo in the background with this adapter's options; an empty or null URL
		// shows face_default.
		imageLoader.displayImage(JimageString, imageAware, options);
		// Stores the holder for reuse; on a recycled row this rewrites the same holder.
		convertView.setTag(holder);

		return convertView;
	}

	public List<DifficultBean> getList() {
		return list;
	}

	/**
	 * Swaps the data without redrawing; call notifyDataSetChanged afterwards so the list shows the
	 * new data.
	 */
	public void setList(List<DifficultBean> list) {
		this.list = list;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

}
