/*
 * Lists child-information beans in the activity_child_psychological_consultation layout, rebinding
 * each row fully from the bean at its position. The three links are relabelled for consultation
 * work: offline record query, add a consultation, and consultation details. Rows are recycled
 * through a ViewHolder kept in the row's tag. The links share the constructor's listener and carry
 * the child id, or the picture path joined to the id, in their tags.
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

public class ChildPsychologicalConsultationAdapter extends BaseAdapter {
	/**
	 * Must be non-null before the adapter is shown; getCount and getView read it without a check,
	 * and setList does not notify the view.
	 */
	public List<AppLs_ch_infoBean> list = null;
	private View.OnClickListener clickListener;
	public ChildPsychologicalConsultationAdapter(Context context, List<AppLs_ch_infoBean> Data,View.OnClickListener clickListener) {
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
		// New rows look up their views once; recycled rows reuse the holder stored in their tag.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.activity_child_psychological_consultation, null);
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
		
		// The tag is the record id as a string, e.g. id 12 gives "12".
		holder.location.setTag(""+list.get(position).getLcoid());
		holder.location.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.location.getPaint().setAntiAlias(true);
		holder.location.setOnClickListener(clickListener);
		// Link texts are written on every bind, so every row, recycled or new, shows the
		// consultation labels instead of the layout's own text.
		holder.location.setText("离线记录查询");
		holder.pic_show.setOnClickListener(clickListener);
		// The tag joins picture path and id with a semicolon, e.g. "a.jpg;12", and a null path
		// gives "null;12".
		holder.pic_show.setTag(list.get(position).getLocpic()+";"+list.get(position).getLcoid());
		holder.pic_upload.setTag(list.get(position).getLcoid()+"");
		holder.pic_upload.setOnClickListener(clickListener);
		int count = TextUtils.isEmpty(list.get(position).getLocpic())?0:1;
		holder.pic_show.setText("咨询新增");
		holder.pic_show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_show.getPaint().setAntiAlias(true);
		holder.pic_upload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_upload.getPaint().setAntiAlias(true);
		holder.pic_upload.setText("咨询详情");
		holder.lconame.setText(list.get(position).getLconame() + "");
		holder.lcosex.setText(list.get(position).getLcosex() + "");
		holder.lcobirth.setText(list.get(position).getLcobirth() + "");
		// A null or empty id card shows as blank instead of the text null.
		holder.loccard.setText(TextUtils.isEmpty(list.get(position).getLoccard())?"":list.get(position).getLoccard() + "");
		holder.besid.setText(list.get(position).getBesname() + "");
		holder.lochjszd.setText(list.get(position).getLochjszd() + "");
		holder.locxjzd.setText(list.get(position).getLocxjzd() + "");
		// The value is turned into a string, so only text exactly equal to 1 shows yes; anything
		// else, null included, shows no.
		holder.lcokj.setText((list.get(position).getLcokj() + "").equals("1")?"是":"否");
		holder.lcopkh.setText((list.get(position).getLcopkh() + "").equals("1")?"是":"否");
		// Storing the holder on each bind keeps it available the next time this row is recycled.
		convertView.setTag(holder);
		return convertView;

	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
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
