/*
 * Shows the logged-in user's grade records in a pull-to-refresh list. xUtils fills the layout and
 * the annotated view fields in onCreate. Each onResume builds a new adapter and handler, shows a
 * wait dialog and requests the records for the user id on a new thread pool. onPause removes any
 * pending reply and drops the handler. A reply with code "502" swaps the list into the adapter;
 * any other code shows the message as a toast.
 */
package com.lannotix.educaiton.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.StuGradeOnly.StuGradeMe;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ReportAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

// 成绩单
@ContentView(R.layout.activity_report)
public class ReportActivity extends BaseActivity {

	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;
	private ReportAdapter adapter;
	private Handler handler;
	private CustomProgress mCustomProgress;
	/**
	 * Message code set through setMsgSuccess and matched in the handler.
	 */
	private static final int getRecord = 0x0001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before onResume, whose initData writes to title and listView.
		x.view().inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because the load runs on every resume, the records are fetched again each time the
		// screen comes back to the front.
		initData();
		MobclickAgent.onResume(this);
	};

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// Removes a reply still in the queue so it is not handled while the activity is
			// paused; a new handler is made on the next resume.
			handler.removeMessages(getRecord);
			handler = null;
		}
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		String titleName = "成绩单";
		// "成绩单" is kept only when there are no extras; extras without a title key give null.
		if (getIntent().getExtras() != null)
			titleName = getIntent().getExtras().getString(Config.bundle_title);
		title.setText(titleName);
		List<StuGradeMe> listData = new ArrayList<>();
		adapter = new ReportAdapter(this, listData);
		listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		listView.setAdapter(adapter);
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getRecord:
					if (mCustomProgress != null)
						mCustomProgress.dismiss();
					Bundle b = msg.getData();
					String code = (String) b.get("code");
					String message = (String) b.get("msg");
					// Only on "502" is msg.obj read as the list of records, which is then handed
					// to the adapter.
					if (code.equals("502")) {
						List<StuGradeMe> listData = (List<StuGradeMe>) msg.obj;
						adapter.changeList(listData);
						return;
					}
					Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};

		// The wait dialog is shown only if none is visible; it is closed in the handler on either
		// outcome.
		if (mCustomProgress == null || !mCustomProgress.isShowing())
			mCustomProgress = CustomProgress.show(this, "数据获取中...", false, null);
		// A new pool is made on every call, and its reply reaches the handler under getRecord.
		ExecutorService executor = Executors.newCachedThreadPool();
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
				new TypeToken<List<StuGradeMe>>() {
				}).setServiceType(1).setSerletUrlPattern(Path.findStuGradeOnly_StuGradeOnly)
				.setMsgSuccess(getRecord)
				.addParam(Param.usid, MyApplication.getInstance().getUser_2().getUser_id()));
	}

	// 返回监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Public and takes a View, the form a layout onClick handler needs; it dims the pressed view
	 * to Config.alpha before leaving.
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

}
