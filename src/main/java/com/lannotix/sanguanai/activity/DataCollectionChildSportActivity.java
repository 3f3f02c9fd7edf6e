/*
 * Shows a paged list of briefings filtered by a four-level region cascade (city, county, town,
 * village) and an optional title search. It works online through UrlConnectionHandle requests, or
 * offline from the local database when MyApplication.heartModle equals code_heart. All work is
 * routed as messages through the one Handler built in initData: region picks and the user's own
 * region post getNextLevel and getSchoolInfor online, or offlineGetRegionCity and offlineGetData
 * offline. Network replies return as getDataSuccess and getSchoolSuccess, which cache rows locally
 * and then fill the region lists or the adapter. The fields page, location, webId, regionId and
 * searchName carry paging and selection state between messages, so initView and initData must run
 * before either permission method posts anything.
 */
package com.lannotix.sanguanai.activity;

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

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.ChildSportAdapter;
import com.lannotix.sanguanai.db.entity.TableBriefing;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableRegion;
import com.lannotix.sanguanai.popupwindow.OtherSportPopWindow;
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

import zh.App.Beans.AppBriefingBean;
import zh.App.Beans.AppRegionBean;
import zh.App.Beans.UsersBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

public class DataCollectionChildSportActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Reply code for a region-list request; its local_tag names the level the rows belong to.
	 */
	private static final int getDataSuccess = 103;
	/**
	 * refreshList carries a region list with its level in arg1; getNextLevel asks the server for
	 * the regions below an id.
	 */
	private final static int refreshList = 101, getNextLevel = 102;
	/**
	 * Level numbers shared by location, by refreshList's arg1 and by offlineGetRegionCity's arg1;
	 * location stays at tag_no_city when the user record names no region.
	 */
	private final static int tag_no_city = 0, tag_city = 1, tag_county = 2, tag_town = 3, tag_village = 4;
	private static final int getSchoolInfor = 104;
	private static final int getSchoolSuccess = 105;
	/**
	 * refreshSchooList swaps in a new adapter over the given list, while updateSchooList appends
	 * to the current one.
	 */
	private static final int refreshSchooList = 107;
	private static final int updateSchooList = 108;

	/**
	 * Offline counterparts: offlineGetData pages briefings out of TableBriefing, and
	 * offlineGetRegionCity fills a picker list from TableRegion.
	 */
	private static final int offlineGetData = 200;
	private static final int offlineGetRegionCity = 201;
	/**
	 * Handled as the search popup's result; msg.obj is a map whose Config.bundle_content entry is
	 * the title to search for.
	 */
	private final static int code_otherResult = 9999;
	// 离线模式标识
	private final static int code_heart = 9999;

	/**
	 * Page size, kept as a String because it is sent as a request parameter; offline paging parses
	 * it, so page 3 reads rows at offset 20 with limit 10.
	 */
	private final static String showItemCount = "10";

	private ExecutorService executor;
	private TextView spinner_city, spinner_county, spinner_town, spinner_village, titleTextView, spinner_other;
	private Button backButton, addButton;
	private ChildSportAdapter adapter;
	private PullToRefreshListView lv;
	private Handler handler;
	private String schoolRegionId = "", webLocalUpdateTime = "1970";
	/**
	 * Region id of the last online briefing request; a request for a different id restarts paging
	 * at page 1 and empties the list.
	 */
	private String webId = "";
	/**
	 * Level of the picker being used (1 to 4), set by onClick when a picker opens and by the
	 * permission methods; itemClickListener switches on it, and getNextLevel uses location + 1 as
	 * the level tag.
	 */
	private int location = 0;
	private CustomProgress mCustomProgress;
	/**
	 * Static, so one value is shared by every instance of this activity and outlives it;
	 * offlineGetData compares it with the requested id to decide whether to clear the list.
	 */
	private static String regionId = "";
	/**
	 * Title filter for offline queries; emptied on resume and on every region pick, so later pages
	 * are filtered by region only.
	 */
	private static String lconameOffline = "";

	/**
	 * Backing lists for the region pickers; refreshList replaces them whole, and the offline
	 * loader clears and refills them.
	 */
	private List<AppRegionBean> listCity = new ArrayList<>();
	private List<AppRegionBean> listCounty = new ArrayList<>();
	private List<AppRegionBean> listTown = new ArrayList<>();
	private List<AppRegionBean> listVillage = new ArrayList<>();
	private SpinerPopWindow PopWindowCity, PopWindowCounty, PopWindowTown, PopWindowVillage;
	private OtherSportPopWindow PopWindowOther;

	/**
	 * One-based number of the next page to request; it advances only when a non-empty page
	 * arrives, so an empty reply leaves the same page to be asked for again.
	 */
	private int page = 1;
	/**
	 * A flag is true while its level may be picked; the permission methods clear it when the user
	 * record fixes that level, and picks at a cleared level are ignored.
	 */
	private boolean flag_city = true, flag_county = true, flag_town = true, flag_village = true;
	/**
	 * Sent as aptitle on every online briefing request; any region pick clears it.
	 */
	private String searchName = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_data_collection_child_sport);
		initView();
		initData();

		// Offline: the stored user row is copied into a UsersBean so the same seeding logic can
		// run; if no TableHeartUser row exists, nothing is loaded.
		if (MyApplication.heartModle == code_heart) {
			try {
				TableHeartUser heartUser = MyApplication.getDb().findFirst(TableHeartUser.class);
				if (heartUser != null) {
					UsersBean usersBean = (UsersBean) CopyDataUtil.copy(heartUser, TableHeartUser.class, new UsersBean(), UsersBean.class);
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
		lconameOffline = "";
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
		addButton = (Button) findViewById(R.id.addButton);

		spinner_other = (TextView) findViewById(R.id.spinner_other);
		spinner_other.setOnClickListener(this);

		// Empty tags until a permission method replaces them with the user's region ids.
		spinner_city.setTag("");
		spinner_county.setTag("");
		spinner_town.setTag("");
		spinner_village.setTag("");

		spinner_city.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		spinner_town.setOnClickListener(this);
		spinner_village.setOnClickListener(this);

		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		page = 1;
		location = 0;
		// Cached pool that runs each UrlConnectionHandle request off the main thread; results come
		// back as messages to handler.
		executor = Executors.newCachedThreadPool();

		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("村");

		String title = getIntent().getStringExtra(Config.bundle_title);
		titleTextView.setText(title);
		lv.setDividerPadding(4);

		// A Handler built with no Looper binds to the calling thread's looper, here the main
		// thread, so every case below may touch views and the adapter.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {

				// Success is code "200". local_tag is the level string set on the request, and it
				// becomes refreshList's arg1: a request tagged "2" ends up in listCounty.
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String msgStr = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						@SuppressWarnings("unchecked")
						List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
						if (code.equals("200")) {
							// An empty reply leaves the current picker list unchanged.
							if (data.size() != 0) {
								try {
									for (int i = 0; i < data.size(); i++) {
										TableRegion tableRegion = (TableRegion) CopyDataUtil.copy(data.get(i),
												AppRegionBean.class, new TableRegion(), TableRegion.class);
										MyApplication.getDb().saveOrUpdate(tableRegion);
									}
								} catch (Exception e1) {
									MyApplication.LogD("保存失败");
									e1.printStackTrace();
								}

								Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
								// Forwarded even when caching failed, because the save errors are
								// caught above.
								handler.obtainMessage(refreshList, Integer.valueOf(tag), 0, data).sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), msgStr, 0).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				// typeTemp is only logged; the level tag comes from the location field as it
				// stands when this message runs.
				case getNextLevel:
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id=" + id);
					// An empty id means the user record names no region, so regions are fetched by
					// user and tagged "1" to fill listCity.
					if (TextUtils.isEmpty(id)) {
						id = String.valueOf(1);
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new TypeToken<List<AppRegionBean>>() {
								}).addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "")
								.setSerletUrlPattern(Path.findRegionByUsidAndRgtype)// 根据用户获取地区
								.setServiceType(4).setServiceType(4)
								.setLocal_tag(id).setMsgSuccess(getDataSuccess));
					} else {
						// Tag location + 1: checkPermission with a county named leaves location at
						// 2, so the children arrive tagged "3" and fill listTown.
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new TypeToken<List<AppRegionBean>>() {
								}).setLocal_tag((location + 1) + "")
								.addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "")
								.setSerletUrlPattern(Path.findRegionByRgid)// 根据地区编码获取地区
								.setServiceType(4).addParam(Param.rgid, id)
								.setServiceType(4).setMsgSuccess(getDataSuccess));
					}

					break;
				// Shows the progress dialog only if none is visible, so repeated requests do not
				// stack dialogs.
				case getSchoolInfor:
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(DataCollectionChildSportActivity.this, "加载中...", false,
								null);
					}
					String msgId = (String) msg.obj;
					// Same id as last time means "next page": the list is kept and page is left as
					// it is, which is how the last-item listener appends pages.
					if (!webId.equals(msgId)) {
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime + "   id=" + webId);

					// The region id doubles as local_tag so the reply can store each briefing
					// under its region.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
							new TypeToken<List<AppBriefingBean>>() {
							}).setLocal_tag(msgId).addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "")
									.setSerletUrlPattern(Path.listLsChHdjbapp)// 查询简报HD编码
									.addParam(Param.aptitle, searchName).setServiceType(4)
									.addParam(Param.rgid, msgId).addParam(Param.rows, showItemCount)
									.addParam(Param.page, page + "").setMsgSuccess(getSchoolSuccess));
					break;
				// Dismisses progress first, so the dialog closes even when the reply is an error.
				case getSchoolSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();

						String code = (String) bundle.get("code");
						String msgStr = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						if (code.equals("200")) {
							@SuppressWarnings("unchecked")

							List<AppBriefingBean> data = (List<AppBriefingBean>) msg.obj;
							if (data.size() != 0) {
								try {
									for (int i = 0; !TextUtils.isEmpty(tag) && i < data.size(); i++) {
										TableBriefing childHelp = (TableBriefing) CopyDataUtil.copy(data.get(i),
												AppBriefingBean.class, new TableBriefing(), TableBriefing.class);
										// The region id is stored with each briefing so the
										// offline query can filter by region_id prefix. A search's
										// rows have no region and are not kept.
										childHelp.setRegionId(tag);
										MyApplication.getDb().saveOrUpdate(childHelp);
									}
								} catch (Exception e1) {
									MyApplication.LogD("保存失败");
									e1.printStackTrace();
								}

								// Page advances after caching whether or not the save succeeded,
								// because save errors are caught separately.
								page++;
								List<AppBriefingBean> temp = adapter.getList();
								MyApplication.LogD("page=" + page);
								for (AppBriefingBean beans : data) {
									temp.add(beans);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), msgStr, 0).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				// Offline paging: page 2 selects offset 10, limit 10. A new region id empties the
				// list, while resetting page to 1 is left to the callers, which all do it before
				// posting a new region.
				case offlineGetData:
					try {
						WhereBuilder whereBuilder = WhereBuilder.b();
						String idTemp = (String) msg.obj;
						if (!regionId.equals(idTemp)) {
							regionId = idTemp;
							adapter.getList().clear();
						}
						if (!TextUtils.isEmpty(regionId)) {
							// LIKE with a trailing % is a prefix match, so an id also matches rows
							// whose region_id begins with it.
							whereBuilder.and("region_id", "like", idTemp + "%");
						}
						if (!TextUtils.isEmpty(lconameOffline)) {

							whereBuilder.and("aptitle", "like", "%" + lconameOffline + "%");
						}

						MyApplication.LogD(whereBuilder.toString());
						List<TableBriefing> localTemp = MyApplication.getDb().selector(TableBriefing.class)
								.where(whereBuilder).offset((page - 1) * Integer.valueOf(showItemCount))
								.limit(Integer.valueOf(showItemCount)).findAll();
						List<AppBriefingBean> beans = adapter.getList();
						// Nothing is appended on an empty result and page stays put, but the
						// adapter is still refreshed so earlier clears show.
						if (localTemp != null && localTemp.size() != 0) {
							page++;
							for (TableBriefing local : localTemp) {
								AppBriefingBean helpTemp = (AppBriefingBean) CopyDataUtil.copy(local,
										TableBriefing.class, new AppBriefingBean(), AppBriefingBean.class);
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
				// The local regionId declared here hides the static field within this case. Level
				// 1 loads every rgtype 1 row; levels 2 to 4 clear their list and reload rows of
				// that type whose rgid starts with the given parent id.
				case offlineGetRegionCity:
					int regionType = Integer.valueOf(msg.arg1);
					String regionId = (String) msg.obj;
					try {
						WhereBuilder whereBuilder = WhereBuilder.b();
						List<TableRegion> localTemp = new ArrayList<TableRegion>();
						switch (regionType) {
						case 1:
							whereBuilder.and("rgtype", "=", regionType);
							localTemp = MyApplication.getDb().selector(TableRegion.class).where(whereBuilder).findAll();
							if (localTemp.size() != 0) {
								for (TableRegion bean : localTemp) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(bean,
											TableRegion.class, new AppRegionBean(), AppRegionBean.class);
									listCity.add(appBean);
								}

							}

							break;
						case 2:
							listCounty.clear();
							whereBuilder.and("rgtype", "=", regionType + "");
							// With an empty parent id the pattern is just "%", so every row of
							// that level matches.
							whereBuilder.and("rgid", "like", regionId + "%");
							localTemp = MyApplication.getDb().selector(TableRegion.class).where(whereBuilder).findAll();
							if (localTemp.size() != 0) {
								for (TableRegion bean : localTemp) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(bean,
											TableRegion.class, new AppRegionBean(), AppRegionBean.class);
									listCounty.add(appBean);
								}

							}
							break;
						case 3:
							listTown.clear();
							whereBuilder.and("rgtype", "=", regionType + "");
							whereBuilder.and("rgid", "like", regionId + "%");
							localTemp = MyApplication.getDb().selector(TableRegion.class).where(whereBuilder).findAll();
							if (localTemp.size() != 0) {
								for (TableRegion bean : localTemp) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(bean,
											TableRegion.class, new AppRegionBean(), AppRegionBean.class);
									listTown.add(appBean);
								}

							}

							break;
						case 4:
							listVillage.clear();
							whereBuilder.and("rgtype", "=", regionType + "");
							whereBuilder.and("rgid", "like", regionId + "%");
							localTemp = MyApplication.getDb().selector(TableRegion.class).where(whereBuilder).findAll();
							if (localTemp.size() != 0) {
								for (TableRegion bean : localTemp) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(bean,
											TableRegion.class, new AppRegionBean(), AppRegionBean.class);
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
				// Replaces the field reference, not the contents; onClick builds a new popup from
				// these fields each time, so the new list shows the next time a picker opens.
				case refreshList:
					@SuppressWarnings("unchecked")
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
				// Builds a fresh adapter around the given list and attaches it, so the list shown
				// is replaced rather than appended to.
				case refreshSchooList:
					@SuppressWarnings("unchecked")
					List<AppBriefingBean> list = (List<AppBriefingBean>) msg.obj;
					if (list != null) {
						adapter = new ChildSportAdapter(MyApplication.getInstance(), list, clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}

					break;
				case updateSchooList:
					@SuppressWarnings("unchecked")
					List<AppBriefingBean> listBeans = (List<AppBriefingBean>) msg.obj;
					if (listBeans != null) {
						if (listBeans.size() != 0) {
							List<AppBriefingBean> temp = adapter.getList();
							for (AppBriefingBean beans : listBeans) {
								temp.add(beans);
							}
							adapter.setList(temp);
							adapter.notifyDataSetChanged();
						}
					}
					break;
				// A new search restarts paging and empties the list before the first page is
				// requested.
				case code_otherResult:
					PopWindowOther.dismiss();
					@SuppressWarnings("unchecked")
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if (dataMap != null) {
						searchName = dataMap.get(Config.bundle_content);
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						if (MyApplication.heartModle == code_heart) {
							lconameOffline = searchName;
							// Posting an empty id makes offlineGetData set regionId to "" and drop
							// the region filter, leaving only the title filter for this and later
							// pages.
							handler.obtainMessage(offlineGetData, "").sendToTarget();
						} else {
							// The search sends no rgid; webId is cleared so later pages continue it.
							webId = "";
							executor.execute(new UrlConnectionHandle(
									MyApplication.getInstance(),
									handler,
									new TypeToken<List<AppBriefingBean>>() {
									}).addParam(Param.usid, MyApplication.getUsersBean().getUsid() + "")
											.setSerletUrlPattern(Path.listLsChHdjbapp)// 查询简报HD编码
											.addParam(Param.aptitle, searchName)
											.setServiceType(4).addParam(Param.rows, showItemCount)
											.addParam(Param.page, page + "").setMsgSuccess(getSchoolSuccess));
						}

					}

					break;

				default:
					break;
				}
			}
		};

		// Initial pickers; onClick rebuilds each one from the current list before showing it.
		PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
		PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
		PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
		PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
		adapter = new ChildSportAdapter(MyApplication.getInstance(), new ArrayList<AppBriefingBean>(), clickListener);

		lv.setAdapter(adapter);
		// Pull-down: onPreExecute runs on the UI thread and resets page and list; doInBackground
		// only posts a message, so the load itself runs on the handler, and onPostExecute may end
		// the spinner before data arrives.
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected void onPreExecute() {
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						if (MyApplication.heartModle == code_heart) {
							handler.obtainMessage(offlineGetData, regionId).sendToTarget();
						} else {
							handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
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

			// Left empty; further pages are loaded by the last-item listener.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});

		// Reaching the end posts the current id again; since it equals webId or regionId, the list
		// is kept and the next page is appended.
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... arg0) {
						if (MyApplication.heartModle == code_heart) {
							handler.obtainMessage(offlineGetData, regionId).sendToTarget();
						} else {
							handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
						}
						return null;
					}
				}.execute();
			}
		});
	}

	/**
	 * Seeds the picker tags from the user record and locks every level that has a name. The
	 * deepest named level's id loads briefings, then its children are requested. Example: city and
	 * county named gives the county id and location 3, which drops to 2, so getNextLevel tags the
	 * reply "3" for the town list.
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

		// A named village also sets location 4, the same as a town.
		if (!TextUtils.isEmpty(bean.getCnname())) {
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4;
		}
		if (!TextUtils.isEmpty(locatinId)) {
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// Decremented so that getNextLevel's location + 1 names the level below the deepest one
		// fixed.
		if (location > 0) {
			location--;
		}

		// Posted even when the id is empty; getNextLevel then takes the by-user branch and fills
		// listCity.
		handler.obtainMessage(getNextLevel, location, 0, locatinId).sendToTarget();

	}

	/**
	 * Offline counterpart of checkPermission: the same seeding, then briefings come from
	 * TableBriefing under the deepest named region. location is not decremented here, so a county
	 * named gives location 3 and loads level 3 regions.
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
		// The parent id passed is "", so the chosen level is loaded without a prefix limit; with
		// no region named, level 1 is loaded instead.
		handler.obtainMessage(offlineGetRegionCity, location == tag_no_city ? tag_city : location, 0, "").sendToTarget();

	}

	/**
	 * Back finishes with a slide animation, and the event still passes on to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shared by all four pickers; location, set when the picker opened, tells which level was
	 * picked. Each branch resets the text of the levels below and clears searchName before
	 * loading.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String showId = "";
			TextView shwoView = (TextView) view;
			lconameOffline = "";
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();

			switch (location) {
			case tag_city:
				if (flag_city) {
					searchName = "";
					// The picked row's id as the popup's adapter reports it, turned into a String
					// for tags and queries.
					showId = PopWindowCity.getmAdapter().getItemId(position) + "";
					spinner_city.setText(shwoView.getText() + "");
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listTown.clear();
					listVillage.clear();
					if (MyApplication.heartModle == code_heart) {
						handler.obtainMessage(offlineGetRegionCity, tag_county, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					} else {
						regionId = showId;
						// location is 1 here, so getNextLevel tags the reply "2" and it fills
						// listCounty.
						handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					}
				}
				break;
			case tag_county:
				if (flag_county) {
					searchName = "";
					showId = PopWindowCounty.getmAdapter().getItemId(position) + "";
					spinner_county.setText(shwoView.getText() + "");
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listVillage.clear();
					if (MyApplication.heartModle == code_heart) {
						handler.obtainMessage(offlineGetRegionCity, tag_town, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					} else {
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
					}
				}
				break;
			case tag_town:
				if (flag_town) {
					searchName = "";
					showId = PopWindowTown.getmAdapter().getItemId(position) + "";
					spinner_town.setText(shwoView.getText() + "");
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					if (MyApplication.heartModle == code_heart) {
						handler.obtainMessage(offlineGetRegionCity, tag_village, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					} else {
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
					}
				}
				break;
			// Village is the lowest level, so neither branch asks for child regions.
			case tag_village:
				if (flag_village) {
					searchName = "";
					spinner_village.setText(shwoView.getText() + "");
					spinner_village.setTag(showId);
					showId = PopWindowVillage.getmAdapter().getItemId(position) + "";
					if (MyApplication.heartModle == code_heart) {
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					} else {
						regionId = showId;
						handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
					}
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Passed to each adapter; an active_line row's tag holds the id handed to the detail screen as
	 * Config.bundle_id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.active_line:
				String csid = v.getTag().toString();
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_id, csid);
				changeActivtiy(DataCollectionChildSportWebActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Each picker click sets location before showing, so itemClickListener knows the level; a
	 * picker with an empty list does not open.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		case R.id.spinner_city:
			location = 1;
			if (listCity.size() != 0) {
				PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
				if (!PopWindowCity.isShowing())
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
			}

			break;
		case R.id.spinner_county:
			location = 2;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing())
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.spinner_town:
			location = 3;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
				if (!PopWindowTown.isShowing())
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.spinner_village:
			location = 4;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing())
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.spinner_other:
			// The handler is passed in so the search result can come back as a message.
			PopWindowOther = new OtherSportPopWindow(MyApplication.getInstance(), handler, "", "");
			if (!PopWindowOther.isShowing())
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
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
			executor = null;
		}
		if (handler != null) {
			handler = null;
		}
	}
}
