/*
 * Lists child records for a chosen region, one page at a time, and drives a four-level region
 * picker (city, county/district, town, village) that starts from the signed-in account's own
 * region. Every load goes through one main-thread Handler. Online, UrlConnectionHandle requests
 * run on a thread pool and post their replies back as getDataSuccess or getSchoolSuccess, which
 * also save the rows to the local database. When MyApplication.heartModle is 9999 (offline mode),
 * the same lists are read from those tables instead. The shared fields page, webId, location and
 * the static regionId decide whether a reply clears the list or appends to it, and location also
 * picks which picker list a region reply fills.
 */
package com.lannotix.sanguanai.activity;

import android.app.AlertDialog;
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

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.ChildPsychologicalConsultationAdapter;
import com.lannotix.sanguanai.db.entity.TableChildInfor;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableRegion;
import com.lannotix.sanguanai.popupwindow.OtherPopWindow;
import com.lannotix.sanguanai.popupwindow.SpinerPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CopyDataUtil;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.db.sqlite.WhereBuilder;

import zh.App.Beans.AppLs_ch_infoBean;
import zh.App.Beans.AppRegionBean;
import zh.App.Beans.UsersBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * Its own onClick serves the back button and the five spinner text views set up in initView;
 * buttons inside list rows go to the separate clickListener.
 */
public class ChildPsychologicalConsultationActivity extends BaseActivity implements
		View.OnClickListener {
	private Button backButton;
	private TextView spinner_city, spinner_county, spinner_town,
			spinner_village;
	/**
	 * Each spinner click replaces its popup with one built from the current list field, so a list
	 * swapped in by refreshList is the one that gets shown.
	 */
	private SpinerPopWindow PopWindowCity, PopWindowCounty, PopWindowTown,
			PopWindowVillage;
	private TextView titleTextView;
	private PullToRefreshListView lv;
	private ExecutorService executor;
	private CustomProgress mCustomProgress;
	private AlertDialog alertDialog;
	private String webLocalUpdateTime = "1970";// 1970,默认初始
	/**
	 * Region id of the online listing now shown; getSchoolInfor compares each requested id with it
	 * to decide between restarting at page 1 and appending the next page.
	 */
	private String webId = "";// 当前更新的id
	/**
	 * Set by onClick just before a popup opens; itemClickListener switches on it, and getNextLevel
	 * tags its request with location + 1 to choose the list the reply fills.
	 */
	private int location = 0;// 定位spinner点击,1,市,2,县,3,乡,4,村
	/**
	 * 下拉地区数据集合
	 */
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	/**
	 * Online, these lists are replaced whole by refreshList; offline, offlineGetRegionCity appends
	 * to them. A spinner opens only when its list is non-empty.
	 */
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	/**
	 * 地区更新时间标签
	 */
	private String regionTime = "1970-01-01 10:10:10";
	/**
	 * Values match both the location field and the rgtype stored for regions, so one number picks
	 * the picker level, the reply target and the offline query.
	 */
	private static final int tag_city = 1;
	private static final int tag_county = 2;
	private static final int tag_town = 3;
	private static final int tag_village = 4;
	/**
	 * spinner 选择标记,
	 */
	private boolean flag_city = true;// 是否不是当前帐号的乡镇级别
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;

	/**
	 * what codes for handler; 9999 is the reply posted by OtherPopWindow, and location_upload
	 * answers uploadLocatino.
	 */
	private static final int refreshList = 101;
	private static final int getNextLevel = 102;
	private static final int getDataSuccess = 103;
	private static final int getSchoolInfor = 104;
	private static final int getSchoolSuccess = 105;
	private static final int refreshSchooList = 107;
	private static final int offlineGetData = 200;
	private static final int offlineGetRegionCity = 201;
	private static final int location_upload = 300;
	private ChildPsychologicalConsultationAdapter adapter;// 适配器
	private Handler handler;
	/**
	 * Page size kept as a string; it is sent as the rows parameter and parsed with Integer.valueOf
	 * for the offline offset and limit.
	 */
	private static final String showItemCount = "10";// 显示数量
	/**
	 * Next page to fetch. It advances only when a page returns rows, so an empty page is requested
	 * again on the next scroll.
	 */
	private int page = 1;// 请求页数,默认第一页
	private BDLocation bdlocation;
	private String searchName = "";
	private String searchId = "";
	/**
	 * True from sending getSchoolInfor until getSchoolSuccess arrives; pull-down and scroll send
	 * no online request while it is set, so the same page is not fetched twice.
	 */
	private boolean getDataFlag = false;// 是否正在请求在线数据

	private OtherPopWindow PopWindowOther;
	private TextView spinner_other;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_school);
		initView();
		initData();
		// Offline, the account comes from the first stored TableHeartUser row instead of
		// MyApplication.getUsersBean; with no stored row nothing is loaded, and any exception is
		// only printed.
		if (MyApplication.heartModle == 9999) {
			try {
				TableHeartUser heartUser = MyApplication.getDb().findFirst(
						TableHeartUser.class);
				if (heartUser != null) {
					UsersBean usersBean = (UsersBean) CopyDataUtil.copy(heartUser,
							TableHeartUser.class, new UsersBean(),
							UsersBean.class);
					checkPermissionOffline(usersBean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			checkPermission();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the static offline search terms so an earlier search does not filter later
		// offlineGetData queries, and clears getDataFlag so a request left pending cannot block
		// further loading.
		lconameOffline = "";
		loccardOffline = "";
		getDataFlag = false;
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

		// Empty tags stand until a permission method stores the account's region ids in them.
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
		page = 1;// 默认初始1
		location = 0;// 默认初始0
		// The pool is fed by the handler and by uploadLocatino; each request posts its reply to
		// handler.
		executor = Executors.newCachedThreadPool();// 创建线程池

		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("村");

		String title = getIntent().getStringExtra(Config.bundle_title);
		titleTextView.setText(title);
		// Created on the UI thread during onCreate, so handleMessage runs on the main thread even
		// for messages posted from pool threads or AsyncTask workers.
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Replaces the field instead of copying into it, so only popups built after this
				// point show the new rows; a null list is ignored.
				case refreshList:// 刷新列表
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
						}
					}
					break;
				case getNextLevel:// 获取地区信息tag
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id="
							+ id);
					// An empty id means no region is known yet: "1" is used as the tag and the
					// account's own region list is requested by usid, so the reply fills listCity.
					if (TextUtils.isEmpty(id)) {
						id = "" + 1;
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new com.google.gson.reflect.TypeToken<List<AppRegionBean>>() {
								})
								.addParam(Param.usid,
										MyApplication.getUsersBean().getUsid()
												+ "")
								.setSerletUrlPattern(Path.findRegionByUsidAndRgtype)
								.addParam(Param.updatetime, regionTime)
								.setServiceType(4).setLocal_tag(id)
								.setMsgSuccess(getDataSuccess));
					} else {
						// Children of the given rgid. The tag comes from the location field at
						// handling time, not from arg1: after a city pick location is 1, the tag
						// is "2", and the reply fills listCounty.
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new com.google.gson.reflect.TypeToken<List<AppRegionBean>>() {
								})
								.setLocal_tag((location + 1) + "")
								.addParam(Param.usid,
										MyApplication.getUsersBean().getUsid()
												+ "")
								.setSerletUrlPattern(Path.findRegionByRgid)
								.addParam(Param.rgid, id)
								.setServiceType(4)
								.addParam(Param.updatetime, regionTime)
								.setMsgSuccess(getDataSuccess));
					}
					break;
				// A "200" reply with rows saves each row as a TableRegion so offlineGetRegionCity
				// can later read it, then posts refreshList with local_tag parsed as the level. An
				// empty success changes nothing, and other codes show the server message.
				case getDataSuccess:// 获取地区数据返回
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						@SuppressWarnings("unchecked")
						List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
						if (code.equals("200")) {// 获取列表成功
							if (data.size() != 0) {// 有数据返回
								try {
									// The try covers the whole loop, so one failed save skips the
									// remaining rows, but the list is still refreshed below.
									for (int i = 0; i < data.size(); i++) {
										TableRegion region = (TableRegion) CopyDataUtil
												.copy(data.get(i),
														AppRegionBean.class,
														new TableRegion(),
														TableRegion.class);
										MyApplication.getDb().saveOrUpdate(
												region);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								}

								Log.d(MyApplication.TAG, "收到服务器地区数据 size="
										+ data.size());
								handler.obtainMessage(refreshList,
										Integer.valueOf(tag), 0, data)
										.sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getSchoolInfor:// 获取相关列表
					// The dialog is created only if none is showing, so back-to-back requests
					// share one dialog, which getSchoolSuccess dismisses.
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								ChildPsychologicalConsultationActivity.this,
								"加载中...", false, null);
					}
					getDataFlag = true;
					String msgId = (String) msg.obj;
					// Example: scrolling region A at page 3 sends A again, so page stays 3 and
					// rows are appended; picking region B sets webId to B, resets page to 1 and
					// clears the rows.
					if (!webId.equals(msgId)) {// 此id与之前不相等,清空重新获取
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					// Notifying here removes cleared rows from the screen before the reply
					// arrives.
					adapter.notifyDataSetChanged();

					Log.d(MyApplication.TAG, "获取服务器学校列表时间="
							+ webLocalUpdateTime + "   id=" + webId);
					// Asks for page `page` with showItemCount rows, filtered by rgid and the
					// current search terms; the reply comes back as getSchoolSuccess.
					executor.execute(new UrlConnectionHandle(
							MyApplication.getInstance(),
							handler,
							new com.google.gson.reflect.TypeToken<List<AppLs_ch_infoBean>>() {
							})
							.setLocal_tag(msgId)
							.addParam(
									Param.usid,
									MyApplication.getUsersBean().getUsid() + "")
							.setSerletUrlPattern(Path.listAppLs_Ch_Info)
							.setServiceType(4)
							.addParam(
									Param.usid,
									MyApplication.getUsersBean().getUsid() + "")
							.addParam(Param.rgid, msgId)
							.addParam(Param.rows, showItemCount)
							.addParam(Param.page, page + "").addParam(Param.lconame, searchName)
							.addParam(Param.loccard, searchId)
							.setMsgSuccess(getSchoolSuccess));
					break;
				case getSchoolSuccess:// 获取列表返回
					try {
						// The progress dialog is dismissed and getDataFlag cleared before the
						// result is checked, so a failed reply does not leave loading blocked.
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						getDataFlag = false;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("200")) {// 获取列表成功
							@SuppressWarnings("unchecked")
							List<AppLs_ch_infoBean> data = (List<AppLs_ch_infoBean>) msg.obj;
							if (data.size() != 0) {
								try {
									for (int i = 0; i < data.size(); i++) {
										// Each row is saved as a TableChildInfor, the table
										// offlineGetData pages through.
										TableChildInfor childHelp = (TableChildInfor) CopyDataUtil
												.copy(data.get(i),
														AppLs_ch_infoBean.class,
														new TableChildInfor(),
														TableChildInfor.class);
										MyApplication.getDb().saveOrUpdate(
												childHelp);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								}
								
								// Example: page 1 returns 10 rows, page becomes 2, and the next
								// scroll requests page 2.
								page++;

								List<AppLs_ch_infoBean> temp = adapter
										.getList();
								MyApplication.LogD("page=" + page);

								for (AppLs_ch_infoBean entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Builds a fresh adapter around the given list and attaches it to the list view in
				// place of the current one.
				case refreshSchooList:// 刷新列表
					@SuppressWarnings("unchecked")
					List<AppLs_ch_infoBean> list = (List<AppLs_ch_infoBean>) msg.obj;
					if (list != null) {
						adapter = new ChildPsychologicalConsultationAdapter(MyApplication.getInstance(), list,clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					break;

				case offlineGetData:// 离线获取列表信息
					try {
						// 此处刷新前,清空
						WhereBuilder whereBuilder = WhereBuilder.b();
						String idTemp = (String) msg.obj;

						// regionId is static. A new region, or a request for page 1, clears the
						// rows already shown; the same region appends the next offline page.
						if (!regionId.equals(idTemp) || page == 1) {
							regionId = idTemp;
							adapter.getList().clear();
						}

						// Prefix match: rows whose region_id starts with the chosen id are
						// included, so a higher-level region also shows the rows of regions under
						// it. An empty regionId drops the region filter, which the offline search
						// relies on.
						if (!TextUtils.isEmpty(regionId)) {
							whereBuilder.and("region_id", "like", idTemp
									+ "%");
						}
						// Name and card filters are substring matches and apply only while an
						// offline search term is set.
						if (!TextUtils.isEmpty(lconameOffline)) {
							whereBuilder.and("lconame", "like", "%"
									+ lconameOffline + "%");
						}
						if (!TextUtils.isEmpty(loccardOffline)) {
							whereBuilder.and("loccard", "like", "%"
									+ loccardOffline + "%");
						}

						MyApplication.LogD(whereBuilder.toString());
						// Ordered by lcosettime then lcoid. Example: page 3 gives offset (3-1)*10
						// = 20 and limit 10, so rows 21 to 30.
						List<TableChildInfor> all = MyApplication
								.getDb()
								.selector(TableChildInfor.class)
								.where(whereBuilder)
								.orderBy("lcosettime")
								.orderBy("lcoid")
								.offset((page - 1)
										* Integer.valueOf(showItemCount))
								.limit(Integer.valueOf(showItemCount))
								.findAll();
						List<AppLs_ch_infoBean> beans = adapter.getList();
						// page advances only when rows came back; both branches notify so a clear
						// above still reaches the screen.
						if (all != null && all.size() != 0) {
							page++;
							for (TableChildInfor entity : all) {
								AppLs_ch_infoBean helpTemp = (AppLs_ch_infoBean) CopyDataUtil.copy(
										entity, TableChildInfor.class,
										new AppLs_ch_infoBean(),
										AppLs_ch_infoBean.class);
								beans.add(helpTemp);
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
					// The local regionId holds the parent id carried by the message and hides the
					// static field inside this case.
					int regionType = Integer.valueOf(msg.arg1);
					String regionId = (String) msg.obj;
					try {
						WhereBuilder regionBuilder = WhereBuilder.b();
						List<TableRegion> list2 = new ArrayList<TableRegion>();
						switch (regionType) {
						// Cities are all rows of rgtype 1; each lower level uses its rgtype plus
						// an rgid starting with the parent id. Results are appended to the
						// existing list.
						case tag_city:
							regionBuilder.and("rgtype", "=", regionType);
							list2 = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (list2.size() != 0) {
								for (TableRegion entity : list2) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listCity.add(appBean);
								}
							}
							break;
						case tag_county:
							regionBuilder.and("rgtype", "=", regionType + "");
							regionBuilder.and("rgid", "like", regionId + "%");
							list2 = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (list2.size() != 0) {
								for (TableRegion entity : list2) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listCounty.add(appBean);
								}
							}
							break;
						case tag_town:
							regionBuilder.and("rgtype", "=", regionType + "");
							regionBuilder.and("rgid", "like", regionId + "%");
							list2 = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (list2.size() != 0) {
								for (TableRegion entity : list2) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listTown.add(appBean);
								}
							}
							break;
						case tag_village:
							regionBuilder.and("rgtype", "=", regionType + "");
							regionBuilder.and("rgid", "like", regionId + "%");
							list2 = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (list2.size() != 0) {
								for (TableRegion entity : list2) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listVillage.add(appBean);
								}
							}
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				// Reply to uploadLocatino: closes the progress dialog and shows the server message
				// whatever the code.
				case location_upload:// 上传地址信息
					try {
						MyApplication.LogD("getSchoolSuccess");
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String message = (String) bundle.get("msg");
						Toast.makeText(MyApplication.getInstance(), message,
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 9999:// 其他条件搜索返回
					// The map supplies the name under Config.bundle_content and the id under
					// Config.bundle_id; either way the list restarts at page 1.
					PopWindowOther.dismiss();
					@SuppressWarnings("unchecked")
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if (dataMap != null) {
						searchName = dataMap.get(Config.bundle_content);
						searchId = dataMap.get(Config.bundle_id);
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						if (MyApplication.heartModle == 9999) {
							// Offline, the terms go to the static fields read by offlineGetData,
							// and the empty id drops the region filter so the search covers every
							// stored row.
							lconameOffline = searchName;
							loccardOffline = searchId;
							handler.obtainMessage(offlineGetData, "")
									.sendToTarget();
						} else {
							// The online search sends no rgid; webId is cleared so later pages
							// continue the same query.
							webId = "";
							executor.execute(new UrlConnectionHandle(MyApplication
									.getInstance(),
									handler,
									new TypeToken<List<AppLs_ch_infoBean>>() {
									})
									.addParam(
											Param.usid,
											MyApplication.getUsersBean()
													.getUsid() + "")
									.setServiceType(4)
									.setSerletUrlPattern(Path.listAppLs_Ch_Info)
									.addParam(
											Param.usid,
											MyApplication.getUsersBean()
													.getUsid() + "")
									.addParam(Param.lconame,
											searchName)
									.addParam(Param.loccard,
											searchId)
									.addParam(Param.rows, showItemCount)
									.addParam(Param.page, page + "")
									.setMsgSuccess(getSchoolSuccess));
						}
					}
					break;
				}
			}
		};
		// First popups over the initial lists; onClick rebuilds them before each showing.
		PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(),
				listCity, itemClickListener);
		PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(),
				listCounty, itemClickListener);
		PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(),
				listTown, itemClickListener);
		PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(),
				listVillage, itemClickListener);
		// Created after the handler. Messages posted while onCreate runs are handled only after it
		// returns, by which time this adapter is set.
		adapter = new ChildPsychologicalConsultationAdapter(MyApplication.getInstance(), new ArrayList<AppLs_ch_infoBean>(),clickListener);
		lv.setAdapter(adapter);

		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				// Clearing and resetting page happen on the UI thread before the task. The actual load is
				// posted to the handler, and onPostExecute only ends the pull animation.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						// Offline always reloads page 1 of regionId. Online reloads only when no
						// request is pending; otherwise nothing is cleared.
						if (MyApplication.heartModle == 9999) {
							page = 1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							handler.obtainMessage(offlineGetData, regionId)
									.sendToTarget();
						} else {
							if (!getDataFlag) {
								page = 1;
								adapter.getList().clear();
								adapter.notifyDataSetChanged();
								handler.obtainMessage(getSchoolInfor, webId)
										.sendToTarget();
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

			// Pull-up only logs; further pages load through the last-item listener below.
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullUpToRefresh");
			}
		});
		// Fetches the next page of the current region without resetting page, so the handler cases
		// append. doInBackground runs off the main thread but only posts messages, which the
		// handler runs on the main thread.
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						if (MyApplication.heartModle == 9999) {
							handler.obtainMessage(offlineGetData, regionId)
									.sendToTarget();
						} else {
							if (!getDataFlag) {
								handler.obtainMessage(getSchoolInfor, webId)
										.sendToTarget();
							}
						}
						return null;
					}
				}.execute();
			}
		});
	}

	/**
	 * 在线状态下根据权限初始化地区选择
	 */
	private void checkPermission() {
		UsersBean bean = MyApplication.getUsersBean();
		spinner_village.setTag(bean.getCnid());
		spinner_town.setTag(bean.getTnid());
		spinner_county.setTag(bean.getAaid());
		spinner_city.setTag(bean.getCyid());

		String locatinId = "";

		if (!TextUtils.isEmpty(bean.getCyname())) {
			flag_city = false;
			spinner_city.setText(bean.getCyname());
			locatinId = bean.getCyid();
			location = 2;
		}
		if (!TextUtils.isEmpty(bean.getAaname())) {
			flag_county = false;
			locatinId = bean.getAaid();
			spinner_county.setText(bean.getAaname());
			location = 3;
		}
		if (!TextUtils.isEmpty(bean.getTnname())) {
			flag_town = false;
			locatinId = bean.getTnid();
			spinner_town.setText(bean.getTnname());
			location = 4;
		}
		if (!TextUtils.isEmpty(bean.getCnname())) {
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4;
		}

		// Loads a listing only when the account has a region.
		if (!TextUtils.isEmpty(locatinId)) {
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// Example: an account with city and county names gets location 3 and the county id;
		// location drops to 2, so getNextLevel tags its reply 3 and fills listTown with that
		// county's towns. With no names, location stays 0 and the account's city list is fetched.
		if (location > 0) {
			location = location - 1;
		}
		handler.obtainMessage(getNextLevel, location, 0, locatinId)
				.sendToTarget();
	}

	/**
	 * Static, so the values are shared by every instance and outlive the activity. regionId names
	 * the offline list's region and is also set by online picks; pull-down and scroll read it
	 * offline.
	 */
	private static String regionId = "";// 当前地区id
	private static String lconameOffline = "";
	private static String loccardOffline = "";

	/**
	 * 离线时根据权限获取一个初始化列表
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
			location = 2;
		}
		if (!TextUtils.isEmpty(bean.getAaname())) {
			flag_county = false;
			locatinId = bean.getAaid();
			spinner_county.setText(bean.getAaname());
			location = 3;
		}
		if (!TextUtils.isEmpty(bean.getTnname())) {
			flag_town = false;
			locatinId = bean.getTnid();
			spinner_town.setText(bean.getTnname());
			location = 4;
		}
		if (!TextUtils.isEmpty(bean.getCnname())) {
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4;
		}

		regionId = locatinId;

		handler.obtainMessage(offlineGetData, regionId).sendToTarget();
		// location is not lowered here. Example: no names gives 0, mapped to 1, which loads all
		// cities; a county name gives 3, which loads towns whose rgid starts with the county id.
		handler.obtainMessage(offlineGetRegionCity, location == 0 ? 1 : location, 0, locatinId)
				.sendToTarget();
	}

	/**
	 * 点击item,当前地区标记
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The clicked row is cast to TextView, and its text becomes the spinner label.
			TextView shwoView = (TextView) view;
			String showId = "";// 点击item的地区id

			// A new pick drops every search filter, both the offline terms and the online
			// searchName and searchId below.
			lconameOffline = "";
			loccardOffline = "";
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			// location was set by onClick when the popup opened, so it tells which popup position
			// refers to; the region id comes from that popup adapter's getItemId.
			switch (location) {
			case tag_city:
				if (flag_city) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowCity
							.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					// Emptying the lower lists keeps their spinners closed until new children
					// arrive; offline loading appends, so leftover entries would otherwise mix in.
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					if (MyApplication.heartModle == 9999) {
						handler.obtainMessage(offlineGetRegionCity, 2, 0,
								showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						// An online city pick fetches only the county list; the listing request is
						// sent from county level down.
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0,
								showId).sendToTarget();
					}
				}
				break;
			case tag_county:
				if (flag_county) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowCounty
							.getmAdapter().getItemId(position));
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listTown.clear();
					listVillage.clear();
					if (MyApplication.heartModle == 9999) {
						handler.obtainMessage(offlineGetRegionCity, 3, 0,
								showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0,
								showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}
				}
				break;
			case tag_town:
				if (flag_town) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowTown
							.getmAdapter().getItemId(position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					if (MyApplication.heartModle == 9999) {
						handler.obtainMessage(offlineGetRegionCity, 4, 0,
								showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0,
								showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}
				}
				break;
			case tag_village:
				// Village is the lowest level, so only the listing is loaded and no child regions
				// are fetched.
				if (flag_village) {
					searchName = "";
					searchId = "";
					spinner_village.setText("" + shwoView.getText());
					spinner_village.setTag(showId);
					showId = String.valueOf(PopWindowVillage
							.getmAdapter().getItemId(position));
					if (MyApplication.heartModle == 9999) {
						page = 1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId = showId;
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}
				}
				break;
			}
		}
	};

	/**
	 * 按钮事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Handles buttons inside list rows created by the adapter.
			switch (v.getId()) {
			case R.id.pic_show:// 图片新信息
				TextView picTextView = (TextView) v;
				// The tag is split on ';', and its second part is stored as the up id before the
				// detail screen opens with an empty bundle.
				String msg = picTextView.getTag().toString();
				Bundle bundle = new Bundle();
				MyApplication.getInstance().setUpId(msg.split(";")[1]);
				changeActivtiy(ChildPsychologicalConsultationDetailActivity.class, bundle);
				ChildPsychologicalConsultationActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			case R.id.pic_upload://上传图标
				// Upload is refused offline. Online, the row tag becomes the up id with the child
				// tag and a limit of one picture before PhotoMainActivity opens.
				if (MyApplication.heartModle == 9999) {
					Toast.makeText(v.getContext(), "当前处于离线模式",
							Toast.LENGTH_SHORT).show();
				} else {
					String csid = v.getTag().toString();
					MyApplication.getInstance().setUpId(csid);
					MyApplication.getInstance().setUpTag(Config.tag_child);
					MyApplication.getInstance().setMax_pic(1);
					changeActivtiy(PhotoMainActivity.class, null);
					ChildPsychologicalConsultationActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
				break;
			}
		}
	};

	/**
	 * 上传定位
	 */
	public void uploadLocatino(String id, Map<String, String> map) {
		// Longitude, latitude and address are read from the map by their Config keys and sent with
		// the record id; the reply arrives as location_upload.
		String jingdu = map.get(Config.key_longitude);
		String weidu = map.get(Config.key_latitude);
		String addrTemp =map.get(Config.key_addr);
		Log.d(MyApplication.TAG, "经度=" + jingdu+ "=======纬度=" + weidu);

		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(
					ChildPsychologicalConsultationActivity.this, "上传中...",
					false, null);
		}
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, String.class)
				.setSerletUrlPattern(Path.appls_Ch_Info_edit_jdwd)
				.addParam(Param.appjw_id, id)
				.addParam(Param.appt_pkh_jd, jingdu)
				.addParam(Param.appt_pkh_wd, weidu)
				.addParam(Param.appress, addrTemp)
				.setServiceType(4).setMsgSuccess(location_upload));
	}

	/**
	 * 返回键退出并播放返回动画
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide animation, then the event still goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			break;
		case R.id.spinner_city:
			// location is set before the popup shows so itemClickListener knows the level; an
			// empty list opens nothing.
			location = 1;
			if (listCity.size() != 0) {
				PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(), listCity,itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			location = 2;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(),listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = 3;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(),listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = 4;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
	
		case R.id.spinner_other://其他按钮,
			// The popup receives the handler and returns its search terms as message 9999.
			PopWindowOther = new OtherPopWindow(MyApplication.getInstance(), handler);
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
		// Drops the references to the pool and handler; replies from requests still running are
		// sent to the handler object they were built with.
		if (executor != null) {
			executor = null;
		}
		if (handler != null) {
			handler = null;
		}
	}
}
