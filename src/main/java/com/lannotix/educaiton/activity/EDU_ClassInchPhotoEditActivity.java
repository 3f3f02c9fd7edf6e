/*
 * Shows and edits up to six ID photos in two rows of three, then uploads the new ones and saves
 * the record. The record comes in an intent as a result bean, and getData hands each item to a
 * LocalInchVo slot that draws it. Tapping a select button opens the photo wall with a tag. An
 * intent that carries code 100 and that tag puts the picked file into slot index 0–5 in map.
 * Saving uploads the pending files one at a time through EduOssRunable, with the handler chaining
 * each reply to the next upload. When map is empty, uploadServer posts the updated bean, and the
 * reply closes the screen a second later.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.CunZhao.FenviLiaCunZhaoBean;
import fenviLia.Bean.CunZhao.FenviLiaCunZhaoResultBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_inch_photo)
public class EDU_ClassInchPhotoEditActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.titleRight)
	private TextView titleRight;

	@ViewInject(R.id.inch_describe_first)
	private Button inch_describe_first;
	@ViewInject(R.id.inch_describe_second)
	private Button inch_describe_second;
	@ViewInject(R.id.inch_describe_third)
	private Button inch_describe_third;
	@ViewInject(R.id.inch_describe_first2)
	private Button inch_describe_first2;
	@ViewInject(R.id.inch_describe_second2)
	private Button inch_describe_second2;
	@ViewInject(R.id.inch_describe_third2)
	private Button inch_describe_third2;

	@ViewInject(R.id.inch_select_first)
	private Button inch_select_first;
	@ViewInject(R.id.inch_select_second)
	private Button inch_select_second;
	@ViewInject(R.id.inch_select_third)
	private Button inch_select_third;
	@ViewInject(R.id.inch_select_first2)
	private Button inch_select_first2;
	@ViewInject(R.id.inch_select_second2)
	private Button inch_select_second2;
	@ViewInject(R.id.inch_select_third2)
	private Button inch_select_third2;

	@ViewInject(R.id.inch_first_title)
	private TextView inch_first_title;
	@ViewInject(R.id.inch_second_title)
	private TextView inch_second_title;

	@ViewInject(R.id.inch_1_1)
	private ImageView inch_1_1;
	@ViewInject(R.id.inch_1_2)
	private ImageView inch_1_2;
	@ViewInject(R.id.inch_1_3)
	private ImageView inch_1_3;

	@ViewInject(R.id.inch_2_1)
	private ImageView inch_2_1;
	@ViewInject(R.id.inch_2_2)
	private ImageView inch_2_2;
	@ViewInject(R.id.inch_2_3)
	private ImageView inch_2_3;

	/**
	 * Slots for the first row: picture inch_1_x and describe button. Their list indexes 0–2 match
	 * map keys 0–2, and voList2 indexes 0–2 match keys 3–5.
	 */
	private List<LocalInchVo> voList1 = new ArrayList<LocalInchVo>();
	private List<LocalInchVo> voList2 = new ArrayList<LocalInchVo>();

	private CustomProgress mCustomProgress;
	/**
	 * True from the start of a save until the server replies; while set, the save button only
	 * shows a warning toast. onResume also clears it.
	 */
	private boolean uploadFlag = false;

	private Map<Integer, String> map = new HashMap<Integer, String>();

	private static final int UPLOAD_SERVER = 1007;
	private static final int OSS_PIC_UPLOAD = 1008;

	/**
	 * Its item beans are the same objects handed to the slots, so URLs written through getBean()
	 * change the bean that uploadServer posts.
	 */
	private FenviLiaCunZhaoResultBean beanTemp;

	/**
	 * Sent to the photo wall as bundle_type and read back in getData; TAG_1..TAG_6 select slots
	 * 0..5, e.g. 104 gives map key 4 and voList2 index 1.
	 */
	private static final int TAG_1 = 100;
	private static final int TAG_2 = 101;
	private static final int TAG_3 = 102;
	private static final int TAG_4 = 103;
	private static final int TAG_5 = 104;
	private static final int TAG_6 = 105;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);

	/**
	 * Formatted once when the activity is built and used as a date folder in the upload paths.
	 */
	private String time = dateFormat.format(new Date());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		x.view().inject(this);

		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);

		// initData must run first: getData fills the slots that initData adds to voList1 and
		// voList2, and get(i) would throw on the empty lists.
		initData();
		getData(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A later intent to this running activity is parsed the same way, so it can load a new
		// bean or a newly picked photo.
		getData(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		uploadFlag = false;
		MobclickAgent.onResume(this);
	}

	private void uploadServer() {
		// Reuses a dialog that is still showing from the photo uploads instead of stacking a
		// second one.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "正在同步服务器", false, null);
		}
		uploadFlag = true;

		ExecutorService exec = Executors.newCachedThreadPool();
		// Posts beanTemp with the user id to the save path. The reply comes back to the handler as
		// UPLOAD_SERVER.
		exec.execute(new UrlConnectionHandle(
				MyApplication.getInstance(), handler,
				beanTemp, String.class)
				.setServiceType(1)
				.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
				.setSerletUrlPattern(Path.fenviLia_insertFenviLiaCunzhao_FenviLiaCunZhao)
				.setMsgSuccess(UPLOAD_SERVER));
	}

	@Override
	protected void initData() {
		title.setText("我的寸照编辑");
		inch_select_first.setOnClickListener(this);
		inch_select_second.setOnClickListener(this);
		inch_select_third.setOnClickListener(this);
		inch_select_first2.setOnClickListener(this);
		inch_select_second2.setOnClickListener(this);
		inch_select_third2.setOnClickListener(this);

		titleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (uploadFlag) {
					getToastUpload().show();
					return;
				}

				Iterator<Map.Entry<Integer, String>> iter = map.entrySet()
						.iterator();
				// Only the first pending entry is started here. positionTemp records its slot so
				// the reply can find the bean, and the OSS_PIC_UPLOAD case starts the rest one at
				// a time.
				if (iter.hasNext()) {

					if (mCustomProgress == null
							|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(
								EDU_ClassInchPhotoEditActivity.this,
								"正在上传第" + 1 + "张图片", false, null);
					}

					Map.Entry<Integer, String> entry = iter.next();
					Integer key = entry.getKey();
					String val = entry.getValue();
					positionTemp = key;
					filePathTemp = val;

					Executors.newCachedThreadPool().execute(
							new EduOssRunable(val,
									handler,
									null,
									"upload/classRecord/film/"
											+ time + "/", 1, OSS_PIC_UPLOAD));

				} else {
					// With no newly picked photo nothing is sent, not even the server sync; the
					// toast asks the user to choose pictures.
					getToast1().show();
					return;
				}
			}
		});
		titleRight.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha(Config.alpha);
					break;
				case MotionEvent.ACTION_UP:
					v.setAlpha(Config.alpha_full);
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setAlpha(Config.alpha_full);
					break;
				}
				// Returning false lets the touch go on to the click listener, so only the alpha
				// feedback is added here.
				return false;
			}
		});
		// Makes the save icon a 28dp square 8dp from the right edge. The cast needs titleRight's
		// parent to be a RelativeLayout.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) titleRight
				.getLayoutParams();
		DensityUtil util = new DensityUtil(this);
		int dp = util.dip2px(28);
		int right = util.dip2px(8);
		p.width = dp;
		p.height = dp;
		p.setMargins(0, 0, right, 0);
		titleRight.setLayoutParams(p);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setBackground(getResources().getDrawable(
				R.drawable.icon_save_file));

		// Each slot pairs a picture view with its describe button before any bean arrives, because
		// setBean draws only into views already set.
		LocalInchVo vo1 = new LocalInchVo();
		vo1.setPicView(inch_1_1);
		vo1.setDescribeView(inch_describe_first);
		voList1.add(vo1);
		LocalInchVo vo2 = new LocalInchVo();
		vo2.setPicView(inch_1_2);
		vo2.setDescribeView(inch_describe_second);
		voList1.add(vo2);
		LocalInchVo vo3 = new LocalInchVo();
		vo3.setPicView(inch_1_3);
		vo3.setDescribeView(inch_describe_third);
		voList1.add(vo3);

		LocalInchVo vo4 = new LocalInchVo();
		vo4.setPicView(inch_2_1);
		vo4.setDescribeView(inch_describe_first2);
		voList2.add(vo4);
		LocalInchVo vo5 = new LocalInchVo();
		vo5.setPicView(inch_2_2);
		vo5.setDescribeView(inch_describe_second2);
		voList2.add(vo5);
		LocalInchVo vo6 = new LocalInchVo();
		vo6.setPicView(inch_2_3);
		vo6.setDescribeView(inch_describe_third2);
		voList2.add(vo6);
	}

	private void getData(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			// Defaults to -1 when absent; only 100 marks a picked photo.
			int code = intent.getIntExtra(Config.bundle_code, -1);

			FenviLiaCunZhaoResultBean bean = (FenviLiaCunZhaoResultBean) intent
					.getSerializableExtra(Config.bundle_name);

			if (bean != null) {
				beanTemp = bean;
				List<FenviLiaCunZhaoBean> onecun = beanTemp.getOnecun();
				List<FenviLiaCunZhaoBean> twocun = beanTemp.getTwocun();

				// Each row's title is the name on its first item; an empty row keeps its old
				// title.
				if (!onecun.isEmpty())
					inch_first_title.setText(onecun.get(0).getCzcname() + "");
				if (!twocun.isEmpty())
					inch_second_title.setText(twocun.get(0).getCzcname() + "");

				// onecun and twocun hold at most three items to match the three views per row.
				// Each bean is tagged with the current user id before it is sent back.
				for (int i = 0; i < onecun.size(); i++) {
					voList1.get(i).setBean(onecun.get(i));
					onecun.get(i)
							.setUsid(MyApplication.getUser_2().getUser_id());
				}
				for (int i = 0; i < twocun.size(); i++) {
					voList2.get(i).setBean(twocun.get(i));
					twocun.get(i)
							.setUsid(MyApplication.getUser_2().getUser_id());
				}
			}
			if (code == 100) {
				String picPathString = intent.getStringArrayListExtra(
						Config.bundle_select_pic_path).get(0);

				picPathString = "file://" + picPathString;
				int tag = intent.getIntExtra(Config.bundle_type, 0);

				// Tag 0 or any unknown tag matches no case, so nothing is stored or shown.
				switch (tag) {
				case TAG_1: {
					// put replaces an earlier pick for the same slot, so only the latest choice is
					// uploaded.
					map.put(0, picPathString.replaceFirst("file://", ""));
					Picasso.with(this).load(picPathString)
							.error(R.drawable.normal_person)
							.placeholder(R.drawable.normal_person).fit()
							.into(voList1.get(0).getPicView());
					break;
				}
				case TAG_2: {
					map.put(1, picPathString.replaceFirst("file://", ""));
					Picasso.with(this).load(picPathString)
							.error(R.drawable.normal_person)
							.placeholder(R.drawable.normal_person).fit()
							.into(voList1.get(1).getPicView());
					break;
				}
				case TAG_3: {
					map.put(2, picPathString.replaceFirst("file://", ""));
					Picasso.with(this).load(picPathString)
							.error(R.drawable.normal_person)
							.placeholder(R.drawable.normal_person).fit()
							.into(voList1.get(2).getPicView());
					break;
				}
				case TAG_4: {
					map.put(3, picPathString.replaceFirst("file://", ""));
					Picasso.with(this).load(picPathString)
							.error(R.drawable.normal_person)
							.placeholder(R.drawable.normal_person).fit()
							.into(voList2.get(0).getPicView());
					break;
				}
				case TAG_5: {
					map.put(4, picPathString.replaceFirst("file://", ""));
					Picasso.with(this).load(picPathString)
							.error(R.drawable.normal_person)
							.placeholder(R.drawable.normal_person).fit()
							.into(voList2.get(1).getPicView());
					break;
				}
				case TAG_6: {
					map.put(5, picPathString.replaceFirst("file://", ""));
					Picasso.with(this).load(picPathString)
							.error(R.drawable.normal_person)
							.placeholder(R.drawable.normal_person).fit()
							.into(voList2.get(2).getPicView());
					break;
				}
				}
			}
		}
	}

	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes with the slide-back animation, then still passes the key to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ShowToast")
	public Toast getToast1() {
		if (toast == null) {
			toast = Toast.makeText(this, "请选择对应图片..", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Stays 0 for an unmatched id, which getData's switch then ignores.
		int tag = 0;
		switch (v.getId()) {
		case R.id.inch_select_first:
			tag = TAG_1;
			break;
		case R.id.inch_select_second:
			tag = TAG_2;
			break;
		case R.id.inch_select_third:
			tag = TAG_3;
			break;
		case R.id.inch_select_first2:
			tag = TAG_4;
			break;
		case R.id.inch_select_second2:
			tag = TAG_5;
			break;
		case R.id.inch_select_third2:
			tag = TAG_6;
			break;
		}

		MyApplication.getInstance().backActivity = EDU_ClassInchPhotoEditActivity.class;
		Intent mIntent = new Intent(this, EduPhotoWallActivity.class);
		mIntent.putExtra(Config.bundle_content, true);
		// The tag goes to the photo wall under bundle_type, the same key getData reads back to
		// choose the slot.
		mIntent.putExtra(Config.bundle_type, tag);
		startActivity(mIntent);

		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}

	private Toast toast;
	private Toast toastUpload;

	public Toast getToastUpload() {
		if (toastUpload == null) {
			toastUpload = Toast.makeText(this, "正在上传，请勿重复点击保存!",
					Toast.LENGTH_SHORT);
		}
		return toastUpload;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Dropping queued messages and nulling the field makes handleMessage ignore upload and
			// server replies that arrive after the screen is gone.
			handler.removeMessages(CLEAR);
			handler.removeMessages(UPLOAD_SERVER);
			handler.removeMessages(OSS_PIC_UPLOAD);
			handler.removeMessages(OSS_PIC_UPLOAD);
			handler = null;
		}
	}

	private int positionTemp = 0;
	private String filePathTemp = "";
	private static final int CLEAR = 1010;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (handler == null) {
				return;
			}
			switch (msg.what) {
			// Server reply: shows its message, clears the save lock and schedules CLEAR so the
			// screen closes one second later.
			case UPLOAD_SERVER: {
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				uploadFlag = false;
				String message = (String) msg.getData().get("msg");
				Toast.makeText(MyApplication.getInstance(), message,
						Toast.LENGTH_SHORT).show();
				handler.sendEmptyMessageDelayed(CLEAR, 1000);
				break;
			}
			case OSS_PIC_UPLOAD: {
				// one photo finished: store its url, then upload the next
				// pending one or sync everything to the server
				int position = msg.arg1;
				int result = msg.arg2;
				if (result == Config.Upload_Status.UploadFinish.getId()) {
					String savePath = (String) msg.obj;
					// Slots 0–2 belong to row one and 3–5 to row two, e.g. positionTemp 4 writes
					// to voList2 index 1.
					if (positionTemp < 3) {
						voList1.get(positionTemp).getBean()
								.setCzurl(savePath);
					} else {
						voList2.get(positionTemp - 3).getBean()
								.setCzurl(savePath);
					}

				}
				// Removed whatever the result, so after a failed upload that bean keeps its old
				// URL and the chain still moves on.
				map.remove(positionTemp);

				Iterator<Map.Entry<Integer, String>> iter = map.entrySet()
						.iterator();
				if (iter.hasNext()) {
					Map.Entry<Integer, String> entry = iter.next();
					Integer key = entry.getKey();
					String val = entry.getValue();
					positionTemp = key;
					filePathTemp = val;

					// Counts up for the progress label, e.g. a reply with arg1 1 labels the next
					// upload as picture 2.
					position++;

					if (mCustomProgress != null) {
						mCustomProgress.setMessage("正在上传第" + position + "张图片");
						if (!mCustomProgress.isShowing()) {
							mCustomProgress.show();
						}
					}
					Executors
							.newCachedThreadPool()
							.execute(
									new EduOssRunable(
											val,
											handler,
											null,
											"upload/cunzhao/"
													+ time + "/", position,
											OSS_PIC_UPLOAD));
				} else {
					// All uploads are done, so the URLs now sit in beanTemp and the record is
					// posted.
					if (mCustomProgress != null)
						mCustomProgress.dismiss();
					uploadServer();
				}
				break;
			}
			case CLEAR: {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_from_right);
				break;
			}
			}
		}
	};

	/**
	 * One photo slot: its picture view, describe button and bean. The views must be set before
	 * setBean for the bean to show.
	 */
	private class LocalInchVo {
		private ImageView picView;
		private FenviLiaCunZhaoBean bean;
		private TextView describeView;
		private String localPath;
		private String ossPath;

		public void setBean(FenviLiaCunZhaoBean bean) {
			this.bean = bean;
			// A null bean is stored but leaves the views as they were. Errors while loading are
			// printed and ignored.
			if (bean != null) {
				try {
					if (picView != null) {

						Picasso.with(EDU_ClassInchPhotoEditActivity.this)
								.load(bean.getCzurl())
								.error(R.drawable.normal_person)
								.placeholder(R.drawable.normal_person).fit()
								.into(picView);
						// The view's tag keeps the loaded URL.
						picView.setTag(bean.getCzurl());
					}

					if (describeView != null)
						describeView.setText(bean.getCzdname() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		public void setDescribeView(TextView describeView) {
			this.describeView = describeView;
		}

		public void setPicView(ImageView picView) {
			this.picView = picView;
		}

		public ImageView getPicView() {
			return picView;
		}

		public FenviLiaCunZhaoBean getBean() {
			return bean;
		}
	}

}
