/*
 * Builds the teacher's home screen: a two-image advertising carousel, a shortcut grid with a
 * collapsible second panel, today's timetable, a few recent student evaluations and up to five
 * free resources. initData inflates the layout, wires every click and touch listener, then starts
 * three loads at once: two UrlConnectionHandle jobs on thread pools whose results return to the
 * shared handler, and one xUtils GET whose list is also posted to it. The handler both drives the
 * carousel and builds the timetable, evaluation and resource views on the UI thread. A shared
 * counter hides the progress dialog after the third of these results.
 */
package com.lannotix.education.fragment;

import android.graphics.Color;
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
import com.lannotix.educaiton.activity.EDU_ClassExaminationAnalysisActivity;
import com.lannotix.educaiton.activity.EDU_ClassExcellentCompositionActivity;
import com.lannotix.educaiton.activity.EDU_ClassHomeWorkListActivity;
import com.lannotix.educaiton.activity.EDU_ClassMettingActivity;
import com.lannotix.educaiton.activity.EDU_ClassMyStudentActivity;
import com.lannotix.educaiton.activity.EDU_ClassResourceActivity;
import com.lannotix.educaiton.activity.EDU_ClassResourceDetailActivity;
import com.lannotix.educaiton.activity.EDU_ClassRewardActivity;
import com.lannotix.educaiton.activity.EDU_ClassTableActivity;
import com.lannotix.educaiton.activity.EDU_ClassTeacherHonorActivity;
import com.lannotix.educaiton.activity.EDU_ClassTeacherJudgeHistoryActivity;
import com.lannotix.educaiton.activity.EDU_ClassTeacherLogActivity;
import com.lannotix.educaiton.activity.TeacherActiveActivity;
import com.lannotix.educaiton.activity.TeacherDailyActiveActivity;
import com.lannotix.educaiton.activity.TeacherExampleActivity;
import com.lannotix.educaiton.activity.TeacherInforActivity;
import com.lannotix.educaiton.activity.TeacherResearchActivity;
import com.lannotix.educaiton.activity.TeacherTrainActivity;
import com.lannotix.education.adapter.Mypager;
import com.lannotix.education.project.vo.Resource;
import com.lannotix.education.project.vo.ResourceList;
import com.lannotix.fragment.BaseFragment;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.OpenFiles;
import com.lannotix.util.SpannableUtils;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.framelayout_student_new)
public class TeacherFragment_new extends BaseFragment implements
		OnClickListener {
	/**
	 * Injected by xUtils during onCreateView, so it is non-null only after x.view().inject has
	 * run; initData adds the inflated teacher layout into it.
	 */
	@ViewInject(R.id.addTopLine)
	private LinearLayout addTopLine;
	/**
	 * Root of layout_teacher; every other widget below is looked up inside it, or inside its
	 * include panel.
	 */
	private View addLayout;
	
	/**
	 * Shortcut tiles in the always-visible grid; each routes through onClick by its view id.
	 */
	private LinearLayout pxda,sfjx,kykt,jyhd,//功能的布局
	         kcb,dagl,rcbg,table_class,judge_line;
	private LinearLayout bhjl;//会议
	private LinearLayout fffw;
	private LinearLayout ssp,jsry;//随手评,教师荣誉
	private LinearLayout xs,yxzw,xl,jcjl,//学生,优秀作文,校历,奖惩记录
	          sq,jsrj,jtzy,ziyuan,gd,jxht;//收起,教师日记,家庭作业,教育资源,更多
	private LinearLayout ksfx,tzjk,pjgl;//考试分析,体质健康,评价管理
	/**
	 * Header rows of the timetable, resource and evaluation sections; tapping them opens the
	 * matching full screen.
	 */
	private RelativeLayout table_relative_layout,resource_relative_layout,table_judge_more;//表格  资源
	private TextView gd_text;
	private ImageView gd_img;
	/**
	 * Second shortcut panel, hidden at start and shown or hidden by the gd and sq tiles.
	 */
	private View include;
	/**
	 * clickListener and loadClickListener are swapped in and out as gd's click handler, so gd
	 * behaves as a two-state toggle.
	 */
	private OnClickListener clickListener,loadClickListener;//更多
	
	/**
	 * Carousel whose page changes come only from changePage messages, because its touch listener
	 * consumes every event.
	 */
	private ViewPager viewPager;
	/**
	 * Carousel pages; onPageSelected and the swipe code use its size to wrap from the last page to
	 * the first and back.
	 */
	private ArrayList<View> view=new ArrayList<View>();
	private Mypager pagerAdapter;// adpter
	
	/**
	 * Message code for switching the carousel page; msg.obj holds the target index as an Integer.
	 */
	private final static int changePage = 1;
	/**
	 * Shared by the carousel timer, the two UrlConnectionHandle jobs and the resource callback,
	 * which is how their results reach the UI.
	 */
	private Handler handler;
	private LayoutInflater inflater;
	/**
	 * x1 holds the finger's x at ACTION_DOWN and x2 at ACTION_UP; their difference decides the
	 * swipe direction.
	 */
	private float x1 = 0;// 在action_down中赋值另一个为在action_up
	private float x2 = 0;
	/**
	 * Delay in milliseconds before the carousel moves on to the next page.
	 */
	private static int advertiseTime=7000;
	/**
	 * Message codes for the timetable result, the resource list and the evaluation result; they
	 * must differ from changePage because all share one handler.
	 */
	private static final int getMainClassTable=211,ADD_RESOURCE=212,getMainJudge=213;
	
	/**
	 * Pool of twelve colours filled by initColour; getColour takes from its head, so the list
	 * shrinks as new course names appear.
	 */
	private List<Integer> classColour=new ArrayList<Integer>();//课程表颜色
	/**
	 * Counts finished loads across the three requests; when it reaches 3 the progress dialog is
	 * dismissed and the count restarts at 0.
	 */
	private int count=0;
	/**
	 * One dialog shared by all three loads; each show path first checks whether it is already
	 * visible, so only one dialog is created.
	 */
	private CustomProgress mCustomProgress;
	/**
	 * Cached "coming soon" toasts, built lazily by getToast and getToast2.
	 */
	private Toast toast,toast2;
	
	/**
	 * One shared instance gives every tile and evaluation row the same pressed effect.
	 */
	private LocalOnTouchListener myOnTouchListener = new LocalOnTouchListener();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Injection binds addTopLine and returns the view from the layout named in @ContentView,
		// so it must run before initData touches addTopLine.
		View view = x.view().inject(this, inflater, container);
		// The colour pool is filled before any timetable result can arrive and call getColour.
		initColour();
		initData();
		
		return view;
	}

	@Override
	protected void initData() {
		// Kept in a field because the handler later inflates timetable, evaluation and resource
		// rows with it.
		inflater = LayoutInflater.from(getActivity());
		// Inflated with no parent, then attached to addTopLine on the next line.
		addLayout = inflater.inflate(R.layout.layout_teacher, null);//第一部分的布局
		addTopLine.addView(addLayout);
		pxda = (LinearLayout) addLayout.findViewById(R.id.pxda);
		sfjx = (LinearLayout) addLayout.findViewById(R.id.sfjx);
		kykt = (LinearLayout) addLayout.findViewById(R.id.kykt);
		jyhd = (LinearLayout) addLayout.findViewById(R.id.jyhd);
		kcb = (LinearLayout) addLayout.findViewById(R.id.kcb);
		dagl = (LinearLayout) addLayout.findViewById(R.id.dagl);
		rcbg = (LinearLayout) addLayout.findViewById(R.id.rcbg);
		gd= (LinearLayout) addLayout.findViewById(R.id.gd);
		gd_text = (TextView) addLayout.findViewById(R.id.gd_text);
		gd_img= (ImageView) addLayout.findViewById(R.id.gd_img);
		viewPager = (ViewPager) addLayout.findViewById(R.id.viewpager);
		liner_item_content= (LinearLayout) addLayout.findViewById(R.id.liner_item_content);
		table_relative_layout= (RelativeLayout) addLayout.findViewById(R.id.table_relative_layout);
		resource_relative_layout= (RelativeLayout) addLayout.findViewById(R.id.resource_relative_layout);
		table_judge_more= (RelativeLayout) addLayout.findViewById(R.id.table_judge_more);
		table_class= (LinearLayout) addLayout.findViewById(R.id.table_class);
		judge_line= (LinearLayout) addLayout.findViewById(R.id.judge_line);
		
		//第二部分的布局
		include= addLayout.findViewById(R.id.include);
		
		// These sixteen tiles live inside the include panel, so they are looked up on include
		// rather than on addLayout.
		jxht= (LinearLayout) include.findViewById(R.id.jxht);
		xs=(LinearLayout) include.findViewById(R.id.xs);
		jcjl= (LinearLayout) include.findViewById(R.id.jcjl);
		jtzy= (LinearLayout) include.findViewById(R.id.jtzy);
		fffw= (LinearLayout) include.findViewById(R.id.fffw);
		tzjk= (LinearLayout) include.findViewById(R.id.tzjk);
		ssp= (LinearLayout) include.findViewById(R.id.ssp);
		jsry= (LinearLayout) include.findViewById(R.id.jsry);
		sq= (LinearLayout) include.findViewById(R.id.sq);
		ziyuan= (LinearLayout) include.findViewById(R.id.ziyuan);
		bhjl= (LinearLayout) include.findViewById(R.id.bhjl);
		yxzw= (LinearLayout) include.findViewById(R.id.yxzw);
		jsrj= (LinearLayout) include.findViewById(R.id.jsrj);
		xl= (LinearLayout) include.findViewById(R.id.xl);
		ksfx= (LinearLayout) include.findViewById(R.id.ksfx);
		pjgl= (LinearLayout) include.findViewById(R.id.pjgl);
		
		
		// The tiles in the include panel share onClick with the main grid; the switch there tells
		// them apart by id.
		sq.setOnClickListener(this);
		jxht.setOnClickListener(this);
		xs.setOnClickListener(this);
		jcjl.setOnClickListener(this);
		jtzy.setOnClickListener(this);
		fffw.setOnClickListener(this);
		ksfx.setOnClickListener(this);
		tzjk.setOnClickListener(this);
		ssp.setOnClickListener(this);
		jsry.setOnClickListener(this);
		ziyuan.setOnClickListener(this);
		bhjl.setOnClickListener(this);
		yxzw.setOnClickListener(this);
		jsrj.setOnClickListener(this);
		xl.setOnClickListener(this);
		pjgl.setOnClickListener(this);
		// The second panel starts collapsed; loadClickListener on gd opens it.
		include.setVisibility(View.GONE);
		
		
		// gd is missing from this list on purpose: its clicks go to loadClickListener or
		// clickListener instead of onClick.
		pxda.setOnClickListener(this);
		sfjx.setOnClickListener(this);
		kykt.setOnClickListener(this);
		jyhd.setOnClickListener(this);
		kcb.setOnClickListener(this);
		dagl.setOnClickListener(this);
		rcbg.setOnClickListener(this);
		
		// Touch listeners only give visual feedback; clicks are still delivered, because the tiles
		// keep their separate click listeners.
		gd.setOnTouchListener(myOnTouchListener);
		sq.setOnTouchListener(myOnTouchListener);//点击效果
		jxht.setOnTouchListener(myOnTouchListener);
		xs.setOnTouchListener(myOnTouchListener);
		jcjl.setOnTouchListener(myOnTouchListener);
		jtzy.setOnTouchListener(myOnTouchListener);
		fffw.setOnTouchListener(myOnTouchListener);
		ksfx.setOnTouchListener(myOnTouchListener);
		tzjk.setOnTouchListener(myOnTouchListener);
		ssp.setOnTouchListener(myOnTouchListener);
		jsry.setOnTouchListener(myOnTouchListener);
		ziyuan.setOnTouchListener(myOnTouchListener);
		bhjl.setOnTouchListener(myOnTouchListener);
		yxzw.setOnTouchListener(myOnTouchListener);
		jsrj.setOnTouchListener(myOnTouchListener);
		xl.setOnTouchListener(myOnTouchListener);
		pjgl.setOnTouchListener(myOnTouchListener);
		pxda.setOnTouchListener(myOnTouchListener);
		sfjx.setOnTouchListener(myOnTouchListener);
		kykt.setOnTouchListener(myOnTouchListener);
		jyhd.setOnTouchListener(myOnTouchListener);
		kcb.setOnTouchListener(myOnTouchListener);
		dagl.setOnTouchListener(myOnTouchListener);
		rcbg.setOnTouchListener(myOnTouchListener);
		
		
		// Section headers also use onClick; table_relative_layout opens the same timetable screen
		// as the kcb tile.
		table_relative_layout.setOnClickListener(this);
		resource_relative_layout.setOnClickListener(this);
		table_judge_more.setOnClickListener(this);
		// Installed on gd only after the panel is open, so a second tap shows the cached
		// coming-soon toast.
		clickListener=new OnClickListener(){//暂未开通是点击更多的事件

					@Override
					public void onClick(View v) {
						getToast2().show();
					}};
	   // First-state handler for gd: it opens the panel, relabels the tile, changes its icon, and
	   // then replaces itself on v with clickListener; the sq tile restores it.
	   loadClickListener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			gd_text.setText("网络阅卷");
			include.setVisibility(View.VISIBLE);
			gd_img.setBackgroundResource(R.drawable.wlyj);//wlyj
			v.setOnClickListener(clickListener);//第一次选择的是更多，第二点击的是网络阅卷
		}
	};
	   // Starting state of the toggle: panel closed, gd opens it.
	   gd.setOnClickListener(loadClickListener);
		// 处理消息
		handler = new Handler() {
			// Runs on the thread that created the handler, so every view change below happens on
			// the UI thread even when a background job sent the message.
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Carousel step; the index was worked out by the sender, with wrap-around already
				// applied.
				case changePage:// 切换页面
					int item = (Integer) msg.obj;
					viewPager.setCurrentItem(item);
					break;
				// Timetable result from the first UrlConnectionHandle job; msg.obj is expected to
				// be a FenviLiaSZXTimeTableViewBean, per the TypeToken given to that job.
				case getMainClassTable:
					try {
					// Counting comes first, so this result counts towards the three even when its
					// code is not "502" or the parsing below throws.
					count++;
					if(count==3){
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						count=0;
					}
					Bundle bundle=msg.getData();
					String code= (String) bundle.get("code");
					String msgTest=(String) bundle.get("msg");
					// The result is read only when the bundle's code equals "502"; any other code
					// shows the bundle's msg text as a toast. A missing code throws, and the catch
					// below prints and drops it.
					if(code.equals("502")){
						FenviLiaSZXTimeTableViewBean bean=(FenviLiaSZXTimeTableViewBean)msg.obj;
						if(bean!=null){
							initClassTable(bean);
						}
					}else{
						Toast.makeText(getActivity(), msgTest, Toast.LENGTH_SHORT).show();
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
					
				// Resource list posted by getResource's onSuccess; it is sent only when the list
				// is non-empty, and is checked here again.
				case ADD_RESOURCE:
					final List<Resource> list = (List<Resource>) msg.obj;
					if(list != null && list.size() > 0){
						// Caps the rows at five, for example a list of 8 adds 5 rows and a list of
						// 3 adds 3.
						int k = list.size()>5?5:list.size();
						for(int i = 0;i<k;i++){
							final int id = list.get(i).getId();
							// Each row is inflated fresh and appended to liner_item_content, so a
							// second ADD_RESOURCE would add rows after the existing ones.
							View layoutTemp=inflater.inflate(R.layout.layout_teacher_add_item, null);
							LinearLayout more=(LinearLayout) layoutTemp.findViewById(R.id.more);
							ImageView img=(ImageView) layoutTemp.findViewById(R.id.img);
							TextView title=(TextView) layoutTemp.findViewById(R.id.title);
							title.setText(list.get(i).getName());
							more.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Bundle bundle=new Bundle();
									bundle.putInt(Config.bundle_id, id);
									launchActivity(EDU_ClassResourceDetailActivity.class, bundle);
									getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
								}
							});
							// The icon is a local drawable id chosen from the file extension, and
							// Picasso loads that resource into the row's image.
							int idTemp=OpenFiles.AutoGetResource(list.get(i).getFileExtension());
							Picasso.with(MyApplication.getInstance()).load(idTemp).into(img);
							liner_item_content.addView(layoutTemp);
							
						}
					}
					
					break;
				// Evaluation result from the second job; it counts toward the three-load total the
				// same way as the timetable case.
				case getMainJudge:
					try {
						count++;
						if(count==3){
							if(mCustomProgress!=null){
								mCustomProgress.dismiss();
							}
							count=0;
						}
						Bundle bundle2=msg.getData();
						String code2= (String) bundle2.get("code");
						// The list is shown only for code "502" with at least one entry; an empty
						// list or any other code shows the placeholder row instead.
						if(code2.equals("502")){
							List<FenviLiaConvenienteValuateBean> listTemp=(List<FenviLiaConvenienteValuateBean>)msg.obj;
							if(listTemp!=null&&listTemp.size()!=0){
								initJudge(listTemp);
							}else{
								initJudgeNoData();
							}
						}else{
							initJudgeNoData();
						}
						} catch (Exception e) {
							e.printStackTrace();
						}
					break;
				}

			}
		};
		// Mypager receives its pages through changData once the image views are built below.
		pagerAdapter=new Mypager();
		viewPager.setAdapter(pagerAdapter);//继承的adapper
		// Returning true consumes every touch, so the ViewPager never drags by itself; a swipe is
		// turned into a changePage message here instead.
		viewPager.setOnTouchListener(new OnTouchListener() {// 解决touch事件冲突的问题
					// 如果触摸的是viewpager 并且是手指抬起就发出消息
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// Only DOWN and UP are read; MOVE events are consumed but change nothing.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							x1 = event.getX();
						}
						if (event.getAction() == MotionEvent.ACTION_UP) {
							x2 = event.getX();
							android.os.Message message = handler.obtainMessage();
							message.what = changePage;

							// A leftward move of more than 50 pixels goes forward; with 2 pages,
							// UP on page 1 gives item 2, which equals view.size(), so it wraps to
							// 0.
							if (x1 - x2 > 50)// 手动向左滑
							{
								// Drops the pending timed step so the page does not jump twice;
								// onPageSelected will schedule a new one.
								handler.removeMessages(changePage);// 当手动滑换页时将自动滑换页移除
								int item = viewPager.getCurrentItem();
								item++;
								if (item == view.size()) {
									message.obj = 0;
								} else {
									message.obj = item;
								}
								handler.sendMessage(message);

							} else if (x2 - x1 > 50) {
								// A rightward move of more than 50 pixels goes back; on page 0,
								// item becomes -1 and wraps to view.size() - 1, which is 1 with
								// two pages.
								handler.removeMessages(changePage);// 当手动滑换页时将自动滑换页移除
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
						
						// Movements of 50 pixels or less in either direction send nothing, so taps
						// and short drags leave the page as it is.
						return true;
					}
				});
		
		// Runs for i = 1 and i = 2, building two full-stretch image pages.
		for (int i = 1; i <3; i++) {	

			ImageView im = new ImageView(getActivity());
			im.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			im.setScaleType(ScaleType.FIT_XY);
			if (i==1) {
				im.setImageResource(R.drawable.adver_top1);
			} else if (i==2) {
				im.setImageResource(R.drawable.adver_top2);
			}
			view.add(im);// 添加imageview
		}
		// Hands the built page list to the adapter; the swipe and timer code read the same list
		// through view.size().
		pagerAdapter.changData(view);
		viewPager.requestDisallowInterceptTouchEvent(false);

		// Each page selection, whether from a swipe or from the timer, schedules the next step,
		// which keeps the carousel looping.
		viewPager.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {// 在滑换到该界面时调用
				android.os.Message message = handler.obtainMessage();
				message.what = changePage;
				// With two pages, selecting page 1 schedules page 0 and selecting page 0 schedules
				// page 1, each after advertiseTime ms.
				if (arg0 == view.size() - 1) {
					message.obj = 0;
				} else {
					message.obj = arg0 + 1;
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
		
		// Shows the dialog unless one is already on screen; it stays up until count reaches 3.
		if(mCustomProgress == null || !mCustomProgress.isShowing()){
			this.mCustomProgress = CustomProgress.show(getActivity(), "正在获取数据...",false, null);
		}
		// Each job gets its own cached thread pool; the UrlConnectionHandle sends its parsed
		// result to handler under the code set by setMsgSuccess.
		Executors
		.newCachedThreadPool()
		.execute(
				new UrlConnectionHandle(MyApplication.getInstance(),handler,new TypeToken<FenviLiaSZXTimeTableViewBean>() {})
				.setServiceType(1)
				.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
				.setSerletUrlPattern(
						Path.fenviLia_findDayTimeTableByUsid_fenviLiaTimeTable)
				.setMsgSuccess(getMainClassTable));//日程表
		
		// Loads the teacher's evaluations using the teach id, while the timetable above is keyed
		// by the user id.
		Executors
		.newCachedThreadPool()
		.execute(
				new UrlConnectionHandle(MyApplication.getInstance(),handler,new TypeToken<List<FenviLiaConvenienteValuateBean>>() {})
				.setServiceType(1)
				.addParam(Param.tcid, MyApplication.getUser_2().getTeach_id())
				.setSerletUrlPattern(
						Path.randomGetTeacherEvaluation)
				.setMsgSuccess(getMainJudge));//随堂手评
		
		// Third load; its onFinished supplies the third count that closes the dialog.
		getResource();//加载
	}
	/**
	 * Container for the resource rows added by the ADD_RESOURCE case.
	 */
	private LinearLayout liner_item_content;
	
	/**
	 * Fetches free resources for the current year through xUtils and hands a non-empty list to the
	 * handler as ADD_RESOURCE.
	 */
	private void getResource(){
		if(mCustomProgress == null || !mCustomProgress.isShowing()){
			mCustomProgress = CustomProgress.show(getActivity(), "正在获取数据...",false, null);
		}
		// Only the year is used, sent as the years parameter.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		
		int currentYear=calendar.get(Calendar.YEAR);
		// The Authorization header comes from MyApplication; isFree, years and orderType are sent
		// as query parameters of the GET.
		RequestParams params = new RequestParams("https://open.api.xueyiyun.com/Resource/GetResourceList");
		params.addHeader("Authorization", MyApplication.getAuthorization());
		params.addParameter("isFree", true);
		params.addParameter("years", currentYear);
		params.addParameter("orderType", 3);
		if(mCustomProgress != null && !mCustomProgress.isShowing()){
			mCustomProgress = CustomProgress.show(getActivity(), "正在获取数据...",false, null);
		}
		// onFinished runs after both success and error, so this request always adds to count
		// exactly once, whatever its outcome.
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failed request shows this toast; onFinished still runs, so the dialog can
				// close.
				Toast.makeText(MyApplication.getInstance(), "网络异常", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				// Same three-result rule as the handler cases; all three paths share count.
				count++;
				if(count==3){
					if(mCustomProgress!=null){
						mCustomProgress.dismiss();
					}
					count=0;
				}
			}

			@Override
			public void onSuccess(String result) {
				// The response is a JSON object whose State field is a boolean flag and whose
				// Result field holds the resource list as JSON text.
				JSONObject jsonObject=JSONObject.parseObject(result);
				Boolean status=jsonObject.getBoolean("State");
				String data=jsonObject.getString("Result");
				data.replaceAll("AddTime", "");
				// When State is false nothing is posted, and the resource section stays empty.
				if(status){
					// Parses Result into a ResourceList, whose getList supplies the rows.
					ResourceList resourceList=JSON.parseObject(data,new TypeReference<ResourceList>(){
					});
					if(resourceList != null){
						List<Resource> list=resourceList.getList();
						// An empty or missing list posts nothing, so the handler never receives an
						// empty ADD_RESOURCE.
						if(list != null && list.size() > 0){
							handler.obtainMessage(ADD_RESOURCE,list).sendToTarget();
						}
					}
				}
			}
		});
	}
	/**
	 * Rebuilds the pool from twelve colour resources in a fixed order; clearing it first stops a
	 * repeated call from stacking duplicates.
	 */
	private void initColour(){//每一节课上面颜色定义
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
	
	/**
	 * Restarts the carousel at page 0 each time the fragment returns; onPause drops the pending
	 * step.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Skips everything when initData has not yet created the pager or no pages exist.
		if (viewPager != null&&view.size()>0) {
			viewPager.setCurrentItem(0);
			// With a single page there is nothing to rotate, so no step is scheduled; with two,
			// page 1 comes after advertiseTime ms.
			if (view.size()>1) {
				handler.sendMessageDelayed(
						handler.obtainMessage(changePage, 1),
						advertiseTime);
			}
		}
		

	}
	
	/**
	 * Adds one block to table_class for each of the three day periods that has entries, or a
	 * single no-class block when all three are empty or null.
	 */
	private void initClassTable(FenviLiaSZXTimeTableViewBean bean){//日程表的功能
		List<Boolean> flagList=new ArrayList<Boolean>();
		List<ClassVo> listClass=new ArrayList<TeacherFragment_new.ClassVo>();
		boolean hasClassFlag=false;
		// flagList gets exactly three entries in the order getSw, getXw, getWs, which matches the
		// loop index used below.
		if(bean.getSw()!=null&&bean.getSw().size()>0){
			flagList.add(true);
			hasClassFlag=true;
		}else{
			flagList.add(false);
		}
		if(bean.getXw()!=null&&bean.getXw().size()>0){
			flagList.add(true);
			hasClassFlag=true;
		}else{
			flagList.add(false);
		}
		if(bean.getWs()!=null&&bean.getWs().size()>0){
			flagList.add(true);
			hasClassFlag=true;
		}else{
			flagList.add(false);
		}
		// Period i is drawn only if its flag is true; for example, with data only in getXw, a
		// single block labelled from the i == 1 branch is added.
		if(hasClassFlag){//有课程表的布局
			for(int i=0;i<3;i++){
				if(flagList.get(i)){
					// The empty list is replaced in every branch below; with only three periods, i
					// never goes past 2.
					List<TimeTableViewBean> listBeansTemp=new ArrayList<>();
					View layoutTemp=inflater.inflate(R.layout.layout_main_table_class, null);
					TextView head_top1=(TextView) layoutTemp.findViewById(R.id.head_top1);
					TextView top1=(TextView) layoutTemp.findViewById(R.id.top1);
					TextView top1_name=(TextView) layoutTemp.findViewById(R.id.top1_name);
					LinearLayout line1=(LinearLayout) layoutTemp.findViewById(R.id.line1);
					
					TextView top2=(TextView) layoutTemp.findViewById(R.id.top2);
					TextView top2_name=(TextView) layoutTemp.findViewById(R.id.top2_name);
					LinearLayout line2=(LinearLayout) layoutTemp.findViewById(R.id.line2);
					
					TextView top3=(TextView) layoutTemp.findViewById(R.id.top3);
					TextView top3_name=(TextView) layoutTemp.findViewById(R.id.top3_name);
					LinearLayout line3=(LinearLayout) layoutTemp.findViewById(R.id.line3);
					
					TextView top4=(TextView) layoutTemp.findViewById(R.id.top4);
					TextView top4_name=(TextView) layoutTemp.findViewById(R.id.top4_name);
					LinearLayout line4=(LinearLayout) layoutTemp.findViewById(R.id.line4);
					
					TextView top5=(TextView) layoutTemp.findViewById(R.id.top5);
					TextView top5_name=(TextView) layoutTemp.findViewById(R.id.top5_name);
					LinearLayout line5=(LinearLayout) layoutTemp.findViewById(R.id.line5);
					// Pairs each slot's course text, room text and background strip so the loop
					// below can index slots 0 to 4.
					List<TextViewTemp> listTemps=new ArrayList<TextViewTemp>();
					
					TextViewTemp temp1=new TextViewTemp();
					temp1.setT1(top1);
					temp1.setT2(top1_name);
					temp1.setLine(line1);
					listTemps.add(temp1);
					
					TextViewTemp temp2=new TextViewTemp();
					temp2.setT1(top2);
					temp2.setT2(top2_name);
					temp2.setLine(line2);
					listTemps.add(temp2);
					
					TextViewTemp temp3=new TextViewTemp();
					temp3.setT1(top3);
					temp3.setT2(top3_name);
					temp3.setLine(line3);
					listTemps.add(temp3);
					
					TextViewTemp temp4=new TextViewTemp();
					temp4.setT1(top4);
					temp4.setT2(top4_name);
					temp4.setLine(line4);
					listTemps.add(temp4);
					
					TextViewTemp temp5=new TextViewTemp();
					temp5.setT1(top5);
					temp5.setT2(top5_name);
					temp5.setLine(line5);
					listTemps.add(temp5);
					
					// Picks the block heading and its entries by period index: 0 uses getSw, 1
					// uses getXw and 2 uses getWs.
					if(i==0){
						head_top1.setText("上午");
						listBeansTemp=bean.getSw();
					}else if(i==1){
						head_top1.setText("下午");
						listBeansTemp=bean.getXw();
					}else if(i==2){
						head_top1.setText("晚上");
						listBeansTemp=bean.getWs();
					}
					// Shows at most five entries per period; entries after the fifth are not
					// drawn.
					for(int j=0;j<5;j++){
						// Unused slots get a white background; for example, three entries fill
						// slots 0 to 2 and whiten slots 3 and 4. The cast expects the strip's
						// background to be a GradientDrawable.
						if(j>=listBeansTemp.size()){
							GradientDrawable background = (GradientDrawable) listTemps.get(j).getLine().getBackground();
							background.setColor(Color.WHITE);
							continue;
						}
						// listClass is local to this call, so the same course name gets the same
						// colour in every period of this timetable.
						int colour1=getColour(listBeansTemp.get(j).getName(), listClass);
						GradientDrawable background = (GradientDrawable) listTemps.get(j).getLine().getBackground();
				        background.setColor(colour1);
				        // Alpha 200 out of 255 keeps the course colour partly see-through.
				        background.setAlpha(200);
				        listTemps.get(j).getT1().setText(listBeansTemp.get(j).getName());
				        listTemps.get(j).getT2().setText(listBeansTemp.get(j).getRname());
					}
					table_class.addView(layoutTemp);
				}
			}
			
		}else{//无课程表的布局
			// Placeholder shown when all three periods are empty or null.
			View layoutTemp=inflater.inflate(R.layout.layout_main_table_no_class, null);
			table_class.addView(layoutTemp);
		}
	}
	
	/**
	 * Appends one tappable row per evaluation to judge_line; each row keeps its bean as a tag for
	 * the click handler.
	 */
	private void initJudge(List<FenviLiaConvenienteValuateBean> list){//随堂手评的功能
		for(int i=0;i<list.size();i++){
			View layoutTemp=inflater.inflate(R.layout.layout_main_judge, null);
			layoutTemp.setOnTouchListener(myOnTouchListener);//布局本身的点击效果
			TextView judge_name=(TextView) layoutTemp.findViewById(R.id.judge_name);
			TextView judge_time=(TextView) layoutTemp.findViewById(R.id.judge_time);
			TextView judge_content=(TextView) layoutTemp.findViewById(R.id.judge_content);
			
			String normalContent=list.get(i).getSrname();
			String smallContent=" ("+list.get(i).getNjname()+" "+list.get(i).getNjname()+")";
			judge_name.setText(SpannableUtils.setTextSize(normalContent+smallContent,normalContent.length(),normalContent.length()+smallContent.length(),22));
			judge_name.setText(list.get(i).getSrname()+"");
			// Dates longer than ten characters are cut to their first ten, for example a
			// 19-character timestamp keeps only its first 10; empty or null values pass through.
			String time=list.get(i).getCetime();
			if(!TextUtils.isEmpty(time)&&time.length()>10){
				time=time.subSequence(0, 10).toString();
			}
			judge_time.setText(time+"");
			judge_content.setText(list.get(i).getCecom()+"");//评语

			// The tag lets one listener class read the bean of whichever row was tapped.
			layoutTemp.setTag(list.get(i));
			layoutTemp.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the evaluation history with the student id and name from the bean, the
					// current teacher's id and type 200.
					FenviLiaConvenienteValuateBean bean=(FenviLiaConvenienteValuateBean) v.getTag();
					if(bean!=null){
						Bundle bundle=new Bundle();
						bundle.putString(Config.bundle_id, bean.getSrid());
						bundle.putString(Config.bundle_code, MyApplication.getUser_2().getTeach_id());
						bundle.putString(Config.bundle_name, bean.getSrname());
						bundle.putInt(Config.bundle_type, 200);
						launchActivity(EDU_ClassTeacherJudgeHistoryActivity.class, bundle);
						getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					}
				}
			});
			judge_line.addView(layoutTemp);
		}
	}
	/**
	 * Placeholder row for when no evaluations came back or the request did not return code "502";
	 * tapping it opens the student list with bundle_id 22, the same as the ssp tile.
	 */
	private void initJudgeNoData(){//随手评无数据的设置
		View layoutTemp=inflater.inflate(R.layout.layout_main_teacher_no_judge, null);
		layoutTemp.setOnTouchListener(myOnTouchListener);
		layoutTemp.setOnClickListener(new OnClickListener() {//进入随手评
			
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putString(Config.bundle_time, "随手评");
				bundle.putInt(Config.bundle_id, 22);
				launchActivity(EDU_ClassMyStudentActivity.class, bundle);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		});
		judge_line.addView(layoutTemp);
	}
	

	/**
	 * Holds the course text, room text and background strip of one timetable slot, so the fill
	 * loop can treat the five slots alike.
	 */
	private class TextViewTemp{
		TextView t1;
		TextView t2;
		LinearLayout line;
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
	
	
	/**
	 * Records which colour a course name was given, so repeated names within one timetable reuse
	 * it.
	 */
	private class ClassVo{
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
	 * Returns the colour already given to name in listClass, or takes the head of classColour,
	 * records it for name and removes it from the pool.
	 */
	private int getColour(String name,List<ClassVo> listClass){
		int colour=-1;
		// An empty or null name returns -1 without touching the pool.
		if(!TextUtils.isEmpty(name)){
			// Linear search; the first match wins, and names compare case-sensitively through
			// equals.
			for(int i=0;i<listClass.size();i++){
				if(name.equals(listClass.get(i).getClassName())){
					colour=listClass.get(i).getTableColour();
					return colour;
				}
			}
			// A new name takes pool index 0, so names "A", "B", "A" get colours c0, c1, c0 and the
			// pool loses two entries.
			ClassVo vo=new ClassVo();
			vo.setClassName(name);
			vo.setTableColour(classColour.get(0));
			listClass.add(vo);
			colour=classColour.get(0);
			classColour.remove(0);
		}
		return colour;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Dispatches every tile and header click by view id; most cases open an activity with a title
	 * or type in the bundle and play the right-to-left slide.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle=new Bundle();
		// The bundle is built for every click, but several cases launch with null instead and
		// leave it unused.
		switch (v.getId()) {
		case R.id.xl:
			bundle.putString(Config.bundle_time, "校历");
			launchActivity(EDU_ClassCalendarActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.pjgl:
			bundle.putString(Config.bundle_time, "评价管理");
			launchActivity(EDU_ClassEvaluateActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.jcjl:
			bundle.putString(Config.bundle_time, "奖惩记录");
			launchActivity(EDU_ClassRewardActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.jtzy:
			bundle.putString(Config.bundle_time, "家庭作业");
			launchActivity(EDU_ClassHomeWorkListActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.yxzw:
			bundle.putString(Config.bundle_title, "优秀作文");
			launchActivity(EDU_ClassExcellentCompositionActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// This tile and any unmatched id only show the cached coming-soon toast.
		case R.id.fffw:
			getToast().show();
			break;
		// xs, tzjk, ssp and table_judge_more all open EDU_ClassMyStudentActivity and differ only
		// in the bundle_id value (20, 21 or 22) and the title they pass.
		case R.id.tzjk:
			bundle.putString(Config.bundle_time, "体质健康");
			bundle.putInt(Config.bundle_id, 21);
			launchActivity(EDU_ClassMyStudentActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.ssp:
			bundle.putString(Config.bundle_time, "随手评");
			bundle.putInt(Config.bundle_id, 22);
			launchActivity(EDU_ClassMyStudentActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.jsry:
			bundle.putString(Config.bundle_time, "教师荣誉");
			bundle.putInt(Config.bundle_type, 200);
			launchActivity(EDU_ClassTeacherHonorActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// Collapses the second panel and returns gd to its first state; without reinstating
		// loadClickListener, gd would keep showing the toast.
		case R.id.sq://收起
			include.setVisibility(View.GONE);
			gd_text.setText("更多");
			gd_img.setBackgroundResource(R.drawable.gd_new);
			gd.setOnClickListener(loadClickListener);
		
			
			break;
		case R.id.ziyuan:
			bundle.putString(Config.bundle_title, "教育资源");
			launchActivity(EDU_ClassResourceActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.xs:
			bundle.putString(Config.bundle_time, "我的学生");
			bundle.putInt(Config.bundle_id, 20);
			launchActivity(EDU_ClassMyStudentActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.bhjl:
			launchActivity(EDU_ClassMettingActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.ksfx:
			bundle.putString(Config.bundle_title, "考试分析");
			launchActivity(EDU_ClassExaminationAnalysisActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.jsrj:
			bundle.putString(Config.bundle_title, "教师日记");
			launchActivity(EDU_ClassTeacherLogActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.kykt://科研课题
			launchActivity(TeacherResearchActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.jyhd://教育活动
			launchActivity(TeacherActiveActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.kcb:
			bundle.putInt(Config.bundle_type, 10002);
			launchActivity(EDU_ClassTableActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.dagl://档案管理
			launchActivity(TeacherInforActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.rcbg://日常办公
			launchActivity(TeacherDailyActiveActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.table_relative_layout:
			bundle.putInt(Config.bundle_type, 10002);
			launchActivity(EDU_ClassTableActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.resource_relative_layout:
			bundle.putString(Config.bundle_title, "教育资源");
			launchActivity(EDU_ClassResourceActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.table_judge_more:
			bundle.putString(Config.bundle_title, "随手评更多");
			bundle.putInt(Config.bundle_id, 22);
			launchActivity(EDU_ClassMyStudentActivity.class, bundle);//老师端的学生列表
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.pxda:
			launchActivity(TeacherTrainActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.sfjx:
			launchActivity(TeacherExampleActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// Ids not listed above still give feedback rather than doing nothing.
		default:
			getToast().show();
			break;
		}
	}
public Toast getToast(){//只创建一次，防止反复弹出
	// Created on first use with the activity context and reused afterwards.
	if(toast==null){
		toast=Toast.makeText(getActivity(), "功能即将开放，敬请期待！", Toast.LENGTH_SHORT);
	}
	return toast;
}

/**
 * Stops the carousel timer while the fragment is not visible; onResume schedules it again.
 */
@Override
public void onPause() {
	super.onPause();
	if(handler!=null){
		handler.removeMessages(changePage);
	}
}
/**
 * Same lazy caching as getToast, but built with the application context instead of the activity's.
 */
public Toast getToast2(){
	if(toast2==null){
		toast2=Toast.makeText(MyApplication.getInstance(), "功能即将开放，敬请期待!", Toast.LENGTH_SHORT);
	}
	return  toast2;
}
}
