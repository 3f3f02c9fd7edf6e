/*
 * Shows the school calendar. On create it requests one FenviLiaSccyearBean on a new cached thread
 * pool. When the response code is "502", the handler sets the page title to the calendar's name
 * and lists its entries; any other code shows the server message. Umeng's MobclickAgent is told of
 * each resume and pause for session analytics.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Index.FenviLiaSccyearBean;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListCAlendarInforAdatper;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/***
 * 教务管理 -》校历
 *
 */
@ContentView(R.layout.activity_edu_class_calendar)
public class EDU_ClassCalendarActivity extends BaseActivity
{
	private static final String TAG = "EDU_ClassCalendarActivity";
	@ViewInject(R.id.titleShow)
	private TextView title;
	private ListCAlendarInforAdatper adatper;
	@ViewInject(R.id.calendar_list)
	private ListView list;
	/**
	 * Kept as a field so getData can see a dialog that is already showing and reuse it.
	 */
	private CustomProgress mCustomProgress;

	/**
	 * 获取校历内容
	 */
	private static final int	CALENDAR	= 0x001;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// 设置系统状态栏颜色
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		title.setText("校历");
		getData();
	}

	/**
	 * A new progress dialog is opened only if none is showing. The result is parsed as a single
	 * bean, not a list, and is delivered to handler as CALENDAR.
	 */
	public void getData()
	{
		if (mCustomProgress == null || !mCustomProgress.isShowing())
		{
			mCustomProgress = CustomProgress.show(this, "获取数据中...", false, null);
		}
		Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<FenviLiaSccyearBean>()
		{
		}).setServiceType(1)
				.setSerletUrlPattern(Path.FenviLia_findSlCr_FenviLiaShoolCalendar).setMsgSuccess(CALENDAR));
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			Bundle bundle;
			String code;
			String message;
			switch (msg.what)
			{
			case CALENDAR:
				// Dismissed before the code check, so the dialog also closes when the request
				// fails.
				if (mCustomProgress != null)
				{
					mCustomProgress.dismiss();
				}
				bundle = msg.getData();
				code = (String) bundle.get("code");
				message = (String) bundle.get("msg");
				if (code.equals("502"))
				{
					FenviLiaSccyearBean fenviLiaScc = (FenviLiaSccyearBean) msg.obj;
					// The page title starts as the fixed text from onCreate and is replaced by the
					// calendar's own name on success.
					title.setText(fenviLiaScc.getSccname());
					Log.i(TAG, "title");
					fenviLiaScc.getAppqcshtname();
					// An adapter is set only when there are entries; a null or empty entry list
					// leaves the list view unchanged.
					if (fenviLiaScc.getAppqcshtname() != null && fenviLiaScc.getAppqcshtname().size() > 0)
					{
						adatper = new ListCAlendarInforAdatper(EDU_ClassCalendarActivity.this,
								fenviLiaScc.getAppqcshtname());
						list.setAdapter(adatper);
					}
					break;
				} else
				{
					Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					break;
				}
			default:
				break;
			}
		}
	};

	/**
	 * Back button from the layout: dims the view, closes the page and slides it out to the right.
	 */
	public void backAction(View view)
	{
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	/**
	 * Paired with the onResume call so analytics records when each visible session ends.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	// 处理返回事件
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key uses the same exit animation and then falls through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Paired with the onPause call so analytics records when each visible session starts.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
