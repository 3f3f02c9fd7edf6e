/*
 * Lets a user register a poverty-relief cadre. The user picks a region through cascading city,
 * county, town and village drop-downs, fills in the form, attaches a photo from the gallery or
 * camera, and submits. All network work runs on a cached thread pool and reports back to one
 * Handler, which drives each step by message code. Region lists load level by level (getNextLevel,
 * then getDataSuccess, then refreshList). Submission runs validate, then photo upload, then cadre
 * post, then form clear. The click listeners and the handler share location, regionId, page and
 * the five region lists, and initData must create the handler before checkPermission posts to it.
 */
package com.lannotix.poverty.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.poverty.adapter.PovertyHouseInformationAdapter;
import com.lannotix.poverty.popupwindow.SpinerPovertyPopWindow;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.runnable.OssRunable;
import com.lannotix.sanguanai.popupwindow.OtherPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DialogUtil;
import com.lannotix.util.IdentityCardVerificationUtils;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.StringUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppHelpCadre;
import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.DifficultBean;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/** 扶贫 干部新增*/
public class SaveActionLeaderAddActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView imag;
	/**
	 * Search-condition popup, created on each spinner_other click and dismissed by the handler
	 * when its result arrives as message 9999.
	 */
	private OtherPopWindow PopWindowOther;

	/**
	 * One label per region level: the text holds the chosen name or a placeholder, and the tag
	 * holds the chosen region id.
	 */
	private TextView spinner_city, spinner_county, spinner_town,
			spinner_village,spinner_other, spinner_province;
	private TextView titleTextView;
	private Button backButton;
	private Button add_button;
	private EditText edit_idcard,edit_name,edit_office_name,edit_job_name,edit_phone,edit_job_level;
	/**
	 * One drop-down per level; itemClickListener dismisses the city to village ones on any pick.
	 */
	private SpinerPovertyPopWindow PopWindowsProvince,PopWindowCity,PopWindowCounty,PopWindowTown,PopWindowVillage;
	private CustomProgress mCustomProgress;
	/**
	 * Message codes for the submit chain: submitServer starts the photo upload, submitResult
	 * carries the server reply and clearData resets the form.
	 */
	private static final int submitServer = 110;
	private static final int submitResult = 111;
	private static final int clearData= 109;
	/**
	 * Page size, sent as rows with every household list request.
	 */
	private static final String showItemCount="10";
	private Button titleRight;
	private PovertyHouseInformationAdapter adapter;
	/**
	 * Every background runnable reports to this handler; onDestroy sets it to null.
	 */
	private Handler handler;
	/**
	 * Cached pool created in initData; runs each region request, list request and upload.
	 */
	private ExecutorService executor;
	private String webLocalUpdateTime = "1970";
	/**
	 * Region id of the list last requested; a different id restarts paging at page 1 with an empty
	 * adapter.
	 */
	private String webId = "";
	/**
	 * Level being picked: 2 city, 3 county, 4 town, 5 village. The getNextLevel case reads it, and
	 * location + 1 becomes the tag of the list to fill.
	 */
	private int location = 0;
	/**
	 * Options for each level's drop-down, replaced by refreshList; clicking a level whose list is
	 * empty shows nothing.
	 */
	private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);
	/**
	 * Message codes for region loading and for the paged household list.
	 */
	private static final int getDataSuccess = 103;
	private static final int refreshList = 101;
	private static final int getNextLevel = 102;
	private static final int getSchoolInfor  = 104;
	private static final int getSchoolSuccess = 105;
	private static final int refreshSchooList=107;
	// 标志
	private int page = 1;
	/**
	 * Set to false when the logged-in account fixes that level, which stops itemClickListener from
	 * changing it.
	 */
	private boolean flag_province = true;
	private boolean flag_city = true;
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;
	/**
	 * Deepest region chosen; the submit check requires it and it becomes the cadre's rgid. Being
	 * static it is shared across instances, so initData clears it.
	 */
	private static String regionId = "";
	/**
	 * Name and id-card filters from the search popup; any region pick resets both.
	 */
	private String searchName = "",searchId = "";
	/**
	 * True while a list page loads; cleared on success and in onResume.
	 */
	private boolean getDataFlag = false;// 判断是否正在获取数据

	/**
	 * Level tags; they match location and are the refreshList arg1 that picks the target list.
	 */
	private static final int tag_province = 1;
	private static final int tag_city = 2;
	private static final int tag_county = 3;
	private static final int tag_town = 4;
	private static final int tag_village = 5;
	/**
	 * Request code for the camera intent, checked in onActivityResult.
	 */
	private int request_code = 120;// 拍照
	/**
	 * Path handed to the camera; copied into photoPath only once the file exists.
	 */
	private String fileSavePath = "";// 拍照图片保存路径
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	//选择本地图片与拍摄照片
	private String photoPath="";//拍照保存的图片路径
	private static final int localGet = 222;
	private static final int takePhote = 223;
	/**
	 * Remote paths of finished uploads in arrival order; the first becomes the cadre's photo url.
	 */
	private List<String> ossPath= new ArrayList<String>();
	/**
	 * Local paths queued for upload; the position in upload result messages indexes into it.
	 */
	private List<String> photoLocalPath= new ArrayList<String>();
	/**
	 * Prefix removed from photoPath before upload.
	 */
	private String FileTag = "file://";
	
	/**
	 * Order matters: initData creates the handler and executor that checkPermission posts to, and
	 * getData shows any photo already carried by the launch intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poverty_leader_add);
		initView();
		getData(getIntent());
		initData();
		checkPermission();
	}

	 @SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		 // Clears the loading flag on every return to the foreground, then reports the resume to
		 // the analytics agent.
		 getDataFlag = false;	
		 MobclickAgent.onResume(this);
	}
	 
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to the running instance may carry picked photos, so it goes
		// through the same check as the launch intent.
		getData(intent);
	}
	 
	@Override
	protected void initView() {
		spinner_city = (TextView) findViewById(R.id.spinner_city);
		spinner_county = (TextView) findViewById(R.id.spinner_county);
		spinner_town = (TextView) findViewById(R.id.spinner_town);
		spinner_village = (TextView) findViewById(R.id.spinner_village);
		spinner_province = (TextView) findViewById(R.id.spinner_province);
		spinner_other = (TextView) findViewById(R.id.spinner_other);
		titleTextView = (TextView) findViewById(R.id.title);
		backButton = (Button) findViewById(R.id.fanhui);
		add_button = (Button) findViewById(R.id.add_button);
		imag = (ImageView) findViewById(R.id.imag);
		titleRight = (Button) findViewById(R.id.titleRight);
		edit_name= (EditText) findViewById(R.id.edit_name);
		edit_idcard= (EditText) findViewById(R.id.edit_idcard);
		edit_office_name= (EditText) findViewById(R.id.edit_office_name);
		edit_job_name= (EditText) findViewById(R.id.edit_job_name);
		edit_phone= (EditText) findViewById(R.id.edit_phone);
		edit_job_level= (EditText) findViewById(R.id.edit_job_level);		
		// Empty tags until checkPermission replaces them with the account's region ids.
		spinner_city.setTag("");
		spinner_county.setTag("");
		spinner_town.setTag("");
		spinner_village.setTag("");
			
		add_button.setOnClickListener(this);
		spinner_city.setOnClickListener(this);
		imag.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		spinner_town.setOnClickListener(this);
		spinner_village.setOnClickListener(this);
		spinner_province.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		// Province and search-condition controls stay hidden, so picking starts at city level.
		titleRight.setVisibility(View.GONE);// 隐藏按钮
		spinner_province.setVisibility(View.GONE);// 隐藏按钮
		spinner_other.setVisibility(View.GONE);// 隐藏按钮
	}

	
	protected void initData() {
		ScreenUtils.initScreen(this);
		// Resets paging, level and the static regionId for this instance.
		page = 1;
		location = 0;
		regionId = "";
		executor = Executors.newCachedThreadPool();
		
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("--村--");
		
		// Shows the default portrait; clearData restores the same one.
		imageLoader.displayImage("drawable://2130837978", imag, options, null, null);
		String title = "干部新增";
		titleTextView.setText(title);
		
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// After onDestroy has nulled handler, any message still queued is ignored here.
				if (handler == null) {
					return;
				}
				switch (msg.what) {
				case refreshList:
					// Stores a loaded list under the level given by arg1; a null list leaves the
					// old one in place.
					List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
					if (listTemp != null) {
						int type = msg.arg1;
						switch (type) {
						case tag_province:
							listProvince = listTemp;
							break;
						case tag_city:
							listCity = listTemp;
							break;
						case tag_county:
							listCounty = listTemp;
							break;
						case tag_town:
							listTown = listTemp;
							break;
						case tag_village:
							listVillage = listTemp;
							break;
						}
					}
					break;
				case getNextLevel:
					// Loads the children of region id. local_tag is location + 1 taken from the
					// field, not arg1, so location must already name the level just picked. For
					// example, location 2 after a city pick gives tag 3 and fills the county list.
					// An empty id sends nothing.
					String id = (String) msg.obj;
					int arg1 = msg.arg1;
					if (!TextUtils.isEmpty(id)) {
						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(),
								handler,
								new TypeToken<List<AppRegionBean>>() {
								})
								.setLocal_tag(String.valueOf(location + 1))
								.addParam(CzjkParam.usid,MyApplication.getPovertyBean().getUsid())
								.setSerletUrlPattern(
										CzjkPath.appFindRegionByRgidPath)
								.setServiceType(5)
								.addParam(CzjkParam.rgid, id)
								.setServiceType(5)
								.setMsgSuccess(getDataSuccess));
					}
					break;
				case getDataSuccess:
					// Any exception here, such as a missing code, is caught and printed.
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						if (code.equals("200")) {
							List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
							if (data.size() != 0) {
								// Forwards the list with the tag as arg1; an empty reply is not
								// forwarded, so the target level keeps whatever it held.
								handler.obtainMessage(refreshList, Integer.valueOf(tag), 0,data).sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;	
				case getSchoolInfor:
					// Shows at most one progress dialog at a time.
					if (mCustomProgress == null
							|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								SaveActionLeaderAddActivity.this, "加载中...", false,
								null);
					}
					getDataFlag = true;
					String msgId = (String) msg.obj;
					// A new region restarts at page 1 with an empty adapter; the same region
					// fetches the next page.
					if (!webId.equals(msgId)) {
						webId = msgId;
						page = 1;
						adapter.getList().clear();
					}
					adapter.notifyDataSetChanged();
					// Requests one page of up to ten household rows, filtered by region and by the
					// search name and id-card.
					executor.execute(new UrlConnectionHandle(
							MyApplication.getInstance(), handler,
							new TypeToken<List<DifficultBean>>() {
							})
							.setLocal_tag(msgId)
							.addParam(CzjkParam.usid,MyApplication.getPovertyBean().getUsid()+"")
							.setSerletUrlPattern(CzjkPath.listAppDifficultInfoPath)
							.setServiceType(5)
							.addParam(CzjkParam.difficultName,searchName)
							.addParam(CzjkParam.difficultIdCard,searchId)
							.addParam(CzjkParam.rgid,msgId)
							.addParam(CzjkParam.rows, showItemCount)
							.addParam(CzjkParam.page, page+"")
							.setMsgSuccess(getSchoolSuccess));
					break;
					
				case getSchoolSuccess:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						getDataFlag = false;
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("200")) {
							List<DifficultBean> data = (List<DifficultBean>) msg.obj;
							if (data.size() != 0) {
								// Only a non-empty page advances page, so an empty reply asks for
								// the same page next time. For example, after page 1 returns ten
								// rows, page becomes 2.
								page = page + 1;
								List<DifficultBean> temp = (List<DifficultBean>) adapter.getList();
								MyApplication.LogD("page=" + page);
								for (DifficultBean entity : data) {
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case clearData://清除表单
					edit_name.setText("");
					edit_idcard.setText("");
					edit_office_name.setText("");
					edit_job_name.setText("");
					edit_phone.setText("");
					edit_job_level.setText("");
					// With regionId and photoPath cleared, the next submit fails its checks until
					// a region and a photo are chosen again.
					regionId="";
					photoPath="";
					spinner_city.setText("--市--");
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					
					imageLoader.displayImage("drawable://2130837978", imag, options, null, null);
					break;
					
				case submitServer:
					//提交到自己服务器端之前，上传图片
					photoLocalPath.clear();
					ossPath.clear();
					photoLocalPath.add(photoPath.replaceFirst(FileTag, ""));
					if (mCustomProgress == null
							|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								SaveActionLeaderAddActivity.this, 
								"正在上传头像", false,
								null);
					}
					
					// Uploads photo 0 under a key prefix ending in today's yyyy-MM-dd and an
					// underscore; case 77777 below handles upload results.
					executor.execute(new EduOssRunable(photoLocalPath.get(0), handler,null,"upload/leader/" +dateFormat.format(new Date()) +"_",0));
					break;	
					
				case submitResult:
					if(mCustomProgress!=null){
						mCustomProgress.dismiss();
					}
					Bundle bundle = msg.getData();
					String message = (String) bundle.get("msg");
					String code = (String) bundle.get("code");
					// Only a 200 reply clears the form; the server's msg is shown either way.
					if(code.equals("200")){
						handler.sendEmptyMessage(clearData);
					}
					Toast.makeText(SaveActionLeaderAddActivity.this, new StringBuilder().append(message).toString(), Toast.LENGTH_SHORT).show();
				break;
				// localGet and takePhote are the codes given to the choice dialog in onClick.
				case localGet://本地选择图片
					// Records this class as backActivity before opening the photo wall; getData
					// reads picked paths only when the extras carry bundle_code 100.
					MyApplication.getInstance().backActivity = SaveActionLeaderAddActivity.class;
					Intent mIntent = new Intent(SaveActionLeaderAddActivity.this, EduPhotoWallActivity.class);
                    mIntent.putExtra(Config.bundle_content, true);
					SaveActionLeaderAddActivity.this.startActivity(mIntent);
					break;
					
				case takePhote:
					takePhoto();
					break;
				case 77777: //上传图片结果处理
					// arg1 is the index into photoLocalPath and arg2 the upload status; only a
					// finished upload adds its remote path.
					int position = msg.arg1;
					int result = msg.arg2;
					if (result == Config.Upload_Status.UploadFinish.getId()) {
						String savePath = (String) msg.obj;
						ossPath.add(savePath);
					} 
					// With one queued photo, position 0 is already the last, so the first result
					// goes straight on to the server post.
					if(position ==photoLocalPath.size()-1){ //图片上传结束
						if(mCustomProgress!=null){
							mCustomProgress.setMessage("图片上传完成正在同步服务器");
						}
						// Without a finished upload there is no photo url, so the post is skipped
						// and the dialog closed.
						if (ossPath.isEmpty()) {
							if(mCustomProgress!=null){
								mCustomProgress.dismiss();
							}
							Toast.makeText(SaveActionLeaderAddActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
							break;
						}
						// Builds the cadre from the trimmed form fields, the first uploaded path,
						// the account's usid and regionId; the reply returns as submitResult.
						AppHelpCadre cadre = new AppHelpCadre();
						cadre.setCadrename(edit_name.getText().toString().trim());
						cadre.setUnitname(edit_office_name.getText().toString().trim());
						cadre.setDutyname(edit_job_name.getText().toString().trim());
						cadre.setIdcard(edit_idcard.getText().toString().trim());
						cadre.setMobiephone(edit_phone.getText().toString().trim());
						cadre.setCadreurl(ossPath.get(0));
						cadre.setSetusid(MyApplication.getPovertyBean().getUsid());
						cadre.setRgid(regionId);

						executor.execute(new UrlConnectionHandle(
								MyApplication.getInstance(), handler,
								cadre,String.class)
								.setSerletUrlPattern(CzjkPath.addAppHelpCadreInfoPath)
								.setServiceType(5)
								.setMsgSuccess(submitResult));
						
					}else{
						// More photos remain: uploads the next one with its own index, and its
						// result comes back to this case.
						position = position+1;
						if(mCustomProgress!=null){
							mCustomProgress.setMessage("正在上传第"+(position+1)+"张图片");
						}
						executor.execute(new OssRunable(photoLocalPath.get(position), 
								handler, null,"upload/againstDifficult/" +dateFormat.format(new Date()) +"_",position));
					}
					break;	
					
					case 9999://搜索条件回调
						// The popup's map holds the name under bundle_content and the id-card
						// under bundle_id.
						PopWindowOther.dismiss();
						Map<String, String> dataMap =(Map<String, String>) msg.obj;
						if(dataMap!=null){
							searchName = dataMap.get(Config.bundle_content);
							searchId = dataMap.get(Config.bundle_id);
							page = 1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							// Restarts at page 1 without rgid or local_tag, so webId keeps its
							// previous value.
							executor.execute(new UrlConnectionHandle(
									MyApplication.getInstance(), handler,
									new TypeToken<List<DifficultBean>>() {
									})
									.addParam(CzjkParam.usid,MyApplication.getPovertyBean().getUsid())
									.setSerletUrlPattern(CzjkPath.listAppDifficultInfoPath)
									.setServiceType(5)
									.addParam(CzjkParam.difficultName,searchName)
									.addParam(CzjkParam.difficultIdCard,searchId)
									.addParam(CzjkParam.rows, showItemCount)
									.addParam(CzjkParam.page, page+"")
									.setMsgSuccess(getSchoolSuccess));
						}
					break;	
					
				}
			}
		};
		// These start on the empty lists; onClick builds fresh ones once lists have loaded.
		PopWindowsProvince = new SpinerPovertyPopWindow(MyApplication.getInstance(),listProvince, itemClickListener);// 下拉菜单显示内容
		PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(),	listCity, itemClickListener);// 下拉菜单显示内容
		PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(),listCounty, itemClickListener);// 下拉菜单显示内容
		PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(),	listTown, itemClickListener);// 下拉菜单显示内容
		PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(),listVillage, itemClickListener);// 下拉菜单显示内容
		// Adapter for the paged household list; getSchoolSuccess appends each page to its list.
		adapter = new PovertyHouseInformationAdapter(MyApplication.getInstance(), new ArrayList<DifficultBean>(), clickListener);
	}

	
	/**
	 * 接受相册选图片回调
	 * 
	 * @param intent
	 */
	private void getData(Intent intent) {
		// Acts only when the extras carry bundle_code 100. The last selected path becomes
		// photoPath; for example, three picks show the third.
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().getInt(Config.bundle_code, -1) == 100) {
			ArrayList<String> paths = intent
					.getStringArrayListExtra(Config.bundle_select_pic_path);
			if (paths.size() >= 1) {
				String filePath = paths.get(paths.size() - 1);
				// ImageLoader is initialised on demand, since this can run when onCreate calls it
				// before anything else has set it up.
				if (!imageLoader.isInited()) {
					imageLoader.init(ImageLoaderConfiguration
							.createDefault(this));
				}
				photoPath = filePath;
				imageLoader.displayImage("file:/" + "//" + filePath, imag,	options, null, null);
			}
		}
	}
	
	/**
	 * 权限控制，填充对应地区
	 * 
	 */
	private void checkPermission() {
		// Every level's tag gets the account's id, even levels without a name.
		UaccountBean bean = MyApplication.getPovertyBean();		
		spinner_village.setTag(bean.getVillageId());
		spinner_town.setTag(bean.getTownId());
		spinner_county.setTag(bean.getCountyId());
		spinner_city.setTag(bean.getCityId());
		spinner_province.setTag(bean.getProvinceId());
		String locatinId = "";
		// Each level with a name is locked and shown, and the deepest named level sets locatinId
		// and location; town and village both give 5.
		if (!TextUtils.isEmpty(bean.getProvinceName())) {
			flag_province = false;
			spinner_province.setText(bean.getProvinceName());
			locatinId = bean.getProvinceId();
			location = 2;
		}
		if (!TextUtils.isEmpty(bean.getCityName())) {
			flag_city = false;
			spinner_city.setText(bean.getCityName());
			locatinId =bean.getCityId();
			location = 3;
		}
		if (!TextUtils.isEmpty(bean.getCountyName())) {
			flag_county = false;
			locatinId = bean.getCountyId() ;
			spinner_county.setText(bean.getCountyName());
			location = 4;
		}
		if (!TextUtils.isEmpty(bean.getTownName())) {
			flag_town = false;
			locatinId = bean.getTownId();
			spinner_town.setText(bean.getTownName());
			location = 5;
		}
		if (!TextUtils.isEmpty(bean.getVillageName())) {
			flag_village = false;
			spinner_village.setText(bean.getVillageName());
			locatinId =bean.getVillageId();
			location = 5;
		}
		// Loads the household list for the deepest fixed region at once; with no level fixed, no
		// list is requested.
		if (!TextUtils.isEmpty(locatinId)) {
			handler.obtainMessage(getSchoolInfor, locatinId).sendToTarget();
		}
		// Example: the account fixes city and county, so location is 4, drops to 3, and
		// getNextLevel fills tag 4, the towns under the county. With nothing fixed, location stays
		// 0 and the empty id sends no request.
		if (location > 0) {
			location = location - 1;//刷新
		}
		handler.obtainMessage(getNextLevel, location, 0, locatinId).sendToTarget();
	}
	
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes with a slide-out animation; super still receives the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();// 关闭当前activity
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			break;
		case R.id.spinner_city:
			// Sets the level before showing the drop-down, because itemClickListener and
			// getNextLevel both read location.
			location = 2;
			if(listCity.size() !=0){
				// A new popup is built on each click because refreshList swaps in new list objects
				// instead of filling the old ones.
				PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(),	listCity, itemClickListener);// 下拉菜单显示内容
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:
			location = 3;
			if(listCounty.size() !=0){
				PopWindowCounty = new SpinerPovertyPopWindow(MyApplication.getInstance(),listCounty, itemClickListener);// 下拉菜单显示内容
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:
			location = 4;
			if(listTown.size() !=0){
				PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(),listTown, itemClickListener);// 下拉菜单显示内容
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:
			location = 5;
			if(listVillage.size() !=0){
				PopWindowVillage = new SpinerPovertyPopWindow(MyApplication.getInstance(),listVillage, itemClickListener);// 下拉菜单显示内容
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_other:
			// The popup gets the handler; case 9999 dismisses it and reads its result map.
			PopWindowOther = new OtherPopWindow(MyApplication.getInstance(),	handler);// 下拉菜单显示内容	
			if (!PopWindowOther.isShowing()) {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
			
		case R.id.imag://图片上传
			DialogUtil.selectDialog(SaveActionLeaderAddActivity.this, "本地获取1","拍照获取2",handler,localGet,takePhote,true);//插入图片		
			break;
			
		case R.id.add_button://提交方法
			// Checks run in order, and the first failure shows a toast and stops. Only when a
			// region, every field, a valid id-card and a photo are present does submitServer start
			// the upload chain.
			if(TextUtils.isEmpty(regionId)){
				Toast.makeText(this, "选择对应地区", Toast.LENGTH_SHORT).show();
				break;
			}
			if(TextUtils.isEmpty(edit_name.getText().toString().trim())){
				Toast.makeText(this,"请输入干部姓名", Toast.LENGTH_SHORT).show();
				break;
			}
			if(TextUtils.isEmpty(edit_idcard.getText().toString().trim())){
				Toast.makeText(this, "请输入身份证号",Toast.LENGTH_SHORT).show();
				break;
			}
			
			// Format check, reached only after the empty check has passed.
			if(!IdentityCardVerificationUtils.isIDCard(edit_idcard.getText().toString().trim())){
				Toast.makeText(this, "身份证校验错误，请核对后确认",Toast.LENGTH_SHORT).show();
				break;
			}
			
			if(TextUtils.isEmpty(edit_office_name.getText().toString().trim())){
				Toast.makeText(this,"请输入请输入单位名称", Toast.LENGTH_SHORT).show();
				break;
			}
			
			if(TextUtils.isEmpty(edit_job_name.getText().toString().trim())){
				Toast.makeText(this, "请输入请输入职位名称",Toast.LENGTH_SHORT).show();
				break;
			}
			if(TextUtils.isEmpty(edit_phone.getText().toString().trim())){
				Toast.makeText(this, "请输入电话号码",Toast.LENGTH_SHORT).show();
				break;
			}
			
			if(TextUtils.isEmpty(edit_job_level.getText().toString().trim())){
				Toast.makeText(this,"请输入请输入职务级别", Toast.LENGTH_SHORT).show();
				break;
			}

			if(TextUtils.isEmpty(photoPath)){
				Toast.makeText(this,"请选择头像", Toast.LENGTH_SHORT).show();
				break;
			}	
			handler.sendEmptyMessage(submitServer);
			break;
			
		case R.id.titleRight:
			MyApplication.getInstance().setPovertyType(1);
			changeActivtiy(PovertyHouseInformationDetailEditActivity.class, null);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		}
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera writes to the EXTRA_OUTPUT uri, so success is judged by the file at
		// fileSavePath existing, not by data.
		if (requestCode == request_code && resultCode == RESULT_OK) {// 拍完照返回
			File file = new File(fileSavePath);
			if (!file.exists()) {
				Toast.makeText(getApplicationContext(), "图片保存失败",Toast.LENGTH_SHORT).show();
			} else if (imag != null) {// update UI
				if (!imageLoader.isInited()) {
					imageLoader.init(ImageLoaderConfiguration
							.createDefault(this));
				}
				photoPath = fileSavePath;
				imageLoader.displayImage("file:/" + "//" + fileSavePath, imag,options, null, null);
			}
		}
	}
	
	
	/**
	 * 拍照
	 */
	private void takePhoto() {
		String status = Environment.getExternalStorageState();
		// Needs mounted external storage; otherwise it only shows a toast.
		if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡

			String mFilePath = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(Config.cacheFileName).toString();
			File outFilePath = new File(mFilePath);
			if (!outFilePath.exists()) {
				outFilePath.mkdirs();
			}
			// Names the file from StringUtil.formatTime of now plus .jpg inside the cache folder,
			// and keeps the path in fileSavePath for onActivityResult.
			fileSavePath = new StringBuilder().append(mFilePath).append(File.separator).append(StringUtil.formatTime(new Date())).append(".jpg").toString();
			File outFile = new File(fileSavePath);
			Uri uri = Uri.fromFile(outFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, request_code);
		} else {
			Toast.makeText(MyApplication.getInstance(), "sdcard不可用",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 条目点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			TextView shwoView = (TextView) view;
			String showId="";
			// All four drop-downs are dismissed, whichever was open.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
		
			// location comes from the spinner click, and each case acts only when its level is not
			// locked.
			switch (location) {
			case tag_province:// 省
				if(flag_city){
					searchName = "";
					searchId = "";
					showId =String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					regionId = showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
				}
				break;
			case tag_city:// 市
				if(flag_city){
					searchName = "";
					searchId = "";
					showId =String.valueOf(PopWindowCity.getmAdapter().getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(showId);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					// Clearing the lower lists and labels stops the old children from showing
					// under the new parent.
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					// The deepest pick so far becomes regionId, and the household list reloads for
					// it.
					regionId = showId;
					// arg1 is location + 1, but getNextLevel reads the field: here that gives tag
					// 3, the county list.
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_county:// 县
				if(flag_county){
					searchName = "";
					searchId = "";
					showId =String.valueOf(PopWindowCounty.getmAdapter().getItemId(position));
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(showId);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listTown.clear();
					listVillage.clear();
					regionId = showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_town://镇
				if(flag_town){
					searchName = "";
					searchId = "";
					showId =String.valueOf(PopWindowTown.getmAdapter().getItemId(position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(showId);
					spinner_village.setText("--村--");
					listVillage.clear();
					regionId = showId;
					handler.obtainMessage(getNextLevel, location + 1, 0, showId).sendToTarget();
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			case tag_village://村
				if (flag_village) {
					searchName = "";
					searchId = "";
					spinner_village.setText("" + shwoView.getText());
					showId =String.valueOf(PopWindowVillage.getmAdapter().getItemId(position));
					spinner_village.setTag(showId);
					regionId = showId;
					// Village is the last level, so no further region list is requested.
					handler.obtainMessage(getSchoolInfor, showId).sendToTarget();
				}
				break;
			}
		}
	};
	
	
	/**页面点击事件**/
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imag:
				Intent intent = new Intent(SaveActionLeaderAddActivity.this, SpaceImageDetailActivity.class);
				// Opens the viewer only when the tag holds a url, passing the view's screen
				// position and size.
				if(v.getTag()!=null && !TextUtils.isEmpty(v.getTag().toString())){
					intent.putExtra("picUrl", v.getTag().toString());
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					intent.putExtra("locationX", location[0]);
					intent.putExtra("locationY", location[1]);
					intent.putExtra("width", v.getWidth());
					intent.putExtra("height", v.getHeight());
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
				break;
			case R.id.showInfor://扶贫图片进入脱贫信息页面
				// The tag holds the household id for the detail page.
				String id = (String)v.getTag();
				Bundle bundle=new Bundle();   
				bundle.putString(Config.bundle_id, id);
				changeActivtiy(PovertyHouseInformationDetailActivity.class,bundle);
				SaveActionLeaderAddActivity.this.overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
				break;
			}
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (executor != null) {
			executor = null;
		}
		if (handler != null) {
			handler = null;
		}
	}

}
