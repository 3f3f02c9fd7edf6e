/*
 * Shows a teacher's past student evaluations for one grade and class. Each resume reads an
 * assessment bean from the launching intent, builds a Handler and fetches the class list on a
 * background thread. The class-list reply (getPrepareData) fills a popup of grade-plus-class
 * names. A pick from it (selectClass) clears the current rows and fetches that class's evaluation
 * details, whose reply (getData) builds the list adapter. The handler, classList, bjTemp and the
 * progress dialog are shared across these steps, and a reply code of "502" is taken as success in
 * both replies.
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
import com.lannotix.education.adapter.CommentHistoryDetailAdapter;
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

/** 历史评价详情：按年级班级查看学生评价列表 */
@ContentView(value = R.layout.activity_comment_student_list)
public class CommentHistoryDetailActivity extends BaseActivity implements OnClickListener  {
	/**
	 * One handler receives all three message kinds below; initData recreates it on every resume.
	 */
	private Handler handler;
	private TeacherAssessStudentBean bean;
	private CustomProgress mCustomProgress;
	private EditListPopWindow classPopWindow;
	private List<BjAndNj> classList=new ArrayList<BjAndNj>();
	private List<EvaluationDetails> listDetails=new ArrayList<EvaluationDetails>();
	private List<BeTeacher> listTeachers = new ArrayList<BeTeacher>();
	private LayoutInflater inflater;
	/**
	 * Message codes: getPrepareData for the class-list reply, getData for the evaluation reply,
	 * and selectClass for a popup pick.
	 */
	private static final int getPrepareData = 1;
	private static final int getData = 2;
	private static final int selectClass=3;
	private Toast toast;
	/**
	 * The class picked last; it is passed to the adapter together with the bean.
	 */
	private BjAndNj bjTemp;
	@ViewInject(R.id.stu_list)
	private ListView	list;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.spinner_class)
	private TextView spinner_class;
	@ViewInject(R.id.spinner_grade)
	private TextView spinner_grade;
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Views are injected here, before onResume calls initData, which uses them.
		x.view().inject(this); // 注入视图
		SystemBarTintManager mTintManager=new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Because initData runs on every resume, returning to the screen fetches the class list
		// again.
		initData();
		MobclickAgent.onResume(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initData() {
		title.setText("历史评价");
		titleRight.setText("全部提交");
		spinner_grade.setVisibility(View.GONE);
		spinner_class.setText("年级班级");
		// The bean supplies the course, year, term and teacher values sent with both requests.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				bean = (TeacherAssessStudentBean) bundle
						.getSerializable(Config.bundle_content);
				if(bean==null){
					return;
				}
			}
		}
		spinner_class.setOnClickListener(this);
		titleRight.setVisibility(View.GONE);
		inflater = LayoutInflater.from(this);
		// The handler is created on the main thread, so handleMessage runs there and may touch
		// views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getPrepareData:
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					Bundle bun = msg.getData();
					String code = (String) bun.get("code");
					String message = (String) bun.get("msg");
					// Any other code shows the server message and leaves the old class list and
					// popup unchanged.
					if (code.equals("502")) {
						classList = msg.obj != null ? (List<BjAndNj>) msg.obj : new ArrayList<BjAndNj>();
						// A missing list body is kept as an empty list;
						// only a non-empty list builds the popup.
						if (classList != null&&classList.size()!=0) {
							// Labels join grade name and class name in classList order, so a popup
							// position indexes classList directly.
							ArrayList<String> classListTemp = new ArrayList<String>();
							for (BjAndNj entity : classList) {
								classListTemp.add(entity.getNjname()+ entity.getBjname());
							}
							spinner_grade.setText(""+ classList.get(0).getNjname());
							// The popup is given this handler and the selectClass code; the
							// selectClass case reads the picked position from arg1.
							classPopWindow = new EditListPopWindow(CommentHistoryDetailActivity.this, spinner_class,classListTemp, handler, selectClass);
						}
					} else {
						Toast.makeText(MyApplication.getInstance(), message,Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				case getData://获取列表数据
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					Bundle bundTemp = msg.getData();
					String codeTemp = (String) bundTemp.get("code");
					String messageTemp = (String) bundTemp.get("msg");
					if (codeTemp.equals("502")) {
						// A null or empty reply builds no adapter, so the list stays as the
						// selectClass step cleared it.
						listDetails = (List<EvaluationDetails>) msg.obj;
						if(listDetails!=null&&listDetails.size()>0){
							adatper = new CommentHistoryDetailAdapter(CommentHistoryDetailActivity.this, listDetails, clickListener, bean, bjTemp);
							list.setAdapter(adatper);
						}
					}else{
						Toast.makeText(MyApplication.getInstance(), messageTemp,Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				case selectClass:
					int position = msg.arg1;
					// Positions outside classList are ignored.
					if (classList.size() > position) {
						// Old rows are cleared before the new fetch, so the previous class is not
						// shown while loading.
						if(adatper!=null){
							adatper.getList().clear();
							adatper.notifyDataSetChanged();
						}
						BjAndNj entity = classList.get(position);
						bjTemp = entity;
							//获取班级中的数据
						if (mCustomProgress == null|| !mCustomProgress.isShowing()) {
							mCustomProgress = CustomProgress.show(CommentHistoryDetailActivity.this,"加载中...",false,null);
						}
						// Sends the user id, the bean's course values and the picked grade and
						// class ids; the reply comes back as getData.
						Executors.newCachedThreadPool().execute(
								new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<EvaluationDetails>>() {})
								.setServiceType(1).setSerletUrlPattern(Path.app_selevaedbjstudentsnewbyids)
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

			}
		};

		// First fetch of the class list on each resume; its reply comes back as getPrepareData.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(CommentHistoryDetailActivity.this,"加载中...", false, null);
		}
		Executors.newCachedThreadPool().execute(
				new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<BjAndNj>>() {})
				.setServiceType(1).setSerletUrlPattern(Path.app_selfindbjstudentsbyids_one)
				.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
				.addParam(Param.csid, bean.getCsid())
				.addParam(Param.btyear, bean.getSccyear())
				.addParam(Param.bxq, bean.getXqname())
				.setMsgSuccess(getPrepareData));
	}

	/**
	 * Set by each successful getData reply; the selectClass case clears its list before the next
	 * fetch.
	 */
	private CommentHistoryDetailAdapter adatper;
	
	private OnClickListener clickListener=new OnClickListener() {

		@SuppressLint("InflateParams")
		@Override
		public void onClick(View v) {

		}
	};

	
	/**
	 * Inflates a row with two title and value pairs and appends it to the given layout;
	 * concatenating with "" turns a null argument into the text "null".
	 */
	private void addNewLiner(LinearLayout linearLayout, String title, String value, String titleSub,
			String valueSub) {
		LinearLayout layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes with the slide-out animation and still passes the key to super.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	} 
	public void backAction(View view) {
		// Dims the pressed view, then closes with the same animation as the back key.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Detaching the adapter on pause leaves the list empty after resume until a class is
		// picked again.
		if(list!=null){
			list.setAdapter(null);
		}
		MobclickAgent.onPause(this);
	}

	/**
	 * Creates one toast lazily and reuses it on later calls.
	 */
	public Toast getToast() {
		if(toast==null){
			toast=Toast.makeText(this, "无该项资料，请完善", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_class:
			// With no popup built or an empty class list, a tap fetches the class list again
			// instead of opening the popup.
			if(classPopWindow==null||classList.size()==0){
				if (mCustomProgress == null|| !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(CommentHistoryDetailActivity.this,"加载中...",false,null);
				}
				Executors.newCachedThreadPool()
				.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<BjAndNj>>() {})
				.setServiceType(1).setSerletUrlPattern(Path.app_selfindbjstudentsbyids_one)
				.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
				.addParam(Param.csid, bean.getCsid())
				.addParam(Param.btyear, bean.getSccyear())
				.addParam(Param.bxq, bean.getXqname())
				.setMsgSuccess(getPrepareData));
			}else{
				// Opens the popup below the top bar layout.
				classPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		}
	}
}
