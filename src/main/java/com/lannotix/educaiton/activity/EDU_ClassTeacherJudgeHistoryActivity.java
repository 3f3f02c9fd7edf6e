/*
 * Shows a paged, pull-to-refresh list of evaluation records, either the ones a student receives
 * from teachers or the ones a teacher wrote about one student, chosen by an intent extra. Loading
 * is driven by the main-thread handler: a getData message shows a progress dialog and runs a
 * UrlConnectionHandle on a new cached thread pool, configured with getDataResult as its success
 * message. That result message appends the returned page to the adapter and advances the page
 * counter. The getDataFlag field stops pull-down and scroll-to-end from starting overlapping
 * requests, and each row sizes its photo grid from a tile height computed once in initData.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ConvenienteValuate.FenviLiaConvenienteValuateBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.EduImagPiassoAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;
import com.lannotix.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_edu_class_mystudent_detail_infor)
public class EDU_ClassTeacherJudgeHistoryActivity extends BaseActivity {
	@ViewInject(R.id.img)
	private CircleImageView img;
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;

	private JudgeHistoryAdapter historyAdapter;
	/**
	 * Page size sent as the rows parameter; it is a string because addParam is given string
	 * values.
	 */
	private static final String showItemCount = "10";
	/**
	 * The two type values choose both the request path and the row label; initData falls back to
	 * TYPE_Student when the extra is absent.
	 */
	public static final int TYPE_Student = 100;
	public static final int TYPE_Teacher = 200;
	private static final int getData = 1;
	private static final int getDataResult = 2;
	private int type;
	/**
	 * Pixel height of one photo row; initData replaces the 720 default before any row is bound.
	 */
	private int height = 720;
	/**
	 * Sent only in the teacher query; each stays null if its intent extra is empty.
	 */
	private String tcid, srid;
	/**
	 * Next page to request, starting at 1; it advances only when a non-empty page arrives, so an
	 * empty reply makes the next scroll ask for the same page again.
	 */
	private int page = 1;
	/**
	 * Set while a request is in flight and cleared on its result; the refresh and last-item
	 * listeners check it, but the getData case itself does not.
	 */
	private boolean getDataFlag = false;
	private CustomProgress mCustomProgress;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case getData:
				getDataFlag = true;
				// Reuses a dialog that is already showing instead of stacking a second one.
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(EDU_ClassTeacherJudgeHistoryActivity.this, "数据获取中...", false, null);
				}
				if (type == TYPE_Student) {
					// Student mode queries by the logged-in user's id.
					Executors.newCachedThreadPool()
							.execute(
									new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<FenviLiaConvenienteValuateBean>>() {
									}).setServiceType(1).setSerletUrlPattern(Path.stuCheckTeacherEvaluation)
											.addParam(Param.usid, MyApplication.getUser_2().getUser_id()).addParam(Param.page, page + "").addParam(Param.rows, showItemCount)
											.setMsgSuccess(getDataResult));
				} else {
					// Teacher mode queries by the tcid and srid taken from the intent.
					Executors.newCachedThreadPool()
							.execute(
									new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<FenviLiaConvenienteValuateBean>>() {
									}).setServiceType(1).setSerletUrlPattern(Path.teacherCheckStuEvaluation).addParam(Param.tcid, tcid)
											.addParam(Param.srid, srid).addParam(Param.page, page + "")
											.addParam(Param.rows, showItemCount).setMsgSuccess(getDataResult));
				}
				break;
			case getDataResult:
				// Cleared before the code is checked, so a failed request still lets the next
				// scroll or pull retry.
				getDataFlag = false;
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle bundle = msg.getData();
				String code = (String) bundle.get("code");
				String tempMessage = (String) bundle.get("msg");
				// Only the code "502" is handled as a list reply; any other code shows the
				// server's msg as a toast.
				if (code.equals("502")) {
					List<FenviLiaConvenienteValuateBean> list = (List<FenviLiaConvenienteValuateBean>) msg.obj;
					if (list != null && list.size() != 0) {
						page++;
						// The adapter's own list is appended in place, so setList hands back the
						// same reference.
						List<FenviLiaConvenienteValuateBean> temp = historyAdapter.getList();
						for (FenviLiaConvenienteValuateBean entity : list) {
							temp.add(entity);
						}
						historyAdapter.setList(temp);
						historyAdapter.notifyDataSetChanged();
					} else {
						// An empty page leaves page unchanged but still refreshes the list, so a
						// list cleared by pull-down redraws as empty.
						historyAdapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), tempMessage, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			title.setText("随手评");
			type = intent.getExtras().getInt(Config.bundle_type, TYPE_Student);
			// The id extra holds srid and the code extra holds tcid.
			String sridTemp = intent.getExtras().getString(Config.bundle_id, "");
			if (!TextUtils.isEmpty(sridTemp)) {
				srid = sridTemp;
				MyApplication.LogD("srid=" + srid);
			}
			String tcidTemp = intent.getExtras().getString(Config.bundle_code, "");
			if (!TextUtils.isEmpty(tcidTemp)) {
				tcid = tcidTemp;
				MyApplication.LogD("tcid=" + tcid);
			}
			// 评价照片显示
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int higt = new DensityUtil(getApplicationContext()).dip2px(8.0F);
			// Three tiles per row with four 8dp gaps; for example, a 1080px-wide screen at density
			// 3 gives 24px gaps and (1080 - 96) / 3 = 328px per row.
			height = (int) (metric.widthPixels - higt * 4) / 3;
			historyAdapter = new JudgeHistoryAdapter(this, new ArrayList<FenviLiaConvenienteValuateBean>(), type);
			listView.setAdapter(historyAdapter);
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

				@Override
				public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {
							// This runs on the main thread; it resets page, clears the adapter
							// list and shows the change at once.
							if (!getDataFlag) {
								page = 1;
								historyAdapter.getList().clear();
								historyAdapter.notifyDataSetChanged();
								handler.obtainMessage(getData).sendToTarget();
							}
						}

						// Does no work; the task exists so onPostExecute can end the pull
						// animation, while the data itself arrives later through the handler.
						@Override
						protected Void doInBackground(Void... params) {
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							if (refreshView.isRefreshing()) {
								refreshView.onRefreshComplete();
							}
						}
					}.execute();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Pull-up only logs; further pages are loaded by the last-item listener below.
					Log.d(MyApplication.TAG, "onPullUpToRefresh");
				}

			});
			listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

				@Override
				public void onLastItemVisible() {
					if (!getDataFlag) {
						handler.obtainMessage(getData).sendToTarget();
					}
				}

			});
			// Requests the first page once the listeners are in place.
			handler.obtainMessage(getData).sendToTarget();
		}
	}

	/**
	 * Sets the alpha of the whole window, from 0.0 to 1.0.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Sets the grid height to rows times the tile height. For 7 images, 7 / 3 = 2 with a
	 * remainder, so 3 rows; 1 to 3 images give 1 row. For zero images the height is left
	 * unchanged.
	 */
	public void setListViewHeightBasedOnChildren(GridView gridView, int itemCount) {

		if (itemCount == 0) {
			return;
		}

		// 每行3张图片，计算行数
		int col = 1;
		if (itemCount > 3) {
			if (itemCount % 3 == 0) {
				col = itemCount / 3;
			} else {
				col = itemCount / 3 + 1;
			}
		}
		int totalHeight = col * (height);
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight;
		gridView.setLayoutParams(params);
	}

	/**
	 * Dims the tapped view, then closes the screen with the same slide-out animation that the back
	 * key uses.
	 */
	public void backAction(View view) {
		view.setAlpha(Config.alpha);
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the slide animation and then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Binds one evaluation per row. The list given to the constructor is kept by reference and
	 * grows as the handler appends pages to it.
	 */
	private class JudgeHistoryAdapter extends BaseAdapter {
		public LayoutInflater mInflater;
		public Context context;
		public List<FenviLiaConvenienteValuateBean> list = new ArrayList<FenviLiaConvenienteValuateBean>();
		private int type;
		private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

		public JudgeHistoryAdapter(Context context, List<FenviLiaConvenienteValuateBean> Data, int type) {
			this.mInflater = LayoutInflater.from(context);
			this.list = Data;
			this.context = context;
			this.type = type;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		/**
		 * Returns the position itself, not the bean; callers must read getList() to get the data.
		 */
		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// New rows inflate the layout and look up their views; the holder is stored as the tag
			// at the end for both branches.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapt_edu_class_teacher_judge, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.log_content = (TextView) convertView.findViewById(R.id.log_content);
				holder.describe = (TextView) convertView.findViewById(R.id.describe);
				holder.log_grid = (GridView) convertView.findViewById(R.id.log_grid);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			// Students see the evaluating teacher's name, and teachers see the evaluated student's
			// name.
			if (type == TYPE_Student) {
				holder.name.setText("评价人:" + list.get(position).getTcname());
			} else {
				holder.name.setText("被评人:" + list.get(position).getSrname());
			}
			String time = list.get(position).getCetime();
			// Keeps only the first 10 characters, the yyyy-MM-dd part, when the timestamp is
			// longer.
			if (!TextUtils.isEmpty(time) && time.length() > 10) {
				time = time.subSequence(0, 10).toString();
			}
			holder.describe.setText("评价时间:" + time);
			holder.log_content.setText("评价内容:" + list.get(position).getCecom());
			List<String> listPic = list.get(position).getCepic();
			// Stays null when there are no photos, so the image adapter gets no click handler.
			logImgClickListener clickListener = null;
			if (listPic != null && listPic.size() > 0) {
				clickListener = new logImgClickListener((ArrayList<String>) listPic);
			}
			// A new image adapter is built on every bind, with normal_person as the fallback
			// image.
			EduImagPiassoAdapter imagAdapter = new EduImagPiassoAdapter(context, listPic, clickListener, new LocalOnTouchListener(), R.drawable.normal_person,
					ImageView.ScaleType.CENTER_CROP);
			holder.log_grid.setAdapter(imagAdapter);
			// Sizes the grid to show all of its rows, because a grid nested in a list row would
			// otherwise not show its full content.
			setListViewHeightBasedOnChildren(holder.log_grid, imagAdapter.getCount());
			convertView.setTag(holder);
			return convertView;
		}

		public final class ViewHolder {

			private TextView describe;
			private TextView name;
			private TextView log_content;
			private GridView log_grid;

		}

		public List<FenviLiaConvenienteValuateBean> getList() {
			return list;
		}

		public void setList(List<FenviLiaConvenienteValuateBean> list) {
			this.list = list;
		}

	}

	/**
	 * Opens the tapped photo in ViewPageActivity. It expects the clicked view to carry its Integer
	 * index under R.id.tag_first.
	 */
	private class logImgClickListener implements View.OnClickListener {
		private ArrayList<String> listPath;
		private int position;

		public logImgClickListener(ArrayList<String> list) {
			this.listPath = list;
		}

		@Override
		public void onClick(View v) {
			position = (Integer) v.getTag(R.id.tag_first);
			Bundle bundle = new Bundle();
			bundle.putInt(Config.bundle_id, position);
			bundle.putStringArrayList(Config.bundle_content, listPath);
			// Passes the tapped index and the full path list so the pager opens at that image.
			changeActivtiy(ViewPageActivity.class, bundle);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		}

	}
}
