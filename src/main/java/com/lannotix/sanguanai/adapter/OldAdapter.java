/*
 * Binds AppLs_Om_InfoBean person records into rows. Each row shows name, sex, birth, card,
 * loohjszd, blrname, and loopkh as 是/否. Each row has three underlined text links (photo upload,
 * photo view and location) that share the listener passed to the constructor. Each link carries a
 * tag for that listener to read: pic_show gets "loopic;looid", and pic_upload and location get
 * looid. The row's ViewHolder is stored as its tag at the end of each bind, and recycled rows read
 * it back.
 */
package com.lannotix.sanguanai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import java.util.List;

import zh.App.Beans.AppLs_Om_InfoBean;

public class OldAdapter extends BaseAdapter {
	 public LayoutInflater mInflater; 
	 public List<AppLs_Om_InfoBean> list;
	 public Context context;
	 private View.OnClickListener clickListener;

	 /**
	  * 构造器
	  * @param context 上下文
	  * @param Data 数据列表
	  * @param clickListener 事件
	  */
	 public OldAdapter(Context context,List<AppLs_Om_InfoBean> Data, View.OnClickListener clickListener)
	 {
	  mInflater = LayoutInflater.from(context);
	  this.list = Data;
	  this.context = context;
	  this.clickListener = clickListener;
	 }
	 @Override
	 public int getCount() {
	  // list.size() is read directly; a null list throws here.
	  return list.size();
	 }
	 @Override
	 public Object getItem(int position) {
	  // Returns the position, not the bean; callers index getList() for the record.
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
		  // Logs only when a row is newly inflated, not when one is recycled, so the log shows how
		  // many rows were actually created.
		  Log.d(MyApplication.TAG, "old adapter getView  position="+position);
	   holder = new ViewHolder();
	   convertView = mInflater.inflate(R.layout.activity_data_collection_old, null);
	   holder.looname = (TextView) convertView.findViewById(R.id.looname);
	   holder.loosex = (TextView) convertView.findViewById(R.id.loosex);
	   holder.loobirth = (TextView) convertView.findViewById(R.id.loobirth);
	   holder.loocard = (TextView) convertView.findViewById(R.id.loocard);
	   holder.loohjszd = (TextView) convertView.findViewById(R.id.loohjszd);
	   holder.loopkh = (TextView) convertView.findViewById(R.id.loopkh);
	   holder.blrname = (TextView) convertView.findViewById(R.id.blrname);
	   holder.pic_upload = (TextView) convertView.findViewById(R.id.pic_upload);
	   holder.pic_show = (TextView) convertView.findViewById(R.id.pic_show);
	   holder.location = (TextView) convertView.findViewById(R.id.location);
	   
	  } else {
	   holder = (ViewHolder)convertView.getTag();
	  }
	  // Listeners and tags are set again on every bind so that a recycled row always points at its
	  // current record.
	  holder.pic_upload.setOnClickListener(clickListener);
	  holder.pic_show.setOnClickListener(clickListener);
	  // For example, loopic "a.jpg" with looid 5 gives "a.jpg;5"; an empty loopic gives ";5" and a
	  // null one gives "null;5".
	  holder.pic_show.setTag(list.get(position).getLoopic()+";"+list.get(position).getLooid());
	  holder.pic_upload.setTag(String.valueOf(list.get(position).getLooid()));
	  
	  /* 设置当前用户的资料头像Picture个数 */
	  int pic_count = 0;
	  // The count is only ever 0 or 1. TextUtils.isEmpty treats both null and "" as no photo.
	  if (!TextUtils.isEmpty(list.get(position).getLoopic())) {
		pic_count = 1;
	  }
	  holder.pic_show.setText("头像查看（"+pic_count+"）");
	  
	  holder.location.setTag(list.get(position).getLooid()+"");
	  holder.location.setOnClickListener(clickListener);
	  // setFlags replaces every paint flag with the underline flag, which also clears
	  // anti-aliasing; that is why setAntiAlias(true) follows each call.
	  holder.location.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
	  holder.location.getPaint().setAntiAlias(true);//抗锯齿  
	  holder.pic_show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
	  holder.pic_show.getPaint().setAntiAlias(true);//抗锯齿 
	  holder.pic_upload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
	  holder.pic_upload.getPaint().setAntiAlias(true);//抗锯齿  
	  
	  holder.looname.setText(String.valueOf(list.get(position).getLooname()));
	  holder.loosex.setText(String.valueOf(list.get(position).getLoosex()));
	  holder.loobirth.setText(String.valueOf(list.get(position).getLoobirth()));
	  holder.loocard.setText(String.valueOf(list.get(position).getLoocard()));
	  holder.loohjszd.setText(String.valueOf(list.get(position).getLoohjszd()));
	  // Shows 是 only when the string form of loopkh is exactly "1"; any other value, including
	  // null (which becomes "null"), shows 否.
	  holder.loopkh.setText(String.valueOf(list.get(position).getLoopkh()).equals("1")?"是":"否");
	  holder.blrname.setText(String.valueOf(list.get(position).getBlrname()));
	  
	  // The holder is stored after binding so that a newly inflated row carries it when recycled;
	  // the else branch's getTag depends on this.
	  convertView.setTag(holder);
	  return convertView;
	 }
	 public final class ViewHolder{
	  private TextView looname;
	  private TextView loosex;
	  private TextView loobirth;
	  private TextView loocard;
	  private TextView loohjszd;
	  private TextView loopkh;
	  private TextView blrname;
	  private TextView pic_upload, pic_show;
	  private TextView location;
	 }
	public List<AppLs_Om_InfoBean> getList() {
		return list;
	}
	public void setList(List<AppLs_Om_InfoBean> list) {
		this.list = list;
	}
}
