/*
 * Lists the current teacher's classes. initData() reads a type from the intent extras, shows a
 * progress dialog and fetches a list of TeacherNjBjBean for the teacher id in the background. The
 * reply reaches the handler as Get_Data; on code "502" with a non-empty list, initData(list)
 * inflates one row per class into addlayout. Tapping a row opens one of two detail activities,
 * chosen by type, and passes the row's bean and the type in a Bundle.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.BjStudentInfo.TeacherNjBjBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SpannableUtils;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @category 班级信息页面
 * 
 */

@ContentView(R.layout.activity_my_teacher)
public class EDU_ClassMyStudentActivity extends BaseActivity {
	@ViewInject(R.id.backButton)
	private ImageButton backButton;
	@ViewInject(R.id.addlayout)
	private LinearLayout addlayout;
	@ViewInject(R.id.titleShow)
	private TextView title;
	/**
	 * Message code passed to setMsgSuccess; the handler only acts on this value.
	 */
	private static final int Get_Data = 1;
	private CustomProgress mCustomProgress;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Get_Data:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle b1 = msg.getData();
				String code = (String) b1.get("code");
				String msg1 = (String) b1.get("msg");
				// The list is shown only when the code is "502" and the list has at least one
				// element; any other code shows the server's message as a toast.
				if(code.equals("502")){
					List<TeacherNjBjBean> list = (List<TeacherNjBjBean>) msg.obj;
					if (list != null && list.size() > 0) {
						initData(list);
					}
				}else{
					Toast.makeText(MyApplication.getInstance(), msg1, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Defaults to 20 and is replaced from the intent extras; it decides which detail page a tapped
	 * row opens and is forwarded to that page.
	 */
	private int type = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 依赖注入
		x.view().inject(this);
		// 初始化状态栏
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);

		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Appends rows to addlayout without clearing it first, so each call adds to what is already
	 * shown.
	 */
	private void initData(List<TeacherNjBjBean> list) {
		for (int i = 0; i < list.size(); i++) {
			View convertView = LayoutInflater.from(EDU_ClassMyStudentActivity.this).inflate(
					R.layout.adapt_my_student, null);
			LinearLayout detail = (LinearLayout) convertView
					.findViewById(R.id.detail);
			LinearLayout top_layout = (LinearLayout) convertView
					.findViewById(R.id.top_layout);
			// The detail section and sex icon of the shared row layout stay hidden; every row uses
			// the same class icon.
			detail.setVisibility(View.GONE);

			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView phone = (TextView) convertView.findViewById(R.id.phone);
			ImageView teacher_img = (ImageView) convertView
					.findViewById(R.id.teacher_img);
			ImageView sex = (ImageView) convertView.findViewById(R.id.sex);
			sex.setVisibility(View.GONE);
			Picasso.with(this)
					.load(R.drawable.icon_class)
					.fit()
					.into(teacher_img);
			String className = list.get(i).getNjname()
					+ list.get(i).getBjname() ;
			// Trace: with className "一年级1班" (5 chars), the range passed to setTextSize runs from 5
			// to 5 plus the suffix length, so it covers only the "  (共计N人)" part.
			String classNameTotal = "  (共计" + list.get(i).getTcbjrs()
					+ "人)";
			name.setText(SpannableUtils.setTextSize(className + classNameTotal,
					className.length(),
					className.length() + classNameTotal.length(), 25));
			// checkValue keeps a missing head-teacher name from appearing as the text "null".
			phone.setText("班主任:" + checkValue(list.get(i).getTcbzr()));
			// The bean travels on the view's tag, so the shared listener reads the tapped row's
			// data without capturing the loop index.
			top_layout.setTag(list.get(i));
			top_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Type 20 or 21 opens EDU_ClassMyStudentDetailActivity; any other type opens
					// EDU_ClassMyStudentDetailInforActivity.
					if (type == 20
							|| type == 21) {
						TeacherNjBjBean bjb = (TeacherNjBjBean) v.getTag();
						Bundle bundle = new Bundle();
						bundle.putSerializable(Config.bundle_content, bjb);
						bundle.putInt(Config.bundle_id, type);
						changeActivtiy(
								EDU_ClassMyStudentDetailActivity.class,
								bundle);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_from_left);
					} else {
						TeacherNjBjBean bjb = (TeacherNjBjBean) v.getTag();
						Bundle bundle = new Bundle();
						bundle.putSerializable(Config.bundle_content, bjb);
						bundle.putInt(Config.bundle_id, type);
						changeActivtiy(
								EDU_ClassMyStudentDetailInforActivity.class,
								bundle);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_from_left);
					}
				}
			});

			addlayout.addView(convertView);
		}

	}

	@Override
	protected void initData() {

		title.setText("班级信息");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			// Keeps 20 when the extras lack the key.
			type = bundle.getInt(Config.bundle_id, 20);
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// dailog加载
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress =CustomProgress.show(this, "正在获取数据...", false, null);
		}
		// The TypeToken subclass keeps the generic type List<TeacherNjBjBean>, which matches the
		// unchecked cast the handler makes on msg.obj.
		Executors.newCachedThreadPool().execute(
				new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TeacherNjBjBean>>() {

				}).setServiceType(1)
				.addParam(Param.tcid, MyApplication.getUser_2().getTeach_id())
				.setSerletUrlPattern(Path.fenviLia_findBjStudentInfo_BjStudentInfo)
				.setMsgSuccess(Get_Data));
	}

	private String checkValue(String content) {

		// Turns both null and "" into "", because concatenating null in Java produces the text
		// "null".
		if (TextUtils.isEmpty(content)) {
			return "";
		} else {
			return content;
		}
	}

	public void backAction(View view) {
		view.setAlpha((float) Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	/** 按键事件响应 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 为了进行数据统计 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
