/*
 * Shows one article. The launching Intent supplies its id and title, and two requests run on a
 * thread pool: one adds a read count and one fetches the article. A main-thread Handler dispatches
 * their replies by msg.what. A successful fetch passes the article's content as HTML to
 * getwebviewdate for the WebView, while a failure in either request shows the server message as a
 * toast. The comment bar is hidden before the requests start.
 */
package com.lannotix.poverty.activity;

import android.app.Activity;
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppExternalPropagandaBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

public class PovertyPushActicleActivity extends Activity implements
		View.OnClickListener {

	private WebView content;
	private Button fanhui, query_pinglun;
	private TextView title;
	private LinearLayout liner_pinglun;
	private ExecutorService executor;
	private String titleString = "";
	private String articleId = "";
	private Handler handler;
	/**
	 * msg.what codes given to setMsgSuccess and matched in handleMessage.
	 */
	private static final int getData = 1;
	private static final int addReadCount = 2;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fpypt_xingxi_xq);
		initView();
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			PovertyPushActicleActivity.this.finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			break;
		}
	}

	/**
	 * Returning true consumes the back key, so only the finish with the slide-out animation runs
	 * here, not the default handling.
	 */
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	private void initView() {
		content = (WebView) findViewById(R.id.content);
		fanhui = (Button) findViewById(R.id.fanhui);
		title = (TextView) findViewById(R.id.title);
		query_pinglun = (Button) findViewById(R.id.query_pinglun);
		liner_pinglun = (LinearLayout) findViewById(R.id.liner_pinglun);
	}

	private void initData() {
		executor = Executors.newCachedThreadPool();

		liner_pinglun.setVisibility(View.GONE);
		// The id arrives under bundle_code, not bundle_id, and both requests send it as
		// externalpropagandaid.
		articleId = getIntent().getStringExtra(Config.bundle_code);
		titleString = getIntent().getStringExtra(Config.bundle_title);

		title.setText(titleString);
		fanhui.setOnClickListener(this);
		query_pinglun.setOnClickListener(this);
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getData:
					Bundle b = msg.getData();
					String code = (String) b.get("code");
					String message = (String) b.get("msg");

					if (code.equals("200")) {
						AppExternalPropagandaBean bean = (AppExternalPropagandaBean) msg.obj;
						// On success, a null bean leaves the WebView empty and shows no message.
						if (bean != null) 
							getwebviewdate(bean.getPropagandaContent());
					} else {
						// Appending an empty string turns a null message into the text null
						// instead of passing null.
						Toast.makeText(MyApplication.getInstance(),
								message + "", Toast.LENGTH_SHORT).show();

					}
					break;
				case addReadCount:
					Bundle b1 = msg.getData();
					String code1 = (String) b1.get("code");
					String message1 = (String) b1.get("msg");

					if (!code1.equals("200")) {
						Toast.makeText(MyApplication.getInstance(),
								message1 + "", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		};
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, String.class)
				.setSerletUrlPattern(CzjkPath.AppExternalPropagandaAddClickNumPath)
				.setServiceType(5)
				.addParam(CzjkParam.externalpropagandaid, articleId)
				.setMsgSuccess(addReadCount));

		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, AppExternalPropagandaBean.class)
				.setSerletUrlPattern(CzjkPath.getExternalPropagandaById_AppPath)
				.setServiceType(5)
				.addParam(CzjkParam.externalpropagandaid, articleId)
				.setMsgSuccess(getData));
	}

	/**
	 * Returns true without adding any items, so no options are shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Applies the WebView settings on every call before loading: JavaScript on, plugins off,
	 * cached content used when present even if stale, text fitted into one column, and zoom
	 * controls available.
	 */
	private void getwebviewdate(String publish_msg) {
		content.getSettings().setJavaScriptEnabled(true);
		content.getSettings().setPluginState(WebSettings.PluginState.OFF);
		content.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		content.getSettings().setLoadWithOverviewMode(true);
		content.getSettings().setBuiltInZoomControls(true);
		content.getSettings().setDefaultTextEncodingName("UTF-8");
		// The HTML is passed as a string with UTF-8 declared as its encoding; a null argument is
		// not guarded.
		content.loadDataWithBaseURL(null, publish_msg, "text/html", "UTF-8", null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the activity's reference to the handler once it is destroyed.
		handler = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the Umeng analytics SDK can time the session on
		// this screen.
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
