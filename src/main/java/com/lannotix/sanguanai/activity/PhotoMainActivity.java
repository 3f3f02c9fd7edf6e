/*
 * Lets the user gather photos from the picker screen or the camera into a grid, uploads them one
 * at a time, then registers the uploaded paths with the server. listPhoto holds local paths for
 * duplicate and limit checks, while List holds the per-item maps given to MainGVAdapter, so the
 * two are added to and removed from together. submits starts an OssRunable for item 0, and each
 * result message on the handler starts the next item until the last. After the last, uploadService
 * sends the successful paths in one request, and uploadFlag blocks a second run meanwhile.
 */
package com.lannotix.sanguanai.activity;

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

import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.runnable.OssRunable;
import com.lannotix.sanguanai.adapter.MainGVAdapter;
import com.lannotix.util.Config;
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

import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * 图片上传，添加图片的Activity
 * @项目名称：sanguanai
 * @类名称：PhotoMainActivity
 */
public class PhotoMainActivity extends BaseActivity implements View.OnClickListener
{

	private GridView gridView;// 用来存放每张图片
	private MainGVAdapter  adapter;// gridview 适配器
	private Button button_take_photo;// 拍照按钮
	private Button button_upload ;// 上传按钮
	private Button button_back;// 返回按钮
	private int request_code=120;// 照相机code
	private Button button_select;// 选择图片按钮
	/**
	 * Set by takePhoto before the camera is launched and read back in onActivityResult, because
	 * the camera writes to this path rather than returning the image.
	 */
	private String fileSavePath = "";// 照相机保存的地址
	private ArrayList<String> listPhoto = new ArrayList<String>();// 保存图片本地地址拍摄的和选择的图片的集合
	/**
	 * Filled by the handler with each path reported as uploaded, joined into one request by
	 * uploadService and cleared when the server reply arrives.
	 */
	private ArrayList<String> listTemp = new ArrayList<String>();// 保存已经上传成功的的本地图片地址集合
	/**
	 * Each map carries the local file under "path" plus upload status ids; the order here is both
	 * the grid order and the upload order.
	 */
	private ArrayList<Map<String, Object>>List = new ArrayList<Map<String,Object>>();// 显示的图片集合
	private ExecutorService executor;// 线程池
	private Handler handler;
	private Toast toast1;
	/**
	 * True from submits until the last item's result arrives; onClick ignores the upload button
	 * while it is set.
	 */
	private boolean uploadFlag = false;
	private ProgressBar progressbar;// 进度
	private final int upload_pic = 112; // 修改服务器时的状态。
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_main);
		initView();
		initData();
		// The launching intent may already carry picked paths, so it is processed here as well as
		// in onNewIntent.
		getData(getIntent());
	}
	
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		Log.d(MyApplication.TAG, "PhotoMainActivity  onNewIntent");
		// A reused instance receives later picks through this intent instead of through onCreate.
		getData(intent);
	}

	@Override
	protected void initView()
	{
		button_select = (Button) findViewById(R.id.button_select_img);
		button_take_photo = (Button) findViewById(R.id.button_take_photo);
		button_upload  = (Button) findViewById(R.id.button_upload);
		button_back = (Button) findViewById(R.id.button_back);
		gridView = (GridView) findViewById(R.id.main_gridView);
		button_back.setOnClickListener(this);
		button_select.setOnClickListener(this);
		button_take_photo.setOnClickListener(this);
		button_upload.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData()
	{
		ScreenUtils.initScreen(this);// 获取屏幕大小
		executor = Executors.newCachedThreadPool();// 需要进行线程池的管理
		adapter = new MainGVAdapter(this, List);
		gridView.setAdapter(adapter);
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				// onDestroy clears executor, so results arriving after the screen is gone are
				// dropped here before they touch views or start another upload.
				if (executor == null)
				{
					return;
				}
				switch (msg.what)
				{
					case 77777:
						int position = msg.arg1;// 刷新第几条数据
						int result = msg.arg2;// 结果状态上传成功和上传失败
						// Only successful uploads record their path; failures still advance the
						// chain below, so one failed file does not stop the rest.
						if (result == Config.Upload_Status.UploadFinish.getId())
						{
							String savePath = (String) msg.obj;
							MyApplication.LogD(savePath);
							listTemp.add(savePath);// 添加成功上传的数据
						}
						// getChildAt counts only the visible grid children, so the list position
						// is offset by the first visible position; off-screen rows have no view.
						View item = gridView.getChildAt(position - gridView.getFirstVisiblePosition());
						TextView ww = item == null ? null : (TextView) item.findViewById(R.id.textView);
						
						if (ww != null && result == Config.Upload_Status.UploadFinish.getId())
						{
							ww.setText("上传成功");
							ww.setTextColor(Color.parseColor("#3F9F00"));
						}
						else if (ww != null && result == Config.Upload_Status.UploadFailure.getId())
						{
							ww.setText("上传失败");
							ww.setTextColor(Color.parseColor("#CC0909"));
						}
						// 如果是最后一个文件，表示上传完毕
						if (position ==List.size() - 1)
						{
							uploadFlag = false;
							button_upload.setText("开始上传");
							
							uploadService(listTemp);// 上传服务
						}
						else
						{
							// Moves to the next item: its progress bar is shown and zeroed when
							// its row is on screen, then it is uploaded with its position; an
							// off-screen row gives OssRunable a null bar.
							position = position + 1;
							View i = gridView.getChildAt(position - gridView.getFirstVisiblePosition());
							progressbar = i == null ? null : (ProgressBar) i.findViewById(R.id.jindutiao);
							if (progressbar != null)
							{
								progressbar.setVisibility(View.VISIBLE);
								progressbar.setProgress(0);
							}
							executor.execute(new OssRunable(List.get(position).get("path").toString(),
									handler, progressbar, getWebSavePath(), position));
						}

						break;
					case upload_pic:
						// Reply to uploadService: the collected paths are cleared whatever the
						// outcome, and a non-200 code is shown with its message.
						listTemp.clear();// 清空便于下次收集新链接
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (!code.equals("200"))
						{
							Toast.makeText(MyApplication.getInstance(), "code=" + code+" "+" message="+message, Toast.LENGTH_SHORT).show();
						}
						MyApplication.LogD("同步服务器成功。");
						break;
				}
			}
		};
	}
	
	/**
	 * 上传对应记录的照片的service
	 * @param list 上传成功的 图片本地地址集合
	 */
	private void uploadService(ArrayList<String> list)
	{
		if (list == null || list.size()==0)
		{
			return;
		}
		// Joins the paths with commas, then drops the trailing one; e.g. [a.jpg, b.jpg] gives
		// "a.jpg,b.jpg". The empty check above guarantees there is a comma to remove.
		String uri = "";
		for (String url:list)
		{
			uri = uri+url+",";
		}
		uri = uri.substring(0, uri.length()-1);
		
		String tag = MyApplication.getInstance().getUpTag(); 
		String webPath = "";
		String param = "";
		
		// The upload tag chooses both the endpoint and the name of the parameter that carries
		// getUpId; a tag matching none of the four leaves webPath and param empty.
		if (tag.equals(Config.tag_school))
		{
			webPath = Path.uploadAppCampusPic;
			param = Param.csid;
		}
		else if (tag.equals(Config.tag_child))
		{
			webPath = Path.updateLocpicByLcoid;
			param = Param.lcoid;
		}
		else if (tag.equals(Config.tag_older))
		{
			webPath = Path.updateLoopicByLooid;
			param = Param.looid;
		}
		else if (tag.equals(Config.tag_woman))
		{
			webPath = Path.updateLwopicByLwoid;
			param = Param.lwoid;
		}
		
		// setMsgSuccess(upload_pic) ties the server reply to the upload_pic case in the handler.
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, String.class)
				.setSerletUrlPattern(webPath)
				.addParam(Param.usid, "" + MyApplication.getUsersBean().getUsid())
				.addParam(Param.imgurl, uri)
				.addParam(param, MyApplication.getInstance().getUpId())
				.setServiceType(4).setMsgSuccess(upload_pic));
		
		 MyApplication.LogD("webPath ="+webPath+" param="+param);
		 MyApplication.LogD("uploadService id="+MyApplication.getInstance().getUpId()+" path="+uri);
	}
	
	/**
	 * 把选择图片返回的路径加入显示的图片集合
	 */
	private void getData(Intent intent)
	{
		Log.d(MyApplication.TAG, "PhotoMainActivity  getData");
		if (intent == null)
		{
			return;
		}
		if (intent.getExtras() == null)
		{
			return;
		}
		// Only a bundle_code of 100 carries picked paths; other types are ignored.
		int type = intent.getIntExtra(Config.bundle_code, -1);
        if (type==100) {
        	ArrayList<String>list =  intent.getStringArrayListExtra(Config.bundle_select_pic_path);
        	boolean flag = false;
        	for (String path:list) {
        		// Paths already listed are skipped, and once the count reaches getMax_pic the rest
        		// are dropped with one toast; e.g. with a limit of 9 and 8 listed, picking 3 new
        		// paths adds one and warns.
        		if (listPhoto.contains(path)) {
    				continue;
    			}else if (listPhoto.size() == MyApplication.getInstance().getMax_pic())
    			{
    				Utility.showToast(this, "最多可添加"+MyApplication.getInstance().getMax_pic()+"张图片。");
    				break;
    			}
    			
    			Map<String, Object> map = new HashMap<String, Object>();
    			map.put("path", path);
    			map.put("text", Config.Upload_Status.UploadNo.getId());
    			
    			listPhoto.add(path);
    			List.add(map);
    			flag = true;
			}
			
			if (flag)
			{
				adapter.notifyDataSetChanged();
				
			}
		}
	}
	

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.button_select_img:
				Intent mIntent = new Intent(PhotoMainActivity.this, PhotoWallActivity.class);
				startActivity(mIntent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			case R.id.button_take_photo:
				takePhoto();
				break;
				
			case R.id.button_upload:
				if (uploadFlag)
				{
					MyApplication.LogD("上传中直接返回");
					break;
				}
				submits();
				break;

			case R.id.button_back:
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				break;
		}
	}
	/**
	 * 点击开始上传照片
	 */
	public void submits()
	{
		// With nothing listed, only the prompt toast is shown and uploadFlag stays false.
		if (List.size()>0)
		{
			uploadFlag = true;
			
			/**
			 * 状态字典:    未上传-->等待上传中-->正在上传-->上传完成／失败
				点击上传按钮时把所有的上传状态改为等待上传中，
				第一张改为正在上传后开始上传。
			 */
			button_upload.setText("正在上传");
			// Every item is marked waiting, then item 0 uploading, before the grid is refreshed so
			// all statuses appear at once.
			for (int i = 0; i < List.size(); i++)
			{
				 List.get(i).put(Config.bundle_type,Config.Upload_Status.UploadWait.getId());
			}
			List.get(0).put(Config.bundle_type,Config.Upload_Status.Uploading.getId());
			adapter.notifyDataSetChanged();
			// Reads the first item's view right after notifyDataSetChanged, before the grid has laid
			// out again, offset by the first visible position; an off-screen item has no view.
			View first = gridView.getChildAt(0 - gridView.getFirstVisiblePosition());
			progressbar = first == null ? null : (ProgressBar) first.findViewById(R.id.jindutiao);
			if (progressbar != null)
			{
				progressbar.setVisibility(View.VISIBLE);
				progressbar.setProgress(0);
			}
			// Starts the chain at position 0; the handler continues it one item at a time.
			executor.execute(new OssRunable(List.get(0).get("path").toString(),
					handler, progressbar, getWebSavePath(), 0));
		}else
		{
			getToast1().show();
		}
	}
	
	/**
	 * 获取需要上传的照片的下载路徑
	 * @return
	 */
	private String getWebSavePath()
	{
		// The remote folder is "<tag>/<upId>/"; e.g. tag T and id 12 give "T/12/".
		String tag = MyApplication.getInstance().getUpTag();
		StringBuilder builder = new StringBuilder();
		builder.append(tag).append("/").append(MyApplication.getInstance().getUpId()).append("/");
		return builder.toString();
	}
	
	private void takePhoto()
	{
		// The photo goes into a cache folder on external storage, created if absent, named by the
		// formatted current time with .jpg, and the camera app writes to it through EXTRA_OUTPUT.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Config.cacheFileName;
			File outFilePath = new File(mFilePath);
			if (!outFilePath.exists())
			{
				outFilePath.mkdirs();
			}
			fileSavePath = mFilePath + File.separator +  StringUtil.formatTime(new Date()) + ".jpg";
			File outFile =new File(fileSavePath);
			Uri uri = Uri.fromFile(outFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, request_code);
		}else
		{
			Toast.makeText(MyApplication.getInstance(), "sdcard不可用", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 照相机的返回
		if (requestCode == request_code && resultCode ==RESULT_OK)
		{
				File file =new File(fileSavePath);
				// A missing file means the camera saved nothing; a path already listed is ignored.
				if (!file.exists()) {
					Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
				}else if (!listPhoto.contains(fileSavePath))
				{
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("path", fileSavePath);
				    map.put("text", Config.Upload_Status.UploadNo.getId());
				    // Unlike picking, a new photo at the limit evicts the oldest item from both
				    // lists so the newest one fits.
				    if (listPhoto.size() == MyApplication.getInstance().getMax_pic())
					{
				    	Utility.showToast(this, "最多可添加"+MyApplication.getInstance().getMax_pic()+"张图片。");
				    	listPhoto.remove(0);
				    	List.remove(0);
					}
				    
				    listPhoto.add(fileSavePath);
					List.add(map);
					adapter.notifyDataSetChanged();
				}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Log.d(MyApplication.TAG, "onKeyDown  KEYCODE_BACK");
			// Back is not consumed: the default handling still finishes the activity, with the
			// reverse slide requested here.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Nulling executor makes the handler ignore results that arrive after destruction.
		if (handler != null)
		{
			handler = null;
		}
		if (executor != null)
		{
			executor = null;
		}
	}

	@SuppressLint("ShowToast")
	public Toast getToast1()
	{
		if (toast1 == null)
		{
			toast1 = Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT);
		}
		return toast1;
	}
	
	
}
