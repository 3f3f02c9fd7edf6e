/*
 * Runs the screen for entering one demonstration-teaching record. The form sits in the rows of a
 * ListView adapter and offers three server-fed pick lists (level, course category, course), a date
 * picker and a photo grid filled from the camera or from a picker intent. One Handler built in
 * initData receives every background result: it turns fetched lists into EditListPopWindow
 * choices, records the index the user picks and drives the photo uploads. On submit the form is
 * checked field by field into a DemoTea. Photos, if any, are uploaded one at a time, each result
 * starting the next, and after the last one the collected URLs are attached and uploadService
 * posts the record. The reply to that post clears the photos and rebuilds the adapter so the form
 * starts empty.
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

import fenviLia.Bean.ContinuEdu.DemoTea;
import fenviLia.Bean.ContinuEdu.DemoteaType;
import fenviLia.Bean.ContinuEdu.DtcourseTypeBean;
import fenviLia.Bean.ContinuEdu.TR_ALEVEL;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.TeacherExampleEditAdapter;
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
 * 新增示范教学----教学编辑
 *
 */
@ContentView(R.layout.activity_teacher_active_edit)
public class TeacherExampleEditActivity extends BaseActivity {

    /**
     * Holds the rows of the single TeacherExampleEditAdapter; pop-ups are anchored to it, and the
     * photo grid is reached through the adapter.
     */
    @ViewInject(R.id.train_edit_list)
    private ListView listView;
    /**
     * Created in initData and set to null in onDestroy; every network runnable and pop-up reports
     * back through it, so results are handled on the main thread.
     */
    private Handler handler;
    private CustomProgress mCustomProgress;//加载中弹窗
    /**
     * Last fetched level list; selectEvel messages index into it by arg1, so it must be the same
     * list the pop-up was built from.
     */
    private List<TR_ALEVEL> listType;
    private EditListPopWindow levelPopWindow;// 教学级别选择弹窗
    private EditListPopWindow classPopWindow;
    private EditListPopWindow classKindPopWindow;
    private TextView typeTextView;//类型显示控件
    private TextView classTextView;//课程显示控件
    private TextView classKindTextView;
    @ViewInject(R.id.titleShow)
    private TextView title;
    private Long levelId = (long) 0;//级别id
    /**
     * Courses for the current category; refetched on every tap of the course field because the
     * query depends on classKindId.
     */
    private List<DemoteaType> listClass;
    /**
     * Course id sent as teach_id; reset to empty whenever a different category is picked.
     */
    private String classId = "";
    private List<DtcourseTypeBean> listClassKind;
    /**
     * Empty until a category is picked; the course field refuses to load while it is empty.
     */
    private String classKindId= "";
    private static final int getTrainType = 1; //服务器返回的示范教学级别
    private static final int addTrain = 2;//服务器返回的示范教学新增的信息
    private static final int uploadPic = 3; //上传照片
    private static final int selectEvel = 222;  //选择示范教学等级
    private static final int selectClass = 223; //选择教学课程
    private static final int getClassType = 4;  //获取教学课程
    private static final int getClassKindType = 5; //获取课程类别
    private static final int selectClassKind = 224; //选择课程类别
    private static final int maxPic = 9;  //图片最大上传量
    private DemoTea submitBean; //提交对象
    /**
     * Pairs takePhoto's camera intent with its result in onActivityResult.
     */
    private  int request_code=120;
    private TeacherExampleEditAdapter editAdapter;//适配器
    /**
     * Path of the photo being taken; kept between takePhoto and onActivityResult, which checks
     * that the file exists there.
     */
    private String fileSavePath = "";
    /**
     * Local paths of the chosen photos, in upload order; also used to skip duplicates. Every add
     * and remove in this class changes it together with List.
     */
    private ArrayList<String> listPhoto = new ArrayList<String>();
    /**
     * Adapter data: one map per photo, with key "path" for the local file and key "text" for the
     * upload status id, which starts at UploadNo. The adapter holds this same list, so it is
     * cleared but never replaced.
     */
    private ArrayList<Map<String, Object>> List = new ArrayList<Map<String, Object>>();
    /**
     * Remote URLs of the photos that uploaded successfully, in order; failed uploads add nothing,
     * so it can be shorter than listPhoto.
     */
    private ArrayList<String> picUploadList = new ArrayList<String>();
    private Toast uploadToast;
    private Toast selectToast;
    /**
     * True from the start of a photo upload round until the last photo reports; while it is true
     * the submit button only shows a toast.
     */
    private boolean uploadFlag = false;
    private StudentBirthdayPopWindow teachTimePopWindow;

    /**
     * Injects the annotated views before initData uses title and listView, then treats the
     * launching intent like a picker result.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        x.view().inject(this);
        // initData must run before getData, because getData uses editAdapter.
        initData();
        getData(getIntent());
    }

    /**
     * Delivers picker results when the activity is reused; the photo paths from the new intent are
     * merged into the existing list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(MyApplication.TAG, "PhotoMainActivity  onNewIntent");
        getData(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause for Umeng session statistics.
        MobclickAgent.onResume(this);
    }

    /**
     * Merges picker paths into the photo list when the intent carries bundle_code 100. Paths
     * already present are skipped, and adding stops at maxPic with a toast: with 7 photos and 4
     * new paths, 2 are added and the loop breaks on the third. The grid height and both adapters
     * are refreshed only if something was added.
     */
    private void getData(Intent data) {
        Log.d(MyApplication.TAG, "PhotoMainActivity  getData");
        if (data != null) {
            if (data.getExtras() != null) {
                int code = data.getIntExtra(Config.bundle_code, -1);
                if (code == 100) {
                    ArrayList<String> path = data.getStringArrayListExtra(Config.bundle_select_pic_path);
                    boolean hasUpdate = false;
                    for (String s : path) {
                        if (listPhoto.contains(s)) {
                            continue;
                        }
                        if (listPhoto.size() == maxPic) {
                            Utility.showToast(this, "最多可添加" + maxPic + "张图片。");
                            break;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("path", s);
                        // New entries start with the UploadNo status, which the grid shows until
                        // an upload result arrives.
                        map.put("text", Config.Upload_Status.UploadNo.getId());
                        listPhoto.add(s);
                        List.add(map);
                        hasUpdate = true;
                    }
                    if (hasUpdate) {
                        TeacherExampleEditAdapter.setListViewHeightBasedOnChildren(editAdapter.getLocalGridView(),List.size());
                        if (editAdapter.getAdapter() != null) {
                            editAdapter.getAdapter().notifyDataSetChanged();
                        }
                        editAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Builds the adapter on the shared List and creates the Handler that routes every background
     * result; called from onCreate after view injection.
     */
    @Override
    protected void initData() {
        title.setText("新增示范教学");
        ScreenUtils.initScreen(this);
        // 适配器
        editAdapter = new TeacherExampleEditAdapter(this, clickListener, List);
        listView.setAdapter(editAdapter);

        // Each case matches a what code posted by a runnable, by a pop-up or by this class itself;
        // the network cases all dismiss the progress dialog first.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case getTrainType://获取类型列表回调

                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                        Bundle bundle = msg.getData();
                        String code = (String) bundle.get("code");
                        String message = (String) bundle.get("msg");

                        // Only the code "502" is handled as a usable list; any other code shows
                        // the server message. The course and category cases use the same test.
                        if (code.equals("502")) {
                            listType = (List<TR_ALEVEL>) msg.obj;
                            if (listType == null || listType.size() == 0) {
                                MyApplication.LogD("list为空");
                            } else {
                                // The labels are built in the same order as listType, so the index
                                // the pop-up returns maps straight back to an entry.
                                List<String> listStr = new ArrayList<String>();
                                for (TR_ALEVEL entity : listType) {
                                    listStr.add(entity.getLname() + "");
                                }
                                //显示选择类型弹窗
                                if (typeTextView != null) {
                                    // The pop-up is kept in levelPopWindow, so later taps reuse it
                                    // without a new request.
                                    levelPopWindow = new EditListPopWindow(
                                            TeacherExampleEditActivity.this, typeTextView, listStr,
                                            TeacherExampleEditActivity.this.handler, selectEvel);
                                    levelPopWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                                }
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;
                    case addTrain:
                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                        // Reply to the record submission: the photo views are cleared first, then
                        // the data is emptied and the adapter is rebuilt.
                        clearAllSelectImg();
                        String msg1 = (String) msg.getData().get("msg");
                        Toast.makeText(MyApplication.getInstance(), msg1 + "", Toast.LENGTH_SHORT)
                                .show();
                        //清空数据
                        listPhoto.clear();
                        List.clear();
                        picUploadList.clear();
                        // Dropping the level pop-up makes the next tap on the level field fetch
                        // the levels again.
                        teachTimePopWindow = null;
                        levelPopWindow = null;
                        classPopWindow = null;
                        // A new adapter over the emptied List is set, so the form rows are rebuilt
                        // with empty fields.
                        editAdapter = new TeacherExampleEditAdapter(TeacherExampleEditActivity.this,
                                clickListener, List);
                        listView.setAdapter(editAdapter);
                        break;

                    case uploadPic:
                        // Starts the upload of the photo at this index. Its progress bar is found
                        // in the grid child at the same position, reset to 0 and passed to
                        // EduOssRunable with the upload folder; the 77777 case handles the result.
                        int position = (Integer) msg.obj;
                        // An index past the photo list ends the chain without a submit.
                        if (listPhoto.size() > position) {
                            ProgressBar progressbar = (ProgressBar) editAdapter.getLocalGridView()
                                    .getChildAt(position).findViewById(R.id.jindutiao);
                            progressbar.setVisibility(View.VISIBLE);
                            progressbar.setProgress(0);
                            ExecutorService es = Executors.newCachedThreadPool();
                            es.execute(new EduOssRunable(listPhoto.get(position),
                                    TeacherExampleEditActivity.this.handler, progressbar,"upload/continuEdu/srTaskFile/", position));
                        }
                        break;

                    case getClassType:

                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                        Bundle data = msg.getData();
                        String code2 = (String) data.get("code");
                        String message2 = (String) data.get("msg");

                        if (code2.equals("502")) {
                            listClass = (List<DemoteaType>) msg.obj;
                            if (listClass == null || listClass.size() == 0) {
                                MyApplication.LogD("list为空");
                            } else {
                                List<String> listStr = new ArrayList<String>();
                                for (DemoteaType entity : listClass) {
                                    listStr.add(entity.getTeach_course() + "");
                                }
                                //显示选择类型弹窗
                                if (classTextView != null) {
                                    classPopWindow = new EditListPopWindow(
                                            TeacherExampleEditActivity.this, classTextView, listStr,
                                            TeacherExampleEditActivity.this.handler, selectClass);
                                    classPopWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                                }
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), message2, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;

                    // arg1 is the index picked in the level pop-up; the lid of the matching entry
                    // becomes levelId.
                    case selectEvel:
                        if (listType != null) {
                            TR_ALEVEL entity = listType.get(msg.arg1);
                            levelId = entity.getLid();
                        }
                        break;

                    // Works like the level case: arg1 indexes listClass and gives the course id.
                    case selectClass:
                        if (listClass != null) {
                            DemoteaType entity = listClass.get(msg.arg1);
                            classId = entity.getTeach_id();
                        }
                        break;

                    // Upload result for one photo: arg1 is its index, arg2 its status, and obj the
                    // remote URL on success. The grid label shows success or failure.
                    case 77777:
                        int picposition = msg.arg1;
                        int status = msg.arg2;
                        TextView textView = (TextView) editAdapter.getLocalGridView().getChildAt(picposition)
                                .findViewById(R.id.textView);
                        if (status == Config.Upload_Status.UploadFinish.getId()) {
                            String url = (String) msg.obj;
                            MyApplication.LogD(url);
                            //上传后的url
                            picUploadList.add(url);
                            textView.setText("上传成功");
                            textView.setTextColor(Color.parseColor("#3F9F00"));
                        } else if (status == Config.Upload_Status.UploadFailure.getId()) {
                            textView.setText("上传失败");
                            textView.setTextColor(Color.parseColor("#CC0909"));
                        }

                        // Uploads run one after another. For 3 photos, index 0 finishes and 1 is
                        // posted, then 2; when index 2 (List.size() - 1) reports, uploading ends
                        // and the record is sent with whatever URLs succeeded. A failed photo does
                        // not stop the chain.
                        if (picposition == List.size() - 1) {
                            uploadFlag = false;
                            for (String s : picUploadList) {
                                System.out.println(s + "");
                            }
                            submitBean.setDtannex(picUploadList);
                            uploadService();
                        } else {
                            picposition += 1;
                            // The handler is null after onDestroy, and then no further upload is
                            // started.
                            if (TeacherExampleEditActivity.this.handler != null) {
                                TeacherExampleEditActivity.this.handler
                                        .obtainMessage(uploadPic, picposition).sendToTarget();
                            }
                        }
                        break;

                    case getClassKindType:

                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                        Bundle bundle2 = msg.getData();
                        String code3 = (String) bundle2.get("code");
                        String message3 = (String) bundle2.get("msg");

                        if (code3.equals("502")) {
                            listClassKind = (List<DtcourseTypeBean>) msg.obj;
                            if (listClassKind == null || listClassKind.size() == 0) {
                                MyApplication.LogD("list为空");
                            } else {
                                List<String> listStr = new ArrayList<String>();
                                for (DtcourseTypeBean entity : listClassKind) {
                                    listStr.add(entity.getDttname() + "");
                                }
                                //显示选择类型弹窗
                                if (classKindTextView != null) {
                                    classKindPopWindow = new EditListPopWindow(
                                            TeacherExampleEditActivity.this, classKindTextView, listStr,
                                            TeacherExampleEditActivity.this.handler, selectClassKind);
                                    classKindPopWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                                }
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), message3, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;

                    // Picking a different category resets the course selection, both its id and
                    // the placeholder text the submit check looks for, so a course from the old
                    // category cannot be sent.
                    case selectClassKind:
                        if (listClassKind != null) {
                            String newTypeId = listClassKind.get(msg.arg1).getDttid();
                            if(!classKindId.equals(newTypeId)){ //重新选择了类别
                                classId= "";  //将课程置为空
                                if (classTextView != null) {
                                    classTextView.setText("点击选择教学课程");
                                }
                            }
                            classKindId = listClassKind.get(msg.arg1).getDttid();
                        }
                        break;
                }
            }

        };

    }


    /**
     * Sends submitBean with the user's level id as csid and user id as usid; success is posted
     * back as addTrain. Called directly on a submit without photos, or after the last photo
     * upload.
     */
    private void uploadService() {
        ExecutorService es = Executors.newCachedThreadPool();
        es.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, this.submitBean, String.class)
                .setServiceType(1).setSerletUrlPattern(Path.fenviLia_addDemoTea_demoTea)
                .addParam(Param.csid, MyApplication.getInstance().getUser_2().getUser_level_id())
                .addParam(Param.usid, MyApplication.getInstance().getUser_2().getUser_id()).setMsgSuccess(addTrain));
    }

    /**
     * 清除全部已选择照片。
     */
    private void clearAllSelectImg() {

        // Only listPhoto is emptied here; the addTrain case clears List itself.
        listPhoto.clear();
        editAdapter.getAdapter().clearAllView();
        editAdapter.setListViewHeightNormal();
    }

    /**
     * One listener for every clickable view in the form rows, told apart by view id; the adapter
     * receives it at construction.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit: //提交操作

                    // A second submit during an upload round would restart the chain, so it is
                    // refused with the shared toast.
                    if (uploadFlag) { //正在上传
                        getUploadToast().show();
                        break;
                    }

                    // The tag of the submit view is read as the form container; every field below
                    // is looked up inside it.
                    View submitView = (View) v.getTag();
                    // A new DemoTea is made on each attempt, so values from a rejected attempt do
                    // not linger; validation stops at the first missing field with a toast.
                    submitBean = new DemoTea();
                    String teachName, teachAddr, teachContent;
                    teachName = ((TextView) submitView.findViewById(R.id.teach_title)).getText().toString()
                            .trim();
                    if (TextUtils.isEmpty(teachName)) {
                        showToas("请输入教学名称");
                        break;
                    }
                    submitBean.setTeach_name(((TextView) submitView.findViewById(R.id.teach_title)).getText()
                            .toString().trim());

                    String typeString = ((TextView) submitView.findViewById(R.id.teach_level)).getText()
                            .toString().trim();
                    // Picker fields are checked by their placeholder text, which a selection
                    // replaces; these strings must match the text the rows show before a choice.
                    if (typeString.equals("点击选择教学级别")) {
                        showToas("请选择教学级别");
                        break;
                    }
                    // levelId is sent as text, "0" until a level has been picked.
                    submitBean.setLevel_id(levelId + "");

                    String className = ((TextView) submitView.findViewById(R.id.teach_class_name)).getText()
                            .toString().trim();
                    if (className.equals("点击选择教学课程")) {
                        showToas("请选择教学课程");
                        break;
                    }
                    submitBean.setTeach_id(classId);

                    String time = ((TextView) submitView.findViewById(R.id.teach_time)).getText().toString()
                            .trim();
                    if (time.equals("点击选择教学时间")) {
                        showToas("请选择选择教学时间");
                        break;
                    }
                    submitBean.setTeach_time(((TextView) submitView.findViewById(R.id.teach_time)).getText()
                            .toString().trim());

                    teachAddr = ((TextView) submitView.findViewById(R.id.teach_addr)).getText().toString()
                            .trim();
                    if (TextUtils.isEmpty(teachAddr)) {
                        showToas("请输入教学地点");
                        break;
                    }
                    submitBean.setTeach_place(((TextView) submitView.findViewById(R.id.teach_addr)).getText()
                            .toString().trim());

                    teachContent = ((TextView) submitView.findViewById(R.id.teach_content)).getText()
                            .toString().trim();
                    if (TextUtils.isEmpty(teachContent)) {
                        showToas("请输入教学内容");
                        break;
                    }
                    submitBean.setTeach_content(((TextView) submitView.findViewById(R.id.teach_content))
                            .getText().toString().trim());

                    // If the dialog is already showing it is reused, so dialogs do not stack.
                    if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                        mCustomProgress = CustomProgress.show(TeacherExampleEditActivity.this, "提交中...",false, null);
                    }

                    // picUploadList is replaced before the chain starts at index 0, so URLs from
                    // an earlier round are not sent again.
                    if (listPhoto.size() > 0) {//有照片就先上传照片
                        uploadFlag = true;
                        picUploadList = new ArrayList<String>();
                        handler.obtainMessage(uploadPic, 0).sendToTarget();
                    } else {
                        uploadService(); //上传数据
                    }
                    break;

                case R.id.button_take_photo: //底部拍照按钮
                    takePhoto();
                    break;

                case R.id.teach_level://选择级别
                    // Levels are fetched only once; after that the stored pop-up is shown again.
                    if (levelPopWindow != null) {
                        levelPopWindow.showAtLocation((TextView) v, Gravity.CENTER, 0, 0);
                    } else {
                        // Stored so the result case can attach the new pop-up to this field.
                        typeTextView = (TextView) v;
                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(TeacherExampleEditActivity.this, "加载中...",
                                    false, null);
                        }
                        ExecutorService es = Executors.newCachedThreadPool();
                        es.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                new TypeToken<List<TR_ALEVEL>>() {
                                }).setServiceType(1)
                                .setSerletUrlPattern(Path.appfindAppKyActiveAll).setMsgSuccess(getTrainType));
                    }
                    break;

                case R.id.teach_class_kind: //选择课程类别
                    // Categories are fetched only while no pop-up exists; afterwards the stored
                    // one is reused.
                    if (classKindTextView != null && classKindPopWindow != null) {
                        classKindPopWindow.showAtLocation((TextView) v, Gravity.CENTER, 0, 0);
                    } else {

                        classKindTextView = (TextView) v;
                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(TeacherExampleEditActivity.this, "加载中...",
                                    false, null);
                        }
                        ExecutorService es = Executors.newCachedThreadPool();
                        es.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                new TypeToken<List<DtcourseTypeBean>>() {
                                }).setServiceType(1)
                                .setSerletUrlPattern(Path.fenviLia_findAllDtcourseType_demoTea)
                                .setMsgSuccess(getClassKindType));
                    }
                    break;

                case R.id.teach_class_name: //选择课程
                    // Courses depend on the category, so this field needs classKindId and always
                    // queries again, passing it as dttid.
                    if(TextUtils.isEmpty(classKindId)){ //未选择课程类别
                        getSelectToast().show();
                        break;
                    }

                    classTextView = (TextView) v;
                    if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                        mCustomProgress = CustomProgress.show(TeacherExampleEditActivity.this, "加载中...",
                                false, null);
                    }
                    ExecutorService es = Executors.newCachedThreadPool();
                    es.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
                            new TypeToken<List<DemoteaType>>() {
                            }).addParam(Param.dttid,classKindId).setServiceType(1)
                            .setSerletUrlPattern(Path.fenviLia_findAllDemoteaType_demoTea).setMsgSuccess(getClassType));
                    break;

                case R.id.teach_time:
                    // A fresh date pop-up is built around the tapped field on every tap, so it is
                    // never showing yet and is always shown.
                    teachTimePopWindow = new StudentBirthdayPopWindow(TeacherExampleEditActivity.this, null, ((TextView) v), "教学时间", 0,
                            "-");
                    if (!teachTimePopWindow.isShowing()) {

                        teachTimePopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                    break;
            }
        }
    };

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera writes straight to a file; the folder under external storage is created on
        // first use.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + Config.cacheFileName;
            File file = new File(mFilePath);
            if (!file.exists()) {

                file.mkdirs();
            }
            // The file name comes from the current time, and the path is kept in fileSavePath for
            // onActivityResult.
            fileSavePath = mFilePath + File.separator + StringUtil.formatTime(new Date()) + ".jpg";
            File out = new File(fileSavePath);
            Uri uri = Uri.fromFile(out);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, request_code);
        } else {
            Toast.makeText(MyApplication.getInstance(), "sdcard不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request_code are handled. A missing file means the camera
        // saved nothing, and a path already in the list is ignored.
        if (requestCode == request_code && resultCode == RESULT_OK) {
            File file = new File(fileSavePath);
            if (!file.exists()) {
                Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // 已经存在,直接返回。
                if (listPhoto.contains(fileSavePath)) {
                    return;
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("path", fileSavePath);
            map.put("text", Config.Upload_Status.UploadNo.getId());
            // At the app's maximum the oldest photo is dropped from both lists: with a maximum of
            // 9 and 9 photos, the first is removed and the new one becomes the ninth. This limit
            // comes from MyApplication, not from maxPic.
            if (listPhoto.size() == MyApplication.getInstance().getMax_pic()) {
                Utility.showToast(this, "最多可添加" + MyApplication.getInstance().getMax_pic() + "张图片。");
                listPhoto.remove(0);
                List.remove(0);
            }
            listPhoto.add(fileSavePath);
            List.add(map);
            TeacherExampleEditAdapter.setListViewHeightBasedOnChildren(editAdapter.getLocalGridView(),listPhoto.size());
            editAdapter.getAdapter().notifyDataSetChanged();
            editAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with the slide-out animation, and the key still goes on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回按钮事件
     */
    public void backAction(View view) {
        // The pressed view is dimmed to Config.alpha before the screen closes with the same
        // animation as the back key.
        view.setAlpha(Config.alpha);
        this.finish();
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * 显示吐司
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
     * 上传未结束 toast
     */
    public Toast getUploadToast() {
        // Built once and reused, so repeated taps show a single toast.
        if (uploadToast == null) {
            uploadToast = Toast.makeText(MyApplication.getInstance(), "正在上传请稍后再试试", Toast.LENGTH_SHORT);
        }
        return uploadToast;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages for every what used here are removed and the handler is nulled, so
        // queued results do not reach views after destroy; the upload chain checks for null before
        // continuing.
        if (handler != null) {
            handler.removeMessages(getTrainType);
            handler.removeMessages(addTrain);
            handler.removeMessages(uploadPic);
            handler.removeMessages(getClassType);
            handler.removeMessages(getClassKindType);
            handler.removeMessages(selectEvel);
            handler.removeMessages(selectClass);
            handler.removeMessages(selectClassKind);
            handler.removeMessages(77777);
            this.handler = null;
        }
    }

    /**
     * 未选择课程类别 toast
     * */
    public Toast getSelectToast() {
        // Created once with the activity context and reused, like the upload toast.
        if (selectToast == null) {
            selectToast = Toast.makeText(TeacherExampleEditActivity.this, "请先选择课程类别", Toast.LENGTH_SHORT);
        }
        return selectToast;
    }
}
