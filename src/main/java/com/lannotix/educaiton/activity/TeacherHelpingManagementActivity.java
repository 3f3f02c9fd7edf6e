/*
 * Office screen that only shows its title: views are injected from their annotations in onCreate,
 * then initData sets the title text. The back key and backAction both finish the screen with a
 * slide-out animation.
 */
package com.lannotix.educaiton.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 帮扶管理（日常办公的一项）
 * @ClassName TeacherHelpingManagementActivity
 */
@ContentView(R.layout.activity_helping_management)
public class TeacherHelpingManagementActivity extends BaseActivity {

	@ViewInject(R.id.titleShow)
	private TextView title;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Injection must come before initData, which writes into the injected title.
		x.view().inject(this);
		initData();
	}

	@Override
	protected void initData() {
		title.setText("帮扶管理");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		// After the back key finishes the screen, the key is still passed on to the default
		// handler.
		return super.onKeyDown(keyCode, event);
	}

	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
