/*
 * Shows a paged list of person records (AppLs_Wo_InfoBean), filtered by a four-level region picker
 * (city, county, town, village) and by a name/card search. It works either against the server or,
 * when MyApplication.heartModle is 9999, against the local xUtils database only. Every step runs
 * through one main-thread Handler: clicks, pull-down and last-item events post message codes,
 * server calls run on the executor through UrlConnectionHandle and post their results back, and
 * the handler updates shared state (page, webId, regionId, the four region lists, getDataFlag) and
 * the adapter. Server results are also saved to the local tables that the offline branches read.
 */
package com.lannotix.sanguanai.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EditListPopWindow;
import com.lannotix.sanguanai.adapter.WomanAdapter;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableRegion;
import com.lannotix.sanguanai.db.entity.TableWomanInfor;
import com.lannotix.sanguanai.popupwindow.ChildJobOtherSearchPopWindow;
import com.lannotix.sanguanai.popupwindow.SpinerPopWindow;
import com.lannotix.sanguanai.popupwindow.TimePopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CopyDataUtil;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

import zh.App.Beans.AppLs_Wo_InfoBean;
import zh.App.Beans.AppRegionBean;
import zh.App.Beans.UsersBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * 按地区浏览妇女信息列表
 */
public class ChildSummaryActivity extends BaseActivity implements OnClickListener {

	/**
	 * Region levels, used three ways: as the value of location, as the rgtype column of
	 * TableRegion, and as the arg1 or local_tag that picks which of the four lists a region result
	 * fills.
	 */
	private final static int tag_city = 1;
	private final static int tag_county = 2;
	private final static int tag_town = 3;
	private final static int tag_village = 4;

	private ViewGroup menuView;
	private PullToRefreshListView lv;
	private ExecutorService executor; // 线程池
	private Handler handler;
	private TextView spinner_city, spinner_county, spinner_town, spinner_village, spinner_other;
	private SpinerPopWindow PopWindowCity;// 市/自治州
	private SpinerPopWindow PopWindowCounty;// 县/区
	private SpinerPopWindow PopWindowTown;// 乡/镇
	private SpinerPopWindow PopWindowVillage;// 村
	private ChildJobOtherSearchPopWindow PopWindowOther;
	private WomanAdapter adapter;
	private Button backButton;
	private TextView titleTextView;
	private CustomProgress mCustomProgress;

	/**
	 * Sent as the updatetime parameter with every region request; nothing in this class changes
	 * it.
	 */
	private String regionTime = "1970-01-01 10:10:10";

	/**
	 * Region id of the current offline listing. It is static, so it keeps its value across
	 * instances of this activity; offlineGetData empties the list only when a different id
	 * arrives.
	 */
	private static String regionId = "";
	
	/**
	 * Name and card filters for the offline query. They are set by the search result message and
	 * cleared on resume and on every region pick.
	 */
	private static String lconameOffline = "";
	private static String loccardOffline = "";
	
	private String webLocalUpdateTime = "1970";
	/**
	 * Region id of the current online listing. getSchoolInfor resets paging only when a different
	 * id arrives, so repeated messages with the same id fetch the following page.
	 */
	private String webId = "";
	/**
	 * Region level being worked on. onClick sets it to the spinner just opened, so
	 * itemClickListener knows which list a pick came from; the permission checks set it from the
	 * user's fixed levels. The level fetched next is location + 1.
	 */
	private int location = 0;
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();

	/**
	 * Next page to request, starting at 1. It advances only after a non-empty page arrives, so an
	 * empty result leaves it unchanged and the same page is asked for again next time.
	 */
	private int page = 1;
	/**
	 * Each flag turns false when the user's own account fixes that level; a pick from that level's
	 * drop-down then does nothing.
	 */
	private boolean flag_city = true, flag_county = true, flag_town = true, flag_village = true;
	/**
	 * Page size, kept as a string for the request parameter and parsed for the offline offset and
	 * limit.
	 */
	private static final String showItemCount = "10";

	private static final int refreshList = 101;
	private static final int getNextLevel = 102;
	private static final int getDataSuccess = 103;
	private static final int getSchoolInfor = 104;
	private static final int getSchoolSuccess = 105;
	private static final int refreshSchooList = 107;

	// 离线浏览
	private static final int offlineGetData = 200;
	private static final int offlineGetRegionCity = 201;

	/**
	 * Name and id filters from the search form, sent as lwoname and lwocard with each online list
	 * request. Any region pick resets both to empty.
	 */
	private String searchName = "";
	private String searchId = "";

	/**
	 * True while an online list request started by getSchoolInfor is pending. Pull-down and
	 * last-item events do not send getSchoolInfor while it is set, so scrolling does not stack
	 * requests; getSchoolSuccess and onResume clear it.
	 */
	private boolean getDataFlag = false;

	/**
	 * initView must run before initData, which sets text on the spinners it finds, and initData
	 * must run before the permission checks, which post to the handler it creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		initView();
		initData();
		// In offline mode the first stored TableHeartUser row supplies the user, copied into a
		// UsersBean for checkPermissionOffline. If no row exists, nothing is loaded.
		if(MyApplication.heartModle==9999){
			try {
				TableHeartUser	tabUserBean= MyApplication.getDb().findFirst(TableHeartUser.class);
				if(tabUserBean!=null){
					UsersBean	bean = (UsersBean) CopyDataUtil.copy(tabUserBean,TableHeartUser.class,new UsersBean(),UsersBean.class);
					checkPermissionOffline(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			checkPermission();// 检测用户权限
			// 第一页: 用户所在的最下一级地区, 与下拉刷新一样
			UsersBean user = MyApplication.getUsersBean();
			// Picks the most specific region the user has a name for: village, then town, county,
			// city, else empty. Example: a user with city and county names only gets the county
			// id, so the list shows that county and getNextLevel fills listTown.
			String rgid = !TextUtils.isEmpty(user.getCnname()) ? user.getCnid()
					: !TextUtils.isEmpty(user.getTnname()) ? user.getTnid()
					: !TextUtils.isEmpty(user.getAaname()) ? user.getAaid()
					: !TextUtils.isEmpty(user.getCyname()) ? user.getCyid() : "";
			// Both messages are only queued here; the handler processes them in order after
			// onCreate returns.
			handler.obtainMessage(getSchoolInfor, rgid).sendToTarget();
			// The handler's getNextLevel branch only logs arg1. It tags its result with the field
			// location + 1, which checkPermission has just set.
			handler.obtainMessage(getNextLevel, location + 1, 0, rgid).sendToTarget();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Name and card filters exist only for the current search. Coming back to the screen drops
		// them, so the list reloads from page 1 filtered by region alone.
		if (MyApplication.heartModle == 9999
				&& (!TextUtils.isEmpty(lconameOffline) || !TextUtils.isEmpty(loccardOffline))) {
			// Clearing the adapter before the reload keeps the unfiltered page 1 from being
			// appended to the filtered rows.
			page = 1;
			adapter.getList().clear();
			adapter.notifyDataSetChanged();
			handler.obtainMessage(offlineGetData, regionId).sendToTarget();
		}
		lconameOffline = "";
		loccardOffline = "";
		// Cleared so that scroll and pull events are not blocked by a request started before the
		// screen was left.
		getDataFlag = false;
		// Paired with MobclickAgent.onPause in onPause for the analytics session.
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
		menuView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_school, null, true);
		page = 1;
		location = 0;
		// Cached pool: each network request gets a thread, and idle threads are reused.
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("村");

		String title = getIntent().getStringExtra(Config.bundle_title);
		titleTextView.setText(title);

		// Created on the main thread with no looper argument, so every message, including those
		// posted from the AsyncTask background method below, is handled on the main thread.
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case refreshList:
					// Replaces the field with the result list object. onClick rebuilds each
					// drop-down from these fields, so the next drop-down shows the new object.
					List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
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
						default:
							break;
						}
					}

					break;
				case getNextLevel:

					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id=" + id);
					// An empty parent id means the user has no fixed region. The request asks for
					// regions by user id and tags its result "1" (tag_city), so it fills listCity.
					if (TextUtils.isEmpty(id)) {
						id = String.valueOf(1);
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
								new TypeToken<List<AppRegionBean>>() {
								}) //
								.addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "") //
								.setSerletUrlPattern(Path.findRegionByUsidAndRgtype)//
								.setServiceType(4)//
								.addParam(Param.updatetime, regionTime)//
								.setServiceType(4).setLocal_tag(id)//
								.setMsgSuccess(getDataSuccess));
					} else {
						// Asks for the children of the given id. The result is tagged location +
						// 1, so the level that receives it comes from the field, not from
						// msg.arg1.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
								new TypeToken<List<AppRegionBean>>() {
								}) //
								.setLocal_tag("" + (location + 1)) //
								.addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "") //
								.setSerletUrlPattern(Path.findRegionByRgid)//
								.setServiceType(4)//
								.addParam(Param.rgid, id)//
								.setServiceType(4)//
								.addParam(Param.updatetime, regionTime)//
								.setMsgSuccess(getDataSuccess));

					}

					break;
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
						// A code other than "200" shows the server's message. A null code or a tag
						// that does not parse lands in the catch and is only printed.
						if (code.equals("200")) {
							if (data.size() != 0) {

								// Each region is copied into TableRegion and saved, which is where
								// offlineGetRegionCity reads from. A failure stops saving the
								// remaining items, but the list still refreshes.
								try {// 修改数据库
									for (int i = 0; i < data.size(); i++) {
										TableRegion	tabBen= (TableRegion) CopyDataUtil.copy(data.get(i),AppRegionBean.class,new TableRegion(),TableRegion.class);
										MyApplication.getDb().saveOrUpdate(tabBen);
									}
								} catch (Exception ex) {
									MyApplication.LogD("保存失败");
									ex.printStackTrace();
								}
								Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
								// The local_tag string becomes the level number; for example, "3"
								// fills listTown.
								handler.obtainMessage(refreshList, Integer.valueOf(tag), 0, data).sendToTarget();
							}

						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();

					}

					break;
				case getSchoolInfor:
					// Shows the loading dialog unless one is already up, so repeated page loads
					// share one dialog.
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(ChildSummaryActivity.this, "加载中...", false, null);
					}
					getDataFlag = true;
					String msgId = (String) msg.obj;
					// A new region id restarts at page 1 with an empty list. The same id keeps
					// page and list, so this message doubles as load-more.
					if (!webId.equals(msgId)) {
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime + "   id=" + webId);
					// The request carries the current search filters, the region as rgid, and asks
					// for showItemCount rows of the current page.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
							new TypeToken<List<AppLs_Wo_InfoBean>>() {
							}) //
									.setLocal_tag(msgId) //
									.addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "") //
									.setSerletUrlPattern(Path.listAppLs_Wo_Info)//
									.setServiceType(4)//
									.addParam(Param.lwoname, searchName)//
									.addParam(Param.lwocard, searchId)//
									.addParam(Param.rgid, msgId)//
									.addParam(Param.rows, showItemCount)//
									.addParam(Param.page, page + "")//
									.setMsgSuccess(getSchoolSuccess));//

					break;
				case getSchoolSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						// The dialog is dismissed and the flag cleared before the code is checked,
						// so a failed response also unblocks further loading.
						getDataFlag = false;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("200")) {
							List<AppLs_Wo_InfoBean> data = (List<AppLs_Wo_InfoBean>) msg.obj;
							if (data.size() != 0) {
								
								try {// 修改数据库
									// Saved into TableWomanInfor, the table the offline listing
									// queries.
									for (int i = 0; i < data.size(); i++) {
										TableWomanInfor	tabBen= (TableWomanInfor) CopyDataUtil.copy(data.get(i),AppLs_Wo_InfoBean.class,new TableWomanInfor(),TableWomanInfor.class);
										MyApplication.getDb().saveOrUpdate(tabBen);
									}
								} catch (Exception ex) {
									MyApplication.LogD("保存失败");
									ex.printStackTrace();
								}
								
								// Worked example: page 1 returns 10 rows, so page becomes 2 and
								// the rows are appended; the next load-more asks for page 2.
								page++;
								List<AppLs_Wo_InfoBean> temp = adapter.getList();
								MyApplication.LogD("page=" + page);
								for (AppLs_Wo_InfoBean entity : data) {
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
				case refreshSchooList:
					List<AppLs_Wo_InfoBean> list = (List<AppLs_Wo_InfoBean>) msg.obj;
					if (list != null) {
						// Replaces the adapter with one over the given list; a null list keeps the
						// current adapter.
						adapter = new WomanAdapter(MyApplication.getInstance(), list, clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}

					break;

				case offlineGetData:
					try {
						WhereBuilder whereBuilder = WhereBuilder.b();
						String idTemp = (String) msg.obj;
						// A different region id empties the list. The same id keeps the rows, so
						// the query below appends the next page.
						if(!regionId.equals(idTemp)){
							regionId = idTemp;
							adapter.getList().clear();
						}

						if (!TextUtils.isEmpty(regionId)) {
							// Prefix match on region_id, so rows whose region_id begins with the
							// chosen id are included; name and card use contains matches. With no
							// region id and no filters the where clause stays empty.
							whereBuilder.and("region_id", "like", idTemp + "%");
						}
						if(!TextUtils.isEmpty(lconameOffline)){
							whereBuilder.and("lwoname", "like", "%" + lconameOffline + "%");
						}
						if(!TextUtils.isEmpty(loccardOffline)){
							whereBuilder.and("lwocard", "like", "%" + loccardOffline + "%");
						}
						
						MyApplication.LogD(whereBuilder.toString());
						// Offset is (page - 1) * 10: page 3 skips 20 rows and reads up to 10,
						// ordered by lwosettime, then lwoid.
						List<TableWomanInfor> tableBean = MyApplication.getDb().selector(TableWomanInfor.class).where(whereBuilder)
								.orderBy("lwosettime").orderBy("lwoid")
								.offset((page - 1) * Integer.valueOf(showItemCount)).limit(Integer.valueOf(showItemCount)).findAll();
						List<AppLs_Wo_InfoBean> listBean2 = adapter.getList();
						if (tableBean != null && tableBean.size() != 0) {
							// As in the online branch, page advances only when rows come back.
							page++;
							for (TableWomanInfor bean : tableBean) {
								AppLs_Wo_InfoBean helpTemp = (AppLs_Wo_InfoBean) CopyDataUtil.copy(bean, TableWomanInfor.class,
										new AppLs_Wo_InfoBean(), AppLs_Wo_InfoBean.class);
								listBean2.add(helpTemp);
							}
							adapter.notifyDataSetChanged();
						} else {
							adapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case offlineGetRegionCity:
					// arg1 gives the level to load and obj the parent id. This local regionId
					// hides the static field inside this branch.
					int regionType = Integer.valueOf(msg.arg1);
					String regionId = (String) msg.obj;
					try {
						WhereBuilder regionBuilder = WhereBuilder.b();
						List<TableRegion> regionList = new ArrayList<TableRegion>();
						// Worked example: a user with no named level has location 0, so the
						// default case loads nothing. A user fixed to a county has location
						// tag_town and an empty parent id, so the town query's like "%" matches
						// every stored town.
						switch (regionType) {
						// Cities load with no parent filter and append to their list. Lower
						// levels replace their list.
						case tag_city:
							regionBuilder.and("rgtype", "=", regionType);
							regionList = MyApplication.getDb().selector(TableRegion.class).where(regionBuilder).findAll();
							if (regionList.size() != 0) {
								for (TableRegion tableBean : regionList) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(tableBean, TableRegion.class,
											new AppRegionBean(), AppRegionBean.class);
									listCity.add(appBean);
								}
							}
							break;
						case tag_county:
							regionBuilder.and("rgtype", "=", regionType + "");
							regionBuilder.and("rgid", "like", regionId + "%");
							regionList = MyApplication.getDb().selector(TableRegion.class).where(regionBuilder).findAll();
							// Lower levels are cleared before filling, so a parent with no stored
							// children leaves an empty list and its drop-down does not open.
							listCounty.clear();
							if (regionList.size() != 0) {
								for (TableRegion tableBean : regionList) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(tableBean, TableRegion.class,
											new AppRegionBean(), AppRegionBean.class);
									listCounty.add(appBean);
								}
							}
							break;
						case tag_town:
							regionBuilder.and("rgtype", "=", regionType + "");
							regionBuilder.and("rgid", "like", regionId + "%");
							regionList = MyApplication.getDb().selector(TableRegion.class).where(regionBuilder).findAll();
							listTown.clear();
							if (regionList.size() != 0) {
								for (TableRegion tableBean : regionList) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(tableBean, TableRegion.class,
											new AppRegionBean(), AppRegionBean.class);
									listTown.add(appBean);
								}
							}
							break;
						case tag_village:
							regionBuilder.and("rgtype", "=", regionType + "");
							regionBuilder.and("rgid", "like", regionId + "%");
							regionList = MyApplication.getDb().selector(TableRegion.class).where(regionBuilder).findAll();
							listVillage.clear();
							if (regionList.size() != 0) {
								for (TableRegion tableBean : regionList) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(tableBean, TableRegion.class,
											new AppRegionBean(), AppRegionBean.class);
									listVillage.add(appBean);
								}
							}
							break;
						default:
							break;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case 9999:
					// The map's content and id values become the name and card filters. Paging
					// restarts and the list empties before either branch loads.
					PopWindowOther.dismiss();
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if(dataMap!=null){
						searchName = dataMap.get(Config.bundle_content);
						searchId = dataMap.get(Config.bundle_id);
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						if(MyApplication.heartModle==9999){
							lconameOffline = searchName;
							loccardOffline = searchId;
							// Offline search passes an empty region id, so the query drops the
							// region condition and searches all stored rows by name and card.
							handler.obtainMessage(offlineGetData, "").sendToTarget();
						}else{
							// Unlike getSchoolInfor, this request sends no rgid, does not set
							// getDataFlag and leaves webId unchanged.
							executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
									new TypeToken<List<AppLs_Wo_InfoBean>>() {
									}) //
											.addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "") //
											.setSerletUrlPattern(Path.listAppLs_Wo_Info)//
											.setServiceType(4)//
											.addParam(Param.lwoname, searchName)//
											.addParam(Param.lwocard, searchId)//
											.addParam(Param.rows, showItemCount)//
											.addParam(Param.page, page + "")//
											.setMsgSuccess(getSchoolSuccess));
							
						}
						
					}
					
					
					
					break;
				default:
					break;
				}

			}
		};

		// Initial drop-downs over the current list objects; onClick replaces each one before
		// showing it.
		PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
		PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
		PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
		PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);

		adapter = new WomanAdapter(MyApplication.getInstance(), new ArrayList<AppLs_Wo_InfoBean>(), clickListener);
		lv.setAdapter(adapter);

		// Pull-down restarts from page 1 in either mode; online it is skipped while getDataFlag is
		// set. The posting happens in onPreExecute on the main thread and doInBackground does
		// nothing, so onPostExecute only ends the refresh animation.
		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						if(MyApplication.heartModle==9999){
							page = 1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							handler.obtainMessage(offlineGetData,regionId).sendToTarget();
						}else{
							if (!getDataFlag) {
								page = 1;
								adapter.getList().clear();
								adapter.notifyDataSetChanged();
								handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
							}
							
						}
					}

					@Override
					protected Void doInBackground(Void... params) {
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				}.execute();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		// Reaching the last row loads the next page for the current region: offline by regionId,
		// online by webId unless a request is pending.
		lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						if(MyApplication.heartModle==9999){
							handler.obtainMessage(offlineGetData,regionId).sendToTarget();
						}else{
							if (!getDataFlag) {
								handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
							}
						}
						
						return null;
					}

				}.execute();
			}
		});
	}

	/**
	 * 登陆有对应权限的，不能再去点下一级
	 */
	private void checkPermission() {
		// Each spinner's tag gets the user's id for that level, and each level the user has a name
		// for is shown and locked through its flag.
		UsersBean bean = MyApplication.getUsersBean();
		spinner_village.setTag(bean.getCnid());
		spinner_town.setTag(bean.getTnid());
		spinner_county.setTag(bean.getAaid());
		spinner_city.setTag(bean.getCyid());
		if (!TextUtils.isEmpty(bean.getCyname())) {
			flag_city = false;
			spinner_city.setText(bean.getCyname());
			bean.getCyid();
			location = tag_county;
		}
		if (!TextUtils.isEmpty(bean.getAaname())) {
			flag_county = false;
			bean.getAaid();
			spinner_county.setText(bean.getAaname());
			location = tag_town;
		}
		if (!TextUtils.isEmpty(bean.getTnname())) {
			flag_town = false;
			bean.getTnid();
			spinner_town.setText(bean.getTnname());
			location = tag_village;
		}
		if (!TextUtils.isEmpty(bean.getCnname())) {
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			bean.getCnid();
			location = tag_village;
		}
		// location is set to the level after the lowest named one and then reduced by one, so
		// location + 1 is the level fetched next. Example: city and town named gives tag_village,
		// then tag_town, so getNextLevel fills villages.
		if(location>0){
			--location;
		}
	}
	/**
	 * Offline counterpart of checkPermission. It also stores the lowest named level's id in
	 * regionId and posts the first list page and a region list load. location is not reduced here,
	 * so it equals the level loaded by offlineGetRegionCity.
	 */
	private void checkPermissionOffline(UsersBean bean) {
		spinner_village.setTag(bean.getCnid());
		spinner_town.setTag(bean.getTnid());
		spinner_county.setTag(bean.getAaid());
		spinner_city.setTag(bean.getCyid());
		String locatinId = "";
		if (!TextUtils.isEmpty(bean.getCyname())) {
			flag_city = false;
			spinner_city.setText(bean.getCyname());
			locatinId = bean.getCyid();
			location = tag_county;
		}
		if (!TextUtils.isEmpty(bean.getAaname())) {
			flag_county = false;
			locatinId = bean.getAaid();
			spinner_county.setText(bean.getAaname());
			location = tag_town;
		}
		if (!TextUtils.isEmpty(bean.getTnname())) {
			flag_town = false;
			locatinId = bean.getTnid();
			spinner_town.setText(bean.getTnname());
			location = tag_village;
		}
		if (!TextUtils.isEmpty(bean.getCnname())) {
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = tag_village;
		}
		// An account with no named level leaves regionId empty, so the first page has no region
		// condition.
		regionId = locatinId;
		handler.obtainMessage(offlineGetData, regionId).sendToTarget();
		handler.obtainMessage(offlineGetRegionCity, location, 0, "").sendToTarget();
	}
	

	/**
	 * Handles a pick from whichever drop-down location says was opened; a pick on a locked level
	 * does nothing. Otherwise the search filters are cleared, the spinner shows the picked name
	 * and keeps its id as its tag, lower spinners reset, and the next level and the matching
	 * records are requested.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView shwoView = (TextView) view;
			String showId = "";
			lconameOffline = "";
			loccardOffline = "";
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_city:
				if (flag_city) {
					searchName = "";
					searchId = "";
					// The drop-down adapter's item id is used as the region id.
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					// listCounty is not cleared here; the county load that follows replaces it.
					listTown.clear();
					listVillage.clear();
					if(MyApplication.heartModle==9999){
						// Offline, the next level comes from TableRegion and the records restart
						// at page 1 for the new id.
						handler.obtainMessage(offlineGetRegionCity, location + 1, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					}else{
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					}
					
				}
				break;
			case tag_county:
				if (flag_county) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowCounty.getmAdapter().getItemId(position));
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listVillage.clear();
					if(MyApplication.heartModle==9999){
						handler.obtainMessage(offlineGetRegionCity, location + 1, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					}else{
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
						// Both messages use the picked county id: one refills the town list, the
						// other starts the record list for that county.
						handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
					}
					
				}
				break;
			case tag_town:
				if (flag_town) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					if(MyApplication.heartModle==9999){
						handler.obtainMessage(offlineGetRegionCity, location + 1, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					}else{
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
					}
					
					
				}
				break;
			case tag_village:
				if (flag_village) {
					searchName = "";
					searchId = "";
					spinner_village.setText("" + shwoView.getText());
					spinner_village.setTag(showId);
					showId = String.valueOf(PopWindowVillage.getmAdapter().getItemId(position));
					// Villages have no lower level, so only the records are reloaded.
					if(MyApplication.heartModle==9999){
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					}else{
						regionId = showId;
						handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
					}
					
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide-out animation; the key event still goes to the superclass
		// afterwards.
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
			// location records which drop-down is open, so itemClickListener reads the right list.
			// An empty list shows nothing, and each drop-down is rebuilt from the current field
			// because refreshList can replace the list object.
			location = tag_city;
			if (listCity.size() != 0) {
				PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}

			break;
		case R.id.spinner_county:
			location = tag_county;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}

			break;
		case R.id.spinner_town:
			location = tag_town;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}

			break;
		case R.id.spinner_village:
			location = tag_village;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}

			break;
		case R.id.spinner_other:
			// The search form gets clickListener, which handles its date and choice fields below.
			PopWindowOther = new ChildJobOtherSearchPopWindow(v, this, clickListener);
			if (!PopWindowOther.isShowing()) {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics session started in onResume.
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
	 * Handles clicks from the list rows and the search form; each view carries its data in its
	 * tag.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pic_show:// 查看图片
				TextView picTextView = (TextView) v;
				// The tag is split on ";": for "a.jpg;42" the record id is "42", and online the
				// first part, "a.jpg", is sent as the picture content.
				String msg = picTextView.getTag().toString();
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_title, getResources().getString(R.string.woman_info));
				bundle.putString(Config.bundle_id, msg.split(";")[1]);
				
				// Offline, the picture comes from woman_photo's local_path for that id. A missing
				// row or an empty path sends empty content, and a query error leaves content
				// unset.
				if(MyApplication.heartModle==9999){
					try {
						String sql="select local_path from woman_photo where id = ? ;";
						MyApplication.LogD(sql);
						SqlInfo sqlInfo = new SqlInfo(sql);
						sqlInfo.addBindArg(new KeyValue("id", msg.split(";")[1]));
						DbModel dbModel = MyApplication.getDb().findDbModelFirst(sqlInfo);
						String localPic = "";
						if (dbModel!=null) {
							localPic = dbModel.getString("local_path");
						}
						if(!TextUtils.isEmpty(localPic)){
							bundle.putString(Config.bundle_content, localPic);
						}else{
							bundle.putString(Config.bundle_content, "");
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				
				}else{
					bundle.putString(Config.bundle_content, msg.split(";")[0]);
				}
				bundle.putString(Config.bundle_type, Config.tag_woman);
				changeActivtiy(PhototShowActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);//Activity转换动画(进入时)
				break;
			case R.id.pic_upload:// 上传图片
			if(MyApplication.heartModle==9999){
				Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT).show();
			}else{
				// The tag is the record id. The upload target, tag type and a one-picture limit
				// are stored on the application before the photo screen opens.
				String csid = v.getTag().toString();
				MyApplication.getInstance().setUpId(csid);
				MyApplication.getInstance().setUpTag(Config.tag_woman);
				MyApplication.getInstance().setMax_pic(1);
				changeActivtiy(PhotoMainActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);//Activity转换动画(进入时)
			}
				
				break;
			
			case R.id.location:// 定位
				if(MyApplication.heartModle==9999){
					Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT).show();
				}else{
					String id = v.getTag().toString();
					if (TextUtils.isEmpty(id)) {
					}
					
				}
				
				break;
			
			case R.id.search_start_time:
				// The tag holds the view the date picker is anchored under; the picker also
				// receives this activity's handler.
				View view = (View) v.getTag();
				TimePopWindow showEditPopWindow = new TimePopWindow(view, ChildSummaryActivity.this, handler,(TextView) v, "选择日期");

				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAsDropDown(view);
				}
				break;
			case R.id.search_end_time:
				View view2 = (View) v.getTag();
				TimePopWindow showEditPopWindow2 = new TimePopWindow(view2, ChildSummaryActivity.this, handler,(TextView) v, "选择日期");

				if (!showEditPopWindow2.isShowing()) {
					showEditPopWindow2.showAsDropDown(view2);
				}
				break;
			case R.id.search_arer:
				view = (View) v.getTag();
				// Two fixed choices, shown in a list anchored under the view held in the tag.
				List<String> listSearch = new ArrayList<String>();
				listSearch.add("播州区");
				listSearch.add("汇川区");
				EditListPopWindow showList = new EditListPopWindow(ChildSummaryActivity.this, (TextView) v, listSearch, handler,
						2);
				if (!showList.isShowing()) {
					showList.showAsDropDown(view);
				}
				break;
			case R.id.search_push:
				view = (View) v.getTag();
				listSearch = new ArrayList<String>();
				listSearch.add("是");
				listSearch.add("否");
				EditListPopWindow showList2 = new EditListPopWindow(ChildSummaryActivity.this, (TextView) v, listSearch, handler,
						2);
				if (!showList2.isShowing()) {
					showList2.showAsDropDown(view);
				}
				break;

			default:
				break;
			}
		}
	};

}
