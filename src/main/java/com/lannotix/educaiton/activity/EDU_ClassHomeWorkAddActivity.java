/*
 * Screen for entering a homework record: the teacher picks a date, a grade, a class, a subject and
 * a difficulty, types the content, attaches pictures and recorded videos, then saves. The picks
 * cascade through one Handler: choosing a grade fetches that grade's classes on a background
 * thread, choosing a class fetches its subjects, and each reply returns to the same Handler under
 * its own message code. Pictures and videos come back through onNewIntent and are kept in the two
 * grid adapters' lists. Saving uploads every picture and then every video one at a time, each
 * finished upload starting the next, and then sends the record with the collected remote paths. A
 * success reply clears the form.
 */
package com.lannotix.educaiton.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ClasswideMeeting.FenviLiaBjBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaNjBean;
import fenviLia.Bean.HomeWork.AppHomeworkaccessoryBean;
import fenviLia.Bean.HomeWork.AppHongWorkBean;
import fenviLia.Bean.HomeWork.AppSubjectBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.camera.activity.MediaRecorderActivity;
import com.google.gson.reflect.TypeToken;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.poverty.adapter.PovertyPoorPeopleHelpImagAdapter;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import liuyongxiang.robert.com.testtime.wheelview.DashedLineView;
import liuyongxiang.robert.com.testtime.wheelview.ScreenInfo;
import liuyongxiang.robert.com.testtime.wheelview.WheelView;
import liuyongxiang.robert.com.testtime.wheelview.WheelWeekMain;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 家庭作业新增
 */
@ContentView(R.layout.activity_edu_class_homework_add)
public class EDU_ClassHomeWorkAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fields marked with ViewInject are filled by x.view().inject in onCreate, so they are null
     * until that call has run.
     */
    @ViewInject(R.id.titleShow)
    private TextView title;
    @ViewInject(R.id.save)
    private Button save;
    @ViewInject(R.id.cancle)
    private Button cancle;
    @ViewInject(R.id.solve_grid)
    private GridView solve_grid;
    @ViewInject(R.id.solve_grid_video)
    private GridView solve_grid_video;
    /**
     * Shows the chosen date. Save refuses to run while it is empty, and uploadServer sends its
     * text as the homework date.
     */
    @ViewInject(R.id.metting_time)
    private TextView metting_time;
    /**
     * Shows the chosen subject. Its click opens the subject list only when a class name is already
     * shown.
     */
    @ViewInject(R.id.metting_title)
    private TextView metting_title;
    /**
     * Free homework text, sent unchanged by uploadServer; it is not checked and may be empty.
     */
    @ViewInject(R.id.metting_content)
    private EditText metting_content;
    @ViewInject(R.id.metting_class)
    private TextView metting_class;
    @ViewInject(R.id.metting_grade)
    private TextView metting_grade;
    /**
     * Opens hardPopWindow and shows the difficulty level picked there.
     */
    @ViewInject(R.id.metting_week)
    private TextView metting_week;
    /**
     * Built once by initData with showFlag false, then shown again on each tap of metting_time.
     */
    private PopupWindow timePopupWindow;
    private WheelWeekMain wheelWeekMainDate;
    private Toast toast, toast2, toastUpload;
    /**
     * Each list popup posts the picked item's index back to handler under its own SELECT_ code.
     */
    private EduEditListPopWindow gradePopWindow, classPopWindow, subjectPopWindow, hardPopWindow;
    /**
     * Reply codes for the class, subject and grade list requests; UrlConnectionHandle posts them
     * to handler through setMsgSuccess.
     */
    private static final int GET_CLASS = 1006;
    private static final int GET_SUBJECT = 2002;
    private static final int GET_GRADE = 2001;
    //上传
    private static final int UPLOAD_SERVER = 1007;
    //选择难易
    private static final int SELECT_Hard = 1000;
    /**
     * Codes the popups send to handler when an item is picked; the index arrives in arg1.
     */
    private static final int SELECT_GRADE = 1002;
    private static final int SELECT_CLASS = 1003;
    private static final int SELECT_SUBJECT = 1004;

    /**
     * Posted after the server accepts a save, to reset every field and both grids.
     */
    private static final int CLEAR = 1010;
    /**
     * Message code posted once the picture grid has been laid out; the message's obj carries the
     * grid width in pixels.
     */
    private static final int measureHeight = 1;//初始化listview高度
    /**
     * Grid item height in pixels. It is 720 until the first layout pass replaces it with a third
     * of the grid width.
     */
    private int grideHeight = 720;//初始化listview高度
    private PovertyPoorPeopleHelpImagAdapter imagAdapter;
    private PovertyPoorPeopleHelpImagAdapter videoAdapter;
    /**
     * Prefix put in front of local picture paths for the grid adapter, and stripped again before
     * upload.
     */
    private String FileTag = "file://";
    /**
     * One progress dialog shared by the list fetches, the upload chain and the server call. Each
     * CustomProgress.show replaces the reference, and later steps reuse it while it is still
     * showing.
     */
    private CustomProgress mCustomProgress;
    /**
     * These lists hold the beans in the same order as the names given to the popups, so the index
     * in arg1 maps straight back to a bean.
     */
    private List<FenviLiaNjBean> listGrade = new ArrayList<FenviLiaNjBean>();
    private List<FenviLiaBjBean> listClass = new ArrayList<FenviLiaBjBean>();
    private List<AppSubjectBean> listSubject = new ArrayList<AppSubjectBean>();
    //上传
    private static final int MaxPicSize = 9;
    private static final int MaxVideoSize = 9;
    /**
     * Upload step codes. EduOssRunable posts them with the file index in arg1 and the upload
     * status in arg2.
     */
    private static final int OSS_PIC_UPLOAD = 1008;
    private static final int OSS_VIDEO_UPLOAD = 1009;
    private List<String> photoLocalPath = new ArrayList<String>();
    /**
     * Remote paths of pictures whose upload finished, in the order the uploads completed. Failed
     * pictures add nothing.
     */
    private List<String> photoOssPath = new ArrayList<String>();
    /**
     * Local paths of recorded videos, appended by getData for code 101 and uploaded in this order.
     */
    private ArrayList<String> videoPaths = new ArrayList<>();
    private List<String> VideoOssPath = new ArrayList<String>();
    /**
     * True from the moment a save starts until the server replies, so a second tap on save only
     * shows a toast.
     */
    private boolean uploadFlag = false;//锁起来
    /**
     * Set when the server rejects a save. The next save then skips validation and the file
     * uploads, and resends the remote paths already collected.
     */
    private boolean alreadyUploadFlag = false;//锁起来

    @Override
    protected void onCreate(Bundle arg0) {
        // Views must be injected before initData, because initData sets listeners and popups on
        // them.
        super.onCreate(arg0);
        x.view().inject(this);

        //-------------设置栏的颜色
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);

        // At creation both grid adapters are still null, because they are built only after the
        // first layout, so any picture or video extras here are ignored.
        getData(getIntent());
        initData();
    }

    /**
     * 重新进入该activity时处理新的intent数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Pictures (code 100) or a video (code 101) arrive here when this activity is brought back
        // with a new intent.
        getData(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared on every resume, so returning from another screen lets save start
        // over and upload all files again.
        uploadFlag = false;
        alreadyUploadFlag = false;
    }

    /**
     * The date is taken once, when the activity is constructed. It names the upload folder, such
     * as upload/homework/<yyyy-MM-dd>/, for every file sent from this screen.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String time = dateFormat.format(new Date());
    /**
     * Difficulty labels for hardPopWindow. Their order matters, because SELECT_Hard turns the
     * picked index i into hardId i+1.
     */
    private List<String> hardList = new ArrayList<String>();

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        ScreenUtils.initScreen(this);
        title.setText("家庭作业新增");
        metting_class.setOnClickListener(this);
        metting_grade.setOnClickListener(this);
        metting_title.setOnClickListener(this);
        metting_time.setOnClickListener(this);
        metting_week.setOnClickListener(this);
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);

        //下拉框实例化
        gradePopWindow = new EduEditListPopWindow(this, metting_grade, new ArrayList<String>(), handler, SELECT_GRADE);
        classPopWindow = new EduEditListPopWindow(this, metting_class, new ArrayList<String>(), handler, SELECT_CLASS);
        subjectPopWindow = new EduEditListPopWindow(this, metting_title, new ArrayList<String>(), handler, SELECT_SUBJECT);

        hardList.add("容易:★");
        hardList.add("较易:★★");
        hardList.add("较难:★★★");
        hardList.add("难:★★★★");
        hardPopWindow = new EduEditListPopWindow(this, metting_week, hardList, handler, SELECT_Hard);
        //选择时间
        showWeekBottoPopupWindow(metting_time, false);

        // The grid's width is known only after layout. The listener removes itself so it runs
        // once, then posts the width for the item height and the adapters.
        ViewTreeObserver vto2 = solve_grid.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                solve_grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = solve_grid.getWidth(); //get layout width here
                handler.obtainMessage(measureHeight, width).sendToTarget();
            }
        });


        //获取年级列表
        mCustomProgress = CustomProgress.show(this, "正在获取年级...", true, null);
        Executors.newCachedThreadPool().execute(
                new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<FenviLiaNjBean>>() {
                })
                        .setServiceType(1)
                        .addParam(Param.tcid, MyApplication.getUser_2().getTeach_id())
                        .setSerletUrlPattern(Path.app_findnjBydateList_AppHongWork)
                        .setMsgSuccess(GET_GRADE));
    }

    /**
     * 获取intent数据
     *
     * @param intent
     */
    private void getData(Intent intent) {
        // Intents without extras, or with a code other than 100 or 101, change nothing.
        if (intent != null && intent.getExtras() != null) {
            int code = intent.getIntExtra(Config.bundle_code, -1);
            if (code == 101) {
                String vodeoPathTemp = intent.getStringExtra(Config.bundle_content);
                // Before the first layout pass videoAdapter is null, and a returned video is
                // dropped; it is not even added to videoPaths.
                if (videoAdapter != null) {
                    List<String> videoLocalPath = videoAdapter.getList();
                    // The grid list always ends with a drawable entry. It is removed first, so new
                    // items go before it, and then appended again.
                    videoLocalPath.remove(videoLocalPath.size() - 1);
                    videoPaths.add(vodeoPathTemp);
                    videoLocalPath.add(
                            "drawable://2130838033");
                    videoLocalPath.add("drawable://2130837684");
                    setListViewHeightBasedOnChildren(solve_grid_video, videoLocalPath.size(), grideHeight);
                    videoAdapter.notifyDataSetChanged();
                }
            } else if (code == 100) {
                ArrayList<String> paths = intent.getStringArrayListExtra(Config.bundle_select_pic_path);
                if (imagAdapter != null) {
                    // This local list shadows the field of the same name and edits the adapter's
                    // own list, which the grid shows.
                    List<String> photoLocalPath = imagAdapter.getList();
                    photoLocalPath.remove(photoLocalPath.size() - 1);
                    for (String path : paths) {
                        if (!photoLocalPath.contains(FileTag + path)) {
                            // Example: with 8 pictures and 3 new paths, the first new path is
                            // added, making 9. At the second the size is 9, so the trailing entry
                            // is put back, the limit toast shows and the rest are dropped.
                            if (photoLocalPath.size() < 9) {
                                photoLocalPath.add(FileTag + path);
                            } else {
                                //显示最多添加9张图片的提示
                                photoLocalPath.add("drawable://2130837684");
                                setListViewHeightBasedOnChildren(solve_grid, photoLocalPath.size(), grideHeight);
                                imagAdapter.notifyDataSetChanged();
                                getToast().show();
                                return;
                            }
                        }
                    }
                    // All paths fit, so the trailing entry goes back at the end and the grid
                    // height is worked out again for the new count.
                    photoLocalPath.add("drawable://2130837684");
                    setListViewHeightBasedOnChildren(solve_grid, photoLocalPath.size(), grideHeight);
                    imagAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 点击方法
     *
     * @param v
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.save:
                // Retry after the server rejected a save: the checks and uploads are skipped, and
                // the same remote paths go out again.
                if (alreadyUploadFlag) {
                    uploadServer(photoOssPath, VideoOssPath);
                    break;
                }
                // The checks run in order: date, grade, class, subject, difficulty. The first
                // empty one shows a toast and stops the save.
                if (TextUtils.isEmpty(metting_time.getText().toString().trim())) {
                    Toast.makeText(v.getContext(), "请选择日期!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(gradeId)) {
                    Toast.makeText(v.getContext(), "请选择年级!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(classId)) {
                    Toast.makeText(v.getContext(), "请选择班级!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(subjectId)) {
                    Toast.makeText(v.getContext(), "请选择学科!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(hardId)) {
                    Toast.makeText(v.getContext(), "请选择难易度！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (uploadFlag) {
                    getToastUpload().show();
                    break;
                }
                // The lock is set and the old remote paths are cleared before any upload starts,
                // so results from an earlier attempt are not sent again.
                uploadFlag = true;
                photoOssPath.clear();
                VideoOssPath.clear();

                // Copied, so that stripping the trailing entry and the prefixes leaves the grid
                // untouched.
                photoLocalPath = new ArrayList<String>(imagAdapter.getList());
                // A size above 1 means at least one real picture besides the trailing drawable
                // entry.
                if (photoLocalPath.size() > 1) {
                    if (photoLocalPath.size() >= 1) {
                        photoLocalPath.remove(photoLocalPath.size() - 1);
                    }

                    for (int i = 0; i < photoLocalPath.size(); i++) {
                        if (photoLocalPath.get(i).startsWith(FileTag)) {
                            String path = photoLocalPath.get(i).replaceFirst(FileTag, "");
                            photoLocalPath.set(i, path);
                        }
                    }

                    // An existing dialog that is still showing is reused; otherwise a new one is
                    // shown that cannot be cancelled.
                    if (null == mCustomProgress || !mCustomProgress.isShowing()) {
                        mCustomProgress = CustomProgress.show(this,
                                "正在上传第1张图片", false, null);
                    }
                    // Only index 0 is started here. Each OSS_PIC_UPLOAD reply starts the next
                    // index, so pictures upload one after another.
                    Executors.newCachedThreadPool().execute(new EduOssRunable(photoLocalPath.get(0), handler, null, "upload/homework/" + time + "/", 0, OSS_PIC_UPLOAD));
                } else {
                    //上传视频
                    if (videoPaths.size() > 0) {
                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(this, "正在上传第1个录像", false, null);
                        }
                        Executors.newCachedThreadPool().execute(new EduOssRunable(videoPaths.get(0), handler, null, "upload/homework/" + time + "/", 0, OSS_VIDEO_UPLOAD));
                    } else {
                        uploadServer(photoOssPath, VideoOssPath);
                    }
                }
                break;
            case R.id.metting_time:
                if (null == timePopupWindow) {
                    showWeekBottoPopupWindow((TextView) v, true);
                } else if (!timePopupWindow.isShowing()) {
                    // The popup built in initData is shown centred, and the window is dimmed until
                    // it is dismissed.
                    timePopupWindow.showAtLocation(v,
                            Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.6f);
                }
                break;
            case R.id.metting_grade:
                if (gradePopWindow != null) {
                    gradePopWindow.showAsDropDown(v);
                }

                break;
            case R.id.metting_class:
                // Classes exist only after a grade has been picked and its class fetch returned
                // items.
                if (listClass == null || listClass.size() == 0) {
                    Toast toast = Toast.makeText(v.getContext(), "请先选择年级", Toast.LENGTH_SHORT);
                    toast.show();

                } else {
                    if (classPopWindow != null) {
                        classPopWindow.showAsDropDown(v);
                    }
                }


                break;
            case R.id.metting_title:
                // The subject list is opened only once a class name is shown, since subjects are
                // fetched per class.
                if (TextUtils.isEmpty(metting_class.getText().toString())) {
                    Toast toast = Toast.makeText(v.getContext(), "请先选择班级", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    if (subjectPopWindow != null) {
                        subjectPopWindow.showAsDropDown(v);
                    }
                }

                break;
            case R.id.metting_week:


                if (hardPopWindow != null) {
                    hardPopWindow.showAsDropDown(v);
                }

                break;
            case R.id.cancle:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            // Picture grid items use this activity as their click listener, because the adapter
            // was built with this. The count includes the trailing entry, so 10 means nine
            // pictures.
            case R.id.squareCenterImageView:
                int picSize = imagAdapter.getList().size();

                if (picSize >= MaxPicSize + 1) {
                    getToast().show();
                } else {
                    String picPath = v.getTag().toString();
                    if (picPath != null && picPath.contains("drawable://")) {
                        // backActivity is set to this class before the photo wall starts.
                        MyApplication.getInstance().backActivity = EDU_ClassHomeWorkAddActivity.class;
                        Intent mIntent = new Intent(EDU_ClassHomeWorkAddActivity.this,
                                EduPhotoWallActivity.class);
                        mIntent.putExtra(Config.bundle_content,
                                false);
                        startActivity(mIntent);
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                    }
                }
                break;
        }

    }

    /**
     * The ids stay empty until picked, and save checks for empty strings. uploadServer parses them
     * as numbers.
     */
    private String hardId = "";
    private String subjectId = "";
    private String gradeId = "";
    private String classId = "";

    /**
     * Created on the main thread along with the activity, so every reply and upload step runs here
     * one at a time and may change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = null;
            String code = "";
            String message = "";
            List<FenviLiaNjBean> listType = null;
            switch (msg.what) {
                // Example: a grid 1080 px wide gives items 360 px high. Both adapters are created
                // here, each holding only a drawable entry.
                case measureHeight:
                    int height = (Integer) msg.obj;
                    grideHeight = height / 3;
                    List<String> listPic = new ArrayList<String>();
                    listPic.add("drawable://2130837684");
                    imagAdapter = new PovertyPoorPeopleHelpImagAdapter(EDU_ClassHomeWorkAddActivity.this, listPic, EDU_ClassHomeWorkAddActivity.this);
                    solve_grid.setAdapter(imagAdapter);
                    setListViewHeightBasedOnChildren(solve_grid, listPic.size(), grideHeight);

                    List<String> listVideo = new ArrayList<String>();
                    listVideo.add("drawable://2130837684");
                    // The video grid routes its clicks to videoClickListener instead of onClick.
                    videoAdapter = new PovertyPoorPeopleHelpImagAdapter(EDU_ClassHomeWorkAddActivity.this, listVideo, videoClickListener);
                    solve_grid_video.setAdapter(videoAdapter);
                    setListViewHeightBasedOnChildren(solve_grid_video, listVideo.size(), grideHeight);
                    break;
                case SELECT_SUBJECT:

                    // arg1 is the index picked in the subject popup, which is in the same order as
                    // listSubject.
                    AppSubjectBean beanTemp = listSubject.get(msg.arg1);
                    //subject popup window
                    if (beanTemp != null) {
                        subjectId = String.valueOf(beanTemp.getStid());

                    }

                    break;
                case SELECT_GRADE:
                    FenviLiaNjBean bean = listGrade.get(msg.arg1);
                    //grade popup window
                    if (bean != null) {
                        // A new grade clears the class and subject choices and their texts, so a
                        // stale class or subject cannot be saved with it.
                        gradeId = bean.getNjid();
                        classId = "";
                        subjectId = "";
                        listClass = new ArrayList<FenviLiaBjBean>();
                        metting_class.setText("");
                        metting_title.setText("");
                        //获取班级列表
                        mCustomProgress = CustomProgress.show(EDU_ClassHomeWorkAddActivity.this, "正在获取班级...", true, null);

                        // The class popup is emptied before the fetch, so the old grade's classes
                        // cannot be picked while the request runs.
                        classPopWindow.setList(null);
                        classPopWindow.init();

                        // Classes are requested by the grade's njid, and the reply comes back as
                        // GET_CLASS.
                        Executors.newCachedThreadPool().execute(
                                new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<FenviLiaBjBean>>() {
                                })
                                        .setServiceType(1)
                                        .addParam(Param.njid, bean.getNjid())
                                        .setSerletUrlPattern(Path.app_findBjByDateAndNj_AppHongWork)
                                        .setMsgSuccess(GET_CLASS));
                    }
                    break;
                case SELECT_CLASS:
                    FenviLiaBjBean classTemp = listClass.get(msg.arg1);

                    if (classTemp != null) {
                        // Subjects are requested by teacher id and class id together, and the
                        // reply comes back as GET_SUBJECT.
                        classId = classTemp.getBjid();
                        //获取学科列表
                        mCustomProgress = CustomProgress.show(EDU_ClassHomeWorkAddActivity.this, "正在获取学科...", true, null);
                        Executors.newCachedThreadPool().execute(
                                new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppSubjectBean>>() {
                                })
                                        .setServiceType(1)
                                        .addParam(Param.tcid, MyApplication.getUser_2().getTeach_id())
                                        .addParam(Param.bjid, classId)
                                        .setSerletUrlPattern(Path.app_findStNameByteacher_AppHongWork)
                                        .setMsgSuccess(GET_SUBJECT));
                    }
                    break;
                case SELECT_Hard:
                    // The index is 0-based and the level 1-based: picking the first label gives
                    // "1" and the fourth gives "4".
                    hardId = String.valueOf(msg.arg1 + 1);
                    break;
                case GET_SUBJECT:
                    if (null != mCustomProgress) {
                        mCustomProgress.dismiss();
                    }
                    code = (String) msg.getData().get("code");
                    message = (String) msg.getData().get("msg");
                    // "502" is the code these replies treat as success. An empty list leaves the
                    // popup unchanged, and any other code shows the server's message.
                    if (code.equals("502")) {
                        listType = (List<FenviLiaNjBean>) msg.obj;
                        if (listType != null && listType.size() != 0) {
                            listSubject = (List<AppSubjectBean>) msg.obj;
                            List<String> list = new ArrayList<String>();
                            for (int i = 0; i < listSubject.size(); i++) {
                                list.add(listSubject.get(i).getStname());
                            }
                            subjectPopWindow.setList(list);
                            subjectPopWindow.init();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GET_GRADE:
                    if (null != mCustomProgress) {
                        mCustomProgress.dismiss();
                    }
                    bundle = msg.getData();
                    code = (String) bundle.get("code");
                    message = (String) bundle.get("msg");
                    // On success the grade beans and their names are stored in the same order, so
                    // later picks map back by index.
                    if (code.equals("502")) {
                        listType = (List<FenviLiaNjBean>) msg.obj;
                        if (listType != null && listType.size() != 0) {
                            listGrade = (List<FenviLiaNjBean>) msg.obj;
                            List<String> list = new ArrayList<String>();
                            for (int i = 0; i < listGrade.size(); i++) {
                                list.add(listGrade.get(i).getNjname());
                            }
                            gradePopWindow.setList(list);
                            gradePopWindow.init();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GET_CLASS:
                    if (null != mCustomProgress) {
                        mCustomProgress.dismiss();
                    }
                    bundle = msg.getData();
                    code = (String) bundle.get("code");
                    message = (String) bundle.get("msg");
                    if (code.equals("502")) {
                        List<FenviLiaBjBean> listType1 = (List<FenviLiaBjBean>) msg.obj;
                        // When the reply is empty, listClass stays the empty list set at grade
                        // pick, so tapping the class field keeps asking for a grade.
                        if (listType1 != null && listType1.size() != 0) {
                            listClass = listType1;
                            List<String> list = new ArrayList<String>();
                            for (int i = 0; i < listClass.size(); i++) {
                                list.add(listClass.get(i).getBjname());
                            }
                            classPopWindow.setList(list);
                            classPopWindow.init();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case OSS_PIC_UPLOAD:
                    //处理上传
                    int position = msg.arg1;
                    int result = msg.arg2;
                    // Only a finished upload adds its remote path. A failed picture is told to the
                    // user and still advances the chain, so photoOssPath can end up shorter than
                    // photoLocalPath, and the save goes ahead without that file.
                    if (result == Config.Upload_Status.UploadFinish.getId()) {
                        String savePath = (String) msg.obj;
                        // 保存每个图片的地址
                        photoOssPath.add(savePath);

                    } else {
                        Toast.makeText(MyApplication.getInstance(), "第" + (position + 1) + "张图片上传失败", Toast.LENGTH_SHORT).show();
                    }

                    // The last picture is done, so either the videos start at index 0, reusing the
                    // dialog, or the record is sent at once.
                    if (position == photoLocalPath.size() - 1) {
                        if (videoPaths.size() > 0) {

                            if (null != mCustomProgress) {
                                mCustomProgress.setMessage("正在上传第1个录像");
                            }
                            Executors.newCachedThreadPool().execute(new EduOssRunable(videoPaths.get(0), handler, null, "upload/homework/" + time + "/", 0, OSS_VIDEO_UPLOAD));
                        } else {
                            if (null != mCustomProgress) {
                                mCustomProgress.dismiss();
                                uploadServer(photoOssPath, VideoOssPath);
                            }
                        }

                    } else {
                        // Example: a reply for index 0 starts index 1, and the dialog reads as the
                        // second picture.
                        position += 1;
                        if (null != mCustomProgress) {
                            mCustomProgress.setMessage("正在上传第" + (position + 1) + "张图片");
                            if (!mCustomProgress.isShowing()) {
                                mCustomProgress.show();
                            }
                        }
                        Executors.newCachedThreadPool().execute(new EduOssRunable(photoLocalPath.get(position), handler, null, "upload/homework/" + time + "/", position, OSS_PIC_UPLOAD));

                    }
                    break;
                case OSS_VIDEO_UPLOAD:
                    //视频上傳
                    position = msg.arg1;
                    result = msg.arg2;
                    if (result == Config.Upload_Status.UploadFinish.getId()) {

                        String savePath = (String) msg.obj;
                        VideoOssPath.add(savePath);
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "第" + (position + 1) + "个录像上传失败", Toast.LENGTH_SHORT).show();
                    }

                    // After the last video the dialog is closed and the record is sent with both
                    // lists of remote paths.
                    if (position == videoPaths.size() - 1) {

                        if (null != mCustomProgress) {
                            mCustomProgress.dismiss();
                            uploadServer(photoOssPath, VideoOssPath);
                        }

                    } else {
                        position += 1;
                        if (null != mCustomProgress) {
                            mCustomProgress.setMessage("正在上传第" + (position + 1) + "个录像");
                            if (!mCustomProgress.isShowing()) {
                                mCustomProgress.show();
                            }
                        }
                        Executors.newCachedThreadPool().execute(new EduOssRunable(videoPaths.get(position), handler, null, "upload/homework/" + time + "/", position, OSS_VIDEO_UPLOAD));
                    }
                    break;
                case UPLOAD_SERVER:
                    if (null != mCustomProgress) {
                        mCustomProgress.dismiss();
                    }
                    // The lock is released either way, and the server's message is shown to the
                    // user whether the save succeeded or not.
                    uploadFlag = false;
                    code = (String) msg.getData().get("code");
                    message = (String) msg.getData().get("msg");
                    Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    // Success clears the form through CLEAR. Failure keeps the entered values and
                    // the remote paths, so the next save only resends the record.
                    if (code.equals("502")) {
                        handler.obtainMessage(CLEAR).sendToTarget();
                        alreadyUploadFlag = false;//重置标记
                    } else {
                        alreadyUploadFlag = true;
                    }
                    break;

                case CLEAR:

                    // Every id, field text and tag, and all four path lists are reset, so the next
                    // record starts from nothing.
                    hardId = "";
                    subjectId = "";
                    gradeId = "";
                    classId = "";

                    metting_time.setTag("");
                    metting_time.setText("");

                    metting_title.setTag("");
                    metting_title.setText("");

                    metting_content.setTag("");
                    metting_content.setText("");

                    metting_week.setTag("");
                    metting_week.setText("");

                    metting_grade.setTag("");
                    metting_grade.setText("");

                    metting_class.setTag("");
                    metting_class.setText("");

                    photoLocalPath.clear();
                    photoOssPath.clear();
                    videoPaths.clear();
                    VideoOssPath.clear();

                    //清除视频
                    List<String> videoLocalPath = videoAdapter.getList();
                    videoLocalPath.clear();
                    videoLocalPath.add(
                            "drawable://2130837684");
                    setListViewHeightBasedOnChildren(solve_grid_video, videoLocalPath.size(), grideHeight);
                    videoAdapter.notifyDataSetChanged();

                    List<String> imagList = imagAdapter.getList();
                    imagList.clear();
                    imagList.add("drawable://2130837684");
                    setListViewHeightBasedOnChildren(solve_grid, videoLocalPath.size(), grideHeight);
                    imagAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    private View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The video count includes the drawable entries in that grid. Once it goes above
            // MaxVideoSize, taps only show the limit toast.
            int picSize = videoAdapter.getList().size();

            if (picSize > MaxVideoSize) {
                getToast2().show();
            } else {
                String picPath = v.getTag().toString();
                if (picPath != null && picPath.contains("drawable://")) {
                    MyApplication.getInstance().backActivity = EDU_ClassHomeWorkAddActivity.class;
                    changeActivtiy(MediaRecorderActivity.class, null);
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                }
            }

        }
    };

    /**
     * 上传到服务器
     *
     * @param picList
     * @param videoList
     */
    private void uploadServer(List<String> picList, List<String> videoList) {
        AppHongWorkBean uploadBean = new AppHongWorkBean();
        uploadBean.setHwdate(metting_time.getText().toString());
        uploadBean.setHwcon(metting_content.getText().toString());
        // These Long.valueOf and Integer.valueOf calls need numeric strings and throw
        // NumberFormatException on empty or non-numeric ones.
        uploadBean.setTcid(Long.valueOf(MyApplication.getUser_2().getTeach_id()));
        uploadBean.setNjid(Long.valueOf(gradeId));
        uploadBean.setBjid(Long.valueOf(classId));
        uploadBean.setHwndid(Integer.valueOf(hardId));
        uploadBean.setStid(Long.valueOf(subjectId));

        List<AppHomeworkaccessoryBean> listBeans = new ArrayList<AppHomeworkaccessoryBean>();

        // Each remote path becomes one attachment, typed "1" for pictures and "2" for videos, with
        // pictures listed first.
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                AppHomeworkaccessoryBean bean = new AppHomeworkaccessoryBean();
                bean.setHwaurl(picList.get(i));
                bean.setHwatype("1");
                listBeans.add(bean);
            }
        }
        if (videoList != null && videoList.size() > 0) {
            for (int i = 0; i < videoList.size(); i++) {
                AppHomeworkaccessoryBean bean = new AppHomeworkaccessoryBean();
                bean.setHwaurl(videoList.get(i));
                bean.setHwatype("2");
                listBeans.add(bean);
            }
        }
        uploadBean.setAppHomeworkaccessory(listBeans);

        // After the upload chain the dialog was dismissed, so a new one is normally shown here for
        // the server step.
        if (null == mCustomProgress || !mCustomProgress.isShowing()) {
            mCustomProgress = CustomProgress.show(this, "正在同步服务器", false, null);
        }

        // The record is sent with the user id as a parameter, and the reply comes back as
        // UPLOAD_SERVER.
        Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, uploadBean, String.class)
                .setServiceType(1)
                .addParam(Param.usid, MyApplication.getUser_2().getUser_id())
                .setSerletUrlPattern(Path.app_insertHongWork_AppHongWork)
                .setMsgSuccess(UPLOAD_SERVER));
    }

    /**
     * 显示日期选择
     */
    public void showWeekBottoPopupWindow(final TextView view, boolean showFlag) {
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        View menuView = LayoutInflater.from(this).inflate(R.layout.show_week_popup_window, null);
        WheelView dayView = (WheelView) menuView.findViewById(R.id.day);
        DashedLineView dashedLineView = (DashedLineView) menuView.findViewById(R.id.dashedLineView);
        WheelView hour = (WheelView) menuView.findViewById(R.id.hour);
        // The day, dashed line and hour wheels are hidden, so only the date part of the picker is
        // used.
        dayView.setVisibility(View.GONE);
        dashedLineView.setVisibility(View.GONE);
        hour.setVisibility(View.GONE);

        // The popup is 80 percent of the screen width, for example 864 px on a 1080 px screen.
        timePopupWindow = new PopupWindow(menuView, (int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

        ScreenInfo screenInfoDate = new ScreenInfo(this);
        wheelWeekMainDate = new WheelWeekMain(menuView, true);
        wheelWeekMainDate.screenheight = screenInfoDate.getHeight();

        // 时间选择器
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The wheels start at the current date with the time at 0:00. Calendar.MONTH is 0-based,
        // and initDateTimePicker receives it unchanged.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hours = 0;
        int minute = 0;
        wheelWeekMainDate.initDateTimePicker(year, month, day, hours, minute);

        // A ColorDrawable with colour 0, which is fully transparent, is set as the popup
        // background.
        ColorDrawable dw = new ColorDrawable(0);
        timePopupWindow.setBackgroundDrawable(dw);

        timePopupWindow.setTouchable(true);
        timePopupWindow.setFocusable(true);
        if (showFlag) {
            timePopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.6f);
        }
        // However the popup closes, this listener puts the window back to full opacity.
        timePopupWindow.setOnDismissListener(new poponDismissListener());
        //取消事件
        TextView tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
        //确认事件
        TextView tv_ensure = (TextView) menuView.findViewById(R.id.tv_ensure);
        //标题
        TextView tv_pop_title = (TextView) menuView.findViewById(R.id.tv_pop_title);
        tv_pop_title.setText("选择日期");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                timePopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the first ten characters of the picked time's text go into the field; a
                // shorter string would throw.
                String beginTime = wheelWeekMainDate.getTime().toString();
                view.setText(beginTime.subSequence(0, 10));
                timePopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the whole activity window's alpha, used to dim the screen to 0.6 behind popups and to
     * restore it to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 添加list中的view到GridView上
     *
     * @param gridView
     * @param totalCount 数量
     * @param height     item高度
     */
    public void setListViewHeightBasedOnChildren(GridView gridView, int totalCount, int height) {
        int copy = 1;
        if (totalCount > 3) {

            if (totalCount % 3 == 0) {
                copy = totalCount / 3;
            } else {
                copy = totalCount / 3 + 1;
            }
        }

        PovertyPoorPeopleHelpImagAdapter listAdapter = (PovertyPoorPeopleHelpImagAdapter) gridView.getAdapter();
        // Grids without an adapter keep their current height.
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = (height + 4) * copy;
        gridView.setLayoutParams(params);
    }

    /**
     * togle back index
     *
     * @param view v
     */
    public void backAction(View view) {
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回键回退事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the slide animation, and the key is then also passed to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 创建提示
     *
     * @return toast
     */
    public Toast getToast2() {
        // Created once and reused on later taps; the message includes MaxVideoSize.
        if (toast2 == null) {
            toast2 = Toast.makeText(this, "最多添加" + MaxVideoSize + "个视频", Toast.LENGTH_SHORT);
        }
        return toast2;
    }

    /**
     * 创建提示
     *
     * @return toast
     */
    public Toast getToast() {
        // Created once and reused, both by getData and by picture taps past the limit.
        if (toast == null) {
            toast = Toast.makeText(this, "最多添加" + MaxPicSize + "张图片", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    /**
     * 创建提示
     *
     * @return toast
     */
    public Toast getToastUpload() {
        // Shown when save is tapped while an earlier save is still running.
        if (toastUpload == null) {
            toastUpload = Toast.makeText(this, "正在上传，请勿重复点击保存!", Toast.LENGTH_SHORT);
        }
        return toastUpload;
    }

    /**
     * Attached to the date popup so that dismissing it, by any path, restores the dimmed window.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
