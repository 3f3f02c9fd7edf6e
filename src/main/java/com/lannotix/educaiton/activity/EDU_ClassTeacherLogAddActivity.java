/*
 * Form screen for adding a teacher log entry. The user types a title, weather and content, picks a
 * date from a wheel popup, and adds up to nine pictures shown in a three-column grid. On save, the
 * pictures go to object storage one at a time, each upload started only after the previous one
 * reports back. The entry and the collected storage keys are then posted to the server. One
 * Handler carries every step: sizing the grid after layout, receiving the date, chaining uploads,
 * handling the server reply and clearing the form, while uploadFlag blocks a second save during a
 * run.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Index.FenviLiaTeacherLogBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.WheelSelectTimePopWindow;
import com.lannotix.poverty.adapter.PovertyPoorPeopleHelpImagAdapter;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 教师日记新增
 */
@ContentView(R.layout.activity_edu_class_teacher_log_add)
public class EDU_ClassTeacherLogAddActivity extends
		BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleShow)
	private TextView title;// 头部显示内容

	/**
	 * Its message obj is the grid width in pixels, posted once by the layout listener in initData.
	 */
	private static final int measureHeight = 0x01;// 测量高度

	/**
	 * Cap on real pictures; the grid list can hold one more entry, because the add tile always
	 * sits at its end.
	 */
	private static final int MaxPicSize = 9;

	@ViewInject(R.id.log_grid)
	private GridView log_grid;// 日记图片

	@ViewInject(R.id.log_title)
	private EditText log_title;

	@ViewInject(R.id.log_weather)
	private EditText log_weather;

	@ViewInject(R.id.log_time)
	private TextView log_time;

	@ViewInject(R.id.log_content)
	private EditText log_content;

	@ViewInject(R.id.log_save)
	private Button save;

	@ViewInject(R.id.log_cancle)
	private Button cancle;

	private PovertyPoorPeopleHelpImagAdapter imagAdapter;// 图片加载适配器

	/**
	 * Starting value only; the measureHeight case replaces it with width / 3, so a 1080-pixel grid
	 * gives 360.
	 */
	private int grideHeight = 240 * 3;// 图片格子高度

	private static final int UPLOAD_SERVER = 1007;// 上传后台

	/**
	 * Prefix put on picked paths for display in the grid, and stripped again before upload.
	 */
	private String FileTag = "file://";
	/**
	 * Replaced on each save by a copy of the grid list without the add tile or prefix; the
	 * OSS_PIC_UPLOAD case indexes into it.
	 */
	private List<String> photoLocalPath = new ArrayList<>();// 图片地址
	/**
	 * Storage keys of finished uploads, in upload order, handed to uploadServer once the last
	 * picture reports.
	 */
	private List<String> photoOssPath = new ArrayList<>();// oss图片地址

	private static final int CLEAR = 1010;
	private CustomProgress mCustomProgress;// 等待加载框

	private Toast toast;
	private Toast toastUpload;
	/**
	 * Set in onClick only after the form passes validation, cleared when the server replies and
	 * again in onResume.
	 */
	private boolean uploadFlag = false; // true 正在上传 false未上传

	private WheelSelectTimePopWindow timePopWindow;// 滚轮时间选择popuwindow

	private static final int GET_Time = 0x02;

	private static final int OSS_PIC_UPLOAD = 1008;// oss图片上传

	private SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);// 时间格式化

	/**
	 * Evaluated once when the activity is built, so every picture saved in this screen goes under
	 * the same day folder of the upload key.
	 */
	private String time = dateFormat.format(new Date());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		// 设置状态栏的颜色，和你的应用主题搭配
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		getData(getIntent());
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		getData(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		uploadFlag = false;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// imagAdapter is null until this case runs, so getData has no grid list to add
			// delivered pictures to before then.
			case measureHeight:
				int width = (int) msg.obj;
				grideHeight = width / 3;
				List<String> listPic = new ArrayList<>();
				listPic.add("drawable://2130837684");
				imagAdapter = new PovertyPoorPeopleHelpImagAdapter(
						EDU_ClassTeacherLogAddActivity.this,
						listPic,
						EDU_ClassTeacherLogAddActivity.this);
				log_grid.setAdapter(imagAdapter);
				setListViewHeightBasedOnChildren(log_grid, listPic.size(), grideHeight);
				break;
			case OSS_PIC_UPLOAD:
				// arg1 is the index of the picture that just reported, arg2 its upload status, obj
				// its storage key.
				int i = msg.arg1;
				int status = msg.arg2;
				// Only uploads that report finished add their key, so a failed picture is told to
				// the user, left out of the saved list, and the chain still moves on.
				if(status == Config.Upload_Status.UploadFinish.getId()){// 单张图片上传完成
					String savePath = (String) msg.obj;
					photoOssPath.add(savePath);
				}else{
					Toast.makeText(MyApplication.getInstance(), "第" + (i + 1) + "张图片上传失败", Toast.LENGTH_SHORT).show();
				}
				// With three pictures, the reply for index 2 ends the chain and the entry is
				// posted with the keys gathered so far.
				if(i == photoLocalPath.size() - 1){// 全部上传完成
					if(mCustomProgress != null){
						mCustomProgress.dismiss();
						uploadServer(photoOssPath);// 上传后台
					}
					return;
				}
				// Move to the next picture; the progress text is 1-based, so index 1 reads as
				// picture 2.
				i++;
				if (mCustomProgress != null) {
					mCustomProgress.setMessage("正在上传第" + (i+1) + "张图片");
					if (!mCustomProgress.isShowing()) {
						mCustomProgress.show();
					}
				}
				// 上传图片
				Executors.newCachedThreadPool().execute(
						new EduOssRunable(photoLocalPath.get(i),
								handler, null, "upload/classRecord/pic/" + time + "/", i, OSS_PIC_UPLOAD));

				break;
			case GET_Time:
				// Text from the wheel popup becomes the chosen date; save compares this view
				// against the prompt text to detect no choice.
				String resultMsg = (String) msg.obj;
				log_time.setText(resultMsg);
				break;
			case UPLOAD_SERVER:

				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				uploadFlag = false;
				// The code and msg fields come from the reply bundle; only "502" counts as success
				// and leads to CLEAR.
				String code = (String) msg.getData().get("code");
				String msgUpload = (String) msg.getData().get("msg");
				Toast.makeText(MyApplication.getInstance(), msgUpload,
						Toast.LENGTH_SHORT).show();
				if (code.equals("502")) {// 成功
					handler.obtainMessage(CLEAR).sendToTarget();
				}

				break;
			// Resets each field to the values the save checks reject, empties both path lists and
			// leaves the grid with only the add tile.
			case CLEAR:
				log_title.setTag("");
				log_title.setText("");
				log_content.setTag("");
				log_content.setText("");
				log_time.setTag("");
				log_time.setText("点击选择时间");
				log_weather.setTag("");
				log_weather.setText("");

				photoLocalPath.clear();
				photoOssPath.clear();

				List<String> imaglist = imagAdapter.getList();
				imaglist.clear();
				imaglist.add("drawable://2130837684");
				imagAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void initData() {
		ScreenUtils.initScreen(this);
		title.setText("教师日记新增");
		save.setOnClickListener(this);// ok
		cancle.setOnClickListener(this);// cancle
		log_time.setOnClickListener(this);
		// 布局完成后按宽度计算图片格子高度
		ViewTreeObserver treeObserver = log_grid.getViewTreeObserver();
		// The listener removes itself on its first call, so the grid is measured and built once.
		treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				log_grid.getViewTreeObserver()
						.removeOnGlobalLayoutListener(this);
				handler.obtainMessage(measureHeight, log_grid.getWidth())
						.sendToTarget();
			}
		});

		// The chosen date comes back to the handler's GET_Time case, which reads its obj as the
		// date text.
		Message msg =  handler.obtainMessage();
		msg.what = GET_Time;
		timePopWindow = new WheelSelectTimePopWindow(this, handler, GET_Time, msg);
	}

	/**
	 * @Description 分解数据源
	 * @return void
	 * @param intent
	 */
	private void getData(Intent intent) {
		if (intent != null && intent.getExtras() != null
				&& intent.getIntExtra(Config.bundle_code, -1) == 100) {
			ArrayList<String> paths = intent.getStringArrayListExtra(Config.bundle_select_pic_path);
			List<String> photoLocalPath;
			if (imagAdapter != null) {
				photoLocalPath = imagAdapter.getList();
				// 去除图片墙上面的默认图片
				photoLocalPath.remove(photoLocalPath.size() - 1);
				for (String path : paths) {
					if (photoLocalPath.contains(FileTag + path)) {
						continue;
					}
					if(photoLocalPath.size() < MaxPicSize){
						photoLocalPath.add(FileTag + path);
					}else{
						// 达到最大添加数量
						photoLocalPath.add("drawable://2130837684");
						setListViewHeightBasedOnChildren(log_grid, photoLocalPath.size(), grideHeight);
						imagAdapter.notifyDataSetChanged();
						getToast().show();
						return;
					}
				}
				photoLocalPath.add("drawable://2130837684");
				setListViewHeightBasedOnChildren(log_grid, photoLocalPath.size(), grideHeight);
				imagAdapter.notifyDataSetChanged();
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.log_time:
			if (!timePopWindow.isShowing())
				timePopWindow.showAsDropDown(v);
			break;
		case R.id.log_save:
			// The time view still holds its prompt, so no date was picked.
			if(log_time.getText().toString().trim().equals("点击选择时间")){
				showToas("请选择时间");
				return;
			}
			if(TextUtils.isEmpty(log_title.getText().toString().trim())){
				showToas("请输入日记主题");
				return;
			}
			if(TextUtils.isEmpty(log_weather.getText().toString().trim())){
				showToas("请输入天气");
				return;
			}
			if(TextUtils.isEmpty(log_content.getText().toString().trim())){
				showToas("请输入日记内容");
				return;
			}
			// The check comes after validation, so a rejected form never sets the flag.
			if (uploadFlag) {
				getToastUpload().show();
				return;
			}
			uploadFlag = true;

			// A copy of the wall's list, so the edits below leave the wall's pictures alone.
			photoLocalPath = new ArrayList<>(imagAdapter.getList());
			photoOssPath = new ArrayList<>();

			// More than one entry means at least one picture besides the add tile.
			if(photoLocalPath.size() > 1){// 有图片
				if (photoLocalPath.size() >= 1) {
					// 去除副本中的默认图片
					photoLocalPath.remove(photoLocalPath.size() - 1);
				}
				// Only entries carrying the prefix are changed; others pass through as they are.
				for (int i = 0; i < photoLocalPath.size(); i++) {
					if (photoLocalPath.get(i).startsWith(FileTag)) {
						String path = photoLocalPath.get(i);
						// 去除file://，为后续上传做准备
						path = path.replaceFirst(FileTag, "");
						photoLocalPath.set(i, path);
					}
				}
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(this, "正在上传第1张图片",
							false, null);
				}
				// 上传图片
				Executors.newCachedThreadPool().execute(
						new EduOssRunable(photoLocalPath.get(0),
								handler, null, "upload/classRecord/pic/" + time + "/", 0, OSS_PIC_UPLOAD));
			}else{
				// No pictures, so the entry is posted with an empty key list.
				uploadServer(photoOssPath);
			}
			break;

		case R.id.log_cancle:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		// Clicks on grid cells arrive here because the adapter was built with this activity as its
		// listener.
		case R.id.squareCenterImageView:
			// Ten entries means nine pictures plus the add tile, which is the cap.
			if (imagAdapter.getList().size() >= 10) {
				getToast().show();
				return;
			}
			String picPath = v.getTag().toString();
			// 添加照片
			if (picPath != null && picPath.contains("drawable://")) {
				// Paths picked there are read in getData when an intent with bundle_code 100
				// arrives.
				MyApplication.getInstance().backActivity = EDU_ClassTeacherLogAddActivity.class;
				Intent mIntent = new Intent(this, EduPhotoWallActivity.class);
				mIntent.putExtra(Config.bundle_content, false);
				startActivity(mIntent);
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * @Description 上传后台
	 * @return void
	 * @param photoOssPath
	 */
	private void uploadServer(List<String> photoOssPath) {
		FenviLiaTeacherLogBean ldrzUploadBean = new FenviLiaTeacherLogBean();
		ldrzUploadBean.setContent(log_content.getText().toString().trim());
		ldrzUploadBean.setTitle(log_title.getText().toString().trim());
		ldrzUploadBean.setWeather(log_weather.getText().toString().trim());
		ldrzUploadBean.setTime(log_time.getText().toString().trim());
		ldrzUploadBean.setTcid(MyApplication.getUser_2().getTeach_id());
		ldrzUploadBean.setTdid(MyApplication.getUser_2().getUser_id());
		ldrzUploadBean.setTdpurl(photoOssPath);
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "正在同步服务器", false, null);
		}
		Executors
		.newCachedThreadPool()
		.execute(
				new UrlConnectionHandle(MyApplication.getInstance(),
						handler, ldrzUploadBean, String.class)
				.setServiceType(1)
						.setSerletUrlPattern(Path.FenviLia_updateTeacherLogin_TeacherLogBean)
						.addParam(Param.usid,
								MyApplication.getUser_2().getUser_id())
								.setMsgSuccess(UPLOAD_SERVER));
	}

	/**
	 * 添加背景变暗的效果
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Restores full brightness when a popup using this listener is dismissed.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			// popupWindow消失，屏幕背景变亮
			backgroundAlpha(1f);
		}
	}

	/**
	 * @param listView
	 *            传入的GridView对象
	 */
	public void setListViewHeightBasedOnChildren(GridView listView, int count, int height) {

		int n;
		if (count > 3) {
			if (count % 3 == 0) {
				n = count / 3;
			} else {
				n = count / 3 + 1;
			}
		} else {
			n = 1;
		}
		PovertyPoorPeopleHelpImagAdapter listAdapter = (PovertyPoorPeopleHelpImagAdapter) listView.getAdapter();
		if (listAdapter != null) {
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = (height + 4) * n;
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Fades the pressed view, then closes with the same slide animation as cancel.
	 */
	public void backAction(View view) {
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
		// Back finishes with the slide animation before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ShowToast")
	public Toast getToast(){
		if (toast == null) {
			toast = Toast.makeText(this, "最多添加" + MaxPicSize +"张图片",
					Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@SuppressLint("ShowToast")
	private void showToas(String content){
		Toast.makeText(MyApplication.getInstance(), content,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Cached like getToast; shown when save is pressed while an upload run is still going.
	 */
	public Toast getToastUpload() {
		if (toastUpload == null) {
			toastUpload = Toast.makeText(this, "正在上传，请勿重复点击保存!",
					Toast.LENGTH_SHORT);
		}
		return toastUpload;
	}
}
