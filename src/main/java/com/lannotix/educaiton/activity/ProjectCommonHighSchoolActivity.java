/*
 * Shows a paged list of high schools filtered by a chain of four region drop-downs, with a photo
 * viewer and a photo upload for each row. One main-thread Handler routes all the work by message
 * code. getNextLevel starts a region-list request, and getDataSuccess passes a good reply on as
 * refreshList, which stores it in that level's list. getSchoolInfor requests one page of schools,
 * which getSchoolSuccess appends. checkPermission fixes the user's own levels and sends the first
 * requests; region clicks, pull-down refresh, reaching the last row and the search popup then feed
 * the same messages, sharing webId, webLocation, page and the search terms.
 */
package com.lannotix.educaiton.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.BasicsBuild.CommonHighSchoolBean;
import fenviLia.Bean.Login.LoginUser;
import fenviLia.Bean.TeacherManagement.CommonNumberBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ProjectCommonHighSchoolAdapter;
import com.lannotix.education.popupwindow.SearchOtherPopWindow;
import com.lannotix.education.popupwindow.SpinerProjectPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProjectCommonHighSchoolActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Rows per page, sent as Param.rows on every school request.
	 */
	private static final String showItemCount = "10";
	/**
	 * Region levels; the same numbers travel as arg1 of getNextLevel and refreshList, so the list
	 * for level n is filled by a getNextLevel request whose arg1 is n.
	 */
	private static final int tag_no_city = 0;
	private static final int tag_city = 1;
	private static final int tag_county = 2;
	private static final int tag_town = 3;
	private static final int tag_village = 4;
	/**
	 * Codes for messages handled by handler; the search result arrives there as 9999.
	 */
	private static final int getNextLevel = 102;
	private static final int refreshList = 101;
	private static final int getDataSuccess = 103;
	private static final int getSchoolInfor = 104;
	private static final int getSchoolSuccess = 105;
	private static final int refreshSchooList = 107;
	private PullToRefreshListView lv;

	private Button backButton;
	private TextView titleTextView;
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView spinner_town;
	private TextView spinner_village;
	private TextView spinner_other;
	private String schoolRegionId = "";
	/**
	 * Only written into a log line.
	 */
	private String webLocalUpdateTime = "1970";
	// 当前查询学校列表的地区ID
	private String webId = "";

	/**
	 * Level whose popup was opened last, or the deepest level fixed for the user. It is saved as
	 * webLocation when webId changes, and decides which popup's adapter an item click reads.
	 */
	private int location = 0;
	// webId所属的地区级别，决定地区ID放入哪个查询参数
	private int webLocation = 0;

	private List<CommonNumberBean> listCity = new ArrayList<CommonNumberBean>();
	private List<CommonNumberBean> listCounty = new ArrayList<CommonNumberBean>();
	private List<CommonNumberBean> listTown = new ArrayList<CommonNumberBean>();
	private List<CommonNumberBean> listVillage = new ArrayList<CommonNumberBean>();

	private Handler handler;
	private CustomProgress mCustomProgress;

	// 是否可以点击选择 false 时禁止再次选择（登录用户所在层级不能再改动）
	private boolean flag_city = true;
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;
	private SearchOtherPopWindow PopWindowOther;
	private SpinerProjectPopWindow PopWindowCity;
	private SpinerProjectPopWindow PopWindowCounty;
	private SpinerProjectPopWindow PopWindowTown;
	private SpinerProjectPopWindow PopWindowVillage;

	private ProjectCommonHighSchoolAdapter adapter;
	private ExecutorService executor;
	/**
	 * Next page to request. It is reset to 1 whenever the list is cleared and raised only after a
	 * non-empty page arrives.
	 */
	private int page = 1;

	private String searchName = "";
	private String searchYear = "";
	/**
	 * Sent as Param.csid on every school request; checkPermission sets it only for users at level
	 * "1".
	 */
	private String csid = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_school);
		initView();
		initData();
		// Must follow initData, because checkPermission posts to the handler and relies on the
		// adapter that initData creates.
		checkPermission();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initView() {
		spinner_city = (TextView) findViewById(R.id.spinner_city);
		spinner_county = (TextView) findViewById(R.id.spinner_county);
		spinner_town = (TextView) findViewById(R.id.spinner_town);
		spinner_village = (TextView) findViewById(R.id.spinner_village);
		titleTextView = (TextView) findViewById(R.id.title);
		lv = (PullToRefreshListView) findViewById(R.id.mylv);

		backButton = (Button) findViewById(R.id.fanhui);
		spinner_other = (TextView) findViewById(R.id.spinner_other);
		spinner_other.setOnClickListener(this);

		// Every spinner gets a tag here; checkPermission then puts the region ids into the tags
		// for users not at level "1".
		spinner_city.setTag("");
		spinner_county.setTag("");
		spinner_town.setTag("");
		spinner_village.setTag("");

		spinner_city.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		spinner_town.setOnClickListener(this);
		spinner_village.setOnClickListener(this);

		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		page = 1;
		location = tag_no_city;
		// Each UrlConnectionHandle runs on this pool, and its reply comes back as a message to
		// handler.
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--省--");
		spinner_county.setText("--市--");
		spinner_town.setText("--县--");
		spinner_village.setText("--镇--");
		titleTextView.setText("普通高中");
		// Created on the main thread, so every case runs there and may touch views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Replaces the whole list object for the level in arg1. Popups opened later in
				// onClick are rebuilt from these fields, so they see the new list. A null obj or
				// an arg1 outside 1 to 4 changes nothing.
				case refreshList:
					List<CommonNumberBean> listTemp = (List<CommonNumberBean>) msg.obj;
					if(listTemp!=null){
						int type = msg.arg1;
						Log.d(MyApplication.TAG, "刷新列表 type="+type);
						switch (type) {
						case tag_city:
							listCity = listTemp;
							break;
						case tag_county:
							listCounty = listTemp;
							break;
						case tag_town:
							listTown = listTemp;
							break;
						case tag_village:
							listVillage = listTemp;
							break;
						}
					}
					
					break;
				case getNextLevel:// 发送地址id 获取对应地址数据
					// Reuses a progress dialog that is already showing rather than opening a
					// second one.
					if (mCustomProgress == null
							|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								ProjectCommonHighSchoolActivity.this, "加载中...",
								false, null);
					}

					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type="+typeTemp+"    id="+id);
					UrlConnectionHandle urlConnectionHandle = new UrlConnectionHandle(
							MyApplication.getInstance(), handler,
							new TypeToken<List<CommonNumberBean>>() {
							}).setServiceType(1).setMsgSuccess(getDataSuccess);
					// An empty id always asks for provinces, whatever arg1 is. For example,
					// checkPermission with no region names sends arg1 1 and "", and the reply
					// fills listCity.
					if (TextUtils.isEmpty(id)) {
						// 获取省列表
						urlConnectionHandle
								.setSerletUrlPattern(Path.app_findAllProvince_teacherManage);
					} else if (typeTemp == Integer.valueOf(2)) {
						urlConnectionHandle
								.setSerletUrlPattern(Path.app_findCityByPeid_teacherManage);
						urlConnectionHandle.addParam(Param.peid, id);
					} else if (typeTemp == Integer.valueOf(3)) {
						urlConnectionHandle
								.setSerletUrlPattern(Path.app_findAreaByCyid_teacherManage);
						urlConnectionHandle.addParam(Param.cyid, id);
					} else if (typeTemp == Integer.valueOf(4)) {
						urlConnectionHandle
								.setSerletUrlPattern(Path.app_selectTownByAaid_teacherManage);
						urlConnectionHandle.addParam(Param.aaid, id);
					}
					// The level rides back as local_tag, so getDataSuccess knows which list to
					// fill.
					urlConnectionHandle.setLocal_tag(String.valueOf(typeTemp));
					executor.execute(urlConnectionHandle);
					break;
				case getDataSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss(); // 获取信息 关闭等待
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");// 记录收到那个地址类型的数据
																		// 区分是哪个列表更新
						List<CommonNumberBean> data_getDataSuccess = (List<CommonNumberBean>) msg.obj;
						// Only code "502" is read as data, and an empty list leaves the current
						// level list as it was. Any other code shows the server msg as a toast,
						// and a failure while reading the reply is only printed.
						if (code.equals("502")) {
							if (data_getDataSuccess.size() != 0) {
								Log.d(MyApplication.TAG, "收到服务器地区数据 size="+data_getDataSuccess.size());
								// 向对应窗口加数据
								handler.obtainMessage(refreshList,Integer.valueOf(tag), 0, data_getDataSuccess)
										.sendToTarget();// 传地址tag
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message,
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getSchoolInfor:

					if (mCustomProgress == null
							|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								ProjectCommonHighSchoolActivity.this, "加载中...",
								false, null);
					}
					String webIdTemp = (String) msg.obj;
					// A new region restarts paging: webId, the level it belongs to (location at
					// this moment) and page 1 are set together, and the old rows are dropped. With
					// the same id, page is kept, so the request asks for the next page.
					if (!webId.equals(webIdTemp)) {
						webId = webIdTemp;
						webLocation = location;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间="
							+ webLocalUpdateTime + "   id=" + webId);
					String peid = "";
					String cyid = "";
					String aaid = "";
					String tnid = "";
					// Only the parameter for webId's level carries the id. For example, with
					// webLocation == tag_county, cyid=id and peid/aaid/tnid are sent empty.
					if (webLocation == tag_city) {
						peid = webIdTemp;
					} else if (webLocation == tag_county) {
						cyid = webIdTemp;
					} else if (webLocation == tag_town) {
						aaid = webIdTemp;
					} else if (webLocation == tag_village) {
						tnid = webIdTemp;
					}
					// local_tag carries the id this page was requested for, so getSchoolSuccess
					// can match it.
					executor.execute(new UrlConnectionHandle(MyApplication
							.getInstance(), handler,
							new TypeToken<List<CommonHighSchoolBean>>() {
							}).setLocal_tag(webIdTemp)
							.setSerletUrlPattern(
									Path.app_findListCount_Infrastructurehighs)
							.setServiceType(1).addParam(Param.peid, peid)
							.addParam(Param.cyid, cyid)
							.addParam(Param.aaid, aaid)
							.addParam(Param.tnid, tnid)
							.addParam(Param.csid, csid)
							.addParam(Param.rows, showItemCount)
							.addParam(Param.page, String.valueOf(page))
							.addParam(Param.csname, searchName)
							.addParam(Param.year, searchYear)
							.setMsgSuccess(getSchoolSuccess));
					break;
				case getSchoolSuccess:
					try {
						MyApplication.LogD("getSchoolSuccess");
						if (mCustomProgress != null) {
							mCustomProgress.dismiss(); // 获取信息 关闭等待
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						// A reply for an id that is no longer webId is dropped, so a slow reply
						// for an earlier region cannot mix into the list.
						if (!webId.equals(bundle.get("local_tag"))) {
							break;
						}
						if (code.equals("502")) {
							List<CommonHighSchoolBean> data = (List<CommonHighSchoolBean>) msg.obj;
							if (data.size() != 0) {
								// page only advances on a non-empty page. If page 1 returns 10
								// rows, page becomes 2 and the next scroll asks for page 2; an
								// empty page leaves page as it was, so the same page is asked
								// again.
								page++;
								List<CommonHighSchoolBean> temp = adapter
										.getList();
								MyApplication.LogD("page=" + page);
								for (CommonHighSchoolBean entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message,
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case refreshSchooList:
					List<CommonHighSchoolBean> list = (List<CommonHighSchoolBean>) msg.obj;
					if (list != null) {
						// Swaps in a new adapter built on the given list; a null list keeps the
						// current adapter.
						adapter = new ProjectCommonHighSchoolAdapter(
								ProjectCommonHighSchoolActivity.this, list,
								clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					break;
				// Search popup result. bundle_content holds the name and bundle_id holds the year.
				// The search starts again at page 1 and sends csid with the same region parameter
				// getSchoolInfor sends for webId.
				case 9999:// 搜索弹窗返回的查询条件
					PopWindowOther.dismiss();
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if (dataMap != null) {
						searchName = dataMap.get(Config.bundle_content);
						searchYear = dataMap.get(Config.bundle_id);
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						// local_tag is set to webId so getSchoolSuccess accepts the reply, and the
						// results are appended like any other page.
						executor.execute(new UrlConnectionHandle(MyApplication
								.getInstance(), handler,
								new TypeToken<List<CommonHighSchoolBean>>() {
								}).setServiceType(1)
								.setSerletUrlPattern(
										Path.app_findListCount_Infrastructurehighs)
								.addParam(Param.csname, searchName)
								.addParam(Param.peid, webLocation == tag_city ? webId : "")
								.addParam(Param.cyid, webLocation == tag_county ? webId : "")
								.addParam(Param.aaid, webLocation == tag_town ? webId : "")
								.addParam(Param.tnid, webLocation == tag_village ? webId : "")
								.addParam(Param.csid, csid)
								.setLocal_tag(webId)
								.addParam(Param.year, searchYear)
								.addParam(Param.rows, showItemCount)
								.addParam(Param.page, String.valueOf(page))
								.setMsgSuccess(getSchoolSuccess));
					}

					break;
				}
			}

		};
		// Built here so that itemClickListener can dismiss all four popups even before any has
		// been opened; onClick replaces each with a fresh one.
		PopWindowCity = new SpinerProjectPopWindow(this, listCity,
				itemClickListener);
		PopWindowCounty = new SpinerProjectPopWindow(this, listCounty,
				itemClickListener);
		PopWindowTown = new SpinerProjectPopWindow(this, listTown,
				itemClickListener);
		PopWindowVillage = new SpinerProjectPopWindow(this, listVillage,
				itemClickListener);
		adapter = new ProjectCommonHighSchoolAdapter(this,
				new ArrayList<CommonHighSchoolBean>(), clickListener);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						// onPreExecute runs on the main thread, so the list is cleared before the
						// request is posted. doInBackground only posts a message, and the request
						// itself runs on executor.
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}
					@Override
					protected Void doInBackground(Void... params) {
						handler.obtainMessage(getSchoolInfor, webId)
								.sendToTarget();
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						Log.d(MyApplication.TAG, "onPostExecute");
						// The indicator closes once the message is posted, not when the page
						// arrives.
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				}.execute();

			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-up only logs; more rows come from the last-item listener.
				Log.d(MyApplication.TAG, "onPullUpToRefresh");
			}
		});
		// Each time the last row shows, getSchoolInfor is posted with the unchanged webId, so it
		// keeps page and fetches the next page.
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.obtainMessage(getSchoolInfor, webId)
						.sendToTarget();
						return null;
					}
				}.execute();
			}
		});
	}

	private void checkPermission() {
		LoginUser bean = MyApplication.getUser_2();
		// A level "1" user is shown schools by csid only. Every spinner is locked, and
		// getSchoolInfor gets "", which equals the initial webId, so webLocation stays tag_no_city
		// and no region parameter carries an id.
		if ("1".equals(bean.getUser_level())) {
			csid = bean.getUser_level_id();
			spinner_city.setText("----");
			spinner_county.setText("----");
			spinner_town.setText("-----");
			spinner_village.setText("----");
			flag_city = false;
			flag_county = false;
			flag_town = false;
			flag_village = false;
			handler.obtainMessage(getSchoolInfor, "").sendToTarget();
		} else {
			// Each non-empty name locks its level, and a later one overwrites locatinId and
			// location, so the deepest one wins. For example, with province and city set and area
			// and town empty: location is tag_county, schools load for the city id, and
			// getNextLevel with arg1 3 fills listTown. With no names, only provinces are loaded;
			// at tag_village no next level is asked for.
			spinner_village.setTag(bean.getTown_id());
			spinner_town.setTag(bean.getArea_id());
			spinner_county.setTag(bean.getCity_id());
			spinner_city.setTag(bean.getProvince_id());
			String locatinId = "";
			if (!TextUtils.isEmpty(bean.getProvince_name())) {
				flag_city = false;
				spinner_city.setText(bean.getProvince_name());
				locatinId = bean.getProvince_id();
				location = tag_city;
			}
			if (!TextUtils.isEmpty(bean.getCity_name())) {
				flag_county = false;
				locatinId = bean.getCity_id();
				spinner_county.setText(bean.getCity_name());
				location = tag_county;
			}
			if (!TextUtils.isEmpty(bean.getArea_name())) {
				flag_town = false;
				locatinId = bean.getArea_id();
				spinner_town.setText(bean.getArea_name());
				location = tag_town;
			}
			if (!TextUtils.isEmpty(bean.getTown_name())) {
				flag_village = false;
				spinner_village.setText(bean.getTown_name());
				locatinId = bean.getTown_id();
				location = tag_village;
			}
			if(!TextUtils.isEmpty(locatinId)){
				handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
			}
			if(location!=tag_village){
				handler.obtainMessage(getNextLevel, location+1, 0, locatinId)
				.sendToTarget();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide-out animation, and super still receives the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		case R.id.spinner_city:
			// location changes before the size check, so even a click on an empty level moves it.
			// getSchoolInfor copies it into webLocation when webId next changes, and
			// itemClickListener uses it to pick the popup to read.
			location = tag_city;
			if (listCity.size() != 0) {
				// A new popup is built each time because refreshList swaps the list objects, and
				// the popup built earlier was given the earlier list object.
				PopWindowCity = new SpinerProjectPopWindow(this, listCity,
						itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			location = tag_county;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerProjectPopWindow(this, listCounty,
						itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = tag_town;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerProjectPopWindow(this, listTown,
						itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = tag_village;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerProjectPopWindow(this, listVillage,
						itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_other:
			// The popup is given the handler; case 9999 dismisses it and applies its search terms.
			PopWindowOther = new SearchOtherPopWindow(this, handler,
					(TextView) v);
			if (!PopWindowOther.isShowing()) {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		}
	}

	/** 三级联动 地址列表点击监听 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// All popups are dismissed, and the level to change is chosen by location, which the
			// spinner that opened the popup set.
			TextView shwoView = ((TextView) view);
			String showId = "";
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_city:
				if (flag_city) {// false 时禁止点击
					// Picking any region clears the name and year terms, so the next school page
					// is not filtered by them; csid stays.
					searchName = "";
					searchYear = "";
					// The id is the string form of the popup adapter's item at the clicked
					// position.
					showId = String
							.valueOf(PopWindowCity.getmAdapter().getItem(
									position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listTown.clear();
					listVillage.clear();
					// A province pick loads only the next level (arg1 2, whose reply fills
					// listCounty) and no schools. The two lower lists are cleared so their old
					// entries cannot be opened.
					handler.obtainMessage(getNextLevel, location+1,
							0, showId).sendToTarget();
				}
				break;
			case tag_county:
				if (flag_county) {// false 时禁止点击
					searchName = "";
					searchYear = "";
					showId = String.valueOf(PopWindowCounty.getmAdapter()
							.getItem(position));
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listVillage.clear();
					handler.obtainMessage(getNextLevel, location+1,
							0, showId).sendToTarget();
					// A county pick loads both the next level and the schools for the chosen id;
					// the new id resets paging in getSchoolInfor.
					handler.obtainMessage(getSchoolInfor, showId)
							.sendToTarget();
				}
				break;
			case tag_town:
				if (flag_town) {// false 时禁止点击
					searchName = "";
					searchYear = "";
					showId = String
							.valueOf(PopWindowTown.getmAdapter().getItem(
									position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					handler.obtainMessage(getNextLevel, location+1,
							0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId)
							.sendToTarget();
				}
				break;
			case tag_village:
				if (flag_village) {// false 时禁止点击
					searchName = "";
					searchYear = "";
					spinner_village.setText("" + shwoView.getText());
					spinner_village.setTag(showId);
					showId = String.valueOf(PopWindowVillage.getmAdapter()
							.getItem(position));
					// The last level: only schools are loaded.
					handler.obtainMessage(getSchoolInfor, showId)
							.sendToTarget();
				}
				break;
			}
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pic_show:
				TextView picTextView = (TextView) v;
				// The tag holds the school id, passed on as bundle_id with Param.highschid as
				// bundle_name.
				String msg = picTextView.getTag().toString();
				Bundle bundle = new Bundle();
				bundle.putString(
						Config.bundle_title,
						ProjectCommonHighSchoolActivity.this.getResources()
								.getString(R.string.common_high_school));
				bundle.putString(Config.bundle_name, Param.highschid);
				bundle.putString(Config.bundle_id, msg);// 普通高中学校id
				bundle.putString(Config.bundle_pic_path,
						Path.app_findInfrastructureSchPicByHighschid_Infrastructurehighs);
				changeActivtiy(ProjectPhototShowActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				break;
			case R.id.pic_upload:
				// This local csid is the clicked row's tag and leaves the field csid unchanged.
				// The upload settings go through the MyApplication instance rather than a bundle,
				// with at most 9 pictures.
				String csid = v.getTag().toString();
				MyApplication.getInstance().setUpId(csid);
				MyApplication.getInstance().setMax_pic(9);
				MyApplication
						.getInstance()
						.setServerPath(
								Path.app_highschoolPicAdd_Infrastructurehighscool);
				MyApplication.getInstance().setOssPath(
						"upload/basicBuild/commonHighSchool/");
				changeActivtiy(ProjectPhotoUploadActivity.class, null);
				ProjectCommonHighSchoolActivity.this.overridePendingTransition(
						R.anim.in_from_right, R.anim.out_from_left);
				break;
			}
		}
	};
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the references to the pool and the handler.
		if (executor != null) {
			executor = null;
		}
		if (handler != null) {
			handler = null;
		}
	};
}
