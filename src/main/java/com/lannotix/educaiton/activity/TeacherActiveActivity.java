/*
 * Shows a paged list of teaching-research activities fetched from the server. School accounts can
 * add new activities, and each row can be deleted or opened for photo upload. All network work
 * goes through one Handler. A getData message shows a progress dialog and starts a
 * UrlConnectionHandle request on a thread pool, with getDataResult or deleteItem as its success
 * message, and the handler appends the returned rows and advances page. Pull-down refresh and a
 * successful delete reset page to 1 and clear the list before fetching again.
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

import fenviLia.Bean.ContinuEdu.AppTrActivitiesBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.TeacherActiveAdapter;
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
 * Description:教研活动列表Activity
 */
@ContentView(R.layout.activity_teacher_manager)
public class TeacherActiveActivity extends BaseActivity {

	/**
	 * Message codes for the handler: 1 starts a page fetch, 2 carries a fetch result and 3 carries
	 * a delete result; the last two are passed to UrlConnectionHandle through setMsgSuccess.
	 */
	private static final int getData = 1;
	private static final int getDataResult = 2;
	private static final int deleteItem = 3;

	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	private Handler handler;
	
	/**
	 * Next page to request. It starts at 1 and is incremented only when a fetch returns a
	 * non-empty list. initData, pull-down refresh and a successful delete reset it to 1.
	 */
	private int page = 1;
	private TeacherActiveAdapter adapter;
	/**
	 * Progress dialog shown while fetching; it is reused while already showing, so repeated
	 * getData messages do not stack dialogs.
	 */
	private CustomProgress mCustomProgress;
	/**
	 * Cached by getToast so repeated taps on the add label reuse one Toast.
	 */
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
		MobclickAgent.onResume(this);
		// Restores the add label to white after the click handler turned it blue before opening
		// the editor.
		titleRight.setTextColor(getResources().getColor(R.color.white));
	}
	
	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		page = 1;
		title.setText("教研活动管理");
		titleRight.setText("新增");	
		
		//校内教师隐藏
		if(!TextUtils.isEmpty(MyApplication.getUser_2().getTeach_id())){
			titleRight.setVisibility(View.GONE);
		}
		
		titleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//非学校账号（级别不为1或校内教师）提示无法新增
				if(MyApplication.getUser_2() != null && 
						(!"1".equals(MyApplication.getUser_2().getUser_level()) || !TextUtils.isEmpty(MyApplication.getUser_2().getTeach_id()))){
					getToast().show();
				}else{
					// Turns the label blue as pressed feedback; onResume sets it back to white
					// when the user returns.
					TextView textView = (TextView) v;
					textView.setTextColor(getResources().getColor(R.color.bg_blue));
					changeActivtiy(TeacherActiveEditActivity.class, null);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
			}
		});
		
		// The adapter starts empty. Fetch results are added to the list returned by
		// adapter.getList() and set back, so pages accumulate instead of replacing each other.
		List<AppTrActivitiesBean> listData = new ArrayList<AppTrActivitiesBean>();
		adapter = new TeacherActiveAdapter(this, listData, clickListener,MyApplication.getUser_2());
		listView.setAdapter(adapter);
		
		handler = new Handler(){
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getData:
					// A new dialog is created only when none is visible, since reaching the last
					// item can post getData several times.
					if(mCustomProgress == null || !mCustomProgress.isShowing()){
						mCustomProgress = CustomProgress.show(TeacherActiveActivity.this, "数据获取中...", false, null);
					}
					// The TypeToken gives the element type that the getDataResult branch expects
					// when it casts msg.obj to a List of AppTrActivitiesBean.
					ExecutorService service = Executors.newCachedThreadPool();
					UrlConnectionHandle urlConnectionHandle = new UrlConnectionHandle(MyApplication.getInstance(), 
							handler, new TypeToken<List<AppTrActivitiesBean>>(){});
					// The user id and the current page are read when the request is built, so page
					// must only advance once the result arrives.
					service.execute(
							urlConnectionHandle.setServiceType(1)
							.setSerletUrlPattern(Path.appfindListCount_kyActive)
							.setMsgSuccess(getDataResult)
							.addParam(Param.usid, MyApplication.getInstance().getUser_2().getUser_id())
							.addParam("page", page+ ""));
					break;
				case getDataResult:
					if(mCustomProgress != null){
						mCustomProgress.dismiss();
					}
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// "502" is treated as success here and in the deleteItem branch; any other
					// code shows the server's msg as a toast.
					if(code.equals("502")){
						List<AppTrActivitiesBean> list = (List<AppTrActivitiesBean>) msg.obj;
						// A null or empty result leaves page unchanged, so scrolling to the end
						// again requests the same page; for example, if page 3 returns no rows,
						// page stays 3.
						if(list != null && list.size() != 0){
							// For example, if page 1 returns 10 rows, page becomes 2 and the 10
							// rows are appended after the existing ones.
							page++;
							List<AppTrActivitiesBean> temp = adapter.getList();
							for (AppTrActivitiesBean appTrActivitiesBean : list) {
								temp.add(appTrActivitiesBean);
							}
							adapter.setList(temp);
							adapter.notifyDataSetChanged();
						}else{
							adapter.notifyDataSetChanged();
						}
					}else{
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					}
					break;
				case deleteItem:
					Bundle bundle2 = msg.getData();
					String code2 = (String) bundle2.get("code");
					String message2 = (String) bundle2.get("msg");
					// Instead of removing the one row, the whole list is cleared and reloaded from
					// page 1. The toast below shows the server message whether or not the delete
					// succeeded.
					if(code2.equals("502") && handler != null){
						page = 1;
						adapter.getList().clear();
						handler.obtainMessage(getData).sendToTarget();
					}
					Toast.makeText(MyApplication.getInstance(), message2, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				//下拉刷新：重置页码并重新加载数据
				new AsyncTask<Void, Void, Void>() {
					// onPreExecute runs on the UI thread, so the list is cleared and redrawn
					// before getData is posted.
					protected void onPreExecute() {
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}
					protected Void doInBackground(Void... params) {
						// This runs on a background thread but only posts getData; the page and
						// list are reset on the UI thread and the fetch starts on the handler's thread.
						handler.obtainMessage(getData).sendToTarget();
						return null;
					}
					protected void onPostExecute(Void result) {
						// This runs right after the message is posted, not after the data arrives,
						// so the refresh indicator closes before the new page loads.
						if(refreshView.isRefreshing()){
							refreshView.onRefreshComplete();
						}
					};
				}.execute();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up only logs; further pages are loaded by the last-item listener.
				Log.d(MyApplication.TAG, "onPullUpToRefresh");
			}
		});
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Each time the last row becomes visible, the current page value is requested
				// again.
				handler.obtainMessage(getData).sendToTarget();
			}
		});
		// Starts the first load, of page 1.
		handler.obtainMessage(getData).sendToTarget();
	}

	/** adapter点击事件*/
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				//删除单项数据
				case R.id.delete: 
					// The delete button's tag holds "id;position"; for example, "42;3" gives id
					// "42" and position "3".
					String msg = v.getTag().toString();
					final String id = msg.split(";")[0];
					final String position = msg.split(";")[1];
					new AlertDialog.Builder(TeacherActiveActivity.this)
					.setMessage("确定删除！")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The delete request runs off the UI thread, and the row position is
							// passed along through setLocal_tag. Its result arrives as a
							// deleteItem message.
							ExecutorService service = Executors.newCachedThreadPool();
							service.execute(
									new UrlConnectionHandle(MyApplication.getInstance(), handler, String.class)
									.setServiceType(1)
									.setSerletUrlPattern(Path.appdeleteKyActive_kyActive)
									.setMsgSuccess(deleteItem)
									.addParam("delid", id)
									.setLocal_tag(position)
									.addParam(Param.usid, MyApplication.getInstance().getUser_2().getUser_id()));
						}
					}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).show();
					break;
					//相册
				case R.id.teacher_add_pic:			
					// The tag carries the activity id. The id, a limit of 9 pictures, the server
					// path and the upload folder are stored on the application object before
					// TeacherPhotoUploadActivity is opened.
					String csid = v.getTag().toString();
					
					MyApplication.getInstance().setUpId(csid);
					MyApplication.getInstance().setMax_pic(9);
					MyApplication.getInstance().setServerPath(Path.APPkyActionPicAdd_kyAction);
					MyApplication.getInstance().setOssPath("upload/continuEdu/kyActiveFile/");
					changeActivtiy(TeacherPhotoUploadActivity.class, null);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					break;
			}
		}
	};
	
	/**
	 * Description:返回上一页
	 */
	public void backAction(View view){
		// Dims the back button to Config.alpha as feedback, then closes with the reverse slide
		// animation.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes with the same animation as backAction, and the event is still passed
		// on to super.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Clears pending fetch messages and nulls the handler. A deleteItem result arriving later
		// then skips the reload, because that branch checks handler for null.
		if(handler != null){
			handler.removeMessages(getData);
			handler.removeMessages(getDataResult);
			handler = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Creates the "not a school account" toast on first use; later calls return the same instance.
	 */
	public Toast getToast(){
		if(toast == null){
			toast = Toast.makeText(this, "非学校账号无法新增", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	
}
