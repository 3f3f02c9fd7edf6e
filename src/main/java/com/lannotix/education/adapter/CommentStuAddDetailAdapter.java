/*
 * Shows one expandable row per TeacherInfo for entering scores, and sends each score to the
 * server. getView builds a fresh row whose header click toggles a detail area. The first expansion
 * inflates a header plus one editable line per StudentIndex; later clicks only show or hide that
 * area. Each line's submit button checks the entered score against that item's maximum, writes it
 * into the shared TeacherInfo, and posts an AddStudent request on a background thread. The request
 * reports back through localHandler, which closes the progress dialog and shows the returned
 * message.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ResultBean;
import fenviLia.Bean.StudentAssessTeacher.AddStudent;
import fenviLia.Bean.StudentAssessTeacher.StudentIndex;
import fenviLia.Bean.StudentAssessTeacher.StudentsInitiated;
import fenviLia.Bean.StudentAssessTeacher.TeacherInfo;
import fenviLia.Bean.TeacherAssessStudent.TeacherAssessStudentBean;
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

public class CommentStuAddDetailAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public Context context;
	/**
	 * Backing data: getCount reads its size, and setList swaps it without calling
	 * notifyDataSetChanged, so the caller must do that.
	 */
	public List<TeacherInfo> list;
	private OnClickListener clickListener;
	private TeacherAssessStudentBean bean;
	/**
	 * Supplies the term and year values copied into every submitted AddStudent.
	 */
	private StudentsInitiated stuBean;
	/**
	 * Message code given to each request as its success code and matched in localHandler.
	 */
	private static final int submitResult = 1;
	/**
	 * Progress dialog shared by all rows; a new one is shown only when none is currently showing.
	 */
	private CustomProgress mCustomProgress;

	public CommentStuAddDetailAdapter(Context context, List<TeacherInfo> Data,
			OnClickListener clickListener, StudentsInitiated stuBean) {
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
		this.bean = bean;
		this.stuBean = stuBean;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the TeacherInfo, so callers must index list to
		// get the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so any expanded detail
		// area and its built lines are dropped whenever the row is rebuilt.
		ViewHolder holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.line_comment_stu_add_list,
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
		holder.stu_value.setText(new StringBuilder(String.valueOf(list.get(position)
				.getStname())).toString());
		// The click view carries both the holder (default tag) and its TeacherInfo (view_id tag),
		// so the listener can find both without capturing position.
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
					// The view_top tag on the click view works as a built-once flag: null means
					// the detail lines have not been inflated yet, so later expansions only change
					// visibility instead of adding duplicate lines.
					Object object = v.getTag(R.id.view_top);
					if (object == null) {
						v.setTag(R.id.view_top, true);
						TeacherInfo entityDetails = (TeacherInfo) v
								.getTag(R.id.view_id);
						holder.add_line.setVisibility(View.VISIBLE);
						LinearLayout layoutTop = (LinearLayout) mInflater
								.inflate(R.layout.line_comment_student_add_top,
										null);
						holder.add_line.addView(layoutTop);
						// Shadows the adapter field; from here on, list means this teacher's score
						// items.
						List<StudentIndex> list = entityDetails
								.getStudentIndexList();
						for (int i = 0; i < list.size(); i++) {
							LinearLayout layoutTemp = (LinearLayout) mInflater
									.inflate(R.layout.line_comment_student_add,
											null);
							Button comment_submit = (Button) layoutTemp
									.findViewById(R.id.comment_submit);
							TextView comment_subject = (TextView) layoutTemp
									.findViewById(R.id.comment_subject);
							comment_subject.setText(new StringBuilder(String.valueOf(
									entityDetails.getTcname())).toString());
							TextView editContent = (TextView) layoutTemp
									.findViewById(R.id.comment_content);
							editContent.setText(new StringBuilder(String.valueOf(list.get(i)
									.getStudentItemList().getEaname()))
									.toString());
							EditText editValue = (EditText) layoutTemp
									.findViewById(R.id.comment_value);
							// Pre-fills the field with the item's current etscore, which a
							// successful validation overwrites.
							editValue.setText(new StringBuilder(String
									.valueOf(list.get(i).getEtscore()))
									.toString());
							// The button's tags carry its teacher, its own line layout and its
							// index i, so the listener reads the right EditText and StudentIndex
							// for this line.
							comment_submit.setTag(entityDetails);
							comment_submit.setTag(R.id.view_id,
									(LinearLayout) layoutTemp);
							comment_submit.setTag(R.id.view_top, i);
							comment_submit
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											TeacherInfo entityDetails = (TeacherInfo) v
													.getTag();
											LinearLayout layout = (LinearLayout) v
													.getTag(R.id.view_id);
											int position = (Integer) v
													.getTag(R.id.view_top);
											EditText editValue = (EditText) layout
													.findViewById(R.id.comment_value);
											// Upper bound for this item; an empty value becomes
											// "0", which then rejects any positive entry.
											String maxValue = entityDetails
													.getStudentIndexList()
													.get(position)
													.getStudentItemList()
													.getEascore();
											if (TextUtils.isEmpty(maxValue)) {
												maxValue = "0";
											}
											// An empty entry gets a prompt. Both the entry and
											// maxValue go through Integer.valueOf, so each must be
											// an integer string. Example: with a maximum of "10",
											// an entry of "12" gives 12 > 10 and a toast naming
											// 10, while "8" passes. Toast duration 0 is
											// Toast.LENGTH_SHORT.
											if (TextUtils.isEmpty(editValue
													.getText())) {
												Toast.makeText(v.getContext(),
														"请输入评分", 0).show();
											} else if (Integer.valueOf(
													editValue.getText()
															.toString())
													.intValue() > Integer
													.valueOf(maxValue)
													.intValue()) {
												Toast.makeText(
														v.getContext(),
														"当前最大评分值为"
																+ maxValue
																+ "\n请重新输入评分值!",
														0).show();
											} else {
												// The score is written into the StudentIndex inside
												// the adapter's own data before the request is sent,
												// so the list keeps the new value whatever the
												// server replies.
												StudentIndex entityIndex = entityDetails
														.getStudentIndexList()
														.get(position);
												entityIndex
														.setEtscore(new StringBuilder(
																String.valueOf(editValue
																		.getText()
																		.toString()))
																.toString());
												// The request covers only this teacher, wrapped in a
												// one-element list, together with the term, the year
												// and the logged-in user's id.
												List<TeacherInfo> teacherInfoList = new ArrayList<TeacherInfo>();
												teacherInfoList
														.add(entityDetails);
												AddStudent addStudent = new AddStudent();
												addStudent
														.setTeacherInfoList(teacherInfoList);
												addStudent.setElxq(stuBean
														.getElxq());
												addStudent.setElyear(stuBean
														.getSccyear());
												addStudent
														.setUsid(MyApplication
																.getUser_2()
																.getUser_id());
												// Reuses a dialog already on screen so that rapid
												// taps do not stack dialogs.
												if (mCustomProgress == null
														|| (mCustomProgress != null && !mCustomProgress
																.isShowing())) {
													mCustomProgress = CustomProgress
															.show(context,
																	"提交中...",
																	false, null);
												}
												// Runs the request off the UI thread on a new cached
												// pool; localHandler and submitResult are handed
												// over so the reply comes back as that message.
												Executors
														.newCachedThreadPool()
														.execute(
																new UrlConnectionHandle(
																		MyApplication
																				.getInstance(),
																		localHandler,
																		addStudent,
																		new TypeToken<ResultBean>() {
																		})
																		.setServiceType(
																				1)
																		.setSerletUrlPattern(
																				Path.app_studentjudgeteachersave)
																		.setMsgSuccess(
																				submitResult));
											}
										}

									});
							comment_submit
									.setOnTouchListener(new OnTouchListener() {

										@SuppressLint("ClickableViewAccessibility")
										public boolean onTouch(View v,
												MotionEvent event) {
											// Dims the button while pressed and restores full
											// alpha on release or cancel.
											switch (event.getAction()) {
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
											// Returning false leaves the event unconsumed, so the
											// click listener still fires.
											return false;
										}
									});
							// Lines are appended below the header in StudentIndex order.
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
	 * Bound to the looper of the thread that constructs the adapter, normally the UI thread, so
	 * the dialog and toast calls here run there.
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
				// The text to show comes from the "msg" entry of the message's data bundle.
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
