/*
 * Runs a screen that changes the user's avatar in two stages. The title-bar button opens the
 * gallery picker with a square crop written to temp.jpg under the person path, and
 * onActivityResult previews that file and keeps it in personFile. Submit uploads personFile
 * through EduOssRunable into an upload/users/<currenTime>/ folder. When the handler sees a
 * finished upload it stores the returned path in ossPath and sends the user id and that path to
 * the server. A "502" reply deletes temp.jpg and opens EducationActivity_New with ossPath. One
 * progress dialog is shared across both stages.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.StringUtil;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 班级个人设置 -- 修改个人头像
 *
 */
@ContentView(R.layout.activity_person_photo)
public class EDU_ClassPersonPhotoActivity extends BaseActivity {
	
	/**
	 * uploadServer is the success id of the server-sync request; person_ctu_photo is the request
	 * code for the picker.
	 */
	private static final int uploadServer = 1; 
	private static final int person_ctu_photo = 2;

	@ViewInject(R.id.titleShow)
	private TextView title; // 标题
	@ViewInject(R.id.titleRight)
	private Button titleRight; 
	@ViewInject(R.id.imag)
	private ImageView imag; // 给imagView设置图片
	@ViewInject(R.id.submit)
	private Button submit; // 提交

	// 选择的头像的路径
    private File personFile;
    // 当前时间
	private String currenTime;
	// 临时头像文件路径
	private Uri imageUri = Uri.parse(SDCardUtil.getInstance().getPersonPath()+"temp.jpg");
	private Toast toast;

	// 头像存放在OSS的路径
	private String ossPath = "";
	
    // 修改头像进度条
    private CustomProgress mCustomProgress;    

   
    
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// This case handles the OSS upload result: arg2 carries the upload status, and when it
			// equals UploadFinish, obj carries the path the file was saved under.
			case 77777:
				int resultMsg = msg.arg2;
				// 上传OSS图片成功
				if (resultMsg == Config.Upload_Status.UploadFinish.getId()) {
					String savePath = (String) msg.obj;

					// 图片头像在OSS上的路径
					ossPath = savePath;
					
					// 提示同步服务器
					if (mCustomProgress == null) {
			 			mCustomProgress = CustomProgress.show(EDU_ClassPersonPhotoActivity.this,
			 					"正在同步服务器...", false, null);
			 		} else if (mCustomProgress.isShowing()) {
			 			mCustomProgress.setTitle("正在同步服务器...");
			 		} else {
			 			mCustomProgress = CustomProgress.show(EDU_ClassPersonPhotoActivity.this,
			 					"正在同步服务器...", false, null);
			 		}
					
					// 传至服务器程序
					Executors.newCachedThreadPool().execute(
							new UrlConnectionHandle(MyApplication.getInstance(), handler, savePath, String.class).
									setServiceType(1).
									addParam(Param.usid, MyApplication.getUser_2().getUser_id()).
									addParam(Param.uspurl, ossPath).
									setSerletUrlPattern(Path.fenviLia_updateFenviLiaHeadPortrait_fenviLiaUserInfo).
									setMsgSuccess(uploadServer));
				} else {
					// On an upload failure the progress dialog is dismissed here.
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					Toast.makeText(EDU_ClassPersonPhotoActivity.this, "上传云服务器失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case uploadServer:
				// 关闭图片上传过度进度条
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle bundle = msg.getData();
				
				String code = (String) bundle.get("code");
				String message = (String) bundle.get("msg");
				// 修改头像成功
				if (code.equals("502")) {
					// 清空临时头像（本地文件）
					String filePath = new StringBuilder(String.valueOf(SDCardUtil.getInstance().getPersonPath())).append("temp.jpg").toString();
		            File file = new File(filePath);
		            if (file.exists()) {
		            	file.delete();
		            }
		            
		            Bundle bundleTemp = new Bundle();
		            bundleTemp.putString(Config.bundle_pic_path, ossPath);
					changeActivtiy(EducationActivity_New.class, bundleTemp);
					overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
					
				}
				// 提示服务器返回结果
				Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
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
		
		// initData runs on every resume, including the return from the picker, so currenTime, the
		// title button and the listeners are set again each time.
		initData();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initData() {

		title.setText("个人头像修改");

		// 当前时间
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// currenTime names the OSS folder for the upload, so it reflects the last resume, not the
		// moment of the tap.
		currenTime = StringUtil.yearTime(calendar.getTime());
		
		
		// 初始化右上角添加按钮
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) titleRight.getLayoutParams();
		DensityUtil util = new DensityUtil(this);
		int width = util.dip2px(28);
		int right = util.dip2px(8);
		p.width = width;
		p.height = width;
		p.setMargins(0, 0, right, 0);
		titleRight.setLayoutParams(p);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setBackground(getResources().getDrawable(R.drawable.icon_add));
		// 设置添加图片
		titleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 从相册选择图片并裁剪，结果写入临时头像文件
				Uri imageUri = Uri.parse("file://" + SDCardUtil.getInstance().getPersonPath()+"temp.jpg");
				Intent intent = new Intent("android.intent.action.PICK", null);
				intent.setType("image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 3);
				intent.putExtra("aspectY", 3);
				intent.putExtra("outputX", 900);
				intent.putExtra("outputY", 900);
				intent.putExtra("scale", true);
				intent.putExtra("return-data", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				intent.putExtra(
						"outputFormat",
						Bitmap.CompressFormat.JPEG
								.toString());
				intent.putExtra("noFaceDetection", true);

				// 调用选择头像
				startActivityForResult(intent, person_ctu_photo);
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// 点击上传按钮，首先上传图片文件；
				if (personFile != null && personFile.exists()) {

					// 提示正在上传OSS
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								EDU_ClassPersonPhotoActivity.this, "正在上传...", false, null);
					}
					
					// The OSS folder is "upload/users/" plus currenTime plus "/", and results come
					// back to this activity's handler as message 77777.
					Executors.newCachedThreadPool().execute(
							new EduOssRunable(personFile.getAbsolutePath(), handler, null, 
									"upload/users/" + currenTime + "/", 0));
					
				} else {
					getToast().show();
				}
			}
		});

		// 提交按钮
		submit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha(Config.alpha);
					break;

				case MotionEvent.ACTION_UP:
					v.setAlpha(Config.alpha_full);
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setAlpha(Config.alpha_full);
					break;
				}
				return false;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 选择头像
		if (requestCode == person_ctu_photo && resultCode == RESULT_OK) {

			// 当前选择的头像路径
			String filePath = new StringBuilder(String.valueOf(SDCardUtil.getInstance().getPersonPath())).append("temp.jpg").toString();
			
			File file = new File(filePath);
			if (file.exists()) {

				personFile = file;
				
				// 设置头像到头像框
				Picasso.with(this).load(file)
						.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imag);
			}

		}
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The hint toast is created on first use and reused afterwards.
	 */
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(this,"请点击右上角按钮选择头像", Toast.LENGTH_SHORT);
		}
		return toast;
	}
}
