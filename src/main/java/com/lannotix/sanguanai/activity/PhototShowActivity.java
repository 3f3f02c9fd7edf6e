/*
 * Shows a list of photo URLs for one record in a PullToRefreshListView, taking the title, record
 * id and type from the intent. For the school-info title it either uses paths passed in the
 * intent, when MyApplication.heartModle is 9999, or requests the campus pictures from the server
 * and fills listPic from the reply in the handler. Any other title shows the single path from
 * bundle_content. listPic is the list every adapter is built over, so it is refilled in place and
 * the adapter notified.
 */
package com.lannotix.sanguanai.activity;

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

import zh.App.Beans.AppCampusPicBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

public class PhototShowActivity extends BaseActivity implements View.OnClickListener{

	private Handler handler;
	private ExecutorService executors;
	private PullToRefreshListView lv;
	private Button backButton;
	private PhotoShowAdapter adapter;
	
	private static  final int getPicPath = 1;
	private String csid = "";
	private List<String>listPic =new ArrayList<String>();
	private TextView title ;// 标题
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_img);
		initView();
		initData();
		// onCreate routes its launching intent through onNewIntent, so the first launch and later
		// intents share one path.
		onNewIntent(getIntent());
	}
	
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if (intent != null && intent.getExtras()!=null)
		{
			String titleString = intent.getExtras().getString(Config.bundle_title);
			title.setText(new StringBuilder().append(titleString));
			csid = intent.getExtras().getString(Config.bundle_id);
			String type = intent.getExtras().getString(Config.bundle_type);
			// A new adapter is built for each intent over the same listPic, carrying this intent's
			// id and type.
			adapter = new PhotoShowAdapter(this, listPic);
			adapter.setId(csid);
			adapter.setType(type);
			lv.setAdapter(adapter);
			// Without an id nothing is loaded and the list keeps its earlier contents.
			if (!TextUtils.isEmpty(csid))
			{
				if (titleString.equals(getResources().getString(R.string.school_info))) {
					// With heartModle 9999 the paths come only from the intent's bundle_content
					// list, and the method returns without any server request.
					if ( MyApplication.heartModle==9999) {
						ArrayList<String> listPhoto = intent.getExtras().getStringArrayList(Config.bundle_content);
						if (listPhoto!=null&&listPhoto.size()>0) {
							listPic.clear();
							for (int i = 0; i < listPhoto.size(); i++) {
								listPic.add(listPhoto.get(i));
							}
							adapter.notifyDataSetChanged();
						}
						return;
					}
					 // Asks for the campus pictures of this csid, parsed as a list of
					 // AppCampusPicBean; the reply is handled under getPicPath.
					 executors.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppCampusPicBean>>(){})
					 .setSerletUrlPattern(Path.findAppCampusPicByCsid)
					 .addParam(Param.csid,csid)
					 .setServiceType(4)
					 .addParam(Param.usid, "" + MyApplication.getUsersBean().getUsid())
					 .setMsgSuccess(getPicPath));
				}else
				{
					String path = intent.getExtras().getString(Config.bundle_content);
					if (!TextUtils.isEmpty(path))
					{
						listPic.clear();
						listPic.add(path);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	@Override
	protected void initView()
	{
		lv = (PullToRefreshListView) this.findViewById(R.id.mylv);
		backButton = (Button) findViewById(R.id.fanhui);
		title = (TextView) findViewById(R.id.title);
	}

	@Override
	protected void initData()
	{
		executors = Executors.newCachedThreadPool();
		backButton.setOnClickListener(this);
		handler = new Handler()
		{

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
					case getPicPath:
						List<AppCampusPicBean>list =  (List<AppCampusPicBean>) msg.obj;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						// A non-200 code only raises a toast with the server message; the list is
						// still read below.
						if (!code.equals("200"))
						{
							String message = (String) bundle.get("msg");
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();;
						}
						
						// An empty reply keeps the previous pictures; otherwise each bean's cpurl
						// replaces them.
						if (list.size() >0)
						{
							listPic.clear(); 
							for (AppCampusPicBean bean:list)
							{
								listPic.add(bean.getCpurl());
							}
							adapter.notifyDataSetChanged();
						}
						
						break;
				}
			}
		};
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (handler != null)
		{
			handler = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.fanhui:
			finish();
			break;
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// The closing slide is requested on every pause, so it plays whether the system Back key
		// or the on-screen back button finished the screen.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

}
