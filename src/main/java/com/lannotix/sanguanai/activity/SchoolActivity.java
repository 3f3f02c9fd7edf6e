/*
 * Shows the schools of a region chosen through four drop-down levels (city, county, town,
 * village), paging them from the server or, when MyApplication.heartModle is 9999 (offline mode),
 * from the local database. Almost every step goes through one Handler. Listeners and the
 * permission checks post requests to it, and background UrlConnectionHandle tasks post their
 * replies back as getDataSuccess, getSchoolSuccess or upload_shool_location. Server rows are saved
 * into TableRegion and TableSchoolInfor, and the offline queries read from those tables. The
 * shared fields page, webId and regionId decide whether a load continues the current list or
 * starts it over. A location client running between onResume and onPause keeps the latest
 * coordinates and address, which a school row can upload as that school's position.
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
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.SchoolAdapter;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableRegion;
import com.lannotix.sanguanai.db.entity.TableSchoolInfor;
import com.lannotix.sanguanai.popupwindow.SchoolOtherPopWindow;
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

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

import zh.App.Beans.AppCampusBean;
import zh.App.Beans.AppRegionBean;
import zh.App.Beans.UsersBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * 学校界面 Handler 101 刷新地区列表 Handler 102 获取下一级地区信息 Handler 103 获取服务器地区列表
 * Handler 104 获取服务器学校列表逻辑 Handler 105 获取服务器学校列表 Handler 107 更新学校列表
 * Handler 109 上传学校坐标 Handler
 * 200 离线模式查询数据库数据 Handler 201 离线模式查询数据库地区数据
 *
 */
public class SchoolActivity extends BaseActivity implements OnClickListener,BDLocationListener{
	/**
	 * All four region pop-ups are first built in initData, before any tap can reach
	 * itemClickListener, and that listener dismisses every one of them. onClick rebuilds the
	 * matching pop-up on each tap.
	 */
	private SpinerPopWindow PopWindowCity;// 默认市级窗口
	private SpinerPopWindow PopWindowCounty;// 默认区县级窗口
	private SchoolOtherPopWindow PopWindowOther;// 其他查询
	private SpinerPopWindow PopWindowTown;// 默认乡镇级窗口
	private SpinerPopWindow PopWindowVillage;// 默认村级窗口
	/**
	 * Each spinner's tag holds the id of the region shown at that level, and its text holds the
	 * name. initView sets every tag to an empty string, so getTag is not null before the
	 * permission check fills it.
	 */
	private TextView spinner_city, spinner_county, spinner_town, spinner_village, spinner_other;
	private PullToRefreshListView lv;
	private Button backButton;// 返回按钮
	/**
	 * Created in initData on the main thread, so every message, including the replies from
	 * executor tasks, is handled on the UI thread in the order it was posted.
	 */
	private Handler handler;
	/**
	 * A cached pool that runs each UrlConnectionHandle request off the UI thread; each request
	 * reports back through handler with the message code set by setMsgSuccess.
	 */
	private ExecutorService executor;// 网络请求线程池
	/**
	 * The level numbers serve as the arg1 of refreshList and offlineGetRegionCity, as the
	 * local_tag of region requests, as values of location, and as the rgtype matched in offline
	 * region queries.
	 */
	private static final int tag_no_city = 0;// 省级不 显示
	private static final int tag_city = 1;// 市级
	private static final int tag_county = 2;// 区县级
	private static final int tag_town = 3;// 乡镇级
	private static final int tag_village = 4;// 村级
	/**
	 * Kept as a string because it is sent as the rows request parameter; offline queries parse it
	 * to 10 for limit and offset.
	 */
	private static final String showItemCount = "10";// 每次显示列表个数
	/**
	 * These codes are the what values handled in initData's handler; code 9999 is also handled
	 * there and carries the other-search result.
	 */
	private static final int refreshList = 101;
	private static final int getNextLevel = 102;
	private static final int getDataSuccess = 103;
	private static final int getSchoolInfor = 104;// 获取学校列表
	private static final int getSchoolSuccess = 105;
	private static final int refreshSchooList = 107;
	private static final int upload_shool_location = 109;
	private static final int offlineGetData = 200;
	private static final int offlineGetRegionCity = 201;// 离线获取地区列表

	/**
	 * The *Temp fields hold the coordinates sent with the last upload, so the reply can write
	 * exactly those values into the row even if a newer fix has arrived since.
	 */
	private String jingduTemp = "";
	private String weiduTemp = "";
	/**
	 * The latest fix from onReceiveLocation as text; both stay empty until the first fix arrives.
	 */
	private String jingdu = "";
	private String weidu = "";

	/**
	 * Created lazily by getLocationToast and getNetworkToast and then reused.
	 */
	private Toast locationToast,networkToast;// 定位失败提示语
	/**
	 * The region whose schools are listed offline, and the last region picked online. Because it
	 * is static, it keeps its value across instances of this screen. offlineGetData compares a new
	 * id against it to decide between clearing and appending.
	 */
	private static String regionId = "";
	/**
	 * The adapter index of the row whose location is being uploaded, taken from the part of the
	 * view tag before the colon.
	 */
	private String itemPosition = "0"; // listView的position
	/**
	 * Set by refreshSchooList to the cssettime of the last row in the new list.
	 */
	private String LocalUpdateTime = "1970";// 本地更新时间
	/**
	 * The region id of the list currently loaded from the server. A getSchoolInfor message with a
	 * different id restarts at page 1 with an empty list.
	 */
	private String webId = "";
	private AlertDialog alertDialog;// 定位提示框
	private CustomProgress mCustomProgress;// 加载动画

	//百度定位
	public LocationClient mLocationClient = null;
	/**
	 * Built in onReceiveLocation. dialong refuses to open while it contains "null".
	 */
	private String addr = "";
	// 接口请求相关
	private String school_addr_temp = "";// 学校地址
	/**
	 * Sent unchanged as the updatetime parameter of every region request.
	 */
	private String regionTime = "1970-01-01 10:10:10";

	/**
	 * The level whose pop-up was last opened (1 to 4), or the level set by checkPermission.
	 * itemClickListener switches on it, and getNextLevel tags server replies with location + 1.
	 */
	private int location = 0; // ItemClick标识
	/**
	 * The pop-ups are built over these lists. refreshList replaces the references, but the offline
	 * region query refills them in place. onClick builds a fresh pop-up over the current list on
	 * each tap.
	 */
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	private SchoolAdapter adapter;// 学校适配器

	// 为false时该级别由用户权限固定,不可选择
	private boolean flag_city = true;
	/**
	 * All four flags are cleared only by checkPermission or checkPermissionOffline, from the names
	 * in the user profile. itemClickListener ignores a pick on a level whose flag is false.
	 */
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;

	// 重要参数定义
	private int page = 1;// 联网获取  第N页数据
	/**
	 * Name and site filters from the other-search pop-up. Every online school request sends them
	 * as csname and cssite, and any region pick clears them.
	 */
	private String searchName = "";
	private String searchId = "";

	// 离线查找条件
	private static String lconameOffline = "";
	/**
	 * The offline forms of the two filters, matched with LIKE '%value%'. They are cleared on every
	 * region pick and in onResume.
	 */
	private static String loccardOffline = "";


	/**
	 * Handles a pick in any of the four pop-ups, using location to tell which level it came from.
	 * It shows the pick, resets the labels of the lower levels, then loads the next level's
	 * regions and the region's schools, either from the local tables or from the server.
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Each pop-up row is used as a TextView, so its text becomes the spinner label.
			TextView shwoView = (TextView) view;
			String showId = "";
			//每次单击初始化查询条件
			lconameOffline = "";
			loccardOffline = "";
			// Dismissing all four pop-ups is harmless for the ones that are not showing.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_city:
				if (flag_city) {
					searchName = "";
					searchId = "";
					// The pop-up adapter's item id is used as the region id, and it becomes both
					// the spinner tag and the query key.
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listTown.clear();
					listVillage.clear();
					// Offline: page is reset to 1 here, before either posted message runs, so the
					// school query starts at offset 0 while the next-level region list is
					// refilled.
					if (MyApplication.heartModle==9999) {
						handler.obtainMessage(offlineGetRegionCity, tag_county, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					}else {
						regionId = showId;
						// Online, a city pick loads only the counties, not schools. For example,
						// with location 1 the reply is tagged 2 and refreshList stores it in
						// listCounty.
						handler.obtainMessage(getNextLevel, location+1, 0, showId).sendToTarget();
					}	
				}
				break;
			case tag_county:
				if (flag_county) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowCounty.getmAdapter().getItemId(position));
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("村");
					listVillage.clear();
					if (MyApplication.heartModle==9999) {
						handler.obtainMessage(offlineGetRegionCity, tag_town, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					}else {
						regionId = showId;
						handler.obtainMessage(getNextLevel, location+1, 0, showId).sendToTarget();
						// The school request goes out next; its id differs from webId, so the list
						// restarts at page 1.
						handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
					}
				}
				break;
			case tag_town:
				if (flag_town) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("村");
					if (MyApplication.heartModle==9999) {
						handler.obtainMessage(offlineGetRegionCity, tag_village, 0, showId).sendToTarget();
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					}else {
						regionId = showId;
						handler.obtainMessage(getNextLevel, location+1, 0, showId).sendToTarget();
						handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
					}
				}
				break;
			case tag_village:
				if (flag_village) {
					searchName = "";
					searchId = "";
					spinner_village.setText("" + shwoView.getText());
					spinner_village.setTag(showId);
					showId = String.valueOf(PopWindowVillage.getmAdapter().getItemId(position));
					// The village is the lowest level, so no region lookup follows, only the
					// school list for that id.
					if (MyApplication.heartModle==9999) {
						page = 1;
						handler.obtainMessage(offlineGetData, showId).sendToTarget();
					}else {
						regionId = showId;
						handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
					}
				}
				break;
			}
		}
	};

	/**
	 * 单击事件
	 */
	private OnClickListener clickListener = new OnClickListener() {
		// Kept across clicks; it holds the id of the last school whose photo screen was opened.
		String csid = "";

		// Handles the buttons inside school rows; the adapter gets this listener, and each view's
		// tag carries that row's data.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.school_location:
				// Uploading a location needs the server, so offline mode only shows a toast.
				if (MyApplication.heartModle == 9999) {
					// 离线模式禁用此功能
					Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT).show();
				} else {
					TextView textView = (TextView) v;
					String message = textView.getTag().toString();
					// The tag has the form "position:schoolId". For example, "3:1024" gives
					// itemPosition "3" and opens the dialog for school "1024".
					itemPosition = message.split(":")[0];
					dialong(SchoolActivity.this, message.split(":")[1]);
				}
				break;

			case R.id.school_pic_upload:
				if (MyApplication.heartModle == 9999) {
					// 离线模式禁用此功能
					Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT).show();
				} else {
					// The school id is stored on the application object together with the school
					// type tag and a cap of 9 pictures, then the photo upload screen opens.
					csid = v.getTag().toString();
					MyApplication.getInstance().setUpId(csid);
					MyApplication.getInstance().setUpTag(Config.tag_school);
					MyApplication.getInstance().setMax_pic(9);// 设置最大上传图片张数
					changeActivtiy(PhotoMainActivity.class, null);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
				break;
			case R.id.school_pic:
				TextView picTextView = (TextView) v;
				String paramter = picTextView.getTag().toString();
				// The school id is the part of the tag before the first colon.
				String shcoolId = paramter.split(":")[0];
				// 展示图片
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_title, getResources().getString(R.string.school_info));
				// Offline, the bundle also carries the local file paths saved for this school.
				// Online, it carries only the type and the id.
				if (MyApplication.heartModle == 9999) {
					// 离线模式,查询已有的图片信息,此信息为已保存到本地的图片
					try {
						// The id is passed as a bind argument, not written into the SQL text.
						String sql = "select local_path from school_photo where id = ? ;";
						MyApplication.LogD(sql);
						SqlInfo sqlInfo = new SqlInfo(sql);
						sqlInfo.addBindArg(new KeyValue("id", shcoolId));
						List<DbModel> dbModel = MyApplication.getDb().findDbModelAll(sqlInfo);
						ArrayList<String> listPic = new ArrayList<String>();
						// No rows gives an empty list, which is still put in the bundle. If a
						// DbException occurs, no list is put at all.
						if (dbModel != null && dbModel.size() > 0) {
							for (DbModel model : dbModel) {
								listPic.add(model.getString("local_path"));
							}
						}
						bundle.putStringArrayList(Config.bundle_content, listPic);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				bundle.putString(Config.bundle_type, Config.tag_school);
				bundle.putString(Config.bundle_id, shcoolId);
				changeActivtiy(PhototShowActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_school);
		// The order matters: initData uses the views from initView, and the permission checks post
		// to the handler that initData creates.
		initView();
		initData();
		// 离线模式
		if (MyApplication.heartModle == 9999) {
			try {
				// The offline profile is the first TableHeartUser row, copied into a UsersBean.
				// Without such a row, nothing is loaded and every list stays empty.
				TableHeartUser heartUser = MyApplication.getDb().findFirst(TableHeartUser.class);
				if (heartUser != null) {
					UsersBean usersBean  = (UsersBean) CopyDataUtil.copy(heartUser, TableHeartUser.class, new UsersBean(), UsersBean.class);
					checkPermissionOffline(usersBean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			checkPermission();// 检测用户权限
		}
	}

	@Override
	protected void onResume() {
		// A new location client is started on every resume and discarded in onPause, so at most
		// one runs while the screen is visible. The offline filters are also cleared here.
		super.onResume();
		lconameOffline = "";
		loccardOffline = "";
		initLoaction();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initView() {
		spinner_city = (TextView) findViewById(R.id.spinner_city);
		spinner_county = (TextView) findViewById(R.id.spinner_county);
		spinner_town = (TextView) findViewById(R.id.spinner_town);
		spinner_village = (TextView) findViewById(R.id.spinner_village);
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

	}

	@Override
	protected void initData() {
		// Resets the paging and level state, builds the handler, the pop-ups and the adapter, and
		// wires the pull-to-refresh listeners.
		page = 1;
		location = 0;
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("村");
		handler = new Handler() {
			@Override
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Replaces the list of the level in arg1. A null list, or an arg1 outside 1 to 4,
				// changes nothing.
				case refreshList:
					List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
					if (listTemp != null) {
						// 重置listView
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
				case getSchoolInfor:
					// A new progress dialog is opened only if none is showing, so back-to-back
					// requests share one; getSchoolSuccess dismisses it.
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(SchoolActivity.this, "加载中...", false, null);
					}
					String msgId = (String) msg.obj;
					// The same id means "load more": for example, with page at 3, the reply
					// appends rows 21 to 30. A new id starts over at page 1 with an empty list.
					if (!webId.equals(msgId)) {
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表序号=" + page + "   id=" + webId);
					// The reply comes back as getSchoolSuccess; csname and cssite carry the
					// current search filters.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppCampusBean>>() {
					}).setLocal_tag(msgId).addParam(Param.usid, "" + MyApplication.getUsersBean().getUsid())
							.setSerletUrlPattern(Path.listAppCampus).addParam(Param.csname, searchName)
							.addParam(Param.cssite, searchId).addParam(Param.rgid, msgId).setServiceType(4)
							.addParam(Param.rows, showItemCount).addParam(Param.page, page + "").setMsgSuccess(getSchoolSuccess));
					break;
				case getSchoolSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						// Only code "200" counts as success; any other code shows the server's
						// message. Rows are saved into TableSchoolInfor so offline mode can list
						// them later.
						if (code.equals("200")) {
							List<AppCampusBean> data = (List<AppCampusBean>) msg.obj;
							if (data.size() != 0) {
								// page advances only when rows arrive; for example, 10 rows on
								// page 1 set it to 2. An empty page leaves it unchanged, so the
								// next scroll asks for the same page again.
								page = page + 1;
								try {
									for (int i = 0; i < data.size(); i++) {
										// One try covers the whole save loop, so a failed save
										// skips the remaining rows. Even then, every received row
										// is still added to the list below.
										TableSchoolInfor childHelp = (TableSchoolInfor) CopyDataUtil.copy(data.get(i), AppCampusBean.class, new TableSchoolInfor(), TableSchoolInfor.class);
										MyApplication.getDb().saveOrUpdate(childHelp);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								}
								List<AppCampusBean> temp = adapter.getList();
								MyApplication.LogD("page=" + page);
								for (AppCampusBean entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Saves the region rows into TableRegion, then hands them to refreshList under the
				// level number carried in local_tag. An empty reply leaves that level's list as it
				// was.
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						// local_tag must be an integer level. Any other value throws when parsed,
						// and that exception is caught and logged.
						String tag = (String) bundle.get("local_tag");
						List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
						if (code.equals("200")) {
							if (data.size() != 0) {
								try {
									for (int i = 0; i < data.size(); i++) {
										TableRegion region = (TableRegion) CopyDataUtil.copy(data.get(i), AppRegionBean.class, new TableRegion(), TableRegion.class);
										MyApplication.getDb().saveOrUpdate(region);
									}
								} catch (Exception e) {
									MyApplication.LogD("保存失败");
									e.printStackTrace();
								}
								Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
								handler.obtainMessage(refreshList, Integer.valueOf(tag), 0, data).sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Loads a region list from the server. msg.arg1 is only logged: the level tag
				// comes from the location field at the time this message is handled.
				case getNextLevel:
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id=" + id);
					if (TextUtils.isEmpty(id)) {
						// An empty id means the user is not fixed at any level, so the regions are
						// fetched by user id and tagged "1", which refreshList stores in listCity.
						id = String.valueOf(tag_city);
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(), handler, new TypeToken<List<AppRegionBean>>() {
								}).addParam(Param.usid, "" + MyApplication.getUsersBean().getUsid()).setSerletUrlPattern(Path.findRegionByUsidAndRgtype).addParam(Param.updatetime, regionTime)
								.setServiceType(4).setLocal_tag(id).setMsgSuccess(getDataSuccess));

					} else {
						// Otherwise the children of id are requested. For example, with location 2
						// the reply is tagged 3 and fills listTown.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppRegionBean>>() {
						}).setLocal_tag(String.valueOf(location+1)).addParam(Param.usid, "" + MyApplication.getUsersBean().getUsid()).setSerletUrlPattern(Path.findRegionByRgid)
								.addParam(Param.rgid, id).setServiceType(4).addParam(Param.updatetime, regionTime)
								.setMsgSuccess(getDataSuccess));
					}
					break;
				// On success, the coordinates and address saved by uploadLocatino are written into
				// the row at itemPosition, and the list is set again.
				case upload_shool_location:
					try {
						Bundle bundle = msg.getData();
						String message = (String) bundle.get("msg");
						String code = (String) bundle.get("code");
						String s = (String) bundle.get("local_tag");
						if (code.equals("200")) {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
							if (adapter != null) {
								List<AppCampusBean> myList = adapter.getList();
								// If the list has shrunk below this index, the resulting exception
								// is caught and no row changes.
								int position = Integer.valueOf(itemPosition);
								AppCampusBean bean = myList.get(position);
								bean.setCslongitude(jingduTemp);
								bean.setCslatitude(weiduTemp);
								bean.setCssite(school_addr_temp);
								myList.remove(position);
								myList.add(position, bean);
								adapter.setList(myList);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), "code=" + code + " message=" + message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Swaps in a new adapter over the given list and records the cssettime of its last
				// row.
				case refreshSchooList:
					List<AppCampusBean> list = (List<AppCampusBean>) msg.obj;
					if (list != null) {
						adapter = new SchoolAdapter(MyApplication.getInstance(), list, clickListener);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						if (list.size() > 0) {
							LocalUpdateTime = list.get(list.size() - 1).getCssettime();
							Log.d(MyApplication.TAG, "重置学校列表 时间=" + LocalUpdateTime);
						}
					}
					break;
				// Lists one page of schools from TableSchoolInfor. Whoever posts this message
				// resets page first when a new list is wanted.
				case offlineGetData:// 离线查询
					try {
						WhereBuilder whereBuilder = WhereBuilder.b();
						String idTemp = (String) msg.obj;
						// A different id means a new selection, so the shown list is cleared; the
						// same id appends the next page.
						if (!regionId.equals(idTemp)) {
							regionId = idTemp;
							adapter.getList().clear();
						}
						if (!TextUtils.isEmpty(regionId)) {
							// Matches every school whose rgid starts with the id. An empty id, as
							// sent by the other search, adds no region condition.
							whereBuilder.and("rgid", "like", idTemp+"%");
						} 
						if (!TextUtils.isEmpty(lconameOffline)) {
							whereBuilder.and("csname", "like", "%"+lconameOffline+"%");
						}
						if (!TextUtils.isEmpty(loccardOffline)) {
							whereBuilder.and("cssite", "like", "%"+loccardOffline+"%");
						}
						MyApplication.LogD(whereBuilder.toString());
						// Ordered by cssettime, then csid, with offset (page - 1) × 10. For
						// example, page 3 reads rows 21 to 30.
						List<TableSchoolInfor> all = MyApplication.getDb().selector(TableSchoolInfor.class).where(whereBuilder).orderBy("cssettime").orderBy("csid").offset((page-1)*Integer.valueOf(showItemCount)).limit(Integer.valueOf(showItemCount)).findAll();
						List<AppCampusBean> beans = adapter.getList();
						// page advances only when rows were found; in both branches the adapter is
						// told to redraw.
						if (all != null && all.size()!=0) {
							page = page + 1;
							for (TableSchoolInfor entity : all) {
								AppCampusBean helpTemp = (AppCampusBean) CopyDataUtil.copy(entity, TableSchoolInfor.class, new AppCampusBean(), AppCampusBean.class);
								beans.add(helpTemp);
							}
							adapter.notifyDataSetChanged();
						}else {
							adapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Fills the region list of level arg1 from TableRegion.
				case offlineGetRegionCity:// 离线查询地区
					int regionType = Integer.valueOf(msg.arg1);
					// This local regionId hides the static field, so this case never changes the
					// selected region.
					String regionId = (String) msg.obj;
					try {
						WhereBuilder regionBuilder = WhereBuilder.b();
						List<TableRegion> regions;
						List<AppRegionBean> list2 = new ArrayList<AppRegionBean>();
						switch (regionType) {
						// Offline county, town and village lists are emptied and refilled in place; the
						// city list is only appended to. The city level is selected by type alone, with
						// no id prefix.
						case tag_city:
							// The city level is matched by rgtype alone.
							regionBuilder.and("rgtype", "=", regionType);
							regions = MyApplication.getDb().selector(TableRegion.class).where(regionBuilder).findAll();
							if (regions.size()!=0) {
								for (TableRegion entity : regions) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(entity, TableRegion.class, new AppRegionBean(), AppRegionBean.class);
									listCity.add(appBean);
								}
							}
							break;
						case tag_county:
							listCounty.clear();
							regionBuilder.and("rgtype", "=", regionType+"");
							regionBuilder.and("rgid", "like", regionId + "%");
							regions = MyApplication.getDb().selector(TableRegion.class).where(regionBuilder).findAll();
							if (regions.size()!=0) {
								for (TableRegion entity : regions) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(entity, TableRegion.class, new AppRegionBean(), AppRegionBean.class);
									listCounty.add(appBean);
								}
							}
							break;
						case tag_town:
							listTown.clear();
							regionBuilder.and("rgtype", "=", regionType+"");
							regionBuilder.and("rgid", "like", regionId + "%");
							regions = MyApplication.getDb().selector(TableRegion.class).where(regionBuilder).findAll();
							if (regions.size()!=0) {
								for (TableRegion entity : regions) {
									AppRegionBean appBean = (AppRegionBean) CopyDataUtil.copy(entity, TableRegion.class, new AppRegionBean(), AppRegionBean.class);
									listTown.add(appBean);
								}
							}
							break;
						case tag_village:
							listVillage.clear();
							regionBuilder.and("rgtype", "=", regionType+"");
							regionBuilder.and("rgid", "like", regionId + "%");
							regions = MyApplication.getDb().selector(TableRegion.class).where(regionBuilder).findAll();
							if (regions.size()!=0) {
								for (TableRegion entity : regions) {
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
				// The map's content entry becomes the name filter and its id entry becomes the
				// site filter. The list restarts at page 1 with no region condition.
				case 9999:// 其他查询的点击事件返回值
					PopWindowOther.dismiss();
					@SuppressWarnings("unchecked")
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if (dataMap != null) {
						searchName = dataMap.get(Config.bundle_content);
						searchId = dataMap.get(Config.bundle_id);
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						// Offline, the filters are copied into the offline fields and the whole
						// table is searched by posting an empty id.
						if (MyApplication.heartModle==9999) {
							lconameOffline = searchName;
							loccardOffline = searchId;
							handler.obtainMessage(offlineGetData, "").sendToTarget();
						}else {
							// Online, webId is cleared, so a later scroll posts "" and appends to
							// this search. This request sends no rgid.
							webId = "";
							executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<AppCampusBean>>() {
							}).addParam(Param.usid, "" + MyApplication.getUsersBean().getUsid())
									.setSerletUrlPattern(Path.listAppCampus).addParam(Param.csname, searchName)
									.addParam(Param.cssite, searchId).setServiceType(4)
									.addParam(Param.rows, showItemCount).addParam(Param.page, page + "").setMsgSuccess(getSchoolSuccess));
						}
					}
					break;
				}
			}
		};
		// Each pop-up is built over the current list object of its level.
		PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
		PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
		PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
		PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);

		// The adapter starts empty. Later loads add to the list returned by adapter.getList(), or
		// clear it, and then notify the adapter.
		adapter = new SchoolAdapter(MyApplication.getInstance(), new ArrayList<AppCampusBean>(), clickListener);
		lv.setAdapter(adapter);

		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// onPreExecute runs on the UI thread, so the page reset and the clearing finish
				// before the reload is posted. doInBackground only posts a message, so the real
				// load runs later on the main thread, and onPostExecute ends the refresh indicator
				// without waiting for data.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					@Override
					protected Void doInBackground(Void... params) {
						if (MyApplication.heartModle == 9999) {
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

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullUpToRefresh");
			}
		});

		// Reaching the last row posts the current region id again. Because the id is unchanged,
		// the next page is appended.
		lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						if (MyApplication.heartModle == 9999) {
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
	 * Requests a fix every 5000 ms in bd09ll coordinates, with address and location description.
	 * Each result arrives in onReceiveLocation.
	 */
	private void initLoaction(){
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息
		option.setAddrType("all");//返回的定位结果包含地址信息
		option.setCoorType("bd09ll");//返回的定位结果是百度经纬度,默认值gcj02
		option.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
		option.disableCache(true);//禁止启用缓存定位
		option.setOpenGps(true);//可选，默认false,设置是否使用gps
		option.setEnableSimulateGps(true);// 可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
		option.setIsNeedLocationDescribe(true); // 可选 设置是否需要地址描述
		option.setLocationMode(LocationMode.Hight_Accuracy);//高精度定位模式：这种定位模式下，会同时使用GPS、NETWORK、AGPS三种定位模式，返回定位结果
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/**
	 * 检查用户权限
	 */
	private void checkPermission() {
		// Reads the user's fixed levels from the profile. Each non-empty name locks its level, and
		// the deepest locked level supplies locatinId. Town and village both set location to 4.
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
		// Schools load for the deepest fixed region; with no fixed region, no school request is
		// sent here.
		if (!TextUtils.isEmpty(locatinId)) {
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// location becomes one less than the level below the deepest fixed one, because
		// getNextLevel adds one back. For example, with city and county fixed: 3 becomes 2, and
		// the towns under the county are tagged 3.
		if (location>0) {
			location = location -1;
		}
		// Always runs, so the first pop-up level the user can change gets its list. With nothing
		// fixed, location 0 and an empty id load the user's cities.
		handler.obtainMessage(getNextLevel, location, 0, locatinId).sendToTarget();
	}

	// 离线模式获取本地数据库地区信息
	private void checkPermissionOffline(UsersBean bean) {
		// Same level detection as checkPermission but with no decrement, because offline queries
		// take the level directly.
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
		// The static regionId is set first, so the following offlineGetData sees the same id and
		// does not clear the list.
		regionId = locatinId;
		handler.obtainMessage(offlineGetData, regionId).sendToTarget();
		// For example, with the county fixed, location 3 loads the towns whose ids start with the
		// county id. With nothing fixed, the cities are loaded by type alone.
		handler.obtainMessage(offlineGetRegionCity, location == 0 ? tag_city : location, 0, locatinId).sendToTarget();
	}
	
	/**
	 * 显示提示对话框
	 */
	public void dialong(Context context, final String id) {
		// 网络检测
		if(!NetUtil.getInstance().isNetworkAvailable(MyApplication.getInstance())){
			// Without a network only a toast is shown, and it is the same reused Toast each time.
			getNetworkToast().show();
		}else if(addr.contains("null")){
			// 地址检测
			getLocationToast().show();
		}else{
			// The confirm dialog shows the last known fix and address. The map captures them now,
			// so a fix arriving while the dialog is open does not change what gets uploaded.
			alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.show();
			final Map<String, String> map = new HashMap<String, String>();
			map.put(Config.key_longitude, jingdu);
			map.put(Config.key_latitude, weidu);
			map.put(Config.key_addr, addr);
			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.dialog_school);
			android.widget.Button tv_title = (android.widget.Button) window.findViewById(R.id.negativeButton);
			Button queding = (Button) window.findViewById(R.id.queding);
			TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
			TextView jingduTextView = (TextView) window.findViewById(R.id.diaolog_jingdu);
			TextView weiduTextView = (TextView) window.findViewById(R.id.diaolog_weidu);
			jingduTextView.setText("经度:" + jingdu);
			weiduTextView.setText("纬度:" + weidu);
			contenttxt.setText("" + addr);
			tv_title.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
	
			queding.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm starts the upload for this school id, then closes the dialog; the
					// result arrives as upload_shool_location.
					uploadLocatino(id, map);
					alertDialog.dismiss();
				}
			});
		}

	}

	/**
	 * 上传学校位置
	 * 
	 * @param csid
	 *            学校id
	 * @param map
	 *            上传的经度 纬度信息
	 */
	public void uploadLocatino(String csid, Map<String, String> map) {
		// The local jingdu and weidu hide the fields of the same name and hold the values being
		// sent.
		String jingdu = map.get(Config.key_longitude);
		String weidu = map.get(Config.key_latitude);
		String addrTemp = map.get(Config.key_addr);
		// Saved for the upload_shool_location handler, which writes them into the list row after
		// the server accepts them.
		jingduTemp = jingdu;
		weiduTemp = weidu;
		school_addr_temp = addrTemp;
		Log.d(MyApplication.TAG, "经度=" + jingdu + "=======纬度=" + weidu);
		// The request is tagged with the school id; because no TypeToken is given, only the code
		// and message of the reply are used.
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler).setSerletUrlPattern(Path.updateCampusJwdByCsid).addParam(Param.csid, csid).addParam(Param.cssite, addrTemp).addParam(Param.usid, MyApplication.getUsersBean().getUsid().toString())
				.addParam(Param.cslongitude, jingdu).setServiceType(4)
				.addParam(Param.cslatitude, weidu).setLocal_tag(csid).setMsgSuccess(upload_shool_location));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen with the reverse slide animation.
		if (keyCode == event.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// A spinner opens only when its level already has regions. It sets location so
		// itemClickListener knows which level was picked, and it rebuilds the pop-up over the
		// current list.
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		case R.id.spinner_city:
			if (listCity.size()!=0) {
				location = 1;
				PopWindowCity = new SpinerPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			if (listCounty.size()!=0) {
				location = 2;
				PopWindowCounty = new SpinerPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			if (listTown.size()!=0) {
				location = 3;
				PopWindowTown = new SpinerPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			if (listVillage.size()!=0) {
				location = 4;
				PopWindowVillage = new SpinerPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_other:
			// The other-search pop-up gets the handler; per the handler's own comment, its result
			// comes back as message 9999.
			PopWindowOther = new SchoolOtherPopWindow(MyApplication.getInstance(), handler);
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
		// The client is stopped, unregistered and dropped, so onResume starts a fresh one. The
		// open dialog is closed so it does not outlive the pause.
		super.onPause();
		if (mLocationClient != null) {
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(this);
			mLocationClient = null;
		}
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Drops the executor and handler references when the screen is destroyed.
		super.onDestroy();
		if (executor != null) {
			executor = null;
		}
		if (handler != null) {
			handler = null;
		}
	}

	 @Override
	 public void onReceiveLocation(BDLocation location) {
		 // Null fixes are ignored, so the previous values stay in place.
		 if (location != null) {
		  jingdu = location.getLongitude()+"";
		  weidu = location.getLatitude()+"";
		  // String concatenation turns a null address part into the text "null", which makes
		  // dialong refuse the upload.
		  addr = location.getAddrStr()+""+location.getLocationDescribe();//获取地址信息
		  // Removes a leading "中国", which is two characters, so substring(2) drops exactly that
		  // prefix.
		  if (addr.startsWith("中国")) {
			  addr = addr.substring(2, addr.length());
		  }
		 }
	 }

	/**
	 * Created once and reused, so repeated failures show the same Toast rather than a new one each
	 * time.
	 */
	public Toast getLocationToast() {
		if (locationToast == null) {
			locationToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请在设置-应用-权限中开启位置读取权限，以保证功能的正常使用", Toast.LENGTH_SHORT);
		}
		return locationToast;
	}
	
	/**
	 * Created once and reused, like the location toast.
	 */
	public Toast getNetworkToast() {
		if (networkToast == null) {
			networkToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请确定您的网络已打开，以保证功能的正常使用", Toast.LENGTH_SHORT);
		}
		return networkToast;
	}
}
