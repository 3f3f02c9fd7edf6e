/*
 * Runs as a started service that asks the server for the current app version and, on a mismatch,
 * leads the user through download and install using system-alert dialogs. A
 * Config.Action_Check_App_Version intent posts a message to the handler created in onCreate, which
 * starts a UrlConnectionHandle request whose reply arrives as GET_UNDATAINFO and may open
 * showUpdataDialog. Confirming there calls showDownload. That starts a thread which streams the
 * APK into update.apk, posts progress messages, checks the package name and signatures, then
 * starts the installer. getAppVersionFlag and downloadFlag are shared across these steps so a
 * second check or dialog is not started while one is in progress.
 */
package com.lannotix.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Index.AppNew;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.example.csdnblog4.AnimationUtils;
import com.example.csdnblog4.LeafLoadingView;
import com.google.gson.reflect.TypeToken;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class NetworkService extends Service {
	/**
	 * Created in onCreate on the main thread, so messages posted from worker threads are handled
	 * where the dialog views may be touched.
	 */
	private Handler handler;
	private AlertDialog alertDialog, downloadDialog;
	private final int GET_UNDATAINFO = 701;
	private final int DOWN_ERROR = 702;
	private TextView showData;
	private int size;
	/**
	 * getAppVersionFlag is true from sending a version request until its reply is handled.
	 * downloadFlag is true while a download is running and gates both the file write and new
	 * update dialogs.
	 */
	private boolean getAppVersionFlag = false, downloadFlag = false;
	/**
	 * Total download size in megabytes with two decimals, set before the first REFRESH_DATA so the
	 * label can show progress over total.
	 */
	private String maxSize = "";

	private static final int REFRESH_DATA = 444;
	private static final int getAppVersion = 700;
	private static final int REFRESH_PROGRESS = 16;

	private LeafLoadingView mLeafLoadingView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no action, so no version request is made.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		if (Config.Action_Check_App_Version.equals(intent.getAction())) {
			MyApplication.systemPrint("收到获取服务器 app版本请求");
			// The handler is null before onCreate and after onDestroy. While getAppVersionFlag is
			// set, a request is already in flight, so a duplicate check intent is dropped.
			if (handler != null && !getAppVersionFlag) {// app版本 阻塞
				handler.sendEmptyMessage(getAppVersion);
			} else {
				MyApplication.systemPrint("正在请求app版本，直接返回不再请求");
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case REFRESH_PROGRESS:
						// mLeafLoadingView is only assigned in showDownload, and REFRESH_PROGRESS
						// is only posted by getFileFromServer, which runs after it.
						mLeafLoadingView.setProgress(msg.arg1);

						break;
					case getAppVersion:
						MyApplication.systemPrint("获取服务器 app版本");
						getAppVersionFlag = true;
						// setMsgSuccess(GET_UNDATAINFO) names the reply message. The case below
						// reads code and msg from its bundle and an AppNew from obj.
						Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<AppNew>() {
						}).setServiceType(1).addParam(Param.aepakc, getPackageName()).setSerletUrlPattern(Path.findAppNew_fenviLiaIndex).setMsgSuccess(GET_UNDATAINFO));

						break;
					case GET_UNDATAINFO:

						try {
							// Cleared first, so a later check intent can send a new request even
							// if handling this reply throws.
							getAppVersionFlag = false;
							MyApplication.systemPrint("服务器返回");
							String VerSion = "";
							Bundle bundle = msg.getData();
							String code = (String) bundle.get("code");
							String msgBack = (String) bundle.get("msg");
							try {

								// The installed versionName stays empty if the lookup fails; in
								// that case any non-empty server version counts as different.
								VerSion = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Only a code of "502" is read as carrying an AppNew; any other code
							// just shows the server's msg as a toast.
							if (code.equals("502")) {
								AppNew appUploadBean = (AppNew) msg.obj;
								if (!TextUtils.isEmpty(appUploadBean.getVersionNumber())) {
									// Versions are compared as exact strings, not numerically:
									// "1.10" against "1.9" simply counts as different, and so does
									// an older server version, and either opens the dialog.
									if (!appUploadBean.getVersionNumber().equals(VerSion)) {
										showUpdataDialog(appUploadBean.getUpdatedInstructions(), appUploadBean.getDownloadLink());
									} else {
										MyApplication.systemPrint("版本一致无需更新");
										MyApplication.checkUploadFlag = false;
									}
								} else {
									MyApplication.checkUploadFlag = false;
								}
							} else {
								Toast.makeText(MyApplication.getInstance(), msgBack, Toast.LENGTH_SHORT).show();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
					case REFRESH_DATA:

						String filePrint = (String) msg.obj;
						// The label reads downloaded over total, for example 1.25/3.34M.
						showData.setText(filePrint + "/" + maxSize + "M");
						break;
					case DOWN_ERROR:
						// Clearing downloadFlag lets showUpdataDialog open again on a later check.
						setDownloadFlag(false);
						MyApplication.checkUploadFlag = true;
						Toast.makeText(MyApplication.getInstance(), "下载新版本失败", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
				}
			}
		};

	}

	/**
	 * Returns without showing anything while the update dialog is visible or a download is
	 * running, so repeated checks do not stack dialogs.
	 */
	public void showUpdataDialog(String upDataDesc, String downloadUrl) {
		if (alertDialog != null && alertDialog.isShowing()) {
			return;
		}
		if (isDownloadFlag()) {
			return;
		}
		final String apkUrl = downloadUrl;
		alertDialog = new AlertDialog.Builder(this).create();
		// A service has no activity window, so the dialog gets the system-alert window type, which
		// requires the overlay permission; the type is set before show().
		alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		Window window = alertDialog.getWindow();
		// The content is set on the window after show(), replacing the builder's default content,
		// and the views are then found on that window.
		window.setContentView(R.layout.dialog_select_system);
		TextView tv_title = (TextView) window.findViewById(R.id.negativeButton);
		TextView queding = (TextView) window.findViewById(R.id.queding);
		TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
		contenttxt.setText(upDataDesc + "\n" + "是否下载apk,更新！");
		// This button is labelled as exit; tapping it restarts MainActivity in a new, cleared task
		// with Config.EXIT in the extras.
		tv_title.setText("退出");
		tv_title.invalidate();
		tv_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				Intent intent = new Intent();
				intent.putExtra(Config.EXIT, Config.EXIT);
				intent.setClass(MyApplication.getInstance(), MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}

		});
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				showDownload(apkUrl);
			}
		});

	}

	/**
	 * Assigns showData and mLeafLoadingView before startDownload, because the download thread's
	 * progress messages update those views.
	 */
	private void showDownload(String download) {
		downloadDialog = new AlertDialog.Builder(this).create();
		downloadDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		downloadDialog.show();
		downloadDialog.setCancelable(false);
		downloadDialog.setCanceledOnTouchOutside(false);
		Window window = downloadDialog.getWindow();
		window.setContentView(R.layout.progress_download);
		View mFanView = window.findViewById(R.id.fan_pic);
		showData = (TextView) window.findViewById(R.id.showData);
		mLeafLoadingView = (LeafLoadingView) window.findViewById(R.id.leaf_loading);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setDownloadFlag(false);
				downloadDialog.dismiss();
				// Cancel clears downloadFlag and then ends the whole process, which also stops the
				// download thread.
				System.exit(0);
			}

		});
		RotateAnimation rotateAnimation = AnimationUtils.initRotateAnimation(false, 1500, true, Animation.INFINITE);
		mFanView.startAnimation(rotateAnimation);

		startDownload(download);

	}

	private void startDownload(final String url) {
		new Thread() {
			public void run() {
				try {
					System.out.println("url=" + url);
					// Set before getFileFromServer, which writes the file only when this flag is
					// true.
					setDownloadFlag(true);
					File file = getFileFromServer(url);
					// A downloaded archive whose package name or signatures do not match the
					// installed app is deleted and handled like a failed download.
					if (file != null && !hasOwnPackageAndSignature(file)) {
						file.delete();
						file = null;
					}
					if (file == null) {
						Message msg = new Message();
						msg.what = DOWN_ERROR;
						handler.sendMessage(msg);
					} else {
						sleep(1000);
						installApk(file);
					}
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * Returns the file only for an HTTP 200 response with mounted external storage, a non-null
	 * stream and downloadFlag set. An exception during the transfer is caught and printed; that
	 * case and all the others return null, and the finally block closes whichever streams were
	 * opened.
	 */
	public File getFileFromServer(String path) throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			HttpClient client = new DefaultHttpClient();
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				HttpGet get = new HttpGet(path);
				// Connect and socket-read timeouts are both 20 seconds.
				get.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20 * 1000);
				get.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000);
				HttpResponse response = client.execute(get);
				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
					size = (int) entity.getContentLength();
					// Worked example: 3,500,000 bytes divided by 1024 twice is 3.3378 MB, which
					// rounds half-up to 3.34.
					double maxSizeDouble = (size / 1024.00d / 1024.00d);
					BigDecimal bg = new BigDecimal(maxSizeDouble);
					maxSizeDouble = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					maxSize = maxSizeDouble + "";
					if (is != null) {
						if (isDownloadFlag()) {
							File file = new File(SDCardUtil.getInstance().getAccessControlRoot(), "update.apk");
							fos = new FileOutputStream(file);
							byte[] buf = new byte[1024];
							int ch = -1;
							int process = 0;
							while ((ch = is.read(buf)) != -1) {
								fos.write(buf, 0, ch);
								process += ch;
								int showInt;
								// Multiplying by 100L in long arithmetic avoids int overflow on
								// large files: 30 MB is 31,457,280 bytes, and times 100 that
								// exceeds Integer.MAX_VALUE. For example, 1,750,000 of 3,500,000
								// bytes gives 50.
								showInt = (int) (process * 100L / size);
								double showDouble = (process / 1024.00d / 1024.00d);
								DecimalFormat df = new DecimalFormat("0.00");
								String showStr = df.format(showDouble);
								// Each 1024-byte chunk posts two messages: the percentage for the
								// leaf bar and the downloaded megabytes for the label.
								handler.obtainMessage(REFRESH_PROGRESS, showInt, 0).sendToTarget();
								handler.obtainMessage(REFRESH_DATA, showStr).sendToTarget();
								Thread.sleep(1);
							}
							return file;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			}
		}
		return null;
	}

	/**
	 * True only when the archive parses, has this app's package name, and carries the same set of
	 * signatures as the installed app. Both sides become HashSets, so the order of signatures does
	 * not matter.
	 */
	private boolean hasOwnPackageAndSignature(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (own.signatures == null || own.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(own.signatures)).equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	protected void installApk(File file) {
		// Cleared before starting the installer so a later update dialog is not blocked.
		setDownloadFlag(false);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// Hands the file Uri to the system installer through ACTION_VIEW with the APK MIME type;
		// FLAG_ACTIVITY_NEW_TASK is needed because a service has no task of its own.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending check and result messages are removed, and the handler is nulled so later
		// onStartCommand calls send no request.
		if (handler != null) {
			handler.removeMessages(getAppVersion);
			handler.removeMessages(GET_UNDATAINFO);
			handler.removeMessages(DOWN_ERROR);
			handler = null;
		}
	}

	public boolean isDownloadFlag() {
		return downloadFlag;
	}

	public void setDownloadFlag(boolean downloadFlag) {
		this.downloadFlag = downloadFlag;
	}

}
