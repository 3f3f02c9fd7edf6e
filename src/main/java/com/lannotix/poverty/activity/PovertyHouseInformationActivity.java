/*
 * Shows a paged list of households (DifficultBean) filtered by a region chosen from cascading
 * city, county, town and village pickers, or by a name/ID search. Control passes through one
 * main-thread Handler: getNextLevel fetches child regions on the executor, getDataSuccess forwards
 * them as refreshList, and the arg1 level picks which picker list is replaced. getSchoolInfor
 * requests one page of households for a region id, and getSchoolSuccess appends that page to the
 * adapter. The fields location, page, webId and getDataFlag hold state that these steps share. A
 * Baidu LocationClient keeps the latest fix so a household's coordinates can be uploaded from its
 * row.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyHouseInformationAdapter;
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
import zh.CzjkApp.Beans.DifficultBean;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 *  贫困户
 *
 */
public class PovertyHouseInformationActivity extends BaseActivity implements OnClickListener, BDLocationListener {

	/**
	 * Message codes for the handler below. location_upload is the success code of the coordinate
	 * upload, and 9999 is matched literally as the search result from the "other" pop-up.
	 */
	private static final int refreshList = 101;
	private static final int getNextLevel = 102;
	private static final int getDataSuccess = 103;
	private static final int getSchoolInfor = 104;
	private static final int getSchoolSuccess = 105;
	private static final int refreshSchooList = 107;
	private static final int location_upload = 300;
	
	private TextView spinner_city, spinner_other, spinner_town, spinner_village,
					 spinner_province, spinner_county,titleTextView;
	private PullToRefreshListView lv;
	private Button  backButton, add_button,titleRight;
	private SpinerPovertyPopWindow PopWindowsProvince, PopWindowCity,PopWindowCounty, PopWindowTown, PopWindowVillage;
	private OtherPopWindow PopWindowOther;
	/**
	 * Built in initData on the main thread. Background threads and the request tasks post here, so
	 * list and view updates run on the UI thread.
	 */
	private Handler handler;
	private ExecutorService executor;
	private PovertyHouseInformationAdapter adapter;
	private CustomProgress mCustomProgress;
	private String regionTime="1970-01-01 10:10:10";
	private String webLocalUpdateTime="1970";
	/**
	 * Region id of the household list now shown. getSchoolInfor clears the list and resets paging
	 * only when a different id arrives, so sending the same id again loads the next page.
	 */
	private String webId = "";

	/**
	 * Recreated in every onResume and stopped and nulled in onPause, so it reports locations only
	 * while the screen is visible.
	 */
	public LocationClient mLocationClient = null;
	private AlertDialog alertDialog;
	/**
	 * Latest non-null fix from onReceiveLocation. It stays null until the first fix, and dialong
	 * refuses to open until then.
	 */
	private BDLocation bdlocation;
	/**
	 * Current picker level, using the tag_* values. The getNextLevel step tags its request with
	 * location+1, so the reply fills the list one level below the level last touched.
	 */
	private int location=0;

	/**
	 * Child regions for each picker. refreshList replaces these references instead of filling
	 * them, so onClick builds a new pop-up from the current list each time.
	 */
	private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	private Toast locationToast;
	private Toast toastPhoto;
	/**
	 * Next page to request. It starts at 1 and grows only when a page returns at least one row.
	 */
	private int page = 1;//	分页页面
	private static final String showItemCount = "10";//	行数

	/**
	 * True means the level can still be changed by the user. checkPermission sets a flag false
	 * when the account already fixes that level, and itemClickListener then ignores picks at that
	 * level.
	 */
	private boolean flag_province = true;//	判断省级别是否变化
	private boolean flag_city = true;//	判断市级别是否变化
	private boolean flag_county = true;//	判断县级别是否变化
	private boolean flag_town = true;//	判断乡级别是否变化
	private boolean flag_village = true;//	判断村级别是否变化
	/**
	 * Picker levels. They are used as the arg1 of refreshList and getNextLevel and as the values
	 * of location.
	 */
	private static final int tag_province = 1;//	省级别
	private static final int tag_city = 2;//	市级别
	private static final int tag_county = 3;//	县级别
	private static final int tag_town = 4;//	乡级别
	private static final int tag_village = 5;//	村级别

	/**
	 * Search filters sent with every household request. Choosing any region resets both to empty,
	 * and a 9999 search message sets them.
	 */
	private String searchName="";
	private String searchId="";
	/**
	 * True while a household page request is in flight. onLastItemVisible checks it so that
	 * scrolling does not start a second load of the same page.
	 */
	private boolean getDataFlag=false;
	private static String regionId = "";
	private static String  lconameOffline= "";
	private static String loccardOffline ="";
	private Toast networkToast;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_poverty_house_information);
		initView();
		initData();
		checkPermission();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new client is made on each resume because onPause nulls the old one.
		initLoaction();
		// Resets the in-flight flag, so a request cut off by leaving the screen cannot block later
		// page loads.
		lconameOffline = "";
		loccardOffline ="";
		getDataFlag=false;
		MobclickAgent.onResume(this);
	}
	/**
	 * 开启百度定位获取经纬度等信息
	 */
	private void initLoaction(){
		// The activity is its own listener, and fixes arrive in onReceiveLocation.
		mLocationClient = new LocationClient(this); //声明LocationClient类
		mLocationClient.registerLocationListener( this );    //注册监听函数
		LocationClientOption option = new LocationClientOption();

		option.setIsNeedAddress(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		// Requests a fix every 5000 ms, so bdlocation is refreshed about every five seconds while
		// the client runs.
		option.setScanSpan(5000);
		option.disableCache(true);
		option.setOpenGps(true);//可选，默认false,设置是否使用gps
		option.setEnableSimulateGps(true); // 可选，设置是否需要过滤非gps仿真结果，默认需要
		option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
		option.setLocationMode(LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备（仅使用gps）
		mLocationClient.setLocOption(option);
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
		titleRight =(Button) findViewById(R.id.titleRight);
		spinner_other=(TextView) findViewById(R.id.spinner_other);
		spinner_other.setOnClickListener(this);
		// An empty tag means no region is chosen yet. checkPermission then overwrites these tags
		// with the account's region ids.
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
		// The add button and the province picker are hidden. Adding is reached through titleRight,
		// and the province comes only from the account.
		add_button.setVisibility(View.GONE);
		spinner_province.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		page = 1;//	分页页面
		location=0;
		// Runs every network request. Each UrlConnectionHandle is handed to it and reports back
		// through handler.
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("--村--");
		String title = getIntent().getStringExtra(Config.bundle_title);
		titleTextView.setText(title);
		// The single dispatcher for region, household, search and upload results.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case refreshList:
					// arg1 selects which level list is replaced. A null list leaves all lists as
					// they were.
					List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
					if(listTemp != null){
						int type = msg.arg1;// 判断当前数据展示列表
						Log.d(MyApplication.TAG, "刷新列表 type="+type);
						switch (type) {
						case tag_province:
							listProvince=listTemp;
							break;
						case tag_city:
							listCity=listTemp;
							break;	
						case tag_county:
							listCounty=listTemp;
							break;
						case tag_town:
							listTown=listTemp;
							break;
						case tag_village:
							listVillage=listTemp;
							break;
						}
					}
					break;
				case getNextLevel:
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type="+typeTemp+"    id="+id);
					// An empty id, for example when the account has no region at all, sends no
					// request.
					if (!TextUtils.isEmpty(id)) {
						// local_tag is computed from the field location, not from msg.arg1. A
						// county account gives location 3, so the reply carries tag 4 and fills
						// listTown.
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new TypeToken<List<AppRegionBean>>() {
								})
								.setLocal_tag(String.valueOf(location+1))
								.addParam(CzjkParam.usid,
										MyApplication.getPovertyBean().getUsid())
								.setSerletUrlPattern(
										CzjkPath.appFindRegionByRgidPath)
								.setServiceType(5)
								.addParam(CzjkParam.rgid,id)
								.setServiceType(5)
								.setMsgSuccess(getDataSuccess)
								);
						
					}
					
					break;
				// Reply to a region request. A missing code throws here and is only logged by the
				// catch below.
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						if (code.equals("200")) {
							List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
							// An empty region list is dropped, so the picker keeps its old
							// entries.
							if(data.size()!=0){
								Log.d(MyApplication.TAG, "收到服务器地区数据 size="+data.size());
								// local_tag comes back as a string and is turned into the level
								// number used in refreshList.
								handler.obtainMessage(refreshList,
										Integer.valueOf(tag), 0, data).sendToTarget();
							}

						} else {
							Toast.makeText(MyApplication.getInstance(), message, 0).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getSchoolInfor:
						// Shows the loading dialog only if it is not already showing, so
						// back-to-back requests share one dialog.
						if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			                mCustomProgress = CustomProgress.show(PovertyHouseInformationActivity.this,"加载中...", false, null);
			                }
						// Set before the request is queued, and cleared in getSchoolSuccess.
						getDataFlag=true;
						String msgId = (String) msg.obj;
						// A new region id restarts paging. For example, moving from county A to
						// town B sets page to 1 and empties the list, while the same id keeps page
						// and appends.
						if(!webId.equals(msgId)){
							webId=msgId;
							page =1;
							adapter.getList().clear();
						}
						adapter.notifyDataSetChanged();
						Log.d(MyApplication.TAG, "获取服务器学校列表时间="+ webLocalUpdateTime+"   id="+webId);
						// local_tag carries the region id. rows is fixed at 10 and page is the
						// next page to fetch.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),handler, 
							new TypeToken<List<DifficultBean>>() {})
						.setLocal_tag(msgId)
						.addParam(CzjkParam.usid,MyApplication.getPovertyBean().getUsid()+"")
						.setSerletUrlPattern(CzjkPath.listAppDifficultInfoPath)
						.setServiceType(5)
						.addParam(CzjkParam.difficultName,searchName)
						.addParam(CzjkParam.difficultIdCard,searchId)	
						.addParam(CzjkParam.rgid,msgId)	
						.addParam(CzjkParam.rows,showItemCount)	
						.addParam(CzjkParam.page,page+"")	
						.setMsgSuccess(getSchoolSuccess)
						);
					break;
				// Reply to a household page. The dialog and the in-flight flag are cleared before
				// the code is checked, so a failed reply still allows the next scroll to retry.
				case getSchoolSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
		                }
						getDataFlag=false;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("200")) {
							List<DifficultBean> data = (List<DifficultBean>) msg.obj;
							// page goes up only on a non-empty page. For example, page 2 returning
							// 10 rows makes page 3, while an empty page leaves page at 2, so the
							// next scroll asks for page 2 again.
							if(data.size()!=0){
								page++;		
								List<DifficultBean> temp = adapter.getList();
								MyApplication.LogD("page="+page);
								for(DifficultBean entity :data){
									temp.add(entity);
								}
								adapter.setList(temp);		
								adapter.notifyDataSetChanged();
							}
					} else {
							Toast.makeText(MyApplication.getInstance(), message, 0).show();
					}
					} catch (Exception e) {
						e.printStackTrace();
				}
					break;
					// Result of uploadLocatino. Only the server message is shown, whatever the
					// code.
					case location_upload:
						try {
							if (mCustomProgress != null) {
								mCustomProgress.dismiss();
							}
							Bundle bundle = msg.getData();
							String message = (String) bundle.get("msg");
							Toast.makeText(MyApplication.getInstance(), message, 0).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					break;
				// Search criteria from the OtherPopWindow, which receives this handler when it is
				// created in onClick. dataMap holds the name and ID filters.
				case 9999:
					PopWindowOther.dismiss();
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if(dataMap !=null){
						searchName=dataMap.get(Config.bundle_content);
						searchId=dataMap.get(Config.bundle_id);
						page=1;
						// Clearing webId makes any later region request count as a new region and
						// reset the list.
						webId = "";
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						// This request sends no rgid, so the search is not limited to the chosen
						// region.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),handler, 
								new TypeToken<List<DifficultBean>>() {})
								.addParam(CzjkParam.usid,MyApplication.getPovertyBean().getUsid())
								.setSerletUrlPattern(CzjkPath.listAppDifficultInfoPath)
								.setServiceType(5)
								.addParam(CzjkParam.difficultName,searchName)
								.addParam(CzjkParam.difficultIdCard,searchId)	
								.addParam(CzjkParam.rows,showItemCount)	
								.addParam(CzjkParam.page,page+"")	
								.setMsgSuccess(getSchoolSuccess)
								);
					}
					break;
				default:
					break;
				}
			}
		};

		// Initial pop-ups over the empty lists. onClick replaces them with ones built from the
		// current lists before showing.
		PopWindowsProvince = new SpinerPovertyPopWindow(MyApplication.getInstance(),
				listProvince, itemClickListener);
		PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(),
				listCity, itemClickListener);
		PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(),
				listCounty, itemClickListener);
		PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(),
				listTown, itemClickListener);
		PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(),
				listVillage, itemClickListener);
		// Starts empty and is filled only by getSchoolSuccess. clickListener handles taps on the
		// row views.
		adapter= new PovertyHouseInformationAdapter(MyApplication.getInstance(), new ArrayList<DifficultBean>(), clickListener);
		// Pauses image loading while the list scrolls or is flung.
		lv.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));
		lv.setAdapter(adapter);
		// Pull-down does not reload. The empty AsyncTask only ends the refresh animation on the UI
		// thread.
		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						if(refreshView.isRefreshing()){
							refreshView.onRefreshComplete();
						}
					}

				}.execute();
			}
			// Pull-up does nothing. More pages load through onLastItemVisible instead.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

		});
		// Infinite scroll: reaching the last row asks for the next page of the current webId.
		lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// This check runs on a background thread. getDataFlag is set on the main
						// thread when getSchoolInfor is handled, so two quick triggers can both
						// pass before it is set.
						if(!getDataFlag){
							handler.obtainMessage(getSchoolInfor,webId).sendToTarget();
						}
						return null;
					}
				}.execute();
			}
		});
	}
	/**
	 * 判断用户权限，自动展示数据
	 */
	private void checkPermission(){
		// Fills the pickers from the logged-in account's region, locks each level the account
		// defines, and loads that region's households.
		UaccountBean bean = MyApplication.getPovertyBean();
		spinner_village.setTag(bean.getVillageId());
		spinner_town.setTag(bean.getTownId());
		spinner_county.setTag(bean.getCountyId());
		spinner_city.setTag(bean.getCityId());
		spinner_province.setTag(bean.getProvinceId());
		String locatinId="";
		// Each level that has a name moves locatinId and location deeper, so the deepest named
		// level wins.
		if(!TextUtils.isEmpty(bean.getProvinceName())){
			flag_province=false;
			spinner_province.setText(bean.getProvinceName());
			locatinId=bean.getProvinceId();
			location=2;
		}
		if(!TextUtils.isEmpty(bean.getCityName())){
			flag_city=false;
			spinner_city.setText(bean.getCityName());
			locatinId=bean.getCityId();
			location=3;
		}
		if(!TextUtils.isEmpty(bean.getCountyName())){
			flag_county=false;
			locatinId=bean.getCountyId();
			spinner_county.setText(bean.getCountyName());
			location=4;
		}
		if(!TextUtils.isEmpty(bean.getTownName())){
			flag_town=false;
			locatinId=bean.getTownId();
			spinner_town.setText(bean.getTownName());
			location=5;
		}
		if(!TextUtils.isEmpty(bean.getVillageName())){
			flag_village=false;
			spinner_village.setText(bean.getVillageName());
			locatinId=bean.getVillageId();
			// A village also gives 5, the same as a town. After the decrement below the region
			// request gets tag 5 and fills listVillage with the villages under the account's
			// village id.
			location=5;
		}
		// Loads the households of the deepest region the account defines.
		if(!TextUtils.isEmpty(locatinId)){
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// Moves location back one level, so that location+1 in the getNextLevel step points at the
		// level under the deepest one. For example, a town account gives 5, then 4, and the
		// request tag is 5.
		if(location>0){
			location=location-1;
		}
		// Queued after getSchoolInfor, so the household request is sent first.
		handler.obtainMessage(getNextLevel,location, 0, locatinId).sendToTarget();
	}
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The tag of the location button is the household id. An empty id opens no dialog.
			case R.id.location:
				String idTemp=v.getTag().toString();
				if(!TextUtils.isEmpty(idTemp)){
					dialong(PovertyHouseInformationActivity.this,idTemp);
				}
				
				break;
			case R.id.imag:
				// The image tag is the picture URL. The view's on-screen position and size are
				// passed on, and overridePendingTransition(0, 0) turns off the default animation.
				Intent intent=new Intent(PovertyHouseInformationActivity.this,SpaceImageDetailActivity.class);
				if(v.getTag()!=null && !TextUtils.isEmpty(v.getTag().toString())){
					intent.putExtra("picUrl", v.getTag().toString());
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					intent.putExtra("locationX", location[0]);
					intent.putExtra("locationY",location[1]);
					intent.putExtra("width",v.getWidth());
					intent.putExtra("height",v.getHeight());
					startActivity(intent);
					overridePendingTransition(0, 0);
				}else{
					getToastPhoto().show();
				}
				break;
			case R.id.showInfor:
				// The row's tag is the household id given to the detail screen.
				String id=(String) v.getTag();
				Bundle bundle =new Bundle();
				bundle.putString(Config.bundle_id, id);
				changeActivtiy(PovertyHouseInformationDetailActivity.class,bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			default:
				break;
			}
		}
	};
	

	public void dialong(Context context, final String id) {
		// Opens a confirmation dialog with the current coordinates and address. It needs a network
		// connection and a fix received since the screen resumed, and otherwise shows the network
		// toast.
		if (!NetUtil.getInstance().isNetworkAvailable(MyApplication.getInstance())) {
			getNetworkToast().show();
		}else if(bdlocation!=null){
			String addr=bdlocation.getAddrStr()+bdlocation.getLocationDescribe();
			// String concatenation turns a null address or description into the text "null", so
			// this check catches a fix that has no address.
			if(addr.contains("null")){
				getLocationToast().show();
			}else{
				alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.show();
				final Map<String,String> map=new HashMap<String, String>();
				String jingdu =bdlocation.getLongitude()+"";
				String weidu =bdlocation.getLatitude()+"";
				// Replaces the text shown with a comma-joined province, city, district, street and
				// number.
				addr=bdlocation.getProvince()+","+bdlocation.getCity()+","+bdlocation.getDistrict()+","+bdlocation.getStreet()+","+bdlocation.getStreetNumber();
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
				jingduTextView.setText("经度:"+jingdu);
				weiduTextView.setText("纬度:"+weidu);
				contenttxt.setText(addr+"");
				tv_title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
				queding.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Confirming sends the coordinates for this household id, then closes the
						// dialog.
						uploadLocatino(id,map);
						alertDialog.dismiss();
					}
				});
			}
		}else{
			getNetworkToast().show();
		}

	}
	/**
	 * 上传贫困户定位信息
	 */
	public void uploadLocatino(String id,Map<String,String> map) {
		// Only longitude and latitude from the map are sent, together with the household id.
		String jingdu=map.get(Config.key_longitude);
		String weidu=map.get(Config.key_latitude);
		String s=map.get(Config.key_addr);
		Log.d(MyApplication.TAG, "经度="+jingdu+"=======纬度="+weidu);
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(PovertyHouseInformationActivity.this,"上传中...", false, null);
		}
		// The reply comes back as location_upload, which closes the progress dialog and shows the
		// server message.
		executor.execute(new UrlConnectionHandle(
				MyApplication.getInstance(),
				handler,
				new TypeToken<List<AppRegionBean>>() {
				}).setLocal_tag(String.valueOf(location + 1))
				.addParam(CzjkParam.usid,
						MyApplication.getPovertyBean().getUsid())
				.setSerletUrlPattern(
						CzjkPath.locationDifficultInfoAppPath)
				.addParam(CzjkParam.diffid, id)
				.addParam(CzjkParam.difficult_wd, weidu)
				.addParam(CzjkParam.difficult_jd, jingdu)
				.setServiceType(5)
				.setMsgSuccess(location_upload));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the activity finishes with the reverse slide before super handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回键
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;

		case R.id.spinner_city:
			// location records the level the next pick belongs to, which itemClickListener uses.
			// With an empty list nothing is shown, but location still changes.
			location =tag_city;
			if(listCity.size() != 0){
				// Rebuilt on each tap because refreshList may have replaced listCity since the
				// last pop-up was made.
				PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(),listCity, itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;

		case R.id.spinner_county:
			location =tag_county;
			if(listCounty.size() != 0){
				PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(),listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;

		case R.id.spinner_town:
			location =tag_town;
			if(listTown.size() != 0){
				PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(),listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;

		case R.id.spinner_village:
			location =tag_village;
			if(listVillage.size() != 0){
				PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(),listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		// A new search pop-up is made on each tap and given handler, so its result arrives as
		// message 9999.
		case R.id.spinner_other:
			PopWindowOther = new OtherPopWindow(MyApplication.getInstance(),handler);
			if(!PopWindowOther.isShowing()){
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.titleRight:
			// Sets the poverty type to 1 before opening the edit screen.
			MyApplication.getInstance().setPovertyType(1);
			changeActivtiy(PovertyHouseInformationDetailEditActivity.class, null);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		default:
			break;
	}
	}
	private OnItemClickListener itemClickListener=new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Handles a pick in any region pop-up. The level is read from location, which the last
			// picker tap set.
			TextView  shwoView = (TextView) view;
			String showId="";
			lconameOffline="";
			loccardOffline="";
			// Closes all four pickers, since it is not known which one was open.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();

			// Each case clears the search filters, shows the pick, resets the labels of deeper
			// levels, requests the next level's regions and, except for tag_province, loads that
			// region's households.
			switch (location) {
			case tag_province:
				if(flag_city){
					//初始化设置条件
					searchName="";
					searchId="";
					// Reached only when location equals tag_province. The id is read from the city
					// pop-up's adapter.
					showId=String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText(""+shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					regionId=showId;
					handler.obtainMessage(getNextLevel, location+1, 0,showId).sendToTarget();
				}
				break;
			case tag_city:
				// Locked when the account fixes a city. The county picker keeps its list because
				// the reply to the next-level request replaces it.
				if(flag_city){
					//初始化设置条件
					searchName="";
					searchId="";
					showId=String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText(""+shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listTown.clear();
					listVillage.clear();
					regionId=showId;
					handler.obtainMessage(getNextLevel, location+1, 0,showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
				}
				break;
			case tag_county:
				// getItemId of the pop-up's adapter gives the region id, which becomes the tag and
				// the new regionId.
				if(flag_county){
					//初始化设置条件
					searchName="";
					searchId="";
					showId=String.valueOf(PopWindowCounty.getmAdapter().getItemId(position));
					spinner_county.setText(""+shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listVillage.clear();
					regionId=showId;
					handler.obtainMessage(getNextLevel, location+1, 0,showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
				}
				break;
			case tag_town:
				// The village label is reset, but listVillage is not cleared before the reply
				// arrives.
				if(flag_town){
					//初始化设置条件
					searchName="";
					searchId="";
					showId=String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText(""+shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("--村--");
					regionId=showId;
					handler.obtainMessage(getNextLevel, location+1, 0,showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
				}
				break;
			case tag_village:
				// The village is the deepest level, so no next-level request is sent, only the
				// household load.
				if(flag_village){
					//初始化设置条件
					searchName="";
					searchId="";
					spinner_village.setText(""+shwoView.getText());
					spinner_village.setTag(showId);
					showId=String.valueOf(PopWindowVillage.getmAdapter().getItemId(position));
					regionId=showId;
					handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Stops updates and releases the client while the screen is hidden. onResume makes a new
		// one.
		if(mLocationClient!=null){
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(this);
			mLocationClient = null;
		}
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the references to the executor and handler. Work already queued is not shut down
		// here.
		if(executor !=null){
			executor=null;
		}
		if(handler !=null){
			handler=null;
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Null fixes are ignored, so the last good fix is kept.
		if (location != null) {
			bdlocation=location;
		}
	}
	/**
	 * Made once on first use and then reused. A duration of 0 means Toast.LENGTH_SHORT.
	 */
	public Toast getLocationToast(){
		if(locationToast==null){
			locationToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请在设置-应用-权限中开启位置读取权限，以保证功能的正常使用", 0);
		}
		return locationToast;
	}
	public Toast getNetworkToast(){
		if(networkToast==null){
			networkToast= Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请确定您的网络已打开，以保证功能的正常使用", 0);
		}
		return networkToast;
	}

	public Toast getToastPhoto(){
		if(toastPhoto==null){
			toastPhoto = Toast.makeText(this, "暂无头像", 0);
		}
		return toastPhoto;
	}
}
