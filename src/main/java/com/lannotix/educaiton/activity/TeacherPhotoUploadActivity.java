/*
 * Collects photo paths from a photo-wall screen (delivered through intents) or from the camera
 * into a grid, then uploads them one at a time and reports the uploaded paths to a server. submits
 * starts the upload of item 0 on the shared executor. Each upload result arrives in the handler,
 * which records the path on success, updates that grid cell and starts the next item, so uploads
 * run strictly in sequence. After the last item, uploadService posts the collected paths, and the
 * server's reply (upload_pic) clears all state. listPhoto de-duplicates paths, List backs the
 * adapter, and listTemp gathers the remote paths that uploaded successfully.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ContinuEdu.Dtannex;
import fenviLia.Param.Param;

import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.sanguanai.adapter.MainGVAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.StringUtil;
import com.lannotix.util.UrlConnectionHandle;
import com.lannotix.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 多张图片上传--界面
 */
public class TeacherPhotoUploadActivity extends BaseActivity implements
		View.OnClickListener {
	private Button button_select, button_take_photo, button_upload,
			button_back;
	private GridView gridView;
	private Handler handler;
	private ExecutorService executor;
	private MainGVAdapter adapter;
	/**
	 * Message code for the server's reply to the final post; uploadService passes it as the
	 * success code.
	 */
	private static final int upload_pic = 112;
	/**
	 * Request code that onActivityResult uses to recognise the camera's result.
	 */
	private int request_code = 120;
	/**
	 * Target file for the pending camera shot; the camera writes to it, and onActivityResult reads
	 * it back.
	 */
	private String fileSavePath = "";
	private ProgressBar progressbar;
	/**
	 * Local paths already added, used to reject duplicates and to enforce the getMax_pic cap.
	 */
	private ArrayList<String> listPhoto = new ArrayList<>();
	/**
	 * Paths reported by successful uploads; these are what uploadService sends to the server.
	 */
	private ArrayList<String> listTemp = new ArrayList<>();
	/**
	 * One row map per grid cell, shared with MainGVAdapter, so it must stay index-aligned with
	 * listPhoto.
	 */
	private ArrayList<Map<String, Object>> List = new ArrayList<>();
	private CustomProgress mCustomProgress;
	private boolean uploadFlag = false;
	private Toast toast1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_main);
		this.initView();
		this.initData();
		// Photos picked on the photo wall may arrive here on first launch, or through onNewIntent
		// if this instance is reused.
		getData(this.getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(MyApplication.TAG, "PhotoMainActivity  onNewIntent");
		getData(intent);
	}

	// 控件初始化
	protected void initView() {
		button_select = (Button) this.findViewById(R.id.button_select_img);
		button_take_photo = (Button) this.findViewById(R.id.button_take_photo);
		button_upload = (Button) this.findViewById(R.id.button_upload);
		button_back = (Button) this.findViewById(R.id.button_back);
		gridView = (GridView) this.findViewById(R.id.main_gridView);

		button_back.setOnClickListener(this);
		button_select.setOnClickListener(this);
		button_take_photo.setOnClickListener(this);
		button_upload.setOnClickListener(this);
	}

	// 数据加载
	@SuppressLint("HandlerLeak")
	protected void initData() {
		ScreenUtils.initScreen(this);// 设置屏幕的分辨率
		// One cached pool runs every per-photo upload and the final server request.
		executor = Executors.newCachedThreadPool();
		adapter = new MainGVAdapter(this, List);
		gridView.setAdapter(adapter);

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The 77777 case handles the outcome of one photo's upload, with the item index in
				// arg1 and the status id in arg2.
				switch (msg.what) {
				// 图片上传
				case 77777:
					int position = msg.arg1;
					int result = msg.arg2;
					// Only a finished upload adds its path to listTemp; failures still advance the
					// queue, so the final post covers only the successes.
					if (result == Config.Upload_Status.UploadFinish.getId()) {
						String savePath = (String) msg.obj;
						MyApplication.LogD(savePath);
						listTemp.add(savePath);
					}
					// getChildAt counts only laid-out cells, so the position is offset by
					// getFirstVisiblePosition(); a cell scrolled out of view is null and is skipped.
					View view = gridView.getChildAt(position
							- gridView.getFirstVisiblePosition());
					if (view != null) {
						TextView textView = (TextView) view
								.findViewById(R.id.textView);
						if (result == Config.Upload_Status.UploadFinish.getId()) {
							textView.setText("上传成功");
							textView.setTextColor(Color.parseColor("#3F9F00"));
						} else if (result == Config.Upload_Status.UploadFailure
								.getId()) {
							textView.setText("上传失败");
							textView.setTextColor(Color.parseColor("#CC0909"));
						}
					}
					// The last index finishes the batch; with 3 photos, a result with arg1 = 2
					// triggers uploadService(listTemp), while arg1 = 0 or 1 starts the next item.
					if (position == List.size() - 1) {
						uploadFlag = false;
						button_upload.setText("开始上传");
						uploadService(listTemp);
					} else {
						position++;
						View next = gridView.getChildAt(position
								- gridView.getFirstVisiblePosition());
						// If the next cell is scrolled off screen, its upload still starts, but
						// with a null progress bar.
						progressbar = next == null ? null : (ProgressBar) next
								.findViewById(R.id.jindutiao);
						if (progressbar != null) {
							progressbar.setVisibility(View.VISIBLE);
							progressbar.setProgress(0);
						}
						executor.execute(new EduOssRunable(
								List.get(position).get("path").toString(),
								handler, progressbar, MyApplication
										.getInstance().getOssPath(), position));
					}
					break;
				case upload_pic:
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					// listTemp is cleared before clean() runs, and clean() then empties the grid
					// whatever code came back.
					listTemp.clear();
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// A "502" code shows only the server message; any other code also shows the
					// code.
					if (!code.equals("502")) {
						Toast.makeText(MyApplication.getInstance(),
								"code=" + code + "  message=" + message,
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyApplication.getInstance(), message,
								Toast.LENGTH_SHORT).show();
					}
					clean();
					MyApplication.LogD("同步服务器成功。");
					break;
				}
			}
		};
	}

	/*
	 * 清除数据
	 */
	private void clean() {
		listPhoto.clear();
		listTemp.clear();
		List.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/*
	 * 图片选择
	 */
	private void getData(Intent intent) {// 照片墙
		Log.d(MyApplication.TAG, "PhotoMainActivity  getData");
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		int code = intent.getIntExtra(Config.bundle_code, -1);
		// Only extras with bundle_code 100 carry selected paths; other codes are ignored.
		if (code == 100) {
			ArrayList<String> paths;
			paths = intent.getStringArrayListExtra(Config.bundle_select_pic_path);
			boolean update = false;
			for (String path : paths) {
				// Duplicates are skipped before the cap check, so re-selecting existing photos
				// never triggers the limit toast.
				if (listPhoto.contains(path)) {
					continue;
				}
				// Reaching the cap stops the loop; with a cap of 9 and 8 photos held, picking 3
				// new ones adds one and drops the other two.
				if (listPhoto.size() == MyApplication.getInstance()
						.getMax_pic()) {
					Utility.showToast(
							this,
							"最多可添加"
									+ MyApplication.getInstance().getMax_pic()
									+ "张图片。");
					break;
				}
				Map<String, Object> map = new HashMap<>();
				map.put("path", path);
				// New rows start in the UploadNo state.
				map.put("text", Config.Upload_Status.UploadNo.getId());

				listPhoto.add(path);
				List.add(map);
				update = true;
			}
			// The adapter is refreshed only when at least one row was added.
			if (update) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	// 上传接口
	private void uploadService(ArrayList<String> list) {
		// An empty list means no upload succeeded, so only the progress dialog is closed and the
		// grid is left as it is.
		if (list == null || list.size() == 0) {
			if (mCustomProgress != null) {
				mCustomProgress.dismiss();
			}
			return;
		}
		ArrayList<Dtannex> uploadList = new ArrayList<>();
		// Every entry gets the same id from getUpId, which the calling screen sets before opening
		// this one.
		for (String path : list) {
			Dtannex entity = new Dtannex();
			entity.setId(MyApplication.getInstance().getUpId());
			entity.setAnnex_url(path);
			uploadList.add(entity);
		}
		String serverPath = MyApplication.getInstance()
				.getServerPath();
		UrlConnectionHandle handle = new UrlConnectionHandle(MyApplication
				.getInstance(), handler, uploadList, String.class);
		// The request carries the user id as usid, and its success is reported to the handler as
		// upload_pic.
		executor.execute(handle
				.setSerletUrlPattern(serverPath)
				.addParam(Param.usid,
						MyApplication.getUser_2().getUser_id())
				.setServiceType(1).setMsgSuccess(upload_pic));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_select_img:
			MyApplication.getInstance().backActivity = TeacherPhotoUploadActivity.class;
			Intent mIntent = new Intent(this, EduPhotoWallActivity.class);
			Bundle bundle = new Bundle();
			// The photo wall is opened with a false bundle_content flag.
			bundle.putBoolean(Config.bundle_content, false);
			mIntent.putExtras(bundle);
			startActivity(mIntent);
			this.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.button_take_photo:
			takePhoto();
			break;
		case R.id.button_upload:
			if (uploadFlag) {
				MyApplication.LogD("上传中直接返回");
				return;
			}
			this.submits();
			break;
		case R.id.button_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		default:
			break;
		}
	}

	/**
	 * 提交
	 */

	public void submits() {
		// Every row is marked waiting and the first as uploading before the redraw, so the grid
		// shows the queue.
		if (List.size() > 0) {
			button_upload.setText("正在上传");
			for (int i = 0; i < List.size(); i++) {
				List.get(i).put(Config.bundle_type,
						Config.Upload_Status.UploadWait.getId());
			}
			List.get(0).put(Config.bundle_type,
					Config.Upload_Status.Uploading.getId());
			adapter.notifyDataSetChanged();
			// The first cell's progress bar is reset and shown before its upload starts.
			progressbar = (ProgressBar) gridView.getChildAt(0).findViewById(
					R.id.jindutiao);
			progressbar.setVisibility(View.VISIBLE);
			progressbar.setProgress(0);
			if (mCustomProgress == null || !mCustomProgress.isShowing()) {
				mCustomProgress = CustomProgress.show(this, "上传中...", false, null);
			}
			// Only item 0 is started here; each later item is started by the handler when the
			// previous one reports.
			executor.execute(new EduOssRunable(List.get(0).get("path")
					.toString(), handler, progressbar, MyApplication
					.getInstance().getOssPath(), 0));
		} else {
			// Tapping upload with an empty grid shows the "please select" toast.
			getToast1().show();
		}
	}

	/*
	 * 拍照功能
	 */

	private void takePhoto() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String mFilePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator + Config.cacheFileName;
			File outFilePath = new File(mFilePath);
			if (!outFilePath.exists()) {
				outFilePath.mkdirs();
			}
			// The name comes from the current time formatted by StringUtil.formatTime, and the
			// path is kept in fileSavePath.
			fileSavePath = mFilePath + File.separator
					+ StringUtil.formatTime(new Date()) + ".jpg";
			File outFile = new File(fileSavePath);
			Uri uri = Uri.fromFile(outFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			this.startActivityForResult(intent, request_code);
		} else {
			Toast.makeText(MyApplication.getInstance(), "sdcard不可用",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == request_code && resultCode == RESULT_OK) {
			File imgUri = new File(fileSavePath);
			// The camera can return RESULT_OK without the file existing, so the file is checked
			// first.
			if (!imgUri.exists()) {
				Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT)
						.show();
			} else if (!listPhoto.contains(fileSavePath)) {
				// 支持最多张照片
				Map<String, Object> map = new HashMap<>();
				map.put("path", fileSavePath);
				map.put("text",
						Config.Upload_Status.UploadNo.getId());
				// Unlike picks from the photo wall, a camera shot at the cap replaces the oldest
				// photo; with a cap of 9, the 10th shot drops item 0 and appends itself.
				if (listPhoto.size() == MyApplication.getInstance()
						.getMax_pic()) {
					Utility.showToast(
							this,
							"最多可添加"
									+ MyApplication.getInstance().getMax_pic()
									+ "张图片。");
					listPhoto.remove(0);
					List.remove(0);
				}
				listPhoto.add(fileSavePath);
				List.add(map);
				adapter.notifyDataSetChanged();
			}
		}
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d(MyApplication.TAG, "onKeyDown  KEYCODE_BACK");
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		// After finishing with the reverse animation, the key event is still passed to the
		// superclass.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler = null;
		}
		if (executor != null) {
			executor = null;
		}
	}

	@SuppressLint("ShowToast")
	public Toast getToast1() {
		if (toast1 == null) {
			toast1 = Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT);
		}
		return toast1;
	}
}
