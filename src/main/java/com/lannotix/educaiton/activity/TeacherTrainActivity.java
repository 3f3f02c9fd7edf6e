/*
 * Shows the current user's training-file records as a paged pull-to-refresh list, with actions to
 * add a record, delete one, or open a photo upload screen. All network work runs through one
 * Handler. A getData message shows a progress dialog, marks a load as in flight and runs a
 * UrlConnectionHandle on a new cached thread pool. The handle answers with getDataResult, which
 * appends the page and advances the page counter. Pull-down, reaching the last item and a
 * successful delete each post getData, and getDataFlag keeps list loads from overlapping.
 */
package com.lannotix.educaiton.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ContinuEdu.AppTrainingFileBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.TeacherTrainAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_teacher_manager)
public class TeacherTrainActivity extends BaseActivity {
	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	private TeacherTrainAdapter adapter;
	
	private CustomProgress mCustomProgress;
	private Handler handler;
	/**
	 * Next page to request; it advances only after a non-empty page arrives, so an empty reply
	 * leaves it pointing at the same page.
	 */
	private int page = 1;
	/**
	 * True from the moment a fetch is posted until its result is handled; pull-down and
	 * scroll-to-end check it before starting another load.
	 */
	private boolean getDataFlag = false;
	/**
	 * Handler message codes: getData starts a fetch, while getDataResult and deleteItem carry the
	 * outcome that UrlConnectionHandle posts back through setMsgSuccess.
	 */
	private final static int getData = 1;
	private final static int getDataResult = 2;
	private final static int deleteItem=3;
	private Toast toast;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		initData();
	}	
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag here means a load still marked in flight cannot block refreshes after
		// the user returns to this screen.
		getDataFlag = false;
		MobclickAgent.onResume(this);
		titleRight.setTextColor(getResources().getColor(R.color.white));
	}
	@Override
	protected void initView() {	
	}
	@Override
	protected void initData() {
		page = 1;
		title.setText("培训档案管理");
		titleRight.setText("新增");
		// The add button is hidden for users whose teach_id is empty.
		if (TextUtils.isEmpty(MyApplication.getUser_2().getTeach_id())) {
			titleRight.setVisibility(View.GONE);
		}
		titleRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				tv.setTextColor(getResources().getColor(R.color.bg_blue));
				changeActivtiy(TeacherTrainEditActivity.class,null);
				overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
			}
		});
		List<AppTrainingFileBean> list = new ArrayList<AppTrainingFileBean>();
		adapter = new TeacherTrainAdapter(this, list,clickListener);
		listView.setAdapter(adapter);
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getData:
					// The dialog is shown only if one is not already up, so repeated getData
					// messages do not stack dialogs.
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(TeacherTrainActivity.this, "数据获取中...", false, null);
					}					
					getDataFlag = true;
					//获取服务器数据
					ExecutorService cachedThreadPool = Executors.newCachedThreadPool();	
					// The anonymous TypeToken subclass captures the generic List type, so the
					// reply can be parsed into a list of beans rather than raw objects.
					UrlConnectionHandle t = new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppTrainingFileBean>>() {});
					// Sends the user id and the current page; the reply arrives as getDataResult,
					// with code and msg in the Bundle and the parsed list in msg.obj.
					t.setServiceType(1).setSerletUrlPattern(Path.appfindListCount_trainingFile).setMsgSuccess(getDataResult)
					.addParam(Param.usid, MyApplication.getInstance().getUser_2().getUser_id())
					.addParam("page", page + "");
					cachedThreadPool.execute(t);	
					break;
				case getDataResult:
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					getDataFlag = false;
					Bundle data = msg.getData();
					String code = (String) data.get("code");
					String response_msg = (String) data.get("msg");
					// "502" is treated as success. For example, if page 1 returns 10 records, they
					// are appended and page becomes 2 for the next scroll-to-end load.
					if (code.equals("502")) {
						List<AppTrainingFileBean> userList = (List<AppTrainingFileBean>) msg.obj;
						// A null or empty list marks the end of the data; page is left unchanged.
						if (userList == null || userList.size() == 0) {
							//没有数据了，刷新适配器。
							adapter.notifyDataSetChanged();
							return;
						}
						page++;
						// New records go onto the adapter's existing list, so scroll loads
						// accumulate; only pull-down or a successful delete clears it.
						List<AppTrainingFileBean> dataList = adapter.getList();
						for(AppTrainingFileBean bean:userList){
							dataList.add(bean);
						}
						adapter.setList(dataList);
						adapter.notifyDataSetChanged();
					} else {
						// The 0 is the value of Toast.LENGTH_SHORT.
						Toast.makeText(MyApplication.getInstance(), response_msg, 0).show();
					}
					break;
				case deleteItem:
					Bundle item_data = msg.getData();
					String item_code = (String) item_data.get("code");
					String ite_response_msg = (String) item_data.get("msg");
					// After a successful delete the list is cleared and reloaded from page 1
					// instead of removing the single row.
					if (item_code.equals("502")) {
						page=1;
						adapter.getList().clear();
						if (handler != null) {
							handler.obtainMessage(getData).sendToTarget();
						}
					}
					Toast.makeText(MyApplication.getInstance(), ite_response_msg, 0).show();
					break;
				default:
					break;
				}
			};
		};
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				// The background step does nothing; the AsyncTask only defers the work to
				// onPostExecute on the main thread.
				new AsyncTask<Void, Void, Void>() {
					protected Void doInBackground(Void... params) {
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						// This runs on the main thread; the list is cleared and a fetch is posted
						// to the handler only when no load is in flight.
						if (!getDataFlag) {
							page=1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							handler.obtainMessage(getData).sendToTarget();
						}
						// The refresh header is closed even when the reload was skipped because a
						// load was already in flight.
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				}.execute();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up only logs; more pages come from the last-item-visible listener below.
				Log.d(MyApplication.TAG, "onPullUpToRefresh");
			}
		});
		// 滚动到 底部 加载更多
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Guarded so that reaching the end repeatedly while a page is loading posts only
				// one fetch.
				if (!getDataFlag) {
					handler.obtainMessage(getData).sendToTarget();
				}
			}
		});		
		// Initial load of page 1.
		handler.obtainMessage(getData).sendToTarget();	
	}
	/**
	 * 点击方法
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.delete:
				// The tag must have the form "id;position", for example "42;3", which gives id
				// "42" and position "3". A tag without ';' would make the second split index fail.
				String data = v.getTag().toString();
				final String id = data.split(";")[0];
				final String position =data.split(";")[1];
				new AlertDialog.Builder(TeacherTrainActivity.this).setMessage("确定删除！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
						// A plain String result is expected here; the reply comes back to the
						// shared handler as deleteItem.
						UrlConnectionHandle t = new UrlConnectionHandle(MyApplication.getInstance(), handler, String.class);
						t.setServiceType(1).setSerletUrlPattern(Path.appdeleteTrainingFile_trainingFile).setMsgSuccess(deleteItem)
								.addParam("delid", id).setLocal_tag(position).addParam(Param.usid, MyApplication.getInstance().getUser_2().getUser_id());
						cachedThreadPool.execute(t);
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
				break;
			case R.id.teacher_add_pic:
				// The tag holds the record id. It is stored together with the picture limit (9),
				// the server path and the OSS folder in application-wide state before the upload
				// screen opens.
				String csid  = v.getTag().toString();
				MyApplication.getInstance().setUpId(csid);
				MyApplication.getInstance().setMax_pic(9);
				MyApplication.getInstance().setServerPath(Path.appuploadTrainingFileSubmit_trainingFile);
				MyApplication.getInstance().setOssPath("upload/continuEdu/demoTeaFile/");
				changeActivtiy(TeacherPhotoUploadActivity.class,null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);		
				break;			
			default:
				break;
			}
		}
	};
	// 回退键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes with the reverse slide animation, and the event is still passed to
			// super.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			}
			return super.onKeyDown(keyCode, event);
		}
		public void backAction(View view) {
			// The tapped view is faded to Config.alpha before closing, with the same reverse
			// animation as the back key.
			view.setAlpha(Config.alpha);
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
		@Override
		protected void onDestroy() {
			// Pending fetch and result messages are dropped and the handler is nulled, so queued
			// work is not handled after the screen is gone.
			if(handler != null){
				handler.removeMessages(getData);
				handler.removeMessages(getDataResult);
				handler = null;
			}
			super.onDestroy();
		}
		//新增
		public Toast getToast() {
			// A single toast is created on first call and then reused.
			if (toast == null) {
				toast = Toast.makeText(this, "非教师账号无法新增", Toast.LENGTH_SHORT);
			}
			return toast;
		}
}
