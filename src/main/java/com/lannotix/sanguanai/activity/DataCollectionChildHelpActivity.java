/*
 * Paged list of help records for one child, whose id arrives as the bundle_id extra. Every load
 * goes through the handler: getData shows a progress dialog and fetches page number page with rows
 * items, and getDataResult appends the items and advances page only when the page was not empty.
 * Pulling down clears the list and reloads from page 1, and reaching the last item asks for the
 * next page. Tapping an item's edit view opens ChildHelpPopWindow with that record and the shared
 * handler; its 77777 reply closes the popup. initView and initData run in onResume, so each return
 * to the screen rebuilds the adapter empty and reloads page 1.
 */
package com.lannotix.sanguanai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.ChildHelpAdapter;
import com.lannotix.sanguanai.popupwindow.ChildHelpPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.App.Beans.App_Ls_Ch_JdbfBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * 帮扶记录
 */
@SuppressLint("HandlerLeak")
public class DataCollectionChildHelpActivity extends BaseActivity implements View.OnClickListener{
	private Button backButton;
	private PullToRefreshListView listView;// 数据列表
	/**
	 * Next page to request, starting at 1; it grows by one after each non-empty page.
	 */
	private int page = 1;
	private int rows = 10;
	private ChildHelpAdapter adapter;
	private Handler handler;
	/**
	 * getData starts a request and getDataResult is the success code handed to
	 * UrlConnectionHandle, so each fetch comes back through the same handler.
	 */
	private static final int getData = 110;//开始获取数据
	private static final int getDataResult = 111;//数据获取结果
	private ExecutorService executor;
	private CustomProgress mCustomProgress;
	private ViewGroup menuView;
	private ChildHelpPopWindow childHelpPopWindow;
	/**
	 * Stays "" when the intent has no extras; it is sent as the "id" parameter.
	 */
	private String childId = "";
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_child_help);
	}

	@Override
	protected void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.mylv);
		backButton = (Button) findViewById(R.id.fanhui);
		// The activity's content root, used as the anchor when the edit popup is shown centered.
		menuView = (ViewGroup) findViewById(android.R.id.content);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			childId = bundle.getString(Config.bundle_id);
		}
		// Reset together with the new empty adapter so the list and page number stay in step.
		page = 1;
		adapter = new ChildHelpAdapter(this, new ArrayList<App_Ls_Ch_JdbfBean>(),clickListener);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		executor = Executors.newCachedThreadPool();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case getData:
						// Only opens a dialog when none is showing, so rapid scroll triggers do
						// not stack dialogs.
						if (mCustomProgress == null
								|| !mCustomProgress.isShowing()) {
							mCustomProgress = CustomProgress.show(
									DataCollectionChildHelpActivity.this, "加载中...",
									false, null);
						}
						// Sends usid, id, rows and page; with page=2 and rows=10 it asks for the
						// second block of ten records for this child.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,new TypeToken<List<App_Ls_Ch_JdbfBean>>() {
						}).addParam(Param.usid,MyApplication.getUsersBean().getUsid()+"").setSerletUrlPattern(Path.listBFchildMsgByIdapp).addParam("id", childId)
								.setServiceType(4).addParam(Param.rows, rows + "")
								.addParam(Param.page, page + "").setMsgSuccess(getDataResult));
						break;
					case getDataResult:
						try {
							if (mCustomProgress != null) {
								mCustomProgress.dismiss();
							}
							Bundle bundle = msg.getData();
							String code = (String) bundle.get("code");
							String message = (String) bundle.get("msg");
							// code and msg are read from the reply bundle.
							if (code.equals("200")) {
								List<App_Ls_Ch_JdbfBean> data = (List<App_Ls_Ch_JdbfBean>) msg.obj;
								// An empty page leaves page unchanged and the break exits the
								// switch, so the next last-item event asks for the same page
								// again.
								if (data.size() != 0) {
									page ++;
								}else{
									break;
								}
								// New items are appended to the list the adapter already holds,
								// keeping earlier pages visible.
								List<App_Ls_Ch_JdbfBean> temp = adapter.getList();
								MyApplication.LogD("page="+page);
								for (App_Ls_Ch_JdbfBean entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							} else {
								// An empty code is reported as a timeout; otherwise the server's
								// msg is shown.
								if (TextUtils.isEmpty(code)) {
									Toast.makeText(MyApplication.getInstance(), "网络超时", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
					case 77777:
					{
						Bundle bundle = msg.getData();
						String message = (String) bundle.get("msg");
						String code = (String) bundle.get("code");
						// Reply to an edit from the popup: on "200" the list is redrawn, the popup
						// is closed and a success toast is shown.
						if (code.equals("200")) {
							App_Ls_Ch_JdbfBean bean = adapter.getList().get(Integer.valueOf(addHelpRecordPosition));
							App_Ls_Ch_JdbfBean obj = (App_Ls_Ch_JdbfBean)msg.obj;

							adapter.notifyDataSetChanged();
							if (childHelpPopWindow != null
									&& childHelpPopWindow.isShowing()) {
								childHelpPopWindow.dismiss();
							}
							Toast.makeText(MyApplication.getInstance(),
									"修改成功！", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
					}
						break;
				}
			}
		};

		// 下拉刷新
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
						// Runs on the main thread before the request, so the list is empty and
						// page is 1 when getData is handled.
						page = 1;
						// 设置还原
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						// Only posts a message; the request itself is started from the handler on
						// the main thread.
						handler.obtainMessage(getData).sendToTarget();
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Runs right after the message is posted, so the pull indicator closes
						// before the new data arrives.
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				}.execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}
		});

		// 滑到底部加载下一页
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Each time the last row comes into view, another getData message is posted for
				// the current page value.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.obtainMessage(getData).sendToTarget();
						return null;
					}
				}.execute();
			}
		});
		// Loads the first page as soon as setup finishes.
		handler.obtainMessage(getData).sendToTarget();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.help_change:

					// The view's tag is parsed as the item's index in the adapter list.
					String position = v.getTag().toString();
					App_Ls_Ch_JdbfBean bean = adapter.getList().get(Integer.valueOf(position));
					// Saved so the 77777 branch can look up the same record after the popup
					// replies.
					addHelpRecordPosition = position;
					// The current user's usid is copied onto the record unless heartModle equals
					// 9999.
					if(MyApplication.heartModle!=9999){
						bean.setUsid(MyApplication.getUsersBean().getUsid());
					}
					//修改某条帮扶记录
					childHelpPopWindow = new ChildHelpPopWindow(v,
							DataCollectionChildHelpActivity.this, handler,
							bean, true, true, "",true);
					if (!childHelpPopWindow.isShowing()) {
						childHelpPopWindow.showAtLocation(menuView, Gravity.CENTER, 0, 0);
					}

					break;
			}
		}
	};
	private String addHelpRecordPosition = "0";
	@Override
	protected void onResume() {
		super.onResume();
		// Setup runs on every resume rather than once in onCreate, so state from the previous
		// visit is discarded.
		initView();
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fanhui:
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the handler reference when the activity is destroyed.
		if (handler != null) {
			handler = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
