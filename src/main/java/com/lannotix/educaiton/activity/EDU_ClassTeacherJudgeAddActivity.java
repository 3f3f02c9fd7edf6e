package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ConvenienteValuate.FenviLiaConvenienteValuateBean;
import fenviLia.Path.Path;

import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.EduImagPiassoAdapter;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.StringUtil;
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

@ContentView(R.layout.activity_edu_class_teacher_judge_add)
public class EDU_ClassTeacherJudgeAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message what-codes for the handler: server reply, one picture upload finished, and delayed
	 * close.
	 */
	private static final int UPLOAD_SERVER = 1007;
	private static final int OSS_PIC_UPLOAD = 1008;
	private static final int Finish = 1010;

	/**
	 * Also a what-code; its message carries the grid's measured width in obj.
	 */
	private static final int measureHeight = 1;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.describe)
	private TextView describe;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.log_grid)
	private GridView log_grid;
	@ViewInject(R.id.log_content)
	private EditText log_content;
	private EduImagPiassoAdapter imagAdapter;
	/**
	 * Cap on real pictures; the adapter list can hold this many plus the trailing add entry, hence
	 * the check against 10 in onClick.
	 */
	private static final int MaxPicSize = 9;
	/**
	 * Row height in pixels, replaced by a third of the grid width once measured, so 720 only
	 * applies before the first layout.
	 */
	private int grideHeight = 720;
	/**
	 * Prefix put on local paths for display in the grid and removed again before upload.
	 */
	private String FileTag = "file://";
	/**
	 * Plain file paths queued for upload; an index here matches the position carried by
	 * OSS_PIC_UPLOAD messages.
	 */
	private List<String> photoLocalPath = new ArrayList<String>();
	/**
	 * Remote paths from successful uploads only, so it can end up shorter than photoLocalPath.
	 */
	private List<String> photoOssPath = new ArrayList<String>();
	private String bsid;
	private String tcid;
	private CustomProgress mCustomProgress;
	/**
	 * Save lock, set on a save tap and cleared by the server reply or by onResume.
	 */
	private boolean uploadFlag = false;
	private Toast toast;
	private Toast toastUpload;
	// 添加图片入口关键标识
	private Uri picUri = StringUtil.PicassoResourceIdToUri(MyApplication.getInstance(),
			R.drawable.icon_select_new_pic);
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	/**
	 * Computed once when the activity is built, so every picture from this screen goes under the
	 * same date folder.
	 */
	private String time = dateFormat.format(new Date());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// 设置系统状态栏颜色
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		// 设置状态栏图标颜色资源
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		// imagAdapter is still null here, so the picture branch of getData does nothing; the
		// adapter is made later by the measureHeight message.
		getData(getIntent());
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A later intent, such as one with code 100 and picked paths, is merged into the existing
		// grid.
		getData(intent);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Releases the save lock whenever the screen returns to the front, so a save can be tried
		// again.
		uploadFlag = false;
	}

	@Override
	protected void initData() {
		log_content.setHintTextColor(getResources().getColor(R.color.white));
		ScreenUtils.initScreen(this);
		title.setText("随手评新增");
		describe.setVisibility(View.GONE);
		// Turns the title's right view into a 28dp square save icon with an 8dp right margin.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRight.getLayoutParams();
		DensityUtil util = new DensityUtil(this);
		int dp = util.dip2px(28);
		int right = util.dip2px(8);
		layoutParams.width = dp;
		layoutParams.height = dp;
		layoutParams.setMargins(0, 0, right, 0);
		titleRight.setLayoutParams(layoutParams);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setBackground(getResources().getDrawable(R.drawable.icon_save_file));
		titleRight.setOnTouchListener(new LocalOnTouchListener());
		titleRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty or whitespace-only text stops here, before the lock is taken.
				if (TextUtils.isEmpty(log_content.getText().toString().trim())) {
					showToas("请输入评价内容");
					return;
				}
				if (uploadFlag) {
					getToastUpload().show();
					return;
				}
				uploadFlag = true;
				// A copy of the adapter's list, so the edits below leave what the grid shows alone.
				photoLocalPath = new ArrayList<String>(imagAdapter.getList());
				photoOssPath = new ArrayList<String>();
				// More than one entry means at least one real picture besides the add entry; a
				// list holding only that entry goes straight to uploadServer with an empty
				// photoOssPath.
				if (photoLocalPath.size() > 1) {
					if (photoLocalPath.size() >= 1) {
						photoLocalPath.remove(photoLocalPath.size() - 1);
					}
					for (int i = 0; i < photoLocalPath.size(); i++) {
						if (photoLocalPath.get(i).startsWith(FileTag)) {
							String path = photoLocalPath.get(i).replaceFirst(FileTag, "");
							photoLocalPath.set(i, path);
						}

					}
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {

						mCustomProgress = CustomProgress.show(
								EDU_ClassTeacherJudgeAddActivity.this, "正在上传第" + 1 + "张图片", false,
								null);
					}
					// Starts the chain with index 0; the handler's OSS_PIC_UPLOAD case goes on
					// with 1, 2 and so on, each on a newly made cached pool.
					Executors.newCachedThreadPool().execute(new EduOssRunable(
							photoLocalPath.get(0), handler, null,
							"upload/convenientevaluate/" + time + "/", 0,
							OSS_PIC_UPLOAD));

				} else {
					uploadServer(photoOssPath);

				}
			}
		});
		
		// 图片添加处理
		ViewTreeObserver vto = log_grid.getViewTreeObserver();
		// Waits for the first layout so the grid width is known; the listener removes itself, so
		// the adapter is built once.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				log_grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				handler.obtainMessage(measureHeight, log_grid.getWidth()).sendToTarget();
			}
		});
	
	}

	private void getData(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			// Each extra overwrites its field only when non-empty, so an intent without it keeps
			// the earlier value.
			String bsidTemp = intent.getExtras().getString(Config.bundle_id, "");
			if (!TextUtils.isEmpty(bsidTemp)) {
				this.bsid = bsidTemp;
				MyApplication.LogD("bsid=" + bsid);
			}
			String tcidTemp = intent.getExtras().getString(Config.bundle_upload_id, "");
			if (!TextUtils.isEmpty(tcidTemp)) {
				this.tcid = tcidTemp;
				MyApplication.LogD("tcid=" + tcid);
			}
			String stuName = intent.getExtras().getString(Config.bundle_name, "");
			if (!TextUtils.isEmpty(stuName)) {
				name.setText(stuName);
			}

			if (intent.getIntExtra(Config.bundle_code, -1) == 100) {
				// 处理图片
				final ArrayList<String> paths = intent.getStringArrayListExtra(Config.bundle_select_pic_path);
				if (imagAdapter != null) {
					// This local shadows the field and is the adapter's own list, so changes to it
					// change the grid directly.
					List<String> photoLocalPath = imagAdapter.getList();

					// Takes off the trailing add entry before appending; it is put back at the
					// end, or at the limit.
					photoLocalPath.remove(photoLocalPath.size() - 1);
					for (String path : paths) {
						// Paths already shown are skipped. With 8 shown and 3 new picked, the
						// first makes 9, and the second finds size 9, restores the add entry,
						// shows the limit toast and drops the rest.
						if (!photoLocalPath.contains(FileTag + path)) {
							if (photoLocalPath.size() >= MaxPicSize) {
								photoLocalPath.add(picUri.toString());
								setListViewHeightBasedOnChildren(log_grid, photoLocalPath.size(), grideHeight);
								imagAdapter.notifyDataSetChanged();
								getToast().show();
								return;
							}
							photoLocalPath.add(FileTag + path);
						}
					}

					photoLocalPath.add(picUri.toString());
					setListViewHeightBasedOnChildren(log_grid, photoLocalPath.size(), grideHeight);
					imagAdapter.notifyDataSetChanged();

				}

			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 保存照片相关内容信息
		case R.id.log_save:
			// Same lock, add-entry removal, prefix stripping and upload chain as the title save
			// button.
			if (uploadFlag) {
				getToastUpload().show();
				return;
			}
			uploadFlag = true;
			photoLocalPath = imagAdapter.getList();
			if (photoLocalPath.size() > 1) {
				if (photoLocalPath.size() >= 1) {
					photoLocalPath.remove(photoLocalPath.size() - 1);
				}
				for (int i = 0; i < photoLocalPath.size(); i++) {
					if (photoLocalPath.get(i).startsWith(FileTag)) {
						String path = photoLocalPath.get(i).replaceFirst(FileTag, "");
						photoLocalPath.set(i, path);
					}

				}
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {

					mCustomProgress = CustomProgress.show(EDU_ClassTeacherJudgeAddActivity.this,
							"正在上传第" + 1 + "张图片", false, null);
				}
				Executors.newCachedThreadPool().execute(new EduOssRunable(photoLocalPath.get(0), handler, null,
						"upload/convenientevaluate/" + time + "/", 0, OSS_PIC_UPLOAD));

			} else {
				uploadServer(photoOssPath);

			}

			break;

		case R.id.log_cancle:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;

		case (R.id.squareCenterImageView):
			// Ten entries means nine pictures plus the add entry, so the limit toast shows instead
			// of opening the picker.
			if (imagAdapter.getList().size() >= 10) {
				getToast().show();
				break;
			}
			// Each cell's tag holds its display path; only the add entry, a resource uri, opens
			// the photo wall.
			String picPath = v.getTag().toString();// 拿到当前图片路径
			if (picPath == null)
				return;
			if (picPath.contains("android.resource://")) {
				MyApplication.getInstance().backActivity = EDU_ClassTeacherJudgeAddActivity.class;
				Intent mIntent = new Intent(this, EduPhotoWallActivity.class);
				mIntent.putExtra(Config.bundle_content, false);
				startActivity(mIntent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}

			break;
		}
	}

	/**
	 * Text, both ids and the remote paths go in one bean sent as service type 1 to
	 * Path.teacherEvaluationStu; the reply comes back as UPLOAD_SERVER with "code" and "msg" in
	 * the message data.
	 */
	private void uploadServer(List<String> picList) {
		FenviLiaConvenienteValuateBean uploadBean = new FenviLiaConvenienteValuateBean();
		uploadBean.setCecom(log_content.getText().toString().trim());
		uploadBean.setBsid(bsid);
		uploadBean.setTcid(tcid);
		uploadBean.setCepic(picList);

		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "正在同步服务器", false, null);
		}
		Executors.newCachedThreadPool()
				.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, uploadBean,
						String.class).setServiceType(1)
								.setSerletUrlPattern(Path.teacherEvaluationStu).setMsgSuccess(UPLOAD_SERVER));

	}

	/**
	 * 1f is full opacity; poponDismissListener restores it when a popup closes.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int position = 0;
			String savePath;
			switch (msg.what) {
			case UPLOAD_SERVER:
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
				uploadFlag = false;
				// Only "502" schedules the delayed close; any other code leaves the screen open
				// with the lock released.
				String code = (String) msg.getData().get("code");
				String message = (String) msg.getData().get("msg");
				Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
				if (code.equals("502")) {
					// 添加成功后延迟关闭页面
					handler.sendEmptyMessageDelayed(Finish, 1000);

				}
				break;
			case Finish:
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				break;

			case measureHeight:
				int height = (Integer) msg.obj;
				// E.g. a width of 1080 gives rows of 360 px.
				grideHeight = height / 3;

				// The adapter starts with just the add entry that the save and getData code strip
				// and re-append.
				List<String> listPic = new ArrayList<String>();
				listPic.add(picUri.toString());
				imagAdapter = new EduImagPiassoAdapter(EDU_ClassTeacherJudgeAddActivity.this, listPic,
						EDU_ClassTeacherJudgeAddActivity.this, new LocalOnTouchListener(), 0, null);

				log_grid.setAdapter(imagAdapter);
				setListViewHeightBasedOnChildren(log_grid, listPic.size(), grideHeight);
				break;

			case OSS_PIC_UPLOAD:
				// arg1 is the finished picture's index and arg2 its status; only UploadFinish adds
				// obj's remote path, otherwise that picture is left out but the chain goes on.
				position = msg.arg1;
				int result = msg.arg2;
				if (result == Config.Upload_Status.UploadFinish.getId()) {
					savePath = (String) msg.obj;
					photoOssPath.add(savePath);
				}
				// After the last index the progress closes and the server upload starts; it runs
				// only when mCustomProgress exists, which the save handlers ensure before starting
				// the chain.
				if (position == photoLocalPath.size() - 1) {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
						uploadServer(photoOssPath);
					}

				} else {
					// Next index; the message counts from one, so after index 0 finishes it shows
					// picture 2.
					position += 1;
					if (mCustomProgress != null) {
						mCustomProgress.setMessage("正在上传第" + (position + 1) + "张图片");
						if (!mCustomProgress.isShowing()) {
							mCustomProgress.show();
						}
					}
					Executors.newCachedThreadPool().execute(new EduOssRunable(photoLocalPath.get(position), handler,
							null, "upload/convenientevaluate/" + time + "/", position, OSS_PIC_UPLOAD));
				}
				break;

			default:
				break;

			}
		}
	};

	public void setListViewHeightBasedOnChildren(GridView gridView, int itemNum, int heightItem) {
		// 按每行3张计算行数
		int line;
		// Three cells per row: 1 to 3 entries give one row, 7 give three, 10 give four.
		if (itemNum > 3) {
			if (itemNum % 3 == 0) {
				line = itemNum / 3;
			} else {
				line = itemNum / 3 + 1;
			}
		} else {
			line = 1;
		}

		// 获取GridView对应的Adapter
		EduImagPiassoAdapter listAdapter = (EduImagPiassoAdapter) gridView.getAdapter();
		// With no adapter yet the height is left as it is.
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// Adds 4 px per row; rows of 360 px with 4 rows give 1456.
		params.height = (heightItem + 4) * line;
		gridView.setLayoutParams(params);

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
		// Closes with the slide animation, then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ShowToast")
	public Toast getToast() {
		// Built once and reused, so repeated limit hits show the same toast instance.
		if (toast == null) {
			toast = Toast.makeText(EDU_ClassTeacherJudgeAddActivity.this, "最多添加9张图片", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@SuppressLint("ShowToast")
	private void showToas(String content) {
		Toast.makeText(MyApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
	}

	public Toast getToastUpload() {
		// Built once and reused for every repeated save tap while the lock is held.
		if (toastUpload == null) {
			toastUpload = Toast.makeText(EDU_ClassTeacherJudgeAddActivity.this, "正在上传，请勿重复点击保存!",
					Toast.LENGTH_SHORT);
		}
		return toastUpload;
	}
}
