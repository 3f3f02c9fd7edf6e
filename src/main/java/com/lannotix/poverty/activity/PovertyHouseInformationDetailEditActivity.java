/*
 * Creates a new household hardship record or edits one passed in through the intent extras;
 * MyApplication's poverty type 1 selects the add mode. The record lives in
 * prepareDataDifficultInfo, and the list adapter is handed the activity's Handler so it can post
 * numbered change messages. The handler's switch applies each change, starts the background
 * requests and receives their replies. On start the option lists are fetched, and in add mode the
 * region chain is seeded from the signed-in account and then filled one level at a time through
 * getNextLevel, getDataSuccess and refreshList. Saving runs rightAction, a confirm dialog,
 * uploadOss (the optional photo upload) and then uploadServer.
 */
package com.lannotix.poverty.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyHouseInformationDetailEditAdatper;
import com.lannotix.poverty.popupwindow.SpinerPovertyPopWindow;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.StringUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.DetailDifficultBean;
import zh.CzjkApp.Beans.FamicoutBean;
import zh.CzjkApp.Beans.MembersBean;
import zh.CzjkApp.Beans.PrepareData;
import zh.CzjkApp.Beans.PrepareDataDifficultInfo;
import zh.CzjkApp.Beans.PrepareDataList;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

public class PovertyHouseInformationDetailEditActivity extends BaseActivity implements View.OnClickListener {
	// 消息类型：由列表适配器发送，用于修改对应字段
	public static final int change_nationality = 99;
	public static final int change_sex = 100;
	public static final int change_name = 101;
	public static final int change_birthDay = 102;
	public static final int change_disable = 103;
	public static final int change_identity = 104;
	public static final int change_politics_status = 105;
	public static final int change_health_status = 106;
	public static final int change_house_count = 107;
	public static final int change_merry_status = 108;
	public static final int change_phone = 109;
	public static final int change_other_connect = 110;
	public static final int change_medical_status = 111;
	public static final int change_work_place = 112;
	public static final int change_work_kind = 113;
	public static final int change_work_status = 114;
	public static final int change_work_time = 115;
	public static final int change_user_income = 116;
	public static final int change_home_income = 117;
	public static final int change_is_protect = 118;
	public static final int change_protect_money = 119;
	public static final int change_protect_reason = 120;
	public static final int change_home_protect_money = 121;
	public static final int change_help_people = 122;
	public static final int change_home_place = 123;
	public static final int change_live_kind = 124;
	public static final int change_live_property = 125;
	public static final int change_live_older = 126;
	public static final int change_live_older_infor = 127;
	public static final int change_live_disable = 128;
	public static final int change_live_disable_infor = 129;
	public static final int change_live_sick = 130;
	public static final int change_live_sick_infor = 131;
	public static final int change_live_school = 132;
	public static final int change_live_school_infor = 133;
	public static final int change_live_job = 134;
	public static final int change_live_job_infor = 135;
	public static final int change_live_save = 136;
	public static final int change_live_save_infor = 137;
	public static final int change_live_alone = 138;
	public static final int change_live_alone_infor = 139;
	public static final int add_people = 140;
	public static final int delete_people = 141;
	public static final int add_people_name = 142;
	public static final int add_people_relation = 143;
	public static final int add_people_idcard = 144;
	public static final int add_people_sex = 145;
	public static final int add_people_health = 146;
	public static final int add_people_education = 147;
	public static final int add_people_disable = 148;
	public static final int add_people_sick = 149;
	public static final int add_people_available = 150;
	public static final int add_people_job = 151;
	public static final int add_people_work = 152;
	public static final int add_people_work_place = 153;
	public static final int allinCome = 154;
	public static final int salary = 155;
	public static final int famInCome = 156;
	public static final int moveInCome = 157;
	public static final int wealthinCome = 158;
	public static final int otherInCome = 159;
	public static final int lifeOut = 160;
	public static final int famnetInCome = 161;
	public static final int pernetInCome = 162;
	public static final int contribute = 163;
	public static final int changePovertyReason = 164;
	public static final int changeHelpReason = 165;
	public static final int change_address = 166;
	public static final int add_people_status1 = 167;
	public static final int add_people_status2 = 168;
	public static final int add_people_status3 = 169;
	public static final int add_people_status4 = 170;
	public static final int add_people_status5 = 171;
	/**
	 * Posting this code makes the handler call takePhoto; the picture then comes back through
	 * onActivityResult.
	 */
	public static final int take_phote = 9999;
	/**
	 * Region levels from 1 (province) down to 5 (village). The same numbers are used for location,
	 * for the local_tag attached to region requests and for refreshList's arg1.
	 */
	private static final int tag_province = 1;
	private static final int tag_city = 2;
	private static final int tag_county = 3;
	private static final int tag_town = 4;
	private static final int tag_village = 5;
	/**
	 * Option lists behind the four region popups. refreshList swaps in new list objects instead of
	 * filling these ones, which is why onClick builds a fresh popup from the current list on every
	 * tap.
	 */
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	/**
	 * A false flag means the signed-in account fixes that level in checkPermission;
	 * itemClickListener then ignores picks made at that level.
	 */
	private boolean flag_province = true; // 填充省份标志位
	private boolean flag_city = true;// 市
	private boolean flag_county = true;// 县
	private boolean flag_town = true;// 乡镇
	private boolean flag_village = true;// 村
	/**
	 * Region level being chosen. checkPermission leaves it one below the deepest level the account
	 * fixes, onClick sets it to the tapped spinner's level, and getNextLevel tags each request
	 * with location+1.
	 */
	private int location = 0;
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView spinner_town;
	private TextView spinner_village, spinner_province;
	private SpinerPovertyPopWindow PopWindowCity;
	private SpinerPovertyPopWindow PopWindowCounty;
	private SpinerPovertyPopWindow PopWindowTown;
	private SpinerPovertyPopWindow PopWindowVillage;
	/**
	 * First built in initData and rebuilt in getPrepareData, so the photo view, progress bar and
	 * income view it hands out always come from the latest instance.
	 */
	private PovertyHouseInformationDetailEditAdatper adatper;
	/**
	 * onDestroy sets this to null; handleMessage checks the field, so messages delivered after
	 * that are dropped.
	 */
	private Handler handler;
	/**
	 * Internal message codes. Each request passes one of these values to setMsgSuccess, and that
	 * value matches the case that reads the reply (2 for prepare data, 6 for region data, 1 for a
	 * save).
	 */
	private final static int submit = 1;
	private final static int getPrepareData = 2;
	private final static int uploadOss = 3;
	private final static int uploadServer = 4;
	private final static int getNextLevel = 5;
	private final static int getDataSuccess = 6;
	private final static int refreshList = 7;
	/**
	 * prepareDataList holds the choice lists that index messages point into;
	 * prepareDataDifficultInfo is the record being edited and the object sent on save.
	 */
	private PrepareDataList prepareDataList;
	private PrepareDataDifficultInfo prepareDataDifficultInfo;
	private Toast toast;
	/**
	 * One progress dialog is shared by every step. A new one is shown only when none is showing;
	 * the getPrepareData and submit cases dismiss it.
	 */
	private CustomProgress mCustomProgress;
	private ListView list;
	private TextView topText;
	private TextView title;
	private TextView titleRight;
	/**
	 * Request code for the camera intent; fileSavePath names the file the camera writes into, and
	 * onActivityResult checks that this file exists.
	 */
	private int request_code=120;
	private String fileSavePath="";
	private LinearLayout top_linerlayout;
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read first, then views are bound, then initData builds the handler and starts
		// loading. initData relies on the views from initView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poverty_deatil_edit_new);
		getData(getIntent());
		initView();
		initData();
	}
	
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(MyApplication.TAG,"PhotoMainActivity  onNewIntent" );
		// Only a picked photo is taken from the new intent; the mode and the record stay as
		// initData set them.
		getData(intent);
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session start, paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initView() {
		list = (ListView) findViewById(R.id.stu_list);
		title = (TextView) findViewById(R.id.title);
		topText = (TextView) findViewById(R.id.topText);
		titleRight=(TextView) findViewById(R.id.titleRight);
		top_linerlayout = (LinearLayout) findViewById(R.id.top_linerlayout);
		spinner_province = (TextView) findViewById(R.id.spinner_province);
		spinner_city = (TextView) findViewById(R.id.spinner_city);
		spinner_county = (TextView) findViewById(R.id.spinner_county);
		spinner_town = (TextView) findViewById(R.id.spinner_town);
		spinner_village = (TextView) findViewById(R.id.spinner_village);
		// The province spinner is hidden and has no branch in onClick, so the province comes only
		// from the account in checkPermission.
		spinner_province.setVisibility(View.GONE);
	}
	/**
	 * An empty path means there is no new photo, and uploadOss then goes straight to uploadServer.
	 */
	private String photoPath="";
	/**
	 * Handles a picked-image result. When the extras carry bundle_code 100, the last entry of
	 * bundle_select_pic_path becomes photoPath and is shown in the adapter's photo view.
	 */
	private void getData(Intent intent){
		Log.d(MyApplication.TAG,"PhotoMainActivity  getData" );
		if(intent!=null&&intent.getExtras()!=null){
			int requestCode = intent.getExtras().getInt(Config.bundle_code, -1);
			if(requestCode==100){
				ArrayList<String> paths = intent.getStringArrayListExtra(Config.bundle_select_pic_path);  
				// An empty path list leaves photoPath unchanged.
				if(paths.size()>=1){
				String filePath=paths.get(paths.size()-1);
				// ImageLoader is initialised with default settings the first time a photo is
				// shown, either here or in onActivityResult.
				if(!imageLoader.isInited()){
					imageLoader.init(ImageLoaderConfiguration.createDefault(this));
				}
				photoPath=filePath;
				imageLoader.displayImage("file:///"+filePath, adatper.getUserImageView(),options, null, null);
				}
			}
		}
	}
	@Override
	protected void initData() {
		ScreenUtils.initScreen(this);
		//DensityUtil动态设置显示图片大小
		DensityUtil densityUtil = new DensityUtil(this);
		// The save button is a 28dp square converted to pixels by DensityUtil. setMargins takes
		// pixels, so the right margin is 16 pixels, not 16dp.
		int higt=densityUtil.dip2px(28);
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(higt, higt);
		layoutParams.setMargins(0, 0, 16, 0);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleRight.setLayoutParams(layoutParams);
		titleRight.setBackgroundResource(R.drawable.button_poverty_button9_save);
		// Every message code is handled here on the main thread. Worker threads post replies to
		// this handler, and the adapter posts its field changes to it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (handler == null) {
					return;
				}
				switch (msg.what) {
				case getPrepareData:
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					String codePrepareData = (String) msg.getData().get("code");
					String msgPrepareData = (String) msg.getData().get("msg");
					// On success the adapter is rebuilt with the new choice lists and the current
					// record; in add mode this replaces the adapter built over the empty
					// PrepareDataList.
					if (codePrepareData.equals("200")) {
						prepareDataList = (PrepareDataList) msg.obj;
						if (prepareDataList != null) {
							adatper = new PovertyHouseInformationDetailEditAdatper(PovertyHouseInformationDetailEditActivity.this, prepareDataDifficultInfo, prepareDataList, handler);
							list.setAdapter(adatper);
						}
					} else {
						Toast.makeText(MyApplication.getInstance(), msgPrepareData, Toast.LENGTH_SHORT).show();
					}
					break;
				case submit:
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String msg_exceptio = (String) bundle.get("msg");
					// Both branches show the server's message, and the screen stays open either
					// way.
					if (code.equals("502")) {
						Toast.makeText(MyApplication.getInstance(), msg_exceptio, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyApplication.getInstance(), msg_exceptio, Toast.LENGTH_SHORT).show();
					}
					break;
				case uploadOss:
					// With no new photo the record is saved at once. Otherwise the image is
					// uploaded first, and the record is saved only when the upload result arrives
					// in the 77777 case.
					if(TextUtils.isEmpty(photoPath)){
						handler.sendEmptyMessage(uploadServer);
					}else{
						if(mCustomProgress == null || !mCustomProgress.isShowing()){
							mCustomProgress = CustomProgress.show(PovertyHouseInformationDetailEditActivity.this, "提交中...", false, null);
				        }
						ProgressBar progressbar=adatper.getProcess();
						if(progressbar!=null){
							progressbar.setVisibility(View.VISIBLE);
							progressbar.setProgress(0);
						}
						ExecutorService fixedThreadPool = Executors.newCachedThreadPool(); 
						// The worker receives the handler and the adapter's progress bar, which is
						// reset to 0 and shown first. The string argument is the folder prefix for
						// the upload.
						fixedThreadPool.execute(new EduOssRunable(photoPath,handler,progressbar,"upload/difficult/",0));
						}
					break;
				case uploadServer:
					 if(mCustomProgress == null || !mCustomProgress.isShowing()){
							mCustomProgress = CustomProgress.show(PovertyHouseInformationDetailEditActivity.this, "提交中...", false, null);
				     }
						// The submitting user's id is written into the record on each save, before
						// the mode decides the endpoint.
						prepareDataDifficultInfo.getDetailDifficultBean().setSetusid(MyApplication.getPovertyBean().getUsid());
					// Only add mode sets the region id, taken from the static regionId that holds
					// the last region picked or seeded. Edit mode keeps the region already in the
					// record.
					if(MyApplication.getInstance().getPovertyType()==1){
						prepareDataDifficultInfo.getDetailDifficultBean().setRgid(regionId);
						ExecutorService fixedThreadPool = Executors.newCachedThreadPool(); 
						fixedThreadPool.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, prepareDataDifficultInfo,String.class).setServiceType(5).setSerletUrlPattern(CzjkPath.addDifficultInfoPath).setMsgSuccess(1));	
					}else{
						ExecutorService fixedThreadPool = Executors.newCachedThreadPool(); 
						fixedThreadPool.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, prepareDataDifficultInfo,String.class).setServiceType(5).setSerletUrlPattern(CzjkPath.editDifficultInfoPath).setMsgSuccess(1));	
					}
					
				break;
				
				//获取下级信息:
				case getNextLevel:
					// arg1 is only logged. The reply's local_tag comes from the location field at
					// request time, as location+1. An empty id sends no request, which happens
					// when the account names no region.
					String tempId=(String)msg.obj;
					int typeTemp=msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id=" + tempId);
					if(!TextUtils.isEmpty(tempId)){
						ExecutorService fixedThreadPool = Executors.newCachedThreadPool();
						fixedThreadPool.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,  new TypeToken<List<AppRegionBean>>() {}).setLocal_tag(String.valueOf(location+1)).addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid()).setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setServiceType(5).addParam(CzjkParam.rgid, tempId).setServiceType(5).setMsgSuccess(6));
					}
					break;
				//成功获取地区数据
				case getDataSuccess:
					try {
						// local_tag becomes refreshList's arg1. An empty list posts nothing, so
						// the earlier list for that level stays. Any exception, such as a missing
						// code, is printed and the message is dropped.
						Bundle bundle1 = msg.getData();
						String code1 = (String) bundle1.get("code");
						String msg_exceptio1 = (String) bundle1.get("msg");
						String tag = (String) bundle1.get("local_tag");
						if (code1.equals("200")) {
							List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
							if (data.size() != 0) {
								Log.d(MyApplication.TAG, "收到服务器地区数据 size=" + data.size());
								handler.obtainMessage(refreshList, Integer.valueOf(tag), 0, data).sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), msg_exceptio1, Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case refreshList:
					// The list object for the tagged level is replaced; tag 1 and unknown tags are
					// ignored.
					List<AppRegionBean> listTemp=(List<AppRegionBean>)msg.obj;
					if(listTemp!=null){
						int tempType=msg.arg1;
						switch (tempType) {
						case tag_city:
							listCity=listTemp;
							break;
						case tag_county:
							listCounty=listTemp;
							break;
						case tag_town:
							listTown=listTemp;
							break;
						case tag_village:
							listVillage=listTemp;
							break;

						default:
							break;
						}
					}
					break;
				
				case change_nationality: 
					  // Index messages carry the chosen position in arg1, and the record stores
					  // that entry's aaa102. For example, arg1 2 stores the aaa102 of the third
					  // nation in getNationsList.
					  String id =prepareDataList.getNationsList().get(msg.arg1).getAaa102();
					  prepareDataDifficultInfo.getDetailDifficultBean().setNations(id);
					  break;
				case change_sex: 
					  // Text messages carry the entered string in obj, and it is stored as given.
					  prepareDataDifficultInfo.getDetailDifficultBean().setSex((String)msg.obj);
				break;
				case change_name: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setName((String)msg.obj);
				break;
				case change_disable: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setDisability(prepareDataList.getDisabilityList().get(msg.arg1).getAaa102());
				break;
				case change_birthDay: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setBirthday((String)msg.obj);
				break;
				case change_identity: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setIdCard((String)msg.obj);
				break;
				case change_politics_status: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setPolitical(prepareDataList.getPoliticalList().get(msg.arg1).getAaa102());
				break;
				case change_health_status: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setHealth(prepareDataList.getHealthyList().get(msg.arg1).getAaa102());
					  break;
				case change_house_count: 
					prepareDataDifficultInfo.getDetailDifficultBean().setHouseHolder((String)msg.obj);
				break;
				case change_merry_status: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setMarriage(prepareDataList.getMarriageList().get(msg.arg1).getAaa102());
					  break;
				case change_phone: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setMobilePhone((String)msg.obj);
				break;
				case change_other_connect: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setOtherCalls((String)msg.obj);
				break;
				case change_medical_status: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setHealthCare((String)msg.obj);
				break;
				case change_work_place: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setWorkPlace((String)msg.obj);
				break;
				case change_work_kind: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setWorkKind((String)msg.obj);
				break;
				case change_work_status: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setCompanystatus((String)msg.obj);
				break;
				case change_work_time: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setWorkTime((String)msg.obj);
				break;
				case change_user_income: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setMouthinCome((String)msg.obj);
				break;
				case change_home_income: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setHomeinCome((String)msg.obj);
				break;
				case change_is_protect: 
					  // Yes/no fields store "1" only for the exact text 是 and "0" for anything
					  // else, including null.
					  prepareDataDifficultInfo.getDetailDifficultBean().setIsCareId("是".equals((String)msg.obj)?"1":"0");
				break;
				case change_protect_money: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setIscaremoney((String)msg.obj);
				break;
				case change_protect_reason: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setIsCareCause((String)msg.obj);
				break;
				case change_home_protect_money: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setLowCare((String)msg.obj);
				break;
				case change_help_people: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setSpecialcare(prepareDataList.getSpecialCareList().get(msg.arg1).getAaa102());
				break;
				case change_home_place: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setHouseSpace((String)msg.obj);
				break;
				case change_live_kind: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setHouseKind(prepareDataList.getHouseList().get(msg.arg1).getAaa102());
				break;
				case change_live_property: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setHouseProperty(prepareDataList.getHousePropertyList().get(msg.arg1).getAaa102());
				break;
				case change_live_older: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setOlders((String)msg.obj);
				break;
				case change_live_older_infor: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setOldersex((String)msg.obj);
				break;
				case change_live_disable: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setDisablers((String)msg.obj);
				break;
				case change_live_disable_infor: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setDisablerSex((String)msg.obj);
				break;
				case change_live_sick: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setDiseasers((String)msg.obj);
				break;
				case change_live_sick_infor: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setDiseaserSex((String)msg.obj);
				break;
				case change_live_school: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setSchoolChilds((String)msg.obj);
				break;
				case change_live_school_infor: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setSchoolChildSex((String)msg.obj);
				break;
				case change_live_job: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setZerojob("是".equals((String)msg.obj)?"1":"0");
				break;
				case change_live_job_infor: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setZerojobex((String)msg.obj);
				break;
				case change_live_save: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setSelfsave("是".equals((String)msg.obj)?"1":"0");
				break;
				case change_live_save_infor: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setSelfsaveex((String)msg.obj);
				break;
				case change_live_alone: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setOnlyChildId("是".equals((String)msg.obj)?"1":"0");
				break;
				case change_live_alone_infor: 
					  prepareDataDifficultInfo.getDetailDifficultBean().setOnlychildex((String)msg.obj);
				break;
				
				case add_people: 
					  // Members are only appended empty here and removed from the end in
					  // delete_people; their fields arrive later through the add_people_*
					  // messages.
					  MembersBean membersBean=new MembersBean();
					  prepareDataDifficultInfo.getMembersList().add(membersBean);
				break;
				case delete_people: 
					// Deleting from an empty or missing list does nothing.
					if(prepareDataDifficultInfo.getMembersList()!=null&&prepareDataDifficultInfo.getMembersList().size()>0){
						prepareDataDifficultInfo.getMembersList().remove(prepareDataDifficultInfo.getMembersList().size()-1);
					}
				break;
				case add_people_name: 
					// For the member text fields arg1 is the member's index, and an index at or
					// past the list size is ignored.
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg1){
						prepareDataDifficultInfo.getMembersList().get(msg.arg1).setName((String)msg.obj);
					}
				break;
				case add_people_relation: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg1){
						prepareDataDifficultInfo.getMembersList().get(msg.arg1).setRelationShip((String)msg.obj);
					}
				break;
				case add_people_idcard: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg1){
						prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIdCard((String)msg.obj);
					}
				break;
				case add_people_sex: 
					// Sex uses arg2 as the member index. For health, education and disability
					// below, arg2 is the member and arg1 is the position in the matching choice
					// list.
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg2){
						prepareDataDifficultInfo.getMembersList().get(msg.arg2).setSex((String)msg.obj);
					}
				break;
				case add_people_health: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg2){
						prepareDataDifficultInfo.getMembersList().get(msg.arg2).setHealth(prepareDataList.getHealthyList().get(msg.arg1).getAaa102());
					}
				break;
				case add_people_education: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg2){
						prepareDataDifficultInfo.getMembersList().get(msg.arg2).setCulture(prepareDataList.getCultureList().get(msg.arg1).getAaa102());
					}
				break;
				case add_people_disable: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg2){
						prepareDataDifficultInfo.getMembersList().get(msg.arg2).setDisability(prepareDataList.getDisabilityList().get(msg.arg1).getAaa102());
					}
				break;
				case add_people_sick: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg1){
						prepareDataDifficultInfo.getMembersList().get(msg.arg1).setDisease((String)msg.obj);
					}
				break;
				case add_people_available: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg1){
						prepareDataDifficultInfo.getMembersList().get(msg.arg1).setAbility((String)msg.obj);
					}
				break;
				case add_people_job: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg1){
						prepareDataDifficultInfo.getMembersList().get(msg.arg1).setJob((String)msg.obj);
					}
				break;
				case add_people_work: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg1){
						prepareDataDifficultInfo.getMembersList().get(msg.arg1).setWorkplace((String)msg.obj);
					}
				break;
				case add_people_work_place: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg1){
						prepareDataDifficultInfo.getMembersList().get(msg.arg1).setWorkKind((String)msg.obj);
					}
				break;
				case allinCome:
					// Sums the five income parts as doubles. For example "1200", "300", "0", "0"
					// and "50" give "1550.0". Nothing is summed until all five parts are entered.
					FamicoutBean parts=prepareDataDifficultInfo.getFamicoutBean();
					if(TextUtils.isEmpty(parts.getSalary())||TextUtils.isEmpty(parts.getFamInCome())||TextUtils.isEmpty(parts.getMoveInCome())||TextUtils.isEmpty(parts.getWealthinCome())||TextUtils.isEmpty(parts.getOtherInCome())){break;}
					// Each part must parse as a number. Double.valueOf throws
					// NumberFormatException for any other text, and nothing in this case catches
					// it.
					Double temp1=Double.valueOf(prepareDataDifficultInfo.getFamicoutBean().getSalary());
					Double temp2=Double.valueOf(prepareDataDifficultInfo.getFamicoutBean().getFamInCome());
					Double temp3=Double.valueOf(prepareDataDifficultInfo.getFamicoutBean().getMoveInCome());
					Double temp4=Double.valueOf(prepareDataDifficultInfo.getFamicoutBean().getWealthinCome());
					Double temp5=Double.valueOf(prepareDataDifficultInfo.getFamicoutBean().getOtherInCome());
					prepareDataDifficultInfo.getFamicoutBean().setAllinCome(String.valueOf(temp1.doubleValue()+temp2.doubleValue()+temp3.doubleValue()+temp4.doubleValue()+temp5.doubleValue()));
					// The total is stored in the record even when the adapter has no income view
					// to update.
					TextView textView=adatper.getIncomeTextView();
					if(textView!=null){
						textView.setText(temp1.doubleValue()+temp2.doubleValue()+temp3.doubleValue()+temp4.doubleValue()+temp5.doubleValue()+"");
					}
					break;
				case salary: 
					// allinCome is queued before the part is stored, but it runs only after this
					// case returns, so the sum sees the new value. With the parts in the allinCome
					// example, changing salary to 1300 shows 1650.0.
					handler.obtainMessage(allinCome,(String)msg.obj).sendToTarget();
					prepareDataDifficultInfo.getFamicoutBean().setSalary((String)msg.obj);
				break;
				case famInCome: 
					handler.obtainMessage(allinCome,(String)msg.obj).sendToTarget();
					prepareDataDifficultInfo.getFamicoutBean().setFamInCome((String)msg.obj);
				break;
				case moveInCome: 
					handler.obtainMessage(allinCome,(String)msg.obj).sendToTarget();
					prepareDataDifficultInfo.getFamicoutBean().setMoveInCome((String)msg.obj);
				break;
				case wealthinCome: 
					handler.obtainMessage(allinCome,(String)msg.obj).sendToTarget();
					prepareDataDifficultInfo.getFamicoutBean().setWealthinCome((String)msg.obj);
				break;
				case otherInCome: 
					handler.obtainMessage(allinCome,(String)msg.obj).sendToTarget();
					prepareDataDifficultInfo.getFamicoutBean().setOtherInCome((String)msg.obj);
				break;
				case lifeOut: 
					// Expenses and the net income fields are stored as typed and are not derived
					// from the parts.
					prepareDataDifficultInfo.getFamicoutBean().setLifeOut((String)msg.obj);
				break;
				case famnetInCome: 
					prepareDataDifficultInfo.getFamicoutBean().setFamnetInCome((String)msg.obj);
				break;
				case pernetInCome: 
					prepareDataDifficultInfo.getFamicoutBean().setPernetInCome((String)msg.obj);
				break;
				case contribute: 
					prepareDataDifficultInfo.getFamicoutBean().setContribute((String)msg.obj);
				break;
				
				
				
				case changePovertyReason: 
					// obj has the form id:true or id:false. The list is cleared first, so it holds
					// at most one cause: 4:true leaves only entry 4, while 4:false leaves it
					// empty, and rightAction then refuses to save.
					List<PrepareData> list=prepareDataDifficultInfo.getPoolCauseList();
					String idTemp=((String)msg.obj).split(":")[0];
					String resultTemp=((String)msg.obj).split(":")[1];
					list.clear();
					if("true".equals(resultTemp)){
						PrepareData data=new PrepareData();
						data.setAaa102(idTemp);
						list.add(data);
					}
					break;
				case changeHelpReason: 
					// Same rule as the poverty cause: help needs keep at most the one entry last
					// set to true.
					List<PrepareData> list2=prepareDataDifficultInfo.getHelpNeedsList();
					String idTemp2=((String)msg.obj).split(":")[0];
					String resultTemp2=((String)msg.obj).split(":")[1];
					list2.clear();
					if("true".equals(resultTemp2)){
						PrepareData data=new PrepareData();
						data.setAaa102(idTemp2);
						list2.add(data);
					}
					break;
				case change_address: 
// The part before the colon picks the field. For 省内 the content goes to address and addressname is
// cleared; any other type does the reverse, so at most one of the two holds text.
String type=((String)msg.obj).split(":")[0];String content=((String)msg.obj).split(":")[1];
if("省内".equals(type)){prepareDataDifficultInfo.getDetailDifficultBean().setAddress(content);prepareDataDifficultInfo.getDetailDifficultBean().setAddressname("");}else{prepareDataDifficultInfo.getDetailDifficultBean().setAddress("");prepareDataDifficultInfo.getDetailDifficultBean().setAddressname(content);}
				break;
				case add_people_status1: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg2){
						// The text after the colon decides the flag: true stores "1", anything
						// else stores "0".
						if("true".equals(((String)msg.obj).split(":")[1])){
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsCompanyMan("1");
						}else{
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsCompanyMan("0");
						}
					}
				break;
				case add_people_status2: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg2){
						if("true".equals(((String)msg.obj).split(":")[1])){
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsRelease("1");
						}else{
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsRelease("0");
						}
					}
				break;
				case add_people_status3: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg2){
						if("true".equals(((String)msg.obj).split(":")[1])){
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsMover("1");
						}else{
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsMover("0");
						}
					}
				break;
				case add_people_status4: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg2){
						if("true".equals(((String)msg.obj).split(":")[1])){
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsSoldier("1");
						}else{
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsSoldier("0");
						}
					}
				break;
				case add_people_status5: 
					if(prepareDataDifficultInfo.getMembersList().size()>msg.arg2){
						if("true".equals(((String)msg.obj).split(":")[1])){
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsGraduate("1");
						}else{
							prepareDataDifficultInfo.getMembersList().get(msg.arg1).setIsGraduate("0");
						}
					}
				break;
				case take_phote:
					takePhoto();
					break;
				case 77777:
					// arg2 is compared with the UploadFinish status, and only then is obj, the
					// uploaded path, stored as tpfile. uploadServer is sent for every such
					// message, so the record is saved whether or not the photo went up.
					int resultMsg=msg.arg2;
					if(resultMsg==Config.Upload_Status.UploadFinish.getId()){
						String savePath=(String)msg.obj;
						MyApplication.LogD(savePath);
						prepareDataDifficultInfo.getDetailDifficultBean().setTpfile(savePath);
					}
					handler.sendEmptyMessage(uploadServer);
				default:
					break;
				}
			}

		
		};
		// In add mode checkPermission must run after the handler exists, because it posts
		// getNextLevel through it.
		if(MyApplication.getInstance().getPovertyType()==1){
			//新增地区
			spinner_province.setOnClickListener(this);
			spinner_city.setOnClickListener(this);
			spinner_county.setOnClickListener(this);
			spinner_town.setOnClickListener(this);
			spinner_village.setOnClickListener(this);
			checkPermission();
			title.setText("新增用户");
			// Empty beans and lists are created so the change cases can call getters straight
			// away; getPrepareData replaces prepareDataList once the choices arrive.
			prepareDataList=new PrepareDataList();
			prepareDataDifficultInfo=new PrepareDataDifficultInfo();
			DetailDifficultBean detailDifficultBean=new DetailDifficultBean();
			prepareDataDifficultInfo.setDetailDifficultBean(detailDifficultBean);
			FamicoutBean famicoutBean=new FamicoutBean();
			prepareDataDifficultInfo.setFamicoutBean(famicoutBean);
			List<MembersBean> membersList=new ArrayList<MembersBean>();
			prepareDataDifficultInfo.setMembersList(membersList);
			List<PrepareData> poolCauseList=new ArrayList<PrepareData>();
			prepareDataDifficultInfo.setPoolCauseList(poolCauseList);
			List<PrepareData> helpNeedsList=new ArrayList<PrepareData>();
			prepareDataDifficultInfo.setHelpNeedsList(helpNeedsList);
			adatper=new PovertyHouseInformationDetailEditAdatper(PovertyHouseInformationDetailEditActivity.this, prepareDataDifficultInfo, prepareDataList, handler);
			list.setAdapter(adatper);
		}else{
			// Edit mode hides the region bar and keeps the region already stored in the record.
			top_linerlayout.setVisibility(View.GONE);
			topText.setVisibility(View.GONE);
			title.setText("修改资料");
			Intent intent=getIntent();
			if(intent!=null){
				Bundle bundle=intent.getExtras();
				if(bundle!=null){
					prepareDataDifficultInfo=(PrepareDataDifficultInfo)bundle.getSerializable(Config.bundle_content);
					// With no record in the extras initData returns here, so the popups are not
					// built and the choice lists are not fetched.
					if(prepareDataDifficultInfo!=null){}else{return;}
				}
			}
		}
		
		
		
		// 地区
		PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
		PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
		PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
		PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
		if(mCustomProgress == null || !mCustomProgress.isShowing()){
			mCustomProgress = CustomProgress.show(PovertyHouseInformationDetailEditActivity.this, "数据准备中...", false, null);
        }
		// Fetches the choice lists, and the reply is read by the getPrepareData case.
		ExecutorService fixedThreadPool = Executors.newCachedThreadPool();
		fixedThreadPool.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,  new TypeToken<PrepareDataList>() {}).setServiceType(5).setSerletUrlPattern(CzjkPath.appFindPrepareDataPath).setMsgSuccess(2));
		
	}	
	/**
	 * Shows a validation message. The same text reuses the last Toast, new text makes a new one,
	 * and empty text shows nothing.
	 */
	private void  checkValue(String msg){
		if(!TextUtils.isEmpty(msg)){
			if(toastString.equals(msg)){
				getToast().show();
			}else{
				toastString=msg;
				toast=Toast.makeText(PovertyHouseInformationDetailEditActivity.this, msg, Toast.LENGTH_SHORT);
				getToast().show();
			}
		}
	}
	/**
	 * Static, so it is shared by every instance of this activity and outlives it. uploadServer
	 * reads it as the record's region in add mode.
	 */
	private static  String regionId="";
	@SuppressWarnings("static-access")
	private void checkPermission() {
		UaccountBean bean= MyApplication.getPovertyBean();
		spinner_village.setTag(bean.getVillageId());
		spinner_town.setTag(bean.getTownId());
		spinner_county.setTag(bean.getCountyId());
		spinner_city.setTag(bean.getCityId());
		spinner_province.setTag(bean.getProvinceId());
		String locatinId="";
		if(!TextUtils.isEmpty(bean.getProvinceName())){
			flag_province = false;
			spinner_province.setText(bean.getProvinceName());
			locatinId=bean.getProvinceId();
			location = 2;
		}
		if(!TextUtils.isEmpty(bean.getCityName())){
			flag_city = false;
			spinner_city.setText(bean.getCityName());
			locatinId=bean.getCityId();
			location = 3;
		}
		if(!TextUtils.isEmpty(bean.getCountyName())) {
			flag_county = false;
			locatinId=bean.getCountyId();
			spinner_county.setText(bean.getCountyName());
			location = 4;
		}
		if(!TextUtils.isEmpty(bean.getTownName())) {
			flag_town = false;
			locatinId=bean.getTownId();
			spinner_town.setText(bean.getTownName());
			location = 5;
		}
		if(!TextUtils.isEmpty(bean.getVillageName())) {
			flag_village = false;
			spinner_village.setText(bean.getVillageName());
			locatinId=bean.getVillageId();
			// A village also sets location 5, so its request is tagged 5 and the reply replaces
			// listVillage.
			location = 5;
		}
		regionId=locatinId;
		// Steps back one level so that location+1 in getNextLevel names the level being fetched;
		// with no names location stays 0 and the empty id sends nothing.
		if(location>0){
			location=location-1;
		}
		handler.obtainMessage(getNextLevel,location,0,locatinId).sendToTarget();
	}

	/**
	 * 获取toast
	 * 
	 * @return toast
	 */
	@SuppressLint("ShowToast")
	public Toast getToast() {
		return toast;
	}

	/**
	 * The camera writes a JPEG named from the current time into the cache folder on external
	 * storage, creating the folder if needed. Without mounted storage only a message is shown.
	 */
	private void takePhoto(){
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Config.cacheFileName;
			File outFilePath = new File(mFilePath);
			if (!outFilePath.exists())
				outFilePath.mkdirs();
			fileSavePath = mFilePath + File.separator + StringUtil.formatTime(new Date()) + ".jpg";
			File outFile = new File(fileSavePath);
			Uri uri = Uri.fromFile(outFile);
			// 拍照
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, request_code);
		} else {
			Toast.makeText(MyApplication.getInstance(), "sdcard不可用", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for the camera request is handled; a missing output file shows a
		// save-failed message instead.
		if (requestCode == request_code && resultCode == Activity.RESULT_OK) {
			File file = new File(fileSavePath);
			if (!file.exists()) {
				Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
			} else {
				// photoPath is set only when the adapter exposes a photo view, so the shot is
				// uploaded on save only in that case.
				if(adatper.getUserImageView()!=null){
					if(!imageLoader.isInited()){
						imageLoader.init(ImageLoaderConfiguration.createDefault(this));
					}
					photoPath=fileSavePath;
					imageLoader.displayImage("file:///"+fileSavePath, adatper.getUserImageView(),options, null, null);
				}
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide-out animation, and the key event still reaches the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void backAction(View view) {
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public void  rightAction(View view){

		// Fields are checked in a fixed order, and only the first empty one is reported. Address
		// passes when either the in-province address or the address name is filled.
		if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getName())){checkValue("请输入姓名");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getSex())){checkValue("请输入性别");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getIdCard())){checkValue("请输入身份证号");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getBirthday())){checkValue("请输入出生日期");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getNations())){checkValue("请输入民族");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getPolitical())){checkValue("请输入政治面貌");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getHealth())){checkValue("请输入健康状况");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getAddress())&&TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getAddressname())){checkValue("请输入家庭地址");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getMouthinCome())){checkValue("请输入人月平均收入");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getHomeinCome())){checkValue("家庭月人均可支配收入");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getHealthCare())){checkValue("请输入医保状况");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getMarriage())){checkValue("请输入婚姻状况");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getHouseHolder())){checkValue("请输入家庭户籍人数");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getMobilePhone())){checkValue("请输入联系电话");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getHouseSpace())){checkValue("请输入住房面积");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getHouseProperty())){checkValue("请输入住房性质");}
		else if(TextUtils.isEmpty(prepareDataDifficultInfo.getDetailDifficultBean().getSpecialcare())){checkValue("请输入优抚对象");}
		else {
			// The first member without a name is reported by its 1-based position, and saving
			// stops.
			List<MembersBean> membersList=prepareDataDifficultInfo.getMembersList();
			if(membersList!=null&&membersList.size()>0){
				for(int i=0;i<membersList.size();i++){
					if(TextUtils.isEmpty(membersList.get(i).getName())){checkValue("请输入家庭成员"+(i+1)+"的姓名");return;}
				}
			}
			// Wealth income has no check of its own. In add mode, though, the total starts empty
			// and is set only by the allinCome case, which needs all five parts.
			if(TextUtils.isEmpty(prepareDataDifficultInfo.getFamicoutBean().getAllinCome())){checkValue("请输入家庭总收入");}
			else if(TextUtils.isEmpty(prepareDataDifficultInfo.getFamicoutBean().getSalary())){checkValue("请填写工资收入");}
			else if(TextUtils.isEmpty(prepareDataDifficultInfo.getFamicoutBean().getFamInCome())){checkValue("请填写家庭经营性收入");}
			else if(TextUtils.isEmpty(prepareDataDifficultInfo.getFamicoutBean().getMoveInCome())){checkValue("请填写转移性收入");}
			else if(TextUtils.isEmpty(prepareDataDifficultInfo.getFamicoutBean().getOtherInCome())){checkValue("请填写其他收入");}
			else if(TextUtils.isEmpty(prepareDataDifficultInfo.getFamicoutBean().getLifeOut())){checkValue("请填写生产生活费用总支出");}
			else if(TextUtils.isEmpty(prepareDataDifficultInfo.getFamicoutBean().getFamnetInCome())){checkValue("请填写家庭纯收入");}
			else if(TextUtils.isEmpty(prepareDataDifficultInfo.getFamicoutBean().getPernetInCome())){checkValue("请填写家庭年人均纯收入");}
			else if(TextUtils.isEmpty(prepareDataDifficultInfo.getFamicoutBean().getContribute())){checkValue("请填写上年得到的项目扶持补贴资金和捐赠物资折款");}
			else if(prepareDataDifficultInfo.getPoolCauseList()==null||prepareDataDifficultInfo.getPoolCauseList().size()==0){checkValue("请选择主要致困原因");}
			else if(prepareDataDifficultInfo.getHelpNeedsList()==null||prepareDataDifficultInfo.getHelpNeedsList().size()==0){checkValue("请选择帮扶需求");}
			else{
					// Confirmation dialog; its wording follows the mode, and only the confirm
					// button starts the save chain.
					alertDialog = new AlertDialog.Builder(this).create(); 
					alertDialog.show();
					alertDialog.setCancelable(false);
					alertDialog.setCanceledOnTouchOutside(false);
					Window window = alertDialog.getWindow(); 
					window.setContentView(R.layout.dialog_select);
					Button tv_title = (Button) window.findViewById(R.id.negativeButton);
					Button queding= (Button) window.findViewById(R.id.queding);
					TextView contenttxt=(TextView) window.findViewById(R.id.contenttxt);
					contenttxt.setGravity(Gravity.CENTER);
					if(MyApplication.getInstance().getPovertyType()==1){
						contenttxt.setText("确定新增？");
					}else{
						contenttxt.setText("确定修改？");
					}
					contenttxt.setTextColor(getResources().getColor(R.color.blue));
					tv_title.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
					queding.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Starts the save by sending uploadOss, which uploads the photo first
							// when there is one.
							handler.sendEmptyMessage(uploadOss);
							alertDialog.dismiss();
						}
					});
			}
		}
	}
	
	private  AlertDialog alertDialog;
	private String toastString="";
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Each spinner records its level in location for itemClickListener and opens a fresh popup
		// over the current list. An empty list opens nothing, for example before the reply for
		// that level arrives.
		switch (v.getId()) {
		case R.id.spinner_city:
			location = 2;
			if(listCity.size()!=0){
				PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCity, itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;

		case R.id.spinner_county:
			location = 3;
			if(listCounty.size()!=0){
				PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(), listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = 4;
			if(listTown.size()!=0){
				PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(), listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = 5;
			if(listVillage.size()!=0){
				PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(), listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;

		}

	}
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The picked item's id becomes the spinner's tag and regionId, lower spinners are
			// reset to placeholders, and the next level is requested. Example: a county pick with
			// location 3 clears listVillage and sends getNextLevel, whose reply is tagged 4 and
			// fills listTown.
			TextView shwoView = (TextView) view;
			String showId = "";
			// All four popups are closed, whichever one the pick came from.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			
			case tag_province:
				if(flag_city){
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					regionId=showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
				}
				break;
			case tag_city:
				// Picks at a level fixed by the account are ignored because its flag is false.
				if(flag_city){
					showId = String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listTown.clear();
					listVillage.clear();
					regionId=showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
				}
				break;
			case tag_county:
				if(flag_county){
					showId = String.valueOf(PopWindowCounty.getmAdapter().getItemId(position));
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listVillage.clear();
					regionId=showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
				}
				break;
			case tag_town:
				if(flag_town){
					showId = String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("--村--");
					regionId=showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
				}
				break;
			case tag_village:
				// Village is the last level, so no further request is sent; regionId takes the
				// picked item's id.
				if(flag_village){
					spinner_village.setText(""+shwoView.getText());
					spinner_village.setTag(showId);
					regionId=String.valueOf(PopWindowVillage.getmAdapter().getItemId(position));
				}
				break;
			default:
				break;
			}

		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the field makes handleMessage drop any reply that arrives after the activity is
		// destroyed.
		if(handler!=null){
			handler=null;
		}
	}

}
