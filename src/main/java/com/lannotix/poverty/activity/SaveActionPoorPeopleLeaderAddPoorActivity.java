/*
 * Lets the user pick a region through cascading city, county, town and village pickers, or search
 * by name and ID card, lists the people found there page by page, and after confirmation attaches
 * a chosen person to the cadre whose id comes in the launching intent. Every server call runs as a
 * UrlConnectionHandle on a cached thread pool and reports to one main-thread Handler, whose
 * message codes chain the steps: getNextLevel, then getDataSuccess, then refreshList fills a
 * picker list; getSchoolInfor, then getSchoolSuccess appends a page; addNewHelper, then
 * addNewHelperResult removes the added row. checkPermission must follow initData because it posts
 * to the handler created there. The fields location, webId, page and getDataFlag tie picker
 * clicks, paging and responses together.
 */
package com.lannotix.poverty.activity;

import android.content.Intent;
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
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyActionPoorPeopleAdapter;
import com.lannotix.poverty.popupwindow.SpinerPovertyPopWindow;
import com.lannotix.sanguanai.popupwindow.OtherPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DialogUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.PrepareDataDifficultBean;
import zh.CzjkApp.Beans.PrepareDataHelpDifficultBean;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 * Handles the header and picker clicks itself; list-row clicks go to clickListener and picker item
 * clicks go to itemClickListener.
 */
public class SaveActionPoorPeopleLeaderAddPoorActivity extends BaseActivity
		implements View.OnClickListener {
	private Button backButton, titleRight;
	private TextView titleTextView;
	/**
	 * The picker windows are rebuilt on each spinner click from the current list field, because
	 * refreshList replaces those list references rather than filling the old lists.
	 */
	private SpinerPovertyPopWindow PopWindowsProvince;
	private SpinerPovertyPopWindow PopWindowCity;
	private SpinerPovertyPopWindow PopWindowCounty;
	private SpinerPovertyPopWindow PopWindowTown;
	private SpinerPovertyPopWindow PopWindowVillage;
	private OtherPopWindow PopWindowOther;

	private TextView spinner_province;
	private TextView spinner_other;
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView spinner_town;
	private TextView spinner_village;
	private PullToRefreshListView lv;
	private Button add_button;

	private PovertyActionPoorPeopleAdapter adapter;

	private String regionTime = "1970-01-01 10:10:10";
	/** 服务器学生最后更新时间 */
	private String webLocalUpdateTime = "1970";
	/**
	 * Region id whose people are listed now; getSchoolInfor compares against it to decide whether
	 * to restart at page 1.
	 */
	private String webId = "";
	/** 用于判断当前选择了地区哪个地区列表 */
	private int location = 0;

	/**
	 * Each level's choices, replaced by refreshList and cleared when a higher level is picked, so
	 * an empty list means the picker will not open.
	 */
	private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();

	// ----------------handler参数----------------
	/** 刷新列表 */
	private final static int refreshList = 101;
	/** 获取下级信息 */
	private final static int getNextLevel = 102;
	/** 获取到数据回调 */
	private final static int getDataSuccess = 103;

	/** 获取学校 */
	private final static int getSchoolInfor = 104;
	/** 获取学校到数据回调 */
	private final static int getSchoolSuccess = 105;
	/** 刷新学校列表 */
	private final static int refreshSchooList = 107;
	/**
	 * Codes for sending the add request and for handling its reply.
	 */
	private final static int addNewHelper = 108;
	private final static int addNewHelperResult = 109;
	/**
	 * Rows asked for per page; sent as a string parameter.
	 */
	private final static String showItemCount = "10";
	/**
	 * Level numbers 1 to 5, used as values of location, as switch cases in itemClickListener, and
	 * as the local_tag routing region replies in refreshList.
	 */
	private static final int tag_province = 1;
	private static final int tag_city = 2;
	private static final int tag_county = 3;
	private static final int tag_town = 4;
	private static final int tag_village = 5;

	private static String regionId = "";

	private Handler handler;
	private ExecutorService executor;
	/**
	 * Next page to request, starting at 1; it advances only when a page comes back non-empty.
	 */
	private int page = 1;
	/**
	 * True while a level may still be changed; checkPermission sets a level's flag false when the
	 * account fixes that level, and the item click for it is then ignored.
	 */
	private boolean flag_province = true;
	private boolean flag_city = true;
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;
	private String searchName = "";
	private String searchId = "";
	private static String lconameOffline = "";
	private static String loccardOffline = "";
	/**
	 * True while a people-list request is in flight; blocks further page loads from the last-item
	 * listener.
	 */
	private boolean getDataFlag = false;
	private String cadreid = "";
	private String diffid = "";
	/**
	 * Cadre id read from the intent's bundle_content extra and sent as cadreid when adding a
	 * person.
	 */
	private String leaderId = "";
	/**
	 * Row index of the person being added, or -1 when none; read when the add reply arrives.
	 */
	private int addLocation = -1;
	private CustomProgress mCustomProgress;
	private Toast toastPhoto;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// initView must run first so initData can set text and listeners on the views, and
		// checkPermission needs the handler built in initData.
		this.setContentView(R.layout.activity_poverty_house_information);
		initView();
		initData();
		checkPermission();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the in-flight flag on every resume so paging is not left blocked.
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
		// Empty tags are defaults; checkPermission overwrites them with the account's region ids.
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
		// The add button, right title button and province picker are hidden, so selection starts
		// at the city level.
		add_button.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
		spinner_province.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		page = 1;
		location = 0;

		executor = Executors.newCachedThreadPool();

		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("--村--");

		String title = getIntent().getStringExtra(Config.bundle_title);
		// The title and cadre id both come from the launching intent.
		leaderId = getIntent().getStringExtra(Config.bundle_content);
		titleTextView.setText(title);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// arg1 holds the level tag; the received list replaces the field for that level,
				// and a null list changes nothing.
				case refreshList:
					List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
					if (listTemp != null) {
						int type = msg.arg1;
						Log.d(MyApplication.TAG, "刷新列表 type="+type);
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
						}
					}
					break;
				// The request's local_tag is the field location plus one at handling time, not
				// arg1, which is only logged. Example: after a city pick location is 2, so the tag
				// is "3" and the reply fills listCounty.
				case getNextLevel:
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type="+typeTemp+"    id="+id);
					// An empty parent id sends no request.
					if (TextUtils.isEmpty(id))
						return;
					executor.execute(new UrlConnectionHandle(MyApplication
							.getInstance(),
							handler,
							new TypeToken<List<AppRegionBean>>() {
							})
							.setLocal_tag(String.valueOf(location + 1))
							.addParam(CzjkParam.usid,
									MyApplication.getPovertyBean().getUsid())
							.setSerletUrlPattern(
									CzjkPath.appFindRegionByRgidPath)
							.setServiceType(5)
							.addParam(CzjkParam.rgid, id)
							.setServiceType(5)
							.setMsgSuccess(getDataSuccess));

					break;
				// On code "200" the local_tag is parsed back to a level and forwarded as
				// refreshList's arg1. Any exception, such as a missing code, is printed and
				// dropped.
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						if (code.equals("200")) {
							List<AppRegionBean> data = null;
							data = (List<AppRegionBean>) msg.obj;
							// An empty reply leaves that level's list as it was.
							if (data.size() != 0) {
								Log.d(MyApplication.TAG, "收到服务器地区数据 size="
										+ data.size());

								// 刷新列表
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
				// Shows the progress dialog only if none is showing, and sets getDataFlag until
				// the reply arrives.
				case getSchoolInfor:
					if (mCustomProgress == null
							|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								SaveActionPoorPeopleLeaderAddPoorActivity.this,
								"加载中...", false, null);
					}
					getDataFlag = true;
					String msgId = (String) msg.obj;
					// A different region restarts at page 1 with an emptied list; the same id, as
					// from the last-item listener, asks for the next page.
					if (!webId.equals(msgId)) {
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					Log.d(MyApplication.TAG, "获取服务器学校列表时间="
							+ webLocalUpdateTime + "   id=" + webId);
					executor.execute(new UrlConnectionHandle(MyApplication
							.getInstance(),
							handler,
							new TypeToken<List<PrepareDataHelpDifficultBean>>() {
							})
							.setLocal_tag(msgId)
							.addParam(
									CzjkParam.usid,
									MyApplication.getPovertyBean().getUsid()
											+ "")
							.setSerletUrlPattern(
									CzjkPath.listAppHelpDiffInfoPath)
							.setServiceType(5)
							.addParam(CzjkParam.usid,
									MyApplication.getPovertyBean().getUsid())
							.addParam(CzjkParam.rgid, msgId)
							.addParam(CzjkParam.rows, showItemCount)
							.addParam(CzjkParam.page, page + "")
							.setMsgSuccess(getSchoolSuccess));
					break;
				// Hides the progress and clears the in-flight flag before checking the code, so
				// paging resumes even when the call fails.
				case getSchoolSuccess:
					try {
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						getDataFlag = false;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("200")) {
							List<PrepareDataHelpDifficultBean> data = (List<PrepareDataHelpDifficultBean>) msg.obj;
							if (data != null && data.size() != 0) {
								// Example: page 1 returns 10 rows, page becomes 2 and the rows are
								// appended; an empty page leaves page unchanged, so the next
								// scroll asks for it again.
								page++;
								List<PrepareDataHelpDifficultBean> temp = adapter
										.getList();
								MyApplication.LogD("page=" + page);
								for (PrepareDataHelpDifficultBean entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Sent when the confirmation dialog accepts; posts leaderId and the diffid stored
				// by the poor_record click.
				case addNewHelper:
					executor.execute(new UrlConnectionHandle(MyApplication
							.getInstance(), handler,
							PrepareDataDifficultBean.class).addParam(
							CzjkParam.usid,
							MyApplication.getPovertyBean().getUsid())
							.setSerletUrlPattern(CzjkPath.addAppHelpDiffInfoPath)
							.setServiceType(5)
							.addParam(CzjkParam.usid,
									MyApplication.getPovertyBean().getUsid())
							.addParam(CzjkParam.cadreid, leaderId)
							.addParam(CzjkParam.diffid, diffid)
							.setMsgSuccess(addNewHelperResult));
					break;
				// On code "200" the added person's row is removed, and the server message is
				// toasted whatever the code.
				case addNewHelperResult:
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					if (code.equals("200")) {
						// The bounds check skips removal when addLocation is -1 or the list has
						// since shrunk.
						if (adapter.getList().size() > addLocation
								&& addLocation != -1) {
							adapter.getList().remove(addLocation);
							adapter.notifyDataSetChanged();
						}
					}
					Toast.makeText(SaveActionPoorPeopleLeaderAddPoorActivity.this,
							message + "", Toast.LENGTH_SHORT).show();
					break;
				// Message 9999 carries a map whose bundle_content and bundle_id values become the
				// name and ID-card filters. It resets paging and requests page 1 without a region
				// id; later pages are not loaded while either filter is set.
				case 9999:
					PopWindowOther.dismiss();
					Map<String, String> dataMap = (Map<String, String>) msg.obj;
					if (dataMap != null) {
						searchName = dataMap.get(Config.bundle_content);
						searchId = dataMap.get(Config.bundle_id);

						page = 1;
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						executor.execute(new UrlConnectionHandle(MyApplication
								.getInstance(),
								handler,
								new TypeToken<List<PrepareDataHelpDifficultBean>>() {
								})
								.addParam(CzjkParam.usid,
										MyApplication.getPovertyBean().getUsid())
								.setSerletUrlPattern(
										CzjkPath.listAppHelpDiffInfoPath)
								.setServiceType(5)
								.addParam(CzjkParam.usid,
										MyApplication.getPovertyBean().getUsid())
								.addParam(CzjkParam.difficultName, searchName)
								.addParam(CzjkParam.difficultIdCard, searchId)
								.addParam(CzjkParam.rows, showItemCount)
								.addParam(CzjkParam.page, page + "")
								.setMsgSuccess(getSchoolSuccess));
					}
					break;
				}
			}
		};

		// These first picker windows wrap the initial empty lists; onClick replaces them before
		// showing.
		PopWindowsProvince = new SpinerPovertyPopWindow(MyApplication.getInstance(), listProvince,
				itemClickListener);
		PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
		PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
		PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
		PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);

		// Rows start empty and are filled by getSchoolSuccess; clickListener receives the
		// row-level clicks.
		adapter = new PovertyActionPoorPeopleAdapter(MyApplication.getInstance(), new ArrayList<PrepareDataHelpDifficultBean>(), clickListener, false, "添加帮扶对象");
		lv.setAdapter(adapter);
		lv.setOnScrollListener(new PauseOnScrollListener(adapter
				.getImageLoader(), true, true));

		// 设置刷新监听
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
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
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}
		});

		// 设置最后一个可见监听
		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// The check runs off the main thread and only posts a message; the handler does
				// the fetch on the main thread. Paging is skipped during a request or while a
				// search filter is set.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// 加载下一页
						if (!getDataFlag && TextUtils.isEmpty(searchName)
								&& TextUtils.isEmpty(searchId)) {
							handler.obtainMessage(getSchoolInfor, webId)
									.sendToTarget();
						}

						return null;
					}

				}.execute();

			}

		});
	}

	/** 根据登录用户设置不同地区 */
	private void checkPermission() {
		// Every level's tag receives the account's region id, even for levels without a name.
		UaccountBean bean = MyApplication.getPovertyBean();

		spinner_village.setTag(bean.getVillageId());
		spinner_town.setTag(bean.getTownId());
		spinner_county.setTag(bean.getCountyId());
		spinner_city.setTag(bean.getCityId());
		spinner_province.setTag(bean.getProvinceId());

		String locatinId = "";
		// Each later non-empty level overrides the earlier one, so locatinId ends as the deepest
		// named level and location as one above that level's tag.
		if (!TextUtils.isEmpty(bean.getProvinceName())) {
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
			// Town and village both set 5, so a named village behaves like a named town when
			// picking the next level.
			location = 5;
		}
		
		// Lists the people of the deepest fixed region straight away.
		if (!TextUtils.isEmpty(locatinId)) {
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// Example: with province, city and county named, location 4 becomes 3, and getNextLevel
		// tags the reply "4", filling listTown with the county's children.
		if (location > 0) {
			location--;
		}
		handler.obtainMessage(getNextLevel, location, 0, locatinId)
				.sendToTarget();
	}

	/** 获取到经纬度后显示上传进度 */
	public void uploadLocatino(String id, Map<String, String> map) {
		String jingdu = map.get(Config.key_longitude);
		String weidu = map.get(Config.key_latitude);
		String s = map.get(Config.key_addr);

		Log.d(MyApplication.TAG, "经度=" + jingdu + "=======纬度=" + weidu);
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "上传中...", false, null);
		}
	}
	/**
	 * location, set by the spinner click that opened the picker, decides which level the chosen
	 * item belongs to.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The clicked row is read as a TextView for its label; the id comes from the picker
			// adapter's getItemId.
			TextView shwoView = (TextView) view;
			String showId = "";
			
			// Every picker window is dismissed whichever level was used.
			lconameOffline = "";
			loccardOffline = "";
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_province:
				// A choice made here clears any search filter, so region paging works again.
				if (flag_city) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowCity.getmAdapter()
							.getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");

					// Lower levels are cleared so their pickers stay closed until the new children
					// arrive.
					listCounty.clear();
					listTown.clear();
					listVillage.clear();

					regionId = showId;

					// Asks for the children of the chosen region; getNextLevel stores them one
					// level lower.
					handler.obtainMessage(getNextLevel, location + 1, 0, showId)
							.sendToTarget();
				}
				break;
			// Picking a city also lists its people at once, as the county and town cases do.
			case tag_city:
				if (flag_city) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowCity.getmAdapter()
							.getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");

					listTown.clear();
					listVillage.clear();

					regionId = showId;

					handler.obtainMessage(getNextLevel, location + 1, 0, showId)
							.sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_county:
				if (flag_county) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowCounty.getmAdapter()
							.getItemId(position));
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");

					listVillage.clear();

					regionId = showId;

					handler.obtainMessage(getNextLevel, location + 1, 0, showId)
							.sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_town:
				if (flag_town) {
					searchName = "";
					searchId = "";
					showId = String.valueOf(PopWindowTown.getmAdapter()
							.getItemId(position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("--村--");
					regionId = showId;

					handler.obtainMessage(getNextLevel, location + 1, 0, showId)
							.sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			// Village is the lowest level, so it requests no children and only lists people.
			case tag_village:
				if (flag_village) {
					searchName = "";
					searchId = "";
					spinner_village.setText("" + shwoView.getText());
					spinner_village.setTag(showId);
					showId = String.valueOf(PopWindowVillage.getmAdapter()
							.getItemId(position));
					regionId = showId;
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			}
		}
	};
	/**
	 * Row-level clicks from the adapter, told apart by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imag:
				Intent intent = new Intent(
						SaveActionPoorPeopleLeaderAddPoorActivity.this,
						SpaceImageDetailActivity.class);
				// The tag holds the picture URL; without one a toast is shown instead of opening
				// the viewer.
				if (v.getTag() == null
						|| TextUtils.isEmpty(v.getTag().toString())) {
					getToastPhoto().show();
					return;
				}
				intent.putExtra("picUrl", v.getTag().toString());
				// This local array hides the location field, so the picker level is not touched
				// here.
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", v.getWidth());
				intent.putExtra("height", v.getHeight());
				startActivity(intent);
				// The viewer receives the thumbnail's screen position and size, and the default
				// transition is turned off.
				overridePendingTransition(0, 0);

				break;
			case R.id.showInfor:
				// The tag holds the person's id, passed as bundle_id to the detail screen.
				String id = (String) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_id, id);
				changeActivtiy(PovertyHouseInformationDetailActivity.class,
						bundle);
				SaveActionPoorPeopleLeaderAddPoorActivity.this
						.overridePendingTransition(R.anim.in_from_right,
								R.anim.out_from_left);
				break;
			// The tag holds the row bean and tag_first its row index; both are stored before the
			// dialog so the add request and the row removal can use them.
			case R.id.poor_record:
				PrepareDataHelpDifficultBean bean = (PrepareDataHelpDifficultBean) v
						.getTag();
				diffid = bean.getDiffid();
				addLocation = Integer.valueOf(v.getTag(R.id.tag_first)
						.toString());
				// The prepared addNewHelper message and the handler are given to the dialog, which
				// receives "确定" and "取消" as its two button labels.
				Message msgMessage = handler.obtainMessage(addNewHelper);
				DialogUtil
						.showUpdataDialog(
								SaveActionPoorPeopleLeaderAddPoorActivity.this,
								"确定", "取消", "添加该人到该干部的帮扶对象下?", handler,
								msgMessage);

				break;
			}
		}
	};

	/** 按返回键关闭 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide but still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			this.finish();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			break;
		case R.id.spinner_city:
			// Each spinner sets location to its level and opens only if its list has entries,
			// rebuilding the window around the current list.
			location = 2;
			if (listCity.size() != 0) {
				PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity,
						itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			location = 3;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerPovertyPopWindow(MyApplication
						.getInstance(), listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = 4;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown,
						itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = 5;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerPovertyPopWindow(MyApplication
						.getInstance(), listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_other:
			// The search window receives the handler and reports back through message 9999.
			PopWindowOther = new OtherPopWindow(MyApplication.getInstance(),
					handler);
			if (!PopWindowOther.isShowing()) {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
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
	 * Creates the no-picture toast once and reuses it for later taps.
	 */
	public Toast getToastPhoto() {
		if (toastPhoto == null) {
			toastPhoto = Toast.makeText(this, "暂无头像", Toast.LENGTH_SHORT);
		}
		return toastPhoto;
	}
}
