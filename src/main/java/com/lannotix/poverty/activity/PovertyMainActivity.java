/*
 * Main menu of the poverty section: five buttons open sub-pages, and a rotating title shows pushed
 * announcements. On each resume, initData either fetches the announcement list in the background
 * or, when the list is already loaded, schedules the rotation to start after 3 seconds. The fetch
 * reply reaches the handler as message 100. The handler shows each title for 5 seconds, hides the
 * title after the last one and restarts the cycle 60 seconds later. onPause cancels the pending
 * rotation and hides the title. Tapping the title opens the announcement at the current index.
 */
package com.lannotix.poverty.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.Edu_ClassCaptureActivity;
import com.lannotix.poverty.view.AutoTextView;
import com.lannotix.util.Config;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import zh.CzjkApp.Beans.Push_Announcement;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

@ContentView(R.layout.activity_poverty_main)
public class PovertyMainActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.button_information)
    private Button button_information;
    @ViewInject(R.id.button_action)
    private Button button_action;
    @ViewInject(R.id.button_news)
    private Button button_news;
    @ViewInject(R.id.button_build)
    private Button button_build;
    @ViewInject(R.id.saoma)
    private Button saoma;
    @ViewInject(R.id.title)
    private AutoTextView title;
    /**
     * Index of the announcement on screen. The handler advances it and onPause resets it to 0.
     */
    private int count = 0;
    private List<Push_Announcement> list = new ArrayList<Push_Announcement>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, so coming back to the page restarts the rotation that
        // onPause stopped.
        initData();
    }

    @Override
    protected void initData() {
        button_information.setOnClickListener(this);
        button_action.setOnClickListener(this);
        button_news.setOnClickListener(this);
        button_build.setOnClickListener(this);
        saoma.setOnClickListener(this);
        title.setOnClickListener(this);
        if (list.size() == 0) {
            ExecutorService executor = Executors.newCachedThreadPool();// 线程池
            // The handler's getPush case uses the same value, 100, that is passed to setMsgSuccess
            // here.
            executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<Push_Announcement>>() {
            }).addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid()).setSerletUrlPattern(CzjkPath.List_Push_AnnouncementPath).setServiceType(5)
                    .addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid()).setMsgSuccess(100));
        } else {
            // The list is already loaded, so only the rotation is restarted, after changeFirst (3
            // s).
            handler.sendEmptyMessageDelayed(1, changeFirst);
        }
    }


    @SuppressWarnings({"unchecked"})
    private Handler handler = new Handler() {
        @SuppressLint("ShowToast")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case getPush:
                    try {
                        Bundle data = msg.getData();// 获取回传的数据，可能是String类型，也可以是Json封装的字符串。
                        String code = (String) data.get("code");
                        String msgGet = (String) data.get("msg");
                        // If the reply has no code string, code.equals throws. The catch below
                        // prints the exception and the list stays as it was.
                        if (code.equals("200")) {
                            // A null payload becomes an empty list, so the field is not left null.
                            // A non-empty list starts the rotation at once.
                            list = msg.obj != null ? (List<Push_Announcement>) msg.obj : new ArrayList<Push_Announcement>();
                            if ((list != null) && (list.size() > 0)) {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(PovertyMainActivity.this, msgGet, 0).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case changeStart:
                    if (list.size() > 0) {
                        title.setVisibility(View.VISIBLE);
                        title.setText(list.get(0).getExternalpropagandatitle());
                        // Resetting to 0 makes each cycle begin at the first announcement,
                        // whatever count held before.
                        count = 0;
                        handler.sendEmptyMessageDelayed(change, changeTime);
                    }
                    break;
                case change:
                    // Example with three announcements: index 0 shows at 0 s, 1 at 5 s and 2 at 10
                    // s. At 15 s count reaches 3, so the title hides, and changeStart shows index
                    // 0 again at 75 s.
                    count++;
                    if (count >= list.size()) {
                        count = 0;
                        title.setVisibility(View.GONE);
                        // Drops any other pending change, so no rotation step fires while the
                        // title is hidden.
                        handler.removeMessages(change);
                        handler.sendEmptyMessageDelayed(changeStart, changeCycle);
                    } else {
                        title.setText(list.get(count).getExternalpropagandatitle());
                        title.next();
                        handler.sendEmptyMessageDelayed(change, changeTime);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
    private static final int getPush = 100;
    private static final int changeStart = 1;
    private static final int change = 2;
    private static final long changeFirst = 3 * 1000;
    private static final long changeTime = 5 * 1000;
    /**
     * All three delays are in milliseconds, as sendEmptyMessageDelayed expects.
     */
    private static final long changeCycle = 60 * 1000;

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Resetting, hiding and removing both timers leave the page idle until onResume calls
            // initData again.
            count = 0;
            title.setVisibility(View.GONE);
            handler.removeMessages(change);
            handler.removeMessages(changeStart);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // One bundle is made per click. The scan entry passes null instead, and the title entry
        // builds its own.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.saoma://扫一扫
                changeActivtiy(Edu_ClassCaptureActivity.class, null);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.button_information:
                bundle.putString(Config.bundle_title, "一户一档");
                changeActivtiy(PovertyHouseInformationActivity.class, bundle);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.button_action:
                bundle.putString(Config.bundle_title, "解困行动");
                bundle.putString(Config.bundle_name, "解困需求贫困户");
                // bundle_type 10 goes to the action menu page along with both strings.
                bundle.putInt(Config.bundle_type, 10);
                changeActivtiy(SaveActionMenuActivity.class, bundle);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.button_news:
                bundle.putString(Config.bundle_title, "新闻信息");
                changeActivtiy(PovertyNewsInformationActivity.class, bundle);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.button_build:
                bundle.putString(Config.bundle_title, "示范创建");
                changeActivtiy(PovertyDemonstrationActivity.class, bundle);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.title:
                Bundle bundle2 = new Bundle();
                // count is the index of the title on screen, so the announcement opened is the one
                // tapped. The title is visible only while count is inside the list.
                bundle2.putString(Config.bundle_code, list.get(count).getExternalpropagandaid());
                bundle2.putString(Config.bundle_title, list.get(count).getExternalpropagandatitle());
                changeActivtiy(PovertyPushActicleActivity.class, bundle2);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            default:
                break;
        }
    }

    private Toast showToast;

    public Toast getShowToast() {
        // The toast is built on the first call, and the same instance is returned afterwards.
        if (showToast == null) {
            showToast = Toast.makeText(this, "功能开放中，敬请期待！", Toast.LENGTH_SHORT);
        }
        return showToast;
    }
}
