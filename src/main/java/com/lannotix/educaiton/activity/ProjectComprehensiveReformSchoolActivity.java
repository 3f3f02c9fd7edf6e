/*
 * Lists comprehensive-reform school records for a region picked through four cascading region
 * selectors, loading them page by page. Clicking a selector opens a popup over that level's list.
 * Picking an item goes through a main-thread Handler to ask for the list of the level below and,
 * from the second level on, for the schools under the picked id. Each request runs as a
 * UrlConnectionHandle on a thread pool and reports back to the same Handler. The fields webId,
 * webLocation and page and the adapter's list decide which region filter and page each school
 * request sends, so a new id resets paging and empties the list. On start, checkPermission presets
 * and locks the levels fixed by the logged-in user, and a user of level "1" is filtered by csid
 * alone.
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

import fenviLia.Bean.BasicsBuild.ComprehensiveReformBean;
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
import com.lannotix.education.adapter.ProjectComprehensiveReformAdapter;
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

public class ProjectComprehensiveReformSchoolActivity extends BaseActivity implements OnClickListener{
	
	/**上方的框 选择区域**/
	private TextView spinner_city,spinner_county,spinner_town,spinner_village
	,spinner_other;//省、市、县、乡
	
	
	private String schoolRegionId = "";
	/**
	 * Only written into the log line in getSchoolInfor; no request in this class sends it.
	 */
	private String webLocalUpdateTime = "1970";//服务器获取学校列表时的毫秒数
	/**
	 * Region id the shown school list belongs to. getSchoolInfor compares each incoming id with it
	 * to tell a new query (page 1, list cleared) from a refresh or next-page request for the same
	 * id. It starts empty, which equals the empty id sent for level "1" users, so their first
	 * query keeps webLocation at 0.
	 */
	private String webId = "";//服务器获取学校列表时的父节点id
	/**
	 * Copied from location only when webId changes, so it keeps the level of the id behind the
	 * list even after location moves because another selector was clicked.
	 */
	private int webLocation = 0;//webId所属的区域级别
	
	private TextView titleTextView;//activity标题
	private Button backButton;//返回
	
	/**滚动加载**/
	private static final String showItemCount = "10";//每页显示的最大条数
	/**
	 * Levels 1 to 4 from top to bottom. They serve as Message.arg1, as the local tag of region
	 * requests and as values of location and webLocation, and the level below is computed as
	 * location + 1, so they must stay consecutive.
	 */
	private static final int tag_city = 1,tag_county = 2,tag_town = 3,tag_village = 4;
	private CustomProgress mCustomProgress;
	private SpinerProjectPopWindow PopWindowCity;//区域选择弹窗
	private SpinerProjectPopWindow PopWindowCounty;//区域选择弹窗
	private SpinerProjectPopWindow PopWindowTown;//区域选择弹窗
	private SpinerProjectPopWindow PopWindowVillage;//区域选择弹窗
	private SearchOtherPopWindow PopWindowOther;//其他搜索项
	
	private ProjectComprehensiveReformAdapter adapter;
	
	private ExecutorService executor;
	private Handler handler;
	/**
	 * getDataSuccess and getSchoolSuccess are handed to UrlConnectionHandle as its success codes;
	 * the other codes are posted by this class itself.
	 */
	private static final int refreshList = 101;//刷新列表
	private static final int getNextLevel = 102;//获取区域下一级
	private static final int getDataSuccess = 103;//获取服务器数据成功
	private static final int getSchoolInfor = 104;
	private static final int getSchoolSuccess = 105;//获取服务器学校信息成功
	private static final int refreshSchooList = 107;//刷新学校列表
	
	private PullToRefreshListView lv;
    /**
     * Level of the selector last clicked, or the one preset by checkPermission. onItemClick reads
     * it to know which popup produced the pick, and getSchoolInfor copies it into webLocation.
     */
    private int location = 0;//当前选择的区域级别
    /**
     * refreshList replaces these list objects wholesale when a level's data arrives, so a popup
     * built earlier still holds the old list. That is why onClick builds a fresh popup over the
     * current list each time.
     */
    private List<CommonNumberBean> listCity = new ArrayList<CommonNumberBean>();
    private List<CommonNumberBean> listCounty = new ArrayList<CommonNumberBean>();
    private List<CommonNumberBean> listTown = new ArrayList<CommonNumberBean>();
    private List<CommonNumberBean> listVillage = new ArrayList<CommonNumberBean>();
    
    /**
     * A false flag locks its level: the selector still opens, but onItemClick ignores picks in it.
     * checkPermission clears the flag of each level fixed by the user account.
     */
    private boolean flag_city = true,flag_county = true,flag_town = true,flag_village = true;
    
	/**
	 * Next page to request, counting from 1. It advances only after a non-empty page arrives, so
	 * an empty answer leaves it unchanged and the next scroll to the end asks for the same page
	 * again.
	 */
	private int page = 1;//当前获取的是第几页
	private String searchName = "";//搜索的关键字
	private String searchYear = "";
	/**
	 * Sent with each school query built here. It is empty unless checkPermission finds user level
	 * "1".
	 */
	private String csid = "";//用户级别是单个录入单位时，使用该字段
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_school);
		
		initView();
		initData();
		// Must come after initData: it posts to the handler, and getSchoolInfor uses the adapter
		// that initData creates.
		checkPermission();
	}
	
	 @Override
	    protected void onResume() {
	        super.onResume();  
	        //update visit 
	        MobclickAgent.onResume(this);  

	    }
	    @Override
			protected void initView() {
				spinner_city = (TextView)findViewById(R.id.spinner_city);
				spinner_county = (TextView)findViewById(R.id.spinner_county);
				spinner_town = (TextView)findViewById(R.id.spinner_town);
				spinner_village = (TextView)findViewById(R.id.spinner_village);
				titleTextView = (TextView)findViewById(R.id.title);
				lv = (PullToRefreshListView)findViewById(R.id.mylv);
				backButton = (Button)findViewById(R.id.fanhui);
				
				spinner_other = (TextView)findViewById(R.id.spinner_other);
				
				spinner_other.setOnClickListener(this);
				
				// Each tag holds the id chosen at its level. They start empty, and checkPermission
				// may overwrite them with the user's own ids.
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
				// A cached pool gives each request its own thread, so region and school requests
				// can run at the same time and their answers can arrive in either order.
				executor = Executors.newCachedThreadPool();
				
				spinner_city.setText("--省--");
				spinner_county.setText("--市--");
				spinner_town.setText("--县--");
				spinner_village.setText("--镇--");
				titleTextView.setText("全面改薄项目");
				
				// Created on the main thread during onCreate, so it runs on the main looper.
				// Background AsyncTasks and the requests, which are given this handler, post here,
				// and every list and view update in this class happens in handleMessage.
				handler = new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						//刷新列表
						case refreshList:
							@SuppressWarnings("unchecked")
							List<CommonNumberBean> listTemp = (List<CommonNumberBean>)msg.obj;
							if(listTemp != null){
								// arg1 is the level that came back as the request's local tag, and
								// the list replaces the stored one for that level. Example: arg1 3
								// replaces listTown.
								int type = msg.arg1;
								Log.d(MyApplication.TAG, "刷新列表 type=" + type);
								switch (type) {
								case tag_city://省
									listCity = listTemp;
									break;
								case tag_county://市
									listCounty = listTemp;
									break;
								case tag_town://县
									listTown = listTemp;
									break;
								case tag_village://乡镇
									listVillage = listTemp;
									break;
								default:
									break;
								}
							}
							break;
						//获取区域下一级
						case getNextLevel:
							// Reuses the dialog if one is already showing, so a region request and
							// a school request started together share one dialog, and whichever
							// answer arrives first dismisses it.
							if(mCustomProgress == null || !mCustomProgress.isShowing()){
								  mCustomProgress = CustomProgress.show(ProjectComprehensiveReformSchoolActivity.this,
										  "加载中...", false, null);
							  }
							String id = (String)msg.obj;
							int typeTemp = msg.arg1;
							Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id=" + id);
							UrlConnectionHandle urlConnectionHandle = new UrlConnectionHandle(MyApplication.getInstance()
									, handler
									, new TypeToken<List<CommonNumberBean>>(){})
									.setServiceType(1)
									.setMsgSuccess(getDataSuccess);
							// An empty id asks for the top-level list whatever arg1 is; otherwise
							// arg1 picks the endpoint and the parent-id parameter. Example: a user
							// with province and city names gets arg1 3 with the city id, which
							// calls findAreaByCyid with cyid.
							if(TextUtils.isEmpty(id)){//省
								urlConnectionHandle.setSerletUrlPattern(Path.app_findAllProvince_teacherManage);
							}else if(typeTemp == Integer.valueOf(tag_county)){//市
								urlConnectionHandle.setSerletUrlPattern(Path.app_findCityByPeid_teacherManage)
								.addParam(Param.peid, id);
							}else if(typeTemp == Integer.valueOf(tag_town)){//县
								urlConnectionHandle.setSerletUrlPattern(Path.app_findAreaByCyid_teacherManage)
								.addParam(Param.cyid, id);
							}else if(typeTemp == Integer.valueOf(tag_village)){//乡镇
								urlConnectionHandle.setSerletUrlPattern(Path.app_selectTownByAaid_teacherManage)
								.addParam(Param.aaid, id);
							}
							// The level travels with the request as its local tag and comes back
							// in the bundle. There getDataSuccess parses it into the int arg1 for
							// refreshList.
							urlConnectionHandle.setLocal_tag(String.valueOf(typeTemp));
							executor.execute(urlConnectionHandle);
							
							break;
						//获取服务器数据成功
						case getDataSuccess:
							try {
								if(mCustomProgress != null){
									mCustomProgress.dismiss();
								}
								Bundle bundle = msg.getData();
								String code = (String)bundle.get("code");
								String pmsg = (String)bundle.get("msg");
								String tag = (String)bundle.get("local_tag");
								@SuppressWarnings("unchecked")
								List<CommonNumberBean> data = (List<CommonNumberBean>)msg.obj;
								// Only the code "502" takes the success branch; any other code
								// shows the server message as a toast. An empty list changes
								// nothing, and a missing code or list throws inside the try, where
								// the exception is only printed.
								if (code.equals("502")) {
									if (data.size() != 0) {
										Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
										handler.obtainMessage(refreshList, Integer.valueOf(tag), 0, data)
										.sendToTarget();
									}
								}else{
									Toast.makeText(MyApplication.getInstance(), pmsg, Toast.LENGTH_SHORT).show();
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						//获取服务器学校信息
						case getSchoolInfor:
							if(mCustomProgress == null || !mCustomProgress.isShowing()){
								  mCustomProgress = CustomProgress.show(ProjectComprehensiveReformSchoolActivity.this,
										  "加载中...", false, null);
							  }
							  String msgId = (String)msg.obj;
							  // A different id starts a new query: store it and the current level,
							  // restart at page 1 and empty the list. The same id leaves page
							  // alone, which is how scrolling to the end fetches the next page.
							  if(!webId.equals(msgId)){
								  webId = msgId;
								  webLocation = location;
								  page = 1;
								  adapter.getList().clear();
							  }
							  adapter.notifyDataSetChanged();
							  Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime
										  + "   id=" + webId);
							  // Only the parameter matching the level of `webId` carries the id; the
							  // others go out empty. When `webLocation` is 0, all four are empty and
							  // only `csid` filters.
							  String peid = "",cyid = "",aaid = "",tnid = "";
							  if(webLocation == tag_city){
								  peid = msgId;
							  }else if(webLocation == tag_county){
								  cyid = msgId;
							  }else if(webLocation == tag_town){
								  aaid = msgId;
							  }else if(webLocation == tag_village){
								  tnid = msgId;
							  }
							  // Example: with webLocation 2 and page 3, this sends cyid set to the
							  // id, rows 10 and page 3, together with the current name, year and
							  // csid filters.
							  executor.execute(new UrlConnectionHandle(MyApplication.getInstance()
										  , handler
										  , new TypeToken<List<ComprehensiveReformBean>>(){})
										  .setLocal_tag(msgId)
										  .setSerletUrlPattern(Path.app_findListCount_InfrastructureSch)
										  .setServiceType(1)
										  .addParam(Param.peid, peid)
										  .addParam(Param.cyid, cyid)
										  .addParam(Param.aaid, aaid)
										  .addParam(Param.tnid, tnid)
										  .addParam(Param.csid, csid)
										  .addParam(Param.rows, showItemCount)
										  .addParam(Param.page, String.valueOf(page))
										  .addParam(Param.csname, searchName)
										  .addParam(Param.year, searchYear)
										  .setMsgSuccess(getSchoolSuccess));
							break;
						case getSchoolSuccess:
							try {
								MyApplication.LogD("getSchoolSuccess");
								if(mCustomProgress != null){
									mCustomProgress.dismiss();
								}
								Bundle bundle = msg.getData();
								String code = (String)bundle.get("code");
								String pmsg = (String)bundle.get("msg");
								
								if (code.equals("502")) {
									@SuppressWarnings("unchecked")
									List<ComprehensiveReformBean> data = (List<ComprehensiveReformBean>)msg.obj;
									if (data.size() != 0) {
										// Rows are appended to the adapter's existing list, so
										// results for one id add up across pages. Example: after
										// two full pages, page is 3 and the list holds 20 rows.
										page++;
										List<ComprehensiveReformBean> temp = adapter.getList();
										MyApplication.LogD("page=" + page);
										for(ComprehensiveReformBean entity : data){
											temp.add(entity);
										}
										adapter.setList(temp);
										adapter.notifyDataSetChanged();
									}
								}else{
									Toast.makeText(MyApplication.getInstance(), pmsg, Toast.LENGTH_SHORT).show();
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						//刷新学校列表
						case refreshSchooList:
							@SuppressWarnings("unchecked")
							List<ComprehensiveReformBean> list = (List<ComprehensiveReformBean>)msg.obj;
							// Swaps in a new adapter over the given list and binds it to the view,
							// so later appends and clears in the other cases act on that list.
							if(list != null){
								adapter = new ProjectComprehensiveReformAdapter(ProjectComprehensiveReformSchoolActivity.this,
										list, clickListener);
								lv.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
							
							break;
						// Result of the other-search popup, which was given this handler. It
						// resets paging and queries by name, year and `csid`, with the same region
						// parameter `getSchoolInfor` sends for `webId`.
						case 9999://其他搜索
							// The popup is closed before the null check, so a null map closes it
							// without searching.
							PopWindowOther.dismiss();
							@SuppressWarnings("unchecked")
							Map<String, String> dataMap = (Map<String, String>)(msg.obj);
							if(dataMap != null ){
								searchName = dataMap.get(Config.bundle_content);
								//搜索项
								searchYear = dataMap.get(Config.bundle_id);
								//重新搜索
								page = 1;
								// Unlike getSchoolInfor, this path keeps webId and webLocation, so
								// the new name and year apply to the region already shown.
								adapter.getList().clear();
								adapter.notifyDataSetChanged();
								executor.execute(new UrlConnectionHandle(MyApplication.getInstance()
										  , handler
										  , new TypeToken<List<ComprehensiveReformBean>>(){})
										  .setServiceType(1)
										  .setSerletUrlPattern(Path.app_findListCount_InfrastructureSch)
										  .addParam(Param.csname, searchName)
										  .addParam(Param.peid, webLocation == tag_city ? webId : "")
										  .addParam(Param.cyid, webLocation == tag_county ? webId : "")
										  .addParam(Param.aaid, webLocation == tag_town ? webId : "")
										  .addParam(Param.tnid, webLocation == tag_village ? webId : "")
										  .addParam(Param.year, searchYear)
										  .addParam(Param.csid, csid)
										  .addParam(Param.rows, showItemCount)
										  .addParam(Param.page, String.valueOf(page))
										  .setMsgSuccess(getSchoolSuccess));
							}
							
							break;
						default:
							break;
						}
					}
				};
				//初始化各地区pop
				PopWindowCity = new SpinerProjectPopWindow(ProjectComprehensiveReformSchoolActivity.this, listCity,itemClickListener);
				PopWindowCounty = new SpinerProjectPopWindow(ProjectComprehensiveReformSchoolActivity.this, listCounty,itemClickListener);
				PopWindowTown = new SpinerProjectPopWindow(ProjectComprehensiveReformSchoolActivity.this, listTown,itemClickListener);
				PopWindowVillage = new SpinerProjectPopWindow(ProjectComprehensiveReformSchoolActivity.this, listVillage,itemClickListener);
				
				
				
				//初始化适配器
				adapter = new ProjectComprehensiveReformAdapter(ProjectComprehensiveReformSchoolActivity.this,
						new ArrayList<ComprehensiveReformBean>(), clickListener);
				lv.setAdapter(adapter);
				
				
				// 为PullToRefreshListView设置下拉刷新监听器
				lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
						// The reset is needed here because the refresh posts the unchanged webId,
						// which getSchoolInfor would otherwise treat as a next-page request.
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						// doInBackground only posts a message, so onPostExecute ends the refresh
						// animation as soon as the request is queued, not when its rows arrive.
						new AsyncTask<Void, Void, Void>() {

							@Override
							protected Void doInBackground(Void... params) {

								// 刷新学校列表
								handler.obtainMessage(ProjectComprehensiveReformSchoolActivity.getSchoolInfor
										, webId)
								.sendToTarget();
								
								return null;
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

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						// Pull-up only logs; more rows come from the last-item listener below.
						Log.d(MyApplication.TAG, "onPullUpToRefresh");
					}

				});
				// 滑到底部时，自动加载
				lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					
					@Override
					public void onLastItemVisible() {
						// Posts the unchanged webId, so getSchoolInfor keeps page and fetches the
						// following one. Each time the end of the list becomes visible, another
						// request is posted.
						new AsyncTask<Void, Void, Void>() {

							@Override
							protected Void doInBackground(Void... params) {
								// 获取学校列表
								handler.obtainMessage(ProjectComprehensiveReformSchoolActivity.getSchoolInfor
										, webId)
								.sendToTarget();
								
								return null;
							}
						}.execute();
						
					}
				});
			}
			
			/**
			 * For a level "1" user, all selectors are locked and shown as dashes, and schools are
			 * queried with an empty id, so csid is the only filter. Other users get each named
			 * level preset and locked, and the deepest named level becomes location. Its id is
			 * used both to query schools and to load the level below. Example: a user with only
			 * province and city names ends with location 2, queries schools by cyid and loads
			 * level 3.
			 */
			private void checkPermission() {
				LoginUser bean = MyApplication.getUser_2();
				if ("1".equals(bean.getUser_level())) {//录入单位
					csid = bean.getUser_level_id();
					spinner_city.setText("----");
					spinner_county.setText("----");
					spinner_town.setText("----");
					spinner_village.setText("----");
					flag_city = false;
					flag_county = false;
					flag_town = false;
					flag_village = false;
					handler.obtainMessage(getSchoolInfor,"").sendToTarget();
				}else{
					// The tags take the user's ids even for levels whose names are empty.
					spinner_village.setTag(bean.getTown_id());
					spinner_town.setTag(bean.getArea_id());
					spinner_county.setTag(bean.getCity_id());
					spinner_city.setTag(bean.getProvince_id());
					String locatinId = "";
					
					if(!TextUtils.isEmpty(bean.getProvince_name())){
						flag_city = false;
						spinner_city.setText(bean.getProvince_name());
						locatinId = bean.getProvince_id();
						location = tag_city;
					}
					if(!TextUtils.isEmpty(bean.getCity_name())){
						flag_county = false;
						locatinId = bean.getCity_id();
						spinner_county.setText(bean.getCity_name());
						location = tag_county;
					}
					if(!TextUtils.isEmpty(bean.getArea_name())){
						flag_town = false;
						locatinId = bean.getArea_id();
						spinner_town.setText(bean.getArea_name());
						location = tag_town;
					}
					if(!TextUtils.isEmpty(bean.getTown_name())){
						flag_village = false;
						spinner_village.setText(bean.getTown_name());
						locatinId = bean.getTown_id();
						location = tag_village;
					}
					// With no names at all, locatinId stays empty and location stays 0. No school
					// query is posted, and the next-level request goes out with arg1 1 and an
					// empty id, which loads the top-level list.
					if(!TextUtils.isEmpty(locatinId)){
						handler.obtainMessage(getSchoolInfor,locatinId).sendToTarget();
					}
					// A user fixed at level 4 has no level below, so no region list is requested.
					if(location != tag_village){
						handler.obtainMessage(getNextLevel, location + 1, 0,locatinId).sendToTarget();
					}
				}
			}
			//点击物理返回键
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Finishes with the slide-out animation, then still passes the key on to super.
				if (keyCode == KeyEvent.KEYCODE_BACK) {

						finish();
						overridePendingTransition(R.anim.in_from_left,
								R.anim.out_from_right);

					}
				return super.onKeyDown(keyCode, event);
			}
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.fanhui:
		finish();
		overridePendingTransition(R.anim.in_from_left,
				R.anim.out_from_right);
		break;
	case R.id.spinner_city:
			location = tag_city;
			// The popup is built and shown only once that level's list has data; until then, the
			// click only moves location.
			if(listCity.size() != 0){
				PopWindowCity = new SpinerProjectPopWindow(
						ProjectComprehensiveReformSchoolActivity.this, listCity,itemClickListener);
				if(!PopWindowCity.isShowing()){
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
				
			}
			
			break;
	case R.id.spinner_county:
			location = tag_county;
			if(listCounty.size() != 0){
				PopWindowCounty = new SpinerProjectPopWindow(
						ProjectComprehensiveReformSchoolActivity.this, listCounty,itemClickListener);
				if(!PopWindowCounty.isShowing()){
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
				
			}
			
			break;
	case R.id.spinner_town:
			location = tag_town;
			if(listTown.size() != 0){
				PopWindowTown = new SpinerProjectPopWindow(
						ProjectComprehensiveReformSchoolActivity.this, listTown,itemClickListener);
				if(!PopWindowTown.isShowing()){
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			
			break;
	case R.id.spinner_village:
			location = tag_village;
			if(listVillage.size() != 0){
				PopWindowVillage = new SpinerProjectPopWindow(
						ProjectComprehensiveReformSchoolActivity.this, listVillage,itemClickListener);
				if(!PopWindowVillage.isShowing()){
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
				
			}
			break;
	case R.id.spinner_other:
		// A new popup is built on every click and given this handler and the clicked TextView.
		PopWindowOther = new SearchOtherPopWindow(ProjectComprehensiveReformSchoolActivity.this, handler,(TextView)v);
			if(!PopWindowOther.isShowing()){
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
	default:
		break;
	}
}
/**下拉时listView的每条点击事件**/
private OnItemClickListener itemClickListener = new OnItemClickListener() {

	// Uses location to know which popup was open. If that level is unlocked, it shows the picked
	// name, stores the id in the selector tag, clears the name and year search, and asks for the
	// next level. Levels 2 and 3 also query schools under the pick, level 4 only queries schools,
	// and level 1 only loads the level below.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView shwoView = (TextView)view;
		String showId = "";
		
		//隐藏所有
		PopWindowCity.dismiss();
		PopWindowCounty.dismiss();
		PopWindowTown.dismiss();
		PopWindowVillage.dismiss();
		switch (location) {
		
		//省
		case tag_city:
	        if(flag_city){
	        	searchName = "";
				searchYear = "";
				// The id comes from the popup adapter's item at the clicked position, while the
				// shown name is the clicked row's text.
				showId = String.valueOf((Object) PopWindowCity.getmAdapter().getItem(position));
	        	spinner_city.setText(shwoView.getText()+"");
	        	spinner_city.setTag(showId);
	        	spinner_county.setText("--县/区--");
	        	spinner_town.setText("--乡/镇--");
	        	spinner_village.setText("村");
	        	// Lists below the next level are emptied, so their selectors open no popup until a
	        	// new parent is picked. The next level's own list is replaced when its data
	        	// arrives.
	        	listTown.clear();
	        	listVillage.clear();
	        	handler.obtainMessage(getNextLevel, location + 1,0,showId).sendToTarget();
	        }
			break;
		//市
		case tag_county:
	        if(flag_county){
	        	searchName = "";
				searchYear = "";
	        	showId = String.valueOf((Object) PopWindowCounty.getmAdapter().getItem(position));
	        	spinner_county.setText(shwoView.getText()+"");
	        	spinner_county.setTag(showId);
	        	spinner_town.setText("--乡/镇--");
	        	spinner_village.setText("村");
	        	listVillage.clear();
	        	handler.obtainMessage(getNextLevel, location + 1,0,showId).sendToTarget();
	        	// location, 2 here, becomes webLocation because the id is new, so the query
	        	// filters by cyid from page 1.
	        	handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
	        }
			break;
		//县
		case tag_town:
	        if(flag_town){
	        	searchName = "";
				searchYear = "";
				showId = String.valueOf((Object) PopWindowTown.getmAdapter().getItem(position));
	        	spinner_town.setText(shwoView.getText()+"");
	        	spinner_town.setTag(showId);
	        	spinner_village.setText("村");
	        	handler.obtainMessage(getNextLevel, location + 1,0,showId).sendToTarget();
	        	// As above, with location 3, so the new query filters by aaid from page 1.
	        	handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
	        }
			break;
		//镇
		case tag_village:
	        if(flag_village){
	        	searchName = "";
				searchYear = "";
	        	spinner_village.setText(shwoView.getText()+"");
	        	spinner_village.setTag(showId);
	        	showId = String.valueOf((Object) PopWindowVillage.getmAdapter().getItem(position));
	        	//获取镇内所有学校的信息
	        	handler.obtainMessage(getSchoolInfor,showId).sendToTarget();
	        }
			break;
		default:
			break;
			
		}
		
	}
};
private OnClickListener clickListener = new OnClickListener() {
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.pic_show:
			TextView picTextView = (TextView)v;
			// The row's tag holds the record id. It is passed as bundle_id, with Param.iesid as
			// its parameter name, together with the endpoint for loading that record's pictures.
			String msg = picTextView.getTag().toString();
			Bundle bundle = new Bundle();
			bundle.putString(Config.bundle_title,getResources().getString(R.string.comprehensiveReform));
			bundle.putString(Config.bundle_name,Param.iesid);
			bundle.putString(Config.bundle_id,msg);
			bundle.putString(Config.bundle_pic_path
					,Path.app_findInfrastructureSchPicByIesid_InfrastructureSch);
			changeActivtiy(ProjectPhototShowActivity.class, bundle);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		//进行附件及照片上传
		case R.id.pic_upload:
			// This local csid shadows the field and leaves the search filter unchanged. The tag
			// id, a limit of 9 pictures, the endpoint to post to and the storage folder are set on
			// the application object, because the upload screen is started with a null bundle.
			String csid = v.getTag().toString();
			MyApplication.getInstance().setUpId(csid);
			MyApplication.getInstance().setMax_pic(9);
			MyApplication.getInstance().setServerPath(Path.app_infrastructureSchPicAdd_InfrastructureSch);
			MyApplication.getInstance().setOssPath("upload/basicBuild/comprehensiveReform/");
			changeActivtiy(ProjectPhotoUploadActivity.class, null);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			
			break;
		default:
			break;
		}
		
	}
};
@Override
protected void onPause() {
	super.onPause();
	//update visit 
    MobclickAgent.onPause(this);   
}
@Override
protected void onDestroy() {
	super.onDestroy();
	if(executor != null){
		executor = null;
	}
	if(handler != null){
		handler = null;
	}
	
}
	
}
