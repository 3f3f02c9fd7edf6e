/*
 * Shows the details of one composition, picked by an id passed in the intent extras. Each onResume
 * calls initData, which hides the divider, shows a progress dialog and runs a UrlConnectionHandle
 * on a background thread with the user id and the composition id. The reply comes back to handler
 * as message getData. The handler closes the dialog, then either fills the text views from the
 * CompositionTransferBean in msg.obj or shows the server's message as a toast.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Composition.CompositionTransferBean;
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

@ContentView(R.layout.activity_excellent_composition_detail)
public class EDU_ClassExcellentCompositionDetailActivity extends BaseActivity {
	/**
	 * The what value given to setMsgSuccess, so the handler can tell the request's reply apart
	 * from other messages.
	 */
	private static final int getData = 1;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.host)
	private TextView host;
	@ViewInject(R.id.kind)
	private TextView kind;
	@ViewInject(R.id.grade)
	private TextView grade;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.viewline)
	private TextView viewline;
	@ViewInject(R.id.article_title)
	private TextView article_title;

	private CustomProgress mCustomProgress;
	private Toast toast;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case getData:
				// The dialog is closed before the code is checked, so it goes away on both success
				// and error replies.
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle bundle3 = msg.getData();
				// The worker stores "code" and "msg" in the message bundle, and only "502" takes
				// the branch that shows the bean.
				String code3 = (String) bundle3.get("code");
				String message3 = (String) bundle3.get("msg");
				if (code3.equals("502")) {
					CompositionTransferBean bean = (CompositionTransferBean) msg.obj;
					if (bean != null) {
						viewline.setVisibility(View.VISIBLE);
						// Appending "" turns each getter's value into text, so a null field shows
						// as "null" rather than throwing.
						article_title.setText(bean.getCntitle() + "");
						grade.setText(bean.getCnnj() + "");
						kind.setText(bean.getCncname() + "");
						host.setText(bean.getCnsettime() + "");
						// The two leading spaces indent the first line of the body.
						content.setText("  " + bean.getCnnr());
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), message3, Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}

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
	protected void onResume() {
		super.onResume();
		// Calling initData on every resume means coming back to the screen fetches the composition
		// again.
		initData();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initData() {
		title.setText("优秀作文");
		// The divider stays hidden until the handler gets a bean to show.
		viewline.setVisibility(View.GONE);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The "" default makes a missing id and an empty id behave the same: nothing is
			// requested and no dialog appears.
			String id = bundle.getString(Config.bundle_id, "");
			if (!TextUtils.isEmpty(id)) {
				// A dialog that is already showing is kept, so repeated resumes do not stack
				// dialogs.
				if (mCustomProgress == null || !mCustomProgress.isShowing())
					mCustomProgress = CustomProgress.show(this, "正在获取作文详情...", false, null);
				// The request runs on a pool thread, and its result reaches the UI only through
				// handler.
				ExecutorService service = Executors.newCachedThreadPool();
				service.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, CompositionTransferBean.class)
						.setServiceType(1).addParam(Param.usid, MyApplication.getUser_2().getUser_id())
						.addParam(Param.cnid, id).setSerletUrlPattern(Path.app_selectComposition_AppComposition).setMsgSuccess(getData));

			}
		}

	}

	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		// The transition is set right after finish so the closing screen slides out to the right.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes with the same animation as backAction, and the event is still passed
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ShowToast")
	public Toast getToast1() {
		// The toast is created on the first call and cached in the toast field, so later calls
		// return the same object.
		if (toast == null) {
			toast = Toast.makeText(this, "标题不能为空..", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@SuppressLint("ShowToast")
	public Toast getToast2() {
		if (toast == null) {
			toast = Toast.makeText(this, "反馈的内容为空", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Matches the MobclickAgent.onResume call, so the analytics session covers only the time
		// in the foreground.
		MobclickAgent.onPause(this);
	}
}
