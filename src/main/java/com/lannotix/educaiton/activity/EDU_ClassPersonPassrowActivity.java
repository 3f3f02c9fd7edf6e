/*
 * Runs a change-password screen: tapping save checks the three password fields, shows a progress
 * dialog and sends the user id with the old, new and confirmed passwords to the server on a
 * background thread. The reply comes back to the main-thread handler. It dismisses the dialog and
 * shows the server's message. On code "502" it schedules a second message, and that message clears
 * the saved education token, notifies the application handler and opens MainActivity. Cancel, the
 * back key and backAction only close the screen with a slide-out animation.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.lannotix.activity.BaseActivity;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SharePreConfig;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 班级个人设置 -- 修改密码
 *
 */
@ContentView(R.layout.activity_person_password)
public class EDU_ClassPersonPassrowActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * EDU_PASSWORD is the success id given to the request, so its reply arrives in the handler
     * under this value; Finish is only posted by the handler itself, delayed, after a successful
     * change.
     */
    private static final int EDU_PASSWORD = 1;
    private static final int Finish = 2;
    @ViewInject(R.id.save)
    private TextView save; // 保存
    @ViewInject(R.id.titleShow)
    private TextView title; // 标题
    @ViewInject(R.id.cancle)
    private TextView cancle;

    @ViewInject(R.id.passwd_old)
    private EditText passwd_old; // 旧密码
    @ViewInject(R.id.passwd_new)
    private EditText passwd_new; // 新密码
    @ViewInject(R.id.passwd_new_confim)
    private EditText passwd_new_confim; // 新密码-确认

    /**
     * Each toast is built lazily by its getter and then reused, so repeated failed taps show the
     * same Toast object rather than creating new ones.
     */
    private Toast toast1;
    private Toast toast2;
    private Toast toast3;

    // 修改密码进度条
    private CustomProgress mCustomProgress;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case EDU_PASSWORD:
                // 关闭修改密码进度条
                if (mCustomProgress != null) {
                    mCustomProgress.dismiss();
                }
                Bundle bundle = msg.getData();
                String code = (String) bundle.get("code");
                String message = (String) bundle.get("msg");

                // 修改成功
                if (code.equals("502")) {
                    Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    // The 1000 ms delay lets the success toast appear before the screen is
                    // replaced.
                    handler.sendEmptyMessageDelayed(Finish, 1000);
                } else {
                    // 修改失败
                    Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                }
                break;
            case Finish:
                // After a successful change the application handler gets message 105, and the
                // stored education_token is overwritten with an empty string before returning to
                // MainActivity.
                MyApplication.getInstance().getHandler().obtainMessage(105).sendToTarget();
                SharePreConfig.saveStrConfig(MyApplication.getInstance(), "education_token", "");
                
                changeActivtiy(MainActivity.class, null);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();

                break;
            default:
                break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Injection must come before initData, since the @ViewInject fields are null until then.
        x.view().inject(this);
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);

        initData();
    }

    @Override
    protected void initData() {
        title.setText("修改密码");

        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.save: // 保存

            String passwd = passwd_old.getText().toString().trim();

            // Checks run in a fixed order on trimmed text: an empty old password shows toast1, an
            // empty new password toast2, and a mismatch toast3. For example, a new password of
            // "abc " and a confirmation of "abc" match after trimming.
            if (TextUtils.isEmpty(passwd)) {
                getToast1().show();
                return;
            } else {

                String passnew = passwd_new.getText().toString().trim();

                if (TextUtils.isEmpty(passnew)) {
                    getToast2().show();
                    return;
                } else {
                    String passconfirm = passwd_new_confim.getText().toString().trim();
                    if (passnew.equals(passconfirm)) {

                        // A new dialog is shown only when none is already visible, so a second tap
                        // during a request does not stack dialogs.
                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(
                            		EDU_ClassPersonPassrowActivity.this, "正在修改密码...", false, null);
                        }
                        // The fields are read and trimmed again here, so the values sent are the
                        // ones on screen at the moment of the tap. Each tap creates its own cached
                        // thread pool.
                        Executors.newCachedThreadPool().execute(
                                new UrlConnectionHandle(MyApplication.getInstance(),
                                        handler, String.class).setServiceType(1)
                                        .addParam(Param.usid,
                                        		MyApplication.getUser_2().getUser_id())
                                        .addParam(Param.oldpwd,
                                                passwd_old.getText().toString().trim())
                                        .addParam(Param.newpwd,
                                                passwd_new.getText().toString().trim())
                                        .addParam(Param.confirmPwd,
                                                passwd_new_confim.getText().toString().trim())
                                        .setSerletUrlPattern(
                                                Path.fenviLia_updatePwd_fenviLiaLogin)
                                        .setMsgSuccess(EDU_PASSWORD));
                    } else {
                        getToast3().show();
                        return;
                    }
                }
            }
            break;
        case R.id.cancle: // 取消
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            break;
        }
    }

    /**
     * 返回
     * 
     * @param view
     */
    public void backAction(View view) {
        // backAction dims the tapped view as feedback before closing.
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the same slide animation, and the key is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("ShowToast")
    public Toast getToast1() {
        if (toast1 == null) {
            toast1 = Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT);
        }
        return toast1;
    }

    @SuppressLint("ShowToast")
    public Toast getToast2() {
        if (toast2 == null) {
            toast2 = Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT);
        }
        return toast2;
    }

    @SuppressLint("ShowToast")
    public Toast getToast3() {
        if (toast3 == null) {
            toast3 = Toast.makeText(this, "两次输入的新密码不一致，请确认!", Toast.LENGTH_SHORT);
        }
        return toast3;
    }

}
