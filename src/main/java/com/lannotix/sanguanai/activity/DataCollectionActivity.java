/*
 * Menu screen that opens one of four data-collection screens. Each label click calls
 * changeActivtiy with a slide-in-from-right animation; three of them pass a Bundle holding the
 * target's title, and bfcssjcj passes null. initView and initData run in onResume rather than
 * onCreate, so views, listeners, the handler and the executor lookup are set up again each time
 * the screen comes to the foreground. The handler shows a toast only for netError and
 * getUserInfoail, and MobclickAgent is told about each resume and pause.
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
public class DataCollectionActivity extends BaseActivity implements View.OnClickListener {
	public TextView ydbqsjcj;//老人数据采集
	public TextView bfcssjcj;//孩子数据采集
	public TextView pkhzlsc;//儿童数据采集
	public TextView xmsjcj;//妇女数据采集
	public Button fanhui;
	public Handler handler;
	/**
	 * Message codes for the handler; only netError and getUserInfoail have a branch there, and
	 * getUserInfoSuccess is ignored.
	 */
	public final int getUserInfoSuccess = 880;
	public final int getUserInfoail = 881;
	public final int netError = -999;

	private ExecutorService executorService;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_data_collection);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, so the listeners are set again and a new Handler replaces the
		// old one each time.
		initView();
		initData();
		MobclickAgent.onResume(this);
	}


	@Override
	public void initView() {
		pkhzlsc = (TextView) findViewById(R.id.pkhzlsc);
		pkhzlsc.setOnClickListener(this);
		xmsjcj = (TextView) findViewById(R.id.xmsjcj);
		xmsjcj.setOnClickListener(this);
		ydbqsjcj = (TextView) findViewById(R.id.ydbqsjcj);
		ydbqsjcj.setOnClickListener(this);
		bfcssjcj = (TextView) findViewById(R.id.bfcssjcj);
		bfcssjcj.setOnClickListener(this);
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Creates the pool only on the first call; later resumes reuse the same executor.
		getExecutorService();
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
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
		// Only drops the references; the executor is not shut down here.
		super.onDestroy();
		if (executorService != null) {
			executorService = null;
		}
		if (handler != null) {
			handler = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fanhui:
				finish();
				break;
			// The title string travels in the bundle under Config.bundle_title for the opened
			// screen to read.
			case R.id.pkhzlsc://儿童数据采集
			{
				Bundle snedBundle = new Bundle();
				snedBundle.putString(Config.bundle_title,"儿童数据采集");
				changeActivtiy(DataCollectionChildActivity.class, snedBundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			}
			case R.id.xmsjcj://妇女数据采集
			{
				Bundle snedBundle = new Bundle();
				snedBundle.putString(Config.bundle_title,"妇女数据采集");
				changeActivtiy(DataCollectionWomanActivity.class, snedBundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;

			}
			case R.id.ydbqsjcj://老人数据采集
			{
				Bundle snedBundle = new Bundle();
				snedBundle.putString(Config.bundle_title,"老人数据采集");
				changeActivtiy(DataCollectionOldActivity.class, snedBundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			}
			// Unlike the other three entries, no bundle is passed here.
			case R.id.bfcssjcj://少儿数据采集
				changeActivtiy(DataCollectionChildManageActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			default:
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide animation before the superclass sees the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 获取线程池
	 */
	public ExecutorService getExecutorService() {
		// Lazy creation: a null field means none has been made yet, or onDestroy has cleared it.
		if (executorService == null) {
			executorService = Executors.newCachedThreadPool();// 创建一个可缓存线程池，空闲线程可回收，不足时新建线程
		}
		return executorService;
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the MobclickAgent.onResume call in onResume.
		MobclickAgent.onPause(this);
	}

	private Toast offlineToast;
	public Toast getOfflineToast(){
		// Built once with the application context; later calls return the same Toast.
		if(offlineToast==null){
			offlineToast = Toast.makeText(MyApplication.getInstance(), "此模块暂无离线模式", Toast.LENGTH_SHORT);
		}
		return offlineToast;
	}
}
