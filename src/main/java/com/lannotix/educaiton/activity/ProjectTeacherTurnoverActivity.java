/*
 * Shows a paged list of teacher turnover housing projects, narrowed by a chain of four region
 * spinners (tag_city down to tag_village), by name and year filters, and for level "1" users by
 * csid. All work goes through one Handler. getNextLevel fetches a level's choices, getDataSuccess
 * and refreshList store them in the level lists, getSchoolInfor fetches a page of projects for
 * webId, and getSchoolSuccess appends that page to the adapter. Spinner taps set location, a pick
 * in a popup posts the next loads, and checkPermission locks the levels fixed by the logged-in
 * user and starts the first loads. Pulling down restarts at page 1, and reaching the last row asks
 * for the next page.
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

import fenviLia.Bean.BasicsBuild.TeacherTurnoverBean;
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
import com.lannotix.education.adapter.ProjectTeacherTurnoverAdapter;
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

public class ProjectTeacherTurnoverActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Created in initData on the main thread, so every case may touch views, while the requests
	 * themselves run on executor.
	 */
	private Handler handler;
	/**
	 * Message codes: getNextLevel asks for a level's choices, getDataSuccess and refreshList store
	 * them, getSchoolInfor asks for a page of projects, and getSchoolSuccess appends it.
	 */
	private static final int refreshList = 101;
	private static final int getNextLevel = 102;
	private static final int getDataSuccess = 103;
	private static final int getSchoolInfor = 104;
	private static final int getSchoolSuccess =105;
	private static final int refreshSchooList = 107;
	/**
	 * Page size, sent as Param.rows with every project request.
	 */
	private static final String showItemCount = "10";

	private PullToRefreshListView lv;
	private TextView titleTextView;
	private Button backButton;

	private ProjectTeacherTurnoverAdapter adapter;
	private SpinerProjectPopWindow PopWindowCity, PopWindowCounty,
			PopWindowTown, PopWindowVillage;
	private TextView spinner_city, spinner_county, spinner_town, spinner_village, spinner_other;
	private ExecutorService executor;
	private SearchOtherPopWindow PopWindowOther;

	private String schoolRegionId = "";// 学校所在地区id
	private String webLocalUpdateTime = "1970";
	/**
	 * Region id whose projects are listed, empty when no region is chosen. It is sent as local_tag
	 * with each request so that getSchoolSuccess can drop replies for an earlier id.
	 */
	private String webId = "";
	/**
	 * Level of webId, saved when webId changes.
	 */
	private int webLocation = tag_no_city;
	/**
	 * 省
	 */
	private static final int tag_city = 1;
	/**
	 * 市
	 */
	private static final int tag_county = 2;
	/**
	 * 县
	 */
	private static final int tag_town = 3;
	/**
	 * 乡/镇
	 */
	private static final int tag_village = 4;
	/**
	 * No level chosen; with this as webLocation no region parameter is filled.
	 */
	private static final int tag_no_city = 0;
	/**
	 * 当前位置
	 */
	private int location = tag_no_city;

	/**
	 * Shared by both request kinds and dismissed by either success case, so one reply can close
	 * the dialog while the other request is still running.
	 */
	private CustomProgress mCustomProgress;

	/**
	 * Choices for each level. refreshList replaces them whole, and a pick at a higher level clears
	 * them. A spinner opens only while its list is non-empty.
	 */
	private List<CommonNumberBean> listCity = new ArrayList<CommonNumberBean>();
	private List<CommonNumberBean> listCounty = new ArrayList<CommonNumberBean>();
	private List<CommonNumberBean> listTown = new ArrayList<CommonNumberBean>();
	private List<CommonNumberBean> listVillage = new ArrayList<CommonNumberBean>();

	/**
	 * False for the levels fixed by checkPermission; itemClickListener ignores picks at such a
	 * level.
	 */
	private boolean flag_city = true;
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;
	/**
	 * Next page number to request. It goes back to 1 when webId or the filters change and rises
	 * only after a non-empty reply for the current webId.
	 */
	private int page =1;
	/**
	 * Name and year filters set through case 9999; any region pick clears them.
	 */
	private String searchName ="";
	private String searchYear ="";
	
	/**
	 * Set only for users of level "1" and sent as Param.csid with every project request, otherwise
	 * empty.
	 */
	private String csid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		// initData must come before checkPermission, which posts to the handler and overwrites
		// spinner text set there. The posted messages run after onCreate returns, when the adapter
		// already exists.
		initView();
		initData();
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
		titleTextView = ((TextView) findViewById(R.id.title));
		lv = (PullToRefreshListView) findViewById(R.id.mylv);
		backButton = (Button) findViewById(R.id.fanhui);
		
		spinner_other = (TextView) findViewById(R.id.spinner_other);
		spinner_other.setOnClickListener(this);
		
		// Empty tags as a start value; checkPermission and item picks overwrite them with region
		// ids.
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
		page =1;
		location = tag_no_city;
		// Cached pool that runs every UrlConnectionHandle request built in the handler.
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--省--");
		spinner_county.setText("--市--");
		spinner_town.setText("--县--");
		spinner_village.setText("--镇--");
		titleTextView.setText("教师宿舍周转项目");  
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Builds a new adapter over the list in msg.obj; a null list keeps the current
				// adapter.
				case refreshSchooList:
					List<TeacherTurnoverBean> list = (List<TeacherTurnoverBean>) msg.obj;
					if(list!=null)
					{
						adapter = new ProjectTeacherTurnoverAdapter(ProjectTeacherTurnoverActivity.this, list, clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					break;
					
				case getSchoolSuccess:
					try {
						MyApplication.LogD("getSchoolSuccess");
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String msgg = (String) bundle.get("msg");
						String schoolTag = (String) bundle.get("local_tag");
						// "502" is the code this handler treats as success; any other code shows
						// the server's msg as a toast. A null code throws inside the try and is
						// only printed.
						if (code.equals("502")) {
							List<TeacherTurnoverBean> data = (List<TeacherTurnoverBean>) msg.obj;
							// A reply for an id other than the current webId is dropped.
							if (data.size() != 0 && webId.equals(schoolTag)) {
								// Example: at page 1, ten rows come back for webId "X", so page
								// becomes 2 and the rows go after the existing ones, and the next
								// request for "X" asks for page 2. An empty reply leaves page
								// unchanged, so the same page is asked for again.
								page++;
								List<TeacherTurnoverBean> temp = adapter.getList();
								MyApplication.LogD("page="+page);
								for(TeacherTurnoverBean entity :data)
								{
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), msgg, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
					
				case getSchoolInfor:
					// A new dialog is shown only if none is visible, so overlapping requests share
					// one.
					if (mCustomProgress == null
							|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								ProjectTeacherTurnoverActivity.this, "加载中...",
								false, null);
					}
					String msgId = (String) msg.obj;
					// A new id restarts paging: the level comes from location at handling time,
					// page returns to 1 and the rows are cleared. The same id keeps page, so
					// repeated posts with webId fetch the following pages.
					if(!webId.equals(msgId))
					{
						webId = msgId;
						webLocation = location;
						page =1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间="
							+ webLocalUpdateTime + "   id=" + webId);
					String peid ="";String cyid="";String aaid=""; String tnid ="";
					 // webLocation picks which one of peid, cyid, aaid or tnid carries the id; the
					 // other three stay empty. For example, with webLocation 2 only cyid is filled.
					 // When webLocation is tag_no_city, all four are empty and only csid and the
					 // search fields narrow the query.
					 if(webLocation ==1)
					{
						peid = msgId;
					}else if(webLocation ==2)
					{
						cyid = msgId;
					}else if(webLocation ==3)
					{
						aaid = msgId;
					}else if(webLocation ==4)
					{
						tnid = msgId;
					}
					// The reply comes back as getSchoolSuccess, with msgId as local_tag for the
					// check there.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),handler, new TypeToken<List<TeacherTurnoverBean>>() {
					}).setLocal_tag(msgId)
							.setSerletUrlPattern(Path.app_findListCount_infrastructureDor)
							.setServiceType(1)
							.addParam(Param.peid, peid)
							.addParam(Param.cyid, cyid)
							.addParam(Param.aaid, aaid)
							.addParam(Param.tnid, tnid).addParam(Param.csid, csid)
							.addParam(Param.rows, showItemCount)
							.addParam(Param.page, page +"")
							.addParam(Param.csname, searchName)
							.addParam(Param.year, searchYear)
							.setMsgSuccess(getSchoolSuccess));
					break;
				// Sent by SearchOtherPopWindow through this handler with a map of the name and
				// year filters. The new search starts from page 1 with the current csid and the
				// same region parameter getSchoolInfor sends for webId, so later pages match
				// page one.
				case 9999:
					PopWindowOther.dismiss();
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					// A null map leaves the filters and the list untouched.
					if(dataMap!=null) 
					{
						searchName = dataMap.get(Config.bundle_content);
						searchYear = dataMap.get(Config.bundle_id);
						page =1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),handler, new TypeToken<List<TeacherTurnoverBean>>() {
						}).setLocal_tag(webId)
								.setServiceType(1)
								.setSerletUrlPattern(Path.app_findListCount_infrastructureDor)
								.addParam(Param.peid, webLocation == tag_city ? webId : "")
								.addParam(Param.cyid, webLocation == tag_county ? webId : "")
								.addParam(Param.aaid, webLocation == tag_town ? webId : "")
								.addParam(Param.tnid, webLocation == tag_village ? webId : "")
								.addParam(Param.csname, searchName)
								.addParam(Param.csid, csid)
								.addParam(Param.year, searchYear)
								.addParam(Param.rows, showItemCount)
								.addParam(Param.page, page +"")
								.setMsgSuccess(getSchoolSuccess));
					}
					break;
					
				case refreshList:
					// The field gets a new list object instead of filling the old one, and onClick
					// builds each popup from the field as it is at click time. A null list or a
					// level outside 1 to 4 changes nothing.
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

				case getDataSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String msgg = (String) bundle.get("msg");
						// local_tag carries the level number as text, set by getNextLevel.
						String tag = (String) bundle.get("local_tag");
						List<CommonNumberBean> data = (List<CommonNumberBean>) msg.obj;
						if (code.equals("502")) {
							// Example: a province pick posts getNextLevel with arg1 2, so the tag
							// is "2" and the reply lands in listCounty. Empty replies are not
							// forwarded, so the list keeps what it had.
							if (data.size() != 0) {
								Log.d(MyApplication.TAG,
										"收到服务器地区数据 size=" + data.size());
								handler.obtainMessage(refreshList,
										Integer.valueOf(tag).intValue(), 0,
										data).sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), msgg,
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case getNextLevel:
					if (mCustomProgress == null
							|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								ProjectTeacherTurnoverActivity.this, "加载中...",
								false, null);
					}
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id="
							+ id);
					 UrlConnectionHandle urlConnectionHandle = new UrlConnectionHandle(
							MyApplication.getInstance(), handler,
							new TypeToken<List<CommonNumberBean>>() {
							}).setServiceType(1)
							 .setMsgSuccess(getDataSuccess);
					// An empty id asks for all provinces whatever the level. Otherwise the level
					// in arg1 picks the endpoint and the parent parameter, so for example arg1 3
					// queries areas by cyid.
					if(TextUtils.isEmpty(id))
					{
						urlConnectionHandle.setSerletUrlPattern(Path.app_findAllProvince_teacherManage);
					}else
					{
						if (typeTemp == Integer.valueOf(tag_county).intValue()) {
							urlConnectionHandle.setSerletUrlPattern(Path.app_findCityByPeid_teacherManage).addParam(Param.peid, id);
						} else if (typeTemp == Integer.valueOf(tag_town).intValue()) {
							urlConnectionHandle.setSerletUrlPattern(Path.app_findAreaByCyid_teacherManage).addParam(Param.cyid, id);
						} else if (typeTemp == Integer.valueOf(tag_village)
								.intValue()) {
							urlConnectionHandle.setSerletUrlPattern(Path.app_selectTownByAaid_teacherManage).addParam(Param.aaid, id);
						}
					} 
					// The level travels as local_tag so that getDataSuccess can tell which list to
					// fill.
					urlConnectionHandle.setLocal_tag(typeTemp +"");
					executor.execute(urlConnectionHandle);
					
					break;
				}
			}
		};

		// First popups over the still-empty lists; each spinner tap in onClick replaces its popup.
		PopWindowCity = new SpinerProjectPopWindow(
				ProjectTeacherTurnoverActivity.this, listCity, itemClickListener);
		PopWindowCounty = new SpinerProjectPopWindow(
				ProjectTeacherTurnoverActivity.this, listCounty, itemClickListener);
		PopWindowTown = new SpinerProjectPopWindow(
				ProjectTeacherTurnoverActivity.this, listTown, itemClickListener);
		PopWindowVillage = new SpinerProjectPopWindow(
				ProjectTeacherTurnoverActivity.this, listVillage,
				itemClickListener);

		// 初始化数据 
		adapter  = new ProjectTeacherTurnoverAdapter(ProjectTeacherTurnoverActivity.this, new ArrayList(),clickListener);
		// The adapter must exist before any handler message runs, because getSchoolInfor, case
		// 9999 and getSchoolSuccess all use its list.
		lv.setAdapter(adapter);
		// 给ListView添加刷新事件
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				// The task clears the list before it starts, and the background part only posts
				// getSchoolInfor. The real
				// request runs later on the handler's thread through the executor, so
				// onPostExecute may end the refresh spinner before the new rows arrive.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						page =1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}
					@Override
					protected Void doInBackground(Void... params) {
						// 刷新 
						handler.obtainMessage(getSchoolInfor,webId).sendToTarget();
						return null;
					}
					@Override  
					protected void onPostExecute(Void result) {
						Log.d(MyApplication.TAG,"onPostExecute");
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}  
					}
				}.execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-up only logs; more rows come from onLastItemVisible.
				Log.d(MyApplication.TAG,"onPullUpToRefresh");
			}
		});
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				// Posts getSchoolInfor with the unchanged webId, so page is kept and the next page
				// is appended each time the last row shows.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// 刷新 
						handler.obtainMessage(getSchoolInfor,webId).sendToTarget();
						return null;
					}
				}.execute();
			}
		});
		
	}

	/**
	 * Serves every popup, and location, set by onClick, tells which level was picked. Each
	 * accepted pick clears the filters, resets the deeper spinners and loads the next level's
	 * choices. Below tag_city it also loads projects for the picked id.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TextView shwoView = (TextView)view;
			String showId = "";
			// All four are dismissed because one listener serves every popup.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_city:
				if (flag_city) {
					searchName = "";
					searchYear = "";
					// The id is the string form of the adapter item at position, while the shown
					// name comes from the clicked TextView.
					showId = String.valueOf((Object) PopWindowCity.getmAdapter().getItem(position));
					spinner_city.setText(shwoView.getText()+"");
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					// Clearing the deeper lists keeps their spinners from opening until new
					// choices arrive.
					listTown.clear();
					listVillage.clear();
					// location + 1 is the level whose choices load. A pick at tag_city posts no
					// getSchoolInfor, so the project list stays as it is.
					handler.obtainMessage(getNextLevel, location + 1, 0, showId)
							.sendToTarget();
				}
				break;
			case tag_county:
				if (flag_county) {
					searchName = "";
					searchYear = "";
					showId = String.valueOf((Object) PopWindowCounty.getmAdapter().getItem(position));
					spinner_county.setText(shwoView.getText()+"");
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listVillage.clear();
					handler.obtainMessage(getNextLevel, location + 1, 0, showId)
							.sendToTarget();
					// When getSchoolInfor runs, location still equals tag_county, so this id goes
					// out as cyid.
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_town:
				if (flag_town) {
					searchName = "";
					searchYear = "";
					showId = String.valueOf((Object) PopWindowTown.getmAdapter().getItem(position));
					spinner_town.setText(shwoView.getText()+"");
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					handler.obtainMessage(getNextLevel, location + 1, 0, showId)
							.sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_village:
				if (flag_village) {
					searchName = "";
					searchYear = "";
					spinner_village.setText(shwoView.getText()+"");
					spinner_village.setTag(showId);
					showId = String.valueOf((Object) PopWindowVillage.getmAdapter().getItem(position));
					// The last level has no next level, so only the project list is loaded.
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			}
		}
	};

	private void checkPermission() {
		LoginUser bean = MyApplication.getUser_2();// 用户信息
		// Level "1" users are tied to csid and every spinner is locked. The list loads with an
		// empty id, which already equals webId, so webLocation stays tag_no_city and only csid and
		// the filters narrow the query.
		if("1".equals(bean.getUser_level()))
		{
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
		}else
		{
			spinner_village.setTag(bean.getTown_id());
			spinner_town.setTag(bean.getArea_id());
			spinner_county.setTag(bean.getCity_id());
			spinner_city.setTag(bean.getProvince_id());
			String locatinId = "";
			// Each non-empty name locks its level, and the deepest one sets location and
			// locatinId. Example: a province and a city name but no area give location 2 and the
			// city id, so projects load by cyid and getNextLevel with level 3 loads that city's
			// areas.
			if (!TextUtils.isEmpty(bean.getProvince_name())) {
				flag_city = false;
				spinner_city.setText(bean.getProvince_name());
				locatinId = bean.getProvince_id();
				location = 1;
			}
			if (!TextUtils.isEmpty(bean.getCity_name())) {
				flag_county = false;
				locatinId = bean.getCity_id();
				spinner_county.setText(bean.getCity_name());
				location = 2;
			}
			if (!TextUtils.isEmpty(bean.getArea_name())) {
				flag_town = false;
				locatinId = bean.getArea_id();
				spinner_town.setText(bean.getArea_name());
				location = 3;
			}
			if (!TextUtils.isEmpty(bean.getTown_name())) {
				flag_village = false;
				spinner_village.setText(bean.getTown_name());
				locatinId = bean.getTown_id();
				location = 4;
			}
			// With no names set, no project request is made here, and getNextLevel with level 1
			// and an empty id fetches all provinces.
			if (!TextUtils.isEmpty(locatinId)) {
				handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
			}

			if (location != 4) {
				handler.obtainMessage(getNextLevel, location + 1, 0, locatinId)
						.sendToTarget();
			}
		}
		
	}
	
	
	/**
	 * 返回键退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After finishing with the reverse slide, the key event still goes to super.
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
			// location records which level's popup opens so itemClickListener reads the right
			// popup and level; a new popup is built from the current list, and an empty list opens
			// nothing.
			location = tag_city;
			if (listCity.size() != 0) {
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
			
		// The popup gets the handler and the tapped TextView; its result comes back through case
		// 9999.
		case R.id.spinner_other: 
			PopWindowOther = new SearchOtherPopWindow(ProjectTeacherTurnoverActivity.this, handler,
					(TextView) v);
			if (!PopWindowOther.isShowing()) { 
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break; 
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
		if (executor != null) {
			executor = null;
		}
		if (handler != null) {
			handler = null;
		}
	}
	
	/**
	 * Handles the buttons in the list rows; each button's tag holds the record id used by the
	 * photo screens.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.pic_upload:
				// This local csid shadows the field: it is the row's tag, not the user's csid.
				String csid = v.getTag().toString();
				// Upload settings go through the application object before
				// ProjectPhotoUploadActivity starts: the record id, up to nine pictures, the
				// server path and the storage folder.
				MyApplication.getInstance().setUpId(csid);
				MyApplication.getInstance().setMax_pic(9);
				MyApplication.getInstance().setServerPath(Path.app_infrastructureDorPicAdd_infrastructureDor);
				MyApplication.getInstance().setOssPath("upload/basicBuild/projectTeacherTurnover/");
				changeActivtiy(ProjectPhotoUploadActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			case R.id.pic_show:
				TextView picTextView = (TextView)v;
				String msg = picTextView.getTag().toString();
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_title,getResources().getString(R.string.projectTeacherTurnover));
				// Param.iedid is passed as the name of the id parameter, with the row's tag as its
				// value and the path used to query that record's pictures.
				bundle.putString(Config.bundle_name, Param.iedid);
				bundle.putString(Config.bundle_id, msg);
				bundle.putString(Config.bundle_pic_path,Path.app_findInfrastructureDorPicByIedid_infrastructureDor);
				changeActivtiy(ProjectPhototShowActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			default:
				break;
			}
		}
	};

}
