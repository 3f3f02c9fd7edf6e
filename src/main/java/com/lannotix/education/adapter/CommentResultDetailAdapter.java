/*
 * Shows a list of ScoreInfo entries as two-column rows from line_comment_result_top_item, one text
 * for content and one for score. Recycled rows are reused through a ViewHolder tag. The adapter
 * has no click handling and no way to replace its list after construction.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenviLia.Bean.TeacherAssessStudent.ScoreInfo;

import com.lannotix.chishui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价结果详情的adapter
 */
public class CommentResultDetailAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	/**
	 * Starts as an empty list, so a null Data leaves getCount at 0 instead of failing.
	 */
	public List<ScoreInfo> list = new ArrayList<ScoreInfo>();
	public Context context;
	private OnClickListener clickListener;

	public CommentResultDetailAdapter(Context context,List<ScoreInfo> Data) {
		mInflater = LayoutInflater.from(context);
		if(Data!=null){
			list = Data;
		}
		this.context=context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ScoreInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a newly inflated row looks up its two text views; a recycled row gets them back
		// from its tag and has both texts overwritten below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.line_comment_result_top_item,null);
			holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
			holder.comment_value = (TextView) convertView.findViewById(R.id.comment_value);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// StringBuilder turns each value into text, and a null value shows as "null".
		holder.comment_content.setText(new StringBuilder().append(list.get(position).getEaname()).toString());
		holder.comment_value.setText(new StringBuilder().append(list.get(position).getEtscore()).toString());
		
		return convertView;
	}

	public final class ViewHolder {
		private TextView comment_content,comment_value;
	}
}
