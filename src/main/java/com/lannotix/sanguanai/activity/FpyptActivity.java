/*
 * Shows the columns of one platform as a row of text tabs above a ViewPager with one
 * FpyptNewsFragment per column. The platform id and title come from the intent. When
 * MyApplication.heartModle is 9999 the columns are read from the local database. Otherwise a
 * background request fetches them, and its reply reaches the main-thread handler, which saves each
 * column to the database. Both paths fill newsClassify and clnumList in the same order and then
 * call initTabColumn, which builds the tabs and then calls initFragment. Tab i and page i are
 * matched only by position, so the two lists must keep equal order and length.
 */
package com.lannotix.sanguanai.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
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
import com.lannotix.sanguanai.adapter.FpyptNewsFragmentPagerAdapter;
import com.lannotix.sanguanai.db.entity.TableCloudPlatformColumn;
import com.lannotix.sanguanai.fragment.FpyptFragment;
import com.lannotix.sanguanai.fragment.FpyptNewsFragment;
import com.lannotix.sanguanai.myview.ColumnHorizontalScrollView;
import com.lannotix.util.BaseTools;
import com.lannotix.util.Config;
import com.lannotix.util.CopyDataUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.App.Beans.AppExternalColumnBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

@SuppressLint("NewApi")
public class FpyptActivity extends BaseActivity implements View.OnClickListener{
	/** 顶部滚动条 */
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	/** 栏目条目 */
	private LinearLayout mRadioGroup_content;
	/** 栏目条目集合 */
	private ArrayList<String> newsClassify = new ArrayList<String>();
	/** 当前选中位置 */
	private int columnSelectIndex = 0;
	/** 屏幕宽度 */
	private int mScreenWidth = 0;
	/** Item宽度 */
	public int mItemWidth = 0;
	/** 新闻片段集合 */
	private ArrayList<FpyptFragment> fragments = new ArrayList<FpyptFragment>();
	/** 新闻片段Viewpager */
	private ViewPager mViewPager;
	private Button button1;
	private Button fanhui;
	private TextView title;
	public ImageView shade_left;
	public ImageView shade_right;
	public String name;
	private String id;
	private View view;
	private LinearLayout  ll_more_columns;
	private RelativeLayout  rl_column;
	private ExecutorService executor;
	private Handler handler;
	/**
	 * Message code that UrlConnectionHandle is told to send on success (setMsgSuccess), and which
	 * the handler switches on to handle the column reply.
	 */
	private static final int getClnum = 1;
	/**
	 * Column beans, one per tab and in the same order as newsClassify. initFragment reads
	 * getColumnid from each entry to build the matching page.
	 */
	private List<AppExternalColumnBean> clnumList = new ArrayList<AppExternalColumnBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fpypt_main);
		initView();
		initData();
	}
	@Override
	protected void initView() {
		fanhui=(Button) findViewById(R.id.fanhui);
		title=(TextView) findViewById(R.id.title);
		mColumnHorizontalScrollView =(ColumnHorizontalScrollView) findViewById(R.id.fpy_mColumnHorizontalScrollView);
		mRadioGroup_content = (LinearLayout) findViewById(R.id.fpy_mRadioGroup_content);
		rl_column=(RelativeLayout) findViewById(R.id.fpy_rl_column);
		mViewPager=(ViewPager) findViewById(R.id.fpy_mViewPager);   
	}

	@Override
	protected void initData() {
		name=getIntent().getStringExtra(Config.bundle_title);
		id=getIntent().getStringExtra(Config.bundle_id);
		mScreenWidth = BaseTools.getWindowsWidth(this);
		// Integer division of the screen width, so a 1080 px wide screen gives 154 px.
		mItemWidth = mScreenWidth  /7;
		fanhui.setOnClickListener(this);
		title.setText(name);
		// A cached pool creates threads on demand; this activity submits at most one request to
		// it.
		executor=Executors.newCachedThreadPool();
		// The handler is created in onCreate on the main thread, so handleMessage runs on the UI
		// thread, where the tab views may be built.
		handler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case getClnum://栏目
						try {
							Bundle get = msg.getData();
							// UrlConnectionHandle puts the reply status under "code" and the text
							// under "msg". "200" means success. A missing code would throw a
							// NullPointerException, which the outer catch only prints.
							String code = (String) get.get("code");
							String message = (String) get.get("msg");
							@SuppressWarnings("unchecked")
							List<AppExternalColumnBean> results = (List<AppExternalColumnBean>) msg.obj;
							if (code.equals("200")) {
								// An empty result leaves the switch, so no tabs or pages are
								// built.
								if(results.size()==0){
									break;
								}
								// Each bean is copied into a TableCloudPlatformColumn and saved,
								// so a later start in the 9999 mode can find it by platid. A save
								// failure is only logged, and tab building still goes on.
								try {
									for(int i=0;i<results.size();i++){
										TableCloudPlatformColumn childHelp=new TableCloudPlatformColumn();
										childHelp = (TableCloudPlatformColumn) CopyDataUtil.copy(results.get(i),
												AppExternalColumnBean.class,childHelp,TableCloudPlatformColumn.class);
										MyApplication.getDb().saveOrUpdate(childHelp);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								}
								for(AppExternalColumnBean entity:results){
									newsClassify.add(entity.getColumname());
								}
								// Empties the old list before the field is pointed at the reply
								// list.
								clnumList.clear();
								clnumList=results;
								initTabColumn();
							} else {
								Toast.makeText(MyApplication.getInstance(),
										message, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
				}
			}
		};
		// In this mode only the database is read. If it holds no columns for this platform id, or
		// the query throws, the method ends without tabs, because the network request sits only in
		// the else branch.
		if (MyApplication.heartModle == 9999) {
			try {
				List<TableCloudPlatformColumn> listColumns = MyApplication.getDb().selector(TableCloudPlatformColumn.class).where("platid", "=", id).findAll();
				List<AppExternalColumnBean> clnumListTemp = new ArrayList<>();
				if (listColumns != null && listColumns.size() > 0) {
					for (TableCloudPlatformColumn entity : listColumns) {
						newsClassify.add(entity.getColumname());
						// Copies each stored row back into a bean, so initFragment can read
						// getColumnid the same way as after a network load.
						clnumListTemp.add((AppExternalColumnBean) CopyDataUtil.copy(entity, TableCloudPlatformColumn.class, new AppExternalColumnBean(), AppExternalColumnBean.class));
					}
					clnumList.clear();
					clnumList = clnumListTemp;
					initTabColumn();
					return;
				}
			} catch (Exception e) {
				MyApplication.LogD("操作失败");
				e.printStackTrace();
			}
		}else {
			// Asks for the platform's columns with the user id and platform id, service type 4.
			// The TypeToken makes the reply parse into List<AppExternalColumnBean>, which arrives
			// in msg.obj with what equal to getClnum.
			executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
					handler, new TypeToken<List<AppExternalColumnBean>>() {}).addParam(Param.usid,"" + MyApplication.getUsersBean().getUsid()).setServiceType(4)
					.setSerletUrlPattern(Path.findAllAppExternalColumnByPlatid).setServiceType(4).addParam(Param.platid, id).setMsgSuccess(getClnum));
		}
	}
	/**
	 * Rebuilds the tab strip from newsClassify, clearing any old tabs first. Each tab's view id
	 * equals its index, so tab 0 gets id 0.
	 */
	public void initTabColumn() {
		System.out.println("************initTabColumn********");
		mRadioGroup_content.removeAllViews();
		int count = newsClassify.size();
		// Hands the scroll view the screen width, the strip and the shade and more-column views
		// before the tabs are added.
		mColumnHorizontalScrollView.setParam(FpyptActivity.this, mScreenWidth,
				mRadioGroup_content, shade_left, shade_right, ll_more_columns,
				rl_column);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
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
			// Only the tab at columnSelectIndex starts out selected. That index is 0 until a page
			// change, so at first the first tab is selected.
			if (columnSelectIndex == i) {
				localTextView.setSelected(true);
			}
			// On a click, every child of the strip is walked. The clicked tab is selected and the
			// pager moves to its index, and all other tabs are deselected.
			localTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for ( int i = 0; i < mRadioGroup_content.getChildCount();  i++) {
						View localView = mRadioGroup_content
								.getChildAt(i);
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
		// Pages are built after the tabs, so both come from lists of the same length.
		initFragment();
	}
	/**
	 * Registered on the pager in initFragment, so a swipe also updates the tab strip.
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected( int position) {
			 mViewPager.setCurrentItem(position);
			 selectTab(position);
		}

		@Override
		public void onPageScrolled( int arg0,  float arg1,  int arg2) {
		}

		@Override
		public void onPageScrollStateChanged( int arg0) {
		}
	};
	/**
	 * 选择的Column里面的Tab
	 */
	private void selectTab(int  tab_postion) {
		// Each tab is centred on screen by scrolling to left + width/2 - screenWidth/2. For
		// example, a tab at left 500 with width 200 on a 1080 px screen gives 500 + 100 - 540 =
		// 60.
		columnSelectIndex = tab_postion;
		for ( int i = 0; i < mRadioGroup_content.getChildCount();  i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			 int width = checkView.getMeasuredWidth();
			 int left = checkView.getLeft();
			 int newScrollX = left + width / 2 - mScreenWidth / 2;
			mColumnHorizontalScrollView.smoothScrollTo(newScrollX, 0);
		}
		// 判断是否选中
			System.out.println(mRadioGroup_content.getChildCount());
			// Selects only the tab at the new position and clears the selected state of all
			// others.
			for ( int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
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
	/** 初始化Fragment */
	private void initFragment() {
		// Builds one page per column and passes its column id to the fragment under
		// Config.bundle_id.
		int count = clnumList.size();
		for (int i = 0; i < count; i++) {
			Bundle data = new Bundle();
			data.putString(Config.bundle_id, clnumList.get(i).getColumnid());
			FpyptNewsFragment newfragment = new FpyptNewsFragment();
			newfragment.setArguments(data);
			fragments.add(newfragment);
		}
		FpyptNewsFragmentPagerAdapter mAdapetr = new FpyptNewsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapetr);
		mViewPager.setOnPageChangeListener(pageListener);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, since tabs use their own
		// listeners.
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the handler field when the activity is destroyed.
		if(handler!=null) {
			handler=null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are called in pairs around each visible period of the
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
