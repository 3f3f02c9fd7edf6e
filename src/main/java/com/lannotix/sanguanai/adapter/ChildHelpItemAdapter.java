/*
 * Lists children for help work, one activity_data_collection_help_item row per bean. Each row
 * shows personal fields and three underlined links that share the constructor's listener. On each
 * bind the adapter also counts the local rows in child_help_detail for that child, through the
 * application's database, and shows the count on the offline-data link. Rows are recycled through
 * a ViewHolder stored in the row's tag.
 */
package com.lannotix.sanguanai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import java.util.List;

import org.xutils.ex.DbException;

import zh.App.Beans.HelpingAndBriefingBean;

public class ChildHelpItemAdapter extends BaseAdapter {
	/**
	 * Must be non-null; getCount and getView use it directly.
	 */
	public List<HelpingAndBriefingBean> list = null;
	private View.OnClickListener clickListener;
	public ChildHelpItemAdapter(Context context, List<HelpingAndBriefingBean> Data,View.OnClickListener clickListener) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows look up their views once; recycled rows reuse the holder kept in their tag.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.activity_data_collection_help_item, null);
			holder.help_addr = (TextView) convertView.findViewById(R.id.help_addr);
			holder.help_sex = (TextView) convertView.findViewById(R.id.help_sex);
			holder.help_name = (TextView) convertView.findViewById(R.id.help_name);
			holder.help_birthday = (TextView) convertView.findViewById(R.id.help_birthday);
			holder.help_idcard = (TextView) convertView.findViewById(R.id.help_idcard);
			holder.help_record = (TextView) convertView.findViewById(R.id.help_record);
			holder.help_add = (TextView) convertView.findViewById(R.id.help_add); 
			holder.offline_data = (TextView) convertView.findViewById(R.id.offline_data);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.help_addr.setText("户籍所在地:"+list.get(position).getLochjszd());
		holder.help_sex.setText("性别:"+list.get(position).getLcosex());
		holder.help_name.setText("姓名:"+list.get(position).getLconame());
		holder.help_birthday.setText("出生年月:"+list.get(position).getLcobirth());
		holder.help_idcard.setText("身份证号:"+list.get(position).getLoccard());

		// This record count comes from the bean, unlike the offline count below, which is queried
		// from the local database.
		holder.help_record.setText("查看帮扶记录("+list.get(position).getRecord()+")");
		holder.help_record.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		holder.help_record.getPaint().setAntiAlias(true);//抗锯齿
		// The tag is the child id as a string.
		holder.help_record.setTag(list.get(position).getLcoid()+"");
		holder.help_record.setOnClickListener(clickListener);
		// The tag packs id and position with a colon, e.g. id 7 in row 3 gives "7:3", so the
		// listener gets both without another lookup.
		holder.help_add.setTag(list.get(position).getLcoid()+":"+position);
		holder.help_add.setOnClickListener(clickListener);
		holder.help_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		holder.help_add.getPaint().setAntiAlias(true);//抗锯齿
		
		
		
		Cursor cu;
		// Stays 0 when the query throws, returns no cursor or returns no row.
		int count = 0;
		try {
			// escape single quotes so the id cannot break out of the SQL literal
			String lcoid = String.valueOf(list.get(position).getLcoid()).replace("'", "''");
			// count() over the matching rows yields a single row whose column is named result. The
			// query runs once per bind, so scrolling repeats it for each row that comes into view.
			cu = MyApplication.getDb().execQuery("select count() as result from child_help_detail where lcoid='"+lcoid+"'");
			if(cu!=null){
				if(cu.moveToFirst()){
					count = cu.getInt(cu.getColumnIndex("result"));
				}
				// Releases the cursor opened for this bind.
				cu.close();
			}
		} catch (DbException | android.database.sqlite.SQLiteException e) {
			e.printStackTrace();
		}
		
		holder.offline_data.setText("查看离线记录（"+count+"）");
		// Unlike the other two links, this tag holds the id value itself rather than its string
		// form, so the listener must read it as the getter's type.
		holder.offline_data.setTag(list.get(position).getLcoid());
		holder.offline_data.setOnClickListener(clickListener);
		holder.offline_data.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		holder.offline_data.getPaint().setAntiAlias(true);//抗锯齿
		// Keeps the holder attached for the next reuse of this row.
		convertView.setTag(holder);
		return convertView;

	}

	/**
	 * Caches the eight text views of one inflated row.
	 */
	final public class ViewHolder {
		private TextView help_add;
		private TextView help_record;
		private TextView help_addr;
		private TextView help_sex;
		private TextView help_name;
		private TextView help_birthday;
		private TextView help_idcard;
		private TextView offline_data;
	}

	public List<HelpingAndBriefingBean> getList() {
		return list;
	}

	public void setList(List<HelpingAndBriefingBean> list) {
		this.list = list;
	}
	

}
