/*
 * Lists, ten rows per page, the people helped by one cadre whose id arrives in the intent,
 * filtered either by a region picked through cascading city, county, town and village pickers or
 * by a name and ID-card search. Each row can open a detail page, an add-record or record page, or
 * a dialog showing the device's current location. Every request shown runs as a
 * UrlConnectionHandle job on a cached thread pool and reports back as a message to one main-thread
 * Handler, which also carries the screen's own events: picking a region posts getNextLevel, to
 * load child regions, and getSchoolInfor, to load list rows. The fields location, page, webId,
 * getDataFlag and the search terms carry state between these messages. checkPermission must run
 * after initData, because it posts to the handler that initData creates.
 */
package com.lannotix.poverty.activity;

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
import com.lannotix.util.NetUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.PrepareDataHelpDifficultBean;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 * Implements the listener for its own buttons and pickers, and receives Baidu location fixes
 * between onResume and onPause.
 */
public class SaveActionPoorPeopleMineActivity extends BaseActivity implements View.OnClickListener, BDLocationListener {

    private Button backButton;
    private TextView spinner_city, spinner_county;
    private TextView spinner_village, spinner_town, spinner_province,spinner_other;
    private Button titleRight;
    /**
     * Static, so it outlives this instance; item clicks set it to the last picked region id.
     */
    private static String regionId = "";
    private static String lconameOffline = "";
    private static String loccardOffline = "";
    private TextView titleTextView;
    private PullToRefreshListView lv;
    private Button add_button;
    private ExecutorService executor;
    private Handler handler;
    private SpinerPovertyPopWindow PopWindowCity, PopWindowCounty, PopWindowTown, PopWindowVillage, PopWindowsProvince;
    private OtherPopWindow PopWindowOther;
    private CustomProgress mCustomProgress;
    private String webLocalUpdateTime = "1970";
    /**
     * Region id of the rows now in the adapter; when getSchoolInfor gets a different id, paging
     * restarts.
     */
    private String webId = "";

    public LocationClient mLocationClient = null;
    /**
     * Region level the user is picking now, one of tag_city to tag_village; 0 means none. Spinner
     * clicks set it, and the getNextLevel case reads it to choose which list receives the child
     * regions.
     */
    private int location = 0;
    /**
     * Latest fix from onReceiveLocation; null until the first fix arrives.
     */
    private BDLocation bdlocation;
    private AlertDialog alertDialog;

    private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>();
    private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
    private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
    private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
    private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
    private PovertyActionPoorPeopleAdapter adapter;
    private Toast networkToast, locationToast;
    /**
     * Next page number to request, starting at 1; it advances only when a page returns at least
     * one row.
     */
    private int page = 1;
    /**
     * True means the user may pick that level; checkPermission sets a level to false when the
     * account already fixes it.
     */
    private boolean flag_province = true, flag_city = true, flag_county = true, flag_town = true, flag_village = true;
    private String searchName = "", searchId = "";
    /**
     * True while a list request is in flight, so pull-to-refresh and last-item loads do not start
     * a second one; getSchoolSuccess and onResume clear it.
     */
    private boolean getDataFlag = false;
    /**
     * Message codes for the handler in initData; the search popup result uses the separate literal
     * code 9999.
     */
    private static final int getNextLevel = 102, getDataSuccess = 103, refreshList = 101,
            getSchoolInfor = 104, getSchoolSuccess = 105,  refreshSchooList = 107, location_upload = 300;
    /**
     * Region levels, from 1 to 5; they serve as values of location, as arg1 of refreshList, and as
     * the local_tag text that getDataSuccess parses back into an int.
     */
    private static final int tag_province = 1, tag_city = 2, tag_county = 3, tag_town = 4, tag_village = 5;
    /**
     * Page size sent as the rows parameter; a full page therefore holds 10 rows.
     */
    private static final String showItemCount = "10";

    /**
     * Cadre id read from the intent; each list query sends it as cadreid, and it is passed on to
     * the add screens.
     */
    private String leaderId = "";

    /**
     * Order matters: initView finds the views that initData configures, and checkPermission posts
     * to the handler that initData builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poverty_house_information);
        initView();
        initData();
        checkPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new LocationClient is started on each resume, because onPause stops it and drops the
        // reference.
        initLoaction();
        // Clears the static offline values and the loading flag, so a request left unfinished when
        // the screen was last paused cannot block new list loads.
        lconameOffline = "";
        loccardOffline = "";
        getDataFlag = false;
        MobclickAgent.onResume(this);
    }

    private void initLoaction() {
        // The client calls onReceiveLocation about every 5000 ms, in bd09ll coordinates with
        // address details, and GPS is allowed in high-accuracy mode.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.disableCache(true);
        option.setOpenGps(true);
        option.setEnableSimulateGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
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
        spinner_other = (TextView) findViewById(R.id.spinner_other);
        spinner_other.setOnClickListener(this);
        // Empty tags mean no region is chosen; checkPermission then writes the account's region
        // ids into these tags.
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

        // The add button and the province picker stay hidden, so the province level can't be
        // picked here.
        add_button.setVisibility(View.GONE);
        spinner_province.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        page = 1;
        location = 0;
        // Runs every region and list request off the main thread; results come back as handler
        // messages.
        executor = Executors.newCachedThreadPool();
        spinner_city.setText("--市--");
        spinner_county.setText("--县/区--");
        spinner_town.setText("--乡/镇--");
        spinner_village.setText("--村--");
        String title = getIntent().getStringExtra(Config.bundle_title);
        leaderId = getIntent().getStringExtra(Config.bundle_id);
        titleTextView.setText(title);
        // A Handler made here on the main thread, so handleMessage runs there, even for messages
        // posted from worker threads or AsyncTask.doInBackground.
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Swaps in a new region list by level in arg1; onClick builds a fresh popup
                    // from the current field each time, so the new list shows on the next click.
                    case refreshList:// 刷新省市县列表
                        List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
                        if (listTemp != null) {
                            final int type = msg.arg1;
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
                    // arg1 is only logged; the level that receives the result is location + 1,
                    // read from the field when the message is handled. An empty id, as when the
                    // account has no region, sends no request.
                    case getNextLevel:// 获取下一级
                        final String id = (String) msg.obj;
                        final int typeTemp = msg.arg1;
                        Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id=" + id);
                        if (!TextUtils.isEmpty(id)) {
                            // local_tag travels with the request and comes back in the bundle of
                            // getDataSuccess, where it says which list to fill. For example, with
                            // location = tag_county (3), local_tag is "4", so the children land in
                            // listTown.
                            executor.execute(new UrlConnectionHandle(
                                    MyApplication.getInstance(), handler,
                                    new TypeToken<List<AppRegionBean>>() {})
                                    .setLocal_tag(String.valueOf(location + 1))
                                    .addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
                                    .setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath)
                                    .setServiceType(5)
                                    .addParam(CzjkParam.rgid, id).setServiceType(5)
                                    .setMsgSuccess(getDataSuccess));
                        }
                        break;
                    // Code "200" with a non-empty list re-posts the data as refreshList, with the
                    // parsed local_tag as arg1; an empty list leaves the old list as it was, and
                    // other codes show the server message.
                    case getDataSuccess:
                        try {
                            Bundle bundle = msg.getData();
                            String code = (String) bundle.get("code");
                            String message = (String) bundle.get("msg");
                            String tag = (String) bundle.get("local_tag");
                            if (code.equals("200")) {
                                List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
                                if (data.size() != 0) {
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

                    // Loads one page of rows for the region id in msg.obj, using the current
                    // search terms and page.
                    case getSchoolInfor://获取帮扶列表
                        // Shows one progress dialog at most; getSchoolSuccess dismisses it.
                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(SaveActionPoorPeopleMineActivity.this, "加载中...", false, null);
                        }
                        getDataFlag = true;
                        final String msgId = (String) msg.obj;
                        // A new region restarts at page 1 with an empty list. The same id keeps
                        // page, so the request appends the next page: after two full pages, page
                        // is 3.
                        if (!webId.equals(msgId)) {
                            webId = msgId;
                            page = 1;
                            adapter.getList().clear();
                        }
                        adapter.notifyDataSetChanged();
                        Log.d(MyApplication.TAG, "获取服务器学校列表时间=" + webLocalUpdateTime + "   id=" + webId);
                        executor.execute(
                                new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                        new TypeToken<List<PrepareDataHelpDifficultBean>>(){})
                                        .setLocal_tag(msgId)
                                        .addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid()+"")
                                        .setSerletUrlPattern(CzjkPath.listAppHelpDifficultInfoPath)
                                        .setServiceType(5)
                                        .addParam(CzjkParam.difficultName, searchName)
                                        .addParam(CzjkParam.difficultIdCard, searchId)
                                        .addParam(CzjkParam.rgid, msgId)
                                        .addParam(CzjkParam.rows, showItemCount)
                                        .addParam(CzjkParam.page, page + "")
                                        .addParam(CzjkParam.cadreid,leaderId)
                                        .setMsgSuccess(getSchoolSuccess));
                        break;
                    // Success appends rows and advances page; for example, page 1 returning 10
                    // rows makes page 2. An empty page leaves page unchanged, so the next scroll
                    // asks for the same page again.
                    case getSchoolSuccess:
                        try {
                            if (mCustomProgress != null)
                                mCustomProgress.dismiss();
                            // Clears the busy flag before any parsing, so a parsing error can't
                            // leave list loading blocked.
                            getDataFlag = false;
                            Bundle bundle = msg.getData();
                            String code = (String) bundle.get("code");
                            String message = (String) bundle.get("msg");

                            if (code.equals("200")) {
                                List<PrepareDataHelpDifficultBean> data = (List<PrepareDataHelpDifficultBean>) msg.obj;
                                if (data != null && data.size() != 0) {
                                    page++;
                                    List<PrepareDataHelpDifficultBean> temp = adapter.getList();
                                    MyApplication.LogD("page=" + page);
                                    for (PrepareDataHelpDifficultBean entity : data) {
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
                    // Dismisses the progress dialog and shows the server message from the bundle.
                    case location_upload:
                        try {
                            if (mCustomProgress != null)
                                mCustomProgress.dismiss();
                            Bundle bundle = msg.getData();
                            String message = (String) bundle.get("msg");
                            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Result of the search popup, which gets this handler in onClick. The map
                    // holds the name under bundle_content and the ID-card number under bundle_id.
                    case 9999:
                        PopWindowOther.dismiss();
                        Map<String, String> dataMap = (Map<String, String>) msg.obj;
                        if (dataMap != null) {
                            searchName = dataMap.get(Config.bundle_content);
                            searchId = dataMap.get(Config.bundle_id);
                            // A search restarts paging. This request carries no rgid and no
                            // local_tag, so it is not limited to a selected region; webId is
                            // cleared so later pages continue this query.
                            page = 1;
                            webId = "";
                            adapter.getList().clear();
                            adapter.notifyDataSetChanged();
                            executor.execute(
                                    new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                            new TypeToken<List<PrepareDataHelpDifficultBean>>(){})
                                            .addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
                                            .setSerletUrlPattern(CzjkPath.listAppHelpDifficultInfoPath)
                                            .setServiceType(5)
                                            .addParam(CzjkParam.difficultName, searchName)
                                            .addParam(CzjkParam.difficultIdCard, searchId)
                                            .addParam(CzjkParam.cadreid,leaderId)
                                            .addParam(CzjkParam.rows, showItemCount)
                                            .addParam(CzjkParam.page, page + "")
                                            .setMsgSuccess(getSchoolSuccess));
                        }
                        break;
                }
            }
        };
        // These popups start with the empty list objects; onClick later replaces each one with a
        // popup over the current list.
        PopWindowsProvince = new SpinerPovertyPopWindow(MyApplication.getInstance(), listProvince, itemClickListener);
        PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
        PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
        PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
        PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
        // The adapter owns the row list; paging code clears it and appends to it through getList.
        adapter = new PovertyActionPoorPeopleAdapter(MyApplication.getInstance(), new ArrayList<PrepareDataHelpDifficultBean>(), clickListener,true,null);
        lv.setAdapter(adapter);
        // Pauses image loading while the list is flung or scrolled.
        lv.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));
        // Pull-down reloads page 1 of the current region; pull-up does nothing, and
        // onLastItemVisible handles loading more.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d(MyApplication.TAG, "onPullDownToRefresh");
                // The AsyncTask only closes the refresh animation in onPostExecute, after the
                // reload has been posted.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        // Runs on the main thread and only posts to handler. The request itself
                        // is started from handleMessage.
                        if (!getDataFlag) {
                            page = 1;
                            adapter.getList().clear();
                            adapter.notifyDataSetChanged();
                            handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
                        }
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void result) {
                        // Stops the pull indicator; the rows arrive later through
                        // getSchoolSuccess.
                        if (refreshView.isRefreshing()) {
                            refreshView.onRefreshComplete();
                        }
                    }
                }.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // Reaching the last row asks for the next page of the same region, unless a request is
        // already running.
        lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // This runs on a worker thread; the handler delivers getSchoolInfor on the
                        // main thread, where the request is started.
                        if (!getDataFlag)
                            handler.obtainMessage(getSchoolInfor, webId).sendToTarget();
                        return null;
                    }
                }.execute();
            }
        });
    }

    /**
     * Seeds the pickers from the logged-in account. Each region name that is set locks its level
     * and makes its id the deepest known id, then the first rows load for that id. For example,
     * with province, city and county set, location ends at tag_town (4), the county's rows load,
     * and location drops to 3 so that getNextLevel fills listTown with the county's towns.
     */
    private void checkPermission() {
        UaccountBean bean = MyApplication.getPovertyBean();
        spinner_village.setTag(bean.getVillageId());
        spinner_town.setTag(bean.getTownId());
        spinner_county.setTag(bean.getCountyId());
        spinner_city.setTag(bean.getCityId());
        spinner_province.setTag(bean.getProvinceId());
        // Ends up as the deepest region id the account has; it stays empty when the account has no
        // region names.
        String locatinId = "";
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

        // No list loads when the account carries no region.
        if (!TextUtils.isEmpty(locatinId))
            handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();

        // Steps back one level, so that getNextLevel's location + 1 names the list just below the
        // deepest fixed region.
        if (location > 0)
            location--;
        handler.obtainMessage(getNextLevel, location, 0, locatinId).sendToTarget();
    }

    /**
     * Shows the current location in a dialog and uploads it on confirm.
     */
    public void dialong(Context context, final String id) {
        // Requires a network connection, and a fix received since the last resume; without a fix,
        // the network toast is shown.
        if (!NetUtil.getInstance().isNetworkAvailable(MyApplication.getInstance())) {
            getNetworkToast().show();
        } else {
            if (bdlocation != null) {
                String test = bdlocation.getAddrStr() + bdlocation.getLocationDescribe();
                // Concatenating a null address part yields the text "null", which is taken as a
                // missing address.
                if (test.contains("null")) {
                    getLocationToast().show();
                } else {
                    // Shows the dialog before setting its content view, so that the window exists
                    // when the layout is applied.
                    alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.show();
                    // Longitude, latitude and a comma-joined address from province to street
                    // number, shown in the dialog and passed on when confirmed.
                    Map<String, String> map = new HashMap<String, String>();
                    String jingdu = bdlocation.getLongitude() + "";
                    String weidu = bdlocation.getLatitude() + "";
                    String addr = bdlocation.getProvince() + "," + bdlocation.getCity() + "," + bdlocation.getDistrict()
                            + "," + bdlocation.getStreet() + "," + bdlocation.getStreetNumber();
                    map.put(Config.key_longitude, jingdu);
                    map.put(Config.key_latitude, weidu);
                    map.put(Config.key_addr, addr);
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.dialog_school);
                    Button tv_title = (Button) window.findViewById(R.id.negativeButton);
                    Button queding = (Button) window.findViewById(R.id.queding);
                    TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
                    TextView jingduTextView = (TextView) window.findViewById(R.id.diaolog_jingdu);
                    TextView weiduTextView = (TextView) window.findViewById(R.id.diaolog_weidu);
                    jingduTextView.setText("经度:" + jingdu);
                    weiduTextView.setText("纬度:" + weidu);
                    contenttxt.setText(addr + "");

                    tv_title.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    // Confirm hands the row id and the location map to uploadLocatino, then closes
                    // the dialog.
                    queding.setOnClickListener(new View.OnClickListener() {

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
    }

    /**
     * Reads the location values and shows the upload progress.
     */
    public void uploadLocatino(String id, Map<String, String> map) {

        // Reads the three values that dialong stored under the Config keys.
        String jingdu = map.get(Config.key_longitude);
        String weidu = map.get(Config.key_latitude);
        String addr = map.get(Config.key_addr);
        Log.d(MyApplication.TAG, "经度=" + jingdu + "=======纬度=" + weidu);
        // Shows the upload progress only if none is showing; the location_upload case dismisses
        // it.
        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
            mCustomProgress = CustomProgress.show(this, "上传中...", false, null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with a slide-out animation, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Each region picker first sets location to its level, so the item listener knows which
        // picker was used; an empty list shows no popup.
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            case R.id.spinner_city: // 有市
                location = tag_city;
                if (listCity.size() == 0) {
                } else {
                    PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
                    if (!PopWindowCity.isShowing()) {
                        PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
                    }
                }
                break;
            case R.id.spinner_county:
                location = tag_county;
                if (listCounty.size() == 0) {
                } else {
                    PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
                    if (!PopWindowCounty.isShowing()) {
                        PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
                    }
                }
                break;
            case R.id.spinner_town:
                location = tag_town;
                if (listTown.size() == 0) {
                } else {
                    PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
                    if (!PopWindowTown.isShowing()) {
                        PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
                    }
                }
                break;
            case R.id.spinner_village:
                location = tag_village;
                if (listVillage.size() == 0) {
                } else {
                    PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
                    if (!PopWindowVillage.isShowing()) {
                        PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
                    }
                }
                break;
            case R.id.spinner_other:
                // The search popup is given the handler; its result is handled by the 9999 case.
                PopWindowOther = new OtherPopWindow(MyApplication.getInstance(), handler);
                if (!PopWindowOther.isShowing()) {
                    PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
                }
                break;
            case R.id.titleRight:
                // Opens the list of people not yet helped, passing leaderId under bundle_content.
                Bundle bundle = new Bundle();
                bundle.putString(Config.bundle_content, leaderId);
                bundle.putString(Config.bundle_title,"未帮扶的对象列表");
                changeActivtiy(SaveActionPoorPeopleLeaderAddPoorActivity.class, bundle);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a pick in any region popup, going by the level in location. The row's id and text
     * become the picker's tag and label, the lower labels reset, the search terms clear, and the
     * next level and the region's rows are requested. Levels locked by the account are ignored.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            TextView shwoView = (TextView) view;
            String showId = "";
            lconameOffline = "";
            loccardOffline = "";
            // All four popups are made in initData, so each dismiss has a popup to act on,
            // whichever popup was used.
            PopWindowCity.dismiss();
            PopWindowCounty.dismiss();
            PopWindowTown.dismiss();
            PopWindowVillage.dismiss();
            switch (location) {
                case tag_province:
                    // Reached when location is tag_province, a value only checkPermission can
                    // leave; this case reads from the city popup.
                    if (flag_city) {
                        searchName = "";
                        searchId = "";
                        // The region id comes from the popup adapter's item id, turned into text.
                        showId = PopWindowCity.getmAdapter().getItemId(position) + "";
                        spinner_city.setText("" + shwoView.getText());
                        spinner_city.setTag(showId);
                        spinner_county.setText("--县/区--");
                        spinner_town.setText("--乡/镇--");
                        spinner_village.setText("--村--");
                        // Clears the lower lists in place, so stale choices are gone until
                        // getNextLevel loads new ones.
                        listCounty.clear();
                        listTown.clear();
                        listVillage.clear();
                        regionId = showId;
                        handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
                    }
                    break;
                case tag_city:
                    if (flag_city) {
                        searchName = "";
                        searchId = "";
                        showId = PopWindowCity.getmAdapter().getItemId(position) + "";
                        spinner_city.setText("" + shwoView.getText());
                        spinner_city.setTag(showId);

                        spinner_county.setText("--县/区--");
                        spinner_town.setText("--乡/镇--");
                        spinner_village.setText("--村--");
                        listTown.clear();
                        listVillage.clear();
                        regionId = showId;
                        handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
                        // Posted after getNextLevel, so the child regions are requested first; the
                        // new id then restarts paging in getSchoolInfor.
                        handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
                    }
                    break;
                case tag_county:
                    if (flag_county) {
                        searchName = "";
                        searchId = "";
                        showId = PopWindowCounty.getmAdapter().getItemId(position) + "";
                        spinner_county.setText("" + shwoView.getText());
                        spinner_county.setTag(showId);
                        spinner_town.setText("--乡/镇--");
                        spinner_village.setText("--村--");
                        listVillage.clear();
                        regionId = showId;
                        // For example, picking county "42" with location 3 asks for towns, since
                        // local_tag becomes "4", and loads page 1 of that county's rows.
                        handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
                        handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
                    }
                    break;
                case tag_town:
                    if (flag_town) {
                        searchName = "";
                        searchId = "";
                        showId = PopWindowTown.getmAdapter().getItemId(position) + "";
                        spinner_town.setText("" + shwoView.getText());
                        spinner_town.setTag(showId);
                        spinner_village.setText("--村--");
                        regionId = showId;
                        handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
                        handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
                    }
                    break;
                case tag_village:
                    // The village is the lowest level, so only the rows are loaded and no child
                    // regions are requested.
                    if (flag_village) {
                        searchName = "";
                        searchId = "";
                        spinner_village.setText("" + shwoView.getText());
                        spinner_village.setTag(showId);
                        showId = PopWindowVillage.getmAdapter().getItemId(position) + "";
                        regionId = showId;
                        handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
                    }
                    break;
            }
        }
    };

    /**
     * Handles buttons inside list rows; their tags carry either a row id string or the whole
     * PrepareDataHelpDifficultBean, depending on the button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.location:
                    // The location button's tag is the row id; an empty id opens no dialog.
                    String idTemp = view.getTag().toString();
                    if (!TextUtils.isEmpty(idTemp))
                        dialong(SaveActionPoorPeopleMineActivity.this, idTemp);
                    break;
                case R.id.showInfor:
                    String id = (String)view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString(Config.bundle_id, id);
                    changeActivtiy(PovertyHouseInformationDetailActivity.class, bundle);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    break;
                case R.id.poor_add:
                    Bundle addBundle = new Bundle();
                    // The add page gets the row's helpid under bundle_code and the cadre id under
                    // bundle_content.
                    PrepareDataHelpDifficultBean  addBean= (PrepareDataHelpDifficultBean )view.getTag();
                    addBundle.putString(Config.bundle_code, addBean.getHelpid());
                    addBundle.putString(Config.bundle_content, leaderId);
                    changeActivtiy(SaveActionPoorPeopleHelpRecordAddActivity.class, addBundle);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    break;
                case R.id.poor_record:
                    Bundle recordBundle = new Bundle();
                    // The record page gets only the row's helpid.
                    PrepareDataHelpDifficultBean  recordBean= (PrepareDataHelpDifficultBean )view.getTag();
                    recordBundle.putString(Config.bundle_code, recordBean.getHelpid());
                    changeActivtiy(SaveActionPoorPeopleHelpRecordActivity.class, recordBundle);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the location updates and drops the client; onResume builds a new one.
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
        // Only drops the references; tasks already running keep the objects they captured.
        if (executor != null)
            executor = null;
        if (handler != null)
            handler = null;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            bdlocation = location;
        }
    }

    /**
     * Built once and reused, so repeated taps show the same Toast instead of stacking new ones.
     */
    public Toast getLocationToast() {
        if (locationToast == null) {
            locationToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请在设置-应用-权限中开启位置读取权限，以保证功能的正常使用", Toast.LENGTH_SHORT);
        }
        return locationToast;
    }

    /**
     * Same lazy reuse as the location toast; dialong shows it both when there is no network and
     * when there is no fix yet.
     */
    public Toast getNetworkToast() {
        if (networkToast == null) {
            networkToast = Toast.makeText(MyApplication.getInstance(), "获取定位地址失败，请确定您的网络已打开，以保证功能的正常使用", Toast.LENGTH_SHORT);
        }
        return networkToast;
    }
}
