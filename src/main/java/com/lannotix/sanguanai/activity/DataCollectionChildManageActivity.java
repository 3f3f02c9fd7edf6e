/*
 * Menu screen for child data collection, made of five text entries and a back button, each wired
 * to onClick in initView. Two entries open DataCollectionChildHelpItemActivity or
 * DataCollectionChildSportActivity through changeActivtiy, passing a title in the
 * Config.bundle_title extra. The other three only show a shared toast saying the feature is
 * coming. initData ensures a cached thread pool exists and installs a handler that shows a toast
 * for netError and getUserInfoail messages. initView and initData both run on every onResume.
 */
package com.lannotix.sanguanai.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("HandlerLeak") 
public class DataCollectionChildManageActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Created lazily by getExecutorService, which initData calls so the pool exists once the
	 * screen has resumed.
	 */
	private ExecutorService executorService;					  

	public TextView pkhzlsc,xmsjcj,bfcssjcj,ydbqsjcj,child_active;
	
	public Button fanhui;

	private Toast offlineToast,respondToasg;
	
	public final int getUserInfoSuccess = 880;					   //获取用户信息成功
	
	public final int getUserInfoail = 881;						 //获取用户信息失败	
	
	/**
	 * Message codes for handler; of these, only netError and getUserInfoail have a case, and each
	 * shows a toast.
	 */
	public final int netError = -999;							 //网络异常
	public Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_collection_child_manage);
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Each resume rebinds the listeners and replaces the handler, while the pool is kept
		// because getExecutorService only builds it when the field is null.
		initView();
		
		initData();
		
		MobclickAgent.onResume(this);
	}

	/**
	 * 
	 * 初始化界面，绑定组件
	 */
	public void initView() {
		
		pkhzlsc = (TextView) findViewById(R.id.pkhzlsc);
		pkhzlsc.setOnClickListener(this);	
		
		xmsjcj = (TextView) findViewById(R.id.xmsjcj);
		xmsjcj.setOnClickListener(this);

		ydbqsjcj = (TextView) findViewById(R.id.ydbqsjcj);
		ydbqsjcj.setOnClickListener(this);
		
		bfcssjcj = (TextView) findViewById(R.id.bfcssjcj);
		bfcssjcj.setOnClickListener(this);
		
		child_active = (TextView) findViewById(R.id.child_active);
		child_active.setOnClickListener(this);
		
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
		
	}
	/**
	 * 
	 * 初始化数据
	 */
	public void initData() {
		
		getExecutorService();//初始化线程池
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case netError:
					Toast.makeText(MyApplication.getInstance(), "网络异常", Toast.LENGTH_SHORT).show();
					break;
				case getUserInfoail:
					Toast.makeText(MyApplication.getInstance(), "访问数据失败", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(executorService!=null){
			executorService=null;
		}
		if(handler!=null){
			handler=null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			// Unlike the back key in onKeyDown, this path sets no slide animation.
			finish();
			
			break;
			
		case R.id.pkhzlsc:
			
			// All three unopened entries reuse the single Toast object built by getRespondToasg.
			getRespondToasg().show();
			
			break;
		case R.id.xmsjcj:     //项目数据采集
			
			getRespondToasg().show();
			
			break;
			
		case R.id.ydbqsjcj:     //移动便签数据采集
			
			getRespondToasg().show();

			
			break;
		case R.id.bfcssjcj:     //留守儿童结对帮扶
			Bundle snedBundle = new Bundle();
			// The title travels in the bundle so the next screen can display the section name.
			snedBundle.putString(Config.bundle_title,"留守儿童结对帮扶");
			changeActivtiy(DataCollectionChildHelpItemActivity.class, snedBundle);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			
			break;
			
		case R.id.child_active:     //留守儿童活动简报
			Bundle b = new Bundle();
			b.putString(Config.bundle_title,"留守儿童活动简报");
			changeActivtiy(DataCollectionChildSportActivity.class, b);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;

		default:
			break;
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Builds a cached thread pool on the first call and returns that same pool afterwards; once
	 * onDestroy clears the field, a later call would build a new one.
	 */
	public ExecutorService getExecutorService() {
		if (executorService == null) {
			executorService = Executors.newCachedThreadPool();
		}
		return executorService;
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	//断网的toast
	public Toast getOfflineToast() {
		if (offlineToast == null) {
			// Built once with the application context and cached for reuse.
			offlineToast = Toast.makeText(MyApplication.getInstance(), "此模块暂无离线模式", Toast.LENGTH_SHORT);
		}
		return offlineToast;
	}
	
	public Toast getRespondToasg(){
		if (respondToasg==null) {
			// Built on first use with the application context and reused by every placeholder
			// entry.
			respondToasg = Toast.makeText(MyApplication.getInstance(), "功能开放中，敬请期待！", Toast.LENGTH_SHORT);
		}
		return respondToasg;
	}
}
