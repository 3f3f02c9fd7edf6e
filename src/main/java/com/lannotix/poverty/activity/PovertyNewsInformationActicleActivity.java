/*
 * Shows one news article whose title and HTML body come in the intent extras. The HTML is rendered
 * in a WebView, and a read is reported to the server in the background. The handler is set up
 * before the request is queued because the request is constructed with it. The read-count reply
 * comes back as addReadCount, and any code other than 200 is shown as a toast. Both the back key
 * and the back button reopen the column list with the column id and close this page.
 */
package com.lannotix.poverty.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.UrlConnectionHandle;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppExternalPropagandaBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

public class PovertyNewsInformationActicleActivity extends Activity implements View.OnClickListener {
    private Handler handler;
    private WebView content;
    private Button fanhui;
    private TextView title;
    /**
     * The column id, article id, title and HTML all come from intent extras in initData; each is
     * null if its extra is missing.
     */
    private String clunmId = "";
    private String titleString = "";
    private String articleId = "";
    private String html = "";
    private static final int getData = 0x01;
    /**
     * Given to setMsgSuccess for the read-count request, so the handler can tell its reply apart
     * from getData.
     */
    private static final int addReadCount = 0x02;
    private ExecutorService executor;
    private LinearLayout liner_pinglun;
    private Button query_pinglun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpypt_xingxi_xq);

        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.fanhui:
                i = new Intent(this, PovertyNewsInformationColumnActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, a column page already in the task is brought
                // forward and the pages above it are cleared; the column id goes along as an
                // extra.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra(Config.bundle_id, clunmId);
                startActivity(i);
                this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(this, PovertyNewsInformationColumnActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra(Config.bundle_id, clunmId);
            startActivity(i);
            this.finish();
            // Returning true consumes the back key, so the default back handling does not run
            // after this page has been replaced.
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    private void initView() {
        content = (WebView) findViewById(R.id.content);
        fanhui = (Button) findViewById(R.id.fanhui);
        title = (TextView) findViewById(R.id.title);
        query_pinglun = (Button) findViewById(R.id.query_pinglun);
        liner_pinglun = (LinearLayout) findViewById(R.id.liner_pinglun);
    }

    private void initData() {
        // A new cached pool is made for this page and runs the read-count request below.
        executor = Executors.newCachedThreadPool();// 线程池
        liner_pinglun.setVisibility(View.GONE);
        clunmId = getIntent().getStringExtra(Config.bundle_id);
        articleId = getIntent().getStringExtra(Config.bundle_code);
        titleString = getIntent().getStringExtra(Config.bundle_title);
        html = getIntent().getStringExtra(Config.bundle_content);
        title.setText(titleString);
        fanhui.setOnClickListener(this);
        query_pinglun.setOnClickListener(this);

        // Must be assigned before the request below is built, since the request is constructed
        // with this reference.
        handler = new Handler() {

            @SuppressLint("ShowToast")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case getData:
                        Bundle data = msg.getData();// 获取回传的数据，可能是String类型，也可以是Json封装的字符串。
                        String code = (String) data.get("code");
                        String msgGet = (String) data.get("msg");
                        if (code.equals("200")) {
                            List<AppExternalPropagandaBean> list = (List<AppExternalPropagandaBean>) msg.obj;
                            if ((list != null) && (list.size() > 0)) {
                                getwebviewdate(list.get(0).getPropagandaContent());
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), msgGet + "", 0).show();
                        }
                        break;
                    case addReadCount:
                        Bundle data1 = msg.getData();// 获取回传的数据，可能是String类型，也可以是Json封装的字符串。
                        String code1 = (String) data1.get("code");
                        String msgGet1 = (String) data1.get("msg");
                        // Only failures are reported; a 200 reply needs no action. The toast uses
                        // the application context.
                        if (!code1.equals("200")) {
                            Toast.makeText(MyApplication.getInstance(), msgGet1 + "", 0).show();
                        }
                        break;
                }
            }
        };

        // The article shows from the extras straight away, without waiting for any server reply.
        getwebviewdate(html);

        executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, String.class).setSerletUrlPattern(CzjkPath.AppExternalPropagandaAddClickNumPath)
                .setServiceType(5).addParam(CzjkParam.externalpropagandaid, articleId).setMsgSuccess(addReadCount));// 添加阅读量
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu stays empty.
        return true;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void getwebviewdate(String content_s) {
        String content_ss = content_s;
        content.getSettings().setJavaScriptEnabled(true);// 这句是允许js的代码
        content.getSettings().setPluginState(WebSettings.PluginState.OFF);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy of a resource, even an expired one, and
        // goes to the network only when none is cached.
        content.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // SINGLE_COLUMN reflows content to the screen width. Together with overview mode and
        // built-in zoom, it fits the article to narrow screens.
        content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        content.getSettings().setLoadWithOverviewMode(true);
        content.getSettings().setBuiltInZoomControls(true);
        content.getSettings().setDefaultTextEncodingName("UTF-8");
        // The HTML is passed as a string with UTF-8 declared as its encoding. A null base URL means
        // relative links in the HTML have no base.
        content.loadDataWithBaseURL(null, content_ss, "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's MobclickAgent counts page time between each onResume and its matching onPause,
        // so the two calls must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
