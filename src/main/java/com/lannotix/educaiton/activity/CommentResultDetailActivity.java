/*
 * Lists the score entries of the single record passed in the intent under Config.bundle_content.
 * initData runs on every onResume, so the adapter is rebuilt from the intent each time the screen
 * comes back to the front. The back key and the back button both finish with the slide-out
 * animation.
 */
package com.lannotix.educaiton.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import fenviLia.Bean.TeacherAssessStudent.TeacherLookStudent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentResultDetailAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.SystemBarTintManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人对于老师评价的详细情况
 */
@ContentView(R.layout.activity_comment_result_detail)
public class CommentResultDetailActivity extends BaseActivity {

	@ViewInject(R.id.mylv)
	private PullToRefreshListView lv;
	@ViewInject(R.id.titleShow)
	private TextView title;
	
	private CommentResultDetailAdapter adapter;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Running setup here instead of in onCreate means the list is rebuilt from the same intent
		// on every return to this screen.
		initData();
		MobclickAgent.onResume(CommentResultDetailActivity.this);
		
	}
	@Override
	protected void initData() {
		title.setText("评价详情");
		
		Intent intent=getIntent();
		// With no extras, or with no record under the key, no adapter is set and the list stays
		// empty.
		if(intent.getExtras()!=null){
			TeacherLookStudent obj=(TeacherLookStudent) intent.getSerializableExtra(Config.bundle_content);
			if(obj!=null){
				// The record's score list goes straight to the adapter, which shows one row per
				// entry.
				adapter=new CommentResultDetailAdapter(this, obj.getScoreInfoList());
				lv.setAdapter(adapter);
			}
		}
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(CommentResultDetailActivity.this);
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

	/**
	 * Gives the same exit as the back key, dimming the tapped view first.
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
