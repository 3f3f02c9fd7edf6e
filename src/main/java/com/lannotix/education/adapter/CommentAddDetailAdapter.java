/*
 * Lists students to be evaluated. Tapping a student's header expands a panel with one editable
 * comment-and-score block per assessment title, and each block's button checks the input and
 * uploads that student's evaluation on a background thread. Per-row data travels through view
 * tags: the header holds its ViewHolder, the student's EvaluationDetails and a first-expansion
 * marker, and each submit button holds the details, its block layout and the title index. The
 * upload is given localHandler and the submitResult code, and on that code the handler closes the
 * progress dialog and shows the returned message.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ResultBean;
import fenviLia.Bean.TeacherAssessStudent.AssessTitle;
import fenviLia.Bean.TeacherAssessStudent.BjAndNj;
import fenviLia.Bean.TeacherAssessStudent.EvaluationDetails;
import fenviLia.Bean.TeacherAssessStudent.Score;
import fenviLia.Bean.TeacherAssessStudent.TeacherAssessStudentBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class CommentAddDetailAdapter extends BaseAdapter
{
	/** 上下文 */
	public Context context;
	/** 布局加载器 */
	public LayoutInflater mInflater;
	/** 数据源 */
	public List<EvaluationDetails> list;
	private View.OnClickListener clickListener;
	/**
	 * Together with entity, supplies the school, year, term, teacher, grade and class parameters
	 * of every upload, so both must be non-null when a submit runs.
	 */
	private TeacherAssessStudentBean bean;
	private BjAndNj entity;
	/**
	 * One dialog per adapter, shared by all submits and closed by localHandler.
	 */
	private CustomProgress mCustomProgress;

	public CommentAddDetailAdapter(Context context, List<EvaluationDetails> Data, View.OnClickListener clickListener,
			TeacherAssessStudentBean bean, BjAndNj entity)
	{
		super();
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
		this.bean = bean;
		this.entity = entity;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored and a new row is inflated on each call, so expansion state and
		// added blocks belong only to that row instance.
		ViewHolder holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.line_comment_add_list, null);
		holder.stu_name = (TextView) convertView.findViewById(R.id.stu_name);
		holder.add_line = (LinearLayout) convertView.findViewById(R.id.add_line);
		holder.liner_click = (LinearLayout) convertView.findViewById(R.id.liner_click);
		holder.view_top = convertView.findViewById(R.id.view_top);

		// Only the first row shows the top separator view.
		if (position > 0)
		{
			holder.view_top.setVisibility(View.GONE);
		}

		// Numbering starts at 1; for example, position 0 shows "1, " before the name.
		holder.stu_name.setText(1 + position + ", " + list.get(position).getStudentInfo().getSrname());

		// The plain tag slot holds the holder for the click handler, and view_id holds the
		// student's details; the view_top key is later reused as the build marker, not as the
		// view_top view.
		holder.liner_click.setTag(holder);
		holder.liner_click.setTag(R.id.view_id, list.get(position));
		holder.liner_click.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				ViewHolder holder = (ViewHolder) v.getTag();
				// Collapses an open panel; on expanding, the content is built only the first time,
				// and later expansions just show the existing blocks.
				if (holder.add_line.getVisibility() == View.VISIBLE)
				{
					holder.add_line.setVisibility(View.GONE);
				}
				else if (holder.add_line.getVisibility() == View.GONE)
				{

					holder.add_line.setVisibility(View.VISIBLE);
					// Non-null once the blocks have been built for this header; it is set just
					// below, before building starts.
					Object isClick = v.getTag(R.id.view_top);
					if (isClick != null)// 已点击
					{
						return;
					}
					else
					// 未点击(能点击说明是选中状态)
					{
						v.setTag(R.id.view_top, true);
						EvaluationDetails entityDetail = (EvaluationDetails) v.getTag(R.id.view_id);
						holder.add_line.setVisibility(View.VISIBLE);
						
						// Header row placed above the per-title blocks.
						LinearLayout layoutTop = (LinearLayout) mInflater.inflate(R.layout.line_comment_add_top,
								null);
						holder.add_line.addView(layoutTop);

						List<AssessTitle> list = entityDetail.getAssessTitle();
						// One block per assessment title, in list order; the loop index becomes
						// the button's title-index tag.
						for (int i = 0; i < list.size(); i++)
						{
							LinearLayout layoutTemp = (LinearLayout) mInflater.inflate(R.layout.line_comment_add, null);
							Button comment_submit = (Button) layoutTemp.findViewById(R.id.comment_submit);
							TextView comment_subject = (TextView) layoutTemp.findViewById(R.id.comment_subject);

							//按钮的触摸效果
							comment_submit.setOnTouchListener(new View.OnTouchListener()
							{

								@Override
								public boolean onTouch(View v, MotionEvent event)
								{
									switch (event.getAction())
									{
									case MotionEvent.ACTION_DOWN:
										v.setAlpha(Config.alpha);
										break;
									case MotionEvent.ACTION_UP:
										v.setAlpha(Config.alpha_full);
										break;
									case MotionEvent.ACTION_CANCEL:
										v.setAlpha(Config.alpha_full);
										break;
									}
									// Returning false lets the click listener still receive the
									// touch, so the dimming is visual feedback only.
									return false;
								}
							});

							comment_subject.setText("" + list.get(i).getTlname());

							// Only the first saved Score fills the fields; titles without scores
							// show empty inputs.
							if (list.get(i).getScore() != null && list.get(i).getScore().size() > 0)
							{
								EditText comment_content = (EditText) layoutTemp.findViewById(R.id.comment_content);
								comment_content.setText("" + list.get(i).getScore().get(0).getTsmarks());// 评语
								EditText comment_value = (EditText) layoutTemp.findViewById(R.id.comment_value);
								comment_value.setText(""+list.get(i).getScore().get(0).getTsscore());//评分
							}

							// The button carries everything its listener needs: the student's
							// details, its own block and the title index.
							comment_submit.setTag(entityDetail);
							comment_submit.setTag(R.id.view_id, layoutTemp);
							comment_submit.setTag(R.id.view_top, i);
							comment_submit.setOnClickListener(new View.OnClickListener()
							{

								@Override
								public void onClick(View v)
								{
									EvaluationDetails entityDetail = (EvaluationDetails) v.getTag();
									LinearLayout layoutTemp = (LinearLayout) v.getTag(R.id.view_id);
									int position = (Integer) v.getTag(R.id.view_top);

									EditText comment_content = (EditText) layoutTemp.findViewById(R.id.comment_content);
									// 评语
									EditText comment_value = (EditText) layoutTemp.findViewById(R.id.comment_value);
									// 评分
									String scoreMax = entityDetail.getAssessTitle().get(position).getTlscore();
									// An empty maximum becomes 0, so any positive score is then
									// rejected.
									if(TextUtils.isEmpty(scoreMax))
									{
										scoreMax = "0";
									}
									// Both fields are required before any parsing is attempted.
									if (TextUtils.isEmpty(comment_content.getText())
											|| TextUtils.isEmpty(comment_value.getText()))
									{
										Toast.makeText(v.getContext(), "请输入评语和评分", Toast.LENGTH_SHORT).show();
									}
									else
									{
										// Both values go through Integer.valueOf, so input that is
										// not a whole number, or a maximum that is not one, is
										// rejected.
										int scoreValue;
										int scoreMaxValue;
										try
										{
											scoreValue = Integer.valueOf(comment_value.getText().toString());
											scoreMaxValue = Integer.valueOf(scoreMax);
										}
										catch (NumberFormatException e)
										{
											Toast.makeText(v.getContext(), "请重新输入评分值!", Toast.LENGTH_SHORT).show();
											return;
										}
										// Only the upper bound is checked; with a maximum of
										// "100", a score of 100 passes and 101 shows the toast.
										if (scoreValue > scoreMaxValue)
										{
											Toast.makeText(v.getContext(), "当前最大评分值为" +scoreMax
													 + "\n" +"请重新输入评分值!", Toast.LENGTH_SHORT).show();
											return;
										}

										// The upload sends a one-element list holding the whole
										// student record, so all of that student's titles and
										// their current scores are sent, not only the edited one.
										List<EvaluationDetails> uploadLsit = new ArrayList<EvaluationDetails>();
										List<AssessTitle> listTemp = entityDetail.getAssessTitle();

										List<Score> listScore = listTemp.get(position).getScore();
										// The title's score list is replaced with just the new
										// entry, changing the shared data object before the upload
										// is sent; a title with no saved score gets a new list.
										if (listScore == null)
										{
											listScore = new ArrayList<Score>();
											listTemp.get(position).setScore(listScore);
										}
										listScore.clear();
										
										Score score = new Score();
										score.setTsmarks(comment_content.getText().toString());
										score.setTsscore(comment_value.getText().toString());
										listScore.add(score);
										
										// The request is built from the constructor's bean and
										// entity plus the logged-in user's id, with submitResult
										// passed through setMsgSuccess as the message code.
										uploadLsit.add(entityDetail);

										// A dialog that is still showing is reused; otherwise a
										// new one is shown, and it replaces the reference to any
										// dismissed one.
										if (mCustomProgress == null || !mCustomProgress.isShowing())
										{
											mCustomProgress = CustomProgress.show(context, "提交中...",
													false, null);
										}

										//单个学生的评教
										Executors
												.newCachedThreadPool()
												.execute(
														new UrlConnectionHandle(MyApplication.getInstance(),
																localHandler, uploadLsit,
																new TypeToken<ResultBean>()
																{
																}).setServiceType(1)
																.setSerletUrlPattern(Path.app_tcjudgeevaonestudentsave)
																.addParam(Param.usid,
																		MyApplication.getUser_2().getUser_id())
																.addParam(Param.csid, bean.getCsid())
																.addParam(Param.sccyear, bean.getSccyear())
																.addParam(Param.njid, entity.getNjid())
																.addParam(Param.bjid, entity.getBjid())
																.addParam(Param.teid, bean.getTeid())
																.addParam(Param.bsxq, bean.getXqname())
																.setMsgSuccess(submitResult));
									}
								}
							});
							// The block is added after its listeners are set, so blocks appear
							// under the header in title order.
							holder.add_line.addView(layoutTemp);
						}
					}
				}
			}
		});
		convertView.setTag(holder);
		return convertView;
	}

	private static final int submitResult = 1;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the adapter; this
	 * handler shows toasts and touches the dialog, so the adapter has to be constructed on the
	 * main thread.
	 */
	private Handler localHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case submitResult:
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
				// Reads the reply text from the "msg" key of the message's bundle and shows it
				// with the application context.
				String resultMsg = (String) msg.getData().get("msg");
				Toast.makeText(MyApplication.getInstance(), resultMsg, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}

	};

	private final class ViewHolder
	{
		private TextView stu_name;

		private LinearLayout add_line;
		private LinearLayout liner_click;// （用于点击）包含的view相当于一个头部

		private View view_top;
	}

	public List<EvaluationDetails> getList()
	{
		return list;
	}

	/**
	 * Replaces the reference only; the list redraws only after notifyDataSetChanged is called.
	 */
	public void setList(List<EvaluationDetails> list)
	{
		this.list = list;
	}

}
