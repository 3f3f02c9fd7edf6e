/*
 * Provides an Android screen for adding a class meeting record: it loads grades and meeting themes
 * from the server, and choosing a grade then loads that grade's classes. The user fills in the
 * teaching week and content and can attach pictures and recorded videos. On save, each picture and
 * then each video is uploaded one at a time through EduOssRunable, and every step posts back to
 * the same handler, which starts the next step. After the last upload, uploadServer submits the
 * record with the collected storage paths, and a success reply clears the form. The handler, the
 * adapter lists and the two upload flags are shared by all of this, and the picture and video
 * adapters only exist after the first layout pass.
 */
package com.lannotix.educaiton.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ClasswideMeeting.FenviLiaAddClassRecordBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaBjBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaClassRecordThemeBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaNjBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.camera.activity.MediaRecorderActivity;
import com.google.gson.reflect.TypeToken;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.poverty.adapter.PovertyPoorPeopleHelpImagAdapter;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import liuyongxiang.robert.com.testtime.wheelview.DashedLineView;
import liuyongxiang.robert.com.testtime.wheelview.ScreenInfo;
import liuyongxiang.robert.com.testtime.wheelview.WheelView;
import liuyongxiang.robert.com.testtime.wheelview.WheelWeekMain;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//班会记录
@ContentView(R.layout.activity_edu_class_metting_add)
public class EDU_ClassMettingAddActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Message code posted once the picture grid has been laid out; it carries the grid width in
	 * obj and stays clear of the 1001 to 1010 codes that the same handler reads.
	 */
	private final static int measureHeight = 1;
	private static final int MaxPicSize = 9;
	private static final int MaxVideoSize = 9;

	@ViewInject(R.id.solve_grid)
	private GridView solve_grid;
	// 视频
	@ViewInject(R.id.solve_grid_video)
	private GridView solve_grid_video;

	/**
	 * Save accepts the week only if it is non-empty and not "0"; uploadServer sends the trimmed
	 * text as crijxz.
	 */
	@ViewInject(R.id.metting_week)
	private EditText metting_week;
	/**
	 * The text is only checked for emptiness on save; the tag carries the chosen theme's crtid,
	 * set in SELECT_THEME and read by uploadServer.
	 */
	@ViewInject(R.id.metting_title)
	private TextView metting_title;

	/**
	 * Only checked for emptiness on save; the chosen grade's njid is used once, in the class list
	 * request.
	 */
	@ViewInject(R.id.metting_grade)
	private TextView metting_grade;

	/**
	 * The tag carries the chosen class's bjid, set in SELECT_CLASS and sent by uploadServer.
	 */
	@ViewInject(R.id.metting_class)
	private TextView metting_class;

	@ViewInject(R.id.metting_content)
	private EditText metting_content;

	@ViewInject(R.id.save)
	private Button save;
	@ViewInject(R.id.cancle)
	private Button cancle;

	// 获取班会主题
	private static final int GET_THEME = 1005;
	/**
	 * Reply code for the grade list request; handling it also fires the theme request.
	 */
	private static final int GET_PREPARE_DATA = 1001;

	// 选择年级
	private static final int SELECT_GRADE = 1002;
	// 选择班级
	private static final int SELECT_CLASS = 1003;
	/**
	 * Popup selection codes; the handler reads the chosen row index from arg1 and looks it up in
	 * the matching list.
	 */
	private static final int SELECT_THEME = 1004;
	private static final int GET_CLASS = 1006;
	// 同步服务器 的标记
	private static final int UPLOAD_SERVER = 1007;
	/**
	 * Upload step replies: arg1 is the item index, arg2 the upload status, and obj the saved path
	 * on success.
	 */
	private static final int OSS_PIC_UPLOAD = 1008;
	private static final int OSS_VIDEO_UPLOAD = 1009;
	// 清空数据
	private static final int CLEAR = 1010;

	private PovertyPoorPeopleHelpImagAdapter imagAdapter;
	/**
	 * Row height in pixels, set to one third of the grid width after layout; 720 is used only
	 * until that happens.
	 */
	private int grideHeight = 720;
	private String FileTag = "file://";

	private EduEditListPopWindow gradePopWindow;
	private EduEditListPopWindow classPopWindow;
	private EduEditListPopWindow themePopWindow;

	/**
	 * Replaced by each non-empty server reply, so popup row indexes line up with these lists.
	 */
	private List<FenviLiaNjBean> listGrade = new ArrayList<>();
	private List<FenviLiaBjBean> listClass = new ArrayList<>();
	private List<FenviLiaClassRecordThemeBean> listTheme = new ArrayList<>();

	private List<String> photoLocalPath = new ArrayList<>();
	/**
	 * Filled in upload order with the saved paths of pictures that uploaded successfully.
	 */
	private List<String> photoOssPath = new ArrayList<>();

	// 视频
	private PovertyPoorPeopleHelpImagAdapter videoAdapter;
	/**
	 * Raw local paths of recorded videos, in the order their entries appear in the video grid.
	 */
	private ArrayList<String> videoPaths = new ArrayList<String>();
	private List<String> VideoOssPath = new ArrayList<>();
	/**
	 * uploadFlag is true from the start of a save until the server replies, and it blocks a second
	 * save in that time. alreadyUploadFlag is set after a rejected submit so that the next save
	 * resends the collected paths without uploading again.
	 */
	private boolean uploadFlag = false;
	private boolean alreadyUploadFlag = false;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);
	/**
	 * Computed once when the activity is built and used as the dated folder in every upload path.
	 */
	private String time = dateFormat.format(new Date());

	/**
	 * Shared progress dialog; several steps replace it with a new one, and the upload steps reuse
	 * it.
	 */
	private CustomProgress mCustomProgress;
	private Toast toastUpload;
	private Toast toast;
	private Toast toast2;
	@ViewInject(R.id.titleShow)
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be injected before initData touches them.
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);

		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		// Runs before the grids have adapters, so any picture or video extras in the launching
		// intent are ignored here.
		getData(getIntent());
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Picture and video results arrive here; they are applied only if the measureHeight
		// message has already created the adapters.
		getData(intent);// 得到其它页面跳转过来intent 的数据
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing both flags here means a save after returning to the screen starts a full media
		// upload again instead of resending old paths.
		uploadFlag = false;
		alreadyUploadFlag = false;
	}

	@Override
	protected void initData() {
		ScreenUtils.initScreen(this);
		title.setText("班会记录新增");
		metting_class.setOnClickListener(this);
		metting_grade.setOnClickListener(this);
		metting_title.setOnClickListener(this);
		save.setOnClickListener(this);
		cancle.setOnClickListener(this);

		// Each popup gets the handler and the code that the handler treats as its selection
		// message.
		gradePopWindow = new EduEditListPopWindow(this, metting_grade,
				new ArrayList<String>(), handler, SELECT_GRADE);
		classPopWindow = new EduEditListPopWindow(this, metting_class,
				new ArrayList<String>(), handler, SELECT_CLASS);

		themePopWindow = new EduEditListPopWindow(this, metting_title,
				new ArrayList<String>(), handler, SELECT_THEME);

		gradePopWindow.setAnimationStyle(R.style.AnimationPreview);
		classPopWindow.setAnimationStyle(R.style.AnimationPreview);
		themePopWindow.setAnimationStyle(R.style.AnimationPreview);
		// The grid width is known only after layout; the listener removes itself so the width is
		// posted once.
		ViewTreeObserver vto2 = solve_grid.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				solve_grid.getViewTreeObserver().removeOnGlobalLayoutListener(
						this);
				handler.obtainMessage(measureHeight, solve_grid.getWidth())
						.sendToTarget();

			}
		});

		// Dismissed when the theme reply or the class reply arrives.
		mCustomProgress = CustomProgress.show(this, "数据准备中...", true, null);
		// 服务器请求班会年级列表

		ExecutorService executor = Executors.newCachedThreadPool();
		// The grade list is requested by the user's level id sent as csid; the reply comes back as
		// GET_PREPARE_DATA.
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, new TypeToken<List<FenviLiaNjBean>>() {
				}).setServiceType(1)
				.addParam(Param.csid,
						MyApplication.getUser_2().getUser_level_id())
				.setSerletUrlPattern(
						Path.findNjByCsid_fenviLiaClasswideMeeting)
				.setMsgSuccess(GET_PREPARE_DATA));

	}

	/**
	 * Created with the no-argument constructor while the activity is built, so it runs on the main
	 * thread; the worker runnables report to it, which makes UI updates here legal.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Resets the form after a successful submit; the class and theme tags are set back to
			// "" along with the text.
			case CLEAR:
				metting_title.setTag("");
				metting_title.setText("");
				metting_content.setTag("");
				metting_content.setText("");
				metting_week.setTag("");
				metting_week.setText("");
				metting_grade.setTag("");
				metting_grade.setText("");
				metting_class.setTag("");
				metting_class.setText("");

				photoLocalPath.clear();
				photoOssPath.clear();
				videoPaths.clear();
				VideoOssPath.clear();
				// The adapter lists are cleared in place and reduced to the single trailing entry,
				// which brings each grid back to one row.
				List<String> videoLocalPath = videoAdapter.getList();
				videoLocalPath.clear();
				videoLocalPath.add("drawable://2130837684");
				setListViewHeightBasedOnChildren(solve_grid_video, videoLocalPath.size(),
						grideHeight);
				videoAdapter.notifyDataSetChanged();

				List<String> imagList = imagAdapter.getList();
				imagList.clear();
				imagList.add("drawable://2130837684");
				setListViewHeightBasedOnChildren(solve_grid, videoLocalPath.size(),
						grideHeight);
				imagAdapter.notifyDataSetChanged();
				break;

			case measureHeight:
				// Despite the variable name, obj is the grid width; for example, a width of 1080
				// gives a row height of 360.
				int height = (Integer) msg.obj;
				grideHeight = (int) (height / 3);

				List<String> listPic = new ArrayList<>();
				listPic.add("drawable://2130837684");

				// The picture adapter uses the activity as its click listener, so taps reach
				// onClick's squareCenterImageView case; the video adapter uses videoClickListener
				// instead.
				imagAdapter = new PovertyPoorPeopleHelpImagAdapter(
						EDU_ClassMettingAddActivity.this, listPic,
						EDU_ClassMettingAddActivity.this);
				solve_grid.setAdapter(imagAdapter);

				setListViewHeightBasedOnChildren(solve_grid, listPic.size(),
						grideHeight);

				List<String> listVideo = new ArrayList<>();
				listVideo.add("drawable://2130837684");

				videoAdapter = new PovertyPoorPeopleHelpImagAdapter(
						EDU_ClassMettingAddActivity.this, listVideo,
						videoClickListener);
				solve_grid_video.setAdapter(videoAdapter);

				setListViewHeightBasedOnChildren(solve_grid_video,
						listVideo.size(), grideHeight);

				break;

			case GET_PREPARE_DATA:
				// 获取主题数据
				ExecutorService executor2 = Executors.newCachedThreadPool();
				executor2.execute(new UrlConnectionHandle(MyApplication
						.getInstance(), handler,
						new TypeToken<List<FenviLiaClassRecordThemeBean>>() {
						}).setServiceType(1)
						.addParam(
								Param.csid,
								MyApplication.getUser_2()
										.getUser_level_id())
						.setSerletUrlPattern(
								Path.findClassRecordThemeByCsid_fenviLiaClasswideMeeting)
						.setMsgSuccess(GET_THEME));

				Bundle bundle = msg.getData();
				String code = (String) bundle.get("code");
				String message = (String) bundle.get("msg");
				// "502" is treated as success; an empty or null list leaves the previous grade
				// list and popup as they were.
				if (code.equals("502")) {

					List<FenviLiaNjBean> listType = (List<FenviLiaNjBean>) msg.obj;
					if (listType != null && listType.size() != 0) {
						listGrade = listType;
						List<String> list = new ArrayList<>();
						for (int i = 0; i < listType.size(); i++) {
							list.add(listType.get(i).getNjname());
						}
						gradePopWindow.setList(list);
						gradePopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), message,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case SELECT_GRADE:
				// Opens a progress dialog, empties the class popup and requests the classes for
				// the chosen njid; the reply arrives as GET_CLASS.
				int position1 = msg.arg1;
				FenviLiaNjBean bean = listGrade.get(position1);
				if (bean != null) {

					mCustomProgress = CustomProgress.show(
							EDU_ClassMettingAddActivity.this, "获取数据...", true,
							null);
					classPopWindow.setList(null);
					classPopWindow.init();
					ExecutorService executor = Executors.newCachedThreadPool();
					executor.execute(new UrlConnectionHandle(MyApplication
							.getInstance(), handler,
							new TypeToken<List<FenviLiaBjBean>>() {
							})
							.setServiceType(1)
							.addParam(Param.njid, bean.getNjid())
							.setSerletUrlPattern(
									Path.findBjByNjid_fenviLiaClasswideMeeting)
							.setMsgSuccess(GET_CLASS));
				}
				break;
			case GET_CLASS:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle bundle2 = msg.getData();
				String code2 = (String) bundle2.get("code");
				String message2 = (String) bundle2.get("msg");
				if (code2.equals("502")) {

					List<FenviLiaBjBean> listType = (List<FenviLiaBjBean>) msg.obj;
					if (listType != null && listType.size() != 0) {
						listClass = listType;
						List<String> list = new ArrayList<>();
						for (int i = 0; i < listType.size(); i++) {
							list.add(listType.get(i).getBjname());
						}
						classPopWindow.setList(list);
						classPopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), message2,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case SELECT_CLASS:
				int classPosition = msg.arg1;
				// Only the id is stored here; save checks the class text, and uploadServer sends
				// this tag.
				FenviLiaBjBean classTemp = listClass.get(classPosition);
				if (classTemp != null) {
					metting_class.setTag(classTemp.getBjid());
				}
				break;
			case SELECT_THEME:
				int themePosition = msg.arg1;
				FenviLiaClassRecordThemeBean beanTemp = listTheme.get(themePosition);
				if (beanTemp != null) {
					metting_title.setTag(beanTemp.getCrtid());
				}
				break;
			case GET_THEME:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle bundle3 = msg.getData();
				String code3 = (String) bundle3.get("code");
				String message3 = (String) bundle3.get("msg");
				if (code3.equals("502")) {

					List<FenviLiaClassRecordThemeBean> listType = (List<FenviLiaClassRecordThemeBean>) msg.obj;
					if (listType != null && listType.size() != 0) {
						listTheme = listType;
						List<String> list = new ArrayList<>();
						for (int i = 0; i < listType.size(); i++) {
							list.add(listType.get(i).getCrtname());
						}
						themePopWindow.setList(list);
						themePopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), message3,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case UPLOAD_SERVER:
				// The server message is always shown; success clears the form, while failure keeps
				// the collected paths so the next save only resubmits them.
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				uploadFlag = false;

				Bundle bundle4 = msg.getData();
				String code4 = (String) bundle4.get("code");
				String message4 = (String) bundle4.get("msg");

				Toast.makeText(MyApplication.getInstance(), message4,
						Toast.LENGTH_SHORT).show();
				if (code4.equals("502")) {
					handler.obtainMessage(CLEAR).sendToTarget();
					alreadyUploadFlag = false;
				} else {
					alreadyUploadFlag = true;
				}
				break;
			case OSS_VIDEO_UPLOAD:

				int position3 = msg.arg1;
				int status3 = msg.arg2;

				// Only finished uploads add a path, but a failed item is told to the user and still
				// moves the chain on, so VideoOssPath can be shorter than videoPaths.
				if (status3 == Config.Upload_Status.UploadFinish.getId()) {

					String savePath = (String) msg.obj;
					VideoOssPath.add(savePath);
				} else {
					Toast.makeText(MyApplication.getInstance(), "第" + (position3 + 1) + "个录像上传失败", Toast.LENGTH_SHORT).show();
				}
				// The last index ends the video chain and submits the record; for example, with 3
				// videos, the reply for index 2 submits and any earlier reply starts the next
				// video.
				if (position3 == videoPaths.size() - 1) {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
						uploadServer(photoOssPath, VideoOssPath);
					}
				} else {
					position3++;
					if (mCustomProgress != null) {
						mCustomProgress
								.setMessage("正在上传第" + (position3 + 1) + "个录像");
						if (!mCustomProgress.isShowing()) {
							mCustomProgress.show();
						}
					}
					// The next video reuses the same reply code, so this case runs again for each
					// index.
					ExecutorService executor5 = Executors.newCachedThreadPool();
					executor5.execute(new EduOssRunable(videoPaths
							.get(position3), handler, null,
							"upload/classRecord/film/" + time + ""
									+ "/", position3,
							OSS_VIDEO_UPLOAD));
				}
				break;
			case OSS_PIC_UPLOAD:
				int position2 = msg.arg1;
				int status2 = msg.arg2;

				// Same as for videos: a failed picture is told and skipped, and the chain still
				// continues to the next index.
				if (status2 == Config.Upload_Status.UploadFinish.getId()) {

					String savePath = (String) msg.obj;
					photoOssPath.add(savePath);
				} else {
					Toast.makeText(MyApplication.getInstance(), "第" + (position2 + 1) + "张图片上传失败", Toast.LENGTH_SHORT).show();
				}
				// After the last picture, the chain continues with video 0, or submits straight
				// away when no videos were recorded.
				if (position2 == photoLocalPath.size() - 1) {

					if (videoPaths.size() > 0) {
						if (mCustomProgress != null) {
							mCustomProgress.setMessage("正在上传第1个录像");
						}
						ExecutorService executor4 = Executors
								.newCachedThreadPool();
						executor4.execute(new EduOssRunable(
								videoPaths.get(0), handler, null,
								"upload/classRecord/film/"
										+ time + "" + "/", 0,
								OSS_VIDEO_UPLOAD));
					} else {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
							uploadServer(photoOssPath, VideoOssPath);
						}
					}
				} else {
					position2++;
					if (mCustomProgress != null) {
						mCustomProgress
								.setMessage("正在上传第" + (position2 + 1) + "张图片");
						if (!mCustomProgress.isShowing()) {
							mCustomProgress.show();
						}
					}
					// The next picture upload reports back with OSS_PIC_UPLOAD and its index,
					// which keeps the chain going.
					ExecutorService executor3 = Executors.newCachedThreadPool();
					executor3.execute(new EduOssRunable(photoLocalPath
							.get(position2), handler, null,
							"upload/classRecord/pic/" + time
									+ "" + "/", position2,
							OSS_PIC_UPLOAD));
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Code 101 carries one recorded video path and code 100 a list of chosen picture paths; other
	 * codes and missing extras do nothing.
	 */
	private void getData(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			int code = intent.getIntExtra(Config.bundle_code, -1);
			if (code == 101) {

				String vodeoPathTemp = intent
						.getStringExtra(Config.bundle_content);

				if (videoAdapter != null) {
					List<String> videoLocalPath = videoAdapter.getList();
					// Takes off the trailing entry, appends the video's display entry, and puts
					// the trailing entry back so it stays last.
					videoLocalPath.remove(videoLocalPath.size() - 1);

					videoPaths.add(vodeoPathTemp);
					videoLocalPath.add("drawable://2130838033");
					videoLocalPath.add("drawable://2130837684");

					setListViewHeightBasedOnChildren(solve_grid_video,
							videoLocalPath.size(), grideHeight);

					videoAdapter.notifyDataSetChanged();

				}

			} else if (code == 100) {
				ArrayList<String> paths = intent
						.getStringArrayListExtra(Config.bundle_select_pic_path);
				if (imagAdapter != null) {
					// This local name hides the field; it is the adapter's own list, so changes
					// show after notifyDataSetChanged.
					List<String> photoLocalPath = imagAdapter.getList();
					photoLocalPath.remove(photoLocalPath.size() - 1);
					for (String path : paths) {
						// Paths already in the grid are skipped. Once 9 real entries exist, the
						// rest are dropped and the limit toast is shown: with 7 pictures and 4
						// chosen, 2 are added, the third stops the loop and the fourth is never
						// looked at.
						if (!photoLocalPath.contains(FileTag + path)) {
							if (photoLocalPath.size() < MaxPicSize) {
								photoLocalPath.add(FileTag + path);
							} else {
								photoLocalPath.add("drawable://2130837684");
								setListViewHeightBasedOnChildren(solve_grid,
										photoLocalPath.size(), grideHeight);
								imagAdapter.notifyDataSetChanged();
								getToast().show();
								return;
							}
						}
					}
					photoLocalPath.add("drawable://2130837684");
					setListViewHeightBasedOnChildren(solve_grid,
							photoLocalPath.size(), grideHeight);
					imagAdapter.notifyDataSetChanged();
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// After a rejected submit, the earlier uploads are reused and only the record is sent
			// again.
			if (alreadyUploadFlag) {
				uploadServer(photoOssPath, VideoOssPath);
			} else {

				// Fields are checked in order, and only the first missing one is reported.
				if (TextUtils.isEmpty(metting_title.getText().toString().trim())) {
					Toast.makeText(v.getContext(), "请输入班会主题",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(metting_week.getText().toString()
						.trim())
						|| "0".equals(metting_week.getText().toString().trim())) {
					Toast.makeText(v.getContext(), "请输入教学周",
							Toast.LENGTH_SHORT).show();
				}
				else if (TextUtils.isEmpty(metting_grade.getText().toString()
						.trim())) {
					Toast.makeText(v.getContext(), "请选择年级",
							Toast.LENGTH_SHORT).show();
				}
				else if (TextUtils.isEmpty(metting_class.getText().toString()
						.trim())) {
					Toast.makeText(v.getContext(), "请选择班级",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(metting_content.getText()
						.toString().trim())) {
					Toast.makeText(v.getContext(), "请输入班会内容",
							Toast.LENGTH_SHORT).show();
				} else {
					// Blocks a second tap while uploads or the submit are still running.
					if(uploadFlag){
						getToastUpload().show() ;
						return;
					}else{
						uploadFlag = true;
					}
					photoOssPath.clear();
					VideoOssPath.clear();
					// A copy, so that stripping the trailing entry and the prefixes leaves the
					// grid untouched; a size above 1 means at least one real picture.
					photoLocalPath = new ArrayList<>(imagAdapter.getList());
					if (photoLocalPath.size() > 1) {
						if (photoLocalPath.size() >= 1)
							photoLocalPath.remove(photoLocalPath.size() - 1);
						for (int i = 0; i < photoLocalPath.size(); i++) {
							if (photoLocalPath.get(i).startsWith(FileTag)) {
								String path = photoLocalPath.get(i)
										.replaceFirst("file://", "");
								photoLocalPath.set(i, path);
							}
						}
						if (mCustomProgress == null
								|| !mCustomProgress.isShowing()) {
							mCustomProgress = CustomProgress.show(this,
									"正在上传第1张图片", false, null);
						}
						ExecutorService executor = Executors
								.newCachedThreadPool();
						executor.execute(new EduOssRunable(photoLocalPath
								.get(0), handler, null,
								"upload/classRecord/pic//" + time + ""
										+ "/", 0, OSS_PIC_UPLOAD));

					} else if (videoPaths.size() > 0) {
						if (mCustomProgress == null
								|| !mCustomProgress.isShowing()) {
							mCustomProgress = CustomProgress.show(this,
									"正在上传第1个录像", false, null);
						}
						ExecutorService executor4 = Executors
								.newCachedThreadPool();
						executor4.execute(new EduOssRunable(
								videoPaths.get(0), handler, null,
								"upload/classRecord/film/"
										+ time + "" + "/", 0,
								OSS_VIDEO_UPLOAD));
					} else {
						uploadServer(photoOssPath, VideoOssPath);
					}
				}
			}
			break;
		case R.id.metting_grade:
			if (gradePopWindow != null) {
				gradePopWindow.showAsDropDown(v);
			}
			break;
		case R.id.metting_class:
			// The class list exists only after a grade has been chosen and its classes have
			// loaded.
			if (listClass == null || listClass.size() == 0) {
				Toast.makeText(v.getContext(), "请先选择年级", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (classPopWindow != null) {
				classPopWindow.showAsDropDown(v);
			}
			break;

		case R.id.metting_title:

			if (themePopWindow != null) {
				themePopWindow.showAsDropDown(v);
			}
			break;

		case R.id.cancle:
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			break;

		case R.id.squareCenterImageView:
			// A size of 10 means 9 pictures plus the trailing entry.
			if (imagAdapter.getList().size() >= MaxPicSize + 1) {
				getToast().show();
				return;
			}
			String picPath = v.getTag().toString();
			if (picPath != null && picPath.contains("drawable://")) {
				MyApplication.getInstance().backActivity = EDU_ClassMettingAddActivity.class;
				Intent mIntent = new Intent(this, EduPhotoWallActivity.class);
				mIntent.putExtra(Config.bundle_content, false);
				startActivity(mIntent);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_from_right);
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Requires the class and theme tags to have been set, because both are read through toString.
	 * The lists may be empty, and the reply arrives as UPLOAD_SERVER.
	 */
	private void uploadServer(List<String> picList, List<String> videoList) {
		FenviLiaAddClassRecordBean uploadBean = new FenviLiaAddClassRecordBean();
		uploadBean.setBjid(metting_class.getTag().toString());
		uploadBean.setCrijxz(metting_week.getText().toString().trim());
		uploadBean.setCrtid(metting_title.getTag().toString());
		uploadBean.setCrcon(metting_content.getText().toString());
		uploadBean.setTcid(MyApplication.getUser_2().getTeach_id());
		uploadBean.setCrpurl(picList);
		uploadBean.setCrdurl(videoList);
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "正在同步服务器", false, null);
		}
		ExecutorService executor = Executors.newCachedThreadPool();
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, uploadBean, String.class)
				.setServiceType(1)
				.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
				.setSerletUrlPattern(
						Path.addClassRecordAddSubmit_fenviLiaClasswideMeeting)
				.setMsgSuccess(UPLOAD_SERVER));

	}

	private PopupWindow timePopupWindow;
	private WheelWeekMain wheelWeekMainDate;

	/**
	 * Opens a wheel picker in the centre of the screen at 80% of its width, with the day and hour
	 * wheels hidden, and dims the window to 0.6 while it is open. Confirming writes the first 10
	 * characters of the wheel's time into the view.
	 */
	public void showWeekBottoPopupWindow(final TextView view) {
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display dm = manager.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		dm.getMetrics(outMetrics);
		int width = outMetrics.widthPixels;

		final View menuView = LayoutInflater.from(this).inflate(
				R.layout.show_week_popup_window, null);
		WheelView dayView = (WheelView) menuView.findViewById(R.id.day);
		DashedLineView dashedLineView = (DashedLineView) menuView
				.findViewById(R.id.dashedLineView);
		WheelView hour = (WheelView) menuView.findViewById(R.id.hour);

		dayView.setVisibility(View.GONE);
		dashedLineView.setVisibility(View.GONE);
		hour.setVisibility(View.GONE);

		timePopupWindow = new PopupWindow(menuView, (int) (width * 0.8),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		ScreenInfo screenInfoDate = new ScreenInfo(this);
		wheelWeekMainDate = new WheelWeekMain(menuView, true);
		wheelWeekMainDate.screenheight = screenInfoDate.getHeight();

		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTimeInMillis(System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		// The wheel is started at midnight of the current date.
		int hours = 0;
		int minute = 00;
		wheelWeekMainDate.initDateTimePicker(year, month, day, hours, minute);

		timePopupWindow.setAnimationStyle(R.style.AnimationPreview);
		timePopupWindow.setTouchable(true);
		timePopupWindow.setFocusable(true);
		timePopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		timePopupWindow.setOnDismissListener(new poponDismissListener());
		backgroundAlpha(0.6f);
		TextView tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
		TextView tv_ensure = (TextView) menuView.findViewById(R.id.tv_ensure);
		TextView tv_pop_title = (TextView) menuView
				.findViewById(R.id.tv_pop_title);
		tv_pop_title.setText("选择日期");

		tv_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				timePopupWindow.dismiss();
				backgroundAlpha(1f);
			}
		});
		tv_ensure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String beginTime = wheelWeekMainDate.getTime().toString();
				// Assumes the wheel's time string is at least 10 characters long.
				view.setText(beginTime.subSequence(0, 10));
				timePopupWindow.dismiss();
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * Restores full opacity however the popup is closed, including by touch outside or the back
	 * key.
	 */
	class poponDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Row count is ceil(itemSize / 3) with a minimum of 1, and each row is h + 4 pixels tall; for
	 * example, 5 entries at h = 360 give 2 rows and 728 pixels. Nothing changes while the grid has
	 * no adapter.
	 */
	public void setListViewHeightBasedOnChildren(GridView listView,
			int itemSize, int h) {
		int size;
		if (itemSize > 3) {
			if (itemSize % 3 == 0) {
				size = itemSize / 3;
			} else {
				size = itemSize / 3 + 1;
			}
		} else {
			size = 1;
		}
		PovertyPoorPeopleHelpImagAdapter listAdapter = (PovertyPoorPeopleHelpImagAdapter) listView
				.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = (h + 4) * size;
		listView.setLayoutParams(params);
	}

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
		// Finishes with the slide animation, then still passes the key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	private View.OnClickListener videoClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (videoAdapter.getList().size() > MaxVideoSize) {
				getToast2().show();
			} else {
				String picPath = v.getTag().toString();
				if (picPath != null && picPath.contains("drawable://")) {
					MyApplication.getInstance().backActivity = EDU_ClassMettingAddActivity.class;
					changeActivtiy(MediaRecorderActivity.class, null);
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_from_right);
				}

			}
		}
	};
	/**
	 * Each toast is built once and reused, so repeated taps show the same Toast object rather than
	 * stacking new ones.
	 */
	public Toast getToast2() {
		if (toast2 == null) {

			toast2 = Toast.makeText(this, "最多添加" + MaxVideoSize + "个视频",
					Toast.LENGTH_SHORT);
		}
		return toast2;
	}

	public Toast getToast() {
		if (toast == null) {

			toast = Toast
					.makeText(this, "最多添加" + MaxPicSize + "张图片", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	public Toast getToastUpload() {
		if (toastUpload == null) {

			toastUpload = Toast
					.makeText(this, "正在上传，请勿重复点击保存!", Toast.LENGTH_SHORT);
		}
		return toastUpload;
	}
}
