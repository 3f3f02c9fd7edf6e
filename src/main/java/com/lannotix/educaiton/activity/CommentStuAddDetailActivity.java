/*
 * Loads the people to be evaluated for one StudentsInitiated event and lists them. The event
 * arrives from the previous screen as a Serializable under Config.bundle_content. initData runs on
 * each onResume and sends the event's elid and the user id. The reply comes back to the Handler as
 * getData. A successful, non-empty reply gets a new CommentStuAddDetailAdapter, which also
 * receives the event bean. A selectClass message instead requests a class's students for the
 * picked BjAndNj, and its reply reuses the getData code. onPause detaches the adapter, so each
 * resume loads the list again.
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
import fenviLia.Bean.TeacherAssessStudent.EvaluationDetails;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentStuAddDetailAdapter;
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

/**
 * 学生评价=》进行评价
 * 
 * */
@ContentView(R.layout.activity_comment_student_list)
public class CommentStuAddDetailActivity extends BaseActivity {

	@ViewInject(R.id.titleShow)
	private TextView title;

	@ViewInject(R.id.stu_list)
	private ListView list;
	/**
	 * This is the event passed in from the list screen. bsxq, csid and elid are read from it for
	 * requests.
	 */
	private StudentsInitiated bean;
	@ViewInject(R.id.spinner_class)
	private TextView spinner_class;
	private EditListPopWindow classPopWindow;
    @ViewInject(R.id.top_linerlayout)
    private LinearLayout top_linerlayout;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;	//全部提交
	@ViewInject(R.id.spinner_grade)
	private TextView spinner_grade;
	private CommentStuAddDetailAdapter adatper;

	private Handler handler;
	private CustomProgress mCustomProgress;
	private LayoutInflater inflater;
	
	/**
	 * classList is only read by selectClass, which guards its index with a size check.
	 */
	private List<BjAndNj> classList = new ArrayList<BjAndNj>();
	private List<TeacherInfo> listDetails = new ArrayList<TeacherInfo>();
	private List<BeTeacher> listTeachers = new ArrayList<BeTeacher>();
	
	private Toast toast;
	
	private final static int getData = 2;	//获取数据
	private final static int selectClass = 3;	//选择班级
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
	    SystemBarTintManager mTintManager = new SystemBarTintManager(this);
	    mTintManager.setStatusBarTintEnabled(true);
	    mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initData() {
		title.setText("进行评价");
		titleRight.setText("全部提交");
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				bean = (StudentsInitiated) bundle.getSerializable(Config.bundle_content);
				// If the extras are present but hold no bean, the method returns before the
				// Handler exists or any request is sent, and the screen stays empty.
				if (bean == null ) return;
			}
		}
		
		// The submit-all button and the class/grade filter bar are hidden, although their text and
		// fields are set up.
		titleRight.setVisibility(View.GONE);
		top_linerlayout.setVisibility(View.GONE);
		inflater = LayoutInflater.from(this);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getData:
					if (null != mCustomProgress) {
						mCustomProgress.dismiss();
					}
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					if (code.equals("502")) { // 成功
						// On success, listDetails is replaced with the reply. A null or empty list
						// leaves the ListView with whatever adapter it had, which after onPause is
						// none.
						listDetails = (List<TeacherInfo>) msg.obj;
						if(listDetails != null && listDetails.size() > 0){
							adatper = new CommentStuAddDetailAdapter(CommentStuAddDetailActivity.this, listDetails, clickListener,bean);
							list.setAdapter(adatper);
						}
					} else {
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					}
					break;
					
				case selectClass:	//选择班级
					int position = msg.arg1;
					// arg1 must be below classList.size(). Out-of-range picks are ignored without
					// a request.
					if(classList.size() > position){
						BjAndNj entity = classList.get(position);
						// The chosen class is kept in bjTemp before the request is sent.
						bjTemp=entity;
						if(null == mCustomProgress || !mCustomProgress.isShowing()){
							mCustomProgress = CustomProgress.show(CommentStuAddDetailActivity.this, "加载中...", false, null);
						}
						
						// Each request gets its own new cached thread pool. The reply uses the
						// getData code, so it goes through the same handling as the teacher list.
						Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,new TypeToken<List<EvaluationDetails>>(){})
								.setServiceType(1)					
								.setSerletUrlPattern(Path.app_selfindbjstudentsbyids)
								.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
								.addParam(Param.csid, bean.getCsid())
								.addParam(Param.njid, entity.getNjid())
								.addParam(Param.bjid, entity.getBjid())
								.addParam(Param.bsxq, bean.getXqname())
								.setMsgSuccess(getData));	
					}
					break;
				}
			}
		};
		
		if(null == mCustomProgress || !mCustomProgress.isShowing()){
			mCustomProgress = CustomProgress.show(CommentStuAddDetailActivity.this, "加载中...", false, null);
		}
		// This is the initial load. It needs the handler assigned above, because the reply is
		// delivered to it as getData.
		Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,new TypeToken<List<TeacherInfo>>(){})
				.setServiceType(1)					
				.setSerletUrlPattern(Path.app_studentstujudgeteacher)
				.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
				.addParam(Param.elid, bean.getElid())
				.setMsgSuccess(getData));	
	}

	/**
	 * Holds the class last picked through selectClass; nothing else on this screen reads it.
	 */
	private BjAndNj	bjTemp;
	/**
	 * Passed to every new adapter. Its body is empty, so taps routed here have no effect.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		
		@Override
		@SuppressLint("InflateParams")
		public void onClick(View v) {
		}
	};

	/**
	 * 动态添加数据 两对TextView
	 * 
	 * */
	private void addNewLiner(LinearLayout linearLayout, String title, String value, String titleSub, String valueSub) {
		LinearLayout layoutTemp = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
		TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);

		TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		TextView value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);

		show1.setText(title + "");
		value1.setText(value + "");
		show2.setText(titleSub + "");
		value2.setText(valueSub + "");

		linearLayout.addView(layoutTemp);
	}

	/**
	 * 用返回键实现关闭 Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	};

	/**
	 * 返回事件
	 */
	public void backAction(View v) {
		// 透明度，0为完全透明，1为完全不透明
		v.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (list != null) {
			list.setAdapter(null);
		}
		MobclickAgent.onPause(this);
	}

	/**
	 * 无该项资料提示
	 * 
	 * @return
	 */
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(this, "无该项资料，请完善", Toast.LENGTH_SHORT);
		}
		return toast;
	}
}
