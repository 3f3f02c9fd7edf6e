/*
 * Hosts the education home screen. A bottom bar of three tabs swaps fragments in one container,
 * and the first tab's fragment depends on the user's level and teacher flag. On start it always
 * requests a notice, and requests an auto-login when the intent asks for one; both run on worker
 * threads and report back through one main-thread Handler, which either stores the user or fills a
 * centered popup and shows it one second later. Picture paths from new intents, or from a result
 * with request code 0, go to the personal fragment's handler as message 226. Leaving takes a
 * second back press within ten seconds, and touch events reach registered listeners before normal
 * dispatch.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Login.LoginUser;
import fenviLia.Bean.SysTry.AppSysTryBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.fragment.EducaionFragment_new;
import com.lannotix.education.fragment.GovermentEducationFragment_new;
import com.lannotix.education.fragment.PersonalFragment;
import com.lannotix.education.fragment.StrudentFragment_new;
import com.lannotix.education.fragment.TeacherFragment_new;
import com.lannotix.education.popupwindow.NoticePopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.StringUtil;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 教育首页
 */
@ContentView(R.layout.activity_education_new)
@SuppressLint("HandlerLeak")
public class EducationActivity_New extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code that takePhoto gives the camera intent; onActivityResult matches it to send the
	 * saved photo on to cropping.
	 */
	public static int request_code = 120; // 相机调用

	public static int getphoto_code = 121; // 相册调用

	/**
	 * Message code posted 10000 ms after the first back press; when it arrives, exitFlag is reset
	 * so the next press must confirm again.
	 */
	private final static int changeQuitFlag = 2; // 退出倒计时

	private final static int getCutPhoto = 3; // 剪切照片

	/**
	 * Success code for the notice request; the handler acts on it only when the result code is
	 * "502".
	 */
	private static final int getNotice = 555; // 获取启动页通知

	/**
	 * Sent 1000 ms after the popup is filled; onPause removes it, so the popup never appears after
	 * the screen is left.
	 */
	private static final int getNoticeShow = 556; // 延时显示通知

	/**
	 * Success code for the auto-login request.
	 */
	private static final int Education_Login_Result = 557; // 自动登录结果

	@ViewInject(R.id.titleShow)
	private TextView titleShow;

	@ViewInject(R.id.titleRight)
	private Button titleRight;

	@ViewInject(R.id.backButton)
	private ImageButton backButton;

	@ViewInject(R.id.item1_button)
	private Button item1_button;

	@ViewInject(R.id.item1_text)
	private TextView item1_text;

	@ViewInject(R.id.item1_liner)
	private LinearLayout item1_liner;

	@ViewInject(R.id.item2_button)
	private Button item2_button;

	@ViewInject(R.id.item2_text)
	private TextView item2_text;

	@ViewInject(R.id.item2_liner)
	private LinearLayout item2_liner;

	@ViewInject(R.id.item3_button)
	private Button item3_button;

	@ViewInject(R.id.item3_text)
	private TextView item3_text;

	@ViewInject(R.id.item3_liner)
	private LinearLayout item3_liner;

	private SystemBarTintManager mTintManager; // 主题背景

	/**
	 * Created in initData and set to null in onDestroy; the back-press logic and both network
	 * requests depend on it.
	 */
	private Handler handler;

	/**
	 * Only stored and read through its getter and setter; nothing in this activity uses the value.
	 */
	private int progressData = 0;

	/**
	 * Set by takePhoto before the camera starts and read when the camera returns; it is empty
	 * until a photo is requested.
	 */
	private String fileSavePath = "";

	/**
	 * Id of the last clicked tab view. It starts at 0, and item2 uses it to choose its slide
	 * direction.
	 */
	private int selectButtonId = 0;

	/**
	 * True only during the ten-second window after the first back press; onResume and the
	 * changeQuitFlag message both clear it.
	 */
	private boolean exitFlag = false;

	private LocalOnTouchListener localOnTouchListener = new LocalOnTouchListener();

	/**
	 * Read from the launching intent's Config.bundle_type extra and false when there are no
	 * extras; it decides whether auto-login runs.
	 */
	private boolean autoLogin = false;

	private NoticePopWindow noticePopWindow; // 通知公告居中显示

	/**
	 * Handler that receives message 226 picture paths; getData fills it from PersonalFragment, or
	 * the setter sets it.
	 */
	private Handler fragmentHandler;

	/**
	 * Every tab fragment is created once and reused; addOrShowFragment hides and shows them
	 * instead of replacing them, so each keeps its state.
	 */
	private GovermentEducationFragment_new govermentEducationFragment_new = new GovermentEducationFragment_new();

	private TeacherFragment_new teacherFragment = new TeacherFragment_new();

	private StrudentFragment_new strudentFragment = new StrudentFragment_new();

	private PersonalFragment personalFragment = new PersonalFragment();

	private EducaionFragment_new educaionFragment = new EducaionFragment_new();

	/**
	 * Null until the first addOrShowFragment call, and compared by identity to skip redundant
	 * switches.
	 */
	private Fragment currentFragment;

	/* 添加触控监听 */
	private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(10);


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		removeRestoredFragments(arg0);

		// Fills the @ViewInject fields; this must come before initData, which uses every view.
		x.view().inject(this);

		mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);

		// getData runs before initData, while currentFragment is still null, so a picture path in
		// the launching intent is not forwarded.
		getData(getIntent());
		initData();
	}

	/**
	 * 回调
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Handles intents delivered to the already running instance, when a fragment is on screen.
		getData(intent);
	}

	/**
	 * Does nothing for a null intent or one without extras. If the extra is missing, a null path
	 * is still sent. As a side effect it stores fragmentHandler, which onActivityResult uses
	 * later.
	 */
	private void getData(Intent intent) {
		if (intent != null && intent.getExtras() != null) {

			String picPath = intent.getExtras().getString(Config.bundle_pic_path);

			if (currentFragment instanceof PersonalFragment) {
				// The incoming picture path is handed to the visible fragment as message 226; when
				// the personal fragment is not on screen, the path is dropped.
				fragmentHandler = ((PersonalFragment) currentFragment).getHandler();
				if (fragmentHandler != null) {
					fragmentHandler.obtainMessage(226, picPath).sendToTarget();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Returning to the screen cancels any pending exit confirmation.
		exitFlag = false;
	}

	@Override
	protected void initData() {

		if (getIntent().getExtras() != null)
			autoLogin = getIntent().getExtras().getBoolean(Config.bundle_type, false);

		/* 底部监听 */
		item1_liner.setOnClickListener(this);
		item2_liner.setOnClickListener(this);
		item3_liner.setOnClickListener(this);
		titleRight.setOnTouchListener(localOnTouchListener);
		backButton.setOnTouchListener(localOnTouchListener);

		titleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(EducationActivity_New.this, Edu_ClassCaptureActivity.class);
				EducationActivity_New.this.startActivityForResult(intent, 11002);

				EducationActivity_New.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		});

		/* 设置默认打开第一个页面 */
		item1_liner.performClick();

		/* 标题右侧按钮的尺寸与图标 */
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) titleRight.getLayoutParams();

		// Makes the title button a 28 dp square with an 8 dp right margin, converted to pixels for
		// this display.
		DensityUtil util = new DensityUtil(this);

		int dp = util.dip2px(28);

		int right = util.dip2px(8);

		p.width = dp;

		p.height = dp;

		p.setMargins(0, 0, right, 0);

		titleRight.setLayoutParams(p);

		titleRight.setVisibility(View.VISIBLE);

		titleRight.setBackground(getResources().getDrawable(R.drawable.menu_search));

		/* 消息处理 */
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Runs on the main thread, so popup and user updates from the worker requests are
				// safe to apply to views.
				switch (msg.what) {
				case changeQuitFlag:
					exitFlag = false;
					break;
				case getNotice:
					// Only a result whose code is "502" counts as success; other results leave the
					// popup unset and unshown.
					if (((String) msg.getData().get("code")).equals("502")) {

						AppSysTryBean bean = (AppSysTryBean) msg.obj;

						if (bean != null && handler != null) {
							// Turns the HTML notice body into plain text before the popup receives
							// it.
							Spanned text = Html.fromHtml(bean.getSycon(), null, null);

							bean.setSycon(text.toString());
							noticePopWindow.setBean(bean);
							noticePopWindow.init();
							handler.sendEmptyMessageDelayed(getNoticeShow, 1000);
						}

					}
					break;
				case getNoticeShow:

					// The title's parent view is the anchor, so the popup is centered in this
					// activity's window.
					noticePopWindow.showAtLocation((View) titleShow.getParent(), Gravity.CENTER, 0, 0);
					break;

				case Education_Login_Result:
					if (((String) msg.getData().get("code")).equals("502")) {
						LoginUser user = (LoginUser) msg.obj;
						// Replaces an empty or null user id with "", so later code sees a non-null
						// string.
						if (TextUtils.isEmpty(user.getUser_id()))
							user.setUser_id("");
						MyApplication.getInstance().setUser(user);
						// Saves the logged-in user globally and then notifies the application
						// handler with message 104.
						MyApplication.getInstance().getHandler().obtainMessage(104, user).sendToTarget();
					}

					break;
				}
			}
		};

		
		
		// Uses the same role rule as tab one: level "0" or "3" gets the government fragment, and
		// other levels get teacher when istea is "1", else student. For example, level "2" with
		// istea "1" gives teacherFragment. performClick above has already added that fragment, so
		// this call usually finds it current and does nothing.
		if (!"0".equals(MyApplication.getUser_2().getUser_level()) && !"3".equals(MyApplication.getUser_2().getUser_level())	) {
			if(!"1".equals(MyApplication.getUser_2().getIstea())){
				
				addOrShowFragment(strudentFragment, true);
			}else{
				addOrShowFragment(teacherFragment, true);
			}
		} else {
			addOrShowFragment(govermentEducationFragment_new, true);
		} 
		

		if (autoLogin) { // 直接进行自动登录
			MyApplication.LogD("自动登录");

			// Posts the user id, device model and device id on a new cached pool thread; the
			// result returns as Education_Login_Result.
			Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<LoginUser>() {
			}).setServiceType(1).setSerletUrlPattern(Path.fenviLia_login_auto).setMsgSuccess(Education_Login_Result)
			.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
			.addParam(Param.laversions, getPhoneInfor())
			.addParam(Param.laappimei, getImei()));
		}

		/* 获取教育提醒 */
		noticePopWindow = new NoticePopWindow(this, null);

		// Always requested. noticePopWindow is created just before this, so the handler can fill
		// it when the result arrives.
		Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<AppSysTryBean>() {
		}).setServiceType(1).setSerletUrlPattern(Path.app_findSysTry_SysTry).setMsgSuccess(getNotice));
	}

	/**
	 * Returns the device model, which is sent as the laversions parameter.
	 */
	private String getPhoneInfor() {

		String phone = Build.MODEL; // 手机型号

		return phone;
	}

	/**
	 * Returns the TelephonyManager device id, which is sent as laappimei.
	 */
	private String getImei() {
		TelephonyManager mTm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);

		String imei = mTm.getDeviceId();

		return imei;
	}

	@Override
	public void onClick(View v) {

		// Each tab sets the title, colors its own icon and text blue, greys the other two, and
		// shows its fragment.
		switch (v.getId()) {
		case R.id.item1_liner:

			if (selectButtonId == R.id.main_student)
				return;

			/*
			 * 读取身份显示对应的界面。
			 */
			if ("0".equals(MyApplication.getUser_2().getUser_level()) || "3".equals(MyApplication.getUser_2().getUser_level()) ) {
				
				titleShow.setText("教育云");
				item1_text.setText("教育云");
				item1_button.setBackgroundResource(R.drawable.jxbg1);
				addOrShowFragment(govermentEducationFragment_new, true);
			} else {

				if(!"1".equals(MyApplication.getUser_2().getIstea())){
					titleShow.setText("学习管理");
					
					item1_text.setText("学习管理");
					item1_button.setBackgroundResource(R.drawable.jxbg1);
					addOrShowFragment(strudentFragment, false);
				}else{
					titleShow.setText("教学办公");
					
					item1_text.setText("教学办公");
					item1_button.setBackgroundResource(R.drawable.jxbg1);
					
					addOrShowFragment(teacherFragment, false);
				}
				
			
			}

			item1_text.setTextColor(getResources().getColor(R.color.blue_edu));

			item2_button.setBackgroundResource(R.drawable.tzgg2);
			item2_text.setTextColor(getResources().getColor(R.color.text_grey));

			item3_button.setBackgroundResource(R.drawable.grzx2);
			item3_text.setTextColor(getResources().getColor(R.color.text_grey));
			break;
		case R.id.item2_liner:

			if (selectButtonId == R.id.main_education)
				return;

			titleShow.setText("通知公告");
			item1_button.setBackgroundResource(R.drawable.jxbg2);
			item1_text.setTextColor(getResources().getColor(R.color.text_grey));

			item2_button.setBackgroundResource(R.drawable.tzgg1);
			item2_text.setTextColor(getResources().getColor(R.color.blue_edu));

			item3_button.setBackgroundResource(R.drawable.grzx2);
			item3_text.setTextColor(getResources().getColor(R.color.text_grey));

			// Arriving from tab one slides the content in from the right; from any other tab it
			// slides in from the left.
			if (selectButtonId == R.id.item1_liner) { // 从左边来
				addOrShowFragment(educaionFragment, true);
			} else { // 从右边来
				addOrShowFragment(educaionFragment, false);
			}

			break;
		case R.id.item3_liner:

			if (selectButtonId == R.id.main_teacher)
				return;

			titleShow.setText("个人中心");
			item1_button.setBackgroundResource(R.drawable.jxbg2);
			item1_text.setTextColor(getResources().getColor(R.color.text_grey));

			item2_button.setBackgroundResource(R.drawable.tzgg2);
			item2_text.setTextColor(getResources().getColor(R.color.text_grey));

			item3_button.setBackgroundResource(R.drawable.grzx1);
			item3_text.setTextColor(getResources().getColor(R.color.blue_edu));

			addOrShowFragment(personalFragment, true);

			break;
		}

		// Recorded only when the switch completes; an early return leaves the previous id.
		selectButtonId = v.getId();
	}

	/**
	 * 切换Fragment
	 * 
	 * @param fragment
	 */
	private void addOrShowFragment(Fragment fragment, Boolean rightFlag) {
		// A transaction is begun on every call, but it is committed only when the fragment
		// actually changes.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (rightFlag) {
			// true slides in from the right; false slides in from the left.
			transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_left);
		} else {
			transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_from_right);
		}

		if (currentFragment != fragment) {

			// A fragment is added the first time it is shown and only hidden after that, never
			// removed. For example, student, then notices, then student hides notices and shows
			// student again.
			if (!fragment.isAdded()) {
				if (currentFragment == null) {
					transaction.add(R.id.main_framelayout, fragment).commit(); // 第一次进入加载
				} else {
					transaction.hide(currentFragment).add(R.id.main_framelayout, fragment).commit();
				}
			} else {
				transaction.hide(currentFragment).show(fragment).commit();
			}
			currentFragment = fragment;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Drops the pending exit-flag reset and the delayed popup show; exitFlag stays true until
		// onResume clears it.
		if (handler != null) {
			handler.removeMessages(changeQuitFlag);
			handler.removeMessages(getNoticeShow);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (handler != null)
			handler = null;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press shows a toast, sets exitFlag and schedules its reset in 10000 ms. A
		// second press within that window finishes with a reverse slide.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (exitFlag) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			} else {
				Toast.makeText(MyApplication.getInstance(), "再按一次返回主页", Toast.LENGTH_SHORT).show();
				exitFlag = true;
				handler.sendEmptyMessageDelayed(changeQuitFlag, 10000);
			}
			return true;
		}
		// Keys other than back fall through to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The camera writes straight to fileSavePath, so the file is checked on disk. If it
		// exists, it goes to CutActivity as a one-item list with code 100.
		if (requestCode == request_code && resultCode == RESULT_OK) {

			File file = new File(fileSavePath);

			if (!file.exists()) {
				Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
			} else {

				ArrayList<String> path = new ArrayList<String>();
				path.add(fileSavePath);

				Intent intent = new Intent();
				intent.putStringArrayListExtra(Config.bundle_select_pic_path, path);
				intent.putExtra(Config.bundle_code, 100);
				intent.setClass(this, CutActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		}

		// Forwards the fixed temp image under the personal path, but only if that file exists and
		// a fragment handler is known.
		if(requestCode == 0 && resultCode == RESULT_OK ){ // 收缩照片后回调
			
			String filePath = SDCardUtil.getInstance().getPersonPath() + "temp.jgp";
			
			File f = new File(filePath);
			
			if(f.exists() && fragmentHandler != null)
				fragmentHandler.obtainMessage(226,filePath).sendToTarget();
		}
		
	}

	/**
	 * 拍照
	 */
	public void takePhoto() {

		// Creates the cache folder on external storage and names the photo by the formatted
		// current time. The path is stored before the camera starts so onActivityResult can find
		// the file.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Config.cacheFileName;

			File outFilePath = new File(mFilePath);
			if (!outFilePath.exists()) {
				outFilePath.mkdirs();
			}
			fileSavePath = mFilePath + File.separator + StringUtil.formatTime(new Date()) + ".jpg";
			File outFile = new File(fileSavePath);

			Uri uri = Uri.fromFile(outFile);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, request_code);
		} else {
			Toast.makeText(MyApplication.getInstance(), "sdcard不可用", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same two-press exit rule as the back key; on the confirming press it also dims the pressed
	 * view to Config.alpha.
	 */
	public void backAction(View v) {

		if (exitFlag) {
			v.setAlpha(Config.alpha);
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		} else {
			Toast.makeText(MyApplication.getInstance(), "再按一次返回主页", Toast.LENGTH_SHORT).show();
			exitFlag = true;
			handler.sendEmptyMessageDelayed(changeQuitFlag, 10000);
		}

	}

	public Handler getFragmentHandler() {
		return fragmentHandler;
	}

	public void setFragmentHandler(Handler fragmentHandler) {
		this.fragmentHandler = fragmentHandler;
	}

	/*
	 * 向OnTouch监听者们分发TouchEvent
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every registered listener sees each event first, and their return values are ignored, so
		// none of them can consume it; normal dispatch always follows.
		for (MyOnTouchListener listener : onTouchListeners) {
			listener.dispatchTouchEvent(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	/*
	 * 向监听列表添加一个OnTouch对象
	 */
	public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		// The list allows duplicates, so a listener registered twice gets every event twice, and
		// one unregister removes only one copy.
		onTouchListeners.add(myOnTouchListener);
	}

	/*
	 * 从监听者列表中删除一个监听对象
	 */
	public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		onTouchListeners.remove(myOnTouchListener);
	}

	/**
	 * 处理OnTouch事件。
	 *
	 */
	public interface MyOnTouchListener {
		/**
		 * The activity ignores the returned value.
		 */
		boolean dispatchTouchEvent(MotionEvent ev);
	}

	public int getProgressData() {
		return progressData;
	}

	public void setProgressData(int progressData) {
		this.progressData = progressData;
	}

}
