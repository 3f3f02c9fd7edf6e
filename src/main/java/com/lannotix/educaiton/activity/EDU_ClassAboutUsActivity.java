/*
 * Shows an about page by reusing the password screen layout: the password section is hidden and
 * the about section is shown. The back button and the back key both close it with a slide back to
 * the left.
 */
package com.lannotix.educaiton.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.SystemBarTintManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_person_password)
public class EDU_ClassAboutUsActivity extends BaseActivity {
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.passwd)
	private LinearLayout passwd;
	@ViewInject(R.id.teacher_honor_detail)
	private LinearLayout about_us;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Views must be injected before initData changes their visibility.
		x.view().inject(this);// 初始化xutils 视图
		SystemBarTintManager mTintManager =  new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}
	@Override
	protected void initData() {
		title.setText("关于我们");
		// The layout holds both sections; only the about section is left visible.
		passwd.setVisibility(View.GONE);
		about_us.setVisibility(View.VISIBLE);
	}
	/**
	 * 点击返回操作
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);// 设置透明度
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
    // 监听返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The key still goes on to super after the activity finishes.
    	if(keyCode == KeyEvent.KEYCODE_BACK)//按物理按键回退
		{
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
        return super.onKeyDown(keyCode, event);
    }
}
