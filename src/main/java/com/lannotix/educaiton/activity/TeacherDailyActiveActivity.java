/*
 * Shows the daily office menu with three buttons: two open the helping management and capital
 * construction section screens with a slide-in-from-right animation, and the third only shows a
 * short notice toast. Views are injected in onCreate, and initData, run from each onResume, sets
 * the title and registers the click listeners. The back key or the back view closes the screen
 * with the reverse slide.
 */
package com.lannotix.educaiton.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 日常办公
 * @ClassName TeacherDailyActiveActivity
 */
@ContentView(R.layout.activity_daily_activities)
public class TeacherDailyActiveActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.helping_management)
	private Button helping_management;

	@ViewInject(R.id.capital_construction_section)
	private Button capital_construction_section;
	
	@ViewInject(R.id.logistics)
	private Button logistics;
	
	private Toast toast;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
	}
	
	@Override
	protected void initData() {
		title.setText("日常办公");
		helping_management.setOnClickListener(this);
		capital_construction_section.setOnClickListener(this);
		logistics.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on each resume, so listeners are registered again every time; each call replaces
		// the previous listener.
		initData();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Logistics opens no screen; it only shows the shared toast from getToast.
		switch (v.getId()) {
		case R.id.helping_management:
			changeActivtiy(TeacherHelpingManagementActivity.class, null);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.capital_construction_section:
			changeActivtiy(TeacherCapitalConstructionSectionActivity.class, null);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.logistics:
			getToast().show();
			break;
		}
	}

	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	public Toast getToast(){
		// Created once and then reused, so repeated taps call show on the same Toast object
		// instead of building a new one each time.
		if(toast == null){
			toast  = Toast.makeText(this, "功能开放中，敬请期待", Toast.LENGTH_SHORT) ;
		}
		return toast;
	}
}
