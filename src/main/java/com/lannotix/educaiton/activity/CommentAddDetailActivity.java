/*
 * Lets a teacher pick a class, then loads that class's students and their evaluation details into
 * a list. Each time the screen resumes, initData reads the course bean from the Intent, builds a
 * main-thread Handler and starts a background request for the class list. The reply comes back to
 * the Handler as getPrepareData, which fills classList and builds a popup whose entries follow the
 * same order. Picking a popup entry posts selectClass with its index, which clears the list and
 * requests that class's details. Those arrive as getData and are shown through
 * CommentAddDetailAdapter, and onPause detaches the adapter again.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.TeacherAssessStudent.BeTeacher;
import fenviLia.Bean.TeacherAssessStudent.BjAndNj;
import fenviLia.Bean.TeacherAssessStudent.EvaluationDetails;
import fenviLia.Bean.TeacherAssessStudent.TeacherAssessStudentBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentAddDetailAdapter;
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
 * 评价详情
 *
 */
@ContentView(R.layout.activity_comment_student_list)
public class CommentAddDetailActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Message what codes shared by the background requests (via setMsgSuccess) and the class
	 * popup, all dispatched in the Handler built in initData.
	 */
	private static final int getPrepareData = 1;//获取数据库前期数据
	private static final int getData = 2;//获取数据库数据
	private static final int selectClass = 3;//班级所被选中之后
	
	@ViewInject(R.id.stu_list)
	private ListView list;
	//标题
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	@ViewInject(R.id.spinner_grade)
	private TextView spinner_grade;
	@ViewInject(R.id.spinner_class)
	private TextView spinner_class;
	
	/**
	 * Read from the Intent extras under Config.bundle_content; its csid, sccyear, teid and xqname
	 * feed every request made here.
	 */
	private TeacherAssessStudentBean bean;//存储传值过来的相关信息
	
	/**
	 * Set when a class is picked and handed to each new adapter, so the adapter knows which class
	 * its students belong to.
	 */
	private BjAndNj bjTemp;//当前选择的班级信息
	
	/**
	 * Popup entries are built in this list's order, so the index sent back with selectClass can be
	 * used directly against it.
	 */
	private List<BjAndNj> classList = new ArrayList<BjAndNj>();//所有的班级信息
	
	private LayoutInflater inflater;
	
	private List<EvaluationDetails> listDetails = new ArrayList<EvaluationDetails>();//当前班级学生评价详情
	
	private CommentAddDetailAdapter adatper;
	private List<BeTeacher> listTeachers = new ArrayList<BeTeacher>();
	
	//加载数据专用
	private Handler handler;
	
	//加载中对话框
	private CustomProgress mCustomProgress;
	
	//popupWindow
	private EditListPopWindow gradePopWindow,classPopWindow;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        //启用状态栏着色
        mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}
	
	/**
	 * initData runs on every resume, so coming back to this screen rebuilds the Handler and
	 * fetches the class list again, matching onPause clearing the adapter.
	 */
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
		spinner_grade.setVisibility(View.GONE);
		spinner_class.setText("年级班级");
		//取出上一页面传值
		Intent intent = getIntent();
		if(intent != null){
			Bundle bundle = intent.getExtras();
			// When the bundle holds no bean, the method returns before the click listener, Handler
			// or request are set up, so nothing loads.
			if(bundle != null){
				bean = (TeacherAssessStudentBean) bundle.getSerializable(Config.bundle_content);
				if(bean == null){
					return ;
				}
			}
		}
		
		spinner_class.setOnClickListener(this);
		
		titleRight.setVisibility(View.GONE);
		
		inflater = LayoutInflater.from(this);
		
		// A Handler built without a Looper binds to the current thread's Looper; initData runs
		// from onResume on the main thread, so handleMessage may touch views.
		handler = new Handler(){
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// The progress dialog is dismissed before the result code is checked, so it closes
				// on failure too.
				case getPrepareData:
					if(mCustomProgress != null){
						mCustomProgress.dismiss();
					}
					//返回码和信息
					Bundle data1 = msg.getData();
					String code1 = (String)data1.get("code");
					String msg1 = (String)data1.get("msg");
					// Only the code "502" counts as success here; any other code shows the
					// returned message in a toast.
					if(code1.equals("502")){
						// A null payload becomes an empty list, so the size check below skips
						// building the popup.
						classList = msg.obj != null ? (List<BjAndNj>) msg.obj : new ArrayList<BjAndNj>();
						if(classList != null && classList.size() != 0){
							ArrayList<String> classListTemp = new ArrayList<String>();
							for (BjAndNj entity : classList) {
								// Each popup label is Njname followed by Bjname, and its index
								// matches classList; for example, label 0 belongs to
								// classList.get(0).
								classListTemp.add(entity.getNjname()+entity.getBjname());
							}
							spinner_grade.setText(classList.get(0).getNjname()+"");
							
							// The popup posts selectClass to this same Handler, with the chosen
							// index in arg1.
							classPopWindow = new EditListPopWindow(CommentAddDetailActivity.this, spinner_class, classListTemp, handler, selectClass);
						}
					}else{
						Toast.makeText(MyApplication.getInstance(), msg1, Toast.LENGTH_SHORT).show();
					}
					break;
				case getData:
					if(mCustomProgress != null){
						mCustomProgress.dismiss();
					}
					Bundle data2 = msg.getData();
					String code2 = (String)data2.get("code");
					String msg2 = (String)data2.get("msg");
					if(code2.equals("502")){
						listDetails = (List<EvaluationDetails>) msg.obj;
						// The adapter is only replaced when rows came back; an empty reply leaves
						// the list that selectClass already cleared.
						if(listDetails != null && listDetails.size() > 0){
							adatper = new CommentAddDetailAdapter(CommentAddDetailActivity.this, listDetails,clickListener,bean,bjTemp);
							list.setAdapter(adatper);
						}
					}else{
						Toast.makeText(MyApplication.getInstance(), msg2, Toast.LENGTH_SHORT).show();
					}
					break;
				case selectClass:
					int position = msg.arg1;
					// An index outside classList is ignored, so a stale popup cannot cause an
					// out-of-range get.
					if(classList.size() > position){
						// Old rows are cleared before the new request so the previous class's
						// students are not shown while loading.
						if(adatper != null){
							adatper.getList().clear();
							adatper.notifyDataSetChanged();
						}
						BjAndNj entity = classList.get(position);
						// bjTemp is set before the request so the getData branch gives the adapter
						// the class that was asked for.
						bjTemp = entity;
						//加载中
						if(mCustomProgress == null || !mCustomProgress.isShowing()){
							mCustomProgress = CustomProgress.show(CommentAddDetailActivity.this, "加载中...", false, null);
						}
						// Runs the detail request on a newly made cached thread pool; the
						// TypeToken tells UrlConnectionHandle to parse a List of
						// EvaluationDetails, posted back as getData.
						Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<EvaluationDetails>>() {
						}).setServiceType(1)
							.setSerletUrlPattern(Path.app_selfindbjstudentsbyids)
							.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
							.addParam(Param.csid, bean.getCsid())
							.addParam(Param.sccyear, bean.getSccyear())
							.addParam(Param.njid, entity.getNjid())
							.addParam(Param.bjid, entity.getBjid())
							.addParam(Param.teid, bean.getTeid())
							.addParam(Param.bsxq, bean.getXqname())
							.setMsgSuccess(getData));
					}
					break;
				}
			};
		};
		
		//加载中
		if(mCustomProgress == null || !mCustomProgress.isShowing()){
			mCustomProgress = CustomProgress.show(this, "加载中...", false, null);
		}
		// Initial class-list request; the same bean year and term go in under the btyear and bxq
		// keys, and the reply arrives as getPrepareData.
		Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<BjAndNj>>() {
		}).setServiceType(1)
			.setSerletUrlPattern(Path.app_selfindbjstudentsbyids_one)
			.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
			.addParam(Param.csid, bean.getCsid())
			.addParam(Param.btyear, bean.getSccyear())
			.addParam(Param.bxq, bean.getXqname())
			.setMsgSuccess(getPrepareData));
	}
	
	/**
	 * 添加新评价项目
	 * @param linearLayout
	 * @param str1
	 * @param str2
	 * @param str3
	 * @param str4
	 */
	private void addNewLiner(LinearLayout linearLayout,String str1,String str2,String str3,String str4) {
		LinearLayout layoutTemp = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
		TextView title1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView title2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		TextView value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		
		title1.setText(str1 + "");
		value1.setText(str2 + "");
		title2.setText(str3 + "");
		value2.setText(str4 +"");
		
		linearLayout.addView(layoutTemp);
	}
	
	//返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide-out animation, and the event is still passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {   
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right); 
	    }
		return super.onKeyDown(keyCode, event);
	}
	
	public void backAction(View view) {
		// The tapped view is dimmed to Config.alpha before the screen closes.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right); 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The adapter is detached on pause; onResume loads the data again.
		if(list != null){
			list.setAdapter(null);
		}
		MobclickAgent.onPause(this);
	}
	
	//单例Toast
	private Toast toast;
	/**
	 * One Toast is created lazily and reused, so repeated calls show the same toast instead of
	 * queuing new ones.
	 */
	public Toast getToast() {
		if(toast == null){
			toast = Toast.makeText(this, "无该项资料，请完善", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_class:
			// With the popup built and classes loaded, it drops down below top_linerlayout;
			// otherwise the class list is requested again, and a further tap is needed once the
			// reply builds the popup.
			if(classPopWindow != null && classList.size() != 0){
				classPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			}else{
				//加载中
				if(mCustomProgress == null || !mCustomProgress.isShowing()){
					mCustomProgress = CustomProgress.show(this, "加载中...", false, null);
				}
				Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<BjAndNj>>() {
				}).setServiceType(1)
					.setSerletUrlPattern(Path.app_selfindbjstudentsbyids_one)
					.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
					.addParam(Param.csid, bean.getCsid())
					.addParam(Param.btyear, bean.getSccyear())
					.addParam(Param.bxq, bean.getXqname())
					.setMsgSuccess(getPrepareData));
			}
			break;
		}
	}
	
	//-------------------------------点击事件--------------------------------------
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@SuppressLint("InflateParams")
		@Override
		public void onClick(View v) {
		}
	};
	//-------------------------------点击事件---------------------------------------
}
