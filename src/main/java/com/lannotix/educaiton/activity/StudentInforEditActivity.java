/*
 * Lets a user edit a student's SchoolRoll record in a list and submit it. The record arrives
 * serialized in the launching intent, and each resume rebuilds the views, a Handler and the list
 * adapter, which share that one SchoolRoll and that Handler. Messages whose what is a field code
 * from 99 to 160 carry a String in obj, which the Handler writes into the matching SchoolRoll
 * setter on the main thread. The title's right action asks for confirmation, then runs a
 * UrlConnectionHandle on a thread pool with the record and the user id. The Handler's submit case
 * closes the progress indicator and toasts the returned msg.
 */
package com.lannotix.educaiton.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.SchoolRoll.SchoolRoll;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListStudentInforEditAdatper;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 学生资料修改
 */
public class StudentInforEditActivity extends BaseActivity {
	// 提交结果
	private static final int submit = 1;

	// 各项资料修改的消息
	public static final int change_nationality = 99;
	/**
	 * Together with change_nationality above, these codes run without gaps from 99 to 160, one per
	 * editable field, and stay clear of submit (1) so the switch can tell a field edit from a
	 * submit result; a new field needs a unique code here, a case in the switch and a
	 * removeMessages call in onDestroy.
	 */
	public static final int change_sex = 100;
	public static final int change_name = 101;
	public static final int change_birthDay = 102;
	public static final int change_birthAddr = 103;
	public static final int change_native_place = 104;
	public static final int change_nation = 105;
	public static final int change_identity_type = 106;
	public static final int change_identity = 107;
	public static final int change_hongmacaochinese = 108;
	public static final int change_politics_status = 109;
	public static final int change_health_status = 110;
	public static final int change_used_name = 111;
	public static final int change_blood_type = 112;
	public static final int change_resident_city = 113;
	public static final int change_idcard_active_time = 114;
	public static final int change_resident_city_type = 115;
	public static final int change_skill = 116;
	public static final int change_now_addr = 117;
	public static final int change_phone = 118;
	public static final int change_connect_addr = 119;
	public static final int change_postcode = 120;
	public static final int change_family_addr = 121;
	public static final int change_mail_addr = 122;
	public static final int change_only_child = 123;
	public static final int change_preschool_education = 124;
	public static final int change_help_get_state = 125;
	public static final int change_subsidize_state = 126;
	public static final int change_orphan_state = 127;
	public static final int change_martyr_child_state = 128;
	public static final int change_goverment_get_degree_state = 129;
	public static final int change_work_in_town_child_state = 130;
	public static final int change_leftover_children = 131;
	public static final int change_disability_type = 132;
	public static final int change_study_type = 133;
	public static final int change_school_distance = 134;
	public static final int change_go_to_school_type = 135;
	public static final int change_need_school_bus = 136;
	public static final int change_first_guardian_name = 137;
	public static final int change_first_relationship = 138;
	public static final int change_first_relationship_explain = 139;
	public static final int change_first_phone = 140;
	public static final int change_first_native_place = 141;
	public static final int change_first_guardian_type = 142;
	public static final int change_first_resident_city = 143;
	public static final int change_first_addr = 144;
	public static final int change_first_id_card_type = 145;
	public static final int change_first_identity = 146;
	public static final int change_first_work_space = 147;
	public static final int change_first_duty = 148;
	public static final int change_second_guardian_name = 149;
	public static final int change_second_relationship = 150;
	public static final int change_second_relationship_explain = 151;
	public static final int change_second_phone = 152;
	public static final int change_second_native_place = 153;
	public static final int change_second_guardian_type = 154;
	public static final int change_second_resident_city = 155;
	public static final int change_second_addr = 156;
	public static final int change_second_id_card_type = 157;
	public static final int change_second_identity = 158;
	public static final int change_second_work_space = 159;
	public static final int change_second_duty = 160;

	/**
	 * Hosts the edit rows supplied by the adapter set in initData.
	 */
	private ListView list;

	/**
	 * Submit progress indicator, created lazily in the confirm click and dismissed when the submit
	 * message arrives.
	 */
	private CustomProgress mCustomProgress;
	/**
	 * Created in initData and shared with the adapter and the submit request; set to null in
	 * onDestroy after pending field messages are removed.
	 */
	private Handler handler;

	private ListStudentInforEditAdatper adatper;
	
	/**
	 * Confirmation dialog, built anew on every rightAction and kept in a field so both button
	 * listeners can dismiss it.
	 */
	private AlertDialog alertDialog;
	private TextView title;
	private TextView titleRight;
	
	
	/**
	 * The one record that the adapter shows, the handler mutates and the submit request carries.
	 */
	private SchoolRoll schoolRoll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; views and data are bound in onResume, so they are rebound
		// each time the screen returns to the foreground.
		setContentView(R.layout.activity_student_infor);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// initView must run before initData, because initData writes to title, titleRight and
		// list.
		initView();
		initData();
		// Paired with MobclickAgent.onPause in onPause for analytics session tracking.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void initView() {
		// List, title text and right-hand title action are looked up from activity_student_infor.
		list = (ListView) findViewById(R.id.stu_list);
		title = (TextView) findViewById(R.id.titleShow);
		titleRight = (TextView) findViewById(R.id.titleRight);
	}

	@Override
	protected void initData() {
		title.setText("修改资料");
		titleRight.setText("保存提交");
		// The record comes from the intent extras under Config.bundle_content and must be a
		// SchoolRoll, or the cast throws.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle data = intent.getExtras();
			if (data != null) {
				schoolRoll = (SchoolRoll) data
						.getSerializable(Config.bundle_content);
				// Returns before the handler and adapter are created, so a bundle without a record
				// leaves the list unbound and handler null. If the intent has no extras at all,
				// this check is not reached and the adapter is built with a null record.
				if(schoolRoll==null){
					return;
				}
			}
		}
		
		// Created on the main thread during onResume, so field edits and the submit result are
		// both handled on the UI thread; each resume replaces the previous handler.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Shared by every field case below to hold the incoming String.
				String value;
				switch (msg.what) {
//////////////第一个是提交数据//////////////////////////
				case submit:
					// Null if the confirm button never created an indicator.
					if (mCustomProgress != null)
						mCustomProgress.dismiss();
					// The result is read from the message's data Bundle under the keys code and
					// msg, both as Strings; code must be non-null because equals is called on it.
					Bundle b = msg.getData();
					String code = (String) b.get("code");
					String msgss = (String) b.get("msg");
					// Both branches show the returned msg as a short toast through the application
					// context, which outlives this activity.
					if (code.equals("502")) {
						Toast.makeText(MyApplication.getInstance(), msgss, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyApplication.getInstance(), msgss, Toast.LENGTH_SHORT).show();
					}
					break;
/////////////////	接着是各种大量的改变资料//////////////////////
				case change_nationality:
					 // Every field case casts obj to String and passes it to one setter; a
					 // non-String obj throws ClassCastException and a null obj stores null. For
					 // example, what 118 with a String in obj calls setPhone with that String.
					 value = (String) msg.obj;
					 // Code names and setter names do not match word for word: change_nationality
					 // sets srnation while change_nation sets nationality, so map a field by this
					 // switch, not by its name.
					 schoolRoll.setSrnation(value);
					break;
				case change_sex:
					 value = (String) msg.obj;
					 schoolRoll.setGender(value);
					break;
				case change_name:
					 value = (String) msg.obj;
					 schoolRoll.setStudentName(value);
					break;
				case change_birthDay:
					 value = (String) msg.obj;
					 schoolRoll.setDatebirth(value);
					break;
				case change_birthAddr:
					 value = (String) msg.obj;
					 schoolRoll.setBirthaddressId(value);
					break;
				case change_native_place:
					 value = (String) msg.obj;
					 schoolRoll.setPlaceorigin(value);
					break;
				case change_nation:
					 value = (String) msg.obj;
					 schoolRoll.setNationality(value);
					break;
				case change_identity_type:
					 value = (String) msg.obj;
					 schoolRoll.setIdentitytype(value);
					break;
				case change_identity:
					 value = (String) msg.obj;
					 schoolRoll.setIdcard(value);
					break;
				case change_hongmacaochinese:
					 value = (String) msg.obj;
					 schoolRoll.setHongmacaochinese(value);
					break;
				case change_politics_status:
					 value = (String) msg.obj;
					 schoolRoll.setPoliticallandscape(value);
					break;
				case change_health_status:
					 value = (String) msg.obj;
					 schoolRoll.setHealth(value);
					break;
				case change_used_name:
					 value = (String) msg.obj;
					 schoolRoll.setNameused(value);
					break;
				case change_blood_type:
					 value = (String) msg.obj;
					 schoolRoll.setBloodtype(value);
					break;
				case change_resident_city:
					 value = (String) msg.obj;
					 // change_resident_city writes setAuxiliaryRegisteredId, which is separate
					 // from the two family members' resident-city setters below.
					 schoolRoll.setAuxiliaryRegisteredId(value);
					break;
				case change_idcard_active_time:
					 value = (String) msg.obj;
					 schoolRoll.setValidityidentity(value);
					break;
				case change_resident_city_type:
					 value = (String) msg.obj;
					 schoolRoll.setAccountproperties(value);
					break;
				case change_skill:
					 value = (String) msg.obj;
					 schoolRoll.setSpecialty(value);
					break;
				case change_now_addr:
					 value = (String) msg.obj;
					 schoolRoll.setPresentaddress(value);
					break;
				case change_phone:
					 value = (String) msg.obj;
					 schoolRoll.setPhone(value);
					break;
				case change_connect_addr:
					 value = (String) msg.obj;
					 schoolRoll.setMailingaddress(value);
					break;
				case change_postcode:
					 value = (String) msg.obj;
					 schoolRoll.setPostcode(value);
					break;
				case change_family_addr:
					 value = (String) msg.obj;
					 schoolRoll.setHomeaddress(value);
					break;
				case change_mail_addr:
					 value = (String) msg.obj;
					 schoolRoll.setEmail(value);;
					break;
				case change_only_child:
					 value = (String) msg.obj;
					 schoolRoll.setYesnoonlychild(value);
					break;
				case change_preschool_education:
					 value = (String) msg.obj;
					 schoolRoll.setYesNoeducation(value);
					break;
				case change_help_get_state:
					 value = (String) msg.obj;
					 schoolRoll.setYesnoupplement(value);
					break;
				case change_subsidize_state:
					 value = (String) msg.obj;
					 schoolRoll.setYesNosupport(value);
					break;
				case change_orphan_state:
					 value = (String) msg.obj;
					 schoolRoll.setYesnoorphan(value);
					break;
				case change_martyr_child_state:
					 value = (String) msg.obj;
					 schoolRoll.setYesnomartyrs(value);
					break;
				case change_goverment_get_degree_state:
					 value = (String) msg.obj;
					 schoolRoll.setPurchasedegree(value);
					break;
				case change_work_in_town_child_state:
					 value = (String) msg.obj;
					 schoolRoll.setWorkerstheirchildren(value);
					break;
				case change_leftover_children:
					 value = (String) msg.obj;
					 schoolRoll.setYesnochildren(value);
					break;
				case change_disability_type:
					 value = (String) msg.obj;
					 schoolRoll.setTypesdisability(value);
					break;
				case change_study_type:
					 value = (String) msg.obj;
					 schoolRoll.setLearningregularclass(value);
					break;
				case change_school_distance:
					 value = (String) msg.obj;
					 schoolRoll.setUpperlower(value);
					break;
				case change_go_to_school_type:
					 value = (String) msg.obj;
					 schoolRoll.setUppermethods(value);
					break;
				case change_need_school_bus:
					 value = (String) msg.obj;
					 schoolRoll.setSchoolbus(value);
					break;
				// Codes 137 to 148 write the first family member, mostly through member1 setters,
				// but guardian type, resident city and id-card type go to setYesnoguardian,
				// setFamilyregisteredId and setIdcardtype.
				case change_first_guardian_name:
					 value = (String) msg.obj;
					 schoolRoll.setMember1name(value);
					break;
				case change_first_relationship:
					 value = (String) msg.obj;
					 schoolRoll.setMember1relationship(value);
					break;
				case change_first_relationship_explain:
					 value = (String) msg.obj;
					 schoolRoll.setMember1description(value);
					break;
				case change_first_phone:
					 value = (String) msg.obj;
					 schoolRoll.setMember1phone(value);
					break;
				case change_first_native_place:
					 value = (String) msg.obj;
					 schoolRoll.setMember1srnation(value);
					break;
				case change_first_guardian_type:
					 value = (String) msg.obj;
					 schoolRoll.setYesnoguardian(value);
					break;
				case change_first_resident_city:
					 value = (String) msg.obj;
					 schoolRoll.setFamilyregisteredId(value);
					break;
				case change_first_addr:
					 value = (String) msg.obj;
					 schoolRoll.setMember1address(value);
					break;
				case change_first_id_card_type:
					 value = (String) msg.obj;
					 schoolRoll.setIdcardtype(value);
					break;
				case change_first_identity:
					 value = (String) msg.obj;
					 schoolRoll.setMember1idcardnumber(value);
					break;
				case change_first_work_space:
					 value = (String) msg.obj;
					 schoolRoll.setMember1work(value);
					break;
				case change_first_duty:
					 value = (String) msg.obj;
					 schoolRoll.setMember1post(value);
					break;
				// Codes 149 to 160 mirror the first member for member2, with resident city going
				// to setFamilytworegisteredId and duty to setMember2job.
				case change_second_guardian_name:
					 value = (String) msg.obj;
					 schoolRoll.setMember2name(value);
					break;
				case change_second_relationship:
					 value = (String) msg.obj;
					 schoolRoll.setMember2relationship(value);
					break;
				case change_second_relationship_explain:
					 value = (String) msg.obj;
					 schoolRoll.setMember2explain(value);
					break;
				case change_second_phone:
					 value = (String) msg.obj;
					 schoolRoll.setMember2phone(value);
					break;
				case change_second_native_place:
					 value = (String) msg.obj;
					 schoolRoll.setMember2Nation(value);
					break;
				case change_second_guardian_type:
					 value = (String) msg.obj;
					 schoolRoll.setMember2guardian(value);
					break;
				case change_second_resident_city:
					 value = (String) msg.obj;
					 schoolRoll.setFamilytworegisteredId(value);
					break;
				case change_second_addr:
					value = (String) msg.obj;
					schoolRoll.setMember2address(value);
					break;
				case change_second_id_card_type:
					 value = (String) msg.obj;
					 schoolRoll.setMember2idcardtype(value);
					break;
				case change_second_identity:
					 value = (String) msg.obj;
					 schoolRoll.setMember2idcardnumber(value);
					break;
				case change_second_work_space:
					 value = (String) msg.obj;
					 schoolRoll.setMember2work(value);
					break;
				case change_second_duty:
					 value = (String) msg.obj;
					 schoolRoll.setMember2job(value);
					break;
				}
			}
		};
		// The adapter gets the same record and handler, so messages posted with these codes land
		// in the switch above and change the object that submit later sends.
		adatper = new ListStudentInforEditAdatper(this,schoolRoll,handler);
		list.setAdapter(adatper);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the left-slide transition; the event still goes on to super below.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void backAction(View v) {
		// Dims the tapped view to Config.alpha as feedback before closing the screen.
		v.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left,
				R.anim.out_from_right);
	}
	@Override
	public void rightAction(View v) {
		// A fresh dialog is built on every tap of the right title action.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		// Neither back nor an outside tap closes the dialog; only its two buttons do.
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		Window window = alertDialog.getWindow();
		// The custom layout is set after show(), because the dialog installs its default content
		// when first shown, which would replace a layout set earlier.
		window.setContentView(R.layout.dialog_select);
		Button tv_title = (Button) window.findViewById(R.id.negativeButton);
		Button queding = (Button) window.findViewById(R.id.queding);
		TextView contenttxt=(TextView) window.findViewById(R.id.contenttxt);
		contenttxt.setGravity(Gravity.CENTER);
		contenttxt.setText("确定修改？");
		contenttxt.setTextColor(getResources().getColor(R.color.blue));
		// The negative button only closes the dialog; nothing is submitted.
		tv_title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		
		queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reuses an indicator that is already showing, so repeated confirmations do not
				// stack several.
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(
							StudentInforEditActivity.this,
							"提交中...", false, null);
				}
				// A new cached pool is made per confirmation and runs one UrlConnectionHandle
				// task, keeping the network call off the UI thread.
				ExecutorService exec = Executors.newCachedThreadPool();
				// The request gets the application context, this handler for its reply, the
				// schoolRoll and String.class, and is configured with service type 1 and the Path
				// edit constant.
				UrlConnectionHandle urlHandleBusiness = new UrlConnectionHandle(
						MyApplication.getInstance(), handler,schoolRoll, String.class)
						.setServiceType(1)
						.setSerletUrlPattern(Path.submitSchoolRollManageEdit_fenviLiaSchoolRollManage);
				// Adds the current user's id under Param.usid and registers submit (1) as the
				// success code, matching the handler's submit case.
				exec.execute(urlHandleBusiness
						.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
						.setMsgSuccess(submit));
				// The dialog closes as soon as the task is queued, while the progress indicator
				// stays up until the submit message arrives.
				alertDialog.dismiss();
			}
		});

	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics session started in onResume.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// handler is still null if initData returned early for a missing record.
		if (handler != null) {
		// Drops queued field-change messages for codes 99 to 160 so none reach the switch after
		// destruction; submit messages are not removed here.
		handler.removeMessages(change_nationality);
		handler.removeMessages(change_sex);
		handler.removeMessages(change_name);
		handler.removeMessages(change_birthDay);
		handler.removeMessages(change_birthAddr);
		handler.removeMessages(change_native_place);
		handler.removeMessages(change_nation);
		handler.removeMessages(change_identity_type);
		handler.removeMessages(change_identity);
		handler.removeMessages(change_hongmacaochinese);
		handler.removeMessages(change_politics_status);
		handler.removeMessages(change_health_status);
		handler.removeMessages(change_used_name);
		handler.removeMessages(change_blood_type);
		handler.removeMessages(change_resident_city);  
		handler.removeMessages(change_idcard_active_time);
		handler.removeMessages(change_resident_city_type);
		handler.removeMessages(change_skill);
		handler.removeMessages(change_now_addr);
		handler.removeMessages(change_phone);
		handler.removeMessages(change_connect_addr); 
		handler.removeMessages(change_postcode);  
		handler.removeMessages(change_family_addr); 
		handler.removeMessages(change_mail_addr); 
		handler.removeMessages(change_only_child); 
		handler.removeMessages(change_preschool_education);
		handler.removeMessages(change_help_get_state);
		handler.removeMessages(change_subsidize_state); 
		handler.removeMessages(change_orphan_state);
		handler.removeMessages(change_martyr_child_state); 
		handler.removeMessages(change_goverment_get_degree_state);
		handler.removeMessages(change_work_in_town_child_state);
		handler.removeMessages(change_leftover_children);
		handler.removeMessages(change_disability_type);
		handler.removeMessages(change_study_type);
		handler.removeMessages(change_school_distance);
		handler.removeMessages(change_go_to_school_type);
		handler.removeMessages(change_need_school_bus);
		handler.removeMessages(change_first_guardian_name);
		handler.removeMessages(change_first_relationship);
		handler.removeMessages(change_first_relationship_explain); 
		handler.removeMessages(change_first_phone);  
		handler.removeMessages(change_first_native_place);  
		handler.removeMessages(change_first_guardian_type);
		handler.removeMessages(change_first_resident_city);
		handler.removeMessages(change_first_addr); 
		handler.removeMessages(change_first_id_card_type);
		handler.removeMessages(change_first_identity);
		handler.removeMessages(change_first_work_space);  
		handler.removeMessages(change_first_duty);  
		handler.removeMessages(change_second_guardian_name); 
		handler.removeMessages(change_second_relationship);   
		handler.removeMessages(change_second_relationship_explain); 	 
		handler.removeMessages(change_second_phone);
		handler.removeMessages(change_second_native_place); 
		handler.removeMessages(change_second_guardian_type);
		handler.removeMessages(change_second_resident_city);
		handler.removeMessages(change_second_addr);
		handler.removeMessages(change_second_id_card_type);
		handler.removeMessages(change_second_identity); 
		handler.removeMessages(change_second_work_space);  
		handler.removeMessages(change_second_duty);  
			// Clearing the field lets the handler and its reference to this activity be released.
			handler = null;
		}

	}
	
}
