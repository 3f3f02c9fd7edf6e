/*
 * Lists AppLs_Wo_InfoBean records, one row per record, with name, birth date, ID card, household
 * place, a yes/no flag and a linked name. Photo upload, photo view and location links share one
 * caller-supplied click listener. Each link carries a tag holding the record id, and the view link
 * also holds the picture value. Rows are reused through a ViewHolder stored as the view tag.
 */
package com.lannotix.sanguanai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.chishui.R;

import java.util.List;

import zh.App.Beans.AppLs_Wo_InfoBean;

public class WomanAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public Context context;
	public List<AppLs_Wo_InfoBean> list;
	private View.OnClickListener clickListener;

	public WomanAdapter(Context context, List<AppLs_Wo_InfoBean> Data,
			View.OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		// Unlike the other adapters, there is no null check, so the list must be non-null before
		// the view asks for rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean; callers needing the record must read
		// getList().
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
			convertView = mInflater.inflate(
					R.layout.activity_data_collection_woman, null);
			holder.lwoname = (TextView) convertView.findViewById(R.id.lwoname);
			holder.lwobirth = (TextView) convertView.findViewById(R.id.lwobirth);
			holder.lwocard = (TextView) convertView.findViewById(R.id.lwocard);
			holder.lwohjszd = (TextView) convertView.findViewById(R.id.lwohjszd);
			holder.lwopkh = (TextView) convertView.findViewById(R.id.lwopkh);
			holder.betname = (TextView) convertView.findViewById(R.id.betname);
			holder.pic_upload = (TextView) convertView
					.findViewById(R.id.pic_upload);
			holder.pic_show = (TextView) convertView.findViewById(R.id.pic_show);
			holder.location = (TextView) convertView
					.findViewById(R.id.location);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.pic_upload.setOnClickListener(clickListener);
		holder.pic_show.setOnClickListener(clickListener);
		holder.pic_upload.setTag(String.valueOf(list.get(position).getLwoid()));
		// Tag format is picture;id, for example picture "a.jpg" and id 5 give "a.jpg;5"; a null
		// picture gives "null;5".
		holder.pic_show.setTag((list.get(position).getLwopic()) + ";"
				+ list.get(position).getLwoid());
		// A record holds at most one picture, so the count shown is 0 or 1 depending only on
		// whether the picture value is empty.
		int pic_count = 0;
		if (!TextUtils.isEmpty(list.get(position).getLwopic())) {
			pic_count = 1;
		}
		holder.pic_show.setText("头像查看（" + pic_count + "）");

		// setFlags overwrites all paint flags with the underline flag, so anti-aliasing is
		// re-enabled after each call.
		holder.pic_show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_show.getPaint().setAntiAlias(true);

		holder.location.setTag("" + list.get(position).getLwoid());
		holder.location.setOnClickListener(clickListener);
		holder.location.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.location.getPaint().setAntiAlias(true);

		holder.pic_upload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_upload.getPaint().setAntiAlias(true);

		// Appending "" turns a null field into the text "null" instead of throwing.
		holder.lwoname.setText(list.get(position).getLwoname() + "");
		holder.lwobirth.setText(list.get(position).getLwobirth() + "");
		holder.lwocard.setText(list.get(position).getLwocard() + "");
		holder.lwohjszd.setText(list.get(position).getLwohjszd() + "");
		// Only a value whose string form is "1" gives the first label; any other value, null
		// included, gives the second.
		holder.lwopkh.setText((list.get(position).getLwopkh() + "").equals("1") ? "是"
				: "否");
		holder.betname.setText(list.get(position).getBetname() + "");

		convertView.setTag(holder);
		return convertView;
	}

	public final class ViewHolder {
		private TextView lwoname, lwobirth, lwocard, lwohjszd, betname, lwopic,
				pic_upload, pic_show, location, lwopkh;
	}

	public List<AppLs_Wo_InfoBean> getList() {
		return list;
	}

	/**
	 * Replaces the list reference only; notifyDataSetChanged must follow for the view to refresh.
	 */
	public void setList(List<AppLs_Wo_InfoBean> list) {
		this.list = list;
	}

}
