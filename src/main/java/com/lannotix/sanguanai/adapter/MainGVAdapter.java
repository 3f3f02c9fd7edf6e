/*
 * Shows a grid of local images. Each map in imagePathList supplies a "path", which
 * SDCardImageLoader loads into the cell's ImageView at screen size. A cell shows an upload status
 * label only when its map has a Config.bundle_type entry. In that case the map's "text" entry must
 * hold an Integer equal to one of the Config.Upload_Status ids. clearAllView empties the list in
 * place and redraws the grid, so any other holder of the same list sees it emptied too.
 */
package com.lannotix.sanguanai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.SDCardImageLoader;
import com.lannotix.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Map;

public class MainGVAdapter extends BaseAdapter {

	private ArrayList<Map<String, Object>> imagePathList = null; // 图片路径list
	private Context context;
	private SDCardImageLoader loader;

	public MainGVAdapter(Context context,ArrayList<Map<String, Object>> imagePathList) {

		this.context = context;
		this.imagePathList = imagePathList;
		// The loader is sized once, from the screen width and height at construction time.
		this.loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid instead of throwing.
		return null == imagePathList ? 0 : imagePathList.size();
	}

	@Override
	public Object getItem(int position) {

		return imagePathList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast is unchecked; each element must be a Map with a non-null "path" entry, or the
		// toString calls below throw.
		Map<String, Object> data = (Map<String, Object>) getItem(position);

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.main_gridview_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.main_gridView_item_photo);
			holder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The path is stored on the ImageView before loading starts; in a recycled cell the tag
		// always names the path most recently requested for that view.
		holder.imageView.setTag(data.get("path").toString());

		loader.loadImage(3, data.get("path").toString(), holder.imageView);
		if (data.get(Config.bundle_type) != null) {
			// Unboxing requires "text" to be a present Integer; a missing value throws
			// NullPointerException and a value of another type throws ClassCastException.
			int text = (Integer) data.get("text");
			// For example, a text equal to the UploadWait id shows 等待上传 in #FAC648. A value
			// matching no status, or a map with no bundle_type entry, leaves the label with
			// whatever text and colour the recycled cell last had.
			if (text == Config.Upload_Status.UploadFinish.getId()) {
				holder.textView.setText("上传成功");
				holder.textView.setTextColor(Color.parseColor("#3F9F00"));
			} else if (text == Config.Upload_Status.Uploading.getId()) {
				holder.textView.setText("正在上传");
				holder.textView.setTextColor(Color.parseColor("#3F9F00"));
			} else if (text == Config.Upload_Status.UploadWait.getId()) {
				holder.textView.setText("等待上传");
				holder.textView.setTextColor(Color.parseColor("#FAC648"));
			} else if (text == Config.Upload_Status.UploadFailure.getId()) {
				holder.textView.setText("上传失败");
				holder.textView.setTextColor(Color.parseColor("#CC0909"));
			}else if (text == Config.Upload_Status.UploadNo.getId()) {
				holder.textView.setText("未上传");
				holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView textView;
	}

	public ArrayList<Map<String, Object>> getImagePathList() {
		return imagePathList;
	}

	/**
	 * Clears the list in place rather than replacing it, so the reference returned by
	 * getImagePathList stays the same; a null list is left alone.
	 */
	public void clearAllView() {
		if (imagePathList != null) {
			imagePathList.clear();
			this.notifyDataSetChanged();
		}
	}

}
