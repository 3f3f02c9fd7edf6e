/*
 * Shows a paged list of help cadres for a region that the user narrows with city, county, town and
 * village drop-downs, or with a name and ID-card search. Network work is started from one
 * main-thread Handler: getNextLevel and getSchoolInfor messages queue UrlConnectionHandle jobs on
 * a thread pool, and their replies return as getDataSuccess and getSchoolSuccess messages that
 * fill the region lists and append rows to the adapter. The field location records which level is
 * being edited; it decides whose popup item was picked and which region list a reply fills. On
 * start, checkPermission locks the levels set in the logged-in account and loads the list for its
 * deepest region. A Baidu LocationClient runs between onResume and onPause and keeps the latest
 * fix, which a row's location button shows in a confirmation dialog.
 */
package com.lannotix.poverty.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyActionBussinessLeaderAdapter;
import com.lannotix.poverty.popupwindow.SpinerPovertyPopWindow;
import com.lannotix.sanguanai.popupwindow.OtherPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.NetUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppHelpCadre;
import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.PrepareDataCadre;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 * 帮扶资料-帮扶干部列表
 *
 */
public class SaveActionLeaderListActivity extends BaseActivity implements
        OnClickListener, BDLocationListener {

    /**
     * initView sets the city, county, town and village tags to empty strings, checkPermission
     * later puts the account's region ids in them, and itemClickListener replaces them with the
     * picked id.
     */
    private TextView spinner_city; // 地区选择
    private TextView spinner_county; // 地区选择
    private TextView spinner_town; // 地区选择
    private TextView spinner_village; // 地区选择
    private TextView spinner_province; // 地区选择
    /**
     * Opens OtherPopWindow, the name and ID-card search, whose result comes back to the handler as
     * message 9999.
     */
    private TextView spinner_other;
    private Button backButton;
    private Button titleRight;
    private Button add_button;
    private PullToRefreshListView lv;
    /**
     * Created in initData on the main thread, so every message, including those posted from
     * AsyncTask background threads, is handled on the UI thread.
     */
    private Handler handler;
    private ExecutorService executor;
    private TextView titleTextView;
    private SpinerPovertyPopWindow PopWindowsProvince;
    private SpinerPovertyPopWindow PopWindowCity;
    private SpinerPovertyPopWindow PopWindowCounty;
    private SpinerPovertyPopWindow PopWindowTown;
    private SpinerPovertyPopWindow PopWindowVillage;
    private OtherPopWindow PopWindowOther;
    /**
     * Owns the list of AppHelpCadre rows; getSchoolSuccess appends to adapter.getList() in place,
     * and a region change or a new search clears it.
     */
    private PovertyActionBussinessLeaderAdapter adapter;

    private String regionTime = "1970-01-01 10:10:10";
    private String webLocalUpdateTime = "1970";
    /**
     * Compared in getSchoolInfor with the requested region id: a different id resets page to 1 and
     * empties the list, while the same id continues paging. The 9999 search sets it to "" so that
     * scrolling keeps paging the search.
     */
    private String webId = ""; // 当前列表对应的地区Id

    private Toast networkToast;
    private Toast toastPhoto; // 无照片的toast提示
    private Toast locationToast; // 无定位地址toast

    public LocationClient mLocationClient = null;
    /**
     * Latest non-null fix from onReceiveLocation; it stays null until the first callback, and
     * dialong then shows the network toast.
     */
    private BDLocation bdlocation;
    private CustomProgress mCustomProgress;

    /**
     * Level of the spinner last tapped (tag_city to tag_village), or the level derived in
     * checkPermission. itemClickListener switches on it, and getNextLevel stores its reply under
     * location + 1, so it must name the level whose child list is wanted.
     */
    private int location = 0; // 当前选择的地区级别

    // 地区list
    private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>();
    /**
     * Each list is replaced, not mutated, by refreshList, which is why onClick builds a new popup
     * from the current list on every tap.
     */
    private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
    private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
    private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
    private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();

    /**
     * These values double as the local_tag of region requests and as arg1 of refreshList, so a
     * reply tagged 3 lands in listCounty.
     */
    private static final int tag_province = 1; // 省份标识
    private static final int tag_city = 2; // 城市标识
    private static final int tag_county = 3; // 县标识
    private static final int tag_town = 4; // 镇标识
    private static final int tag_village = 5; // 村标识

    /**
     * Static, so the last picked region id outlives this activity instance.
     */
    private static String regionId = ""; // 当前选择的地区Id
    /**
     * Next page to request. It starts at 1 and rises by one only when a page comes back non-empty.
     * For example, after a first page of 10 rows page is 2, and reaching the list end asks for
     * page 2.
     */
    private int page = 1; // 分页页码

    /**
     * Set to false by checkPermission for each level the account already fixes; itemClickListener
     * then ignores picks at that level.
     */
    private boolean flag_province = true; // 该级地区是否可选择
    private boolean flag_city = true; // 该级地区是否可选择
    private boolean flag_county = true; // 该级地区是否可选择
    private boolean flag_town = true; // 该级地区是否可选择
    private boolean flag_village = true; // 该级地区是否可选择

    private String searchName = ""; // 搜索对象名字
    private String searchId = ""; // 搜索对象ID

    /**
     * These two codes are handed to UrlConnectionHandle through setMsgSuccess and are handled in
     * the cases that read the code, msg and local_tag entries of the message bundle.
     */
    private static final int getDataSuccess = 103; // 获取服务地器地区信息成功
    private static final int getSchoolSuccess = 105; // 获取服务地器学校信息成功

    /**
     * Internal message codes that the handler switches on.
     */
    private static final int refreshList = 101; // 刷新下拉列表
    private static final int getNextLevel = 102; // 获取下一级省市县乡村信息
    private static final int refreshSchooList = 107; // 根据服务器数据刷新学校列表
    private static final int getSchoolInfor = 104; // 获取服务器学校信息
    private static final int location_upload = 300; // 定位上传结果

    /**
     * Page size sent as the rows parameter, as a string because addParam takes string values here.
     */
    private static final String showItemCount = "10"; // 返回数量
    private AlertDialog alertDialog;
    /**
     * True while a cadre page request is pending; onLastItemVisible checks it so that repeated
     * end-of-list events do not queue duplicate requests. It is cleared by getSchoolSuccess and by
     * onResume.
     */
    private boolean getDataFlag = false;

    private static String lconameOffline = "";
    private static String loccardOffline = "";
    /**
     * Read from the bundle_type intent extra; -1 when the caller sends none.
     */
    private int type = -1; // 由上一页面传入的类型
    /**
     * Endpoint used both for region-filtered pages and for search pages.
     */
    private String webPath = CzjkPath.listAppHelpCadreInfoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, which writes to the views. initData must run before
        // checkPermission, which posts to the handler that initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poverty_house_information);
        initView();
        initData();
        checkPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new LocationClient is built on every resume because onPause stops it and drops it.
        initLoaction();
        // Clears the static offline search strings and the pending-request flag each time the
        // screen returns to the foreground.
        lconameOffline = "";
        loccardOffline = "";
        getDataFlag = false;
        MobclickAgent.onResume(this);
    }

    /**
     * 定位处理
     */
    private void initLoaction() {
        // The activity itself is the listener, so fixes arrive in onReceiveLocation.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        // With a 5000 ms scan span the client reports repeatedly, and bdlocation keeps the newest
        // fix rather than only the first.
        option.setScanSpan(5000);// 定位间隔5秒
        // With the cache disabled and address plus location description requested, dialong can
        // show a fresh street address and description.
        option.disableCache(true);
        option.setOpenGps(true);
        // Also accepts simulated GPS positions.
        option.setEnableSimulateGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setLocationMode(LocationMode.Hight_Accuracy);

        // Options must be set before start() for this session to use them.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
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

        // Search trigger; its popup reports back through the handler, not through
        // itemClickListener.
        spinner_other = (TextView) findViewById(R.id.spinner_other);
        spinner_other.setOnClickListener(this);

        // Empty tags until checkPermission copies the account's region ids into them.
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

        // The add button and the province selector are hidden; adding goes through titleRight, and
        // the province level is not chosen on this screen.
        add_button.setVisibility(View.GONE);
        spinner_province.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Paging and level state start fresh each time the activity is created.
        page = 1; // 初始化页码
        location = 0; // 初始化Location
        // A cached pool grows on demand, so a region request and a page request can run at the
        // same time.
        executor = Executors.newCachedThreadPool();
        spinner_city.setText("--市--");
        spinner_county.setText("--县/区--");
        spinner_town.setText("--乡/镇--");
        spinner_village.setText("--村--");

        // Title and type come from the starting Intent; a missing title leaves the title view
        // empty.
        String title = getIntent().getStringExtra(Config.bundle_title);
        type = getIntent().getIntExtra(Config.bundle_type, -1);

        titleTextView.setText(title);
        // Each network step is a message to this handler, which queues the job on executor; the
        // job's reply comes back as another message to the same handler.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Stores a region list under the level given in arg1; a null list changes
                    // nothing.
                    case refreshList:
                        // Unchecked cast: the payload is whatever getDataSuccess forwarded.
                        List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
                        if (listTemp != null) {
                            int type = msg.arg1;
                            Log.d(MyApplication.TAG, "刷新列表 type=" + type);
                            switch (type) {
                                case tag_province:
                                    // Replaces the field reference, so popups built earlier keep
                                    // the old list; onClick builds new popups to pick up this one.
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
                    // Requests the children of region id in msg.obj; an empty id, as when the
                    // account has no region, sends nothing.
                    case getNextLevel:
                        String id = (String) msg.obj;
                        // arg1 is only logged; the reply tag is taken from the field location at
                        // handling time.
                        int typeTemp = msg.arg1;
                        Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    " + "id=" + id);
                        if (!TextUtils.isEmpty(id)) {
                            // local_tag is location + 1, the level of the children. For example,
                            // with location = 3 (county) the reply is tagged 4 and fills listTown.
                            executor.execute(new UrlConnectionHandle(
                                    MyApplication.getInstance(), handler,
                                    new TypeToken<List<AppRegionBean>>() {
                                    }).setLocal_tag(
                                    String.valueOf(location + 1))
                                    .addParam(
                                            CzjkParam.usid,
                                            MyApplication.getPovertyBean()
                                                    .getUsid()).setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath)
                                    .setServiceType(5)
                                    .addParam(CzjkParam.rgid, id)
                                    .setServiceType(5)
                                    .setMsgSuccess(getDataSuccess));
                        }
                        break;
                    // Any exception here, such as a missing code or a non-numeric tag, is caught
                    // and printed, so a bad reply only leaves the lists unchanged.
                    case getDataSuccess:
                        // 保存服务器返回的地区数据
                        try {
                            Bundle bundle = msg.getData();
                            String code = (String) bundle.get("code");
                            String message = (String) bundle.get("msg");
                            String tag = (String) bundle.get("local_tag");
                            // Only code "200" counts as success; anything else shows the server's
                            // message as a toast.
                            if (code.equals("200")) {
                                List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
                                // An empty result leaves the previous list for that level as it
                                // was.
                                if (data.size() != 0) {
                                    Log.d(MyApplication.TAG, "收到服务器地区数据 size="
                                            + data.size());
                                    // Forwards to refreshList with the tag as arg1, so the list is
                                    // stored under the level named by the request.
                                    handler.obtainMessage(refreshList,
                                            Integer.valueOf(tag).intValue(), 0,
                                            data).sendToTarget();
                                }
                            } else {
                                Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Requests one page of cadres for region id msg.obj, using the current search
                    // name, ID card and page.
                    case getSchoolInfor:
                        // Shows a single progress dialog and reuses it if it is already on screen.
                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(SaveActionLeaderListActivity.this, "加载中...", false, null);
                        }
                        // Set before the request so end-of-list events are ignored until
                        // getSchoolSuccess clears it.
                        getDataFlag = true;
                        String msgId = (String) msg.obj;
                        // A new region restarts paging from page 1 with an empty list; the same
                        // region asks for the next page and appends to it.
                        if (!webId.equals(msgId)) {
                            webId = msgId;
                            page = 1;
                            adapter.getList().clear();
                        }
                        // Refreshes at once so the cleared list shows before the reply arrives.
                        adapter.notifyDataSetChanged();
                        Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime + "   id="
                                + webId);
                        // local_tag carries the region id. rgid, rows and page drive paging, and
                        // cadrename and cadreidcard narrow the result when a search is active.
                        executor.execute(new UrlConnectionHandle(
                                MyApplication.getInstance(), handler,
                                PrepareDataCadre.class
                        ).setLocal_tag(msgId)
                                .addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid() + "").setSerletUrlPattern(webPath)
                                .setServiceType(5)
                                .addParam(CzjkParam.cadrename, searchName)
                                .addParam(CzjkParam.cadreidcard, searchId)
                                .addParam(CzjkParam.rgid, msgId)
                                .addParam(CzjkParam.rows, showItemCount)
                                .addParam(CzjkParam.page, page + "")
                                .setMsgSuccess(getSchoolSuccess)
                        );
                        break;
                    // Result of a page request from getSchoolInfor or from the 9999 search.
                    case getSchoolSuccess:
                        // 保存服务器返回的学校数据
                        try {
                            if (mCustomProgress != null) {
                                mCustomProgress.dismiss();
                            }
                            // Cleared before checking the code, so a failed page still lets the
                            // next end-of-list event retry.
                            getDataFlag = false;
                            Bundle bundle = msg.getData();
                            String code = (String) bundle.get("code");
                            String message = (String) bundle.get("msg");
                            // A non-200 code shows the server's message and leaves the list and
                            // page as they were.
                            if (code.equals("200")) {
                                PrepareDataCadre data = (PrepareDataCadre) msg.obj;
                                if (data != null) {
                                    // A null listcadre throws and is caught below; an empty page
                                    // leaves page unchanged, so the next request asks for the same
                                    // page again.
                                    if (data.getListcadre().size() != 0) {
                                        // Moves to the next page only after rows have arrived.
                                        page++;
                                        List<AppHelpCadre> temp = adapter.getList();
                                        MyApplication.LogD("page=" + page);
                                        for (AppHelpCadre entity : data.getListcadre()) {
                                            temp.add(entity);
                                        }
                                        // temp is the adapter's own list with the new rows
                                        // appended, so setList hands back the same list now
                                        // holding them.
                                        adapter.setList(temp);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Closes the progress dialog and shows the server's msg as a toast.
                    case location_upload:
                        try {
                            if (mCustomProgress != null) {
                                mCustomProgress.dismiss();
                            }
                            Bundle bundle = msg.getData();
                            String message = (String) bundle.get("msg");
                            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Search result from OtherPopWindow: a Map with the name under bundle_content
                    // and the ID card under bundle_id; a null map only closes the popup.
                    case 9999:
                        PopWindowOther.dismiss();
                        // Unchecked cast of the popup's payload.
                        Map<String, String> dataMap = (Map<String, String>) msg.obj;
                        if (dataMap != null) {
                            searchName = dataMap.get(Config.bundle_content);
                            searchId = dataMap.get(Config.bundle_id);
                            // A search starts over: page 1, an empty list, and webId "" so that
                            // later end-of-list requests, which send webId, continue this search
                            // and not a region.
                            page = 1;
                            webId = "";
                            adapter.getList().clear();
                            adapter.notifyDataSetChanged();
                            // Same request as getSchoolInfor but without rgid or local_tag, so the
                            // search spans every region the server allows for this usid.
                            executor.execute(new UrlConnectionHandle(
                                    MyApplication.getInstance(), handler,
                                    PrepareDataCadre.class)
                                    .addParam(
                                            CzjkParam.usid,
                                            MyApplication.getPovertyBean().getUsid())
                                    .setSerletUrlPattern(webPath)
                                    .setServiceType(5)
                                    .addParam(CzjkParam.cadrename, searchName)
                                    .addParam(CzjkParam.cadreidcard, searchId)
                                    .addParam(CzjkParam.rows, showItemCount)
                                    .addParam(CzjkParam.page, page + "")
                                    .setMsgSuccess(getSchoolSuccess)
                            );
                        }
                        break;
                }
            }

        };
        // 初始化下拉弹窗
        PopWindowsProvince = new SpinerPovertyPopWindow(MyApplication.getInstance(), listProvince, itemClickListener);
        // Built from the still-empty lists; onClick replaces each popup before showing it.
        PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
        PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
        PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
        PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);

        // The adapter gets clickListener so that buttons inside each row are handled there.
        adapter = new PovertyActionBussinessLeaderAdapter(MyApplication.getInstance(), new ArrayList(), clickListener);
        lv.setAdapter(adapter);

        // Pauses image loading while the list is scrolled or flung.
        lv.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));
        // Pull-down runs an AsyncTask with an empty background step that only ends the refresh
        // animation, so the data is not reloaded; pull-up does nothing.
        lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                Log.d(MyApplication.TAG, "onPullDownToRefresh");
                // onPostExecute runs on the UI thread, where onRefreshComplete must be called.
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
                }
                        .execute(new Void[]{});
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // Reaching the last row asks for the next page of the current list, if no request is
        // pending.
        lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // The background step only posts a message, so the request itself starts from the
                // handler on the main thread.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // getDataFlag is read off the main thread, so two quick events can still
                        // both pass this check.
                        if (!getDataFlag) {
                            handler.obtainMessage(getSchoolInfor, webId)
                                    .sendToTarget();
                        }
                        return null;
                    }

                }.execute(new Void[]{});
            }
        });
    }

    /**
     * 根据账号所属地区初始化地区选择
     */
    private void checkPermission() {
        // Copies the account's region ids into the spinner tags, then walks the levels from
        // province to village. Each level with a name is shown, locked, and becomes the current
        // level.
        UaccountBean bean = MyApplication.getPovertyBean();
        spinner_village.setTag(bean.getVillageId());
        spinner_town.setTag(bean.getTownId());
        spinner_county.setTag(bean.getCountyId());
        spinner_city.setTag(bean.getCityId());
        spinner_province.setTag(bean.getProvinceId());
        // Ends as the id of the deepest level the account names, or "" when it names none.
        String locatinId = "";
        // Each named level sets location to the level below it. For example, province, city and
        // county names give location = tag_town (4); a village name keeps tag_village.
        if (!TextUtils.isEmpty(bean.getProvinceName())) {
            flag_province = false;
            spinner_province.setText(bean.getProvinceName());
            locatinId = bean.getProvinceId();
            location = tag_city;
        }
        if (!TextUtils.isEmpty(bean.getCityName())) {
            flag_city = false;
            spinner_city.setText(bean.getCityName());
            locatinId = bean.getCityId();
            location = tag_county;
        }
        if (!TextUtils.isEmpty(bean.getCountyName())) {
            flag_county = false;
            locatinId = bean.getCountyId();
            spinner_county.setText(bean.getCountyName());
            location = tag_town;
        }
        if (!TextUtils.isEmpty(bean.getTownName())) {
            flag_town = false;
            locatinId = bean.getTownId();
            spinner_town.setText(bean.getTownName());
            location = tag_village;
        }
        if (!TextUtils.isEmpty(bean.getVillageName())) {
            flag_village = false;
            spinner_village.setText(bean.getVillageName());
            locatinId = bean.getVillageId();
            location = tag_village;
        }

        // Loads the cadre list for the account's deepest region; an account with no region loads
        // nothing.
        if (!TextUtils.isEmpty(locatinId)) {
            handler.obtainMessage(getSchoolInfor, locatinId)
                    .sendToTarget();
        }

        // getNextLevel adds 1 to location when tagging its reply, so the value is stepped back
        // here. For example, 4 becomes 3, the reply is tagged 4, and the towns under the account's
        // county fill listTown.
        if (location > 0) {
            location--; // 获取当前下一级的ID
        }
        // Posted after the cadre-list message, so the handler runs the two in that order; with an
        // empty id the handler sends nothing.
        handler.obtainMessage(getNextLevel, location, 0, locatinId)
                .sendToTarget();
    }

    /**
     * 弹窗显示定位信息对话框
     *
     * @param context
     * @param id      信息id
     */
    public void dialong(Context context, final String id) {
        // No network shows the network toast. A network with no fix yet shows the same toast in
        // the else branch below.
        if (!NetUtil.getInstance().isNetworkAvailable(
                MyApplication.getInstance())) {
            getNetworkToast().show();
        } else if (bdlocation != null) {
            // Concatenating a null getter result gives the text "null". For example, a null
            // location description makes the check true and shows the location toast instead of
            // the dialog.
            if ((bdlocation.getAddrStr() + bdlocation.getLocationDescribe())
                    .contains("null")) {
                getLocationToast().show();
            } else {
                alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.show();
                // Collects the values passed to uploadLocatino when the user confirms.
                final Map<String, String> map = new HashMap<String, String>();
                String jingdu = bdlocation.getLongitude() + "";
                String weidu = bdlocation.getLatitude() + "";
                // Five address parts joined with commas in the order province, city, district,
                // street, street number.
                String addr = bdlocation.getProvince() + ","
                        + bdlocation.getCity() + "," + bdlocation.getDistrict()
                        + "," + bdlocation.getStreet() + ","
                        + bdlocation.getStreetNumber();
                map.put(Config.key_longitude, jingdu);
                map.put(Config.key_latitude, weidu);
                map.put(Config.key_addr, addr);
                Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dialog_school);
                Button tv_title = (Button) window
                        .findViewById(R.id.negativeButton);
                Button queding = (Button) window.findViewById(R.id.queding);
                TextView contenttxt = (TextView) window
                        .findViewById(R.id.contenttxt);
                TextView jingduTextView = (TextView) window
                        .findViewById(R.id.diaolog_jingdu);
                TextView weiduTextView = (TextView) window
                        .findViewById(R.id.diaolog_weidu);
                jingduTextView.setText("经度:" + jingdu);
                weiduTextView.setText("纬度:" + weidu);
                contenttxt.setText(addr + "");
                tv_title.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Confirming passes the row id and the collected values to uploadLocatino, then
                // closes the dialog; the negative button only closes it.
                queding.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        uploadLocatino(id, map);
                        alertDialog.dismiss();
                    }
                });
            }
        } else {
            getNetworkToast().show();
        }
    }

    /**
     * 上传定位
     */
    public void uploadLocatino(String id, Map<String, String> map) {
        // Reads the three values that dialong stored under the Config keys, logs the coordinates
        // and shows the "上传中..." progress dialog unless one is already showing.
        String jingdu = map.get(Config.key_longitude);
        String weidu = map.get(Config.key_latitude);
        String addr = map.get(Config.key_addr);
        Log.d(MyApplication.TAG, "经度=" + jingdu + "=======纬度=" + weidu);
        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
            mCustomProgress = CustomProgress.show(this, "上传中...", false, null);
        }
    }


    /**
     * 物理按键按下
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page with a slide-right animation; the event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); // 关闭当前页面
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles a pick in any of the region popups; the level picked is taken from location, which
     * onClick set when the popup was opened.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The popup rows are TextViews, so the row's text becomes the spinner label.
            TextView shwoView = (TextView) view;
            String showId = "";
            // Every pick first closes the popups and clears the static offline strings.
            lconameOffline = "";
            loccardOffline = "";
            PopWindowCity.dismiss();
            PopWindowCounty.dismiss();
            PopWindowTown.dismiss();
            PopWindowVillage.dismiss();
            // A pick at a level clears the search name and ID, shows the pick, resets lower
            // labels, requests the next level's regions (except at village) and loads that
            // region's cadres; locked levels do nothing.
            switch (location) {
                case tag_province:
                    if (flag_city) {
                        searchName = "";
                        searchId = "";
                        showId = PopWindowCity.getmAdapter().getItemId(position) + "";
                        spinner_city.setText(shwoView.getText() + "");
                        spinner_city.setTag(showId);
                        spinner_county.setText("--县/区--");
                        spinner_town.setText("--乡/镇--");
                        spinner_village.setText("--村--");
                        listCounty.clear();
                        listTown.clear();
                        listVillage.clear();
                        regionId = showId;
                        handler.obtainMessage(getNextLevel,
                                location + 1, 0, showId).sendToTarget();
                    }
                    break;
                case tag_city:
                    // The popup's adapter gives the item id at the same position, which becomes
                    // the region id.
                    if (flag_city) {
                        searchName = "";
                        searchId = "";
                        showId = PopWindowCity.getmAdapter().getItemId(position) + "";
                        spinner_city.setText(shwoView.getText() + "");
                        spinner_city.setTag(showId);
                        spinner_county.setText("--县/区--");
                        spinner_town.setText("--乡/镇--");
                        spinner_village.setText("--村--");
                        // Lower lists are emptied so their spinners stay closed until fresh data
                        // arrives, because onClick opens a popup only for a non-empty list.
                        listTown.clear();
                        listVillage.clear();
                        regionId = showId;
                        handler.obtainMessage(getNextLevel, location + 1, 0,
                                showId).sendToTarget();
                        // Posted after the getNextLevel message, so the region request is queued
                        // before the page request.
                        handler.obtainMessage(getSchoolInfor, showId)
                                .sendToTarget();
                    }
                    break;
                case tag_county:
                    if (flag_county) {
                        searchName = "";
                        searchId = "";
                        showId = PopWindowCounty.getmAdapter().getItemId(position) + "";
                        spinner_county.setText(shwoView.getText() + "");
                        spinner_county.setTag(showId);
                        spinner_town.setText("--乡/镇--");
                        spinner_village.setText("--村--");
                        // Only villages are stale after a new county; listTown is replaced by the
                        // getNextLevel reply.
                        listVillage.clear();
                        regionId = showId;
                        handler.obtainMessage(getNextLevel,
                                location + 1, 0, showId).sendToTarget();
                        handler.obtainMessage(getSchoolInfor, showId)
                                .sendToTarget();
                    }
                    break;
                case tag_town:
                    // Town is the deepest level that still fetches children, and they fill
                    // listVillage.
                    if (flag_town) {
                        searchName = "";
                        searchId = "";
                        showId = PopWindowTown.getmAdapter().getItemId(position) + "";
                        spinner_town.setText(shwoView.getText() + "");
                        spinner_town.setTag(showId);
                        spinner_village.setText("--村--");
                        regionId = showId;
                        handler.obtainMessage(getNextLevel,
                                location + 1, 0, showId).sendToTarget();
                        handler.obtainMessage(getSchoolInfor, showId)
                                .sendToTarget();
                    }
                    break;
                case tag_village:
                    // Village is the lowest level, so no getNextLevel message is sent here.
                    if (flag_village) {
                        searchName = "";
                        searchId = "";
                        spinner_village.setText(shwoView.getText() + "");
                        spinner_village.setTag(showId);
                        showId = PopWindowVillage.getmAdapter().getItemId(position) + "";
                        regionId = showId;
                        handler.obtainMessage(getSchoolInfor, showId)
                                .sendToTarget();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles buttons inside list rows; every case reads the row's data from the clicked view's
     * tag.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The tag holds the row's id; an empty id opens no dialog.
                case R.id.location:
                    String idTemp = v.getTag().toString();
                    if (!TextUtils.isEmpty(idTemp)) {
                        dialong(SaveActionLeaderListActivity.this, idTemp);
                    }
                    break;
                case R.id.imag: // 查看照片
                    Intent intent = new Intent(
                            SaveActionLeaderListActivity.this,
                            SpaceImageDetailActivity.class);
                    // A missing or empty photo URL shows the "暂无头像" toast instead of opening the
                    // viewer.
                    if (v.getTag() == null || TextUtils.isEmpty(v.getTag().toString())) {
                        getToastPhoto().show();
                    } else {
                        intent.putExtra("picUrl", v.getTag().toString());
                        // 图像放大缩小的位置
                        int[] location = new int[2];
                        // The local array shadows the location field, which stays unchanged. The
                        // on-screen position and size of the thumbnail are passed so the viewer
                        // can animate from it.
                        v.getLocationOnScreen(location);
                        intent.putExtra("locationX", location[0]);
                        intent.putExtra("locationY", location[1]);
                        intent.putExtra("width", v.getWidth());
                        intent.putExtra("height", v.getHeight());
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                    break;
                // Opens PovertyHouseInformationDetailActivity with the tag's id as bundle_id.
                case R.id.showInfor:
                    String id = (String) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString(Config.bundle_id, id);
                    changeActivtiy(PovertyHouseInformationDetailActivity.class,
                            bundle);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    break;
                // The row's AppHelpCadre sits under tag key tag_first, and its cadre id opens that
                // cadre's list of help targets.
                case R.id.leaderId: // 帮扶人列表
                    AppHelpCadre careAppHelpCadre = (AppHelpCadre) v.getTag(R.id.tag_first);
                    Bundle bundleTemp = new Bundle();
                    bundleTemp.putString(Config.bundle_id, careAppHelpCadre.getCadreid());
                    bundleTemp.putString(Config.bundle_title, "我的帮扶对象");
                    changeActivtiy(SaveActionPoorPeopleMineActivity.class, bundleTemp);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each spinner click first sets location to its level, then opens a popup only if that level's
     * list has data.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui: // 返回
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            // An empty listCity makes this click only change location.
            case R.id.spinner_city:
                location = tag_city;
                if (listCity.size() != 0) {
                    // Rebuilt on each tap because refreshList swaps in a new list object that the
                    // older popup does not hold.
                    PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
                    if (!PopWindowCity.isShowing()) {
                        PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
                    }
                }
                break;
            case R.id.spinner_county:
                location = tag_county;
                if (listCounty.size() != 0) {
                    PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
                    if (!PopWindowCounty.isShowing()) {
                        PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
                    }
                }
                break;
            case R.id.spinner_town:
                location = tag_town;
                if (listTown.size() != 0) {
                    PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
                    if (!PopWindowTown.isShowing()) {
                        PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
                    }
                }
                break;
            case R.id.spinner_village:
                location = tag_village;
                if (listVillage.size() != 0) {
                    PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
                    if (!PopWindowVillage.isShowing()) {
                        PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
                    }
                }
                break;
            case R.id.spinner_other:
                // The popup gets the handler; the handler's 9999 case dismisses this popup and
                // runs the search.
                PopWindowOther = new OtherPopWindow(MyApplication.getInstance(), handler);
                if (!PopWindowOther.isShowing()) {
                    PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
                }
                break;
            // Opens SaveActionLeaderAddActivity with no extras.
            case R.id.titleRight:
                changeActivtiy(SaveActionLeaderAddActivity.class, null);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }
    }

    /**
     * Stops updates and drops the client, so each resume starts a fresh one in initLoaction.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Null-checked because the field is cleared here and only recreated in onResume.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient = null;
        }
        MobclickAgent.onPause(this);
    }

    /**
     * Clears the references to the pool and the handler when the activity is destroyed.
     */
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

    // 以下是百度地图定位回调函数
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Null fixes are ignored, so bdlocation keeps the last good one.
        if (location != null) {
            bdlocation = location;
        }
    }

    /**
     * 获取定位失败提示toast
     */
    public Toast getLocationToast() {
        // Built once and reused, so repeated failures show the same Toast object instead of
        // stacking new ones.
        if (locationToast == null) {
            locationToast = Toast.makeText(MyApplication.getInstance(),
                    "获取定位地址失败，请在设置-应用-权限中开启位置读取权限，以保证功能的正常使用", Toast.LENGTH_SHORT
            );
        }
        return locationToast;
    }

    /**
     * 获取网络不可用提示toast
     */
    public Toast getNetworkToast() {
        // Shown both for no network and for no fix yet; built once and reused like the other
        // toasts.
        if (networkToast == null) {
            networkToast = Toast.makeText(MyApplication.getInstance(),
                    "获取定位地址失败，请确定您的网络已打开，以保证功能的正常使用", Toast.LENGTH_SHORT
            );
        }
        return networkToast;
    }

    /**
     * Built on first use with the activity as context, unlike the other two toasts, which use the
     * application context.
     */
    public Toast getToastPhoto() {
        if (toastPhoto == null) {
            toastPhoto = Toast.makeText(SaveActionLeaderListActivity.this, "暂无头像", Toast.LENGTH_SHORT);
        }
        return toastPhoto;
    }

}
