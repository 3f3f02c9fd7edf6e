/*
 * Binds a list of child-information beans to list rows, one inflated
 * activity_data_collection_child layout per row. getView reuses a recycled row when it gets one,
 * finding its ViewHolder through the row's tag, then rewrites every field from the bean at that
 * position. Three underlined text views share the single listener passed to the constructor. Each
 * carries the row's identifiers in its tag, so the listener can tell which record was tapped.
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

import zh.App.Beans.AppLs_ch_infoBean;

public class ChildAdapter extends BaseAdapter {
	/**
	 * Backing data. It must be non-null before the adapter is shown, because getCount and getView
	 * call it without a check. setList swaps it without calling notifyDataSetChanged, so the
	 * caller has to do that.
	 */
	public List<AppLs_ch_infoBean> list = null;
	private View.OnClickListener clickListener;
	public ChildAdapter(Context context, List<AppLs_ch_infoBean> Data,View.OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		list = Data;
		this.context = context;
		this.clickListener = clickListener;
	}
	public LayoutInflater mInflater;
	public Context context;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row looks up its views once here. A recycled row already holds its ViewHolder in
		// its tag, set at the end of the bind that last used it.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.activity_data_collection_child, null);
			holder.lconame = (TextView) convertView.findViewById(R.id.lconame);
			holder.lcosex = (TextView) convertView.findViewById(R.id.lcosex);
			holder.pic_upload = (TextView) convertView.findViewById(R.id.pic_upload);
			holder.lcobirth = (TextView) convertView
					.findViewById(R.id.lcobirth);
			holder.loccard = (TextView) convertView.findViewById(R.id.loccard);
			holder.besid = (TextView) convertView.findViewById(R.id.besid);
			holder.lochjszd = (TextView) convertView
					.findViewById(R.id.lochjszd);
			holder.locxjzd = (TextView) convertView.findViewById(R.id.locxjzd);
			holder.lcokj = (TextView) convertView.findViewById(R.id.lcokj);
			holder.lcopkh = (TextView) convertView.findViewById(R.id.lcopkh);
			holder.pic_show = (TextView)convertView.findViewById(R.id.pic_show);
			holder.location = (TextView) convertView.findViewById(R.id.location);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The location tag is the record id as a string, e.g. id 12 gives "12".
		holder.location.setTag(""+list.get(position).getLcoid());
		holder.location.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.location.getPaint().setAntiAlias(true);
		holder.location.setOnClickListener(clickListener);
		holder.pic_upload.setOnClickListener(clickListener);
		holder.pic_show.setOnClickListener(clickListener);
		// Packs picture path and id into one tag, separated by a semicolon. Path a.jpg and id 12
		// give "a.jpg;12"; a null path is concatenated as "null;12".
		holder.pic_show.setTag(list.get(position).getLocpic()+";"+list.get(position).getLcoid());
		holder.pic_upload.setTag(list.get(position).getLcoid()+"");
		// The label counts at most one picture: 1 when the picture path is non-empty, 0 when it is
		// null or empty.
		int count = !TextUtils.isEmpty(list.get(position).getLocpic())?1:0;
		holder.pic_show.setText("头像查看（"+count+"）");
		holder.pic_show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_show.getPaint().setAntiAlias(true);
		holder.pic_upload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_upload.getPaint().setAntiAlias(true);
		holder.lconame.setText(list.get(position).getLconame() + "");
		holder.lcosex.setText(list.get(position).getLcosex() + "");
		holder.lcobirth.setText(list.get(position).getLcobirth() + "");
		// A null or empty id card shows as blank instead of the text null.
		holder.loccard.setText(TextUtils.isEmpty(list.get(position).getLoccard())?"":list.get(position).getLoccard() + "");
		holder.besid.setText(list.get(position).getBesname() + "");
		holder.lochjszd.setText(list.get(position).getLochjszd() + "");
		holder.locxjzd.setText(list.get(position).getLocxjzd() + "");
		// Flags are shown as yes or no. The value is turned into a string first, so only a value
		// whose text is exactly 1 reads as yes, and null reads as no.
		holder.lcokj.setText((list.get(position).getLcokj() + "").equals("1")?"是":"否");
		holder.lcopkh.setText((list.get(position).getLcopkh() + "").equals("1")?"是":"否");
		// Storing the holder on every bind keeps the tag set for the next time this row is
		// recycled.
		convertView.setTag(holder);
		return convertView;

	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById; there is one holder per
	 * inflated row.
	 */
	final public class ViewHolder {
		private TextView location;
		public TextView lconame;
		public TextView lcosex;
		public TextView lcobirth;
		public TextView loccard;
		public TextView besid;
		public TextView locpic;
		private TextView pic_upload;
		private TextView pic_show;
		public TextView lochjszd;
		public TextView locxjzd;
		public TextView lcokj;
		public TextView lcopkh;
	}

	public List<AppLs_ch_infoBean> getList() {
		return list;
	}

	public void setList(List<AppLs_ch_infoBean> list) {
		this.list = list;
	}
	

}
