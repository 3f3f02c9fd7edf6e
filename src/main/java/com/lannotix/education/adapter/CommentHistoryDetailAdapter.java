/*
 * Lists EvaluationDetails entries as one row per student, showing name and total score; tapping a
 * row expands or collapses a panel of per-item evaluation rows. The click view carries three tags:
 * the ViewHolder as its plain tag, the row's record under R.id.view_id, and a built flag under
 * R.id.view_top. The flag marks the panel as already filled, so detail rows are inflated only on
 * the first expand, and later taps just toggle visibility. A Handler turns a submitResult message
 * into a toast and dismisses the progress dialog if one is set.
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

import fenviLia.Bean.TeacherAssessStudent.AssessTitle;
import fenviLia.Bean.TeacherAssessStudent.BjAndNj;
import fenviLia.Bean.TeacherAssessStudent.EvaluationDetails;
import fenviLia.Bean.TeacherAssessStudent.Score;
import fenviLia.Bean.TeacherAssessStudent.TeacherAssessStudentBean;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.CustomProgress;

import java.util.List;

/**
 * 评价历史详情的adapter
 */
public class CommentHistoryDetailAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<EvaluationDetails> list;
	public Context context;
	private OnClickListener clickListener;
	private TeacherAssessStudentBean bean;
	private BjAndNj entity;
	private CustomProgress mCustomProgress;

	public CommentHistoryDetailAdapter(Context context,List<EvaluationDetails> Data,OnClickListener clickListener,TeacherAssessStudentBean bean,BjAndNj entity) {
		mInflater = LayoutInflater.from(context);
		list = Data;
		this.context=context;
		this.clickListener=clickListener;
		this.bean=bean;
		this.entity=entity;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must not be null, since size is called on it directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself; the record for a row travels on the click view's
		// R.id.view_id tag.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and ignores convertView, so every row starts collapsed
		// with no built flag; the expand state lives only on the view instance currently shown.
		final ViewHolder holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.line_comment_history_list,null);
		holder.stu_name = (TextView) convertView.findViewById(R.id.stu_name);
		holder.stu_value = (TextView) convertView.findViewById(R.id.stu_value);
		holder.add_line = (LinearLayout) convertView.findViewById(R.id.add_line);
		holder.liner_click = (LinearLayout) convertView.findViewById(R.id.liner_click);
		holder.view_top = (View) convertView.findViewById(R.id.view_top);
		// Only the first row keeps view_top visible; every later row hides it.
		if(position>0){
			holder.view_top.setVisibility(View.GONE);
		}
		holder.stu_name.setText(new StringBuilder().append(list.get(position).getStudentInfo().getSrname()).toString());
		// Unlike the name, the score is joined with a "总评分:" label, so a total of 85 shows
		// "总评分:85".
		holder.stu_value.setText("总评分:"+list.get(position).getStudentInfo().getTotsscore());
		holder.liner_click.setTag(holder);
		holder.liner_click.setTag(R.id.view_id,list.get(position));
		holder.liner_click.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The holder comes from the clicked view's tag rather than the enclosing variable;
				// this works because liner_click carries its own row's holder.
				ViewHolder holder =  (ViewHolder) v.getTag();
				// A visible panel collapses and a gone panel expands; a panel in any other state,
				// such as INVISIBLE, is left unchanged.
				if(holder.add_line.getVisibility()==View.VISIBLE){
					holder.add_line.setVisibility(View.GONE);
				}else if(holder.add_line.getVisibility()==View.GONE){
					holder.add_line.setVisibility(View.VISIBLE);
					
					// the detail rows are only built on the first expand
					Object object = v.getTag(R.id.view_top);
					// The flag is set before building, so a later expand skips this block instead
					// of appending a second copy of the rows.
					if(object==null){
						v.setTag(R.id.view_top, true);
						EvaluationDetails entityDetails  = (EvaluationDetails) v.getTag(R.id.view_id);
						holder.add_line.setVisibility(View.VISIBLE);
						// A header row goes in first, then one row per AssessTitle in list order.
						LinearLayout layoutTop = (LinearLayout) mInflater.inflate(R.layout.line_comment_add_top, null);
						holder.add_line.addView(layoutTop);
						// This local list shadows the adapter's list field for the rest of the
						// block.
						List<AssessTitle>  list =entityDetails.getAssessTitle();
						for(int i=0;i<list.size();i++){
							LinearLayout layoutTemp = (LinearLayout) mInflater.inflate(R.layout.line_comment_history, null);
							
							TextView comment_subject =(TextView) layoutTemp.findViewById(R.id.comment_subject);
							comment_subject.setText(new StringBuilder().append(list.get(i).getTlname()).toString());
							
							// Only the first Score of a title is shown. A title with a null or
							// empty score list keeps the layout's default content and value texts.
							if(list.get(i).getScore()!=null &&  list.get(i).getScore().size()>0){
								TextView editContent =(TextView) layoutTemp.findViewById(R.id.comment_content);
								editContent.setText(new StringBuilder().append(((Score) list.get(i).getScore().get(0)).getTsmarks()).toString());
								TextView editValue =(TextView) layoutTemp.findViewById(R.id.comment_value);
								editValue.setText(new StringBuilder().append(((Score) list.get(i).getScore().get(0)).getTsscore()).toString());
							}
							holder.add_line.addView(layoutTemp);
						}
					}
				}
			}
		});
		convertView.setTag(holder);
		return convertView;
	}

	private final class ViewHolder {
		private TextView stu_name,stu_value;
		private LinearLayout add_line,liner_click;
		private View view_top;
	}

	
	private static final int submitResult = 1;
	/**
	 * On a submitResult message, dismisses the progress dialog if one is set and shows the
	 * bundle's "msg" string as a short toast on the application context. Other message codes are
	 * ignored.
	 */
	private Handler localHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case submitResult:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				String message = (String) msg.getData().get("msg");
				Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	
	
	public List<EvaluationDetails> getList() {
		return list;
	}

	/**
	 * Only swaps the reference; rows show the new data once the caller calls notifyDataSetChanged.
	 */
	public void setList(List<EvaluationDetails> list) {
		this.list = list;
	}
}
