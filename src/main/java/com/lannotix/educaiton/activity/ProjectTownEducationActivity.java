/*
 * Shows a paged list of town school project records from the server, filtered by a four-level
 * region choice and an optional name and year search. On start, checkPermission fixes the regions
 * the logged-in user is bound to and posts the first requests. The handler built in initData
 * drives everything: it starts UrlConnectionHandle requests on the executor, and their replies
 * come back to it as further messages. Those replies fill the region lists behind the spinner
 * popups and append rows to the adapter. The fields location, webLocation, webId and page are
 * shared between these steps.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.BasicsBuild.TownBean;
import fenviLia.Bean.Login.LoginUser;
import fenviLia.Bean.TeacherManagement.CommonNumberBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ProjectTownEducationAdapter;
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

public class ProjectTownEducationActivity extends BaseActivity implements OnClickListener {
	/**
	 * Message codes for the handler in initData: getNextLevel and getSchoolInfor start requests,
	 * getDataSuccess and getSchoolSuccess receive their replies, and refreshList and
	 * refreshSchooList update state on the main thread.
	 */
	private final static int refreshList = 101, getNextLevel = 102, getDataSuccess = 103, getSchoolInfor = 104, getSchoolSuccess = 105,
			refreshSchooList = 107;
	/**
	 * The region popups are rebuilt in onClick each time one opens, because refreshList replaces
	 * the list objects rather than filling the old ones.
	 */
	private SpinerProjectPopWindow PopWindowCity, PopWindowCounty, PopWindowTown, PopWindowVillage;
	private SearchOtherPopWindow PopWindowOther;
	private TextView spinner_city, spinner_county, spinner_town, spinner_village, titleTextView, spinner_other;
	/**
	 * Page size sent as the rows parameter of every school-list request.
	 */
	private final static String showItemCount = "10";
	/**
	 * webId is the region id the current school list is filtered on; it starts empty, so a
	 * getSchoolInfor carrying an empty id keeps paging instead of clearing the list.
	 */
	private String schoolRegionId = "", webLocalUpdateTime = "1970", webId = "";
	private PullToRefreshListView lv;
	private Button backButton;
	private ProjectTownEducationAdapter adapter;
	/**
	 * Level of the spinner last opened, or the deepest level preset by checkPermission; item
	 * clicks read it to know which level was picked.
	 */
	private int location = 0;
	/**
	 * Level copied from location whenever webId changes; it decides which region parameter carries
	 * webId.
	 */
	private int webLocation = 0;
	private ExecutorService executor;
	private Handler handler;
	private List<CommonNumberBean> listCity = new ArrayList<CommonNumberBean>(), listCounty = new ArrayList<CommonNumberBean>(),
			listTown = new ArrayList<CommonNumberBean>(), listVillage = new ArrayList<CommonNumberBean>();
	/**
	 * tag_city to tag_village follow the four spinners in order and the request params peid, cyid,
	 * aaid and tnid; location + 1 therefore names the child level.
	 */
	private final static int tag_no_city = 0, tag_city = 1, tag_county = 2, tag_town = 3, tag_village = 4;
	/**
	 * A false flag locks that level, so item clicks at that level do nothing; checkPermission
	 * clears the flags for levels fixed by the user's account.
	 */
	private boolean flag_city = true, flag_county = true, flag_town = true, flag_village = true;
	/**
	 * Next 1-based page to request; it only advances after a non-empty reply.
	 */
	private int page = 1;
	/**
	 * searchName and searchYear come from the filter popup; csid is set in checkPermission and
	 * sent with every school request.
	 */
	private String searchName = "", searchYear = "", csid = "";
	private CustomProgress mCustomProgress;// 提示框

	/**
	 * initView must run before initData, which sets texts on the views; initData must run before
	 * checkPermission, which posts to the handler.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		initView();
		initData();
		checkPermission();
	}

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
		location = 0;
		// Each UrlConnectionHandle runs on this pool and reports back through handler.
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--省--");
		spinner_county.setText("--市--");
		spinner_town.setText("--县--");
		spinner_village.setText("--镇--");
		titleTextView.setText("城镇义务教育学校项目");
		// Created on the main thread, so every case below may touch views and the shared fields
		// without extra locking.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// arg1 carries the level from the reply's local tag, and the matching list field
				// is swapped for the new one.
				case refreshList:
					List<CommonNumberBean> listTemp = (List<CommonNumberBean>) msg.obj;
					if (listTemp != null) {
						int type = msg.arg1;
						Log.d(MyApplication.TAG, "刷新列表 type=" + type);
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
				// arg1 is the child level to load and obj is the parent id; the reply comes back
				// as getDataSuccess.
				case getNextLevel:
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(ProjectTownEducationActivity.this, "加载中...", false, null);
					}
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id=" + id);
					UrlConnectionHandle urlConnectionHandle = new UrlConnectionHandle(MyApplication.getInstance(), handler,
							new TypeToken<List<CommonNumberBean>>() {
							}).setServiceType(1).setMsgSuccess(getDataSuccess);
					// An empty parent id always loads the full top-level list, whatever level arg1
					// names.
					if (TextUtils.isEmpty(id)) {
						urlConnectionHandle.setSerletUrlPattern(Path.app_findAllProvince_teacherManage);
					} else {
						if (typeTemp == tag_county) {
							urlConnectionHandle.setSerletUrlPattern(Path.app_findCityByPeid_teacherManage);
							urlConnectionHandle.addParam(Param.peid, id);
						} else if (typeTemp == tag_town) {
							urlConnectionHandle.setSerletUrlPattern(Path.app_findAreaByCyid_teacherManage);
							urlConnectionHandle.addParam(Param.cyid, id);
						} else if (typeTemp == tag_village) {
							urlConnectionHandle.setSerletUrlPattern(Path.app_selectTownByAaid_teacherManage);
							urlConnectionHandle.addParam(Param.aaid, id);
						}
					}
					// The level travels with the request so getDataSuccess can read it back as
					// local_tag and route the list.
					urlConnectionHandle.setLocal_tag(String.valueOf(typeTemp));
					executor.execute(urlConnectionHandle);
					break;
				// Repeated calls with the same id fetch the next page of the same filter; a new id
				// starts a fresh filtered list.
				case getSchoolInfor:
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(ProjectTownEducationActivity.this, "加载中...", false, null);
					}
					String msgId = (String) msg.obj;
					if (!webId.equals(msgId)) {// 重新筛选数据加载列表
						webId = msgId;
						// The level is frozen here, for example at tag_county after a county pick,
						// so later paging keeps using cyid even if location changes.
						webLocation = location;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime + "   id=" + webId);
					String peid = "", cyid = "", aaid = "", tnid = "";
					// Only the parameter for webLocation gets the id; the others go out empty, and
					// with webLocation 0 no region is sent at all.
					if (webLocation == tag_city) {
						peid = msgId;
					} else if (webLocation == tag_county) {
						cyid = msgId;
					} else if (webLocation == tag_town) {
						aaid = msgId;
					} else if (webLocation == tag_village) {
						tnid = msgId;
					}
					// The request is built with the current page, page size, search fields and
					// csid, and its reply arrives as getSchoolSuccess.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TownBean>>() {
					}).setLocal_tag(msgId).setSerletUrlPattern(Path.app_listInfrastructureObl_infrastructureObl)
							.setServiceType(1).addParam(Param.peid, peid).addParam(Param.cyid, cyid)
							.addParam(Param.aaid, aaid).addParam(Param.tnid, tnid).addParam(Param.csid, csid)
							.addParam(Param.rows, showItemCount).addParam(Param.page, page + "").addParam(Param.csname, searchName)
							.addParam(Param.year, searchYear).setMsgSuccess(getSchoolSuccess));
					break;
				// Dismisses the progress dialog and forwards the region list only when the code is
				// "502" and the list is non-empty, so an empty reply keeps the old list; any other
				// code shows the server message.
				case getDataSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						List<CommonNumberBean> data = (List<CommonNumberBean>) msg.obj;
						if (code.equals("502")) {
							if (data.size() != 0) {
								Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
								// The local tag is parsed back to the level number; a non-numeric
								// tag throws and ends in the catch below.
								handler.obtainMessage(refreshList, Integer.valueOf(tag).intValue(), 0, data).sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// On code "502", non-empty rows are appended to the adapter's list and page is
				// advanced. For example, after page 1 returns 10 rows, page becomes 2, and the
				// next getSchoolInfor asks for page 2.
				case getSchoolSuccess:
					try {
						MyApplication.LogD("getSchoolSuccess");
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("502")) {
							List<TownBean> data = (List<TownBean>) msg.obj;
							if (data.size() != 0) {// 更新数据
								page++;
								List<TownBean> temp = adapter.getList();
								MyApplication.LogD("page=" + page);
								for (TownBean entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Replaces the adapter with one built on the given list and attaches it to the
				// list view.
				case refreshSchooList:
					List<TownBean> list = (List<TownBean>) msg.obj;
					if (list != null) {
						adapter = new ProjectTownEducationAdapter(ProjectTownEducationActivity.this, list, clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					break;
				// Carries a map of filter values; the search restarts from page 1 on the current
				// region filter.
				case 9999:// 筛选
					PopWindowOther.dismiss();
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if (dataMap != null) {
						searchName = dataMap.get(Config.bundle_content);
						searchYear = dataMap.get(Config.bundle_id);
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						// This request sends the name, csid, year and paging together with the
						// same region parameters sent by getSchoolInfor.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TownBean>>() {
						}).setServiceType(1)
								.setSerletUrlPattern(Path.app_listInfrastructureObl_infrastructureObl).addParam(Param.csname, searchName)
								.addParam(Param.peid, regionParam(tag_city)).addParam(Param.cyid, regionParam(tag_county))
								.addParam(Param.aaid, regionParam(tag_town)).addParam(Param.tnid, regionParam(tag_village))
								.addParam(Param.csid, csid).addParam(Param.year, searchYear).addParam(Param.rows, showItemCount)
								.addParam(Param.page, page + "").setMsgSuccess(getSchoolSuccess));
					}
					break;
				default:
					break;
				}
			}

		};
		// Built here on the initially empty lists so that itemClickListener can dismiss all four
		// before any has been opened.
		PopWindowCity = new SpinerProjectPopWindow(ProjectTownEducationActivity.this, listCity, itemClickListener);
		PopWindowCounty = new SpinerProjectPopWindow(ProjectTownEducationActivity.this, listCounty, itemClickListener);
		PopWindowTown = new SpinerProjectPopWindow(ProjectTownEducationActivity.this, listTown, itemClickListener);
		PopWindowVillage = new SpinerProjectPopWindow(ProjectTownEducationActivity.this, listVillage, itemClickListener);
		// The list starts empty; getSchoolSuccess appends to this adapter's list.
		adapter = new ProjectTownEducationAdapter(ProjectTownEducationActivity.this, new ArrayList<TownBean>(), clickListener);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				AsyncTask<Void, Void, Void> dataTask = new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						// This runs on the main thread; page is reset to 1 so the reload
						// starts from the first page.
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						// Only posts a message; the request itself runs on the executor, and the
						// handler appends the result.
						handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						Log.d(MyApplication.TAG, "onPostExecute");
						// This runs right after the message is posted, so the refresh indicator
						// stops before the rows arrive.
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				};
				dataTask.execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up only logs; loading further pages is driven by the last-item listener
				// below.
				Log.d(MyApplication.TAG, "onPullUpToRefresh");
			}
		});
		// Reaching the end of the list asks for the next page with the same webId.
		lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			public void onLastItemVisible() {
				AsyncTask<Void, Void, Void> dataTask = new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
						return null;
					}
				};
				dataTask.execute();
			}
		});
	}

	/**
	 * Returns webId only for the level in webLocation. For example, with webLocation 3,
	 * regionParam(3) gives webId and the other levels give "", matching what getSchoolInfor sends.
	 */
	private String regionParam(int level) {
		return webLocation == level ? webId : "";
	}

	/**
	 * Reads the logged-in user from the application, presets the spinners and locks, and posts the
	 * first list and region requests.
	 */
	private void checkPermission() {
		LoginUser bean = MyApplication.getUser_2();
		// A level "1" user is limited by csid alone: all four levels are locked and one request is
		// posted with an empty id. Because webId is also empty, the list is kept, webLocation
		// stays 0, and only csid filters the rows.
		if ("1".equals(bean.getUser_level())) {
			csid = bean.getUser_level_id();
			spinner_city.setText("----");
			spinner_county.setText("----");
			spinner_town.setText("----");
			spinner_village.setText("----");
			flag_city = false;
			flag_county = false;
			flag_town = false;
			flag_village = false;
			handler.obtainMessage(getSchoolInfor, "").sendToTarget();
		} else {
			// Tags hold the user's region ids, which are later reused as the parent ids for child
			// lookups.
			spinner_village.setTag(bean.getTown_id());
			spinner_town.setTag(bean.getArea_id());
			spinner_county.setTag(bean.getCity_id());
			spinner_city.setTag(bean.getProvince_id());
			String locatinId = "";
			// Each non-empty name locks its level and moves locatinId and location one level
			// deeper, so the deepest named level wins.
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
			// With no region names at all, no school request is sent here.
			if (!TextUtils.isEmpty(locatinId)) {
				handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
			}
			// For example, a user with province and city names but no area name ends at
			// tag_county; the school list is filtered by the city id, and arg1 3 loads the areas
			// under that city.
			if (location != tag_village)
				handler.obtainMessage(getNextLevel, location + 1, 0, locatinId).sendToTarget();
		}
	}

	/**
	 * Back closes the screen with the reverse slide animation and still passes the key on to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
			// Set even when nothing opens, so a later item click is read against this level.
			location = tag_city;
			// With an empty list, no popup is shown.
			if (listCity.size() != 0) {
				PopWindowCity = new SpinerProjectPopWindow(ProjectTownEducationActivity.this, listCity, itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			location = tag_county;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerProjectPopWindow(ProjectTownEducationActivity.this, listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = tag_town;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerProjectPopWindow(ProjectTownEducationActivity.this, listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = tag_village;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerProjectPopWindow(ProjectTownEducationActivity.this, listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_other:
			// The filter popup is given the handler, and the filter values come back through it as
			// a 9999 message.
			PopWindowOther = new SearchOtherPopWindow(ProjectTownEducationActivity.this, handler, (TextView) v);
			if (!PopWindowOther.isShowing()) {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handles a pick from whichever region popup is open, using location to tell which level it
	 * came from.
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
			TextView shwoView = (TextView) view;
			String showId = "";
			// All four popups are dismissed, since any one of them may be the source.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_no_city:
				break;
			// Picking at this level clears the search fields, resets the lower spinner texts and
			// their lists, and loads the child level, but does not fetch schools.
			case tag_city:
				if (flag_city) {
					searchName = "";// 重新赋值
					searchYear = "";
					showId = String.valueOf(PopWindowCity.getmAdapter().getItem(position));
					spinner_city.setText(shwoView.getText() + "");
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listTown.clear();
					listVillage.clear();
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
				}
				break;
			// Picking here also starts a new school list filtered on this id, because
			// getSchoolInfor sees an id different from webId.
			case tag_county:
				if (flag_county) {
					searchName = "";// 重新赋值
					searchYear = "";
					showId = String.valueOf(PopWindowCounty.getmAdapter().getItem(position));
					spinner_county.setText(shwoView.getText() + "");
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listVillage.clear();
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_town:
				if (flag_town) {
					searchName = "";// 重新赋值
					searchYear = "";
					showId = String.valueOf(PopWindowTown.getmAdapter().getItem(position));
					spinner_town.setText(shwoView.getText() + "");
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_village:
				// The lowest level has no child to load, so only the school list is refreshed.
				if (flag_village) {
					searchName = "";// 重新赋值
					searchYear = "";
					spinner_village.setText(shwoView.getText() + "");
					spinner_village.setTag(showId);
					showId = String.valueOf(PopWindowVillage.getmAdapter().getItem(position));
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Handles the photo buttons inside each list row; the adapter receives this listener and
	 * stores the record id in each button's tag.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pic_show:
				TextView picTextView = (TextView) v;
				// The tag's text is passed as the id under the ieoid name, together with the path
				// the photo screen should query.
				String msg = picTextView.getTag().toString();
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_title, getResources().getString(R.string.townEducation));
				bundle.putString(Config.bundle_name, Param.ieoid);
				bundle.putString(Config.bundle_id, msg);
				bundle.putString(Config.bundle_pic_path, Path.app_findInfrastructureOblPicByIeoid_infrastructureObl);
				changeActivtiy(ProjectPhototShowActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			case R.id.pic_upload:
				// The upload screen is started with a null bundle, so the id, the nine-picture
				// limit and both paths are stored on the application object first.
				String csid = v.getTag().toString();
				MyApplication.getInstance().setUpId(csid);
				MyApplication.getInstance().setMax_pic(9);
				MyApplication.getInstance().setServerPath(Path.app_addInfrastructureOblPic_infrastructureObl);
				MyApplication.getInstance().setOssPath("upload/basicBuild/townEducation/");
				changeActivtiy(ProjectPhotoUploadActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Pairs with the MobclickAgent.onResume call in onResume.
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Drops the executor and handler references when the screen is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (executor != null)
			executor = null;
		if (handler != null)
			handler = null;
	}
}
