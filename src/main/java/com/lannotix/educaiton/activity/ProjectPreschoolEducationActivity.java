/*
 * Shows a paged list of preschool projects filtered by a five-level region chain and an optional
 * name/year search. onCreate wires the views, builds the Handler, then reads the logged-in user to
 * lock region levels and start the first loads. All network work goes through UrlConnectionHandle
 * tasks on a thread pool. Their results come back as Handler messages, so every list and paging
 * field is read and written on the main thread. Region lists are fetched one level at a time and
 * routed into listCity..listVillage by a level number carried in local_tag.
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

import fenviLia.Bean.BasicsBuild.PreschoolBean;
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
import com.lannotix.education.adapter.ProjectPreschoolEducationAdapter;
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

/**
 * 学前教育
 */
public class ProjectPreschoolEducationActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Rows requested per page; it is sent as the rows parameter of every school request.
	 */
	private static final String showItemCount = "10";
	/**
	 * Handler message codes: 104 starts a school page request and 105 appends its result, 102
	 * requests the next region level and 103 receives it, 101 stores a region list, 107 swaps in a
	 * new adapter, and 9999 applies a search.
	 */
	private static final int refreshList = 101;
	private static final int getNextLevel = 102;
	private static final int getSchoolInfor=104;
	private static final int getSchoolSuccess=105;
	private static final int getDataSuccess = 103;
	private static final int refreshSchooList = 107;
	
	/**查询条件的省、市、县、乡、村 layout UI 对象*/
	private TextView spinner_city, spinner_county,
			spinner_town, spinner_village,spinner_other;
	/**标题UI 对象*/
	private TextView titleTextView;
	/**返回键UI 对象*/
	private Button backButton;
	/**
	 * Search popup, created anew on each tap of spinner_other; case 9999 dismisses it.
	 */
	private SearchOtherPopWindow PopWindowOther;
	/**当前学校列表对应的地区ID*/
	private String webId = "";
	/**webId所属的地区级别*/
	private int webLocation = 0;
	/**滑动加载的页码*/
	private int page;
	/**学校搜索条件*/
	private String searchName = "";
	/**学校搜索条件*/
	private String searchYear = "";
	/**学校搜索条件*/
	private String csid = "";
	
	/**
	 * One dropdown per region level, each rebuilt in onClick from the current list field for that
	 * level.
	 */
	private SpinerProjectPopWindow PopWindowCity,PopWindowCounty, PopWindowTown,PopWindowVillage;
	/**省、市、县、乡、村的ID和名称对象*/
	private List<CommonNumberBean> listCity=new ArrayList<CommonNumberBean>(),
			listCounty = new ArrayList<CommonNumberBean>(),
			listTown = new ArrayList<CommonNumberBean>(),listVillage = new ArrayList<CommonNumberBean>();
	/**学校列表Adapter**/
	private ProjectPreschoolEducationAdapter adapter;
	/**
	 * The pull-down gesture reloads page 1, and reaching the last item requests the next page.
	 */
	private PullToRefreshListView lv;
	/**各级地区是否可选择*/
	private boolean flag_city=true, flag_county=true, flag_town=true,
			flag_village=true;
	/**@Description: 地区级别标记*/
	private static final int tag_no_city = 0, tag_city = 1, tag_county = 2,
			tag_town = 3, tag_village = 4;
	/**@Description: 查询的地区的级别*/
	private int location = 0;
	private String schoolRegionId = "";
	private ExecutorService executor;
	/**
	 * Created in initData; every network callback and every region or search action is funneled
	 * through it.
	 */
	private Handler handler;
	private String webLocalUpdateTime = "1970";
	/**
	 * Shared loading dialog; shown only if none is showing, and dismissed by both success cases.
	 */
	private CustomProgress mCustomProgress;
	@Override
	protected void onCreate(Bundle arg0) {
		// initData must run before checkPermission, because checkPermission posts messages to the
		// handler built there.
		super.onCreate(arg0);
		setContentView(R.layout.activity_school);
		initView();
		initData();
		checkPermission();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call for analytics session tracking.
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
		spinner_other=(TextView) findViewById(R.id.spinner_other);
		spinner_other.setOnClickListener(this);

		// Empty tags mean no region is chosen yet; checkPermission overwrites them for users bound
		// to a region.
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
		
		// Paging starts at 1; getSchoolSuccess advances it after each non-empty page.
		page=1;
		location = 0;
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--省--");
		spinner_county.setText("--市--");
		spinner_town.setText("--县--");
		spinner_village.setText("--镇--");
		titleTextView.setText("学前教育");
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getSchoolInfor:
					/**获取服务器学校列表*/
					if(mCustomProgress==null||(!mCustomProgress.isShowing())){
						mCustomProgress = CustomProgress.show(
								ProjectPreschoolEducationActivity.this,
								"加载中...", false, null);
					}
					
					String msgId = (String) msg.obj;
					// A new region id starts a fresh listing: level, page and rows are reset. The
					// same id (scroll or pull) keeps the level and continues from the current
					// page. A level-1 user sends "", which equals the initial webId, so
					// webLocation stays 0 and only csid filters.
					if (!webId.equals(msgId)) {
						webId=msgId;
						// The level is read when the message is handled, not when it was posted.
						// For example, picking a county leaves location at 2 and sends its id as
						// cyid.
						webLocation=location;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime+"   id="+webId);
					String peid="",cyid="",aaid="",tnid="";
					// Exactly one of the four region parameters carries the id and the rest stay
					// empty; webLocation 0 sets none of them.
					if(webLocation==1){
						peid=msgId;
					}else if(webLocation==2){
						cyid=msgId;
					}else if(webLocation==3){
						aaid=msgId;
					}else if(webLocation==4){
						tnid=msgId;
					}
					UrlConnectionHandle connectionHandle = new UrlConnectionHandle(
							MyApplication.getInstance(), handler,
							new TypeToken<List<PreschoolBean>>() {
							}).setLocal_tag(msgId)
							.setSerletUrlPattern(Path.app_findListCount_Infrastructurepreschool)
							.setServiceType(1).addParam(Param.peid, peid)
							.addParam(Param.cyid, cyid)
							.addParam(Param.aaid, aaid)
							.addParam(Param.tnid, tnid)
							.addParam(Param.csid, csid)
							.addParam(Param.rows, showItemCount)
							.addParam(Param.page, String.valueOf(page))
							.addParam(Param.csname, searchName)
							.addParam(Param.year, searchYear).setMsgSuccess(getSchoolSuccess);
					// The handle is given this handler and getSchoolSuccess (105), so its result
					// comes back as that message.
					executor.execute(connectionHandle);
					
					break;
				case getDataSuccess:
					
					try {
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String detail = (String) bundle.get("msg");
						String local_tag = (String) bundle.get("local_tag");
						List<CommonNumberBean> data = (List<CommonNumberBean>) msg.obj;

						// Only code "502" counts as success here; any other code shows the
						// server's msg text as a toast.
						if (code.equals("502")) {
							// Empty level lists are not forwarded, so the previous list for that
							// level stays in place.
							if (data.size() != 0) {
								Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
								// local_tag holds the level number set in getNextLevel. It becomes
								// arg1, so refreshList knows which field to replace; a non-numeric
								// tag would be caught below.
								handler.obtainMessage(refreshList,Integer.valueOf(local_tag).intValue(), 0, data).sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), detail, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				case refreshList:
					List<CommonNumberBean> listTemp = (List<CommonNumberBean>) msg.obj;
					if (listTemp != null) {
						int type = msg.arg1;
						Log.d(MyApplication.TAG, "刷新列表 type=" + type);
						switch (type) {
						case tag_city:
							// Each list field is replaced, not filled in place; onClick rebuilds
							// the popups from these fields so they show the new data.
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
					if(mCustomProgress==null||(!mCustomProgress.isShowing())){
						mCustomProgress = CustomProgress.show(
								ProjectPreschoolEducationActivity.this,
								"加载中...", false, null);
					}
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id="
							+ id);
					UrlConnectionHandle urlConnectionHandle = new UrlConnectionHandle(
							MyApplication.getInstance(), handler,
							new TypeToken<List<CommonNumberBean>>() {
							}).setServiceType(1).setMsgSuccess(getDataSuccess);
					// An empty id always loads the whole province list, whatever the level. For
					// example, a user with no region names gets level 1 with "", which returns as
					// local_tag "1" and fills listCity.
					if (TextUtils.isEmpty(id)) {
						urlConnectionHandle.setSerletUrlPattern(Path.app_findAllProvince_teacherManage);
					} else {
						// Levels 2, 3 and 4 map to the city, area and town queries keyed by peid,
						// cyid and aaid. A non-empty id with level 1 sets no URL here.
						if (Integer.valueOf(2).intValue() == typeTemp) {
							urlConnectionHandle.setSerletUrlPattern(Path.app_findCityByPeid_teacherManage);
							urlConnectionHandle.addParam(Param.peid, id);
						} else if (Integer.valueOf(3).intValue() == typeTemp) {
							urlConnectionHandle.setSerletUrlPattern(Path.app_findAreaByCyid_teacherManage);
							urlConnectionHandle.addParam(Param.cyid, id);
						} else if (Integer.valueOf(4).intValue() == typeTemp) {
							urlConnectionHandle.setSerletUrlPattern(Path.app_selectTownByAaid_teacherManage);
							urlConnectionHandle.addParam(Param.aaid, id);
						}
					}
					// Echoed back in the response bundle and used by getDataSuccess to route the
					// list.
					urlConnectionHandle.setLocal_tag(String.valueOf(typeTemp));
					executor.execute(urlConnectionHandle);
					break;
				case getSchoolSuccess:
					try {
						MyApplication.LogD("getSchoolSuccess");
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						Bundle bundleSchool = msg.getData();
						String codeSchool = (String) bundleSchool.get("code");
						String detailSchool = (String) bundleSchool.get("msg");

						// Same "502" success rule as region data.
						if (codeSchool.equals("502")) {
							List<PreschoolBean> data = (List<PreschoolBean>) msg.obj;
							// An empty page leaves page unchanged, so scrolling to the bottom
							// again asks for the same page. For example, after two full pages page
							// is 3, and an empty reply keeps it at 3.
							if (data.size() != 0) {
								page++;
								// 在已存在的list中添加
								List<PreschoolBean> temp = adapter.getList();
								MyApplication.LogD("page="+page);
								for (PreschoolBean entity : data) {
									temp.add(entity);
								}
								// Rows are appended in place to the adapter's own list, so earlier
								// pages stay visible.
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), detailSchool,Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 	refreshSchooList:
					List<PreschoolBean> list = (List<PreschoolBean>) msg.obj;
					if (list != null) {
						// Replaces the adapter, so later paging appends to this new list.
						adapter = new ProjectPreschoolEducationAdapter(
								ProjectPreschoolEducationActivity.this, list,
								clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					break;
					case 9999:
						// Search results carry the text under bundle_content and the year under
						// bundle_id.
						PopWindowOther.dismiss();
						Map<String, String> dataMap = (Map<String, String>) msg.obj;
						if (dataMap != null) {
							searchName = dataMap.get(Config.bundle_content);
							searchYear = dataMap.get(Config.bundle_id);
							// 刷新列表
							page = 1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							UrlConnectionHandle searchConnectionHandle = new UrlConnectionHandle(
									MyApplication.getInstance(), handler,
									new TypeToken<List<PreschoolBean>>() {
									}).setServiceType(1)
									.setSerletUrlPattern(Path.app_findListCount_Infrastructurepreschool)
									.addParam(Param.csname, searchName)
									.addParam(Param.peid, webLocation == tag_city ? webId : "")
									.addParam(Param.cyid, webLocation == tag_county ? webId : "")
									.addParam(Param.aaid, webLocation == tag_town ? webId : "")
									.addParam(Param.tnid, webLocation == tag_village ? webId : "")
									.addParam(Param.csid, csid)
								 	.addParam(Param.year, searchYear)
									.addParam(Param.rows, showItemCount)
									.addParam(Param.page, String.valueOf(page))
									.setMsgSuccess(getSchoolSuccess);
							executor.execute(searchConnectionHandle);
						}
						break;
				default:
					break;
				}
			}

		};
		// Initial popups hold the empty starting lists; they are rebuilt on each spinner tap.
		PopWindowCity = new SpinerProjectPopWindow(this, listCity,
				itemClickListener);
		PopWindowCounty = new SpinerProjectPopWindow(this, listCounty,
				itemClickListener);
		PopWindowTown = new SpinerProjectPopWindow(this, listTown,
				itemClickListener);
		PopWindowVillage = new SpinerProjectPopWindow(this, listVillage,
				itemClickListener);
		adapter = new ProjectPreschoolEducationAdapter(this, new ArrayList<PreschoolBean>(),
				clickListener);
		lv.setAdapter(adapter);
		// OnRefreshListener2 handles both gestures, and pull-up only logs.
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				// 列表滑到顶部
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						// 刷新列表
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						// Only posts the message; the request itself runs later on the executor.
						handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						Log.d(MyApplication.TAG, "onPostExecute");
						// Ends the refresh indicator as soon as the message is posted, not when
						// the data arrives.
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}

				}.execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullUpToRefresh");
			}

		});
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// 列表滑到底部
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... arg0) {
						// Reuses the current webId, so case 104 keeps the level and requests the
						// current page.
						handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
						return null;
					}
				}.execute();

			}
		});
	}
	private void checkPermission(){
		
		 // Scope is decided by the logged-in user: level "1" sees only its own csid, and all
		 // region pickers are locked.
		 LoginUser bean=MyApplication.getUser_2();
	        if("1".equals(bean.getUser_level())){
	        	csid=bean.getUser_level_id();
	        	spinner_city.setText("----");
	    		spinner_county.setText("----");
	    		spinner_town.setText("----");
	    		spinner_village.setText("----");
	        	flag_city=false;
	        	flag_county=false;
	        	flag_town=false;
	        	flag_village=false;
	        	// With an empty id, case 104 keeps webId "" and sends csid as the only filter.
	        	handler.obtainMessage(getSchoolInfor, "").sendToTarget();
	        }else{
	        	// Tags take the user's ids for every level, including empty ones.
	        	spinner_village.setTag(bean.getTown_id());
	        	spinner_town.setTag(bean.getArea_id());
	        	spinner_county.setTag(bean.getCity_id());
	        	spinner_city.setTag(bean.getProvince_id());
	        	String locatinId="";//用于获取下级列表的id
		        // Each named level locks its picker, and later checks win, so location and
		        // locatinId end at the deepest named level. For example, with a province and city
		        // but no area: location 2, locatinId is the city id, schools load for that city
		        // and level 3 areas fill listTown.
		        if(!TextUtils.isEmpty(bean.getProvince_name())){
		        	flag_city=false;
		        	spinner_city.setText(bean.getProvince_name());
		        	locatinId=bean.getProvince_id();
		        	location=tag_city;
		        }
		        if(!TextUtils.isEmpty(bean.getCity_name())){
		        	flag_county=false;
		        	locatinId=bean.getCity_id();
		        	spinner_county.setText(bean.getCity_name());
		        	location=tag_county;
		        }
		        if(!TextUtils.isEmpty(bean.getArea_name())){
		        	flag_town=false;
		        	locatinId=bean.getArea_id();
		        	spinner_town.setText(bean.getArea_name());
		        	location=tag_town;
		        }
		        if(!TextUtils.isEmpty(bean.getTown_name())){
		        	flag_village=false;
		        	spinner_village.setText(bean.getTown_name());
		        	locatinId=bean.getTown_id();
		        	location=tag_village;
		        }
		        // With no names at all, no school request is sent, and only the province list
		        // below is requested.
		        if(!TextUtils.isEmpty(locatinId)){
					handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		        }
		        // A user fixed at village level has nothing below to load.
		        if(location!=tag_village){
		        	handler.obtainMessage(getNextLevel,location+1,0,locatinId).sendToTarget();
		        }
	        }
	        		
	        
	         
	}
	
	// 返回键拦截并执行
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the reverse slide animation, but the event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 监听器
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TextView shwoView = (TextView) view;
			String showId = "";

			// All four popups are closed, since only the active one is showing.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {

			case tag_city:
				if (flag_city) {
					// Each pick clears the text and year search, so later loads are by region
					// only.
					searchName="";
					searchYear="";
					showId = String.valueOf(PopWindowCity.getmAdapter()
							.getItem(position));
					spinner_city.setText(shwoView.getText() + "");
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					// Deeper lists are cleared, so their pickers cannot open stale entries until
					// new data arrives.
					listTown.clear();
					listVillage.clear();
					
					// A province pick only loads the next level; unlike the deeper cases, it sends
					// no school request.
					handler.obtainMessage(getNextLevel, location + 1, 0,
							showId).sendToTarget();
				}
				break;
			case tag_county:
				if (flag_county) {
					searchName="";
					searchYear="";
					showId = String.valueOf(PopWindowCounty.getmAdapter()
							.getItem(position));
					spinner_county.setText(shwoView.getText() + "");
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listVillage.clear();
					handler.obtainMessage(getNextLevel, location + 1, 0,
							showId).sendToTarget();
					// Posted after getNextLevel, so the two requests are queued in that order;
					// case 104 reads location 2 and sends the id as cyid.
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_town:
				if (flag_town) {
					searchName="";
					searchYear="";
					showId = String.valueOf(PopWindowTown.getmAdapter()
							.getItem(position));
					spinner_town.setText(shwoView.getText() + "");
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					handler.obtainMessage(getNextLevel, location + 1, 0,
							showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_village:
				if (flag_village) {
					searchName="";
					searchYear="";
					spinner_village.setText(shwoView.getText() + "");
					// Village is the deepest level, so only the school list is requested, filtered
					// by tnid.
					spinner_village.setTag(showId);
					showId = String.valueOf(PopWindowVillage.getmAdapter()
							.getItem(position));
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}

				break;
			default:
				break;
			}
		}
	};
	// 监听器
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			
			case R.id.pic_show:
				TextView picTextView = (TextView) v;
				// The row's id is passed to the photo viewer along with the query path that looks
				// up pictures by preschid.
				String msg1 = picTextView.getTag().toString();
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_title, getResources().getString(R.string.preschool));
				bundle.putString(Config.bundle_name, Param.preschid);
				bundle.putString(Config.bundle_id, msg1);
				bundle.putString(Config.bundle_pic_path, Path.app_findInfrastructureSchPicByPreschid_Infrastructurepreschool);
				changeActivtiy(ProjectPhototShowActivity.class,bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;

			case R.id.pic_upload:
				// Local csid shadows the field; it is the row id, stored on the application object
				// because the upload screen is opened without a bundle.
				String csid=v.getTag().toString();
				MyApplication.getInstance().setUpId(csid);
				// The upload screen is configured through application-wide state: up to 9
				// pictures, the server path and the storage folder prefix.
				MyApplication.getInstance().setMax_pic(9);
				MyApplication.getInstance().setServerPath(Path.app_infrastructurpreschoolPicAdd_Infrastructureprescool);
				MyApplication.getInstance().setOssPath("upload/basicBuild/preschool/");
				changeActivtiy(ProjectPhotoUploadActivity.class, null);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			    break;
		
			default:

				break;
			}

		}

	};

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.spinner_other:
			// The popup is given the handler and the tapped view.
			PopWindowOther = new SearchOtherPopWindow(this, handler,
					(TextView) v);
			if (!PopWindowOther.isShowing()) {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.spinner_city:
			// 查询条件的省市县乡村layout 单击事件

			location = tag_city;
			if (listCity.size() != 0) {
				// Rebuilt on each tap so it reads the list field that refreshList last replaced.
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

				PopWindowCounty = new SpinerProjectPopWindow(this,
						listCounty, itemClickListener);

				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}

			break;
		case R.id.spinner_town:
			location = tag_town;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerProjectPopWindow(this,
						listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}

			break;
		case R.id.spinner_village:
			location = tag_village;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerProjectPopWindow(this,
						listVillage, itemClickListener);

				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}

			break;
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);

			break;
		default:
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
			// Drops the references only; tasks already submitted to the pool are not stopped here.
			executor = null;
		}
		if (handler != null) {
			handler = null;
		}
	}

}
