/*
 * Read-only counterpart of the score-entry list: one expandable row per TeacherInfo, showing the
 * teacher name and a total score. Clicking a row's header toggles a detail area. The first
 * expansion inflates a header and one line per StudentIndex with the item name and its recorded
 * score; later clicks only change visibility. Rows are rebuilt on every getView call, so expansion
 * state lasts only as long as the row view.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.StudentAssessTeacher.StudentIndex;
import fenviLia.Bean.StudentAssessTeacher.StudentsInitiated;
import fenviLia.Bean.StudentAssessTeacher.TeacherInfo;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.CustomProgress;

import java.util.List;

public class CommentStuHistoryDetailAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public Context context;
	public List<TeacherInfo> list;
	private OnClickListener clickListener;
	private StudentsInitiated bean;
	private static final int submitResult = 1;
	private CustomProgress mCustomProgress;

	public CommentStuHistoryDetailAdapter(Context context,
			List<TeacherInfo> Data, OnClickListener clickListener,
			StudentsInitiated bean) {
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
		this.bean = bean;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the TeacherInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated each time, which also discards any
		// built detail lines.
		ViewHolder holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.line_comment_history_list,
				null);
		holder.stu_name = (TextView) convertView.findViewById(R.id.stu_name);
		holder.stu_value = (TextView) convertView.findViewById(R.id.stu_value);
		holder.add_line = (LinearLayout) convertView
				.findViewById(R.id.add_line);
		holder.liner_click = (LinearLayout) convertView
				.findViewById(R.id.liner_click);
		holder.view_top = (View) convertView.findViewById(R.id.view_top);
		// Only the first row keeps view_top visible.
		if (position > 0) {
			holder.view_top.setVisibility(View.GONE);
		}
		holder.stu_name.setText(new StringBuilder(String.valueOf(list.get(position)
				.getTcname())).toString());
		// The total comes from the first StudentIndex's item, so every TeacherInfo needs a
		// non-empty getStudentIndexList; for example, a zf of 87 shows as the label followed by
		// 87.
		holder.stu_value.setText("总评分:"
				+ list.get(position).getStudentIndexList().get(0)
						.getStudentItemList().getZf());

		// The holder and the TeacherInfo ride on the click view as tags, so the listener recovers
		// both from the view it receives.
		holder.liner_click.setTag(holder);
		holder.liner_click.setTag(R.id.view_id, list.get(position));
		holder.liner_click.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewHolder holder = (ViewHolder) v.getTag();
				if (holder.add_line.getVisibility() == View.VISIBLE) {
					holder.add_line.setVisibility(View.GONE);
				} else if (holder.add_line.getVisibility() == View.GONE) {
					holder.add_line.setVisibility(View.VISIBLE);
					// A null view_top tag means the detail lines are not built yet; setting it to
					// true stops later expansions from adding them again.
					Object object = v.getTag(R.id.view_top);
					if (object == null) {
						v.setTag(R.id.view_top, true);
						TeacherInfo entityDetails = (TeacherInfo) v
								.getTag(R.id.view_id);
						holder.add_line.setVisibility(View.VISIBLE);
						LinearLayout layoutTop = (LinearLayout) mInflater
								.inflate(R.layout.line_comment_stu_history_top,
										null);
						holder.add_line.addView(layoutTop);
						// Shadows the adapter field; from here on, list means this teacher's score
						// items.
						List<StudentIndex> list = entityDetails
								.getStudentIndexList();
						for (int i = 0; i < list.size(); i++) {
							LinearLayout layoutTemp = (LinearLayout) mInflater
									.inflate(R.layout.line_comment_stu_history,
											null);
							TextView editContent = (TextView) layoutTemp
									.findViewById(R.id.comment_content);
							editContent.setText(new StringBuilder(String.valueOf(list.get(i)
									.getStudentItemList().getEaname()))
									.toString());
							TextView editValue = (TextView) layoutTemp
									.findViewById(R.id.comment_value);
							// Reads the score from the item object
							// (getStudentItemList().getEtscore()), whereas the entry adapter reads
							// etscore from the StudentIndex itself.
							editValue.setText(new StringBuilder(String
									.valueOf(list.get(i).getStudentItemList()
											.getEtscore())).toString());
							holder.add_line.addView(layoutTemp);
						}
					}
				}
			}
		});
		convertView.setTag(holder);
		return convertView;
	}

	public List<TeacherInfo> getList() {
		return list;
	}

	public void setList(List<TeacherInfo> list) {
		this.list = list;
	}

	private final class ViewHolder {
		private TextView stu_name, stu_value;
		private LinearLayout add_line, liner_click;
		private View view_top;
	}

	/**
	 * On submitResult, dismisses any progress dialog and shows the "msg" text from the message
	 * bundle; it is bound to the constructing thread's looper.
	 */
	private Handler localHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 提交数据
			case submitResult:
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
				String message = (String) msg.getData().get("msg");
				Toast.makeText(MyApplication.getInstance(), message,
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
}
