/*
 * Lists demonstration teaching records in a pull-to-refresh list, loading them page by page from
 * the server and letting the user add records, attach pictures or delete them. A Handler built in
 * initData works as a small state machine: getData starts a background request for the current
 * page, the reply arrives as getDataResult and is appended to the adapter, and a deleteItem reply
 * clears the list and starts again from page 1. Pull-down, reaching the last row, a successful
 * delete and the end of initData all drive loading by posting getData. The page counter and the
 * adapter's list are shared by all these paths.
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

import fenviLia.Bean.ContinuEdu.DemoTea;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.TeacherExampleAdapter;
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
public class TeacherExampleActivity extends BaseActivity {
	/**
	 * Created in initData on the main thread, so every message it handles runs on the UI thread,
	 * including those posted from AsyncTask background work.
	 */
	private Handler handler;
	
	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;
	
	private TeacherExampleAdapter adapter;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	private CustomProgress mCustomProgress;
	private Toast toast;
	
	/**
	 * Message codes for the handler: request the current page, deliver a page reply, deliver a
	 * delete reply.
	 */
	private static final int getData = 1;
	private static final int getDataResult = 2;
	private static final int deleteItem = 3;
	
	/**
	 * Next page to request; starts at 1, advances only after a non-empty successful reply, and
	 * goes back to 1 on refresh or delete.
	 */
	private int page = 1;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		// initData runs once per creation, not on resume, so the list and handler are not rebuilt
		// when the screen comes back.
		initData();
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Restores the white colour of the add label, which its click handler turns blue just
		// before leaving.
		titleRight.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		page = 1;
		title.setText("示范教学管理");
		titleRight.setText("新增");
		// Accounts without a teach id get no add action; the label is hidden, though its listener
		// is still set below.
		if(TextUtils.isEmpty(MyApplication.getUser_2().getTeach_id())){
			titleRight.setVisibility(View.GONE);
		}
		titleRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final TextView tv = (TextView) v;
				tv.setTextColor(getResources().getColor(R.color.bg_blue));
				changeActivtiy(TeacherExampleEditActivity.class, null);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				
			}
		});
		List<DemoTea> listData = new ArrayList<DemoTea>();
		// The adapter starts empty and holds the list that pages are appended to; clickListener
		// handles the picture and delete ids.
		adapter = new TeacherExampleAdapter(this, listData,clickListener);
		listView.setAdapter(adapter);
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case getData:
					// Keeps a single progress dialog even if several getData messages arrive
					// before a reply.
					if(mCustomProgress == null || !mCustomProgress.isShowing()){
						mCustomProgress = CustomProgress.show(TeacherExampleActivity.this, "数据获取中...", false, null);
					}
					// Each request gets a new cached thread pool; the request runs off the UI
					// thread and replies to this handler with getDataResult as its success code.
					ExecutorService subUpService = Executors.newCachedThreadPool();
					TypeToken<List<DemoTea>>  token = new TypeToken<List<DemoTea>>(){};
					UrlConnectionHandle handle = new UrlConnectionHandle(MyApplication.getInstance(), handler, token)
												.setServiceType(1)
												.setSerletUrlPattern(Path.fenviLia_findListCount_demoTea)
												.setMsgSuccess(getDataResult);
					subUpService.execute(handle.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
												.addParam("page", page + ""));
					break;
				case getDataResult:
					if(mCustomProgress != null){
						mCustomProgress.dismiss();
					}
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message  = (String) bundle.get("msg");
					// Code "502" is treated as success here and in deleteItem; any other code only
					// shows the server's msg as a toast.
					if(code.equals("502")){
						List<DemoTea> list = (List<DemoTea>) msg.obj;
						// A null or empty page leaves page unchanged, so the next last-row event
						// asks for the same page again.
						if(list == null || list.size() == 0){
							adapter.notifyDataSetChanged();
							return;
						}
						// Example: page 1 returns 10 records; they are appended after the current
						// rows and page becomes 2 for the next request.
						page ++;
						List<DemoTea> temp = adapter.getList();
						for(DemoTea entity : list){
							temp.add(entity);
						}
						adapter.setList(temp);
						adapter.notifyDataSetChanged();
					}else
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					
					break;
				case deleteItem:
					String code2 = (String) msg.getData().get("code");
					String msg2 = (String) msg.getData().get("msg");
					// A successful delete reloads from page 1 instead of removing one row; the
					// handler check skips this once onDestroy has nulled the field. The server
					// message is shown whatever the code.
					if(code2.equals("502") && handler != null){
						page = 1;
						adapter.getList().clear();
						handler.obtainMessage(getData).sendToTarget();
					}
					Toast.makeText(MyApplication.getInstance(), msg2, Toast.LENGTH_SHORT).show();
					break;
				}
				
			}
			
		};
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				new AsyncTask<Void, Void, Void>(){

					@Override
					protected void onPreExecute() {
						// Resets page and clears the adapter list on the main thread.
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						// Only posts getData; the request itself starts when the handler receives
						// it, so onPostExecute can end the refresh animation before the data
						// arrives.
						handler.obtainMessage(getData).sendToTarget();
						return null;
					}
					
					@Override
					protected void onPostExecute(Void result) {
						if(refreshView.isRefreshing()){
							refreshView.onRefreshComplete();
						}
					}
				}.execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up only logs; further pages load through the last-row listener below.
				Log.d(MyApplication.TAG, "onPullUpToRefresh");
			}
		});
		
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener(){

			@Override
			public void onLastItemVisible() {
				// Requests the current value of page, which after each non-empty reply is the next
				// page not yet loaded.
				handler.obtainMessage(getData).sendToTarget();
			}
			
		});
		// Starts the first load with page 1.
		handler.obtainMessage(getData).sendToTarget();
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.teacher_add_pic :
				// The tag holds the record id; it is stored with a 9-picture limit and the server
				// and storage paths on the shared application object before the upload screen
				// opens.
				String csid = v.getTag().toString();
				MyApplication.getInstance().setUpId(csid);
				MyApplication.getInstance().setMax_pic(9);
				MyApplication.getInstance().setServerPath(Path.fenviLia_uploadDemoTeaSubmit_demoTea);
				MyApplication.getInstance().setOssPath("upload/continuEdu/srTaskFile/");
				changeActivtiy(TeacherPhotoUploadActivity.class, null);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				
				break;
			case R.id.delete :
				// tag holds "id;position"
				String msg = v.getTag().toString();
				// Example: tag "17;3" gives id "17" and position "3"; a tag without ';' throws
				// when index 1 is read.
				final String id = msg.split(";")[0];
				final String position = msg.split(";")[1];
				
				new AlertDialog.Builder(TeacherExampleActivity.this)
		  		.setMessage("确定删除！")
		  		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						ExecutorService deleteDemo= Executors.newCachedThreadPool();
						// Sends delid as the record id and the position as the local tag; the
						// reply returns to the handler as deleteItem.
						UrlConnectionHandle handle = new UrlConnectionHandle(MyApplication.getInstance(), handler, String.class)
														.setServiceType(1)
														.setSerletUrlPattern(Path.fenviLia_deleteDemoTea_demoTea)
														.setMsgSuccess(deleteItem)
														.addParam("delid", id);
						deleteDemo.execute(handle.setLocal_tag(position).addParam(Param.usid, MyApplication.getUser_2().getUser_id()));
						
					}
				})
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					
					// Does nothing beyond the dialog's own dismissal.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).show();
				break;
			}
			
		}
		
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void backAction(View view) {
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
		// Drops queued page requests and replies, then nulls the field that the deleteItem case
		// checks before reloading.
		if (handler != null) {
			handler.removeMessages(getData);
			handler.removeMessages(getDataResult);
			handler = null;
		}
		super.onDestroy();
	}
	public Toast getToast(){
		if(toast == null){
			toast  = Toast.makeText(this, "非教师账号无法新增", Toast.LENGTH_SHORT) ;
		}
		return toast;
	}
}
