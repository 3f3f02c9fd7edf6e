/*
 * Shows the current user's inch photos in two rows of three image slots, fetching them from the
 * server every time the screen resumes. initData shows a progress dialog and runs a
 * UrlConnectionHandle request on a pool thread, and the reply comes back to handler as a getData
 * message. The handler keeps the result in beanTemp and hands each onecun and twocun entry to a
 * LocalInchVo, which loads the picture and its caption. The title-bar edit icon passes beanTemp on
 * to the edit screen, and tapping a loaded photo opens it in ViewPageActivity.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.CunZhao.FenviLiaCunZhaoBean;
import fenviLia.Bean.CunZhao.FenviLiaCunZhaoResultBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
* @files EDU_ClassInchPhotoActivity.java
* @package com.lannotix.educaiton.activity
* description 班级寸照
*/
@ContentView(R.layout.activity_inch_photo)
public class EDU_ClassInchPhotoActivity extends BaseActivity {
	/**
	 * Created lazily in initData and dismissed only by the handler's getData branch.
	 */
	private CustomProgress mCustomProgress;

	@ViewInject(R.id.inch_1_1)
	private ImageView inch_1_1;
	@ViewInject(R.id.inch_1_2)
	private ImageView inch_1_2;
	@ViewInject(R.id.inch_1_3)
	private ImageView inch_1_3;
	@ViewInject(R.id.inch_2_1)
	private ImageView inch_2_1;
	@ViewInject(R.id.inch_2_2)
	private ImageView inch_2_2;
	@ViewInject(R.id.inch_2_3)
	private ImageView inch_2_3;

	@ViewInject(R.id.inch_first_title)
	private TextView inch_first_title;
	@ViewInject(R.id.inch_second_title)
	private TextView inch_second_title;

	@ViewInject(R.id.titleShow)
	private TextView title;

	@ViewInject(R.id.titleRight)
	private TextView titleRight;

	@ViewInject(R.id.inch_select_first)
	private Button inch_select_first;
	@ViewInject(R.id.inch_select_second)
	private Button inch_select_second;
	@ViewInject(R.id.inch_select_third)
	private Button inch_select_third;
	@ViewInject(R.id.inch_select_first2)
	private Button inch_select_first2;
	@ViewInject(R.id.inch_select_second2)
	private Button inch_select_second2;
	@ViewInject(R.id.inch_select_third2)
	private Button inch_select_third2;

	@ViewInject(R.id.inch_describe_first)
	private Button inch_describe_first;
	@ViewInject(R.id.inch_describe_second)
	private Button inch_describe_second;
	@ViewInject(R.id.inch_describe_third)
	private Button inch_describe_third;
	@ViewInject(R.id.inch_describe_first2)
	private Button inch_describe_first2;
	@ViewInject(R.id.inch_describe_second2)
	private Button inch_describe_second2;
	@ViewInject(R.id.inch_describe_third2)
	private Button inch_describe_third2;

	/**
	 * Message code given to the request via setMsgSuccess; the handler reacts to no other what
	 * value.
	 */
	private static final int getData = 1;

	/**
	 * First-row slots, each pairing an image view with the caption button below it; the handler
	 * fills them by index from 0.
	 */
	private List<LocalInchVo> voList1 = new ArrayList<LocalInchVo>();
	private List<LocalInchVo> voList2 = new ArrayList<LocalInchVo>();
	private ImagViewClick imagViewClick = new ImagViewClick();
	/**
	 * Last successful result, and null until one arrives, so the edit icon does nothing before the
	 * first load.
	 */
	private FenviLiaCunZhaoResultBean beanTemp;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case getData:
				// Dismissed before the code is checked, so the dialog closes on failure replies
				// too.
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
				Bundle bundle = (Bundle) (msg.getData());
				String code = (String) bundle.get("code");
				String message = (String) bundle.get("msg");
				// Only code "502" is treated as data; any other code shows the server's msg text
				// as a toast.
				if (code.equals("502")) {
					FenviLiaCunZhaoResultBean bean = (FenviLiaCunZhaoResultBean) msg.obj;
					if (bean != null) {
						// An empty onecun or twocun list leaves that row's title as it was; any
						// exception while filling is swallowed by the catch.
						try {
							beanTemp = bean;
							List<FenviLiaCunZhaoBean> onecun = bean.getOnecun();
							List<FenviLiaCunZhaoBean> twocun = bean.getTwocun();
							if (!onecun.isEmpty())
								inch_first_title.setText(onecun.get(0).getCzcname()
										+ "");
							if (!twocun.isEmpty())
								inch_second_title.setText(twocun.get(0).getCzcname()
										+ "");
							// An onecun list longer than voList1 makes get throw; the catch then
							// skips the rest, including the whole twocun loop.
							for (int i = 0; i < onecun.size(); i++) {
								voList1.get(i).setBean(onecun.get(i));
							}
							for (int i = 0; i < twocun.size(); i++) {
								voList2.get(i).setBean(twocun.get(i));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), message,
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, so returning from the edit screen reloads the photos.
		initData();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initData() {
		title.setText("我的寸照");

		// The select buttons are hidden here because this screen only displays photos.
		inch_select_first.setVisibility(View.GONE);
		inch_select_second.setVisibility(View.GONE);
		inch_select_third.setVisibility(View.GONE);
		inch_select_first2.setVisibility(View.GONE);
		inch_select_second2.setVisibility(View.GONE);
		inch_select_third2.setVisibility(View.GONE);

		titleRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (beanTemp != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable(Config.bundle_name, beanTemp);
					changeActivtiy(EDU_ClassInchPhotoEditActivity.class, bundle);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);
				}
			}
		});
		// Returns false so the click listener still fires after the alpha press effect.
		titleRight.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha(Config.alpha);
					break;
				case MotionEvent.ACTION_UP:
					v.setAlpha(Config.alpha_full);
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setAlpha(Config.alpha_full);
					break;
				}
				return false;
			}
		});
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) titleRight
				.getLayoutParams();
		DensityUtil util = new DensityUtil(this);
		// Makes the edit icon a 28dp square with an 8dp right margin, converted to pixels for this
		// screen's density.
		int contentHeight = util.dip2px(28);
		int marginRight = util.dip2px(8);
		p.width = contentHeight;
		p.height = contentHeight;
		p.setMargins(0, 0, marginRight, 0);
		titleRight.setLayoutParams(p);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setBackground(getResources().getDrawable(
				R.drawable.icon_bj));

		// Slot order matches server list order: onecun index 0 goes to inch_1_1 and
		// inch_describe_first, and so on. initData appends three more entries on each resume, but
		// index 0 to 2 still refer to the first three, which hold these same views.
		LocalInchVo vo1 = new LocalInchVo();
		vo1.setPicView(inch_1_1);
		vo1.setDescribeView(inch_describe_first);
		voList1.add(vo1);
		LocalInchVo vo2 = new LocalInchVo();
		vo2.setPicView(inch_1_2);
		vo2.setDescribeView(inch_describe_second);
		voList1.add(vo2);
		LocalInchVo vo3 = new LocalInchVo();
		vo3.setPicView(inch_1_3);
		vo3.setDescribeView(inch_describe_third);
		voList1.add(vo3);

		LocalInchVo vo4 = new LocalInchVo();
		vo4.setPicView(inch_2_1);
		vo4.setDescribeView(inch_describe_first2);
		voList2.add(vo4);
		LocalInchVo vo5 = new LocalInchVo();
		vo5.setPicView(inch_2_2);
		vo5.setDescribeView(inch_describe_second2);
		voList2.add(vo5);
		LocalInchVo vo6 = new LocalInchVo();
		vo6.setPicView(inch_2_3);
		vo6.setDescribeView(inch_describe_third2);
		voList2.add(vo6);

		// Skips creating a second dialog while one is already showing, for example after a quick
		// pause and resume.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(EDU_ClassInchPhotoActivity.this, "正在获取数据...", false, null);
		}
		// The request carries the logged-in user's id as the usid parameter. Its reply reaches
		// handler with what set to getData and the parsed FenviLiaCunZhaoResultBean in msg.obj.
		Executors.newCachedThreadPool().execute(
				new UrlConnectionHandle(MyApplication.getInstance(), handler,
						FenviLiaCunZhaoResultBean.class)
						.setServiceType(1)
						.addParam(Param.usid,
								MyApplication.getUser_2().getUser_id())
						.setSerletUrlPattern(
								Path.fenviLia_findCunZhaoByUsid_FenviLiaCunZhao)
						.setMsgSuccess(getData));
	}

	/**
	 * 返回按钮监听事件
	 * 
	 * @param view
	 */
	public void backAction(View view) {
		// Dims the back view before closing to give press feedback.
		view.setAlpha(Config.alpha);
		finish();// 关闭当前页面
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	private Toast toast;

	@SuppressLint("ShowToast")
	public Toast getToast1() {
		// Built once and reused, so repeated calls return the same Toast object.
		if (toast == null) {
			toast = Toast.makeText(EDU_ClassInchPhotoActivity.this, "标题不能为空..",
					Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Binds one photo slot to its views; setBean is the only member that updates the screen.
	 */
	private class LocalInchVo {
		private TextView titleView;
		private ImageView picView;
		private TextView describeView;
		private FenviLiaCunZhaoBean bean;

		public void setTitleView(TextView titleView) {
			this.titleView = titleView;
		}

		public void setPicView(ImageView picView) {
			this.picView = picView;
		}

		public void setDescribeView(TextView describeView) {
			this.describeView = describeView;
		}

		/**
		 * A null bean is stored but changes nothing on screen, so earlier content stays.
		 */
		public void setBean(FenviLiaCunZhaoBean bean) {
			this.bean = bean;
			if (bean != null) {
				try {
					if (picView != null) {
						// fit() scales the image to the view's bounds, and normal_person shows
						// while loading and if the load fails.
						Picasso.with(EDU_ClassInchPhotoActivity.this)
						.load(bean.getCzurl())
						.error(R.drawable.normal_person)
						.placeholder(R.drawable.normal_person).fit()
						.into(picView);
						// The URL kept in the tag is what ImagViewClick reads, so only slots that
						// have received a bean open the viewer.
						picView.setTag(bean.getCzurl());
						picView.setOnClickListener(imagViewClick);
					}
					if (describeView != null) {
						describeView.setText(bean.getCzdname() + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private class ImagViewClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String url = (String) v.getTag();
			// Slots that never received a bean have no tag and ignore taps.
			if (!TextUtils.isEmpty(url)) {
				Bundle bundle = new Bundle();
				// Opens the viewer at position 0 of a one-item list holding this photo's URL.
				bundle.putInt(Config.bundle_id, 0);
				ArrayList<String> listPath = new ArrayList<String>();
				listPath.add(url);
				bundle.putStringArrayList(Config.bundle_content, listPath);
				changeActivtiy(ViewPageActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		}
	}
}
