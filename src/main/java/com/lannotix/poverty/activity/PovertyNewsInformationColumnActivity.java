/*
 * Shows the columns of one platform as a scrollable tab strip above a ViewPager of news fragments.
 * initData reads the title and id from the launching Intent, then runs two requests on a thread
 * pool: one fetches the column list and one adds a click to the platform. Replies come back to one
 * main-thread Handler keyed by msg.what. A successful, non-empty column list fills newsClassify
 * and clnumList; initTabColumn then builds one TextView per name and initFragment one fragment per
 * column, so tab i and page i describe the same column. Tab taps move the pager, and page changes
 * call selectTab to select and centre the matching tab.
 */
package com.lannotix.poverty.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyNewsFragmentPagerAdapter;
import com.lannotix.poverty.fragment.PovertyNewsFragment;
import com.lannotix.sanguanai.myview.ColumnHorizontalScrollView;
import com.lannotix.util.BaseTools;
import com.lannotix.util.Config;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppExternalColumnBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

@SuppressLint("NewApi")
public class PovertyNewsInformationColumnActivity extends BaseActivity
		implements OnClickListener {

	/**
	 * Message what codes: each request names one through setMsgSuccess, and handleMessage switches
	 * on it.
	 */
	private static final int addCount = 2;
	private static final int getClnum = 1;

	private Button fanhui,titleRight;
	private TextView title;
	
	private View view;
	private LinearLayout mRadioGroup_content, ll_more_columns;;
	private RelativeLayout rl_column;
	private ViewPager mViewPager;

	private ExecutorService executor;
	/**
	 * Column names in tab order; entry i is the label of tab i and matches entry i of clnumList.
	 */
	private ArrayList<String> newsClassify = new ArrayList<String>();
	/**
	 * Index of the tab marked selected when the strip is built; selectTab keeps it current.
	 */
	private  int columnSelectIndex = 0;
	private  int mScreenWidth = 0;
	public  int mItemWidth = 0;
    public  ImageView shade_left,shade_right;

	private ColumnHorizontalScrollView mColumnHorizontalScrollView;

	private Handler handler;
	public String name;
	private String id;

	private ArrayList<PovertyNewsFragment> fragments = new ArrayList<PovertyNewsFragment>();
	private List<AppExternalColumnBean> clnumList = new ArrayList<AppExternalColumnBean>();

	/**
	 * initView must run before initData, because initData registers listeners on the views
	 * initView looks up and writes to them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fpypt_main);
		initView();
        initData();
	}

	@Override
	protected void initView() {
		fanhui = (Button) findViewById(R.id.fanhui);
		titleRight= (Button) findViewById(R.id.titleRight);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView) findViewById(R.id.fpy_mColumnHorizontalScrollView);
		mRadioGroup_content = (LinearLayout) findViewById(R.id.fpy_mRadioGroup_content);
		rl_column = (RelativeLayout) findViewById(R.id.fpy_rl_column);
		mViewPager = (ViewPager) findViewById(R.id.fpy_mViewPager);
   
	}

	protected void initData() {
        Intent _intent = getIntent();
        name = _intent.getStringExtra(Config.bundle_title);
        id = _intent.getStringExtra(Config.bundle_id);	
        mScreenWidth = BaseTools.getWindowsWidth(this);
        // Integer division, so a screen 1080 pixels wide gives 154.
        mItemWidth = mScreenWidth / 7;
        fanhui.setOnClickListener(this);
        title.setText(name);			
		executor = Executors.newCachedThreadPool();
		// The Handler is created on the main thread, so handleMessage runs there and may touch
		// views and build tabs. It expects a Bundle holding code and msg strings and, for the
		// column list, the parsed list in msg.obj.
		handler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getClnum:
					// Any exception in this branch, such as a missing code, is printed and the
					// message is dropped.
					try {
						Bundle b = msg.getData();
						String code = (String) b.get("code");
						String message = (String) b.get("msg");

						if (code.equals("200")) {
							@SuppressWarnings("unchecked")
							List<AppExternalColumnBean> data = (List<AppExternalColumnBean>) msg.obj;
							// An empty list leaves the strip and pager unbuilt, so the title-bar
							// button will show the prompt toast.
							if (data.size() != 0) {
								for (AppExternalColumnBean entity : data) {
									newsClassify.add(entity.getColumName());
								}
								clnumList.clear();
								clnumList = data;
							    initTabColumn();
							}

						} else {
							Toast.makeText(MyApplication.getInstance(), message,
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case addCount:
					String code1 = (String) msg.getData().get("code");
					String msg1 = (String) msg.getData().get("msg");
					// The click-count reply matters only on failure, when the server message is
					// shown.
					if (!code1.equals("200")) {
						Toast.makeText(MyApplication.getInstance(), msg1,
								Toast.LENGTH_SHORT).show();
					}
				}
			}


		};
		// The TypeToken lets the column reply be parsed as a List. The two requests run
		// concurrently, so their replies may arrive in either order.
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, new TypeToken<List<AppExternalColumnBean>>() {
		}).addParam(zh.CzjkApp.Param.CzjkParam.usid,
				MyApplication.getPovertyBean().getUsid())
				.setServiceType(5)
				.setSerletUrlPattern(CzjkPath.list_AppExternalcolumnePath)
				.addParam(CzjkParam.platid, id)
				.setMsgSuccess(getClnum));

		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, String.class).addParam(zh.CzjkApp.Param.CzjkParam.usid,
						MyApplication.getPovertyBean().getUsid())
				.setServiceType(5)
				.setSerletUrlPattern(CzjkPath.AppExternalCloudPlatAddClickNumPath)
				.addParam(CzjkParam.platid, id)
				.addParam(CzjkParam.clicknum ,"1")
				.setMsgSuccess(addCount));
	}

	/**
	 * Rebuilds the tab strip from newsClassify: it removes the old tabs, gives each name a
	 * TextView whose view id equals its index, and starts the tab at columnSelectIndex as
	 * selected. It ends by building the pages, so it must run only after clnumList holds the
	 * matching columns.
	 */
	public void initTabColumn() {
		 System.out.println("************initTabColumn********");
		mRadioGroup_content.removeAllViews();
		int count = newsClassify.size();
		mColumnHorizontalScrollView.setParam(this, mScreenWidth,
				mRadioGroup_content, shade_left, shade_right,
				ll_more_columns, rl_column);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			TextView localTextView = new TextView(this);

			localTextView.setTextAppearance(this,
					R.style.top_category_scroll_view_item_text);
			localTextView.setBackgroundResource(R.drawable.radio_buttong_bg);

			localTextView.setGravity(Gravity.CENTER);
			localTextView.setId(i);
			localTextView.setPadding(25, 0, 25, 0);
			localTextView.setHeight(100);
			localTextView.setText(newsClassify.get(i));
			localTextView.setTextColor(getResources().getColorStateList(
					R.color.top_category_scroll_text_color_day));

			if (columnSelectIndex == i) {
				localTextView.setSelected(true);
			}
			// Selects only the tapped tab and moves the pager to its index; the pager's
			// page-change listener then calls selectTab to centre it.
			localTextView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						View localView = mRadioGroup_content.getChildAt(i);
						if (localView != v)
							localView.setSelected(false);
						else {
							localView.setSelected(true);
							 mViewPager.setCurrentItem(i);
						}
					}

				}
			});
			mRadioGroup_content.addView(localTextView, i, params);
		}
		initFragment();
	}

	/**
	 * Marks tab_postion selected and scrolls the strip so that the tab's centre lines up with the
	 * screen's centre.
	 */
	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			int k = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			// Left edge plus half the tab width, minus half the screen: a tab at left 600 with
			// width 200 on a 1080 screen gives 600 + 100 - 540 = 160.
			int i2 = l + k / 2 - mScreenWidth / 2;
			mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
		}
		System.out.println(mRadioGroup_content.getChildCount());
		for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
			View checkView = mRadioGroup_content.getChildAt(j);
			boolean ischeck;
			if (j == tab_postion) {
				ischeck = true;
			} else {
				ischeck = false;
			}
			checkView.setSelected(ischeck);
		}
	}

	/**
	 * Creates one PovertyNewsFragment per column, passing the column id under bundle_id and this
	 * activity's id under bundle_code. It then attaches the fragments to the pager along with the
	 * page listener.
	 */
	private void initFragment() {
		int count = clnumList.size();

		for (int i = 0; i < count; i++) {
			Bundle data = new Bundle();
			data.putString(Config.bundle_id, clnumList.get(i).getColumnId());
			data.putString(Config.bundle_code, id);
			PovertyNewsFragment newfragment = new PovertyNewsFragment();
			newfragment.setArguments(data);
			fragments.add(newfragment);
		}

		PovertyNewsFragmentPagerAdapter mAdapetr = new PovertyNewsFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		
		mViewPager.setAdapter(mAdapetr);
		mViewPager.setOnPageChangeListener(pageListener);
	}

	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		// Keeps the tab strip in step with swipes as well as with tab taps.
		public void onPageSelected(int position) {
		
			mViewPager.setCurrentItem(position);
			selectTab(position);

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.titleRight:
			// The add screen reads the columns from the application object, so they are stored
			// there before it opens; with no columns, a prompt is shown instead.
			if (clnumList != null && clnumList.size() != 0) {
				MyApplication.getInstance().setClnumList(clnumList);
				changeActivtiy(PovertyNewsInformationAddActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			} else {
				getToast().show();
			}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the Umeng analytics SDK can track time spent on
		// this screen.
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Finishes with the reverse slide animation, then still passes the key on to the default
		// handling.
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}
	/**
	 * Created on first use and reused after that, so repeated taps re-show the same Toast.
	 */
	private Toast toast;
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(this, "请先到平台列表下新增栏目", Toast.LENGTH_SHORT);
		}
		return toast;
	}
}
