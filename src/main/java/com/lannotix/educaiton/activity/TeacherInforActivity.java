/*
 * Shows the signed-in teacher's profile as a single-row ListView whose sections expand when
 * tapped. On every onResume, initData shows a progress dialog and runs a UrlConnectionHandle on a
 * new cached thread pool with the teacher id. It then waits for a Handler message whose what
 * equals getTeacherInfor. On a "502" code the handler stores the TeacherInforLook and its WorkBean
 * list, then installs a ListTeacherInforAdatper wired to clickListener. Each section header
 * toggles its body and fills it with rows only on the first open. onPause detaches the adapter, so
 * the next resume fetches and builds everything again.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.TeacherManagement.TeacherInforLook;
import fenviLia.Bean.TeacherManagement.WorkBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListTeacherInforAdatper;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 教师信息查看activity
 */
@ContentView(R.layout.activity_teacher_infor)
public class TeacherInforActivity extends BaseActivity{

	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;

	/**
	 * Set in initData; addNewLiner and addNewLinerLongContent both use it, so section taps only
	 * work after initData has run.
	 */
	private LayoutInflater inflater;
	/**
	 * Replaced on every initData call; the request started in the same call posts to this
	 * instance.
	 */
	private Handler handler;
	/**
	 * Work history taken from the loaded entity; when null or empty, the work-history header shows
	 * a toast instead of expanding.
	 */
	private List<WorkBean> listWorkBeans;
	@ViewInject(R.id.stu_list)
	private ListView list;
	/**
	 * Rebuilt on each successful load; clickListener reads the displayed entity back from it.
	 */
	private ListTeacherInforAdatper adatper;
	/**
	 * Used both as the request's service type and as the message what value the handler switches
	 * on.
	 */
	private final static int getTeacherInfor = 1;
	/**
	 * Lazily created and then reused by getToast.
	 */
	private Toast toast;
	/**
	 * Stays null until a load succeeds; while null, the edit button does nothing.
	 */
	private TeacherInforLook teacherInforLook;
	private CustomProgress mCustomProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields from the layout named in @ContentView; this must happen
		// before initData touches title or list.
		x.view().inject(this);
	}
	
	protected void onResume() {
		super.onResume();
		// Loading runs on every resume rather than in onCreate, so returning from the edit screen
		// shows fresh data.
		initData();

		MobclickAgent.onResume(this);
	}

	@Override
	protected void initData() {
		title.setText("教师个人档案");
		titleRight.setText("修改资料");
		titleRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a loaded profile can be edited; it is passed whole, as a Serializable,
				// under Config.bundle_content.
				if(teacherInforLook!=null){
					Bundle bundle = new Bundle();
					bundle.putSerializable(Config.bundle_content, teacherInforLook);
					changeActivtiy(TeacherInforEditActivity.class, bundle);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
			}
		});
		inflater = LayoutInflater.from(this);

		// Created during onResume on the main thread, so handleMessage runs there and may update
		// views directly.
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getTeacherInfor:
					// The dialog is closed before the result code is checked, so it also goes away
					// on failure.
					if(mCustomProgress !=null){
						mCustomProgress.dismiss();
					}
					Bundle b = msg.getData();
					String code  = (String) b.get("code");
					String showMsg = (String) b.get("msg");
					// Only code "502" is treated as success; any other code shows the server's msg
					// text as a short toast.
					if(code.equals("502")){
						teacherInforLook = (TeacherInforLook) msg.obj;
						// The adapter is built even when the entity is null; clickListener then
						// returns early because the adapter has no entity.
						if(teacherInforLook!=null){
							listWorkBeans = teacherInforLook.getWorkBean();
						}
						adatper = new ListTeacherInforAdatper(TeacherInforActivity.this, teacherInforLook, clickListener);
						list.setAdapter(adatper);
					}else{
						Toast.makeText(MyApplication.getInstance(), showMsg, Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
			
		};
		// If a dialog from an earlier, unfinished load is still showing, it is reused instead of a
		// second one being stacked.
		if(mCustomProgress != null && mCustomProgress.isShowing()){
		}else{
			mCustomProgress = CustomProgress.show(this, "加载中...", false, null);
		}
		// Each call creates a fresh cached pool for one request; the anonymous TypeToken subclass
		// keeps the generic type, so the reply can be parsed into a TeacherInforLook.
		Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<TeacherInforLook>() {
		}).setServiceType(getTeacherInfor)
		.setSerletUrlPattern(Path.app_findTeacher_lookByTcid_teacher)
		.addParam(Param.tcid, MyApplication.getUser_2().getTeach_id())
		.setMsgSuccess(getTeacherInfor));
	}

	/**
	 * Every section case follows the same pattern: look up its body in the profile row, toggle its
	 * visibility, and on the first open append rows built from the entity.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@SuppressLint("InflateParams")
		@Override
		public void onClick(View v) {
			TeacherInforLook entity = adatper.getEntity();
			// The whole profile is one list row, so every section body is found inside child 0 of
			// the ListView.
			LinearLayout layout = (LinearLayout) list.getChildAt(0);
			if(entity==null){
				return;
			}
			switch (v.getId()) {
			case R.id.liner_basic_title:
				LinearLayout showLayout = (LinearLayout) layout.findViewById(R.id.liner_basic);
				// Only VISIBLE and GONE are handled; a body that is INVISIBLE stays unchanged.
				if(showLayout.getVisibility()==View.VISIBLE){
					showLayout.setVisibility(View.GONE);
				}else if(showLayout.getVisibility()==View.GONE){
					showLayout.setVisibility(View.VISIBLE);
					//第一次点开才能有新的View
					Object tag = v.getTag();
					// The header's tag marks the body as already filled, so closing and reopening
					// it does not append duplicate rows.
					if(tag==null){
						v.setTag(true);
						// The avatar row uses line_img: its first title and value are blanked, and
						// the image view shows the photo at entity.getTsrc().
						LinearLayout layoutTemp = (LinearLayout) inflater.inflate(R.layout.line_img, null);
						TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
						TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
						TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
						ImageView valueImage = (ImageView) layoutTemp.findViewById(R.id.img);
						show1.setText("");
						value1.setText("");
						DisplayImageOptions options = null;
						ImageLoader imageLoader = ImageLoader.getInstance();
						// ImageLoader is a shared singleton that has to be initialised before
						// displayImage; the default configuration is used only when nothing has
						// initialised it yet.
						if (!imageLoader.isInited()) {
							 imageLoader.init(ImageLoaderConfiguration.createDefault(TeacherInforActivity.this));
						 }
					    // Null options make the loader use its default display options.
					    imageLoader.displayImage(entity.getTsrc(), valueImage,options, null, null );
					    show2.setText("头像");
						showLayout.addView(layoutTemp);
						// Each call adds one row holding two label/value pairs, so these six calls
						// show twelve fields below the avatar.
						addNewLiner(showLayout, "姓名", entity.getTcname(), "性别", entity.getTcsex());
						addNewLiner(showLayout, "别名", entity.getNickname(), "账号", entity.getUsname());
						addNewLiner(showLayout, "出生日期", entity.getTcbirthday(), "出生地", entity.getTcplace());
						addNewLiner(showLayout, "籍贯", entity.getTcnp(), "民族", entity.getTcnation());
						addNewLiner(showLayout, "国籍/地区", entity.getTcnationality(), "家庭住址", entity.getTchouseadd());
						addNewLiner(showLayout, "证件类型", entity.getTccertype(), "证件号", entity.getTccerid());
					}
				}
				break;
			case R.id.liner_connect_infor_title:
				LinearLayout liner_connect_infor = (LinearLayout) layout.findViewById(R.id.liner_connect_infor);
				if(liner_connect_infor.getVisibility()==View.VISIBLE){
					liner_connect_infor.setVisibility(View.GONE);
				}else if(liner_connect_infor.getVisibility()==View.GONE){
					liner_connect_infor.setVisibility(View.VISIBLE);
					Object tag = v.getTag();
					if(tag==null){
						v.setTag(true);
						//一
						addNewLiner(liner_connect_infor, "姓名", entity.getTccochnameo(), "性别", entity.getTccochsexo());
						addNewLiner(liner_connect_infor, "与本人关系", entity.getTcgxone(), "工作（学习）单位", entity.getTccochuto());
						//二
						addNewLiner(liner_connect_infor, "姓名", entity.getTccochnamew(), "性别", entity.getTccochsexw());
						addNewLiner(liner_connect_infor, "与本人关系", entity.getTcgxtwo(), "工作（学习）单位", entity.getTccochutw());
						//三
						addNewLiner(liner_connect_infor, "姓名", entity.getTccochnamet(), "性别", entity.getTccochsext());
						addNewLiner(liner_connect_infor, "与本人关系", entity.getTcgxthree(), "工作（学习）单位", entity.getTccochutt());
					}
				}
				break;
			case R.id.liner_extend_infor_title:
				LinearLayout liner_extend_infor = (LinearLayout) layout.findViewById(R.id.liner_extend_infor);
				if(liner_extend_infor.getVisibility()==View.VISIBLE){
					liner_extend_infor.setVisibility(View.GONE);
				}else if(liner_extend_infor.getVisibility()==View.GONE){
					liner_extend_infor.setVisibility(View.VISIBLE);
					Object tag = v.getTag();
					if(tag==null){
						v.setTag(true);
						addNewLiner(liner_extend_infor, "教师资格/证书名称", entity.getTccplm(), "教师资格证/书获得时间", entity.getTccplmtime());
						addNewLiner(liner_extend_infor, "教师资格证书号", entity.getTccplmid(), "教师资格证/发证机关", entity.getTccplmoffice());
						addNewLiner(liner_extend_infor, "其他资格/证书名称", entity.getTcorcplm(), "其他资格证/书获得时间", entity.getTcorcplmtime());
						// Empty strings leave the right half of this last row blank.
						addNewLiner(liner_extend_infor, "其他资格证书号", entity.getTcorcplmid(), "", "");
					}
				}
				break;
			case R.id.liner_assist_basic_title:
				LinearLayout liner_assist_basic_title = (LinearLayout) layout.findViewById(R.id.liner_assist_basic);
				if(liner_assist_basic_title.getVisibility()==View.VISIBLE){
					liner_assist_basic_title.setVisibility(View.GONE);
				}else if(liner_assist_basic_title.getVisibility()==View.GONE){
					liner_assist_basic_title.setVisibility(View.VISIBLE);
					Object tag = v.getTag();
					if(tag==null){
						v.setTag(true);
						addNewLiner(liner_assist_basic_title, "登记学校", entity.getCsname(), "是否在编", entity.getTcine());
						addNewLiner(liner_assist_basic_title, "政治面貌", entity.getTcpoliticssta(), "身体情况", entity.getTchealth());
						addNewLiner(liner_assist_basic_title, "婚姻情况", entity.getTcmaritalsta(), "现任专业技术职务", entity.getTcnowengageduties());
						addNewLiner(liner_assist_basic_title, "职务", entity.getTcduty(), "普通话等级", entity.getTcmandarinle());
						addNewLiner(liner_assist_basic_title, "岗位等级", entity.getTcpositionlevel(), "专任教师", entity.getTczr());
						addNewLiner(liner_assist_basic_title, "电话一", entity.getTcphoneo(), "电话二", entity.getTcphonet());
						addNewLiner(liner_assist_basic_title, "电子邮件", entity.getTcemail(), "参加工作时间", entity.getTcjwt());
						addNewLiner(liner_assist_basic_title, "入党时间", entity.getTcpartytime(), "聘任时间", entity.getTcengagetime());
						addNewLiner(liner_assist_basic_title, "最高学历", entity.getTced(), "最高学位", entity.getTcde());
						addNewLiner(liner_assist_basic_title, "专业", entity.getTcspecialty(), "", "");
						addNewLiner(liner_assist_basic_title, "第一学历", entity.getTcfirsted(), "第一学历/毕业学校", entity.getTcfedgrduateschool());
						addNewLiner(liner_assist_basic_title, "第一学历层次", entity.getTcfedlevel(), "第一学历/所学专业", entity.getTcfedspecialty());
						addNewLiner(liner_assist_basic_title, "第二学历", entity.getTcseconded(), "第二学历/毕业学校", entity.getTcsedgrduateschool());
						addNewLiner(liner_assist_basic_title, "第二学历层次", entity.getTcsedlevel(), "第二学历/所学专业", entity.getTcsedspecialty());
						addNewLiner(liner_assist_basic_title, "第三学历", entity.getTcthirded(), "第三学历/毕业学校", entity.getTctedgrduateschool());
						addNewLiner(liner_assist_basic_title, "第三学历层次", entity.getTctedlevel(), "第三学历/所学专业", entity.getTctedspecialty());
					}
				}
				
				break;
			case R.id.liner_school_roll_title:
				// This check runs before the toggle, so with no work records the section stays
				// shut and the "无该项资料，请完善" toast appears.
				if(listWorkBeans==null||listWorkBeans.size()==0){
					getToast().show();
					return;
				}
				LinearLayout liner_school_roll = (LinearLayout) layout.findViewById(R.id.liner_school_roll);
				if(liner_school_roll.getVisibility()==View.VISIBLE){
					liner_school_roll.setVisibility(View.GONE);
				}else if(liner_school_roll.getVisibility()==View.GONE){
					liner_school_roll.setVisibility(View.VISIBLE);
					Object tag = v.getTag();
					if(tag==null){
						v.setTag(true);
						// Adds one four-field block per WorkBean, in list order.
						for (WorkBean entity2 : listWorkBeans) {
							addNewLinerLongContent(liner_school_roll, entity2);
						}
					}
				}
				break;
			}
		}
	};

	/**
	 * Inflates a line_stu_infor_four row, fills its two label/value pairs and appends it;
	 * appending "" turns a null value into the text "null" rather than throwing.
	 */
	private void addNewLiner(LinearLayout linearLayout, String title, String value, String titleSub, String valueSub){
		LinearLayout layoutTemp = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
		TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		TextView value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		show1.setText(title+"");
		value1.setText(value+"");
		show2.setText(titleSub+"");
		value2.setText(valueSub+"");
		linearLayout.addView(layoutTemp);
	}

	/**
	 * 工作(学习)单位
	 * @param linearLayout
	 * @param entity
	 */
	private void addNewLinerLongContent(LinearLayout linearLayout, WorkBean entity){
		// Same approach as addNewLiner, but with fixed labels and the four WorkBean fields; for
		// example, a null end time is shown as "null".
		LinearLayout layoutTemp = (LinearLayout) inflater.inflate(R.layout.line_teacher_infor_four, null);
		TextView title_one = (TextView) layoutTemp.findViewById(R.id.title_one);
		TextView title_two = (TextView) layoutTemp.findViewById(R.id.title_two);
		TextView title_three = (TextView) layoutTemp.findViewById(R.id.title_three);
		TextView title_four = (TextView) layoutTemp.findViewById(R.id.title_four);
		TextView value_one = (TextView) layoutTemp.findViewById(R.id.value_one);
		TextView value_two = (TextView) layoutTemp.findViewById(R.id.value_two);
		TextView value_three = (TextView) layoutTemp.findViewById(R.id.value_three);
		TextView value_four = (TextView) layoutTemp.findViewById(R.id.value_four);

		title_one.setText("开始时间");
		title_two.setText("结束时间");
		title_three.setText("工作(学习)单位");
		title_four.setText("工作学习内容（任职情况）");
		value_one.setText(entity.getBegaintime()+"");
		value_two.setText(entity.getEndtime()+"");
		value_three.setText(entity.getWolrplace()+"");
		value_four.setText(entity.getWorlsituation()+"");
		
		linearLayout.addView(layoutTemp);
	}

	@Override  
     public boolean onKeyDown(int keyCode, KeyEvent event) {   
         // Back closes the screen with the reverse of the slide animation used when the edit
         // screen is opened; the key is still passed to super afterwards.
         if (keyCode == KeyEvent.KEYCODE_BACK) {     
        	 finish();
        	overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
         }   
         return super.onKeyDown(keyCode, event);  
     }
	public void backAction(View v) {
		// Dims the pressed view with Config.alpha before closing with the same animation as the
		// back key.
		v.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Detaching the adapter drops the built rows; the next onResume reloads the profile and
		// builds new ones.
		if(list !=null)
			list.setAdapter(null);
		MobclickAgent.onPause(this);
	}
	
	/**
	 * One Toast is reused, so repeated taps on an empty work-history header show the same toast
	 * again instead of queuing new ones.
	 */
	public Toast getToast() {
		if(toast==null){
			toast = Toast.makeText(this, "无该项资料，请完善", Toast.LENGTH_SHORT);
		}
		return toast;
	}
}
