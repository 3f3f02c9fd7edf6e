/*
 * Loads the picture URLs for one id and shows them in a pull-to-refresh list. Views, the executor
 * and the handler are set up first. The launching intent then goes through the same onNewIntent
 * path as later intents: read the title, id and service path, attach a fresh PhotoShowAdapter over
 * the shared listPic, and request the pictures when the id is present. The handler copies each
 * returned URL into listPic and refreshes the adapter.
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

import fenviLia.Bean.ContinuEdu.PicBean;
import fenviLia.Param.Param;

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

public class EduPhototShowActivity extends BaseActivity implements View.OnClickListener {

	private TextView title;
	private Button backButton;

	private PullToRefreshListView lv;
	private List<String> listPic = new ArrayList<String>();

	private PhotoShowAdapter adapter;

	private static final int getPicPath = 1;

	private String csid = "";
	private String serverPath = "";

	private ExecutorService executors;

	private Handler handler;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_web_img);
		initView();
		initData();
		// Handles the launching intent through onNewIntent. It must come after initView and
		// initData, since it uses the views, the executor and the handler created there.
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.getExtras() != null) {
			String titleString = intent.getExtras().getString(Config.bundle_title);
			title.setText(titleString + "");
			csid = intent.getExtras().getString(Config.bundle_id);

			serverPath = intent.getExtras().getString(Config.bundle_pic_path);

			// Each new adapter wraps the same listPic, so pictures from an earlier intent stay
			// visible until a later response replaces them.
			adapter = new PhotoShowAdapter(this, listPic);
			lv.setAdapter(adapter);
			// With an empty id no request is made, and the list keeps whatever listPic already
			// holds.
			if (!TextUtils.isEmpty(csid)) {
				executors.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
						new TypeToken<List<PicBean>>() {
				}).setSerletUrlPattern(serverPath).addParam(Param.id, csid).setServiceType(1)
						.setMsgSuccess(getPicPath));
			}

		}
	}

	@Override
	protected void initView() {
		lv = (PullToRefreshListView) this.findViewById(R.id.mylv);
		backButton = (Button) this.findViewById(R.id.fanhui);
		title = (TextView) this.findViewById(R.id.title);
	}

	@Override
	protected void initData() {
		executors = Executors.newCachedThreadPool();

		backButton.setOnClickListener(this);
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case getPicPath:

					Bundle bundle3 = msg.getData();

					// "502" marks success. An empty result leaves the current pictures as they
					// are, while other codes show the server message.
					if (bundle3.get("code").equals("502")) {

						@SuppressWarnings("unchecked")
						List<PicBean> list = (List<PicBean>) msg.obj;

						if (list.size() > 0) {
							listPic.clear();
							for (PicBean bean : list) {
								listPic.add(bean.getUrl());
							}
							adapter.notifyDataSetChanged();
						}
					} else {
						String message = (String) bundle3.get("msg");
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					}
					break;
				}

			};
		};

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			// The back button only calls finish; the slide-out transition is requested in onPause.
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
