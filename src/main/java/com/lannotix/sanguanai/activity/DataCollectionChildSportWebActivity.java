/*
 * Shows one child activity brief as HTML in a WebView, with its title above. The brief is picked
 * by the Config.bundle_id extra. When heartModle is 9999, the title and HTML come from the local
 * briefing_detail table. Otherwise the handler sends a request through UrlConnectionHandle on a
 * cached thread pool. The getDataResult reply fills the page and saves the brief to the local
 * database with saveOrUpdate. Nothing is loaded when the id is missing or empty, and initView and
 * initData rerun on every onResume.
 */
package com.lannotix.sanguanai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.db.entity.TableBriefingDetail;
import com.lannotix.util.Config;
import com.lannotix.util.CopyDataUtil;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

import zh.App.Beans.AppBriefingDetailsBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * 留守儿童活动  显示内容页面
 * 
 */
@SuppressLint("HandlerLeak") 
public class DataCollectionChildSportWebActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * getData starts the network request; getDataResult is the code handed to setMsgSuccess, so
	 * the request's reply is handled in that case.
	 */
	private static final int getData = 110;  //获取数据
	private static final int getDataResult = 111;  //获取数据结果

	private Button backButton;
	private WebView  content;
	private TextView title;
	private String childId = "";

	private ExecutorService executor;
	private Handler handler;

	/**
	 * Loading dialog, shown when getData is handled and dismissed when the reply is handled or
	 * when the activity pauses.
	 */
	private CustomProgress mCustomProgress=null;

	/**
	 * For an active_line view, the view's tag becomes the application's upload id, with
	 * Config.tag_older as upload tag and at most one picture, before PhotoMainActivity opens.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.active_line:
				//打开图片上传页面
				String csid = v.getTag().toString();
				MyApplication.getInstance().setUpId(csid);
				MyApplication.getInstance().setUpTag(Config.tag_older);
				MyApplication.getInstance().setMax_pic(1);
				changeActivtiy(PhotoMainActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_sport_web);
	}

	@Override
	protected void initView() {
		backButton = (Button) findViewById(R.id.fanhui);
		content = (WebView) findViewById(R.id.content);
		title = (TextView) findViewById(R.id.title);
	}

	@Override
	protected void initData() {

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			childId = bundle.getString(Config.bundle_id);
		}

		// Everything below, including the back button listener and the handler, is set up only for
		// a non-empty id; with an empty id the page stays blank.
		if(!TextUtils.isEmpty(childId))
		{
			backButton.setOnClickListener(this);
			executor = Executors.newCachedThreadPool();
			handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch(msg.what){
					case getData:
						// A new dialog is created only when none is showing, so repeated getData
						// messages do not stack dialogs.
						if(mCustomProgress==null || !mCustomProgress.isShowing())
							mCustomProgress = CustomProgress.show(DataCollectionChildSportWebActivity.this, "加载中...",false,null);
						// Sends the logged-in user's usid and the child id as lcbid with service
						// type 4.
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),handler,AppBriefingDetailsBean.class)
						.addParam(Param.usid, ""+MyApplication.getUsersBean().getUsid())
						.setSerletUrlPattern(Path.findLsChHdjbByLcbid_app)
						.setServiceType(4)
						.addParam(Param.lcbid, childId)
						.setMsgSuccess(getDataResult));
						break;
					case getDataResult:
						// Any exception here, including a failed copy or save, is only printed,
						// and the page keeps whatever it already shows.
						try{
							if(mCustomProgress!=null)
								mCustomProgress.dismiss();
							Bundle data = msg.getData();
							String code = (String)data.get("code");
							String info = (String)data.get("msg");
							if(code.equals("200")){
								AppBriefingDetailsBean brief = (AppBriefingDetailsBean)msg.obj;
								if(brief!=null){
									title.setText(brief.getAptitle()+"");
									getwebviewdate(brief.getApcomment());
									//保存记录
									TableBriefingDetail obj = (TableBriefingDetail) CopyDataUtil.copy(brief, AppBriefingDetailsBean.class, new TableBriefingDetail(), TableBriefingDetail.class);
									// The child id is stored as lcbid so the local branch, which
									// selects by lcbid, finds this row later.
									obj.setLcbid(childId);
									MyApplication.getDb().saveOrUpdate(obj);
								}
							}else
								Toast.makeText(MyApplication.getInstance(), ""+info, Toast.LENGTH_SHORT).show();
						}catch(Exception e){
							e.printStackTrace();
						}
						break;
					}
				}
			};
			if(MyApplication.heartModle==9999){
				//本地
				try {
					// Reads only the first matching row, with the child id bound to the ?
					// placeholder; when no row matches, the title and page are set to empty
					// strings.
					String sql = "select aptitle,apcomment from briefing_detail where lcbid = ? ;";
					MyApplication.LogD(sql);
					SqlInfo sqlInfo = new SqlInfo(sql);
					sqlInfo.addBindArg(new KeyValue("lcbid", childId));
					DbModel dbModel = MyApplication.getDb().findDbModelFirst(sqlInfo);
					String titleTemp = "";
					String content = "";
					if(dbModel!=null){
						titleTemp = dbModel.getString("aptitle");
						content = dbModel.getString("apcomment");
					}
					title.setText(titleTemp+"");
					getwebviewdate(content);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			else{
				//网络
				handler.obtainMessage(getData).sendToTarget();
			}
		}
	}
	
	
	@SuppressWarnings("deprecation")
	private void getwebviewdate(final String weburl) {

		// 获取设置对象
		WebSettings settings = content.getSettings();
		// 设置支持JavaScript脚本
		settings.setJavaScriptEnabled(true);
		// 关闭插件
		settings.setPluginState(WebSettings.PluginState.OFF);
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		//设置内容自适应屏幕大小
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setDefaultTextEncodingName("UTF-8");
		content.loadDataWithBaseURL(null, weburl, "text/html", "UTF-8", null);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		initView();
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();	
		// Dismissing here keeps the loading dialog from staying on screen after the activity
		// leaves the foreground.
		if(mCustomProgress!=null)
			mCustomProgress.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(handler!=null){
			handler=null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the same reverse slide animation as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
