/*
 * Submits user feedback as a title and a body. Each onResume runs initData, which sets the title
 * and attaches the submit listener. On submit, the title is checked first and then the body, and
 * an empty field shows its own toast. Otherwise a progress dialog is shown and a
 * UrlConnectionHandle sends the user id, title and body on a background thread. The reply arrives
 * as EDU_FeedBack: the server's message is shown, then a QUIT message sent 100 ms later closes the
 * screen by clicking the back button.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_person_feedback)
public class EDU_ClassFeedBackActivity extends BaseActivity {
	/**
	 * The reply id passed to setMsgSuccess, which the handler matches in its first case.
	 */
	private static final int EDU_FeedBack = 1;
	/**
	 * An internal message the handler sends to itself to close the screen after a reply.
	 */
	private static final int QUIT = 2;
	@ViewInject(R.id.backButton)
	private ImageButton backButton;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.submit)
	private Button submit;
	@ViewInject(R.id.feedback)
	private EditText feedBack;
	@ViewInject(R.id.feed_title)
	private EditText feedTitle;

	private CustomProgress mCustomProgress;
	private Toast toast;
	private Toast toast2;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case EDU_FeedBack:
				// Closes the dialog before reading the reply, and the bundle's "code" is not
				// checked, so any reply both shows "msg" and leads to closing.
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
				Bundle bundle = msg.getData();
				String msg1 = (String) bundle.get("msg");
				Toast.makeText(MyApplication.getInstance(), msg1, Toast.LENGTH_SHORT).show();
				// Sending QUIT as a delayed message means the close runs as a separate message,
				// after this one has returned and the toast has been queued.
				handler.sendEmptyMessageDelayed(QUIT, 100);
				break;
			case QUIT:
				// Closing goes through backButton's own click handling rather than a direct finish
				// here.
				backButton.performClick();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);

		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);

	}

	@Override
	protected void initData() {
		title.setText("意见反馈");
		// initData runs on every resume, and setOnClickListener replaces any earlier listener, so
		// submit only ever has one.
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes a title of only spaces count as empty. Because the title is
				// checked first, an empty title and an empty body show only the title toast.
				String feedtitle = feedTitle.getText().toString().trim();
				if (TextUtils.isEmpty(feedtitle)) {
					getToast1().show();
					return;
				}
				String feedback = feedBack.getText().toString().trim();
				if (TextUtils.isEmpty(feedback)) {
					getToast2().show();
				} else {
					// Keeps a dialog that is already showing, so a second tap while one is open
					// does not stack another.
					if (mCustomProgress == null || !mCustomProgress.isShowing())
						mCustomProgress = CustomProgress.show(EDU_ClassFeedBackActivity.this, "正在提交您的反馈...", false, null);
					// The request runs off the UI thread and reports back only through handler.
					ExecutorService service = Executors.newCachedThreadPool();
					service.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, String.class).setServiceType(1)
							.addParam(Param.usid, MyApplication.getUser_2().getUser_id()).addParam(Param.fktitle, feedtitle)
							.addParam(Param.fkcom, feedback).setSerletUrlPattern(Path.fenviLia_updateFeedBack_FeedBackBean).setMsgSuccess(EDU_FeedBack));
				}
			}
		});
	}

	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes with the same right-slide animation as backAction before the event
		// reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ShowToast")
	public Toast getToast1() {
		// Created on first use and cached, so repeated taps reuse one Toast object.
		if (toast == null) {
			toast = Toast.makeText(this, "标题不能为空..", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@SuppressLint("ShowToast")
	public Toast getToast2() {
		// Uses its own field, toast2, separate from getToast1's, so each message keeps its own
		// text.
		if (toast2 == null) {
			toast2 = Toast.makeText(this, "反馈的内容为空", Toast.LENGTH_SHORT);
		}
		return toast2;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-running initData here sets the title and listener again each time the screen comes
		// back.
		initData();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
