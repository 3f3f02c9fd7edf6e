/*
 * Collects one psychological consultation record for the child whose id comes from
 * MyApplication.getUpId() and posts it to the server. getData, called from onCreate and
 * onNewIntent, takes the picture path from an intent whose bundle_code is 100, shows it and keeps
 * it in picPath. On submit the required fields are checked; with a picture, OssRunable uploads it
 * first and the handler's 77777 branch then calls submit with the returned address, otherwise
 * submit runs at once with an empty address. The addRecord reply is shown as a toast, and the
 * activity finishes when its code is "200".
 */
package com.lannotix.sanguanai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.runnable.OssRunable;
import com.lannotix.sanguanai.popupwindow.BirthdayPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import zh.App.Beans.App_Ls_Ch_XlzxBean;
import zh.App.Path.Path;

/**
 * 心理咨询详情
 */
public class ChildPsychologicalConsultationDetailActivity extends BaseActivity implements View.OnClickListener{
    private EditText sp_help_name;
    private TextView sp_help_time;
    private EditText sp_help_addr;
    private EditText sp_help_content;
    private EditText sp_help_problem;
    private EditText sp_help_result;
    private EditText sp_help_remark;
    private ImageView sp_help_imag;
    private Button sp_help_submit;
    private Button sp_help_cancle;
    private Button sp_help_offline;
    /**
     * One shared loader instance; initData must configure it before any displayImage call.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Child id filled in initData; submit parses it with Long.valueOf, so it has to be numeric by
     * then.
     */
    private String id = "";
    /**
     * An empty path means no picture was chosen, and submit is called directly; a non-empty one
     * sends the upload first.
     */
    private String picPath = "";
    private DisplayImageOptions options;
    private ViewGroup menuView;
    private Handler handler;
    /**
     * Message code given to UrlConnectionHandle as its success code, so the server reply lands in
     * the handler's addRecord branch.
     */
    private static final int addRecord = 1;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_child_psychological_consultation_detail);
        initView();
        // initView must run first because initData draws into sp_help_imag and builds the handler
        // the click paths rely on.
        initData();
        getData(getIntent());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this existing instance goes through the same picture handling, so
        // the chosen image appears without recreating the screen.
        getData(intent);
    }
    private void getData(Intent intent){
        if(intent != null && intent.getExtras() != null){
            // A missing code reads as -1, so only intents that carry 100 change the picture.
            int code = intent.getIntExtra(Config.bundle_code, -1);
            // 从照片墙选图返回
            if(code == 100){
                ArrayList<String> paths = intent.getStringArrayListExtra(Config.bundle_select_pic_path);
                // Only the first path is used; with three pictures picked, paths.get(0) alone is
                // shown and uploaded.
                if(paths.size()> 0){
                    imageLoader.displayImage("file://"+ paths.get(0), sp_help_imag,options);
                    picPath = paths.get(0);
                }
            }
        }
    }
    @Override
    protected void initView() {
        sp_help_name = (EditText) findViewById(R.id.sp_help_name);
        sp_help_time = (TextView) findViewById(R.id.sp_help_time);
        sp_help_addr = (EditText) findViewById(R.id.sp_help_addr);
        sp_help_content = (EditText) findViewById(R.id.sp_help_content);
        sp_help_problem = (EditText) findViewById(R.id.sp_help_problem);
        sp_help_result = (EditText) findViewById(R.id.sp_help_result);
        sp_help_remark = (EditText) findViewById(R.id.sp_help_remark);
        sp_help_imag = (ImageView) findViewById(R.id.sp_help_imag);
        sp_help_submit = (Button) findViewById(R.id.sp_help_submit);
        sp_help_cancle = (Button) findViewById(R.id.sp_help_cancle);
        sp_help_offline = (Button) findViewById(R.id.sp_help_offline);
        sp_help_submit.setOnClickListener(this);
        sp_help_cancle.setOnClickListener(this);
        sp_help_offline.setOnClickListener(this);
        sp_help_imag.setOnClickListener(this);
        sp_help_time.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        id = MyApplication.getInstance().getUpId();
        menuView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_school, null,true);
        ScreenUtils.initScreen(this);
        // Uses the library's default configuration for this context; it has to come before the
        // displayImage call below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        imageLoader.displayImage("drawable://2130837620", sp_help_imag, options); // 设置图片Drawable

        // BirthdayPopWindow also takes this handler. 77777: the picture is in OSS (obj its address,
        // null if the upload failed), so the record is sent; addRecord: the server's reply.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (what == 77777) {
                    // arg2 carries the upload status; anything other than UploadFinish's id ends
                    // here with a failure toast and no record is sent.
                    if (msg.arg2 == Config.Upload_Status.UploadFinish.getId()) {
                        submit((String) msg.obj);
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (what == addRecord) {
                    Bundle bundle = msg.getData();
                    Toast.makeText(MyApplication.getInstance(), bundle.getString(UrlConnectionHandle.result_name_message),
                            Toast.LENGTH_SHORT).show();
                    // The code is compared as a string; any other code keeps the form open with
                    // the entered values so the user can submit again.
                    if ("200".equals(bundle.getString(UrlConnectionHandle.result_name_code))) {
                        finish();
                    }
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.sp_help_time:
            v.setBackgroundColor(getResources().getColor(R.color.patrolsign_blue));
            // The popup gets the handler and the sp_help_time view along with its title text.
            BirthdayPopWindow showEditPopWindow = new BirthdayPopWindow(v,this,handler,sp_help_time,"选择日期");
            if (!showEditPopWindow.isShowing()) {
                showEditPopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
            break;
        case R.id.sp_help_imag:


                // MyApplication.backActivity is set to this class before the photo wall opens; the
                // picked paths come back through getData as code 100.
                MyApplication.getInstance().backActivity = ChildPsychologicalConsultationDetailActivity.class;
                Intent mIntent = new Intent(this, EduPhotoWallActivity.class);
                mIntent.putExtra(Config.bundle_content, true);
                startActivity(mIntent);

            break;
        case R.id.sp_help_submit:
            // When heartModle equals 9999, only a toast is shown and nothing is uploaded or sent.
            if(MyApplication.heartModle==9999){
                Toast.makeText(v.getContext(),"当前处于离线模式",0).show();
            }
            else{
                // Name, address, content and problem must be non-blank, and the time must no
                // longer read the placeholder text "点击选择咨询时间"; result and remark may stay empty.
                if((TextUtils.isEmpty(sp_help_name.getText().toString().trim()))
                        ||sp_help_time.getText().toString().trim().equals("点击选择咨询时间")
                        ||(TextUtils.isEmpty(sp_help_addr.getText().toString().trim()))
                        ||(TextUtils.isEmpty(sp_help_content.getText().toString().trim()))
                        ||(TextUtils.isEmpty(sp_help_problem.getText().toString().trim()))
                        ){
                    // The same cached Toast is reused, so repeated taps do not stack several
                    // messages.
                    getToast().show();
                } else if (!TextUtils.isEmpty(picPath)) {
                    // 先把选中的图片传到 OSS, 回到 handler (77777) 后再提交记录
                    Executors.newCachedThreadPool().execute(new OssRunable(picPath, handler, null,
                            Config.tag_child + "/" + id + "/", 0));
                } else {
                    submit("");
                }
            }
            break;
        case R.id.sp_help_cancle:
            finish();
            this.overridePendingTransition(R.anim.in_from_left,
                    R.anim.out_from_right);
            break;
    }
    }
    /** 新增心理信件: 填写的内容和图片地址 (xlzxfile) 记在该儿童 (lcoid) 名下 */
    private void submit(String file) {
        App_Ls_Ch_XlzxBean bean = new App_Ls_Ch_XlzxBean();
        // Throws NumberFormatException if id is empty or not a number.
        bean.setLcoid(Long.valueOf(id));
        bean.setTutor(sp_help_name.getText().toString().trim());
        bean.setConsultingtime(sp_help_time.getText().toString().trim());
        bean.setConsultingplace(sp_help_addr.getText().toString().trim());
        bean.setConsultingproblem(sp_help_problem.getText().toString().trim());
        // The content field is stored as problemanalysis, and sp_help_problem is stored as
        // consultingproblem.
        bean.setProblemanalysis(sp_help_content.getText().toString().trim());
        bean.setEffect(sp_help_result.getText().toString().trim());
        bean.setRemark(sp_help_remark.getText().toString().trim());
        bean.setXlzxfile(file);
        // Runs on a new cached pool; setMsgSuccess(addRecord) routes the reply to the handler,
        // which toasts and may finish.
        Executors.newCachedThreadPool().execute(new UrlConnectionHandle<String>(MyApplication.getInstance(), handler,
                bean, String.class).setSerletUrlPattern(Path.addAppLs_Ch_XlzxInfo_app).setServiceType(4)
                .setMsgSuccess(addRecord));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the left-to-right slide, then the key is still handed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            this.overridePendingTransition(R.anim.in_from_left,
                    R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    private Toast toast;
    public Toast getToast(){
        // Created once with the application context and kept for later calls.
        if(toast==null){
            toast  = Toast.makeText(MyApplication.getInstance(),"请对应输入红色必填项",Toast.LENGTH_SHORT);
        }
        return toast;
    }
}
