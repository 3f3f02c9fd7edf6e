/*
 * Binds ComprehensiveReformBean records to list rows. Each row shows the year, area, school name,
 * project name, nature, school type and count, plus two underlined links that share one
 * caller-supplied click listener. getView reuses a recycled row when one is passed in, finding
 * child views through a ViewHolder stored as the row's tag. A new row is inflated only otherwise.
 * Both links are tagged with the record's iesid, so the listener can tell which record a tap
 * belongs to. The adapter never notifies itself of data changes.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenviLia.Bean.BasicsBuild.ComprehensiveReformBean;

import com.lannotix.chishui.R;

import java.util.List;

public class ProjectComprehensiveReformAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<ComprehensiveReformBean> list;
	public Context context;
	private OnClickListener clickListener;

	/**
	 * Keeps the caller's list object as is, and every later call indexes into it by position.
	 */
	public ProjectComprehensiveReformAdapter(Context context, List<ComprehensiveReformBean> Data, OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		list = Data;
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Hands back the position, not the bean, and getItemId does the same, so ids are only stable
	 * while the list order stays fixed.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The row is inflated without a parent, so its root's layout_* attributes are not applied by
	 * the list; the annotation suppresses the lint check for that.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Reached only when the list has no view to recycle; the findViewById lookups below
			// then run once per row view rather than on every bind.
			convertView = mInflater.inflate(R.layout.activity_project_comprehensive_reform_adapter,
					null);
			holder.p_time = (TextView) convertView.findViewById(R.id.p_time);
			holder.p_addr = (TextView) convertView.findViewById(R.id.p_addr);
			holder.p_school_name = (TextView) convertView.findViewById(R.id.p_school_name);
			holder.p_project_name = (TextView) convertView.findViewById(R.id.p_project_name);
			holder.p_nature = (TextView) convertView.findViewById(R.id.p_nature);
			holder.p_school_type = (TextView) convertView.findViewById(R.id.p_school_type);

			holder.p_number = (TextView) convertView.findViewById(R.id.p_number);

			holder.pic_show = (TextView) convertView.findViewById(R.id.pic_show);
			holder.pic_upload = (TextView) convertView.findViewById(R.id.pic_upload);

		} else {
			// Valid only because the tag was set to a ViewHolder before this view was first
			// returned.
			holder = (ViewHolder) convertView.getTag();
		}

		// The listener is attached again on every bind, so a recycled row always points at the
		// current listener, and its tag is overwritten with the current record's iesid.
		holder.pic_upload.setOnClickListener(clickListener);
		holder.pic_show.setOnClickListener(clickListener);
		holder.pic_show.setTag(new StringBuilder().append(list.get(position).getIesid()).toString());
		holder.pic_upload.setTag(String.valueOf(list.get(position).getIesid()));
		
		// The count defaults to "0" when the bean returns null or "", so the label reads (0)
		// instead of showing an empty pair of brackets.
		String count= "0";
		if(!TextUtils.isEmpty(list.get(position).getCounts())){
			count= list.get(position).getCounts();
		}
		holder.pic_show.setText("头像查看（"+count+"）");
		// Underline is applied by replacing the paint's flags, which clears anti-aliasing, so
		// setAntiAlias(true) must come after it.
		holder.pic_show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_show.getPaint().setAntiAlias(true);
		holder.pic_upload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_upload.getPaint().setAntiAlias(true);
		
		// Each value becomes text through StringBuilder, so a null field shows the literal word
		// "null" rather than a blank.
		holder.p_time.setText(new StringBuilder().append(list.get(position).getYear()).toString());
		holder.p_addr.setText(new StringBuilder().append(list.get(position).getDq()).toString());
		holder.p_school_name.setText(new StringBuilder().append(list.get(position).getCsname()).toString());
		holder.p_project_name.setText(new StringBuilder().append(list.get(position).getIesname()).toString());
		holder.p_nature.setText(new StringBuilder().append(list.get(position).getIesnature()).toString());
		holder.p_school_type.setText(new StringBuilder().append(list.get(position).getCstype()).toString());
		holder.p_number.setText(new StringBuilder().append(list.get(position).getIesnum()).toString());

		// Stores the holder on the view every time, which the getTag branch depends on when this
		// view comes back for reuse.
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Holds one row's child views, including the school-type field from getCstype.
	 */
	public final class ViewHolder {
		private TextView p_time;// 年份
		private TextView p_addr;// 地区
		private TextView p_school_name;// 学校名
		private TextView p_project_name;// 学校项目
		private TextView p_nature;// 性质
		private TextView p_school_type;// 学校类型
		private TextView p_number;// 数量

		private TextView pic_show;// 图片显示
		private TextView pic_upload;// 图片上传
	}

	public List<ComprehensiveReformBean> getList() {
		return list;
	}

	/**
	 * Swaps the list reference without notifyDataSetChanged; the widget keeps drawing the old rows
	 * until someone notifies it.
	 */
	public void setList(List<ComprehensiveReformBean> list) {
		this.list = list;
	}
}
