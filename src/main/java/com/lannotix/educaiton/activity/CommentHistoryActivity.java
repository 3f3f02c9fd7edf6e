/*
 * Shows a paged list of the current user's assessment history, with year, term and campus filters,
 * and routes all work through one Handler on the main thread. initData runs on every resume: it
 * builds the adapter, the pull-to-refresh hooks and the Handler, then posts getData. That message
 * starts a background UrlConnectionHandle request, and its reply is handled under getDataResult
 * and appended to the adapter. Filter taps fetch the year or campus lists on first use
 * (getDataYear, getDataSchool) and show an EditListPopWindow; its choice arrives as selectYear,
 * selectTerm or selectCampus, which reset page and the list before requesting again.
 */
package com.lannotix.educaiton.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentHistoryAdapter;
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

@ContentView(R.layout.activity_comment_history)
public class CommentHistoryActivity extends BaseActivity implements OnClickListener {

	/**
	 * Next page number to request; it is reset to 1 whenever the list is cleared and raised only
	 * after a non-empty reply.
	 */
	private int page = 1;

	@ViewInject(R.id.mylv)
	private PullToRefreshListView lv;

	private ExecutorService executor;

	private Handler handler;

	/**
	 * Handler message codes, chained to the values 1 to 4; they must stay distinct from the
	 * selection codes 100 to 102, which are handled in the same switch.
	 */
	private static final int getData = 0x0001;
	private static final int getDataResult = getData + 1;
	private static final int getDataYear = getDataResult + 1;
	private static final int getDataSchool = getDataYear + 1;

	/**
	 * Codes given to each EditListPopWindow; for these the Handler reads the chosen row index from
	 * arg1.
	 */
	private static final int selectYear = 100;
	private static final int selectCampus = 101;
	private static final int selectTerm = 102;
	private CommentHistoryAdapter adapter;

	private CustomProgress mCustomProgress;

	@ViewInject(R.id.titleShow)
	private TextView title;

	/**
	 * Page size, sent as the rows parameter.
	 */
	private String row = "10";

	/**
	 * Filter values sent with every history request; they start empty and change only in the
	 * select cases of the Handler.
	 */
	private String elyear = "";

	private EditListPopWindow yearPopWindow;

	private EditListPopWindow termPopWindow;

	private EditListPopWindow campusPopWindow;

	@ViewInject(R.id.spinner_year)
	private TextView spinner_year;

	@ViewInject(R.id.spinner_term)
	private TextView spinner_term;

	private String elxq = "";

	private String csid = "";
	
	@ViewInject(R.id.spinner_school)
	private TextView spinner_school;

	/**
	 * Data behind the year and campus popups; the row indices that come back in arg1 index into
	 * these lists, so each list must match the popup built from it.
	 */
	private List<TheCalendarYear> yearList = new ArrayList<TheCalendarYear>();

	private List<Campus> listCampus = new ArrayList<Campus>();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);// 通知栏所需颜色

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		initData();

	}

	@Override
	protected void initData() {
		title.setText("评价历史");
		page = 1;
		// A new thread pool is made on each call, and initData runs on every onResume.
		executor = Executors.newCachedThreadPool();
		spinner_year.setOnClickListener(this);
		spinner_term.setOnClickListener(this);
		spinner_school.setOnClickListener(this);
		// The adapter starts empty on every initData, so returning to the screen reloads from page
		// 1.
		adapter = new CommentHistoryAdapter(this, new ArrayList<TeacherAssessStudentBean>(), clickListener);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
						// Resetting page here makes the queued getData fetch page 1 with the
						// current filters.
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						// This runs on a background thread and only queues the reload; the list is
						// cleared and refreshed on the main thread in onPreExecute.
						handler.sendEmptyMessage(getData);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Only ends the refresh indicator; the data itself arrives later through
						// getDataResult.
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}

				}.execute();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}

		});
		// Reaching the last row requests the current page, which the previous non-empty reply has
		// already advanced, so the next page is appended.
		lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
						return null;
					}

				}.execute();

			}
		});

		// Created after the listeners above, which read the handler field only when they fire, and
		// before termPopWindow and the first getData, both of which need it.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getDataYear:

					try {
						if (null != mCustomProgress) {
							mCustomProgress.dismiss();
						}
						Bundle data = msg.getData();
						String code = (String) data.get("code");
						String message = (String) data.get("msg");
						// Only the code "502" is treated as a list reply; any other code shows the
						// returned msg as a toast. A missing code throws inside the try and is
						// only printed, after the progress dialog has already been closed.
						if (code.equals("502")) {
							@SuppressWarnings("unchecked")
							List<TheCalendarYear> list = (List<TheCalendarYear>) msg.obj;
							// An empty year list leaves yearPopWindow as it was, so the next tap
							// on the year field fetches again.
							if (list.size() == 0) {
							}
							else {
								yearList = list;
								ArrayList<String> yearNameList = new ArrayList<String>();
								for (TheCalendarYear calendarYear : list) {
									yearNameList.add(calendarYear.getSccname() + "");
								}
								yearPopWindow = new EditListPopWindow(CommentHistoryActivity.this, spinner_year, yearNameList, handler, selectYear);
								yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						}
						else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case getDataResult:
					try {
						if (null != mCustomProgress) {
							mCustomProgress.dismiss();
						}
						Bundle data = msg.getData();
						String code = (String) data.get("code");
						String message = (String) data.get("msg");
						if (code.equals("502")) {
							@SuppressWarnings("unchecked")
							List<TeacherAssessStudentBean> list = (List<TeacherAssessStudentBean>) msg.obj;
							if (list.size() == 0) {
							}
							else {
								// Worked example: a first reply of 10 rows moves page from 1 to 2
								// and appends them; an empty reply leaves page unchanged, so the
								// next scroll asks for the same page again.
								page++;
								List<TeacherAssessStudentBean> temp = adapter.getList();
								for (TeacherAssessStudentBean entity : list) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						}
						else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getData:
					// Reuses a progress dialog that is already showing, so overlapping requests
					// don't stack dialogs.
					if (null == mCustomProgress || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(CommentHistoryActivity.this, "加载中...", false, null);
					}
					// The request carries the user id, page size, page and the three filters; its
					// reply comes back under getDataResult.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TeacherAssessStudentBean>>() {
					}).setSerletUrlPattern(Path.app_seltcevahistorynewmanage).setServiceType(getData).addParam(Param.usid, MyApplication.getUser_2().getUser_id() + "")
							.addParam(Param.rows, row).addParam(Param.page, page + "").addParam(Param.elyear, elyear).addParam(Param.elxq, elxq).addParam(Param.csid, csid).setMsgSuccess(getDataResult));
					break;
				case selectYear:
					// arg1 is the row chosen in the year popup and indexes yearList, which the
					// same getDataYear reply filled.
					int position = msg.arg1;
					elyear = yearList.get(position).getSccid();
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
				case selectTerm:
					int arg1 = msg.arg1;
					// Row 0 maps to elxq "2" and row 1 to "1"; any other index keeps the previous
					// term.
					if (arg1 == 0) {
						elxq = "2";
					}

					if (arg1 == 1) {
						elxq = "1";
					}
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
				case selectCampus:
					int arg = msg.arg1;
					// arg is the chosen row and indexes listCampus, which the getDataSchool reply
					// filled.
					csid = listCampus.get(arg).getCsid();
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
				case getDataSchool:
					try {
						if (null != mCustomProgress) {
							mCustomProgress.dismiss();
						}
						Bundle data = msg.getData();
						String code = (String) data.get("code");
						String message = (String) data.get("msg");
						if (code.equals("502")) {
							@SuppressWarnings("unchecked")
							List<Campus> list = (List<Campus>) msg.obj;
							if (list.size() == 0) {
							}
							else {
								listCampus = list;
								ArrayList<String> yearNameList = new ArrayList<String>();
								for (Campus campus : list) {
									yearNameList.add(campus.getCsname() + "");
								}
								campusPopWindow = new EditListPopWindow(CommentHistoryActivity.this, spinner_school, yearNameList, handler, selectCampus);
								campusPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						}
						else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		};
		// The term choices are fixed, so this popup is built here and needs no request.
		ArrayList<String> list = new ArrayList<String>();
		list.add("春季学期");
		list.add("秋季学期");
		termPopWindow = new EditListPopWindow(CommentHistoryActivity.this, spinner_term, list, handler, selectTerm);

		// First load, with page 1 and the current filters.
		handler.sendEmptyMessage(getData);

	}

	/**
	 * Row click listener passed to the adapter; a row tagged with its entity opens the detail
	 * screen with that entity in the Bundle.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.comment_add:
				TeacherAssessStudentBean entity = (TeacherAssessStudentBean) v.getTag();
				if (null != entity) {
					Bundle data = new Bundle();
					data.putSerializable(Config.bundle_content, entity);
					changeActivtiy(CommentHistoryDetailActivity.class, data);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_year:

			// The year list is fetched only when no popup exists yet or the last list was empty;
			// otherwise the cached popup is shown.
			if (null != yearPopWindow && yearList.size() != 0) {
				yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			else {
				if (null == mCustomProgress || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(this, "加载中...", false, null);
				}
				executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TheCalendarYear>>() {
				}).setSerletUrlPattern(Path.app_findAllSchoolCalendar_campus).setServiceType(getData).setMsgSuccess(getDataYear));
			}
			break;

		case R.id.spinner_term:
			termPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			break;
		case R.id.spinner_school:
			if (null != campusPopWindow && listCampus.size() != 0) {
				campusPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			else {
				if (null == mCustomProgress || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(this, "加载中...", false, null);
				}
				// The campus request passes the user's level id as the csid parameter.
				executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<Campus>>() {
				}).setSerletUrlPattern(Path.app_findAllCampus_campus).addParam(Param.csid, MyApplication.getUser_2().getUser_level_id()).setServiceType(getData).setMsgSuccess(getDataSchool));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the Handler reference when the screen is destroyed.
		if (null != handler) {
			handler = null;
		}
	}

	/** 点击手机返回上一界面 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Dims the tapped view, closes the screen and plays the reverse of the slide used when opening
	 * a detail.
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
