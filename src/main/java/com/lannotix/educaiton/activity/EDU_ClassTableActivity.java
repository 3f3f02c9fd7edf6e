/*
 * Shows a weekly course timetable for one class, fetched from the server in two steps. initData
 * reads the screen type, sizes rows from the screen width and starts a background request for the
 * user's classes, whose reply reaches handler as a getClassData message. Choosing a class, or for
 * type 10001 taking the first one automatically, posts SELECT_CLASS, which requests that class's
 * timetable and leads to a getClassTable message. initTable then turns the first timetable entry
 * into the date header and each later entry into a row of seven day cells, giving each distinct
 * course name its own colour from a twelve-colour pool.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ClasswideMeeting.FenviLiaBjBean;
import fenviLia.Bean.TimeTable.FenviLiaTimeTableViewBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_class_tablel)
public class EDU_ClassTableActivity extends BaseActivity {


    @ViewInject(R.id.titleShow)
    private TextView title;

    /**
     * Dims the tapped view to Config.alpha, closes the screen and plays the same slide-out
     * animation that onKeyDown uses for the back key.
     */
    public void backAction(final View view) {
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @ViewInject(R.id.class_select)
    private TextView class_select;
    /**
     * Header row of the table; initData sets its height to two units (lineH * 2), the same height
     * initTable gives each row it inflates.
     */
    @ViewInject(R.id.table_root_layout)
    private LinearLayout table_root_layout;
    /**
     * head_top shows the year and month, and head_top1 to head_top7 show the day numbers for
     * Monday to Sunday; initHeadTop fills all of them from the first timetable entry.
     */
    @ViewInject(R.id.head_top)
    private TextView head_top;
    @ViewInject(R.id.head_top1)
    private TextView head_top1;
    @ViewInject(R.id.head_top2)
    private TextView head_top2;
    @ViewInject(R.id.head_top3)
    private TextView head_top3;
    @ViewInject(R.id.head_top4)
    private TextView head_top4;
    @ViewInject(R.id.head_top5)
    private TextView head_top5;
    @ViewInject(R.id.head_top6)
    private TextView head_top6;
    @ViewInject(R.id.head_top7)
    private TextView head_top7;
    /**
     * Container for the timetable rows; initTable empties it before adding rows, so loading
     * another class replaces the old rows.
     */
    @ViewInject(R.id.addline)
    private LinearLayout addline;

    /**
     * Set in initData and used by initTable to inflate one view per row.
     */
    private LayoutInflater mInflater;
    private int screenW;
    /**
     * Size in pixels of one layout unit, derived in calculate; the header and every row are two
     * units high.
     */
    private int lineH;
    /**
     * Screen mode read from the launching intent; 10001 skips the class picker and loads the first
     * class's timetable directly.
     */
    private int type;

    /**
     * getClassData and getClassTable are the success codes given to the two requests, and
     * SELECT_CLASS starts a timetable request; one switch in handler handles all three, so their
     * values must stay distinct.
     */
    private static final int getClassData = 1;
    private static final int getClassTable = 2;
    private static final int SELECT_CLASS = 1003;

    /**
     * One progress dialog shared by both requests; it is shown only when not already showing and
     * is dismissed when either reply arrives.
     */
    private CustomProgress mCustomProgress;
    /**
     * Class picker, built in initData with an empty list, the handler and SELECT_CLASS; it
     * receives class names only when type is not 10001.
     */
    private EduEditListPopWindow classPopWindow;
    /**
     * Holds the classes from the last successful getClassData reply; the SELECT_CLASS case reads
     * arg1 as an index into this list.
     */
    private List<FenviLiaBjBean> listClass = new ArrayList<>();//班级数据集合
    /**
     * Works as a queue of unused colours: initColour refills it with twelve entries and getColour
     * takes them from the front.
     */
    private List<Integer> classColour = new ArrayList<>();//颜色数据集合

    /**
     * Views are injected before initData runs, because initData uses the injected fields at once;
     * the status bar is tinted with the app's blue.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);
        initData();
    }

    @Override
    protected void initData() {
        title.setText("课程表");
        // getExtras() must be non-null here; if Config.bundle_type is missing, getInt returns 0,
        // which behaves like any type other than 10001.
        type = getIntent().getExtras().getInt(Config.bundle_type);
        // calculate must run before the header height is set below, because lineH stays zero until
        // it does.
        calculate();

        ViewGroup.LayoutParams params = table_root_layout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = lineH * 2;
        table_root_layout.setLayoutParams(params);

        mInflater = LayoutInflater.from(this);

        // The picker opens only once it exists, and never for type 10001, where the class is
        // chosen automatically.
        class_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classPopWindow != null) {
                    if (type != 10001) {
                        classPopWindow.showAsDropDown(v);
                    }
                }
            }
        });

        // Built before the class request starts, so it already exists when the getClassData reply
        // calls setList and init on it.
        classPopWindow = new EduEditListPopWindow(EDU_ClassTableActivity.this, class_select, new ArrayList<String>(), handler, SELECT_CLASS);

        // Shows the dialog, then runs the class request on a background thread with the user id
        // sent as usid; the reply comes back to handler as getClassData.
        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
            mCustomProgress = CustomProgress.show(EDU_ClassTableActivity.this, "获取班级信息...", false, null);
        }
        //网络请求
        Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<FenviLiaBjBean>>() {
        })
                .setServiceType(1)
                .addParam(Param.usid, MyApplication.getUser_2().getUser_id())
                .setSerletUrlPattern(Path.fenviLia_findBjidByUsid_fenviLiaTimeTable)
                .setMsgSuccess(getClassData));
    }

    /**
     * Created on the main thread along with the other field initialisers, so every message is
     * handled on the UI thread, including those sent from request threads; each reply carries code
     * and msg in its Bundle and the parsed list in obj.
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String code;
            String message;
            Bundle bundle;
            switch (msg.what) {
                // The dialog is dismissed before the reply is checked, so it closes on success and
                // failure alike.
                case getClassData:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }

                    bundle = msg.getData();
                    // A code of "502" is the only one treated as success; any other code shows the
                    // server's msg in a toast.
                    code = (String) bundle.get("code");
                    message = (String) bundle.get("msg");
                    //处理回来的数据
                    if (code.equals("502")) {
                        // obj holds the list parsed with this request's TypeToken; a null or empty
                        // list leaves the screen unchanged.
                        List<FenviLiaBjBean> listType = (List<FenviLiaBjBean>) msg.obj;
                        if (listType != null && listType.size() != 0) {
                            // Replaces the stored classes so that later SELECT_CLASS positions
                            // index this list.
                            listClass = listType;
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < listType.size(); i++) {
                                list.add(listType.get(i).getBjname());
                            }
                            // For type 10001 the first class is displayed and its timetable is
                            // requested at once by posting SELECT_CLASS with position 0.
                            if (type == 10001) {
                                class_select.setText(listType.get(0).getBjname());
                                handler.obtainMessage(SELECT_CLASS, 0, 0).sendToTarget();
                            } else {
                                // Otherwise the names feed the picker in the same order as
                                // listClass, so a chosen position matches its class.
                                classPopWindow.setList(list);
                                classPopWindow.init();
                            }
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }

                    break;
                //课程表
                case getClassTable:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }

                    bundle = msg.getData();
                    code = (String) bundle.get("code");
                    message = (String) bundle.get("msg");
                    //处理回来的数据
                    if (code.equals("502")) {
                        // Parsed timetable entries; initTable needs at least two of them, the
                        // header entry plus one row.
                        List<FenviLiaTimeTableViewBean> listType = (List<FenviLiaTimeTableViewBean>) msg.obj;
                        if (listType != null && listType.size() != 0) {
                            initTable(listType);
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }


                    break;
                //选择班级
                case SELECT_CLASS:
                    // arg1 must be a valid index into listClass, since listClass.get(position)
                    // below reads it directly.
                    int position = msg.arg1;
                    // Shows the dialog again if it is not already showing, then requests this
                    // class's timetable by bjid; the reply arrives as getClassTable.
                    if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                        mCustomProgress = CustomProgress.show(EDU_ClassTableActivity.this, "获取课程表...", false, null);
                    }
                    //网络请求
                    Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<FenviLiaTimeTableViewBean>>() {
                    })
                            .setServiceType(1)
                            .addParam(Param.bjid, listClass.get(position).getBjid())
                            .setSerletUrlPattern(Path.fenviLia_findTimeTable_fenviLiaTimeTable)
                            .setMsgSuccess(getClassTable));
                    break;
                default:
                    break;
            }

        }
    };

    //初始化颜色集合
    private void initColour() {
        // Clearing first keeps the pool at exactly twelve colours, in order part1 to part12,
        // however often it is refilled.
        classColour.clear();
        classColour.add(getResources().getColor(R.color.table_class_part1));
        classColour.add(getResources().getColor(R.color.table_class_part2));
        classColour.add(getResources().getColor(R.color.table_class_part3));
        classColour.add(getResources().getColor(R.color.table_class_part4));
        classColour.add(getResources().getColor(R.color.table_class_part5));
        classColour.add(getResources().getColor(R.color.table_class_part6));
        classColour.add(getResources().getColor(R.color.table_class_part7));
        classColour.add(getResources().getColor(R.color.table_class_part8));
        classColour.add(getResources().getColor(R.color.table_class_part9));
        classColour.add(getResources().getColor(R.color.table_class_part10));
        classColour.add(getResources().getColor(R.color.table_class_part11));
        classColour.add(getResources().getColor(R.color.table_class_part12));
    }

    //初始化课程列表
    private void initTable(List<FenviLiaTimeTableViewBean> list) {
        // The first entry is the header, so fewer than two entries means no rows, and the current
        // table is left as it is.
        if (list == null || list.size() < 2) {
            return;
        }
        // Old rows and the colour pool are reset so each table starts from the first colour: the
        // first course name met gets table_class_part1, the second part2, and so on.
        addline.removeAllViews();
        initColour();
        //加载表头
        initHeadTop(list.get(0));
        // Course-to-colour pairs for this table only; it shadows the field of the same name, which
        // holds classes rather than courses.
        List<ClassVo> listClass = new ArrayList<>();
        for (int i = 1; i < list.size(); i++) {
            // Inflates one row for each entry from index 1 onward and adds them to addline in list
            // order.
            View convertView = mInflater.inflate(R.layout.activity_class_tablel_item, null);
            //时间
            LinearLayout table_root_layout = (LinearLayout) convertView.findViewById(R.id.table_root_layout);
            // Each row gets height lineH * 2 so it matches the header row.
            ViewGroup.LayoutParams params = table_root_layout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = lineH * 2;
            table_root_layout.setLayoutParams(params);
            addline.addView(convertView);
            TextView stime = (TextView) convertView.findViewById(R.id.stime);
            TextView etime = (TextView) convertView.findViewById(R.id.etime);

            stime.setText(list.get(i).getStarttime());
            etime.setText(list.get(i).getEndtime());

            //周一
            TextView top1 = (TextView) convertView.findViewById(R.id.top1);
            TextView top1_name = (TextView) convertView.findViewById(R.id.top1_name);
            LinearLayout line1 = (LinearLayout) convertView.findViewById(R.id.line1);
            // A cell gets text only when its course name is non-empty; the second view then shows
            // the rname field, otherwise both views are left untouched.
            if (!TextUtils.isEmpty(list.get(i).getMonname())) {
                top1.setText(list.get(i).getMonname());
                top1_name.setText(list.get(i).getMonrname());
            }
            // The same course name gets the same colour on every day; an empty name gets -1, which
            // as an ARGB int is opaque white before the alpha below is applied.
            int colour1 = getColour(list.get(i).getMonname(), listClass);
            // The cell background must be a GradientDrawable or this cast throws; alpha 200 out of
            // 255 makes the colour partly see-through.
            GradientDrawable background = (GradientDrawable) line1.getBackground();
            background.setColor(colour1);
            background.setAlpha(200);

            //周二
            TextView top2 = (TextView) convertView.findViewById(R.id.top2);
            TextView top2_name = (TextView) convertView.findViewById(R.id.top2_name);
            LinearLayout line2 = (LinearLayout) convertView.findViewById(R.id.line2);
            // Tuesday to Sunday repeat the Monday steps, each with its own name and rname fields
            // and its own cell, line2 to line7.
            if (!TextUtils.isEmpty(list.get(i).getTuename())) {
                top2.setText(list.get(i).getTuename());
                top2_name.setText(list.get(i).getTuername());
            }
            int colour2 = getColour(list.get(i).getTuename(), listClass);
            final GradientDrawable background2 = (GradientDrawable) line2.getBackground();
            background2.setColor(colour2);
            background2.setAlpha(200);

            //周三
            TextView top3 = (TextView) convertView.findViewById(R.id.top3);
            TextView top3_name = (TextView) convertView.findViewById(R.id.top3_name);
            LinearLayout line3 = (LinearLayout) convertView.findViewById(R.id.line3);
            if (!TextUtils.isEmpty(list.get(i).getWedname())) {
                top3.setText(list.get(i).getWedname());
                top3_name.setText(list.get(i).getWedrname());
            }
            int colour3 = getColour(list.get(i).getWedname(), listClass);
            final GradientDrawable background3 = (GradientDrawable) line3.getBackground();
            background3.setColor(colour3);
            background3.setAlpha(200);

            //周四
            TextView top4 = (TextView) convertView.findViewById(R.id.top4);
            TextView top4_name = (TextView) convertView.findViewById(R.id.top4_name);
            LinearLayout line4 = (LinearLayout) convertView.findViewById(R.id.line4);
            if (!TextUtils.isEmpty(list.get(i).getThuname())) {
                top4.setText(list.get(i).getThuname());
                top4_name.setText(list.get(i).getThurname());
            }
            int colour4 = getColour(list.get(i).getThuname(), listClass);
            final GradientDrawable background4 = (GradientDrawable) line4.getBackground();
            background4.setColor(colour4);
            background4.setAlpha(200);


            //周五
            TextView top5 = (TextView) convertView.findViewById(R.id.top5);
            TextView top5_name = (TextView) convertView.findViewById(R.id.top5_name);
            LinearLayout line5 = (LinearLayout) convertView.findViewById(R.id.line5);
            if (!TextUtils.isEmpty(list.get(i).getFriname())) {
                top5.setText(list.get(i).getFriname());
                top5_name.setText(list.get(i).getFrirname());
            }
            int colour5 = getColour(list.get(i).getFriname(), listClass);
            final GradientDrawable background5 = (GradientDrawable) line5.getBackground();
            background5.setColor(colour5);
            background5.setAlpha(200);

            //周六
            TextView top6 = (TextView) convertView.findViewById(R.id.top6);
            TextView top6_name = (TextView) convertView.findViewById(R.id.top6_name);
            LinearLayout line6 = (LinearLayout) convertView.findViewById(R.id.line6);
            if (!TextUtils.isEmpty(list.get(i).getSatname())) {
                top6.setText(list.get(i).getSatname());
                top6_name.setText(list.get(i).getSatrname());
            }
            int colour6 = getColour(list.get(i).getSatname(), listClass);
            final GradientDrawable background6 = (GradientDrawable) line6.getBackground();
            background6.setColor(colour6);
            background6.setAlpha(200);

            //周日
            TextView top7 = (TextView) convertView.findViewById(R.id.top7);
            TextView top7_name = (TextView) convertView.findViewById(R.id.top7_name);
            LinearLayout line7 = (LinearLayout) convertView.findViewById(R.id.line7);
            if (!TextUtils.isEmpty(list.get(i).getSunname())) {
                top7.setText(list.get(i).getSunname());
                top7_name.setText(list.get(i).getSunrname());
            }
            int colour7 = getColour(list.get(i).getSunname(), listClass);
            final GradientDrawable background7 = (GradientDrawable) line7.getBackground();
            background7.setColor(colour7);
            background7.setAlpha(200);

        }

    }

    //初始化表头
    private void initHeadTop(FenviLiaTimeTableViewBean timeTableViewBean) {
        // A null header entry leaves the header texts as they are.
        if (timeTableViewBean != null) {
            // The header entry reuses the row fields: starttime holds the year, endtime the month
            // and each day's rname field that day's date, followed by 年, 月 and 号.
            head_top.setText(timeTableViewBean.getStarttime() + "年\n" + timeTableViewBean.getEndtime() + "月");
            head_top1.setText(timeTableViewBean.getMonrname() + "号");
            head_top2.setText(timeTableViewBean.getTuername() + "号");
            head_top3.setText(timeTableViewBean.getWedrname() + "号");
            head_top4.setText(timeTableViewBean.getThurname() + "号");
            head_top5.setText(timeTableViewBean.getFrirname() + "号");
            head_top6.setText(timeTableViewBean.getSatrname() + "号");
            head_top7.setText(timeTableViewBean.getSunrname() + "号");
        }
    }

    //获取颜色值
    private int getColour(String name, List<ClassVo> listClass) {
        // Returned unchanged for a null or empty name, so initTable paints empty cells with -1.
        int colour = -1;
        if (!TextUtils.isEmpty(name)) {//判断是否有课程
            //遍历看是否已经有这类课程
            for (int i = 0; i < listClass.size(); i++) {
                // Linear search over the names already coloured in this table; names are compared
                // exactly, so any difference in spelling gives a separate colour.
                if (name.equals(listClass.get(i).className)) {
                    colour = listClass.get(i).tableColour;
                    return colour;
                }
            }
            //如果没有，设置颜色并且放入数组
            if (classColour.isEmpty()) {
                // Refills the pool once all twelve colours are taken, so get(0) below always finds
                // an entry.
                initColour();
            }
            // Records the new name with the front colour so later cells with this name reuse it; a
            // thirteenth distinct name finds the pool empty, refills it and gets part1 again.
            ClassVo vo = new ClassVo();
            vo.setClassName(name);
            vo.setTableColour(classColour.get(0));
            listClass.add(vo);
            colour = classColour.get(0);
            // Each new course name takes the head of classColour and removes it, so a course keeps
            // one colour for the whole table. There are only twelve colours; once they are used up,
            // the pool is refilled and colours repeat.
            classColour.remove(0);
            return colour;
        }
        return colour;
    }

    /**
     * Reports the screen to MobclickAgent on resume; onPause makes the matching call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    //计算界面大小
    private void calculate() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenW = metric.widthPixels; // 屏幕宽度（像素）

        // line is the separator width from DensityUtil; nine separators are subtracted before the
        // width is split into fifteen equal units.
        int line = new DensityUtil(this).px2dip(1f);//容器之间的间隔线
        int singleW = (screenW - line * 9) / 15;
        lineH = singleW;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back closes the screen with the same slide animation as backAction, then still passes the
     * key to the superclass and returns its result.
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
     * Pairs a course name with the colour getColour gave it; initTable builds a new list of these
     * for each table.
     */
    private class ClassVo {
        String className;
        int tableColour;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getTableColour() {
            return tableColour;
        }

        public void setTableColour(int tableColour) {
            this.tableColour = tableColour;
        }
    }
}
