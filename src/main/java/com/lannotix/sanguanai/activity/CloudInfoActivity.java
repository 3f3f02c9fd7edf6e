/*
 * Shows a paged list of cloud platform entries, filtered by a four-level region picker (city,
 * county, town, village). It runs online or offline, chosen by MyApplication.heartModle being
 * 9999. onCreate calls initView, then initData, which builds the adapter, the list listeners, the
 * Handler and the four popups; only after that is the user's region applied, because that step
 * posts messages to the Handler. Loading runs through Handler messages. Online, requests run on
 * the executor and come back as getDataSuccess or getSchoolSuccess, whose rows are saved to the
 * local database and shown; offline, the same lists are read from those local tables. The shared
 * fields page, location, webId and regionId decide which level and which page the next request
 * covers.
 */
package com.lannotix.sanguanai.activity;

import android.annotation.SuppressLint;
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

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.CloudInfoAdapter;
import com.lannotix.sanguanai.db.entity.TableCloudPlatform;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableRegion;
import com.lannotix.sanguanai.popupwindow.SpinerPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CopyDataUtil;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.db.sqlite.WhereBuilder;

import zh.App.Beans.AppExternalCloudPlatBean;
import zh.App.Beans.AppRegionBean;
import zh.App.Beans.UsersBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * The HandlerLeak warning is suppressed for the anonymous Handler, which as an inner class keeps a
 * reference to this activity.
 */
@SuppressWarnings("unchecked")
@SuppressLint("HandlerLeak")
public class CloudInfoActivity extends BaseActivity implements OnClickListener {

	public TextView title, spinner_other;
	public TextView spinner_city, spinner_county, spinner_town,
			spinner_village;
	public Button fanhui;
	public PullToRefreshListView lv;
	public CloudInfoAdapter adapter;
	private SpinerPopWindow PopWindowCity, PopWindowCounty, PopWindowTown,
			PopWindowVillage;

	// 城市、县、镇、村 的集合
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>(),
			listCounty = new ArrayList<AppRegionBean>(),
			listTown = new ArrayList<AppRegionBean>(),
			listVillage = new ArrayList<AppRegionBean>();
	/**
	 * Level, from tag_city to tag_village, that the next popup pick applies to. onClick sets it
	 * when a spinner is tapped, and getNextLevel uses location + 1 to choose the list that
	 * receives child regions.
	 */
	private int location = 0;
	private ExecutorService executor;
	public Handler handler;
	// 刷新

	public int page = 1;
	public int rows = 10;

	public List<AppExternalCloudPlatBean> dataList = new ArrayList<AppExternalCloudPlatBean>();
	/**
	 * Page size: sent as the rows parameter online, and used as both the offset step and the limit
	 * offline.
	 */
	private final static String showItemCount = "10";
	public String messageError;
	/**
	 * Sent as the updatetime parameter with every region request.
	 */
	private String regionTime = "1970-01-01 10:10:10";
	/**
	 * Static, so it keeps its value across instances of this activity. offlineGetData compares
	 * against it to decide whether the shown list must be emptied first.
	 */
	private static String regionId = "";

	private CustomProgress mCustomProgress;
	/**
	 * A flag is cleared when the user's profile already names that level, which makes picks in
	 * that level's popup do nothing.
	 */
	private boolean flag_city = true, flag_county = true, flag_town = true,
			flag_village = true;
	/**
	 * Region id of the last online list request. A message with a different id starts again at
	 * page 1 with an empty list.
	 */
	private String webId = "";
	/**
	 * Message codes handled by the Handler built in initData. The tag_ values below are region
	 * levels, carried in arg1 and used as local tags.
	 */
	private static final int refreshList = 101, getNextLevel = 102,
			getDataSuccess = 103, getSchoolInfor = 104,
			getSchoolSuccess = 105, offlineGetData = 200,
			offlineGetRegionCity = 201;
	private static final int tag_city = 1, tag_county = 2, tag_town = 3,
			tag_village = 4, tag_no_city = 0;

	/** 列表项点击监听 **/
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the row layout is handled; it opens FpyptActivity with the row's region id and
			// title.
			switch (v.getId()) {
			case R.id.cloud_layout:
				// The row's tag holds an id and a title separated by ':'. For "12:Name" the id is
				// "12" and the title is "Name". A tag with no ':' makes index 1 throw.
				String msg = v.getTag().toString();
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_id, msg.split(":")[0]);
				bundle.putString(Config.bundle_title, msg.split(":")[1]);
				changeActivtiy(FpyptActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg) {
		super.onCreate(arg);
		setContentView(R.layout.activity_school);
		initView();
		initData();
	
		// 9999 selects offline mode. The user then comes from the local TableHeartUser row, and if
		// no row exists no region is applied and nothing is loaded.
		if (MyApplication.heartModle==9999) {
			try {
				TableHeartUser heartUser = MyApplication.getDb().findFirst(
						TableHeartUser.class);
				if (heartUser != null) {
					UsersBean usersBean = (UsersBean) CopyDataUtil.copy(
							heartUser, TableHeartUser.class,
							new UsersBean(), UsersBean.class);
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
		MobclickAgent.onResume(this);
	}

	@Override
	public void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setOnClickListener(this);

		spinner_city = (TextView) findViewById(R.id.spinner_city);
		spinner_city.setOnClickListener(this);

		spinner_county = (TextView) findViewById(R.id.spinner_county);
		spinner_county.setOnClickListener(this);

		spinner_town = (TextView) findViewById(R.id.spinner_town);
		spinner_town.setOnClickListener(this);

		spinner_village = (TextView) findViewById(R.id.spinner_village);
		spinner_village.setOnClickListener(this);
		spinner_other = (TextView) findViewById(R.id.spinner_other);
		spinner_other.setVisibility(View.GONE);
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);

		lv = (PullToRefreshListView) findViewById(R.id.mylv);
	}

	@Override
	public void initData() {
		page = 1;
		location = 0;
		title.setText("信息云平台");

		// Cached pool that runs each UrlConnectionHandle request off the UI thread; the results
		// come back to the Handler.
		executor = Executors.newCachedThreadPool();
		// 适配器
		adapter = new CloudInfoAdapter(this, dataList, clickListener);
		lv.setAdapter(adapter);

		// 下拉刷新
		lv.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				// onPreExecute resets to page 1 and empties the list on the UI thread.
				// doInBackground only posts the load message, so the Handler does the actual load,
				// and onPostExecute ends the refresh indicator without waiting for that data.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						
						if (MyApplication.heartModle==9999) {
							handler.obtainMessage(offlineGetData, regionId)
									.sendToTarget();
						} else {
							handler.obtainMessage(getSchoolInfor, webId)
									.sendToTarget();
						}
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
		});

		// 上拉加载
		lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Asks for the next page. page was advanced after the last non-empty load, and the
				// unchanged webId or regionId keeps the list so new rows are appended rather than
				// replacing it.
				if (MyApplication.heartModle==9999) {
					handler.obtainMessage(offlineGetData, regionId)
							.sendToTarget();
				} else {
					handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
				}
			}
		});

		// Created on the main thread, so handleMessage runs on the UI thread and may touch views.
		// The listeners above read this field only when they fire, which is after it is set.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// Each message closes the progress dialog first; getSchoolInfor then opens it
				// again.
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				switch (msg.what) {
				case refreshList:
					// Replaces that level's list field with the received list. The popups built in
					// initData keep the old list object, which is why onClick builds a new popup
					// on every tap.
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
				/**
				 * 获取下一级更新信息
				 */
				case getNextLevel:
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp
							+ "    id=" + id);
					// With no region id, the user's top-level regions are fetched with local tag
					// "1", so they land in listCity. Otherwise the children of id go to level
					// location + 1; arg1 is only logged. Example: a profile naming a city and a
					// county leaves location at 2, so that county's towns go to listTown.
					if (TextUtils.isEmpty(id)) {
						id = String.valueOf(tag_city);
						executor.execute(new UrlConnectionHandle(MyApplication
								.getInstance(),
								handler,
								new TypeToken<List<AppRegionBean>>() {
								})
								.addParam(Param.usid,
										MyApplication.getUsersBean().getUsid()
												+ "")
								.setSerletUrlPattern(
										Path.findRegionByUsidAndRgtype)
								.addParam(Param.updatetime, regionTime)
								.setServiceType(4)
								.setLocal_tag(id)
								.setMsgSuccess(getDataSuccess));

					} else {
						executor.execute(new UrlConnectionHandle(MyApplication
								.getInstance(),
								handler,
								new TypeToken<List<AppRegionBean>>() {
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
					/**
					 *	获取区域
					 */
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						// Only code "200" with a non-empty list changes anything. Each region is
						// stored with saveOrUpdate; a failed save is logged and the list is still
						// shown. A missing code throws and is caught below.
						if (code.equals("200")) {
							List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
							if (data.size() != 0) {
								try {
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
								// local_tag carries the level chosen in getNextLevel, so it
								// selects which list refreshList replaces.
								handler.obtainMessage(
										refreshList,
										Integer.valueOf(tag), 0,
										data).sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message,
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
					/**
					 * 	获取信息
					 */
				case getSchoolInfor:
					// Reopens the dialog that was closed at the top of handleMessage.
					if (mCustomProgress==null||!mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								CloudInfoActivity.this, "加载中...", false, null);
					}
					String msgId = (String) msg.obj;
					// The same id means the next page of the current list; a new id restarts at
					// page 1.
					if (!webId.equals(msgId)) {
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "   id=" + webId);
					// Requests that page, of showItemCount rows, for msgId. local_tag carries the
					// id so the saved rows can be tied to their region.
					executor.execute(new UrlConnectionHandle(MyApplication
							.getInstance(),
							handler,
							new TypeToken<List<AppExternalCloudPlatBean>>() {
							})
							.setLocal_tag(msgId)
							.addParam(Param.usid,
									MyApplication.getUsersBean().getUsid() + "")
							.setSerletUrlPattern(
									Path.listAppExternalCloudPlat)
							.setServiceType(4)
							.addParam(Param.rgid, msgId)
							.addParam(Param.rows, showItemCount)
							.addParam(Param.page, page + "")
							.setMsgSuccess(getSchoolSuccess));
					break;
					/**
					 * 	处理信息列表
					 */
				case getSchoolSuccess:
					try {
						if (mCustomProgress!=null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle
								.get("code");
						String message = (String) bundle
								.get("msg");
						String tag = (String) bundle.get("local_tag");
						// Rows are saved locally under the region id from local_tag for offline
						// use, then appended. page advances only on a non-empty result, so after
						// an empty page the next scroll asks for the same page again.
						if (code.equals("200")) {
							List<AppExternalCloudPlatBean> data = (List<AppExternalCloudPlatBean>) msg
									.obj;
							if (data.size() != 0) {
								try {
									for (int i = 0; i <data.size(); i++) {
										TableCloudPlatform childHelp = (TableCloudPlatform) CopyDataUtil
												.copy(data.get(i),
														AppExternalCloudPlatBean.class,
														new TableCloudPlatform(),
														TableCloudPlatform.class);
										childHelp.setRegionId(tag);
										MyApplication.getDb().saveOrUpdate(childHelp);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								}
								page++;

								List<AppExternalCloudPlatBean> temp = adapter
										.getList();
								MyApplication.LogD("page=" + page);
								for (AppExternalCloudPlatBean entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message,
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
					case offlineGetData:
						try {
							// Offline paging. The region filter is a prefix match on region_id, so
							// rows saved under ids that begin with the chosen id are included. On
							// page 3 the query skips 20 rows and takes 10. An empty regionId adds
							// no filter and pages through all rows.
							WhereBuilder whereBuilder = WhereBuilder.b();
							String idTemp = (String) msg.obj;
							// A different id empties the list. page is not reset here, so callers
							// set page to 1 before sending a new id.
							if (!regionId.equals(idTemp)) {
								regionId = idTemp;
								adapter.getList().clear();
							}
							if (!TextUtils.isEmpty(regionId)) {
								whereBuilder.and("region_id", "like", idTemp+"%");
							}
							MyApplication.LogD(whereBuilder.toString());
							List<TableCloudPlatform> all = MyApplication.getDb()
									.selector(TableCloudPlatform.class).where(whereBuilder)
									.offset(
											(page - 1)
													* Integer.valueOf(showItemCount))
									.limit(Integer.valueOf(showItemCount)).findAll();
							List<AppExternalCloudPlatBean> beans = adapter.getList();
							// notifyDataSetChanged runs on both branches, so a list emptied above
							// is redrawn even when no rows are found.
							if (all != null && all.size() != 0) {
								page++;
								for (TableCloudPlatform entity : all) {
									AppExternalCloudPlatBean helpTemp = (AppExternalCloudPlatBean) CopyDataUtil
											.copy(entity,
													TableCloudPlatform.class,
													new AppExternalCloudPlatBean(),
													AppExternalCloudPlatBean.class);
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
						// Loads one level of regions from the local table into that level's list.
						// It appends to what is already there, so callers clear the lower lists
						// first. The local regionId hides the field within this case.
						int type = Integer.valueOf(msg.arg1);
						String regionId = (String) msg.obj;
						try {
							WhereBuilder whereBuilder = WhereBuilder.b();
							List<TableRegion> all  = new ArrayList<TableRegion>();
							switch (type) {
							case tag_city:
								// rgtype is compared with the level number itself. The city level
								// filters on rgtype only; the other levels also require rgid to
								// start with the parent id.
								whereBuilder.and("rgtype", "=", type);
								all = MyApplication.getDb()
										.selector(TableRegion.class).where(whereBuilder).findAll();
								if (all.size() != 0) {
									for (TableRegion entity : all) {
										AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(entity, TableRegion.class, new AppRegionBean(), AppRegionBean.class);
										listCity.add(appBean);
									}
								}
								break;
							case tag_county:
								whereBuilder.and("rgtype", "=", type+"");
								whereBuilder.and("rgid", "like", regionId+"%");
								all = MyApplication.getDb()
										.selector(TableRegion.class).where(whereBuilder).findAll();
								if (all.size() != 0) {
									for (TableRegion entity : all) {
										AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(entity, TableRegion.class, new AppRegionBean(), AppRegionBean.class);
										listCounty.add(appBean);
									}
								}
								break;
							case tag_town:
								whereBuilder.and("rgtype", "=", type+"");
								whereBuilder.and("rgid", "like", regionId+"%");
								all = MyApplication.getDb()
										.selector(TableRegion.class).where(whereBuilder).findAll();
								if (all.size() != 0) {
									for (TableRegion entity : all) {
										AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(entity, TableRegion.class, new AppRegionBean(), AppRegionBean.class);
										listTown.add(appBean);
									}
								}
								break;
							case tag_village:
								whereBuilder.and("rgtype", "=", type+"");
								whereBuilder.and("rgid", "like", regionId+"%");
								all = MyApplication.getDb()
										.selector(TableRegion.class).where(whereBuilder).findAll();
								if (all.size() != 0) {
									for (TableRegion entity : all) {
										AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(entity, TableRegion.class, new AppRegionBean(), AppRegionBean.class);
										listVillage.add(appBean);
									}
								}
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

				}
			}
		};
		// 地区列表
		PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(),
				listCity, itemClickListener);
		PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(),
				listCounty, itemClickListener);
		PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(),
				listTown, itemClickListener);
		PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(),
				listVillage, itemClickListener);

	}

	/**
	 * 检查权限
	 */
	private void checkPermission() {
		// Each region id in the profile is kept as its spinner's tag. Each level whose name is set
		// becomes fixed by clearing its flag. The deepest named level supplies locatinId and sets
		// location to the level below it; the village level stays at tag_village.
		UsersBean bean = MyApplication.getUsersBean();
		// 设置当前地区ID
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
		// 当前地区ID
		if (!TextUtils.isEmpty(locatinId)) {
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// Steps back one level, because getNextLevel adds 1 when choosing the target list. With no
		// named level, location stays 0 and the empty id fetches the top-level regions.
		if (location > 0) {
			location--;
		}

		// 获取下一级地区
		handler.obtainMessage(getNextLevel, location, 0, locatinId)
				.sendToTarget();
	}
	
	/**
	 * 检查权限（离线）
	 */
	private void checkPermissionOffline(UsersBean bean) {
		// 设置当前地区ID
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
		// 当前地区ID
		regionId = locatinId;
		handler.obtainMessage(offlineGetData, regionId).sendToTarget();
		// The region lists are filled from the local table starting at location's level (the city
		// level when none is fixed), limited to the children of the user's region.
		handler.obtainMessage(offlineGetRegionCity, location == tag_no_city ? tag_city : location, 0, locatinId).sendToTarget();
	}

	/**
	 * 地区列表点击监听
	 **/
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// location tells which popup this pick came from, and all popups are closed first. A
			// pick clears the text and lists of the lower levels. Offline, it then reloads the
			// next level and the entry list from page 1. Online, it requests the children, with
			// the Handler reading location rather than arg1.
			TextView shwoView = (TextView) view;
			String showId = "";
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {

			case tag_city:
				if (flag_city) {
					showId = PopWindowCity.getmAdapter().getItemId(position)
							+ "";
					spinner_city.setText(shwoView.getText() + "");
					spinner_city.setTag(showId);
					// 清空下级地区数据
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					// Online, picking a city only requests its counties; the entry list is
					// requested only when a county or a lower level is picked.
					if (MyApplication.heartModle==9999) {
						handler.obtainMessage(offlineGetRegionCity,tag_county,0,showId).sendToTarget();
						page=1;
						handler.obtainMessage(offlineGetData,showId).sendToTarget();
					} else {
						regionId=showId;
						handler.obtainMessage(getNextLevel, (location + 1), 0,
								showId).sendToTarget();
					}
				}
				break;

			case tag_county:
				if (flag_county) {
					showId = PopWindowCounty.getmAdapter().getItemId(position)
							+ "";
					spinner_county.setText(shwoView.getText() + "");
					spinner_county.setTag(showId);

					// 清空下级地区数据
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listTown.clear();
					listVillage.clear();

					if (MyApplication.heartModle==9999) {
						handler.obtainMessage(offlineGetRegionCity,tag_town,0,showId).sendToTarget();
						page=1;
						handler.obtainMessage(offlineGetData,showId).sendToTarget();
					} else {
						regionId=showId;
						handler.obtainMessage(getNextLevel, (location + 1), 0,
								showId).sendToTarget();
						// 当前地区ID
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}

				}
				break;

			case tag_town:
				if (flag_town) {
					showId = PopWindowTown.getmAdapter().getItemId(position)
							+ "";
					spinner_town.setText(shwoView.getText() + "");
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					listVillage.clear();
					if (MyApplication.heartModle==9999) {
						handler.obtainMessage(offlineGetRegionCity,tag_village,0,showId).sendToTarget();
						page=1;
						handler.obtainMessage(offlineGetData,showId).sendToTarget();
					} else {
						regionId=showId;
						handler.obtainMessage(getNextLevel, (location + 1), 0,
								showId).sendToTarget();
						// 当前地区ID
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}

				}
				break;

			case tag_village:
				if (flag_village) {
					spinner_village.setText(shwoView.getText() + "");
					spinner_village.setTag(showId);
					showId = PopWindowVillage.getmAdapter().getItemId(position)
							+ "";
					// Villages have no lower level, so only the entry list is reloaded.
					if (MyApplication.heartModle==9999) {
						page=1;
						handler.obtainMessage(offlineGetData,showId).sendToTarget();
					} else {
						regionId=showId;
						// 当前地区ID
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}
				}
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide animation before the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the references to the executor and the Handler when the activity is destroyed.
		if (executor!=null) {
			executor=null;
		}
		if (handler!=null) {
			handler=null;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		case R.id.spinner_city:
			// location is set before the size check, so a later pick is read at this level; an
			// empty list shows no popup. A new popup is built on every tap so it wraps the current
			// list object, which refreshList may have replaced.
			location = tag_city;
			if (listCity.size() != 0) {
				PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(),
						listCity, itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			location = tag_county;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerPopWindow(MyApplication
						.getInstance(), listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = tag_town;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(),
						listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = tag_village;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerPopWindow(MyApplication
						.getInstance(), listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		}
	}
}
