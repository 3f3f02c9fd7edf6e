/*
 * Menu page with three buttons leading to the evaluation screens for in progress, results and
 * history. Each click checks the logged-in user's istea flag: "1" opens the teacher variant, and
 * any other value opens the student variant. Every button uses this page as both its touch
 * listener and its click listener. Touch only dims the button while it is pressed, and click does
 * the navigation. Umeng analytics is told of each resume and pause.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 教务管理 -》评价管理页面
 *
 */
@ContentView(R.layout.activity_edu_class_evaluate)
public class EDU_ClassEvaluateActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener
{
	@ViewInject(R.id.titleShow)
	private TextView title;
	// 进行中,评价结果，历史记录
	@ViewInject(R.id.evaluate_doing)
	private Button evaluate_doing;
	@ViewInject(R.id.evaluate_result)
	private Button evaluate_result;
	@ViewInject(R.id.evaluate_history)
	private Button evaluate_history;
	private CustomProgress mCustomProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// 设置系统状态栏颜色
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}

	/**
	 * No message codes are handled; every message falls to the default case.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			default:
				break;
			}
		}
	};
	
	@Override
	protected void initData()
	{
		title.setText("评价管理");
		// Touch listeners give press feedback; the click listeners registered below do the
		// navigation.
		evaluate_doing.setOnTouchListener(this);
		evaluate_history.setOnTouchListener(this);
		evaluate_result.setOnTouchListener(this);
		evaluate_doing.setOnClickListener(this);
		evaluate_history.setOnClickListener(this);
		evaluate_result.setOnClickListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// ACTION_DOWN dims the button, and UP and CANCEL both restore full alpha, so an
		// interrupted press does not leave it dimmed.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(Config.alpha);
			break;
		case MotionEvent.ACTION_UP:
			v.setAlpha(Config.alpha_full);
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(Config.alpha_full);
			break;
		}
		// Returning false leaves the event unconsumed, so the view still performs its click.
		return false;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.evaluate_doing:
			// 进行中
			if ("1".equals(MyApplication.getUser_2().getIstea()))
			{
				changeActivtiy(CommentAddActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			} else
			{
				changeActivtiy(CommentStuAddActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
			break;
		case R.id.evaluate_result:
			// 评价结果
			if ("1".equals(MyApplication.getUser_2().getIstea()))
			{
				changeActivtiy(CommentResultActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			} else
			{
				changeActivtiy(CommentStuResultActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
			break;
		case R.id.evaluate_history:
			// 历史记录
			if ("1".equals(MyApplication.getUser_2().getIstea()))
			{
				changeActivtiy(CommentHistoryActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			} else
			{
				changeActivtiy(CommentStuHistoryActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Back button from the layout: dims the view, closes the page and slides it out to the right.
	 */
	public void backAction(View view)
	{
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	// 处理返回事件
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key gets the same exit animation before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Paired with the onPause call so analytics records when each visible session starts and ends.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
