/*
 * Presents one login screen for several services, picked by the integer "bundle_type" extra that
 * is read into serviceType each time the screen resumes. initData rebuilds the reply handler,
 * wires the remember-password checkbox and refills the fields from preferences. loginClick checks
 * the input, may store "name;password", and either calls login directly or first offers to wipe
 * offline data when the typed name differs from the remembered one. login runs a
 * UrlConnectionHandle request on a new thread pool, and the reply comes back to the handler, which
 * shows the server message and, on a success code, stores the user and opens that service's main
 * screen. The loginFlag field is shared by all these paths to block repeated taps while a request
 * or dialog is pending.
 */
package com.lannotix.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Login.LoginUser;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EDU_ClassForgotPassword;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.poverty.activity.PovertyMainActivity;
import com.lannotix.sanguanai.db.entity.TableBriefing;
import com.lannotix.sanguanai.db.entity.TableBriefingDetail;
import com.lannotix.sanguanai.db.entity.TableChildHelp;
import com.lannotix.sanguanai.db.entity.TableChildHelpDetail;
import com.lannotix.sanguanai.db.entity.TableChildInfor;
import com.lannotix.sanguanai.db.entity.TableChildPhoto;
import com.lannotix.sanguanai.db.entity.TableCloudPlatform;
import com.lannotix.sanguanai.db.entity.TableCloudPlatformArticle;
import com.lannotix.sanguanai.db.entity.TableCloudPlatformColumn;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableOlderInfor;
import com.lannotix.sanguanai.db.entity.TableOlderPhoto;
import com.lannotix.sanguanai.db.entity.TableRegion;
import com.lannotix.sanguanai.db.entity.TableSchoolInfor;
import com.lannotix.sanguanai.db.entity.TableSchoolPhoto;
import com.lannotix.sanguanai.db.entity.TableWomanInfor;
import com.lannotix.sanguanai.db.entity.TableWomanPhoto;
import com.lannotix.util.Config;
import com.lannotix.util.CopyDataUtil;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.MD5Encode;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.SharePreConfig;
import com.lannotix.util.UrlConnectionHandle;

import java.util.concurrent.Executors;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import zh.App.Beans.UsersBean;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 * 登录页面
 * 
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
	/**
	 * Message codes passed to UrlConnectionHandle through setMsgSuccess and matched in the
	 * handler's switch, one for each service that login can start.
	 */
	private static final int Education_Login_Result = 0x1;
	private static final int Heart_Login_Result = 0x2;
	private static final int Poverty_Login_Result = 0x3;// 扶贫网登录
	@ViewInject(R.id.edit_username)
	private EditText nameEditText;// 账号
	@ViewInject(R.id.edit_passwd)
	private EditText passEditText;// 密码
	@ViewInject(R.id.forgot_password)
	private TextView forgotPassword;// 忘记密码
	@ViewInject(R.id.login_jizhumima)
	private CheckBox checkBox;// 记住密码
	@ViewInject(R.id.login_button)
	private Button loginButton;// 登录按钮
	@ViewInject(R.id.login_layout)
	private LinearLayout login_layout;
	/**
	 * Recreated in every initData and set to null in onPause, so each request started by login is
	 * given the handler built for the current resumed state.
	 */
	private Handler handler;
	private String loginUesr = "";
	private String pwsLogin = "";
	/**
	 * Text of the last reply toast; the next reply's message is compared with it, so an identical
	 * message reuses toastCache instead of building a new Toast.
	 */
	private String toastString = "";
	/**
	 * Defaults to 1 and is overwritten from the intent in initData; it selects the preference
	 * keys, the request built in login and, through the reply code, the handler case.
	 */
	private int serviceType = 1;// 1教育网登录2.食品网登录3.安全生产网登陆4.心安农村登陆5.脱贫攻坚网登录
	private Toast toastCache;
	private boolean isRecordPasswd = false;
	/**
	 * Set on the first accepted tap and cleared by any handler message, by empty input, by the
	 * dialog's cancel paths, by initData and by onPause.
	 */
	private boolean loginFlag = false;// 解决快速多次点击登录按钮问题
	/**
	 * Filled only for services 2 and 4 from the stored account; when not empty, loginClick
	 * compares it with the typed name to decide whether to offer clearing offline data.
	 */
	private String heartUserName = "";
	private AlertDialog clearDataDialog;
	private CustomProgress mCustomProgress;// 自定义进度条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initData runs on every resume rather than once in onCreate, so returning to this screen
		// re-reads the intent, rebuilds the handler that onPause cleared and reloads the saved
		// account.
		initData();
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void initData() {
		// Clears any tap lock left from before the pause, since the handler that would have reset
		// it was discarded.
		loginFlag = false;
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Any reply, success or failure, unlocks the login button before its case is
				// handled.
				loginFlag = false;
				switch (msg.what) {
				case Education_Login_Result:
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					Bundle bundle = msg.getData();
					// The reply carries "code" and "msg" strings in the message data and the
					// parsed bean in obj.
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// Reuse example: if the last reply said "X" and this one also says "X", the
					// cached Toast is shown again; a different message builds a new one.
					if (toastCache != null) {
						if (!toastString.equals(message)) {
							toastCache = Toast.makeText(
									MyApplication.getInstance(), message,
									Toast.LENGTH_SHORT);
						}
					} else {
						toastCache = Toast.makeText(
								MyApplication.getInstance(), message,
								Toast.LENGTH_SHORT);
					}
					toastString = message;
					toastCache.show();
					// For the education service only code "502" counts as a successful login; any
					// other code leaves the user on this screen after the toast.
					if (code.equals("502")) {
						// 保存用户信息
						LoginUser user = (LoginUser) msg.obj;
						// TextUtils.isEmpty is true for null as well, so a null id becomes an
						// empty string before the user is stored in the application object.
						if (TextUtils.isEmpty(user.getUser_id())) {
							user.setUser_id("");
						}
						MyApplication.getInstance().setUser(user);
						// Posts message 104 with the user to the application-wide handler; the
						// education main screen then replaces this one, and finish removes the
						// login screen from the back stack.
						MyApplication.getInstance().getHandler()
								.obtainMessage(104, user)
								.sendToTarget();
						// 跳转页面
						Bundle bundle2 = new Bundle();
						bundle2.putBoolean(Config.bundle_type, false);
						changeActivtiy(EducationActivity_New.class, null);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_from_left);
						finish();
					}
					break;
				case Heart_Login_Result:
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					Bundle bundle2 = msg.getData();
					String code2 = (String) bundle2.get("code");
					String message2 = (String) bundle2.get("msg");
					if (toastCache != null) {
						if (!toastString.equals(message2)) {
							toastCache = Toast.makeText(
									MyApplication.getInstance(), message2,
									Toast.LENGTH_SHORT);
						}
					} else {
						toastCache = Toast.makeText(
								MyApplication.getInstance(), message2,
								Toast.LENGTH_SHORT);
					}
					toastString = message2;
					toastCache.show();
					// For service 4 code "200" marks success; the bean is copied into a
					// TableHeartUser row and saved or updated in the local database, and a copy or
					// save failure is only logged, so the login still proceeds.
					if (code2.equals("200")) {
						UsersBean usersBean = (UsersBean) msg.obj;
						// 保存用户到数据库中
						TableHeartUser heartUser = new TableHeartUser();
						try {
							heartUser = (TableHeartUser) CopyDataUtil.copy(usersBean,
									UsersBean.class, heartUser,
									TableHeartUser.class);
							MyApplication.getDb().saveOrUpdate(heartUser);
						} catch (Exception e) {
							e.printStackTrace();
						}
						MyApplication.setUsersBean(usersBean);
						changeActivtiy(com.lannotix.sanguanai.activity.MainActivity.class, null);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_from_left);
						finish();
					}
					break;
				case Poverty_Login_Result:
					if (mCustomProgress != null) { // 关闭提示框
						mCustomProgress.dismiss();
					}
					Bundle bun = msg.getData();
					String code3 = (String) bun.get("code");
					String message3 = (String) bun.get("msg");
					if (toastCache != null) {
						if (!toastString.equals(message3)) {
							toastCache = Toast.makeText(
									MyApplication.getInstance(), message3,
									Toast.LENGTH_SHORT);
						}
					} else {
						toastCache = Toast.makeText(
								MyApplication.getInstance(), message3,
								Toast.LENGTH_SHORT);
					}
					toastString = message3;
					toastCache.show();
					// For service 5 code "200" marks success; the account bean is kept in the
					// application object before PovertyMainActivity opens.
					if (code3.equals("200")) {
						UaccountBean usersBean = (UaccountBean) msg.obj;
						MyApplication.setPovertyBean(usersBean);
						changeActivtiy(PovertyMainActivity.class, null);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_from_left);
						finish();
					}
					break;
				}
			}

		};
		// 获取传过来的参数
		Intent intentTemp = getIntent();
		if (intentTemp != null) {
			// A missing extra falls back to 1, the education service.
			serviceType = intentTemp.getIntExtra("bundle_type", 1);
		}
		// 保存记住密码选项
		checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Each service keeps its own "remember" flag under a separate preference
						// key, so ticking the box for one service leaves the others unchanged.
						switch (serviceType) {
						case 1:
							SharePreConfig.saveBoolConfig(
									MyApplication.getInstance(),
									"education_record", isChecked);
							break;
						case 2:
							SharePreConfig.saveBoolConfig(
									MyApplication.getInstance(),
									"food_record", isChecked);
							break;
						case 3:
							SharePreConfig.saveBoolConfig(
									MyApplication.getInstance(),
									"safe_record", isChecked);
							break;
						case 4:
							SharePreConfig.saveBoolConfig(
									MyApplication.getInstance(),
									"heart_record", isChecked);
							break;
						case 5:
							SharePreConfig.saveBoolConfig(
									MyApplication.getInstance(),
									"poverty_record", isChecked);
							break;
						}
					}
				});
		switch (serviceType) {
		case 1:
			// 教育网登录
			forgotPassword.setVisibility(View.VISIBLE);
			forgotPassword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString(Config.bundle_title, "找回密码");
					changeActivtiy(EDU_ClassForgotPassword.class, bundle);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);
				}
			});
			// The saved account is one string "name;password"; for example "user01;abc123" fills
			// the name field with "user01" and the password field with "abc123". A password
			// containing ";" is cut there, since only element 1 of the split is used.
			isRecordPasswd = SharePreConfig.getBoolConfig(
					MyApplication.getInstance(), "education_record");
			if (isRecordPasswd == true) {
				String account = SharePreConfig.getStrConfig(
						MyApplication.getInstance(), "education", "");
				// A stored value without ";" returns from initData at once, leaving the fields
				// empty and not reaching the checkbox update at the end.
				if (!account.contains(";")) {
					return;
				}
				loginUesr = account.split(";")[0];
				pwsLogin = account.split(";")[1];
				nameEditText.setText(loginUesr);
				passEditText.setText(pwsLogin);
			}
			break;
		case 2:
			// 食品网登录
			isRecordPasswd = SharePreConfig.getBoolConfig(
					MyApplication.getInstance(), "food_record");
			if (isRecordPasswd == true) {
				String account = SharePreConfig.getStrConfig(
						MyApplication.getInstance(), "food", "");
				if (!account.contains(";")) {
					return;
				}
				// Services 2 and 4 also keep the stored name in heartUserName, which loginClick
				// uses to detect a change of offline user.
				heartUserName = account.split(";")[0];
				loginUesr = account.split(";")[0];
				pwsLogin = account.split(";")[1];
				nameEditText.setText(loginUesr);
				passEditText.setText(pwsLogin);
			}
			break;
		case 3:
			// 安全生产
			isRecordPasswd = SharePreConfig.getBoolConfig(
					MyApplication.getInstance(), "safe_record");
			if (isRecordPasswd == true) {
				String account = SharePreConfig.getStrConfig(
						MyApplication.getInstance(), "safe", "");
				if (!account.contains(";")) {
					return;
				}
				loginUesr = account.split(";")[0];
				pwsLogin = account.split(";")[1];
				nameEditText.setText(loginUesr);
				passEditText.setText(pwsLogin);
			}
			break;
		case 4:
			// 心安农村登录
			isRecordPasswd = SharePreConfig.getBoolConfig(
					MyApplication.getInstance(), "heart_record");
			if (isRecordPasswd == true) {
				String account = SharePreConfig.getStrConfig(
						MyApplication.getInstance(), "heart", "");
				if (!account.contains(";")) {
					return;
				}
				heartUserName = account.split(";")[0];
				loginUesr = account.split(";")[0];
				pwsLogin = account.split(";")[1];
				nameEditText.setText(loginUesr);
				passEditText.setText(pwsLogin);
			}
			break;
		case 5:
			// 脱贫攻坚
			login_layout.setBackgroundResource(R.drawable.login_bg_poverty);
			isRecordPasswd = SharePreConfig.getBoolConfig(
					MyApplication.getInstance(), "poverty_record");
			if (isRecordPasswd == true) {
				String account = SharePreConfig.getStrConfig(
						MyApplication.getInstance(), "poverty", "");
				if (!account.contains(";")) {
					return;
				}
				loginUesr = account.split(";")[0];
				pwsLogin = account.split(";")[1];
				nameEditText.setText(loginUesr);
				passEditText.setText(pwsLogin);
			}
			break;
		}
		// setChecked also fires the listener above when the state changes, which writes the same
		// flag back under the current service's key.
		checkBox.setChecked(isRecordPasswd);
	}

	/**
	 * 获取手机信息 手机型号
	 */
	private String getPhoneInfor() {
		// Sent as a parameter of the education login request.
		String model = Build.MODEL; // 手机型号
		return model;
	}

	/**
	 * 获取手机信息 手机识别码
	 */
	private String getImei() {
		// The device id goes with the education login; getDeviceId can return null when no
		// identifier is available.
		TelephonyManager mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String mImei = mTm.getDeviceId();
		return mImei;
	}

	/**
	 * 登录 按钮
	 */
	@Event(type = View.OnClickListener.class, value = R.id.login_button)
	private void loginClick(View view) {
		if (loginFlag == false) {
			loginFlag = true;
			// Both values are trimmed, so input made only of spaces counts as empty and shows the
			// "cannot be empty" toast.
			loginUesr = nameEditText.getText().toString().trim();
			pwsLogin = passEditText.getText().toString().trim();
			if (loginUesr == null || loginUesr.length() <= 0) {
				loginFlag = false;
				getToast_login().show();
				return;
			}
			if (pwsLogin == null || pwsLogin.length() <= 0) {
				loginFlag = false;
				getToast_login().show();
				return;
			}
			// 记住密码
			if (checkBox.isChecked()) {
				String account = loginUesr + ";" + pwsLogin;
				switch (serviceType) {
				case 1:
					// 教育网
					SharePreConfig.saveStrConfig(MyApplication.getInstance(),
							"education", account);
					break;
				case 2:
					// 食品网
					SharePreConfig.saveStrConfig(MyApplication.getInstance(),
							"food", account);
					break;
				case 3:
					// 安全生产网
					SharePreConfig.saveStrConfig(MyApplication.getInstance(),
							"safe", account);
					break;
				case 4:
					// 心安网
					SharePreConfig.saveStrConfig(MyApplication.getInstance(),
							"heart", account);
					break;
				case 5:
					// 扶贫网
					SharePreConfig.saveStrConfig(MyApplication.getInstance(),
							"poverty", account);
					break;
				}
			}
			// 检查离线数据用户是否与当前登录用户一致
			if (!TextUtils.isEmpty(heartUserName)) {
				if (!loginUesr.equals(heartUserName)) {
					clearDataDialog();
				} else {
					login(loginUesr, pwsLogin, serviceType);
				}
			} else {
				login(loginUesr, pwsLogin, serviceType);
			}

		} else {
			// A tap while loginFlag is set only shows the "please wait" toast.
			getToast2().show();
		}
	}

	/**
	 * 清空离线数据
	 */
	private void clearDataDialog() {
		// The dialog is shown before its window content is replaced, because an AlertDialog builds
		// its own layout when shown and a later setContentView overrides it.
		clearDataDialog = new AlertDialog.Builder(this).create();
		clearDataDialog.show();
		// 设置可以对话框消失
		clearDataDialog.setCancelable(true);
		// 点击外部对话框消失
		clearDataDialog.setCanceledOnTouchOutside(true);
		// Cancelling by the back key or an outside touch must unlock the login button, because no
		// request was started.
		clearDataDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				loginFlag = false;
			}
		});
		// 获得窗体对象
		Window window = clearDataDialog.getWindow();
		// 设置窗体显示内容
		window.setContentView(R.layout.dialog_select);
		// 获取对应控件的实例
		Button tv_title = (Button) window.findViewById(R.id.negativeButton);
		// These views are looked up in the custom layout set on the window just above, so they
		// exist only after that call.
		Button queding = (Button) window.findViewById(R.id.queding);
		TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
		ViewGroup.LayoutParams params = contenttxt.getLayoutParams();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		contenttxt.setLayoutParams(params);
		contenttxt.setGravity(Gravity.CENTER_VERTICAL);
		contenttxt.setTextColor(getResources().getColor(R.color.blue));
		queding.setText("清空数据");
		tv_title.setText("取消");
		contenttxt.setText("检测到当前登录用户与离线模式用户账号不一致，是否清空原离线模式数据");
		tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginFlag = false;
				clearDataDialog.dismiss();
			}
		});
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// A progress dialog that is already showing is reused rather than stacked.
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								LoginActivity.this, "数据及图片清除中...", false,
								null);
					}
					// 清除离线数据表
					MyApplication.getDb().dropTable(TableBriefing.class);
					MyApplication.getDb().dropTable(TableBriefingDetail.class);
					MyApplication.getDb().dropTable(TableChildHelp.class);
					MyApplication.getDb().dropTable(TableChildHelpDetail.class);
					MyApplication.getDb().dropTable(TableChildInfor.class);
					MyApplication.getDb().dropTable(TableChildPhoto.class);
					MyApplication.getDb().dropTable(TableCloudPlatform.class);
					MyApplication.getDb().dropTable(
							TableCloudPlatformArticle.class);
					MyApplication.getDb().dropTable(
							TableCloudPlatformColumn.class);
					MyApplication.getDb().dropTable(TableHeartUser.class);
					MyApplication.getDb().dropTable(TableOlderInfor.class);
					MyApplication.getDb().dropTable(TableOlderPhoto.class);
					MyApplication.getDb().dropTable(TableRegion.class);
					MyApplication.getDb().dropTable(TableSchoolInfor.class);
					MyApplication.getDb().dropTable(TableSchoolPhoto.class);
					MyApplication.getDb().dropTable(TableWomanInfor.class);
					MyApplication.getDb().dropTable(TableWomanPhoto.class);
					// 清除离线图片
					SDCardUtil.getInstance().deleteAllFileByFolder(
							SDCardUtil.getInstance().getOlderSavePath());// 老人
					SDCardUtil.getInstance().deleteAllFileByFolder(
							SDCardUtil.getInstance().getWomanSavePath());// 妇女
					SDCardUtil.getInstance().deleteAllFileByFolder(
							SDCardUtil.getInstance().getChildSavePath());// 儿童
					SDCardUtil.getInstance().deleteAllFileByFolder(
							SDCardUtil.getInstance().getSchoolSavePath());// 学校
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
				Toast.makeText(v.getContext(), "清除完成", Toast.LENGTH_SHORT).show();
				// The login uses the name and password captured by loginClick; the dialog is
				// dismissed only after login has started its request.
				login(loginUesr, pwsLogin, serviceType);
				clearDataDialog.dismiss();
			}
		});
	}

	/**
	 * 登录
	 * 
	 * @param userName
	 *            用户名
	 * @param passwd
	 *            密码
	 * @param serviceType
	 *            1教育网登录2.食品网登录3.安全生产网登陆4.心安农村登陆5.脱贫攻坚网登录
	 */
	private void login(String userName, String passwd, int serviceType) {
		// Services 1, 4 and 5 each show a progress dialog unless one is showing, build a
		// UrlConnectionHandle with the handler and their message code, and run it on a newly
		// created cached thread pool so the network call stays off the main thread.
		switch (serviceType) {
		case 1:
			// 教育 登录
			if (mCustomProgress == null || !mCustomProgress.isShowing()) {// 加载进度
				mCustomProgress = CustomProgress.show(LoginActivity.this,
						"登录中...", false, null);
			}
			// The education request sends the name, device model, device id and the password as
			// typed, and its reply is parsed as a LoginUser and delivered as
			// Education_Login_Result.
			Executors
					.newCachedThreadPool()
					.execute(
							new UrlConnectionHandle(MyApplication.getInstance(),
									handler, new TypeToken<LoginUser>() {
									}).setServiceType(1)
									.setSerletUrlPattern(Path.fenviLiaLogin)
									.setLocal_tag(serviceType + "")
									.setMsgSuccess(Education_Login_Result)
									.addParam(Param.usname, userName)
									.addParam(Param.laversions, getPhoneInfor())
									.addParam(Param.laappimei, getImei())
									.addParam(Param.pwd, passwd));
			break;
		case 4:
			if (mCustomProgress == null || !mCustomProgress.isShowing()) {// 加载进度
				mCustomProgress = CustomProgress.show(LoginActivity.this,
						"登录中...", false, null);
			}
			// 心安农村登录
			Executors
					.newCachedThreadPool()
					.execute(
							new UrlConnectionHandle(MyApplication.getInstance(),
									handler, new TypeToken<UsersBean>() {
									})
									.addParam(zh.App.Param.Param.usname, userName)
									.addParam(zh.App.Param.Param.uspwd,
											MD5Encode.getMD5(passwd))
									.setLocal_tag(serviceType + "")
									.setServiceType(4)
									.setSerletUrlPattern(
											zh.App.Path.Path.LoginPath)
									.setMsgSuccess(Heart_Login_Result));
			break;
		case 5:
			// 扶贫网登录
			if (mCustomProgress == null || !mCustomProgress.isShowing()) {// 加载进度
				mCustomProgress = CustomProgress.show(LoginActivity.this,
						"登录中...", false, null);
			}
			// Service 5 sends the name and password as typed, and its reply is parsed as an
			// UaccountBean.
			Executors
					.newCachedThreadPool()
					.execute(
							new UrlConnectionHandle(MyApplication.getInstance(),
									handler, new TypeToken<UaccountBean>() {
									}).addParam(CzjkParam.uname, userName)
									.addParam(CzjkParam.upwd, passwd)
									.setLocal_tag(serviceType + "")
									.setServiceType(5)
									.setSerletUrlPattern(CzjkPath.LoginPath)
									.setMsgSuccess(Poverty_Login_Result));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key opens MainActivity with a reverse slide and then still passes the key
			// to the default handling.
			changeActivtiy(MainActivity.class, null);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	private Toast toast_login;

	@SuppressLint("ShowToast")
	public Toast getToast_login() {
		// Created once and reused, so repeated empty submissions show one Toast instead of
		// building a new one each time.
		if (toast_login == null) {
			toast_login = Toast.makeText(MyApplication.getInstance(), "用户名或密码不能为空",
					Toast.LENGTH_SHORT);
		}
		return toast_login;
	}

	private Toast toast2;

	public Toast getToast2() {
		if (toast2 == null) {
			// Built once like the empty-input toast and shown for every tap that arrives while a
			// login is pending.
			toast2 = Toast.makeText(MyApplication.getInstance(), "登陆中，请等待",
					Toast.LENGTH_SHORT);
		}
		return toast2;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing clears the tap lock, removes queued messages with what 1 and 2 and drops the
		// handler reference; initData builds a new handler on the next resume.
		this.loginFlag = false;
		if (handler != null) {
			handler.removeMessages(1);
			handler.removeMessages(2);
			handler = null;
		}
		if (mCustomProgress != null) {
			// Any progress dialog is closed so it does not stay on screen after this screen leaves
			// the foreground.
			mCustomProgress.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
