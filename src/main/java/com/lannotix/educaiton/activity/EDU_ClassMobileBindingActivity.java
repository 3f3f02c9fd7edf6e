/*
 * Lets the user bind a phone number to the current user. On creation it fetches the number already
 * stored for the user in the background and pre-fills the field. The code button checks the
 * number, asks the server to send an SMS and starts a 60-second countdown. Submit sends the typed
 * code together with the upid saved from the SMS reply. Every network reply and countdown tick
 * arrives through the one Handler, keyed by message code. Every exit path clears upid and stops
 * the countdown.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @category 手机绑定页面
 * 
 */
@SuppressLint("ShowToast")
@ContentView(R.layout.activity_mobile_binding)
public class EDU_ClassMobileBindingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.bind_cancle)
	private Button bind_cancle;
	@ViewInject(R.id.bind_submit)
	private Button bind_submit;
	@ViewInject(R.id.bind_code_button)
	private Button bind_code_button;
	@ViewInject(R.id.bind_mobile)
	private EditText bind_mobile;
	@ViewInject(R.id.bind_code)
	private EditText bind_code;
	// dialog展示
	private CustomProgress mCustomProgress;
	// 控制获取短信厚延时
	private boolean getCodeFlag = false;
	
	/**
	 * Created lazily by getToast, getToast2 and getToast3 and then reused, so repeated taps show
	 * the same Toast instance instead of building a new one each time.
	 */
	private Toast toast;
	private Toast toast2;
	private Toast toast3;
	// 电话
	private String phone = "";
	/** 电话匹配的正则表达式 */
	private static final String SIMPLE_PHONE_CHECK= "^(?:\\+86)?1\\d{10}$";
	/** 获取短信验证码成功后返回的upid,短信验证码验证的接口时需要传入 */
	private String upid = "";
	/** 延迟的时间：60秒 */
	private static final int TIME = 60;
	/**
	 * Message codes: each request passes one to setMsgSuccess so the handler can tell the replies
	 * apart, and the countdown uses COUNT_TIME, so the values must stay distinct.
	 */
	private static final int COUNT_TIME = 777;
	private static final int GET_MESSAGE = 888;
	private static final int BINDING_PHONE = 999;
	private static final int CHECK_BINDING_PHONE = 666;
	private static final int EXIST = 555;
	/**
	 * Built while the activity is constructed, so it runs on the main thread and may touch views;
	 * the background UrlConnectionHandle tasks post their results here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// 从后台获取绑定手机的信息
			case CHECK_BINDING_PHONE:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle b0 = msg.getData();
				String code = (String) b0.get("code");
				String msg0 = (String) b0.get("msg");
				// Only a "502" reply prefills the field; msg.obj carries the number, and the
				// literal text "null" is treated like an empty value so it never shows in the
				// field.
				if(code.equals("502")){
					String mobile = (String) msg.obj;
					if (!TextUtils.isEmpty(mobile) && !"null".equals(mobile)) {
						bind_mobile.setText(mobile + "");
						if (mobile.length() != 0) {
							// Moves the cursor to the end of the prefilled number so the user can
							// keep typing or delete from there.
							bind_mobile.setSelection(mobile.length());
						}
					}
				}else{
					Toast.makeText(MyApplication.getInstance(), msg0, Toast.LENGTH_SHORT)
					.show();
				}
				
				break;

			// 获取短信验证码
			case GET_MESSAGE:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle b1 = msg.getData();
				String msg1 = (String) b1.get("msg");
				String code1 = (String) b1.get("code");	
				// The upid is saved only on a "502" reply; the message toast is shown either way.
				if(code1.equals("502")){
					// 保存upid,为以后短信验证绑定传参使用
					upid = (String) msg.obj;
				}
				Toast.makeText(MyApplication.getInstance(), msg1, Toast.LENGTH_SHORT)
						.show();
				
				break;
			// 绑定手机返回结果
			case BINDING_PHONE:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle b2 = msg.getData();
				String code2 = (String) b2.get("code");
				String msg2 = (String) b2.get("msg");
				Toast.makeText(MyApplication.getInstance(), msg2, Toast.LENGTH_SHORT)
				.show();
				// On success the page closes through EXIST one second later, which leaves time for
				// the result toast to be seen.
				if (code2.equals("502")) {
					handler.sendEmptyMessageDelayed(EXIST, 1000);

				}
				break;
			// 控制发送验证码后页面的内容
			case COUNT_TIME:
				// Trace: the first tick carries TIME=60 and shows "60秒", then reposts 59 one
				// second later, down to "0秒"; the tick carrying -1 restores the button text and
				// clears getCodeFlag, about 61 seconds after the request.
				int time = (Integer) msg.obj;
				if (time < 0) {
					handler.removeMessages(COUNT_TIME);
					getCodeFlag = false;
					bind_code_button.setText("获取短信验证码");
					return;
				}
				bind_code_button.setText(time + "秒");
				time--;
				handler.sendMessageDelayed(
						handler.obtainMessage(COUNT_TIME, time), 1000);
				break;
			// Same close steps as cancel, back button and back key: finish, clear upid, stop
			// pending ticks, slide-out animation.
			case EXIST:
				finish();
				upid = "";
				if (handler != null) {
					handler.removeMessages(COUNT_TIME);
				}
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_from_right);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 依赖注入B
		x.view().inject(this);
		// 初始化状态栏
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		// 初始化数据G
		initDatas();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to the page re-enables the code button even if the countdown text is still
		// running.
		getCodeFlag=false;
		MobclickAgent.onResume(this);
	}

	/** 初始化数据 */
	protected void initDatas() {
		title.setText("手机绑定");
		bind_code_button.setOnClickListener(this);
		bind_submit.setOnClickListener(this);
		bind_cancle.setOnClickListener(this);

		bind_code_button.setOnTouchListener(this);
		bind_submit.setOnTouchListener(this);
		bind_cancle.setOnTouchListener(this);

		// dailog加载
		mCustomProgress =CustomProgress.show(this, "数据获取中...", true, null);
		// Asks for the number already bound to this user; the reply comes back as
		// CHECK_BINDING_PHONE.
		Executors.newCachedThreadPool().execute(

				new UrlConnectionHandle(MyApplication.getInstance(),
		
						handler, String.class)
		
						.setServiceType(1)
						.addParam(Param.usid,
								MyApplication.getUser_2().getUser_id())
		
						.setSerletUrlPattern(
								Path.fenviLia_findPhoneNumByUsid_fenviLiaUserInfo)
		
						.setMsgSuccess(CHECK_BINDING_PHONE));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 获取短信验证码
		case R.id.bind_code_button:
		
			if (getCodeFlag) {
				getToast().show();
				return;
			}
			String phoneTemp = bind_mobile.getText().toString().trim();
			// The whole string must be 1 followed by ten digits, with an optional +86 prefix:
			// "13800000000" and "+8613800000000" pass, "1380000000" (ten digits) fails.
			if (isPhoneSimple(phoneTemp) == true) {
				phone = phoneTemp;
			} else {			
				getToast2().show();			
				return;
			}

			// The SMS request carries the user id and the checked number; its reply (GET_MESSAGE)
			// supplies the upid needed by submit.
			Executors.newCachedThreadPool().execute(
					new UrlConnectionHandle(MyApplication.getInstance(),
							handler, String.class)
							.setServiceType(1)
							.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
							.addParam(Param.phonenum, phone)
							.setSerletUrlPattern(Path.fenviLia_sendSmsByPhoneNumber_fenviLiaUserInfo)
							.setMsgSuccess(GET_MESSAGE)	);

			// Dropping pending ticks first keeps only one countdown chain running, so seconds are
			// not counted down twice.
			handler.removeMessages(COUNT_TIME);
			handler.obtainMessage(COUNT_TIME, TIME).sendToTarget();

			// The flag is set as soon as the request is sent, without waiting for the reply.
			getCodeFlag = true;
			break;
		// 绑定手机账号(提交)
		case R.id.bind_submit:
			String code = bind_code.getText().toString().trim();
			// Only emptiness is checked here; the code itself is validated by the server.
			if (TextUtils.isEmpty(code)) {
				getToast3().show();
				return;
			}
			// Sends whatever upid holds, which stays empty until a GET_MESSAGE reply with code
			// "502" arrives.
			Executors.newCachedThreadPool().execute(
					new UrlConnectionHandle(MyApplication.getInstance(),
							handler, String.class)
							.setServiceType(1)
							.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
							.addParam(Param.code, code)
							.addParam(Param.upid, upid)
							.setSerletUrlPattern(Path.fenviLia_updateUsersphoneByUsid_fenviLiaUserInfo)
							.setMsgSuccess(BINDING_PHONE));

			break;
		// 取消绑定
		case R.id.bind_cancle:
			finish();
			upid = "";
			if (handler != null) {
				handler.removeMessages(COUNT_TIME);
			}
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			break;

		default:
			break;
		}
	}

	/**
	 * 校验号码格式。
	 * 
	 * @param phoneNumber
	 * @return
	 */
	public static boolean isPhoneSimple(String phoneNumber) {
		return match(SIMPLE_PHONE_CHECK, phoneNumber);
	}

	/**
	 * 使用正则表达式匹配主要字符串。
	 * 
	 * @param regex
	 * @param input
	 * @return 返回匹配结果。
	 */
	private static boolean match(String regex, String input) {
		// Pattern.matches compiles the regex on every call and needs the entire input to match,
		// not just part of it.
		return Pattern.matches(regex, input);
	}

	/**
	 * 返回按钮
	 * 
	 * @param view
	 */
	public void backAction(View view) {
		view.setAlpha((float) Config.alpha);
		finish();
		upid = "";
		if (handler != null) {
			handler.removeMessages(COUNT_TIME);
		}
		overridePendingTransition(R.anim.in_from_left,
				R.anim.out_from_right);
	}

	// 按键事件响应
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			upid = "";
			if (handler != null) {
				handler.removeMessages(COUNT_TIME);
			}
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 为了进行数据统计
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public Toast getToast() {
		if(toast==null){
			toast=Toast.makeText(this, "请在60秒后重新获取", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Dims the touched button while it is pressed and restores full alpha on release or
		// cancel.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 点中
			v.setAlpha((float) Config.alpha);
			break;
		case MotionEvent.ACTION_UP:
			// 放手
			v.setAlpha((float) Config.alpha_full);
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha((float) Config.alpha_full);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the click listener still fires.
		return false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears queued countdown ticks so none run after the activity is destroyed.
		if (handler != null) {
			handler.removeMessages(COUNT_TIME);
		}
	}

	public Toast getToast2() {
		if(toast2==null){
			toast2=Toast.makeText(this, "请输入正确电话号码后点击获取短信验证码！", Toast.LENGTH_SHORT);
		}
		return toast2;
	}

	public Toast getToast3() {
		if(toast3==null){
			toast3=Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT);
		}
		return toast3;
	}

};
