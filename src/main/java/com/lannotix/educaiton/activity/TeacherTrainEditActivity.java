/*
 * Builds a form for a new teacher-training record (name, start and end times, category, class
 * hours, content, place) plus up to a capped number of photos, taken with the camera or passed in
 * by intent. Photo paths live in two parallel lists: listPhoto holds bare paths, and List holds
 * row maps that back the adapter. On submit, the fields are checked in order and photos are
 * uploaded one at a time by a chain of handler messages. Each returned URL is gathered, and the
 * bean is then posted. The success message clears the form and rebuilds the adapter.
 */
package com.lannotix.educaiton.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ContinuEdu.AppTrainingFileBean;
import fenviLia.Bean.ContinuEdu.Training_type;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.TeacherTrainEditAdapter;
import com.lannotix.education.popupwindow.EditListPopWindow;
import com.lannotix.education.popupwindow.StudentBirthdayPopWindow;
import com.lannotix.runnable.EduOssRunable;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 教师培训资料上传
 *
 */
@ContentView(R.layout.activity_teacher_active_edit)
public class TeacherTrainEditActivity extends BaseActivity {

	
	/**
	 * Injected by x.view().inject in onCreate, so it is null before that call.
	 */
	@ViewInject(R.id.titleShow)
	private TextView title;
	// dialog
	private CustomProgress mCustomProgress;
	@ViewInject(R.id.train_edit_list)
	private ListView listView; //列表

	/**
	 * Outer list adapter; it exposes the inner photo grid (getLocalGridView) and that grid's own
	 * adapter (getAdapter), which both get refreshed when photos change.
	 */
	private TeacherTrainEditAdapter editAdapter;

	private Handler handler;

	private AppTrainingFileBean submitBean; //提交内容

	/**
	 * Message codes for handler.what; 77777 is used as a literal code for per-image upload
	 * results.
	 */
	private static final int getTrainType = 1;//获取培训类别
	private static final int addTrain = 2; //提交
	
	private static final int selectType = 222; //选择类别
	
	private static final int uploadPic = 3;

	private List<Training_type> listType;

	/**
	 * Stays 0 until a selectType message picks a category; submit checks the category label text,
	 * not this value.
	 */
	private Long typeId = 0l;

	private EditListPopWindow typePopWindow;
	private TextView typeTextView;
	
	private StudentBirthdayPopWindow startTimePopWindow; // 开始时间
	private StudentBirthdayPopWindow endTimePopWindow; // 结束时间

    /**
     * Cap used for photos arriving by intent in getData; camera photos use the application's
     * getMax_pic instead.
     */
    private static final int maxPic = 9; //图片限制
	
	/**
	 * Matched in onActivityResult to recognise the camera result.
	 */
	private int request_code = 120; //请求照相code

	/**
	 * Set by takePhoto just before the camera starts, and read back in onActivityResult to find
	 * the captured file.
	 */
	private String fileSavePath = ""; //保存路径

	/**
	 * Photo paths in grid order; used for duplicate checks and as the upload order, by index.
	 */
	private ArrayList<String> listPhoto = new ArrayList<String>();
	
	/**
	 * Adapter data, with one map per photo holding "path" and an upload-status "text"; it is added
	 * to and removed from together with listPhoto so indexes match.
	 */
	private ArrayList<Map<String, Object>> List = new ArrayList<Map<String, Object>>();

	/**
	 * URLs returned by successful uploads, in completion order; sent as the record's annex.
	 */
	private ArrayList<String> picUploadList = new ArrayList<String>();

	/**
	 * True while the upload chain runs; a second submit tap then only shows a toast.
	 */
	private boolean uploadFlag = false;

	private Toast uploadToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Views must be injected before initData, which uses title and listView, and getData needs
        // the adapter built by initData.
        x.view().inject(this);
		initData();
        getData(getIntent());
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(MyApplication.TAG,"PhotoMainActivity  onNewIntent");
        // Selected photos can also arrive in a new intent to this running activity.
        getData(intent);
    }


    @Override
	protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause for Umeng session tracking.
        MobclickAgent.onResume(this);
    }
	
	//切换activity时传递数据
	private void getData(Intent intent) {
        Log.d(MyApplication.TAG,"PhotoMainActivity  getData");
        if (intent != null && intent.getExtras() != null) {
			// Only extras tagged with bundle code 100 carry selected picture paths.
			if (intent.getIntExtra(Config.bundle_code, -1) == 100) {
				ArrayList<String> paths = intent.getStringArrayListExtra(Config.bundle_select_pic_path);
				boolean hasUpdate = false;
				for (String path : paths) {
					// Paths already present are skipped. Once maxPic is reached, the rest are
					// dropped with one toast. For example, with 7 photos present and 4 new paths,
					// two are added and the loop stops at 9.
					if(listPhoto.contains(path)){
						continue;
					}
					if (listPhoto.size() == maxPic) {
						Utility.showToast(this,"最多可添加" + maxPic + "张图片。");
						break;
					}
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("path", path);
					map.put("text",Config.Upload_Status.UploadNo.getId() );
					listPhoto.add(path);
					List.add(map);
					hasUpdate = true;
				}
				//根据图片张数调整gridview大小
				if(hasUpdate){
					TeacherTrainEditAdapter.setListViewHeightBasedOnChildren(editAdapter.getLocalGridView(), List.size());
					if(editAdapter.getAdapter() != null){
						editAdapter.getAdapter().notifyDataSetChanged();
					}
					editAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	
	//初始化数据
	@Override
	protected void initData() {
		title.setText("新增培训档案");
		ScreenUtils.initScreen(this);
		
		editAdapter = new TeacherTrainEditAdapter(this, clickListener, List);
		listView.setAdapter(editAdapter);

		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// onDestroy nulls the field, so messages posted afterwards by background workers
				// are ignored here.
				if (handler == null) {
					return;
				}
				switch (msg.what) {
				case getTrainType: //获取培训类别返回结果
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}

					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// A "502" code is treated as success for the category request; any other code
					// just shows the server message.
					if (code.equals("502")) {
						listType = (List<Training_type>) msg.obj;
						if (listType == null || listType.size() == 0) {
							MyApplication.LogD("list为空");
							return;
						}
						// Names are built in the same order as listType, so the index chosen in
						// the popup (arg1 of selectType) maps straight back to listType.
						List<String> listStr = new ArrayList<String>();
						for (Training_type entity : listType) {
							listStr.add(entity.getTt_name() + "");
						}
						
						// typeTextView is set by the category click before the request. The popup
						// is stored in typePopWindow so later clicks reuse it without fetching
						// again.
						if (typeTextView != null) {
							typePopWindow = new EditListPopWindow(
									TeacherTrainEditActivity.this, typeTextView, listStr, handler,
									selectType);
							typePopWindow.showAtLocation(listView,
									Gravity.CENTER, 0, 0);
						}

					} else {
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT)
								.show();
					}
					break;
				case addTrain:
					//关闭
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					// Success of the submit request: the photo state, the pop windows and the
					// adapter are all reset. A new adapter is set so the form rows are recreated
					// empty.
					clearAllSelectImg();
					String addMessage = msg.getData().get("msg") + "";
					Toast.makeText(MyApplication.getInstance(), addMessage + "", Toast.LENGTH_SHORT).show();
					//重新加载页面
					
					listPhoto.clear();
					List.clear();
					picUploadList.clear();
					startTimePopWindow = null;
					endTimePopWindow = null;
					typePopWindow = null;
					editAdapter = new TeacherTrainEditAdapter(TeacherTrainEditActivity.this,clickListener, List);
					listView.setAdapter(editAdapter);
					break;
				case selectType:
					if (listType != null) {
						// arg1 is the index of the chosen item in the popup list.
						typeId = listType.get(msg.arg1).getTt_id();
					}
					break;
					case uploadPic: //进度条
						// msg.obj is the index of the photo to upload. The grid child at that
						// index supplies the progress bar that EduOssRunable updates while it
						// uploads that path into the shown remote folder.
						int position = (Integer) msg.obj;
						if (listPhoto.size() > position) {
							View child = editAdapter.getLocalGridView().getChildAt(position);
							ProgressBar progressbar = (ProgressBar)child.findViewById(R.id.jindutiao);
							progressbar.setVisibility(View.VISIBLE);
							progressbar.setProgress(0);
							Executors.newCachedThreadPool().execute (new EduOssRunable(listPhoto.get(position), handler, progressbar,"upload/continuEdu/demoTeaFile/",position));
						}
					break;
					case 77777: //图片上传结果
						// arg1 is the photo index, arg2 the upload status, and obj the server URL
						// when the status is UploadFinish.
						int jindu = msg.arg1;
						int upload = msg.arg2;
						if (upload == Config.Upload_Status.UploadFinish.getId()) {//上传成功后将服务器返回的图片地址存入picUploadList
							String url = (String) msg.obj;
							MyApplication.LogD(url);
							picUploadList.add(url);
						}

						View view = editAdapter.getLocalGridView().getChildAt(jindu);
						TextView textView = (TextView) view.findViewById(R.id.textView);
						if(upload == Config.Upload_Status.UploadFinish.getId()) {
							textView.setText("上传成功");
							textView.setTextColor(Color.parseColor("#3F9F00"));
						} else if(upload == Config.Upload_Status.UploadFailure.getId()){
							textView.setText("上传失败");
							textView.setTextColor(Color.parseColor("#CC0909"));
						}

						// Uploads run one after another: with 3 photos, index 0 finishing sends
						// uploadPic 1, then 2, and the result for index 2 triggers submission. A
						// failed image adds no URL, but the chain still moves on.
						if(jindu == List.size()-1){//最后一次循环,无论最后一张图片是否上传成功都提交
							uploadFlag = false;
							submitBean.setAnnex(picUploadList);
							uploadService();
						} else {
							jindu++;
							handler.obtainMessage(uploadPic, jindu).sendToTarget();
						}
					default:
						break;
				}

			};
		};
	}

	/**
	 * 清理被选择图片，包括adapter数据清理，adapter缓存清理
	 * 
	 */
	private void clearAllSelectImg() {
		// Clears only the path list and the inner grid's views; the handler clears List and
		// picUploadList separately after calling this.
		listPhoto.clear();
		editAdapter.getAdapter().clearAllView();
		editAdapter.setListViewHeightNormal();
	}

	//提交方法
	private void uploadService() {
		// Posts submitBean, which must already be filled in by the submit click. The user level id
		// and user id are sent as params, and success comes back as an addTrain message.
		ExecutorService threadPool = Executors.newCachedThreadPool();//执行多线程策略
		threadPool.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, submitBean,
				String.class).setServiceType(1)
				.setSerletUrlPattern(Path.AppaddTrainingFile_trainingFile)
				.addParam(Param.csid, MyApplication.getInstance().getUser_2().getUser_level_id()) //用户级别id
				.addParam(Param.usid, MyApplication.getInstance().getUser_2().getUser_id()) //用户id
				.setMsgSuccess(addTrain)); // 提交后，返回 addTrain 进入handler
	}
	
	// 调用系统相机
	private void takePhoto() {
		// The camera is only started when external storage is mounted, because the photo file is
		// created there.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 照片保存在本APP自己的文件下
			String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
					+ Config.cacheFileName;
			File outFilePath = new File(mFilePath);
			if (!outFilePath.exists()) {
				outFilePath.mkdirs();
			}
			// The file is named after the formatted current time, and passing its Uri as
			// EXTRA_OUTPUT makes the camera write the full image to that path.
			fileSavePath = mFilePath + File.separator + StringUtil.formatTime(new Date()) + ".jpg"; // 需要照相之余，本地存储的名称
			File outFile = new File(fileSavePath);

			Uri uri = Uri.fromFile(outFile);
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(camera, request_code);

		} else {
			Toast.makeText(MyApplication.getInstance(), "sdcard不可用",Toast.LENGTH_SHORT).show();
		}

	}
	
	//点击拍照，弹出，提交，选择
	private View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_take_photo:
				// 拍照
				takePhoto();
				break;

			// A fresh picker is built on each tap, with the tapped TextView passed in as its
			// target.
			case R.id.train_edit_start_time:
				// 开始时间
				startTimePopWindow = new StudentBirthdayPopWindow(
						TeacherTrainEditActivity.this, null, (TextView) v, "开始时间", 0,
						"-");
				if (!startTimePopWindow.isShowing()) {
					startTimePopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				}
				break;

			case R.id.train_edit_end_time:
				// 结束时间
				endTimePopWindow = new StudentBirthdayPopWindow(
						TeacherTrainEditActivity.this, null, (TextView) v, "结束时间", 0,
						"-");
				if (!endTimePopWindow.isShowing()) {
					endTimePopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				}
				break;

			case R.id.train_edit_kind:
				// 选择类别
				if (typePopWindow != null) {
					typePopWindow.showAtLocation((TextView) v,
							Gravity.CENTER, 0, 0);
					return;
				}
				typeTextView = (TextView) v;
				//加载正在加载中...   ;
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(TeacherTrainEditActivity.this, "加载中...",
							false, null);
				}
				// Fetches the category list; the reply arrives as getTrainType, which closes the
				// loading dialog.
				ExecutorService threadPool = Executors.newCachedThreadPool();
				threadPool.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
						new TypeToken<List<Training_type>>() {
				}).setServiceType(1)
						.setSerletUrlPattern(Path.ApppageTrainingFileTypeManage).setMsgSuccess(
								getTrainType));

				break;

			case R.id.train_submit:
				// 提交
                if(uploadFlag){
                    getUploadToast().show();
                    return;
                }
				// The submit button's tag holds the form view that contains all the input fields.
				View editView = (View) v.getTag();
				submitBean = new AppTrainingFileBean();
				String tfname = ((TextView) editView.findViewById(R.id.train_edit_name))
						.getText().toString().trim();
				if (TextUtils.isEmpty(tfname)) {
					showToas("请输入培训名称");
					return;
				}
				submitBean.setTfname(tfname);

				String mStartTime = ((TextView) editView.findViewById(R.id.train_edit_start_time))
						.getText().toString().trim();
				// The start, end and category fields still show their placeholder text until a
				// choice is made, so matching that text means nothing was picked.
				if ("点击选择开始时间".equals(mStartTime)) {
					showToas("请选择培训开始时间");
					return;
				}
				submitBean
						.setTfstart_time(((TextView) editView.findViewById(R.id.train_edit_start_time))
								.getText().toString().trim());

				String mEndTime = ((TextView) editView.findViewById(R.id.train_edit_end_time)).getText()
						.toString().trim();
				if ("点击选择结束时间".equals(mEndTime)) {
					showToas("请选择培训结束时间");
					return;
				}
				submitBean
						.setTfend_time(((TextView) editView.findViewById(R.id.train_edit_end_time))
								.getText().toString().trim());

				String tt_name = ((TextView) editView.findViewById(R.id.train_edit_kind)).getText()
						.toString().trim();
				if ("点击选择培训类别".equals(tt_name)) {
					showToas("请选择培训类别");
					return;
				}
				// The label only proves a category was chosen; the stored value is the typeId set
				// by selectType.
				submitBean.setTtid(typeId);

				String tfsession = ((TextView) editView.findViewById(R.id.train_edit_time)).getText()
						.toString().trim();
				if (TextUtils.isEmpty(tfsession)) {
					showToas("请输入课时");
					return;
				}
				submitBean.setTfsession(((TextView) editView.findViewById(R.id.train_edit_time))
						.getText().toString().trim());

				String tfcontent = ((TextView) editView.findViewById(R.id.train_edit_content))
						.getText().toString().trim();
				if (TextUtils.isEmpty(tfcontent)) {
					showToas("请输入培训内容");
					return;
				}
				submitBean
						.setTfcontent(((TextView) editView.findViewById(R.id.train_edit_content))
								.getText().toString().trim());

				String tfplace = ((TextView) editView.findViewById(R.id.train_edit_addr)).getText()
						.toString().trim();
				if (TextUtils.isEmpty(tfplace)) {
					showToas("请输入培训地点");
					return;
				}
				submitBean.setTfplace(((TextView) editView.findViewById(R.id.train_edit_addr))
						.getText().toString().trim());

                // This dialog stays up until the addTrain result closes it.
                if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                    mCustomProgress = CustomProgress.show(TeacherTrainEditActivity.this, "提交中...",
                            false, null);
                }

				// With photos, the upload chain starts at index 0 and submits after the last one;
				// without photos, the form is submitted at once.
				if (listPhoto.size() > 0) {
					uploadFlag = true;
					//上传图片
					handler.obtainMessage(uploadPic, 0).sendToTarget();
				} else {
					//上传提交
					uploadService();
				}
			
				break;
				default:
					break;
			}
		}};
		//回调
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// The captured file is checked for existence before it is added; a missing file only
			// produces a toast.
			if (requestCode == request_code && resultCode == Activity.RESULT_OK) {
				File file = new File(fileSavePath);
				if (!file.exists()) {
					Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
				} else {
				if (!listPhoto.contains(fileSavePath)) {

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("path", fileSavePath);
                    map.put("text",Config.Upload_Status.UploadNo.getId() );

                    // At the application limit, the oldest photo is dropped from both lists before
                    // the new one is appended. For example, with a limit of 9 and 9 photos, the
                    // first is removed and the count stays at 9.
                    if(listPhoto.size() == MyApplication.getInstance().getMax_pic()){
                        Utility.showToast(this,"最多可添加" + MyApplication.getInstance().getMax_pic() + "张图片。");
                        //删除第一张数据
                        listPhoto.remove(0);
                        List.remove(0);
                    }

                    listPhoto.add(fileSavePath);
                    List.add(map);

					//根据图片张数调整gridview大小
					TeacherTrainEditAdapter.setListViewHeightBasedOnChildren(editAdapter.getLocalGridView(),listPhoto.size());
					//adapter刷新两次，一次是数据的刷新，一次是图片的刷新
                    editAdapter.getAdapter().notifyDataSetChanged();
					// Both adapters are refreshed: the inner grid for the images, and the outer
					// list for the resized row.
					editAdapter.notifyDataSetChanged();
				}
			}
		}
	}
		
		
		 @Override
		    public boolean onKeyDown(int keyCode, KeyEvent event) {
		        // Back finishes with a slide-out animation, and the key event is still passed on
		        // to the superclass.
		        if (keyCode == KeyEvent.KEYCODE_BACK) {
		            this.finish();
		            this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		        }
		        return super.onKeyDown(keyCode, event);
		    }
		 
		    public void backAction(View v) {
		        // The view is dimmed before finishing, with the same slide-out animation used for
		        // the Back key.
		        v.setAlpha(Config.alpha);
		        this.finish();
		        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		    }
		    
			private void showToas(String s) {
				Toast.makeText(MyApplication.getInstance(), s, Toast.LENGTH_SHORT).show();
			}

	    @Override
	    protected void onPause() {
	        super.onPause();

	        MobclickAgent.onPause(this);
	    }

    public Toast getUploadToast() {
        // Created once and reused, so repeated taps during an upload reuse one toast.
        if(uploadToast == null){
            uploadToast = Toast.makeText(MyApplication.getInstance(),"正在上传请稍后再试试",Toast.LENGTH_SHORT);
        }
        return uploadToast;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending messages for every code are removed, and the handler is nulled so late
            // worker results are dropped by the null check in handleMessage.
            handler.removeMessages(getTrainType);
            handler.removeMessages(addTrain);
            handler.removeMessages(uploadPic);
            handler.removeMessages(selectType);
            handler.removeMessages(77777);
            handler = null;
        }
    }
}
