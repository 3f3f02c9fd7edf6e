/*
 * Lets the user gather images, either picked on the photo wall activity or taken with the camera,
 * show them in a grid and upload them one at a time. submits() marks every row as waiting and
 * starts item 0 on the executor. The handler then takes each item's report, keeps the returned
 * string on success, updates that row's status text and starts the next position, so the uploads
 * run in a chain through the handler rather than in parallel. After the last item, uploadService
 * sends the collected strings to the server, and the reply comes back under upload_pic. listPhoto
 * and List are kept in the same order: listPhoto holds bare paths for duplicate checks, and List
 * holds the row maps the adapter draws.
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

import fenviLia.Bean.BasicsBuild.UpPicturePath;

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

// 项目拍照
public class ProjectPhotoUploadActivity extends BaseActivity implements View.OnClickListener {

	private GridView gridView;
	private Button button_select, button_back, button_take_photo, button_upload;
	private ProgressBar progressbar;

	private MainGVAdapter adapter;
	private Handler handler;
	private ExecutorService executor;
	private CustomProgress mCustomProgress;// 上传等待对话框
	private Toast toast1;
	/**
	 * Matched in onActivityResult so that only this activity's camera request is handled.
	 */
	private int request_code = 120;// 拍照请求码
	/**
	 * Set in takePhoto before the camera starts and read back in onActivityResult, since the
	 * result intent is not used to find the image.
	 */
	private String fileSavePath = "";// 拍照保存路径
	/**
	 * Holds the same paths in the same order as List; every add and remove is done on both lists
	 * together.
	 */
	private ArrayList<String> listPhoto = new ArrayList<String>();
	/**
	 * Gathers the string from each successful upload during a run; it is sent to the server after
	 * the last item and cleared when the server replies.
	 */
	private ArrayList<String> listTemp = new ArrayList<String>();
	/**
	 * Backing list handed to the adapter in initData, so any change to it needs
	 * notifyDataSetChanged to show.
	 */
	private ArrayList<Map<String, Object>> List = new ArrayList<Map<String, Object>>();

	/**
	 * Set to true in submits() when a run starts, and set back to false in handleMessage when the
	 * last item reports back, so a second tap on upload does not start another run.
	 */
	private boolean uploadFlag = false;// 是否正在上传
	/**
	 * Passed to UrlConnectionHandle through setMsgSuccess, and matched by the handler to pick out
	 * the server's reply.
	 */
	private final int upload_pic = 0x0070; // 上传图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_main);
		// initView must run before initData, which binds the adapter to gridView; getData comes
		// last because it needs that adapter.
		initView();
		initData();
		getData(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(MyApplication.TAG, "PhotoMainActivity  onNewIntent");
		// A selection that arrives while this activity already exists is merged into the current
		// list instead of replacing it.
		getData(intent);
	}

	@Override
	protected void initView() {
		button_select = (Button) findViewById(R.id.button_select_img);
		button_take_photo = (Button) findViewById(R.id.button_take_photo);
		button_upload = (Button) findViewById(R.id.button_upload);
		button_back = (Button) findViewById(R.id.button_back);

		gridView = (GridView) findViewById(R.id.main_gridView);
		button_back.setOnClickListener(this);
		button_select.setOnClickListener(this);
		button_take_photo.setOnClickListener(this);
		button_upload.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		ScreenUtils.initScreen(this);
		executor = Executors.newCachedThreadPool();
		adapter = new MainGVAdapter(this, List);
		gridView.setAdapter(adapter);
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// executor is set to null in onDestroy, so reports that arrive after that point
				// are dropped here.
				if (executor == null)
					return;
				switch (msg.what) {
				// arg1 is the same position handed to the runnable, and arg2 is the status id; obj
				// is read only when the status is UploadFinish.
				case 77777:
					int position = msg.arg1;
					int result = msg.arg2;
					if (result == Config.Upload_Status.UploadFinish.getId()) {
						String str = (String) msg.obj;
						MyApplication.LogD(str);
						listTemp.add(str);
					}
					// getChildAt works with indexes of visible child views, so the adapter position
					// is offset by the first visible position. Rows that are off screen have no
					// view and are skipped.
					View child = getGridChild(position);
					TextView progressStatu = child == null ? null : (TextView) child.findViewById(
							R.id.textView);
					if (progressStatu != null && result == Config.Upload_Status.UploadFinish.getId()) {
						progressStatu.setText("上传成功");
						progressStatu.setTextColor(Color.parseColor("#3F9F00"));
					} else if (progressStatu != null
							&& result == Config.Upload_Status.UploadFailure.getId()) {
						progressStatu.setText("上传失败");
						progressStatu.setTextColor(Color.parseColor("#CC0909"));
					}
					// With 3 items, a report for position 2 ends the run; a failed item still
					// moves the chain on, so the last report always ends the run.
					if (position == List.size() - 1) {
						uploadFlag = false;
						button_upload.setText("开始上传");
						uploadService(listTemp);
						return;
					}
					// The next row's progress bar is reset to 0 and shown, then that row's path is
					// uploaded with its own position, which comes back as arg1.
					position++;
					View next = getGridChild(position);
					progressbar = next != null ? (ProgressBar) next.findViewById(R.id.jindutiao)
							: new ProgressBar(ProjectPhotoUploadActivity.this);
					progressbar.setVisibility(View.VISIBLE);
					progressbar.setProgress(0);
					executor.execute(new EduOssRunable(List.get(position).get("path")
							.toString(), handler, progressbar, MyApplication.getInstance()
							.getOssPath(), position));
					break;
				// Replies to the request made in uploadService; this closes the dialog opened in
				// submits().
				case upload_pic: // 同步服务器
					if (mCustomProgress != null)
						mCustomProgress.dismiss();
					listTemp.clear();
					Bundle b = msg.getData();
					String code = (String) b.get("code");
					String message = (String) b.get("msg");
					// A toast is shown only when the code is not "502".
					if (!code.equals("502"))
						Toast.makeText(MyApplication.getInstance(),
								"code=" + code + "  message=" + message, Toast.LENGTH_SHORT).show();
					MyApplication.LogD("同步服务器成功。");
					break;

				default:
					break;
				}
			}
		};
	}

	private void getData(Intent data) {
		Log.d(MyApplication.TAG, "PhotoMainActivity  getData");
		// Only intents whose bundle_code is 100 carry a selection; any other intent leaves the
		// list as it is.
		if (data == null || data.getExtras() == null
				|| data.getIntExtra(Config.bundle_code, -1) != 100)
			return;
		ArrayList<String> photoList = data.getStringArrayListExtra(Config.bundle_select_pic_path);
		boolean update = false;
		// Paths already in the list are skipped. With a maximum of 9 and 8 present, three new
		// paths add one, then show the toast and stop.
		for (String imgPath : photoList) {
			if (listPhoto.contains(imgPath))
				continue;
			if (listPhoto.size() == MyApplication.getInstance().getMax_pic()) {
				Utility.showToast(
						this,
						"最多可添加" + MyApplication.getInstance().getMax_pic() + "张图片。");
				break;
			}
			Map<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("path", imgPath);
			hashMap.put("text", Config.Upload_Status.UploadNo.getId());
			listPhoto.add(imgPath);
			List.add(hashMap);
			update = true;
		}
		if (update) {
			adapter.notifyDataSetChanged();
		}
	}

	private void uploadService(ArrayList<String> arrayList) {
		// When no upload succeeded, no request is sent, and the wait dialog is closed here
		// instead.
		if (arrayList == null || arrayList.size() == 0) {
			if (mCustomProgress != null)
				mCustomProgress.dismiss();
			return;
		}
		String url = MyApplication.getInstance().getServerPath();
		UpPicturePath bean = new UpPicturePath();
		bean.setPicturePath(arrayList);
		bean.setHighschid(MyApplication.getInstance().getUpId());
		bean.setUsid(MyApplication.getUser_2().getUser_id());
		// setServiceType(1) and the class argument are passed through to UrlConnectionHandle, and
		// the reply arrives at the handler as upload_pic.
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, bean,
				String.class).setSerletUrlPattern(url).setServiceType(1)
				.setMsgSuccess(upload_pic));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_select_img:
			MyApplication.getInstance().backActivity = ProjectPhotoUploadActivity.class;
			Intent mIntent = new Intent(this, EduPhotoWallActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean(Config.bundle_content, false);
			mIntent.putExtras(bundle);
			startActivity(mIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.button_take_photo:
			takePhoto();
			break;
		case R.id.button_upload:
			// Ignores taps while a chain is running; uploadFlag is cleared only after the last
			// item reports.
			if (uploadFlag) {
				MyApplication.LogD("上传中直接返回");
				break;
			}
			submits();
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
	 * 提交数据 上传OSS
	 */
	public void submits() {
		// An empty list starts no upload and shows the shared toast instead.
		if (List.size() > 0) {
			button_upload.setText("正在上传");
			uploadFlag = true;
			for (int i = 0; i < List.size(); i++)
				List.get(i).put(Config.bundle_type, Config.Upload_Status.UploadWait.getId());
			// Only item 0 starts as uploading; each later item is moved on by the handler when the
			// one before it reports.
			List.get(0).put(Config.bundle_type, Config.Upload_Status.Uploading.getId());
			adapter.notifyDataSetChanged();
			// Uses item 0's view right after notifyDataSetChanged; an off-screen item gets a
			// detached progress bar.
			View first = getGridChild(0);
			progressbar = first != null ? (ProgressBar) first.findViewById(R.id.jindutiao)
					: new ProgressBar(this);
			progressbar.setVisibility(View.VISIBLE);
			progressbar.setProgress(0);
			// The dialog is shown only if none is already visible, so a second dialog is not
			// stacked.
			if (mCustomProgress == null || !mCustomProgress.isShowing())
				mCustomProgress = CustomProgress.show(this, "上传中...", false, null);
			executor.execute(new EduOssRunable(List.get(0).get("path").toString(),
					handler, progressbar, MyApplication.getInstance().getOssPath(), 0));
			return;
		}
		getToast1().show();
	}

	/**
	 * 点击摄像头时的相关操作
	 */
	private void takePhoto() {
		String status = Environment.getExternalStorageState();
		// The photo is written under the external storage root, so the camera is only launched
		// when that storage is mounted.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + Config.cacheFileName;
			File dir = new File(path);
			if (!dir.exists())
				dir.mkdirs();// 生成目录
			// The file name comes from StringUtil.formatTime of the current time, inside the cache
			// folder created just above.
			fileSavePath = path + File.separator + StringUtil.formatTime(new Date()) + ".jpg";
			File uriPath = new File(fileSavePath);
			Uri imgUri = Uri.fromFile(uriPath);
			Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT asks the camera to write the full image to this file, which is why the
			// result is looked up by path and not taken from data.
			it.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
			startActivityForResult(it, request_code);
		} else
			Toast.makeText(MyApplication.getInstance(), "sdcard不可用", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, or a result for any other request, changes nothing.
		if (requestCode != request_code || resultCode != RESULT_OK)// 用户取消
			return;
		File file = new File(fileSavePath);
		// A result of OK is not trusted alone; the file must exist before it is added.
		if (!file.exists())
			Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
		else if (!listPhoto.contains(fileSavePath)) {
			Map<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("path", fileSavePath);
			hashMap.put("text", Config.Upload_Status.UploadNo.getId());
			// Unlike getData, a full list drops its oldest entry from both lists to make room.
			// With a maximum of 9 and 9 present, the first is removed and the new one is added,
			// leaving 9.
			if (listPhoto.size() == MyApplication.getInstance().getMax_pic()) {
				Utility.showToast(
						this,
						"最多可添加" + MyApplication.getInstance().getMax_pic() + "张图片。");
				listPhoto.remove(0);
				List.remove(0);
			}
			listPhoto.add(fileSavePath);
			List.add(hashMap);
			adapter.notifyDataSetChanged();
		}
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d(MyApplication.TAG, "onKeyDown  KEYCODE_BACK");
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null)
			handler = null;
		if (executor != null)
			executor = null;
	}

	/**
	 * One Toast is made lazily and then reused, so repeated taps on upload with an empty list
	 * reuse it instead of making a new one.
	 */
	@SuppressLint("ShowToast")
	public Toast getToast1() {
		if (toast1 == null) {
			// 创建Toast
			toast1 = Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT);
		}
		return toast1;
	}

	/**
	 * getChildAt counts visible children only, so a position outside the visible range gives null.
	 */
	private View getGridChild(int position) {
		return gridView.getChildAt(position - gridView.getFirstVisiblePosition());
	}

}
