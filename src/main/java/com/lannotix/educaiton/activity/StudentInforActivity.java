/*
 * Shows the signed-in user's student enrolment record. Each time the screen resumes it shows a
 * progress dialog and sends a request keyed on the user id on a pool thread. The parsed SchoolRoll
 * comes back through a main-thread Handler, which builds the list adapter and fills the
 * school-name header. The adapter gets one shared click listener that expands or collapses eight
 * sections of the record; a section's two-column rows are inflated only the first time it is
 * opened and are afterwards just shown or hidden. The loaded record stays in a field so the
 * title-bar action can pass it to the edit screen, while onPause empties the list and school name
 * so the next onResume starts from a blank screen and reloads.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.SchoolRoll.SchoolRoll;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListStudentInforAdatper;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout comes from the ContentView annotation, and the ViewInject fields are bound only when
 * x.view().inject runs in onCreate, so every view field below is null until that call returns.
 */
@ContentView(R.layout.activity_student_infor)
public class StudentInforActivity extends BaseActivity{
	
	/**
	 * Injected title-bar and content views; list and schoolName are also cleared in onPause, which
	 * guards them against null.
	 */
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	@ViewInject(R.id.stu_list)
	private ListView list;
	@ViewInject(R.id.schoolName)
	private TextView schoolName;
	/**
	 * Replaced on every successful load; clickListener reads the displayed record back from it
	 * through getEntity, so it must be set before any section header can be clicked, which holds
	 * because the listener is handed only to this adapter.
	 */
	private ListStudentInforAdatper adatper;
	/**
	 * Shared by initData, which shows a new dialog only when none is already showing, and by the
	 * handler, which dismisses it as soon as a result arrives.
	 */
	private CustomProgress mCustomProgress;
	/**
	 * Rebuilt on every initData call; each request task is given the handler that existed when it
	 * was started.
	 */
	private Handler handler;
	/**
	 * The same value serves as the request's service type, as its success message code, and as the
	 * what value the handler switches on, so all three must stay equal or the handler ignores the
	 * result.
	 */
	private final static int getStudentInfor = 1;
	/**
	 * Null until the first successful response, and it is not cleared in onPause, so the edit
	 * action keeps working with the last loaded record while a reload is in flight.
	 */
	private SchoolRoll schoolRoll;
	/**
	 * Created in initData and used only by clickListener to inflate section rows.
	 */
	private LayoutInflater inflater;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Must run before onResume, because initData writes to the injected title views straight
		// away and would otherwise hit null fields.
		x.view().inject(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The record is fetched on every resume, not only on first creation, so coming back from
		// the edit screen or from the background always triggers a fresh request.
		initData();
		
		// Paired with MobclickAgent.onPause in onPause so the analytics library can track this
		// screen's session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initData() {
		title.setText("学籍档案");
		titleRight.setText("修改资料");
		titleRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 跳转到学籍档案修改页面
				if (schoolRoll != null) {
					Bundle bundle = new Bundle();
					// The whole SchoolRoll travels as a Serializable extra under
					// Config.bundle_content, so the edit screen receives a serialized copy rather
					// than this field's object.
					bundle.putSerializable(Config.bundle_content, schoolRoll);
					changeActivtiy(StudentInforEditActivity.class, bundle);
					// Slides in from the right; onKeyDown and backAction use the opposite pair
					// when this screen closes.
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
			}
		});
		
		// Created here with this activity as context so every row the click listener inflates uses
		// the activity's theme and resources.
		inflater = LayoutInflater.from(StudentInforActivity.this);
		
		// The no-argument Handler binds to the looper of the thread calling initData, which is the
		// main thread because initData runs from onResume, so handleMessage may touch views
		// directly.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Only what equal to getStudentInfor is handled; any other message that reaches
				// this handler is ignored.
				switch (msg.what) {
				case getStudentInfor://获取学生信息
					// Dismissed before the outcome is checked, so the dialog closes on success and
					// on failure alike.
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}

					// The request task reports a status code and a status text in the message
					// bundle and puts the parsed object in msg.obj.
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");

					// Only the literal string 502 counts as success; any other code shows the
					// accompanying msg text as a short toast and leaves schoolRoll holding
					// whatever it held before.
					if (code.equals("502")) {
						// The cast relies on the TypeToken passed to the request naming SchoolRoll
						// as the expected result type.
						schoolRoll = (SchoolRoll) msg.obj;
						
						// A fresh adapter is made per load and given clickListener, so every
						// section header it creates calls back into this activity.
						adatper = new ListStudentInforAdatper(StudentInforActivity.this, schoolRoll,clickListener);
						list.setAdapter(adatper);
						
						// Prefixes the label for school name to the school name from the record;
						// onPause resets this text to empty.
						schoolName.setText("学校名称：" + schoolRoll.getCsname());
					} else {
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					}

					break;
				}
			}

		};

		// Prevents stacking a second dialog when onResume runs again before an earlier result
		// arrived; a dialog that exists but was already dismissed is replaced by a new one.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "加载中...", false, null);
		}

		// The request runs on a pool thread: the builder sets the servlet path, adds the current
		// user's id as the usid parameter and the success what code, and the result reaches the UI
		// only through handler. MyApplication.getUser_2 must return a user here, since its id is
		// read on the main thread before the task starts.
		Executors
				.newCachedThreadPool()
				.execute(
						new UrlConnectionHandle(MyApplication.getInstance(), handler, 
								new TypeToken<SchoolRoll>(){}
								).setServiceType(getStudentInfor)
								.setSerletUrlPattern(Path.fenviLia_findSchoolRollByUsid_SchoolRoll)
								.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
								.setMsgSuccess(getStudentInfor));
	}
	
	/**
	 * 适配器用的，负责折叠列表，然后更新数值
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private OnClickListener clickListener = new OnClickListener() {
		
		// Every section header in the adapter's row shares this listener; the clicked view's id
		// selects which section container to toggle, and the header view itself carries the tag
		// that marks its rows as already built.
		public void onClick(View v) {
			// The record is read from the adapter rather than from the field it shadows, so the
			// rows always show the same record the adapter was built with.
			final SchoolRoll schoolRoll = adatper.getEntity();
			
			// All eight section containers are looked up inside the list's first child; getChildAt
			// counts only children currently laid out on screen, so this relies on the sections'
			// row being the first one displayed.
			LinearLayout layout = (LinearLayout) list.getChildAt(0);
			
			// When the adapter holds no record nothing is toggled or inflated.
			if (schoolRoll != null) {
				switch (v.getId()) {
					// Enrolment-management section: six rows, twelve fields, from the enrolment
					// number to the last ID field.
					case R.id.liner_school_roll_title://学籍管理
						final LinearLayout liner_school_roll = (LinearLayout) layout.findViewById(R.id.liner_school_roll);
						
						// The toggle handles only VISIBLE and GONE; a container left in any other
						// state, such as INVISIBLE, stays as it is and no rows are built.
						if (liner_school_roll.getVisibility() == View.VISIBLE) {
							liner_school_roll.setVisibility(View.GONE);
						}else if (liner_school_roll.getVisibility() == View.GONE) {
							liner_school_roll.setVisibility(View.VISIBLE);
							
							// The clicked header's tag is the built-once flag: null means the rows
							// were never added, so a later expand only re-shows them. Example:
							// open, close, open adds six rows on the first click, hides them on
							// the second, and only sets VISIBLE on the third instead of appending
							// six duplicates.
							Object obj = v.getTag();
							
							if (obj == null) {//表示没有走过这个方法，因为每次点击或者说是第一次,因为控件是重用的,数据也是一样未变化
								v.setTag(true);
							
								// Each row inflates line_stu_infor_four, which holds two
								// title/value pairs; inflating with a null parent means the root's
								// layout_* attributes from that file are not applied, and addView
								// gives the row the container's default layout parameters.
								LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title1 = (TextView) layout1.findViewById(R.id.line_stu_title1);
								TextView title2 = (TextView) layout1.findViewById(R.id.line_stu_title2);
								TextView value1 = (TextView) layout1.findViewById(R.id.line_stu_value1);
								TextView value2 = (TextView) layout1.findViewById(R.id.line_stu_value2);
								
								title1.setText("学籍号");
								title2.setText("学籍辅号");
								
								// String.valueOf turns each value into text, so a null
								// reference-typed field shows as the word null rather than as an
								// empty cell, and numeric fields show their plain decimal form.
								value1.setText(String.valueOf(schoolRoll.getEnrollmentnumber()));
								value2.setText(String.valueOf(schoolRoll.getSchoolnum()));
								liner_school_roll.addView(layout1);
								
								// The remaining rows follow the same pattern; rows are appended in
								// code order, which is the order they appear on screen.
								LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title3 = (TextView) layout2.findViewById(R.id.line_stu_title1);
								TextView title4 = (TextView) layout2.findViewById(R.id.line_stu_title2);
								TextView value3 = (TextView) layout2.findViewById(R.id.line_stu_value1);
								TextView value4 = (TextView) layout2.findViewById(R.id.line_stu_value2);
								
								title3.setText("入学年月");
								title4.setText("入学方式");
								
								value3.setText(String.valueOf(schoolRoll.getAdmissiondate()));
								value4.setText(String.valueOf(schoolRoll.getEntranceway()));
								liner_school_roll.addView(layout2);
								
								LinearLayout layout3 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title5 = (TextView) layout3.findViewById(R.id.line_stu_title1);
								TextView title6 = (TextView) layout3.findViewById(R.id.line_stu_title2);
								TextView value5 = (TextView) layout3.findViewById(R.id.line_stu_value1);
								TextView value6 = (TextView) layout3.findViewById(R.id.line_stu_value2);
								
								title5.setText("班内学号");
								title6.setText("就读方式");
								
								value5.setText(String.valueOf(schoolRoll.getClassnumber()));
								value6.setText(String.valueOf(schoolRoll.getWaystudying()));
								liner_school_roll.addView(layout3);
								
								LinearLayout layout4 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title7 = (TextView) layout4.findViewById(R.id.line_stu_title1);
								TextView title8 = (TextView) layout4.findViewById(R.id.line_stu_title2);
								TextView value7 = (TextView) layout4.findViewById(R.id.line_stu_value1);
								TextView value8 = (TextView) layout4.findViewById(R.id.line_stu_value2);
								
								title7.setText("学生来源");
								title8.setText("原就读学校");
								
								value7.setText(String.valueOf(schoolRoll.getStudentssource()));
								value8.setText(String.valueOf(schoolRoll.getPreviousschool()));
								liner_school_roll.addView(layout4);
								
								LinearLayout layout5 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title9 = (TextView) layout5.findViewById(R.id.line_stu_title1);
								TextView title10 = (TextView) layout5.findViewById(R.id.line_stu_title2);
								TextView value9 = (TextView) layout5.findViewById(R.id.line_stu_value1);
								TextView value10 = (TextView) layout5.findViewById(R.id.line_stu_value2);
								
								title9.setText("原就读班级");
								title10.setText("原就读省市区县代码");
								
								value9.setText(String.valueOf(schoolRoll.getOriginalclass()));
								value10.setText(String.valueOf(schoolRoll.getOriginalcity()));
								liner_school_roll.addView(layout5);
								
								LinearLayout layout6 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title11 = (TextView) layout6.findViewById(R.id.line_stu_title1);
								TextView title12 = (TextView) layout6.findViewById(R.id.line_stu_title2);
								TextView value11 = (TextView) layout6.findViewById(R.id.line_stu_value1);
								TextView value12 = (TextView) layout6.findViewById(R.id.line_stu_value2);
								
								title11.setText("全国学籍号");
								title12.setText("京籍ID号");
								
								value11.setText(String.valueOf(schoolRoll.getNationalstudentnumber()));
								value12.setText(String.valueOf(schoolRoll.getBeijingnoid()));
								liner_school_roll.addView(layout6);
							}
						}
			
						break;
					case R.id.liner_basic_title:
						// Basic-information section: same toggle and build-once tag, six rows
						// covering twelve fields from the student's name to health status.
						LinearLayout liner_basic = (LinearLayout) layout.findViewById(R.id.liner_basic);
						
						if (liner_basic.getVisibility() == View.VISIBLE) {
							liner_basic.setVisibility(View.GONE);
						}else if (liner_basic.getVisibility() == View.GONE) {
							liner_basic.setVisibility(View.VISIBLE);
							
							// Each header keeps its own tag, so building one section never marks
							// another as built.
							Object obj = v.getTag();
							
							if (obj == null) {//表示没有走过这个方法，因为每次点击或者说是第一次,因为控件是重用的,数据也是一样未变化
								v.setTag(true);
							
								LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title1 = (TextView) layout1.findViewById(R.id.line_stu_title1);
								TextView title2 = (TextView) layout1.findViewById(R.id.line_stu_title2);
								TextView value1 = (TextView) layout1.findViewById(R.id.line_stu_value1);
								TextView value2 = (TextView) layout1.findViewById(R.id.line_stu_value2);
								
								title1.setText("姓名");
								title2.setText("性别");
								
								value1.setText(String.valueOf(schoolRoll.getStudentName()));
								value2.setText(String.valueOf(schoolRoll.getGender()));
								liner_basic.addView(layout1);
								
								LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title3 = (TextView) layout2.findViewById(R.id.line_stu_title1);
								TextView title4 = (TextView) layout2.findViewById(R.id.line_stu_title2);
								TextView value3 = (TextView) layout2.findViewById(R.id.line_stu_value1);
								TextView value4 = (TextView) layout2.findViewById(R.id.line_stu_value2);
								
								title3.setText("出生日期");
								title4.setText("出生地");
								
								value3.setText(String.valueOf(schoolRoll.getDatebirth()));
								value4.setText(String.valueOf(schoolRoll.getBirthaddress()));
								liner_basic.addView(layout2);
								
								LinearLayout layout3 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title5 = (TextView) layout3.findViewById(R.id.line_stu_title1);
								TextView title6 = (TextView) layout3.findViewById(R.id.line_stu_title2);
								TextView value5 = (TextView) layout3.findViewById(R.id.line_stu_value1);
								TextView value6 = (TextView) layout3.findViewById(R.id.line_stu_value2);
								
								title5.setText("籍贯");
								title6.setText("民族");
								
								value5.setText(String.valueOf(schoolRoll.getPlaceorigin()));
								value6.setText(String.valueOf(schoolRoll.getSrnation()));
								liner_basic.addView(layout3);
								
								LinearLayout layout4 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title7 = (TextView) layout4.findViewById(R.id.line_stu_title1);
								TextView title8 = (TextView) layout4.findViewById(R.id.line_stu_title2);
								TextView value7 = (TextView) layout4.findViewById(R.id.line_stu_value1);
								TextView value8 = (TextView) layout4.findViewById(R.id.line_stu_value2);
								
								title7.setText("国籍/地区");
								title8.setText("证件类型");
								
								value7.setText(String.valueOf(schoolRoll.getNationality()));
								value8.setText(String.valueOf(schoolRoll.getIdentitytype()));
								liner_basic.addView(layout4);
								
								LinearLayout layout5 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title9 = (TextView) layout5.findViewById(R.id.line_stu_title1);
								TextView title10 = (TextView) layout5.findViewById(R.id.line_stu_title2);
								TextView value9 = (TextView) layout5.findViewById(R.id.line_stu_value1);
								TextView value10 = (TextView) layout5.findViewById(R.id.line_stu_value2);
								
								title9.setText("证件号");
								title10.setText("港澳台侨外");
								
								value9.setText(String.valueOf(schoolRoll.getIdcard()));
								value10.setText(String.valueOf(schoolRoll.getHongmacaochinese()));
								liner_basic.addView(layout5);
								
								LinearLayout layout6 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title11 = (TextView) layout6.findViewById(R.id.line_stu_title1);
								TextView title12 = (TextView) layout6.findViewById(R.id.line_stu_title2);
								TextView value11 = (TextView) layout6.findViewById(R.id.line_stu_value1);
								TextView value12 = (TextView) layout6.findViewById(R.id.line_stu_value2);
								
								title11.setText("政治面貌");
								title12.setText("健康状态");
								
								value11.setText(String.valueOf(schoolRoll.getPoliticallandscape()));
								value12.setText(String.valueOf(schoolRoll.getHealth()));
								liner_basic.addView(layout6);
							}
						}
						
						break;
					case R.id.liner_traffic_infor_title://路途信息
						// Route section: only two rows, three values in all.
						LinearLayout liner_traffic_infor = (LinearLayout) layout.findViewById(R.id.liner_traffic_infor);
						
						if (liner_traffic_infor.getVisibility() == View.VISIBLE) {
							liner_traffic_infor.setVisibility(View.GONE);
						}else if (liner_traffic_infor.getVisibility() == View.GONE) {
							liner_traffic_infor.setVisibility(View.VISIBLE);
							
							Object obj = v.getTag();
							
							if (obj == null) {//表示没有走过这个方法，因为每次点击或者说是第一次,因为控件是重用的,数据也是一样未变化
								v.setTag(true);
							
								LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title1 = (TextView) layout1.findViewById(R.id.line_stu_title1);
								TextView title2 = (TextView) layout1.findViewById(R.id.line_stu_title2);
								TextView value1 = (TextView) layout1.findViewById(R.id.line_stu_value1);
								TextView value2 = (TextView) layout1.findViewById(R.id.line_stu_value2);
								
								title1.setText("上下学距离");
								title2.setText("上下学方式");
								
								value1.setText(String.valueOf(schoolRoll.getUpperlower()));
								value2.setText(String.valueOf(schoolRoll.getUppermethods()));
								liner_traffic_infor.addView(layout1);
								
								// The second row fills only its first pair; its second title and
								// value are never set, so they keep whatever text the inflated
								// layout defines.
								LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title3 = (TextView) layout2.findViewById(R.id.line_stu_title1);
								TextView value3 = (TextView) layout2.findViewById(R.id.line_stu_value1);
								
								title3.setText("是否需要乘坐校车");
								
								value3.setText(String.valueOf(schoolRoll.getSchoolbus()));
								liner_traffic_infor.addView(layout2);
							}
						}
						
						break;	
					case R.id.liner_extend_infor_title://扩展信息
						// Extended-information section: six rows carrying eleven values, mostly
						// yes/no flags shown exactly as the record holds them.
						LinearLayout liner_extend_infor = (LinearLayout) layout.findViewById(R.id.liner_extend_infor);
						
						if (liner_extend_infor.getVisibility() == View.VISIBLE) {
							liner_extend_infor.setVisibility(View.GONE);
						}else if (liner_extend_infor.getVisibility() == View.GONE) {
							liner_extend_infor.setVisibility(View.VISIBLE);
							
							Object obj = v.getTag();
							
							if (obj == null) {//表示没有走过这个方法，因为每次点击或者说是第一次,因为控件是重用的,数据也是一样未变化
								v.setTag(true);
							
								LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title1 = (TextView) layout1.findViewById(R.id.line_stu_title1);
								TextView title2 = (TextView) layout1.findViewById(R.id.line_stu_title2);
								TextView value1 = (TextView) layout1.findViewById(R.id.line_stu_value1);
								TextView value2 = (TextView) layout1.findViewById(R.id.line_stu_value2);
								
								title1.setText("是否独生子女");
								title2.setText("是否受过学前教育");
								
								value1.setText(String.valueOf(schoolRoll.getYesnoonlychild()));
								value2.setText(String.valueOf(schoolRoll.getYesNoeducation()));
								liner_extend_infor.addView(layout1);
								
								LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title3 = (TextView) layout2.findViewById(R.id.line_stu_title1);
								TextView title4 = (TextView) layout2.findViewById(R.id.line_stu_title2);
								TextView value3 = (TextView) layout2.findViewById(R.id.line_stu_value1);
								TextView value4 = (TextView) layout2.findViewById(R.id.line_stu_value2);
								
								title3.setText("是否享受一补");
								title4.setText("是否需要申请资助");
								
								value3.setText(String.valueOf(schoolRoll.getYesnoupplement()));
								value4.setText(String.valueOf(schoolRoll.getYesNosupport()));
								liner_extend_infor.addView(layout2);
								
								LinearLayout layout3 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title5 = (TextView) layout3.findViewById(R.id.line_stu_title1);
								TextView title6 = (TextView) layout3.findViewById(R.id.line_stu_title2);
								TextView value5 = (TextView) layout3.findViewById(R.id.line_stu_value1);
								TextView value6 = (TextView) layout3.findViewById(R.id.line_stu_value2);
								
								title5.setText("是否孤儿");
								title6.setText("是否烈士或优抚子女");
								
								value5.setText(String.valueOf(schoolRoll.getYesnoorphan()));
								value6.setText(String.valueOf(schoolRoll.getYesnomartyrs()));
								liner_extend_infor.addView(layout3);
								
								LinearLayout layout4 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title7 = (TextView) layout4.findViewById(R.id.line_stu_title1);
								TextView title8 = (TextView) layout4.findViewById(R.id.line_stu_title2);
								TextView value7 = (TextView) layout4.findViewById(R.id.line_stu_value1);
								TextView value8 = (TextView) layout4.findViewById(R.id.line_stu_value2);
								
								title7.setText("是否由政府购买学位");
								title8.setText("是否进城务工人员随迁子女");
								
								value7.setText(String.valueOf(schoolRoll.getPurchasedegree()));
								value8.setText(String.valueOf(schoolRoll.getWorkerstheirchildren()));
								liner_extend_infor.addView(layout4);
								
								LinearLayout layout5 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title9 = (TextView) layout5.findViewById(R.id.line_stu_title1);
								TextView title10 = (TextView) layout5.findViewById(R.id.line_stu_title2);
								TextView value9 = (TextView) layout5.findViewById(R.id.line_stu_value1);
								TextView value10 = (TextView) layout5.findViewById(R.id.line_stu_value2);
								
								title9.setText("是否留守儿童");
								title10.setText("残疾类型");
								
								value9.setText(String.valueOf(schoolRoll.getYesnochildren()));
								value10.setText(String.valueOf(schoolRoll.getTypesdisability()));
								liner_extend_infor.addView(layout5);
								
								// Last row again uses only the first pair, leaving the second
								// title and value at the layout's defaults.
								LinearLayout layout6 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title11 = (TextView) layout6.findViewById(R.id.line_stu_title1);
								TextView value11 = (TextView) layout6.findViewById(R.id.line_stu_value1);
								
								title11.setText("随班就读");
								
								value11.setText(String.valueOf(schoolRoll.getLearningregularclass()));
								liner_extend_infor.addView(layout6);
							}
						}
						
						break;
					case R.id.liner_connect_infor_title://联系信息
						// Contact section: three full rows of addresses, phone, post code and
						// e-mail, six values in all.
						LinearLayout liner_connect_infor = (LinearLayout) layout.findViewById(R.id.liner_connect_infor);
						
						if (liner_connect_infor.getVisibility() == View.VISIBLE) {
							liner_connect_infor.setVisibility(View.GONE);
						}else if (liner_connect_infor.getVisibility() == View.GONE) {
							liner_connect_infor.setVisibility(View.VISIBLE);
							
							Object obj = v.getTag();
							
							if (obj == null) {//表示没有走过这个方法，因为每次点击或者说是第一次,因为控件是重用的,数据也是一样未变化
								v.setTag(true);
							
								LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title1 = (TextView) layout1.findViewById(R.id.line_stu_title1);
								TextView title2 = (TextView) layout1.findViewById(R.id.line_stu_title2);
								TextView value1 = (TextView) layout1.findViewById(R.id.line_stu_value1);
								TextView value2 = (TextView) layout1.findViewById(R.id.line_stu_value2);
								
								title1.setText("现住址");
								title2.setText("联系电话");
								
								value1.setText(String.valueOf(schoolRoll.getPresentaddress()));
								value2.setText(String.valueOf(schoolRoll.getPhone()));
								liner_connect_infor.addView(layout1);
								
								LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title3 = (TextView) layout2.findViewById(R.id.line_stu_title1);
								TextView title4 = (TextView) layout2.findViewById(R.id.line_stu_title2);
								TextView value3 = (TextView) layout2.findViewById(R.id.line_stu_value1);
								TextView value4 = (TextView) layout2.findViewById(R.id.line_stu_value2);
								
								title3.setText("通信地址");
								title4.setText("邮政编码");
								
								value3.setText(String.valueOf(schoolRoll.getMailingaddress()));
								value4.setText(String.valueOf(schoolRoll.getPostcode()));
								liner_connect_infor.addView(layout2);
								
								LinearLayout layout3 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title5 = (TextView) layout3.findViewById(R.id.line_stu_title1);
								TextView title6 = (TextView) layout3.findViewById(R.id.line_stu_title2);
								TextView value5 = (TextView) layout3.findViewById(R.id.line_stu_value1);
								TextView value6 = (TextView) layout3.findViewById(R.id.line_stu_value2);
								
								title5.setText("家庭地址");
								title6.setText("电子信箱");
								
								value5.setText(String.valueOf(schoolRoll.getHomeaddress()));
								value6.setText(String.valueOf(schoolRoll.getEmail()));
								liner_connect_infor.addView(layout3);
								
							}
						}
						
						break;
					case R.id.liner_parent1_title://家长一信息
						// First-parent section: six rows; besides the member1 getters it reads
						// getYesnoguardian, getFamilyregistered and getIdcardtype for the
						// guardian, registration and ID-type cells.
						LinearLayout liner_parent1 = (LinearLayout) layout.findViewById(R.id.liner_parent1);
						
						if (liner_parent1.getVisibility() == View.VISIBLE) {
							liner_parent1.setVisibility(View.GONE);
						}else if (liner_parent1.getVisibility() == View.GONE) {
							liner_parent1.setVisibility(View.VISIBLE);
							
							Object obj = v.getTag();
							
							if (obj == null) {//表示没有走过这个方法，因为每次点击或者说是第一次,因为控件是重用的,数据也是一样未变化
								v.setTag(true);
							
								LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title1 = (TextView) layout1.findViewById(R.id.line_stu_title1);
								TextView title2 = (TextView) layout1.findViewById(R.id.line_stu_title2);
								TextView value1 = (TextView) layout1.findViewById(R.id.line_stu_value1);
								TextView value2 = (TextView) layout1.findViewById(R.id.line_stu_value2);
								
								title1.setText("姓名");
								title2.setText("关系");
								
								// Labels for this section and the second-parent section are
								// identical, and only the getters differ, so edits to one
								// section's labels usually need the same edit in the other.
								value1.setText(String.valueOf(schoolRoll.getMember1name()));
								value2.setText(String.valueOf(schoolRoll.getMember1relationship()));
								liner_parent1.addView(layout1);
								
								LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title3 = (TextView) layout2.findViewById(R.id.line_stu_title1);
								TextView title4 = (TextView) layout2.findViewById(R.id.line_stu_title2);
								TextView value3 = (TextView) layout2.findViewById(R.id.line_stu_value1);
								TextView value4 = (TextView) layout2.findViewById(R.id.line_stu_value2);
								
								title3.setText("关系说明");
								title4.setText("联系电话");
								
								value3.setText(String.valueOf(schoolRoll.getMember1description()));
								value4.setText(String.valueOf(schoolRoll.getMember1phone()));
								liner_parent1.addView(layout2);
								
								LinearLayout layout3 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title5 = (TextView) layout3.findViewById(R.id.line_stu_title1);
								TextView title6 = (TextView) layout3.findViewById(R.id.line_stu_title2);
								TextView value5 = (TextView) layout3.findViewById(R.id.line_stu_value1);
								TextView value6 = (TextView) layout3.findViewById(R.id.line_stu_value2);
								
								title5.setText("民族");
								title6.setText("是否监护人");
								
								value5.setText(String.valueOf(schoolRoll.getMember1srnation()));
								value6.setText(String.valueOf(schoolRoll.getYesnoguardian()));
								liner_parent1.addView(layout3);
								
								LinearLayout layout4 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title7 = (TextView) layout4.findViewById(R.id.line_stu_title1);
								TextView title8 = (TextView) layout4.findViewById(R.id.line_stu_title2);
								TextView value7 = (TextView) layout4.findViewById(R.id.line_stu_value1);
								TextView value8 = (TextView) layout4.findViewById(R.id.line_stu_value2);
								
								title7.setText("户口所在地行政区划");
								title8.setText("现住址");
								
								value7.setText(String.valueOf(schoolRoll.getFamilyregistered()));
								value8.setText(String.valueOf(schoolRoll.getMember1address()));
								liner_parent1.addView(layout4);
								
								LinearLayout layout5 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title9 = (TextView) layout5.findViewById(R.id.line_stu_title1);
								TextView title10 = (TextView) layout5.findViewById(R.id.line_stu_title2);
								TextView value9 = (TextView) layout5.findViewById(R.id.line_stu_value1);
								TextView value10 = (TextView) layout5.findViewById(R.id.line_stu_value2);
								
								title9.setText("身份证件类型");
								title10.setText("身份证号");
								
								value9.setText(String.valueOf(schoolRoll.getIdcardtype()));
								value10.setText(String.valueOf(schoolRoll.getMember1idcardnumber()));
								liner_parent1.addView(layout5);
								
								LinearLayout layout6 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title11 = (TextView) layout6.findViewById(R.id.line_stu_title1);
								TextView title12 = (TextView) layout6.findViewById(R.id.line_stu_title2);
								TextView value11 = (TextView) layout6.findViewById(R.id.line_stu_value1);
								TextView value12 = (TextView) layout6.findViewById(R.id.line_stu_value2);
								
								title11.setText("工作单位");
								title12.setText("职务");
								
								value11.setText(String.valueOf(schoolRoll.getMember1work()));
								value12.setText(String.valueOf(schoolRoll.getMember1post()));
								liner_parent1.addView(layout6);
							}
						}
						
						break;	
					case R.id.liner_parent2_title://家长二信息
						// Second-parent section: the same six rows and labels as the first parent,
						// filled from member2 and familytwo getters.
						LinearLayout liner_parent2 = (LinearLayout) layout.findViewById(R.id.liner_parent2);
						
						if (liner_parent2.getVisibility() == View.VISIBLE) {
							liner_parent2.setVisibility(View.GONE);
						}else if (liner_parent2.getVisibility() == View.GONE) {
							liner_parent2.setVisibility(View.VISIBLE);
							
							Object obj = v.getTag();
							
							if (obj == null) {//表示没有走过这个方法，因为每次点击或者说是第一次,因为控件是重用的,数据也是一样未变化
								v.setTag(true);
							
								LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title1 = (TextView) layout1.findViewById(R.id.line_stu_title1);
								TextView title2 = (TextView) layout1.findViewById(R.id.line_stu_title2);
								TextView value1 = (TextView) layout1.findViewById(R.id.line_stu_value1);
								TextView value2 = (TextView) layout1.findViewById(R.id.line_stu_value2);
								
								title1.setText("姓名");
								title2.setText("关系");
								
								value1.setText(String.valueOf(schoolRoll.getMember2name()));
								value2.setText(String.valueOf(schoolRoll.getMember2relationship()));
								liner_parent2.addView(layout1);
								
								LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title3 = (TextView) layout2.findViewById(R.id.line_stu_title1);
								TextView title4 = (TextView) layout2.findViewById(R.id.line_stu_title2);
								TextView value3 = (TextView) layout2.findViewById(R.id.line_stu_value1);
								TextView value4 = (TextView) layout2.findViewById(R.id.line_stu_value2);
								
								title3.setText("关系说明");
								title4.setText("联系电话");
								
								value3.setText(String.valueOf(schoolRoll.getMember2explain()));
								value4.setText(String.valueOf(schoolRoll.getMember2phone()));
								liner_parent2.addView(layout2);
								
								LinearLayout layout3 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title5 = (TextView) layout3.findViewById(R.id.line_stu_title1);
								TextView title6 = (TextView) layout3.findViewById(R.id.line_stu_title2);
								TextView value5 = (TextView) layout3.findViewById(R.id.line_stu_value1);
								TextView value6 = (TextView) layout3.findViewById(R.id.line_stu_value2);
								
								title5.setText("民族");
								title6.setText("是否监护人");
								
								value5.setText(String.valueOf(schoolRoll.getMember2Nation()));
								value6.setText(String.valueOf(schoolRoll.getMember2guardian()));
								liner_parent2.addView(layout3);
								
								LinearLayout layout4 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title7 = (TextView) layout4.findViewById(R.id.line_stu_title1);
								TextView title8 = (TextView) layout4.findViewById(R.id.line_stu_title2);
								TextView value7 = (TextView) layout4.findViewById(R.id.line_stu_value1);
								TextView value8 = (TextView) layout4.findViewById(R.id.line_stu_value2);
								
								title7.setText("户口所在地行政区划");
								title8.setText("现住址");
								
								value7.setText(String.valueOf(schoolRoll.getFamilytworegistered()));
								value8.setText(String.valueOf(schoolRoll.getMember2address()));
								liner_parent2.addView(layout4);
								
								LinearLayout layout5 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title9 = (TextView) layout5.findViewById(R.id.line_stu_title1);
								TextView title10 = (TextView) layout5.findViewById(R.id.line_stu_title2);
								TextView value9 = (TextView) layout5.findViewById(R.id.line_stu_value1);
								TextView value10 = (TextView) layout5.findViewById(R.id.line_stu_value2);
								
								title9.setText("身份证件类型");
								title10.setText("身份证号");
								
								value9.setText(String.valueOf(schoolRoll.getMember2idcardtype()));
								value10.setText(String.valueOf(schoolRoll.getMember2idcardnumber()));
								liner_parent2.addView(layout5);
								
								LinearLayout layout6 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title11 = (TextView) layout6.findViewById(R.id.line_stu_title1);
								TextView title12 = (TextView) layout6.findViewById(R.id.line_stu_title2);
								TextView value11 = (TextView) layout6.findViewById(R.id.line_stu_value1);
								TextView value12 = (TextView) layout6.findViewById(R.id.line_stu_value2);
								
								title11.setText("工作单位");
								title12.setText("职务");
								
								value11.setText(String.valueOf(schoolRoll.getMember2work()));
								value12.setText(String.valueOf(schoolRoll.getMember2job()));
								liner_parent2.addView(layout6);
							}
						}
						
						break;	
					case R.id.liner_assist_basic_title://辅助基础信息
						// The local is named after the header but holds the liner_assist_basic
						// container found in the shared layout; three rows, six values.
						LinearLayout liner_assist_basic_title = (LinearLayout) layout.findViewById(R.id.liner_assist_basic);
						
						if (liner_assist_basic_title.getVisibility() == View.VISIBLE) {
							liner_assist_basic_title.setVisibility(View.GONE);
						}else if (liner_assist_basic_title.getVisibility() == View.GONE) {
							liner_assist_basic_title.setVisibility(View.VISIBLE);
							
							Object obj = v.getTag();
							
							if (obj == null) {//表示没有走过这个方法，因为每次点击或者说是第一次,因为控件是重用的,数据也是一样未变化
								v.setTag(true);
							
								LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title1 = (TextView) layout1.findViewById(R.id.line_stu_title1);
								TextView title2 = (TextView) layout1.findViewById(R.id.line_stu_title2);
								TextView value1 = (TextView) layout1.findViewById(R.id.line_stu_value1);
								TextView value2 = (TextView) layout1.findViewById(R.id.line_stu_value2);
								
								title1.setText("曾用名");
								title2.setText("血型");
								
								value1.setText(String.valueOf(schoolRoll.getNameused()));
								value2.setText(String.valueOf(schoolRoll.getBloodtype()));
								liner_assist_basic_title.addView(layout1);
								
								LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title3 = (TextView) layout2.findViewById(R.id.line_stu_title1);
								TextView title4 = (TextView) layout2.findViewById(R.id.line_stu_title2);
								TextView value3 = (TextView) layout2.findViewById(R.id.line_stu_value1);
								TextView value4 = (TextView) layout2.findViewById(R.id.line_stu_value2);
								
								title3.setText("户口所在地行政区划");
								title4.setText("身份证件有效期");
								
								value3.setText(String.valueOf(schoolRoll.getAuxiliaryRegistered()));
								value4.setText(String.valueOf(schoolRoll.getValidityidentity()));
								liner_assist_basic_title.addView(layout2);
								
								LinearLayout layout3 = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
								TextView title5 = (TextView) layout3.findViewById(R.id.line_stu_title1);
								TextView title6 = (TextView) layout3.findViewById(R.id.line_stu_title2);
								TextView value5 = (TextView) layout3.findViewById(R.id.line_stu_value1);
								TextView value6 = (TextView) layout3.findViewById(R.id.line_stu_value2);
								
								title5.setText("户口性质");
								title6.setText("特长");
								
								value5.setText(String.valueOf(schoolRoll.getAccountproperties()));
								value6.setText(String.valueOf(schoolRoll.getSpecialty()));
								liner_assist_basic_title.addView(layout3);
							}
						}
						
						break;	
					// Any other clicked id, including any view the adapter wires to this listener
					// without a case here, changes nothing.
					default:
						break;
				}
			}
		}
	};

	//返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the slide opposite to the one used when opening the edit
		// screen; the event is then still passed to the base class, whose result is returned.
		if((keyCode == KeyEvent.KEYCODE_BACK)){
    		finish();
    		overridePendingTransition(R.anim.in_from_left , R.anim.out_from_right);
    	}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Public with a single View parameter, the form an android:onClick layout attribute calls; it
	 * dims the pressed view to Config.alpha and closes with the same reverse slide as the back
	 * key.
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left , R.anim.out_from_right);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Both views are checked for null before use, so this cleanup is skipped for any view that
		// was not bound.
		if (list != null) {
			list.setAdapter(null);
		}
		if (schoolName != null) {
			schoolName.setText("");
		}
		
		// Closes the analytics session opened by MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

}
