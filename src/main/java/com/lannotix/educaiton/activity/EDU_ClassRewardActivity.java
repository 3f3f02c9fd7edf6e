/*
 * Shows a list of reward and punishment records that the user can narrow by grade, class and
 * school year. Every network call runs on a new cached thread pool through UrlConnectionHandle and
 * reports back to the one Handler. That handler applies the picks made in the three drop-down
 * popups and builds the rows from the replies. initDatas reads region, school, grade, class and
 * year from the intent, then branches on the user: office users (level "0") load records at once,
 * students are queried by their own id, and teachers first load the grade and calendar lists. The
 * filter fields are shared state that each later record query reads.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.BjStuMerits.FenviLiaBjStuMeritsBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaBjBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaNjBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaSchoolCalendarBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.education.popupwindow.RewardContentPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SpannableUtils;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_reward)
public class EDU_ClassRewardActivity extends BaseActivity implements
		OnClickListener {
	@ViewInject(R.id.backButton)
	private ImageButton backButton;
	@ViewInject(R.id.addlayout)
	private LinearLayout addlayout;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.top_select)
	private LinearLayout top_select;
	@ViewInject(R.id.grade_text)
	private TextView grade_text;
	@ViewInject(R.id.classname_text)
	private TextView classname_text;
	@ViewInject(R.id.time_text)
	private TextView time_text;

	@ViewInject(R.id.titleRight)
	private Button titleRight;

	@ViewInject(R.id.grade)
	private LinearLayout grade;
	@ViewInject(R.id.classname)
	private LinearLayout classname;
	@ViewInject(R.id.time)
	private LinearLayout time;

	/**
	 * Grades from the last successful GET_GRADE reply. SELECT_GRADE indexes it with msg.arg1, so
	 * it must stay in the same order as the names given to gradePopWindow.
	 */
	private List<FenviLiaNjBean> listNj;
	/**
	 * Classes from the last successful GET_CLASSNAME reply, indexed by the position picked in
	 * classnamePopWindow.
	 */
	private List<FenviLiaBjBean> listBj;
	private EduEditListPopWindow gradePopWindow;
	private EduEditListPopWindow classnamePopWindow;
	private EduEditListPopWindow timePopWindow;
	private CustomProgress mCustomProgress;
	private RewardContentPopWindow rewardContentPopWindow;
	/**
	 * Calendar entries from the last successful GET_TIME reply, indexed by the position picked in
	 * timePopWindow.
	 */
	private List<FenviLiaSchoolCalendarBean> listTime;

	/**
	 * Counts how many of the grade and calendar replies have arrived. The progress dialog is
	 * dismissed when it reaches 2, and it is then reset to 0. Class replies do not touch it.
	 */
	private int count = 0;

	/**
	 * Filter values sent with every record query. They are empty strings until set from the
	 * intent, from a popup pick or from the calendar's current year.
	 */
	private String currentYear = "";
	private String njid = "";
	private String bjid = "";
	/**
	 * Set only for a student user, to their own user id; it stays empty for everyone else.
	 */
	private String usid = "";

	private String provinceId = "";
	private String cityId = "";
	private String countyId = "";
	private String townId = "";
	private String schoolId = "";
	/**
	 * Codes that the popups were given together with the handler. The handler reads msg.arg1 of
	 * these messages as the picked position.
	 */
	private static final int SELECT_GRADE = 30001;
	private static final int SELECT_CLASSNAME = 30002;
	private static final int SELECT_TIME = 30003;

	/**
	 * Get_Data starts a record query. The other codes are the values passed to setMsgSuccess, so
	 * each reply is handled in the matching case below.
	 */
	private static final int Get_Data = 0;
	private static final int GET_GRADE = 1;
	private static final int GET_CLASSNAME = 2;
	private static final int GET_TIME = 3;
	private static final int Get_Data_Result = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);

		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initDatas(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initDatas(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/************************************************ 数据 *****************************************/
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// The handler is created with the activity, on the main thread, so the view updates and
		// shared-field writes in every case run there.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SELECT_GRADE:
				if (listNj != null) {
					// Picking a grade clears the class, because class ids are fetched per grade
					// and the old one would not belong to the new grade.
					njid = listNj.get(msg.arg1).getNjid();
					bjid = "";
					classname_text.setText("");
				}
				// Reuses a dialog that is already showing instead of stacking a second one.
				// Get_Data_Result dismisses it.
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(
							EDU_ClassRewardActivity.this, "正在获取数据...", false,
							null);
				}
				/********************* 班级 ************************/
				Executors.newCachedThreadPool().execute(
						new UrlConnectionHandle(MyApplication.getInstance(),
								handler, new TypeToken<List<FenviLiaBjBean>>() {
								}).setServiceType(1)
								.addParam(Param.sccyear, currentYear)
								.addParam(Param.njid, njid)
								.setSerletUrlPattern(
										Path.fenviLia_findBjByNjidAndSccyear_bjStudentNew)
								.setMsgSuccess(GET_CLASSNAME));
				// Records are reloaded for the new grade with bjid empty, in parallel with the
				// class list request above. The query is queued as a message, so the rows are
				// cleared right away, before any reply can append to them.
				handler.sendEmptyMessage(Get_Data);
				addlayout.removeAllViews();
				break;
			case SELECT_CLASSNAME:
				if (listBj != null) {
					bjid = listBj.get(msg.arg1).getBjid();
				}
				// As in the other pick cases, the old rows are removed now so that the reply
				// rebuilds the list from empty.
				handler.sendEmptyMessage(Get_Data);
				addlayout.removeAllViews();
				break;
			case SELECT_TIME:
				// Changing the year does not reload the class list. That list was fetched with the
				// year that was current when a grade was picked.
				int posintion = msg.arg1;
				if (listTime != null) {
					currentYear = listTime.get(posintion).getSccyear();
				}
				handler.sendEmptyMessage(Get_Data);
				addlayout.removeAllViews();
				break;

			case Get_Data:
				/********************* 奖惩记录 ************************/
				Executors.newCachedThreadPool().execute(
						new UrlConnectionHandle(MyApplication.getInstance(),
								handler,
								new TypeToken<List<FenviLiaBjStuMeritsBean>>() {
								}).setServiceType(1)
								// An office user's school is the one picked in the filters; a
								// teacher's or a student's is their own.
								.addParam(Param.csid,
										"0".equals(MyApplication.getUser_2().getUser_level()) ? schoolId
												: MyApplication.getUser_2().getUser_level_id())
								.addParam(Param.peid, provinceId)
								.addParam(Param.cyid, cityId)
								.addParam(Param.aaid, countyId)
								.addParam(Param.tnid, townId)
								.addParam(Param.srname, "")
								.addParam(Param.njid, njid)
								.addParam(Param.bjid, bjid)
								.addParam(Param.sccyear, currentYear)
								.addParam(Param.usid, usid)
								.setSerletUrlPattern(
										Path.fenviLia_findListCountMeritsPunishments_bjStuPunishments)
								.setMsgSuccess(Get_Data_Result));
				break;

			case GET_GRADE:
				// Grade and calendar replies are both counted, whether they succeed or not. The
				// dialog shown in initDatas therefore stays up until the second of the two
				// arrives, in either order.
				count++;
				if (count == 2) {
					count = 0;
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
				}
				Bundle bundle = msg.getData();
				String code = (String) bundle.get("code");
				String message = (String) bundle.get("msg");
				// "502" is the only code treated as success. Any other code shows the server's msg
				// text as a toast. An empty list leaves the previous list and popup unchanged.
				if (code.equals("502")) {
					List<FenviLiaNjBean> list = (List<FenviLiaNjBean>) msg.obj;
					if (list != null && list.size() > 0) {
						listNj = list;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < list.size(); i++) {
							listTemp.add(list.get(i).getNjname());
						}
						// Names are copied in list order, so position i in the popup maps back to
						// listNj.get(i) in SELECT_GRADE.
						gradePopWindow.setList(listTemp);
						gradePopWindow.init();
					}

				} else {
					Toast.makeText(MyApplication.getInstance(), message,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case GET_CLASSNAME:
				Bundle bundle2 = msg.getData();
				String code2 = (String) bundle2.get("code");
				String message2 = (String) bundle2.get("msg");
				// Class replies are not counted. The dialog shown in SELECT_GRADE is closed by the
				// record reply instead.
				if (code2.equals("502")) {
					List<FenviLiaBjBean> list = (List<FenviLiaBjBean>) msg.obj;
					if (list != null && list.size() > 0) {
						listBj = list;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < list.size(); i++) {
							listTemp.add(list.get(i).getBjname());
						}
						classnamePopWindow.setList(listTemp);
						classnamePopWindow.init();
					}

				} else {
					Toast.makeText(MyApplication.getInstance(), message2,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case GET_TIME:
				count++;
				if (count == 2) {
					count = 0;
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
				}
				Bundle bundle3 = msg.getData();
				String code3 = (String) bundle3.get("code");
				String message3 = (String) bundle3.get("msg");
				if (code3.equals("502")) {
					List<FenviLiaSchoolCalendarBean> list3 = (List<FenviLiaSchoolCalendarBean>) msg.obj;
					if (list3 != null && list3.size() > 0) {
						listTime = list3;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < list3.size(); i++) {
							listTemp.add(list3.get(i).getSccyear());
							// The entry whose isnow is "1" becomes the selected year and is shown
							// in time_text. If several match, the last one wins. If none matches,
							// currentYear keeps the value from the intent.
							if ("1".equals(list3.get(i).getIsnow())) {
								currentYear = list3.get(i).getSccyear();
								time_text.setText(currentYear + "");
							}
						}
						timePopWindow.setList(listTemp);
						timePopWindow.init();
						// For teachers, records are first fetched only here, once the year is
						// known. They are not loaded when the calendar reply fails or is empty.
						handler.sendEmptyMessage(Get_Data);
						addlayout.removeAllViews();
					}

				} else {
					Toast.makeText(MyApplication.getInstance(), message3,
							Toast.LENGTH_SHORT).show();
				}
				break;

			case Get_Data_Result:
				// Closes whichever progress dialog is showing, including the one from initDatas
				// for office and student users.
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle bundle1 = msg.getData();
				String code1 = (String) bundle1.get("code");
				String message1 = (String) bundle1.get("msg");
				if (code1.equals("502")) {
					List<FenviLiaBjStuMeritsBean> list1 = (List<FenviLiaBjStuMeritsBean>) msg.obj;
					if (list1 != null && list1.size() > 0) {
						// Inflates one new row per record and appends it. Rows are not reused, so
						// each refresh relies on the removeAllViews done when the query was sent.
						for (int i = 0; i < list1.size(); i++) {
							View convertView = null;

							convertView = LayoutInflater.from(
									EDU_ClassRewardActivity.this).inflate(
									R.layout.adapt_my_student, null);

							LinearLayout detail = (LinearLayout) convertView
									.findViewById(R.id.detail);
							LinearLayout top_layout = (LinearLayout) convertView
									.findViewById(R.id.top_layout);
							// The row's detail part is hidden and the second image's background is
							// cleared, so that only the icon loaded below shows there.
							detail.setVisibility(View.GONE);

							TextView name = (TextView) convertView
									.findViewById(R.id.name);
							TextView phone = (TextView) convertView
									.findViewById(R.id.phone);
							ImageView teacher_img = (ImageView) convertView
									.findViewById(R.id.teacher_img);
							ImageView teacher_detail_img = (ImageView) convertView
									.findViewById(R.id.teacher_detail_img);
							teacher_detail_img.setBackground(null);
							int imgId;
							// A jcstate of "1" shows the good icon; any other value, including
							// null, shows the bad one.
							if ("1".equals(list1.get(i).getJcstate())) {
								imgId = R.drawable.icon_good;
							} else {
								imgId = R.drawable.icon_bad;
							}
							Picasso.with(EDU_ClassRewardActivity.this)
									.load(imgId).fit().into(teacher_detail_img);

							// While the photo loads, or if it fails, the default student icon is
							// shown.
							Picasso.with(EDU_ClassRewardActivity.this)
									.load(list1.get(i).getUsurl()).placeholder(R.drawable.icon_student)
									.error(R.drawable.icon_student)
									.fit().into(teacher_img);
							String className = list1.get(i).getSrname();
							String classNameTotal = list1.get(i).getCsname()
									+ "  " + list1.get(i).getNjname()
									+ list1.get(i).getBjname();
							// The span runs from the end of the student's name to the end of the
							// text, so only the school, grade and class part gets size 25. For
							// srname "Li" and suffix "A  B1" the range is 2 to 7.
							name.setText(SpannableUtils.setTextSize(className
									+ classNameTotal, className.length(),
									className.length() + classNameTotal.length(),
									25));
							String content = list1.get(i).getBspmname();
							// Text longer than 10 characters keeps its first 9 plus "...". Shorter
							// text is kept whole and still gets "...". A 12-character name shows
							// as 9 characters plus the ellipsis; a 5-character one shows all 5
							// plus the ellipsis.
							if (content.length() > 10) {
								content = content.substring(0, 9) + "...";
							} else {
								content = content + "...";
							}
							phone.setText(list1.get(i).getBspmtime() + "  "
									+ content);

							// The record is stored as the row's tag, and the click listener reads
							// it back from the view that was tapped.
							top_layout.setTag(list1.get(i));
							top_layout.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									FenviLiaBjStuMeritsBean bean = (FenviLiaBjStuMeritsBean) v
											.getTag();
									if (rewardContentPopWindow != null) {
										rewardContentPopWindow
												.setContentString(bean
														.getBspmtime()
														+ "   "
														+ bean.getBspmname());
										rewardContentPopWindow.init();
										// Shows the full time and name, which the row text may cut
										// short, centred over the row's parent.
										rewardContentPopWindow.showAtLocation(
												(View) v.getParent(),
												Gravity.CENTER, 0, 0);
									}

								}
							});

							addlayout.addView(convertView);
						}
					}

				} else {
					Toast.makeText(MyApplication.getInstance(), message1,
							Toast.LENGTH_SHORT).show();
				}

				break;

			}
		};
	};

	/**
	 * Called from onCreate and again from onNewIntent, so each call rebuilds the popups and
	 * listeners and restarts the load. Extras that are absent fall back to empty strings. A
	 * missing bundle keeps the previous values, and usid is never cleared here.
	 */
	protected void initDatas(Intent intent) {
		title.setText("奖惩记录");
		addlayout.removeAllViews();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			provinceId = bundle.getString("provinceId", "");
			cityId = bundle.getString("cityId", "");
			countyId = bundle.getString("countyId", "");
			townId = bundle.getString("townId", "");
			schoolId = bundle.getString("schoolId", "");
			njid = bundle.getString("gradeId", "");
			bjid = bundle.getString("classId", "");
			currentYear = bundle.getString("yearId", "");
		}

		grade.setOnClickListener(this);
		classname.setOnClickListener(this);
		time.setOnClickListener(this);

		gradePopWindow = new EduEditListPopWindow(this, grade_text,
				new ArrayList<String>(), handler, SELECT_GRADE);
		classnamePopWindow = new EduEditListPopWindow(this, classname_text,
				new ArrayList<String>(), handler, SELECT_CLASSNAME);
		timePopWindow = new EduEditListPopWindow(this, time_text,
				new ArrayList<String>(), handler, SELECT_TIME);

		rewardContentPopWindow = new RewardContentPopWindow(this, "");

		// One dialog covers the whole first load. Which reply closes it depends on the branch
		// below.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "正在获取数据...", false,
					null);
		}
		if ("0".equals(MyApplication.getUser_2().getUser_level())) {
			top_select.setVisibility(View.GONE);

			// For office users the title-bar button becomes a 28dp square with an 8dp right
			// margin, and it opens EDU_ClassRewardSelectActivity.
			RelativeLayout.LayoutParams p = (android.widget.RelativeLayout.LayoutParams) titleRight
					.getLayoutParams();
			DensityUtil util = new DensityUtil(this);
			int dp = util.dip2px(28);
			int right = util.dip2px(8);
			p.width = dp;
			p.height = dp;
			p.setMargins(0, 0, right, 0);
			titleRight.setLayoutParams(p);
			titleRight.setBackground(getResources().getDrawable(
					R.drawable.icon_kind));
			titleRight.setVisibility(View.VISIBLE);

			titleRight.setBackground(getResources().getDrawable(
					R.drawable.icon_kind));
			titleRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					changeActivtiy(EDU_ClassRewardSelectActivity.class, null);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);
				}
			});
			// Office users query at once with the region and school from the intent, since their
			// filter bar is hidden.
			handler.sendEmptyMessage(Get_Data);

		} else {
			// A student is queried by their own user id, with the three pickers hidden. A teacher
			// instead gets their school's grades and all calendars in parallel, and records follow
			// from the calendar reply.
			if ("1".equals(MyApplication.getUser_2().getIsstu())) {// 表示 本人
																	// 是学生
				usid = MyApplication.getUser_2().getUser_id();
				grade.setVisibility(View.GONE);
				classname.setVisibility(View.GONE);
				time.setVisibility(View.GONE);
				handler.sendEmptyMessage(Get_Data);
			} else { // 是老师
				/********************* 年级 ************************/
				Executors.newCachedThreadPool().execute(
						new UrlConnectionHandle(MyApplication.getInstance(),
								handler, new TypeToken<List<FenviLiaNjBean>>() {
								}).setServiceType(1)
								.addParam(Param.csid,
										MyApplication.getUser_2()
												.getUser_level_id())
								.setSerletUrlPattern(
										Path.fenviLia_findNjByCsid_bjStudentNew)
								.setMsgSuccess(GET_GRADE));

				/********************* 时间 ************************/
				Executors
						.newCachedThreadPool()
						.execute(
								new UrlConnectionHandle(
										MyApplication.getInstance(), handler,
										new TypeToken<List<FenviLiaSchoolCalendarBean>>() {
										})
										.setServiceType(1)
										.setSerletUrlPattern(
												Path.fenviLia_findAllSchoolCalendar_bjStudentNew)
										.setMsgSuccess(GET_TIME));

			}
		}
	}

	/************************************************ 点击事件 *****************************************/
	@Override
	public void onClick(View v) {
		// Each filter item opens its popup below itself, unless that popup is already showing.
		switch (v.getId()) {
		case R.id.grade:// 年级
			if (gradePopWindow != null && !gradePopWindow.isShowing()) {
				gradePopWindow.showAsDropDown(v);
			}
			break;
		case R.id.classname:// 班级
			if (classnamePopWindow != null && !classnamePopWindow.isShowing()) {
				classnamePopWindow.showAsDropDown(v);
			}
			break;
		case R.id.time:// 时间
			if (timePopWindow != null && !timePopWindow.isShowing()) {
				timePopWindow.showAsDropDown(v);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fades the pressed view, closes the screen and plays the slide-back animation.
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same slide-back animation as backAction, then still passes the
		// key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
