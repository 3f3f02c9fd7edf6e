/*
 * Shows a paged list of records filtered by a four-level region hierarchy (city, county/district,
 * town, village) and by name and ID-card text. Records come from the server when online, or from
 * the local xUtils database when MyApplication.heartModle is 9999, the mode the toasts call
 * offline. Nearly all work goes through one main-thread Handler: clicks and permission checks post
 * message codes, the handler runs UrlConnectionHandle requests on a cached thread pool, and their
 * results return to it as success codes that save rows locally and append them to the adapter.
 * initData must run before any message is posted, because it creates the handler, executor and
 * adapter. A Baidu LocationClient, started in onResume and stopped in onPause, keeps the last fix
 * used when uploading a record's coordinates.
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
import com.lannotix.sanguanai.adapter.OldAdapter;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableOlderInfor;
import com.lannotix.sanguanai.db.entity.TableRegion;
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

import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

import zh.App.Beans.AppLs_Om_InfoBean;
import zh.App.Beans.AppRegionBean;
import zh.App.Beans.UsersBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * Acts as its own click listener for the spinner and back views and as the Baidu location
 * listener, so onReceiveLocation receives the periodic fixes requested in initLoaction.
 */
public class DataCollectionOldActivity extends BaseActivity implements View.OnClickListener,BDLocationListener{

	// 设置下一级城市数据
	private static final int getNextLevel = 102;
	//刷新 spinner列表
	private static final int refreshList = 101;
	// 获取区域信息成功
	private static final int getDataSuccess = 103;
	// 根据条件获取数据
	private static final int getSchoolInfor = 104;
	// 根据条件获取数据成功
	private static final int getSchoolSuccess = 105;
	// 标签 : 市
	private static final int tag_city = 1;
	// 标签 :县
	private static final int tag_county = 2;
	// 标签 :乡
	private static final int tag_town = 3;
	// 标签 : 村
	private static final int tag_village = 4;
	//离线获取数据
	private static final int offlineGetData = 200;
	// 离线获取区域列表
	private static final int offlineGetRegionCity = 201;
	//上传位置
	private static final int location_upload = 300;
	//刷新数据
	private static final int refreshSchooList = 107;
	//每页长度
	private static final String showItemCount = "10";
	// handler
	private Handler handler = null;
	// 线程池
	private ExecutorService executor;
	// 下拉框 市
	private SpinerPopWindow PopWindowCity;
	// 下拉框 县(区)
	private SpinerPopWindow PopWindowCounty;
	// 下拉框 乡(镇)
	private SpinerPopWindow PopWindowTown;
	// 下拉框 村
	private SpinerPopWindow PopWindowVillage;
	//其它筛选条件
	private OtherPopWindow PopWindowOther;
	// 显示的市
	private TextView spinner_city;
	// 显示的县(区)
	private TextView spinner_county;
	// 显示的 乡(镇)
	private TextView spinner_town;
	// 显示的 村
	private TextView spinner_village;
	// 列表信息
	private PullToRefreshListView lv;
	// 列表适配器
	private OldAdapter adapter;
	// 标题
	private TextView titleTextView;
	// 返回按钮
	private Button backButton;
	//其它筛选条件
	private TextView spinner_other;
	/**
	 * Holds a region level from tag_city (1) to tag_village (4). onClick sets it to the spinner
	 * just opened, itemClickListener reads it to know which popup was tapped, and getNextLevel
	 * tags a reply with location + 1 so the child list lands in the right field. checkPermission
	 * sets it from the user's deepest assigned level.
	 */
	private int location = 0;
	// 区域 市
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	// 区域 县(区)
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	// 区域 乡(镇)
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	// 区域 村
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	//加载框
	private CustomProgress mCustomProgress;
	// 定位
	public LocationClient mLocationClient = null;
	//是否有权限访问
	private boolean flag_city = true;
	/**
	 * A false flag marks a level fixed by the user's assigned region; itemClickListener then
	 * ignores picks at that level, although all popups are still dismissed.
	 */
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;
	//定位信息
	private  BDLocation bdlocation;
	/**
	 * Sent as the updatetime parameter on every region request. It is never changed here, so each
	 * request uses this same value.
	 */
	private String regionTime = "1970-01-01 10:10:10";
	//获取的区域信息更新的时间
	private String LocalUpdateTime = "1970";
	//上次更新的时间
	private String webLocalUpdateTime = "1970";
	//此次更新的id
	private String webId = "";
	/**
	 * Both toasts are built lazily by their getters and reused on later calls.
	 */
	private Toast locationToast;
	private Toast networkToast;
	/**
	 * 1-based index of the next page to request. Each non-empty result advances it by one, so a
	 * fetch with page 3 asks the server for rows 21 to 30, or reads local rows from offset 20.
	 */
	private int page = 1;
	//名字搜索
	private String searchName = "";
	//身份证搜索
	private String searchId = "";
	//选择区域
	private static String regionId = "";
	//离线下的姓名搜索
	private static String lconameOffline = "";
	//离线下的身份证搜索
	private static String loccardOffline = "";
	/**
	 * True while an online list request is in flight. Pull-down and last-item triggers skip
	 * posting getSchoolInfor while it is set, and getSchoolSuccess clears it before checking the
	 * result code.
	 */
	private boolean getDataFlag = false;



	/**
	 * initView and initData must come first: the permission checks below post messages to the
	 * handler that initData creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		initView();
		initData();
		// Offline branch: the user is rebuilt from the first stored TableHeartUser row, converted
		// to a UsersBean so checkPermissionOffline reads the same getters checkPermission uses
		// online. If no row exists, nothing is loaded.
		if(MyApplication.heartModle==9999){
			try {
				TableHeartUser heartUser =  MyApplication.getDb().findFirst(TableHeartUser.class);
				if(heartUser!=null){
					UsersBean usersBean = new UsersBean();
					UsersBean usersBeanCopy = (UsersBean) CopyDataUtil.copy(heartUser,TableHeartUser.class,usersBean,UsersBean.class);
					checkPermissionOffline(usersBeanCopy);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			// Returns so the online checkPermission, which sends server requests, never runs in
			// offline mode.
			return;
		}
		//（非离线状态）检查用户管理权限
		checkPermission();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//初始化定位相关
		initLoaction();
		// Offline name and ID-card filters are static, so they are reset on each resume; in-flight
		// protection is reset as well so scrolling can trigger a fetch again.
		lconameOffline="";
		loccardOffline="";
		getDataFlag = false;
		MobclickAgent.onResume(this);
	}

	/**************************************************************************
	 * @use 绑定控件
	 *************************************************************************/
	@Override
	protected void initView() {
		spinner_city = (TextView) findViewById(R.id.spinner_city);
		spinner_county = (TextView) findViewById(R.id.spinner_county);
		spinner_town = (TextView) findViewById(R.id.spinner_town);
		spinner_village = (TextView) findViewById(R.id.spinner_village);
		titleTextView = (TextView) findViewById(R.id.title);
		lv = (PullToRefreshListView) findViewById(R.id.mylv);
		backButton = (Button) findViewById(R.id.fanhui);
		//其它筛选条件
		spinner_other = (TextView) findViewById(R.id.spinner_other);
		spinner_other.setOnClickListener(this);
		// Empty tags stand for "no region chosen" until checkPermission or an item click stores a
		// region id in them.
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

	/**************************************************************************
	 * @use 绑定数据
	 *************************************************************************/
	@Override
	protected void initData() {
		// Restarts paging and the level index, and creates the thread pool that runs every network
		// request.
		page = 1;
		location = 0;
		executor = Executors.newCachedThreadPool();
		
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("村");
		// 设置标题
		String title = getIntent().getStringExtra(Config.bundle_title);
		titleTextView.setText(title);
		// 这里可以不加主线程，它会默认在主线程中
		handler = new Handler() {

			// Runs on the main thread, where all list, adapter and field changes happen. Network
			// replies arrive here as getDataSuccess, getSchoolSuccess or location_upload, with
			// code, msg and local_tag read from the message bundle.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					// 刷新列表
					case refreshList:
						// msg.arg1 names the level, and the matching field is replaced by the new
						// list object. Popups built earlier still hold the old list, which is why
						// onClick builds a new popup each time one opens.
						List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
						if(listTemp == null)
							break;
						int typeTemp = msg.arg1;
						Log.d(MyApplication.TAG, "刷新列表 type="+typeTemp);
						switch (typeTemp) {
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
						break;
					// 获取下一级信息
					case getNextLevel:
						// Only the field location, not msg.arg1, decides the level tag of the
						// reply; arg1 is only logged. After a city pick location is 1, so the
						// reply is tagged "2" and fills listCounty.
						String id = (String) msg.obj;
						int typeTemp1 = msg.arg1;
						Log.d(MyApplication.TAG, "获取下一级信息 type="+typeTemp1 + "    id="+id);
						// An empty id means no region is known yet, so the top level is fetched by
						// user id and the reply is tagged "1", filling listCity.
						if(TextUtils.isEmpty(id)){
							//代表获取省级数据
							id = String.valueOf(1);
							executor.execute(new UrlConnectionHandle(
									MyApplication.getInstance(), handler,
									new TypeToken<List<AppRegionBean>>() {
									})
									.addParam(Param.usid, MyApplication.getUsersBean().getUsid()+"")
									.setServiceType(4)
									.setSerletUrlPattern(Path.findRegionByUsidAndRgtype)
									.addParam(Param.updatetime, regionTime)
									.setServiceType(4)
									.setLocal_tag(id)
									.setMsgSuccess(getDataSuccess));
						}else{
							// Fetches the direct children of region id, tagged with the next level
							// so getDataSuccess and refreshList store them in the matching list.
							executor.execute(new UrlConnectionHandle(
									MyApplication.getInstance(), handler,
									new TypeToken<List<AppRegionBean>>() {
									})
									.setLocal_tag(String.valueOf(location + 1))
									.setServiceType(4)
									.addParam(Param.usid, MyApplication.getUsersBean().getUsid()+"")
									.setSerletUrlPattern(
											Path.findRegionByRgid)
									.addParam(Param.rgid, id)
									.setServiceType(4)
									.addParam(Param.updatetime, regionTime)
									.setMsgSuccess(getDataSuccess));
						}

						break;
					// 获取区域信息成功
					case getDataSuccess:
					{

						// Each returned region is saved with saveOrUpdate so offline mode can
						// later read it from TableRegion. If a save fails, the loop stops, but the
						// list is still shown.
						try {
							Bundle bundle = msg.getData();
							String code = (String) bundle.get("code");
							String message = (String) bundle.get("msg");
							String tag = (String) bundle.get("local_tag");
							List<AppRegionBean> listTemp2 = (List<AppRegionBean>) msg.obj;
							// An empty successful reply posts nothing, so the level's dropdown
							// keeps its previous list. A non-200 code shows the server message.
							if (code.equals("200")) {
								if (listTemp2.size() != 0) {
									try {
										for (int i = 0; i < listTemp2.size(); i++) {
											// 转换
											AppRegionBean appRegionBean = listTemp2.get(i);
											TableRegion region = new TableRegion();
											region = (TableRegion) CopyDataUtil.copy(appRegionBean,AppRegionBean.class,region,TableRegion.class);
											MyApplication.getDb().saveOrUpdate(region);
										}
									}catch (Exception e){
										MyApplication.LogD("保存失败");
										e.printStackTrace();
									}
									// local_tag is the level number set on the request.
									// Integer.valueOf turns it back into the arg1 that refreshList
									// switches on.
									handler.obtainMessage(refreshList,Integer.valueOf(tag),0, listTemp2)
											.sendToTarget();
								}
							} else {
								Toast.makeText(MyApplication.getInstance(),
										message, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					break;
					// 获取数据
					case getSchoolInfor:
						//显示加载框
						if (mCustomProgress == null || !mCustomProgress.isShowing()) {
							// A progress dialog is opened only if none is showing, so repeated
							// requests share one dialog, which getSchoolSuccess dismisses.
							mCustomProgress = CustomProgress.show(DataCollectionOldActivity.this, "加载中...", false, null);
						}
						getDataFlag = true;
						String idTemp = (String) msg.obj;
						// A different region id starts a new listing: page goes back to 1 and the
						// adapter list is emptied. The same id, as on scroll, keeps appending
						// further pages.
						if(!webId.equals(idTemp)){
							webId = idTemp;
							page = 1;
							adapter.getList().clear();
						}
						adapter.notifyDataSetChanged();
						Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime + "   id="+webId);
						// Requests one page of showItemCount (10) rows for region idTemp, also
						// filtered by the current name and ID-card search text.
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new TypeToken<List<AppLs_Om_InfoBean>>(){}
						)
								.setLocal_tag(idTemp)
								.setServiceType(4)
								.addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "")
								.setSerletUrlPattern(Path.listAppLs_Om_Info)
								.addParam(Param.looname, searchName)
								.addParam(Param.loocard, searchId)
								.addParam(Param.rgid, idTemp)
								.addParam(Param.rows, showItemCount)
								.addParam(Param.page, String.valueOf(page))
								.setMsgSuccess(getSchoolSuccess));
						break;
					// 获取服务器数据成功
					case getSchoolSuccess:
						try {
							//隐藏加载框
							if(mCustomProgress!=null)
								mCustomProgress.dismiss();
							// Cleared before the code check, so a failed or malformed reply still
							// lets the next scroll or refresh send a request.
							getDataFlag = false;
							Bundle bundle = msg.getData();
							String code = (String) bundle.get("code");
							String message = (String) bundle.get("msg");
							List<AppLs_Om_InfoBean> listTemp2 = (List<AppLs_Om_InfoBean>) msg.obj;
							//保存数据到本地
							if (code.equals("200") ) {
								// Rows are saved locally for offline use, then appended to the
								// adapter's own list. page is advanced only when rows came back,
								// so an empty page leaves it unchanged and the next scroll asks
								// for the same page again.
								if (listTemp2.size() != 0) {
									try {
										for (int i = 0; i < listTemp2.size(); i++) {
											// 转换
											AppLs_Om_InfoBean appLs_om_infoBean = listTemp2.get(i);
											TableOlderInfor older = new TableOlderInfor();
											older = (TableOlderInfor) CopyDataUtil.copy(appLs_om_infoBean,AppLs_Om_InfoBean.class,older,TableOlderInfor.class);
											MyApplication.getDb().saveOrUpdate(older);
										}
									}catch (Exception e){
										MyApplication.LogD("保存失败");
										e.printStackTrace();
									}
									page++;
									List<AppLs_Om_InfoBean> temp = adapter.getList();
									MyApplication.LogD("page="+page);
									for (AppLs_Om_InfoBean entity: listTemp2){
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
					// Handles what 9999, whose obj is a map holding the search name under
					// Config.bundle_content and the ID card under Config.bundle_id. This handler
					// is handed to OtherPopWindow in onClick.
					case 9999:
						PopWindowOther.dismiss();
						// A null map changes nothing. Otherwise the list restarts from page 1 with
						// the new filters.
						Map<String,String> dataMap = (Map<String,String> )msg.obj;
						if(dataMap!=null){
							searchName = dataMap.get(Config.bundle_content);
							searchId = dataMap.get(Config.bundle_id);
							page = 1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							// Offline, the filters are copied into the static fields and
							// offlineGetData is sent an empty key. When regionId differed, that
							// empties it, so the local search then runs across all regions.
							if(MyApplication.heartModle == 9999){
								lconameOffline = searchName;
								loccardOffline = searchId;
								handler.obtainMessage(offlineGetData,"").sendToTarget();
								return;
							}
							// Online search sends no rgid and no local_tag and leaves webId alone;
							// later scrolls go through getSchoolInfor with webId and the same
							// search text.
							executor.execute(new UrlConnectionHandle(
									MyApplication.getInstance(),
									handler,
									new TypeToken<List<AppLs_Om_InfoBean>>(){})
									.addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "")
									.setSerletUrlPattern(Path.listAppLs_Om_Info)
									.setServiceType(4)
									.addParam(Param.looname, searchName)
									.addParam(Param.loocard, searchId)
									.addParam(Param.rows, showItemCount)
									.addParam(Param.page, String.valueOf(page))
									.setMsgSuccess(getSchoolSuccess));

						}
						break;
					//刷新最新信息
					case refreshSchooList:
						// Builds a fresh adapter from the list in msg.obj and installs it on the
						// ListView; a null obj is ignored.
						List<AppLs_Om_InfoBean> listTemp2 = (List<AppLs_Om_InfoBean>) msg.obj;
						if(listTemp2 !=null){
							adapter = new OldAdapter(MyApplication.getInstance(),listTemp2,clickListener);
							lv.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
						break;
					//离线获取数据
					case offlineGetData:
						// Offline paging reads TableOlderInfor directly. A key that differs from
						// regionId starts a new region and empties the shown list; callers reset
						// page to 1 before sending such a key.
						try {
							WhereBuilder whereBuilder = WhereBuilder.b();
							String key = (String)msg.obj;
							if(!regionId.equals(key)){
								regionId = key;
								adapter.getList().clear();
							}
							// LIKE key% matches any region_id that starts with the chosen id, so a
							// region's list includes every record whose id carries that prefix.
							// Name and ID-card filters match anywhere in the field.
							if(!TextUtils.isEmpty(regionId)){
								whereBuilder.and("region_id","like",key+"%");
							}
							if(!TextUtils.isEmpty(lconameOffline)){
								whereBuilder.and("looname","like","%"+lconameOffline+"%");
							}
							if(!TextUtils.isEmpty(loccardOffline)){
								whereBuilder.and("loocard","like","%"+loccardOffline+"%");
							}
							MyApplication.LogD(whereBuilder.toString());

							// Rows are ordered by loosettime, then looid, so pages stay in a
							// stable order. With page 2 the offset is (2-1)*10 = 10 and the limit
							// is 10.
							List<TableOlderInfor> list = MyApplication.getDb()
									.selector(TableOlderInfor.class)
									.where(whereBuilder)
									.orderBy("loosettime")
									.orderBy("looid")
									.offset((page-1)*(Integer.valueOf(showItemCount)))
									.limit(Integer.valueOf(showItemCount))
									.findAll();

							List<AppLs_Om_InfoBean> listShow = adapter.getList();
							// page advances only when rows were found. Each row is copied into the
							// bean type the adapter shows.
							if(list!=null && list.size() != 0){
								page ++;
								for (TableOlderInfor entity: list){
									AppLs_Om_InfoBean helpTemp = new AppLs_Om_InfoBean();
									helpTemp= (AppLs_Om_InfoBean) CopyDataUtil.copy(entity,TableOlderInfor.class,helpTemp,AppLs_Om_InfoBean.class);
									listShow.add(helpTemp);
								}
								adapter.notifyDataSetChanged();
							}else{
								// Also refreshes on an empty result, so a list just cleared above
								// is redrawn empty.
								adapter.notifyDataSetChanged();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					//离线获取区域列表
					case offlineGetRegionCity:
						//根据位置刷新列表
						int type = Integer.valueOf(msg.arg1);
						// msg.arg1 picks the level to load, and obj is the parent region id whose
						// prefix the child ids must share.
						String id1 = (String) msg.obj;
						try{
							// Offline region lists come only from TableRegion rows saved by
							// earlier online getDataSuccess replies.
							WhereBuilder whereBuilderRegion = WhereBuilder.b();
							List<TableRegion> list = new ArrayList<TableRegion>();
							// Offline region lists are appended to, not replaced. Only listCounty,
							// listTown and listVillage are cleared when a new city is picked.
							switch (type){
								// The city level loads every row with rgtype 1 with no parent
								// filter. Lower levels also require rgid to start with the parent
								// id.
								case tag_city:
									whereBuilderRegion.and("rgtype","=",type);
									list = MyApplication.getDb().selector(TableRegion.class).where(whereBuilderRegion).findAll();
									if(list.size() != 0){
										for (TableRegion entity: list){
											AppRegionBean appBean = new AppRegionBean();
											appBean= (AppRegionBean) CopyDataUtil.copy(entity,TableRegion.class,appBean,AppRegionBean.class);
											listCity.add(appBean);
										}
									}
									break;
								case tag_county:
									whereBuilderRegion.and("rgtype","=",type+"");
									whereBuilderRegion.and("rgid","like",id1+"%");
									list = MyApplication.getDb().selector(TableRegion.class).where(whereBuilderRegion).findAll();
									if(list.size() != 0){
										for (TableRegion entity: list){
											AppRegionBean appBean = new AppRegionBean();
											appBean= (AppRegionBean) CopyDataUtil.copy(entity,TableRegion.class,appBean,AppRegionBean.class);
											listCounty.add(appBean);
										}
									}
									break;
								case tag_town:
									whereBuilderRegion.and("rgtype","=",type+"");
									whereBuilderRegion.and("rgid","like",id1+"%");
									list = MyApplication.getDb().selector(TableRegion.class).where(whereBuilderRegion).findAll();
									if(list.size() != 0){
										for (TableRegion entity: list){
											AppRegionBean appBean = new AppRegionBean();
											appBean= (AppRegionBean) CopyDataUtil.copy(entity,TableRegion.class,appBean,AppRegionBean.class);
											listTown.add(appBean);
										}
									}
									break;
								case tag_village:
									whereBuilderRegion.and("rgtype","=",type+"");
									whereBuilderRegion.and("rgid","like",id1+"%");
									list = MyApplication.getDb().selector(TableRegion.class).where(whereBuilderRegion).findAll();
									if(list.size() != 0){
										for (TableRegion entity: list){
											AppRegionBean appBean = new AppRegionBean();
											appBean= (AppRegionBean) CopyDataUtil.copy(entity,TableRegion.class,appBean,AppRegionBean.class);
											listVillage.add(appBean);
										}
									}
									break;
								default:
									break;
							}

						}catch (Exception e){
							e.printStackTrace();
						}
						break;
					// Reply to uploadLocatino: closes the progress dialog and shows whatever
					// message the server returned.
					case location_upload:
						try {
							//隐藏加载框
							if(mCustomProgress!=null)
								mCustomProgress.dismiss();
							Bundle bundle = msg.getData();
							String message = (String) bundle.get("msg");
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();

						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
				}
			}

		};
		// 初始化 下拉数据
		PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(),
				listCity, itemClickListener);
		// These first popups wrap the initial lists. onClick builds new ones around the current
		// lists before each one is shown.
		PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(),
				listCounty, itemClickListener);
		PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(),
				listTown, itemClickListener);
		PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(),
				listVillage, itemClickListener);
		// 初始化列表
		adapter = new OldAdapter(MyApplication.getInstance(),new ArrayList<AppLs_Om_InfoBean>(), clickListener);
		// The adapter starts empty; every fetch path appends to or clears adapter.getList() in
		// place.
		lv.setAdapter(adapter);

		// 下拉刷新的监听
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// Pull-down restarts the listing from page 1. Offline it reloads the current regionId;
			// online it reloads webId unless a request is already in flight, and then the list is
			// left as it is.
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				// doInBackground does nothing, so onPostExecute runs almost at once and ends the
				// pull indicator. The data itself arrives later through the handler.
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						return null;
					}

					@Override
					protected void onPreExecute() {
						// onPreExecute runs on the main thread, so page and the adapter list are
						// reset there before the message is posted.
						if(MyApplication.heartModle == 9999){
							page = 1;
							adapter.getList().clear();
							handler.obtainMessage(offlineGetData,regionId).sendToTarget();
							return;
						}
						if(!getDataFlag){
							page = 1;
							adapter.getList().clear();
							handler.obtainMessage(getSchoolInfor,webId).sendToTarget();
						}
					}

					@Override
					protected void onPostExecute(Void result) {
						Log.d(MyApplication.TAG, "onPostExecute");
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}

				}.execute();
			}

			// Pulling up only logs; further pages are loaded by the last-item listener below.
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullUpToRefresh");
			}
		});
		// 设置滚动监听器，滚动到底部时执行加载操作
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			// Reaching the last row posts a fetch for the next page of the same region. The
			// offline path has no in-flight guard.
			@Override
			public void onLastItemVisible() {
				Log.d(MyApplication.TAG, "OnLastItemVisible");
				// The worker thread only posts a message; the query and the adapter change happen
				// on the main thread in handleMessage.
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						// Offline, each load runs synchronously inside handleMessage, so a second
						// message waits for the first to finish.
						if(MyApplication.heartModle == 9999){
							handler.obtainMessage(offlineGetData,regionId).sendToTarget();
							return null;
						}
						if(!getDataFlag)
							handler.obtainMessage(getSchoolInfor,webId).sendToTarget();
						return null;
					}
				}.execute();
			}
		});

	}

	/**************************************************************************
	 * @use 用户区域管理权限判断
	 *************************************************************************/
	private void checkPermission(){
		//权限校验
		UsersBean bean = MyApplication.getUsersBean();
		// The spinner tags take the user's assigned region ids, which are empty when the user has
		// no assignment at that level.
		spinner_village.setTag(bean.getCnid());
		spinner_town.setTag(bean.getTnid());
		spinner_county.setTag(bean.getAaid());
		spinner_city.setTag(bean.getCyid());
		// Each level the user is bound to locks its spinner and moves locatinId and location down
		// a level. A user with city and county names ends with the county id and location 3.
		String locatinId = "";

		if (!TextUtils.isEmpty(bean.getCyname())) {
			flag_city = false;
			spinner_city.setText(bean.getCyname());
			locatinId = bean.getCyid();
			location = 2 ;
		}
		if (!TextUtils.isEmpty(bean.getAaname())) {
			flag_county =false;
			locatinId = bean.getAaid();
			spinner_county.setText(bean.getAaname());
			location = 3 ;
		}
		if (!TextUtils.isEmpty(bean.getTnname())) {
			flag_town = false;
			locatinId = bean.getTnid();
			spinner_town.setText(bean.getTnname());
			location = 4 ;
		}
		if (!TextUtils.isEmpty(bean.getCnname())) {
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4 ;
		}
		// Loads the record list at once for the user's deepest assigned region; a user with no
		// assigned region gets no list until a region is picked.
		if(!TextUtils.isEmpty(locatinId)){
			handler.obtainMessage(getSchoolInfor,locatinId).sendToTarget();
		}
		//获取下一级信息
		if(location>0)
			location = location -1;
		// location is decremented so getNextLevel's location + 1 tags the children correctly. With
		// a county user location becomes 2, and the towns of that county fill listTown. With no
		// assignment location stays 0 and the id is empty, so the city list is fetched.
		handler.obtainMessage(getNextLevel,location,0,locatinId).sendToTarget();
	}

	/**
	 * Offline twin of checkPermission: same tags, texts and locks, but it reads the local database
	 * instead of calling the server.
	 */
	private void checkPermissionOffline(UsersBean bean){
		//权限校验
		spinner_village.setTag(bean.getCnid());
		spinner_town.setTag(bean.getTnid());
		spinner_county.setTag(bean.getAaid());
		spinner_city.setTag(bean.getCyid());
		String locatinId = "";

		if (!TextUtils.isEmpty(bean.getCyname())) {
			flag_city = false;
			spinner_city.setText(bean.getCyname());
			locatinId = bean.getCyid();
			location = 2 ;
		}
		if (!TextUtils.isEmpty(bean.getAaname())) {
			flag_county =false;
			locatinId = bean.getAaid();
			spinner_county.setText(bean.getAaname());
			location = 3 ;
		}
		if (!TextUtils.isEmpty(bean.getTnname())) {
			flag_town = false;
			locatinId = bean.getTnid();
			spinner_town.setText(bean.getTnname());
			location = 4 ;
		}
		if (!TextUtils.isEmpty(bean.getCnname())) {
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4 ;
		}
		// regionId is set first so offlineGetData sees an unchanged key and does not clear the
		// list.
		regionId = locatinId;
		// location is not decremented here, because offlineGetRegionCity takes the level to load
		// directly. A city-only user has location 2, so counties whose rgid starts with the city
		// id are loaded; a user with no assignment gets tag_city.
		handler.obtainMessage(offlineGetData,locatinId).sendToTarget();
		//获取下一级信息
		handler.obtainMessage(offlineGetRegionCity,location == 0 ? tag_city : location,0,locatinId).sendToTarget();
	}

	/**
	 *
	 * @use 监听
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		// Handles the per-row buttons, whose view tags are set by the adapter.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.pic_show:
					TextView picTextView = (TextView) v;
					// The photo tag holds two values split on ";": index 0 is used as the image
					// content online, and index 1 is the record id.
					String msg = picTextView.getTag().toString();
					Bundle bundle = new Bundle();
					bundle.putString(Config.bundle_title,getResources().getString(R.string.old_info));
					bundle.putString(Config.bundle_id,msg.split(";")[1]);
					if(MyApplication.heartModle == 9999){
						//如果为本地图片
						try{
							// Offline, the image comes from the local older_photo table. Single
							// quotes in the id are doubled so they stay inside the SQL string
							// literal.
							String sql = "select local_path from older_photo where id ='"+msg.split(";")[1].replace("'", "''")+"' ;";
							MyApplication.LogD(sql);
							DbModel dbModel = MyApplication.getDb().findDbModelFirst(new SqlInfo(sql));
							String path = "";
							if(dbModel != null)
								path = dbModel.getString("local_path");
							if(!TextUtils.isEmpty(path)){
								bundle.putString(Config.bundle_content,path);
							}else{
								bundle.putString(Config.bundle_content,"");
							}
						}catch (DbException e){
							e.printStackTrace();
						}

					}else{
						// Online, the first part of the tag is passed on as the content.
						bundle.putString(Config.bundle_content,msg.split(";")[0]);
					}
					bundle.putString(Config.bundle_type,Config.tag_older);
					changeActivtiy(PhototShowActivity.class,bundle);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					break;
				case R.id.pic_upload:
					if(MyApplication.heartModle == 9999){
						Toast.makeText(v.getContext(),"当前处于离线模式",Toast.LENGTH_SHORT).show();
						return;
					}
					// The record id, tag type and a one-photo limit are kept on the application
					// object for PhotoMainActivity to read, since no bundle is passed.
					String csid = v.getTag().toString();
					MyApplication.getInstance().setUpId(csid);
					MyApplication.getInstance().setUpTag(Config.tag_older);
					MyApplication.getInstance().setMax_pic(1);
					changeActivtiy(PhotoMainActivity.class,null);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					break;
				case R.id.location:
					if(MyApplication.heartModle == 9999){
						Toast.makeText(v.getContext(),"当前处于离线模式",Toast.LENGTH_SHORT).show();
						return;
					}
					// An empty record id skips the location dialog.
					String id = v.getTag().toString();
					if(TextUtils.isEmpty(id))
						return;
					dialong(DataCollectionOldActivity.this,id);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Kept in a field so both dialog buttons can dismiss it.
	 */
	private AlertDialog alertDialog;
	public void dialong(Context context, final String id) {
		// The network check comes first; a missing location fix also shows the network toast, not
		// the location toast.
		if(!NetUtil.getInstance().isNetworkAvailable(MyApplication.getInstance())){
			getNetworkToast().show();
			return;
		}
		if(bdlocation == null){
			getNetworkToast().show();
			return;
		}
	    // If either part is null, string concatenation puts the text "null" into address. The
	    // contains check then treats the fix as missing its address and shows the location toast.
	    String address = bdlocation.getAddrStr()+bdlocation.getLocationDescribe();
	    if(address.contains("null")){
			getLocationToast().show();
				return;
		}
			alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.show();
			final Map<String,String> map = new HashMap<String,String>();

			// Coordinates and the address string are captured when the dialog opens, so a confirm
			// uploads these values even if newer fixes arrive while it is open.
			final String jingdu = bdlocation.getLongitude()+"";
			final String weidu = bdlocation.getLatitude()+"";
			final String addr = bdlocation.getProvince()+","+bdlocation.getCity()+","+bdlocation.getDistrict()+","+bdlocation.getStreet()+","+bdlocation.getStreetNumber();
			map.put(Config.key_longitude,jingdu);
			map.put(Config.key_latitude,weidu);
			map.put(Config.key_addr,addr);

			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.dialog_school);
			Button tv_title = (Button) window.findViewById(R.id.negativeButton);
			Button queding = (Button) window.findViewById(R.id.queding);
			TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
			TextView jingduTextView = (TextView) window.findViewById(R.id.diaolog_jingdu);
			TextView weiduTextView = (TextView) window.findViewById(R.id.diaolog_weidu);
			jingduTextView.setText("经度:" + jingdu);
			weiduTextView.setText("纬度:" + weidu);
			contenttxt.setText(addr + "");
			// 为按钮绑定事件监听器
			tv_title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			// Confirm starts the upload and closes the dialog at once; the result arrives later as
			// location_upload.
			queding.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					uploadLocatino(id,map);
					alertDialog.dismiss();

				}
			});


	}

/**
 * Sends the longitude, latitude and comma-joined address in map for record id. The plain String
 * reply is routed to location_upload, which closes the progress dialog and shows the server
 * message.
 */
public void uploadLocatino(String id,Map<String,String> map){
	String jingdu = map.get(Config.key_longitude);
	String weidu = map.get(Config.key_latitude);
	String addrTemp = map.get(Config.key_addr);
	Log.d(MyApplication.TAG,"经度="+jingdu +"=======纬度="+weidu);
	//显示加载框
	if (mCustomProgress == null || !mCustomProgress.isShowing()) {
		// The progress dialog is shown only if none is already showing, and location_upload
		// dismisses it.
		mCustomProgress = CustomProgress.show(DataCollectionOldActivity.this, "上传中...", false, null);
	}
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),handler,String.class)
				.setSerletUrlPattern(Path.appls_Om_Info_edit_jdwd)
				.addParam(Param.appjw_id, id)
				.addParam(Param.appt_pkh_jd, jingdu)
				.addParam(Param.appt_pkh_wd, weidu)
				.addParam(Param.appress, addrTemp)
				.setServiceType(4)
				.setMsgSuccess(location_upload));

}
	/**************************************************************************
	 * @use监听返回键盘
	 *************************************************************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide animation. super is still called, so the default
		// handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/*************************************************************************
	 * @use点击事件传递
	 *************************************************************************/
	@Override
	public void onClick(View v) {
		// The spinner cases record their level in location before checking the list, so location
		// changes even when the list is empty and no popup opens.
		switch (v.getId()) {
			case R.id.fanhui:

				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				break;
			case R.id.spinner_city:
				location = tag_city;
				if(listCity.size() == 0){
					return;
				}

				// A new popup is built each time because refreshList and offline loading can
				// replace or refill listCity after initData.
				PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(),listCity,itemClickListener);

				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
				break;
			case R.id.spinner_county:
				location = tag_county;
				if (listCounty.size() == 0) {
					return;
				}
				PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(), listCounty,
						itemClickListener);

				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty
							.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
				break;
			case R.id.spinner_town:
				location = tag_town;
				if (listTown.size() == 0) {
					return;
				}
				PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(), listTown,
						itemClickListener);

				if (!PopWindowTown.isShowing()) {
					PopWindowTown
							.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
				break;
			case R.id.spinner_village:
				location = tag_village;
				if (listVillage.size() == 0) {
					return;
				}
				PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(),
						listVillage, itemClickListener);

				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
				break;
			//点击其它
			case R.id.spinner_other:
				// The popup receives the handler, and its filter result is handled under what
				// 9999.
				PopWindowOther = new OtherPopWindow(MyApplication.getInstance(),handler);
				if (!PopWindowOther.isShowing()) {
					PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
				break;
			default:
				break;
		}
	}
	/*************************************************************************
	 * @use监听筛选点击子项事件
	 *************************************************************************/
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		// Applies a dropdown pick for the level stored in location. It clears the search filters,
		// stores the picked region id in that spinner's tag, resets the labels of deeper levels,
		// and loads the children and records.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position,
								long rowId) {

			TextView shwoView = (TextView) view;
			String id = "";
			SpinerPopWindow temp = null;
			// Offline filters are cleared on every pick, even on a locked level where nothing else
			// changes.
			lconameOffline = "";
			loccardOffline = "";
			// All four popups are dismissed, since any of them may be the one open.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
				case tag_city:
					if (flag_city) {
						//清空名字和身份证
						searchName = "";
						searchId = "";
						temp = PopWindowCity;
						// The region id is taken from the popup adapter's item id for the tapped
						// row.
						id = String.valueOf(temp.getmAdapter().getItemId(position));
						spinner_city.setText("" + shwoView.getText());
						spinner_city.setTag(id);
						spinner_county.setText("--县/区--");
						spinner_town.setText("--乡/镇--");
						spinner_village.setText("村");
						//清空乡村下面的区域列表
						listCounty.clear();
						// Deeper lists are emptied because offline loading appends; without this,
						// counties from an earlier city would remain.
						listTown.clear();
						listVillage.clear();
						//离线状态获取存储的区镇村数据
						if(MyApplication.heartModle == 9999){
							// Offline, the counties of the picked city are read locally and its
							// records are listed from page 1. offlineGetData itself sets regionId.
							handler.obtainMessage(offlineGetRegionCity,tag_county,0,id).sendToTarget();
							//显示数据
							page = 1;
							handler.obtainMessage(offlineGetData,id).sendToTarget();
							return;
						}
						// Online, a city pick fetches only the county list; records are loaded
						// once a county or lower level is picked.
						regionId = id;
						//获取下一级信息
						handler.obtainMessage(getNextLevel,location+1,0,id).sendToTarget();

					}
					break;
				case tag_county:
					if (flag_county) {
						//清空名字和身份证

						searchName = "";
						searchId = "";
						temp = PopWindowCounty;
						// Same flow one level down: only listVillage is cleared here, and the pick
						// asks for both the town list and the county's records.
						id = String.valueOf(temp.getmAdapter().getItemId(position));
						spinner_county.setText("" + shwoView.getText());
						spinner_county.setTag(id);
						spinner_town.setText("--乡/镇--");
						spinner_village.setText("村");
						//清空乡村下面的区域列表
						listVillage.clear();
						//离线状态获取存储的区镇村数据
						if(MyApplication.heartModle == 9999){
							// tag_town as arg1 loads the towns whose rgid starts with the county
							// id.
							handler.obtainMessage(offlineGetRegionCity,tag_town,0,id).sendToTarget();
							//显示数据
							page = 1;
							handler.obtainMessage(offlineGetData,id).sendToTarget();

							return;
						}
						regionId = id;
						handler.obtainMessage(getNextLevel,location+1,0,id).sendToTarget();
						// getSchoolInfor compares id with webId, so a new county resets page and
						// clears the list before fetching.
						handler.obtainMessage(getSchoolInfor,id).sendToTarget();
					}
					break;
				case tag_town:
					if (flag_town) {
						searchName = "";
						searchId = "";
						temp = PopWindowTown;
						id = String.valueOf(temp.getmAdapter().getItemId(position));
						spinner_town.setText("" + shwoView.getText());
						spinner_town.setTag(id);
						spinner_village.setText("村");
						// Offline town pick: loads its villages locally and restarts the record
						// list at page 1.
						if(MyApplication.heartModle == 9999){
							handler.obtainMessage(offlineGetRegionCity,tag_village,0,id).sendToTarget();
							page = 1;
							handler.obtainMessage(offlineGetData,id).sendToTarget();

							return;
						}
						regionId = id;
						handler.obtainMessage(getNextLevel,location+1,0,id).sendToTarget();
						handler.obtainMessage(getSchoolInfor,id).sendToTarget();
						// Online, this returns instead of breaking, which has the same effect here
						// because the switch is the last statement.
						return;
					}

					break;
				case tag_village:
					if (flag_village) {
						//清空名字和身份证
						searchName = "";
						searchId = "";
						temp = PopWindowVillage;
						id = String.valueOf(temp.getmAdapter().getItemId(position));
						spinner_village.setText("" + shwoView.getText());
						spinner_village.setTag(id);
						// The village is the deepest level, so no child list is loaded, only the
						// records.
						if(MyApplication.heartModle == 9999){
							page = 1;
							handler.obtainMessage(offlineGetData,id).sendToTarget();
							return;
						}
						// regionId is also kept online, where pull-down in offline mode and the
						// permission paths read it.
						regionId = id;
						//加载该区域id数据
						handler.obtainMessage(getSchoolInfor,id).sendToTarget();

					}
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Stopping and dropping the client here pairs with initLoaction in onResume, which builds a
	 * new one, so fixes stop while the screen is hidden.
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
		// Drops the references to the executor and handler; any request already queued still holds
		// its own handler reference.
		if(executor!=null)
			executor = null;
		if(handler!=null)
			handler = null;
	}
	/**************************************************************************
	 * @use 定位相关
	 *************************************************************************/
	private void initLoaction(){
		// A new client is built on every resume because onPause sets the field to null.
		mLocationClient = new LocationClient(this);
		//声明LocationClient类
		mLocationClient.registerLocationListener( this );
		//注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		//可选，是否需要地址信息，默认为不需要，即参数为false
		//如果开发者需要获得当前点的地址信息，此处必须为true
		option.setAddrType("all");
		//可选，设置返回经纬度坐标类型，默认gcj02
		//gcj02：国测局坐标；
		//bd09ll：百度经纬度坐标；
		//bd09：百度墨卡托坐标；
		//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
		option.setCoorType("bd09ll");
		// A 5000 ms scan span asks for repeated fixes every five seconds instead of a single one,
		// so bdlocation keeps being refreshed.
		option.setScanSpan(5000);
		//可选，设置发起定位请求的间隔，int类型，单位ms
		//如果设置为0，则代表单次定位，即仅定位一次，默认为0
		//如果设置非0，需设置1000ms以上才有效
		option.disableCache(true);
		//可选，设置是否使用gps，默认false
		//使用高精度和仅用设备两种定位模式的，参数必须设置为true
		option.setOpenGps(true);
		option.setEnableSimulateGps(true);
		option.setIsNeedLocationDescribe(true);
		//可选，是否需要位置描述信息，默认为不需要，即参数为false
		//如果开发者需要获得当前点的位置信息，此处必须为true
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// The options must be set before start for these settings to apply to the requests.
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
	/**
	 * Called for each fix; a null fix is ignored so the last good location is kept.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		// Only the latest fix is kept; dialong reads it when the location button is pressed.
		if (location != null) {
			 bdlocation = location;
		}

	}


	/**
	 * Shown when a fix exists but its address parts are missing.
	 */
	public Toast getLocationToast() {
		if (locationToast == null) {
			locationToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请在设置-应用-权限中开启位置读取权限，以保证功能的正常使用", Toast.LENGTH_SHORT);
		}
		return locationToast;
	}
	/**
	 * Shown when the network is unavailable or no fix has arrived yet.
	 */
	public Toast getNetworkToast() {
		if (networkToast == null) {
			networkToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请确定您的网络已打开，以保证功能的正常使用", Toast.LENGTH_SHORT);
		}
		return networkToast;
	}
}
