/*
 * Provides the form screen for adding or editing a teacher honor record: name, unit, date, level,
 * kind, remark and a picture. On start it fetches two option lists in parallel, and the handler
 * fills the level and kind drop-down popups from them. Saving is a chain: the save button uploads
 * the picked image through the OSS runnable, the OSS_PIC_UPLOAD message stores the returned path,
 * and uploadServer then posts the record to the add or update endpoint. Every background result
 * comes back through the single handler field on the main thread, which also drives the progress
 * dialog and the uploadFlag guard that blocks a second save while one is running.
 */
package com.lannotix.educaiton.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.TeacherHonor.TeacherHonorBean;
import fenviLia.Bean.TeacherHonor.TeacherHonorLVBean;
import fenviLia.Bean.TeacherHonor.TeacherHonorPRBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.StringUtil;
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

@ContentView(R.layout.activity_teacher_honor_edit)
public class EDU_ClassTeacherHonorEditActivity extends BaseActivity implements
        OnClickListener {

    /**
     * The message codes below are passed to the background runnables as their result "what" values
     * and are dispatched by the handler switch.
     */
    private static final int UPLOAD_SERVER = 1007;
    private static final int OSS_PIC_UPLOAD = 1008;
    private static final int CLEAR = 1010;
    private static final int getLevel = 3;
    private static final int getKind = 4;
    private static final int getPrepareData = 5;
    /**
     * SELECT_LEVEL and SELECT_Kind are handed to the two list popups as their message codes; the
     * handler switch has no case for them, so they fall to default.
     */
    private static final int SELECT_LEVEL = 2001;
    private static final int SELECT_Kind = 2002;

    @ViewInject(R.id.titleShow)
    private TextView title;
    @ViewInject(R.id.titleRight)
    private TextView titleRight;

    @ViewInject(R.id.img)
    private ImageView img;

    @ViewInject(R.id.thlname)
    private TextView thlname;
    @ViewInject(R.id.thname)
    private EditText thname;
    @ViewInject(R.id.thpname)
    private TextView thpname;
    @ViewInject(R.id.thunit)
    private EditText thunit;
    @ViewInject(R.id.thtime)
    private TextView thtime;
    @ViewInject(R.id.threm)
    private TextView threm;

    /**
     * Date picker wheels rebuilt each time showWeekBottoPopupWindow runs; the ensure button reads
     * the chosen date from it.
     */
    private WheelWeekMain wheelWeekMainDate;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINA);

    /**
     * Today's date as yyyy-MM-dd, fixed when the activity is constructed; it becomes the date
     * folder of the OSS upload path.
     */
    private String time = dateFormat.format(new Date());

    private CustomProgress mCustomProgress;
    private PopupWindow timePopupWindow;
    /**
     * Set to true when a save starts and cleared only on an OSS failure or when the server reply
     * arrives, so taps in between just show the "uploading, try later" toast.
     */
    private boolean uploadFlag = false;

    /**
     * Local path of the picked picture; it is set only by getData on the photo-return intent, and
     * saving is refused while it is empty.
     */
    private String filePath;
    /**
     * Remote picture path returned by a finished OSS upload and written into the bean as its
     * picture url.
     */
    private String ossPath;
    public static final int TYPE_EDIT = 100;
    public static final int TYPE_ADD = 200;
    /**
     * Stays 0 until getData reads bundle_type, and 0 behaves like add because only TYPE_EDIT is
     * tested elsewhere.
     */
    private int type = 0;
    /**
     * Counts replies to the two prepare requests so the progress dialog is closed only after both
     * have answered.
     */
    private int count = 0;

    /**
     * In edit mode this is the record passed in by the caller, so fields not set from the form
     * keep their old values; otherwise uploadServer creates it.
     */
    private TeacherHonorBean bean;
    private List<TeacherHonorPRBean> listTeacherHonorPRBean;
    private EduEditListPopWindow levelPopWindow;
    private EduEditListPopWindow kindPopWindow;
    private List<TeacherHonorLVBean> listTeacherHonorLVBean;
    private Toast toast;
    private Toast toast2;
    private Toast toast3;

    /**
     * Created with the no-arg constructor during field initialisation, so it binds to the main
     * looper and every worker result is handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_SERVER:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    uploadFlag = false;
                    // Reply from the add or update request; the code is compared as a string, and
                    // "502" is the value this class takes as success.
                    Bundle bundle = (Bundle) msg.getData();
                    String code = (String) bundle.get("code");
                    String message = (String) bundle.get("msg");
                    Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT)
                            .show();
                    if (code.equals("502")) {
                        // The one-second delay lets the result toast show before the CLEAR case
                        // leaves the screen.
                        handler.sendEmptyMessageDelayed(CLEAR, 1000);
                    }
                    break;
                case CLEAR:
                    // After an edit, the honor list activity is opened with TYPE_ADD in its bundle
                    // instead of simply finishing; after an add, this screen just closes.
                    if (TYPE_EDIT == type) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt(Config.bundle_type, TYPE_ADD);
                        changeActivtiy(EDU_ClassTeacherHonorActivity.class, bundle2);
                        overridePendingTransition(R.anim.in_from_left,
                                R.anim.out_from_right);
                    } else {
                        finish();
                        overridePendingTransition(R.anim.in_from_left,
                                R.anim.out_from_right);
                    }
                    break;
                case OSS_PIC_UPLOAD:
                    int result = msg.arg2;
                    // ossPath is set only when the OSS runnable reports UploadFinish; on any other
                    // status the server sync is skipped and the save button is enabled again.
                    if (result == Config.Upload_Status.UploadFinish.getId()) {
                        ossPath = (String) msg.obj;
                    } else {
                        uploadFlag = false;
                    }
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    // Server sync follows a finished image upload, so the honor record is sent
                    // only after the picture step has succeeded.
                    if (result == Config.Upload_Status.UploadFinish.getId()) {
                        uploadServer();
                    }
                    break;
                case getLevel:
                    // getLevel and getKind share this counter. Two replies in any order close the
                    // dialog and reset it to 0, and a failed reply still counts.
                    count++;
                    if (2 == count) {
                        count = 0;
                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                    }
                    bundle = (Bundle) msg.getData();
                    code = (String) bundle.get("code");
                    message = (String) bundle.get("msg");
                    if (code.equals("502")) {
                        // The list is stored only when it is non-empty, so an empty or null reply
                        // leaves the popup with the empty list it was built with.
                        List<TeacherHonorPRBean> list = (List<TeacherHonorPRBean>) msg.obj;
                        if (list != null && 0 != list.size()) {
                            // Kept so uploadServer can map the chosen display text back to an id.
                            listTeacherHonorPRBean = list;
                            List<String> listTemp = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                listTemp.add(list.get(i).getThpname());
                            }
                            levelPopWindow.setList(listTemp);
                            levelPopWindow.init();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case getKind:
                    count++;
                    if (2 == count) {
                        count = 0;
                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                    }
                    bundle = (Bundle) msg.getData();
                    code = (String) bundle.get("code");
                    message = (String) bundle.get("msg");
                    if (code.equals("502")) {
                        // Same handling as the level case, but for the kind list, whose names feed
                        // kindPopWindow and the thlname view.
                        List<TeacherHonorLVBean> list = (List<TeacherHonorLVBean>) msg.obj;
                        if (list != null && 0 != list.size()) {
                            listTeacherHonorLVBean = list;
                            List<String> listTemp = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                listTemp.add(list.get(i).getThlname());
                            }
                            kindPopWindow.setList(listTemp);
                            kindPopWindow.init();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case getPrepareData:
                    // The dialog is reused if it is already showing, so a second prepare message
                    // does not stack dialogs.
                    if (mCustomProgress == null
                            || !mCustomProgress.isShowing()) {
                        mCustomProgress = CustomProgress.show(
                                EDU_ClassTeacherHonorEditActivity.this, "正在准备数据...", false, null);
                    }
                    // Each request runs on its own new thread pool; the two run in parallel, and
                    // their replies can come back in either order.
                    Executors
                            .newCachedThreadPool()
                            .execute(
                                    new UrlConnectionHandle(
                                            MyApplication.getInstance(),
                                            handler,
                                            new TypeToken<List<TeacherHonorPRBean>>() {
                                            }).setServiceType(1)
                                            .setSerletUrlPattern(
                                                    Path.findAllPR_FenviLia_TeacherHonorManage)
                                            .setMsgSuccess(getLevel));
                    Executors
                            .newCachedThreadPool()
                            .execute(
                                    new UrlConnectionHandle(
                                            MyApplication.getInstance(),
                                            handler,
                                            new TypeToken<List<TeacherHonorLVBean>>() {
                                            }).setServiceType(1)
                                            .setSerletUrlPattern(
                                                    Path.findAllLV_FenviLia_TeacherHonorManage)
                                            .setMsgSuccess(getKind));

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Binds the ViewInject fields; it must run before initData, which uses those views right
        // away.
        x.view().inject(this);
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);
        // initData builds the popups and queues the prepare message before getData fills the form,
        // so the option lists start loading whether the screen is in add or edit mode.
        initData();
        getData(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent goes through the same parsing; one carrying bundle_code 100 swaps in a
        // new picture and leaves the rest of the form alone.
        getData(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void initData() {
        RelativeLayout.LayoutParams p = (android.widget.RelativeLayout.LayoutParams) titleRight
                .getLayoutParams();
        DensityUtil util = new DensityUtil(EDU_ClassTeacherHonorEditActivity.this);
        // Sizes the save icon as a 28dp square with an 8dp right margin; on a density-2 screen
        // that is 56px and 16px.
        int dp = util.dip2px(28);
        int right = util.dip2px(8);
        p.width = dp;
        p.height = dp;
        p.setMargins(0, 0, right, 0);
        titleRight.setLayoutParams(p);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setBackground(getResources().getDrawable(R.drawable.icon_save_file));
        titleRight.setOnTouchListener(new LocalOnTouchListener());
        titleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: a save already running, then an empty form field, then
                // no picture, and only then the upload starts.
                if (uploadFlag) {
                    getToast3().show();
                } else if (!checkUpdate()) {
                    getToast().show();
                } else if (TextUtils.isEmpty(filePath)) {
                    getToast2().show();
                } else {
                    // Set before the runnable starts, so a quick second tap already hits the
                    // guard.
                    uploadFlag = true;
                    if (mCustomProgress == null
                            || !mCustomProgress.isShowing()) {
                        mCustomProgress = CustomProgress.show(
                                EDU_ClassTeacherHonorEditActivity.this, "正在上传图片", false, null);
                    }
                    // The image goes to a folder named after today's date, like
                    // upload/classRecord/film/<yyyy-MM-dd>/, and the result comes back as
                    // OSS_PIC_UPLOAD.
                    Executors
                            .newCachedThreadPool()
                            .execute(
                                    new EduOssRunable(filePath, handler, null,
                                            "upload/classRecord/film/"
                                                    + time + "/", 1, OSS_PIC_UPLOAD));
                }
            }
        });
        Picasso.with(EDU_ClassTeacherHonorEditActivity.this)
                .load(R.drawable.icon_select_new_pic).fit()
                .into(img);
        // Both popups start with empty lists and write the chosen text into thpname or thlname;
        // the handler refills them once the option lists arrive.
        levelPopWindow = new EduEditListPopWindow(EDU_ClassTeacherHonorEditActivity.this,
                thpname, new ArrayList<String>(), handler, SELECT_LEVEL);
        kindPopWindow = new EduEditListPopWindow(EDU_ClassTeacherHonorEditActivity.this,
                thlname, new ArrayList<String>(), handler, SELECT_Kind);
        thpname.setOnClickListener(this);
        thlname.setOnClickListener(this);
        thtime.setOnClickListener(this);
        // Builds the date popup ahead of time without showing it, so the first tap on the date
        // field only has to show it.
        showWeekBottoPopupWindow(thtime, false);
        // 7F in the alpha byte makes the hint text white at about half opacity.
        thtime.setHintTextColor(Color.parseColor("#7FFFFFFF"));
        thname.setHintTextColor(Color.parseColor("#7FFFFFFF"));
        thunit.setHintTextColor(Color.parseColor("#7FFFFFFF"));
        thlname.setHintTextColor(Color.parseColor("#7FFFFFFF"));
        thpname.setHintTextColor(Color.parseColor("#7FFFFFFF"));
        threm.setHintTextColor(Color.parseColor("#7FFFFFFF"));
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records this activity as the one to come back to; the photo wall is opened with
                // bundle_content set to true.
                MyApplication.getInstance().backActivity = EDU_ClassTeacherHonorEditActivity.class;
                Intent mIntent = new Intent(EDU_ClassTeacherHonorEditActivity.this, EduPhotoWallActivity.class);
                mIntent.putExtra(Config.bundle_content, true);
                startActivity(mIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });
        // Queued rather than run directly, so the network requests start after onCreate returns
        // and getData has already set the form up.
        handler.obtainMessage(getPrepareData).sendToTarget();
    }

    private void getData(Intent intent) {
        // An intent without extras changes nothing, leaving type at 0.
        if (intent != null && intent.getExtras() != null) {
            int code = intent.getIntExtra(Config.bundle_code, -1);
            //从相册选择图片
            if (code == 100) {
                filePath = intent.getStringArrayListExtra(
                        Config.bundle_select_pic_path).get(0);
                String temp = "file://" + filePath;
                Picasso.with(EDU_ClassTeacherHonorEditActivity.this)
                        .load(temp).error(R.drawable.normal_person)
                        .fit().into(img);
            } else {
                //启动界面
                type = intent.getExtras().getInt(Config.bundle_type, TYPE_ADD);
                if (TYPE_EDIT == type) {
                    // Edit mode expects a TeacherHonorBean under bundle_content and copies its
                    // fields into the form; every getter result goes through
                    // StringUtil.CheckContent first.
                    bean = (TeacherHonorBean) intent.getExtras().get(
                            Config.bundle_content);
                    title.setText("荣誉编辑");
                    thtime.setText(StringUtil.CheckContent(bean.getThtime()));
                    thname.setText(StringUtil.CheckContent(bean.getThname()));
                    thunit.setText(StringUtil.CheckContent(bean.getThunit()));
                    thlname.setText(StringUtil.CheckContent(bean.getThlname()));
                    thpname.setText(StringUtil.CheckContent(bean.getThpname()));
                    threm.setText(StringUtil.CheckContent(bean.getThrem()));
                } else {
                    title.setText("荣誉新增");
                }
            }
        }
    }

    private void uploadServer() {
        // Reuses the picture-upload dialog by changing its title if it is still showing, or opens
        // a new one; the OSS case has usually dismissed it just before this call.
        if (mCustomProgress != null) {
            if (mCustomProgress.isShowing()) {
                mCustomProgress.setTitle("正在同步服务器");
            } else {
                mCustomProgress = CustomProgress.show(
                        EDU_ClassTeacherHonorEditActivity.this, "正在同步服务器", false, null);
            }
        } else {
            mCustomProgress = CustomProgress.show(
                    EDU_ClassTeacherHonorEditActivity.this, "正在同步服务器", false, null);
        }

        if (bean == null) {
            bean = new TeacherHonorBean();
        }
        // Form text overwrites the bean fields, and ossPath always replaces the picture url, since
        // a save needs a fresh upload.
        bean.setThtime(thtime.getText().toString());
        bean.setThname(thname.getText().toString());
        bean.setThunit(thunit.getText().toString());
        bean.setThrem(threm.getText().toString());
        bean.setThurl(ossPath);
        // The level id is found by matching the shown text against the loaded names. If two
        // entries share a name, the last one wins. With no match or no list, the bean keeps its
        // earlier id, or none for a new record.
        String level = thpname.getText().toString();
        if (listTeacherHonorPRBean != null) {
            for (int i = 0; i < listTeacherHonorPRBean.size(); i++) {
                if (listTeacherHonorPRBean.get(i).getThpname().equals(level)) {
                    bean.setThpid(listTeacherHonorPRBean.get(i).getThpid());
                }
            }
        }
        String kind = thlname.getText().toString();
        if (listTeacherHonorLVBean != null) {
            for (int i = 0; i < listTeacherHonorLVBean.size(); i++) {
                if (listTeacherHonorLVBean.get(i).getThlname().equals(kind)) {
                    bean.setThlid(listTeacherHonorLVBean.get(i).getThlid());
                }
            }
        }
        // Both branches send the same bean with the user id and teacher id as extra params, and
        // both report back through UPLOAD_SERVER; only the endpoint differs.
        if (TYPE_EDIT == type) {
            Executors
                    .newCachedThreadPool()
                    .execute(
                            new UrlConnectionHandle(
                                    MyApplication.getInstance(),
                                    handler,
                                    bean, String.class)
                                    .setServiceType(1)
                                    .addParam(Param.usid,
                                            MyApplication.getUser_2().getUser_id())
                                    .addParam(Param.tcid,
                                            MyApplication.getUser_2().getTeach_id())
                                    .setSerletUrlPattern(
                                            Path.update_TeacherHonor_FenviLia_TeacherHonorManage)
                                    .setMsgSuccess(UPLOAD_SERVER));
        } else {
            Executors
                    .newCachedThreadPool()
                    .execute(
                            new UrlConnectionHandle(
                                    MyApplication.getInstance(),
                                    handler,
                                    bean, String.class)
                                    .setServiceType(1)
                                    .addParam(Param.usid,
                                            MyApplication.getUser_2().getUser_id())
                                    .addParam(Param.tcid,
                                            MyApplication.getUser_2().getTeach_id())
                                    .setSerletUrlPattern(
                                            Path.add_TeacherHonor_FenviLia_TeacherHonorManage)
                                    .setMsgSuccess(UPLOAD_SERVER));
        }

    }

    /**
     * Passes only when all six text fields are non-empty; the picture is checked separately by the
     * caller.
     */
    private Boolean checkUpdate() {
        if (TextUtils.isEmpty(thname.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(thunit.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(thtime.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(thlname.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(thpname.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(threm.getText().toString())) {
            return false;
        }
        return true;
    }

    public void backAction(View view) {
        // Dims the tapped back view with Config.alpha as press feedback, then closes with the
        // slide-back animation.
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key closes the screen with the reverse slide animation, and the event still goes on
        // to the superclass.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left,
                    R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.thtime:
                // The popup is built and shown on first use if initData did not build it; later
                // taps only show it again, with the window dimmed.
                if (timePopupWindow == null) {
                    showWeekBottoPopupWindow((TextView) v, true);
                } else if (!timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.6f);
                }
                break;
            case R.id.thlname:
                if (kindPopWindow != null) {
                    // The kind popup drops down under the tapped field.
                    kindPopWindow.showAsDropDown(v);
                }
                break;
            case R.id.thpname:
                if (levelPopWindow != null) {
                    levelPopWindow.showAsDropDown(v);
                }
            default:
                break;
        }

    }

    /**
     * 创建日期选择弹窗，showFlag为true时居中显示
     */
    public void showWeekBottoPopupWindow(final TextView view,
                                         final boolean showFlag) {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // Screen width in pixels; the popup takes 80% of it, for example 864px on a 1080px-wide
        // screen.
        int width = outMetrics.widthPixels;
        // 时间选择
        View menuView = LayoutInflater.from(this).inflate(
                R.layout.show_week_popup_window, null);
        WheelView dayView = (WheelView) menuView.findViewById(R.id.day);
        DashedLineView dashedLineView = (DashedLineView) menuView
                .findViewById(R.id.dashedLineView);
        WheelView hour = (WheelView) menuView.findViewById(R.id.hour);
        // Only the date wheels stay visible; the day, dashed-line and hour views of the shared
        // layout are hidden.
        dayView.setVisibility(View.GONE);
        dashedLineView.setVisibility(View.GONE);
        hour.setVisibility(View.GONE);
        timePopupWindow = new PopupWindow(menuView, (int) (width * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 根据屏幕高度设置选择器
        ScreenInfo screenInfoDate = new ScreenInfo(this);
        // Each call makes a new picker and a new PopupWindow, replacing the fields, so the buttons
        // always refer to the latest pair.
        wheelWeekMainDate = new WheelWeekMain(menuView, true);
        wheelWeekMainDate.screenheight = screenInfoDate.getHeight();
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The hour and minute are 0, so the picker starts at midnight of today.
        int hours = 0;
        int minute = 0;
        wheelWeekMainDate.initDateTimePicker(year, month, day, hours, minute);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0);
        timePopupWindow.setBackgroundDrawable(dw);
        timePopupWindow.setTouchable(true);
        // 设置弹出窗体可获取焦点
        timePopupWindow.setFocusable(true);
        if (showFlag) {
            timePopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.6f);
        }
        // 弹出窗体关闭监听
        timePopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
        TextView tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) menuView.findViewById(R.id.tv_ensure);
        TextView tv_pop_title = (TextView) menuView
                .findViewById(R.id.tv_pop_title);
        tv_pop_title.setText("选择日期");
        tv_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                timePopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        tv_ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 得到日期的字符串数据
                String beginTime = wheelWeekMainDate.getTime().toString();
                // Keeps the first 10 characters, the length of a yyyy-MM-dd date, which is the
                // format dateFormat uses.
                view.setText(beginTime.subSequence(0, 10));
                timePopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. 0.6 dims it behind an open popup, and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Valid range is 0.0 to 1.0.
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Each toast is created once and then reused, so repeated taps show the same toast instead of
     * making new ones; this one covers an empty form field.
     */
    public Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(this, "请按顺序填入对应内容", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    /**
     * Shown when a save is tried before a picture is picked.
     */
    public Toast getToast2() {
        if (toast2 == null) {
            toast2 = Toast.makeText(this, "请选择荣誉图片", Toast.LENGTH_SHORT);
        }
        return toast2;
    }

    /**
     * Shown when the save button is tapped while uploadFlag is still set.
     */
    public Toast getToast3() {
        if (toast3 == null) {
            toast3 = Toast.makeText(this, "数据上传中，请稍候再试", Toast.LENGTH_SHORT);
        }
        return toast3;
    }
}
