/*
 * Binds a list of AppBriefingBean records into list rows, each showing the title, creator, unit,
 * briefing time and push flag. The click listener passed to the constructor is shared by all rows
 * and is attached to each row's active_line layout. That layout's tag is set to the record's
 * getLcbid() value, so one listener can tell which record was tapped. setList only swaps the list
 * reference; the list redraws only after notifyDataSetChanged is called on this adapter.
 */
package com.lannotix.sanguanai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotix.chishui.R;

import java.util.List;

import zh.App.Beans.AppBriefingBean;

/**
 * 外出活动 适配器
 */
public class ChildSportAdapter extends BaseAdapter {
	 public LayoutInflater mInflater; 
	 public List<AppBriefingBean> list;
	 public Context context;
	 private View.OnClickListener clickListener;

	 /**
	  * 构造器
	  * @param context 上下文
	  * @param Data 数据列表
	  * @param clickListener 事件
	  */
	 public ChildSportAdapter(Context context,List<AppBriefingBean> Data,View.OnClickListener clickListener)
	 {
	  mInflater = LayoutInflater.from(context);
	  this.list = Data;
	  this.context = context;
	  this.clickListener = clickListener;
	 }
	 @Override
	 public int getCount() {
	  // The count reads list.size() directly, so a null list from the constructor or from setList
	  // throws here.
	  return list.size();
	 }
	 @Override
	 public Object getItem(int position) {
	  // Returns the position itself, not the bean; to get the record, index getList() with it.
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
	  // A row is inflated only when no recycled view is offered; a recycled view brings its
	  // ViewHolder back through getTag.
	  if (convertView == null) {
	   holder = new ViewHolder();
	   convertView = mInflater.inflate(R.layout.adapter_child_sport, null);
	   holder.active_title =  (TextView)convertView.findViewById(R.id.active_title);
	   holder.active_name =  (TextView)convertView.findViewById(R.id.active_name);
	   holder.active_work = (TextView) convertView.findViewById(R.id.active_work);
	   holder.active_time = (TextView) convertView.findViewById(R.id.active_time);
	   holder.active_push = (TextView) convertView.findViewById(R.id.active_push);
	   holder.active_line = (LinearLayout)convertView.findViewById(R.id.active_line);
	  } else {
	   holder = (ViewHolder)convertView.getTag();
	  }
	  // String.valueOf turns a null field into the text "null" instead of throwing.
	  holder.active_title.setText(String.valueOf(list.get(position).getAptitle()));
	  holder.active_name.setText("创建人:  "+String.valueOf(list.get(position).getUsname()));
	  holder.active_work.setText("所属单位:  "+String.valueOf(list.get(position).getName()));
	  holder.active_time.setText("简报时间:  "+String.valueOf(list.get(position).getAppresenttime()));
	  holder.active_push.setText("是否推送:  "+String.valueOf(list.get(position).getIsts()));
	  holder.active_line.setOnClickListener(clickListener);
	  // The tag is set again on every bind because recycled rows move between positions; the
	  // listener receives active_line as its View and reads this id from it.
	  holder.active_line.setTag(list.get(position).getLcbid());
	  // The holder is stored after binding so a newly inflated view carries it when it is
	  // recycled; the else branch above depends on this.
	  convertView.setTag(holder);
	  return convertView;
	 }
	 public final class ViewHolder{
	  private TextView active_title;
	  private TextView active_name;
	  private TextView active_work;
	  private TextView active_time;
	  private TextView active_push;
	  private LinearLayout active_line;
	 }
	public List<AppBriefingBean> getList() {
		return list;
	}
	public void setList(List<AppBriefingBean> list) {
		this.list = list;
	}
}
