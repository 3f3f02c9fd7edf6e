/*
 * Shows one resource's details, lets the user download its file into the subject directory, and
 * lets them open the downloaded file. The flow starts when initData reads the resource id from the
 * intent and requests the detail JSON. The parsed ResourceDetail is posted to the handler, which
 * fills the views and checks whether a complete local copy exists. Tapping download starts
 * download(), whose progress callback posts OPEN, finish or downloadError back to the same
 * handler. resourceDetail, filePath and downloadFlag are shared between the handler, the callbacks
 * and onClick. Size is treated as kilobytes throughout.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.squareup.picasso.Picasso;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.project.vo.ResourceDetail;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.OpenFiles;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.SystemBarTintManager;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 资源详情
 */
@ContentView(R.layout.activity_edu_class_resource_detail)
public class EDU_ClassResourceDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Injected views are filled by x.view().inject in onCreate and are null before it runs.
	 */
	@ViewInject(R.id.titleShow)
	private TextView title;//标题栏
	
	@ViewInject(R.id.download)
	private TextView download;//下载次数

	@ViewInject(R.id.size)
	private TextView size;//文件大小
	
	@ViewInject(R.id.title_info)
	private TextView title_info;//名称
	
	@ViewInject(R.id.detail_infor)
	private TextView detail_infor;//介绍

	@ViewInject(R.id.download_icon)
	private TextView download_icon;//下载
	
	@ViewInject(R.id.free)
	private TextView free;//收费模式
	
	@ViewInject(R.id.open)
	private TextView open;//打开

	@ViewInject(R.id.view)
	private View view;//分割线
	@ViewInject(R.id.imag_icon)
	private ImageView imag_icon;
	
	/**
	 * Stays 0 when there are no extras or the key is absent.
	 */
	private int resourceId=0;
	
	/**
	 * Set by the handler when a complete local copy is found, or by download() before the request
	 * starts.
	 */
	private String filePath="";//本地文件路径
	
	/**
	 * Set to true when a download starts and false on the finish or downloadError message; onClick
	 * uses it to refuse a second concurrent download.
	 */
	private boolean downloadFlag=false;//下载动作标记
	private Toast toast;
	private Toast toast2;
	
	private ResourceDetail resourceDetail;

	private Callback.ProgressCallback<File> progressCallback;
	private CustomProgress mCustomProgress;//加载动画
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initData, which writes to the injected views.
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);// 通知栏所需颜色
		initData();
	}
	@Override
    protected void onResume() {
        super.onResume();
    }
	@Override
	protected void initData() {
		// Clears the cached toast so getToast2 builds a new one with the current path.
		toast2=null;
		//头
		title.setText("资源详情");
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			resourceId=bundle.getInt(Config.bundle_id,0);
		}
		
		// Orange marks the button as actionable; the handler and download() switch it to gray once
		// the file is present or downloading.
		download_icon.setBackgroundColor(getResources().getColor(R.color.orange_bg));
		open.setBackgroundColor(getResources().getColor(R.color.orange_bg));
		
		// The request is asynchronous, and resourceDetail stays null until its reply is handled,
		// so a download tap before then does nothing.
		getResourceDetail(resourceId);
		
		download_icon.setOnClickListener(this);
		open.setOnClickListener(this);
	}
	
	
	
	/**
	 * 获取详情
	 */
	private void getResourceDetail(int resourceId) {
		RequestParams params = new RequestParams("http://open.api.eduportal.example/Resource/GetResourceById/"+resourceId);
		params.addHeader("Authorization", MyApplication.getAuthorization());
		// Reuses a progress dialog that is already showing instead of stacking a second one.
		if(mCustomProgress==null||!mCustomProgress.isShowing()){
			mCustomProgress = CustomProgress.show(this,
					"正在获取数据...", false, null);
		}
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
				
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(MyApplication.getInstance(), "网络异常",Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				if(mCustomProgress!=null){
					mCustomProgress.dismiss();;
				}
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(String arg0) {
				//解析
				JSONObject jsonObject = JSONObject.parseObject(arg0);
				// The response is expected to be an object with a boolean State and a Result
				// string holding the detail JSON.
				Boolean isSuccess = jsonObject.getBoolean("State");
				String result = jsonObject.getString("Result");
				result.replaceAll("AddTime", "");
				if(isSuccess){
					ResourceDetail resourceDetail = JSON.parseObject(result,
							new TypeReference<ResourceDetail>() {
							});
					if(resourceDetail!=null){
						// Hands the parsed detail to the handler under the initData code.
						handler.obtainMessage(initData, resourceDetail)
						.sendToTarget();
					}
				}
			}
		});
	}
	

	/**
	 * Handles four codes: initData (populate views), OPEN (show the open button), finish and
	 * downloadError (reset downloadFlag and the button colour).
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case initData:
				ResourceDetail detail = (ResourceDetail) msg.obj;
				resourceDetail=detail;
				int size= detail.getFileSize();
				detail_infor.setText("简介:\n"+detail.getIntro());
				// The path is built by plain concatenation, e.g. id 42 and ".pdf" give subjectPath
				// + "42.pdf". isInsideDir then confirms the result lies under the subject
				// directory.
				File file = new File(SDCardUtil.getInstance().getSubjectPath()+resourceId+detail.getFileExtension());
				boolean inSubjectDir = isInsideDir(new File(SDCardUtil.getInstance().getSubjectPath()), file);
				
				free.setText("免费");
				title_info.setText(detail.getName());
				EDU_ClassResourceDetailActivity.this.size.setText(detail.getFileSize()+"kb");
				download.setText("已下载"+detail.getDownloadCount()+"次");
				
				// Completeness test: bytes/1024 rounded down, plus 1, must reach fileSize in kb.
				// For example, 307000 bytes gives 299+1=300, which passes for a size of 300. A
				// missing file has length 0, giving 1.
				if(inSubjectDir&&file.length()/1024+1>=size){
					download_icon.setBackgroundColor(getResources().getColor(R.color.gray2));
					filePath=file.getAbsolutePath();
					open.setVisibility(View.VISIBLE);
					view.setVisibility(View.VISIBLE);
				}else{
					open.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
				}
				
				//图标赋值
				String fType = detail.getFileExtension();
				// The icon drawable is chosen from the file extension.
				int resource = OpenFiles.AutoGetResource(fType);
				Picasso.with(EDU_ClassResourceDetailActivity.this)
				.load(resource)
				.into(imag_icon);
				break;
			case OPEN:
				//打开
				open.setVisibility(View.VISIBLE);
				view.setVisibility(View.VISIBLE);
				break;
			case finish:
				downloadFlag=false;
				download_icon.setBackgroundColor(getResources().getColor(R.color.gray2));
				break;
			case downloadError:
				downloadFlag=false;
				download_icon.setBackgroundColor(getResources().getColor(R.color.orange_bg));
				break;
			}
		};
	};
	
	/**
	 * 获取下载地址并下载
	 */
	private void download(int id,String fType) {
		RequestParams params = new RequestParams("http://open.api.eduportal.example/Resource/GetResourceDownloadUrl/"+id);
		params.addHeader("Authorization", MyApplication.getAuthorization());
		
		// The file is placed in the subject directory named id+extension, the same name the
		// handler checks for.
		File file = new File(SDCardUtil.getInstance().getSubjectPath(),id+fType);
		if(!isInsideDir(new File(SDCardUtil.getInstance().getSubjectPath()), file)){
			Toast.makeText(EDU_ClassResourceDetailActivity.this, "下载失败，请检查网络和SD卡",0).show();
			return;
		}
		// A zero-length leftover from an earlier attempt is removed and recreated before
		// downloading.
		if(file.exists()&&file.length()==0){
			file.delete();
		}
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		filePath=file.getAbsolutePath();
		
		downloadFlag=true;
		download_icon.setBackgroundColor(getResources().getColor(R.color.gray2));
		// No auto-rename keeps the saved name equal to filePath, so later completeness checks find
		// it.
		params.setSaveFilePath(filePath); 
		// Progress updates are limited to at most one per second.
		params.setLoadingUpdateMaxTimeSpan(1000); 
        params.setCancelFast(true); 
        params.setAutoRename(false); 
		progressCallback=new Callback.ProgressCallback<File>() {
			
			@Override
			public void onWaiting() {
				MyApplication.LogD("onWaiting");
				
			}
			
			@Override
			public void onStarted() {
				MyApplication.LogD("onStarted");
				// Replaces the fetch dialog with a download dialog.
				if(mCustomProgress!=null&&mCustomProgress.isShowing()){
					mCustomProgress.dismiss();
				}
				mCustomProgress=CustomProgress.show(EDU_ClassResourceDetailActivity.this,
				"正在下载请等待...", false, null);
			}
			
			@Override
			public void onSuccess(File arg0) {
				
			
				if(resourceDetail!=null){
					int size= resourceDetail.getFileSize();
					// Repeats the handler's size test before reporting success and revealing the
					// open button.
					if(arg0.exists()&&arg0.length()/1024+1>=size){
						Toast.makeText(EDU_ClassResourceDetailActivity.this, "下载完成,文件保存在\n"+filePath, Toast.LENGTH_LONG).show();
						handler.sendEmptyMessage(OPEN);
					}
				}
			}
			
			@Override
			public void onLoading(long arg0, long arg1, boolean arg2) {
			}
			
			@Override
			public void onFinished() {
				MyApplication.LogD("onFinished");
				if(mCustomProgress!=null){
					mCustomProgress.dismiss();
				}
				// Sent after success or error, so downloadFlag is reset in either case.
				handler.sendEmptyMessage(finish);
			}
			
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				arg0.printStackTrace();
				handler.sendEmptyMessage(downloadError);
				Toast.makeText(EDU_ClassResourceDetailActivity.this, "下载失败，请检查网络和SD卡",0).show();
			}
			
			@Override
			public void onCancelled(CancelledException arg0) {
				
			}
		};
		x.http().get(params, progressCallback);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Order of checks: an already complete file only shows its path, a running download shows
		// a wait toast, and otherwise a download starts.
		case R.id.download_icon:
			//下载
			if(resourceDetail!=null){
				File file = new File(filePath);
				if(file.length()/1024+1>=resourceDetail.getFileSize()){
					getToast2("文件已经下载，保存在\n"+file.getAbsolutePath()).show();
					break;
				}
				if(downloadFlag){
					getToast().show();
					break;
				}
				download(resourceDetail.getId(),resourceDetail.getFileExtension());
			}
			break;
        case R.id.open:
        	//打开 	
        	Intent intent = OpenFiles.AutoOpenFiles(filePath,resourceDetail.getFileExtension());
        	if(intent!=null){
        		Intent chooser = Intent.createChooser(intent, "选择浏览工具");
        		startActivity(chooser);
        	}else{
        		Toast.makeText(this, "文件打开失败",0).show();
        	}
			break;
		default:
			break;
		}
	}
	
	
	
	
	
	
	
	/**
	 * 返回
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	/**
	 * 返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes with the same slide animation as backAction before passing the event
		// on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Canonical paths resolve ".." and symlinks. The appended separator keeps "/a/sub" from
	 * matching "/a/subX/f". An IOException returns false, which makes download() refuse to
	 * proceed.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath();
			if (!dirPath.endsWith(File.separator)) {
				dirPath = dirPath + File.separator;
			}
			return file.getCanonicalPath().startsWith(dirPath);
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * Caches one toast so repeated taps during a download reuse it instead of queuing new ones.
	 */
	public Toast getToast(){
		if(toast==null){
			toast=Toast.makeText(this, "文件下载中，请稍后再试", 0);
		}
		return toast;
	}
	/**
	 * Keeps the text of the first call until initData resets toast2.
	 */
	public Toast getToast2(String path){
		if(toast2==null){
			toast2 = Toast.makeText(this, path, 0);
		}
		return toast2;
	}
	
	
	 /** 
     * 消息标识 
     */ 
    private final static int initData = 100;
    /**
     * Message codes shared by the handler, the request callbacks and the download callbacks.
     */
    private final static int OPEN=101;
    private final static int finish=102;//下载结束
    private final static int downloadError=103;//异常
	/**
	 * The activity finishes whenever it is paused, so leaving this screen closes it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}
	
}
