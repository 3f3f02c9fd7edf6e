/*
 * Shows a student's score analysis in a list and lets the user switch between students. With type
 * 0, it first requests the students for the logged-in user, keeps their names for the search
 * drop-down, then requests the analysis of the first student. With a non-zero type, it requests
 * the analysis straight away for the usid and mebid taken from the intent. Requests run on new
 * cached thread pools and report back through the one Handler, whose message codes chain the
 * steps. Results are pushed into StudentRecordListAdapter.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.StuGradeOnlyNew.Ronly;
import fenviLia.Bean.StuGradeOnlyNew.StuTotalScoreAnalBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.StudentRecordListAdapter;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 成绩档案
 */
@ContentView(R.layout.activity_report_new)
public class EDU_StudyActivity extends BaseActivity implements View.OnClickListener {

	private CustomProgress mCustomProgress;
	@ViewInject(R.id.listview)
	private ListView listview;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.search)
	private TextView search;
	private SystemBarTintManager mTintManager;

	/**
	 * Students returned by the first request. Index i here matches index i of scoreList, which is
	 * how a drop-down choice maps back to a mebid.
	 */
	private List<Ronly> list = new ArrayList<Ronly>();
	private List<String> scoreList = new ArrayList<String>();
	private String mebid;

	private StudentRecordListAdapter adapter;

	private EduEditListPopWindow typePopWindow;

	/**
	 * Message codes that handler switches on. checkStudent and getScoreDataResult are passed as
	 * the success codes of requests, getScoreData starts a request for a given mebid, and
	 * selectScore is handed to the drop-down.
	 */
	private static final int checkStudent = 1;
	private static final int getScoreData = 2;
	private static final int getScoreDataResult = 3;
	private static final int selectScore = 4;

	private int type = 0;
	private String usid = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}

	/**
	 * Created as a field on the UI thread, so every branch, including the request results, runs on
	 * the UI thread and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case checkStudent:

				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle b = msg.getData();

				String code = (String) b.get("code");
				String message = (String) b.get("msg");

				// A code of "502" is treated as success here and in getScoreDataResult; any other
				// code shows the server message.
				if (code.equals("502")) {

					List<Ronly> data = (List<Ronly>) msg.obj;

					if (data != null && data.size() != 0) {
						list.clear();
						list = data;
						for (int i = 0; i < data.size(); i++) {
							scoreList.add(data.get(i).getMename() + "");
						}
						// Chains straight into the analysis request for the first student, so the
						// screen opens on that student's scores.
						handler.obtainMessage(getScoreData, data.get(0).mebid).sendToTarget();
					} else {
						Toast.makeText(EDU_StudyActivity.this, message + "", 0).show();
					}

				} else {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					Toast.makeText(MyApplication.getInstance(), message, 0).show();
				}
				break;

			case getScoreData:
				// Shows a fresh progress dialog for each analysis request, which
				// getScoreDataResult dismisses.
				mCustomProgress = CustomProgress.show(EDU_StudyActivity.this, "数据获取中", false, null);

				String id = (String) msg.obj;
				// Uses the logged-in user's id, while the mebid comes from the message object.
				Executors.newCachedThreadPool()
						.execute(
								new UrlConnectionHandle(MyApplication.getInstance(), handler,
										new TypeToken<StuTotalScoreAnalBean>() {
								}).setServiceType(1).setSerletUrlPattern(Path.fenviLia_page_resultAnalysisOn_show)
										.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
										.addParam(Param.mebid, id).setMsgSuccess(getScoreDataResult));
				break;
			case getScoreDataResult:

				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}

				String codeTemp = (String) msg.getData().get("code");
				String messageTemp = (String) msg.getData().get("msg");

				if (codeTemp.equals("502")) {

					StuTotalScoreAnalBean bean = (StuTotalScoreAnalBean) msg.obj;

					if (bean == null) {
						Toast.makeText(EDU_StudyActivity.this, messageTemp + "", 0).show();
					} else {
						// The adapter was created with a null bean in initData and is filled only
						// here.
						adapter.setStuTotalScoreAnalBean(bean);
						adapter.notifyDataSetChanged();
					}

				} else {
					Toast.makeText(MyApplication.getInstance(), messageTemp, 0).show();
				}

				break;
			case selectScore:

				// arg1 is used as an index into list, so it must follow the same order as
				// scoreList.
				int position = msg.arg1;
				handler.obtainMessage(getScoreData, list.get(position).getMebid()).sendToTarget();
				break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initData() {

		String titleStr = "成绩分析";
		// All extras are optional. Without a bundle, the title stays 成绩分析 and type stays 0.
		if (getIntent().getExtras() != null) {
			if (!TextUtils.isEmpty(getIntent().getExtras().getString(Config.bundle_title))) {
				titleStr = getIntent().getExtras().getString(Config.bundle_title);
			}
			type = getIntent().getExtras().getInt(Config.bundle_id, 0);
			mebid = getIntent().getExtras().getString(Config.bundle_content);
			usid = getIntent().getExtras().getString(Config.bundle_code);
		}

		title.setText(titleStr);
		adapter = new StudentRecordListAdapter(this, null);
		listview.setAdapter(adapter);
		search.setOnClickListener(this);
		// The dialog is shown before either request starts and is dismissed by the handler branch
		// that receives the result.
		mCustomProgress = CustomProgress.show(this, "数据获取中", false, null);
		// Type 0 starts the two-step flow through checkStudent. Any other value skips the student
		// list, so scoreList stays empty for the drop-down.
		if (type == 0) {
			Executors
					.newCachedThreadPool()
					.execute(
							new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<Ronly>>() {
							}).setServiceType(1).setSerletUrlPattern(Path.fenviLia_page_stuGradeOnlyNew_show)
									.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
									.addParam(Param.uslv, MyApplication.getUser_2().getUser_level())
									.addParam(Param.isstu, MyApplication.getUser_2().getIsstu())
									.setMsgSuccess(checkStudent));
		} else {
			// The dialog was shown just above, so this only reshows it if it is no longer showing.
			if (!mCustomProgress.isShowing()) {
				mCustomProgress = CustomProgress.show(this, "数据获取中", false, null);
			}
			Executors
					.newCachedThreadPool()
					.execute(
							new UrlConnectionHandle(MyApplication.getInstance(), handler,
									new TypeToken<StuTotalScoreAnalBean>() {
							}).setServiceType(1).setSerletUrlPattern(Path.fenviLia_page_resultAnalysisOn_show)
									.addParam(Param.usid, usid)
									.addParam(Param.mebid, mebid).setMsgSuccess(getScoreDataResult));
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}

		return super.onKeyDown(keyCode, event);
	}

	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// A new drop-down is built on each tap from scoreList and is given the handler and
			// selectScore, so the choice comes back as a selectScore message.
			typePopWindow = new EduEditListPopWindow(EDU_StudyActivity.this, (TextView) v, scoreList, handler, selectScore);
			typePopWindow.showAsDropDown(v);
			break;

		}
	}
}
