/*
 * Runs the home screen: five feature buttons plus a title and subtitle read from shared
 * preferences. While MyApplication.checkUploadFlag is set, each resume starts two
 * UrlConnectionHandle requests, one for an AppNew version record and one for a SyssetBean title
 * record. Their results, and the download thread's progress and errors, all arrive as messages on
 * the Handler built in onResume. If the server version string differs from the installed
 * versionName, an update dialog offers a download; the APK is saved to external storage, checked
 * against the installed package's name and signatures, then handed to the package installer.
 */
package com.lannotix.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Index.AppNew;
import fenviLia.Bean.Login.LoginUser;
import fenviLia.Bean.Sysset.SyssetBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.example.csdnblog4.AnimationUtils;
import com.example.csdnblog4.LeafLoadingView;
import com.google.gson.reflect.TypeToken;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.sanguanai.myview.StrokeTextView;
import com.lannotix.util.Config;
import com.lannotix.util.NetUtil;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.SharePreConfig;
import com.lannotix.util.UrlConnectionHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * xUtils reads ContentView to set the layout, and the ViewInject fields below are filled by
 * x.view().inject in onCreate.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements OnClickListener
{
	@ViewInject(R.id.button_edu)
	private Button button_edu;
	@ViewInject(R.id.button_food)
	private Button button_food;
	@ViewInject(R.id.button_safe)
	private Button button_safe;
	@ViewInject(R.id.button_heart)
	private Button button_heart;
	@ViewInject(R.id.button_poverty)
	private Button button_poverty;

	private AlertDialog alertDialog;
	private AlertDialog downloadDialog;
	private AlertDialog loginDialog;

	/**
	 * GET_TITLE and GET_UNDATAINFO are passed to UrlConnectionHandle.setMsgSuccess as msg.what for
	 * its replies; REFRESH_PROGRESS and REFRESH_DATA are sent by getFileFromServer for each chunk,
	 * and DOWN_ERROR by startDownload.
	 */
	private final int GET_TITLE = 111;
	private final int GET_UNDATAINFO = 222;
	private static final int REFRESH_PROGRESS = 16;
	private static final int REFRESH_DATA = 444;
	private final int DOWN_ERROR = 333;

	/**
	 * Rebuilt on every onResume; the download thread reads this field each time it sends, so its
	 * messages go to the newest instance.
	 */
	private Handler handler;

	private Toast toast;

	private boolean exitFlag = false;
	@ViewInject(R.id.main_title)
	private StrokeTextView main_title;
	@ViewInject(R.id.main_title_sub)
	private TextView main_title_sub;
	/**
	 * Shared between the UI thread and the download thread: set true before fetching, required by
	 * getFileFromServer to write the file, and cleared by installApk, the cancel button and
	 * DOWN_ERROR. showUpdataDialog refuses to open while it is true.
	 */
	private boolean downloadFlag = false;
	@ViewInject(R.id.main_root)
	private LinearLayout main_root;
	/**
	 * Content length in bytes from the download response, narrowed to int; it is negative when the
	 * server sends no length.
	 */
	private int size;
	private TextView showData;
	/**
	 * Total size in megabytes, rounded half-up to two places, e.g. 5,242,880 bytes gives 5.00,
	 * which is stored as "5.0".
	 */
	private String maxSize = "";
	private LeafLoadingView mLeafLoadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Fills the ViewInject fields; initData, run from onResume, dereferences the buttons, so
		// injection must already have happened here.
		x.view().inject(this);

	}

	@Override
	protected void initData()
	{
		// Reset on every resume, so the two-press Back exit starts over after returning to this
		// screen.
		exitFlag = false;
		button_edu.setOnClickListener(this);
		button_food.setOnClickListener(this);
		button_safe.setOnClickListener(this);
		button_heart.setOnClickListener(this);
		button_poverty.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null)
		{
			// An intent whose extras map Config.EXIT to the same string ends the whole process
			// instead of showing the screen.
			if (Config.EXIT.equals(intent.getExtras().getString(Config.EXIT)))
			{
				MyApplication.systemPrint(new StringBuilder("退出系统 ").toString());
				System.exit(0);
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		initData();
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
					case REFRESH_PROGRESS:
						mLeafLoadingView.setProgress(msg.arg1);
						break;
					case GET_TITLE:
						try
						{
							// Both server replies put a status string under "code" in the message
							// bundle, and only "502" is handled as a usable result here.
							String code = (String) msg.getData().get("code");
							if (code.equals("502"))
							{
								SyssetBean syssetBean = (SyssetBean) msg.obj;
								if (syssetBean != null)
								{
									SharePreConfig.saveStrConfig(MyApplication.getInstance(), "title", syssetBean
											.getSsname());
									SharePreConfig.saveStrConfig(MyApplication.getInstance(), "title_sub",
											syssetBean.getSsenglish());
									main_title.setText(syssetBean.getSsname());
									main_title_sub.setText(syssetBean.getSsenglish());
								}
							}
						}
						catch (Exception e)
						{

							e.printStackTrace();
						}
						break;
					case GET_UNDATAINFO:
						try
						{
							String versionName = "";
							Bundle dataBundle = msg.getData();
							String dataCode = (String) dataBundle.get("code");
							String dataMsg = (String) dataBundle.get("msg");
							PackageInfo pi = null;
							try
							{
								PackageManager pm = MainActivity.this.getPackageManager();
								pi = pm.getPackageInfo(MainActivity.this.getPackageName(), 0);
								// If the lookup fails, versionName stays "", so any non-empty
								// server version leads to the update dialog.
								versionName = pi.versionName;
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							if (dataCode.equals("502"))
							{
								AppNew newApkBo = (AppNew) msg.obj;
								if (!TextUtils.isEmpty(newApkBo.getVersionNumber()))
								{
									// Plain string inequality rather than an ordering, so any
									// difference, even an older server version, prompts an update.
									if (!newApkBo.getVersionNumber().equals(versionName))
									{
										showUpdataDialog(
												newApkBo.getUpdatedInstructions(),
												newApkBo.getDownloadLink());
									}
									else
									{
										// Clearing the flag stops later resumes from repeating
										// both requests; when the dialog is shown the flag stays
										// set.
										MyApplication.checkUploadFlag = false;
									}
								}
								else
								{
									MyApplication.checkUploadFlag = false;
								}
							}
							else
							{
								Toast.makeText(MyApplication.getInstance(), dataMsg, Toast.LENGTH_SHORT).show();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						break;
					// The flag is restored so the next launch checks again; this handler runs on
					// the main thread, which then sleeps two seconds before the process ends.
					case DOWN_ERROR:
						setDownloadFlag(false);
						MyApplication.checkUploadFlag = true;
						Toast.makeText(MyApplication.getInstance(), "下载新版本失败,程序即将退出", 0).show();
						try
						{
							Thread.sleep(2000);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						System.exit(0);
						break;
					case REFRESH_DATA:
						// Produces text such as "1.25/5.0M" from the downloaded amount and
						// maxSize.
						showData.setText((String) msg.obj + "/" + maxSize + "M");
						break;
				}
			}
		};
		// Each request runs on its own cached pool, so the two replies can arrive in either order;
		// they are told apart only by their what codes.
		if (MyApplication.checkUploadFlag)
		{
			Executors.newCachedThreadPool().execute(
					new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<AppNew>()
					{}).setServiceType(1).addParam(Param.aepakc, getPackageName()).setSerletUrlPattern(
							Path.findAppNew_fenviLiaIndex).setMsgSuccess(GET_UNDATAINFO));
			Executors.newCachedThreadPool().execute(
					new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<SyssetBean>()
					{}).setServiceType(1).setSerletUrlPattern(Path.findSyssetAll_fenviLiaSyssetAll).setMsgSuccess(
							GET_TITLE));
		}
		main_title.setText(SharePreConfig.getStrConfig(MyApplication.getInstance(), "title", ""));
		main_title_sub.setText(SharePreConfig.getStrConfig(MyApplication.getInstance(), "title_sub", ""));
	}

	/**
	 * The offline button sets heartModle to 9999 and opens the other package's MainActivity; the
	 * online button sets 9998 and opens LoginActivity. Both pass bundle_type 4. The custom layout
	 * is set after show() so it replaces the content AlertDialog installs when first shown.
	 */
	private void showLoginDialog()
	{
		loginDialog = new AlertDialog.Builder(this).create();
		loginDialog.show();
		loginDialog.setCancelable(true);

		loginDialog.setCanceledOnTouchOutside(true);

		Window window = loginDialog.getWindow();
		window.setContentView(R.layout.dialog_select);

		Button tv_title = (Button) window.findViewById(R.id.negativeButton);
		Button queding = (Button) window.findViewById(R.id.queding);
		TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
		LayoutParams lp = contenttxt.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.width = LayoutParams.MATCH_PARENT;
		contenttxt.setLayoutParams(lp);
		contenttxt.setGravity(Gravity.CENTER_VERTICAL);
		contenttxt.setTextColor(getResources().getColor(R.color.blue));
		queding.setText("在线登录");
		tv_title.setText("离线模式");
		contenttxt.setText("请选择民生云登录模式");
		tv_title.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MyApplication.heartModle = 9999;
				Bundle bundle = new Bundle();
				bundle.putInt("bundle_type", 4);
				changeActivtiy(com.lannotix.sanguanai.activity.MainActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				loginDialog.dismiss();
			}
		});
		queding.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MyApplication.heartModle = 9998;

				Bundle bundle = new Bundle();
				bundle.putInt("bundle_type", 4);
				changeActivtiy(LoginActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				loginDialog.dismiss();
			}
		});
	}

	/**
	 * 显示更新dialog
	 * 
	 * @param apkUrl
	 */
	public void showUpdataDialog(String descript, final String apkUrl)
	{
		// Guards against stacking a second dialog on repeated resumes, and against offering an
		// update while a download runs. The dialog cannot be cancelled, so the only choices are
		// ending the process or downloading.
		if (alertDialog == null || !alertDialog.isShowing())
		{
			if (!isDownloadFlag())
			{

				alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.show();
				alertDialog.setCancelable(false);

				alertDialog.setCanceledOnTouchOutside(false);

				Window window = alertDialog.getWindow();
				window.setContentView(R.layout.dialog_select);

				Button tv_title = (Button) window.findViewById(R.id.negativeButton);
				Button queding = (Button) window.findViewById(R.id.queding);
				TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
				contenttxt.setText(descript + "\n是否下载apk,更新！");
				tv_title.setText("退出");
				tv_title.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						alertDialog.dismiss();
						System.exit(0);
				
					}
				});
				queding.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						alertDialog.dismiss();
						showDownload(apkUrl);
					}
				});
			}
		}
	}

	/**
	 * The dialog cannot be dismissed except through its cancel button, which ends the process.
	 */
	private void showDownload(String apkUrl)
	{
		downloadDialog = new AlertDialog.Builder(this).create();
		downloadDialog.show();
		downloadDialog.setCancelable(false);

		downloadDialog.setCanceledOnTouchOutside(false);

		Window window = downloadDialog.getWindow();
		window.setContentView(R.layout.progress_download);
		final View mFanView = window.findViewById(R.id.fan_pic);
		// showData and mLeafLoadingView must be assigned before startDownload runs, because the
		// REFRESH_DATA and REFRESH_PROGRESS handler cases dereference them.
		showData = (TextView) window.findViewById(R.id.showData);
		mLeafLoadingView = (LeafLoadingView) window.findViewById(R.id.leaf_loading);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setDownloadFlag(false);
				downloadDialog.dismiss();
				System.exit(0);
			}
		});
		RotateAnimation rotateAnimation = AnimationUtils.initRotateAnimation(false, 1500, true,
				RotateAnimation.INFINITE);
		mFanView.startAnimation(rotateAnimation);
		startDownload(apkUrl);
	}

	private void startDownload(final String apkUrl)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					System.out.println("url=" + apkUrl);
					// Set on the worker thread right before the fetch, because getFileFromServer
					// writes the file only while the flag is true.
					setDownloadFlag(true);
					File file = getFileFromServer(apkUrl);
					// A missing file or one that fails the signature check is deleted and reported
					// through DOWN_ERROR, which ends the process.
					if (file == null || !isSignedAsInstalledPackage(file))
					{
						if (file != null)
							file.delete();
						Message msg = new Message();
						msg.what = DOWN_ERROR;
						handler.sendMessage(msg);
					}
					else
					{
						sleep(1000);
						installApk(file);
					}
				}
				catch (Exception e)
				{
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Returns null when external storage is not mounted, the status is not 200, there is no
	 * content stream, or downloadFlag is false. Exceptions inside the try are printed and also
	 * lead to null, while a failure to close in finally propagates to startDownload. The file is
	 * always named update.apk in the SDCardUtil root, replacing any earlier one.
	 */
	public File getFileFromServer(String path) throws Exception
	{
		//如果相等的话表示当前的sdcard挂载在手机上并且是可用的  
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			HttpClient client = new DefaultHttpClient();
			FileOutputStream fos = null;
			InputStream is = null;
			try
			{
				DecimalFormat df = new DecimalFormat("0.00");
				HttpGet get = new HttpGet(path);
				// Both connect and read timeouts are 20 seconds.
				get.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20 * 1000);
				get.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000);
				HttpResponse response = client.execute(get);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				{
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
					size = (int) entity.getContentLength();
					BigDecimal b1 = new BigDecimal(size / 1024.0 / 1024.0);
					double size2 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					maxSize = String.valueOf(size2);
					if (is != null)
					{
						if (isDownloadFlag())
						{
							File file = new File(SDCardUtil.getInstance().getAccessControlRoot(), "update.apk");
							fos = new FileOutputStream(file);
							byte[] bt = new byte[1024];
							//每次读到的数据长度  
							int count = 0;
							//累计写入的长度 
							int length = 0;
							while ((count = is.read(bt)) != -1)
							{
								fos.write(bt, 0, count);
								length += count;
								// 长度未知或过小时不计算百分比
								int progress = size >= 100 ? (int) (length / (size / 100)) : 0;
								double downloaded = length / 1024.0 / 1024.0;
								String downloadData = df.format(downloaded);
								// Two messages are sent for each chunk of up to 1 KB: one for the
								// bar and one for the text.
								handler.obtainMessage(REFRESH_PROGRESS, progress, 0).sendToTarget();
								handler.obtainMessage(REFRESH_DATA, downloadData).sendToTarget();
							}
							// The return value is computed first; the finally block then closes
							// both streams.
							return file;
						}
						else
						{
							if (is != null)
								is.close();
							if (fos != null)
								fos.close();
							return null;
						}
					}
					else
					{
						if (is != null)
							is.close();
						if (fos != null)
							fos.close();
						return null;
					}
				}
				else
				{
					if (is != null)
						is.close();
					if (fos != null)
						fos.close();
					return null;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (is != null)
					is.close();
				if (fos != null)
					fos.close();
			}
		}
		return null;
	}

	/**
	 * Fails on a missing or empty archive signature list, a missing installed list, a different
	 * package name, or any exception. Arrays.equals needs both arrays to have the same length and
	 * equal Signature objects in the same order.
	 */
	private boolean isSignedAsInstalledPackage(File file)
	{
		try
		{
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed == null || installed.signatures == null)
			{
				return false;
			}
			if (!getPackageName().equals(archive.packageName))
			{
				return false;
			}
			return Arrays.equals(archive.signatures, installed.signatures);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Clears downloadFlag so a later update check can show its dialog again. The intent opens the
	 * file URI with the APK MIME type.
	 */
	protected void installApk(File file)
	{
		setDownloadFlag(false);
		Intent intent = new Intent();
		//执行动作  
		intent.setAction(Intent.ACTION_VIEW);
		//执行的数据类型  
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * The download thread is not stopped here; while it runs, downloadFlag stays true, so the next
	 * resume's version reply cannot reopen the update dialog.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if (downloadDialog != null)
		{
			downloadDialog.dismiss();
		}
		if (alertDialog != null)
		{
			alertDialog.dismiss();
		}
		if (loginDialog != null)
		{
			loginDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		Bundle bundle = new Bundle();
		switch (v.getId())
		{
				case R.id.button_edu:
					String key = "education_token";
					// The token is read with a null default, so TextUtils.isEmpty covers both a
					// missing key and an empty value.
					String token = SharePreConfig.getStrConfig(MyApplication.getInstance(), key, null);
					if (TextUtils.isEmpty(token) || !NetUtil.getInstance().isNetworkAvailable(this))
					{
						bundle.putInt("bundle_type", 1);
						changeActivtiy(LoginActivity.class, bundle);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					}
					else
					{
						//分号(;)分割字符串
						String[] s = token.split(";", -1);
						LoginUser loginUser = new LoginUser();
						loginUser.setProvince_id(s[0]);
						loginUser.setCity_id(s[1]);
						loginUser.setArea_id(s[2]);
						loginUser.setTown_id(s[3]);
						loginUser.setProvince_name(s[4]);
						loginUser.setCity_name(s[5]);
						loginUser.setArea_name(s[6]);
						loginUser.setTown_name(s[7]);
						loginUser.setUser_level(s[8]);
						loginUser.setUser_level_id(s[9]);
						loginUser.setUser_id(s[10]);
						loginUser.setTeach_id(s[11]);
						loginUser.setIsstu(s[12]);

						loginUser.setIstea(s[13]);
						loginUser.setIspar(s[14]);
						loginUser.setHxusersname(s[15]);
						MyApplication.getInstance().setUser(loginUser);
						// s[10], also stored as user_id, is posted to the application's handler
						// under what 40000 before the education screen opens.
						MyApplication.getInstance().getHandler()
								.obtainMessage(40000, s[10]).sendToTarget();
						Bundle b = new Bundle();
						b.putBoolean(Config.bundle_type, true);
						changeActivtiy(EducationActivity_New.class, b);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					}
					break;
				// These four buttons share the single toast from getToast.
				case R.id.button_food:
					getToast().show();
					break;
				case R.id.button_poverty:
					getToast().show();
					break;
				case R.id.button_safe:
					getToast().show();
					break;
				case R.id.button_heart:
					getToast().show();
					break;
				default:
					break;
		}
	}

	/**
	 * Created lazily once and reused, so repeated taps re-show the same Toast instead of queueing
	 * new ones.
	 */
	public Toast getToast()
	{
		if (toast == null)
		{
			toast = Toast.makeText(MyApplication.getInstance(), "功能授权中，敬请期待!", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first Back press only arms exit; a second one finishes the activity. Only Back is
		// consumed; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (exitFlag)
			{
				finish();
			}
			else
			{
				Toast.makeText(MyApplication.getInstance(), "再按一次退出", Toast.LENGTH_SHORT).show();
				exitFlag = true;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Read by showUpdataDialog on the UI thread and by getFileFromServer on the download thread.
	 */
	public boolean isDownloadFlag()
	{
		return downloadFlag;
	}

	/**
	 * Written from both threads: the download thread and installApk set it, while the cancel
	 * button and DOWN_ERROR clear it on the UI thread.
	 */
	public void setDownloadFlag(boolean downloadFlag)
	{
		this.downloadFlag = downloadFlag;
	}

}
