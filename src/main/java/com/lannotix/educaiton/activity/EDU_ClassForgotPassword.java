/*
 * Recovers a password from a role, a name, an ID card number and an email address. onCreate calls
 * initData once, which fills a role popup with two entries. A choice comes back to handler as
 * SELECT_CLASS and sets type to 1 for the student entry or 2 otherwise. Submitting checks the
 * role, name, ID card and email in that order, and stops with a toast at the first one that fails.
 * Once all pass, the values go to the server on a background thread. On a "502" reply the handler
 * waits 1000 ms, clears the saved "education_token", opens MainActivity and closes this screen;
 * any other reply only shows its message.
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
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.lannotix.activity.BaseActivity;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.EmailAutoCompleteTextView;
import com.lannotix.util.IdentityCardVerificationUtils;
import com.lannotix.util.SharePreConfig;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_edu_class_forgot_password)
public class EDU_ClassForgotPassword extends BaseActivity implements View.OnClickListener {
	/**
	 * Reply id for the password request. It shares the handler with Finish and SELECT_CLASS, so
	 * all three values must differ.
	 */
	private static final int EDU_ForgotPassword = 1;
	private static final int Finish = 2;
	/**
	 * Given to the popup as the message id for a role choice, and set to 1003 so it cannot clash
	 * with 1 or 2.
	 */
	private static final int SELECT_CLASS = 1003;

	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.role_select)
	private TextView role_select;
	@ViewInject(R.id.id_name)
	private EditText idName;
	@ViewInject(R.id.id_card)
	private EditText idCard;
	@ViewInject(R.id.btn_submit)
	private Button suBmit;
	@ViewInject(R.id.mailbox)
	private EmailAutoCompleteTextView mailBox;

	private CustomProgress mCustomProgress;
	private Toast toast;
	private Toast toast1;
	private Toast toast2;
	private Toast toast3;
	private EduEditListPopWindow classPopWindow;
	/**
	 * -1 means no role has been chosen yet; the handler sets it to 1 or 2 once a choice arrives.
	 */
	private int type = -1;
	/**
	 * The role entries shown in the popup. Their text must match the literal that the handler
	 * compares against.
	 */
	private List<String> role = new ArrayList<String>();
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case EDU_ForgotPassword:
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
				Bundle bundle = msg.getData();
				String code = (String) bundle.get("code");
				String msg1 = (String) bundle.get("msg");
				if (code.equals("502")) {
					Toast.makeText(MyApplication.getInstance(), msg1, Toast.LENGTH_SHORT).show();
					// Only a "502" reply shows its message and then, 1000 ms later, sends Finish.
					handler.sendEmptyMessageDelayed(Finish, 1000);
				} else
					Toast.makeText(MyApplication.getInstance(), msg1, Toast.LENGTH_SHORT).show();
				break;
			case SELECT_CLASS:
				String obj = (String) msg.obj;
				// Compares against the exact "学 生" entry, space included, so any other text,
				// including the teacher entry, sets type to 2.
				if ("学 生".equals(obj))
					type = 1;
				else
					type = 2;
				break;
			case Finish:
				// Saving an empty token before opening MainActivity drops the current education
				// login.
				SharePreConfig.saveStrConfig(MyApplication.getInstance(), "education_token", "");
				changeActivtiy(MainActivity.class, null);
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				finish();
				break;
			default:
				break;
			}
		};
	};

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);

		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		// initData appends to role, so it must run only once, as it does here in onCreate rather
		// than in onResume.
		initData();
	}

	@Override
	protected void initData() {
		title.setText("找回密码");
		suBmit.setOnClickListener(this);
		role_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is built at the end of initData, so this null check only matters if a
				// tap could come before that.
				if (classPopWindow != null)
					classPopWindow.showAsDropDown(v);
			}
		});
		role.add("学 生");
		role.add("教 师");
		// The popup gets handler and SELECT_CLASS, and the handler's SELECT_CLASS case reads the
		// chosen text from msg.obj.
		classPopWindow = new EduEditListPopWindow(this, role_select, role, handler, SELECT_CLASS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// The checks run in a fixed order: role, then name, then ID card, then email, and only
			// the first failure is reported.
			if (type == -1)
				getToast().show();
			else {
				String id_name = idName.getText().toString().trim();
				if (TextUtils.isEmpty(id_name))
					getToast1().show();
				else {
					String id_card = idCard.getText().toString().trim();
					if (!IdentityCardVerificationUtils.isIDCard(id_card)) {
						// The failing field is focused before its toast so the user can correct it
						// straight away; the same is done for email below.
						idCard.requestFocus();
						getToast2().show();
					} else {
						String mail_box = mailBox.getText().toString().trim();
						if (!IdentityCardVerificationUtils.checkEmail(mail_box)) {
							mailBox.requestFocus();
							getToast3().show();
						} else {
							if (mCustomProgress == null || !mCustomProgress.isShowing())
								mCustomProgress = CustomProgress.show(this, "正在提交申请..", false, null);
							ExecutorService service = Executors.newCachedThreadPool();
							// Appending "" to type sends the role as the text "1" or "2" under
							// Param.chid.
							service.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, String.class).setServiceType(1)
									.addParam(Param.chid, type + "").addParam(Param.name, id_name).addParam(Param.cerid, id_card).addParam(Param.email, mail_box)
									.setSerletUrlPattern(Path.FenviLia_updatePwd_Accountnumber).setMsgSuccess(EDU_ForgotPassword));
						}

					}
				}
			}
			break;
		}
	}

	public void backAction(View view) {
		// Fades the tapped view to Config.alpha, then closes with the right-slide animation.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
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
		// The back key closes with the same animation as backAction and still passes the event to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ShowToast")
	public Toast getToast() {
		// Each toast getter creates its message once and caches it in its own field, so repeated
		// failed submits reuse one Toast per message.
		if (toast == null) {
			toast = Toast.makeText(this, "没有选择角色", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@SuppressLint("ShowToast")
	public Toast getToast1() {
		if (toast1 == null) {
			toast1 = Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT);
		}
		return toast1;
	}

	@SuppressLint("ShowToast")
	public Toast getToast2() {
		if (toast2 == null) {
			toast2 = Toast.makeText(this, "身份证输入有误", Toast.LENGTH_SHORT);
		}
		return toast2;
	}

	@SuppressLint("ShowToast")
	public Toast getToast3() {
		if (toast3 == null) {
			toast3 = Toast.makeText(this, "邮箱输入有误", Toast.LENGTH_SHORT);
		}
		return toast3;
	}
}
