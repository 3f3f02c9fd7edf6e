/*
 * Lists teacher evaluation records as rows of school, year, term, times, counts and remarks, each
 * with an underlined link whose clicks go to the listener passed in. getView fills one row per
 * TeacherAssessStudentBean and reuses recycled rows through a ViewHolder stored as the view's tag.
 * setList swaps the data source, and callers refresh the list themselves.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenviLia.Bean.TeacherAssessStudent.TeacherAssessStudentBean;

import com.lannotix.chishui.R;

import java.util.List;

public class CommentAddAdapter extends BaseAdapter
{
	/** 上下文 */
	public Context context;
	/** 布局加载器 */
	public LayoutInflater mInflater;
	/** 数据源 */
	public List<TeacherAssessStudentBean> list;
	private  View.OnClickListener clickListener;
	
	 public CommentAddAdapter(Context context, List<TeacherAssessStudentBean> Data, View.OnClickListener clickListener)
	{
		super();
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the index itself rather than the bean.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new row is inflated and its views are looked up once; the holder is attached as the
		// tag near the end of the method, and recycled rows get it back in the else branch.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapt_comment_add, null);
			holder.infor_school_name = (TextView) convertView.findViewById(R.id.infor_school_name);
			holder.infor_year = (TextView) convertView.findViewById(R.id.infor_year);
			holder.infor_term = (TextView) convertView.findViewById(R.id.infor_term);
			holder.infor_open_time = (TextView) convertView.findViewById(R.id.infor_open_time);
			holder.infor_start_time = (TextView) convertView.findViewById(R.id.infor_start_time);
			holder.infor_end_time = (TextView) convertView.findViewById(R.id.infor_end_time);
			holder.infor_count = (TextView) convertView.findViewById(R.id.infor_count);
			holder.infor_count_teacher = (TextView) convertView.findViewById(R.id.infor_count_teacher);
			holder.infor_remark = (TextView) convertView.findViewById(R.id.infor_remark);
			holder.comment_add  = (TextView) convertView.findViewById(R.id.comment_add);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Prefixing an empty string turns a null field into the text "null" instead of passing
		// null to setText.
		holder.infor_school_name.setText(""+list.get(position).getCsname());
		holder.infor_year.setText(""+list.get(position).getSccname());
		
		String term = "春季学期";
		// Xqname "1" selects the autumn-term label; any other value, including null, keeps the
		// spring-term default.
		if("1".equals(list.get(position).getXqname()))
		{
			term = "秋季学期";
		}
		holder.infor_term.setText(term);
		
		holder.infor_open_time.setText(""+list.get(position).getTltime());
		holder.infor_start_time.setText(""+list.get(position).getTlstarttime());
		holder.infor_end_time.setText(""+list.get(position).getTlendtime());
		
		String teacherCount = list.get(position).getPjnum();
		// Both an empty value and the literal string "null" are shown as zero; for example, a
		// missing Pjnum displays as "0人".
		if(TextUtils.isEmpty(teacherCount) || "null".equals(teacherCount))
		{
			teacherCount = "0";
		}
		holder.infor_count_teacher.setText(""+teacherCount+"人");
		
		String stuCount = list.get(position).getYpstunum();
		if(TextUtils.isEmpty(stuCount) || "null".equals(stuCount))
		{
			stuCount = "0";
		}
		holder.infor_count.setText(""+stuCount + "人");
		holder.infor_remark.setText(""+list.get(position).getTlmarks());
		// The link carries the row's bean as its tag so that the one shared click listener can
		// tell which record was clicked.
		holder.comment_add.setTag(list.get(position));
		holder.comment_add.setOnClickListener(clickListener);

		// 加下划线
		holder.comment_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 抗锯齿
		holder.comment_add.getPaint().setAntiAlias(true);

		// The tag is set on every call, recycled or not, so the holder always stays attached to
		// the row.
		convertView.setTag(holder);

		return convertView;
	}

	public final class ViewHolder
	{
		private TextView infor_school_name;
		private TextView infor_year;
		private TextView infor_term;
		private TextView  infor_open_time;
		private TextView infor_start_time;
		private TextView infor_end_time;
		private TextView infor_count;
		private TextView infor_count_teacher;
		private TextView infor_remark;
		private TextView comment_add;
	}

	public List<TeacherAssessStudentBean> getList()
	{
		return list;
	}

	/**
	 * Replaces the reference only; the list redraws only after notifyDataSetChanged is called.
	 */
	public void setList(List<TeacherAssessStudentBean> list)
	{
		this.list = list;
	}

}
