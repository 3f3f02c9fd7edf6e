/*
 * Lists teachers to choose from, reusing row views and filling in name, sex and former name
 * through StringUtil.CheckContent. The caller can swap the list with setList. The clickable inner
 * layout of each row carries its teacher bean as a tag, so one shared listener can tell which
 * teacher was tapped.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.chishui.R;
import com.lannotix.util.StringUtil;

import java.util.List;

import fenviLia.Bean.ContinuEdu.SelectTeacherBean;

/**
 * 任课教师名单适配器: 每行显示姓名, 性别, 曾用名; 点击一行 (teacher_linerlayout, 标签为该教师)
 * 交给调用方的点击监听.
 */
public class TeacherNameListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * May be null, in which case getCount reports no rows.
	 */
	private List<SelectTeacherBean> list;
	private View.OnClickListener clickListener;

	public TeacherNameListAdapter(Context context, List<SelectTeacherBean> list,
			View.OnClickListener clickListener) {
		this.context = context;
		this.list = list;
		this.clickListener = clickListener;
	}

	public void setList(List<SelectTeacherBean> list) {
		// Does not refresh the view, so call notifyDataSetChanged afterwards.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.spinner_teacher_name_list, null);
		}
		SelectTeacherBean bean = list.get(position);
		// The tag goes on this inner layout, not on convertView, so the listener must read it from
		// the clicked inner view.
		View row = convertView.findViewById(R.id.teacher_linerlayout);
		((TextView) convertView.findViewById(R.id.teacher_list_name)).setText(StringUtil.CheckContent(bean.getTcname()));
		((TextView) convertView.findViewById(R.id.teacher_list_sex)).setText(StringUtil.CheckContent(bean.getTcsex()));
		((TextView) convertView.findViewById(R.id.teacher_list_used_name)).setText(StringUtil.CheckContent(bean.getNickname()));
		// Set on every call, so a recycled row never keeps the previous teacher as its tag.
		row.setTag(bean);
		row.setOnClickListener(clickListener);
		return convertView;
	}
}
