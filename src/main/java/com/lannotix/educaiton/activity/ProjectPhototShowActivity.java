/*
 * Shows a list of image URLs fetched from a server service named by the launching intent.
 * onNewIntent reads the title, a parameter name and value, and the service path, binds a new
 * adapter over listPic, and sends the request only when the value is not empty. The handler fills
 * listPic with each bean's getPresurl when the reply code is "502"; for any other code it shows
 * the reply message as a toast.
 */
package com.lannotix.educaiton.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.BasicsBuild.PicturePathBean;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.PhotoShowAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 查看图片
public class ProjectPhototShowActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private TextView title;
	private PullToRefreshListView lv;
	private PhotoShowAdapter adapter;
	private Handler handler;
	/**
	 * Passed through setMsgSuccess and matched in the handler to spot the reply.
	 */
	private static final int getPicPath = 0x0001;
	private ExecutorService executors;
	private String param = "";
	private String paramName = "";
	private List<String> listPic = new ArrayList<String>();
	private String serverPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_img);
		initView();
		initData();
		// The launch intent goes through the same path as later intents; initView and initData
		// must run first because onNewIntent uses title, lv, executors and handler.
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null || intent.getExtras() == null)
			return;
		String titleName = intent.getExtras().getString(Config.bundle_title);
		title.setText(titleName + "");
		// 传入参数值
		param = intent.getExtras().getString(Config.bundle_id);
		// 传入参数param名字
		paramName = intent.getExtras().getString(Config.bundle_name);
		// 服务名
		serverPath = intent.getExtras().getString(Config.bundle_pic_path);
		// A new adapter is made for each intent, but it always wraps the same listPic instance
		// that the handler fills.
		adapter = new PhotoShowAdapter(this, listPic);
		lv.setAdapter(adapter);
		// With no parameter value no request is sent, and the list keeps whatever it showed
		// before.
		if (!TextUtils.isEmpty(param))
			executors.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
					new TypeToken<List<PicturePathBean>>() {
					}).setSerletUrlPattern(serverPath).addParam(paramName, param).setServiceType(1)
					.setMsgSuccess(getPicPath));

	};

	@Override
	protected void initView() {
		lv = (PullToRefreshListView) findViewById(R.id.mylv);
		backButton = (Button) findViewById(R.id.fanhui);
		title = (TextView) findViewById(R.id.title);
	}

	@Override
	protected void initData() {
		executors = Executors.newCachedThreadPool();
		backButton.setOnClickListener(this);
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getPicPath:
					Bundle b = msg.getData();
					String code = (String) b.get("code");
					// Any code other than "502" shows the server message and leaves the list
					// unchanged.
					if (!code.equals("502")) {
						String message = (String) b.get("msg");
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT)
								.show();
						return;
					}
					List<PicturePathBean> urlList = (List<PicturePathBean>) msg.obj;
					// An empty result keeps the previous images; only a non-empty one replaces the
					// whole list.
					if (urlList.size() > 0) {
						listPic.clear();
						for (PicturePathBean bean : urlList)
							listPic.add(bean.getPresurl());
						adapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null)
			handler = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The leave animation is applied whenever the activity pauses, whether it pauses from the
		// back button or from the back key.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

}
