/*
 * Lets the user add a comment to one article, whose id arrives in the intent under
 * Config.bundle_id. The list adapter starts with an empty list. A click on the add button checks
 * the input, then posts a submit message carrying the text to the handler, which starts a
 * background request. When the reply carries code "200", the handler appends a row with the user's
 * name, the send time and the text, then clears the input. content and time are shared between the
 * two handler cases.
 */
package com.lannotix.sanguanai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.FpyPtWzPLAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.StringUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.App.Param.Param;
import zh.App.Path.Path;

public class FpyptQueryWzPlActivity extends BaseActivity implements View.OnClickListener{
	private Button fanhui,pinglunaddbutton;//返回,评论添加按钮
	private PullToRefreshListView lv;
	private FpyPtWzPLAdapter adapter;//adapter
	private EditText pinglunadd;//添加
	private int page = 1;
	private int rows = 10;
	private Handler handler;
	private Toast toast;
	/**
	 * Handler message codes: submit starts the request, and submitSuccess is what
	 * UrlConnectionHandle sends when the request succeeds.
	 */
	private static final  int submit=1;
	private static final  int submitSuccess=2;
	private ExecutorService executor;
	private String articleId="";//文章的id
	/**
	 * time and content are stored when a comment is sent, so the success branch can show the same
	 * values. A second send before the first reply overwrites them.
	 */
	private String time="";
	private String content="";
	private List<Map<String, Object>> listdata=new ArrayList<>();
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_pinglun);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		fanhui=(Button) findViewById(R.id.fanhui);
		pinglunaddbutton=(Button) findViewById(R.id.pinglunaddbutton);
		pinglunadd=(EditText) findViewById(R.id.pinglunadd);
		lv=(PullToRefreshListView) findViewById(R.id.mylv);
	}
	@Override
	protected void initData() {
		articleId=getIntent().getStringExtra(Config.bundle_id);
		executor=Executors.newCachedThreadPool();
		fanhui.setOnClickListener(this);
		pinglunaddbutton.setOnClickListener(this);
		adapter=new FpyPtWzPLAdapter(this,listdata);
		lv.setAdapter(adapter);
		// Created on the main thread, so both cases run on the UI thread and may touch the list
		// and input views.
		handler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case submit:
						content=(String)msg.obj;
						// The send time is formatted once here and used both in the request and in
						// the local row.
						time=StringUtil.formatTime2(new Date());
						// Posts the comment with the user id, comment text, article id and time,
						// service type 4. The reply is read as a String, and success arrives as
						// submitSuccess.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
								handler, String.class).addParam(Param.usid,"" + MyApplication.getUsersBean().getUsid()).setSerletUrlPattern(Path.addExternalComment).setServiceType(4)
								.addParam(Param.usid,"" + MyApplication.getUsersBean().getUsid()).addParam(Param.commentcontent,content).setServiceType(4) .addParam(Param.externalpropagandaid,articleId).addParam(Param.commenttime,
										time).setMsgSuccess(submitSuccess));
						break;
					case submitSuccess:
						try {
							Bundle get = msg.getData();
							String code = (String) get.get("code");
							String message = (String) get.get("msg");
							// "200" marks success. A missing code throws a NullPointerException,
							// which the catch only prints.
							if (code.equals("200")) {
								pinglunadd.setText("");
								Map<String, Object> temp = new HashMap<>();
								temp.put(Config.bundle_name,MyApplication.getUsersBean().getUslxr());
								temp.put(Config.bundle_time,time);
								temp.put(Config.bundle_content,content);
								// The new row is added locally with the values saved at send time,
								// instead of reloading the list from the server.
								adapter.getList().add(temp);
								adapter.notifyDataSetChanged();
							} else {
								Toast.makeText(MyApplication.getInstance(),message, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
				}
			};
		};
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fanhui:
				finish();
				break;

			case R.id.pinglunaddbutton:
				submits();
				break;

			default:
				break;
		}
	}
	public void submits() {
		// TextUtils.isEmpty is true for null or zero length, so text made only of spaces still
		// gets sent.
		if (TextUtils.isEmpty(pinglunadd.getText())) {
			getToast().show();
		} else {
			// The request is started from the handler's submit case, not from here.
			handler.obtainMessage(submit, pinglunadd.getText().toString()).sendToTarget();
		}

	}
	/**
	 * The toast is created on first use and then reused, so repeated empty sends show the same
	 * toast object.
	 */
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(MyApplication.getInstance(), "请填写评论内容！",
					Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the handler reference on destroy.
		handler=null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent resume and pause calls are made in pairs around each visible period.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
