/*
 * Provides a form screen for adding one help-measure record: a pull-to-refresh list whose adapter
 * hosts the text fields, the date and yes/no pickers, and a picture grid. User choices and
 * background results all arrive as messages in one Handler built in initData, which stores picked
 * values in fields, tracks the picture list and drives the save. Saving runs in order: input
 * checks on the title button, a confirmation dialog given a submitServer message, picture uploads
 * one at a time on the executor, then submit() posts the record. A successful reply resets the
 * form through clearData. Pictures chosen elsewhere come back through onNewIntent and are merged
 * into the grid list.
 */
package com.lannotix.poverty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.poverty.adapter.PovertyPoorPeopleHelpRecordAddAdapter;
import com.lannotix.poverty.popupwindow.PovertyListStringPopWindow;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.runnable.OssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.DialogUtil;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.StringUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.HelpActionBean;
import zh.CzjkApp.Beans.PrepareDataHelpImage;
import zh.CzjkApp.Path.CzjkPath;

/**
 * 新增帮扶措施记录
 */
public class SaveActionPoorPeopleHelpRecordAddActivity extends BaseActivity implements
        OnClickListener {

    /**
     * Message codes that handleMessage dispatches on; they must stay distinct from each other and
     * from the popup and upload codes, since msg.what is the only thing checked.
     */
    private static final int getDataSuccess = 103;// 获取数据成功

    private static final int refreshList = 101;// 刷新列表
    private static final int getNextLevel = 102;// 获取下级信息
    private static final int getSchoolSuccess = 105;// 获取数据成功

    private static final int submitResult = 111;// 提交结果

    private static final int clearData = 112;// 清除数据

    private TextView titleTextView;
    private PullToRefreshListView lv;
    private Button backButton, add_button, titleRight;
    private ExecutorService executor;
    private Handler handler;
    /**
     * Set to 1 in initData and advanced once for each nonempty batch appended in the
     * getSchoolSuccess case.
     */
    private int page = 1;
    private PovertyPoorPeopleHelpRecordAddAdapter adapter;

    private Toast toast, toast1, toastPhoto;
    private LinearLayout top_linerlayout;
    private CustomProgress mCustomProgress;

    /**
     * Id of the record this entry belongs to; read once in initData and sent as the help id in
     * submit().
     */
    private String helpneedsid = "";

    private static DisplayMetrics dm;

    /**
     * Filled only by successful upload results, in upload order, and read by submit(); cleared
     * when each save starts and by clearData.
     */
    private List<String> ossPath = new ArrayList<>();// 服务器返回的图片URL
    /**
     * Replaced by a copy of the grid's list when a save starts, so stripping prefixes for upload
     * never changes what the grid shows.
     */
    private List<String> photoLocalPath = new ArrayList<>();// 本地图片地址

    private PovertyListStringPopWindow yearPopWindow, monthPopWindow, dayPopWindow, solveResultPopWindow;

    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private List<String> solveResultList = new ArrayList<>();

    /**
     * Picked date parts and the solve flag stay empty until chosen, are cleared by clearData, and
     * are checked in onClick before any save.
     */
    private String dayString = "";
    private String monthString = "";
    private String yearString = "";
    private String solve = "";

    private final static int selectYear = 106;// 选择年份
    private final static int selectMonth = 107;// 选择月份
    private final static int selectDay = 108;// 选择日期
    private final static int selectSolve = 109;// 选择是否解困

    private final static int submitServer = 110;// 提交服务器

    /**
     * Used only to build the day-based name prefix of uploaded files, formatted as yyyy-MM-dd.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINA);
    /**
     * Marks local picture paths in the grid list; added when pictures are merged and stripped
     * before upload.
     */
    private String FileTag = "file://";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_poverty_house_information);
        initView();
        // getData runs before initData creates the adapter, so on first launch its picture branch
        // does nothing.
        getData(getIntent());
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents delivered to this running instance go through the same merge, now with the
        // adapter in place.
        getData(intent);
    }

    private void getData(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            int code = intent.getIntExtra(Config.bundle_code, -1);
            if (code == 100) {
                List<String> paths = intent
                        .getStringArrayListExtra(Config.bundle_select_pic_path);
                if (adapter != null) {
                    // This local shadows the field and is the adapter's own list, so the edits
                    // below appear in the grid once notifyDataSetChanged runs.
                    List<String> photoLocalPath = adapter.getImagAdapter()
                            .getList();
                    // 将添加图片按钮删除
                    photoLocalPath.remove(photoLocalPath.size() - 1);
                    for (String path : paths) {
                        if (!photoLocalPath.contains(FileTag + path)) {
                            // Caps real pictures at 9. Example: 8 pictures plus the add entry
                            // leave 8 after removal; the first new path makes 9, and the next
                            // reaches the else branch, which restores the add entry, refreshes the
                            // grid, warns and drops the remaining paths.
                            if (photoLocalPath.size() < 9) {
                                photoLocalPath.add(FileTag + path);
                            } else {
                                photoLocalPath
                                        .add("drawable://2130837978");
                                adapter.setListViewHeightBasedOnChildren(
                                        adapter.getSolve_grid(),
                                        photoLocalPath.size());
                                adapter.getImagAdapter().notifyDataSetChanged();
                                getToast().show();
                                return;
                            }
                        }
                    }
                    // 重新增加添加图片按钮
                    photoLocalPath
                            .add("drawable://2130837978");
                    // Grid height is recomputed from the entry count, add entry included, before
                    // the adapter is told its data changed.
                    adapter.setListViewHeightBasedOnChildren(
                            adapter.getSolve_grid(), photoLocalPath.size());
                    adapter.getImagAdapter().notifyDataSetChanged();

                }

            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session start; it is paired with the pause call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void initView() {
        titleTextView = (TextView) this.findViewById(R.id.title);
        lv = (PullToRefreshListView) this.findViewById(R.id.mylv);
        backButton = (Button) this.findViewById(R.id.fanhui);
        add_button = (Button) this.findViewById(R.id.add_button);
        titleRight = (Button) this.findViewById(R.id.titleRight);
        top_linerlayout = (LinearLayout) this
                .findViewById(R.id.top_linerlayout);
        top_linerlayout.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        titleRight.setOnClickListener(this);

        add_button.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        page = 1;
        // Cached pool runs the uploads and the save request off the main thread; their results
        // come back as messages to handler.
        executor = Executors.newCachedThreadPool();
        ScreenUtils.initScreen(this);
        dm = this.getResources().getDisplayMetrics();

        // 设置标题按钮
        int higt = new DensityUtil(this).dip2px(28.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                higt, higt);
        layoutParams.setMargins(0, 0, 16, 0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleRight.setLayoutParams(layoutParams);
        titleRight.setBackgroundResource(R.drawable.button_poverty_button9_save);

        // Picker choices: days 1 to 31 and months 1 to 12 whatever the month length, and years
        // from the current one back 18 years, which gives 19 entries, newest first.
        for (int i = 1; i <= 31; i++) {
            dayList.add(i + "");
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "");
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        for (int i = year; i >= year - 18; i--) {
            yearList.add(i + "");
        }

        // 是否解困选项
        solveResultList.add("是");
        solveResultList.add("否");
        // Read as a string from the launching intent; getStringExtra gives null when the extra is
        // absent.
        helpneedsid = getIntent().getStringExtra(Config.bundle_code);

        titleTextView.setText("帮扶措施新增");

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // onDestroy sets handler to null, so any message still queued after that is
                // dropped here.
                if (handler == null) {
                    return;
                }
                switch (msg.what) {
                    case refreshList:
                        break;

                    case getNextLevel:

                        String id = (String) msg.obj;
                        int typeTemp = msg.arg1;
                        Log.d(MyApplication.TAG, "获取下级信息 type=" + typeTemp + "    id="
                                + id);

                        if (TextUtils.isEmpty(id)) {

                        } else {
                        }

                        break;

                    case getDataSuccess:
                        // A missing bundle value, such as a null code, throws inside the try and
                        // is only printed, so the message is lost without a toast.
                        try {
                            Bundle bundle = msg.getData();

                            String code = (String) bundle.get("code");
                            String message = (String) bundle.get("msg");
                            String tag = (String) bundle.get("local_tag");
                            if (code.equals("200")) {
                                @SuppressWarnings("unchecked")
                                List<AppRegionBean> list = (List<AppRegionBean>) msg.obj;
                                if (list.size() != 0) {
                                    Log.d(MyApplication.TAG, "收到服务器地区数据 size="
                                            + list.size());
                                    handler.obtainMessage(refreshList,
                                            Integer.valueOf(tag).intValue(), 0,
                                            list).sendToTarget();
                                }
                            } else {
                                Toast.makeText(MyApplication.getInstance(),
                                        message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case getSchoolSuccess:
                        try {
                            // The progress dialog is dismissed before the code check, so it closes
                            // on success and on failure alike.
                            if (mCustomProgress != null) {
                                mCustomProgress.dismiss();
                            }
                            Bundle bundle = msg.getData();

                            String code = (String) bundle.get("code");
                            String message = (String) bundle.get("msg");
                            if (code.equals("200")) {
                                // 创建数据
                                List<HelpActionBean> list = (List<HelpActionBean>) msg.obj;
                                HelpActionBean help = new HelpActionBean();
                                help.setHelpsituation("完成情况良好");
                                help.setHelpmeasures("解困举措很好");
                                help.setMeasuresresults("解困成效不错很好");
                                help.setIfsolve("成功解困");
                                help.setHelptime("2017-3-18");
                                List<PrepareDataHelpImage> himgList = new ArrayList<PrepareDataHelpImage>();
                                PrepareDataHelpImage him = new PrepareDataHelpImage();
                                him.setImageurl("http://files.example/upload/againstDifficult/2017-03-08659594ab-c49e-45e2-9475-7b7f7640ba88.png");
                                PrepareDataHelpImage him1 = new PrepareDataHelpImage();
                                him1.setImageurl("http://files.example/upload/againstDifficult/2017-03-08a997630c-5936-4630-bcd8-f12a1b522a4a.jpg");
                                PrepareDataHelpImage him2 = new PrepareDataHelpImage();
                                him2.setImageurl("http://files.example/upload/againstDifficult/2017-03-1358ecbea5-270d-4ea2-802b-36f1e58c37dd.png");
                                PrepareDataHelpImage him3 = new PrepareDataHelpImage();
                                him3.setImageurl("http://files.example/upload/againstDifficult/2017-03-08659594ab-c49e-45e2-9475-7b7f7640ba88.png");
                                PrepareDataHelpImage him4 = new PrepareDataHelpImage();
                                him4.setImageurl("http://files.example/upload/againstDifficult/2017-03-1358ecbea5-270d-4ea2-802b-36f1e58c37dd.png");
                                himgList.add(him);
                                himgList.add(him1);
                                himgList.add(him2);
                                himgList.add(him3);
                                himgList.add(him4);
                                help.setHimgList(himgList);
                                list.add(help);
                                HelpActionBean help2 = new HelpActionBean();
                                help2.setHelpsituation("完成情况良好2");
                                help2.setHelpmeasures("解困举措很好2");
                                help2.setMeasuresresults("解困成效不错很好2");
                                help2.setIfsolve("成功解困2");
                                help2.setHelptime("2017-3-19");
                                help2.setHimgList(himgList);
                                list.add(help2);
                                // 数据创建完毕
                                if (list == null || list.size() == 0) {

                                } else {
                                    // A nonempty batch advances page, is appended after the
                                    // adapter's current items, and then the list is redrawn.
                                    page++;
                                    List<HelpActionBean> list_temp = adapter
                                            .getList();
                                    MyApplication.LogD("page=" + page);
                                    for (HelpActionBean entity : list) {
                                        list_temp.add(entity);
                                    }

                                    adapter.setList(list_temp);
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
                    case selectYear:
                        String year = (String) msg.obj;
                        // Stored as plain digits such as "3"; submit() joins year, month and day
                        // with dashes and no zero padding.
                        yearString = year;
                        // The adapter's view can be null until its row is built, hence the check
                        // before setting the text with its unit suffix.
                        if (adapter.getYear() != null) {
                            adapter.getYear().setText(year + "年");
                        }
                        break;

                    case selectMonth:
                        String month = (String) msg.obj;
                        monthString = month;
                        if (adapter.getMonth() != null) {
                            adapter.getMonth().setText(month + "月");
                        }
                        break;

                    case selectDay:

                        String day = (String) msg.obj;
                        dayString = day;
                        if (adapter.getDay() != null) {
                            adapter.getDay().setText(day + "日");
                        }
                        break;

                    case selectSolve:// 是否解困
                        String selectSolve = (String) msg.obj;
                        // "是" maps to "1" and any other choice to "0"; an empty solve still blocks
                        // saving in onClick.
                        if ("是".equals(selectSolve)) {
                            solve = "1";
                        } else {
                            solve = "0";
                        }
                        if (adapter.getSolveResult() != null) {
                            adapter.getSolveResult().setText(selectSolve + "");
                        }
                        break;

                    case submitServer:// 提交服务器

                        // Works on a copy of the image list obtained from the adapter. Its last
                        // element is the add-picture entry, which is removed before uploading so
                        // that only real images are sent.
                        photoLocalPath = new ArrayList<String>(adapter.getImagAdapter().getList());
                        // Results from an earlier attempt are cleared so each save collects server
                        // paths afresh.
                        ossPath.clear();
                        // The size check guards the removal of the trailing add entry against an
                        // empty list.
                        if (photoLocalPath.size() >= 1) {
                            // 将添加图片按钮删除
                            photoLocalPath.remove(photoLocalPath.size() - 1);
                        }

                        // With no real pictures, the record is posted straight away with an empty
                        // image list and no progress dialog.
                        if (photoLocalPath.size() == 0) {
                            submit();
                            break;
                        }

                        for (int i = 0; i < photoLocalPath.size(); i++) {

                            if (photoLocalPath.get(i).startsWith(FileTag)) {
                                String path = photoLocalPath.get(i);
                                path = path.replaceFirst(FileTag, "");
                                photoLocalPath.set(i, path);
                            }
                        }

                        // Reuses a progress dialog that is already showing instead of stacking a
                        // second one.
                        if (mCustomProgress == null
                                || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(
                                    SaveActionPoorPeopleHelpRecordAddActivity.this,
                                    "正在上传第1张图片", false, null);

                        }
                        // Only index 0 starts here; each result message launches the next index,
                        // so uploads run one after another, not in parallel.
                        executor.execute(new EduOssRunable(photoLocalPath
                                .get(0), handler, null, "upload/External/"
                                + dateFormat.format(new Date()) + "_", 0));

                        break;

                    // arg1 is the index of the image just handled and arg2 is its upload status.
                    // Only finished uploads add their server path to ossPath. A failed image is
                    // told to the user and skipped, but the chain still moves on.
                    case 77777:// 图片上传结果
                        int position = msg.arg1;
                        int result = msg.arg2;
                        if (result == Config.Upload_Status.UploadFinish.getId()) {
                            String savePath = (String) msg.obj;
                            ossPath.add(savePath);

                        } else {
                            Toast.makeText(MyApplication.getInstance(), "第" + (position + 1) + "张图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                        // 如果上传完成
                        if (position == photoLocalPath.size() - 1) {
                            if (mCustomProgress != null) {
                                mCustomProgress
                                        .setMessage("图片上传完成正在同步服务器");
                            }
                            submit();

                        } else {// 继续下一张上传
                            // The index is carried into the next runnable as its position, so its
                            // result message names the picture that was handled.
                            position++;
                            if (mCustomProgress != null) {

                                mCustomProgress.setMessage("正在上传第"
                                        + (position + 1) + "张图片");
                            }

                            executor.execute(new OssRunable(
                                    photoLocalPath.get(position), handler, null,
                                    "upload/againstDifficult/"
                                            + dateFormat.format(new Date())
                                            + "_", position));
                        }
                        break;

                    case submitResult:
                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                        Bundle bundle = msg.getData();
                        String message = (String) bundle.get("msg");
                        // The server message is shown for both outcomes; appending "" turns a null
                        // message into the text "null" rather than throwing.
                        Toast.makeText(
                                SaveActionPoorPeopleHelpRecordAddActivity.this,
                                message + "", Toast.LENGTH_SHORT).show();

                        String code = (String) bundle.get("code");

                        // Only a 200 reply clears the form; on any other code the entered text and
                        // pictures stay for another try.
                        if (code.equals("200")) {
                            handler.sendEmptyMessage(clearData);
                        }

                        break;

                    case clearData:
                        // Resets the grid to the single add entry, the state that the size checks
                        // in getData and clickListener expect.
                        List<String> temp = new ArrayList<String>();
                        temp.add("drawable://2130837978");
                        adapter.getImagAdapter().setList(temp);
                        // 设置listView高度
                        adapter.setListViewHeightBasedOnChildren(adapter.getSolve_grid(),
                                1);
                        adapter.getImagAdapter().notifyDataSetChanged();

                        // Emptying these makes the onClick checks demand fresh picks before the
                        // next save.
                        yearString = "";
                        monthString = "";
                        dayString = "";
                        solve = "";

                        ossPath.clear();
                        photoLocalPath.clear();
                        // 设置EditText为空
                        adapter.getFinishStatus().setText("");
                        adapter.getActionStatus().setText("");
                        adapter.getResultStatus().setText("");

                        // 设置把按钮内容重置
                        adapter.getYear().setText("--年--");
                        adapter.getMonth().setText("--月--");
                        adapter.getDay().setText("--日--");
                        adapter.getSolveResult().setText("--选择--");

                        break;

                    default:
                        break;
                }
            }
        };

        // Each popup gets the handler and one select code; the matching handleMessage case reads
        // the chosen text from msg.obj.
        yearPopWindow = new PovertyListStringPopWindow(this, yearList, "请选择年份", handler, selectYear);
        monthPopWindow = new PovertyListStringPopWindow(this, monthList, "请选择月份", handler, selectMonth);

        dayPopWindow = new PovertyListStringPopWindow(this, dayList, "请选择日期", handler, selectDay);

        solveResultPopWindow = new PovertyListStringPopWindow(this,
                solveResultList, "是否解困", handler, selectSolve);

        // The adapter starts with an empty record list and receives clickListener, which handles
        // the pickers and picture cells inside its rows.
        adapter = new PovertyPoorPeopleHelpRecordAddAdapter(this,
                new ArrayList<HelpActionBean>(), clickListener);
        lv.setAdapter(adapter);
        // 滑动和快速滑动时暂停加载图片
        lv.setOnScrollListener(new PauseOnScrollListener(adapter
                .getImageLoader(), true, true));
    }

    // 提交帮扶措施记录
    private void submit() {

        // Builds the record from the adapter's text fields and the stored picks; nothing is
        // validated here, so callers go through the onClick checks first.
        HelpActionBean bean = new HelpActionBean();
        bean.setAdduserid(MyApplication.getPovertyBean().getUsid());
        bean.setHelpsituation(adapter.getFinishStatus().getText().toString());
        bean.setHelpmeasures(adapter.getActionStatus().getText().toString());
        bean.setMeasuresresults(adapter.getResultStatus().getText().toString());
        // Picks are joined as year-month-day; with nothing picked this gives "--".
        bean.setHelptime(yearString + "-" + monthString + "-" + dayString);
        bean.setHelpid(helpneedsid);
        bean.setIfsolve(solve);

        List<PrepareDataHelpImage> himgList = new ArrayList<PrepareDataHelpImage>();
        // Image URLs come only from ossPath, so a picture whose upload failed is simply left out.
        if (ossPath.size() > 0) {
            for (int i = 0; i < ossPath.size(); i++) {
                PrepareDataHelpImage img = new PrepareDataHelpImage();
                img.setImageurl(ossPath.get(i));
                himgList.add(img);
            }
        }
        bean.setHimgList(himgList);
        // The request runs on the executor, and its reply comes back as a submitResult message
        // whose bundle holds code and msg.
        executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
                handler, bean, String.class).setServiceType(5)
                .setSerletUrlPattern(CzjkPath.addAppHelpActionPath)
                .setMsgSuccess(submitResult));
    }

    /**
     * Listener handed to the adapter for views inside list rows; the activity's own onClick serves
     * the title bar.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.year:
                    // Opens only if the popup is not already showing, so repeated taps do not
                    // reopen it.
                    if (yearPopWindow != null && !yearPopWindow.isShowing()) {
                        yearPopWindow.showAsDropDown(v, 0, 0);
                    }
                    break;

                case R.id.month:
                    if (monthPopWindow != null && !monthPopWindow.isShowing()) {
                        monthPopWindow.showAsDropDown(v);
                    }
                    break;
                case R.id.day:
                    if (dayPopWindow != null && !dayPopWindow.isShowing()) {
                        dayPopWindow.showAsDropDown(v);
                    }
                    break;

                case R.id.solveResult:// 是否解困
                    if (solveResultPopWindow != null
                            && !solveResultPopWindow.isShowing()) {
                        solveResultPopWindow.showAsDropDown(v);
                    }
                    break;

                case R.id.squareCenterImageView:
                    // 现在当前只能添加9张图片
                    if (adapter.getImagAdapter().getList().size() >= 10) {
                        getToast().show();
                        return;
                    }
                    String picPath = v.getTag().toString();
                    if (picPath != null && picPath.contains("drawable://")) {// 说明点击的是添加图片按钮
                        // Records this class as the screen to return to before the picture wall
                        // opens.
                        MyApplication.getInstance().backActivity = SaveActionPoorPeopleHelpRecordAddActivity.class;
                        Intent mIntent = new Intent(
                                SaveActionPoorPeopleHelpRecordAddActivity.this,
                                EduPhotoWallActivity.class);
                        mIntent.putExtra(Config.bundle_content, false);
                        startActivity(mIntent);
                    }

                    break;

                case R.id.showInfor:
                    String id = (String) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString(Config.bundle_id, id);
                    // Opens the detail screen for the tagged id, sliding in from the right.
                    changeActivtiy(PovertyHouseInformationDetailActivity.class,
                            bundle);
                    SaveActionPoorPeopleHelpRecordAddActivity.this
                            .overridePendingTransition(R.anim.in_from_right,
                                    R.anim.out_from_left);
                    break;

                default:
                    break;

            }

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the reverse slide; super still runs and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references; the handleMessage null check then ignores messages that were
        // already queued.
        if (executor != null) {
            executor = null;
        }
        if (handler != null) {
            handler = null;
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            case R.id.imag:
                intent = new Intent(SaveActionPoorPeopleHelpRecordAddActivity.this,
                        SpaceImageDetailActivity.class);
                // Opens the picture viewer with the tag as the URL plus the view's screen position
                // and size; overridePendingTransition(0, 0) turns off the default animation. An
                // empty or missing tag shows the no-photo toast instead.
                if (v.getTag() != null && !TextUtils.isEmpty(v.getTag().toString())) {
                    intent.putExtra("picUrl", v.getTag().toString());
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    intent.putExtra("locationX", location[0]);
                    intent.putExtra("locationY", location[1]);
                    intent.putExtra("width", v.getWidth());
                    intent.putExtra("height", v.getHeight());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    getToastPhoto().show();
                }
                break;
            case R.id.titleRight:
                // 校验输入后确认保存
                if (!StringUtil.checkData(yearString + "-" + monthString
                        + "-" + dayString)) {
                    getToast1().show();
                    break;
                }
                if (TextUtils.isEmpty(solve)) {
                    Toast.makeText(this, "请选择是否解困", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(adapter.getFinishStatus().getText()
                        .toString())) {
                    Toast.makeText(this, "请输入帮扶完成情况", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(adapter.getActionStatus().getText()
                        .toString())) {
                    Toast.makeText(this, "请输入解困举措", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(adapter.getResultStatus().getText()
                        .toString())) {
                    Toast.makeText(this, "请输入解困成效", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The save does not start here: the prepared submitServer message goes to the
                // confirmation dialog, and the upload chain begins only when that message reaches
                // the handler.
                Message msgMessage = handler.obtainMessage(submitServer);
                DialogUtil.showUpdataDialog(this, "保存", "取消", "确定保存？", handler, msgMessage);
                break;
            default:
                break;
        }
    }

    public Toast getToastPhoto() {
        // Created once and reused, so repeated taps show the same toast instead of queuing new
        // ones.
        if (toastPhoto == null) {
            toastPhoto = Toast.makeText(this, "暂无头像", Toast.LENGTH_SHORT);
        }
        return toastPhoto;
    }

    public Toast getToast() {
        // Shared by the 9-picture limit checks in getData and clickListener.
        if (toast == null) {
            toast = Toast.makeText(this, "最多添加9张图片", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public Toast getToast1() {
        // Shown when the date check in onClick fails.
        if (toast1 == null) {
            toast1 = Toast.makeText(this, "日期选择不合法，请确认后重选", Toast.LENGTH_SHORT);
        }
        return toast1;
    }

}
