/*
 * Lists assessment items for the current user and filters them by school year, term and campus. A
 * handler on the UI thread drives all fetches: a getData message builds a paged request on a
 * thread pool, and the result comes back as getDataResult and is appended to the adapter. The year
 * and campus lists are fetched lazily on first tap, then shown in drop-down pop windows. Those
 * windows post their choice back as messages 100, 101 or 102 with the picked index in arg1. Each
 * choice resets paging, clears the list and asks for page one again.
 */
package com.lannotix.educaiton.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.StudentAssessTeacher.TheCalendarYear;
import fenviLia.Bean.TeacherAssessStudent.Campus;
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
import com.lannotix.education.adapter.CommentAddAdapter;
import com.lannotix.education.popupwindow.EditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_comment_add)
public class CommentAddActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.titleShow) private TextView title;
	@ViewInject(R.id.spinner_year) private TextView spinner_year;
	@ViewInject(R.id.spinner_term) private TextView spinner_term;
	@ViewInject(R.id.spinner_school) private TextView spinner_school;
	@ViewInject(R.id.mylv) private PullToRefreshListView lv;
	/**
	 * Positions in this list match the rows shown in the year pop window, so the index a pick
	 * posts back selects the year id here.
	 */
	private List<TheCalendarYear> yearList = new ArrayList<TheCalendarYear>();
	/**
	 * Same index-for-index pairing with the rows of the campus pop window.
	 */
	private List<Campus> listCampus = new ArrayList<Campus>();
	private ExecutorService executor;
	private Handler handler;
	private CustomProgress mCustomProgress;
	private CommentAddAdapter adapter;
	private EditListPopWindow yearPopWindow, termPopWindow, campusPopWindow;
	/**
	 * Advances only when a response carries rows, so a request that returns nothing asks for the
	 * same page next time.
	 */
	private int page = 1;// 初始页码
	private String row = "10";// 每次行数
	/**
	 * The pop window results use the separate codes 100, 101 and 102, which stay clear of these
	 * four.
	 */
	private static final int getData= 1, getDataResult = 2, getDataYear = 3, 
			getDataSchool = 4;
	private String elyear = "", elxq = "",csid = "";//根据选择年份和学期进行查询，csid选择所属校区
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
		MobclickAgent.onResume(this);
		initData();
	}
	
	@Override  
	protected void initData() {
		
		// The campus filter starts at the user's level id the first time, and a campus picked
		// earlier is kept on later resumes.
		if("".equals(csid))
			csid = MyApplication.getUser_2().getUser_level_id();
		title.setText("进行评价");
		page=1;
		// initData runs on every resume, so each resume makes a new pool, a new adapter and a new
		// handler, and starts again from page one; the chosen year, term and campus stay as they
		// were.
		executor = Executors.newCachedThreadPool();
		
		spinner_year.setOnClickListener(this);
		spinner_term.setOnClickListener(this);
		spinner_school.setOnClickListener(this);
		
		// clickListener is passed in here so each row's evaluate button reaches the gate defined
		// further down.
		adapter = new CommentAddAdapter(this, new ArrayList<TeacherAssessStudentBean>(), clickListener);
		lv.setAdapter(adapter);
		
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				// Clearing the list and resetting page happen on the UI thread before the task
				// runs; the actual fetch is queued back onto the handler, so onRefreshComplete
				// may run before the new rows arrive.
				AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>(){

					// Runs on the UI thread before doInBackground, so the list is already empty
					// when the getData message is queued.
					@Override
					protected void onPreExecute() {
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
						return null;
					}
					
					@Override
					protected void onPostExecute(Void result) {
						if(refreshView.isRefreshing())
							refreshView.onRefreshComplete();
					}
				};
				task.execute();
			}

			@Override
			public void onPullUpToRefresh(
					final PullToRefreshBase<ListView> refreshView) {

			}
		});
		
		// Each time the last row shows, another request for the current page number is sent; the
		// page number moved on after the previous success.
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() { 
				//加载更多事件
				new AsyncTask<Void, Void, Void>(){
					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
						return null;
					}
				}.execute();
			}
		});
		
		// The listeners above read the handler field only when they fire, so creating it after
		// them works as long as this runs before the first getData at the end of initData.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getData://根据学期和年份获取
					// The progress dialog opens only when none is showing, so a second request
					// sent during a load reuses the open dialog instead of stacking another.
					if(mCustomProgress == null || !mCustomProgress.isShowing()){
					    mCustomProgress = CustomProgress.show(CommentAddActivity.this, "加载中...", false, null);
					}
					// The year term and campus filters go out as they stand; elyear and elxq stay
					// empty until the user picks one.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TeacherAssessStudentBean>>(){})
							.setSerletUrlPattern(Path.app_teacherStartInfo)
							.setServiceType(1)
							.addParam(Param.usid, MyApplication.getUser_2().getUser_id()+"")
							.addParam(Param.rows, row)
							.addParam(Param.page, page+"")
							.addParam(Param.elyear, elyear)
							.addParam(Param.elxq, elxq)
							.addParam(Param.csid, csid)
							.setMsgSuccess(getDataResult));
					break;
				case getDataResult:
					try {
						if(mCustomProgress != null)
							mCustomProgress.dismiss();
				        Bundle bundle = msg.getData();//返回数据对象
					    String code = (String) bundle.get("code");
				        String message = (String) bundle.get("msg");
						// Only the code "502" leads to the data branch; any other code shows the
						// server's msg as a toast. A null code throws, and the catch below
						// swallows it after printing the trace.
						if(code.equals("502")){//处理业务逻辑
							List<TeacherAssessStudentBean> data = (List<TeacherAssessStudentBean>) msg.obj;
							// Example: the current page 1 returns 10 rows, so page becomes 2 and
							// the rows are appended to what the adapter already shows.
							if(data.size() != 0){
								page++;
								List<TeacherAssessStudentBean> temp = adapter.getList();
								for(TeacherAssessStudentBean entity : data){
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						}else
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getDataYear:
					try {
						if(mCustomProgress != null)
							mCustomProgress.dismiss();
				        Bundle bundle = msg.getData();//返回数据对象
					    String code = (String) bundle.get("code");
				        String message = (String) bundle.get("msg");
						if(code.equals("502")){//处理业务逻辑

							List<TheCalendarYear> data = (List<TheCalendarYear>) msg.obj;
							if(data.size() != 0){
								// The list is replaced only when the response has rows, so an
								// empty answer leaves the old years and indexes in place.
								yearList = data;
								ArrayList<String> list = new ArrayList<String>();
								for(TheCalendarYear entity : data){
									list.add(entity.getSccname()+"");
								}
								// 100 is the code this window sends back to the handler, which
								// case 100 below matches.
								yearPopWindow = new EditListPopWindow(CommentAddActivity.this, spinner_year, list, handler, 100);
								yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						}else
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getDataSchool:
					try {
						if(mCustomProgress != null)
							mCustomProgress.dismiss();
				        Bundle bundle = msg.getData();//返回数据对象
					    String code = (String) bundle.get("code");
				        String message = (String) bundle.get("msg");
						if(code.equals("502")){//处理业务逻辑
							List<Campus> data = (List<Campus>) msg.obj;
							if(data.size() != 0){
								listCampus = data;
								ArrayList<String> list = new ArrayList<String>();
								for(Campus entity : data){
									list.add(entity.getCsname()+"");
								}
								campusPopWindow = new EditListPopWindow(CommentAddActivity.this, spinner_school, list, handler, 101);
								campusPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						}else
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// arg1 is the row the user picked in the year window; it selects the matching
				// entry of yearList.
				case 100:
					int index = msg.arg1;
					elyear = yearList.get(index).getSccid();
					//重新查询该学年的学生
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					// 1 equals getData, so this queues a new fetch of page one under the new
					// filter.
					handler.sendEmptyMessage(1);
					break;
				case 101:
					csid = listCampus.get(msg.arg1).getCsid();
					//重新查询该校区的学生
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(1);
					break;
				// The term list is built below in the order spring then autumn, so arg1 0 (spring)
				// sets elxq to "2" and arg1 1 (autumn) sets it to "1"; any other index leaves elxq
				// as it was.
				case 102:
					if(msg.arg1 == 0)
						elxq = "2";
					if(msg.arg1 == 1)
						elxq = "1";
					//重新查询
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(1);
					break;
				}
			}
		};
		
		//学期列表
		ArrayList<String> list1 = new ArrayList<String>();
		list1.add("春季学期");
		list1.add("秋季学期");
		// The term choices are fixed, so this window is built at once and needs no request, unlike
		// the year and campus windows.
		termPopWindow = new EditListPopWindow(this, spinner_term, list1, handler, 102);
		handler.sendEmptyMessage(getData);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_year:
			// The years are fetched only while no window exists or the list is empty; after that a
			// tap just reopens the cached window.
			if(yearPopWindow == null || yearList.size() == 0){
				if(mCustomProgress == null || !mCustomProgress.isShowing())
					mCustomProgress = CustomProgress.show(CommentAddActivity.this, "加载中...", false, null);
				executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TheCalendarYear>>(){})
						.setSerletUrlPattern(Path.app_findAllSchoolCalendar_campus)
						.setServiceType(1)
						.setMsgSuccess(getDataYear));
			}else
				yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			break;
		case R.id.spinner_term:
			termPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			break;
		case R.id.spinner_school:
			if(campusPopWindow == null || listCampus.size() == 0){
				if(mCustomProgress == null || !mCustomProgress.isShowing())
					mCustomProgress = CustomProgress.show(CommentAddActivity.this, "加载中...", false, null);
				executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<Campus>>(){})
						.setSerletUrlPattern(Path.app_findAllCampus_campus)
						.addParam(Param.csid, MyApplication.getUser_2().getUser_level_id())
						.setServiceType(1)
						.setMsgSuccess(getDataSchool));
			}else
				campusPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			break;
		}
	}
	
	/**
	 * 进行评价(选择老师或学生进行评价)
	 */
	private android.view.View.OnClickListener clickListener  = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.comment_add://进行评价
				// Each row's button carries its bean in the view tag; with no tag the tap does
				// nothing.
				TeacherAssessStudentBean bean = (TeacherAssessStudentBean) v.getTag();
				if(bean != null){
					// isPjia "1" and "2" block the evaluation with a toast; any other value, null
					// included, opens the detail screen with the bean in the bundle.
					if("1".equals(bean.getIsPjia())){
						Toast.makeText(v.getContext(), "发起评价的时间段未到时间进行!", Toast.LENGTH_SHORT).show();
					}else if("2".equals(bean.getIsPjia())){
						Toast.makeText(v.getContext(), "发起评价的时间段已过期!", Toast.LENGTH_SHORT).show();
					}else{
						Bundle bundle = new Bundle();
						bundle.putSerializable(Config.bundle_content, bean);
						changeActivtiy(CommentAddDetailActivity.class, bundle);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					}
				}
				break;
			}
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Clearing the field means a message posted after this point finds handler null.
		super.onDestroy();
		if(handler != null)
			handler = null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 响应返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 取消按钮
	public void backAction(View view) {
		// The tapped view is dimmed to Config.alpha before the screen closes.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
