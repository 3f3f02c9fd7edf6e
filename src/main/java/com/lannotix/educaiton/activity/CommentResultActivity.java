/*
 * Shows a paged list of evaluation records for the logged-in user, filtered by a school year and a
 * grade chosen from dropdown popups. One main-thread Handler receives both the popup choices and
 * every network result, which UrlConnectionHandle posts under the code given to setMsgSuccess. At
 * start the year list is requested; when it arrives the first year is picked, which resets paging
 * and sends getData, and each non-empty page is appended to the adapter and advances page. Pulling
 * down restarts from page 1, reaching the last row fetches the next page, and a row's check button
 * opens the detail screen with that record.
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
import fenviLia.Bean.StudentAssessTeacher.TheCalendarYear;
import fenviLia.Bean.TeacherAssessStudent.BeTeacher;
import fenviLia.Bean.TeacherAssessStudent.BjAndNj;
import fenviLia.Bean.TeacherAssessStudent.EvaluationDetails;
import fenviLia.Bean.TeacherAssessStudent.TeacherAssessStudentBean;
import fenviLia.Bean.TeacherAssessStudent.TeacherLookStudent;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentResultAdapter;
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
 * 班级学生对教师的评价结果
 */
@ContentView(R.layout.activity_comment_student_result)
public class CommentResultActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.stu_list)
	private PullToRefreshListView list;

	private List<BjAndNj> classList = new ArrayList<BjAndNj>();
	/**
	 * Replaced by the server's list only when it is non-empty, and indexed by the popup position
	 * carried in msg.arg1, so the popup labels must stay in the same order as this list.
	 */
	private List<TheCalendarYear> yearList = new ArrayList<TheCalendarYear>();
	/**
	 * Filled and indexed the same way as yearList, from the grade request's result.
	 */
	private List<Grade> gradeList = new ArrayList<Grade>();
	
	/**
	 * Passed to EditListPopWindow together with the handler; the selectYear case reads the chosen
	 * position from msg.arg1.
	 */
	private static final int selectYear = 100;
	private static final int selectGrade = 101;

	private EditListPopWindow classPopWindow;
	private EditListPopWindow yearPopWindow;
	private EditListPopWindow gradePopWindow;
	/**
	 * Only checked for null when an extras bundle is present; nothing else in this class reads it.
	 */
	private TeacherAssessStudentBean bean;

	private CommentResultAdapter adapter;
	private List<EvaluationDetails> listDetails = new ArrayList<EvaluationDetails>();
	private List<BeTeacher> listTeachers=new ArrayList<BeTeacher>();
	private CustomProgress mCustomProgress;
	/**
	 * Codes handed to UrlConnectionHandle.setMsgSuccess, each picking the handler case that parses
	 * that request's result.
	 */
	private static final int getFirstInData = 0;
	private static final int getData = 1;
	private static final int getDataResult = 2;
	private static final int getDataYear = 3;
	private static final int getDataGrade =4;
	@ViewInject(R.id.spinner_grade)
	private TextView spinner_grade;
	@ViewInject(R.id.spinner_year)
	private TextView spinner_year;
	private static final int getPrepareData = 5;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	/**
	 * A 1-based page number sent with each list request. It is reset to 1 when a filter changes or
	 * on pull-down, and it rises only when a non-empty page arrives, so an empty reply makes the
	 * next scroll ask for the same page again.
	 */
	private int page = 1;
	/**
	 * Page size sent as the rows parameter.
	 */
	private String row = "10";
	/**
	 * Filter values sent with every list request; they stay empty until a year or grade is chosen.
	 */
	private String sccyear = "";
	private String csid = "";
	private String njid = "";
	private String bjid = "";
	
	private Toast toast;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		// Runs after injection, because initData sets text and listeners on the injected views.
		initData();
	}


	private Handler handler;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(CommentResultActivity.this);
	}


	@Override
	protected void initData() {
		title.setText("班级学生对您的评价情况");
		titleRight.setText("全部提交");
		Intent intent=getIntent();
		Bundle bundle=null;
		if(intent!=null){
			bundle=intent.getExtras();
			if(bundle!=null){
				bean=(TeacherAssessStudentBean) bundle.getSerializable(Config.bundle_content);
				// If extras exist but hold no bean, setup stops here and the handler, adapter and
				// listeners are never set. When there are no extras at all, setup carries on.
				if(bean==null){
					return;
				}
			}
		}
		spinner_grade.setOnClickListener(this);
		spinner_year.setOnClickListener(this);
		titleRight.setVisibility(View.GONE);
		// All network results and popup selections funnel through this handler on the main thread;
		// selectYear and selectGrade come from the popups, while 0 to 4 come from
		// UrlConnectionHandle via setMsgSuccess, so those values must stay distinct.
		handler = new Handler(){
			@SuppressWarnings("unchecked")
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case selectYear:
					//学年选择
					int item=msg.arg1;
					// The year is changed, page is reset and the shown rows are cleared before
					// getData, so the new year's results start at page 1 and are not appended to
					// the old ones.
					sccyear=yearList.get(item).getSccid();
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
				case selectGrade:
					//年级
					njid = gradeList.get(msg.arg1).getNjid();
					csid = gradeList.get(msg.arg1).getCsid();
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
				case getFirstInData:
					try {
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String reason = (String) bundle.get("msg");

						// Only code "502" is treated as data; any other code shows the server's
						// msg text. A missing code throws inside the try, so it is only logged,
						// with no toast.
						if (code.equals("502")) {
							List<TheCalendarYear> list = (List<TheCalendarYear>) msg.obj;
							// An empty year list leaves yearPopWindow null, so the next tap on
							// spinner_year sends the year request again.
							if (list.size() != 0) {
								yearList = list;
								List<String> list_c = new ArrayList<String>();
								for (TheCalendarYear entity : list) {
									list_c.add(entity.getSccname() + "");
								}
								// The popup is built with selectYear, so choosing an item comes
								// back to this handler as that case.
								yearPopWindow = new EditListPopWindow(CommentResultActivity.this, spinner_year, list_c, handler,selectYear);
								
								// 默认选中第一个学年并加载数据
								yearPopWindow.getmListView().performItemClick(null, 0, 0);
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), reason, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				
				case getData:
					// Reuses a dialog that is already showing, so back-to-back requests do not
					// stack dialogs.
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(CommentResultActivity.this,"加载中...", false, null); 
					}
					// Each request runs on a new cached pool. Its result comes back to this
					// handler as getDataResult with the parsed list in msg.obj.
					Executors.newCachedThreadPool()
					.execute(
							new UrlConnectionHandle(MyApplication.getInstance(),
									handler, new TypeToken<List<TeacherLookStudent>>() {})
									.setSerletUrlPattern(Path.app_findteacherlookevabasedata)
									.setServiceType(1)
									.addParam(Param.usid, MyApplication.getUser_2().getUser_id() + "")
									.addParam(Param.rows, row)
									.addParam(Param.page, page + "")
									.addParam(Param.csid, csid)
									.addParam(Param.njid, njid)//传年级
									.addParam(Param.bjid, bjid)
									.addParam(Param.csid, "")
									.addParam(Param.sccyear, sccyear)
									.setMsgSuccess(getDataResult));
					break;
				case getDataResult:
					try {
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String reason = (String) bundle.get("msg");

						if (code.equals("502")) {
							List<TeacherLookStudent> list = (List<TeacherLookStudent>) msg.obj;
							if (list.size() != 0) {
								// For example, page 1 returns its rows and page becomes 2, so the
								// next last-item event requests page=2.
								page++;

								// New rows are added to the adapter's current list rather than
								// replacing it, so the pages pile up as the user scrolls.
								List<TeacherLookStudent> pub = adapter.getList();
								for (TeacherLookStudent news : list) {
									pub.add(news);
								}
								adapter.setList(pub);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), reason, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
					//评价学年
				case getDataYear:
					try {
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String reason = (String) bundle.get("msg");

						// Same parsing as getFirstInData, but the popup is shown for the user to
						// choose instead of picking the first year.
						if (code.equals("502") ) {
							List<TheCalendarYear> list = (List<TheCalendarYear>) msg.obj;
							if (list.size() != 0) {
								yearList = list;
								List<String> list_c = new ArrayList<String>();
								for (TheCalendarYear entity : list) {
									list_c.add(entity.getSccname() + "");
								}
								yearPopWindow = new EditListPopWindow(CommentResultActivity.this, spinner_year, list_c, handler,selectYear);
								yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), reason, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getDataGrade:
					try {
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String reason = (String) bundle.get("msg");

						if (code.equals("502")) {
							// Grade names label the popup, and the popup's position indexes into
							// gradeList in the selectGrade case.
							List<Grade> list = (List<Grade>) msg.obj;
							if (list.size() != 0) {
								gradeList = list;
								List<String> list_c = new ArrayList<String>();
								for (Grade entity : list) {
									list_c.add(entity.getNjname() + "");
								}
								gradePopWindow = new EditListPopWindow(CommentResultActivity.this, spinner_grade, list_c, handler,selectGrade);
								gradePopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), reason, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		};
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				// The reset runs on the main thread, like the handler that reads and writes page
				// and the list, and the adapter is notified so the cleared list shows at once.
				page = 1;
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				// The background step only queues getData, so the request itself is started from
				// the main thread. onPostExecute ends the pull indicator once the message is
				// queued, not when the data arrives.
				AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				};
				task.execute();
			}

			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
			}
		});
		list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// No reset here: the current page is fetched and appended below the rows already
				// shown.
				AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
						return null;
					}

				};
				task.execute();
			}
		});
		// The adapter starts with an empty list of its own. clickListener handles the check button
		// in each row.
		adapter = new CommentResultAdapter(this, new ArrayList<TeacherLookStudent>(), clickListener);
		list.setAdapter(adapter);
		
		// Years are needed before any list request, because picking the first year is what
		// triggers the first getData.
		Executors.newCachedThreadPool()
		.execute(
				new UrlConnectionHandle(MyApplication.getInstance(),
						handler, new TypeToken<List<TheCalendarYear>>() {})
						.setSerletUrlPattern(Path.app_findAllSchoolCalendar_campus)
						.setServiceType(1)
						.setMsgSuccess(getFirstInData));
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the slide-back animation, and the event still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Gives the same exit as the back key, dimming the tapped view first.
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(CommentResultActivity.this);
	}
	/**
	 * 点击查看某个学生的评价详情
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.stu_check:
				TeacherLookStudent detail=(TeacherLookStudent) v.getTag();
				if(detail!=null){
					Bundle bundle=new Bundle();
					bundle.putSerializable(Config.bundle_content, detail);
					changeActivtiy(CommentResultDetailActivity.class, bundle);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
				break;
			}
		}
	};

	/**
	 * Created on first call and then reused, so repeated calls show one toast instead of queuing
	 * new ones.
	 */
	public Toast getToast() {
		if(toast==null){
			toast= Toast.makeText(this, "无该项资料，请完善", Toast.LENGTH_SHORT);
		}
		return toast;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_grade:
			// A grade popup that has already loaded is reused. Otherwise grades are fetched, and
			// the getDataGrade case builds and shows the popup.
			if(gradePopWindow!=null&&gradeList.size()!=0){
				gradePopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			}else{
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(CommentResultActivity.this,"加载中...", false, null); 
				}
				Executors.newCachedThreadPool()
				.execute(
						new UrlConnectionHandle(MyApplication.getInstance(),
								handler, new TypeToken<List<Grade>>() {})
								.setSerletUrlPattern(Path.app_evastudnetloofindnjbyids)
								.setServiceType(1)
								.setMsgSuccess(getDataGrade));
			}
			break;
		case R.id.spinner_year:
			// Like the grade branch, but the result goes to getDataYear, which shows the popup
			// without choosing a year for the user.
			if(yearPopWindow!=null&&yearList.size()!=0){
				yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			}else{
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(CommentResultActivity.this,"加载中...", false, null); 
				}
				Executors.newCachedThreadPool()
				.execute(
						new UrlConnectionHandle(MyApplication.getInstance(),
								handler, new TypeToken<List<TheCalendarYear>>() {})
								.setSerletUrlPattern(Path.app_findAllSchoolCalendar_campus)
								.setServiceType(1)
								.setMsgSuccess(getDataYear));
			}
			break;
		default:
			break;
		}
	}

	
}
