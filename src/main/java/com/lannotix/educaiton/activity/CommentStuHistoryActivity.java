/*
 * Shows a paged history list of StudentsInitiated records fetched from the server, filtered by
 * calendar year, term and campus. One Handler carries all control flow: a getData message starts a
 * UrlConnectionHandle request on the executor, and the response comes back to the same handler as
 * getDataResult, which appends the rows and advances the page. Year and campus options load on the
 * first click of their selector and open in an EditListPopWindow, while term options are fixed.
 * Choosing an option posts a select message that stores the filter, clears the list and reloads
 * from page 1. The shared state is page, elyear, elxq and csid.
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

import fenviLia.Bean.StudentAssessTeacher.StudentsInitiated;
import fenviLia.Bean.StudentAssessTeacher.TheCalendarYear;
import fenviLia.Bean.TeacherAssessStudent.Campus;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentStuHistoryAdapter;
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

/**
 * 评价老师 评价历史
 */
@ContentView(R.layout.activity_comment_history)
public class CommentStuHistoryActivity extends BaseActivity implements View.OnClickListener {

	/* 日历年列表 */
	private static final int getDataYear = 3;

	/* 选择日历年 */
	private static final int selectYear = 100;
	/* 选择校区 */
	private static final int selectCampus = 101;
	/* 选择学期 */
	private static final int selectTerm = 102;

	// 校区
	@ViewInject(R.id.spinner_school)
	private TextView spinner_school;
	// 时间
	@ViewInject(R.id.spinner_year)
	private TextView spinner_year;
	// 学期
	@ViewInject(R.id.spinner_term)
	private TextView spinner_term;

	// 校区列表pop
	private EditListPopWindow campusPopWindow;
	// 时间列表pop
	private EditListPopWindow yearPopWindow;
	// 学期列表pop
	private EditListPopWindow termPopWindow;

	@ViewInject(R.id.titleShow)
	private TextView title;

	/****************** 下拉刷新START *******************/
	private static final int getData = 1;
	/**
	 * Message id given to setMsgSuccess, so the history response returns to the handler under this
	 * case.
	 */
	private static final int getDataResult = 2;

	// 校区列表
	private static final int getDataSchool = 4;

	/**
	 * Loads start only from a pull-down or from reaching the last item; the pull-up callback is
	 * empty.
	 */
	@ViewInject(R.id.mylv)
	private PullToRefreshListView lv;
	// 适配器
	private CommentStuHistoryAdapter adapter;
	// 当前页
	private int page = 1;
	// 每次刷新条数
	private String row = "10";
	// 进度条
	private CustomProgress mCustomProgress;
	// 线程池
	private ExecutorService executor;
	// handler
	private Handler handler;
	// 日历年集合
	private List<TheCalendarYear> yearList = new ArrayList<TheCalendarYear>();
	/**
	 * Year filter sent as Param.elyear; empty until a year is picked, then the sccid of the chosen
	 * TheCalendarYear.
	 */
	private String elyear = "";
	/**
	 * Term filter sent as Param.elxq; selectTerm sets it to "2" for the first popup row and "1"
	 * for the second.
	 */
	private String elxq = "";
	/**
	 * Campus filter sent as Param.csid; holds the csid of the chosen Campus.
	 */
	private String csid = "";
	
	/**
	 * Campuses from the last successful load; its indexes match the rows of campusPopWindow, which
	 * selectCampus relies on.
	 */
	private List<Campus> listCampus = new ArrayList<Campus>();
	/****************** 下拉刷新END *******************/

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Binds the @ContentView layout and the @ViewInject fields, which must happen before
		// initData uses any of them.
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// initData runs on every resume, so it rebuilds the executor, adapter and handler and
		// reloads from page 1, while the elyear, elxq and csid filters keep their values.
		this.initData();
	}

	@Override
	protected void initData() {
		this.title.setText("评价历史");

		// 初始化当前页
		page = 1;
		// 初始化线程池
		executor = Executors.newCachedThreadPool();

		// 监听
		spinner_year.setOnClickListener(this);
		spinner_term.setOnClickListener(this);
		spinner_school.setOnClickListener(this);
		// 适配器
		adapter = new CommentStuHistoryAdapter(this, new ArrayList<StudentsInitiated>(), clickListener);
		// The adapter receives clickListener, defined at the end of the class, for the buttons in
		// each row.
		lv.setAdapter(adapter);

		// 下拉刷新设置
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 下拉刷新
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						// Resets paging and empties the list on the UI thread before loading.
						page = 1;
						// Clearing here makes the page-1 response replace the list instead of
						// adding to it.
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						// Runs off the UI thread and only posts getData; the request itself is
						// started by the handler on the main thread.
						handler.sendEmptyMessage(getData);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Ends the refresh indicator as soon as getData has been posted, not when
						// the data arrives.
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				}.execute();
			}

			// 上拉
			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
			}
		});
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			// 滑动到底部自动加载
			@Override
			public void onLastItemVisible() {
				// Requests the current page value, which advances only after a non-empty response,
				// so the next scroll after an empty response asks for the same page again.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
						return null;
					}
				}.execute();
			}
		});

		/******************** handler ************************/
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Network results and popup selections share these message ids, so the year and
				// campus popups are given this handler and a select code.
				switch (msg.what) {
				case getData:
					// 进度条
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						// Shows a dialog only when none is visible, so repeated getData messages
						// do not stack dialogs.
						mCustomProgress = CustomProgress.show(CommentStuHistoryActivity.this, "加载中...", false, null);
					}
					// 评价历史数据
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<StudentsInitiated>>() {})
							.setSerletUrlPattern(Path.app_alreadyevaluationteacherRecord).setServiceType(1)
							.addParam(Param.usid, MyApplication.getUser_2().getUser_id() + "")
							.addParam(Param.rows, row)
							.addParam(Param.page, page + "")
							.addParam(Param.elyear, elyear)
							.addParam(Param.elxq, elxq)
							.addParam(Param.csid, csid)
							.setMsgSuccess(getDataResult));
					break;

				case getDataResult:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						// Only the code "502" is read as data. Any other code shows the server's
						// msg as a toast. The cast of msg.obj matches the TypeToken passed with
						// the request.
						if (code.equals("502")) {
							List<StudentsInitiated> data = (List<StudentsInitiated>) msg.obj;
							if (data.size() != 0) {
								// Example: page 1 returns 10 rows, so page becomes 2 and the next
								// scroll requests page 2; an empty list leaves page unchanged.
								page++;

								// Appends to the adapter's own list and then passes that list back
								// to the adapter.
								List<StudentsInitiated> temp = CommentStuHistoryActivity.this.adapter.getList();
								for (StudentsInitiated entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						// Any exception, such as a null code in the bundle, is only printed, and
						// the list stays as it was.
						e.printStackTrace();
					}
					break;

				case getDataYear:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("502")) {
							List<TheCalendarYear> data = (List<TheCalendarYear>) msg.obj;
							if (data.size() != 0) {
								// The field keeps the full objects for selectYear; the local list
								// below shares its name but holds only the display names.
								yearList = data;
								ArrayList<String> yearList = new ArrayList<String>();
								for (TheCalendarYear entity : data) {
									yearList.add(entity.getSccname() + "");
								}

								// The popup is built when the list arrives and shown at once;
								// later clicks reuse it through the check in onClick.
								yearPopWindow = new EditListPopWindow(CommentStuHistoryActivity.this,
										spinner_year, yearList, handler, selectYear);
								yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
					
				case getDataSchool:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("502")) {
							List<Campus> data = (List<Campus>) msg.obj;
							if (data.size() != 0) {
								// Stored so that selectCampus can map the chosen row index back to
								// a csid.
								listCampus = data;
								ArrayList<String> campusList = new ArrayList<String>();
								for (Campus entity : data) {
									campusList.add(entity.getCsname() + "");
								}

								campusPopWindow = new EditListPopWindow(CommentStuHistoryActivity.this,
										spinner_school, campusList, handler, selectCampus);
								campusPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				/* 选择日历年 */
				case selectYear:
					// arg1 is the chosen popup row, which indexes yearList because both lists were
					// built in the same order.
					int pos = msg.arg1;
					elyear = yearList.get(pos).getSccid();
					// Resets the paging and empties the list before reloading, so rows filtered by
					// the old year do not mix with the new ones.
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
					
					/* 选择校区 */
				case selectCampus:
					csid = listCampus.get(msg.arg1).getCsid();
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
			
					/* 选择学期 */
					case selectTerm:
						// Row 0 ("春季学期") maps to "2" and row 1 to "1"; any other index leaves elxq
						// unchanged but still reloads.
						if(msg.arg1==0){
							elxq="2";
						}
						if(msg.arg1==1){
							elxq="1";
						}
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						handler.sendEmptyMessage(getData);
					break;
					
				default:
					break;
				}
			}

		};

		// Term choices are fixed here, so this popup needs no request and can be created before
		// any click.
		ArrayList<String> termList = new ArrayList<String>();
		termList.add("春季学期");
		termList.add("秋季学期");
		//学期列表
		termPopWindow = new EditListPopWindow(CommentStuHistoryActivity.this, 
				spinner_term,termList, handler, selectTerm);
		// Initial load for page 1 with the current filters.
		handler.sendEmptyMessage(getData);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_year:
			// Fetches the years only when there is no popup or no stored list; the result returns
			// as getDataYear and opens the popup.
			if (yearPopWindow != null && yearList.size() != 0) {
				yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			} else {
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(CommentStuHistoryActivity.this, "加载中...", false,null);
				}
				// 日历年列表
				executor.execute((new UrlConnectionHandle(MyApplication.getInstance(), handler,new TypeToken<List<TheCalendarYear>>() {})
						.setSerletUrlPattern(Path.app_findAllSchoolCalendar_campus).setServiceType(1)
						.setMsgSuccess(getDataYear)));
			}
			break;
		case R.id.spinner_term:
			termPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			break;
		case R.id.spinner_school:
			// The campus request sends the user's level id under Param.csid and returns as
			// getDataSchool.
			if (campusPopWindow != null && listCampus.size() != 0) {
				campusPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			} else {
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(CommentStuHistoryActivity.this, "加载中...", false,null);
				}
				// 校区列表
				executor.execute((new UrlConnectionHandle(MyApplication.getInstance(), handler,new TypeToken<List<Campus>>() {})
						.setSerletUrlPattern(Path.app_findAllCampus_campus)
						.addParam(Param.csid,MyApplication.getUser_2().getUser_level_id()).setServiceType(1)
						.setMsgSuccess(getDataSchool)));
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
		if (handler != null) {
			handler = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// After finish(), the slide animation plays and super.onKeyDown still runs for the
			// back key.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void backAction(View view) {
		// Fades the pressed title-bar view to Config.alpha before closing, using the same exit
		// animation as the back key.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.comment_add:
				// Reads the row's StudentsInitiated from the view tag; with no tag nothing
				// happens, otherwise it is passed serialized under Config.bundle_content to
				// CommentStuHistoryDetailActivity.
				StudentsInitiated bean = (StudentsInitiated) v.getTag();
				if (bean != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable(Config.bundle_content, bean);
					changeActivtiy(CommentStuHistoryDetailActivity.class, bundle);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
				break;

			}
		}
	};

}
