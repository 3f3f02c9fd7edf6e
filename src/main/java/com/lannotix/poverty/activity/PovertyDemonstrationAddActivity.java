/*
 * Runs a form screen for posting a demonstration record. The record has four text fields taken
 * from the list adapter, a region picked through cascading city, county, town and village
 * drop-downs seeded from the account bean, up to nine photos and one video. One main-thread
 * Handler drives everything: tasks on the cached executor post region lists, upload results and
 * the post reply back to it by message code. Saving uploads the media one item at a time, and each
 * result message starts the next upload. After the last item, submint sends the record with the
 * collected remote paths, and a 200 reply clears the form.
 */
package com.lannotix.poverty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.camera.activity.MediaRecorderActivity;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.poverty.adapter.PovertyDemonstrationAddAdapter;
import com.lannotix.poverty.popupwindow.SpinerPovertyPopWindow;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.runnable.OssRunable;
import com.lannotix.sanguanai.popupwindow.OtherPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.UrlConnectionHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppDemonstration_CreationBean;
import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Beans.PrepareDataFile;
import zh.CzjkApp.Beans.UaccountBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

public class PovertyDemonstrationAddActivity extends BaseActivity implements View.OnClickListener {
	private Button titleRight;
	private TextView title;
	private OtherPopWindow PopWindowOther;

	/**
	 * Created in initData; every network and upload task reports back through it, so their results
	 * reach lists and views on the main thread.
	 */
	private Handler handler;
	/**
	 * Message codes switched on in handleMessage; upload results use the literal 77777 instead.
	 */
	private static final int refreshList = 101;
	private static final int getNextLevel = 102;
	private static final int getDataSuccess = 103;
	private static final int getSchoolInfor = 104;
	private static final int getSchoolSuccess = 105;
	private static final int refreshSchooList = 107;
	private static final String showItemCount = "10";// 展示数目
	private static final int submitResult = 108;
	private PovertyDemonstrationAddAdapter adapter;
	private ExecutorService executor = Executors.newCachedThreadPool();
	public LocationClient mLocationClient = null;
	/**
	 * Level tag (0 to 5) of the drop-down last opened, or the one derived by checkPermission.
	 * itemClickListener switches on it, and region requests are tagged location + 1 when they are
	 * handled.
	 */
	private int location = 0;
	private PullToRefreshListView lv;
	private TextView titleTextView;
	private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	private SpinerPovertyPopWindow PopWindowsProvince;

	private SpinerPovertyPopWindow PopWindowTown;
	private SpinerPovertyPopWindow PopWindowVillage;
	private SpinerPovertyPopWindow PopWindowCity;
	private SpinerPovertyPopWindow PopWindowCounty;
	private int page = 1;
	/**
	 * A flag is cleared when the account bean already fixes that level, and picks at that level
	 * are then ignored.
	 */
	private boolean flag_province = true;
	private boolean flag_city = true;
	private boolean flag_county = true;
	private boolean flag_town = true;
	private boolean flag_village = true;
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView spinner_town;
	private TextView spinner_village;
	/**
	 * Level tags, shared by location, the refreshList switch and the region request tags.
	 */
	private static final int tag_province = 1;
	private static final int tag_city = 2;
	private static final int tag_county = 3;
	private static final int tag_town = 4;
	private static final int tag_village = 5;
	/**
	 * Region id sent as rgid. It is static, so it is shared by every instance of this activity and
	 * keeps its value until it is reset.
	 */
	private static String regionId = "";
	/**
	 * Prefix added to picked photo paths for the image grid and stripped again before upload.
	 */
	private String FileTag = "file://";
	private String videoPath = "";
	private CustomProgress mCustomProgress;
	private boolean getDataFlag = false;
	/**
	 * Photo paths to upload, in order. When upload starts, this field is replaced by a copy of the
	 * image adapter's list, with the video path appended last.
	 */
	private List<String> photoLocalPath = new ArrayList<String>();// 本地照片路径
	/**
	 * Remote paths in upload order from successful results, plus an empty entry for a failed
	 * video; submint reads it.
	 */
	private List<String> ossPath = new ArrayList<String>();// 云端地址
	private Button add_button;
	private Toast toast;
	private Toast toast2;
	/**
	 * Day stamp used in the upload key prefixes.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);// 格式化时间
	private TextView spinner_province;

	/**
	 * Order matters. getData runs before initData, so the adapter is still null and any media in
	 * the launch intent is skipped; only later results through onNewIntent fill the grids.
	 * checkPermission needs the handler that initData builds.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_poverty_house_information);
		initView();
		getData(getIntent());
		initData();
		checkPermission();
	}

	/**
	 * Results that arrive as a new intent for this instance are merged into the existing grids.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		getData(intent);
	};

	/**
	 * Binds the views and wires the clicks. add_button and the province drop-down start hidden,
	 * and the empty tags stand until checkPermission writes the account region ids.
	 */
	@Override
	protected void initView() {
		spinner_city = (TextView) findViewById(R.id.spinner_city);
		spinner_county = (TextView) findViewById(R.id.spinner_county);
		spinner_town = (TextView) findViewById(R.id.spinner_town);
		spinner_village = (TextView) findViewById(R.id.spinner_village);
		spinner_province = (TextView) findViewById(R.id.spinner_province);
		titleTextView = (TextView) findViewById(R.id.title);
		lv = (PullToRefreshListView) findViewById(R.id.mylv);
		titleRight = (Button) findViewById(R.id.titleRight);
		add_button = (Button) findViewById(R.id.add_button);
		spinner_city.setTag("");
		spinner_county.setTag("");
		spinner_town.setTag("");
		spinner_village.setTag("");
		spinner_city.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		spinner_town.setOnClickListener(this);
		spinner_village.setOnClickListener(this);
		spinner_province.setOnClickListener(this);
		add_button.setOnClickListener(this);
		add_button.setVisibility(View.GONE);
		spinner_province.setVisibility(View.GONE);
	}

	/**
	 * Builds the adapter, the save button, the five pop-ups and the Handler. The pop-ups made here
	 * hold the initial list objects, but refreshList later replaces those fields, which is why
	 * onClick builds a fresh pop-up each time.
	 */
	@Override
	protected void initData() {
		ScreenUtils.initScreen(this);
		adapter = new PovertyDemonstrationAddAdapter(this, this,
				videoClickListener);
		lv = (PullToRefreshListView) findViewById(R.id.mylv);
		lv.setAdapter(adapter);
		lv.setPullToRefreshEnabled(false);
		lv.setPullToRefreshOverScrollEnabled(false);
		// 28dp converted to pixels gives a square button; the 16 right margin is in raw pixels.
		int higt = new DensityUtil(this).dip2px(28f);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(higt, higt);
		layoutParams.setMargins(0, 0, 16, 0);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleRight.setLayoutParams(layoutParams);
		titleRight
				.setBackgroundResource(R.drawable.button_poverty_button9_save);
		titleRight.setOnClickListener(this);
		titleTextView.setText(getIntent().getStringExtra(Config.bundle_title));
		spinner_city.setTag("");
		spinner_county.setTag("");
		spinner_town.setTag("");
		spinner_village.setTag("");
		spinner_city.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		spinner_town.setOnClickListener(this);
		spinner_village.setOnClickListener(this);
		spinner_province.setOnClickListener(this);

		PopWindowsProvince = new SpinerPovertyPopWindow(MyApplication
				.getInstance(), listProvince, itemClickListener);
		PopWindowCity = new SpinerPovertyPopWindow(MyApplication.getInstance(),
				listCity, itemClickListener);
		PopWindowCounty = new SpinerPovertyPopWindow(MyApplication
				.getInstance(), listCounty, itemClickListener);
		PopWindowTown = new SpinerPovertyPopWindow(MyApplication.getInstance(),
				listTown, itemClickListener);
		PopWindowVillage = new SpinerPovertyPopWindow(MyApplication
				.getInstance(), listVillage, itemClickListener);

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Installs a fetched child list at the level given by arg1, and a null list leaves
				// the old one. The assignment swaps the field, so pop-ups already built still show
				// their old list.
				case refreshList:
					List<AppRegionBean> listTemp = (List<AppRegionBean>) msg.obj;
					if (listTemp != null) {
						int type = msg.arg1;
						Log.d(MyApplication.TAG, "刷新列表 type=" + type);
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

						default:
							break;
						}
					}

					break;
				// Fetches the children of the region id in obj. arg1 is only logged; the level of
				// the reply comes from local_tag, built from the location field at this moment.
				// Example: an account with a city gives location 2, so local_tag is 3 and the
				// reply fills listCounty. An empty id sends nothing.
				case getNextLevel:
					String id = (String) msg.obj;
					int typeTemp = msg.arg1;
					Log.d(MyApplication.TAG, "获取下一级信息 type=" + typeTemp + "    id="
							+ id);
					if (!TextUtils.isEmpty(id)) {
						executor.execute(new UrlConnectionHandle(MyApplication
								.getInstance(), handler,
								new TypeToken<List<AppRegionBean>>() {
								}).setLocal_tag(location + 1 + "")
								.addParam(CzjkParam.usid,
										MyApplication.getPovertyBean()
												.getUsid())
								.setSerletUrlPattern(
										CzjkPath.appFindRegionByRgidPath)
								.setServiceType(5).addParam(CzjkParam.rgid, id)
								.setServiceType(5).setMsgSuccess(getDataSuccess));
					}
					break;
				// Reply to the region query. On code 200 a non-empty list is forwarded to
				// refreshList with local_tag parsed as its level, and an empty list changes
				// nothing. Any other code shows the server message. A missing code or a
				// non-numeric tag throws inside the try and is only printed.
				case getDataSuccess:
					try {
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						String tag = (String) bundle.get("local_tag");
						if (code.equals("200")) {
							List<AppRegionBean> data = (List<AppRegionBean>) msg.obj;
							if (data.size() != 0) {
								Log.d(MyApplication.TAG,
										"收到服务器地区数据 size=" + data.size());
								handler.obtainMessage(refreshList,
										Integer.valueOf(tag), 0, data)
										.sendToTarget();
							}
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				// Reply to submint: the progress dialog closes and the server message shows for
				// any code.
				case submitResult:
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String message = (String) bundle.get("msg");
						String code = (String) bundle.get("code");
						Toast.makeText(MyApplication.getInstance(),
								message, Toast.LENGTH_SHORT).show();
						// On success the form is reset for a new record: text fields, regionId,
						// videoPath, drop-down labels, upload lists and both grids. Each grid is
						// left with only its trailing drawable entry.
						if (code.equals("200")) {// 发表成功
							adapter.getEditStatus().setText("");
							adapter.getEditTitle().setText("");
							adapter.getEditContent().setText("");
							adapter.getEditResult().setText("");
							regionId = "";
							videoPath = "";
							spinner_city.setText("--市--");
							spinner_county.setText("--县/区--");
							spinner_town.setText("--乡/镇--");
							spinner_village.setText("--村--");
							ossPath.clear();
							photoLocalPath.clear();
							adapter.getImagAdapter().getList().clear();
							adapter.getImagAdapter().getList()
									.add("drawable://2130837978");
							// photoLocalPath was just cleared, so the photo grid is sized for 0.
							adapter.setListViewHeightBasedOnChildren(adapter
									.getSolve_grid(), photoLocalPath.size());
							adapter.getImagAdapter().notifyDataSetChanged();
							adapter.getVideoAdapter().getList().clear();
							adapter.getVideoAdapter().getList()
									.add("drawable://2130837978");
							adapter.setListViewHeightBasedOnChildren(adapter
									.getSolve_grid_video(), 1);
							adapter.getVideoAdapter().notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				// Upload result: arg1 is the index into photoLocalPath, arg2 the status, and obj
				// the remote path on success. A success appends to ossPath, while a failed photo
				// only shows a toast, so the later paths shift down one place.
				case 77777:// 提交资源;
					int position = msg.arg1;
					int result = msg.arg2;
					if (result == Config.Upload_Status.UploadFinish.getId()) {
						String savePath = (String) msg.obj;
						ossPath.add(savePath);
					} else if (position == photoLocalPath.size() - 1
							&& adapter.getVideoAdapter().getList().size() > 1) {
						// A failed video keeps its place as an empty address, so submint takes no
						// photo for it.
						ossPath.add("");
						Toast.makeText(MyApplication.getInstance(), "视频上传失败", Toast.LENGTH_SHORT).show();
					} else if (position < photoLocalPath.size() - 1) {
						// The message counts from 1, so a failure at index 1 is reported as
						// picture 2.
						Toast.makeText(MyApplication.getInstance(), "第" + (position + 1) + "张图片上传失败", Toast.LENGTH_SHORT).show();
					}
					// The last index holds the video path, or an empty entry when there is no
					// video, so reaching it means every item has been tried and the record is
					// sent. Example: two photos and a video give indexes 0 to 2, and submint runs
					// after index 2.
					if (position == photoLocalPath.size() - 1) {
						if (mCustomProgress != null) {
							mCustomProgress.setMessage("资源上传完成正在同步服务器");
						}
						submint(ossPath);
					} else {
						// Otherwise the next item starts only now, so uploads run one after
						// another in list order, each under the upload/demon/ prefix with the day
						// stamp.
						position++;
						if (mCustomProgress != null) {
							mCustomProgress.setMessage("正在上传,请稍候...");
						}
						executor.execute(new OssRunable(photoLocalPath
								.get(position), handler, null, "upload/demon/"
								+ dateFormat.format(new Date()) + "_", position));
					}
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * 处理录制视频或选择图片后返回的结果
	 */

	private void getData(Intent intent) {
		// Code 101 brings a recorded video path and code 100 a list of picked photo paths; any
		// other code is ignored.
		if (intent != null && intent.getExtras() != null) {
			int code = intent.getIntExtra(Config.bundle_code, -1);
			if (code == 101) {
				String vodeoPathTemp = intent
						.getStringExtra(Config.bundle_content);
				if (adapter != null) {
					List<String> videoLocalPath = adapter.getVideoAdapter()
							.getList();
					// The trailing drawable entry is taken off first and put back last, so it
					// stays the final grid item.
					videoLocalPath.remove(videoLocalPath.size() - 1);
					// The path is kept only when no video is present yet, and the grid then gets a
					// drawable entry in place of the video. If a video entry remains, the new path
					// is dropped, which keeps a single video.
					if (videoLocalPath.size() < 1) {
						videoPath = vodeoPathTemp;
						videoLocalPath
								.add("drawable://2130838033");
					}

					videoLocalPath.add("drawable://2130837978");
					adapter.setListViewHeightBasedOnChildren(adapter
							.getSolve_grid_video(), videoLocalPath.size());
					adapter.getVideoAdapter().notifyDataSetChanged();
				}
			} else if (code == 100) {
				ArrayList<String> paths = intent
						.getStringArrayListExtra(Config.bundle_select_pic_path);
				if (adapter != null) {
					// This local variable shadows the field: here it is the image adapter's own
					// list, edited in place.
					List<String> photoLocalPath = adapter.getImagAdapter()
							.getList();
					photoLocalPath.remove(photoLocalPath.size() - 1);
					for (String path : paths) {
						// Duplicates of an already prefixed path are skipped. Up to 9 photos are
						// taken, and the first new path beyond that restores the trailing entry,
						// refreshes, shows the limit toast and drops the rest. Example: with 7
						// present and 4 picked, 2 are kept and 2 dropped.
						if (!photoLocalPath.contains(FileTag + path)) {
							if (photoLocalPath.size() < 9) {
								photoLocalPath.add(FileTag + path);
								continue;
							}

							photoLocalPath.add("drawable://2130837978");
							adapter.setListViewHeightBasedOnChildren(adapter
									.getSolve_grid(), photoLocalPath.size());
							adapter.getImagAdapter().notifyDataSetChanged();
							getToast().show();
							return;
						}
					}
					photoLocalPath.add("drawable://2130837978");
					adapter.setListViewHeightBasedOnChildren(adapter
							.getSolve_grid(), photoLocalPath.size());
					adapter.getImagAdapter().notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 按账号所属地区初始化选择框，并加载下一级地区
	private void checkPermission() {
		spinner_province.setText("--省--");
		spinner_city.setText("--市--");
		spinner_county.setText("--县/区--");
		spinner_town.setText("--乡/镇--");
		spinner_village.setText("--村--");
		UaccountBean bean = MyApplication.getPovertyBean();
		// Tags hold the account region ids even for levels whose name is empty.
		spinner_village.setTag(bean.getVillageId());
		spinner_town.setTag(bean.getTownId());
		spinner_county.setTag(bean.getCountyId());
		spinner_city.setTag(bean.getCityId());
		spinner_province.setTag(bean.getProvinceId());
		String locatinId = "";
		// Each named level overwrites the one before, so locatinId and location end at the deepest
		// level the account has: a province gives 2, a city 3, a county 4, and a town or a village
		// both give 5.
		if (!TextUtils.isEmpty(bean.getProvinceName())) {
			flag_province = false;
			spinner_province.setText(bean.getProvinceName());
			locatinId = bean.getProvinceId();
			location = 2;
		}
		if (!TextUtils.isEmpty(bean.getCityName())) {
			flag_city = false;
			spinner_city.setText(bean.getCityName());
			locatinId = bean.getCityId();
			location = 3;
		}
		if (!TextUtils.isEmpty(bean.getCountyName())) {
			flag_county = false;
			locatinId = bean.getCountyId();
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
			locatinId = bean.getVillageId();
			location = 5;
		}
		regionId = locatinId;
		// The step back makes the request below carry tag location + 1. A city account fills the
		// county list (tag 3), and a town or village account fills the village list (tag 5). With
		// no names, location stays 0 and the empty id sends nothing.
		if (location > 0) {
			location--;
		}
		handler.obtainMessage(getNextLevel, location, 0, locatinId).sendToTarget();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * The back key finishes with the slide animation, then still passes the event on.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

	/**
	 * Handles a pick from whichever pop-up was opened, with location from onClick choosing the
	 * level. A pick stores the id and label on that level's drop-down, resets the deeper labels
	 * and makes the id the record's regionId.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TextView shwoView = (TextView) view;
			String id1 = "";
			// Closing all of them covers whichever one is open.
			PopWindowCity.dismiss();
			PopWindowCounty.dismiss();
			PopWindowTown.dismiss();
			PopWindowVillage.dismiss();
			switch (location) {
			case tag_province:// 选择市、县/区、乡/镇、村后，分别加载县、市、乡/镇、村

				if (flag_city) {
					id1 = String.valueOf(PopWindowCity.getmAdapter()
							.getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(id1);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listCounty.clear();
					listTown.clear();
					listVillage.clear();
					regionId = id1;
					handler.obtainMessage(getNextLevel, location + 1, 0, id1)
							.sendToTarget();
				}
				break;
			case tag_city:// 市
				// Skipped when the account already fixes the city. The town and village lists are
				// emptied so stale entries cannot be opened, and the county list is replaced when
				// the reply brings data.
				if (flag_city) {
					id1 = String.valueOf(PopWindowCity.getmAdapter()
							.getItemId(position));
					spinner_city.setText("" + shwoView.getText());
					spinner_city.setTag(id1);
					spinner_county.setText("--县/区--");
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listTown.clear();
					listVillage.clear();
					regionId = id1;
					handler.obtainMessage(getNextLevel, location + 1, 0, id1)
							.sendToTarget();
					handler.obtainMessage(getSchoolInfor, id1).sendToTarget();
				}
				break;
			case tag_county:// 县/区
				if (flag_county) {
					id1 = String.valueOf(PopWindowCounty.getmAdapter()
							.getItemId(position));
					spinner_county.setText("" + shwoView.getText());
					spinner_county.setTag(id1);
					spinner_town.setText("--乡/镇--");
					spinner_village.setText("--村--");
					listVillage.clear();
					regionId = id1;
					handler.obtainMessage(getNextLevel, location + 1, 0, id1)
							.sendToTarget();
					handler.obtainMessage(getSchoolInfor, id1).sendToTarget();
				}
				break;
			case tag_town:// 乡/镇
				if (flag_town) {
					id1 = String.valueOf(PopWindowTown.getmAdapter()
							.getItemId(position));
					spinner_town.setText("" + shwoView.getText());
					spinner_town.setTag(id1);
					spinner_village.setText("--村--");
					regionId = id1;
					handler.obtainMessage(getNextLevel, location + 1, 0, id1)
							.sendToTarget();
					handler.obtainMessage(getSchoolInfor, id1).sendToTarget();
				}
				break;
			case tag_village:// 村
				// A village has no lower level, so no region request is sent.
				if (flag_village) {
					id1 = String.valueOf(PopWindowVillage.getmAdapter()
							.getItemId(position));
					spinner_village.setText("" + shwoView.getText());
					spinner_village.setTag(id1);
					regionId = id1;
					handler.obtainMessage(getSchoolInfor, id1).sendToTarget();
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		Intent mIntent;
		switch (v.getId()) {
		case R.id.fanhui:// 返回
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		// location is set before the pop-up so the pick is routed to this level. A new pop-up is
		// built each time because refreshList swaps the list field, and nothing opens while the
		// list is empty.
		case R.id.spinner_city:// 市
			location = tag_city;
			if (listCity.size() != 0) {
				PopWindowCity = new SpinerPovertyPopWindow(MyApplication
						.getInstance(), listCity, itemClickListener);
				if (!PopWindowCity.isShowing()) {
					PopWindowCity.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_county:// 县/区
			location = tag_county;
			if (listCounty.size() != 0) {
				PopWindowCounty = new SpinerPovertyPopWindow(MyApplication
						.getInstance(), listCounty, itemClickListener);
				if (!PopWindowCounty.isShowing()) {
					PopWindowCounty.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_town:// 乡镇
			location = tag_town;
			if (listTown.size() != 0) {
				PopWindowTown = new SpinerPovertyPopWindow(MyApplication
						.getInstance(), listTown, itemClickListener);
				if (!PopWindowTown.isShowing()) {
					PopWindowTown.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_village:// 村
			location = tag_village;
			if (listVillage.size() != 0) {
				PopWindowVillage = new SpinerPovertyPopWindow(MyApplication
						.getInstance(), listVillage, itemClickListener);
				if (!PopWindowVillage.isShowing()) {
					PopWindowVillage.showAsDropDown(findViewById(R.id.top_linerlayout));
				}
			}
			break;
		case R.id.spinner_other:
			PopWindowOther = new OtherPopWindow(MyApplication
					.getInstance(), handler);
			if (!PopWindowOther.isShowing()) {
				PopWindowOther.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;
		// Sets type 1 on the application before opening the detail edit screen.
		case R.id.add_button:
			MyApplication.getInstance().setPovertyType(1);
			changeActivtiy(PovertyHouseInformationDetailEditActivity.class, null);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.squareCenterImageView:// 添加图片
			// The image list holds up to 9 photos plus the trailing entry, so 10 means it is full.
			if (adapter.getImagAdapter().getList().size() >= 10) {
				getToast().show();
				return;
			}
			String picPath = v.getTag().toString();
			// Only the drawable entry opens the photo wall; backActivity is set to this class
			// before it starts.
			if (picPath != null && picPath.contains("drawable://")) {
				MyApplication.getInstance().backActivity = PovertyDemonstrationAddActivity.class;
				mIntent = new Intent(PovertyDemonstrationAddActivity.this,
						EduPhotoWallActivity.class);
				mIntent.putExtra(Config.bundle_content, false);
				startActivity(mIntent);
				
			}
			break;

		// Save: the four text fields must be non-blank. They are checked in order, and the first
		// empty one stops the save with its own toast.
		case R.id.titleRight:// 上传
			if (TextUtils.isEmpty(adapter.getEditTitle().getText().toString()
					.trim())) {
				Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(adapter.getEditStatus().getText().toString()
					.trim())) {
				Toast.makeText(this, "请输入基本情况", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(adapter.getEditContent().getText().toString()
					.trim())) {
				Toast.makeText(this, "请输入特色内容", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(adapter.getEditResult().getText().toString()
					.trim())) {
				Toast.makeText(this, "请输入结果", Toast.LENGTH_SHORT).show();
				return;
			}
			// A video counts only when the grid holds more than its trailing entry.
			List<String> videoLocalPath = adapter.getVideoAdapter().getList();
			String videoPathTemp = "";
			if (videoLocalPath.size() > 1) {
				videoPathTemp = videoPath;

			}
			// A copy of the adapter's list, so removing the placeholder and stripping prefixes
			// below leave the grid's data alone.
			photoLocalPath = new ArrayList<String>(adapter.getImagAdapter().getList());
			ossPath.clear();
			// Drops the trailing drawable entry.
			if (photoLocalPath.size() >= 1) {
				photoLocalPath.remove(photoLocalPath.size() - 1);
			}
			// With no media, submit at once with the emptied ossPath.
			if (photoLocalPath.size() == 0
					&& TextUtils.isEmpty(videoPathTemp)) {
				submint(ossPath);
				return;
			}
			for (int i = 0; i < photoLocalPath.size(); i++) {
				if (photoLocalPath.get(i).startsWith(FileTag)) {
					String path = photoLocalPath.get(i).replaceFirst(FileTag,
							"");
					photoLocalPath.set(i, path);
				}
			}
			// The video path, or an empty string, goes last. The 77777 handler treats the last
			// index as the end of the chain, and submint treats it as the video.
			photoLocalPath.add(videoPathTemp);
			// A dialog already showing is reused, so repeated taps do not stack dialogs.
			if (mCustomProgress == null || !mCustomProgress.isShowing()) {
				mCustomProgress = CustomProgress.show(this, "正在上传,请稍候...",
						false, null);
			}
			// Starts the chain at index 0. The first item goes through EduOssRunable under
			// upload/External/, and the handler starts the later ones.
			executor.execute(new EduOssRunable(photoLocalPath.get(0), handler,
					null, "upload/External/" + dateFormat.format(new Date())
							+ "_", 0));
			break;

		default:
			break;
		}

	}

	/**
	 * Builds and posts the record. When a video exists, the last entry of list is taken as its
	 * remote path (empty when its upload failed) and left out of the file list. Example: 3 entries
	 * with a video give 2 files plus videourl.
	 */
	private void submint(List<String> list) {
		// count is the number of file entries: all of list, or one less when a video exists.
		int count = list.size();
		List<String> videoLocalPath = adapter.getVideoAdapter().getList();
		String videoOssPath = "";
		if (videoLocalPath.size() > 1) {
			// The video check reads the grid, not the upload outcome, so with a video the last
			// entry is always taken, even when it is the empty failure entry.
			videoOssPath = list.get(list.size() - 1);
			count--;
		}
		List<PrepareDataFile> listTemp = new ArrayList<PrepareDataFile>();
		if (list != null && count > 0) {
			for (int i = 0; i < count; i++) {
				PrepareDataFile file = new PrepareDataFile();
				file.setFsUrl(list.get(i));
				listTemp.add(file);
			}
		}
		AppDemonstration_CreationBean bean = new AppDemonstration_CreationBean();
		bean.setDcname(adapter.getEditTitle().getText().toString().trim());
		bean.setSituation(adapter.getEditStatus().getText().toString().trim());
		bean.setContentStr(adapter.getEditContent().getText().toString().trim());
		bean.setResults(adapter.getEditResult().getText().toString().trim());
		bean.setRgid(regionId);
		bean.setVideourl(videoOssPath);
		bean.setFileList(listTemp);
		bean.setSetusid(MyApplication.getPovertyBean().getUsid());
		// Sends the bean with the account usid on the executor; the reply reaches the handler as
		// submitResult.
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, bean,
				String.class).setLocal_tag(location + 1 + "")
				.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
				.setSerletUrlPattern(CzjkPath.addDemonstration_CreationPath)
				.setServiceType(5).setMsgSuccess(submitResult));
	}

	/**
	 * Opens the recorder from the video grid's drawable entry. Two entries mean a video is already
	 * present, so the one-video toast shows instead.
	 */
	private View.OnClickListener videoClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (adapter.getVideoAdapter().getList().size() >= 2) {
				getToast2().show();
				return;
			}
			String picPath = v.getTag().toString();
			if (picPath != null && picPath.contains("drawable://")) {
				MyApplication.getInstance().backActivity = PovertyDemonstrationAddActivity.class;

				changeActivtiy(MediaRecorderActivity.class, null);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_from_right);
			}

		}
	};

	/**
	 * Built once and then reused, so repeated limit hits do not make a new Toast each time.
	 */
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(this, "最多添加9张图片",
					Toast.LENGTH_SHORT);
		}
		return toast;
	}

	public Toast getToast2() {
		if (toast2 == null) {
			toast2 = Toast.makeText(this, "最多添加1个视频",
					Toast.LENGTH_SHORT);
		}
		return toast2;
	}
}
