/*
 * Shows one article's HTML body in a WebView. The intent supplies the column id (bundle_id), the
 * article id (bundle_code) and the title. When heartModle is 9999, the screen treats itself as
 * offline and reads the body from TableCloudPlatformArticle. Otherwise it starts two background
 * requests: one fetches the article, whose first result is loaded into the WebView, and one
 * reports a read, whose success is only logged. The back button and the back key both return to
 * FpyptActivity with the column id and then finish this screen. The comments button opens
 * FpyptQueryWzPlActivity, except in offline mode.
 */
package com.lannotix.sanguanai.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.db.entity.TableCloudPlatformArticle;
import com.lannotix.util.Config;
import com.lannotix.util.UrlConnectionHandle;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.ex.DbException;

import zh.App.Beans.AppExternalPropagandaBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

public class FuPinYunXingXiXQActivity extends Activity implements View.OnClickListener{
	
	private WebView content;
	private Button fanhui,query_pinglun;
	private TextView title;
	private ExecutorService executor;
	private Handler handler;
	/**
	 * Handler codes: getData for the article reply and addReadCount for the read report.
	 */
	private static final int getData=1;
	private static final int addReadCount=2;
	/**
	 * Column id from the intent, handed back to FpyptActivity on return.
	 */
	private String clunmId="";
	private String articleId="";
	private String titleString="";

	@Override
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
				// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing FpyptActivity in the task to
				// the front instead of stacking a new one.
				Intent i=new Intent(this,FpyptActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				i.putExtra(Config.bundle_id,clunmId);
				startActivity(i);
				finish();
				break;

			case R.id.query_pinglun:
				// In offline mode, comments are not opened and a toast says so.
				if(MyApplication.heartModle==9999) {
					Toast.makeText(v.getContext(),"当前处于离线模式",Toast.LENGTH_SHORT).show();
					break;
				}
				Intent query_pinglun=new Intent(this,FpyptQueryWzPlActivity.class);
				query_pinglun.putExtra(Config.bundle_id, articleId);
				startActivity(query_pinglun);
				break;
			default:
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does the same as the back button. Returning true consumes the key, so the
		// default back handling does not also run.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i=new Intent(this,FpyptActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			i.putExtra(Config.bundle_id,clunmId);
			startActivity(i);
			finish();
			return true;
		}
			
		return super.onKeyDown(keyCode, event);
	}
	
	private void initView() {
		content=(WebView) findViewById(R.id.content);
		fanhui=(Button) findViewById(R.id.fanhui);
		title=(TextView) findViewById(R.id.title);
		query_pinglun=(Button) findViewById(R.id.query_pinglun);
	}

	private void initData() {
		executor=Executors.newCachedThreadPool();
		clunmId=getIntent().getStringExtra(Config.bundle_id);
		// The article id travels under Config.bundle_code, while bundle_id carries the column id.
		articleId=getIntent().getStringExtra(Config.bundle_code);
		titleString = getIntent().getStringExtra(Config.bundle_title);
		title.setText(titleString);
		fanhui.setOnClickListener(this);
		query_pinglun.setOnClickListener(this);
		handler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case getData: {
							Bundle get = msg.getData();
							String code = (String) get.get("code");
							String message = (String) get.get("msg");
							if(code.equals("200")){
								@SuppressWarnings("unchecked")
								List<AppExternalPropagandaBean> list=(List<AppExternalPropagandaBean>) msg.obj;
								// Only the first bean is shown. A null or empty list leaves the
								// WebView blank.
								if(list!=null&&list.size()>0){
									AppExternalPropagandaBean ap=list.get(0);
									getwebviewdate(ap.getExternalpropagandacontent());
								}
							}else{
								Toast.makeText(MyApplication.getInstance(), message+"", Toast.LENGTH_SHORT).show();
							}
						break;
					}
					case addReadCount: {
							Bundle get = msg.getData();
							String code = (String) get.get("code");
							String message = (String) get.get("msg");
							if(code.equals("200")){
								MyApplication.getInstance();
								MyApplication.LogD("提交阅读成功");
							}else{
								Toast.makeText(MyApplication.getInstance(), message+"", Toast.LENGTH_SHORT).show();
							}
						break;
					}
				}
			};
		};
		// findFirst gives null when no row matches. A DbException is printed and also leaves
		// article null, so nothing is loaded.
		if (MyApplication.heartModle == 9999) {
			TableCloudPlatformArticle article = null;
			try {
				article = MyApplication.getDb().selector(TableCloudPlatformArticle.class).where("externalpropagandaid","=",articleId).findFirst();
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (article != null) {
				getwebviewdate(article.getExternalpropagandacontent());
			}
		}else{
			// Fetches the article by its id with the user id, service type 4, parsed into
			// List<AppExternalPropagandaBean>.
			executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
					handler, new TypeToken<List<AppExternalPropagandaBean>>() {}).addParam(Param.usid,"" + MyApplication.getUsersBean().getUsid()).setServiceType(4)
					.setSerletUrlPattern(Path.findAppExternalPropagandaById).addParam(Param.externalpropagandaid,articleId).setMsgSuccess(getData));

			// The read report runs in parallel on the same pool, so its reply may arrive before or
			// after the article reply. Each reply has its own case in the handler.
			executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
					handler, String.class).setSerletUrlPattern(Path.editExternalPropagandaById).setServiceType(4).addParam(Param.externalpropagandaid,articleId).setMsgSuccess(addReadCount));
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu is created empty.
		return true;
	}
	/**
	 * The settings are applied again on every call. LOAD_CACHE_ELSE_NETWORK uses cached resources
	 * when present, even if stale. With a null base URL the page loads against about:blank.
	 */
	private void getwebviewdate(String data){
		content.getSettings().setJavaScriptEnabled(true);// 设置可以运行JS脚本
		WebSettings setting=content.getSettings();
		content.getSettings().setPluginState(WebSettings.PluginState.OFF);// 设置插件
		content.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓存
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		setting.setLoadWithOverviewMode(true);  
		setting.setBuiltInZoomControls(true);  
		setting.setDefaultTextEncodingName("UTF-8");  
		content.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
	} 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the handler field on destroy.
		if(handler!=null) {
			handler=null;
		}
	}
	protected void onResume() {
		// Pairs with MobclickAgent.onPause below for each visible period.
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
