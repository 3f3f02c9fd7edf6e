/*
 * Shows one record fetched from the server by the id in the launching intent, and lets the user
 * expand its sections or open an edit screen. Each onResume call reruns initData. initData shows a
 * spinner and runs a background request. The request posts its result to a Handler on the main
 * thread, which builds the list adapter. onPause removes the adapter again, so every return to the
 * screen reloads the data. Section headers in the adapter's row share clickListener. It fills each
 * section's rows from the adapter's entity on first expand, then only toggles visibility.
 */
package com.lannotix.poverty.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.TeacherManagement.WorkBean;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyHouseInformationDetailAdatper;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import zh.CzjkApp.Beans.DetailDifficultBean;
import zh.CzjkApp.Beans.FamicoutBean;
import zh.CzjkApp.Beans.MembersBean;
import zh.CzjkApp.Beans.PrepareData;
import zh.CzjkApp.Beans.PrepareDataDifficultInfo;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 * xUtils reads this layout id and sets it as the content view when x.view().inject runs in
 * onCreate.
 */
@ContentView(R.layout.activity_poverty_home_infor)
public class PovertyHouseInformationDetailActivity extends BaseActivity {
	@ViewInject(R.id.stu_list)
	private ListView list;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	
	private Handler handler;
	/**
	 * Stays null until a response with code "200" arrives, and the edit button does nothing while
	 * it is null.
	 */
	private PrepareDataDifficultInfo prepareDataDifficultInfo;
	/**
	 * Used as the message what value: setMsgSuccess passes it to the request, and the handler
	 * switch matches it.
	 */
	private final static int getPrepareData = 1;
	/**
	 * Set in initData only after the id check passes, and used by every row builder below.
	 */
	private LayoutInflater inflater;
	private CustomProgress mCustomProgress;
	private String id = "";
	/**
	 * Created lazily by getToast and then reused, so repeated taps show the same Toast instance.
	 */
	private Toast toast;
	private PovertyHouseInformationDetailAdatper adatper;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Binds the @ViewInject fields, which initData needs when it runs later from onResume.
		x.view().inject(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs the full load on every resume, not once in onCreate. onPause clears the adapter, so
		// this reload is what refills the list, for example after returning from the edit screen.
		initData();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void initData() {
		title.setText("个人详情");
		titleRight.setText("");
		float size=28;
		// Converts 28dp to pixels for the edit button's width and height. At density 2.0 this
		// gives 56.0, and the int cast truncates any fraction.
		float heightFloat=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, this.getResources().getDisplayMetrics());
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)heightFloat, (int)heightFloat);
		// These margins are raw pixels, so the 16 px right gap gets smaller on denser screens.
		params.setMargins(0, 0, 16, 0);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleRight.setLayoutParams(params);
		titleRight.setBackgroundResource(R.drawable.button_poverty_button10_edit);
		titleRight.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Clicks before the data has loaded are ignored, so the edit screen always
				// receives a non-null record.
				if(prepareDataDifficultInfo!=null){
					Bundle bundle=new Bundle();
					bundle.putSerializable(Config.bundle_content, prepareDataDifficultInfo);
					// Stores type value 2 on the application singleton before the edit screen
					// starts.
					MyApplication.getInstance().setPovertyType(2);
					changeActivtiy(PovertyHouseInformationDetailEditActivity.class, bundle);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);
				}						
			}
		});
		// The early return happens only when extras exist and the id is null or empty. Without an
		// intent or extras, id stays "" and the request is still sent.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				id = bundle.getString(Config.bundle_id);
				if (TextUtils.isEmpty(id)) {
					// Returning here also skips the handler setup, the spinner and the request, so
					// nothing loads.
					return;
				}
			}
		}
		inflater = LayoutInflater.from(this);
		// The Handler takes the looper of the calling thread, here the main thread, so
		// handleMessage can touch views. It is recreated on every initData call.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getPrepareData:
					// The spinner is dismissed before the result is checked, so it closes on
					// failure as well as on success.
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// Only the exact string "200" counts as success. Any other code shows the
					// server's msg text as a toast and leaves the previous record in place.
					if (code.equals("200")) {
						prepareDataDifficultInfo = (PrepareDataDifficultInfo) msg.obj;
						if (prepareDataDifficultInfo != null) {
							// Passing clickListener lets the adapter attach it to the section
							// headers. adatper is assigned before setAdapter, so clickListener can
							// always read it once a header is clickable.
							adatper=new PovertyHouseInformationDetailAdatper(PovertyHouseInformationDetailActivity.this, prepareDataDifficultInfo, clickListener);				
							list.setAdapter(adatper);
						}
					} else {
						Toast.makeText(MyApplication.getInstance(), message,
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		};
		
		// A new dialog is shown only when none is showing, so a quick re-resume does not stack two
		// spinners.
		if (mCustomProgress == null|| !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(PovertyHouseInformationDetailActivity.this, "加载中...", false, null);
		}
		
		// Each call starts a new cached pool and runs the request on it. The TypeToken gives the
		// type the response is parsed into, and the result comes back to handler with what equal
		// to getPrepareData. The request sends the current user's usid and this screen's id as
		// diffid.
		Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<PrepareDataDifficultInfo>(){}).setServiceType(5).setSerletUrlPattern(CzjkPath.getDetailDifficultInfoPath)
				.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid()).addParam(CzjkParam.diffid, id)
				.setMsgSuccess(getPrepareData));
	}

	/**
	 * Shared by every section header. For each header it reads the current entity from the
	 * adapter, toggles the section between GONE and VISIBLE, and swaps the header background. On
	 * the first expand it appends the rows and sets the header's tag, so later expands show those
	 * rows and do not add them again.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		@SuppressLint("InflateParams")
		public void onClick(View v) {
			PrepareDataDifficultInfo newprepareDataDifficultInfo=adatper.getEntity();
			final DetailDifficultBean detailDifficultBean = newprepareDataDifficultInfo.getDetailDifficultBean();
			final FamicoutBean famicoutBean = newprepareDataDifficultInfo.getFamicoutBean();
			// getChildAt(0) is the first row currently attached to the ListView. All section
			// lookups below assume that the sections live in that row.
			LinearLayout layout = (LinearLayout) list.getChildAt(0);
			switch (v.getId()) {
			case R.id.liner_basic_title: {
				LinearLayout showLayout = (LinearLayout) layout.findViewById(R.id.liner_basic);
				LinearLayout titleLayout = (LinearLayout) layout.findViewById(R.id.liner_basic_title);
				// Only VISIBLE and GONE are handled, so a section left INVISIBLE would ignore
				// clicks.
				if (showLayout.getVisibility() == View.VISIBLE) {
					showLayout.setVisibility(View.GONE);
					// Resource id 0 removes the highlight background set on expand.
					titleLayout.setBackgroundResource(0);
				} else if (showLayout.getVisibility() == View.GONE) {
					showLayout.setVisibility(View.VISIBLE);
					titleLayout.setBackgroundResource(R.drawable.press_button);
					// the title's tag marks that the rows were already added
					Object object = v.getTag();
					// Any non-null tag counts, so the first expand's setTag(true) is enough to
					// stop rows being added twice.
					boolean isEdit = (object != null);
					if (!isEdit) {
						v.setTag(true);
						// Inflated with a null parent, so the XML root's layout params are dropped
						// and the LinearLayout's defaults apply on addView.
						LinearLayout layoutTemp = (LinearLayout) inflater.inflate(R.layout.line_img_new, null);
						TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
						TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
						
						TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
						ImageView value2 = (ImageView) layoutTemp.findViewById(R.id.img);
						
						// The first column is cleared so this row shows only the photo label and
						// image.
						show1.setText("");
						value1.setText("");

						// Passing null options makes the loader use its default display options.
						DisplayImageOptions options = null;
						ImageLoader imageLoader = ImageLoader.getInstance();
						// Initializes the shared ImageLoader with a default configuration only if
						// it is not yet initialized, since displayImage needs an initialized
						// loader.
						if (!imageLoader.isInited()) {
							imageLoader.init(ImageLoaderConfiguration.createDefault(PovertyHouseInformationDetailActivity.this));
						}
						// Loads the image from the getTpfile value into the ImageView in the
						// background.
						imageLoader.displayImage(detailDifficultBean.getTpfile(), value2, options, null, null);

						show2.setText("头像");
						showLayout.addView(layoutTemp);
						// Rows appear in call order, two label/value pairs per row. checkValue
						// turns null or empty values into blank text.
						addNewLiner(showLayout, "姓名", checkValue(detailDifficultBean.getName()), "性别", checkValue(detailDifficultBean.getSex()));
						addNewLiner(showLayout, "身份证号", detailDifficultBean.getIdCard(), "出生日期", detailDifficultBean.getBirthday());
						addNewLiner(showLayout, "民族", checkValue(detailDifficultBean.getNationsName()), "政治面貌", checkValue(detailDifficultBean.getPoliticalName()));
						addNewLiner(showLayout, "健康状况", checkValue(detailDifficultBean.getHealthName()), "残疾类别", checkValue(detailDifficultBean.getDisabilityName()));
						addNewLiner(showLayout, "家庭住址", checkValue(detailDifficultBean.getAddressname()), "户籍人口(人)", checkValue(detailDifficultBean.getHouseHolder()));
						addNewLiner(showLayout, "婚姻状况", checkValue(detailDifficultBean.getMarriageName()), "手机号码", checkValue(detailDifficultBean.getMobilePhone()));
						addNewLiner(showLayout, "其他联系方式", checkValue(detailDifficultBean.getOtherCalls()), "医保状况", checkValue(detailDifficultBean.getHealthCare()));
						addNewLiner(showLayout, "工作单位", checkValue(detailDifficultBean.getWorkPlace()), "单位性质", checkValue(detailDifficultBean.getWorkKind()));
						addNewLiner(showLayout, "企业状况", checkValue(detailDifficultBean.getCompanystatus()), "参加工作时间", checkValue(detailDifficultBean.getWorkTime()));            
						addNewLiner(showLayout, "本人月平均收入(元)", checkValue(detailDifficultBean.getMouthinCome()), "家庭月人均可支配收入(元)", checkValue(detailDifficultBean.getHomeinCome()));
						addNewLiner(showLayout, "是否分类施保", checkValue(detailDifficultBean.getIsCareName()), "分类施保金额(元)",checkValue(detailDifficultBean.getIscaremoney()));
						addNewLiner(showLayout, "分类施保原因", checkValue(detailDifficultBean.getIsCareCause()), "家庭月享受低保金(元)",checkValue(detailDifficultBean.getLowCare()));
						addNewLiner(showLayout, "优抚对象", checkValue(detailDifficultBean.getSpecialCareName()), "住房面积(平方米)",checkValue(detailDifficultBean.getHouseSpace()));
						addNewLiner(showLayout, "住房类别", checkValue(detailDifficultBean.getHouseKindName()), "住房性质",checkValue(detailDifficultBean.getHousePropertyName()));
						
						
						// The taller short-row variant is used for these long labels and their
						// remarks.
						addNewLinerShort(showLayout, "家庭中70岁以上（含）老人(人)", checkValue(detailDifficultBean.getOlders()), "情况说明",checkValue(detailDifficultBean.getOldersex()));
						addNewLinerShort(showLayout, "家庭中重度残疾人(人)", checkValue(detailDifficultBean.getDisablers()),"情况说明", checkValue(detailDifficultBean.getDisablerSex()));
						addNewLinerShort(showLayout, "家庭中长期患重大病人(人)", checkValue(detailDifficultBean.getDiseasers()),"情况说明", checkValue(detailDifficultBean.getDiseaserSex()));
						addNewLinerShort(showLayout, "家庭中子女就学(人)", checkValue(detailDifficultBean.getSchoolChilds()),"情况说明", checkValue(detailDifficultBean.getSchoolChildSex()));
						addNewLinerShort(showLayout, "是否为零就业家庭", checkValue(detailDifficultBean.getZeroJobName()), "情况说明",checkValue(detailDifficultBean.getZerojobex()));
						addNewLinerShort(showLayout, "是否有一定自救能力", checkValue(detailDifficultBean.getSelfSaveName()), "情况说明",checkValue(detailDifficultBean.getSelfsaveex()));
						addNewLinerShort(showLayout, "是否独生子女户或两女结扎户", checkValue(detailDifficultBean.getOnlyChildName()), "情况说明",checkValue(detailDifficultBean.getOnlychildex()));
					}
				}
				break;
			}
			case R.id.liner_connect_infor_title: {
				List<MembersBean> listMembers = newprepareDataDifficultInfo.getMembersList();
				// With no members the cached toast appears and the method returns before toggling,
				// so this section never opens.
				if(listMembers==null||listMembers.size()==0){
					getToast().show();
					return;
				}
				LinearLayout liner_assist_basic_title = (LinearLayout) layout.findViewById(R.id.liner_connect_infor);
				LinearLayout titleLayout = (LinearLayout) layout.findViewById(R.id.liner_connect_infor_title);
				if (liner_assist_basic_title.getVisibility() == View.VISIBLE) {
					liner_assist_basic_title.setVisibility(View.GONE);
					titleLayout.setBackgroundResource(0);
				} else if (liner_assist_basic_title.getVisibility() == View.GONE) {
					liner_assist_basic_title.setVisibility(View.VISIBLE);
					titleLayout.setBackgroundResource(R.drawable.press_button);
					Object object = v.getTag();
					boolean isEdit = (object != null);
					if (!isEdit) {
						v.setTag(true);		
						// Each member adds seven rows to the section, so three members produce
						// twenty-one rows.
						for( int i=0;i<listMembers.size();i++){	
							addNewLiner(liner_assist_basic_title, "姓名", checkValue(listMembers.get(i).getName()), "与户主关系", checkValue(listMembers.get(i).getRelationShip()));
							addNewLiner(liner_assist_basic_title, "身份证号", checkValue(listMembers.get(i).getIdCard()), "性别", checkValue(listMembers.get(i).getSex()));
							addNewLiner(liner_assist_basic_title, "健康状况", checkValue(listMembers.get(i).getHealthName()), "文化程度", checkValue(listMembers.get(i).getCultureName()));
							addNewLiner(liner_assist_basic_title, "残疾类别", checkValue(listMembers.get(i).getDisabilityName()), "长期患何种重大疾病", checkValue(listMembers.get(i).getDisease()));            
							addNewLiner(liner_assist_basic_title, "劳动能力", checkValue(listMembers.get(i).getAbility()), "就业状况", checkValue(listMembers.get(i).getJob()));
							addNewLiner(liner_assist_basic_title, "工作单位", checkValue(listMembers.get(i).getWorkplace()), "单位性质", checkValue(listMembers.get(i).getWorkKind()));
							// Adds the display name for each flag that equals "1", each followed
							// by "、". For example, only the mover and soldier flags set gives
							// "A、B、", which is trimmed to "A、B". With no flags set the value stays
							// "".
							String content="";
							if("1".equals(listMembers.get(i).getIsCompanyMan())){
								content+=listMembers.get(i).getIsCompanyManName()+"、";
							}
							if("1".equals(listMembers.get(i).getIsRelease())){
								content+=listMembers.get(i).getIsReleaseName()+"、";
							}
							if("1".equals(listMembers.get(i).getIsMover())){
								content+=listMembers.get(i).getIsMoverName()+"、";
							}
							if("1".equals(listMembers.get(i).getIsSoldier())){
								content+=listMembers.get(i).getIsSoldierName()+"、";
							}
							if("1".equals(listMembers.get(i).getIsGraduate())){
								content+=listMembers.get(i).getIsGraduateName()+"、";
							}
							if(content.endsWith("、")){
								content=content.substring(0, content.length()-1);
							}
							// Empty strings leave the second column of this row blank.
							addNewLiner(liner_assist_basic_title, "成员情况", content, "", "");		
						}
					}
				}
				break;
			}
			case R.id.liner_extend_infor_title: {
				// A record without this block shows "暂无信息" and returns before the section is
				// toggled.
				if(famicoutBean==null){
					Toast.makeText(PovertyHouseInformationDetailActivity.this, "暂无信息", Toast.LENGTH_SHORT).show();
					return;
				}
				LinearLayout liner_extend_infor = (LinearLayout) layout.findViewById(R.id.liner_extend_infor);
				LinearLayout titleLayout = (LinearLayout) layout.findViewById(R.id.liner_extend_infor_title);
				if (liner_extend_infor.getVisibility() == View.VISIBLE) {
					liner_extend_infor.setVisibility(View.GONE);
					titleLayout.setBackgroundResource(0);
				} else if (liner_extend_infor.getVisibility() == View.GONE) {
					liner_extend_infor.setVisibility(View.VISIBLE);
					titleLayout.setBackgroundResource(R.drawable.press_button);
					Object object = v.getTag();
					boolean isEdit = (object != null);
					if (!isEdit) {
						v.setTag(true);
						// The labels mark the first row's total as the sum of items a through e.
						// The values are shown as received, not recomputed.
						addNewLiner(liner_extend_infor, "1.家庭总收入(元)(a+b+c+d+e)", checkValue(famicoutBean.getAllinCome()), "a.工资性收入(元)", checkValue(famicoutBean.getSalary()));
					    addNewLiner(liner_extend_infor, "b.家庭经营性收入(元)", checkValue(famicoutBean.getFamInCome()), "c.转移性收入(元)", checkValue(famicoutBean.getMoveInCome()));
					    addNewLiner(liner_extend_infor, "d.财产性收入(元)", checkValue(famicoutBean.getWealthinCome()), "e.其他收入(元)", checkValue(famicoutBean.getOtherInCome()));
					    addNewLiner(liner_extend_infor, "2.生产生活费用总支出(元)", checkValue(famicoutBean.getLifeOut()), "3.家庭纯收入(元)", checkValue(famicoutBean.getFamnetInCome()));
					    addNewLinerShort(liner_extend_infor, "4.家庭年人均纯收入(元)", checkValue(famicoutBean.getPernetInCome()), "5.上年得到的项目扶持补贴资金和捐赠物资折款(元)", checkValue(famicoutBean.getContribute()));									
					}
				}
				break;
			}
			case R.id.liner_traffic_infor_title: {
				List<PrepareData> poolCauseList=newprepareDataDifficultInfo.getPoolCauseList();
				if (poolCauseList==null||poolCauseList.size()==0) {
					Toast.makeText(PovertyHouseInformationDetailActivity.this, "暂无信息", Toast.LENGTH_SHORT).show();
					return;
				}
				LinearLayout liner_connect_infor = (LinearLayout) layout.findViewById(R.id.liner_traffic_infor);
				LinearLayout titleLayout = (LinearLayout) layout.findViewById(R.id.liner_traffic_infor_title);
				if (liner_connect_infor.getVisibility() == View.VISIBLE) {
					liner_connect_infor.setVisibility(View.GONE);
					titleLayout.setBackgroundResource(0);
				} else if (liner_connect_infor.getVisibility() == View.GONE) {
					liner_connect_infor.setVisibility(View.VISIBLE);
					titleLayout.setBackgroundResource(R.drawable.press_button);
					Object object = v.getTag();
					boolean isEdit = (object != null);
					if (!isEdit) {
						v.setTag(true);
						String content="";
						// Joins every entry's getAaa103 text with "、" and drops the trailing
						// separator. For example, entries "X" and "Y" give "X、Y".
						for(PrepareData entity:poolCauseList){
							content+=entity.getAaa103()+"、";
						}
						if(content.endsWith("、")){
							content=content.substring(0,content.length()-1);
						}
						addNewLinerShort(liner_connect_infor, "主要致困原因",content,"", "");							
					}
				}
				break;
			}  
			case R.id.liner_help_titile:{
				List<PrepareData> helpNeedsList=newprepareDataDifficultInfo.getHelpNeedsList();
				// An empty or missing list shows a toast and leaves the section closed.
				if (helpNeedsList==null||helpNeedsList.size()==0) {
					Toast.makeText(PovertyHouseInformationDetailActivity.this, "暂无信息", Toast.LENGTH_SHORT).show();
					return;
				}
				LinearLayout liner_school_roll = (LinearLayout) layout.findViewById(R.id.liner_help);
				LinearLayout titleLayout = (LinearLayout) layout.findViewById(R.id.liner_help_titile);
				if (liner_school_roll.getVisibility() == View.VISIBLE) {
					liner_school_roll.setVisibility(View.GONE);
					titleLayout.setBackgroundResource(0);
				} else if (liner_school_roll.getVisibility() == View.GONE) {
					liner_school_roll.setVisibility(View.VISIBLE);
					titleLayout.setBackgroundResource(R.drawable.press_button);
					Object object = v.getTag();
					boolean isEdit = (object != null);
					if (!isEdit) {
						v.setTag(true);
						String content="";
						// Same joining as the section above, applied to this list.
						for(PrepareData entity:helpNeedsList){
							content+=entity.getAaa103()+"、";
						}
						if(content.endsWith("、")){
							content=content.substring(0,content.length()-1);
						}
						addNewLinerShort(liner_school_roll, "被调查走访人帮扶需求", content,"", "");
					}
				}
				break;
			}
			default:
				break;
			}
		}
	};

	
	/**
	 * Inflates one two-column row, fills its two label/value pairs, and appends it at the end of
	 * the container. The display order is therefore the call order.
	 */
	private void addNewLiner(LinearLayout linearLayout, String title, String value, String titleSub, String valueSub) {
		RelativeLayout layoutTemp = (RelativeLayout) inflater.inflate(R.layout.line_stu_infor_four_new2, null);

		TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		TextView value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Concatenating with "" turns a null argument into the text "null", so most callers pass
		// values through checkValue first.
		show1.setText(title + "");
		value1.setText(value + "");
		show2.setText(titleSub + "");
		value2.setText(valueSub + "");
		linearLayout.addView(layoutTemp);
	}

	/**
	 * Same row layout as addNewLiner, but the inner line_liner_layout gets a fixed height so long
	 * labels have room to wrap.
	 */
	private void addNewLinerShort(LinearLayout linearLayout, String title,
			String value, String titleSub, String valueSub) {
		RelativeLayout layoutTemp = (RelativeLayout) inflater.inflate(
				R.layout.line_stu_infor_four_new2, null);

		LinearLayout linLayout = (LinearLayout) layoutTemp
				.findViewById(R.id.line_liner_layout);
		ViewGroup.LayoutParams params = linLayout.getLayoutParams();
		// 150 is raw pixels, not dp. At density 2.0 this is 75dp, and the row looks shorter on
		// denser screens.
		params.height = 150;
		linLayout.setLayoutParams(params);

		TextView show1 = (TextView) layoutTemp
				.findViewById(R.id.line_stu_title1);
		TextView show2 = (TextView) layoutTemp
				.findViewById(R.id.line_stu_title2);
		TextView value1 = (TextView) layoutTemp
				.findViewById(R.id.line_stu_value1);
		TextView value2 = (TextView) layoutTemp
				.findViewById(R.id.line_stu_value2);
		show1.setText(title + "");
		value1.setText(value + "");
		show2.setText(titleSub + "");
		value2.setText(valueSub + "");
		linearLayout.addView(layoutTemp);
	}

	
	/**
	 * Builds one four-column row with fixed labels (start time, end time, unit, content) filled
	 * from a WorkBean, and appends it to the given container.
	 */
	private void addNewLinerLongContent(LinearLayout linearLayout,WorkBean entity) {
		LinearLayout layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_teacher_infor_four, null);

		TextView title_one = (TextView) layoutTemp
				.findViewById(R.id.title_one);
		TextView title_two = (TextView) layoutTemp
				.findViewById(R.id.title_two);
		TextView title_three = (TextView) layoutTemp
				.findViewById(R.id.title_three);
		TextView title_four = (TextView) layoutTemp
				.findViewById(R.id.title_four);
				
		TextView value_one = (TextView) layoutTemp
				.findViewById(R.id.value_one);
		TextView value_two = (TextView) layoutTemp
				.findViewById(R.id.value_two);
		TextView value_three = (TextView) layoutTemp
				.findViewById(R.id.value_three);
		TextView value_four = (TextView) layoutTemp
				.findViewById(R.id.value_four);
		title_one.setText("开始时间");
		title_two.setText("结束时间");
		title_three.setText("工作(学习)单位");
		title_four.setText("工作学习内容（任职情况）");

		value_one.setText(entity.getBegaintime() + "");
		value_two.setText(entity.getEndtime() + "");
		value_three.setText(entity.getWolrplace() + "");
		value_four.setText(entity.getWorlsituation() + "");
		linearLayout.addView(layoutTemp);
	}

	/**
	 * Returns "" for null or a zero-length string and otherwise returns the input unchanged. A
	 * value of spaces passes through, because isEmpty checks only length.
	 */
	private String checkValue(String content) {
		if (TextUtils.isEmpty(content)) {
			return "";
		} else {
			return content;
		}
	}

	/**
	 * Back finishes with the reverse slide animation, and the event still goes to super. Every
	 * other key goes straight to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Takes the same exit path as the back key: finish with the reverse slide animation.
	 */
	public void backAction(View view) {
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Dropping the adapter discards the rows and header tags built so far. After the next
		// resume the list stays empty until the new response arrives, and sections are rebuilt
		// when they are first expanded again.
		if(list!=null){
			list.setAdapter(null);
		}
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Builds the "无家庭成员" toast on first use and returns the same instance on each later call.
	 */
	public Toast getToast(){
		if(toast==null){
			toast=Toast.makeText(this, "无家庭成员", Toast.LENGTH_SHORT);
		}
		return toast;
	}
}
