/*
 * Shows a paged list of child records, filtered by a four-level region picker (city, county, town,
 * village) and an optional name and card search. It has an online path and an offline path, chosen
 * by whether MyApplication.heartModle equals 9999. Nearly all work goes through one main-thread
 * Handler: clicks and list events post message codes, online requests run on a thread pool through
 * UrlConnectionHandle and return as success codes, and offline branches query the local database
 * directly. Server results are also saved locally. The field location records which picker was
 * opened last, and a location client keeps the latest fix so a record's coordinates can be
 * uploaded after the user confirms.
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
import android.view.View.OnClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.ChildAdapter;
import com.lannotix.sanguanai.db.entity.TableChildInfor;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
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

import zh.App.Beans.AppLs_ch_infoBean;
import zh.App.Beans.AppRegionBean;
import zh.App.Beans.UsersBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * The activity is its own click listener for the header views and its own location listener, so
 * onReceiveLocation stores every fix it gets into bdlocation.
 */
public class DataCollectionChildActivity extends BaseActivity  implements OnClickListener,BDLocationListener{

	//刷新列表
	private static final int refreshList = 101;
	//获取下一级区域信息
	private static final int getNextLevel = 102;
	//获取区域信息成功
	private static final int getDataSuccess = 103;
	//获取儿童信息
	private static final int getSchoolInfor = 104;
	//获取儿童信息成功
	private static final int getSchoolSuccess = 105;
	//获取上传地理位置成功
	private static final int location_upload = 300;
	//用新的儿童列表重建适配器
	private static final int refreshSchooList = 107;
	
	//从数据库中查询离线数据，查询覆盖离线数据的adapter
	private static final int offlineGetData = 200;
	//从数据库中查询省市区数据
	private static final int offlineGetRegionCity = 201;
	
	//每页显示条数
	private static final String showItemCount = "10";
	
	/**
	 * Static, so the last selected region id outlives this instance. offlineGetData compares
	 * against it to decide whether to clear the list, and uses it as a prefix filter.
	 */
	private static String regionId = "";
	
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView spinner_other;
	private TextView titleTextView;
	private TextView spinner_town;
	private TextView spinner_village;
	private Button backButton;
	private PullToRefreshListView lv;
	
	/**
	 * Only written into a log line; no request sends it.
	 */
	private String webLocalUpdateTime = "1970";
	/**
	 * Region id of the current online paging run. getSchoolInfor compares each new id against it
	 * to decide whether to restart at page 1 and empty the list.
	 */
	private String webId = "";
		
	private ChildAdapter adapter;
	
	/**线程池*/
	private ExecutorService executor;
	private Handler handler;
	private Toast networkToast;	
	//位置定位listener
	public LocationClient mLocationClient =null;
	private BDLocation bdlocation;
	private Toast locationToast;
	private CustomProgress mCustomProgress;
	private AlertDialog alertDialog; 
	
	private static final int tag_city = 1;
	private static final int tag_county = 2;
	private static final int tag_town = 3;
	private static final int tag_village = 4;
	/**
	 * Picker level from 1 (city) to 4 (village). onClick sets it before a popup opens, and
	 * itemClickListener switches on it. checkPermission reuses it as a step value; see there.
	 */
	private int location= 0;
	
	private SpinerPopWindow PopWindowCity;
	private SpinerPopWindow PopWindowCounty;
	private SpinerPopWindow PopWindowTown;
	private SpinerPopWindow PopWindowVillage;
	private OtherPopWindow PopWindowOther;
	
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	
	/**
	 * Sent as the updatetime parameter with every region request. It is never changed here, so
	 * each request asks for regions updated since this fixed time.
	 */
	private String regionTime = "1970-01-01 10:10:10";
	
	/**
	 * A flag is true when the user may pick at that level. checkPermission and
	 * checkPermissionOffline set it false when the account already fixes that level, and
	 * itemClickListener then ignores clicks there.
	 */
	private boolean flag_city = true;
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;
	/**
	 * One-based page number. Each non-empty result advances it, so the next request fetches the
	 * following block of showItemCount rows.
	 */
	private int page = 1;
	
	/**
	 * Online search terms, sent with every child-list request. They are replaced by the search
	 * popup and emptied whenever a region item is picked.
	 */
	private String searchName = "";
	private String searchId = "";
	/**
	 * Offline counterparts of the search terms. They are static and are reset on every resume and
	 * every region pick, so an offline search lasts only until the next such event.
	 */
	private static String lconameOffline = "";
	private static String loccardOffline = "";
	/**
	 * True while an online child-list request is running. Pull-down and last-item events check it
	 * so a second request for the same page is not started.
	 */
	private boolean getDataFlag = false;
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		
		super.onCreate(arg0);
		// initView must run before initData, which uses the views. initData must run before either
		// permission check, because those post to the handler and getSchoolInfor reads the
		// adapter, and both are created in initData.
		setContentView(R.layout.activity_school);	
		initView();
		initData();
		// Offline branch. The user is rebuilt from the first TableHeartUser row in the local
		// database instead of MyApplication.getUsersBean(). If no row exists, no region or list is
		// loaded.
		if(MyApplication.heartModle==9999){
			UsersBean userbean = null;
			try {
				TableHeartUser heartUser = MyApplication.getDb().findFirst(TableHeartUser.class);
				if(heartUser!=null){
					userbean = (UsersBean) CopyDataUtil.copy(heartUser, TableHeartUser.class,new UsersBean(),UsersBean.class);
					checkPermissionOffline(userbean);
				}
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
		}else{
			checkPermission();
		}
	}//end of onCreate

	@Override
	protected void onResume() {
		super.onResume();
		// onPause stops the location client and sets it to null, so it is rebuilt on every resume.
		initLoaction();
		lconameOffline = "";
		loccardOffline = "";
		// Cleared so a pull or scroll after returning is not blocked by a request that never
		// answered while the screen was paused.
		getDataFlag = false;
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void initView() {
		// Each spinner's tag holds the selected region id. All tags start as "" and the permission
		// checks replace them with the user's own ids.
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
	}//end initView()


	@Override
	protected void initData() {
		page = 1;
		location = 0;
		//初始化线程池
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("村");
		//通过其他activity获取标题信息
		String title = getIntent().getStringExtra(Config.bundle_title);
		//设置标题信息
		titleTextView.setText(title);
		// Every message code below is handled on the main thread, so the shared fields (page,
		// lists, adapter) are only changed from the UI thread by these cases.
		handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Replaces the adapter with a new one over the given list. A null list leaves the
				// current adapter in place.
				case refreshSchooList:
					
					//加载儿童主表中的数据
					List<AppLs_ch_infoBean> list = (List<AppLs_ch_infoBean>) msg.obj;
					if(list!=null){
						adapter = new ChildAdapter(MyApplication.getInstance(),list,clickListener);
						//绑定适配器
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					
					break;
				case refreshList:
					// Stores a server region list into the field for its level, using arg1 (1 to
					// 4). The field is replaced, not filled in place, so popups made earlier still
					// hold the old list object; onClick builds a new popup each time for this
					// reason.
					List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj ;
					if(listTemp!=null){
						int type = msg.arg1;
						Log.d(MyApplication.TAG,"刷新列表 type="+type);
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
				case getNextLevel:
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG,"获取下一级信息 type="+typeTemp+"    id="+id);
					// An empty id means no region is fixed yet. The request then asks for the
					// user's top-level regions, and local tag "1" routes the reply into listCity.
					if(TextUtils.isEmpty(id)){
						id = String.valueOf(1);
						
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppRegionBean>>() {})
							.addParam(Param.usid,""+MyApplication.getUsersBean().getUsid())
							.setSerletUrlPattern(Path.findRegionByUsidAndRgtype)
							.addParam(Param.updatetime, regionTime)
							.setServiceType(4)
							.setLocal_tag(id)
							.setMsgSuccess(getDataSuccess));
					}else{
						
						// Children of the given region. The local tag location+1 comes back in the
						// reply's local_tag and selects the list level. Example: location 2
						// (county) tags the reply 3, so it lands in listTown.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppRegionBean>>() {})
							.setLocal_tag(String.valueOf(location+1))
							.addParam(Param.usid,""+MyApplication.getUsersBean().getUsid())
							.setSerletUrlPattern(Path.findRegionByRgid)
							.addParam(Param.rgid, id)
							.setServiceType(4)
							.addParam(Param.updatetime, regionTime)
							.setMsgSuccess(getDataSuccess));
					}
					
					break;
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						// UrlConnectionHandle returns the status in the bundle. Only "200" with a
						// non-empty list stores data; any other code shows the server message as a
						// toast.
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						
						List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
						if(code.equals("200")){
							if(data.size()!=0){
								//在本地存储信息
								 try {
									// Each region is copied into a TableRegion and saved or
									// updated, so the offline picker can use it later. A failed
									// save is logged and the list is still shown.
									for (int i = 0; i < data.size(); i++) {
										TableRegion region = (TableRegion) CopyDataUtil.copy(data.get(i),AppRegionBean.class,new TableRegion(),TableRegion.class);
											MyApplication.getDb().saveOrUpdate(region);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								} 
								Log.d(MyApplication.TAG, "收到服务器地区数据 size="+data.size());
								
								//刷新列表
								handler.obtainMessage(refreshList,Integer.valueOf(tag),0, data).sendToTarget();
							}
						}else{
							Toast.makeText(MyApplication.getInstance(),message, 0).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				case getSchoolInfor:
					
					//获取儿童信息
					if(mCustomProgress == null || !mCustomProgress.isShowing()){
						mCustomProgress = CustomProgress.show(DataCollectionChildActivity.this,"加载中...",false,null);
					}
					getDataFlag = true;
					//读取区域id
					String msgId = (String) msg.obj;
					//每次切换区域的时候，切换的id与之前不一致则中断原来的分页从头开始，并且清空原来保存的info
					if(!webId.equals(msgId)){
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG,"获取服务器学校列表时间="+webLocalUpdateTime+"   id="+webId);
					// Asks for one page of showItemCount rows under region msgId, with the current
					// search terms. The reply arrives as getSchoolSuccess.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppLs_ch_infoBean>>() {})
					.setLocal_tag(msgId)
					.addParam(Param.usid,""+MyApplication.getUsersBean().getUsid())
					.setSerletUrlPattern(Path.listAppLs_Ch_Info)
					.setServiceType(4)
					.addParam(Param.usid, ""+MyApplication.getUsersBean().getUsid())		
					.addParam(Param.rgid, msgId)
					.addParam(Param.rows, showItemCount)
					.addParam(Param.page, String.valueOf(page))
					.addParam(Param.lconame, searchName)
					.addParam(Param.loccard, searchId)
					.setMsgSuccess(getSchoolSuccess));
					break;
				case getSchoolSuccess:
					try {
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						// Cleared before the code check, so a failed reply still allows the next
						// pull or scroll.
						getDataFlag = false;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						
						if(code.equals("200")){
							List<AppLs_ch_infoBean> data = (List<AppLs_ch_infoBean>) msg.obj;
							// An empty page leaves page unchanged, so the next scroll to the end
							// asks for the same page again.
							if(data.size()!=0){
								//在本地存储信息
								try {
									for (int i = 0; i < data.size(); i++) {
										// Each child is copied into a TableChildInfor and saved,
										// so the offline list can show rows that were seen online.
										TableChildInfor childHelp = (TableChildInfor) CopyDataUtil.copy(data.get(i), AppLs_ch_infoBean.class, new TableChildInfor(), TableChildInfor.class);
											MyApplication.getDb().saveOrUpdate(childHelp);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								} 
								
								// New rows are appended to the adapter's list. Example: page 2
								// returns 10 rows, page becomes 3, and the list grows from 10 to
								// 20 items.
								page++;
								List<AppLs_ch_infoBean> temp = adapter.getList();
								MyApplication.LogD("page="+page);
								for (AppLs_ch_infoBean entity : data) {
									temp.add(entity);
								}
								
								adapter.setList(temp);
								adapter.notifyDataSetChanged(); 
							}
						}else{
							Toast.makeText(MyApplication.getInstance(),message, 0).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				// Reply to uploadLocatino. The progress dialog is closed and the server message is
				// shown, whatever the code.
				case location_upload:
					try {
						MyApplication.LogD("getSchoolSuccess");
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String message = (String) bundle.get("msg");
						Toast.makeText(MyApplication.getInstance(),message, 0).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				// Offline paging over the local child table. It applies the region prefix, the
				// name and card terms, and a fixed sort on lcosettime then lcoid.
				case offlineGetData:
					try {
						WhereBuilder whereBuilder = WhereBuilder.b();
						String idTemp = (String) msg.obj;
						//重新选择点击了区域地点，切换之后数据没有了所有初始化
						if(!regionId.equals(idTemp)){
							regionId = idTemp;
							adapter.getList().clear();
						}
						//按区域id前缀过滤
						if(!TextUtils.isEmpty(regionId)){
							// Prefix match on region_id, so a county id also matches every town
							// and village id that starts with it.
							whereBuilder.and("region_id","like", idTemp+"%");
						}
						if(!TextUtils.isEmpty(lconameOffline)){
							whereBuilder.and("lconame", "like", "%"+lconameOffline+"%");
						}
						if(!TextUtils.isEmpty(loccardOffline)){
							whereBuilder.and("loccard", "like", "%"+loccardOffline+"%");
						}
						MyApplication.LogD(whereBuilder.toString());
						List<TableChildInfor> all = MyApplication.getDb().selector(TableChildInfor.class)
								.where(whereBuilder)
								.orderBy("lcosettime")
								.orderBy("lcoid")
								.offset((page-1)*Integer.valueOf(showItemCount))
								.limit(Integer.valueOf(showItemCount))
								.findAll();
						List<AppLs_ch_infoBean> beans = adapter.getList();
						// Only a non-empty block advances page, so scrolling past the last row
						// repeats the same empty query.
						if(all!=null&&all.size()!=0){
							page++;
							AppLs_ch_infoBean helpTemp;
							for (TableChildInfor entity : all) {
								helpTemp = (AppLs_ch_infoBean) CopyDataUtil.copy(entity,TableChildInfor.class,new AppLs_ch_infoBean(),AppLs_ch_infoBean.class);
								beans.add(helpTemp);
							}
							adapter.notifyDataSetChanged();
						}else{
							adapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				case offlineGetRegionCity:
					//type状态
					int regionType = Integer.valueOf(msg.arg1);
					//地区id
					String regionId = (String) msg.obj;
					try {
						WhereBuilder regionBuilder = WhereBuilder.b();
						List<TableRegion> listtemp = new ArrayList<TableRegion>();
						
						switch (regionType) {
						case tag_city:
							
							// City level filters only by rgtype and takes every stored city,
							// whatever parent id was passed.
							regionBuilder.and("rgtype","=",regionType);
							listtemp = MyApplication.getDb().selector(TableRegion.class)
								.where(regionBuilder)
								.findAll();
							if(listtemp.size()!=0){
								//根据数据库获取到的头满足条件的容器集合，转化赋值listCity
								AppRegionBean appBean;
								for (TableRegion entity : listtemp) {
									appBean = (AppRegionBean) CopyDataUtil.copy(entity,TableRegion.class,new AppRegionBean(),AppRegionBean.class);
									// Rows are appended to the existing list. Item clicks clear
									// the lower lists before posting, so a level is rebuilt from
									// empty after a parent pick.
									listCity.add(appBean);
								}
							}
					        break;
						case tag_county:
							
							regionBuilder.and("rgtype","=",""+regionType);
							// Children are found by id prefix, so this relies on a child's rgid
							// starting with its parent's rgid.
							regionBuilder.and("rgid","like",regionId+"%");
							listtemp = MyApplication.getDb().selector(TableRegion.class)
								.where(regionBuilder)
								.findAll();
							if(listtemp.size()!=0){
								AppRegionBean appBean;
								for (TableRegion entity : listtemp) {
									appBean = (AppRegionBean) CopyDataUtil.copy(entity,TableRegion.class,new AppRegionBean(),AppRegionBean.class);
									listCounty.add(appBean);
								}
							}
							break;
						case tag_town:
							
							regionBuilder.and("rgtype","=",""+regionType);
							regionBuilder.and("rgid","like",regionId+"%");
							listtemp = MyApplication.getDb().selector(TableRegion.class)
								.where(regionBuilder)
								.findAll();
							if(listtemp.size()!=0){
								AppRegionBean appBean;
								for (TableRegion entity : listtemp) {
									appBean = (AppRegionBean) CopyDataUtil.copy(entity,TableRegion.class,new AppRegionBean(),AppRegionBean.class);
									listTown.add(appBean);
								}
							}
							break;
						case tag_village:
							
							regionBuilder.and("rgtype","=",""+regionType);
							regionBuilder.and("rgid","like",regionId+"%");
							listtemp = MyApplication.getDb().selector(TableRegion.class)
									.where(regionBuilder)
									.findAll();
							if(listtemp.size()!=0){
								AppRegionBean appBean;
								for (TableRegion entity : listtemp) {
									appBean = (AppRegionBean) CopyDataUtil.copy(entity,TableRegion.class,new AppRegionBean(),AppRegionBean.class);
									listVillage.add(appBean);
								}
							}
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Search result from OtherPopWindow, which receives this handler. obj maps
				// bundle_content to the name term and bundle_id to the card term.
				case 9999:
					PopWindowOther.dismiss();
					Map<String,String> dataMap = (Map<String, String>) msg.obj;
					if(dataMap!=null){
						searchName = dataMap.get(Config.bundle_content);
						searchId = dataMap.get(Config.bundle_id);
						//重置页数,清空之前的内容
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						if(MyApplication.heartModle == 9999){
							// Offline search posts an empty region. offlineGetData then sets
							// regionId to "" and drops the region filter, so the search covers
							// every stored child.
							lconameOffline = searchName;
							loccardOffline = searchId;
							handler.obtainMessage(offlineGetData,"").sendToTarget();
						}else{
							// The online search sends no rgid and so searches outside the selected
							// region; webId is cleared so later pages continue this query.
							webId = "";
							executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppLs_ch_infoBean>>() {})
								.addParam(Param.usid,""+MyApplication.getUsersBean().getUsid())
								.setServiceType(4)
								.setSerletUrlPattern(Path.listAppLs_Ch_Info)
								.addParam(Param.usid, ""+MyApplication.getUsersBean().getUsid())
								.addParam(Param.lconame, searchName)
								.addParam(Param.loccard, searchId)
								.addParam(Param.rows, showItemCount)
								.addParam(Param.page, page+"")
								.setMsgSuccess(getSchoolSuccess));
						}
					}
					break;
				}
				
			}
			
			
		};
		
		// These first popups wrap the initial list objects. onClick replaces them with new popups
		// over the current lists before showing them.
		PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(),listCity,itemClickListener);
		PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(),listCounty,itemClickListener);
		PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(),listTown,itemClickListener);
		PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(),listVillage,itemClickListener);
		
		//创建适配器
		adapter = new ChildAdapter(MyApplication.getInstance(), new ArrayList<AppLs_ch_infoBean>(), clickListener);
		//绑定适配器
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				// The AsyncTask gives onPostExecute a later turn on the UI thread to end the
				// refresh animation. The reload itself is posted from onPreExecute.
				new AsyncTask<Void,Void,Void>(){

					@Override
					protected void onPreExecute() {
						// onPreExecute runs on the UI thread, so the list is reset here and the
						// queries are posted to the handler on the main thread.
						if(MyApplication.heartModle == 9999){
							//重置页数,清空之前的内容
							page = 1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							handler.obtainMessage(offlineGetData,regionId).sendToTarget();
						}else{
							// While an online request is in flight the pull only ends the
							// animation, and the list is kept as it is.
							if(!getDataFlag){
								//重置页数,清空之前的内容
								page = 1;
								adapter.getList().clear();
								adapter.notifyDataSetChanged();
								//重新刷新列表
								handler.obtainMessage(getSchoolInfor,webId).sendToTarget();
							}
						}
					}

					@Override
					protected Void doInBackground(Void... params) {
						return null;
					}
					protected void onPostExecute(Void result) {
						// 刷新完成(隐藏刷新)
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				}.execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG,"onPullUpToRefresh");
			}
		});
		
		
		//实现接口 当滚动到最后一项的监听
		lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener(){

			@Override
			public void onLastItemVisible() {
				new AsyncTask<Void,Void,Void>(){
					@Override
					protected Void doInBackground(Void... params) {
						// doInBackground runs off the UI thread, but obtainMessage and
						// sendToTarget deliver to the main-thread handler, so the query still runs
						// on the UI thread. It loads the next page with the current region and
						// page.
						if(MyApplication.heartModle == 9999){
							handler.obtainMessage(offlineGetData,regionId).sendToTarget();
						}else{
							if(!getDataFlag){
								handler.obtainMessage(getSchoolInfor,webId).sendToTarget();
							}
						}
						
						return null;
					}
				}.execute();
			}
		});

	}

	/**
	 * 检查权限，若是总管则需要依次麻的更新地区，若属于其他权限则初始化为用户的区域id
	 */
	private void checkPermission() {
		
		UsersBean bean = MyApplication.getUsersBean();
		
		// The tags get the user's own region ids whether or not the names are set. The text and
		// flags change only where a name is present.
		spinner_village.setTag(bean.getCnid());
		spinner_town.setTag(bean.getTnid());
		spinner_county.setTag(bean.getAaid());
		spinner_city.setTag(bean.getCyid());
		String locatinId = "";
		// Each set level overrides the one before, so locatinId ends as the deepest fixed region
		// and location as the next level to pick. A village sets location to 4, the same as a
		// town.
		if(!TextUtils.isEmpty(bean.getCyname())){
			flag_city = false;
			spinner_city.setText(bean.getCyname());locatinId = bean.getCyid();location = 2;
		}
		if(!TextUtils.isEmpty(bean.getAaname())){
			flag_county = false;locatinId = bean.getAaid();
			spinner_county.setText(bean.getAaname());location = 3;
		}
		if(!TextUtils.isEmpty(bean.getTnname())){
			flag_town = false;locatinId = bean.getTnid();
			spinner_town.setText(bean.getTnname());location = 4;
		}
		 
		if(!TextUtils.isEmpty(bean.getCnname())){
			flag_village = false;spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4;
		}
		//如果locatioId不为空则获取地区下面的数据
		if(!TextUtils.isEmpty(locatinId)){
			// Loads children only when the account fixes at least one level. Otherwise the list
			// stays empty until a region is picked.
			handler.obtainMessage(getSchoolInfor,locatinId).sendToTarget();
		}
		// Lowered by one because the getNextLevel handler adds one back as the reply tag. Example:
		// a county user gets location 3, which becomes 2 here, and the town list is fetched under
		// the county id with tag 3. With no level set, location stays 0 and the id is empty, so
		// the city list is fetched.
		if(location>0){
			location = location-1;
		}
		handler.obtainMessage(getNextLevel,location, 0,locatinId).sendToTarget();
	}//end of checkPermission

	/**
	 * 
	 * 检查权限，若是总管则需要依次麻的更新地区，若属于其他权限则初始化为用户的区域id
	 */
	private void checkPermissionOffline(UsersBean bean) {
		spinner_village.setTag(bean.getCnid());
		spinner_town.setTag(bean.getTnid());
		spinner_county.setTag(bean.getAaid());
		spinner_city.setTag(bean.getCyid());
		String locatinId = "";
		if(!TextUtils.isEmpty(bean.getCyname())){
			flag_city = false;
			spinner_city.setText(bean.getCyname());locatinId = bean.getCyid();location = 2;
		}
		if(!TextUtils.isEmpty(bean.getAaname())){
			flag_county = false;locatinId = bean.getAaid();
			spinner_county.setText(bean.getAaname());location = 3;
		}
		if(!TextUtils.isEmpty(bean.getTnname())){
			flag_town = false;locatinId = bean.getTnid();
			spinner_town.setText(bean.getTnname());location = 4;
		}
		 
		if(!TextUtils.isEmpty(bean.getCnname())){
			flag_village = false;spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4;
		}
		// Unlike checkPermission, the offline path keeps location unchanged. A county user
		// (location 3) therefore loads towns with rgtype 3 under the county id, and a user with no
		// fixed level loads cities.
		regionId = locatinId;
		//获取地区下面的数据
		handler.obtainMessage(offlineGetData,regionId).sendToTarget();
		handler.obtainMessage(offlineGetRegionCity,location == 0 ? tag_city : location, 0,locatinId).sendToTarget();
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			TextView shwoView = (TextView) view;
			String showId = "";
			// Any region pick ends an offline search, so the new region's list is not filtered by
			// old terms.
			lconameOffline = "";
			loccardOffline = "";
			//每次执行点击都要将其他的popupwindow取消显示
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_city:
				if(flag_city){
					
					searchName = "";
					searchId = "";
					// The region id comes from the popup adapter's item id for the clicked row.
					// The row text only becomes the spinner label.
					showId =String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText(shwoView.getText()+"");
					spinner_city.setTag(showId);
					
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					// Lower lists are cleared so stale counties, towns or villages of the old
					// parent cannot be chosen.
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					//离线模式不从网络获取数据
					if(MyApplication.heartModle == 9999){
						// Offline, the next level's rows are loaded from the database and the
						// child list restarts at page 1 for the new region prefix.
						handler.obtainMessage(offlineGetRegionCity,2, 0,showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData,showId).sendToTarget();
					}else{
						// Online, picking a city fetches counties but not children. Children load
						// from the county level down.
						regionId = showId;
						handler.obtainMessage(getNextLevel,location+1, 0,showId).sendToTarget();
					}
					
				}
				break;
			case tag_county:
				if(flag_county){
					searchName = "";
					searchId = "";
					showId =String.valueOf(PopWindowCounty.getmAdapter().getItemId(position));
					spinner_county.setText(shwoView.getText()+"");
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listTown.clear();
					listVillage.clear();
					//离线模式不从网络获取数据
					if(MyApplication.heartModle == 9999){
						handler.obtainMessage(offlineGetRegionCity,3, 0,showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData,showId).sendToTarget();
					}else{
						regionId = showId;
						handler.obtainMessage(getNextLevel,location+1, 0,showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
					}
				}
				break;
			case tag_town:
				if(flag_town){
					searchName = "";
					searchId = "";
					showId =String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText(shwoView.getText()+"");
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					listVillage.clear();
					//离线模式不从网络获取数据
					if(MyApplication.heartModle == 9999){
						handler.obtainMessage(offlineGetRegionCity,4, 0,showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData,showId).sendToTarget();
					}else{
						regionId = showId;
						handler.obtainMessage(getNextLevel,location+1, 0,showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
					}
				}
				break;
			case tag_village:
				if(flag_village){
					searchName = "";
					searchId = "";
					spinner_village.setText(shwoView.getText()+"");
					// The tag is set while showId is still "". showId is read on the next line.
					spinner_village.setTag(showId);
					
					showId =String.valueOf(PopWindowVillage.getmAdapter().getItemId(position));
					//离线模式不从网络获取数据
					if(MyApplication.heartModle == 9999){
						page = 1;
						// The village level has no lower list, so only the child list is reloaded.
						handler.obtainMessage(offlineGetData,showId).sendToTarget();
					}else{
						regionId = showId;
						handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
					}
					
				}
				break;

			}
		}
	};
	
	private OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
	    	String msg;
				switch(v.getId()){
				case R.id.pic_show:
					//查看照片
					TextView picTextView = (TextView) v;
					// The photo view's tag is expected as "photo path;record id". The id (index 1)
					// opens the record and the path (index 0) is used online.
					msg = picTextView.getTag().toString();
					Bundle bundle=new Bundle();
					bundle.putString(Config.bundle_title, getResources().getString(R.string.child_info));
					bundle.putString(Config.bundle_id, msg.split(";")[1]);
					//判断当前是否处于离线模式，如果处于离线模式则获取照片的本地路径
					if(MyApplication.heartModle == 9999){
						String sql;
						try {
							// Single quotes in the id are doubled so it stays one SQL string
							// literal. A missing row or an empty local_path passes "" as the photo
							// content.
							sql = "select local_path from child_photo where id ='"+msg.split(";")[1].replace("'", "''")+"' ;";
							MyApplication.LogD(sql);
							DbModel dbModel = MyApplication.getDb().findDbModelFirst(new SqlInfo(sql));
							String localPic = "";
							if(dbModel!=null){
								 localPic = dbModel.getString("local_path");
							}
							//如果路径不为空则代表存在本地照片则将本地路径传过去，若为空则传一个空字符串
							if(!TextUtils.isEmpty(localPic)){
								bundle.putString(Config.bundle_content, localPic);
							}else{
								bundle.putString(Config.bundle_content,"");
							}
						} catch (DbException e) {
							e.printStackTrace();
						}
						
					}else{
						bundle.putString(Config.bundle_content, msg.split(";")[0]);
					}
					bundle.putString(Config.bundle_type, Config.tag_child);
					changeActivtiy(PhototShowActivity.class, bundle);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					break;
					
				case R.id.pic_upload:
					//上传照片
					if(MyApplication.heartModle == 9999){
						Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT).show();
					}else{
						// The upload target is handed to the photo screen through the application
						// object: the record id, the child tag and a limit of one picture.
						String csid = v.getTag().toString();
						MyApplication.getInstance().setUpId(csid);
						MyApplication.getInstance().setUpTag(Config.tag_child);
						MyApplication.getInstance().setMax_pic(1);
						changeActivtiy(PhotoMainActivity.class, null);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					}
					break;
				case R.id.location:
					//当前处于离线模式的时候用户无法进行上传操作
					if(MyApplication.heartModle == 9999){
						Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT).show();
					}else{
						String id = v.getTag().toString();
						// The tag holds the record id. An empty tag opens no dialog.
						if(!TextUtils.isEmpty(id)){
							dialong(DataCollectionChildActivity.this,id);
						}
					}
					
					break;
				}
				
		}
	};
	/**
	 * Shows the last location fix in a confirm dialog and uploads it for record id on confirm.
	 * With no network, or no fix yet, only the network toast is shown.
	 */
	public void dialong(Context context,String id) {
		if(!NetUtil.getInstance().isNetworkAvailable(MyApplication.getInstance())){
			getNetworkToast().show();
		}else{
			
			if(bdlocation!=null){
				String addr = bdlocation.getAddrStr()+bdlocation.getLocationDescribe();
				// Concatenating a null part yields the text "null". A fix missing either the
				// address or the description therefore counts as failed. Example: null plus "near
				// a school" gives "nullnear a school".
				if(addr.contains("null")){
					getLocationToast().show();
				}else{
					alertDialog = new AlertDialog.Builder(context).create();
					alertDialog.show();
					Map<String,String> map = new HashMap<String,String>();
					
					String jingdu = bdlocation.getLongitude()+"";
					String weidu = bdlocation.getLatitude()+"";
					// Stored as a comma-joined string of province, city, district, street and
					// number. Null parts appear as "null" here, since only addr was checked.
					String addrTemp = bdlocation.getProvince()+","+bdlocation.getCity()+","+bdlocation.getDistrict()+","+bdlocation.getStreet()+","+bdlocation.getStreetNumber();
					map.put(Config.key_longitude, jingdu);
					map.put(Config.key_latitude, weidu);
					map.put(Config.key_addr, addrTemp);
					Window window = alertDialog.getWindow();
					window.setContentView(R.layout.dialog_school);
					Button tv_title = (Button) window.findViewById(R.id.negativeButton);
					Button queding = (Button) window.findViewById(R.id.queding);
					TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
					TextView jingduTextView = (TextView) window.findViewById(R.id.diaolog_jingdu);
					TextView weiduTextView = (TextView) window.findViewById(R.id.diaolog_weidu);
					jingduTextView.setText("经度:"+jingdu);
					weiduTextView.setText("纬度:"+weidu);
					contenttxt.setText(addrTemp +"");
					tv_title.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View arg0) {
							alertDialog.dismiss();
						}
					});
					
					// The map is built before the dialog opens, so the upload sends the fix that
					// was shown, not a later one.
					queding.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View arg0) {
							uploadLocatino(id,map);
							alertDialog.dismiss();
						}
					});
				}
			}else{
				getNetworkToast().show();
			}
		}
	}
	

	/**
	 * 上传位置
	 */
	public void uploadLocatino(String id,Map<String,String> map){
		// Reads the three values that dialong put in the map, shows a progress dialog unless one
		// is already up, and sends the coordinates for the record. The reply comes back as
		// location_upload.
		String jingdu = map.get(Config.key_longitude);
		String weidu = map.get(Config.key_latitude);
		String addrTemp = map.get(Config.key_addr);
		Log.d(MyApplication.TAG, "经度="+jingdu+"=======纬度="+weidu);
		if(mCustomProgress == null || !mCustomProgress.isShowing()){
			mCustomProgress = CustomProgress.show(DataCollectionChildActivity.this,"上传中...",false,null);
		}
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,String.class)
			.setSerletUrlPattern(Path.appls_Ch_Info_edit_jdwd)
			.addParam(Param.appjw_id, id)
			.addParam(Param.appt_pkh_jd, jingdu)
			.addParam(Param.appt_pkh_wd, weidu)
			.addParam(Param.appress, addrTemp)
			.setServiceType(4)
			.setMsgSuccess(location_upload));
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide animation. The key is still passed to the base
		// class afterwards.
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
			// location must be set before the popup opens, because itemClickListener uses it to
			// decide which level was clicked. An empty list opens no popup, but the level is still
			// recorded.
			location = 1;
			if(listCity.size()!=0){
				PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
				if(!PopWindowCity.isShowing()){
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			location = 2;
			if(listCounty.size()!=0){
				PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
				if(!PopWindowCounty.isShowing()){
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = 3;
			if(listTown.size()!=0){
				PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
				if(!PopWindowTown.isShowing()){
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = 4;
			if(listVillage.size()!=0){
				PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
				if(!PopWindowVillage.isShowing()){
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_other:
			// The popup gets the handler so it can post message 9999 with the search terms. That
			// case dismisses this same popup.
			PopWindowOther = new OtherPopWindow(MyApplication.getInstance(),handler);
			if(!PopWindowOther.isShowing())
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			break;
		}
	}
	
	  
	
	
	@Override  
	protected void onPause() {  
		super.onPause();
		// The client is stopped and unregistered so no fixes arrive while paused. onResume builds
		// a new one through initLoaction.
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
		// Both references are dropped. Requests still running keep the handler they were given
		// when they were built.
		if(executor!=null){
			executor = null;
		}
		if(handler!=null){
			handler = null;
		}
	}
	/**
	 * Requests a fix with address and description every 5000 ms in bd09ll coordinates, using GPS
	 * and high accuracy, with cached positions turned off.
	 */
	private void initLoaction() {
		// 声明LocationClient类
		mLocationClient = new LocationClient(this);
		// 注册监听函数
		mLocationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);// 设置是否需要地址信息
		option.setAddrType("all");
		option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		option.setScanSpan(5000);// 设置发起定位请求的间隔，单位ms
		option.disableCache(true);// 禁止启用缓存定位
		option.setOpenGps(true);// 设置是否使用gps
		option.setEnableSimulateGps(true);// 设置是否需要过滤gps仿真结果
		option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		// Null results are skipped, so bdlocation keeps the last good fix.
		if(location!=null){
			bdlocation= location;
		}
		
	}
	/**
	 * Made once and reused, so repeated taps show the same toast instead of creating new ones.
	 */
	public Toast getLocationToast() {
		if(locationToast==null){
			locationToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请在设置-应用-权限中开启位置读取权限，以保证功能的正常使用", Toast.LENGTH_SHORT);
		}
		return locationToast;
	}
	/**
	 * Used both when the network is down and when no fix has arrived yet, so the message shown is
	 * the network one in both cases.
	 */
	public Toast getNetworkToast() {
		if(networkToast==null){
			networkToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请确定您的网络已打开，以保证功能的正常使用", Toast.LENGTH_SHORT);
		}
		return networkToast;
	}
}
