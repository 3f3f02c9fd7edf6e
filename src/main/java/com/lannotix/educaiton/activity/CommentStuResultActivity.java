/*
 * Shows the current user the evaluation records class teachers gave them, one page at a time,
 * filtered by school year and grade. Each network call runs on a new cached thread pool through
 * UrlConnectionHandle and reports back to the one shared handler with the message code passed to
 * setMsgSuccess. The handler dispatches on those codes and on the popup selection codes. The
 * filter fields (sccyear, csid, njid, bjid) and page are shared state. Choosing a year or grade,
 * or pulling down, resets page to 1 and clears the adapter before requesting; reaching the last
 * row asks for the next page and appends it.
 */
package com.lannotix.educaiton.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.StudentAssessTeacher.Grade;
import fenviLia.Bean.StudentAssessTeacher.StudentsLOOK;
import fenviLia.Bean.StudentAssessTeacher.TheCalendarYear;
import fenviLia.Bean.TeacherAssessStudent.BeTeacher;
import fenviLia.Bean.TeacherAssessStudent.BjAndNj;
import fenviLia.Bean.TeacherAssessStudent.EvaluationDetails;
import fenviLia.Bean.TeacherAssessStudent.TeacherAssessStudentBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentStuResultAdapter;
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
 *  班级教师对学生的评价查询
 */
@ContentView(R.layout.activity_comment_student_result)
public class CommentStuResultActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	@ViewInject(R.id.spinner_year)
	private TextView spinner_year;
	@ViewInject(R.id.spinner_grade)
	private TextView spinner_grade;
	@ViewInject(R.id.stu_list)
	private PullToRefreshListView list;
	
	/**
	 * Message codes routed through the handler: getData starts an evaluation query, and the other
	 * codes from here to getFirstInData are the success codes that UrlConnectionHandle posts back.
	 */
	private final static int getData = 1;
	private final static int getDataResult = 2;
	private final static int getDataYear = 3;
	private final static int getDataGrade = 4;
	private final static int getFirstInData = 0;	// 第一次进入查询
	/**
	 * Codes handed to EditListPopWindow together with the handler; the chosen row's position
	 * arrives in msg.arg1.
	 */
	private final static int selectYear = 100;		// 选择学年
	private final static int selectGrade = 101;		// 选择年级/班级
	
	private CustomProgress mCustomProgress;
	private EditListPopWindow yearPopWindow,gradePopWindow,classPopWindow;
	private Handler handler;
	private Toast toast;
	private CommentStuResultAdapter adapter;
	
	private List<BjAndNj> classList = new ArrayList<BjAndNj>();		// 班级
	private List<TheCalendarYear> yearList = new ArrayList<TheCalendarYear>(); 		// 学年
	private List<Grade> gradeList = new ArrayList<Grade>();			// 年级
	private List<EvaluationDetails> listDetails = new ArrayList<EvaluationDetails>();
	private List<BeTeacher> listTeachers = new ArrayList<BeTeacher>();
		
	private TeacherAssessStudentBean bean;
	/**
	 * Starts at 1 and moves up only when a non-empty page arrives. Example: after pages 1 and 2
	 * load it is 3; if page 3 comes back empty it stays 3, so the next scroll asks for page 3
	 * again.
	 */
	private int page = 1; // 当前页
	/**
	 * Sent as the rows parameter of every evaluation query.
	 */
	private String row = "10"; // 每一页的数据量
	private String sccyear = ""; // 学年 2015-2016
	private String csid =""; // 校区id
	private String njid = "";// 年级id
	private String bjid = "";// 班级 参数 为空则是查询整个年级

	/**
	 * 列表项点击
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.stu_check:// 点击item查看评价详情
						// The tag holds the StudentsLOOK row; a view with no tag opens nothing.
						StudentsLOOK stuLooks = (StudentsLOOK)v.getTag();
						if (stuLooks != null) {
							Bundle bundle = new Bundle();
							bundle.putSerializable(Config.bundle_content, stuLooks);
							changeActivtiy(CommentStuResultDetailActivity.class, bundle);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
						}
						break;
					}
				}
			};
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Injection must come before initData, which reads the injected views.
		x.view().inject(this);
		initData();
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 *  初始化数据
	 */
	@Override
	protected void initData() {
		title.setText("班级教师对你的评价情况");
		titleRight.setText("全部提交");
		
		Intent intent = getIntent();
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				bean = (TeacherAssessStudentBean)bundle.getSerializable(Config.bundle_content);
				// A bundle without a bean returns here, before the listeners, handler, adapter and
				// first year query are set up.
				if(bean == null) return;
			}
		}

		spinner_grade.setOnClickListener(this);
		spinner_year.setOnClickListener(this);
		titleRight.setVisibility(View.GONE);
		
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = null;
				switch (msg.what) {
				case getData:// 获取对学生的评价
					// Reuses a dialog that is already showing, so repeated page loads don't stack
					// dialogs.
					if (mCustomProgress == null	|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(CommentStuResultActivity.this, "加载中...", false, null);
					}
					// Sends the user id, paging and all four filters; an empty bjid or njid is
					// sent as-is. On success msg.obj holds a List<StudentsLOOK> and msg.what is
					// getDataResult.
					Executors.newCachedThreadPool().execute(	// 查询评价列表
									new UrlConnectionHandle(MyApplication.getInstance(),
											handler,
											new TypeToken<List<StudentsLOOK>>() {
											}).setSerletUrlPattern(
											Path.app_findstudentlookevanew)
											.setServiceType(1)
											.addParam(Param.usid,MyApplication.getUser_2().getUser_id() + "")
											.addParam(Param.rows, row).addParam(Param.page, page + "")
											.addParam(Param.csid, csid)
											.addParam(Param.njid, njid)
											.addParam(Param.bjid, bjid)
											.addParam(Param.sccyear, sccyear)
											.setMsgSuccess(getDataResult));
					break;
				case getDataResult:// 获取老师对学生的评价的数据成功，加载数据
					try {
						if(mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						bundle = msg.getData();
						String code = (String) bundle.get("code");
						String msgInfo = (String) bundle.get("msg");
						// Only the code "502" loads data; any other code shows the returned msg. A
						// missing code or a failed cast throws, and the catch block only prints
						// it.
						if (code.equals("502")) {
							List<StudentsLOOK> mylist = (List<StudentsLOOK>) msg.obj;
							if (mylist.size() != 0) {
								page ++;
								// New rows are appended to the adapter's own list, so earlier
								// pages stay visible.
								List<StudentsLOOK> temp = adapter.getList();
								for(StudentsLOOK b : mylist){
									temp.add(b);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), msgInfo, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getDataYear:// 查询学年
					try {
						if(mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						bundle = msg.getData();
						String code = (String) bundle.get("code");
						String msgInfo = (String) bundle.get("msg");
						if (code.equals("502")) {
							List<TheCalendarYear> mylist = (List<TheCalendarYear>) msg.obj;
							if (mylist.size() != 0) {
								// yearList keeps the same order as the popup labels, so the
								// position in selectYear indexes straight into it.
								yearList = mylist;
								ArrayList<String> list = new ArrayList<String>();
								for(TheCalendarYear b : mylist){
									list.add(b.getSccname()+"");	// 2015-2016：2015-2016学年
								}
								// The popup is rebuilt from the new labels and opened under the
								// top bar.
								yearPopWindow = new EditListPopWindow(CommentStuResultActivity.this, spinner_year, list, handler, selectYear);
								yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), msgInfo, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getDataGrade:	// 获取年级
					try {
						if(mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						bundle = msg.getData();
						String code = (String) bundle.get("code");
						String msgInfo = (String) bundle.get("msg");
						if (code.equals("502")) {
							List<Grade> mylist = (List<Grade>) msg.obj;
							if (mylist.size() != 0) {
								// gradeList and the popup labels share an order, so the position
								// in selectGrade indexes gradeList.
								gradeList = mylist;
								ArrayList<String> list = new ArrayList<String>();
								for(Grade b : mylist){
									list.add(b.getNjname()+"");	// 一年级
								}
								gradePopWindow = new EditListPopWindow(CommentStuResultActivity.this, spinner_grade, list, handler, selectGrade);
								gradePopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), msgInfo, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case selectYear:
					// arg1 is the clicked row's position in the year popup.
					int position = msg.arg1;
					sccyear = yearList.get(position).getSccyear();
					page=1;
					// Clearing before the request makes page 1 replace the old results instead of
					// being appended to them.
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
				case selectGrade:
					njid = gradeList.get(msg.arg1).getNjid();
					// The campus id comes from the chosen grade, not from a separate choice.
					csid = gradeList.get(msg.arg1).getCsid();// 获取到选择的年级的校区id
					page=1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);	// 选择年级或学年之后，开始查询。
					break;
				case getFirstInData:	// 第一次进入：查询学年后默认选中第一项
					try {
						if(mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						bundle = msg.getData();
						String code = (String) bundle.get("code");
						String msgInfo = (String) bundle.get("msg");
						if (code.equals("502")) {
							List<TheCalendarYear> mylist = (List<TheCalendarYear>) msg.obj;
							if (mylist.size() != 0) {
								yearList = mylist;
								ArrayList<String> list = new ArrayList<String>();
								for(TheCalendarYear b : mylist){
									list.add(b.getSccname()+"");
								}
								yearPopWindow = new EditListPopWindow(CommentStuResultActivity.this, spinner_year, list, handler, selectYear);
								// Clicks the first row of the new year popup without showing it,
								// so the first year is selected on entry. The popup was built with
								// this handler and selectYear.
								yearPopWindow.getmListView().performItemClick(null, 0, 0L);
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), msgInfo, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}

			}
		};
		
		// 下拉刷新
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				// doInBackground only posts getData, so the request is still started from the
				// handler. onPreExecute resets the page and list on the UI thread first.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
						return null;
					}
					@Override
					protected void onPreExecute() {
						page=1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}
					@Override
					protected void onPostExecute(Void result) {
						// The refresh indicator is cleared once the message is posted, not when
						// the data arrives.
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				}.execute();
			}
			@Override	// 不能上拉刷新
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		
		// 自动加载更多，加载到最后一项时请求下一页数据
		list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Posts getData with the current page and no reset, so the next page is appended.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
						return null;
					}
				}.execute();
			}
		});
		// The adapter starts with an empty list that the handler later fills.
		adapter = new CommentStuResultAdapter(this, new ArrayList<StudentsLOOK>(), clickListener);
		list.setAdapter(adapter);
		
		//  查询学年
		Executors.newCachedThreadPool().execute(
				new UrlConnectionHandle(MyApplication.getInstance(), handler,
						new TypeToken<List<TheCalendarYear>>() {
						}).setSerletUrlPattern(Path.app_findAllSchoolCalendar_campus).setServiceType(1)
						.setMsgSuccess(getFirstInData));
		
	}

    // 返回事件的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)//按物理按键回退
		{
			// Finishes with the reverse slide; the key is still passed to super afterwards.
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
        return super.onKeyDown(keyCode, event);
    }
    
    // 返回按钮的事件监听
    public void backAction(View view) {
		view.setAlpha(Config.alpha);// 设置透明度
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
    
    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
    
    /**
     * 防止多次弹出
     */
    public Toast getToast(){
    	// One Toast is built and reused, so repeated calls show the same toast instead of queueing
    	// new ones.
    	if(toast == null){
    		toast = Toast.makeText(CommentStuResultActivity.this, "无该项资料，请完善", Toast.LENGTH_SHORT);
    	}
    	return toast;
    }
	
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_year:	// 查询学年
			// Fetches years when there is no popup yet or the list is empty; otherwise the cached
			// popup is reopened without a request.
			if(yearPopWindow == null || yearList.size() == 0){
				if(mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(CommentStuResultActivity.this, "加载中...", false, null);
				}
				Executors.newCachedThreadPool().execute(
						new UrlConnectionHandle(MyApplication.getInstance(), handler,
								new TypeToken<List<TheCalendarYear>>() {
								}).setSerletUrlPattern(Path.app_findAllSchoolCalendar_campus).setServiceType(1)
								.setMsgSuccess(getDataYear));
			}else {
				yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.spinner_grade:	// 查询年级
			// Fetches grades when no grade popup exists or yearList is empty; otherwise the cached
			// grade popup is reopened.
			if(gradePopWindow == null || yearList.size() == 0){
				if(mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(CommentStuResultActivity.this, "加载中...", false, null);
				}
				Executors.newCachedThreadPool().execute(
						new UrlConnectionHandle(MyApplication.getInstance(), handler,
								new TypeToken<List<Grade>>() {
								}).setSerletUrlPattern(Path.app_evastudnetloofindnjbyids).setServiceType(1)
								.setMsgSuccess(getDataGrade));
			}else {
				gradePopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		}
	}
}
