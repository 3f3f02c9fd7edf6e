/*
 * Builds a scrolling list of a class's students: it inflates one row per student from the
 * TeacherNjBjBean passed in the Intent extras and appends each row to addlayout. initData reads
 * the extras, shows a progress dialog, then loops over the students on a pooled worker thread. For
 * each student it fills the row's texts and click handler and posts the row to handler with what =
 * initData; handler loads the avatar with Picasso and adds the row. A final initDataFinish message
 * dismisses the dialog. The getType mode, read from the extras, decides on each click whether a
 * row's detail panel toggles or the health screen opens.
 */
package com.lannotix.educaiton.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenviLia.Bean.BjStudentInfo.BjStudentInfoBean;
import fenviLia.Bean.BjStudentInfo.TeacherNjBjBean;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SpannableUtils;
import com.lannotix.util.SystemBarTintManager;

import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_teacher)
public class EDU_ClassMyStudentDetailActivity extends BaseActivity {

	@ViewInject(R.id.backButton)
	private ImageButton backButton;
	@ViewInject(R.id.titleShow)
	private TextView title;

	@ViewInject(R.id.addlayout)
	private LinearLayout addlayout;

	private TeacherNjBjBean bean;
	private List<BjStudentInfoBean> listBeans;

	private CustomProgress mCustomProgress;

	// 20: 点击展开/收起学生详情  21: 点击跳转到学生健康信息界面
	private int getType = 20;

	/**
	 * Message codes for handler: initData carries one finished row view in msg.obj, initDataFinish
	 * marks the end of the worker loop.
	 */
	private static final int initData = 0;
	private static final int initDataFinish = 1;

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case initData:
				// The row's plain tag is its avatar ImageView and tag_first is its avatar URL,
				// both set by the worker loop just before posting.
				View view = (View) msg.obj;
				ImageView imageView = (ImageView) view.getTag();
				String url = (String) view.getTag(R.id.tag_first);
				// With a URL the student icon serves as placeholder and error image; with none the
				// icon itself is loaded.
				if (!TextUtils.isEmpty(url)) {
					Picasso.with(EDU_ClassMyStudentDetailActivity.this)
							.load(url).placeholder(R.drawable.icon_student)
							.error(R.drawable.icon_student).fit()
							.into(imageView);
				} else {
					Picasso.with(EDU_ClassMyStudentDetailActivity.this)
							.load(R.drawable.icon_student).fit()
							.into(imageView);
				}
				// Rows are added in the order their messages were posted, which is the order of
				// the student list.
				addlayout.addView(view);
				break;
			case initDataFinish:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Clears earlier rows so that calling initData again does not duplicate students.
		addlayout.removeAllViews();
		if (null != bundle) {
			// A missing key falls back to 20, the expand/collapse mode.
			getType = bundle.getInt(Config.bundle_id, 20);
			bean = (TeacherNjBjBean) bundle
					.getSerializable(Config.bundle_content);
			String titleString = "我的学生";
			if (null != bean) {
				// The title is the grade name followed by the class name; without a bean it keeps
				// the default text.
				titleString = bean.getNjname() + bean.getBjname();
			}
			title.setText(titleString);
			listBeans = null != bean ? bean.getBjStudentInfoBean() : null;
			// An empty or missing student list leaves the layout empty and shows no progress
			// dialog.
			if ((null != listBeans) && (listBeans.size() != 0)) {

				// Reuses a dialog that is still showing instead of stacking a second one.
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(this, "数据加载中...",
							false, null);
				}

				// Rows are built on a worker thread and handed to handler, which adds them to
				// addlayout.
				Executors.newCachedThreadPool().execute(new Runnable() {
					@Override
					public void run() {

						for (int i = 0; i < listBeans.size(); i++) {
							LayoutInflater inflater = LayoutInflater
									.from(EDU_ClassMyStudentDetailActivity.this);
							View convertView = inflater.inflate(
									R.layout.adapt_my_student, null);

							LinearLayout detail = (LinearLayout) convertView
									.findViewById(R.id.detail);
							detail.setVisibility(View.GONE);

							TextView name = (TextView) convertView
									.findViewById(R.id.name);
							TextView phone = (TextView) convertView
									.findViewById(R.id.phone);

							ImageView teacher_detail_img = (ImageView) convertView
									.findViewById(R.id.teacher_detail_img);
							ImageView teacher_img = (ImageView) convertView
									.findViewById(R.id.teacher_img);
							ImageView sex = (ImageView) convertView
									.findViewById(R.id.sex);

							// The button keeps its state in tags: the plain tag is the expanded
							// flag (false, matching the GONE panel above), tag_first is the panel
							// to show or hide, and tag_second is the student id, so one listener
							// per row needs no extra fields.
							teacher_detail_img.setTag(false);
							teacher_detail_img.setTag(R.id.tag_first, detail);
							// Concatenating with "" makes the tag a String, which the mode-21
							// branch reads back with a (String) cast.
							teacher_detail_img.setTag(R.id.tag_second,
									listBeans.get(i).getSrid() + "");
							teacher_detail_img
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// getType is read when the click happens, not when the
											// row is built.
											if (getType == 20) {
												boolean result = (Boolean) v
														.getTag();
												LinearLayout detail = (LinearLayout) v
														.getTag(R.id.tag_first);
												// When expanded, collapse and show the expand icon;
												// otherwise expand and show the collapse icon,
												// flipping the flag each time.
												if (result) {
													v.setTag(false);
													detail.setVisibility(View.GONE);
													v.setBackground(getResources()
															.getDrawable(
																	R.drawable.icon_detail));
												} else {
													v.setTag(true);
													detail.setVisibility(View.VISIBLE);
													v.setBackground(getResources()
															.getDrawable(
																	R.drawable.sq));
												}
											} else if (getType == 21) {
												// 跳转到学生的健康信息界面
												String srid = (String) v
														.getTag(R.id.tag_second);
												// Mode 21 sends the student id under
												// Config.bundle_id to EDU_ClassHealthActivity and
												// slides the new screen in from the right.
												Bundle bundle = new Bundle();
												bundle.putString(
														Config.bundle_id, srid);
												changeActivtiy(
														EDU_ClassHealthActivity.class,
														bundle);
												overridePendingTransition(
														R.anim.in_from_right,
														R.anim.out_from_left);
											}
										}
									});

							String className = checkValue(listBeans.get(i)
									.getSrname());
							String old = listBeans.get(i).getSrnl();
							String classNameTotal = "";
							// A blank age or the literal text "null" gives an age label with no
							// number.
							if (TextUtils.isEmpty(old) || "null".equals(old)) {
								classNameTotal = "(年龄：)";
							} else {
								classNameTotal = "(年龄："
										+ listBeans.get(i).getSrnl() + "岁)";
							}
							// The start and end passed cover only the age suffix: for name "Li"
							// and age "8", the suffix "(年龄：8岁)" has 7 characters, so start is 2,
							// end is 9, and the size argument is 25.
							name.setText(SpannableUtils.setTextSize(
									className + classNameTotal,
									className.length(),
									className.length() + classNameTotal.length(),
									25));
							phone.setText("家长电话：" + checkValue(listBeans.get(i).getSrjhrphone()));
							// Only the exact value "男" picks the male icon; any other value,
							// including null, gets the female icon.
							if ("男".equals(listBeans.get(i).getSrsex())) {
								sex.setBackground(getResources().getDrawable(
										R.drawable.icon_man));
							} else {
								sex.setBackground(getResources().getDrawable(
										R.drawable.icon_woman));
							}

							TextView teacher_class_name1 = (TextView) convertView
									.findViewById(R.id.teacher_class_name1);
							teacher_class_name1.setText(checkValue(listBeans
									.get(i).getSrrzqk()));

							TextView teacher_class_name2 = (TextView) convertView
									.findViewById(R.id.teacher_class_name2);
							teacher_class_name2.setText(checkValue(listBeans
									.get(i).getSrjtzz()));

							TextView teacher_class_name3 = (TextView) convertView
									.findViewById(R.id.teacher_class_name3);
							teacher_class_name3.setText(checkValue(listBeans
									.get(i).getSrjhrname()));

							TextView teacher_class_name4 = (TextView) convertView
									.findViewById(R.id.teacher_class_name4);
							teacher_class_name4.setText(checkValue(listBeans
									.get(i).getSrjhrgx()));

							TextView teacher_class_name5 = (TextView) convertView
									.findViewById(R.id.teacher_class_name5);
							teacher_class_name5.setText(checkValue(listBeans
									.get(i).getSrjhrphone()));

							// These two tags are read by handler's initData case to load the
							// avatar once the row reaches the main thread.
							convertView.setTag(teacher_img);
							convertView.setTag(R.id.tag_first,
									listBeans.get(i).getSrtxurl());
							handler.obtainMessage(initData, convertView)
									.sendToTarget();
						}

						// Sent after every row message, so it is handled after them and the dialog
						// closes only once all rows are added.
						handler.sendEmptyMessage(initDataFinish);
					}
				});

			}
		}
	}

	/**
	 * Turns null or empty text into "" so labels never show null.
	 */
	private String checkValue(String content) {
		return TextUtils.isEmpty(content) ? "" : content;
	}

	// 返回
	public void backAction(View v) {
		// Dims the pressed view, closes the screen and plays the same slide-back animation as the
		// back key.
		v.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	// 返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide animation, and the key is still passed on to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// 覆盖过渡动画，跟finish结合使用
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
