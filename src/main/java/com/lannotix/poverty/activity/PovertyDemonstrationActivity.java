/*
 * Shows a paged list of demonstration-creation records filtered by a region picked through
 * cascading city, county, town and village drop-downs, and lets the user open, add or delete
 * records. A single Handler is the hub. Click listeners, pull-to-refresh and the search popup post
 * messages to it. It runs UrlConnectionHandle requests on a cached thread pool, and those requests
 * post their replies back as further message codes. Shared fields link the steps: location is the
 * level last clicked, webId and page track the list being paged, getDataFlag marks a list request
 * in flight, and beanTemp and position hold the row awaiting deletion.
 */
package com.lannotix.poverty.activity;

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
import com.lannotix.poverty.adapter.PovertyDemonstrationAdapter;
import com.lannotix.poverty.popupwindow.SpinerPovertyPopWindow;
import com.lannotix.sanguanai.popupwindow.OtherSportPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DialogUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppDemonstration_CreationBean;
import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

public class PovertyDemonstrationActivity extends BaseActivity implements View.OnClickListener {
	private TextView spinner_province, spinner_city, spinner_county, spinner_town, spinner_village,
			spinner_other;
	private SpinerPovertyPopWindow PopWindowsProvince, PopWindowCity, PopWindowCounty,
			PopWindowTown, PopWindowVillage;
	private OtherSportPopWindow PopWindowOther;
	private TextView titleTextView;
	private PullToRefreshListView lv;
	private Button backButton, add_button, titleRight;
	private Handler handler;
	// 默认的服务器时间
	private String regionTime = "1970-01-01 10:10:10";
	private String webLocalUpdateTime = "1970";
	private static String regionId = "";
	// 刷新列表
	private static final int refreshList = 101;
	// 获取下一级信息
	private static final int getNextLevel = 102;
	// 获取信息成功
	private static final int getDataSuccess = 103;
	// 获取示范创建列表
	private static final int getSchoolInfor = 104;
	// 获取示范创建列表成功
	private static final int getSchoolSuccess = 105;
	// 刷新列表
	private static final int refreshSchooList = 107;
	// 删除示范创建
	private static final int delete = 108;
	// 删除示范创建返回的数据
	private static final int deleteResult = 109;
	// 当前列表所属地区的id
	private String webId = "";
	// 每次点击显示的id,1-代表省信息（包括市的信息），2-代表市的信息，3代表县的信息，4－代表镇的信息
	private int location = 0;
	/**
	 * Region lists per level. The refreshList case replaces these references rather than their
	 * contents, so onClick builds a fresh popup from the field each time it opens one.
	 */
	private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	// 每次显示10条数据
	private static final String showItemCount = "10";
	/**
	 * Holds the rows of every page loaded so far. Its list is cleared whenever a new region, a
	 * title search or a pull-down refresh restarts paging.
	 */
	private PovertyDemonstrationAdapter adapter;
	/**
	 * Next page number to request, starting at 1. It only advances after a non-empty page arrives,
	 * so after an empty reply the next scroll asks for the same page again.
	 */
	private int page = 1;
	// 线程池
	private ExecutorService executor;
	/**
	 * Level codes. They are matched against location in the item click listener, and they are the
	 * refreshList arg1 that picks which list receives a reply.
	 */
	private static final int tag_province = 1, tag_city = 2, tag_county = 3, tag_town = 4,
			tag_village = 5;

	/**
	 * A false flag marks a level fixed by the account's own region (see checkPermission). Picking
	 * from that level's popup then changes nothing.
	 */
	private boolean flag_province = true, flag_city = true, flag_county = true, flag_town = true,
			flag_village = true;

	private static String lconameOffline = "", loccardOffline = "";
	// 根据标题查询的关键字
	private String searchName = "";
	/**
	 * Shared loading dialog. Each show site first checks that it is not already showing, so a
	 * second dialog is not stacked over a visible one.
	 */
	private CustomProgress mCustomProgress;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_poverty_house_information);
		// Order matters: checkPermission writes view tags and posts to the handler, and initView
		// and initData create both of these.
		initView();
		initData();
		checkPermission();
	}

	/**
	 * 检查用户权限
	 */
	private void checkPermission() {
		// Each non-empty level name in the account locks that level, shows its name, and moves
		// locatinId and location down to it, so the deepest filled level wins. Example: with only
		// province and city names set, locatinId ends as the city id and location as 3.
		final UaccountBean bean = MyApplication.getPovertyBean();
		spinner_village.setTag(bean.getVillageId());
		spinner_town.setTag(bean.getTownId());
		spinner_county.setTag(bean.getCountyId());
		spinner_city.setTag(bean.getCityId());
		spinner_province.setTag(bean.getProvinceId());
		String locatinId = "";
		if (!TextUtils.isEmpty(bean.getProvinceName())) {
			// 当前用户的地址，省不能点
			flag_province = false;
			spinner_province.setText(bean.getProvinceName());
			locatinId = bean.getProvinceId();
			location = 2;
		}
		if (!TextUtils.isEmpty(bean.getCityName())) {
			flag_city = false;
			spinner_city.setText(bean.getCityName());
			locatinId = bean.getCityId();
			location = 3;
		}
		if (!TextUtils.isEmpty(bean.getCountyName())) {
			flag_county = false;
			locatinId = bean.getCountyId();
			spinner_county.setText(bean.getCountyName());
			location = 4;
		}
		if (!TextUtils.isEmpty(bean.getTownName())) {
			flag_town = false;
			locatinId = bean.getTownId();
			spinner_town.setText(bean.getTownName());
			location = 5;
		}
		if (!TextUtils.isEmpty(bean.getVillageName())) {
			flag_village = false;
			spinner_village.setText(bean.getVillageName());
			locatinId = bean.getVillageId();
			// The village is the last level, so it keeps the same location value as the town
			// instead of pointing one level lower.
			location = 5;
		}
		// Loads the record list for the account's deepest region at once; with no region in the
		// account, nothing is requested.
		if (!TextUtils.isEmpty(locatinId)) {
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// Steps back to the deepest filled level, because getNextLevel targets location + 1. With
		// province and city set, 3 becomes 2, and the city's children are tagged "3" and land in
		// listCounty. With no region, location stays 0 and the empty id makes getNextLevel do
		// nothing.
		if (location > 0) {
			location--;
		}
		handler.obtainMessage(getNextLevel, location, 0, locatinId).sendToTarget();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting getDataFlag on each return to this screen lets pull-down and scroll-to-end
		// send list requests again.
		lconameOffline = "";
		loccardOffline = "";
		getDataFlag = false;
		MobclickAgent.onResume(this);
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

		// An empty tag means no region is chosen at that level until checkPermission or a popup
		// pick writes a real id. The province tag is only written by checkPermission.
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
		// 隐藏编贫的按钮
		add_button.setVisibility(View.GONE);
		// The province drop-down is never shown; the first visible level is the city.
		spinner_province.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		page = 1;
		location = 0;
		// A cached pool runs requests concurrently rather than one after another, so replies can
		// come back in any order.
		executor = Executors.newCachedThreadPool();
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("--村--");
		String title = getIntent().getStringExtra(Config.bundle_title);
		titleTextView.setText(title);
		// The handler is created on the main thread, so every case below runs on the UI thread,
		// even when the message was posted from a worker thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case refreshList:
					// arg1 is the level code taken from the request's local tag. A null list or an
					// unknown code leaves every list unchanged.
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
				case getNextLevel:
					String id2 = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id=" + id2);
					if (!TextUtils.isEmpty(id2)) {
						// The target level tag comes from the location field at the moment this
						// message is handled, not from msg.arg1, which is only logged. The reply
						// returns as getDataSuccess carrying that tag.
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
								handler, new TypeToken<List<AppRegionBean>>() {
								}).setLocal_tag(String.valueOf(location + 1))
								.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
								.setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath)
								.setServiceType(5).addParam(CzjkParam.rgid, id2)
								.setMsgSuccess(getDataSuccess));
					}
					break;
				case getDataSuccess:
					try {
						// code, msg and local_tag arrive in the message data. Only a "200" reply
						// with at least one region is forwarded, so an empty reply keeps that
						// level's previous list. Any exception, such as a missing code, is printed
						// and dropped.
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						if (code.equals("200")) {
							List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
							if (data.size() != 0) {
								Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
								// Integer.valueOf turns the tag back into a level code; for
								// example, "3" selects tag_county.
								handler.obtainMessage(refreshList, Integer.valueOf(tag), 0, data)
										.sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case getSchoolInfor:
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(PovertyDemonstrationActivity.this,
								"加载中...", false, null);
					}
					// Marks a list request as in flight. Pull-down and scroll-to-end skip new
					// requests until getSchoolSuccess or deleteResult clears this flag.
					getDataFlag = true;
					String msgId = (String) msg.obj;
					// A different region restarts paging from page 1 with an empty list. The same
					// region keeps page and the rows, so this message appends the next page.
					if (!webId.equals(msgId)) {
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime + "   id=" + webId);
					// Filters by the title keyword searchName, which region picks reset to empty,
					// and by region msgId. It asks for showItemCount rows of the current page, and
					// the reply comes back as getSchoolSuccess.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
							new TypeToken<List<AppDemonstration_CreationBean>>() {
					}).setLocal_tag(msgId)
							.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid() + "")
							.setSerletUrlPattern(CzjkPath.listDemonstration_CreationPath)
							.setServiceType(5).addParam(CzjkParam.dcname, searchName)
							.addParam(CzjkParam.rgid, msgId)
							.addParam(CzjkParam.rows, showItemCount)
							.addParam(CzjkParam.page, page + "").setMsgSuccess(getSchoolSuccess));
					break;
				case getSchoolSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}

						getDataFlag = false;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("200")) {
							List<AppDemonstration_CreationBean> data = (List<AppDemonstration_CreationBean>) msg.obj;
							// Example: a first reply of 10 rows moves page from 1 to 2 and appends
							// them, so the next scroll asks for page 2. An empty page leaves both
							// page and the list unchanged.
							if (data.size() != 0) {
								// 获取下一页的数据
								page++;
								List<AppDemonstration_CreationBean> temp = adapter.getList();
								MyApplication.LogD("page=" + page);
								for (AppDemonstration_CreationBean entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Carries the text typed in the title search popup under Config.bundle_content.
				// The search restarts paging but, unlike getSchoolInfor, sends no region id and
				// does not set getDataFlag.
				case 9999:
					PopWindowOther.dismiss();
					@SuppressWarnings("unchecked")
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if (dataMap != null) {
						searchName = dataMap.get(Config.bundle_content);
						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
								handler, new TypeToken<List<AppDemonstration_CreationBean>>() {
								}).addParam(CzjkParam.usid,
								MyApplication.getPovertyBean().getUsid())
								.setSerletUrlPattern(CzjkPath.listDemonstration_CreationPath)
								.setServiceType(5).addParam(CzjkParam.dcname, searchName)
								.addParam(CzjkParam.rows, showItemCount)
								.addParam(CzjkParam.page, page + "")
								.setMsgSuccess(getSchoolSuccess));
					}

					break;
				case delete:
					// The message is the one handed to DialogUtil.showUpdataDialog in
					// clickListener; beanTemp holds the record chosen there.
					if (getBeanTemp() != null) {
						if (mCustomProgress == null || !mCustomProgress.isShowing()) {
							mCustomProgress = CustomProgress.show(PovertyDemonstrationActivity.this,
									"提交中...", false, null);
						}
						executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
								handler, String.class)
								.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
								.setSerletUrlPattern(CzjkPath.delDemonstration_CreationPath)
								.setServiceType(5)
								.addParam(CzjkParam.dcid, getBeanTemp().getDcid())
								.setMsgSuccess(deleteResult));
					}
					break;
				case deleteResult:
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					getDataFlag = false;
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// Only a "200" reply removes the row, using the index stored by setPosition.
					// The index is then reset to -1, so a repeated reply cannot remove a second
					// row. The server message is shown in every case.
					if (code.equals("200")) {
						if (getPosition() != -1) {
							adapter.getList().remove(getPosition());
							setPosition(-1);
							adapter.notifyDataSetChanged();
						}
					}
					Toast.makeText(PovertyDemonstrationActivity.this, message, Toast.LENGTH_SHORT)
							.show();
					break;
				default:
					break;
				}
			}

		};
		// The first popups wrap the still-empty lists; onClick replaces them once data has loaded.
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

		// Rows start empty, and clickListener receives the taps on each row's open, delete and
		// info views.
		adapter = new PovertyDemonstrationAdapter(MyApplication.getInstance(),
				new ArrayList<AppDemonstration_CreationBean>(), clickListener);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				// The background step does nothing. The task only moves the reset into
				// onPostExecute on the UI thread, where the refresh indicator can also be
				// completed.
				new AsyncTask<Void, Void, Void>() {

					protected Void doInBackground(Void[] params) {
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// The list is cleared here because getSchoolInfor keeps the rows when
						// webId is unchanged. While a request is in flight, no reload happens, but
						// the indicator is still completed.
						if (!getDataFlag) {
							page = 1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
						}
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				}.execute();

			}

			// Pull-up does nothing; more rows come from the last-item listener below.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

		});
		// 滑动到最后一条的时候加载更多
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// 加载更多的数据
				new AsyncTask<Void, Void, Void>() {

					// Runs on a worker thread, but the message is still handled on the main
					// thread. It requests the next page for the current webId only while no list
					// request is in flight.
					protected Void doInBackground(Void[] params) {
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
	 * 设置选择地区的点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The clicked row is a TextView whose text becomes the spinner label. The id is read
			// from the adapter of the popup for the current level.
			TextView shwoView = (TextView) view;
			String showId = "";
			lconameOffline = "";
			loccardOffline = "";
			// Dismissing every level's popup closes whichever one produced this click.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			// onClick set location to the level of the spinner that opened the popup. A pick
			// resets the labels below that level, clears the deeper lists, fetches the children of
			// the chosen region and, except in the province case, reloads the records for it.
			switch (location) {
			case tag_province:
				// 默认点击省
				if (flag_city) {
					searchName = "";
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText(shwoView.getText() + "");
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
				// 默认点击市
				if (flag_city) {
					searchName = "";
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText(shwoView.getText() + "");
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					// listCounty is not cleared here; the getNextLevel reply for this city
					// replaces it when the city has counties.
					listTown.clear();
					listVillage.clear();
					regionId = showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_county:
				// 默认点击县
				if (flag_county) {
					searchName = "";
					showId = String.valueOf(PopWindowCounty.getmAdapter().getItemId(position));
					spinner_county.setText(shwoView.getText() + "");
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
				// 默认点击镇
				if (flag_town) {
					searchName = "";
					showId = String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText(shwoView.getText() + "");
					spinner_town.setTag(showId);
					spinner_village.setText("--村--");
					regionId = showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_village:
				// 默认点击村
				if (flag_village) {
					searchName = "";
					spinner_village.setText(shwoView.getText() + "");
					spinner_village.setTag(showId);
					showId = String.valueOf(PopWindowVillage.getmAdapter().getItemId(position));
					regionId = showId;
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			default:
				break;
			}
		}
	};
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The row's bean is stored under tag_first and passed to the detail screen as a
			// Serializable extra.
			case R.id.demon:
				// 跳转到示范创建详情界面
				AppDemonstration_CreationBean beanTemp = (AppDemonstration_CreationBean) v
						.getTag(R.id.tag_first);
				Bundle bundleTemp = new Bundle();
				bundleTemp.putSerializable(Config.bundle_content, beanTemp);
				changeActivtiy(PovertyDemonstrationDetailActivity.class, bundleTemp);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			case R.id.demon_delete:
				final AppDemonstration_CreationBean beanTemp1 = (AppDemonstration_CreationBean) v
						.getTag(R.id.tag_first);
				// The view's plain tag holds the row index as text. It is saved with the bean so
				// that deleteResult can remove that row once the server confirms.
				int location = Integer.valueOf(v.getTag().toString());
				setBeanTemp(beanTemp1);
				setPosition(location);
				Message msg = handler.obtainMessage(delete);
				DialogUtil.showUpdataDialog(PovertyDemonstrationActivity.this, "确定", "取消",
						"确定删除？", handler, msg);
				break;
			case R.id.showInfor:
				// The info view's plain tag holds the id passed to the house information detail
				// screen.
				String id = (String) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_id, id);
				changeActivtiy(PovertyHouseInformationDetailActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Adapter index of the row awaiting deletion, or -1 when none is pending.
	 */
	private int position = -1;

	/**
	 * 记录定位坐标并显示上传进度
	 * 
	 * @param id
	 * @param map
	 */
	public void uploadLocatino(final String id, Map<String, String> map) {
		// Reads longitude, latitude and address from the map, logs the coordinates, and shows an
		// upload dialog unless one is already showing.
		String jingdu = map.get(Config.key_longitude);
		String weidu = map.get(Config.key_latitude);
		String s = map.get(Config.key_addr);
		Log.d(MyApplication.TAG, "经度=" + jingdu + "=======纬度=" + weidu);
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "上传中...", false, null);
		}

	}

	/**
	 * 后退时关闭页面并播放切换动画
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity is finished before the key reaches the superclass, so the reverse slide
		// animation can be set.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		case R.id.spinner_city:
			// Each drop-down stores its level in location before it opens, and itemClickListener
			// and later getNextLevel messages rely on this. A popup opens only when its list is
			// non-empty; for example, there are no counties until a city is chosen or set from the
			// account.
			location = 2;
			if (listCity.size() != 0) {
				// A new popup is built each time because refreshList may have swapped listCity for
				// a new list object.
				PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity,
						itemClickListener);
				if (!PopWindowCity.isShowing())
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.spinner_county:
			location = 3;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(),
						listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing())
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.spinner_town:
			location = 4;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown,
						itemClickListener);
				if (!PopWindowTown.isShowing())
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.spinner_village:
			location = 5;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(),
						listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing())
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		case R.id.spinner_other:
			// 显示其他条件的搜索
			PopWindowOther = new OtherSportPopWindow(MyApplication.getInstance(), handler, "标题",
					"请输入标题");
			if (!PopWindowOther.isShowing())
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			break;

		case R.id.add_button:
			// 跳转到贫困户档案
			MyApplication.getInstance().setPovertyType(1);
			changeActivtiy(PovertyHouseInformationDetailEditActivity.class, null);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.titleRight:
			// 跳转到示范创建新增页面
			bundle = new Bundle();
			// The add screen gets its title through the same Config.bundle_title extra that
			// initData reads for this screen.
			bundle.putString(Config.bundle_title, "示范创建新增");
			changeActivtiy(PovertyDemonstrationAddActivity.class, bundle);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume so the analytics session spans only the
		// visible time.
		MobclickAgent.onPause(this);
	};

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

	/**
	 * Record awaiting deletion; clickListener sets it together with position, and the delete case
	 * reads it.
	 */
	private AppDemonstration_CreationBean beanTemp;
	/**
	 * True while a list request started by getSchoolInfor is waiting for its reply.
	 */
	private boolean getDataFlag = false;

	public AppDemonstration_CreationBean getBeanTemp() {
		return beanTemp;
	}

	public void setBeanTemp(AppDemonstration_CreationBean beanTemp) {
		this.beanTemp = beanTemp;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
