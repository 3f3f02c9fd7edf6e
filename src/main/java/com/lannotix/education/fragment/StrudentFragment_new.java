/*
 * Builds the student home screen: the tile menu, a hidden "more" panel that opens and closes, an
 * auto-rotating two-page banner, and three sections filled from network results. initData starts
 * three requests: today's timetable, recent teacher quick evaluations, and the current year's free
 * resources. Their results all arrive on one Handler, which also drives banner paging. The shared
 * field count tracks how many requests have finished so the progress dialog closes once all three
 * are done. onResume and onPause start and stop the banner timer, and onClick maps each tile to
 * the screen it opens.
 */
package com.lannotix.education.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ConvenienteValuate.FenviLiaConvenienteValuateBean;
import fenviLia.Bean.Index.FenviLiaSZXTimeTableViewBean;
import fenviLia.Bean.Index.TimeTableViewBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EDU_ClassCalendarActivity;
import com.lannotix.educaiton.activity.EDU_ClassEvaluateActivity;
import com.lannotix.educaiton.activity.EDU_ClassExcellentCompositionActivity;
import com.lannotix.educaiton.activity.EDU_ClassHealthActivity;
import com.lannotix.educaiton.activity.EDU_ClassHomeWorkListActivity;
import com.lannotix.educaiton.activity.EDU_ClassInchPhotoActivity;
import com.lannotix.educaiton.activity.EDU_ClassMettingActivity;
import com.lannotix.educaiton.activity.EDU_ClassMyTeacherActivity;
import com.lannotix.educaiton.activity.EDU_ClassResourceActivity;
import com.lannotix.educaiton.activity.EDU_ClassResourceDetailActivity;
import com.lannotix.educaiton.activity.EDU_ClassRewardActivity;
import com.lannotix.educaiton.activity.EDU_ClassTableActivity;
import com.lannotix.educaiton.activity.EDU_ClassTeacherJudgeHistoryActivity;
import com.lannotix.educaiton.activity.EDU_StudyActivity;
import com.lannotix.educaiton.activity.StudentInforActivity;
import com.lannotix.education.adapter.Mypager;
import com.lannotix.education.project.vo.Resource;
import com.lannotix.education.project.vo.ResourceList;
import com.lannotix.fragment.BaseFragment;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.OpenFiles;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主页——学生
 * 
 */
@ContentView(R.layout.framelayout_student_new)
public class StrudentFragment_new extends BaseFragment implements
		OnClickListener {

	/**
	 * Delay in milliseconds between automatic banner page changes, used both when a page is
	 * selected and when onResume restarts the rotation.
	 */
	private static int advertiseTime = 7000;
	/**
	 * Handler message codes: changePage moves the banner to the page index in msg.obj, and the
	 * other three mark the results of the three start-up requests.
	 */
	private static final int getMainClassTable = 211;
	private static final int ADD_RESOURCE = 212;
	private static final int getMainJudge = 213;
	private static final int changePage = 1;

	@ViewInject(R.id.addTopLine)
	private LinearLayout addTopLine;
	/**
	 * “更多”按钮的父控件
	 */
	private LinearLayout gd;
	/**
	 * 学生主页布局
	 */
	private View addLayout;
	/**
	 * 点击“更多”之后要显示的layout
	 */
	private View include;
	private LinearLayout teacher, pjgl, xl;
	/**
	 * 课程表，资源
	 */
	private LinearLayout kcb, ziyuan;
	/**
	 * 学籍档案，我的寸照，成绩分析
	 */
	private LinearLayout xjda, wdcz, cjfx;
	/**
	 * 班会记录
	 */
	private LinearLayout bhjl;
	private LinearLayout jxht, jcjl, jtzy, yxzw, fffw, tzjk, ssp, jsry;
	private RelativeLayout table_relative_layout, resource_relative_layout,
			table_judge_more;
	private CustomProgress mCustomProgress;
	/**
	 * 课表条目的父控件
	 */
	private LinearLayout table_class;
	/**
	 * 资源条目的父控件
	 */
	private LinearLayout liner_item_content;
	/**
	 * 广告条
	 */
	private ViewPager viewPager;
	private Mypager pagerAdapter;
	/**
	 * Banner pages built in initData; its size is also the wrap-around bound for swipes and
	 * automatic paging.
	 */
	private ArrayList<View> view = new ArrayList<View>();
	/**
	 * X positions of the last ACTION_DOWN and ACTION_UP on the banner, compared to detect a
	 * horizontal swipe.
	 */
	private float x1 = 0;
	private float x2 = 0;
	private Handler handler;
	private LocalOnTouchListener myOnTouchListener = new LocalOnTouchListener();
	/**
	 * 显示“更多”按钮
	 */
	private ImageView gd_img;

	/**
	 * Number of start-up requests that have finished; only touched by the handler cases and the
	 * resource callback, and reset to 0 when it reaches 3.
	 */
	private int count = 0;
	private OnClickListener clickListener, loadClickListener;
	private Toast toast;
	private Toast toast2;
	private TextView gd_text;
	/**
	 * 随手评父控件
	 */
	private LinearLayout judge_line;

	/**
	 * Pool of course colours filled by initColour; getColour removes one entry for each new course
	 * name, and only initColour refills it.
	 */
	private List<Integer> classColour = new ArrayList<>();
	private LayoutInflater inflater;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Injection must run first, because initView adds the student layout into the injected
		// addTopLine field.
		View view = x.view().inject(this, inflater, container);
		// Views must be looked up before initData wires listeners, and the colour pool must exist
		// before timetable results reach getColour.
		initView();
		initColour();
		initData();
		return view;
	}

	@Override
	protected void initView() {

		inflater = LayoutInflater.from(getActivity());

		// Inflated with no parent and then attached to addTopLine by hand, so every later lookup
		// searches this inflated tree.
		addLayout = inflater.inflate(R.layout.layout_student, null);
		addTopLine.addView(addLayout);

		xjda = (LinearLayout) addLayout.findViewById(R.id.xjda);
		wdcz = (LinearLayout) addLayout.findViewById(R.id.wdcz);
		cjfx = (LinearLayout) addLayout.findViewById(R.id.cjfx);
		table_relative_layout = (RelativeLayout) addLayout.findViewById(R.id.table_relative_layout);
		resource_relative_layout = (RelativeLayout) addLayout.findViewById(R.id.resource_relative_layout);
		table_judge_more = (RelativeLayout) addLayout.findViewById(R.id.table_judge_more);

		xl = (LinearLayout) addLayout.findViewById(R.id.xl);

		bhjl = (LinearLayout) addLayout.findViewById(R.id.bhjl);
		kcb = (LinearLayout) addLayout.findViewById(R.id.kcb);
		ziyuan = (LinearLayout) addLayout.findViewById(R.id.ziyuan);

		gd = (LinearLayout) addLayout.findViewById(R.id.gd);
		gd_text = (TextView) addLayout.findViewById(R.id.gd_text);
		gd_img = (ImageView) addLayout.findViewById(R.id.gd_img);
		viewPager = (ViewPager) addLayout.findViewById(R.id.viewpager);
		liner_item_content = (LinearLayout) addLayout.findViewById(R.id.liner_item_content);
		include = addLayout.findViewById(R.id.include);
		table_class = (LinearLayout) addLayout.findViewById(R.id.table_class);
		judge_line = (LinearLayout) addLayout.findViewById(R.id.judge_line);

		// The collapse button and the extra tiles live inside include, which initData hides until
		// the "more" button is tapped.
		sq = (LinearLayout) include.findViewById(R.id.sq);
		
		pjgl = (LinearLayout) include.findViewById(R.id.pjgl);
		jxht = (LinearLayout) include.findViewById(R.id.jxht);
		teacher = (LinearLayout) include.findViewById(R.id.teacher);
		jcjl = (LinearLayout) include.findViewById(R.id.jcjl);
		jtzy = (LinearLayout) include.findViewById(R.id.jtzy);
		yxzw = (LinearLayout) include.findViewById(R.id.yxzw);
		fffw = (LinearLayout) include.findViewById(R.id.fffw);
		tzjk = (LinearLayout) include.findViewById(R.id.tzjk);
		ssp = (LinearLayout) include.findViewById(R.id.ssp);
		jsry = (LinearLayout) include.findViewById(R.id.jsry);
	}

	// “收起”按钮
		private LinearLayout sq;

	/**
	 * 课表颜色，每门课程依次取用一种
	 */
	private void initColour() {
		// Clearing first means each run starts from exactly the twelve colours listed below.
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


	@Override
	protected void initData() {
		sq.setOnClickListener(this);
		// The extra panel starts collapsed; loadClickListener opens it and the sq case in onClick
		// closes it again.
		include.setVisibility(View.GONE);

		cjfx.setOnClickListener(this);
		xjda.setOnClickListener(this);
		wdcz.setOnClickListener(this);

		bhjl.setOnClickListener(this);
		kcb.setOnClickListener(this);
		ziyuan.setOnClickListener(this);
		table_relative_layout.setOnClickListener(this);
		resource_relative_layout.setOnClickListener(this);
		table_judge_more.setOnClickListener(this);

		/*
		 * 显示更多
		 */
		pjgl.setOnClickListener(this);
		jxht.setOnClickListener(this);
		xl.setOnClickListener(this);
		teacher.setOnClickListener(this);
		jcjl.setOnClickListener(this);
		jtzy.setOnClickListener(this);
		yxzw.setOnClickListener(this);
		fffw.setOnClickListener(this);
		tzjk.setOnClickListener(this);
		ssp.setOnClickListener(this);
		jsry.setOnClickListener(this);

		gd.setOnTouchListener(myOnTouchListener);
		sq.setOnTouchListener(myOnTouchListener);
		
		cjfx.setOnTouchListener(myOnTouchListener);
		xjda.setOnTouchListener(myOnTouchListener);
		wdcz.setOnTouchListener(myOnTouchListener);

		bhjl.setOnTouchListener(myOnTouchListener);
		kcb.setOnTouchListener(myOnTouchListener);
		ziyuan.setOnTouchListener(myOnTouchListener);

		pjgl.setOnTouchListener(myOnTouchListener);
		jxht.setOnTouchListener(myOnTouchListener);
		xl.setOnTouchListener(myOnTouchListener);
		teacher.setOnTouchListener(myOnTouchListener);
		jcjl.setOnTouchListener(myOnTouchListener);
		jtzy.setOnTouchListener(myOnTouchListener);
		yxzw.setOnTouchListener(myOnTouchListener);
		fffw.setOnTouchListener(myOnTouchListener);
		tzjk.setOnTouchListener(myOnTouchListener);
		ssp.setOnTouchListener(myOnTouchListener);
		jsry.setOnTouchListener(myOnTouchListener);

		// Once the panel is open, further taps on the "more" button only show the coming-soon
		// toast.
		clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				getToast2().show();
			}
		};
		// First tap on the "more" button opens the panel, changes its label and icon, and then
		// swaps its own listener for clickListener so a second tap does not reopen it. The sq case
		// restores this listener.
		loadClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				gd_text.setText("学生空间");
				include.setVisibility(View.VISIBLE);
				gd_img.setBackgroundResource(R.drawable.xskj);
				v.setOnClickListener(clickListener);
			}
		};
		gd.setOnClickListener(loadClickListener);

		// Created with the default constructor inside onCreateView, so it runs on the main thread;
		// that lets every case below touch views directly.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case changePage:
					// msg.obj holds the boxed target page index set by the swipe listener,
					// onPageSelected or onResume.
					int item = (Integer) msg.obj;
					viewPager.setCurrentItem(item);
					break;
				case getMainClassTable:

					try {
						// 三个请求都返回后关闭进度框
						count++;
						if (count == 3) {
							if (mCustomProgress != null) {
								mCustomProgress.dismiss();
							}
							count = 0;
						}
						Bundle resultBundle = msg.getData();
						String code = (String) resultBundle.get("code");
						String message = (String) resultBundle.get("msg");
						// Only code "502" leads to rendering the timetable; any other code shows
						// the server message as a toast. Exceptions such as a missing code are
						// caught and printed.
						if (code.equals("502")) {
							FenviLiaSZXTimeTableViewBean bean = (FenviLiaSZXTimeTableViewBean) msg.obj;
							if (bean != null) {
								initClassTable(bean);
							}
						} else {
							Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case ADD_RESOURCE: {
					List<Resource> list = (List<Resource>) msg.obj;
					if (list != null && list.size() > 0) {
						// 最多显示5条资源
						int i1 = list.size() > 5 ? 5 : list.size();
						for (int i2 = 0; i2 < i1; i2++) {
							// Copied into a final local so each row's click listener opens the
							// detail screen for its own resource id.
							final int id = list.get(i2).getId();
							View layoutTemp = inflater.inflate(
									R.layout.layout_teacher_add_item, null);
							LinearLayout more = (LinearLayout) layoutTemp
									.findViewById(R.id.more);
							ImageView img = (ImageView) layoutTemp
									.findViewById(R.id.img);
							TextView title = (TextView) layoutTemp
									.findViewById(R.id.title);
							title.setText(list.get(i2).getName());
							more.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									bundle.putInt(Config.bundle_id, id);
									launchActivity(
											EDU_ClassResourceDetailActivity.class,
											bundle);
									getActivity().overridePendingTransition(
											R.anim.in_from_right,
											R.anim.out_from_left);
								}
							});
							// The row icon is a drawable resource chosen from the file extension
							// and loaded through Picasso by resource id.
							int idTemp = OpenFiles.AutoGetResource(list.get(i2)
									.getFileExtension());
							Picasso.with(MyApplication.getInstance()).load(idTemp).into(img);
							// Rows are appended to liner_item_content and never removed here.
							liner_item_content.addView(layoutTemp);
						}
					}
					break;
				}
				case getMainJudge:
					try {
						count++;
						if (count == 3) {
							if (mCustomProgress != null) {
								mCustomProgress.dismiss();
							}
							count = 0;
						}
						Bundle resultBundle = msg.getData();
						String code = (String) resultBundle.get("code");
						// Both a non-"502" code and an empty or null list show the single
						// no-evaluation placeholder instead of rows.
						if (code.equals("502")) {
							List<FenviLiaConvenienteValuateBean> listTemp = (List<FenviLiaConvenienteValuateBean>) msg.obj;
							if (listTemp != null && listTemp.size() != 0) {
								initJudge(listTemp);
							} else {
								initJudgeNoData();
							}
						} else {
							initJudgeNoData();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			};
		};

		pagerAdapter = new Mypager();
		viewPager.setAdapter(pagerAdapter);
		// Swipes are detected by hand. Because onTouch returns true, the ViewPager never gets its
		// own touch events, so pages change only through changePage messages.
		viewPager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Message message;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x1 = event.getX();
				}

				if (event.getAction() == MotionEvent.ACTION_UP) {
					x2 = event.getX();
					message = handler.obtainMessage();
					message.what = changePage;
					// A leftward move of more than 50 pixels goes to the next page. With 2 pages,
					// moving on from page 1 gives 2, which equals the size, so it wraps to 0.
					if (x1 - x2 > 50) {
						// Pending automatic changes are removed first so the swipe and the timer
						// do not both move the page.
						handler.removeMessages(changePage);
						int item = viewPager.getCurrentItem();
						item++;
						if (item == view.size()) {
							message.obj = 0;
						} else {
							message.obj = item;
						}
						handler.sendMessage(message);
					} else if (x2 - x1 > 50) {
						handler.removeMessages(changePage);
						int item = viewPager.getCurrentItem();
						item--;
						if (item == -1) {
							message.obj = view.size() - 1;
						} else {
							message.obj = item;
						}
						handler.sendMessage(message);
					}
				}
				return true;
			}
		});

		// Builds exactly two banner pages, for i equal to 1 and 2, each an image scaled to fill
		// its page.
		for (int i = 1; i < 3; i++) {
			ImageView im = new ImageView(getActivity());
			im.setLayoutParams(new LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			im.setScaleType(ScaleType.FIT_XY);
			if(i == 1){
				im.setImageResource(R.drawable.adver_top1);
			}else if(i == 2){
				im.setImageResource(R.drawable.adver_top2);
			}
			view.add(im);
		}
		pagerAdapter.changData(view);
		viewPager.requestDisallowInterceptTouchEvent(false);
		// Each time a page is selected, the next automatic change is scheduled for advertiseTime
		// later. This keeps the rotation going after both swipes and timer moves.
		viewPager.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Message message;
				message = handler.obtainMessage();
				message.what = changePage;
				// The last page wraps back to the first. With 2 pages, selecting 1 schedules 0 and
				// selecting 0 schedules 1.
				if (position == view.size() - 1) {
					message.obj = 0;
				} else {
					message.obj = position + 1;
				}
				handler.sendMessageDelayed(message, advertiseTime);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Shows a single blocking progress dialog for all three requests; it is dismissed once
		// count reaches 3.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(getActivity(), "获取数据中...",
					false, null);
		}

		// 查询自己的课表
		ExecutorService timeTableCached = Executors.newCachedThreadPool();
		// setMsgSuccess ties this request's result to the getMainClassTable case of handler, which
		// expects the result in msg.obj and the code in msg.getData().
		timeTableCached.execute(new UrlConnectionHandle(MyApplication
				.getInstance(), handler,
				new TypeToken<FenviLiaSZXTimeTableViewBean>() {
				}).setServiceType(1)
				.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
				.setSerletUrlPattern(Path.fenviLia_findDayTimeTableByUsid_fenviLiaTimeTable)
				.setMsgSuccess(getMainClassTable));

		// 查询教师对自己的随手评信息
		ExecutorService teacherJudgeCached = Executors.newCachedThreadPool();
		// Results come back under getMainJudge and are read as a list of evaluation beans.
		teacherJudgeCached.execute(new UrlConnectionHandle(MyApplication
				.getInstance(), handler,
				new TypeToken<List<FenviLiaConvenienteValuateBean>>() {
				}).setServiceType(1)
				.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
				.setSerletUrlPattern(Path.randomGetStuBeEvaluationInfo)
				.setMsgSuccess(getMainJudge));

		// The third request, whose onFinished callback also advances count.
		getResource();
	}

	/**
	 * 获取当年的免费教育资源列表
	 */
	private void getResource() {
		// Opens the dialog only if none is showing, so calling this from initData does not stack a
		// second dialog.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(getActivity(), "正在获取数据...",
					false, null);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Only resources from the current calendar year are requested, along with isFree set to
		// true and orderType 3.
		int currentYear = calendar.get(Calendar.YEAR);
		RequestParams params = new RequestParams(
				"https://open.api.example/Resource/GetResourceList");
		params.addHeader("Authorization", MyApplication.getAuthorization());
		params.addParameter("isFree", true);
		params.addParameter("years", currentYear);
		params.addParameter("orderType", 3);
		if (mCustomProgress != null && !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(getActivity(), "正在获取数据...",
					false, null);
		}
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(MyApplication.getInstance(), "网络异常",
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				// Runs after either success or error, so a failed resource request still counts
				// toward closing the progress dialog.
				count++;
				if (count == 3) {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					count = 0;
				}
			}

			@Override
			public void onSuccess(String obj) {
				// The response is a JSON object whose "State" flag decides whether "Result" is
				// parsed into a ResourceList.
				JSONObject jsonObject = JSONObject.parseObject(obj);
				Boolean status = jsonObject.getBoolean("State");
				String data = jsonObject.getString("Result");
				data.replaceAll("AddTime", "");
				if (status) {
					ResourceList resourceList = JSON.parseObject(data,
							new TypeReference<ResourceList>() {
							});
					if (resourceList != null) {
						List<Resource> list = resourceList.getList();
						if (list != null && list.size() > 0) {
							// Rows are built in the ADD_RESOURCE handler case; an empty or missing
							// list sends nothing, so no rows are added.
							handler.obtainMessage(ADD_RESOURCE, list)
									.sendToTarget();
						}
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each time the fragment resumes, the banner returns to its first page. The timer is
		// restarted only when there is more than one page, so a single page never schedules a
		// change.
		if (viewPager != null && view.size() > 0) {
			viewPager.setCurrentItem(0);
			if (view.size() > 1) {
				handler.sendMessageDelayed(
						handler.obtainMessage(changePage, 1), advertiseTime);
			}
		}
	}

	/**
	 * Adds one row per evaluation to judge_line with the teacher name plus "老师", a shortened time
	 * and the content. Every row opens the same history screen with type 100 and no item id.
	 */
	private void initJudge(final List<FenviLiaConvenienteValuateBean> list) {
		for (int i = 0; i < list.size(); i++) {
			View layoutTemp = inflater.inflate(R.layout.layout_main_judge, null);
			layoutTemp.setOnTouchListener(myOnTouchListener);
			TextView judge_name = (TextView) layoutTemp
					.findViewById(R.id.judge_name);
			TextView judge_time = (TextView) layoutTemp
					.findViewById(R.id.judge_time);
			TextView judge_content = (TextView) layoutTemp
					.findViewById(R.id.judge_content);

			judge_name.setText(list.get(i).getTcname() + "老师");

			String time = list.get(i).getCetime();
			// Times longer than 10 characters are cut to their first 10; shorter or empty values
			// are shown as they are.
			if (!TextUtils.isEmpty(time) && time.length() > 10) {
				time = time.subSequence(0, 10).toString();
			}
			judge_time.setText(time + "");

			judge_content.setText(list.get(i).getCecom() + "");

			layoutTemp.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt(Config.bundle_type, 100);
					launchActivity(
							EDU_ClassTeacherJudgeHistoryActivity.class,
							bundle);
					getActivity().overridePendingTransition(
							R.anim.in_from_right, R.anim.out_from_left);
				}
			});
			judge_line.addView(layoutTemp);
		}
	}

	private void initJudgeNoData() {
			// Adds one placeholder row that opens the same evaluation history screen, also passing
			// the "随手评" title.
			View layoutTemp = inflater.inflate(
					R.layout.layout_main_teacher_no_judge, null);
			layoutTemp.setOnTouchListener(myOnTouchListener);
			layoutTemp.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString(Config.bundle_title, "随手评");
					bundle.putInt(Config.bundle_type, 100);
					launchActivity(
							EDU_ClassTeacherJudgeHistoryActivity.class, bundle);
					getActivity().overridePendingTransition(
							R.anim.in_from_right, R.anim.out_from_left);
				}
			});
			judge_line.addView(layoutTemp);
	}


	/**
	 * 按上午、下午、晚上显示当天课表，每段最多5节
	 */
	private void initClassTable(FenviLiaSZXTimeTableViewBean bean) {
		// flagList holds three entries in a fixed order, for sw, xw and ws; the loop index below
		// relies on this order to pick each section's label and list.
		List<Boolean> flagList = new ArrayList<Boolean>();
		List<ClassVo> listClass = new ArrayList<ClassVo>();
		boolean hasClassFlag = false;
		if (bean.getSw() != null && bean.getSw().size() > 0) {
			flagList.add(true);
			hasClassFlag = true;
		} else {
			flagList.add(false);
		}
		if (bean.getXw() != null && bean.getXw().size() > 0) {
			flagList.add(true);
			hasClassFlag = true;
		} else {
			flagList.add(false);
		}
		if (bean.getWs() != null && bean.getWs().size() > 0) {
			flagList.add(true);
			hasClassFlag = true;
		} else {
			flagList.add(false);
		}
		// Each non-empty section gets one inflated block, skipping empty ones. For example,
		// morning and evening classes with no afternoon classes give two blocks.
		if (hasClassFlag) {
			for (int i = 0; i < 3; i++) {
				if (flagList.get(i)) {
					List<TimeTableViewBean> listBeansTemp = new ArrayList<TimeTableViewBean>();
					View layoutTemp = inflater.inflate(
							R.layout.layout_main_table_class, null);
					TextView head_top1 = (TextView) layoutTemp
							.findViewById(R.id.head_top1);
					TextView top1 = (TextView) layoutTemp.findViewById(R.id.top1);
					TextView top1_name = (TextView) layoutTemp
							.findViewById(R.id.top1_name);
					LinearLayout line1 = (LinearLayout) layoutTemp
							.findViewById(R.id.line1);
					TextView top2 = (TextView) layoutTemp.findViewById(R.id.top2);
					TextView top2_name = (TextView) layoutTemp
							.findViewById(R.id.top2_name);
					LinearLayout line2 = (LinearLayout) layoutTemp
							.findViewById(R.id.line2);
					TextView top3 = (TextView) layoutTemp.findViewById(R.id.top3);
					TextView top3_name = (TextView) layoutTemp
							.findViewById(R.id.top3_name);
					LinearLayout line3 = (LinearLayout) layoutTemp
							.findViewById(R.id.line3);
					TextView top4 = (TextView) layoutTemp.findViewById(R.id.top4);
					TextView top4_name = (TextView) layoutTemp
							.findViewById(R.id.top4_name);
					LinearLayout line4 = (LinearLayout) layoutTemp
							.findViewById(R.id.line4);
					TextView top5 = (TextView) layoutTemp.findViewById(R.id.top5);
					TextView top5_name = (TextView) layoutTemp
							.findViewById(R.id.top5_name);
					LinearLayout line5 = (LinearLayout) layoutTemp
							.findViewById(R.id.line5);
					List<TextViewTemp> listTemps = new ArrayList<TextViewTemp>();
					TextViewTemp temp1 = new TextViewTemp();
					temp1.setT1(top1);
					temp1.setT2(top1_name);
					temp1.setLine(line1);
					listTemps.add(temp1);
					TextViewTemp temp2 = new TextViewTemp();
					temp2.setT1(top2);
					temp2.setT2(top2_name);
					temp2.setLine(line2);
					listTemps.add(temp2);
					TextViewTemp temp3 = new TextViewTemp();
					temp3.setT1(top3);
					temp3.setT2(top3_name);
					temp3.setLine(line3);
					listTemps.add(temp3);
					TextViewTemp temp4 = new TextViewTemp();
					temp4.setT1(top4);
					temp4.setT2(top4_name);
					temp4.setLine(line4);
					listTemps.add(temp4);
					TextViewTemp temp5 = new TextViewTemp();
					temp5.setT1(top5);
					temp5.setT2(top5_name);
					temp5.setLine(line5);
					listTemps.add(temp5);
					// Index 0, 1 and 2 match 上午, 下午 and 晚上, the same order used to build flagList.
					if (i == 0) {
						head_top1.setText("上午");
						listBeansTemp = bean.getSw();
					} else if (i == 1) {
						head_top1.setText("下午");
						listBeansTemp = bean.getXw();
					} else if (i == 2) {
						head_top1.setText("晚上");
						listBeansTemp = bean.getWs();
					}
					// Each block has exactly five slots, so entries beyond the fifth in a section
					// are not shown.
					for (int j = 0; j < 5; j++) {
						if (j >= listBeansTemp.size()) {
							GradientDrawable background = (GradientDrawable) listTemps
									.get(j).getLine().getBackground();
							// Unused slots get colour -1, which is opaque white as an ARGB int.
							// The cast requires each line's background to be a GradientDrawable.
							background.setColor(-1);
						} else {
							int colour1 = getColour(listBeansTemp.get(j)
									.getName(), listClass);
							GradientDrawable background = (GradientDrawable) listTemps
									.get(j).getLine().getBackground();
							background.setColor(colour1);
							// Filled slots use the course colour at alpha 200 out of 255, so they
							// are slightly translucent.
							background.setAlpha(200);
							listTemps.get(j).getT1()
									.setText(listBeansTemp.get(j).getName());
							listTemps.get(j).getT2()
									.setText(listBeansTemp.get(j).getRname());
						}
					}
					table_class.addView(layoutTemp);
				}
			}
			// Returning here keeps the no-class layout from also being added when at least one
			// section was drawn.
			return;
		}
		// Reached only when all three sections are null or empty.
		View layoutTemp = inflater.inflate(
				R.layout.layout_main_table_no_class, null);
		table_class.addView(layoutTemp);
	}

	/**
	 * 
	 * @param name
	 *            课程名称
	 * @param listClass
	 *            已分配颜色的课程记录表
	 * @return 同名课程使用同一颜色，新课程取下一个未用的颜色
	 */
	private int getColour(String name, List<ClassVo> listClass) {
		// Returns -1 for an empty or null name without using a colour. For example, "Math",
		// "Chinese", "Math" get part1, part2 and then part1 again, found in listClass.
		int colour = -1;
		if (!TextUtils.isEmpty(name)) {
			for (int i = 0; i < listClass.size(); i++) {
				if (name.equals(listClass.get(i).getClassName())) {
					colour = listClass.get(i).getTableColour();
					return colour;
				}
			}
			ClassVo vo = new ClassVo();
			vo.setClassName(name);
			// A new name takes the first remaining colour, which is then removed from the pool so
			// the next new name gets the following one.
			vo.setTableColour(classColour.get(0));
			listClass.add(vo);
			colour = classColour.get(0);
			classColour.remove(0);
			return colour;
		}
		return colour;
	}

	/**
	 * Maps a course name to the colour given to it during one initClassTable call.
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

	/**
	 * Holds the two labels and the coloured background line of one timetable slot, so the five
	 * slots can be filled by index.
	 */
	private class TextViewTemp {
		LinearLayout line;
		TextView t1;
		TextView t2;

		public TextView getT1() {
			return t1;
		}

		public void setT1(TextView t1) {
			this.t1 = t1;
		}

		public TextView getT2() {
			return t2;
		}

		public void setT2(TextView t2) {
			this.t2 = t2;
		}

		public LinearLayout getLine() {
			return line;
		}

		public void setLine(LinearLayout line) {
			this.line = line;
		}

	}

	@Override
	public void onClick(View v) {
		// One bundle is built per click, and each case adds the title or type its target screen
		// reads. Every launch uses the same slide-in-from-right transition.
		Bundle b = new Bundle();
		switch (v.getId()) {

		// 校历
		case R.id.xl:
			b.putString(Config.bundle_time, "校历");
			launchActivity(EDU_ClassCalendarActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		case R.id.pjgl: // 评价管理
			b.putString(Config.bundle_time, "评价管理");
			launchActivity(EDU_ClassEvaluateActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.teacher: // 我的老师
			b.putString(Config.bundle_time, "我的老师");
			b.putInt(Config.bundle_type, 200);
			launchActivity(EDU_ClassMyTeacherActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.jcjl: // 奖惩记录
			b.putString(Config.bundle_time, "奖惩记录");
			launchActivity(EDU_ClassRewardActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		case R.id.jtzy: // 家庭作业
			b.putString(Config.bundle_time, "家庭作业");
			launchActivity(EDU_ClassHomeWorkListActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.yxzw: // 优秀作文
			b.putString(Config.bundle_title, "优秀作文");
			launchActivity(EDU_ClassExcellentCompositionActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.fffw:
			getToast2().show();

			break;
		case R.id.tzjk: // 体质健康
			b.putString(Config.bundle_title, "体质健康");
			launchActivity(EDU_ClassHealthActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.ssp: // 随手评
		{
			b.putString(Config.bundle_title, "随手评");
			b.putInt(Config.bundle_type, 100);
			launchActivity(EDU_ClassTeacherJudgeHistoryActivity.class,
					b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
		}
			break;
		case R.id.jsry: // 教师荣誉
			b.putString(Config.bundle_title, "教师荣誉");
			b.putInt(Config.bundle_type, 100);
			launchActivity(EDU_ClassMyTeacherActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		// Closes the panel and puts back loadClickListener, so the next tap on the "more" button
		// opens the panel again.
		case R.id.sq: // 收起
			include.setVisibility(View.GONE);
			gd_text.setText("更多");
			gd_img.setBackgroundResource(R.drawable.gd_new);
			gd.setOnClickListener(loadClickListener);
			break;

		// *****************************学生主页自身的功能********************************//
		case R.id.ziyuan: // 资源
			b.putString(Config.bundle_title, "教育资源");
			launchActivity(EDU_ClassResourceActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		case R.id.bhjl: // 班会记录
			// This is the only case that passes a null bundle instead of b.
			launchActivity(EDU_ClassMettingActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		case R.id.kcb:// 课程表
			b.putInt(Config.bundle_type, 10001);
			launchActivity(EDU_ClassTableActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		// Opens the same screen with the same type as the kcb tile.
		case R.id.table_relative_layout:
			b.putInt(Config.bundle_type, 10001);
			launchActivity(EDU_ClassTableActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		case R.id.resource_relative_layout:
			b.putInt(Config.bundle_type, 10001);
			launchActivity(EDU_ClassResourceActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		case R.id.xjda:
			launchActivity(StudentInforActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		case R.id.cjfx:
			b.putString(Config.bundle_title, "成绩分析");
			launchActivity(EDU_StudyActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		case R.id.wdcz:
			b.putString(Config.bundle_title, "我的寸照");
			launchActivity(EDU_ClassInchPhotoActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		case R.id.table_judge_more:
			b.putInt(Config.bundle_type, 100);
			launchActivity(EDU_ClassTeacherJudgeHistoryActivity.class, b);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		// Any registered view without its own case, like fffw, shows the coming-soon toast.
		default:
			getToast2().show();
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing pending page changes stops the banner timer while the fragment is paused;
		// onResume schedules it again.
		if (handler != null) {
			handler.removeMessages(changePage);
		}
	}

	/**
	 * Creates the coming-soon toast once, using the application context, and reuses the same
	 * instance on later taps.
	 */
	public Toast getToast2() {
		if (toast2 == null) {
			toast2 = Toast.makeText(MyApplication.getInstance(), "功能即将开放，敬请期待!",
					Toast.LENGTH_SHORT);
		}
		return toast2;
	}
}
