/*
 * Lets a user edit a teacher profile that arrives in the launching intent, then submits it.
 * initData reads the profile, builds one Handler that every step posts to, and requests the
 * selectable option lists on a background thread. When the lists arrive, the list adapter is built
 * around the profile, those lists and the same handler, and field edits come back as messages that
 * write into the profile. Saving is a chain of messages: confirming in rightAction sends
 * uploadOss, which uploads a new photo if there is one and leads to uploadServer. uploadServer
 * turns chosen display names into codes in buildUploadMsg and posts the profile, with the reply
 * handled as submit. Photos come either from the built-in camera request or from an intent passed
 * to getData.
 */
package com.lannotix.educaiton.activity;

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
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.TeacherManagement.DegreeBean;
import fenviLia.Bean.TeacherManagement.DutyBean;
import fenviLia.Bean.TeacherManagement.EcBean;
import fenviLia.Bean.TeacherManagement.IdTypeBean;
import fenviLia.Bean.TeacherManagement.MandarinLevelBean;
import fenviLia.Bean.TeacherManagement.NationBean;
import fenviLia.Bean.TeacherManagement.PhysicalconditionBean;
import fenviLia.Bean.TeacherManagement.PlBean;
import fenviLia.Bean.TeacherManagement.PostgradeBean;
import fenviLia.Bean.TeacherManagement.PtpositionsBean;
import fenviLia.Bean.TeacherManagement.TeacherInforLook;
import fenviLia.Bean.TeacherManagement.TeacherInforSee;
import fenviLia.Bean.TeacherManagement.WorkBean;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListTeacherInforEditAdatper;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.StringUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TeacherInforEditActivity extends BaseActivity {
	/**
	 * Once initData has run, this is the same list object as the profile's work list, so adding,
	 * removing or editing rows here changes what is submitted.
	 */
	private List<WorkBean> listWorkBeans;
	private TextView title, titleRight;
	private ListView list;
	private ListTeacherInforEditAdatper adatper;
	/**
	 * Codes used only inside this screen: the option-list reply is delivered as getTeacherSpinner
	 * and the save reply as submit, both chosen through setMsgSuccess.
	 */
	private static final int getTeacherSpinner = 2;
	private static final int submit = 1;
	private Handler handler;
	/**
	 * Public codes the adapter can post, since it receives this handler. Each change_ code carries
	 * the new text in msg.obj, and the exprience_ time, place and content codes carry the row
	 * index in arg1.
	 */
	public static final int add_exprience = 80;
	public static final int delete_exprience = 81;
	public static final int exprience_start_time = 82;
	public static final int exprience_end_time = 83;
	public static final int exprience_place = 84;
	public static final int exprience_content = 85;
	public static final int take_phote = 9999;
	public static final int change_name = 101;
	public static final int change_sex = 100;
	public static final int change_birthDay = 102;
	public static final int change_birthAddr = 103;
	public static final int change_native_place = 104;
	public static final int change_nation = 105;
	public static final int change_identity_type = 106;
	public static final int change_identity = 107;
	public static final int change_home_addr = 108;
	public static final int change_politics_status = 109;
	public static final int change_health_status = 110;
	public static final int change_used_name = 111;
	public static final int change_in_work = 200;
	public static final int change_merry_status = 201;
	public static final int change_profession_skill = 202;
	public static final int change_job = 203;
	public static final int change_mandarin_level = 204;
	public static final int change_job_level = 205;
	public static final int change_full_time_teacher = 206;
	public static final int change_email = 207;
	public static final int change_work_start_time = 208;
	public static final int change_party_time = 209;
	public static final int change_appointment_time = 210;
	public static final int change_highest_degree = 211;
	public static final int change_phone = 212;
	public static final int change_phone_second = 213;
	public static final int change_highest_education = 214;
	public static final int change_major = 215;
	public static final int change_first_degree = 216;
	public static final int change_first_degree_school = 217;
	public static final int change_first_degree_level = 218;
	public static final int change_first_degree_major = 219;
	public static final int change_second_degree = 220;
	public static final int change_second_degree_school = 221;
	public static final int change_second_degree_level = 222;
	public static final int change_second_degree_major = 223;
	public static final int change_third_degree = 224;
	public static final int change_third_degree_school = 225;
	public static final int change_third_degree_level = 226;
	public static final int change_third_degree_major = 227;
	public static final int change_nationality = 99;
	
	public static final int change_first_name = 232;
	public static final int change_first_sex = 233;
	public static final int change_first_relationship = 234;
	public static final int change_first_worke = 235;
	
	public static final int change_second_name = 236;
	public static final int change_second_sex = 237;
	public static final int change_second_relationship = 238;
	public static final int change_second_worke = 239;
	
	public static final int change_third_name = 240;
	public static final int change_third_sex = 241;
	public static final int change_third_relationship = 242;
	public static final int change_third_worke = 243;
	
	public static final int change_teacher_certification = 244;
	public static final int change_teacher_certification_get_time = 245;
	public static final int change_teacher_certification_number = 246;
	public static final int change_teacher_certification_certificate_name = 247;
	public static final int change_teacher_other_certification_name = 248;
	public static final int change_teacher_other_certification_name_time = 249;
	public static final int change_teacher_other_certification_number = 250;
	
	

	private AlertDialog alertDialog;

	private CustomProgress mCustomProgress;
	/**
	 * Replaced in initData by the profile from the intent; every change_ message writes into it,
	 * and it is the body posted on save.
	 */
	private TeacherInforLook teacherInforLook = new TeacherInforLook();// 编辑提交对象
	/**
	 * Starts as an empty object and is replaced by the server's option lists; buildUploadMsg looks
	 * up display names in it.
	 */
	private TeacherInforSee teacherSpinner = new TeacherInforSee();// 选择条内容
	/**
	 * Left null and passed as the display options for every local image shown.
	 */
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private static final int uploadOss = 3;// 上传头像到阿里云
	private static final int uploadServer = 4;// 上传其他到服务器，如果修改了图像，他会在oss接收请求时自动发送

	/**
	 * photoPath stays empty until a photo is picked or taken, and uploadOss uses that emptiness to
	 * skip the photo upload. fileSavePath is where takePhoto asks the camera to write, and it is
	 * checked again when the camera returns.
	 */
	private String photoPath = "", fileSavePath = "";
	/**
	 * Request code that matches the camera result in onActivityResult.
	 */
	private int request_code = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_infor);
		// getData runs before initView and initData, so the adapter is still null here: only
		// photoPath is recorded and no image is shown yet.
		getData(getIntent());// 从系统相机选择图片返回这里
		initView();
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(MyApplication.TAG, "PhotoMainActivity  onNewIntent");
		// An intent delivered to a running instance goes through the same check, and here the
		// adapter may already exist, so the picture is shown at once.
		getData(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initView() {
		list = (ListView) findViewById(R.id.stu_list);
		title = (TextView) findViewById(R.id.titleShow);
		titleRight = (TextView) findViewById(R.id.titleRight);

	}

	/**
	 * 获取拍照图片
	 * 
	 * @param intent
	 */
	private void getData(Intent intent) {
		Log.d(MyApplication.TAG, "PhotoMainActivity  getData");

		// Only intents whose bundle_code extra is 100 carry picked photos; anything else,
		// including missing extras, is ignored.
		if (intent == null || intent.getExtras() == null
				|| intent.getExtras().getInt(Config.bundle_code, -1) != 100) {
			return;
		}

		ArrayList<String> paths = intent
				.getStringArrayListExtra(Config.bundle_select_pic_path);
		if (paths.size() < 1) {
			return;
		}
		// With paths [a, b, c], c is used.
		String filePath = paths.get(paths.size() - 1);// 相机最后拍出的一张

		// The image loader is set up with default settings the first time a local file has to be
		// shown.
		if (!imageLoader.isInited()) {
			imageLoader
					.init(ImageLoaderConfiguration.createDefault(TeacherInforEditActivity.this));
		}
		// Recorded even when no adapter exists yet, so a later save still uploads this file.
		photoPath = filePath;
		if (null != adatper) {
			imageLoader.displayImage("file:///" + filePath, adatper
					.getUserImageView(), options, null, null);
		}

	}

	@Override
	protected void initData() {
		ScreenUtils.initScreen(this);
		title.setText("修改资料");
		titleRight.setText("保存提交");
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				// If the intent carries no profile, the method returns here, before the handler is
				// built and before the option lists are requested.
				teacherInforLook = (TeacherInforLook) bundle
						.getSerializable(Config.bundle_content);
				if (teacherInforLook == null) {
					return;
				}
				listWorkBeans = teacherInforLook.getWorkBean();
				// An absent work list becomes an empty list on the profile, so the add, delete and
				// edit cases can index it without a null check and the rows added are submitted.
				if (null == listWorkBeans) {
					listWorkBeans = new ArrayList<WorkBean>();
					teacherInforLook.setWorkBean(listWorkBeans);
				}

			}
		}

		// One handler, created on the main thread in onCreate, serves the adapter, the network
		// runnables and the photo upload. Its codes carry the save chain from uploadOss through
		// 77777 and uploadServer to submit.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case getTeacherSpinner:
					if (null != mCustomProgress) {
						mCustomProgress.dismiss();
					}
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// Only the code "502" counts as success for this request, and the adapter is
					// built only then, so until a successful reply the list stays empty.
					if (code.equals("502")) {
						// msg.obj holds the parsed option lists. The adapter gets the profile,
						// those lists and this handler, so its edits post back here.
						teacherSpinner = (TeacherInforSee) msg.obj;// 所有选择条和其它内容的对象
						adatper = new ListTeacherInforEditAdatper(
								TeacherInforEditActivity.this, teacherInforLook,
								teacherSpinner, handler);
						list.setAdapter(adatper);

					} else {

						Toast.makeText(MyApplication.getInstance(), message,
								Toast.LENGTH_SHORT).show();

					}

					break;
				// Reply to the profile post; it closes the progress dialog opened by uploadOss or
				// uploadServer.
				case submit:
					if (null != mCustomProgress) {
						mCustomProgress.dismiss();
					}
					bundle = msg.getData();
					String statecode = (String) bundle.get("code");
					String statemessage = (String) bundle.get("msg");
					// The server's message is shown whatever code comes back.
					if (statecode.equals("502")) {
						Toast.makeText(MyApplication.getInstance(),
								statemessage, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyApplication.getInstance(),
								statemessage, Toast.LENGTH_SHORT).show();
					}

					break;
				case uploadOss:
					// Without a new photo, the upload step is skipped and the profile is sent
					// directly.
					if (TextUtils.isEmpty(photoPath)) {
						handler.sendEmptyMessage(uploadServer);
						return;
					}

					// A progress dialog is opened only if none is already showing, so the whole
					// chain reuses one dialog.
					if (null == mCustomProgress || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								TeacherInforEditActivity.this, "提交中...", false,
								null);
					}
					// This step uses the adapter, which exists only after a successful option-list
					// reply.
					ProgressBar progressbar = adatper.getProcess();
					if (null != progressbar) {
						progressbar.setVisibility(View.VISIBLE);
						progressbar.setProgress(0);
					}
					// A new cached pool is made for each step. The upload runnable gets the photo
					// path, this handler, the progress bar and the "upload/teacherHead/" prefix,
					// and the 77777 case below moves the chain on to uploadServer.
					ExecutorService pool = Executors.newCachedThreadPool();
					pool.execute(new EduOssRunable(photoPath, handler,
							progressbar, "upload/teacherHead/", 0));
					break;
				case uploadServer:
					if (null == mCustomProgress || !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								TeacherInforEditActivity.this, "提交中...", false,
								null);
					}
					// The current user's id is put on the profile just before conversion and
					// sending.
					teacherInforLook.setUsId(MyApplication.getUser_2()
							.getUser_id());

					// Must run before the request is built, because it rewrites chosen names into
					// codes inside the profile object that is sent.
					buildUploadMsg();

					ExecutorService pool_WWSJ = Executors
							.newCachedThreadPool();
					// The profile is the request body; the String reply comes back as the submit
					// message.
					pool_WWSJ.execute(new UrlConnectionHandle(
							MyApplication.getInstance(), handler,
							teacherInforLook, String.class).setServiceType(1)
							.setSerletUrlPattern(
									Path.app_submitteacherEdit_teacherManage)
							.setMsgSuccess(submit));
					break;
				case add_exprience:
					// Adds an empty row to the shared work list. Delete always drops the last row
					// and does nothing when the list is empty.
					WorkBean workBean = new WorkBean();
					listWorkBeans.add(workBean);
					break;
				case delete_exprience:
					if (listWorkBeans.size() > 0) {
						listWorkBeans.remove(listWorkBeans.size() - 1);
					}
					break;
				case exprience_start_time:
					// arg1 is the row index, and indexes past the end are ignored: with 2 rows, an
					// arg1 of 2 changes nothing.
					if (listWorkBeans.size() > msg.arg1) {
						listWorkBeans.get(msg.arg1).setBegaintime(
								(String) (msg.obj));
					}
					break;
				case exprience_end_time:
					if (listWorkBeans.size() > msg.arg1) {
						listWorkBeans.get(msg.arg1).setEndtime(
								(String) (msg.obj));
					}
					break;
				case exprience_place:
					if (listWorkBeans.size() > msg.arg1) {
						listWorkBeans.get(msg.arg1).setWolrplace(
								(String) (msg.obj));
					}
					break;
				case exprience_content:
					if (listWorkBeans.size() > msg.arg1) {
						listWorkBeans.get(msg.arg1).setWorlsituation(
								(String) (msg.obj));
					}
					break;
				case take_phote:// 照相
					// Starts the camera; the result comes back through onActivityResult.
					takePhoto();
					break;
				// Each change_ case below stores the String in msg.obj into one profile field,
				// replacing any earlier value. The value is sent as is unless buildUploadMsg maps
				// it to a code.
				case change_nationality:// 国籍
					String nationality = (String) (msg.obj);
					teacherInforLook.setTcnation(nationality);
					break;
				case change_sex:// 性别
					String sex = (String) (msg.obj);
					teacherInforLook.setTcsex(sex);
					break;
				case change_name:// 教职工姓名
					String name = (String) (msg.obj);
					teacherInforLook.setTcname(name);
					break;
				case change_birthDay:// 出生日期

					String birthDay = (String) (msg.obj);
					teacherInforLook.setTcbirthday(birthDay);
					break;
				case change_birthAddr:// 出生地
					String birthAddr = (String) (msg.obj);
					teacherInforLook.setTcplace(birthAddr);
					break;
				case change_native_place:// 籍贯
					String nativePlace = (String) (msg.obj);
					teacherInforLook.setTcnp(nativePlace);
					break;
				case change_nation:// 民族
					String nation = (String) (msg.obj);
					teacherInforLook.setTcnationality(nation);
					break;
				case change_identity_type:// 证件类型
					String idtype = (String) (msg.obj);
					teacherInforLook.setTccertype(idtype);
					break;
				case change_identity:// 证件号码
					String identity = (String) (msg.obj);
					teacherInforLook.setTccerid(identity);
					break;
				case change_home_addr:// 家庭住址
					String homeAddr = (String) (msg.obj);
					teacherInforLook.setTchouseadd(homeAddr);
					break;
				case change_politics_status:// 政治面貌
					String politicsStuatus = (String) (msg.obj);
					teacherInforLook.setTcpoliticssta(politicsStuatus);
					break;
				case change_health_status:// 健康状况
					String healthStatus = (String) (msg.obj);
					teacherInforLook.setTchealth(healthStatus);
					break;
				case change_used_name:// 曾用名
					String oldName = (String) (msg.obj);
					teacherInforLook.setNickname(oldName);
					break;
				case change_in_work:// 参加工作时间
					String joinWorkTime = (String) (msg.obj);
					teacherInforLook.setTcine(joinWorkTime);
					break;
				case change_merry_status:// 婚姻状况
					String merryStatus = (String) (msg.obj);
					teacherInforLook.setTcmaritalsta(merryStatus);
					break;
				case change_profession_skill:// 现从事职务
					String professionSkill = (String) (msg.obj);
					teacherInforLook.setTcnowengageduties(professionSkill);
					break;
				case change_job:// 行政职务
					String job = (String) (msg.obj);
					teacherInforLook.setTcduty(job);
					break;
				case change_mandarin_level:// 普通话等级
					String manderinLevel = (String) (msg.obj);
					teacherInforLook.setTcmandarinle(manderinLevel);
					break;
				case change_job_level:// 任职等级
					String jobLevel = (String) (msg.obj);
					teacherInforLook.setTcpositionlevel(jobLevel);
					break;
				case change_full_time_teacher:// 专任教师
					String fullTimeTeacher = (String) (msg.obj);
					teacherInforLook.setTczr(fullTimeTeacher);
					break;
				case change_email:// 邮箱地址
					String email = (String) (msg.obj);
					teacherInforLook.setTcemail(email);
					break;
				case change_work_start_time:// 参加本单位工作时间
					String workStartTime = (String) (msg.obj);
					teacherInforLook.setTcjwt(workStartTime);
					break;
				case change_party_time:// 入党时间
					String partyTime = (String) (msg.obj);
					teacherInforLook.setTcpartytime(partyTime);
					break;
				case change_appointment_time:// 聘任时间
					String appointmentTime = (String) (msg.obj);
					teacherInforLook.setTcengagetime(appointmentTime);
					break;
				case change_highest_degree:// 最高学位
					String highestDegree = (String) (msg.obj);
					teacherInforLook.setTced(highestDegree);
					break;
				case change_phone:// 联系方式
					String phone = (String) (msg.obj);
					teacherInforLook.setTcphoneo(phone);
					break;
				case change_phone_second:// 备用联系方式
					String spare_phone = (String) (msg.obj);
					teacherInforLook.setTcphonet(spare_phone);
					break;
				case change_highest_education:// 最高学历
					String highest_education = (String) (msg.obj);
					teacherInforLook.setTcde(highest_education);
					break;
				case change_major:// 所学专业
					String major = (String) (msg.obj);
					teacherInforLook.setTcspecialty(major);
					break;
				case change_first_degree:// 第一学历
					String first_degree = (String) (msg.obj);
					teacherInforLook.setTcfirsted(first_degree);
					break;
				case change_first_degree_school:// 第一学历毕业院校
					String first_degree_school = (String) (msg.obj);
					teacherInforLook.setTcfedgrduateschool(first_degree_school);
					break;
				case change_first_degree_level:// 第一学历学位
					String first_degree_level = (String) (msg.obj);
					teacherInforLook.setTcfedlevel(first_degree_level);
					break;
				case change_first_degree_major:// 第一学历毕业专业
					String first_degree_major = (String) (msg.obj);
					teacherInforLook.setTcfedspecialty(first_degree_major);
					break;
				case change_second_degree:// 第二学历
					String second_degree = (String) (msg.obj);
					teacherInforLook.setTcseconded(second_degree);
					break;
				case change_second_degree_school:// 第二学历毕业院校
					String second_degree_school = (String) (msg.obj);
					teacherInforLook.setTcsedgrduateschool(second_degree_school);
					break;
				case change_second_degree_level:// 第二学历学位
					String second_degree_level = (String) (msg.obj);
					teacherInforLook.setTcsedlevel(second_degree_level);
					break;
				case change_second_degree_major:// 第二学历毕业专业
					String second_degree_major = (String) (msg.obj);
					teacherInforLook.setTcsedspecialty(second_degree_major);
					break;
				case change_third_degree:// 第三学历
					String third_degree = (String) (msg.obj);
					teacherInforLook.setTcthirded(third_degree);
					break;
				case change_third_degree_school:// 第三学历毕业院校
					String third_degree_school = (String) (msg.obj);
					teacherInforLook.setTctedgrduateschool(third_degree_school);
					break;
				case change_third_degree_level:// 第三学历学位
					String third_degree_level = (String) (msg.obj);
					teacherInforLook.setTctedlevel(third_degree_level);
					break;
				case change_third_degree_major:// 第三学历毕业专业
					String third_degree_major = (String) (msg.obj);
					teacherInforLook.setTctedspecialty(third_degree_major);
					break;
				case change_first_name:// change_first_name
					String change_first_nameString = (String) (msg.obj);
					teacherInforLook.setTccochnameo(change_first_nameString);
					break;
				case change_first_sex:// change_first_sex
					String change_first_sexString = (String) (msg.obj);
					teacherInforLook.setTccochsexo(change_first_sexString);
					break;
				case change_first_relationship:// change_first_relationship
					String change_first_relationshipString = (String) (msg.obj);
					teacherInforLook.setTcgxone(change_first_relationshipString);
					break;
				case change_first_worke:// change_first_worke
					String change_first_workeString = (String) (msg.obj);
					teacherInforLook.setTccochuto(change_first_workeString);
					break;
				case change_second_name:// change_second_name
					String change_second_nameString = (String) (msg.obj);
					teacherInforLook.setTccochnamew(change_second_nameString);
					break;
				case change_second_sex:// change_second_sex
					String change_second_sexString = (String) (msg.obj);
					teacherInforLook.setTccochsexw(change_second_sexString);
					break;
				case change_second_relationship:// change_second_relationship
					String change_second_relationshipString = (String) (msg.obj);
					teacherInforLook.setTcgxtwo(change_second_relationshipString);
					break;
				case change_second_worke:// change_second_worke
					String change_second_workeString = (String) (msg.obj);
					teacherInforLook.setTccochutw(change_second_workeString);
					break;
				case change_third_name:// change_third_name
					String change_third_nameString = (String) (msg.obj);
					teacherInforLook.setTccochnamet(change_third_nameString);
					break;
				case change_third_sex:// change_third_sex
					String change_third_sexString = (String) (msg.obj);
					teacherInforLook.setTccochsext(change_third_sexString);
					break;
				case change_third_relationship:// change_third_relationship
					String change_third_relationshipString = (String) (msg.obj);
					teacherInforLook.setTcgxthree(change_third_relationshipString);
					break;
				case change_third_worke:// change_third_worke
					String change_third_workeString = (String) (msg.obj);
					teacherInforLook.setTccochutt(change_third_workeString);
					break;
				case change_teacher_certification:// change_teacher_certification
					String change_teacher_certificationString = (String) (msg.obj);
					teacherInforLook.setTccplm(change_teacher_certificationString);
					break;
				case change_teacher_certification_get_time:// change_teacher_certification_get_time
					String change_teacher_certification_get_timeString = (String) (msg.obj);
					teacherInforLook.setTccplmtime(change_teacher_certification_get_timeString);
					break;
				case change_teacher_certification_number:// change_teacher_certification_number
					String change_teacher_certification_numberString = (String) (msg.obj);
					teacherInforLook.setTccplmid(change_teacher_certification_numberString);
					break;
				case change_teacher_certification_certificate_name:// change_teacher_certification_certificate_name
					String change_teacher_certification_certificate_nameString = (String) (msg.obj);
					teacherInforLook.setTccplmoffice(change_teacher_certification_certificate_nameString);
					break;
				case change_teacher_other_certification_name:// change_teacher_other_certification_name
					String change_teacher_other_certification_nameString = (String) (msg.obj);
					teacherInforLook.setTcorcplm(change_teacher_other_certification_nameString);
					break;
				case change_teacher_other_certification_name_time:// change_teacher_other_certification_name_time
					String change_teacher_other_certification_name_timeString = (String) (msg.obj);
					teacherInforLook.setTcorcplmtime(change_teacher_other_certification_name_timeString);
					break;
				case change_teacher_other_certification_number:// change_teacher_other_certification_number
					String change_teacher_other_certification_numberString = (String) (msg.obj);
					teacherInforLook.setTcorcplmid(change_teacher_other_certification_numberString);
					break;
				

				case 77777:// 阿里云上传状态
					// arg2 carries the upload status. Only the finished status stores the returned
					// URL from msg.obj as the head image, and the profile is submitted next
					// whatever the status.
					int statusid = msg.arg2;
					if (statusid == Config.Upload_Status.UploadFinish.getId()) {//相机图片
						String network_path = (String) (msg.obj);
						MyApplication.LogD(network_path);
						teacherInforLook.setTsrc(network_path);// 教职工头像url
					}
					// The check covers a handler field cleared in onDestroy.
					if (null != handler) {
						handler.sendEmptyMessage(uploadServer);
					}
					break;
				}
			}
		};

		// The option lists are fetched once per screen creation, under a progress dialog that the
		// getTeacherSpinner case dismisses.
		if (null == mCustomProgress || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(
					TeacherInforEditActivity.this, "数据准备中...", false, null);
		}
		ExecutorService pool_WWSJ = Executors.newCachedThreadPool();
		// The TypeToken names TeacherInforSee as the reply type, and the getTeacherSpinner case
		// casts msg.obj to it.
		pool_WWSJ.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, new TypeToken<TeacherInforSee>() {
				}).setServiceType(1)
				.setSerletUrlPattern(Path.app_page_teacherEdit_show)
				.setMsgSuccess(getTeacherSpinner));// 获得选择条的内容并刷新页面

	}

	/**
	 * description 对提交的信息进行处理
	 * 
	 */
	private void buildUploadMsg() {
		// Each lookup compares the profile's current text with an option's display name and, on a
		// match, overwrites the field with that option's code. For example, a health value equal
		// to an option's pcname becomes that option's pcid as a string. A value that matches no
		// option is left unchanged. Because fields are rewritten in place, a second call compares
		// codes, not names, against the option names.
		long timeStart = System.currentTimeMillis();
		// Conversion happens only when the option object is non-null.
		if (null != teacherSpinner) {

			List<NationBean> nationBeans = teacherSpinner.getTcnation();
			for (NationBean entity : nationBeans) {
				if (TextUtils.equals(teacherInforLook.getTcnation(), entity.getNname())) {
					teacherInforLook.setTcnation(entity.getNcode());
				}
			}
			// 国籍 只读
			// 性别 直接提交
			// 姓名 直接提交
			// 出生日期直接提交
			// 出生地直接提交
			// 籍贯直接提交
			List<IdTypeBean> listIds = teacherSpinner.getTccertype();
			for (IdTypeBean entity : listIds) {
				if (TextUtils.equals(teacherInforLook.getTccertype(), entity.getItname())) {
					teacherInforLook.setTccertype(entity.getItcode());
				}
			}
				// 民族 在列表中选择
				// 证件类型 在列表中选择

				List<PlBean> plBeans = teacherSpinner.getTcpoliticssta();
				for (PlBean entity : plBeans) {
					if (TextUtils.equals(teacherInforLook.getTcpoliticssta(), entity.getPname())) {
						teacherInforLook.setTcpoliticssta(entity.getPcode());
					}
				}
			// 证件号码直接提交
			// 家庭住址直接提交
			// 政治面貌 在列表中选择
					List<PhysicalconditionBean> physicalconditionBeans = teacherSpinner.getTchealth();
					for (PhysicalconditionBean entity : physicalconditionBeans) {
						if (TextUtils.equals(teacherInforLook.getTchealth(), entity.getPcname())) {
							teacherInforLook.setTchealth(entity.getPcid()+"");
						}
				}
			// 健康状况 在列表中选择
			// 曾用名直接提交

			
			// 参加工作时间 只读
			// 婚姻状况直接提交

					List<PtpositionsBean> ptpositionsBeans = teacherSpinner.getTcnowengageduties();
					for (PtpositionsBean entity : ptpositionsBeans) {
						if (TextUtils.equals(teacherInforLook.getTcnowengageduties(), entity.getPtpname())) {
							teacherInforLook.setTcnowengageduties((entity.getPtpid())+"");
						}
				}
			// 现从事职务 在列表中选择
					List<DutyBean> dutyBeans = teacherSpinner.getTcduty();
					for (DutyBean entity : dutyBeans) {
						if (TextUtils.equals(teacherInforLook.getTcduty(), entity.getDutyname())) {
							teacherInforLook.setTcduty(entity.getDutyid()+"");
						}
				}
			// 行政职务 在列表中选择
					List<MandarinLevelBean> mandarinLevelBeans = teacherSpinner.getTcmandarinle();
					for (MandarinLevelBean entity : mandarinLevelBeans) {
						if (TextUtils.equals(teacherInforLook.getTcmandarinle(), entity.getMlname())) {
							teacherInforLook.setTcmandarinle((entity.getMlid())+"");
						}
				}
			// 普通话等级 在列表中选择
					List<PostgradeBean> pg = teacherSpinner.getTcpositionlevel();
					for (PostgradeBean entity : pg) {
						if (TextUtils.equals(teacherInforLook.getTcpositionlevel(), entity.getPgname())) {
							teacherInforLook.setTcpositionlevel((entity.getPgid())+"");
						}
				}
			// 任职等级 在列表中选择
			// 专任教师 只读
			// 邮箱地址直接提交
			// 参加本单位工作时间直接提交
			// 入党时间直接提交
			List<EcBean> edBeans = teacherSpinner.getTced();
				for (EcBean ed : edBeans) {
					if (TextUtils.equals(teacherInforLook.getTced(), ed.getEname())) {
						teacherInforLook.setTced((ed.getEcode()) + "");
					}
				}
			// 最高学位 在列表中选择
				
				List<DegreeBean> degreeBeans = teacherSpinner.getTcde();
				for (DegreeBean od : degreeBeans) {
					if (TextUtils.equals(teacherInforLook.getTcde(), od.getDname())) {
						teacherInforLook.setTcde((od.getDcode()) + "");
					}
				}

				for (EcBean ee : edBeans) {
					if (TextUtils.equals(teacherInforLook.getTcfirsted(), ee.getEname())) {
						teacherInforLook.setTcfirsted((ee.getEcode()) + "");
					}
				}
			// 第一学历 在列表中选择

				for (EcBean ee : edBeans) {
					if (TextUtils.equals(teacherInforLook.getTcseconded(), ee.getEname())) {
						teacherInforLook.setTcseconded((ee.getEcode()) + "");
					}
				}
			// 第二学历 在列表中选择

				for (EcBean ee : edBeans) {
					if (TextUtils.equals(teacherInforLook.getTcthirded(), ee.getEname())) {
						teacherInforLook.setTcthirded((ee.getEcode()) + "");
					}
				}
			// 第三学历 在列表中选择
		}

		
		// The elapsed milliseconds are divided as whole numbers, so 1500 ms prints 1 and anything
		// under 1000 ms prints 0.
		long endTime = System.currentTimeMillis();
		System.out.println("花费" + (endTime - timeStart) / 1000 + "秒");
	}

	/*
	 * 拍照
	 */
	private void takePhoto() {

		// 检测sdcard是否存在
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// The photo goes into the Config.cacheFileName folder under external storage. The
			// folder is created if missing, and the file is named from the current time with a
			// .jpg suffix.
			String mFilePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ Config.cacheFileName;
			File outFilePath = new File(mFilePath);
			if (!outFilePath.exists()) {
				outFilePath.mkdirs();
			}
			fileSavePath = mFilePath + java.io.File.separator
					+ StringUtil.formatTime(new Date()) + ".jpg";
			File outFile = new File(fileSavePath);
			Uri uri = Uri.fromFile(outFile);
			Intent intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image to this file, and fileSavePath
			// keeps the path for onActivityResult.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, request_code);

		} else {

			Toast.makeText(MyApplication.getInstance(), "sdcard不可用",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// -1 is Activity.RESULT_OK, so a cancelled capture leaves photoPath unchanged.
		if (requestCode == request_code && resultCode == -1) {
			File file = new File(fileSavePath);
			// The saved file must exist before it becomes the photo to upload.
			if (!file.exists()) {
				Toast.makeText(getApplicationContext(), "图片保存失败",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// With no head image view, the method returns before photoPath is set, so this photo
			// will not be uploaded.
			if (adatper.getUserImageView() == null) {
				return;
			}
			if (!imageLoader.isInited()) {
				imageLoader
						.init(ImageLoaderConfiguration
								.createDefault(TeacherInforEditActivity.this));
			}

			// From here on, a save uploads this file before sending the profile.
			photoPath = fileSavePath;
			imageLoader.displayImage("file:///" + fileSavePath, adatper
					.getUserImageView(), options, null, null);// 显示缓存图像
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the slide animation and still passes the key on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);

		}
		return super.onKeyDown(keyCode, event);
	}

	// 点击返回图标，回到上一界面
	public void backAction(View view) {
		// The icon is dimmed to Config.alpha before the screen closes.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public void rightAction(View view) {
		// Shows a custom confirm dialog that back and outside touches cannot dismiss, so only its
		// two buttons close it.
		alertDialog = new AlertDialog.Builder(TeacherInforEditActivity.this).create();
		alertDialog.show();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_select);
		Button tv_title = (Button) window.findViewById(R.id.negativeButton);
		Button queding = (Button) window.findViewById(R.id.queding);
		TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
		contenttxt.setGravity(Gravity.CENTER);
		contenttxt.setText("确定修改？");
		contenttxt.setTextColor(getResources().getColor(R.color.blue));
		tv_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});

		queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Confirming starts the save chain at uploadOss.
				handler.sendEmptyMessage(uploadOss);
				alertDialog.dismiss();
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		/* 结束计算应用时长（不计算已进入session但退出应用进程的时长） */
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != handler) {
			// Clearing the field makes the 77777 case skip its follow-up post.
			handler = null;
		}
	}
}
