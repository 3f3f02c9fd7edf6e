/*
 * Main menu screen that routes four buttons: three open SchoolActivity, CloudInfoActivity and
 * DataCollectionActivity with a slide-in-from-right animation, while the command button only shows
 * one of two cached toasts, chosen by MyApplication.heartModle. Views and click listeners are
 * bound in onResume rather than onCreate, so they are looked up again each time the screen returns
 * to the foreground. Umeng's MobclickAgent is told of each resume and pause for session analytics.
 */
package com.lannotix.sanguanai.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

/**
 * 
 * @项目名称：sanguanai
 * @类名称：MainActivity
 * @类描述：三官爱的主界面功能选择
 */
public class MainActivity extends BaseActivity implements View.OnClickListener
{
	private Button button_school;
	private Button button_infor;
	private Button button_command;
	private Toast toastTemp;
	private Toast offlineToast;
	private Button button_collect;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sanguanai_main);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// initView runs on every resume, and looking up the same view ids and setting this as
		// listener again can be repeated, so returning to the screen keeps the buttons wired.
		initView();
		initData();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initView()
	{
		button_school = (Button) findViewById(R.id.main_button_school);
		button_infor = (Button) findViewById(R.id.main_button_information);
		button_command = (Button) findViewById(R.id.main_button_command);
		button_collect = (Button) findViewById(R.id.main_button_collect);
		button_school.setOnClickListener(this);
		button_infor.setOnClickListener(this);
		button_command.setOnClickListener(this);
		button_collect.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
		super.initData();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.main_button_school:
				changeActivtiy(SchoolActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			case R.id.main_button_information:
				changeActivtiy(CloudInfoActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			case R.id.main_button_command:
				// A heartModle of 9999 selects the no-offline-mode toast and any other value the
				// coming-soon toast; no activity is opened for this button either way.
				if (MyApplication.heartModle==9999)
				{
					getOfflineToast().show();
				}else
				{
					getToastTemp().show();
				}
				
				break;
				
			case R.id.main_button_collect:
				changeActivtiy(DataCollectionActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back finishes the screen and plays the reverse slide (enter from left, leave to
			// right), mirroring the forward transition used when sub-screens are opened.
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			return true;
		}
		// Only Back is consumed; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	public Toast getToastTemp()
	{
		// Created once from the application context and cached, so repeated taps reuse the same
		// Toast object.
		if (toastTemp == null)
		{
			toastTemp = Toast.makeText(MyApplication.getInstance(), "功能开放中，敬请期待！", Toast.LENGTH_SHORT);
		}
		return toastTemp;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public Toast getOfflineToast()
	{
		if (offlineToast == null)
		{
			offlineToast = Toast.makeText(MyApplication.getInstance(), "此模块暂无离线模式", Toast.LENGTH_SHORT);
		}
		return offlineToast;
	}

}
