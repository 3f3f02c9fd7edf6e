/*
 * Screen for creating a teaching-research activity. A list-view form collects host, title,
 * content, start and end time, level, participants, place and remark, plus a capped number of
 * photos from a picker or the camera. All network work runs on executor threads and reports back
 * through one Handler built in initData, which drives the level-list fetch, level selection, photo
 * uploads and final submission. With photos, submitting uploads them one at a time by chaining
 * uploadPic and result messages, and collects the returned storage paths into the bean before the
 * form is posted; without photos it posts directly. A submit response resets the photo lists and
 * popups and installs a fresh adapter.
 */
package com.lannotix.educaiton.activity;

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

import fenviLia.Bean.ContinuEdu.AppTrActivitiesBean;
import fenviLia.Bean.ContinuEdu.SelectTeacherBean;
import fenviLia.Bean.ContinuEdu.TR_ALEVEL;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.TeacherActiveEditAdapter;
import com.lannotix.education.popupwindow.EditListPopWindow;
import com.lannotix.education.popupwindow.TeacherNameSelectPopWindow;
import com.lannotix.education.popupwindow.TeacherResearchTimePopWindow;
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

@ContentView(R.layout.activity_teacher_active_edit)
public class TeacherActiveEditActivity extends BaseActivity {
    //最多上传9张照片
    private final static int maxPic = 9;
    //上传文件
    private static final int uploadPic = 3;
    /**
     * 选择的教研级别 handler msg.what
     */
    private final static int selectType = 222;
    /**
     * Message code for the level-list response, set through setMsgSuccess(1); uploadService also
     * tags its request with this service type, but its response arrives under addTrain.
     */
    private static final int getTrainType = 1;
    //提交
    private static final int addTrain = 2;
    /**
     * Single main-thread handler that receives every background result; onDestroy sets it to null
     * so late messages are dropped by the guard in handleMessage.
     */
    private Handler handler;
    @ViewInject(R.id.train_edit_list)
    private ListView listView;
    private TeacherResearchTimePopWindow startTimePopWindow, endTimePopWindow;
    private EditListPopWindow typePopWindow;
    private TextView typeTextView;
    private TeacherNameSelectPopWindow nameSelectPopWindow;
    private List<TR_ALEVEL> listType;
    /**
     * Id of the chosen research level; stays 0 until a selectType message maps the popup index
     * onto listType, and is copied into the bean on submit.
     */
    private Long typeId = 0L;
    /**
     * Request code matched in onActivityResult to recognise the camera result.
     */
    private int request_code = 120;
    /**
     * Path handed to the camera for the photo being taken; onActivityResult reads it back, so it
     * must hold between takePhoto and the result.
     */
    private String fileSavePath = "";
    private TeacherActiveEditAdapter editAdapter;
    /**
     * Local photo paths in upload order; used for duplicate checks, the size cap and as the file
     * source for EduOssRunable.
     */
    private ArrayList<String> listPhoto = new ArrayList<>();
    /**
     * Adapter rows, one map per photo with keys path and text (upload status), kept index-aligned
     * with listPhoto; the upload chain uses its size to detect the last photo.
     */
    private ArrayList<Map<String, Object>> List = new ArrayList<>();
    /**
     * Storage paths from successful uploads only; failed photos add no entry, so it can be shorter
     * than listPhoto.
     */
    private ArrayList<String> picUploadList = new ArrayList<>();
    private AppTrActivitiesBean submitBean;
    @ViewInject(R.id.titleShow)
    private TextView title;
    /**
     * True while the photo upload chain runs; submit clicks then only show a toast, which keeps a
     * second chain from starting. It is not set when there are no photos.
     */
    private boolean uploadFlag = false;
    private CustomProgress mCustomProgress;
    private Toast uploadToast;
    /**
     * One listener shared with the adapter for every form control, dispatched by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_take_photo:
                    takePhoto();
                    break;
                case R.id.active_start_time:
                    // A new time picker is built on each click and bound to the clicked TextView,
                    // which receives the picked time; the submit check later compares that text
                    // with the placeholder.
                    startTimePopWindow = new TeacherResearchTimePopWindow(TeacherActiveEditActivity.this, (TextView) v, "开始时间");
                    if (!startTimePopWindow.isShowing()) {
                        startTimePopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                    break;
                case R.id.active_end_time:
                    endTimePopWindow = new TeacherResearchTimePopWindow(TeacherActiveEditActivity.this, (TextView) v, "结束时间");
                    if (!endTimePopWindow.isShowing()) {
                        endTimePopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                    break;
                case R.id.active_level:
                    // 教研级别选择框
                    if (typePopWindow != null) {
                        typePopWindow.showAtLocation((TextView) v, Gravity.CENTER, 0, 0);
                    } else {
                        // Remembered so the handler can bind the popup to this view once the list
                        // arrives.
                        typeTextView = (TextView) v;
                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(TeacherActiveEditActivity.this, "加载中...", false, null);
                        }
                        // Runs the request off the main thread; the response comes back as a
                        // getTrainType message carrying code, msg and the parsed TR_ALEVEL list.
                        ExecutorService service = Executors.newCachedThreadPool();
                        UrlConnectionHandle handle = new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TR_ALEVEL>>() {
                        }).setServiceType(getTrainType).setSerletUrlPattern(Path.appfindAppKyActiveAll).setMsgSuccess(1);
                        service.execute(handle);
                    }
                    break;
                case R.id.active_total:
                    // The popup is bound to the clicked participant view; the submit check reads
                    // the chosen teachers from that view's tag.
                    nameSelectPopWindow = new TeacherNameSelectPopWindow(TeacherActiveEditActivity.this, (TextView) v, Path.fenviLia_listTeacherByCsid_kyActive);
                    nameSelectPopWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.active_submit:
                    if (uploadFlag) {
                        getUploadToast().show();
                    } else {
                        // The submit button's tag is expected to hold the form's root view; every
                        // field below is read from it.
                        View parent = (View) v.getTag();

                        // Checks run in this order and stop at the first missing field with a
                        // toast: host, title, content, start time, end time, level, participants,
                        // place. Remark is optional and may be empty.
                        submitBean = new AppTrActivitiesBean();
                        if (TextUtils.isEmpty(((TextView) parent.findViewById(R.id.active_holder_name)).getText().toString().trim())) {
                            showToas("请输入主持人姓名");
                        } else {
                            submitBean.setHost(((TextView) parent.findViewById(R.id.active_holder_name)).getText().toString().trim());
                            if (TextUtils.isEmpty(((TextView) parent.findViewById(R.id.active_title)).getText().toString().trim())) {
                                showToas("请输入教研主题");
                            } else {
                                submitBean.setName(((TextView) parent.findViewById(R.id.active_title)).getText().toString().trim());
                                if (TextUtils.isEmpty(((TextView) parent.findViewById(R.id.active_content)).getText().toString().trim())) {
                                    showToas("请输入教研内容");
                                } else {
                                    submitBean.setContent(((TextView) parent.findViewById(R.id.active_content)).getText().toString().trim());
                                    // Time and level fields count as unset by comparing their text
                                    // to the placeholder strings, not by emptiness.
                                    if (((TextView) parent.findViewById(R.id.active_start_time)).getText().toString().trim().equals("点击选择开始时间")) {
                                        showToas("请选择培训开始时间");
                                    } else {
                                        submitBean.setStime(((TextView) parent.findViewById(R.id.active_start_time)).getText().toString().trim());
                                        if (((TextView) parent.findViewById(R.id.active_end_time)).getText().toString().trim().equals("点击选择结束时间")) {
                                            showToas("请选择培训结束时间");
                                        } else {
                                            submitBean.setEtime(((TextView) parent.findViewById(R.id.active_end_time)).getText().toString().trim());
                                            if (((TextView) parent.findViewById(R.id.active_level)).getText().toString().trim().equals("点击选择教研级别")) {
                                                showToas("请选择选择教研级别");
                                            } else {
                                                submitBean.setLid(typeId);
                                                // A null or empty participant list blocks
                                                // submission.
                                                List<SelectTeacherBean> resultBeans = (List) parent.findViewById(R.id.active_total).getTag();
                                                if (null == resultBeans || resultBeans.size() == 0) {
                                                    showToas("请点击选择参与人");
                                                } else {
                                                    // Builds a comma list of tcids; e.g. tcids 5 and 8
                                                    // give "5,8," and the trailing comma is then cut to
                                                    // "5,8".
                                                    String result = "";
                                                    for (SelectTeacherBean bean : resultBeans) {
                                                        result += bean.getTcid() + ",";
                                                    }
                                                    //去掉最后面的逗号
                                                    if (result.endsWith(",")) {
                                                        result = result.substring(0, result.length() - 1);
                                                    }
                                                    submitBean.setTcids(result);
                                                    //地点不为空
                                                    if (TextUtils.isEmpty(((TextView) parent.findViewById(R.id.active_addr)).getText().toString().trim())) {
                                                        showToas("请输入教研地点");
                                                    } else {
                                                        submitBean.setPlace(((TextView) parent.findViewById(R.id.active_addr)).getText().toString().trim());
                                                        submitBean.setBz(((TextView) parent.findViewById(R.id.active_remark)).getText().toString().trim());

                                                        // 提交到服务器
                                                        //加载中....
                                                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                                                            mCustomProgress = CustomProgress.show(TeacherActiveEditActivity.this, "提交中...", false, null);
                                                        }
                                                        //先判断是否有上传的图片
                                                        if (listPhoto.size() > 0) {
                                                            uploadFlag = true;
                                                            picUploadList = new ArrayList<>();
                                                            handler.obtainMessage(uploadPic, 0).sendToTarget();
                                                        } else {
                                                            uploadService();
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters: inject binds views before initData uses title and listView, and initData
     * builds editAdapter and handler before getData may touch them.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        x.view().inject(this);
        initData();
        getData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(MyApplication.TAG, "PhotoMainActivity  onNewIntent");
        getData(intent);
    }

    /**
     * 接收选中的图片路径
     * @param intent
     */
    private void getData(Intent intent) {
        Log.d(MyApplication.TAG, "PhotoMainActivity  getData");
        // Only intents carrying bundle_code 100 hold picked photos; any other intent, including
        // the plain launch intent, is ignored.
        if (intent == null || intent.getExtras() == null || intent.getIntExtra(Config.bundle_code, -1) != 100) {
            return;
        }
        ArrayList<String> paths = intent.getStringArrayListExtra(Config.bundle_select_pic_path);
        boolean hasUpdate = false;
        // Duplicates are skipped; once listPhoto holds maxPic paths the loop stops and the
        // remaining paths are dropped, e.g. 7 held and 4 new give 9 with 2 discarded.
        for (String path : paths) {
            if (!listPhoto.contains(path)) {
                if (listPhoto.size() == maxPic) {
                    Utility.showToast(this, "最多可添加9张图片。");
                    break;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("path", path);
                map.put("text", Config.Upload_Status.UploadNo.getId());
                listPhoto.add(path);
                List.add(map);
                hasUpdate = true;
            }
        }
        // The photo grid inside the form is resized to the new row count before both the inner
        // grid adapter and the outer list adapter are refreshed; nothing is redrawn when every
        // path was a duplicate.
        if (hasUpdate) {
            TeacherActiveEditAdapter.setListViewHeightBasedOnChildren(editAdapter.getLocalGridView(), List.size());
            if (editAdapter.getAdapter() != null) {
                editAdapter.getAdapter().notifyDataSetChanged();
            }
            editAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void initData() {
        title.setText("新增教研活动");
        ScreenUtils.initScreen(this);

        editAdapter = new TeacherActiveEditAdapter(this, clickListener, List);
        listView.setAdapter(editAdapter);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Guards against messages delivered after onDestroy has set the field to null.
                if (handler == null) {
                    return;
                }
                switch (msg.what) {
                    case getTrainType:
                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                        Bundle bundle = msg.getData();
                        String code = (String) bundle.get("code");// 错误码信息
                        String message = (String) bundle.get("msg");// 错误消息内容

                        // The server signals success with code 502; any other code shows its msg
                        // as a toast.
                        if (code.equals("502")) {// 成功结果返回
                            listType = (List<TR_ALEVEL>) msg.obj;
                            if (listType == null || listType.size() == 0) {
                                MyApplication.LogD("list为空");
                            } else {
                                List<String> listStr = new ArrayList<>();
                                for (TR_ALEVEL entity : listType) {
                                    // Level names become popup entries in listType order, so the
                                    // index chosen in the popup maps straight back to listType in
                                    // selectType.
                                    listStr.add(entity.getLname() + "");
                                }
                                if (typeTextView != null) {
                                    typePopWindow = new EditListPopWindow(TeacherActiveEditActivity.this, typeTextView, listStr, handler, selectType);
                                    typePopWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                                }
                            }
                        } else { // 发生错误信息提示错误
                            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Submit response: the code is not checked here, so the photo state is
                    // cleared, the msg is shown and a fresh adapter rebuilds the form; the popups
                    // are dropped, so the level list is fetched again next time.
                    case addTrain:
                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                        //清空上传的图片
                        clearAllSelectImg();
                        Toast.makeText(MyApplication.getInstance(), (String) msg.getData().get("msg") + "", Toast.LENGTH_SHORT).show();
                        listPhoto.clear();
                        List.clear();
                        picUploadList.clear();
                        startTimePopWindow = null;
                        endTimePopWindow = null;
                        typePopWindow = null;

                        //重新加载列表
                        editAdapter = new TeacherActiveEditAdapter(TeacherActiveEditActivity.this, clickListener, List);
                        listView.setAdapter(editAdapter);

                        break;
                    case selectType:
                        //教研级别的id
                        if (listType != null) {
                            // msg.arg1 is the index picked in the level popup, matching the
                            // listType order used to build its entries.
                            typeId = listType.get(msg.arg1).getLid();
                        }
                        break;
                    case uploadPic:
                        // 上传图片
                        int attr = (Integer) msg.obj;
                        if (listPhoto.size() > attr) {
                            ProgressBar progressbar = (ProgressBar) editAdapter.getLocalGridView().getChildAt(attr).findViewById(R.id.jindutiao);
                            progressbar.setVisibility(View.VISIBLE);
                            progressbar.setProgress(0);
                            Executors.newCachedThreadPool().execute(new EduOssRunable(listPhoto.get(attr), handler, progressbar, "upload/continuEdu/kyActiveFile/", attr));
                        }
                        break;

                    case 77777:
                        // 上传图片返回的结果
                        int position = msg.arg1;
                        int result = msg.arg2;
                        TextView textView = (TextView) editAdapter.getLocalGridView().getChildAt(position).findViewById(R.id.textView);
                        if (result == Config.Upload_Status.UploadFinish.getId()) {
                            String savePath = (String) msg.obj;
                            MyApplication.LogD(savePath);
                            picUploadList.add(savePath);
                            //描述当前命令的上传状态
                            textView.setText("上传成功");
                            textView.setTextColor(Color.parseColor("#3F9F00"));
                        } else if (result == Config.Upload_Status.UploadFailure.getId()) {
                            textView.setText("上传失败");
                            textView.setTextColor(Color.parseColor("#CC0909"));
                        }

                        // Uploads run strictly one after another: with 3 photos, the results for 0
                        // and 1 each queue the next index, and the result for 2 equals
                        // List.size()-1, so the bean gets picUploadList and is posted. A failed
                        // photo still advances the chain.
                        if (position == List.size() - 1) {
                            uploadFlag = false;
                            AppTrActivitiesBean param = submitBean;
                            param.setTrapurl(picUploadList);
                            uploadService();
                        } else {
                            position += 1;
                            handler.obtainMessage(uploadPic, position).sendToTarget();
                        }
                        break;
                }
            }
        };
    }

    /**
     * 提交到服务器
     */
    private void uploadService() {
        // Posts submitBean with the user id as usid and the user level id as csid; the response
        // arrives as an addTrain message. submitBean must already hold every validated field.
        ExecutorService service = Executors.newCachedThreadPool();
        UrlConnectionHandle handle = new UrlConnectionHandle(MyApplication.getInstance(), handler, submitBean, String.class)
                .setServiceType(getTrainType).setSerletUrlPattern(Path.appaddKyActive_kyActive).addParam(Param.usid, MyApplication.getInstance().getUser_2().getUser_id())
                .addParam("csid", MyApplication.getInstance().getUser_2().getUser_level_id()).setMsgSuccess(addTrain);
        service.execute(handle);
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        // The camera writes straight to a file in the cache folder on external storage, named from
        // the current time, via EXTRA_OUTPUT; so the result carries no image data and
        // onActivityResult checks that file instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Config.cacheFileName;
            File outFilePath = new File(mFilePath);
            if (!outFilePath.exists()) {
                outFilePath.mkdirs();
            }
            fileSavePath = mFilePath + File.separator + StringUtil.formatTime(new Date()) + ".jpg";
            File outFile = new File(fileSavePath);
            Uri uri = Uri.fromFile(outFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, request_code);
        } else {
            Toast.makeText(MyApplication.getInstance(), "sdcard不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拍照后存储图片到本地的回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file at fileSavePath must exist, because a cancelled or failed capture leaves
        // nothing there.
        if (requestCode == request_code && resultCode == RESULT_OK) {
            File file = new File(fileSavePath);
            if (!file.exists()) {
                Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
            } else {
                if (!listPhoto.contains(fileSavePath)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("path", fileSavePath);
                    map.put("text", Config.Upload_Status.UploadNo.getId());
                    // At the cap the oldest photo is removed from both lists before the new one is
                    // appended, so the count stays at the cap.
                    if (listPhoto.size() == MyApplication.getInstance().getMax_pic()) {
                        Utility.showToast(this, "最多可添加" + MyApplication.getInstance().getMax_pic() + "张图片。");
                        listPhoto.remove(0);
                        List.remove(0);
                    }
                    listPhoto.add(fileSavePath);
                    List.add(map);
                    TeacherActiveEditAdapter.setListViewHeightBasedOnChildren(editAdapter.getLocalGridView(), listPhoto.size());
                    editAdapter.getAdapter().notifyDataSetChanged();
                    editAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 手机物理返回键的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the slide animation, and the event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * back键监听
     * @param view
     */
    public void backAction(View view) {
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * 清空所有选中图片
     */
    private void clearAllSelectImg() {
        // Clears listPhoto and the grid's views and restores the grid's normal height; the
        // addTrain caller clears List and picUploadList itself.
        listPhoto.clear();
        editAdapter.getAdapter().clearAllView();
        editAdapter.setListViewHeightNormal();
    }

    /**
     * Toast提示给用户信息
     * @param content
     */
    private void showToas(String content) {
        Toast.makeText(MyApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Built on first use and reused for every later tap during an upload.
     */
    public Toast getUploadToast() {
        if (uploadToast == null) {
            uploadToast = Toast.makeText(MyApplication.getInstance(), "正在上传请稍后再试试", Toast.LENGTH_SHORT);
        }
        return uploadToast;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages of every handled code are removed and the field is set to null, so the
        // handleMessage guard drops any that still arrive.
        if (handler != null) {
            handler.removeMessages(getTrainType);
            handler.removeMessages(addTrain);
            handler.removeMessages(uploadPic);
            handler.removeMessages(selectType);
            handler.removeMessages(77777);
            handler = null;
        }
    }
}
