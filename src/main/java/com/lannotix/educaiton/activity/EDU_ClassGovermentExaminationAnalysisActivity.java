/*
 * Drives an exam analysis screen through a chain of choices: pick an exam, then a grade, then a
 * school, then page through per-class results. Each choice comes from an EduEditListPopWindow as a
 * message to the shared handler and fires background UrlConnectionHandle requests. Their replies
 * return to the same handler under the reply ids declared below. Replies fill the next popup list,
 * a pie chart of participants per grade, two bar charts, a two-series line chart, and nine
 * expandable rows of per-class figures. Each new choice first clears the lists, views and charts
 * that depended on the earlier one, so stale data from a previous exam or grade is not mixed in.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.BjTeaScore.FenviLiaBjCkRsBean;
import fenviLia.Bean.BjTeaScore.FenviLiaGbFcBean;
import fenviLia.Bean.BjTeaScore.FenviLiaGbPjfBean;
import fenviLia.Bean.BjTeaScore.FenviLiaGbPjflistBean;
import fenviLia.Bean.BjTeaScore.FenviLiaGrCjBean;
import fenviLia.Bean.BjTeaScore.FenviLiaGrMcBean;
import fenviLia.Bean.BjTeaScore.FenviLiaLkRankBean;
import fenviLia.Bean.BjTeaScore.FenviLiaNjGkZfBean;
import fenviLia.Bean.BjTeaScore.FenviLiaScNjBean;
import fenviLia.Bean.BjTeaScore.FenviLiaScoBean;
import fenviLia.Bean.ResultAnalysisMg.FenviLiaCampusBean;
import fenviLia.Bean.ResultAnalysisMg.FenviLiaMonExamBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.reflect.TypeToken;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(value = R.layout.activity_edu_class_teacher_analysis)
public class EDU_ClassGovermentExaminationAnalysisActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener {
    @ViewInject(R.id.buttonExam)
    private Button buttonExam;

    @ViewInject(R.id.buttonClass)
    private Button buttonClass;

    @ViewInject(R.id.total_count)
    private TextView total_count;

    @ViewInject(R.id.search_student_name)
    private Button search_student_name;

    @ViewInject(R.id.editName)
    private EditText editName;

    @ViewInject(R.id.student_select_class)
    private Button student_select_class;

    @ViewInject(R.id.student_infor)
    private LinearLayout student_infor;

    /**
     * Taken from the student include in initView and tagged 2. The student include uses the same
     * up and down ids as the class include, so onClick tells the two pagers apart only by this
     * tag.
     */
    private Button studentUp;
    private Button studentDown;
    private Button studentTotal;
    private EduEditListPopWindow studentPagePopWindow;
    /**
     * One-based page of student results. A page popup choice at position p becomes p + 1, and the
     * up and down buttons keep it between 1 and currentStudentPageTotal, which comes from the
     * total in the last student reply.
     */
    private int studentPage = 1;
    private int currentStudentPageTotal = 1;

    @ViewInject(R.id.select_class_room)
    private Button select_class_room;

    @ViewInject(R.id.titleShow)
    private TextView title;
    @ViewInject(R.id.barChart)
    private BarChart barChart;
    @ViewInject(R.id.subbarChart)
    private BarChart subbarChart;

    @ViewInject(R.id.line_chart)
    private LineChart mLineChart;

    @ViewInject(R.id.include_class)
    private LinearLayout include_class;

    @ViewInject(R.id.include_student)
    private LinearLayout include_student;

    @ViewInject(R.id.chart)
    private PieChart mChart;
    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;
    /**
     * Shows the current class page number as text and opens the class page popup when tapped. All
     * three buttons are looked up inside include_class, in initClassView and initView.
     */
    private Button classTotal;
    private Button classUp;
    private Button classDown;

    private static final String GET_DATA_SHOW = "数据获取中";

    /**
     * Every popup reports a choice back to the handler under its own selection id. The anchor each
     * one receives in initData decides where showAsDropDown places it.
     */
    private EduEditListPopWindow classPagePopWindow;
    private EduEditListPopWindow examPopWindow;
    private EduEditListPopWindow classPopWindow;
    private EduEditListPopWindow classRoomPopWindow;

    /**
     * Selection ids in the 2000 range come from the popups when an item is chosen, with the chosen
     * position in msg.arg1. They sit apart from the 1000-range reply ids, so one switch in
     * handleMessage can serve both kinds.
     */
    private static final int SelectExam = 2000;
    private static final int SelectGrade = 2001;
    private static final int SelectClassRoom = 2002;
    private static final int SelectClassPage = 2003;
    private static final int SelectStuClassPage = 2005;

    /**
     * Reply ids handed to each request through setMsgSuccess. A reply message carries "code" and
     * "msg" strings in its data bundle, and the parsed result in obj, typed by the TypeToken given
     * with the request.
     */
    private static final int getExam = 1000;
    private static final int getClass = 1001;
    private static final int getClassCount = 1002;
    private static final int getTopForward = 1004;
    private static final int getClassAverageValue = 1005;
    private static final int getStudentAverageValue = 1006;
    private static final int getSchoolInfor = 1008;

    /**
     * Each list holds the beans behind a popup's text list, in the same order, so a popup position
     * indexes straight into it. A list is replaced only when a reply brings at least one item; the
     * clear methods empty it in place.
     */
    private List<FenviLiaCampusBean> listSchool;
    private List<FenviLiaScNjBean> listClass;
    private List<FenviLiaMonExamBean> listExam;
    /**
     * The nine class row titles in order class1 to class9. Each title has a Boolean plain tag and,
     * under tag_first, the LinearLayout panel that opens beneath it.
     */
    private List<TextView> dataList = new ArrayList<TextView>();
    /**
     * The student section's nine row titles. They are filled the same way as dataList, but only by
     * initStudentView.
     */
    private List<TextView> stuList = new ArrayList<TextView>();
    private List<Integer> classColour = new ArrayList<Integer>();

    /**
     * The chosen exam. Its mebid is sent with every request after an exam is picked, and that
     * includes the check_more bundle. It stays null until the first SelectExam message arrives.
     */
    private FenviLiaMonExamBean meBean = null;
    private MyClickListener myClickListener;
    /**
     * The row title whose panel is currently open. MyClickListener collapses it before it opens
     * another, so only one panel is open at a time across every row that uses the listener.
     */
    private View viewShow;

    private boolean getTopDataFlag = false;// false表示数据已经加载完毕，true表示数据没有加载完毕
    /**
     * Counts replies to the two requests sent on a grade pick, the chart data and the school list.
     * SelectGrade resets it to 0, and each of the two replies adds one. The progress dialog is
     * closed once both have arrived (see the reply cases).
     */
    private int getDataCount = 0;
    private int gradePosition = 0;
    /**
     * One-based class result page. currentClassPageTotal is the page count from the last
     * class-average reply, and the down button stops when classPage reaches that count.
     */
    private int classPage = 1;
    private int currentClassPageTotal = 1;

    /**
     * Never assigned after its initialiser in this class, so every request that passes it sends an
     * empty class name.
     */
    private String currentSelectClassName = "";
    private String currentSelectGradeName = "";
    private Toast toastName;
    /**
     * Id of the chosen school, set on SelectClassRoom. It goes into every class-average request
     * and into the detail bundle. meid is taken from the last class-average reply and is passed
     * only to the detail screen.
     */
    private String csid = "";
    private String meid = "";

    /**
     * The Handler is built without a Looper, so it binds to the thread that constructs the
     * activity, which is the main thread. That is why every case here can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The reply holds the exams for the user's level. Its names fill the exam popup in
                // server order. An empty or null list leaves both the popup and listExam
                // unchanged.
                case getExam:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    Bundle bundle = msg.getData();
                    String code = (String) bundle.get("code");
                    String message = (String) bundle.get("msg");
                    // Only the code string "502" counts as success. Any other code shows the
                    // server's msg as a toast; a duration of 0 is Toast.LENGTH_SHORT.
                    if (code.equals("502")) {
                        List<FenviLiaMonExamBean> listType = (List<FenviLiaMonExamBean>) msg.obj;
                        if (listType == null || listType.size() == 0) {

                        } else {
                            listExam = listType;
                            List<String> list = new ArrayList<String>();
                            for (int i = 0; i < listType.size(); i++) {
                                list.add(listType.get(i).getMebname());
                            }
                            examPopWindow.setList(list);
                            examPopWindow.init();
                        }
                    } else {

                        Toast.makeText(MyApplication.getInstance(), message, 0).show();
                    }
                    break;


                // The reply holds the grades for the chosen exam. listClass keeps the beans so
                // SelectGrade can read the grade name at the chosen position.
                case getClass:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }

                    String code2 = (String) msg.getData().get("code");
                    String message2 = (String) msg.getData().get("msg");
                    if (code2.equals("502")) {
                        List<FenviLiaScNjBean> listType = (List<FenviLiaScNjBean>) msg.obj;
                        if (listType == null || listType.size() == 0) {

                        } else {

                            listClass = listType;
                            List<String> list = new ArrayList<String>();
                            for (int i = 0; i < listType.size(); i++) {
                                list.add(listType.get(i).getNjname());
                            }
                            classPopWindow.setList(list);
                            classPopWindow.init();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message2, 0).show();
                    }
                    break;


                // The reply holds the number of participants per grade. getPieData also writes the
                // summed total into total_count. A null PieData, which only happens on an empty
                // list, leaves the cleared pie as it is.
                case getClassCount:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    String code3 = (String) msg.getData().get("code");
                    String message3 = (String) msg.getData().get("msg");
                    if (code3.equals("502")) {
                        List<FenviLiaBjCkRsBean> listType = (List<FenviLiaBjCkRsBean>) msg.obj;
                        if (listType == null || listType.size() == 0) {

                        } else {
                            PieData mPieData = getPieData(listType, total_count);
                            if (mPieData != null) {
                                showPieChart(mChart, mPieData);
                            }
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message3, 0).show();
                    }
                    break;

                // This is one of the two replies that follow a grade pick. It also clears
                // getTopDataFlag, which tells the school reply that this one has already arrived.
                case getTopForward:
                    getDataCount++;
                    getTopDataFlag = false;//表示当前数据已经加载完
                    // The dialog closes here only if this reply is the second to come back. Trace:
                    // school reply first gives count 1 with the flag still true, so nothing
                    // happens; this reply then makes count 2 and closes it. If this reply comes
                    // first, count is 1 here, and the school reply closes the dialog later.
                    if (getDataCount == 2 && mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }

                    String code4 = (String) msg.getData().get("code");
                    String message4 = (String) msg.getData().get("msg");
                    if (code4.equals("502")) {
                        FenviLiaScoBean listType = (FenviLiaScoBean) msg.obj;


                        if (listType == null) {

                        } else {

                            // Every numeric field is parsed with Float.valueOf. A value that fails
                            // to parse jumps to the catch, and the charts after that point keep
                            // the state cleanAllbar left them in.
                            try {
                                /**
                                 * 联考排名
                                 */

                                List<BarDataVo> list = new ArrayList<>();
                                List<FenviLiaLkRankBean> listTemp = listType.getLkrank();

                                // Each rank entry stands for a band of ten places. Entry i gets
                                // the label (i*10 + 1) + "-" + (i*10 + 10), so i = 0 gives "1-10"
                                // and i = 2 gives "21-30". The value is the count from
                                // getLkraning.
                                int startOffset = 1;
                                int endOffset = 10;
                                if (listTemp != null && listTemp.size() > 0) {
                                    for (int i = 0; i < listTemp.size(); i++) {
                                        BarDataVo vo = new BarDataVo();
                                        vo.setValue(Float.valueOf(listTemp.get(i).getLkraning()));
                                        vo.setContent((i * 10 + startOffset) + "-" + (i * 10 + endOffset));
                                        list.add(vo);
                                    }
                                }
                                // A single colour from R.color.analysis_blue. Labels are tilted 30
                                // degrees and bar shadows are drawn, which sets this chart apart
                                // from the school average chart below.
                                BarData mSubBarData = getBarData(list, false);
                                showBarChart(subbarChart, mSubBarData, true, true);


                                /**
                                 * 校内平均分
                                 */
                                List<BarDataVo> listAverage = new ArrayList<>();
                                // One bar per school name (getStname), with its in-school average
                                // (getXnpjf) as the bar height.
                                List<FenviLiaNjGkZfBean> njgkzf = listType.getNjgkzf();
                                if (njgkzf != null && njgkzf.size() > 0) {
                                    for (int i = 0; i < njgkzf.size(); i++) {
                                        BarDataVo vo = new BarDataVo();
                                        vo.setValue(Float.valueOf(njgkzf.get(i).getXnpjf()));
                                        vo.setContent(njgkzf.get(i).getStname());
                                        listAverage.add(vo);
                                    }
                                }
                                // Coloured by position from classColour, repeating after 12
                                // entries.
                                BarData mBarData = getBarData(listAverage, true);
                                if (mBarData != null) {
                                    showBarChart(barChart, mBarData, false, false);
                                }

                                /**
                                 * 各班平均分折线
                                 */
                                List<BarDataVo> listLineAverage = new ArrayList<>();
                                List<BarDataVo> listLineAverage2 = new ArrayList<>();

                                // Both series are built in one loop from the same class entry, so
                                // they always have the same length and their indexes match class
                                // by class. The first series takes getLkbjpjf and the second takes
                                // getBjpjf, with the class name as the shared label.
                                List<FenviLiaGbFcBean> gbfc = listType.getGbfc();
                                if (gbfc != null && gbfc.size() > 0) {
                                    for (int i = 0; i < gbfc.size(); i++) {
                                        BarDataVo vo = new BarDataVo();
                                        vo.setValue(Float.valueOf(gbfc.get(i).getLkbjpjf()));
                                        vo.setContent(gbfc.get(i).getBjname());

                                        BarDataVo vo2 = new BarDataVo();
                                        vo2.setValue(Float.valueOf(gbfc.get(i).getBjpjf()));
                                        vo2.setContent(gbfc.get(i).getBjname());
                                        listLineAverage.add(vo);
                                        listLineAverage2.add(vo2);
                                    }

                                }
                                // getLineData returns null only for a null list, and both lists
                                // here are non-null, so the line chart is always set. With no
                                // classes it simply gets an empty data set.
                                LineData mLineData = getLineData(listLineAverage, listLineAverage2);
                                if (mLineData != null) {
                                    showLineChart(mLineChart, mLineData, listLineAverage.size());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message4, 0).show();
                    }
                    break;

                // meid is taken before initClassData runs, so the detail bundle uses the exam id
                // from this reply even if building the rows then throws.
                case getClassAverageValue:

                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    String code5 = (String) msg.getData().get("code");
                    String message5 = (String) msg.getData().get("msg");
                    if (code5.equals("502")) {
                        FenviLiaGbPjfBean listType = (FenviLiaGbPjfBean) msg.obj;
                        if (listType == null) {

                        } else {
                            try {
                                meid = listType.getMeid();
                                initClassData(listType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message5, 0).show();
                    }
                    break;

                case getStudentAverageValue:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    // The search box is emptied as soon as any student reply arrives, whether it
                    // succeeded or not.
                    editName.setText("");
                    String code6 = (String) msg.getData().get("code");
                    String message6 = (String) msg.getData().get("msg");
                    if (code6.equals("502")) {
                        FenviLiaGrCjBean listType = (FenviLiaGrCjBean) msg.obj;
                        if (listType == null) {

                        } else {
                            try {
                                initStudentData(listType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message6, 0).show();
                    }
                    break;


                // The second of the two replies after a grade pick. It closes the dialog only when
                // getTopDataFlag shows the chart reply has already arrived; otherwise the chart
                // reply closes it.
                case getSchoolInfor:
                    getDataCount++;
                    if (getTopDataFlag == false && mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }


                    String code7 = (String) msg.getData().get("code");
                    String message7 = (String) msg.getData().get("msg");
                    if (code7.equals("502")) {
                        List<FenviLiaCampusBean> listType = (List<FenviLiaCampusBean>) msg.obj;

                        if (listType == null || listType.size() == 0) {

                        } else {
                            // The school list is replaced whole, so SelectClassRoom's arg1 indexes
                            // these beans in the same order as the names in classRoomPopWindow.
                            listSchool = listType;
                            List<String> listTemp = new ArrayList<String>();
                            for (int i = 0; i < listType.size(); i++) {
                                listTemp.add(listType.get(i).getCsname());
                            }
                            classRoomPopWindow.setList(listTemp);
                            classRoomPopWindow.init();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), message7, 0).show();
                    }
                    break;

                // An exam choice starts a new chain. It shows the progress dialog if none is
                // showing, stores the chosen exam, and clears the school list, class rows, grade
                // list, pie and bar charts before it asks for the grades and the pie data.
                case SelectExam:
                    int position = msg.arg1;
                    if (mCustomProgress == null || mCustomProgress.isShowing() == false) {
                        mCustomProgress = CustomProgress.show(
                                EDU_ClassGovermentExaminationAnalysisActivity.this,
                                GET_DATA_SHOW, false, null);
                    }
                    meBean = listExam.get(position);
                    clearClassData();
                    clearClassView();
                    clearSelectClassData();
                    mChart.clear();
                    cleanAllbar();


                    currentSelectGradeName = "";
                    // These two requests run on separate pools and may reply in either order. Both
                    // reply cases dismiss the dialog unconditionally, so it closes on whichever
                    // reply comes first.
                    Executors.newCachedThreadPool().execute(
                            new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                    new TypeToken<List<FenviLiaScNjBean>>() {
                                    }).setServiceType(1)
                                    .addParam(
                                            Param.uslvid,
                                            MyApplication.getUser_2()
                                                    .getUser_level_id())
                                    .addParam(Param.uslv,
                                            MyApplication.getUser_2().getUser_level())
                                    .addParam(Param.mebid, listExam.get(position).getMebid())
                                    .setSerletUrlPattern(Path.fenviLia_findNjByMebid_ResultAnalysisMg)
                                    .setMsgSuccess(getClass));

                    Executors.newCachedThreadPool().execute(
                            new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                    new TypeToken<List<FenviLiaBjCkRsBean>>() {
                                    }).setServiceType(1)
                                    .addParam(
                                            Param.uslvid,
                                            MyApplication.getUser_2()
                                                    .getUser_level_id())
                                    .addParam(Param.uslv,
                                            MyApplication.getUser_2().getUser_level())
                                    .addParam(Param.mebid, listExam.get(position).getMebid())
                                    .setSerletUrlPattern(Path.fenviLia_findPieChartByMebid_ResultAnalysisMg)
                                    .setMsgSuccess(getClassCount));

                    break;

                case SelectClassRoom:
                    int position2 = msg.arg1;

                    if (mCustomProgress == null || mCustomProgress.isShowing() == false) {
                        mCustomProgress = CustomProgress.show(
                                EDU_ClassGovermentExaminationAnalysisActivity.this,
                                GET_DATA_SHOW, false, null);
                    }
                    // Class averages are reloaded for the chosen school, starting again from the
                    // first class page.
                    csid = listSchool.get(position2).getCsid();
                    classPage = 1;
                    classTotal.setText(classPage + "");
                    clearClassView();
                    // The grade name from the earlier grade pick, the empty class name and the new
                    // csid go into the request. The reply then fills the rows and the page popup
                    // through initClassData.
                    getClassAverageValue(currentSelectGradeName, currentSelectClassName, classPage + "", csid);


                    break;

                // A grade choice resets the paging and reply counter, asks for the chart data, and
                // asks for the schools that sat this exam in this grade. Class averages are not
                // requested yet; they follow only once a school is picked.
                case SelectGrade:
                    int position3 = msg.arg1;

                    if (mCustomProgress == null || mCustomProgress.isShowing() == false) {
                        mCustomProgress = CustomProgress.show(
                                EDU_ClassGovermentExaminationAnalysisActivity.this,
                                GET_DATA_SHOW, false, null);
                    }
                    // getDataCount and getTopDataFlag must be reset before either request starts,
                    // or the dismiss logic in the two reply cases would count replies from an
                    // earlier grade.
                    getDataCount = 0;
                    classPage = 1;
                    gradePosition = position3;
                    getTopDataFlag = true;
                    // Empties the school button's text, so its hint shows again until a new school
                    // list arrives and a school is chosen.
                    select_class_room.setText("");

                    // Both the meid and mebid parameters are filled from the chosen exam's mebid,
                    // along with the grade name and the user's level. The reply comes back as
                    // getTopForward.
                    Executors.newCachedThreadPool()
                            .execute(
                                    new UrlConnectionHandle(
                                            MyApplication.getInstance(),
                                            handler,
                                            new TypeToken<FenviLiaScoBean>() {
                                            })
                                            .setServiceType(1)
                                            .addParam(Param.meid,
                                                    meBean.getMebid())
                                            .addParam(Param.njname,
                                                    listClass.get(position3).getNjname())
                                            .addParam(Param.uslv, MyApplication.getUser_2().getUser_level())
                                            .addParam(Param.uslvid, MyApplication.getUser_2().getUser_level_id())
                                            .addParam(Param.mebid,
                                                    meBean.getMebid())
                                            .setSerletUrlPattern(Path.fenviLia_findLineChartByMebid_ResultAnalysisMg)
                                            .setMsgSuccess(getTopForward));

                    // The grade name is kept for the later class-average, student and detail
                    // requests. It is read from listClass at the same position the popup reported.
                    currentSelectGradeName = listClass.get(position3)
                            .getNjname();
                    cleanAllbar();
                    clearClassData();
                    clearClassView();

                    // The school list is filtered by the grade, the exam and the user's province,
                    // city, area and town ids. Its reply, getSchoolInfor, fills
                    // classRoomPopWindow.
                    Executors.newCachedThreadPool().execute(
                            new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                    new TypeToken<List<FenviLiaCampusBean>>() {
                                    }).setServiceType(1)
                                    .addParam(Param.njname, listClass.get(position3).getNjname())
                                    .addParam(Param.mebid, meBean.getMebid())
                                    .addParam(Param.peid, MyApplication.getUser_2().getProvince_id())
                                    .addParam(Param.cyid, MyApplication.getUser_2().getCity_id())
                                    .addParam(Param.aaid, MyApplication.getUser_2().getArea_id())
                                    .addParam(Param.tnid, MyApplication.getUser_2().getTown_id())
                                    .setSerletUrlPattern(Path.fenviLia_findCampusByMebid_ResultAnalysisMg)
                                    .setMsgSuccess(getSchoolInfor));
                    break;
                // The popup lists pages starting at zero, so the position is shifted by one.
                // Choosing the third entry gives arg1 = 2 and requests page 3. The class name is
                // sent as an empty string.
                case SelectClassPage:
                    int position4 = msg.arg1;
                    classPage = position4 + 1;
                    classTotal.setText(classPage + "");
                    if (mCustomProgress == null || mCustomProgress.isShowing() == false) {
                        mCustomProgress = CustomProgress.show(
                                EDU_ClassGovermentExaminationAnalysisActivity.this,
                                GET_DATA_SHOW, false, null);
                    }

                    getClassAverageValue(currentSelectGradeName, "", classPage + "", csid);
                    break;
                // This works like SelectClassPage but for the student pager. It requests the
                // chosen page with no student name.
                case SelectStuClassPage:
                    int position5 = msg.arg1;
                    studentPage = position5 + 1;
                    studentTotal.setText(studentPage + "");
                    if (mCustomProgress == null || mCustomProgress.isShowing() == false) {
                        mCustomProgress = CustomProgress.show(
                                EDU_ClassGovermentExaminationAnalysisActivity.this,
                                GET_DATA_SHOW, false, null);
                    }

                    getStudentStatus(currentSelectGradeName, currentSelectClassName, "", studentPage + "");


                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters. inject must run before initView and initData, because both read
        // the injected views, and initView must run before initData, because initData registers
        // listeners on the buttons that initView looks up.
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);
        initView();
        initData();
    }

    /**
     * Sends one class-average request for a grade, class, page and school. It needs meBean to be
     * set and does not show a progress dialog itself: the SelectClassRoom and SelectClassPage
     * cases show one first, while the up and down paging in onClick does not. The reply is handled
     * under getClassAverageValue.
     */
    private void getClassAverageValue(String gradeName, String className, String page, String csid) {

        Executors.newCachedThreadPool().execute(
                new UrlConnectionHandle(MyApplication.getInstance(), handler,
                        new TypeToken<FenviLiaGbPjfBean>() {
                        }).setServiceType(1)
                        .addParam(Param.uslv, MyApplication.getUser_2().getUser_level())
                        .addParam(Param.uslvid, MyApplication.getUser_2().getUser_level_id())
                        .addParam(Param.mebid, meBean.getMebid())
                        .addParam(Param.njname, gradeName)
                        .addParam(Param.bjname, className)
                        .addParam(Param.page, page)
                        .addParam(Param.csid, csid)
                        .setSerletUrlPattern(Path.fenviLia_findPjfListCount_ResultAnalysisMg)
                        .setMsgSuccess(getClassAverageValue));

    }

    /**
     * Shows the progress dialog if none is showing, then asks for one page of student results,
     * filtered by an optional student name. The exam id comes from meBean. The csid parameter is
     * filled from the user's level id, and the reply goes to getStudentAverageValue.
     */
    private void getStudentStatus(String gradeName, String className, String studentName, String page) {
        if (mCustomProgress == null || mCustomProgress.isShowing() == false) {
            mCustomProgress = CustomProgress.show(
                    this,
                    GET_DATA_SHOW, false, null);
        }


        Executors.newCachedThreadPool().execute(
                new UrlConnectionHandle(
                        MyApplication.getInstance(),
                        handler,
                        new TypeToken<FenviLiaGrCjBean>() {
                        })
                        .setServiceType(1)
                        .addParam(Param.meid, meBean.getMebid())
                        .addParam(Param.njname, gradeName)
                        .addParam(Param.bjname, className)
                        .addParam(Param.page, page)
                        .addParam(Param.srname, studentName)
                        .addParam(Param.csid, MyApplication.getUser_2().getUser_level_id())
                        .setSerletUrlPattern(
                                Path.fenviLia_studentMc_resultAnalysisSh)
                        .setMsgSuccess(getStudentAverageValue));
    }

    /**
     * Clears the three bar and line charts so they show their no-data text. The pie chart is
     * cleared separately, and only on an exam change.
     */
    private void cleanAllbar() {

        subbarChart.clear();
        mLineChart.clear();
        barChart.clear();
    }

    private void initClassAverageValue(FenviLiaGbPjfBean bean) {
        if (bean != null) {
            List<FenviLiaGbPjflistBean> list = bean.getList();
            if (list == null || list.size() == 0) {

            } else {

            }
        }
    }

    @Override
    protected void initView() {

        classUp = (Button) this.include_class.findViewById(R.id.up);
        classDown = (Button) this.include_class.findViewById(R.id.down);
        classUp.setTag(1);
        classDown.setTag(1);

        studentUp = (Button) this.include_student.findViewById(R.id.up);
        studentDown = (Button) this.include_student.findViewById(R.id.down);
        studentUp.setTag(2);
        studentDown.setTag(2);

        mChart.setNoDataText("没有数据可以显示");
        barChart.setNoDataText("没有数据可以显示");
        subbarChart.setNoDataText("没有数据可以显示");
        mLineChart.setNoDataText("没有数据可以显示");
    }

    @Override
    protected void initData() {
        initClassView();
        include_student.setVisibility(View.GONE);
        student_infor.setVisibility(View.GONE);
        select_class_room.setHint("--请选择学校--");
        mCustomProgress = CustomProgress.show(
                EDU_ClassGovermentExaminationAnalysisActivity.this,
                GET_DATA_SHOW, false, null);
        Executors.newCachedThreadPool().execute(
                new UrlConnectionHandle(MyApplication.getInstance(), handler,
                        new TypeToken<List<FenviLiaMonExamBean>>() {
                        }).setServiceType(1)
                        .addParam(Param.uslv, MyApplication.getUser_2().getUser_level())
                        .addParam(Param.uslvid, MyApplication.getUser_2().getUser_level_id())
                        .setSerletUrlPattern(Path.fenviLia_findMonExamByUslvAndUslvid_fenviLiaResultAnalysisMg)
                        .setMsgSuccess(getExam));
        // Each popup gets its anchor view, an empty list to be filled by a later reply, the
        // handler, and the selection id it reports a choice under.
        examPopWindow = new EduEditListPopWindow(this, buttonExam, new ArrayList<String>(), handler, SelectExam);
        classPopWindow = new EduEditListPopWindow(this, buttonClass, new ArrayList<String>(), handler, SelectGrade);
        classRoomPopWindow = new EduEditListPopWindow(this, select_class_room, new ArrayList<String>(), handler, SelectClassRoom);
        // The class page popup is anchored on classTotal, which initClassView assigned at the top
        // of this method. That is why initClassView runs first.
        classPagePopWindow = new EduEditListPopWindow(this, classTotal, new ArrayList<String>(), handler, SelectClassPage);
        studentPagePopWindow = new EduEditListPopWindow(this, studentTotal, new ArrayList<String>(), handler, SelectStuClassPage);


        select_class_room.setHint("--请选择学校--");
        title.setText("考试分析");


        // Exactly 12 colours. Bar and pie series take them by position; bar colours repeat after
        // 12, and no pie series may hold more than 12 entries.
        classColour.add(Color.rgb(144, 119, 240));
        classColour.add(Color.rgb(189, 145, 229));
        classColour.add(Color.rgb(229, 145, 147));
        classColour.add(Color.rgb(251, 191, 132));
        classColour.add(Color.rgb(134, 214, 215));
        classColour.add(Color.rgb(51, 173, 134));
        classColour.add(Color.rgb(255, 214, 134));
        classColour.add(Color.rgb(214, 132, 56));
        classColour.add(Color.rgb(255, 132, 132));
        classColour.add(Color.rgb(213, 213, 179));
        classColour.add(Color.rgb(210, 175, 93));
        classColour.add(Color.rgb(185, 131, 81));

        // The pager and search buttons get both a touch listener and a click listener. onTouch
        // returns false, so the click still reaches onClick after the alpha change.
        buttonExam.setOnClickListener(this);
        buttonClass.setOnClickListener(this);

        select_class_room.setOnClickListener(this);

        classUp.setOnTouchListener(this);
        classDown.setOnTouchListener(this);

        studentUp.setOnTouchListener(this);
        studentDown.setOnTouchListener(this);
        search_student_name.setOnTouchListener(this);

        classUp.setOnClickListener(this);
        classDown.setOnClickListener(this);

        studentUp.setOnClickListener(this);
        studentDown.setOnClickListener(this);

        search_student_name.setOnClickListener(this);
        student_select_class.setOnClickListener(this);

        search_student_name.setOnClickListener(this);
    }


    /**
     * Fills the nine class rows from one page of class averages. total is parsed from the reply,
     * so "3" gives three page entries: "第1页", "第2页" and "第3页". currentClassPageTotal is updated
     * even when the list is empty, and in that case the rows are left as they were.
     */
    private void initClassData(FenviLiaGbPjfBean bean) {
        int total = Integer.valueOf(bean.getTotal());
        currentClassPageTotal = total;
        List<FenviLiaGbPjflistBean> list = bean.getList();
        if (list == null || list.size() == 0) {

        } else {
            List<String> listTemp = new ArrayList<String>();
            for (int i = 1; i <= total; i++) {
                listTemp.add("第" + i + "页");
            }
            classPagePopWindow.setList(listTemp);
            classPagePopWindow.init();

            // Only nine row slots exist, so at most nine classes from a page are shown. Any extra
            // entries in the list are dropped.
            int count = list.size();
            if (count > 9) {
                count = 9;
            }

            // Every slot is blanked, marked with tag true so MyClickListener ignores it, and has
            // its panel hidden. Slots this page does not fill then stay inert.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setText("");
                dataList.get(i).setTag(true);
                ((LinearLayout) dataList.get(i).getTag(R.id.tag_first))
                        .setVisibility(View.GONE);
            }

            for (int i = 0; i < count; i++) {
                dataList.get(i).setText(list.get(i).getBjname() + "考试情况");
                LinearLayout addline = (LinearLayout) dataList.get(i).getTag(
                        R.id.tag_first);
                // The inflated detail layout is cached on the panel's tag and its ClassViewHolder
                // on the layout's tag. Each slot therefore inflates once and is reused across
                // pages and reloads, with only the texts rewritten.
                View layoutTemp = (View) addline.getTag();
                if (layoutTemp == null) {
                    layoutTemp = LayoutInflater
                            .from(this)
                            .inflate(
                                    R.layout.activity_edu_class_teacher_analysis_item_class_open,
                                    null);

                }
                ClassViewHolder holder = (ClassViewHolder) layoutTemp.getTag();
                if (holder == null) {
                    holder = new ClassViewHolder();
                    holder.textView1 = (TextView) layoutTemp
                            .findViewById(R.id.text1);
                    holder.textView11 = (TextView) layoutTemp
                            .findViewById(R.id.text11);
                    holder.textView2 = (TextView) layoutTemp
                            .findViewById(R.id.text2);
                    holder.textView22 = (TextView) layoutTemp
                            .findViewById(R.id.text22);
                    holder.textView3 = (TextView) layoutTemp
                            .findViewById(R.id.text3);
                    holder.textView33 = (TextView) layoutTemp
                            .findViewById(R.id.text33);

                    holder.textView4 = (TextView) layoutTemp
                            .findViewById(R.id.text4);
                    holder.textView44 = (TextView) layoutTemp
                            .findViewById(R.id.text44);

                    holder.textView5 = (TextView) layoutTemp
                            .findViewById(R.id.text5);
                    holder.textView55 = (TextView) layoutTemp
                            .findViewById(R.id.text55);

                    holder.textView6 = (TextView) layoutTemp
                            .findViewById(R.id.text6);
                    holder.textView66 = (TextView) layoutTemp
                            .findViewById(R.id.text66);

                    holder.textView7 = (TextView) layoutTemp
                            .findViewById(R.id.text7);
                    holder.textView77 = (TextView) layoutTemp
                            .findViewById(R.id.text77);

                    holder.textView8 = (TextView) layoutTemp
                            .findViewById(R.id.text8);
                    holder.textView88 = (TextView) layoutTemp
                            .findViewById(R.id.text88);

                    holder.textView9 = (TextView) layoutTemp
                            .findViewById(R.id.text9);
                    holder.textView99 = (TextView) layoutTemp
                            .findViewById(R.id.text99);

                    holder.check_more = (Button) layoutTemp
                            .findViewById(R.id.check_more);
                }

                // Each numbered pair is a caption and its value: textViewN holds the caption and
                // textViewNN the value from the bean. checkValue turns a null into an empty
                // string.
                holder.textView1.setText("班主任");
                holder.textView11.setText(checkValue(list.get(i).getTcname()));
                holder.textView2.setText("类型");
                holder.textView22.setText(checkValue(list.get(i).getWlbname()));
                holder.textView3.setText("应考人数");
                holder.textView33.setText(checkValue(list.get(i).getBjykrs()));
                holder.textView4.setText("实考人数");
                holder.textView44.setText(checkValue(list.get(i).getBjckrs()));
                holder.textView5.setText("班平均分");
                holder.textView55.setText(checkValue(list.get(i).getBjpjf()));
                holder.textView6.setText("校平均分");
                holder.textView66.setText(checkValue(list.get(i).getXnpjf()));
                holder.textView7.setText("联平均分");
                holder.textView77.setText(checkValue(list.get(i).getZpjf()));
                holder.textView8.setText("学校排名");
                holder.textView88.setText(checkValue(list.get(i).getXpm()));
                holder.textView9.setText("联考排名");
                holder.textView99.setText(checkValue(list.get(i).getZpm()));

                // Plain tag 1 tells onClick this is a class row. tag_first carries the class name,
                // which onClick puts into the detail bundle.
                holder.check_more.setTag(1);
                holder.check_more.setTag(R.id.tag_first, list.get(i).getBjname());
                holder.check_more.setOnClickListener(this);

                layoutTemp.setTag(holder);
                addline.removeAllViews();
                addline.addView(layoutTemp);
                addline.setTag(layoutTemp);
                // Each filled row starts collapsed with tag false, which MyClickListener reads as
                // closed and able to open.
                addline.setVisibility(View.GONE);
                dataList.get(i).setTag(false);
            }

            // Opens the first row's panel through MyClickListener. The list is non-empty on this
            // branch, so slot 0 was always filled above.
            dataList.get(0).performClick();
        }
    }

    /**
     * Blanks all nine class rows and hides their panels. tag true makes MyClickListener ignore
     * clicks on the empty titles.
     */
    private void clearClassView() {
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setText("");
                dataList.get(i).setTag(true);
                ((LinearLayout) dataList.get(i).getTag(R.id.tag_first))
                        .setVisibility(View.GONE);
            }
        }

    }

    /**
     * Same layout as initClassData, but for student rankings, using stuList, studentPagePopWindow
     * and currentStudentPageTotal. total is parsed as the student page count, and at most nine
     * students per page are shown.
     */
    private void initStudentData(FenviLiaGrCjBean beanLocal) {
        int total = Integer.valueOf(beanLocal.getTotal());
        currentStudentPageTotal = total;
        List<FenviLiaGrMcBean> list = beanLocal.getGrmc();
        if (list == null || list.size() == 0) {

        } else {
            List<String> listTemp = new ArrayList<String>();
            for (int i = 1; i <= total; i++) {
                listTemp.add("第" + i + "页");
            }
            studentPagePopWindow.setList(listTemp);
            studentPagePopWindow.init();

            int count = list.size();
            if (count > 9) {
                count = 9;
            }

            for (int i = 0; i < dataList.size(); i++) {
                stuList.get(i).setText("");
                stuList.get(i).setTag(true);
                ((LinearLayout) stuList.get(i).getTag(R.id.tag_first))
                        .setVisibility(View.GONE);
            }

            for (int i = 0; i < count; i++) {
                stuList.get(i).setText(list.get(i).getSrname() + "考试情况");
                LinearLayout addline = (LinearLayout) stuList.get(i).getTag(
                        R.id.tag_first);
                View layoutTemp = (View) addline.getTag();
                if (layoutTemp == null) {
                    layoutTemp = LayoutInflater
                            .from(this)
                            .inflate(
                                    R.layout.activity_edu_class_teacher_analysis_item_class_open,
                                    null);

                }
                ClassViewHolder holder = (ClassViewHolder) layoutTemp.getTag();
                if (holder == null) {
                    holder = new ClassViewHolder();
                    holder.textView1 = (TextView) layoutTemp
                            .findViewById(R.id.text1);
                    holder.textView11 = (TextView) layoutTemp
                            .findViewById(R.id.text11);
                    // Set only when the holder is first built. The cached layout keeps this
                    // smaller text size on every later page.
                    holder.textView11.setTextSize(10);

                    holder.textView2 = (TextView) layoutTemp
                            .findViewById(R.id.text2);
                    holder.textView22 = (TextView) layoutTemp
                            .findViewById(R.id.text22);
                    holder.textView3 = (TextView) layoutTemp
                            .findViewById(R.id.text3);
                    holder.textView33 = (TextView) layoutTemp
                            .findViewById(R.id.text33);

                    holder.textView4 = (TextView) layoutTemp
                            .findViewById(R.id.text4);
                    holder.textView44 = (TextView) layoutTemp
                            .findViewById(R.id.text44);

                    holder.textView5 = (TextView) layoutTemp
                            .findViewById(R.id.text5);
                    holder.textView55 = (TextView) layoutTemp
                            .findViewById(R.id.text55);

                    holder.textView6 = (TextView) layoutTemp
                            .findViewById(R.id.text6);
                    holder.textView66 = (TextView) layoutTemp
                            .findViewById(R.id.text66);

                    holder.textView7 = (TextView) layoutTemp
                            .findViewById(R.id.text7);
                    holder.textView77 = (TextView) layoutTemp
                            .findViewById(R.id.text77);

                    holder.textView8 = (TextView) layoutTemp
                            .findViewById(R.id.text8);
                    holder.textView88 = (TextView) layoutTemp
                            .findViewById(R.id.text88);

                    holder.textView9 = (TextView) layoutTemp
                            .findViewById(R.id.text9);
                    holder.textView99 = (TextView) layoutTemp
                            .findViewById(R.id.text99);

                    holder.check_more = (Button) layoutTemp
                            .findViewById(R.id.check_more);
                }

                holder.textView1.setText("班级");
                holder.textView11.setText(checkValue(list.get(i).getBjname()));
                holder.textView2.setText("类型");
                holder.textView22.setText(checkValue(list.get(i).getWklkzh()));
                holder.textView3.setText("总分");
                holder.textView33.setText(checkValue(list.get(i).getJmjfzf()));
                holder.textView4.setText("班最高分");
                holder.textView44.setText(checkValue(list.get(i).getBjzgzf()));
                holder.textView5.setText("校最高分");
                holder.textView55.setText(checkValue(list.get(i).getXnjzgzf()));
                holder.textView6.setText("联最高分");
                holder.textView66.setText(checkValue(list.get(i).getNjzgzf()));
                holder.textView7.setText("班级排名");
                holder.textView77.setText(checkValue(list.get(i).getBjranking()));
                holder.textView8.setText("学校排名");
                holder.textView88.setText(checkValue(list.get(i).getXnranking()));
                holder.textView9.setText("联考排名");
                holder.textView99.setText(checkValue(list.get(i).getLkranking()));

                // Plain tag 2 sends onClick to the student branch. tag_first holds the exam id,
                // tag_second the student's name and R.id.position the user id, all read back when
                // the button is clicked.
                holder.check_more.setTag(2);
                holder.check_more.setTag(R.id.tag_first, list.get(i).getMebid());
                holder.check_more.setTag(R.id.tag_second, list.get(i).getSrname());
                holder.check_more.setTag(R.id.position, list.get(i).getUsid());
                holder.check_more.setOnClickListener(this);

                layoutTemp.setTag(holder);
                addline.removeAllViews();
                addline.addView(layoutTemp);
                addline.setTag(layoutTemp);
                addline.setVisibility(View.GONE);
                stuList.get(i).setTag(false);
            }

            stuList.get(0).performClick();
        }
    }

    /**
     * Returns the string as it is, or "" when it is null or empty, so setText never receives null.
     */
    private String checkValue(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Caches the nine caption and value pairs and the check_more button of one inflated detail
     * layout. Class rows and student rows both use it with different captions.
     */
    @SuppressWarnings("unused")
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

    /**
     * Wires the nine class rows inside include_class. It links each title to its panel through
     * tag_first, hides every panel, and registers them in dataList in order. Each call appends
     * nine more entries to dataList, and it runs once, from initData.
     */
    private void initClassView() {
        myClickListener = new MyClickListener();


        final TextView class1 = (TextView) this.include_class
                .findViewById(R.id.class1);
        final TextView class2 = (TextView) this.include_class
                .findViewById(R.id.class2);
        final TextView class3 = (TextView) this.include_class
                .findViewById(R.id.class3);

        final TextView class4 = (TextView) this.include_class
                .findViewById(R.id.class4);
        final TextView class5 = (TextView) this.include_class
                .findViewById(R.id.class5);
        final TextView class6 = (TextView) this.include_class
                .findViewById(R.id.class6);

        final TextView class7 = (TextView) this.include_class
                .findViewById(R.id.class7);
        final TextView class8 = (TextView) this.include_class
                .findViewById(R.id.class8);
        final TextView class9 = (TextView) this.include_class
                .findViewById(R.id.class9);

        final LinearLayout addline1 = (LinearLayout) this.include_class
                .findViewById(R.id.addline1);
        final LinearLayout addline2 = (LinearLayout) this.include_class
                .findViewById(R.id.addline2);
        final LinearLayout addline3 = (LinearLayout) this.include_class
                .findViewById(R.id.addline3);
        final LinearLayout addline4 = (LinearLayout) this.include_class
                .findViewById(R.id.addline4);
        final LinearLayout addline5 = (LinearLayout) this.include_class
                .findViewById(R.id.addline5);
        final LinearLayout addline6 = (LinearLayout) this.include_class
                .findViewById(R.id.addline6);
        final LinearLayout addline7 = (LinearLayout) this.include_class
                .findViewById(R.id.addline7);
        final LinearLayout addline8 = (LinearLayout) this.include_class
                .findViewById(R.id.addline8);
        final LinearLayout addline9 = (LinearLayout) this.include_class
                .findViewById(R.id.addline9);


        classTotal = (Button) this.include_class.findViewById(R.id.total);

        // Tapping the page number opens the page popup centred on the screen instead of as a
        // drop-down.
        classTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classPagePopWindow != null) {
                    classPagePopWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);

                }
            }
        });

        addline1.setVisibility(View.GONE);
        addline2.setVisibility(View.GONE);
        addline3.setVisibility(View.GONE);
        addline4.setVisibility(View.GONE);
        addline5.setVisibility(View.GONE);
        addline6.setVisibility(View.GONE);
        addline7.setVisibility(View.GONE);
        addline8.setVisibility(View.GONE);
        addline9.setVisibility(View.GONE);

        // false means the panel is closed and may be opened. MyClickListener sets it to true once
        // the panel is open.
        class1.setTag(false);
        class2.setTag(false);
        class3.setTag(false);
        class4.setTag(false);
        class5.setTag(false);
        class6.setTag(false);
        class7.setTag(false);
        class8.setTag(false);
        class9.setTag(false);

        /**
         * 给每个TextView设置对应的LinearLayout作为tag
         */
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


        // The list order matches slot index, so entry i of a reply list always lands in
        // class(i+1).
        dataList.add(class1);
        dataList.add(class2);
        dataList.add(class3);
        dataList.add(class4);
        dataList.add(class5);
        dataList.add(class6);
        dataList.add(class7);
        dataList.add(class8);
        dataList.add(class9);
    }

    /**
     * The student-section copy of initClassView. It wires include_student's nine titles into
     * stuList and assigns studentTotal, and it also replaces myClickListener with a new instance.
     */
    private void initStudentView() {
        myClickListener = new MyClickListener();


        final TextView class1 = (TextView) this.include_student
                .findViewById(R.id.class1);
        final TextView class2 = (TextView) this.include_student
                .findViewById(R.id.class2);
        final TextView class3 = (TextView) this.include_student
                .findViewById(R.id.class3);

        final TextView class4 = (TextView) this.include_student
                .findViewById(R.id.class4);
        final TextView class5 = (TextView) this.include_student
                .findViewById(R.id.class5);
        final TextView class6 = (TextView) this.include_student
                .findViewById(R.id.class6);

        final TextView class7 = (TextView) this.include_student
                .findViewById(R.id.class7);
        final TextView class8 = (TextView) this.include_student
                .findViewById(R.id.class8);
        final TextView class9 = (TextView) this.include_student
                .findViewById(R.id.class9);

        final LinearLayout addline1 = (LinearLayout) this.include_student
                .findViewById(R.id.addline1);
        final LinearLayout addline2 = (LinearLayout) this.include_student
                .findViewById(R.id.addline2);
        final LinearLayout addline3 = (LinearLayout) this.include_student
                .findViewById(R.id.addline3);
        final LinearLayout addline4 = (LinearLayout) this.include_student
                .findViewById(R.id.addline4);
        final LinearLayout addline5 = (LinearLayout) this.include_student
                .findViewById(R.id.addline5);
        final LinearLayout addline6 = (LinearLayout) this.include_student
                .findViewById(R.id.addline6);
        final LinearLayout addline7 = (LinearLayout) this.include_student
                .findViewById(R.id.addline7);
        final LinearLayout addline8 = (LinearLayout) this.include_student
                .findViewById(R.id.addline8);
        final LinearLayout addline9 = (LinearLayout) this.include_student
                .findViewById(R.id.addline9);


        studentTotal = (Button) include_student.findViewById(R.id.total);

        studentTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (studentPagePopWindow != null) {
                    studentPagePopWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);

                }
            }
        });

        addline1.setVisibility(View.GONE);
        addline2.setVisibility(View.GONE);
        addline3.setVisibility(View.GONE);
        addline4.setVisibility(View.GONE);
        addline5.setVisibility(View.GONE);
        addline6.setVisibility(View.GONE);
        addline7.setVisibility(View.GONE);
        addline8.setVisibility(View.GONE);
        addline9.setVisibility(View.GONE);

        class1.setTag(false);
        class2.setTag(false);
        class3.setTag(false);
        class4.setTag(false);
        class5.setTag(false);
        class6.setTag(false);
        class7.setTag(false);
        class8.setTag(false);
        class9.setTag(false);

        /**
         * 给每个TextView设置对应的LinearLayout作为tag
         */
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
     * 清除年级以及下面所有的数据
     */
    private void clearSelectClassData() {

        // Empties the grade list and its popup and blanks the grade button. This runs on an exam
        // change, so a grade from the previous exam cannot be picked.
        if (listClass != null) {
            listClass.clear();
        }
        if (classPopWindow != null) {
            classPopWindow.setList(new ArrayList<String>());
            classPopWindow.init();
        }
        buttonClass.setText("");
    }

    /**
     * 清除学校以及下面所有数据
     */
    private void clearClassData() {

        // Empties the school list and its popup and blanks the school button. This runs whenever
        // the exam or grade changes.
        if (listSchool != null) {
            listSchool.clear();
        }
        if (classRoomPopWindow != null) {

            classRoomPopWindow.setList(new ArrayList<String>());
            classRoomPopWindow.init();
        }
        select_class_room.setText("");

    }


    /**
     * Accordion click handling. A click on a title whose tag is false collapses the open panel, if
     * any, opens this title's panel and marks it true. A click on a title already marked true,
     * whether open or blanked, does nothing.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            boolean visible = (Boolean) v.getTag();
            if (visible == false) {
                {
                    // The previously open title is set back to false so it can be opened again
                    // later. Then its panel is hidden.
                    if (viewShow != null) {
                        viewShow.setTag(false);
                        ((LinearLayout) viewShow.getTag(R.id.tag_first))
                                .setVisibility(View.GONE);
                    }
                }
                LinearLayout addLine = (LinearLayout) v.getTag(R.id.tag_first);

                addLine.setVisibility(View.VISIBLE);
                v.setTag(true);

                viewShow = v;
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility") @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(Config.alpha);
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(Config.alpha_full);
                break;
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(Config.alpha_full);
                break;
        }
        // Returning false leaves the event unconsumed, so the normal click handling still runs.
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonExam:
                if (examPopWindow != null) {
                    examPopWindow.showAsDropDown(v);
                }
                break;

            case R.id.buttonClass:
                if (classPopWindow != null) {
                    classPopWindow.showAsDropDown(v);
                }
                break;
            case R.id.select_class_room:
                if (classRoomPopWindow != null) {
                    classRoomPopWindow.showAsDropDown(v);
                }
                break;

            case R.id.search_student_name:
                // The name is trimmed first. An empty name shows the reused hint toast and sends
                // no request; otherwise the current student page is searched for that name.
                String name = editName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    getToastName().show();
                } else {
                    getStudentStatus(currentSelectGradeName, currentSelectClassName, name, studentPage + "");
                }
                break;
            case R.id.up:
                //上一页
                if ((Integer) v.getTag() == 1) {
                    // Class pager: on page 1 it only shows a toast. Otherwise it steps back one
                    // page, shows the new number and asks for that page with no progress dialog.
                    if (classPage <= 1) {
                        Toast.makeText(v.getContext(), "当前已是第一页", Toast.LENGTH_SHORT).show();
                    } else {
                        classPage = classPage - 1;
                        classTotal.setText(classPage + "");
                        getClassAverageValue(currentSelectGradeName, "", classPage + "", csid);


                    }
                } else {
                    if (studentPage <= 1) {
                        Toast.makeText(v.getContext(), "当前已是第一页", Toast.LENGTH_SHORT).show();
                    } else {
                        studentPage = studentPage - 1;
                        studentTotal.setText(studentPage + "");
                        getStudentStatus(currentSelectGradeName, currentSelectClassName, "", studentPage + "");
                    }


                }


                break;

            case R.id.down:

                // Tag 1 is the class pager and anything else is the student pager. Each stops at
                // its page total from the last reply: with a total of 3, the down button from page
                // 3 only shows the "last page" toast.
                if ((Integer) v.getTag() == 1) {
                    //下一页
                    if (classPage >= currentClassPageTotal) {
                        Toast.makeText(v.getContext(), "当前已是最后一页", Toast.LENGTH_SHORT).show();
                    } else {
                        classPage = classPage + 1;
                        classTotal.setText(classPage + "");
                        getClassAverageValue(currentSelectGradeName, "", classPage + "", csid);

                    }

                } else {
                    if (studentPage >= currentStudentPageTotal) {
                        Toast.makeText(v.getContext(), "当前已是最后一页", Toast.LENGTH_SHORT).show();
                    } else {
                        studentPage = studentPage + 1;
                        studentTotal.setText(studentPage + "");
                        getStudentStatus(currentSelectGradeName, currentSelectClassName, "", studentPage + "");
                    }
                }

                break;

            case R.id.check_more:
                if ((Integer) v.getTag() == 1) {
                    // The class name saved in tag_first becomes both the title and the content of
                    // the detail screen's bundle.
                    String bjName = (String) v.getTag(R.id.tag_first);


                    // Hands the detail screen the class name, the exam's mebid, meid from the last
                    // class-average reply, the chosen csid and the grade name, under the Config
                    // bundle keys shown.
                    Bundle bundle = new Bundle();
                    bundle.putString(Config.bundle_title, bjName + "");
                    bundle.putString(Config.bundle_code, meBean.getMebid());
                    bundle.putString(Config.bundle_select_pic_path, meid);
                    bundle.putString(Config.bundle_latest_count, csid);
                    bundle.putString(Config.bundle_content, bjName);
                    bundle.putString(Config.bundle_id, currentSelectGradeName);

                    changeActivtiy(EDU_ClassExaminationAnalysisDetailActivity.class, bundle);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_from_left);
                } else {
                    // The student branch reads back the exam id, name and user id from tags set in
                    // initStudentData and opens EDU_StudyActivity, with the int 1 under bundle_id.
                    String mebid = (String) v.getTag(R.id.tag_first);
                    String stu_name = (String) v.getTag(R.id.tag_second);
                    String usid = (String) v.getTag(R.id.position);
                    Bundle bundle = new Bundle();
                    bundle.putString(Config.bundle_content, mebid);
                    bundle.putString(Config.bundle_title, stu_name + "成绩分析");

                    bundle.putInt(Config.bundle_id, 1);
                    bundle.putString(Config.bundle_code, usid);

                    changeActivtiy(EDU_StudyActivity.class, bundle);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_from_left);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 柱状图
     */
    private void showBarChart(BarChart barChart, BarData barData, Boolean leanFlag, Boolean shadowFlag) {
        // Shared set-up for both bar charts. Touch is on but drag, scale and pinch zoom are off,
        // so the charts stay fixed. leanFlag tilts the x labels and shadowFlag draws grey bar
        // shadows.
        barChart.setDrawBorders(false);
        barChart.setDescription(" ");
        barChart.setNoDataTextDescription("没有数据可以显示!");
        barChart.setDrawGridBackground(false);
        // The AND keeps white's colour bits and lowers the alpha to 0x70, or 112 of 255. Grid
        // background drawing is switched off on the line before.
        barChart.setGridBackgroundColor(Color.WHITE & 0x70FFFFFF);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(shadowFlag);
        barChart.setData(barData);
        barChart.getAxisRight().setEnabled(false);
        Legend mLegend = barChart.getLegend();
        mLegend.setYOffset(-20f);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(Color.BLACK);
        barChart.setNoDataText("没有数据可以显示!");

        XAxis xl = barChart.getXAxis();
        xl.setDrawGridLines(false);
        xl.setTextSize(8);
        // A skip of 0 draws every x label, even when labels crowd together.
        xl.setLabelsToSkip(0);

        if (leanFlag) {
            xl.setLabelRotationAngle(30f);
        }
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.animateY(1000);

    }

    /**
     * Turns label and value pairs into one bar data set and returns null for a null or empty list.
     * autoColour picks positional colours from classColour; otherwise every bar is
     * R.color.analysis_blue.
     */
    private BarData getBarData(List<BarDataVo> list, Boolean autoColour) {
        if (list == null || list.size() == 0) {
            return null;
        } else {
            ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
            ArrayList<String> xValues = new ArrayList<String>();// 定义一个字符串数组用于存储柱状图表显示的X轴
            for (int i = 0; i < list.size(); i++) {
                xValues.add(list.get(i).getContent());
                // The second argument is the x index, matching the label at the same position in
                // xValues. Entry i therefore sits over label i.
                yValues.add(new BarEntry(list.get(i).getValue(), i));
            }
            //定义一个数据列集的对象
            BarDataSet barDataSet = new BarDataSet(yValues, " ");

            if (autoColour) {


                List<Integer> listColor = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<Integer>(); // 定义一个color集用于显示不同柱形的颜色
                Random random = new Random(); //随机生成颜色下标
                int count = 0;
                while (listColor.size() < list.size()) {
                    int colorIndex = random.nextInt(12);
                    if (count > 0) {
                        if (colorIndex != listColor.get(count - 1)) {
                            listColor.add(colorIndex);
                            count++;
                        }
                    } else {
                        listColor.add(colorIndex);
                        count++;
                    }

                }

                // Colours are taken from classColour by position and repeat after 12 entries. The
                // random indexes built above are not used in the result.
                for (int i = 0; i < list.size(); i++) {
                    colors.add(classColour.get(i % classColour.size()));
                }

                barDataSet.setColors(colors);
            } //设置柱状图表的颜色
            else {
                barDataSet.setColor(getResources().getColor(R.color.analysis_blue));
            }

            ArrayList<BarDataSet> barDataSets = new ArrayList<BarDataSet>();
            barDataSets.add(barDataSet);
            // The x labels and the single data set are bound together here. xValues and yValues
            // were filled in the same loop, so their lengths always match.
            BarData barData = new BarData(xValues, barDataSets);

            return barData;
        }

    }

    /**
     * A label and value pair that the handler builds from the server beans and that getBarData and
     * getLineData read.
     */
    private class BarDataVo {
        float value;
        String content;

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 饼图
     */
    private void showPieChart(PieChart pieChart, PieData pieData) {
        // Percentages are shown instead of raw counts, and the chart starts rotated 90 degrees and
        // can be turned by touch. Drawing of the hole is switched off, and the legend wraps below
        // the chart on the left.
        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(60f);
        pieChart.setTransparentCircleRadius(64f);
        pieChart.setDescription(" ");
        pieChart.setNoDataTextDescription("没有数据可以显示!");
        pieChart.setNoDataText("没有数据可以显示!");
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(90);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setCenterText(" ");
        pieChart.setData(pieData);
        Legend mLegend = pieChart.getLegend();
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f);
        mLegend.setWordWrapEnabled(true);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        pieChart.animateXY(1000, 1000);

    }

    /**
     * Builds one slice per grade, with the grade name as the label and the participant count as
     * the value. It also writes the summed count into showTextView and returns null for a null or
     * empty list.
     */
    private PieData getPieData(List<FenviLiaBjCkRsBean> list, TextView showTextView) {
        if (list == null || list.size() == 0) {

        } else {
            ArrayList<String> xValues = new ArrayList<String>(); // xVals用来表示每个饼块上的内容
            ArrayList<Integer> colors = new ArrayList<Integer>(); // 定义一个color集用于显示不同饼块的颜色

            List<Integer> listColor = new ArrayList<>();
            Random random = new Random();
            int count = 0;
            while (listColor.size() < list.size()) {
                int colorIndex = random.nextInt(12);
                if (count > 0) {
                    if (colorIndex != listColor.get(count - 1)) {
                        listColor.add(colorIndex);
                        count++;
                    }
                } else {
                    listColor.add(colorIndex);
                    count++;
                }

            }


            ArrayList<Entry> yValues = new ArrayList<Entry>(); // yVals用来表示封装每个饼块的实际数据
            // 将这些个数据添加到PieDataSet对象中
            int totalCount = 0;
            for (int i = 0; i < list.size(); i++) {

                xValues.add(list.get(i).getNjname() + "");
                // 饼块的颜色
                colors.add(classColour.get(i));

                // Counts are parsed as ints and summed: grades with "30" and "45" give totalCount
                // 75, shown as "总参考人数:75(人)".
                int item = Integer.valueOf(list.get(i).getZrs());
                totalCount = totalCount + item;

                yValues.add(new Entry(item, i));

            }

            if (showTextView != null) {
                showTextView.setText("总参考人数:" + totalCount + "(人)");
            }
            PieDataSet pieDataSet = new PieDataSet(yValues, " ");
            pieDataSet.setSliceSpace(0f); // 设置个饼状图之间的距离
            pieDataSet.setColors(colors);
            // Converts 5 dp to pixels using densityDpi / 160. At 480 dpi that gives 5 * 3.0 = 15
            // px, which is how far a selected slice moves outward.
            float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
            pieDataSet.setSelectionShift(px); // 选中态多出的长度
            PieData pieData = new PieData(xValues, pieDataSet);
            pieData.setValueTextColor(Color.WHITE); // 设置个饼状图上Value的颜色

            return pieData;
        }

        return null;
    }

    /**
     * 折线统计图
     */
    private void showLineChart(LineChart lineChart, LineData lineData, int size) {

        // Shared set-up for the class average line chart. Drag is on and scaling is off, so the
        // user can pan but not zoom. The right axis draws only its line because its labels are
        // transparent.
        lineChart.setDrawBorders(false);  //是否在折线图上添加边框
        lineChart.setBorderColor(getResources().getColor(R.color.analysis_blue));
        lineChart.setDescription("");// 数据描述

        // 如果没有数据的时候，会显示这个，类似listview的emtpyview
        lineChart.setNoDataTextDescription("没有数据可以显示!");
        lineChart.setNoDataText("没有数据可以显示!");
        lineChart.setDrawGridBackground(false); // 是否显示表格颜色
        lineChart.setGridBackgroundColor(0xFF8B9E7D); // 表格的颜色

        lineChart.setTouchEnabled(true); // 设置是否可以触摸

        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setScaleEnabled(false);// 是否可以缩放

        lineChart.setPinchZoom(false);

        lineChart.setData(lineData); // 设置数据

        YAxis yAxis = lineChart.getAxisLeft();

        // Asks for ten left-axis labels without forcing them; with false, the library may use a
        // different count to get rounder steps.
        yAxis.setLabelCount(10, false);//左轴标签的个数
        yAxis.setGridColor(getResources().getColor(R.color.analysis_blue));
        yAxis.setTextColor(getResources().getColor(R.color.analysis_blue));


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawAxisLine(true); //右轴是否显示轴线
        rightAxis.setDrawGridLines(false);//右轴是否显示表格的线条
        rightAxis.setAxisLineColor(getResources().getColor(R.color.analysis_blue));
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setXOffset(2f);

        XAxis xAxis = lineChart.getXAxis(); // 设置X坐标轴

        xAxis.setSpaceBetweenLabels(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(getResources().getColor(R.color.analysis_blue));
        xAxis.setGridColor(getResources().getColor(R.color.analysis_blue));


        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(getResources().getColor(R.color.analysis_blue));


        Matrix mMatrix = new Matrix();
        // size / 2 is integer division done before the conversion to float. With 10 classes the x
        // scale is 5.0, so about a fifth of the classes fit on screen and the rest are reached by
        // dragging; 7 classes give 3.0.
        float bigSize = Float.valueOf(size / 2);//缩放比例
        mMatrix.postScale(bigSize, 1f); //只在x轴方向缩放
        lineChart.getViewPortHandler().refresh(mMatrix, lineChart, true);


        lineChart.animateX(2500);
    }

    /**
     * 获取折线统计图的数据
     */
    private LineData getLineData(List<BarDataVo> listVo, List<BarDataVo> listBean) {
        // Builds two line series on shared x labels. The first list gives the labels and the
        // "联考分差" series, the second gives the "校内分差" series. It returns null only when either list
        // is null, and empty lists give an empty chart.
        if (listVo == null || listBean == null) {
            return null;
        } else {
            ArrayList<String> xValues = new ArrayList<String>();
            ArrayList<Entry> yValues = new ArrayList<Entry>();
            ArrayList<Entry> yValues2 = new ArrayList<Entry>();

            // Labels come only from the first list. The second series reuses index i, so it lines
            // up with the first only when the two lists are in the same class order, as the
            // handler builds them.
            for (int i = 0; i < listVo.size(); i++) {
                xValues.add(listVo.get(i).getContent());
                yValues.add(new Entry(listVo.get(i).getValue(), i));
            }

            for (int i = 0; i < listBean.size(); i++) {
                yValues2.add(new Entry(listBean.get(i).getValue(), i));
            }

            LineDataSet lineDataSet = new LineDataSet(yValues, "联考分差");
            lineDataSet.setLineWidth(1.75f);
            lineDataSet.setCircleSize(3f);
            // Masking with 0x7f000000 clears all the RGB bits and keeps at most 0x7F of the alpha.
            // The line is therefore black at half opacity or less, whatever the resource colour
            // is.
            lineDataSet.setColor(0x7f000000 & getResources().getColor(R.color.black));
            lineDataSet.setCircleColor(getResources().getColor(R.color.analysis_line_red));
            lineDataSet.setHighLightColor(getResources().getColor(R.color.analysis_red));


            LineDataSet lineDataSet2 = new LineDataSet(yValues2, "校内分差");
            lineDataSet2.setLineWidth(1.75f);
            lineDataSet2.setCircleSize(3f);
            lineDataSet2.setColor(getResources().getColor(R.color.analysis_blue));
            lineDataSet2.setCircleColor(getResources().getColor(R.color.analysis_line_green));
            lineDataSet2.setHighLightColor(getResources().getColor(R.color.analysis_red));

            ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
            lineDataSets.add(lineDataSet);
            lineDataSets.add(lineDataSet2);

            LineData lineData = new LineData(xValues, lineDataSets);

            return lineData;
        }
    }

    /**
     * Dims the tapped view, then finishes with the slide-back animation that onKeyDown also uses.
     */
    public void backAction(View view) {
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left,
                R.anim.out_from_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity with the reverse slide animation before the event is
        // passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left,
                    R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the empty-name hint toast once and returns the same instance each time, so repeated
     * empty searches reuse one Toast object.
     */
    public Toast getToastName() {
        if (toastName == null) {
            toastName = Toast.makeText(this, "请输入学生姓名", Toast.LENGTH_SHORT);
        }
        return toastName;
    }
}
