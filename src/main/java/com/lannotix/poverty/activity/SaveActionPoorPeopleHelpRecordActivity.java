/*
 * Shows a paged, pull-to-refresh list of help-action records loaded from a server. The query uses
 * either one help id (type 1) or a diffid and helpneedsid pair, all read from the launching
 * intent. initData sends the first request on an executor, and results arrive at the Handler as
 * getSchoolSuccess messages that append each non-empty page to the adapter and advance page.
 * Pulling down clears the list and restarts at page 1, and reaching the last item requests the
 * next page; both go through the getSchoolInfor message. getDataFlag is set when a request starts
 * and cleared when its reply arrives, so requests do not overlap.
 */
package com.lannotix.poverty.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyPoorPeopleHelpRecordAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.HelpActionBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/***
 * 帮扶措施
 */
public class SaveActionPoorPeopleHelpRecordActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout top_linerlayout;
	private PullToRefreshListView lv;
	private PovertyPoorPeopleHelpRecordAdapter adapter;
	private Button backButton,add_button,titleRight;
	private TextView titleTextView;
	
	private ExecutorService executor;
	private Handler handler;
	private Toast toastPhoto;
	/**
	 * Chooses the query: 1 uses listAppHelpActionPath with helpid, and any other value uses
	 * listAppDHelpActionPath with diffid and helpneedsid; it is read from the intent in initData,
	 * defaulting to 1.
	 */
	private int type = 1;
	/**
	 * Next 1-based page to request; it advances only when a reply holds at least one record, so an
	 * empty page is asked for again on the next scroll.
	 */
	private int page = 1;
	private CustomProgress mCustomProgress;
	/**
	 * Message codes switched on by the handler; getSchoolSuccess is the code given to
	 * setMsgSuccess for every list request.
	 */
	private static final int refreshList=101;
	private static final int getNextLevel=102;
	private static final int getDataSuccess=103;
	private static final int getSchoolInfor=104;
	private static final int getSchoolSuccess=105;
	/**
	 * Rows per page, sent to the server as the string "10".
	 */
	private static final String showItemCount="10";
	private String helpneedid="";
	
	private String diffid="";
	private String helpneedsid="";
	//是否正在获取数据
	private boolean getDataFlag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_poverty_house_information);
		initView();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void initView() {
		titleTextView = (TextView) this.findViewById(R.id.title);
		lv = (PullToRefreshListView) findViewById(R.id.mylv);
		backButton = (Button) this.findViewById(R.id.fanhui);
		add_button = (Button) this.findViewById(R.id.add_button);
		titleRight = (Button) findViewById(R.id.titleRight);
		top_linerlayout = (LinearLayout) findViewById(R.id.top_linerlayout);
		top_linerlayout.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		add_button.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
	}

	protected void initData() {
		page=1;
		// Cached pool, so each request runs on a reused or new background thread.
		executor = Executors.newCachedThreadPool();
		titleTextView.setText("帮扶措施");

		handler = new Handler(){
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				// Expects code "200", a list in obj and a numeric local_tag that is forwarded as
				// arg1 of a refreshList message; a missing code or non-numeric tag throws and is
				// caught below.
				case getDataSuccess:
					try{
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String ms = (String) bundle.get("msg");
						final String tag=(String) bundle.get("local_tag");
						if(code.equals("200")){
							List<AppRegionBean> temp = (List<AppRegionBean>) msg.obj;
							if(temp.size() != 0){
								Log.d(MyApplication.TAG, "收到服务器地区数据 size="+temp.size());
								handler.obtainMessage(refreshList, Integer.valueOf(tag).intValue(), 0, temp).sendToTarget();
							}
						}else{
							Toast.makeText(MyApplication.getInstance(), ms, Toast.LENGTH_SHORT).show();
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				case getSchoolSuccess:
					
					try {
						// The flag is cleared and the progress dialog dismissed before the code
						// check, so a failed or non-200 reply still lets later loads start.
						getDataFlag = false;
						if(mCustomProgress != null){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String ms = (String) bundle.get("msg");
						if(code.equals("200")){
							List<HelpActionBean> temp = (List<HelpActionBean>) msg.obj;
							// Example: the first reply holds 10 records, so page goes from 1 to 2
							// and the list holds 10; the next scroll requests page 2 and the list
							// grows to 20. A null or empty reply leaves page and list unchanged.
							if(temp!=null&&temp.size()!=0){
								page++;
								// Appends to the adapter's current list, then hands it back and
								// redraws.
								List<HelpActionBean> t = adapter.getList();
								MyApplication.LogD("page="+page);
								for (HelpActionBean entity : temp) {
									t.add(entity);
								}
								adapter.setList(t);
								adapter.notifyDataSetChanged();
							}
							
						}else{
							Toast.makeText(MyApplication.getInstance(), ms, Toast.LENGTH_SHORT).show();
						}
	
					} catch (Exception e) {
						e.printStackTrace();	
					}
					break;
				// Only logs the id and arg1; an empty id returns from handleMessage early.
				case getNextLevel:
					
					String id = (String)msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type="+typeTemp+"    id="+id);
					if(TextUtils.isEmpty(id)){
						return;
					}
					break;
				case getSchoolInfor:
					// Reuses a dialog that is already showing, so repeated triggers show only one.
					if(mCustomProgress == null ||!mCustomProgress.isShowing()){
						mCustomProgress = CustomProgress.show(SaveActionPoorPeopleHelpRecordActivity.this, "加载中...", false, null);
					}
					// Set before the request is queued, so last-item callbacks that fire while
					// loading are ignored.
					getDataFlag = true;
					adapter.notifyDataSetChanged();
					// type was fixed in initData; the ids are read from the intent again on every
					// page request.
					if(type==1){
						helpneedid=getIntent().getStringExtra(Config.bundle_code);
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),handler, new TypeToken<List<HelpActionBean>>(){})
						.addParam(CzjkParam.usid, ""+MyApplication.getPovertyBean().getUsid())
						.setSerletUrlPattern(CzjkPath.listAppHelpActionPath).setServiceType(5)
						.addParam(CzjkParam.helpid,helpneedid)
					 .addParam(CzjkParam.rows,showItemCount).addParam(CzjkParam.page,page+"")
					 .setMsgSuccess(getSchoolSuccess));
					}else{
						diffid=getIntent().getStringExtra(Config.bundle_code);
						helpneedsid=getIntent().getStringExtra(Config.bundle_content);
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),handler, new TypeToken<List<HelpActionBean>>(){})
						.addParam(CzjkParam.usid, ""+MyApplication.getPovertyBean().getUsid())
						.setSerletUrlPattern(CzjkPath.listAppDHelpActionPath).setServiceType(5)
						.addParam(CzjkParam.diffid, diffid).addParam(CzjkParam.helpneedsid,helpneedsid)
					 .addParam(CzjkParam.rows,showItemCount).addParam(CzjkParam.page,page+"")
					 .setMsgSuccess(getSchoolSuccess));
					}
				
					
					break;
				}
			}

		};
		adapter = new PovertyPoorPeopleHelpRecordAdapter(this, new ArrayList<HelpActionBean>(),clickListener);
		lv.setAdapter(adapter);
		// 滚动时暂停去加载图片，手指抛动时暂停加载图片
		lv.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));
		// onPreExecute runs on the UI thread and, unless a load is running, resets page to 1,
		// empties the list and queues a reload. doInBackground does nothing, so onPostExecute ends
		// the refresh animation at once rather than waiting for the data.
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						if(!getDataFlag){
							page=1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							handler.obtainMessage(getSchoolInfor).sendToTarget();
						}
					}

					@Override
					protected Void doInBackground(Void... params) {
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

			// Left empty; further pages load through the last-item listener instead.
			public void onPullUpToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				
			}
		});
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// Runs on a background thread, but sendToTarget queues getSchoolInfor on
						// the handler built on the main thread in initData, so the request starts
						// on the UI thread. The flag can still be read before an earlier queued
						// message sets it.
						if(!getDataFlag){
							handler.obtainMessage(getSchoolInfor).sendToTarget();
						}
						return null;
					}
				}.execute();
			}
		});
		
		// The first load repeats the getSchoolInfor steps inline, with page at 1 and type read
		// from the intent first.
		if(mCustomProgress == null ||!mCustomProgress.isShowing()){
			mCustomProgress = CustomProgress.show(this, "加载中...", false, null);
		}
		getDataFlag = true;
		// Falls back to 1 when the intent has no bundle_type extra.
		type = getIntent().getIntExtra(Config.bundle_type,1);
		if(type==1){	
			helpneedid=getIntent().getStringExtra(Config.bundle_code);
			executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),handler, new TypeToken<List<HelpActionBean>>(){})
			.addParam(CzjkParam.usid, ""+MyApplication.getPovertyBean().getUsid())
			.setSerletUrlPattern(CzjkPath.listAppHelpActionPath).setServiceType(5)
			.addParam(CzjkParam.helpid, helpneedid)
		 .addParam(CzjkParam.rows,showItemCount).addParam(CzjkParam.page,page+"")
		 .setMsgSuccess(getSchoolSuccess));
		}else{
			// As later loads through getSchoolInfor, this first load reads both ids from the intent.
			diffid=getIntent().getStringExtra(Config.bundle_code);
			helpneedsid=getIntent().getStringExtra(Config.bundle_content);
			executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),handler, new TypeToken<List<HelpActionBean>>(){})
			.addParam(CzjkParam.usid, ""+MyApplication.getPovertyBean().getUsid())
			.setSerletUrlPattern(CzjkPath.listAppDHelpActionPath).setServiceType(5)
			.addParam(CzjkParam.diffid, diffid).addParam(CzjkParam.helpneedsid,helpneedsid)
		 .addParam(CzjkParam.rows,showItemCount).addParam(CzjkParam.page,page+"")
		 .setMsgSuccess(getSchoolSuccess));
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		// After finishing on back, the key is still passed to the superclass and its result
		// returned.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(executor!=null)
			executor=null;
		if(handler!=null)
			handler=null;
	}
	
	/**
	 * Given to the adapter for clicks on row views, told apart by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.squareCenterImageView:
				Intent intent = new Intent(SaveActionPoorPeopleHelpRecordActivity.this,SpaceImageDetailActivity.class);
				// The tag holds the picture URL; a null or empty tag shows the no-picture toast
				// and opens nothing.
				if(v.getTag()==null||TextUtils.isEmpty(v.getTag().toString())){
					getToastPhoto().show();
				}else{
					intent.putExtra("picUrl", v.getTag()+"");
					// Sends the thumbnail's screen position and size to SpaceImageDetailActivity,
					// and overridePendingTransition(0, 0) turns off the default switch animation.
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					intent.putExtra("locationX", location[0]);
					intent.putExtra("locationY", location[1]);
					intent.putExtra("width", v.getWidth());
					intent.putExtra("height", v.getHeight()); 
					startActivity(intent);
					SaveActionPoorPeopleHelpRecordActivity.this.overridePendingTransition(0, 0);
				}
				
				
				break;
			case R.id.showInfor:
				// The row's tag holds the record id, passed on under bundle_id.
				String id=(String) v.getTag();
				Bundle bundle=new Bundle();
				bundle.putString(Config.bundle_id, id);
				changeActivtiy(PovertyHouseInformationDetailActivity.class, bundle);
			
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		case R.id.imag:
			Intent intent = new Intent(SaveActionPoorPeopleHelpRecordActivity.this,SpaceImageDetailActivity.class);
			if(v.getTag()==null||TextUtils.isEmpty(v.getTag().toString())){
				getToastPhoto().show();
			}else{
				intent.putExtra("picUrl", v.getTag().toString());
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", v.getWidth());
				intent.putExtra("height", v.getHeight()); 
				startActivity(intent);
				SaveActionPoorPeopleHelpRecordActivity.this.overridePendingTransition(0, 0);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Created once and reused, so repeated taps on empty pictures show the same toast instance.
	 */
	public Toast getToastPhoto(){
		if(null == toastPhoto){
			toastPhoto = Toast.makeText(this, "暂无头像", Toast.LENGTH_SHORT);
		}
		return toastPhoto;
	} 
}
