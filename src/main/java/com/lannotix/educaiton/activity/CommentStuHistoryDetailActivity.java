/*
 * Shows a list of teacher evaluation history for a record passed in through the launching Intent's
 * extras. On every resume, initData reads that StudentsInitiated record, builds a Handler, shows a
 * progress dialog and runs a UrlConnectionHandle request on a new cached thread pool, with getData
 * as its success code. The handler's getData case dismisses the progress and, on code "502", binds
 * the returned TeacherInfo list to a new adapter; any other code shows the server message. A
 * selectClass message re-runs the query filtered by one class from classList, and onPause detaches
 * the adapter until the next resume refetches.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import fenviLia.Bean.StudentAssessTeacher.StudentsInitiated;
import fenviLia.Bean.StudentAssessTeacher.TeacherInfo;
import fenviLia.Bean.TeacherAssessStudent.BeTeacher;
import fenviLia.Bean.TeacherAssessStudent.BjAndNj;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentStuHistoryDetailAdapter;
import com.lannotix.education.popupwindow.EditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_comment_student_list)
public class CommentStuHistoryDetailActivity extends BaseActivity implements OnClickListener{
	private List<BjAndNj>classList=new ArrayList<BjAndNj>();
	private List<TeacherInfo> listDetails=new ArrayList<TeacherInfo>();
	private List<BeTeacher> listTeachers=new ArrayList<BeTeacher>();
	
	/**
	 * Message codes the handler switches on: getData marks a finished request, selectClass carries
	 * a classList index in arg1.
	 */
	private static final int getData=2;
	private static final int selectClass=3;
	private CustomProgress mCustomProgress;
	private Handler handler;
	private CommentStuHistoryDetailAdapter adatper;
	private StudentsInitiated bean;
	private EditListPopWindow classPopWindow;
	private LayoutInflater inflater;
	@ViewInject(value = R.id.stu_list)
	private ListView list; 
	@ViewInject(value = R.id.titleShow)
	private TextView title;
	@ViewInject(value = R.id.titleRight)
	private TextView titleRight;
	private BjAndNj bjTemp;
	@ViewInject(value = R.id.top_linerlayout)
	private LinearLayout top_linerlayout;
	private Toast toast;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// initData runs on each resume, not once, so coming back to this screen rebuilds the
		// handler and reloads the list.
		initData();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void initData() {
		title.setText("历史评价");
		titleRight.setText("全部提交");
		Intent intent=getIntent();
		if(intent!=null){
			Bundle bundle=intent.getExtras();
			if(bundle!=null){
				// If the extras lack the record, bean stays null and the method returns before any
				// handler or request exists.
				bean=(StudentsInitiated) bundle.getSerializable(Config.bundle_content);
				if(bean==null)return;
			}
		}
		if(bean==null)return;
		titleRight.setVisibility(View.GONE);
		top_linerlayout.setVisibility(View.GONE);
		inflater=LayoutInflater.from(this);
		
		// Created on the main thread here, so handleMessage runs on the UI thread and may touch
		// the list and dialogs.
		handler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getData:
					if(mCustomProgress!=null)mCustomProgress.dismiss();
					Bundle bundle=msg.getData();
					String code=(String) bundle.get("code");
					String message=(String) bundle.get("msg");
					// Only "502" is treated as success; a null or empty list then leaves the list
					// unchanged.
					if(code.equals("502")){
						listDetails=(List<TeacherInfo>) msg.obj;
						if(listDetails!=null&&listDetails.size()>0){
							adatper=new CommentStuHistoryDetailAdapter(CommentStuHistoryDetailActivity.this, listDetails, clickListener,bean);
							list.setAdapter(adatper);
						}
					}else {
						// A duration of 0 is Toast.LENGTH_SHORT.
						Toast.makeText(MyApplication.getInstance(), message, 0).show();
					}
					break;
				case selectClass:
					int position=msg.arg1;
					// The size check skips indexes past the end of classList, e.g. arg1 3 with two
					// classes does nothing.
					if(classList.size()>position){
						BjAndNj entity=classList.get(position);
						bjTemp=entity;
						// A dialog is only created when none is showing, so overlapping requests
						// do not stack dialogs.
						if(mCustomProgress==null||!mCustomProgress.isShowing()){
							mCustomProgress=CustomProgress.show(CommentStuHistoryDetailActivity.this, "加载中...", false, null);
						}
						// Unlike the first load, this query filters by course, school year and
						// term from bean plus the chosen grade and class ids, with no elid, and
						// reports through the same handler.
						Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,new TypeToken<List<TeacherInfo>>(){})
						.setServiceType(1).setSerletUrlPattern(Path.app_findlookjudgeteacherByelid)
						.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
						.addParam(Param.csid,  bean.getCsid())
						.addParam(Param.sccyear,  bean.getSccyear())
						.addParam(Param.njid,  entity.getNjid())
						.addParam(Param.bjid,  entity.getBjid())
						.addParam(Param.bsxq,  bean.getXqname())
						.setMsgSuccess(getData));
					}
					break;
				}
			}
		};
		
		
		if(mCustomProgress==null||!mCustomProgress.isShowing()){
			mCustomProgress=CustomProgress.show(this, "加载中...", false, null);
		}
		Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,new TypeToken<List<TeacherInfo>>(){})
		.setServiceType(1).setSerletUrlPattern(Path.app_findlookjudgeteacherByelid)
		.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
		.addParam(Param.elid, bean.getElid())
		.setMsgSuccess(getData));
	}
	/**
	 * Inflates one row holding two title/value pairs and appends it; the +"" makes a null argument
	 * display as the text "null".
	 */
	private void addNewLiner(LinearLayout linearLayout,String title,String value,String titleSub,String valueSub){
		LinearLayout layoutTemp=(LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
		TextView show1=(TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show2=(TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		TextView value1=(TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		TextView value2=(TextView) layoutTemp.findViewById(R.id.line_stu_value2);
			show1.setText(title+"");
			value1.setText(value+"");
				
			show2.setText(titleSub+"");
			value2.setText(valueSub+"");
		linearLayout.addView(layoutTemp);
	}
	/**
	 * Handed to each new adapter as its click callback.
	 */
	private OnClickListener clickListener=new OnClickListener() {
			
		@SuppressLint("InflateParams")
		@Override
		public void onClick(View v) {
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with a slide-out animation, then still passes the key to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event); 
	}
	
	public void backAction(View view) {
		// Dims the tapped view as feedback before closing with the same animation as the back key.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Detaching the adapter means the list is only filled again when the resume request
		// returns.
		if(list!=null)list.setAdapter(null);
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Creates the toast lazily once and returns the same instance on later calls.
	 */
	public Toast getToast(){
		if(toast==null)
			toast=Toast.makeText(this, "无该项资料，请完善", 0);
		return toast;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleRight:
			
			break;
		}
	}

}
