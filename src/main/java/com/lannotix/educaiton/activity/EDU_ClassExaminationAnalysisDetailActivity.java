/*
 * Shows one class's exam analysis for a chosen exam and, for users at two specific levels, a
 * pageable list of per-student results. onCreate injects the views and calls initData, which reads
 * the exam and class keys from the intent extras, picks a branch by user level and starts
 * background requests through UrlConnectionHandle. Each reply comes back through the handler under
 * a message code. Class replies become inflated rows appended to class_add. Student replies fill
 * nine header-and-panel slots, and only one slot is open at a time. The page buttons, the search
 * button and the page popup all call getStudentStatus, and each result's button opens
 * EDU_StudyActivity.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.BjTeaScore.FenviLiaGbPjflistDeilBean;
import fenviLia.Bean.BjTeaScore.FenviLiaGrCjBean;
import fenviLia.Bean.BjTeaScore.FenviLiaGrMcBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.StringUtil;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The activity itself handles clicks for the search, page and result buttons, while the nine
 * student headers use MyClickListener instead.
 */
@ContentView(R.layout.activity_edu_class_teacher_analysis_detail)
public class EDU_ClassExaminationAnalysisDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.titleShow)
    private TextView title;
    @ViewInject(R.id.class_add)
    private LinearLayout class_add;
    @ViewInject(R.id.student_infor)
    private LinearLayout student_infor;

    @ViewInject(R.id.include_student)
    private LinearLayout include_student;  //统计类的大布局
    @ViewInject(R.id.student_select_class)
    private Button student_select_class;
    @ViewInject(R.id.editName)
    private EditText editName;
    @ViewInject(R.id.search_student_name)
    private Button search_student_name;
    /**
     * Message code for a student-page reply; its handler case casts msg.obj to FenviLiaGrCjBean.
     */
    private static final int getStudentAverageValue = 1006;
    private EduEditListPopWindow stuclassRoomPopWindow;
    private static final int SelectStuClass = 2004;
    /**
     * Message code sent by the page popup; the handler treats msg.arg1 as a zero-based index and
     * turns it into a one-based page number.
     */
    private static final int SelectStuClassPage = 2005;

    /**
     * These values are filled from intent extras in initData; each stays "" when its extra is
     * absent, so requests then send empty strings.
     */
    private String meid = "";
    private String bjName = "";
    private String njName = "";
    private String csid = "";
    private String id = "";

    private static final int TYPE_CLASS = 1;
    private static final int TYPE_STUDENT = 2;

    /**
     * Both initData requests reply under this code, so class rows from either branch reach the
     * same handler case.
     */
    private static final int EDU_DATA = 1;


    private int currentClassPageTotal = 1;
    private int classPage = 1;
    /**
     * Created with the no-arg constructor on the thread that builds the activity, so it runs on
     * the main looper and may touch views; it is handed to every UrlConnectionHandle request
     * together with the code to reply under.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() { //用于处理要在主线程中做的事
        //进行UI操作
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The progress dialog is shared, so in the student branch, where two requests are
                // in flight, whichever reply arrives first closes it.
                case EDU_DATA:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    Bundle bundle = msg.getData();
                    String code = (String) bundle.get("code");
                    String message = (String) bundle.get("msg");
                    // "502" is the code treated as success here; any other code shows the server's
                    // msg in a toast instead.
                    if (code.equals("502")) {
                        List<FenviLiaGbPjflistDeilBean> list = (List<FenviLiaGbPjflistDeilBean>) msg.obj;
                        // A null or empty list leaves the screen as it was, so the title keeps the
                        // "" set in initData.
                        if (list != null && list.size() != 0) {
                            initServerData(list);
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SelectStuClassPage:
                    // Example: choosing the third popup entry gives arg1 2, so studentPage becomes
                    // 3 and page "3" is requested with the name currently typed.
                    int studentPageTemp = msg.arg1;
                    studentPage = studentPageTemp + 1;
                    studentTotal.setText(studentPage + "");
                    // A new dialog is made only when none is showing, so rapid page changes do not
                    // stack dialogs.
                    if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                        mCustomProgress = CustomProgress.show(EDU_ClassExaminationAnalysisDetailActivity.this, "数据获取中...", false, null);
                    }
                    getStudentStatus(njName, bjName, editName.getText().toString().trim(), studentPage+"");
                    break;
                case getStudentAverageValue:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    String code1 = (String) msg.getData().get("code");
                    String message1 = (String) msg.getData().get("msg");
                    if (code1.equals("502")) {
                        FenviLiaGrCjBean fenviLiaGrCjBean = (FenviLiaGrCjBean) msg.obj;
                        if (fenviLiaGrCjBean != null) {
                            // Exceptions thrown while filling the slots are printed and swallowed,
                            // so a bad reply can leave the slots partly updated.
                            try {
                                initStudentData(fenviLiaGrCjBean);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message1, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * Page count from the latest student reply, set even when that page has no rows; the down
     * button stops at it.
     */
    private int currentStudentPageTotal = 1;
    private Button studentTotal;
    /**
     * One-based page of the student list last requested; the up button stops at 1.
     */
    private int studentPage = 1;
    private Button studentUp;
    private Button studentDown;
    private EduEditListPopWindow studentPagePopWindow;
    private Toast toastName;
    private CustomProgress mCustomProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);
        // All view setup beyond injection and status bar tinting, and the first requests, happen
        // in initData.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //	学生统计添加Layout
    private MyClickListener myClickListener;

    /**
     * Wires nine header/panel pairs. Each header's plain tag is a Boolean meaning open (or not
     * clickable), and its tag_first holds its panel. stuList keeps class1 to class9 in order,
     * which initStudentData relies on to map result i to slot i.
     */
    private void initStudentView() {
        myClickListener = new MyClickListener();
        TextView class1 = (TextView) include_student.findViewById(R.id.class1);
        TextView class2 = (TextView) include_student.findViewById(R.id.class2);
        TextView class3 = (TextView) include_student.findViewById(R.id.class3);
        TextView class4 = (TextView) include_student.findViewById(R.id.class4);
        TextView class5 = (TextView) include_student.findViewById(R.id.class5);
        TextView class6 = (TextView) include_student.findViewById(R.id.class6);
        TextView class7 = (TextView) include_student.findViewById(R.id.class7);
        TextView class8 = (TextView) include_student.findViewById(R.id.class8);
        TextView class9 = (TextView) include_student.findViewById(R.id.class9);

        LinearLayout addline1 = (LinearLayout) include_student.findViewById(R.id.addline1);
        LinearLayout addline2 = (LinearLayout) include_student.findViewById(R.id.addline2);
        LinearLayout addline3 = (LinearLayout) include_student.findViewById(R.id.addline3);
        LinearLayout addline4 = (LinearLayout) include_student.findViewById(R.id.addline4);
        LinearLayout addline5 = (LinearLayout) include_student.findViewById(R.id.addline5);
        LinearLayout addline6 = (LinearLayout) include_student.findViewById(R.id.addline6);
        LinearLayout addline7 = (LinearLayout) include_student.findViewById(R.id.addline7);
        LinearLayout addline8 = (LinearLayout) include_student.findViewById(R.id.addline8);
        LinearLayout addline9 = (LinearLayout) include_student.findViewById(R.id.addline9);
        // studentTotal is assigned only here, so it stays null in the branch that skips
        // initStudentView.
        studentTotal = (Button) include_student.findViewById(R.id.total);
        // Tapping the page number opens the page list popup when one exists.
        studentTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (studentPagePopWindow != null) {
                    studentPagePopWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
                }
            }
        });
        // Every panel starts hidden and every header closed (false), so the first click on any
        // header opens its panel.
        addline1.setVisibility(View.GONE);
        addline2.setVisibility(View.GONE);
        addline3.setVisibility(View.GONE);
        addline4.setVisibility(View.GONE);
        addline5.setVisibility(View.GONE);
        addline6.setVisibility(View.GONE);
        addline7.setVisibility(View.GONE);
        addline8.setVisibility(View.GONE);
        addline9.setVisibility(View.GONE);
        class1.setTag(Boolean.valueOf(false));
        class2.setTag(Boolean.valueOf(false));
        class3.setTag(Boolean.valueOf(false));
        class4.setTag(Boolean.valueOf(false));
        class5.setTag(Boolean.valueOf(false));
        class6.setTag(Boolean.valueOf(false));
        class7.setTag(Boolean.valueOf(false));
        class8.setTag(Boolean.valueOf(false));
        class9.setTag(Boolean.valueOf(false));
        class1.setTag(R.id.tag_first, addline1);
        class2.setTag(R.id.tag_first, addline2);
        class3.setTag(R.id.tag_first, addline3);
        class4.setTag(R.id.tag_first, addline4);
        class5.setTag(R.id.tag_first, addline5);
        class6.setTag(R.id.tag_first, addline6);
        class7.setTag(R.id.tag_first, addline7);
        class8.setTag(R.id.tag_first, addline8);
        class9.setTag(R.id.tag_first, addline9);
        class1.setOnClickListener(myClickListener);
        class2.setOnClickListener(myClickListener);
        class3.setOnClickListener(myClickListener);
        class4.setOnClickListener(myClickListener);
        class5.setOnClickListener(myClickListener);
        class6.setOnClickListener(myClickListener);
        class7.setOnClickListener(myClickListener);
        class8.setOnClickListener(myClickListener);
        class9.setOnClickListener(myClickListener);
        stuList.add(class1);
        stuList.add(class2);
        stuList.add(class3);
        stuList.add(class4);
        stuList.add(class5);
        stuList.add(class6);
        stuList.add(class7);
        stuList.add(class8);
        stuList.add(class9);
    }

    /**
     * Accordion behaviour. A click on a closed header resets the header stored in viewShow to
     * closed, hides its panel, then opens this header's panel and records it. A header whose tag
     * is already true ignores clicks, which keeps an open header open and also disables the empty
     * slots that initStudentData marks true.
     */
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            boolean visible = (Boolean) v.getTag();
            if (!visible) {
                if (viewShow != null) {
                    viewShow.setTag(Boolean.valueOf(false));
                    ((LinearLayout) viewShow.getTag(R.id.tag_first)).setVisibility(View.GONE);
                }
                LinearLayout addLine = (LinearLayout) v.getTag(R.id.tag_first);
                addLine.setVisibility(View.VISIBLE);
                v.setTag(Boolean.valueOf(true));
                viewShow = v;
            }
        }
    }

    /**
     * Header whose panel is currently open, or null before anything has been opened.
     */
    private View viewShow;
    private List<TextView> stuList = new ArrayList<>();

    @Override
    protected void initData() {
        title.setText("");
        if (getIntent().getExtras() != null) {
            // getString with a default turns absent keys into "", and the catch keeps a bad extras
            // bundle from stopping the rest of setup.
            try {
                meid = getIntent().getExtras().getString(Config.bundle_code, "");
                bjName = getIntent().getExtras().getString(Config.bundle_content, "");
                njName = getIntent().getExtras().getString(Config.bundle_id, "");
                id = getIntent().getExtras().getString(Config.bundle_select_pic_path, "");
                csid = getIntent().getExtras().getString(Config.bundle_latest_count, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
            mCustomProgress = CustomProgress.show(this, "数据获取中", false, null);
        }

        // The page popup starts with an empty list; initStudentData fills it with page labels once
        // a student reply arrives, and picking one posts SelectStuClassPage to the handler.
        studentPagePopWindow = new EduEditListPopWindow(EDU_ClassExaminationAnalysisDetailActivity.this, studentTotal, new ArrayList<String>(), handler, SelectStuClassPage);
        // Example: a user level of "2" takes this branch; "0" or "3" goes to the else branch.
        if (!"0".equals(MyApplication.getUser_2().getUser_level()) && !"3".equals(MyApplication.getUser_2().getUser_level())) {
            student_infor.setVisibility(View.GONE);
            include_student.setVisibility(View.GONE);
            // Each request runs on a newly created cached thread pool; the anonymous TypeToken
            // keeps the full generic reply type, here a list of class rows.
            Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), //
                    handler, new TypeToken<List<FenviLiaGbPjflistDeilBean>>() {
            })//
                    .setServiceType(1)
                    .addParam(Param.usid, MyApplication.getUser_2().getUser_id())
                    .addParam(Param.meid, meid)
                    .addParam(Param.csid, MyApplication.getUser_2().getUser_level_id())
                    .addParam(Param.bjname, bjName)
                    .addParam(Param.njname, njName)
                    .setSerletUrlPattern(Path.FenviLia_findBjAvgDeil_ResultAnalysisSh)//
                    .setMsgSuccess(EDU_DATA));
        } else {
            student_infor.setVisibility(View.VISIBLE);
            include_student.setVisibility(View.VISIBLE);
            LocalOnTouchListener mDownListener = new LocalOnTouchListener();
            stuclassRoomPopWindow = new EduEditListPopWindow(EDU_ClassExaminationAnalysisDetailActivity.this, student_select_class, new ArrayList<String>(), handler, SelectStuClass);
            search_student_name.setOnClickListener(this);
            search_student_name.setOnTouchListener(mDownListener);
            studentUp = (Button) include_student.findViewById(R.id.up);
            studentDown = (Button) include_student.findViewById(R.id.down);
            studentUp.setTag(Integer.valueOf(2));
            studentDown.setTag(Integer.valueOf(2));
            studentUp.setOnTouchListener(mDownListener);
            studentDown.setOnTouchListener(mDownListener);
            studentUp.setOnClickListener(this);
            studentDown.setOnClickListener(this);
            initStudentView();
            // Unlike the first branch, this request sends mebid instead of meid, sends no csid,
            // and uses a different path.
            Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), //
                    handler, new TypeToken<List<FenviLiaGbPjflistDeilBean>>() {
            })//
                    .setServiceType(1)
                    .addParam(Param.usid, MyApplication.getUser_2().getUser_id())
                    .addParam(Param.mebid, meid)
                    .addParam(Param.bjname, bjName)
                    .addParam(Param.njname, njName)
                    .setSerletUrlPattern(Path.fenviLia_findPjfListDeil_ResultAnalysisMg)//
                    .setMsgSuccess(EDU_DATA));
            // Page 1 with an empty name; the search button later sends the typed name and resets
            // to page 1.
            getStudentStatus(njName, bjName, "", studentPage+"");
        }
    }

    private void initServerData(List<FenviLiaGbPjflistDeilBean> list) {
        // The title comes from the first row only, and rows are appended to class_add without
        // clearing it, so any further reply would add rows below the existing ones.
        title.setText(list.get(0).getBjname() + "");
        for (int i = 0; i < list.size(); i++) {

            // Inflated with a null parent, so the row layout's root layout parameters are not
            // applied and class_add gives it default ones.
            View convertView = LayoutInflater.from(EDU_ClassExaminationAnalysisDetailActivity.this)//
                    .inflate(R.layout.activity_edu_class_teacher_analysis_item_bottom, null);
            TextView stname = (TextView) convertView.findViewById(R.id.stname);//学生姓名
            TextView ssbjpjf = (TextView) convertView.findViewById(R.id.ssbjpjf);//班级平均分
            TextView ssxnpjf = (TextView) convertView.findViewById(R.id.ssxnpjf);//学校平均分
            TextView sszpjf = (TextView) convertView.findViewById(R.id.sszpjf);//总平均分
            TextView ssxpm = (TextView) convertView.findViewById(R.id.ssxpm);
            TextView sszpm = (TextView) convertView.findViewById(R.id.sszpm);
            TextView bjmax = (TextView) convertView.findViewById(R.id.bjmax);//班级最高分
            TextView xnmax = (TextView) convertView.findViewById(R.id.xnmax);//学校最高分
            TextView lkmax = (TextView) convertView.findViewById(R.id.lkmax);//联考最高分

            stname.setText(list.get(i).getStname() + "");
            ssbjpjf.setText(list.get(i).getSsbjpjf() + "");
            ssxnpjf.setText(list.get(i).getSsxnpjf() + "");
            sszpjf.setText(list.get(i).getSszpjf() + "");
            ssxpm.setText(list.get(i).getSsxpm() + "");
            sszpm.setText(list.get(i).getSszpm() + "");
            bjmax.setText(list.get(i).getBjmax() + "");
            xnmax.setText(list.get(i).getXnmax() + "");
            lkmax.setText(list.get(i).getLkmax() + "");
            class_add.addView(convertView);
        }

    }

    /**
     * Nine label/value pairs, with textViewN as the label and textViewNN as the value, plus the
     * button that opens a student's full analysis. It is cached on the inflated panel's tag so
     * that later pages skip the view lookups.
     */
    private class ClassViewHolder {
        TextView textView1;
        TextView textView11;
        TextView textView2;
        TextView textView22;
        TextView textView3;
        TextView textView33;
        TextView textView4;
        TextView textView44;
        TextView textView5;
        TextView textView55;
        TextView textView6;
        TextView textView66;
        TextView textView7;
        TextView textView77;
        TextView textView8;
        TextView textView88;
        TextView textView9;
        TextView textView99;
        Button check_more;
    }

    private void initStudentData(FenviLiaGrCjBean fenviLiaGrCjBean) {
        // The page total is stored before the empty check, so an empty page still updates what the
        // down button allows.
        int total = Integer.valueOf(fenviLiaGrCjBean.getTotal()).intValue();
        currentStudentPageTotal = total;
        List<FenviLiaGrMcBean> scoreBeanList = fenviLiaGrCjBean.getGrmc();
        // An empty page blanks all nine headers, marks them true so clicks do nothing, hides their
        // panels and returns without touching the page popup.
        if (scoreBeanList == null || scoreBeanList.size() == 0) {
            for (int i = 0; i < stuList.size(); i++) {
                stuList.get(i).setText("");
                stuList.get(i).setTag(Boolean.valueOf(true));
                ((LinearLayout) stuList.get(i).getTag(R.id.tag_first)).setVisibility(View.GONE);
            }
            return;
        }
        List<String> listTemp = new ArrayList<>();
        // Example: a total of 3 gives the labels 第1页, 第2页 and 第3页; a total of 0 or less gives an
        // empty popup list.
        for (int i = 1; i <= total; i++) {
            listTemp.add("第" + i + "页");
        }
        studentPagePopWindow.setList(listTemp);
        studentPagePopWindow.init();
        // Only nine slots exist, so rows past the ninth on a page are not shown.
        int count = scoreBeanList.size();
        if (count > 9) {
            count = 9;
        }
        // Resetting every slot first clears headers left over from an earlier page that had more
        // rows than this one.
        for (int i = 0; i < stuList.size(); i++) {
            stuList.get(i).setText("");
            stuList.get(i).setTag(Boolean.valueOf(true));
            ((LinearLayout) stuList.get(i).getTag(R.id.tag_first)).setVisibility(View.GONE);
        }
        for (int i = 0; i < count; i++) {
            stuList.get(i).setText(scoreBeanList.get(i).getSrname() + "考试情况");
            LinearLayout addline = (LinearLayout) stuList.get(i).getTag(R.id.tag_first);

            // The panel is cached on its container's tag and the holder on the panel's tag, so
            // each slot inflates once and later replies only rewrite the text.
            View layoutTemp = (View) addline.getTag();
            if (layoutTemp == null) {
                layoutTemp = LayoutInflater.from(EDU_ClassExaminationAnalysisDetailActivity.this).inflate(R.layout.activity_edu_class_teacher_analysis_item_class_open, null);
            }
            ClassViewHolder holder = (ClassViewHolder) layoutTemp.getTag();
            if (holder == null) {
                holder = new ClassViewHolder();
                holder.textView1 = (TextView) layoutTemp.findViewById(R.id.text1);
                holder.textView11 = (TextView) layoutTemp.findViewById(R.id.text11);
                // The smaller text size is set only when the holder is first built; reused holders
                // keep it.
                holder.textView11.setTextSize(10);
                holder.textView2 = (TextView) layoutTemp.findViewById(R.id.text2);
                holder.textView22 = (TextView) layoutTemp.findViewById(R.id.text22);
                holder.textView3 = (TextView) layoutTemp.findViewById(R.id.text3);
                holder.textView33 = (TextView) layoutTemp.findViewById(R.id.text33);
                holder.textView4 = (TextView) layoutTemp.findViewById(R.id.text4);
                holder.textView44 = (TextView) layoutTemp.findViewById(R.id.text44);
                holder.textView5 = (TextView) layoutTemp.findViewById(R.id.text5);
                holder.textView55 = (TextView) layoutTemp.findViewById(R.id.text55);
                holder.textView6 = (TextView) layoutTemp.findViewById(R.id.text6);
                holder.textView66 = (TextView) layoutTemp.findViewById(R.id.text66);
                holder.textView7 = (TextView) layoutTemp.findViewById(R.id.text7);
                holder.textView77 = (TextView) layoutTemp.findViewById(R.id.text77);
                holder.textView8 = (TextView) layoutTemp.findViewById(R.id.text8);
                holder.textView88 = (TextView) layoutTemp.findViewById(R.id.text88);
                holder.textView9 = (TextView) layoutTemp.findViewById(R.id.text9);
                holder.textView99 = (TextView) layoutTemp.findViewById(R.id.text99);
                holder.check_more = (Button) layoutTemp.findViewById(R.id.check_more);
            }
            holder.textView1.setText("班级" );
            // Each value is passed through StringUtil.CheckContent, and its result is what appears
            // in the panel.
            holder.textView11.setText(StringUtil.CheckContent(scoreBeanList.get(i).getBjname()));
            holder.textView2.setText( "类型" );
            holder.textView22.setText(StringUtil.CheckContent(scoreBeanList.get(i).getWklkzh()));
            holder.textView3.setText( "总分" );
            holder.textView33.setText(StringUtil.CheckContent(scoreBeanList.get(i).getJmjfzf()));
            holder.textView4.setText("班最高分" );
            holder.textView44.setText(StringUtil.CheckContent(scoreBeanList.get(i).getBjzgzf()));
            holder.textView5.setText("校最高分" );
            holder.textView55.setText(StringUtil.CheckContent(scoreBeanList.get(i).getXnjzgzf()));
            holder.textView6.setText("联最高分" );
            holder.textView66.setText(StringUtil.CheckContent(scoreBeanList.get(i).getNjzgzf()));
            holder.textView7.setText("班级排名" );
            holder.textView77.setText(StringUtil.CheckContent(scoreBeanList.get(i).getBjranking()));
            holder.textView8.setText("学校排名" );
            holder.textView88.setText(StringUtil.CheckContent(scoreBeanList.get(i).getXnranking()));
            holder.textView9.setText("联考排名" );
            holder.textView99.setText(StringUtil.CheckContent(scoreBeanList.get(i).getLkranking()));
            // check_more carries its target in tags: tag_first holds the mebid, tag_second the
            // student name and position the usid; onClick reads them back from the same keys.
            holder.check_more.setTag(Integer.valueOf(2));
            holder.check_more.setTag(R.id.tag_first, scoreBeanList.get(i).getMebid());
            holder.check_more.setTag(R.id.tag_second, scoreBeanList.get(i).getSrname());
            holder.check_more.setTag(R.id.position, scoreBeanList.get(i).getUsid());
            holder.check_more.setOnClickListener(this);
            layoutTemp.setTag(holder);
            // A reused panel is still a child of this container, and addView throws
            // IllegalStateException for a view that already has a parent, so the container is
            // emptied first.
            addline.removeAllViews();
            addline.addView(layoutTemp);
            addline.setTag(layoutTemp);
            // The panel is hidden and the header set to false, so the slot is closed but clickable
            // until it is opened.
            addline.setVisibility(View.GONE);
            stuList.get(i).setTag(Boolean.valueOf(false));
        }
        // Opening the first slot through a simulated click also closes whatever panel viewShow
        // held from the previous page.
        stuList.get(0).performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.student_select_class:
                if (stuclassRoomPopWindow != null) {
                    stuclassRoomPopWindow.showAsDropDown(v);
                }
                break;
            case R.id.search_student_name://搜索学生名字
                // A search restarts paging at 1 with the trimmed name; an empty box sends an empty
                // name, as the first student request does.
                String name = editName.getText().toString().trim();
                studentPage = 1;
                studentTotal.setText("1");
                getStudentStatus(njName, bjName, name, studentPage+"");
                break;
            case R.id.up:
                // Paging buttons, the search button and the page popup all send the text typed
                // in the box.
                if (studentPage <= 1) {
                    // The page stays at 1 and no request is sent.
                    Toast.makeText(v.getContext(), "当前已是第一页", Toast.LENGTH_SHORT).show();
                } else {
                    studentPage --;
                    studentTotal.setText(studentPage + "");
                    getStudentStatus(njName, bjName, editName.getText().toString().trim(), studentPage+"");
                }
                break;

            case R.id.down:
                // Example: with currentStudentPageTotal 3, page 3 shows this toast, while page 2
                // moves to 3 and sends the request.
                if (studentPage >= currentStudentPageTotal) {
                    Toast.makeText(v.getContext(), "当前已是最后一页", Toast.LENGTH_SHORT).show();
                } else {
                    studentPage ++;
                    studentTotal.setText(studentPage + "");
                    getStudentStatus(njName, bjName, editName.getText().toString().trim(), studentPage+"");
                }
                break;
            case R.id.check_more:
                // These tags were set on the button in initStudentData for this student's result.
                String mebid = (String) v.getTag(R.id.tag_first);//目标id
                String stu_name = (String) v.getTag(R.id.tag_second);//学生姓名
                String usid = (String) v.getTag(R.id.position);
                // The target screen gets the mebid as bundle_content, the student name plus 成绩分析
                // as its title, the fixed int 1 as bundle_id and the usid as bundle_code.
                Bundle bundle = new Bundle();
                bundle.putString(Config.bundle_content, mebid);
                bundle.putString(Config.bundle_title, stu_name + "成绩分析");
                bundle.putInt(Config.bundle_id, 1);
                bundle.putString(Config.bundle_code, usid);//传递的usid
                changeActivtiy(EDU_StudyActivity.class, bundle);
                // Slide-in-from-right transition played after starting the next screen.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            default:
                break;
        }

    }

    /**
     * Dims the pressed view, closes this screen and plays the reverse slide used when leaving.
     */
    public void backAction(View view) {
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the reverse slide, and the event is still passed on
        // to super.onKeyDown afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Requests one page of student results filtered by grade, class and name. It sends the id
     * extra as meid and the csid extra, unlike the class-row requests, and the reply comes back
     * under getStudentAverageValue. Callers pass bjName as classId.
     */
    private void getStudentStatus(String gradeName, String classId, String studentName, String page) {
        // A dialog is shown only if none is already up, so a dialog started by the caller is
        // reused rather than duplicated.
        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
            mCustomProgress = CustomProgress.show(this, "数据获取中", false, null);
        }
        Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), //
                handler, new TypeToken<FenviLiaGrCjBean>() {
        })//
                .setServiceType(1)
                .addParam(Param.meid, id)
                .addParam(Param.njname, gradeName)
                .addParam(Param.bjname, classId)
                .addParam(Param.page, page)
                .addParam(Param.srname, studentName)
                .addParam(Param.csid, csid)
                .setSerletUrlPattern(Path.fenviLia_studentMc_resultAnalysisSh)//
                .setMsgSuccess(getStudentAverageValue));
    }


}
