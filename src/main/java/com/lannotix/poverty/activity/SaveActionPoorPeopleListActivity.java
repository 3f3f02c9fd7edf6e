/*
 * Shows a paged list of poor households for a region and lets the user narrow it by city, county,
 * town and village or by name and ID card. Nearly all work runs through one main-thread Handler:
 * spinner picks and account data post getNextLevel and getSchoolInfor messages, those start
 * UrlConnectionHandle tasks on a thread pool, and the replies come back as getDataSuccess and
 * getSchoolSuccess messages. Those replies either replace a region list or append rows to the
 * adapter. The fields webId, page and getDataFlag together decide whether a request starts a new
 * list or loads the next page, and which replies are kept. A Baidu LocationClient runs between
 * onResume and onPause so the latest fix can be shown in a confirm dialog for a household.
 */
package com.lannotix.poverty.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyActionPoorPeopleAdapter;
import com.lannotix.poverty.popupwindow.SpinerPovertyPopWindow;
import com.lannotix.sanguanai.popupwindow.OtherPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.NetUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.PrepareDataDifficultBean;
import zh.CzjkApp.Beans.PrepareDataHelpDifficultBean;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 * 贫困户列表界面
 */
public class SaveActionPoorPeopleListActivity extends BaseActivity implements View.OnClickListener,BDLocationListener {
	/**
	 * Message asking for the sub-regions of the region id in obj; arg1 is only logged, and the
	 * level of the list to fill comes from location + 1 when the message is handled.
	 */
	private static final int getNextLevel = 102;

	/**
	 * Message carrying a fetched region list in obj and its level tag (tag_province to
	 * tag_village) in arg1; it replaces the matching list field.
	 */
	private static final int refreshList = 101;

	/**
	 * Reply code for sub-region requests; the handler reads code, msg and local_tag from the
	 * bundle, and local_tag becomes arg1 of refreshList.
	 */
	private static final int getDataSuccess = 103;

	/**
	 * obj is the region id; an id different from webId restarts at page 1, while the same id loads
	 * the next page.
	 */
	private static final int getSchoolInfor = 104;//获取指定地区ID对应的困难户列表

	/**
	 * Replies whose local_tag differs from webId are dropped, so a page from an earlier region
	 * never mixes into the current list.
	 */
	private static final int getSchoolSuccess = 105;//困难户列表返回结果

	private static final int location_upload = 300;//上传定位结果

	private static final int refreshSchooList = 107;

	/**
	 * Sent as the rows parameter of every household request, so each page asks for 10 rows.
	 */
	private static final String showItemCount = "10"; //一页显示的条数

	private String regionTime = "1970-01-01 10:10:10";

	private String webLocalUpdateTime = "1970";

	private String webId = ""; //当前列表对应的地区ID

	public LocationClient mLocationClient = null;

	/**
	 * Level tags 1 to 5; they match the values onClick stores in location and the arg1 of
	 * refreshList, so location + 1 names the level below the current one.
	 */
	private static final int tag_province = 1;

	private static final int tag_city = 2;

	private static final int tag_county = 3;

	private static final int tag_town = 4;

	private static final int tag_village = 5;

	private static String regionId = "";

	private static String lconameOffline = "";

	private static String loccardOffline = "";

	/**
	 * Latest non-null fix from onReceiveLocation; it stays null until the first callback, and
	 * dialong then shows the network toast.
	 */
	private BDLocation bdlocation;

	private TextView spinner_province; // 省视图

	private TextView spinner_city; // 市视图

	private TextView spinner_county; // 区/县视图

	private TextView spinner_town; // 乡/镇视图

	private TextView spinner_village; // 村视图

	private SpinerPovertyPopWindow PopWindowCity; // 市popwindow

	private SpinerPovertyPopWindow PopWindowCounty; // 区县popwindow

	private SpinerPovertyPopWindow PopWindowTown; // 乡镇popwindow

	private SpinerPovertyPopWindow PopWindowVillage; // 村popwindow	

	private SpinerPovertyPopWindow PopWindowsProvince; // 省popwindow

	private OtherPopWindow PopWindowOther; // 其他popwindow

	private ExecutorService executor;

	private PullToRefreshListView lv;

	private PovertyActionPoorPeopleAdapter adapter;


	/**
	 * refreshList replaces these lists rather than filling them, so a popup built earlier still
	 * points at the old list; onClick therefore builds a fresh popup on each tap.
	 */
	private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>(); // 省列表

	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>(); // 市列表

	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>(); // 区/县列表

	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>(); // 乡/镇列表

	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>(); // 村列表

	/**
	 * Starts at 1 and rises by one only after a non-empty page arrives; an empty reply leaves it
	 * unchanged, so the next scroll asks for the same page again.
	 */
	private int page = 1; // 当前页码

	private Handler handler;

	private Button backButton;

	private TextView titleTextView;

	private CustomProgress mCustomProgress;

	private Button add_button; //添加按钮

	private Button titleRight;

	private Toast locationToast,networkToast;

	/**
	 * Set to false by checkPermission when the account is bound to this level; itemClickListener
	 * then ignores picks at that level.
	 */
	private boolean flag_province = true; // 省是否可选

	private boolean flag_city = true; // 市是否可选

	private boolean flag_county = true; // 区/县是否可选

	private boolean flag_town = true; // 乡/镇是否可选

	private boolean flag_village = true; // 村是否可选

	/**
	 * Holds the tag of the spinner last tapped (2 city to 5 village) or, after checkPermission,
	 * the tag of the deepest level fixed by the account (the town's tag when a village is fixed);
	 * it routes picks and tags sub-region requests.
	 */
	private int location = 0; //当前是选中那个级别 

	private String searchName = ""; //筛选时候使用的 确诊困难户姓名

	private String searchId=""; //筛选时候使用的 确诊困难户身份证号

	private Toast toastPhoto;

	private AlertDialog alertDialog;

	private boolean getDataFlag = false;// 正在获取列表时为true，防止重复请求

	private TextView spinner_other;

	/**
	 * Taken from the last non-empty page and handed to the help-record screen by the poor_record
	 * click.
	 */
	private String helpneedsid = "";
	/**
	 * Intent type 10 to 15 selects webPath; any other value leaves webPath empty.
	 */
	private int type=-1;
	private String webPath="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poverty_house_information);
		// checkPermission must run after these two because it posts to the handler that initData
		// creates and overwrites the spinner tags that initView reset.
		initView();
		initData();
		checkPermission();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new LocationClient is built on each resume because onPause stops and discards the
		// previous one.
		initLoaction();
		lconameOffline = "";
		loccardOffline = "";
		// Cleared so a request still pending when the screen was left cannot block paging after
		// the user returns.
		getDataFlag = false;
		MobclickAgent.onResume(this);
	}

	private void initLoaction() {
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(this);// 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setAddrType("all");
		// 返回的定位结果是百度经纬度
		option.setCoorType("bd09ll");
		// 设置发起定位请求的间隔，单位ms
		option.setScanSpan(5000);
		option.disableCache(true);// 禁止启用缓存定位
		option.setOpenGps(true);
		option.setEnableSimulateGps(true);
		option.setIsNeedLocationDescribe(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		mLocationClient.setLocOption(option);
		// Fixes arrive in onReceiveLocation, which keeps only the latest non-null one.
		mLocationClient.start();
	}

	@Override
	protected void initView() {
		spinner_city = (TextView) findViewById(R.id.spinner_city);
		spinner_county = (TextView) findViewById(R.id.spinner_county);
		spinner_town = (TextView) findViewById(R.id.spinner_town);
		spinner_village = (TextView) findViewById(R.id.spinner_village);
		spinner_province = (TextView) findViewById(R.id.spinner_province);
		titleTextView = (TextView) findViewById(R.id.title);
		lv = (PullToRefreshListView) findViewById(R.id.mylv);
		backButton = (Button) findViewById(R.id.fanhui);
		add_button = (Button) findViewById(R.id.add_button);
		titleRight = (Button) findViewById(R.id.titleRight);
		spinner_other = (TextView) findViewById(R.id.spinner_other);
		spinner_other.setOnClickListener(this);
		// Empty tags until checkPermission replaces them with the account's region ids.
		spinner_city.setTag("");
		spinner_county.setTag("");
		spinner_town.setTag("");
		spinner_village.setTag("");
		spinner_city.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		spinner_town.setOnClickListener(this);
		spinner_village.setOnClickListener(this);
		spinner_province.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		// The add button, right title button and province spinner are hidden; the province level
		// is only filled in from the account.
		add_button.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
		spinner_province.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		page = 1;
		location = 0;
		// Unbounded cached pool; each region or household request runs as its own task.
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("--村--");
		String title = getIntent().getStringExtra(Config.bundle_title);
		type= getIntent().getIntExtra(Config.bundle_type, -1);
		// For example, type 12 sends every later household request to
		// listApptDifficultAction_ylPath; unknown types keep webPath empty.
		switch (type) {
		case 10:
			webPath = CzjkPath.listApptDifficultActionPath;
			break;
		case 11:
			webPath = CzjkPath.listApptDifficultAction_jyPath;
			break;
		case 12:
			webPath = CzjkPath.listApptDifficultAction_ylPath;
			break;
		case 13:
			webPath = CzjkPath.listApptDifficultAction_shddPath;
			break;
		case 14:
			webPath = CzjkPath.listApptDifficultAction_ajgcPath;
			break;
		case 15:
			webPath = CzjkPath.listApptDifficultAction_jiuyePath;
			break;
		default:
			break;
		}
		titleTextView.setText(title);

		// Created on the main thread, so it runs on the main looper; background AsyncTasks and
		// network tasks post here, and all list and view updates happen in these cases.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case refreshList: // 刷新地址列表
					@SuppressWarnings("unchecked")
					List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
					// A null list is ignored, and a tag outside 1 to 5 matches no case, so nothing
					// is replaced.
					if (listTemp != null) {
						int type = msg.arg1;
						Log.d(MyApplication.TAG, "刷新列表 type=" + type);
						switch (type) {
						case tag_province:
							listProvince = listTemp;
							break;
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
				case getNextLevel: // 获取下一级的地区
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id=" + id);
					// An empty id, as when the account is bound to no region, starts no request.
					if (!TextUtils.isEmpty(id)) {
						// The local tag is location + 1 read at this moment, not arg1; for example
						// with location 3 (county) the children come back tagged 4 and replace
						// listTown.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
								new TypeToken<List<AppRegionBean>>() {
								}).setLocal_tag(String.valueOf(location + 1)).addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
								.setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setServiceType(5).addParam(CzjkParam.rgid, id)
								.setServiceType(5).setMsgSuccess(getDataSuccess));
					}
					break;
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						// A code other than 200 shows the server message; an empty list posts
						// nothing, so that level keeps its previous list.
						if (code.equals("200")) {
							List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
							if (data.size() != 0) {
								Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
								// The tag string is parsed back to the int level tag; for example
								// "4" becomes tag_town.
								handler.obtainMessage(refreshList, Integer.valueOf(tag), 0, data).sendToTarget();
							}
						} else
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getSchoolSuccess://困难户列表返回
					try {
						// A stale reply leaves getDataFlag and the progress dialog as they are;
						// only the reply for the current webId clears both.
						if (!webId.equals(msg.getData().get("local_tag")))
							break;
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						getDataFlag = false;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("200")) {
							PrepareDataDifficultBean data = (PrepareDataDifficultBean) msg.obj;
							if (data != null && data.getDiffList().size() != 0) {
								helpneedsid = data.getHelpneedsid();
								// Example: the first page of 10 rows arrives while page is 1, page
								// becomes 2 and the next scroll requests page 2; the rows are
								// appended to the adapter's existing list.
								page = page + 1;
								List<PrepareDataHelpDifficultBean> temp = adapter.getList();
								MyApplication.LogD("page="+page);

								for (PrepareDataHelpDifficultBean entity : data.getDiffList()) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getSchoolInfor://按地区获取困难户列表，地区变化时重置

					// An already visible dialog is reused, so repeated requests don't stack
					// dialogs.
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(SaveActionPoorPeopleListActivity.this, "加载中...", false, null);
					}
					// Set before the request so onLastItemVisible posts nothing more until
					// getSchoolSuccess clears it.
					getDataFlag = true;
					String msgId = (String) msg.obj;
					// Example: moving from county A to town B sets webId to B, page to 1 and
					// empties the list; posting A again would instead add A's next page.
					if (!webId.equals(msgId)) {
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime + "   id=" + webId);
					// The name and ID card filters go with every page, so a search from the popup
					// keeps applying until a region pick clears them; local_tag is the region id
					// that getSchoolSuccess compares with webId.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
							PrepareDataDifficultBean.class).
							setLocal_tag(msgId).addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid()+"").setSerletUrlPattern(webPath).setServiceType(5).
							addParam(CzjkParam.difficultName, searchName).addParam(CzjkParam.difficultIdCard, searchId).addParam(CzjkParam.rgid, msgId).addParam(CzjkParam.rows, showItemCount).
							addParam(CzjkParam.page, page+"").
							setMsgSuccess(getSchoolSuccess));
					break;
				case location_upload:// 上传定位结果

					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String message = (String) bundle.get("msg");
						// The server's msg is shown whatever the result code is.
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Result of the search popup. It restarts at page 1 and sends no region id, so the
				// query is not limited to the selected region; webId is cleared so later pages
				// continue this query.
				case 9999:// 更多工具返回查询信息

					// The popup is dismissed even when it returns no data.
					PopWindowOther.dismiss();
					@SuppressWarnings("unchecked")
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					// A null map leaves the current list, filters and page untouched.
					if (dataMap != null) {
						searchName=dataMap.get(Config.bundle_content);
						searchId=dataMap.get(Config.bundle_id);
						page = 1;
						webId = "";
						getDataFlag = true;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						// The empty local tag equals the cleared webId, so getSchoolSuccess keeps
						// this reply.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
								PrepareDataDifficultBean.class).setLocal_tag(webId).addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid()).
								setSerletUrlPattern(webPath).setServiceType(5).
								addParam(CzjkParam.difficultName, searchName).
								addParam(CzjkParam.difficultIdCard,searchId ).
								addParam(CzjkParam.rows, showItemCount).
								addParam(CzjkParam.page, page+"").setMsgSuccess(getSchoolSuccess));
					}
					break;
				}
			}
		};
		// These popups hold the initial empty lists; onClick swaps in popups over the current
		// lists before showing them.
		PopWindowsProvince = new SpinerPovertyPopWindow(MyApplication.getInstance(), listProvince,
				itemClickListener);
		PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity,
				itemClickListener);
		PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty,
				itemClickListener);
		PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown,
				itemClickListener);
		PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage,
				itemClickListener);
		// Starts empty; getSchoolSuccess appends to this list and getSchoolInfor or a search
		// clears it, while clickListener receives taps on row controls.
		adapter = new PovertyActionPoorPeopleAdapter(MyApplication.getInstance(), new ArrayList<PrepareDataHelpDifficultBean>(), clickListener,false,null);
		lv.setAdapter(adapter);
		// Pauses image loading while the list scrolls or flings.
		lv.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				// The background step does nothing; the task only ends the pull-down animation on
				// the main thread, so pulling down reloads no data.
				new AsyncTask<Void, Void, Void>() {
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
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
		});

		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Posts getSchoolInfor with the unchanged webId, which the handler treats as a
				// request for the next page; nothing is posted while getDataFlag shows a page in
				// flight.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						if (!getDataFlag) {
							handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
						}
						return null;
					}
				}.execute();
			}
		});
	}

	/**
	 * Locks and fills each region level the account is bound to, from province down to village, so
	 * the deepest bound level sets the id. Example: an account with province, city and county
	 * names leaves location 4 and locatinId the county id; the county's households are requested,
	 * location drops to 3 and getNextLevel fetches the towns under that county into listTown. With
	 * no names, location stays 0, the id stays empty and neither request starts.
	 */
	private void checkPermission() {
		UaccountBean bean = MyApplication.getPovertyBean();
		String locatinId = "";
		spinner_village.setTag(bean.getVillageId());
		spinner_town.setTag(bean.getTownId());
		spinner_county.setTag(bean.getCountyId());
		spinner_city.setTag(bean.getCityId());
		spinner_province.setTag(bean.getProvinceId());
		if(!TextUtils.isEmpty(bean.getProvinceName())){
			flag_province = false;
			spinner_province.setText(bean.getProvinceName());
			locatinId = bean.getProvinceId();
			location = 2;
		}
		if(!TextUtils.isEmpty(bean.getCityName())){
			flag_city = false;
			spinner_city.setText(bean.getCityName());
			locatinId = bean.getCityId();
			location = 3;
		}
		if(!TextUtils.isEmpty(bean.getCountyName())){
			flag_county = false;
			locatinId = bean.getCountyId();
			spinner_county.setText(bean.getCountyName());
			location = 4;
		}
		if(!TextUtils.isEmpty(bean.getTownName())){
			flag_town = false;
			locatinId = bean.getTownId();
			spinner_town.setText(bean.getTownName());
			location = 5;
		}
		if(!TextUtils.isEmpty(bean.getVillageName())){
			flag_village = false;
			spinner_village.setText(bean.getVillageName());
			locatinId = bean.getVillageId();
			// A village keeps location 5 like a town, so after the decrement below the sub-region
			// reply is tagged 5 and fills listVillage.
			location = 5;
		}
		if(!TextUtils.isEmpty(locatinId)){
			// Posted before getNextLevel, so the household request is handled first.
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		if(location>0)
			location = location -1;
		handler.obtainMessage(getNextLevel, location, 0, locatinId).sendToTarget();
	}

	/**
	 * Opens a confirm dialog with the latest fix for the household id from a row's tag. With no
	 * network, or with no fix received yet, the network toast is shown instead.
	 */
	public void dialong(Context context,final String id) {
		if(!NetUtil.getInstance().isNetworkAvailable(MyApplication.getInstance())){
			getNetworkToast().show();
		}else if(bdlocation!=null){
			// String concatenation turns a null address part into the text "null", so a missing
			// street address or description shows the location toast instead of the dialog.
			String cstart = bdlocation.getAddrStr()+bdlocation.getLocationDescribe();
			if(cstart.contains("null"))
				getLocationToast().show();
			else{
				alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.show();
				final Map<String, String> map = new HashMap<String, String>();
				final String jingdu = bdlocation.getLongitude()+"";
				final String weidu = bdlocation.getLatitude()+"";
				// Province, city, district, street and street number are joined with commas; the
				// same text is shown in the dialog and stored under key_addr.
				final String addr = bdlocation.getProvince()+","+bdlocation.getCity()+","+bdlocation.getDistrict()+","+bdlocation.getStreet()+","+bdlocation.getStreetNumber();
				map.put(Config.key_longitude, jingdu);
				map.put(Config.key_latitude, weidu);
				map.put(Config.key_addr, addr);
				Window window = alertDialog.getWindow();
				window.setContentView(R.layout.dialog_school);
				Button tv_title = (Button) window.findViewById(R.id.negativeButton);
				Button queding = (Button)window.findViewById(R.id.queding);
				TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
				TextView jingduTextView =  (TextView)window.findViewById(R.id.diaolog_jingdu);
				TextView weiduTextView =  (TextView)window.findViewById(R.id.diaolog_weidu);
				jingduTextView.setText("经度:"+jingdu);
				weiduTextView.setText("纬度:"+weidu);
				contenttxt.setText(addr);
				tv_title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
				queding.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The map was built when the dialog opened, so the upload gets that fix
						// even if a newer one has arrived since.
						uploadLocatino(id, map);
						alertDialog.dismiss();
					}
				});
			}
		}else
			getNetworkToast().show();
	}

	/**
	 * Reads the coordinates back from the map and logs them, then shows the upload progress dialog
	 * unless one is already showing; the location_upload case is where such a dialog is dismissed.
	 */
	public void uploadLocatino(String id, Map<String, String> map) {
		String jingdu = map.get(Config.key_longitude);
		String weidu = map.get(Config.key_latitude);
		String s = map.get(Config.key_addr);
		Log.d(MyApplication.TAG, "经度=" + jingdu + "=======纬度=" + weidu);
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(SaveActionPoorPeopleListActivity.this, "上传中...", false, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with a slide-out animation, and super.onKeyDown still runs afterwards.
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
			// location changes even when the city list is still empty and no popup opens.
			location = 2;
			if (listCity.size() != 0) {
				PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity,
						itemClickListener);
				if (PopWindowCity.isShowing()) {

				} else {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			location = 3;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty,
						itemClickListener);
				if (PopWindowCounty.isShowing()) {

				} else {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = 4;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown,
						itemClickListener);
				if (PopWindowTown.isShowing()) {

				} else {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = 5;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage,
						itemClickListener);
				if (PopWindowVillage.isShowing()) {

				} else {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_other:
			// Built anew on each tap and given the handler, whose 9999 case dismisses it and runs
			// the search.
			PopWindowOther = new OtherPopWindow(MyApplication.getInstance(),handler);
			if (PopWindowOther.isShowing()) {
			} else {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops updates and drops the client; onResume builds a new one.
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
		if (executor != null)
			executor = null;
		if (handler != null)
			handler = null;
	}

	/**
	 * Handles a pick in any region popup; location, set by the spinner tap, tells which level the
	 * row belongs to. A pick at an unlocked level clears the name and ID search, shows the name,
	 * stores the region id as the spinner tag, resets the lower spinners, asks for the next level
	 * and reloads households for that region.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView shwoView = (TextView) view;
			String showId = "";
			lconameOffline = "";
			loccardOffline = "";
			// Every level popup is dismissed because the popup that was clicked is not identified
			// here.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_province:
				if (flag_city) {
					searchName="";
					searchId="";
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					regionId = showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
				}
				break;
			case tag_city:
				if (flag_city) {
					searchName="";
					searchId="";
					// The id is the popup adapter's getItemId for the row, turned into a string.
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					// Town and village lists belonged to the old city; listCounty is replaced when
					// the getNextLevel reply arrives.
					listTown.clear();
					listVillage.clear();
					regionId = showId;
					// The sub-region request is posted before the household request, and its reply
					// is tagged location + 1, here tag_county.
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_county:
				if (flag_county) {
					searchName="";
					searchId="";
					showId = String.valueOf(PopWindowCounty.getmAdapter().getItemId(position));
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listVillage.clear();
					regionId = showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();

				}
				break;
			case tag_town:
				if (flag_town) {
					searchName="";
					searchId="";
					showId = String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("--村--");
					regionId = showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();

				}
				break;
			case tag_village:
				if (flag_village) {
					searchName="";
					searchId="";
					spinner_village.setText("" + shwoView.getText());
					showId = String.valueOf(PopWindowVillage.getmAdapter().getItemId(position));
					spinner_village.setTag(showId);
					regionId = showId;
					// The village is the last level, so only the household list is reloaded.
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			}
		}
	};

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Null callbacks keep the previous fix.
		if (location != null)
			bdlocation = location;
	}

	/**
	 * Created once with the application context and returned on every later call.
	 */
	public Toast getLocationToast(){
		if(locationToast == null){
			locationToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请在设置-应用-权限中开启位置读取权限，以保证功能的正常使用", Toast.LENGTH_SHORT);
		}
		return locationToast;
	}

	public Toast getNetworkToast(){
		if(networkToast == null){
			networkToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请确定您的网络已打开，以保证功能的正常使用", Toast.LENGTH_SHORT);
		}
		return networkToast;
	}



	/**
	 * Handles taps on controls inside list rows; each control's tag carries what it needs: a
	 * household id string for location and showInfor, an image URL for imag, and a
	 * PrepareDataHelpDifficultBean for poor_add and poor_record.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.location:
				String idTemp = v.getTag().toString();
				if (!TextUtils.isEmpty(idTemp)) {
					dialong(SaveActionPoorPeopleListActivity.this, idTemp);
				}
				break;
			case R.id.imag:
				Intent intent = new Intent(SaveActionPoorPeopleListActivity.this, SpaceImageDetailActivity.class);
				if (v.getTag() != null && !TextUtils.isEmpty(v.getTag().toString())) {
					intent.putExtra("picUrl", v.getTag().toString());
					// The tapped image's screen position and size go to the detail screen with the
					// URL, and overridePendingTransition(0, 0) turns off the default switch
					// animation.
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					intent.putExtra("locationX", location[0]);// 获得图片的x坐标
					intent.putExtra("locationY", location[1]);// 获得图片的y坐标
					intent.putExtra("width", v.getWidth());// 获得宽度
					intent.putExtra("height", v.getHeight());// 获得高度
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else
					getToastPhoto().show();
				break;
			case R.id.showInfor:

				String id =  (String) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_id, id);
				changeActivtiy(PovertyHouseInformationDetailActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

				break;
			case R.id.poor_add:
				Bundle bundleTemp2 = new Bundle();
				PrepareDataHelpDifficultBean bean2 = (PrepareDataHelpDifficultBean) v.getTag();
				// Passes the row's help id as bundle_code.
				bundleTemp2.putString(Config.bundle_code, bean2.getHelpid());
				changeActivtiy(SaveActionPoorPeopleHelpRecordAddActivity.class, bundleTemp2);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;

			case R.id.poor_record:
				Bundle bundleTemp = new Bundle();
				PrepareDataHelpDifficultBean bean = (PrepareDataHelpDifficultBean) v.getTag();
				// Passes the row's difficult id, the helpneedsid from the latest page and type 2.
				bundleTemp.putString(Config.bundle_code, bean.getDiffid());
				bundleTemp.putString(Config.bundle_content, helpneedsid);
				bundleTemp.putInt(Config.bundle_type, 2);
				changeActivtiy(SaveActionPoorPeopleHelpRecordActivity.class, bundleTemp);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			}
		}
	};

	/**
	 * Cached like the other toasts, but built with the activity as its context.
	 */
	public Toast getToastPhoto(){
		if(toastPhoto == null){
			toastPhoto = Toast.makeText(this, "暂无头像", Toast.LENGTH_SHORT);
		}
		return toastPhoto;
	}
}
