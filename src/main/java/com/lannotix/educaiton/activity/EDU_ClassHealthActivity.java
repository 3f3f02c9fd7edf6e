/*
 * Shows one student's physical health record as text fields and as three growth charts. Each
 * resume starts two background requests through UrlConnectionHandle: one fetches a StuexpensfsBean
 * of exam fields and the other a HealthList of weight, height and vision histories. Both are keyed
 * by the srid extra when one is present, or else by the logged-in user's id. Replies come back as
 * messages to one shared handler, which fills the text views or builds chart data with
 * getLineDataBase and getLineDataBaseEye and then styles each chart with showChart. A shared
 * counter closes the progress dialog once both replies have arrived.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Stuexpensfs.Health;
import fenviLia.Bean.Stuexpensfs.HealthList;
import fenviLia.Bean.Stuexpensfs.StuexpensfsBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.MyMarkerView;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_health)
public class EDU_ClassHealthActivity extends BaseActivity {

	/**
	 * Created in initData and dismissed by the handler once the second of the two replies arrives.
	 */
	private CustomProgress mCustomProgress;
	/**
	 * Id of the record to show, taken from the intent extras; when it is empty the queries use the
	 * current user's id instead.
	 */
	private String srid;
	/**
	 * Built lazily by getToast1 and then reused on later calls.
	 */
	private Toast toast;
	@ViewInject(R.id.line_chart_eye)
	private LineChart line_chart_eye;
	@ViewInject(R.id.line_chart_height)
	private LineChart line_chart_height;
	@ViewInject(R.id.line_chart_weight)
	private LineChart line_chart_weight;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.xm)
	private TextView xm;
	@ViewInject(R.id.xb)
	private TextView xb;
	@ViewInject(R.id.nl)
	private TextView nl;
	@ViewInject(R.id.nj)
	private TextView nj;
	@ViewInject(R.id.bj)
	private TextView bj;
	@ViewInject(R.id.nf)
	private TextView nf;
	@ViewInject(R.id.lyslz)
	private TextView lyslz;
	@ViewInject(R.id.lysly)
	private TextView lysly;
	@ViewInject(R.id.jzslz)
	private TextView jzslz;
	@ViewInject(R.id.jzsly)
	private TextView jzsly;
	@ViewInject(R.id.jzdsz)
	private TextView jzdsz;
	@ViewInject(R.id.jzdsy)
	private TextView jzdsy;
	@ViewInject(R.id.cstajcssmjc)
	private TextView cstajcssmjc;
	@ViewInject(R.id.dssbnljc)
	private TextView dssbnljc;
	@ViewInject(R.id.sjjcmc)
	private TextView sjjcmc;
	@ViewInject(R.id.ykqt)
	private TextView ykqt;
	@ViewInject(R.id.xy)
	private TextView xy;
	@ViewInject(R.id.fyqk)
	private TextView fyqk;
	@ViewInject(R.id.xzjxg)
	private TextView xzjxg;
	@ViewInject(R.id.hxxt)
	private TextView hxxt;
	@ViewInject(R.id.sjxt)
	private TextView sjxt;
	@ViewInject(R.id.ggn)
	private TextView ggn;
	@ViewInject(R.id.pgn)
	private TextView pgn;
	@ViewInject(R.id.nkqt)
	private TextView nkqt;
	@ViewInject(R.id.sg)
	private TextView sg;
	@ViewInject(R.id.tz)
	private TextView tz;
	@ViewInject(R.id.pf)
	private TextView pf;
	@ViewInject(R.id.mb)
	private TextView mb;
	@ViewInject(R.id.jb)
	private TextView jb;
	@ViewInject(R.id.jz)
	private TextView jz;
	@ViewInject(R.id.sz)
	private TextView sz;
	@ViewInject(R.id.gj)
	private TextView gj;
	@ViewInject(R.id.wkqt)
	private TextView wkqt;
	@ViewInject(R.id.tlz)
	private TextView tlz;
	@ViewInject(R.id.tly)
	private TextView tly;
	@ViewInject(R.id.xj)
	private TextView xj;
	@ViewInject(R.id.ce)
	private TextView ce;
	@ViewInject(R.id.yc)
	private TextView yc;
	@ViewInject(R.id.sfkc)
	private TextView sfkc;
	@ViewInject(R.id.kqkqt)
	private TextView kqkqt;
	@ViewInject(R.id.zam)
	private TextView zam;
	@ViewInject(R.id.ygbmky)
	private TextView ygbmky;
	@ViewInject(R.id.ggnqt)
	private TextView ggnqt;
	@ViewInject(R.id.xbtsjg)
	private TextView xbtsjg;
	@ViewInject(R.id.xbtsqt)
	private TextView xbtsqt;
	@ViewInject(R.id.yh)
	private TextView yh;

	/**
	 * Message codes given to setMsgSuccess, so the handler can tell the bean reply (getData) from
	 * the chart reply (getDataList) by msg.what.
	 */
	private static final int getData = 1;
	private static final int getDataList = 2;

	/**
	 * Replies received since the last reset. Each resume sends two requests: the first reply sets
	 * this to 1, and the second sets it to 2, dismisses the dialog and resets it to 0.
	 */
	private int count = 0;
	/**
	 * Built with no Looper argument, so it runs on the thread that creates the activity, and the
	 * view updates in handleMessage happen there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle;
			String code, message;

			switch (msg.what) {
			case getData:
				// The count goes up before the code is checked, so a failed reply still helps
				// close the dialog.
				count++;
				if (2 == count) {
					count = 0;
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
				}

				bundle = msg.getData();
				code = (String) bundle.get("code");
				message = (String) bundle.get("msg");
				// Only "502" is taken as success here; any other code shows the reply's msg text
				// as a short toast.
				if (code.equals("502")) {
					// The obj holds the parsed instance of the class this request was built with,
					// here StuexpensfsBean.
					StuexpensfsBean listBean = (StuexpensfsBean) msg.obj;
					try {
						// Each value passes through checkValue, so null, empty or "null" strings
						// show as blank. Unit suffixes are added after that check, so a missing
						// height shows only "(cm)".
						xm.setText(checkValue(listBean.getSesname()) + "");
						xb.setText(checkValue(listBean.getSesgender()) + "");
						nl.setText(checkValue(listBean.getSesage()) + "");
						nj.setText(checkValue(listBean.getSesgead()) + "");
						bj.setText(checkValue(listBean.getSesclas()) + "");
						nf.setText(checkValue(listBean.getYear()) + "");
						lyslz.setText(checkValue(listBean.getLysll()) + "");
						lysly.setText(checkValue(listBean.getLyslr()) + "");
						jzslz.setText(checkValue(listBean.getJzsll()) + "");
						jzsly.setText(checkValue(listBean.getJzslr()) + "");
						jzdsz.setText(checkValue(listBean.getJzdsl()) + "");
						jzdsy.setText(checkValue(listBean.getJzdsr()) + "");
						cstajcssmjc.setText(checkValue(listBean
								.getCstajcssmjc()) + "");
						dssbnljc.setText(checkValue(listBean.getDssbnljcz())
								+ "");
						sjjcmc.setText(checkValue(listBean.getSjjctmc()) + "");
						ykqt.setText(checkValue(listBean.getYb()) + "");
						xy.setText(checkValue(listBean.getXy()) + "(mmHg)");
						fyqk.setText(checkValue(listBean.getFyqk()) + "");
						xzjxg.setText(checkValue(listBean.getXzjxg()) + "");
						hxxt.setText(checkValue(listBean.getHxxt()) + "");
						sjxt.setText(checkValue(listBean.getSjxt()) + "");
						ggn.setText(checkValue(listBean.getFbqggxz()) + "");
						pgn.setText(checkValue(listBean.getFbqgpxz()) + "");
						nkqt.setText(checkValue(listBean.getNkqt()) + "");
						sg.setText(checkValue(listBean.getSesheight()) + "(cm)");
						tz.setText(checkValue(listBean.getSesweigh()) + "(kg)");
						pf.setText(checkValue(listBean.getPf()) + "");
						mb.setText(checkValue(listBean.getMb()) + "");
						jb.setText(checkValue(listBean.getJb()) + "");
						jz.setText(checkValue(listBean.getJz()) + "");
						sz.setText(checkValue(listBean.getSz()) + "");
						gj.setText(checkValue(listBean.getGj()) + "");
						wkqt.setText(checkValue(listBean.getWkqt()) + "");
						tlz.setText(checkValue(listBean.getTlze()) + "(m)");
						tly.setText(checkValue(listBean.getTlye()) + "(m)");
						xj.setText(checkValue(listBean.getXj()) + "");
						ce.setText(checkValue(listBean.getCe()) + "");
						yc.setText(checkValue(listBean.getCqs()) + "");
						sfkc.setText(checkValue(listBean.getSfkc()) + "");
						kqkqt.setText(checkValue(listBean.getKqkqt()) + "");
						zam.setText(checkValue(listBean.getZam()) + "");
						ygbmky.setText(checkValue(listBean.getZgbmky()) + "");
						ggnqt.setText(checkValue(listBean.getGgnqt()) + "");
						xbtsjg.setText(checkValue(listBean.getXbts()) + "");
						xbtsqt.setText(checkValue(listBean.getXbtsqt()) + "");
						yh.setText(checkValue(listBean.getEbyh()) + "");
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(MyApplication.getInstance(), message,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case getDataList:
				count++;
				if (2 == count) {
					count = 0;
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
				}
				bundle = msg.getData();
				code = (String) bundle.get("code");
				message = (String) bundle.get("msg");
				if (code.equals("502")) {
					HealthList listBean = (HealthList) msg.obj;
					// A null list leaves all three charts as they were.
					if (listBean != null) {
						try {
							// getLineDataBase returns null for a null or empty list, and showChart
							// then passes that null to setData.
							LineData mLineDataWeight = getLineDataBase(
									listBean.getWeight(), "单位（kg）");
							showChart(line_chart_weight, mLineDataWeight);
							LineData mLineDataHeight = getLineDataBase(
									listBean.getHeight(), "单位（cm）");
							showChart(line_chart_height, mLineDataHeight);
							// The left and right vision lists go into one chart with three lines;
							// a blank describe adds no unit to the legend.
							LineData mLineDataEye = getLineDataBaseEye(
									listBean.getLeftVision(),
									listBean.getRightVision(), " ");
							showChart(line_chart_eye, mLineDataEye);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else {
					Toast.makeText(MyApplication.getInstance(), message,
							Toast.LENGTH_SHORT).show();
				}
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the counter so this pair of replies closes the dialog, even if an earlier pair
		// never finished.
		count = 0;
		// Data is fetched again on every resume, not only on creation.
		initData();
		MobclickAgent.onResume(this);
	}

	/**
	 * Maps null, "" and the literal string "null" to "" and returns any other value unchanged; for
	 * example "null" becomes "" and "152" stays "152".
	 */
	private String checkValue(String content) {
		return (TextUtils.isEmpty(content) || "null".equals(content)) ? ""
				: content;
	}

	@Override
	protected void initData() {

		title.setText("体质健康详情");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// When the key is missing, getString returns the "" default; without extras the field
			// keeps its previous value.
			srid = bundle.getString(Config.bundle_id, "");
		}

		// A new dialog is made only when none is showing, so repeated resumes do not stack
		// dialogs.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(EDU_ClassHealthActivity.this,
					"正在获取数据...", false, null);
		}
		// An empty srid means the current user's own record, so both queries use Param.usid;
		// otherwise both use Param.srid.
		if (TextUtils.isEmpty(srid)) {
			// Each request runs on its own new cached thread pool, so the two run at the same time
			// and their replies can come back in either order. That is why the handler counts
			// replies.
			Executors
			.newCachedThreadPool().execute(
					new UrlConnectionHandle(MyApplication.getInstance(),
							handler, StuexpensfsBean.class).setServiceType(
									1).addParam(Param.usid,
											MyApplication.getUser_2().getUser_id())
											.setSerletUrlPattern(
													Path.selectStuexpensfsBeanByUsidOrSrid)
													.setMsgSuccess(getData));
			Executors
			.newCachedThreadPool()
			.execute(
					new UrlConnectionHandle(MyApplication.getInstance(),
							handler, HealthList.class)
					.setServiceType(1)
					.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
					.setSerletUrlPattern(Path.selectStuexpensfsByUsidOrSrid)
					.setMsgSuccess(getDataList));
		} else {
			Executors
			.newCachedThreadPool().execute(
					new UrlConnectionHandle(MyApplication.getInstance(),
							handler, StuexpensfsBean.class).setServiceType(
									1).addParam(Param.srid, srid)
									.setSerletUrlPattern(
											Path.selectStuexpensfsBeanByUsidOrSrid)
											.setMsgSuccess(getData));
			Executors
			.newCachedThreadPool().execute(
					new UrlConnectionHandle(MyApplication.getInstance(),
							handler, HealthList.class).setServiceType(
									1).addParam(Param.srid, srid)
									.setSerletUrlPattern(
											Path.selectStuexpensfsByUsidOrSrid)
											.setMsgSuccess(getDataList));
		}
	}

	/**
	 * @param describe
	 *            用作显示在图例上的
	 */
	private LineData getLineDataBase(List<Health> listBean, String describe) {
		// Returns null when there is nothing to plot, and the chart then gets no data.
		if (listBean == null || listBean.size() == 0) {
			return null;
		}
		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		ArrayList<Entry> yValues1 = new ArrayList<Entry>();
		// Builds the labels and two series by position. For items [{nianji "A", standard 20, value
		// 22}, {nianji "B", standard 24, value 25}], the labels are A and B, the standard line is
		// (20,0),(24,1) and the actual line is (22,0),(25,1).
		for (int i = 0; i < listBean.size(); i++) {
			xValues.add(listBean.get(i).getNianji());

			yValues.add(new Entry((float) listBean.get(i).getStandardValue(), i));

			yValues1.add(new Entry((float) listBean.get(i).getValue(), i));
		}
		// y轴数据集
		LineDataSet lineDataSet = new LineDataSet(yValues, "健康成长线");
		lineDataSet.setLineWidth(1.75f);// 线宽
		lineDataSet.setColor(Color.parseColor("#d14e51"));
		// Dash segments 10 long and gaps 10 long with phase 0 set the standard line apart from the
		// solid actual line.
		lineDataSet.enableDashedLine(10f, 10f, 0f);
		lineDataSet.setCircleSize(3f);// 显示的圆形大小
		lineDataSet.setCircleColor(Color.parseColor("#d14e51"));// 圆形的颜色
		lineDataSet.setHighLightColor(getResources().getColor(
				R.color.analysis_red)); // 点击后显示的颜色

		// The run of spaces pushes the unit text away from the series name in the legend.
		LineDataSet lineDataSet1 = new LineDataSet(yValues1, "实际成长线                                "
				+ describe);
		// Only the actual line is filled, using the green_deep colour.
		lineDataSet1.setDrawFilled(true);// 是否填充颜色
		lineDataSet1.setFillColor(getResources().getColor(R.color.green_deep));
		lineDataSet1.setLineWidth(1.75f);// 线宽
		lineDataSet1.setCircleSize(3f);// 显示的圆形大小
		int colorLine = Color.parseColor("#47fdd4");
		lineDataSet1.setColor(colorLine);
		int colorCircle = Color.parseColor("#47fdd4");
		lineDataSet1.setCircleColor(colorCircle);
		lineDataSet1.setHighLightColor(getResources().getColor(
				R.color.analysis_red)); // 点击后显示的颜色

		ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
		lineDataSets.add(lineDataSet);
		lineDataSets.add(lineDataSet1);

		// 创建LineData对象 属于LineChart折线图的数据集合
		LineData mLineData = new LineData(xValues, lineDataSets);

		return mLineData;
	}

	private LineData getLineDataBaseEye(List<Health> listBean1,List<Health> listBean2, String describe) {
		// If either eye's list is null or empty, no eye chart data is built.
		if (listBean1 == null || listBean1.size() == 0) {
			return null;
		}
		if (listBean2 == null || listBean2.size() == 0) {
			return null;
		}
		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		ArrayList<Entry> yValues1 = new ArrayList<Entry>();
		ArrayList<Entry> yValues2 = new ArrayList<Entry>();
		// The labels and the standard line come from the left-eye list only, and the left-eye
		// values use the same indices.
		for (int i = 0; i < listBean1.size(); i++) {
			xValues.add(listBean1.get(i).getNianji());
			yValues.add(new Entry((float) listBean1.get(i).getStandardValue(), i));
			yValues1.add(new Entry((float) listBean1.get(i).getValue(), i));	
		}
		// Right-eye points are matched to the labels by position only, not by their own nianji.
		for (int i = 0; i < listBean2.size(); i++) {
			yValues2.add(new Entry((float) listBean2.get(i).getValue(), i));	
		}
		// y轴数据集
		LineDataSet lineDataSet = new LineDataSet(yValues, "健康成长线");
		lineDataSet.setLineWidth(1.75f);// 线宽
		lineDataSet.setColor(Color.parseColor("#d14e51"));// 线的颜色
		lineDataSet.enableDashedLine(10f, 10f, 0f);
		lineDataSet.setCircleSize(3f);// 显示的圆形大小
		lineDataSet.setCircleColor(Color.parseColor("#d14e51"));// 圆形的颜色
		lineDataSet.setHighLightColor(getResources().getColor(
				R.color.analysis_red)); // 点击后显示的颜色

		
		LineDataSet lineDataSet1 = new LineDataSet(yValues1, "左眼视力                                "
				+ describe);
		lineDataSet1.setLineWidth(1.75f);// 线宽
		lineDataSet1.setCircleSize(3f);// 显示的圆形大小
		int colorLine = Color.parseColor("#47fdd4");
		lineDataSet1.setColor(colorLine);
		int colorCircle = Color.parseColor("#47fdd4");
		lineDataSet1.setCircleColor(colorCircle);
		lineDataSet1.setHighLightColor(getResources().getColor(R.color.analysis_red)); // 点击后显示的颜色
		
		LineDataSet lineDataSet2 = new LineDataSet(yValues2, "右眼视力                                "
				+ describe);
		lineDataSet2.setLineWidth(1.75f);// 线宽
		lineDataSet2.setCircleSize(3f);// 显示的圆形大小
		// The right eye uses the blue_edu colour so it stands apart from the left eye's line.
		int colorLine2 = getResources().getColor(R.color.blue_edu);
		lineDataSet2.setColor(colorLine2);
		int colorCircle2 = getResources().getColor(R.color.blue_edu);
		lineDataSet2.setCircleColor(colorCircle2);// 圆形的颜色
		lineDataSet2.setHighLightColor(getResources().getColor(R.color.analysis_red)); // 点击后显示的颜色

		ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
		lineDataSets.add(lineDataSet);
		lineDataSets.add(lineDataSet1);
		lineDataSets.add(lineDataSet2);

		// 创建LineData对象 属于LineChart折线图的数据集合
		LineData mLineData = new LineData(xValues, lineDataSets);
		return mLineData;
	}

	// 设置显示的样式
	private void showChart(LineChart lineChart, LineData lineData) {
		// Applies the shared look to any of the three charts; it is called again each time new
		// chart data arrives.
		lineChart.setDrawBorders(false);// 不绘制边框
		lineChart.setBorderColor(getResources().getColor(R.color.white));
		lineChart.setDescription("");// 数据描述
		lineChart.setNoDataTextDescription("没有数据可以显示!");
		lineChart.setNoDataText("没有数据可以显示!");
		lineChart.setDrawGridBackground(false);
		// 设置统计图表的背景颜色
		lineChart.setGridBackgroundColor(-7627139);
		lineChart.setTouchEnabled(true);

		lineChart.setDragEnabled(true);// 是否可以拖拽
		// 缩放
		lineChart.setScaleEnabled(false);// 禁止缩放
		// A new marker view is made on each call to show values for a tapped point.
		MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
		lineChart.setMarkerView(mv);
		lineChart.setPinchZoom(false);
		// The data is set before the axes are styled below; a null lineData comes from the
		// builders when a list is empty.
		lineChart.setData(lineData);
		YAxis leftAxis = lineChart.getAxisLeft();
		// Asks for 10 left-axis labels; false lets the library space them instead of forcing
		// exactly ten.
		leftAxis.setLabelCount(10, false);
		leftAxis.setGridColor(getResources().getColor(R.color.white));
		leftAxis.setTextColor(getResources().getColor(R.color.white));
		YAxis rightAxis = lineChart.getAxisRight();
		rightAxis.setDrawAxisLine(true); // 显示右坐标轴固有的那条线
		rightAxis.setDrawGridLines(false);
		rightAxis.setAxisLineColor(getResources().getColor(R.color.white));
		// The right axis labels are transparent, so only its line shows, as a frame on the right
		// edge.
		rightAxis.setTextColor(Color.TRANSPARENT);
		rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		rightAxis.setXOffset(2);

		XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置在底部
		xAxis.setDrawGridLines(true);// 绘制X轴网格
		xAxis.setAxisLineColor(getResources().getColor(R.color.white));
		xAxis.setTextColor(getResources().getColor(R.color.white));
		xAxis.setGridColor(getResources().getColor(R.color.white));

		Legend mLegend = lineChart.getLegend(); // 设置比例图标示
		// The legend sits above the chart on the left, with white text to match the white axes and
		// grid.
		mLegend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
		mLegend.setForm(Legend.LegendForm.CIRCLE);// 样式
		mLegend.setFormSize(6f);// 图例形状大小
		mLegend.setTextColor(getResources().getColor(R.color.white));// 颜色

		// Replays a 2500 ms left-to-right draw each time the data is shown.
		lineChart.animateX(2500); // 立即执行的动画,x轴
	}

	public void backAction(View view) {
		// Fades the pressed view using Config.alpha before finishing with the slide-out
		// transition.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishes with the custom transition, then still passes the key on to
			// super.onKeyDown.
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ShowToast")
	public Toast getToast1() {
		// Made once with fixed text; the caller must call show on the returned toast.
		if (toast == null) {
			toast = Toast.makeText(this, "标题不能为空..", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume so the analytics library can track this
		// screen's session.
		MobclickAgent.onPause(this);
	}
}
