/*
 * Drives a cascading filter screen in which the user picks province, city, county, town, campus
 * and grade, plus a school term, class by class, then hands the chosen ids to
 * EDU_ClassRewardActivity. Each picker is an EduEditListPopWindow that posts a *_SELECT message
 * with the chosen index to one shared Handler. The Handler stores that level's id, clears every
 * lower level, and starts a background UrlConnectionHandle request for the next level. That
 * request reports back to the same Handler under a reply code, and the reply case fills the next
 * popup. The province and term lists are fetched at startup by initData.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ClasswideMeeting.FenviLiaBjBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaNjBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaSchoolCalendarBean;
import fenviLia.Bean.ResultAnalysisMg.FenviLiaCampusBean;
import fenviLia.Bean.SchoolRoll.RegionBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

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
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_reward_select)
public class EDU_ClassRewardSelectActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.titleShow)
	private TextView title;

	/**
	 * These are codes the popups post when an item is picked. They must stay distinct from the
	 * reply codes 1 to 8 below, because both sets are dispatched by the same switch in handler.
	 */
	private static final int PROVINCE_SELECT = 1000;
	private static final int CITY_SELECT = 10001;
	private static final int COUNTY_SELECT = 10002;
	private static final int TOWN_SELECT = 10003;
	private static final int SCHOOL_SELECT = 10004;
	private static final int GRADE_SELECT = 10005;
	private static final int CLASS_SELECT = 10006;
	private static final int YEAR_SELECT = 10007;

	@ViewInject(R.id.select1)
	private TextView select1;
	@ViewInject(R.id.select2)
	private TextView select2;
	@ViewInject(R.id.select3)
	private TextView select3;
	@ViewInject(R.id.select4)
	private TextView select4;
	@ViewInject(R.id.select5)
	private TextView select5;
	@ViewInject(R.id.select6)
	private TextView select6;
	@ViewInject(R.id.select7)
	private TextView select7;
	@ViewInject(R.id.select8)
	private TextView select8;
	@ViewInject(R.id.submit)
	private Button submit;

	private EduEditListPopWindow provincePopWindow;
	private EduEditListPopWindow cityPopWindow;
	private EduEditListPopWindow countyPopWindow;
	private EduEditListPopWindow townPopWindow;
	private EduEditListPopWindow schoolPopWindow;
	private EduEditListPopWindow gradePopWindow;
	private EduEditListPopWindow classPopWindow;
	private EduEditListPopWindow yearPopWindow;

	private List<RegionBean> provinceList;
	private List<RegionBean> cityList;
	private List<RegionBean> countyList;
	private List<RegionBean> townList;
	private List<FenviLiaCampusBean> schoollist;
	private List<FenviLiaNjBean> gradeList;
	private List<FenviLiaBjBean> classList;
	private List<FenviLiaSchoolCalendarBean> yearlist;

	private CustomProgress mCustomProgress;

	/**
	 * These are codes passed to setMsgSuccess, under which each request's result comes back to
	 * handler. A pick at one level is answered under the next level's code; for example,
	 * PROVINCE_SELECT requests cities and is answered as CITY.
	 */
	private static final int PROVINCE = 1;
	private static final int CITY = 2;
	private static final int COUNTY = 3;
	private static final int TOWN = 4;
	private static final int SCHOOL = 5;
	private static final int YEAR = 6;
	private static final int GRADE = 7;
	private static final int CLASS = 8;

	/**
	 * Each id is null until its level is first picked. It becomes "" when a pick at a higher level
	 * clears it. Submit passes it through either way.
	 */
	private String provinceId; // 省id
	private String cityId; // 市
	private String countyId; // 区or县
	private String townId; // 镇or街道
	private String schoolId; // 机构
	private String yearId; // 届别
	private String gradeId; // 年级
	private String classId; // 班级

	/**
	 * The handler is created during field initialisation on the activity's thread, so every case
	 * below runs there. That is why they can touch views directly while network work stays on
	 * executor threads.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A new province invalidates everything beneath it, so ids and text for city through
			// class (select2 to select7) are reset. The term (select8) is left as is, because the
			// term list is fetched without any region parameter.
			case PROVINCE_SELECT: // 选择省
				int position = msg.arg1;
				provinceId = provinceList.get(position).getRgid() + "";
				cityId = "";
				countyId = "";
				townId = "";
				schoolId = "";
				gradeId = "";
				classId = "";
				select2.setText("");
				select3.setText("");
				select4.setText("");
				select5.setText("");
				select6.setText("");
				select7.setText("");

				// Only one progress dialog is kept. If one is already showing, the new request
				// shares it, and the first reply of any kind dismisses it.
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(
							EDU_ClassRewardSelectActivity.this, "正在获取数据...",
							false, null);
				}
				// This asks for the province's cities by peid. Its result arrives as CITY and
				// fills cityList and cityPopWindow.
				Executors
						.newCachedThreadPool()
						.execute(
								new UrlConnectionHandle(
										MyApplication.getInstance(),
										handler,
										new TypeToken<List<RegionBean>>() {
										})
										.setServiceType(1)
										.addParam(Param.peid, provinceId)
										.setSerletUrlPattern(
												Path.fenviLia_findCityByPeid_bjStudentNew)
										.setMsgSuccess(CITY));

				break;
			case PROVINCE:

				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle provinceData = msg.getData();
				String provinceCode = (String) provinceData.get("code");
				String provinceMsg = (String) provinceData.get("msg");
				// Only code "502" takes the success path that reads msg.obj. Any other code shows
				// the server's msg text as a toast and leaves the current list and popup
				// untouched.
				if (provinceCode.equals("502")) {
					@SuppressWarnings("unchecked")
					List<RegionBean> provinceInfo = (List<RegionBean>) msg.obj;
					// A null or empty result is ignored. provinceList and the popup then keep
					// whatever they held before.
					if (provinceInfo != null && provinceInfo.size() > 0) {
						provinceList = provinceInfo;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < provinceInfo.size(); i++) {
							listTemp.add(provinceInfo.get(i).getRgname());
						}
						provincePopWindow.setList(listTemp);
						provincePopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), provinceMsg,
							Toast.LENGTH_SHORT).show();
				}
				break;
			// The city pick clears county through class before storing cityId. The county list it
			// requests comes back as COUNTY.
			case CITY_SELECT:
				// 选择市
				countyId = "";
				townId = "";
				schoolId = "";
				gradeId = "";
				classId = "";
				select3.setText("");
				select4.setText("");
				select5.setText("");
				select6.setText("");
				select7.setText("");

				cityId = cityList.get(msg.arg1).getRgid() + "";
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(
							EDU_ClassRewardSelectActivity.this, "正在获取数据...",
							false, null);
				}
				Executors
						.newCachedThreadPool()
						.execute(
								new UrlConnectionHandle(
										MyApplication.getInstance(),
										handler,
										new TypeToken<List<RegionBean>>() {
										})
										.setServiceType(1)
										.addParam(Param.cyid, cityId)
										.setSerletUrlPattern(
												Path.fenviLia_findAreaByCyid_bjStudentNew)
										.setMsgSuccess(COUNTY));
				break;
			// This is the same reply handling as PROVINCE, but the parsed list becomes cityList,
			// the backing list that CITY_SELECT indexes with arg1.
			case CITY:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle cityData = msg.getData();
				String cityCode = (String) cityData.get("code");
				String cityMsg = (String) cityData.get("msg");
				if (cityCode.equals("502")) {
					@SuppressWarnings("unchecked")
					List<RegionBean> provinceInfo = (List<RegionBean>) msg.obj;
					if (provinceInfo != null && provinceInfo.size() > 0) {
						cityList = provinceInfo;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < provinceInfo.size(); i++) {
							listTemp.add(provinceInfo.get(i).getRgname());
						}
						cityPopWindow.setList(listTemp);
						cityPopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), cityMsg,
							Toast.LENGTH_SHORT).show();
				}
				break;
			// The county pick resets town, campus, grade and class, then requests towns by aaid.
			// The result is answered as TOWN.
			case COUNTY_SELECT:
				// 选择县
				townId = "";
				schoolId = "";
				gradeId = "";
				classId = "";
				select4.setText("");
				select5.setText("");
				select6.setText("");
				select7.setText("");

				countyId = countyList.get(msg.arg1).getRgid() + "";
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(
							EDU_ClassRewardSelectActivity.this, "正在获取数据...",
							false, null);
				}
				Executors
						.newCachedThreadPool()
						.execute(
								new UrlConnectionHandle(
										MyApplication.getInstance(),
										handler,
										new TypeToken<List<RegionBean>>() {
										})
										.setServiceType(1)
										.addParam(Param.aaid, countyId)
										.setSerletUrlPattern(
												Path.fenviLia_selectTownByAaid_bjStudentNew)
										.setMsgSuccess(TOWN));
				break;
			// This list must stay index-aligned with countyPopWindow, because COUNTY_SELECT reads
			// countyList.get(msg.arg1).
			case COUNTY:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle countyData = msg.getData();
				String countyCode = (String) countyData.get("code");
				String countyMsg = (String) countyData.get("msg");
				if (countyCode.equals("502")) {
					@SuppressWarnings("unchecked")
					List<RegionBean> provinceInfo = (List<RegionBean>) msg.obj;
					if (provinceInfo != null && provinceInfo.size() > 0) {
						countyList = provinceInfo;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < provinceInfo.size(); i++) {
							listTemp.add(provinceInfo.get(i).getRgname());
						}
						countyPopWindow.setList(listTemp);
						countyPopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), countyMsg,
							Toast.LENGTH_SHORT).show();
				}
				break;
			// Towns lead to campuses, so this request uses FenviLiaCampusBean and the SCHOOL reply.
			case TOWN_SELECT:
				// 选择街道
				schoolId = "";
				gradeId = "";
				classId = "";
				select5.setText("");
				select6.setText("");
				select7.setText("");

				townId = townList.get(msg.arg1).getRgid() + "";
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(
							EDU_ClassRewardSelectActivity.this, "正在获取数据...",
							false, null);
				}
				Executors
						.newCachedThreadPool()
						.execute(
								new UrlConnectionHandle(
										MyApplication.getInstance(),
										handler,
										new TypeToken<List<FenviLiaCampusBean>>() {
										})
										.setServiceType(1)
										.addParam(Param.tnid, townId)
										.setSerletUrlPattern(
												Path.fenviLia_findCampusByTnid_bjStudentNew)
										.setMsgSuccess(SCHOOL));
				break;
			// The cast to RegionBean matches the TypeToken used by the COUNTY_SELECT request that
			// produces this reply.
			case TOWN:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle townData = msg.getData();
				String townCode = (String) townData.get("code");
				String townMsg = (String) townData.get("msg");
				if (townCode.equals("502")) {
					@SuppressWarnings("unchecked")
					List<RegionBean> provinceInfo = (List<RegionBean>) msg.obj;
					if (provinceInfo != null && provinceInfo.size() > 0) {
						townList = provinceInfo;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < provinceInfo.size(); i++) {
							listTemp.add(provinceInfo.get(i).getRgname());
						}
						townPopWindow.setList(listTemp);
						townPopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), townMsg,
							Toast.LENGTH_SHORT).show();
				}
				break;
			// A campus pick clears only grade and class. The term is kept, so a later grade pick
			// can immediately fetch classes.
			case SCHOOL_SELECT:
				gradeId = "";
				classId = "";
				select6.setText("");
				select7.setText("");

				// 选择机构
				schoolId = schoollist.get(msg.arg1).getCsid() + "";
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(
							EDU_ClassRewardSelectActivity.this, "正在获取数据...",
							false, null);
				}
				Executors
						.newCachedThreadPool()
						.execute(
								new UrlConnectionHandle(
										MyApplication.getInstance(),
										handler,
										new TypeToken<List<FenviLiaNjBean>>() {
										})
										.setServiceType(1)
										.addParam(Param.csid, schoolId)
										.setSerletUrlPattern(
												Path.fenviLia_findNjByCsid_bjStudentNew)
										.setMsgSuccess(GRADE));
				break;
			case SCHOOL:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle schoolData = msg.getData();
				String schoolCode = (String) schoolData.get("code");
				String schoolMsg = (String) schoolData.get("msg");
				if (schoolCode.equals("502")) {
					@SuppressWarnings("unchecked")
					List<FenviLiaCampusBean> schoolInfo = (List<FenviLiaCampusBean>) msg.obj;
					if (schoolInfo != null && schoolInfo.size() > 0) {
						schoollist = schoolInfo;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < schoolInfo.size(); i++) {
							listTemp.add(schoolInfo.get(i).getCsname());
						}
						schoolPopWindow.setList(listTemp);
						schoolPopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), schoolMsg,
							Toast.LENGTH_SHORT).show();
				}
				break;
			// Classes need both a term and a grade. If no grade has been chosen yet (gradeId null
			// or ""), the term is only stored, and the class request waits for GRADE_SELECT. For
			// example, picking a term first and then grade 3 sends the request from the grade case
			// instead.
			case YEAR_SELECT:
				classId = "";
				select7.setText("");

				// Appending "" turns the getter's result into the String stored in yearId.
				yearId = yearlist.get(msg.arg1).getSccyear() + "";
				if (!TextUtils.isEmpty(gradeId)) {
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								EDU_ClassRewardSelectActivity.this,
								"正在获取数据...", false, null);
					}
					Executors
							.newCachedThreadPool()
							.execute(
									new UrlConnectionHandle(
											MyApplication.getInstance(),
											handler,
											new TypeToken<List<FenviLiaBjBean>>() {
											})
											.setServiceType(1)
											.addParam(Param.sccyear, yearId)
											.addParam(Param.njid, gradeId)
											.setSerletUrlPattern(
													Path.fenviLia_findBjByNjidAndSccyear_bjStudentNew)
											.setMsgSuccess(CLASS));
				}
				break;
			// The term list is loaded once at startup, and this reply also preselects the current
			// term.
			case YEAR:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle yearData = msg.getData();
				String yearCode = (String) yearData.get("code");
				String yearMsg = (String) yearData.get("msg");
				if (yearCode.equals("502")) {
					@SuppressWarnings("unchecked")
					List<FenviLiaSchoolCalendarBean> yearInfo = (List<FenviLiaSchoolCalendarBean>) msg.obj;
					if (yearInfo != null && yearInfo.size() > 0) {
						yearlist = yearInfo;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < yearInfo.size(); i++) {
							listTemp.add(yearInfo.get(i).getSccyear());
							// Entries flagged isnow "1" become the default yearId and label. If
							// several are flagged, the last one in the list wins, because each
							// later match overwrites the earlier one.
							if ("1".equals(yearInfo.get(i).getIsnow())) {
								yearId = yearInfo.get(i).getSccyear();
								select8.setText(yearId);
							}
						}
						yearPopWindow.setList(listTemp);
						yearPopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), yearMsg,
							Toast.LENGTH_SHORT).show();
				}
				break;
			// This mirrors YEAR_SELECT: the class request is sent only when a term is already set.
			// Otherwise, the next term pick sends it.
			case GRADE_SELECT:
				classId = "";
				select7.setText("");

				// 选择年级
				gradeId = gradeList.get(msg.arg1).getNjid() + "";
				if (!TextUtils.isEmpty(yearId)) {
					if (mCustomProgress == null || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								EDU_ClassRewardSelectActivity.this,
								"正在获取数据...", false, null);
					}
					Executors
							.newCachedThreadPool()
							.execute(
									new UrlConnectionHandle(
											MyApplication.getInstance(),
											handler,
											new TypeToken<List<FenviLiaBjBean>>() {
											})
											.setServiceType(1)
											.addParam(Param.sccyear, yearId)
											.addParam(Param.njid, gradeId)
											.setSerletUrlPattern(
													Path.fenviLia_findBjByNjidAndSccyear_bjStudentNew)
											.setMsgSuccess(CLASS));
				}
				break;
			// Grade names fill gradePopWindow. gradeList is kept so GRADE_SELECT can map the
			// picked position back to getNjid.
			case GRADE:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle gradeData = msg.getData();
				String gradeCode = (String) gradeData.get("code");
				String gradeMsg = (String) gradeData.get("msg");
				if (gradeCode.equals("502")) {
					@SuppressWarnings("unchecked")
					List<FenviLiaNjBean> gradeInfo = (List<FenviLiaNjBean>) msg.obj;
					if (gradeInfo != null && gradeInfo.size() > 0) {
						gradeList = gradeInfo;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < gradeInfo.size(); i++) {
							listTemp.add(gradeInfo.get(i).getNjname());
						}
						gradePopWindow.setList(listTemp);
						gradePopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), gradeMsg,
							Toast.LENGTH_SHORT).show();
				}
				break;
			// Class is the last level. Picking it only records classId, with no request and
			// nothing to clear.
			case CLASS_SELECT:
				// 选择班级
				classId = classList.get(msg.arg1).getBjid() + "";
				break;
			// The class list replaces classList whenever a fresh term or grade pick returns
			// classes. Any classId chosen earlier was already cleared by that pick.
			case CLASS:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle classData = msg.getData();
				String classCode = (String) classData.get("code");
				String classMsg = (String) classData.get("msg");
				if (classCode.equals("502")) {
					@SuppressWarnings("unchecked")
					List<FenviLiaBjBean> classInfo = (List<FenviLiaBjBean>) msg.obj;
					if (classInfo != null && classInfo.size() > 0) {
						classList = classInfo;
						List<String> listTemp = new ArrayList<String>();
						for (int i = 0; i < classInfo.size(); i++) {
							listTemp.add(classInfo.get(i).getBjname());
						}
						classPopWindow.setList(listTemp);
						classPopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), classMsg,
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	/**
	 * The view injection must run before initData, which sets text and listeners on the injected
	 * views. The status bar is tinted blue to match the screen.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Each popup is bound to its TextView and given the *_SELECT code it posts to handler, so the
	 * order of these constructions doesn't matter. The popups must exist before any reply arrives,
	 * because the reply cases call setList on them.
	 */
	@Override
	protected void initData() {
		title.setText("筛选");
		select1.setOnClickListener(this);
		select2.setOnClickListener(this);
		select3.setOnClickListener(this);
		select4.setOnClickListener(this);
		select5.setOnClickListener(this);
		select6.setOnClickListener(this);
		select7.setOnClickListener(this);
		select8.setOnClickListener(this);
		submit.setOnClickListener(this);

		provincePopWindow = new EduEditListPopWindow(this, select1,
				new ArrayList<String>(), handler, PROVINCE_SELECT);
		cityPopWindow = new EduEditListPopWindow(this, select2,
				new ArrayList<String>(), handler, CITY_SELECT);
		countyPopWindow = new EduEditListPopWindow(this, select3,
				new ArrayList<String>(), handler, COUNTY_SELECT);
		townPopWindow = new EduEditListPopWindow(this, select4,
				new ArrayList<String>(), handler, TOWN_SELECT);
		schoolPopWindow = new EduEditListPopWindow(this, select5,
				new ArrayList<String>(), handler, SCHOOL_SELECT);
		gradePopWindow = new EduEditListPopWindow(this, select6,
				new ArrayList<String>(), handler, GRADE_SELECT);
		classPopWindow = new EduEditListPopWindow(this, select7,
				new ArrayList<String>(), handler, CLASS_SELECT);
		yearPopWindow = new EduEditListPopWindow(this, select8,
				new ArrayList<String>(), handler, YEAR_SELECT);

		// Two requests start here under one dialog. Whichever reply (PROVINCE or YEAR) arrives
		// first closes it, while the other may still be loading.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(
					EDU_ClassRewardSelectActivity.this, "正在获取数据...", false,
					null);
		}
		// Provinces are requested with no parameters. They are the root of the cascade, and their
		// result arrives as PROVINCE.
		Executors
				.newCachedThreadPool()
				.execute(
						new UrlConnectionHandle(MyApplication.getInstance(),
								handler, new TypeToken<List<RegionBean>>() {
								})
								.setServiceType(1)
								.setSerletUrlPattern(
										Path.fenviLia_findAllProvince_bjStudentNew)
								.setMsgSuccess(PROVINCE));
		// Terms are requested with no parameters, in parallel with provinces. This is why the term
		// can be chosen independently of the region chain.
		Executors
				.newCachedThreadPool()
				.execute(
						new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new TypeToken<List<FenviLiaSchoolCalendarBean>>() {
								})
								.setServiceType(1)
								.setSerletUrlPattern(
										Path.fenviLia_findAllSchoolCalendar_bjStudentNew)
								.setMsgSuccess(YEAR));
	}

	/**
	 * Each select field opens its own popup, centred on the field's parent view. The isShowing
	 * check keeps a second tap from showing an already open popup again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select1:
			if (!provincePopWindow.isShowing()) {
				provincePopWindow.showAtLocation(((View) v.getParent()),
						Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.select2:
			if (!cityPopWindow.isShowing()) {
				cityPopWindow.showAtLocation(((View) v.getParent()),
						Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.select3:
			if (!countyPopWindow.isShowing()) {
				countyPopWindow.showAtLocation(((View) v.getParent()),
						Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.select4:
			if (!townPopWindow.isShowing()) {
				townPopWindow.showAtLocation(((View) v.getParent()),
						Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.select5:
			if (!schoolPopWindow.isShowing()) {
				schoolPopWindow.showAtLocation(((View) v.getParent()),
						Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.select6:
			if (!gradePopWindow.isShowing()) {
				gradePopWindow.showAtLocation(((View) v.getParent()),
						Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.select7:
			if (!classPopWindow.isShowing()) {
				classPopWindow.showAtLocation(((View) v.getParent()),
						Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.select8:
			if (!yearPopWindow.isShowing()) {
				yearPopWindow.showAtLocation(((View) v.getParent()),
						Gravity.CENTER, 0, 0);
			}
			break;
		// Every id is passed as it stands, which may be null (never picked) or "" (cleared by a
		// higher pick). For example, submitting right after choosing only a province sends
		// provinceId set, cityId "" and yearId possibly preset from the isnow entry.
		case R.id.submit:
			// 提交
			Intent id = new Intent();
			id.setClass(EDU_ClassRewardSelectActivity.this,
					EDU_ClassRewardActivity.class);
			id.putExtra("provinceId", provinceId);
			id.putExtra("cityId", cityId);
			id.putExtra("countyId", countyId);
			id.putExtra("townId", townId);
			id.putExtra("schoolId", schoolId);
			id.putExtra("gradeId", gradeId);
			id.putExtra("classId", classId);
			id.putExtra("yearId", yearId);
			startActivity(id);
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			break;
		}
	}

	/**
	 * The title bar's back action dims the tapped view to Config.alpha and switches to
	 * EDU_ClassRewardActivity with no extras. It uses the same slide animation as submit.
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		changeActivtiy(EDU_ClassRewardActivity.class, null);
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	/**
	 * The back key also switches to EDU_ClassRewardActivity without extras. The event is still
	 * handed to super.onKeyDown afterwards for its default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)// 表示按返回键
		{
			changeActivtiy(EDU_ClassRewardActivity.class, null);
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
