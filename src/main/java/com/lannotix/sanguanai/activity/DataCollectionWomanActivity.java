/*
 * Lists women's information records for a chosen region, letting the user narrow a city, county,
 * town and village cascade, search by name or card number, page through results, upload a record's
 * position and view or upload its photo. Region and list loading runs through one main-thread
 * Handler keyed by the integer message codes below. In offline mode (MyApplication.heartModle ==
 * 9999) the handler queries the local xUtils database; otherwise it queues UrlConnectionHandle
 * requests on the executor, whose replies come back to the same handler and are also saved
 * locally. The fields location, page, webId and getDataFlag, and the static regionId, are shared
 * by the popups, list callbacks and handler, so onClick must set location before a region popup's
 * item listener runs. onCreate calls initView and initData before either permission method,
 * because those methods post to the handler that initData creates.
 */
package com.lannotix.sanguanai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.WomanAdapter;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableRegion;
import com.lannotix.sanguanai.db.entity.TableWomanInfor;
import com.lannotix.sanguanai.popupwindow.OtherPopWindow;
import com.lannotix.sanguanai.popupwindow.SpinerPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CopyDataUtil;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.NetUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.HashMap;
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
 * 妇女信息采集
 * 数据库表为妇女信息表
 */
public class DataCollectionWomanActivity extends BaseActivity implements
		View.OnClickListener, BDLocationListener {

	/**
	 * 市
	 */
	private static final int tag_city = 1;
	/**
	 * 县/区
	 */
	private static final int tag_county = 2;
	/**
	 * 乡/镇
	 */
	private static final int tag_town = 3;

	/**
	 * 村
	 */
	private static final int tag_village = 4;

	/**
	 * Handler message codes. Each value here, plus the literal 9999 used by the filter popup, must
	 * stay distinct, because handleMessage switches on msg.what alone.
	 */
	private static final int refreshList = 101;

	private static final int getNextLevel = 102;

	private static final int getDataSuccess = 103;

	private static final int getSchoolInfor = 104;

	private static final int getSchoolSuccess = 105;

	private static final int refreshSchooList = 107;

	/**
	 * 离线查询妇女信息
	 */
	private static final int offlineGetData = 200;

	private static final int offlineGetRegionCity = 201;

	/**
	 * Result code for the coordinate upload in uploadLocatino; its handler case only hides the
	 * progress dialog and shows the server's message.
	 */
	private static final int location_upload = 300;

	/**
	 * Region dropdowns. initData builds the first set, but onClick rebuilds each one before
	 * showing it, so that it wraps the current list object, which refreshList may have replaced.
	 */
	private SpinerPopWindow PopWindowCity;
	private SpinerPopWindow PopWindowCounty;
	private SpinerPopWindow PopWindowTown;
	private SpinerPopWindow PopWindowVillage;
	private OtherPopWindow PopWindowOther;

	/**
	 * Region selectors whose tags hold the chosen region ids, set from the user record by the
	 * permission methods and from a picked item by itemClickListener.
	 */
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView spinner_town;
	private TextView spinner_village;
	private TextView spinner_other;

	private TextView titleTextView;
	private PullToRefreshListView lv;

	private Button backButton;

	private WomanAdapter adapter;

	/**
	 * Created lazily by getLocationToast and getNetworkToast, so repeated failures reuse one Toast
	 * instead of queuing new ones.
	 */
	private Toast locationToast, networkToast;
	/**
	 * regionTime is sent as the updatetime parameter of both region requests; webLocalUpdateTime
	 * only appears in a log line.
	 */
	private String regionTime = "1970-01-01 10:10:10", webLocalUpdateTime = "1970";

	/**
	 * Region id of the list currently loaded from the server. getSchoolInfor resets paging and
	 * clears the rows when asked for a different id, and pull-to-refresh and the last-item
	 * listener reload with this id.
	 */
	private String webId = "";

	/**
	 * Runs network requests off the main thread; being a cached pool, concurrent requests each get
	 * their own thread.
	 */
	private ExecutorService executor;
	/**
	 * Latest fix from onReceiveLocation. It stays null until the first callback, which dialong
	 * treats like a network failure.
	 */
	private BDLocation bdlocation;
	/**
	 * Recreated in every onResume and stopped and cleared in onPause, so it reports only while the
	 * activity is in the foreground.
	 */
	public LocationClient mLocationClient = null;

	/**
	 * Created on the main thread in initData, so every handled message, including those posted
	 * from worker threads, changes list and region state on that thread.
	 */
	private Handler handler;

	/**
	 * 执行位置操作的控件
	 */
	private int location = 0;

	/**
	 * -----地区分级实体bean---
	 */
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>(),
			listCounty = new ArrayList<AppRegionBean>(),
			listTown = new ArrayList<AppRegionBean>(),
			listVillage = new ArrayList<AppRegionBean>();

	/**
	 * Shared loading dialog for list fetches and uploads. Callers show it only when it is not
	 * already showing, and the result cases dismiss it.
	 */
	private CustomProgress mCustomProgress;

	/**
	 * 1-based number of the next page to request. It is reset to 1 when the region or filter
	 * changes and incremented only after a non-empty page arrives, so after an empty page the next
	 * scroll asks for the same page again.
	 */
	private int page = 1;
	/**
	 * Coordinate confirmation dialog, kept in a field so its button listeners can dismiss it.
	 */
	private AlertDialog alertDialog;

	/**
	 * True means the user may change that level. The permission methods set the flag false for
	 * each level fixed by the user record, and itemClickListener ignores picks on such levels.
	 */
	private boolean flag_city = true, flag_county = true, flag_town = true,
			flag_village = true;

	/**********************************
	 * 服务器查询参数
	 *****************************************/
	private String searchName = "", searchId = "";

	/**
	 * True from posting an online page request until getSchoolSuccess handles its reply. Refresh
	 * and scroll callbacks skip online loads while it is set, so one page is not requested twice;
	 * onResume clears it.
	 */
	private boolean getDataFlag = false;

	/**
	 * 每页显示条数
	 */
	private static final String showItemCount = "10";

	/**
	 * Gets the user record from the first TableHeartUser row, copied into a UsersBean, in offline
	 * mode, and from MyApplication otherwise, then applies that user's fixed regions. If no row
	 * exists offline, nothing is loaded, and any exception is only printed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		initView();
		initData();
		if (MyApplication.heartModle == 9999) {
			try {
				TableHeartUser tableBean = MyApplication.getDb().findFirst(
						TableHeartUser.class);
				if (tableBean != null) {
					UsersBean bean = (UsersBean) CopyDataUtil.copy(tableBean,
							TableHeartUser.class, new UsersBean(),
							UsersBean.class);
					checkPermissionOffline(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			checkPermission();
		}

	}

	/**
	 * Starts a fresh location client and clears the offline name and card filters and the
	 * in-flight flag, so a return to this screen searches by region only; the static regionId is
	 * kept.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initLoaction();
		lconameOffline = "";
		loccardOffline = "";
		getDataFlag = false;
		MobclickAgent.onResume(this);
	}

	/**
	 * Requests Baidu fixes every 5000 ms in bd09ll coordinates, with the address and location
	 * description that dialong needs; each fix arrives in onReceiveLocation.
	 */
	private void initLoaction() {
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.disableCache(true);
		option.setOpenGps(true);
		option.setEnableSimulateGps(true);
		option.setIsNeedLocationDescribe(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/**
	 * Binds views and click listeners; each region tag starts as an empty string until a
	 * permission method or a pick sets it.
	 */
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

	/**
	 * Resets paging and level, creates the executor and handler, then builds the dropdowns,
	 * adapter and list listeners. It must run before checkPermission and checkPermissionOffline,
	 * because they post to handler.
	 */
	@Override
	protected void initData() {
		page = 1;
		location = 0;
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("村");
		String title = getIntent().getStringExtra(Config.bundle_title);
		titleTextView.setText(title);
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {

				// Filter popup result: a map with the name under bundle_content and the card under
				// bundle_id, restarting the list at page 1. Offline, the filters go into the
				// static fields and the query gets an empty region id, which makes offlineGetData
				// drop the region filter and clear the rows. Online, the first page is requested
				// without an rgid parameter.
				case 9999:// 其他筛选条件
					PopWindowOther.dismiss();
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if (dataMap != null) {
						searchName = dataMap.get(Config.bundle_content);
						searchId = dataMap.get(Config.bundle_id);
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						if (MyApplication.heartModle == 9999) {
							lconameOffline = searchName;
							loccardOffline = searchId;
							handler.obtainMessage(offlineGetData, "")
									.sendToTarget();
						} else {
							executor.execute(new UrlConnectionHandle(
									MyApplication.getInstance(), handler,
									new TypeToken<List<AppLs_Wo_InfoBean>>() {
									})
									.addParam(Param.usid,
											""
													+ MyApplication
															.getUsersBean()
															.getUsid())
									.setSerletUrlPattern(
											Path.listAppLs_Wo_Info)
									.setServiceType(4)
									.addParam(Param.lwoname, searchName)
									.addParam(Param.lwocard, searchId)
									.addParam(Param.rows, showItemCount)
									.addParam(Param.page, "" + page)
									.setMsgSuccess(getSchoolSuccess));
						}
					}
					break;
				// Replaces the list for the level in arg1 with a new object rather than filling
				// the old one, which is why onClick rebuilds each popup from the current field.
				case refreshList:// 刷新下拉列表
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
				// Loads the regions below the given id. An empty id asks for the user's top
				// regions with local tag "1". Otherwise the children of id are requested and
				// tagged with location + 1, using the field rather than arg1, so after a county
				// pick (location 2) the reply fills the town list.
				case getNextLevel:// 获取下一级信息
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp
							+ "    id=" + id);
					if (TextUtils.isEmpty(id)) {// 获取市信息
						id = String.valueOf(1);
						executor.execute(new UrlConnectionHandle(MyApplication
								.getInstance(), handler,
								new TypeToken<List<AppRegionBean>>() {
								})
								.addParam(Param.usid,
										""
												+ MyApplication.getUsersBean()
														.getUsid())
								.setSerletUrlPattern(
										Path.findRegionByUsidAndRgtype)
								.setServiceType(4)
								.addParam(Param.updatetime, regionTime)
								.setServiceType(4).setLocal_tag(id)
								.setMsgSuccess(getDataSuccess));
					} else {// 获取其他信息
						executor.execute(new UrlConnectionHandle(MyApplication
								.getInstance(), handler,
								new TypeToken<List<AppRegionBean>>() {
								}).setLocal_tag(String.valueOf(location + 1))
								.addParam(Param.usid,
										""
												+ MyApplication.getUsersBean()
														.getUsid())
								.setSerletUrlPattern(Path.findRegionByRgid)
								.setServiceType(4).addParam(Param.rgid, id)
								.setServiceType(4)
								.addParam(Param.updatetime, regionTime)
								.setMsgSuccess(getDataSuccess));
					}

					break;
				// Reply to getNextLevel. On code "200", each region is saved or updated in
				// TableRegion, then the list is posted to refreshList with arg1 parsed from the
				// echoed local_tag. A save failure is logged and does not stop the update, an
				// empty list changes nothing, and any other code shows the server message.
				case getDataSuccess:// 获取下一级信息成功

					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
						if (code.equals("200")) {// 成功
							if (data.size() != 0) {
								try {
									for (int i = 0; i < data.size(); i++) {
										TableRegion tableBean = (TableRegion) CopyDataUtil
												.copy(data.get(i),
														AppRegionBean.class,
														new TableRegion(),
														TableRegion.class);
										MyApplication.getDb()
												.saveOrUpdate(tableBean);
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

				// Online page request for region msg.obj with the current name and card filters. A
				// region different from webId switches the list to that region: page goes back to
				// 1 and the rows are cleared. getDataFlag stays true until getSchoolSuccess runs.
				case getSchoolInfor:

					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								DataCollectionWomanActivity.this, "加载中...",
								false, null);
					}
					getDataFlag = true;
					String msgId = (String) msg.obj;
					if (!webId.equals(msgId)) {
						// 如果更新了地区信息
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间="
							+ webLocalUpdateTime + "   id=" + webId);
					executor.execute(new UrlConnectionHandle(MyApplication
							.getInstance(), handler,
							new TypeToken<List<AppLs_Wo_InfoBean>>() {
							}).setLocal_tag(msgId)
							.addParam(Param.usid, "" + MyApplication.getUsersBean().getUsid())
							.setSerletUrlPattern(Path.listAppLs_Wo_Info)
							.setServiceType(4)
							.addParam(Param.lwoname, searchName)
							.addParam(Param.lwocard, searchId)
							.addParam(Param.rgid, msgId)
							.addParam(Param.rows, showItemCount)
							.addParam(Param.page, "" + page)
							.setMsgSuccess(getSchoolSuccess));
					break;
				// Server page reply. The in-flight flag is cleared first, so a failed code still
				// allows the next load. Rows of a "200" reply are saved to TableWomanInfor, which
				// offlineGetData reads, then appended to the adapter's list, and page advances; an
				// empty page leaves page unchanged.
				case getSchoolSuccess:// 获取妇女信息成功

					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						getDataFlag = false;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("200")) {// 成功
							List<AppLs_Wo_InfoBean> data = (List<AppLs_Wo_InfoBean>) msg.obj;
							if (data.size() != 0) {
								try {
									for (int i = 0; i < data.size(); i++) {
										TableWomanInfor tableBean = (TableWomanInfor) CopyDataUtil
												.copy(data.get(i),
														AppLs_Wo_InfoBean.class,
														new TableWomanInfor(),
														TableWomanInfor.class);
										MyApplication.getDb()
												.saveOrUpdate(tableBean);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								}
								page++;
								List<AppLs_Wo_InfoBean> temp = adapter
										.getList();
								MyApplication.LogD("page=" + page);
								for (AppLs_Wo_InfoBean entity : data) {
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

				// Swaps in a new adapter over the given list instead of appending to the current
				// rows.
				case refreshSchooList:
					List<AppLs_Wo_InfoBean> list = (List<AppLs_Wo_InfoBean>) msg.obj;
					if (list != null) {
						adapter = new WomanAdapter(MyApplication.getInstance(),
								list, clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					break;
				case location_upload:
					try {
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
				// Offline region lookup, with the level in arg1 and the parent id in obj.
				// TableRegion rows whose rgtype equals the level are read, and below city level
				// only those whose rgid starts with the parent id, so parent "12" matches "1203"
				// but not "2112". Results are appended and nothing here clears the list first. The
				// braces scope the local regionId so it does not hide the static field in
				// offlineGetData.
				case offlineGetRegionCity: {
					int regionType = Integer.valueOf(msg.arg1);
					String regionId = (String) msg.obj;
					try {
						WhereBuilder regionBuilder = WhereBuilder.b();
						List<TableRegion> regions = new ArrayList<TableRegion>();
						switch (regionType) {
						// City rows ignore the parent id and match every stored city.
						case tag_city:
							regionBuilder.and("rgtype", "=", regionType);
							regions = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (regions.size() != 0) {
								for (TableRegion entity : regions) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listCity.add(appBean);
								}
							}
							break;
						case tag_county:
							regionBuilder.and("rgtype", "=",
									String.valueOf(regionType));
							regionBuilder.and("rgid", "like", regionId + "%");
							regions = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (regions.size() != 0) {
								for (TableRegion entity : regions) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listCounty.add(appBean);
								}
							}
							break;
						case tag_town:
							regionBuilder.and("rgtype", "=",
									String.valueOf(regionType));
							regionBuilder.and("rgid", "like", regionId + "%");
							regions = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (regions.size() != 0) {
								for (TableRegion entity : regions) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listTown.add(appBean);
								}
							}
							break;
						case tag_village:
							regionBuilder.and("rgtype", "=",
									String.valueOf(regionType));
							regionBuilder.and("rgid", "like", regionId + "%");
							regions = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (regions.size() != 0) {
								for (TableRegion entity : regions) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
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
				}
				// Offline page query. An id different from the static regionId becomes the new
				// region and clears the rows; callers reset page themselves. Filters are ANDed: a
				// region_id prefix match, plus name and card substring matches when set. Rows are
				// sorted by lwosettime then lwoid, 10 per page, so page 3 gives offset 20 and
				// limit 10. An empty result returns without advancing page.
				case offlineGetData:
					try {
						WhereBuilder whereBuilder = WhereBuilder.b();
						String idTemp = (String) msg.obj;
						if (!regionId.equals(idTemp)) {
							// 如果更新了地区信息
							regionId = idTemp;
							adapter.getList().clear();
						}
						if (!TextUtils.isEmpty(regionId)) {
							whereBuilder.and("region_id", "like", idTemp + "%");
						}
						if (!TextUtils.isEmpty(lconameOffline)) {
							whereBuilder.and("lwoname", "like", "%"
									+ lconameOffline + "%");
						}
						if (!TextUtils.isEmpty(loccardOffline)) {
							whereBuilder.and("lwocard", "like", "%"
									+ loccardOffline + "%");
						}
						MyApplication.LogD(whereBuilder.toString());
						List<TableWomanInfor> all = MyApplication.getDb()
								.selector(TableWomanInfor.class)
								.where(whereBuilder).orderBy("lwosettime")
								.orderBy("lwoid")
								.offset((page - 1) * Integer.valueOf(showItemCount))
								.limit(Integer.valueOf(showItemCount))
								.findAll();
						List<AppLs_Wo_InfoBean> beans = adapter.getList();
						if (all == null || all.size() == 0) {
							adapter.notifyDataSetChanged();
							return;
						} else {
							page++;
							for (TableWomanInfor entity : all) {
								AppLs_Wo_InfoBean helpTemp = (AppLs_Wo_InfoBean) CopyDataUtil.copy(
										entity, TableWomanInfor.class,
										new AppLs_Wo_InfoBean(),
										AppLs_Wo_InfoBean.class);
								beans.add(helpTemp);
							}
							adapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				}
			}
		};
		PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(),
				listCity, itemClickListener);
		PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(),
				listCounty, itemClickListener);
		PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(),
				listTown, itemClickListener);
		PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(),
				listVillage, itemClickListener);
		adapter = new WomanAdapter(MyApplication.getInstance(),
				new ArrayList<AppLs_Wo_InfoBean>(), clickListener);
		lv.setAdapter(adapter);
		// Pull-down reloads from page 1. The work runs in onPreExecute on the main thread and
		// doInBackground is empty, so onPostExecute ends the indicator right after the reload
		// message is posted, not after the data arrives. Online, the reload is skipped while a
		// request is in flight, which leaves the current rows.
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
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

					protected void onPostExecute(Void result) {
						// 在UI线程中被调用
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}

				}.execute();

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}
		});
		// Reaching the last row posts a request for the next page without resetting page.
		// doInBackground runs on a worker thread, but the message is handled on the main thread;
		// offline it always queries, online only when getDataFlag is false.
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
	 * 检查用户权限
	 */
	private void checkPermission() {
		// Applies the regions fixed by the user record. Each level that has a name shows it,
		// stores its id and is locked, and the deepest such id becomes locatinId, whose online
		// page is requested only when non-empty. location is then lowered by one because
		// getNextLevel adds one back: with city and county fixed, location goes 3 then 2, and the
		// reply fills the town list. With nothing fixed, location stays 0 and the empty id loads
		// cities.
		UsersBean bean = MyApplication.getUsersBean();
		// 赋值选项id
		spinner_village.setTag(bean.getCnid());
		spinner_town.setTag(bean.getTnid());
		spinner_county.setTag(bean.getAaid());
		spinner_city.setTag(bean.getCyid());
		String locatinId = "";
		if (!TextUtils.isEmpty(bean.getCyname())) {// 城市
			flag_city = false;
			spinner_city.setText(bean.getCyname());
			locatinId = bean.getCyid();
			location = 2;
		}
		if (!TextUtils.isEmpty(bean.getAaname())) {// 区县
			flag_county = false;
			locatinId = bean.getAaid();
			spinner_county.setText(bean.getAaname());
			location = 3;
		}
		if (!TextUtils.isEmpty(bean.getTnname())) {// 乡镇
			flag_town = false;
			locatinId = bean.getTnid();
			spinner_town.setText(bean.getTnname());
			location = 4;
		}
		if (!TextUtils.isEmpty(bean.getCnname())) {// 村庄
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4;
		}
		if (!TextUtils.isEmpty(locatinId)) {
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		if (location > 0) {
			location -= 1;
		}
		handler.obtainMessage(getNextLevel, location, 0, locatinId)
				.sendToTarget();
	}

	/**
	 * 离线状态权限
	 * 
	 * @param bean
	 */
	private void checkPermissionOffline(UsersBean bean) {
		// 赋值选项id
		spinner_village.setTag(bean.getCnid());
		// Offline counterpart with the same locking and labels, but location is not lowered,
		// because offlineGetRegionCity takes the level directly. The deepest fixed id becomes the
		// static regionId before the first query, so offlineGetData keeps page 1 and the rows. The
		// region query then loads level location, such as the towns under a fixed county (location
		// 3), or the cities when nothing is fixed.
		spinner_town.setTag(bean.getTnid());
		spinner_county.setTag(bean.getAaid());
		spinner_city.setTag(bean.getCyid());
		String locatinId = "";
		if (!TextUtils.isEmpty(bean.getCyname())) {// 城市
			flag_city = false;
			spinner_city.setText(bean.getCyname());
			locatinId = bean.getCyid();
			location = 2;
		}
		if (!TextUtils.isEmpty(bean.getAaname())) {// 区县
			flag_county = false;
			locatinId = bean.getAaid();
			spinner_county.setText(bean.getAaname());
			location = 3;
		}
		if (!TextUtils.isEmpty(bean.getTnname())) {// 乡镇
			flag_town = false;
			locatinId = bean.getTnid();
			spinner_town.setText(bean.getTnname());
			location = 4;
		}
		if (!TextUtils.isEmpty(bean.getCnname())) {// 村庄
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4;
		}
		regionId = locatinId;
		handler.obtainMessage(offlineGetData, regionId).sendToTarget();
		handler.obtainMessage(offlineGetRegionCity,
				location == 0 ? tag_city : location, 0, locatinId)
				.sendToTarget();
	}

	/**
	 * Shows the current fix and asks before uploading it for record id. No network or no fix yet
	 * gives the network toast. A fix whose address or description is null gives the location
	 * toast, because concatenating a null String yields the text "null".
	 */
	public void dialong(Context context, final String id) {
		// 1.创建对话框显示定位信息
		if (!NetUtil.getInstance().isNetworkAvailable(MyApplication.getInstance())) {
			getNetworkToast().show();
		} else {
			if (bdlocation != null) {
				if ((bdlocation.getAddrStr() + bdlocation
						.getLocationDescribe()).contains("null")) {
					getLocationToast().show();
				} else {
					alertDialog = new AlertDialog.Builder(context).create();
					// 2.弹出对话框
					alertDialog.show();
					final Map<String, String> map = new HashMap<String, String>();
					String jingdu = "" + bdlocation.getLongitude();
					String weidu = "" + bdlocation.getLatitude();
					// Province, city, district, street and street number joined by commas; a
					// missing part appears as "null".
					String addr = bdlocation.getProvince() + ","
							+ bdlocation.getCity() + "," + bdlocation.getDistrict()
							+ "," + bdlocation.getStreet() + ","
							+ bdlocation.getStreetNumber();
					map.put(Config.key_longitude, jingdu);
					map.put(Config.key_latitude, weidu);
					map.put(Config.key_addr, addr);
					// The dialog is shown before its window content is replaced, so the custom
					// layout is not overwritten when the dialog creates its default content on
					// show.
					Window window = alertDialog.getWindow();
					window.setContentView(R.layout.dialog_school);
					Button negativeButton = (Button) window
							.findViewById(R.id.negativeButton);
					Button positiveButton = (Button) window
							.findViewById(R.id.queding);
					TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
					TextView jingduTextView = (TextView) window
							.findViewById(R.id.diaolog_jingdu);
					TextView weiduTextView = (TextView) window
							.findViewById(R.id.diaolog_weidu);
					jingduTextView.setText("经度:" + jingdu);
					weiduTextView.setText("纬度:" + weidu);
					contenttxt.setText(addr+"");
					// 3.设置对话框的取消按钮
					negativeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
					// 4.设置对话框的确定按钮
					positiveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Confirm uploads the coordinates captured when the dialog opened, not
							// any later fix.
							uploadLocatino(id, map);
							alertDialog.dismiss();
						}
					});
				}
			} else {
				getNetworkToast().show();
			}
		}
	}

	/**
	 * Posts longitude, latitude and the comma-joined address for record id to the coordinate edit
	 * service; the location_upload case later hides the progress dialog and shows the server
	 * message.
	 */
	public void uploadLocatino(String id, Map<String, String> map) {
		String jingdu = map.get(Config.key_longitude);
		String weidu = map.get(Config.key_latitude);
		String addrTemp = map.get(Config.key_addr);
		Log.d(MyApplication.TAG, "经度=" + jingdu + "=======" + "纬度=" + weidu);
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(DataCollectionWomanActivity.this,
					"上传中...", false, null);
		}
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, String.class).setSerletUrlPattern(
				Path.appls_Wo_Info_edit_jdwd).addParam(Param.appjw_id, id)
				.addParam(Param.appt_pkh_jd, jingdu)
				.addParam(Param.appt_pkh_wd, weidu)
				.addParam(Param.appress, addrTemp).setServiceType(4)
				.setMsgSuccess(location_upload));
	}

	/**
	 * Handles a pick in whichever region popup was opened, chosen by location as onClick set it; a
	 * pick on a locked level does nothing. Otherwise the name and card filters are dropped, the id
	 * comes from the popup adapter, the label and tag are set and lower labels reset. Offline,
	 * city, county and town picks load the next level and every pick requeries page 1. Online,
	 * regionId is recorded, city, county and town picks request the next level, and county, town
	 * and village picks request the region's first page.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long itemId) {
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
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					// The county, town and village lists are emptied because they belong to the
					// previously chosen city.
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					if (MyApplication.heartModle == 9999) {
						handler.obtainMessage(offlineGetRegionCity,
								location + 1, 0, showId).sendToTarget();
						page=1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId=showId;
						handler.obtainMessage(getNextLevel, location + 1, 0,
								showId).sendToTarget();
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
					if (MyApplication.heartModle == 9999) {
						handler.obtainMessage(offlineGetRegionCity,
								location + 1, 0, showId).sendToTarget();
						page=1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId=showId;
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
					showId = String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("村");

					if (MyApplication.heartModle == 9999) {
						handler.obtainMessage(offlineGetRegionCity,
								location + 1, 0, showId).sendToTarget();
						page=1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId=showId;
						handler.obtainMessage(getNextLevel, location + 1, 0,
								showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}
				}
				break;
			case tag_village:
				if (flag_village) {
					searchName = "";
					searchId = "";
					spinner_village.setText("" + shwoView.getText());
					spinner_village.setTag(showId);
					showId = String.valueOf(PopWindowVillage
							.getmAdapter().getItemId(position));
					if (MyApplication.heartModle == 9999) {
						page=1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId=showId;
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}

				}
				break;
			}
		}
	};

	/**
	 * Back finishes with the slide-out animation, then still passes the key to the superclass.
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
		// location is set before showing so itemClickListener knows which level was picked. Each
		// popup is rebuilt around the current list object and shown only when that list has
		// entries.
		case R.id.spinner_city:
			location = 1;
			if (listCity.size() != 0) {
				PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(),
						listCity, itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			location = 2;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(),
						listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = 3;

			if (listTown.size() != 0) {
				PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(),
						listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = 4;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(),
						listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		// The filter popup receives the handler; the 9999 case, which dismisses this popup,
		// consumes its filter map.
		case R.id.spinner_other:
			PopWindowOther = new OtherPopWindow(MyApplication.getInstance(),
					handler);
			if (!PopWindowOther.isShowing()) {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Stops and drops the location client on every pause; onResume builds a new one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mLocationClient != null) {
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(this);
			mLocationClient = null;
		}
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
	 * A null fix is ignored, so bdlocation keeps the last good one.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			bdlocation = location;
		}
	}

	/**
	 * Builds the location-failure toast once and reuses it for every show.
	 */
	public Toast getLocationToast() {
		if (locationToast == null) {
			locationToast = Toast.makeText(MyApplication.getInstance(),
					"获取定位地址失败，请在设置-应用-权限中开启位置读取权限，以保证功能的正常使用",
					Toast.LENGTH_SHORT);
		}
		return locationToast;
	}

	/**
	 * Builds the network-failure toast once; dialong shows it both with no network and with no fix
	 * yet.
	 */
	public Toast getNetworkToast() {
		if (networkToast == null) {
			networkToast = Toast.makeText(MyApplication.getInstance(),
					"获取定位地址失败，请确定您的网络已打开，以保证功能的正常使用", Toast.LENGTH_SHORT);
		}
		return networkToast;
	}

	/**
	 * Listener handed to WomanAdapter for the buttons in each row. It reads the record id or photo
	 * data from the clicked view's tag, and in offline mode it refuses location and photo upload
	 * with a toast.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Bundle bundle;
			switch (v.getId()) {
			case R.id.location:
				if (MyApplication.heartModle == 9999) {
					Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT)
							.show();
				} else {
					final String id = v.getTag().toString();
					if (!TextUtils.isEmpty(id)) {
						dialong(DataCollectionWomanActivity.this, id);
					}
				}
				break;
			// Stores the record id, the woman tag and a limit of one picture on the application
			// object, then opens PhotoMainActivity.
			case R.id.pic_upload:
				if (MyApplication.heartModle == 9999) {
					Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT)
							.show();
				} else {
					String csid = v.getTag().toString();
					MyApplication.getInstance().setUpId(csid);
					MyApplication.getInstance().setUpTag(Config.tag_woman);
					MyApplication.getInstance().setMax_pic(1);
					changeActivtiy(PhotoMainActivity.class, null);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);
				}
				break;
			// The tag holds two parts split by ";": index 1 is the record id and index 0 the
			// online picture path, so tag "p;7" gives id "7" and, online, content "p". Offline,
			// the path is read instead from woman_photo.local_path for that id, or left empty when
			// none is stored. A database error is printed and leaves bundle_content unset.
			case R.id.pic_show:
				TextView picTextView = (TextView) v;
				String msg = picTextView.getTag().toString();
				bundle = new Bundle();
				bundle.putString(Config.bundle_title, getResources().getString(R.string.woman_info));
				bundle.putString(Config.bundle_id, msg.split(";")[1]);
				if (MyApplication.heartModle == 9999) {
					try {
						String sql = "select local_path from woman_photo where id = ? ;";
						MyApplication.LogD(sql);
						SqlInfo sqlInfo = new SqlInfo(sql);
						sqlInfo.addBindArg(new KeyValue("id", msg.split(";")[1]));
						DbModel dbModel = MyApplication.getDb().findDbModelFirst(
								sqlInfo);
						String localPic = "";
						if (dbModel != null) {
							localPic = dbModel.getString("local_path");
						}
						if (!TextUtils.isEmpty(localPic)) {
							bundle.putString(Config.bundle_content, localPic);
						} else {
							bundle.putString(Config.bundle_content, "");
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else {
					bundle.putString(Config.bundle_content, msg.split(";")[0]);
				}
				bundle.putString(Config.bundle_type, Config.tag_woman);
				changeActivtiy(PhototShowActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Static, so these outlive the activity instance. regionId is the region of the current
	 * offline list, compared in offlineGetData and also set on online picks. The name and card
	 * filters set by the 9999 message are cleared in onResume and on each region pick.
	 */
	private static String regionId = "";
	private static String lconameOffline = "";
	private static String loccardOffline = "";

}
