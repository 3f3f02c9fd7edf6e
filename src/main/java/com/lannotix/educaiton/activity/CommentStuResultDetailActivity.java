/*
 * Shows one student-to-teacher evaluation record item by item. The record arrives as a
 * serializable intent extra, and its score list goes straight into a list adapter sized from the
 * screen's width and density. Views are injected in onCreate before initData fills them. Analytics
 * page tracking is paired between onResume and onPause, and both the back key and backAction close
 * the screen with the same slide-out animation.
 */
package com.lannotix.educaiton.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import fenviLia.Bean.StudentAssessTeacher.StudentsLOOK;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentStuResultDetailAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.SystemBarTintManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 学生对老师评价的详细情况：逐项显示评价内容、原分值和得分
 */
@ContentView(R.layout.activity_comment_student_result_detail)
public class CommentStuResultDetailActivity extends BaseActivity {

	@ViewInject(R.id.mylv)
	private PullToRefreshListView lv;
	@ViewInject(R.id.titleShow)
	private TextView title;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Injection fills title and lv from the annotations; initData would meet null views if it
		// ran first.
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initData() {
		title.setText("评价详情");

		// CommentStuResultActivity 以 Config.bundle_content 传入所选的评价记录
		StudentsLOOK obj = (StudentsLOOK) getIntent().getSerializableExtra(Config.bundle_content);
		// Without the extra the list is left with no adapter and shows nothing.
		if (obj != null) {
			// 适配器按屏幕宽度和密度估算评语的行数
			DisplayMetrics dm = getResources().getDisplayMetrics();
			lv.setAdapter(new CommentStuResultDetailAdapter(this, obj.getStudentsScoreList(), dm.widthPixels, dm.density));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys fall straight through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
