/*
 * Shows the current user's research topics (SrTask) in a paged pull-to-refresh list, with row
 * actions to delete a topic or attach photos to it. All loading goes through the handler: a
 * getData message shows a progress dialog and requests page `page`. The getDataResult reply
 * appends the rows and advances the page. A successful deleteItem reply resets to page 1 and
 * reloads. Pull-down reloads from page 1, and reaching the last row requests the next page. The
 * attach-photo action stores the upload settings in MyApplication, where
 * TeacherPhotoUploadActivity reads them.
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

import fenviLia.Bean.ContinuEdu.SrTask;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.TeacherResearchAdapter;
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

/**
 * 教研老师  科研课题  页面
 */
@ContentView(R.layout.activity_teacher_manager)
public class TeacherResearchActivity extends BaseActivity{
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	private Toast toast;
	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;
	/**
	 * Next page to request; it starts at 1 and rises only after a non-empty page arrives.
	 */
	private int page = 1;
	private static final int getData = 1;
	private static final int getDataResult = 2;
	private Handler handler;
	private CustomProgress mCustomProgress;
	private TeacherResearchAdapter adapter;
	private static final int deleteItem=3;
	/**
	 * The adapter attaches this listener to row buttons; a delete tag holds "id;position", so a
	 * tag "17;3" yields id "17" and position "3". An add-picture tag holds only the topic id.
	 */
	private View.OnClickListener clickListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.delete:
				String msg=v.getTag().toString();
				final String id=msg.split(";")[0];
				final String position=msg.split(";")[1];
				new AlertDialog.Builder(TeacherResearchActivity.this).setMessage("确定删除！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						ExecutorService executor = Executors.newCachedThreadPool();
						// Each confirmed delete starts the request on a new pool, passing the row
						// position as a local tag, and the reply comes back as deleteItem.
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(), handler,
								String.class).setServiceType(1).setSerletUrlPattern(Path.fenviLia_deleteSrTask_srTask).setMsgSuccess(deleteItem).addParam("delid", id).setLocal_tag(position).addParam(
								Param.usid, MyApplication.getUser_2()
										.getUser_id()));
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				}).show();
				break;
			case R.id.teacher_add_pic:
				String csid=v.getTag().toString();
				//上传图片时的数据初始化
				MyApplication.getInstance().setUpId(csid);
				MyApplication.getInstance().setMax_pic(9);
				MyApplication
				.getInstance()
				.setServerPath(
						Path.fenviLia_uploadSrTaskSubmit_srTask);
				MyApplication.getInstance().setOssPath(
						"upload/continuEdu/trainingFile/");
				changeActivtiy(TeacherPhotoUploadActivity.class, null);
				TeacherResearchActivity.this.overridePendingTransition(
						R.anim.in_from_right, R.anim.out_from_left);
			default:
				break;
			}
			
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		initData();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The "add" label is reset to white here after it was tinted blue when the edit screen was
		// opened.
		titleRight.setTextColor(getResources().getColor(
				R.color.white));
	}
	
	
	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		page = 1;
		//初始化控件
		title.setText("科研课题管理");
		titleRight.setText("新增");
		//有教研老师账号的学校不能新增科研课题
		if(!TextUtils.isEmpty(MyApplication.getUser_2().getTeach_id())){
			titleRight.setVisibility(View.GONE);
		}
		titleRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toast is shown when a user exists and either their level is not "1" or they
				// have a teach_id; otherwise, including when there is no user, the edit screen
				// opens.
				if (MyApplication.getUser_2() != null
						&& (!"1".equals(MyApplication.getUser_2().getUser_level()) || !TextUtils
								.isEmpty(MyApplication.getUser_2().getTeach_id()))) {
					getToast().show();
				} else {//跳转到新增界面
					TextView view = (TextView) v;
					view.setTextColor(TeacherResearchActivity.this
							.getResources().getColor(R.color.bg_blue));
					changeActivtiy(TeacherResearchEditActivity.class,
							null);
					TeacherResearchActivity.this.overridePendingTransition(
							R.anim.in_from_right, R.anim.out_from_left);
				}
			}

		});
		//adapter
		List<SrTask> listData=new ArrayList<>();
		adapter=new TeacherResearchAdapter(this, listData, clickListener, MyApplication.getUser_2());
		listView.setAdapter(adapter);
		//handler
		handler=new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getData:
					//获取数据
					if (mCustomProgress == null
					|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								TeacherResearchActivity.this, "数据获取中...", false,
								null);
					}
					// Each fetch sends usid and the current page as a string; the result is parsed
					// into a list of SrTask and returned as getDataResult.
					ExecutorService executor = Executors.newCachedThreadPool();
					executor.execute(new UrlConnectionHandle(
							MyApplication.getInstance(), handler,
							new TypeToken<List<SrTask>>(){}).setServiceType(1).setSerletUrlPattern(Path.fenviLia_findListCount_srTask).setMsgSuccess(getDataResult).addParam(
							Param.usid, MyApplication.getUser_2()
									.getUser_id()).addParam("page",page+""));
					break;
				case getDataResult:
					//获取数据后
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// "502" is the success code; any other code only shows the server message.
					if (code.equals("502")) {
						List<SrTask> list=(List<SrTask>) msg.obj;
						// An empty page leaves `page` unchanged, so the next last-item trigger
						// asks for the same page again.
						if(list==null||list.size()==0){
							adapter.notifyDataSetChanged();
						}else{
							// A non-empty page advances the counter; a full page 2 sets page to 3,
							// and its rows are appended to the adapter's own list.
							page=page+1;
							List<SrTask> temp = adapter.getList();
							for (SrTask entity : list) {
								temp.add(entity);
							}
							adapter.setList(temp);
							adapter.notifyDataSetChanged();
						}
					}else {
						Toast.makeText(MyApplication.getInstance(), message,
								Toast.LENGTH_SHORT).show();
					}
					break;
				case deleteItem:
					Bundle bundle_delete = msg.getData();
					String code_delete = (String) bundle_delete.get("code");
					String message_delete = (String) bundle_delete.get("msg");
					// On a successful delete, the list is cleared and reloaded from page 1, so
					// positions are rebuilt from the server.
					if (code_delete.equals("502") && handler != null) {
						page=1;
						adapter.getList().clear();
						handler.obtainMessage(getData).sendToTarget();
					}
					Toast.makeText(MyApplication.getInstance(), message_delete,
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
			
		};
		//下拉刷新和上拉刷新的设置
		listView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							final PullToRefreshBase<ListView> refreshView) {
						// The adapter's list is cleared on the main thread in onPreExecute. The
						// reload is posted through the handler, so the request itself
						// starts on the main thread.
						new AsyncTask<Void, Void, Void>() {

							@Override
							protected void onPreExecute() {
								page = 1;
								adapter.getList().clear();
								adapter.notifyDataSetChanged();
								handler.obtainMessage(getData)
										.sendToTarget();
							}

							@Override
							protected Void doInBackground(Void... params) {
								// No background work is done; the task's callbacks only order the
								// clearing and then end the refresh spinner.
								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
								if (refreshView.isRefreshing()) {
									refreshView.onRefreshComplete();
								}
							}

						}.execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up only logs; further pages load through the last-item listener.
						Log.d(MyApplication.TAG, "onPullUpToRefresh");
					}
				});
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Each time the last row becomes visible, a fetch of the current page is queued.
				handler.obtainMessage(getData).sendToTarget();
			}
		});
		//获取数据
		handler.obtainMessage(getData).sendToTarget();
	}
	//返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回
	 *
	 * @param view
	 */
	public void backAction(View view) {
		// The view is dimmed to Config.alpha before the screen closes.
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
		// Pending fetch and delete messages are removed before the handler is dropped.
		if (handler != null) {
			handler.removeMessages(getData);
			handler.removeMessages(getDataResult);
			handler.removeMessages(deleteItem);
			handler = null;
		}
		super.onDestroy();
	}

	public Toast getToast() {
		// A single Toast is created on first use and reused on later calls.
		if (toast == null) {
			toast = Toast.makeText(this, "非学校账号无法新增", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	
}
