/*
 * Shows the same square image list as the Universal Image Loader variant, but loads through
 * Picasso and fits each image to its view. A non-empty path is requested with an error drawable,
 * plus a placeholder when holdImag is set. An empty path cancels any pending request on the
 * recycled view and clears its image. Every row's image view is then tagged with its path and
 * position and gets whichever click and touch listeners were supplied.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lannotix.chishui.R;
import com.lannotix.poverty.view.SquareCenterImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表适配器（Picasso 加载）
 * 
 */
public class EduImagPiassoAdapter extends BaseAdapter {

	public LayoutInflater mInflater;

	public List<String> list = new ArrayList<String>();
	public Context context;

	private View.OnClickListener clickListener;
	private View.OnTouchListener onTouchListener;
	private ImageView.ScaleType scaleType;

	public static final int NO_HOLDER_IMG = 0;

	// 占位图资源，NO_HOLDER_IMG 表示不显示占位图
	private int holdImag = NO_HOLDER_IMG;

	public EduImagPiassoAdapter(Context context, List<String> Data,
			View.OnClickListener clickListener, View.OnTouchListener onTouchListener,
			int holdImag, ImageView.ScaleType scaleType) {
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
		this.onTouchListener = onTouchListener;
		this.holdImag = holdImag;
		this.scaleType = scaleType;
	}

	public int getCount() {
		// A null list gives zero rows instead of failing.
		return list == null ? 0 : list.size();
	}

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
		// Empty paths skip loading; a recycled view has its pending load cancelled and its image cleared.
		if (!TextUtils.isEmpty(imagPath)) {
			if (scaleType != null) {
				holder.squareCenterImageView.setScaleType(scaleType);
			}
			if(holdImag==NO_HOLDER_IMG){
				// fit() waits until the view is measured and resizes the image to its bounds.
				// pic_error is shown if the load fails.
				Picasso.with(context).load(imagPath).error(R.drawable.pic_error).fit()
						.into(holder.squareCenterImageView);
			}else{
				Picasso.with(context).load(imagPath).error(R.drawable.pic_error).placeholder(holdImag).fit()
						.into(holder.squareCenterImageView);
			}
		} else {
			Picasso.with(context).cancelRequest(holder.squareCenterImageView);
			holder.squareCenterImageView.setImageDrawable(null);
		}
		// Tags and listeners are set for empty rows too, so a click on an empty slot delivers a
		// null or empty path in the default tag.
		holder.squareCenterImageView.setTag(imagPath);
		holder.squareCenterImageView.setTag(R.id.tag_first, position);
		if (clickListener != null) {
			holder.squareCenterImageView.setOnClickListener(clickListener);
		}
		if (onTouchListener != null) {
			holder.squareCenterImageView.setOnTouchListener(onTouchListener);
		}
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
	 * Swaps the list reference without notifying. Call notifyDataSetChanged afterwards.
	 */
	public void setList(List<String> list) {
		this.list = list;
	}
}
