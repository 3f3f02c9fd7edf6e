/*
 * Shows a paged list of AppExternalPlatBean platforms for a chosen region. The user picks the
 * region through city, county, town and village dropdowns, or searches by platform name. It also
 * lets the user add a platform, rename one, or add a column to one. Every network call is a
 * UrlConnectionHandle started on a fresh cached thread pool, and each posts its reply back to the
 * single Handler under the message code given to setMsgSuccess. The handler is the hub: the region
 * lists, webId, page, searchName and getDataFlag change only there, in checkPermission, in the
 * click listeners and in the pull-to-refresh callbacks. onCreate must run initData before
 * checkPermission, because checkPermission posts to the handler that initData creates.
 */
package com.lannotix.poverty.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.StudentEditPopWindow;
import com.lannotix.poverty.adapter.PovertyNewsInformationAdapter;
import com.lannotix.poverty.popupwindow.PovertyNewsInforAddPopWindow;
import com.lannotix.poverty.popupwindow.SpinerPovertyPopWindow;
import com.lannotix.sanguanai.popupwindow.OtherSportPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppExternalColumnBean;
import zh.CzjkApp.Beans.AppExternalPlatBean;
import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 * The activity is its own click listener for the title bar and the dropdown labels. List rows
 * report to the separate clickListener, and dropdown picks go to itemClickListener.
 */
public class PovertyNewsInformationActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView lv;// 数据
	private static final int refreshList = 101;// 刷新数据
	private static final int getNextLevel = 102;// 获取下一级区域信息
	private static final int getDataSuccess = 103;// 获取区域信息成功后的处理结果
	/**
	 * Codes 104 and 105 request one page of platforms for a region id and then receive that page.
	 */
	private static final int getSchoolInfor = 104;
	private static final int getSchoolSuccess = 105;
	
	/**
	 * Each even code from 108 to 112 carries user input in msg.obj and starts a request. The odd
	 * code after it receives that request's server reply.
	 */
	private static final int changeInforTitle = 108;
	private static final int changeInforResult = 109;
	private static final int addNew = 110;
	private static final int addNewResult = 111;
	private static final int addClumn = 112;
	private static final int addClumnResult = 113;

	
	private static final int refreshSchooList = 107;// 刷新学校列表
	/**
	 * The level numbers 1 to 5 serve two purposes: they are the refreshList arg1 that picks which
	 * region list to replace, and they are the values that location takes.
	 */
	private static final int tag_province = 1; // 省
	private static final int tag_city = 2; // 市
	private static final int tag_county = 3;// 县/区
	private static final int tag_town = 4;// 乡/镇
	private static final int tag_village = 5;// 村
	private String regionTime = "1970-01-01 10:10:10";
	private String webLocalUpdateTime = "1970";
	private TextView spinner_province;
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView spinner_town;
	private TextView spinner_village;
	private TextView spinner_other;

	/**
	 * Set to the id of each region pick. Because the field is static, the value outlives this
	 * instance and is shared by every instance.
	 */
	private static String regionId="";
	private static String lconameOffline="";
	private static String loccardOffline="";
	private Button backButton;
	private Button titleRight;
	private Button add_button;
	private TextView titleTextView;
	private PovertyNewsInformationAdapter adapter;// 数据适配器
	/**
	 * Holds the dropdown level the user last opened (2 to 5). checkPermission instead sets it to
	 * one below the deepest level the account fixes. getNextLevel reads it when building its
	 * request: the local tag is location+1, which decides which region list the reply fills.
	 */
	private int location = 0;// 保存当前状态
	private Handler handler;
	/**
	 * refreshList replaces these lists with new objects instead of filling them. For that reason
	 * onClick builds a new popup each time, so that the popup shows the current list.
	 */
	private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>();// 省
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();// 市
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();// 县区
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();// 乡镇
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();// 村区
	

	private SpinerPovertyPopWindow PopWindowsProvince;
	private SpinerPovertyPopWindow PopWindowCity;
	private SpinerPovertyPopWindow PopWindowCounty;
	private SpinerPovertyPopWindow PopWindowTown;
	private SpinerPovertyPopWindow PopWindowVillage;
	private OtherSportPopWindow PopWindowOther;

	private CustomProgress mCustomProgress;

	/**
	 * Moves forward only when a non-empty page arrives. Changing the region, pulling down or
	 * starting a new search resets it to 1.
	 */
	private int page=1;// 分页中的页码，从1开始
	/**
	 * Rows per page, sent as the rows parameter. A reply with no rows leaves page unchanged, so
	 * the next scroll asks for the same page again.
	 */
	private static final String showItemCount = "10";
	
	/**
	 * A false flag means the account fixes that level. itemClickListener then ignores picks at
	 * that level, so the user cannot leave their assigned region.
	 */
	private boolean flag_province = true;
	private boolean flag_city = true;
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;

	/**
	 * Sent as cloudname with every page request. Every region pick resets it to empty, and a name
	 * search sets it.
	 */
	private String searchName="";

	/**
	 * True while a page request is in flight. Pull-down and last-item refresh do nothing while it
	 * is set. A reply that is accepted clears it, and so does onResume.
	 */
	private boolean getDataFlag = false;// 获取数据中

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run first, because initData and checkPermission set text and tags on the
		// views it looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poverty_house_information);
		initView();
		initData();
		checkPermission();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing getDataFlag here keeps a request that never answered from blocking paging for
		// good after the user returns to the screen.
		lconameOffline="";
		loccardOffline="";
		getDataFlag = false;
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initView() {
		spinner_province = (TextView) findViewById(R.id.spinner_province);
		spinner_city = (TextView) findViewById(R.id.spinner_city);
		spinner_county = (TextView) findViewById(R.id.spinner_county);
		spinner_town = (TextView) findViewById(R.id.spinner_town);
		spinner_village = (TextView) findViewById(R.id.spinner_village);
		titleTextView = (TextView) findViewById(R.id.title);
		lv = (PullToRefreshListView) findViewById(R.id.mylv);
		backButton = (Button) findViewById(R.id.fanhui);
		add_button = (Button) findViewById(R.id.add_button);
		titleRight = (Button) findViewById(R.id.titleRight);
		spinner_other = (TextView) findViewById(R.id.spinner_other);
		spinner_other.setOnClickListener(this);
		// The empty tags are defaults only; checkPermission overwrites them with the account's
		// region ids straight after.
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
		add_button.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		// The province label stays hidden, and onClick has no case for it. The city level is
		// therefore the highest the user can pick.
		add_button.setVisibility(View.GONE);
		spinner_province.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// The labels start as placeholder text. checkPermission then replaces the text for every
		// level the account fixes.
		page=1;// 分页中的页码，从1开始
		location = 0;
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("村");
		final String title = getIntent().getStringExtra(Config.bundle_title);
		titleTextView.setText(title);
		
		// Runs on the main thread. Each request case shows the shared progress dialog only if one
		// is not already showing, so overlapping requests reuse one dialog.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					// The reply to adding a column only dismisses the dialog and shows the server
					// message. The list is not reloaded.
					case addClumnResult:
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle19 = msg.getData();
						String message19 = (String) bundle19.get("msg");
						Toast.makeText(PovertyNewsInformationActivity.this, message19, Toast.LENGTH_SHORT).show();
						break;
					// msg.obj is the column name typed into the StudentEditPopWindow. The column
					// is attached to the platform that the add_cloumn row click stored in
					// beanTemp.
					case addClumn:
						if (mCustomProgress == null || !mCustomProgress.isShowing()) {
							mCustomProgress = CustomProgress.show(PovertyNewsInformationActivity.this, "提交中...", false, null);
						}
						String messageString18 = (String)msg.obj;
						AppExternalColumnBean bean =  new AppExternalColumnBean();
						bean.setPlatId(getBeanTemp().getPlatId());
						bean.setColumName(messageString18);
						bean.setAdduserid(MyApplication.getPovertyBean().getUsid());
						Executors.newCachedThreadPool().execute(
								new UrlConnectionHandle(MyApplication.getInstance(), 
										PovertyNewsInformationActivity.this.handler,bean, String.class)
						.setSerletUrlPattern(CzjkPath.addAppExternalColumnPath)
						.setServiceType(5).setMsgSuccess(addClumnResult));
						break;
					case addNewResult:
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle18 = msg.getData();
						String message18 = (String) bundle18.get("msg");
						Toast.makeText(PovertyNewsInformationActivity.this, message18, Toast.LENGTH_SHORT).show();
						break;
					case addNew:
						if (mCustomProgress == null || !mCustomProgress.isShowing()) {
							mCustomProgress = CustomProgress.show(PovertyNewsInformationActivity.this, "提交中...", false, null);
						}
						String messageString17 = (String)msg.obj;
						AppExternalPlatBean bean17 =  new AppExternalPlatBean();
						// The popup's text must contain a colon: the part before the first colon
						// is sent as the region id, and the part between the first and second
						// colon as the platform name. With "52:Demo", rgid is "52" and the name is
						// "Demo". Text after a second colon is not sent.
						bean17.setRgid(messageString17.split(":")[0]);
						bean17.setCloudName(messageString17.split(":")[1]);
						bean17.setSetUsid(MyApplication.getPovertyBean().getUsid());
						Executors.newCachedThreadPool().execute(
								new UrlConnectionHandle(MyApplication.getInstance(), 
										PovertyNewsInformationActivity.this.handler,bean17, String.class)
						.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
						.setSerletUrlPattern(CzjkPath.addAppExternalCloudPlatPath)
						.setServiceType(5).setMsgSuccess(addNewResult));
						break;
					// The reply to a rename. Only a "200" code copies the new name into the list
					// row saved in position. position is reset to -1 in every case, so a late
					// reply cannot update a stale row.
					case changeInforResult:
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle316 = msg.getData();
						String code316 = (String) bundle316.get("code");
						String message316 = (String) bundle316.get("msg");
						if(code316.equals("200")){
							int position =getPosition();
							if(-1!= position){
								((AppExternalPlatBean)adapter.getList().get(position)).setCloudName(getBeanTemp().getCloudName());
								adapter.notifyDataSetChanged();
							}
						}
						setPosition(-1);
						Toast.makeText(PovertyNewsInformationActivity.this, message316, Toast.LENGTH_SHORT).show();
						break;
					case changeInforTitle:
						if (mCustomProgress == null || !mCustomProgress.isShowing()) {
							mCustomProgress = CustomProgress.show(PovertyNewsInformationActivity.this, "提交中...", false, null);
						}
						AppExternalPlatBean beanTemp = getBeanTemp();
						String messageString316 = (String)msg.obj;
						// The new name is written into beanTemp before the request is sent, and
						// that bean is the request body. changeInforResult then reads the name
						// back from beanTemp.
						beanTemp.setCloudName(messageString316);
						Executors.newCachedThreadPool().execute(
								new UrlConnectionHandle(MyApplication.getInstance(), 
										PovertyNewsInformationActivity.this.handler,beanTemp, String.class)
						.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
						.setSerletUrlPattern(CzjkPath.editAppExternalCloudPlatPath)
						.setServiceType(5).setMsgSuccess(changeInforResult));
						break;
					// msg.arg1 is the level that getDataSuccess parsed from the local tag. For
					// example, 4 replaces listTown. A null list or an unknown level changes
					// nothing.
					case refreshList:
						List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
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
							default:
								break;
							}
						}
						break;

					// An empty id sends no request. This happens for an account with no region
					// names, so no dropdown list is ever loaded for it.
					case getNextLevel:// 获取下一级地区信息
						String id = (String) msg.obj;
						int typeTemp = msg.arg1;
						Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp+"    id="+id);
						if (!TextUtils.isEmpty(id)) {
							
							// The tag is location+1, not msg.arg1; arg1 is only logged. The tag
							// travels with the reply and becomes the refreshList level. For
							// example, after a county pick, location is 3, so the tag is "4" and
							// the towns arrive in listTown.
							Executors.newCachedThreadPool().execute(
									new UrlConnectionHandle(MyApplication.getInstance(), 
											PovertyNewsInformationActivity.this.handler,
											new TypeToken<List<AppRegionBean>>() {
											})
									.setLocal_tag(String.valueOf(location+1))
									.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
									.setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath)
									.setServiceType(5)
									.addParam(CzjkParam.rgid, id)
									.setMsgSuccess(getDataSuccess));
						}
						break;
					// Runs inside try/catch, so a missing code or a non-numeric local tag prints a
					// stack trace instead of ending the activity.
					case getDataSuccess:

						try {
							Bundle bundle = msg.getData();
							String code = (String) bundle.get("code");
							String message = (String) bundle.get("msg");
							String tag = (String) bundle.get("local_tag");
							if (code.equals("200")) {
								@SuppressWarnings("unchecked")
								List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
								// An empty reply posts nothing. The previous list for that level
								// stays, unless the click that caused the request had already
								// cleared it.
								if (data.size() != 0) {
									Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
									handler.obtainMessage(refreshList,Integer.valueOf(tag), 0, data).sendToTarget();
								}
							} else {
								Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					// Asks for the current page of platforms under the region id in msg.obj,
					// filtered by searchName.
					case getSchoolInfor:
						if (mCustomProgress == null || !mCustomProgress.isShowing()) {
							mCustomProgress = CustomProgress.show(PovertyNewsInformationActivity.this, "加载中...", false, null);
						}
						getDataFlag = true;
						String msgId = (String)msg.obj;
						// A new region id starts paging over: page goes back to 1 and the list is
						// emptied. The same id, used by scroll and pull-down, appends the next
						// page to the rows already shown.
						if (!webId.equals(msgId)) {
							webId = msgId;
							page = 1;
							adapter.getList().clear();
						}
						adapter.notifyDataSetChanged();
						Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime+"   id="+webId);
						// The region id is also the local tag, so getSchoolSuccess can tell which
						// region a reply belongs to.
						Executors.newCachedThreadPool().execute(
								new UrlConnectionHandle(MyApplication.getInstance(), 
										PovertyNewsInformationActivity.this.handler,
										new TypeToken<List<AppExternalPlatBean>>() {
										}).setLocal_tag(msgId)
								.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid()+"")
								.setSerletUrlPattern(CzjkPath.listAppExternalCloudPlatPath)
								.setServiceType(5)
								.addParam(CzjkParam.cloudname, searchName)
								.addParam(CzjkParam.rgid,msgId)
								.addParam(CzjkParam.rows, showItemCount)
								.addParam(CzjkParam.page, page+"")
								.setMsgSuccess(getSchoolSuccess));
						break;
				
					case getSchoolSuccess:
							try {
								// A reply for a region other than the one now shown is dropped.
								if (!webId.equals(msg.getData().get("local_tag"))) {
									break;
								}
								if(mCustomProgress != null){
									mCustomProgress.dismiss();
								}
								
								getDataFlag = false;
								Bundle bundle = msg.getData();
								String code = (String) bundle.get("code");
								String message = (String) bundle.get("msg");
								if (code.equals("200")) {
									@SuppressWarnings("unchecked")
									List<AppExternalPlatBean> data = (List<AppExternalPlatBean>) msg.obj;
									// Each non-empty page is appended to the adapter's list, and
									// page goes up by one. For example, two replies of 10 rows
									// give 20 rows and page 3. An empty page means no more rows.
									if (data.size() != 0) {
										page++;
										//拼接分页数据
										List<AppExternalPlatBean> temp = adapter.getList();
										MyApplication.LogD("page="+page);
										for(AppExternalPlatBean entity : data){
											temp.add(entity);
										}
										adapter.setList(temp);
										adapter.notifyDataSetChanged();
									}
							}else{
								Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					// The code that the name-search popup posts. Its map holds the text typed in
					// under Config.bundle_content.
					case 9999:
						PopWindowOther.dismiss();
						@SuppressWarnings("unchecked")
						Map<String, String> dataMap = (Map<String, String>) msg.obj;
						if (dataMap != null) {
							// The name is kept in searchName. Later page requests send it as
							// cloudname until a region pick clears it; webId is cleared so they
							// continue this query.
							searchName = dataMap.get(Config.bundle_content);
							page = 1;
							webId = "";
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							
							// No rgid and no local tag are sent, so the server filters only by
							// name.
							Executors.newCachedThreadPool().execute(
									new UrlConnectionHandle(MyApplication.getInstance(), handler,
											new TypeToken<List<AppExternalPlatBean>>() {
											})
									.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
									.setSerletUrlPattern(CzjkPath.listAppExternalCloudPlatPath)
									.setServiceType(5)
									.addParam(CzjkParam.cloudname, searchName)
									.addParam(CzjkParam.rows, showItemCount)
									.addParam(CzjkParam.page, page+"")
									.setMsgSuccess(getSchoolSuccess));

						}
						
						break;
					default:
						break;
				}
			}
		};

		// 初始化区域下拉窗口
		PopWindowsProvince = new SpinerPovertyPopWindow(MyApplication.getInstance(), listProvince, itemClickListener);
		PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
		PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
		PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
		PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);

		// The adapter starts empty. clickListener receives the taps on the buttons inside each
		// row.
		adapter = new PovertyNewsInformationAdapter(MyApplication.getInstance(), new ArrayList<AppExternalPlatBean>(),clickListener);
		lv.setAdapter(adapter);
		
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
						// onPreExecute runs on the main thread, so the reset and the request
						// happen before the refresh indicator is released. While a request is in
						// flight the pull is ignored.
						if (!getDataFlag){
							page = 1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
						}
					}

					@Override
					protected Void doInBackground(Void... params) {
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// doInBackground does nothing, so the indicator closes as soon as the
						// request has been posted, not when the data arrives.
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
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						// Runs on a background thread. It only reads the flag and posts to the
						// handler, so the request itself starts on the main thread. The same webId
						// keeps the rows and fetches the next page.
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
	 * Fills in the levels the account is bound to, loads the first page for the deepest of them,
	 * and loads the list for the level below. Each name that is present overrides the id and
	 * location set by the levels above it.
	 */
	private void checkPermission() {
		
		UaccountBean bean = MyApplication.getPovertyBean();
		
		spinner_village.setTag(bean.getVillageId());
		spinner_town.setTag(bean.getTownId());
		spinner_county.setTag(bean.getCountyId());
		spinner_city.setTag(bean.getCityId());
		spinner_province.setTag(bean.getProvinceId());	
		
		String locatinId ="";
		
		if (!TextUtils.isEmpty(bean.getProvinceName())){
			flag_province = false;
			spinner_province.setText(bean.getProvinceName());
			locatinId=bean.getProvinceId();
			
			location = 2;
		}
		if (!TextUtils.isEmpty(bean.getCityName())){
			flag_city = false;
			spinner_city.setText(bean.getCityName());
			locatinId=bean.getCityId();
			location = 3;
		}
		if (!TextUtils.isEmpty(bean.getCountyName())){
			flag_county = false;
			locatinId = bean.getCountyId();
			spinner_county.setText(bean.getCountyName());
			location = 4;
		}
		if (!TextUtils.isEmpty(bean.getTownName())){
			flag_town = false;
			locatinId = bean.getTownId();
			spinner_town.setText(bean.getTownName());

			location = 5;
		}
		// A village gives the same location as a town (5), so after the decrement it also requests
		// with tag 5, asking for the children of the village id.
		if (!TextUtils.isEmpty(bean.getVillageName())){
			flag_village = false;
			spinner_village.setText(bean.getVillageName());

			locatinId = bean.getVillageId();
			location = 5;

		} 
		
		if(!TextUtils.isEmpty(locatinId)){
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// The decrement is undone in getNextLevel by location+1. For example, an account fixed
		// down to county sets location to 4 here, it drops to 3, and the request tag is "4", so
		// the county's towns fill listTown. With no region, location stays 0.
		if(location>0){
			location=location-1;
		}
		handler.obtainMessage(getNextLevel,location,0,locatinId).sendToTarget();
	}
	
	/**
	 * The region id whose pages the list is showing. getSchoolSuccess compares each reply's local
	 * tag against it, and scroll and pull-down reload it.
	 */
	private String webId="";
	
	//上传经纬度等信息
	public void uploadLocatino(String tag,final Map<String, String> map) {
		String jingdu = map.get(Config.key_longitude);
		String weidu = map.get(Config.key_latitude);
		String addr = map.get(Config.key_addr);
		Log.d(MyApplication.TAG, "经度="+jingdu+"=======纬度="+weidu);
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "上传中...", false, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Adds the slide-out animation to finishing. The key event still passes on to the
		// superclass.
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
			// location records which level is being picked; itemClickListener switches on it. It
			// is set even when the list is empty and no popup opens.
			location = 2;
			if(listCity.size()!=0){
				// A new popup per click, so it wraps the list object that refreshList last
				// assigned.
				PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
			
		case R.id.spinner_county:
			location = 3;
			if(listCounty.size()!=0){
				PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty,itemClickListener);

				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
			
		case R.id.spinner_town:
			location = 4;
			if(listTown.size()!=0){
				PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
			
		case R.id.spinner_village:
			location = 5;
			if(listVillage.size()!=0){
				PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			
			break;
		// The name-search popup posts its result to the handler as code 9999.
		case R.id.spinner_other:
			PopWindowOther = new OtherSportPopWindow(MyApplication.getInstance(),
					handler, "平台名称", "请输入平台名称");
			if (!PopWindowOther.isShowing()) {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
			
		case R.id.add_button:
			MyApplication.getInstance().setPovertyType(1);
			changeActivtiy(PovertyHouseInformationDetailEditActivity.class, null);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// The add popup posts the entered text to the handler as addNew.
		case R.id.titleRight:
			
			PovertyNewsInforAddPopWindow PopWindowAdd = new PovertyNewsInforAddPopWindow(PovertyNewsInformationActivity.this, addNew, handler, (TextView)v, "新增云平台");
			PopWindowAdd.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;

		default:
			break;

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
		}
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only this field is cleared. Requests already started were given the handler object
		// itself, so they still post their replies to it.
		if (handler != null) {
			handler = null;
		}
	}
	
	/**
	 * Applies a pick from any region popup. location, set by onClick, tells which level it came
	 * from.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			TextView shwoView = (TextView) view;
			String showId="";
			lconameOffline="";
			loccardOffline="";
			// All four popups are dismissed, whichever one was open.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_province:// 省
				if(flag_city){
					searchName="";
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText(shwoView.getText()+"");
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					regionId = showId;
					handler.obtainMessage(getNextLevel, location+1, 0, showId).sendToTarget();
				}
				break;
			// Picking a city resets the labels below it and clears the town and village lists. It
			// then loads the counties and the first page of platforms for that city.
			case tag_city:// 市
				if(flag_city){
					searchName="";
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText(shwoView.getText()+"");
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listTown.clear();
					listVillage.clear();
					regionId = showId;
					handler.obtainMessage(getNextLevel, location+1, 0, showId).sendToTarget();
					// getNextLevel is posted first, so the handler queues the sub-region request
					// before the page request.
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_county:// 县/区
				if(flag_county){
					searchName="";
					showId = String.valueOf(PopWindowCounty.getmAdapter().getItemId(position));
					spinner_county.setText(shwoView.getText()+"");
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					// Only listVillage is cleared here. listTown is about to be replaced by the
					// getNextLevel reply.
					listVillage.clear();
					regionId = showId;
					handler.obtainMessage(getNextLevel, location+1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_town:// 乡/镇
				if(flag_town){
					searchName="";
					showId = String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText(shwoView.getText()+"");
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					regionId = showId;
					handler.obtainMessage(getNextLevel, location+1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			// A village has no lower level, so only the platform list is reloaded.
			case tag_village:// 村
				if(flag_village){
					searchName="";
					spinner_village.setText(shwoView.getText()+"");
					showId = String.valueOf(PopWindowVillage.getmAdapter().getItemId(position));
					spinner_village.setTag(showId);
					regionId = showId;
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();

				}
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Handles the buttons inside each list row. Depending on the button, the row's tags hold a
	 * region id, a bean, or a bean and its position.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {

			switch (v.getId()){
				case R.id.showInfor:
					String id = (String) v.getTag();
					Bundle bundle = new Bundle();
					bundle.putString(Config.bundle_id, id);
					changeActivtiy(PovertyHouseInformationDetailActivity.class,bundle);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					break;
				case R.id.poverty_news_infor:// 跳转到详情页面
					// In this view tag_first holds the bean and tag_second the row position.
					// infor_change uses a different layout of tags.
					AppExternalPlatBean bean= (AppExternalPlatBean) v.getTag(R.id.tag_first);
					int position = Integer.valueOf(v.getTag(R.id.tag_second).toString());
					// The click count is stored as a string. It is parsed, raised by one and
					// written back only in the local row, so the list shows the new count at once.
					int count = Integer.valueOf(((AppExternalPlatBean) adapter.getList().get(position)).getClicknum());
					count++;
					((AppExternalPlatBean) adapter.getList().get(position)).setClicknum(String.valueOf(count));
					Bundle bundle2 = new Bundle();
					bundle2.putString(Config.bundle_id, bean.getPlatId());
					bundle2.putString(Config.bundle_title, bean.getCloudName());
					changeActivtiy(PovertyNewsInformationColumnActivity.class,bundle2);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					adapter.notifyDataSetChanged();
					break;
				case R.id.infor_change:// 修改平台名称
					// Here the default tag holds the bean and tag_first the row position.
					// changeInforResult uses that position to update the row.
					AppExternalPlatBean beanTemp= (AppExternalPlatBean) v.getTag();
					setBeanTemp(beanTemp);
					setPosition(Integer.valueOf(v.getTag(R.id.tag_first).toString()));
					StudentEditPopWindow pop = new StudentEditPopWindow(PovertyNewsInformationActivity.this, handler,
							changeInforTitle, null, "修改平台名称");
					pop.showAtLocation(v, Gravity.CENTER, 0, 0);
					break;
				case R.id.add_cloumn:// 新增栏目
					// Only beanTemp is set. addClumn reads it to find the platform id.
					AppExternalPlatBean beanTemp2= (AppExternalPlatBean) v.getTag();
					setBeanTemp(beanTemp2);
					StudentEditPopWindow pop2 = new StudentEditPopWindow(PovertyNewsInformationActivity.this, handler,
							addClumn, null, "新增栏目");
					pop2.showAtLocation(v, Gravity.CENTER, 0, 0);
					break;
				default:
					break;
			}

		}
	};
	/**
	 * -1 means no rename is pending. infor_change sets it, and changeInforResult reads it and
	 * resets it.
	 */
	private int position = -1;
	/**
	 * The bean of the row a rename or new-column action applies to. It is shared by
	 * changeInforTitle, changeInforResult and addClumn.
	 */
	private AppExternalPlatBean beanTemp;
	
	public AppExternalPlatBean getBeanTemp() {
		return beanTemp;
	}

	public void setBeanTemp(AppExternalPlatBean beanTemp) {
		this.beanTemp = beanTemp;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
