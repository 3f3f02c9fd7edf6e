/*
 * Shows a paged list of child-help records filtered by a four-level region chain (city, county,
 * town, village) and by an optional name and card search. All work runs through one Handler built
 * in initData. When MyApplication.heartModle is not 9999, region lists and record pages come from
 * the server through UrlConnectionHandle tasks on a thread pool, and their replies return as
 * getDataSuccess and getSchoolSuccess messages; those results are also saved to TableRegion and
 * TableChildHelp. When it is 9999, the same lists are read from those tables instead. The page,
 * location, flag_* and search fields are shared state that the handler cases and the listeners
 * read and update.
 */
package com.lannotix.sanguanai.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lannotix.sanguanai.adapter.ChildHelpItemAdapter;
import com.lannotix.sanguanai.db.entity.TableChildHelp;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableRegion;
import com.lannotix.sanguanai.popupwindow.ChildHelpPopWindow;
import com.lannotix.sanguanai.popupwindow.OtherPopWindow;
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

import zh.App.Beans.AppRegionBean;
import zh.App.Beans.App_Ls_Ch_JdbfBean;
import zh.App.Beans.HelpingAndBriefingBean;
import zh.App.Beans.UsersBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

public class DataCollectionChildHelpItemActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message codes handled by the Handler built in initData. The search result (9999) and the
	 * add-record result (77777) are handled there too, written as bare literals.
	 */
	private final static int getCity = 100;
	private final static int refreshList = 101;
	private final static int getNextLevel = 102;
	private final static int getDataSuccess = 103;
	private final static int getSchoolInfor = 104;
	private final static int getSchoolSuccess = 105;
	private final static int refreshSchooList = 107;
	private final static int offlineGetData = 200;
	private final static int offlineGetRegionCity = 201;
	/**
	 * Sent as the rows parameter and parsed with Integer.valueOf for local paging, so page 3 reads
	 * offset (3-1)*10 = 20 with limit 10.
	 */
	private static final String showItemCount = "10";
	/**
	 * Region id that the local record query filters on. Being static, it keeps its value across
	 * instances of this activity; an empty value means no region filter.
	 */
	private static String regionId = "";
	/**
	 * Level numbers 1 to 4. They serve as values of location, as msg.arg1 in refreshList and
	 * offlineGetRegionCity, and as rgtype in local region queries.
	 */
	private static final int tag_city = 1;
	private static final int tag_county = 2;
	private static final int tag_town = 3;
	private static final int tag_village = 4;
	/**
	 * Only written into the log line in the getSchoolInfor case.
	 */
	private String webLocalUpdateTime = "1970";
	/**
	 * Region id of the server list now shown. When getSchoolInfor receives a different id, the
	 * page resets to 1 and the list is cleared.
	 */
	private String webId = "";
	private Button backButton;
	private ExecutorService executor;
	private Handler handler;
	private TextView titleTextView;
	/**
	 * Level the user is choosing. onClick sets it to a tag_* value and itemClickListener reads it
	 * to know which spinner was used; checkPermission sets it from the fixed levels, and
	 * getNextLevel tags its reply with location + 1.
	 */
	private int location = 0;
	private SpinerPopWindow PopWindowCity;
	private SpinerPopWindow PopWindowCounty;
	private SpinerPopWindow PopWindowTown;
	private SpinerPopWindow PopWindowVillage;
	private OtherPopWindow PopWindowOther;
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	private PullToRefreshListView lv;
	private ChildHelpItemAdapter adapter;
	/**
	 * Next page to request, 1-based. It goes up only when a page brings rows, so an empty page
	 * leaves it unchanged and the next scroll asks for the same page again.
	 */
	private int page = 1;
	/**
	 * A level's flag is cleared when the account fixes that level, and itemClickListener then
	 * ignores picks at that level.
	 */
	private boolean flag_city = true;
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;
	/**
	 * Sent as lconame and loccard. Set from a search result (message 9999) and cleared on every
	 * region pick.
	 */
	private String searchName = "";
	private String searchId = "";
	/**
	 * List index kept as a string, taken from the part of the help_add tag after the colon. Case
	 * 77777 raises the record count of the item at this index.
	 */
	private String addHelpRecordPosition = "0";
	private CustomProgress mCustomProgress;
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView spinner_town;
	private TextView spinner_village;
	private TextView spinner_other;
	/**
	 * Inflated on each resume and used only as the parent view when childHelpPopWindow is shown at
	 * the center.
	 */
	private ViewGroup menuView;
	private ChildHelpPopWindow childHelpPopWindow;
	/**
	 * LIKE filters for the local record query. They are cleared on resume and on every region
	 * pick, so a search applies only until the next selection.
	 */
	private static String lconameOffline = "";
	private static String loccardOffline = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
		initView();
		initData();
		// When heartModle is 9999, the user comes from the first TableHeartUser row copied into a
		// UsersBean. If no row exists, no region is fixed and nothing is loaded; any failure is
		// only printed.
		if (MyApplication.heartModle == 9999) {
			try {
				TableHeartUser heartUser = MyApplication.getDb().findFirst(
						TableHeartUser.class);
				if (heartUser != null) {
					UsersBean usersBean = (UsersBean) CopyDataUtil.copy(
							heartUser, TableHeartUser.class, new UsersBean(),
							UsersBean.class);
					checkPermissionOffline(usersBean);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			// Otherwise the logged-in user from MyApplication decides the fixed levels and the
			// first server requests.
			checkPermission();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Search filters do not survive leaving and returning to the screen.
		lconameOffline = "";
		loccardOffline = "";
		menuView = (ViewGroup) LayoutInflater.from(DataCollectionChildHelpItemActivity.this).inflate(
				R.layout.activity_school, null, true);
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
		spinner_other = (TextView) findViewById(R.id.spinner_other);
		spinner_other.setOnClickListener(this);
		// Blank tags are the default. checkPermission overwrites them with the account's region
		// ids, and itemClickListener overwrites each with the picked id.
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
		// Each UrlConnectionHandle runs on this pool, and its results come back as messages to
		// handler, so adapter and list changes stay on the main thread.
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
				// Requests the user's regions by usid with no local_tag.
				case getCity:
					executor.execute(new UrlConnectionHandle(
							MyApplication.getInstance(),
							handler,
							new TypeToken<List<AppRegionBean>>() {
							}).addParam(Param.usid,
							MyApplication.getUsersBean().getUsid() + "")
							.setSerletUrlPattern(Path.findRegionByUsidAndRgtype)
							.setServiceType(4).setMsgSuccess(getDataSuccess));
					break;
				// msg.arg1 picks which level list is replaced. The field now points to a new list
				// object, and onClick builds each popup from the current field, so the new data
				// shows on the next open.
				case refreshList:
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
				case getNextLevel:
					// 获取下一级
					String str = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp
							+ "    id=" + str);
					// An empty id means no level is fixed, so the user's own regions are requested
					// and tagged "1" to fill the city list.
					if (TextUtils.isEmpty(str)) {
						str = String.valueOf(tag_city);
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new TypeToken<List<AppRegionBean>>() {
								})
								.addParam(Param.usid,
										MyApplication.getUsersBean().getUsid()
												+ "")
								.setSerletUrlPattern(
										Path.findRegionByUsidAndRgtype)
								.setServiceType(4).setServiceType(4)
								.setLocal_tag(str)
								.setMsgSuccess(getDataSuccess));
					} else {
						// Otherwise the children of region str are requested and tagged location +
						// 1. For example, with city and county fixed, location is 2 after
						// checkPermission, so the reply is tagged 3 and fills listTown.
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new TypeToken<List<AppRegionBean>>() {
								})
								.setLocal_tag(String.valueOf(location + 1))
								.addParam(Param.usid,
										MyApplication.getUsersBean().getUsid()
												+ "")
								.setSerletUrlPattern(Path.findRegionByRgid)
								.setServiceType(4).addParam(Param.rgid, str)
								.setServiceType(4).setMsgSuccess(getDataSuccess));
					}
					break;
				// The bundle carries the server code, message and local_tag. On code "200" with
				// rows, each region is saved to TableRegion, then refreshList is posted with the
				// tag as the level. An empty list does nothing, another code shows the server
				// message, and any exception is only printed.
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
						if (code.equals("200")) {
							if (data.size() == 0) {
							} else {
								// 保存DB
								try {
									TableRegion temp;
									for (int i = 0; i < data.size(); i++) {
										temp = (TableRegion) CopyDataUtil.copy(
												data.get(i),
												AppRegionBean.class,
												new TableRegion(),
												TableRegion.class);
										MyApplication.getDb()
												.saveOrUpdate(temp);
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
							Toast.makeText(MyApplication.getInstance(), message,
									Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Shows the progress dialog only if none is showing, so repeated scroll triggers
				// do not stack dialogs.
				case getSchoolInfor:
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								DataCollectionChildHelpItemActivity.this, "加载中...", false, null);
					}
					String msgId = (String) msg.obj;
					// A new region restarts paging. For the same region the list is kept and the
					// next page is appended, which is how scrolling loads more.
					if (!webId.equals(msgId)) {
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间="
							+ webLocalUpdateTime + "   id=" + webId);
					// The request carries the search filters and the region, and is tagged with
					// the region id so that the reply rows can be stored under it.
					executor.execute(new UrlConnectionHandle(
							MyApplication.getInstance(),
							handler,
							new TypeToken<List<HelpingAndBriefingBean>>() {
							})
							.setLocal_tag(msgId)
							.addParam(Param.usid,
									MyApplication.getUsersBean().getUsid() + "")
							.setSerletUrlPattern(Path.listLsChInfoGeneralapp)
							.addParam(Param.lconame, searchName)
							.setServiceType(4)
							.addParam(Param.loccard, searchId)
							.addParam(Param.rgid, msgId)
							.addParam(Param.rows, showItemCount)
							.addParam(Param.page, page + "")
							.setMsgSuccess(getSchoolSuccess));
					break;
				// Dismisses the progress dialog before any other handling, so it closes on error
				// codes too.
				case getSchoolSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						if (code.equals("200")) {
							List<HelpingAndBriefingBean> data = (List<HelpingAndBriefingBean>) msg.obj;
							if (data.size() == 0) {
							} else {
								// 保存DB
								try {
									TableChildHelp temp;
									// Rows are saved only when the reply has a region tag. The
									// search request from case 9999 sends no tag, so its results
									// are shown but not stored.
									for (int i = 0; !TextUtils.isEmpty(tag) && i < data.size(); i++) {
										temp = (TableChildHelp) CopyDataUtil
												.copy(data.get(i),
														HelpingAndBriefingBean.class,
														new TableChildHelp(),
														TableChildHelp.class);
										// 保存地区id
										temp.setRegionId(tag);
										MyApplication.getDb()
												.saveOrUpdate(temp);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								}
								page++;
								// The new rows are appended to the adapter's own list in place,
								// keeping earlier pages.
								List<HelpingAndBriefingBean> temp = adapter
										.getList();
								MyApplication.LogD("page=" + page);
								for (HelpingAndBriefingBean entity : data) {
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
				// Replaces the adapter with a new one over the given list.
				case refreshSchooList:
					List<HelpingAndBriefingBean> list = (List<HelpingAndBriefingBean>) msg.obj;
					if (list != null) {
						adapter = new ChildHelpItemAdapter(
								MyApplication.getInstance(), list, clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					break;
				// Builds the local query from the region and the two LIKE filters and reads one
				// page. With page 2, offset is 10 and limit 10.
				case offlineGetData:
					try {
						WhereBuilder whereBuilder = WhereBuilder.b();
						String tempRId = (String) msg.obj;
						// A different region clears the shown list. Pull-down and scroll pass the
						// current regionId, so they keep or extend it.
						if (!regionId.equals(tempRId)) {
							regionId = tempRId;
							adapter.getList().clear();
						}
						// With an empty region no region clause is added, so rows from every
						// stored region match.
						if (!TextUtils.isEmpty(regionId)) {
							whereBuilder.and("regionId", "=", tempRId);
						}
						if (!TextUtils.isEmpty(lconameOffline)) {
							whereBuilder.and("lconame", "like", "%" + lconameOffline + "%");
						}
						if (!TextUtils.isEmpty(loccardOffline)) {
							whereBuilder.and("loccard", "like", "%" + loccardOffline + "%");
						}
						MyApplication.LogD(whereBuilder.toString());
						List<TableChildHelp> tableTemp = MyApplication
								.getDb()
								.selector(TableChildHelp.class)
								.where(whereBuilder)
								.offset((page - 1)
										* Integer.valueOf(showItemCount))
								.limit(Integer.valueOf(showItemCount))
								.findAll();
						List<HelpingAndBriefingBean> beans = adapter.getList();

						// An empty page leaves page unchanged and only refreshes the view.
						if (tableTemp == null || tableTemp.size() == 0) {
							adapter.notifyDataSetChanged();
						} else {
							page++;
							for (TableChildHelp entity : tableTemp) {
								HelpingAndBriefingBean entityTemp = (HelpingAndBriefingBean) CopyDataUtil
										.copy(entity, TableChildHelp.class,
												new HelpingAndBriefingBean(),
												HelpingAndBriefingBean.class);
								beans.add(entityTemp);
							}
							adapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// msg.arg1 is the level to load and msg.obj the parent region id. The regionId
				// declared here shadows the static field only from this point to the end of the
				// switch; the offlineGetData case above uses the field.
				case offlineGetRegionCity:
					int regionType = Integer.valueOf(msg.arg1);
					String regionId = (String) msg.obj;
					try {
						WhereBuilder regionBuilder = WhereBuilder.b();
						List<TableRegion> temp = new ArrayList<TableRegion>();
						switch (regionType) {
						// City rows are all regions of type 1, appended to listCity without
						// clearing it first.
						case tag_city:
							regionBuilder.and("rgtype", "=", regionType);
							temp = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (temp.size() != 0) {
								AppRegionBean appTemp;
								for (TableRegion entity : temp) {
									appTemp = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listCity.add(appTemp);
								}
							}

							break;
						case tag_county:
							// Lower levels are cleared, then filled with rows of that type whose
							// rgid starts with the parent id, so a child id must begin with its
							// parent's id to be found.
							listCounty.clear();
							regionBuilder.and("rgtype", "=", regionType + "");
							regionBuilder.and("rgid", "like", regionId + "%");
							temp = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (temp.size() != 0) {
								AppRegionBean appTemp;
								for (TableRegion entity : temp) {
									appTemp = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listCounty.add(appTemp);
								}
							}
							break;
						case tag_town:
							listTown.clear();
							regionBuilder.and("rgtype", "=", regionType + "");
							regionBuilder.and("rgid", "like", regionId + "%");
							temp = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (temp.size() != 0) {
								AppRegionBean appTemp;
								for (TableRegion entity : temp) {
									appTemp = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listTown.add(appTemp);
								}
							}
							break;
						case tag_village:
							listVillage.clear();
							regionBuilder.and("rgtype", "=", regionType + "");
							regionBuilder.and("rgid", "like", regionId + "%");
							temp = MyApplication.getDb()
									.selector(TableRegion.class)
									.where(regionBuilder).findAll();
							if (temp.size() != 0) {
								AppRegionBean appTemp;
								for (TableRegion entity : temp) {
									appTemp = (AppRegionBean) CopyDataUtil.copy(
											entity, TableRegion.class,
											new AppRegionBean(),
											AppRegionBean.class);
									listVillage.add(appTemp);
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

				// Result of the search popup: a map with the name under bundle_content and the id
				// under bundle_id. Paging and the list restart before the new query.
				case 9999:// 搜索条件返回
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
							// Passing "" sets the static regionId to empty, so the local search
							// covers every stored region.
							handler.obtainMessage(offlineGetData, "")
									.sendToTarget();
						} else {
							// Clearing webId makes the next scroll with an id start over. This
							// request sends no rgid and no local_tag, so it searches all of the
							// user's records.
							webId = "";
							executor.execute(new UrlConnectionHandle(
									MyApplication.getInstance(),
									handler,
									new TypeToken<List<HelpingAndBriefingBean>>() {
									})
									.addParam(
											Param.usid,
											MyApplication.getUsersBean()
													.getUsid() + "")
									.setSerletUrlPattern(
											Path.listLsChInfoGeneralapp)
									.addParam(Param.lconame, searchName)
									.addParam(Param.loccard, searchId)
									.setServiceType(4)
									.addParam(Param.rows, showItemCount)
									.addParam(Param.page, page + "")
									.setMsgSuccess(getSchoolSuccess));
						}
					}
					break;
				// Result of an add-record request. On code "200", the record count of the item at
				// addHelpRecordPosition goes up by one ("3" becomes "4"), and the add popup closes
				// if it is showing.
				case 77777:
					Bundle bundle = msg.getData();
					String message = (String) bundle.get("msg");
					String code = (String) bundle.get("code");
					if (code.equals("200")) {
						HelpingAndBriefingBean bean = adapter.getList().get(
								Integer.valueOf(addHelpRecordPosition));
						bean.setRecord(String.valueOf(Integer.valueOf(bean
								.getRecord()) + 1));
						adapter.notifyDataSetChanged();
						if (childHelpPopWindow != null
								&& childHelpPopWindow.isShowing()) {
							childHelpPopWindow.dismiss();
						}

						Toast.makeText(MyApplication.getInstance(),
								"新增成功!", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyApplication.getInstance(),
								message, Toast.LENGTH_SHORT).show();
					}
				default:
					break;
				}
			}
		};
		// First popups over the initial lists. onClick rebuilds them each time with the current
		// lists.
		PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(),
				listCity, itemClickListener);
		PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(),
				listCounty, itemClickListener);
		PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(),
				listTown, itemClickListener);
		PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(),
				listVillage, itemClickListener);

		// Starts empty. Handler cases then add to and clear adapter.getList() in place.
		adapter = new ChildHelpItemAdapter(MyApplication.getInstance(),
				new ArrayList<HelpingAndBriefingBean>(), clickListener);
		lv.setAdapter(adapter);
		// Pull-down resets paging and empties the list, then posts the load message from a
		// background task. That works because handler is bound to the main thread's looper.
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				page = 1;
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						if (MyApplication.heartModle == 9999) {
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
						// Runs right after the message is posted, so the refresh indicator stops
						// before the data arrives.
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
		// Reaching the end loads the next page with the current region. page is not reset, so rows
		// are appended.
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
							handler.obtainMessage(getSchoolInfor, webId)
									.sendToTarget();
						}
						return null;
					}
				}.execute();
			}
		});
	}

	/**
	 * Each level with a name in the account is locked, shown and made the current id, so the
	 * deepest named level wins. For example, with city and county named, locatinId is the county
	 * id and location goes from 3 to 2, so getNextLevel fills the town list from the county's
	 * children.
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
		if (!TextUtils.isEmpty(bean.getCnname())) {
			flag_village = false;
			spinner_village.setText(bean.getCnname());
			locatinId = bean.getCnid();
			location = 4;
		}
		// Records are requested only when at least one level is fixed.
		if (!TextUtils.isEmpty(locatinId)) {
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// With nothing fixed, location stays 0 and the empty id makes getNextLevel ask for the
		// user's regions as the city list.
		if (location > 0) {
			location = location - 1;
		}
		handler.obtainMessage(getNextLevel, location, 0, locatinId)
				.sendToTarget();
	}

	/**
	 * Offline version of checkPermission. It sends its region-list request with the deepest fixed
	 * region as parent id, and asks for the city level when no region is fixed.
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
		// Setting the field before posting means offlineGetData sees no change of region and does
		// not clear the list; pull-down and scroll then reuse this id.
		regionId = locatinId;
		handler.obtainMessage(offlineGetData, regionId).sendToTarget();
		// location is one past the deepest fixed level (4 for both town and village) and is passed
		// as the level to load, so with only the city fixed, counties under the city id fill
		// listCounty.
		handler.obtainMessage(offlineGetRegionCity,
				location == 0 ? tag_city : location, 0, locatinId)
				.sendToTarget();
	}

	/**
	 * Handles a pick in any of the four region popups, using location to tell which one. A level
	 * locked by the account ignores picks.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The popup rows must be TextViews, since the picked label is read from the clicked
			// view.
			TextView shwoView = (TextView) view;
			lconameOffline = "";
			loccardOffline = "";
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			String showId = "";
			switch (location) {
			case tag_city:
				if (flag_city) {
					// The id comes from the popup adapter's getItemId for the clicked position and
					// is kept as a string.
					showId = String.valueOf(PopWindowCity.getmAdapter()
							.getItemId(position));
					searchName = "";
					searchId = "";
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					// Town and village lists are emptied because they belong to the old city.
					// listCounty is replaced when the new counties arrive.
					listTown.clear();
					listVillage.clear();
					if (MyApplication.heartModle == 9999) {
						handler.obtainMessage(offlineGetRegionCity, tag_county,
								0, showId).sendToTarget();
						// page is reset before the local query. The region change then clears the
						// list inside offlineGetData.
						page = 1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						// Online, picking a city only requests its counties; records are loaded
						// from the county level down.
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0,
								showId).sendToTarget();
					}
				}
				break;
			case tag_county:
				if (flag_county) {
					showId = String.valueOf(PopWindowCounty.getmAdapter()
							.getItemId(position));
					searchName = "";
					searchId = "";
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listVillage.clear();
					if (MyApplication.heartModle == 9999) {
						handler.obtainMessage(offlineGetRegionCity, tag_town, 0,
								showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0,
								showId).sendToTarget();
						// getSchoolInfor resets the page and list itself, because this id differs
						// from webId.
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}
				}
				break;
			case tag_town:
				if (flag_town) {
					showId = String.valueOf(PopWindowTown.getmAdapter()
							.getItemId(position));
					searchName = "";
					searchId = "";
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					if (MyApplication.heartModle == 9999) {
						handler.obtainMessage(offlineGetRegionCity,
								tag_village, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId = showId;
						handler.obtainMessage(getNextLevel, location + 1, 0,
								showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}
				}
				break;
			case tag_village:
				if (flag_village) {
					showId = String.valueOf(PopWindowVillage.getmAdapter()
							.getItemId(position));
					searchName = "";
					searchId = "";
					spinner_village.setText("" + shwoView.getText());
					spinner_village.setTag(showId);
					// The village is the last level, so only records are loaded.
					if (MyApplication.heartModle == 9999) {
						page = 1;
						handler.obtainMessage(offlineGetData, showId)
								.sendToTarget();
					} else {
						regionId = showId;
						handler.obtainMessage(getSchoolInfor, showId)
								.sendToTarget();
					}
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Back finishes with a slide-out animation, then the key is still passed to the superclass.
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
		// The popup is rebuilt on each click from the current list, because refreshList may have
		// replaced the list object. Nothing opens while the list is empty.
		case R.id.spinner_city:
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
				PopWindowCounty = new SpinerPopWindow(
						MyApplication.getInstance(), listCounty,
						itemClickListener);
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
				PopWindowVillage = new SpinerPopWindow(
						MyApplication.getInstance(), listVillage,
						itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		// The search popup gets the handler. Case 9999 dismisses PopWindowOther, so that message
		// comes while this popup exists.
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

	@Override
	protected void onPause() {
		super.onPause();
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
	 * Click handler passed to the list adapter for the buttons inside each row. Each button's tag
	 * carries the ids it needs.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.help_add:
				// The help_add tag has the form "id:position", for example "57:3", which gives
				// lcoid 57 and list index 3. A tag without a colon throws here.
				String id1 = v.getTag().toString().split(":")[0];
				addHelpRecordPosition = v.getTag().toString().split(":")[1];
				App_Ls_Ch_JdbfBean entity1 = new App_Ls_Ch_JdbfBean();
				entity1.setLcoid(Long.valueOf(id1));
				// The user id is set only when heartModle is not 9999.
				if (MyApplication.heartModle == 9999) {

				} else {
					entity1.setUsid(MyApplication.getUsersBean().getUsid());
				}
				// The popup gets the handler, and its add result is handled as message 77777 using
				// the position stored above.
				childHelpPopWindow = new ChildHelpPopWindow(v,
						DataCollectionChildHelpItemActivity.this, handler,
						entity1, false, true, "", false);

				if (!childHelpPopWindow.isShowing()) {
					childHelpPopWindow.showAtLocation(menuView, Gravity.CENTER,
							0, 0);
				}
				break;
			case R.id.help_record:
				// The record history screen opens only when heartModle is not 9999; otherwise a
				// toast is shown. The row's tag is passed on as bundle_id.
				if (MyApplication.heartModle == 9999) {
					Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT)
							.show();
				} else {
					String id = v.getTag().toString();
					Bundle bundle = new Bundle();
					bundle.putString(Config.bundle_id, id);
					changeActivtiy(DataCollectionChildHelpActivity.class,
							bundle);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);
				}
				break;
			// The row's tag is passed on as bundle_id to the local data screen, whatever the mode.
			case R.id.offline_data:
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_id, v.getTag().toString());
				changeActivtiy(DataCollectionChildHelpOfflineActivity.class,
						bundle);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				break;

			default:
				break;
			}
		}
	};

}
