/*
 * Lists compositions page by page, filtered by grade, kind and a title typed into a text field.
 * initDatas starts two background requests for the grade and kind option lists. When both replies
 * have reached the handler, it requests the first page. Each page request sends the current
 * filters and the `page` counter, and its reply is appended to the adapter. Picking a filter,
 * searching or pulling down resets the list to page 1. `getDataFlag` marks a page request in
 * flight, and new loads are refused with a toast until its reply is handled.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Composition.CompositionCarrierBean;
import fenviLia.Bean.Composition.CompositionTransferBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_excellent_composition)
public class EDU_ClassExcellentCompositionActivity extends BaseActivity
		implements View.OnClickListener {

	/**
	 * Message codes for the handler: Get_Data starts a page request, while GET_GRADE, GET_KIND and
	 * Get_Data_Result are passed to setMsgSuccess so the handler can tell which reply arrived.
	 */
	private static final int Get_Data = 0;
	private static final int GET_GRADE = 1;
	private static final int GET_KIND = 2;

	// message codes sent by the popup windows when an item is selected
	private static final int SELECT_GRADE = 30001;
	private static final int SELECT_KIND = 30002;

	private static final int Get_Data_Result = 3;

	/**
	 * Page size, sent as the rows parameter with every page request.
	 */
	private static final String showItemCount = "10";

	private ExcellentCompositionAdapter adapter;

	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;

	@ViewInject(R.id.classname)
	private LinearLayout classname;
	@ViewInject(R.id.classname_text)
	private TextView classname_text;
	@ViewInject(R.id.grade)
	private LinearLayout grade;
	@ViewInject(R.id.grade_text)
	private TextView grade_text;
	@ViewInject(R.id.search_button)
	private Button search_button;

	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.editName)
	private EditText editName;

	/**
	 * Kind beans kept in the same order as the names given to the kind popup, so a selected index
	 * maps back to its cncid.
	 */
	private List<CompositionCarrierBean> listKind;
	/**
	 * Grade strings, shown directly in the grade popup; an index into this list is a grade value.
	 */
	private List<String> listNj;

	private CustomProgress mCustomProgress;

	/**
	 * Number of option-list replies received so far; reaching 2 triggers the first page load.
	 */
	private int count = 0;
	/**
	 * Next page to request; starts at 1, grows only after a non-empty page is appended, and is
	 * reset to 1 whenever the list is cleared.
	 */
	private int page = 1;

	private EduEditListPopWindow gradePopWindow;
	private EduEditListPopWindow kindPopWindow;

	private Toast toast;

	/**
	 * Kind filter sent as cncid; empty until a kind is picked.
	 */
	private String cncid = "";

	/**
	 * Title filter, re-read from editName at each page request.
	 */
	private String cntitle = "";

	/**
	 * Grade filter sent as cnnj; empty until a grade is picked.
	 */
	private String cnnj = "";

	/**
	 * True from sending a page request until its Get_Data_Result is handled; search, pull-down and
	 * scroll-to-end check it before starting another load.
	 */
	private boolean getDataFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields; initDatas uses them, so it must run after this.
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initDatas();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case Get_Data:
				// Shows a loading dialog unless one is already up.
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(
							EDU_ClassExcellentCompositionActivity.this,
							"正在获取数据...", false, null);
				}
				getDataFlag = true;
				// The title is taken when each request is sent, so text typed without pressing
				// search also applies to the next page loaded by scrolling.
				cntitle = editName.getText().toString();
				Executors
						.newCachedThreadPool()
						.execute(
								new UrlConnectionHandle(
										MyApplication.getInstance(), handler,
										new TypeToken<List<CompositionTransferBean>>() {
										}).setServiceType(1)
										.addParam(Param.usid,
												MyApplication.getUser_2()
														.getUser_id())
										.addParam(Param.page, page + "")
										.addParam(Param.rows, showItemCount)
										.addParam(Param.cncid, cncid)
										.addParam(Param.cntitle, cntitle)
										.addParam(Param.cnnj, cnnj)
										.setSerletUrlPattern(
												Path.app_selectCompositionList_AppComposition)
										.setMsgSuccess(Get_Data_Result)

								);

				break;
			case GET_GRADE:
				// Whichever option reply arrives second dismisses the "preparing" dialog and
				// queues the first page. For example, GET_KIND arrives (count 1), then GET_GRADE
				// (count 2, reset to 0, Get_Data sent). The queued message runs after this reply's
				// list is stored.
				count++;
				if (count == 2) {
					count = 0;
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					handler.sendEmptyMessage(Get_Data);
				}
				Bundle b = msg.getData();
				String code = (String) b.get("code");
				String message = (String) b.get("msg");

				// "502" is treated as success by every reply branch; any other code shows the
				// server's msg text.
				if (code.equals("502")) {

					@SuppressWarnings("unchecked")
					List<String> listTemp = (List<String>) msg.obj;
					// A null or empty reply leaves the popup with its initial empty list.
					if (listTemp != null && listTemp.size() > 0) {
						listNj = listTemp;
						gradePopWindow.setList(listNj);
						gradePopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), message,
							Toast.LENGTH_SHORT).show();
				}

				break;
			case GET_KIND:
				count++;
				if (count == 2) {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					handler.sendEmptyMessage(Get_Data);
					count = 0;
				}
				Bundle b1 = msg.getData();
				String code1 = (String) b1.get("code");
				String message1 = (String) b1.get("msg");

				if (code1.equals("502")) {
					@SuppressWarnings("unchecked")
					List<CompositionCarrierBean> listTemp = (List<CompositionCarrierBean>) msg.obj;
					if (listTemp != null && listTemp.size() > 0) {
						listKind = listTemp;
						// The popup takes strings, so names are copied out; a null name becomes
						// the text "null" through string concatenation.
						List<String> t = new ArrayList<String>();
						for (int i = 0; i < listTemp.size(); i++) {
							t.add(listTemp.get(i).getCncname() + "");
						}
						kindPopWindow.setList(t);
						kindPopWindow.init();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), message1,
							Toast.LENGTH_SHORT).show();
				}

				break;
			case SELECT_GRADE:
				// msg.arg1 is the index the popup reported; if no grade list has loaded, the
				// filter stays unchanged but the list is still reloaded.
				if (listNj != null) {
					cnnj = listNj.get(msg.arg1);
				}

				// The list is cleared and page reset so the reply replaces the rows instead of
				// being appended to them.
				adapter.getList().clear();
				page = 1;
				handler.sendEmptyMessage(Get_Data);
				break;
			case SELECT_KIND:
				if (listKind != null) {
					cncid = listKind.get(msg.arg1).getCncid();
				}
				adapter.getList().clear();
				page = 1;
				handler.sendEmptyMessage(Get_Data);
				break;
			case Get_Data_Result:
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				// The flag is cleared before the code is checked, so a failed reply also allows
				// new loads.
				getDataFlag = false;
				Bundle b2 = msg.getData();
				String code2 = (String) b2.get("code");
				String message2 = (String) b2.get("msg");

				if (code2.equals("502")) {

					@SuppressWarnings("unchecked")
					List<CompositionTransferBean> listTemp = (List<CompositionTransferBean>) msg.obj;
					// An empty page leaves `page` unchanged, so the next scroll to the end asks
					// for the same page again.
					if (listTemp == null || listTemp.size() == 0) {
						adapter.notifyDataSetChanged();
						return;
					}
					// With 10 rows on page 1, page becomes 2 and the next request asks for rows
					// 11–20.
					page++;
					// `temp` is the adapter's own list object; rows are added in place and setList
					// stores the same reference.
					List<CompositionTransferBean> temp = adapter.getList();
					for (CompositionTransferBean entity : listTemp) {
						temp.add(entity);
					}
					adapter.setList(temp);
					adapter.notifyDataSetChanged();

				} else {
					Toast.makeText(MyApplication.getInstance(), message2,
							Toast.LENGTH_SHORT).show();
				}

				break;
			}
		}

	};

	/**
	 * Sets up listeners, the adapter and both popups before starting the option requests, because
	 * their replies call setList and init on the popups.
	 */
	protected void initDatas() {

		title.setText("优秀作文");
		grade.setOnClickListener(this);
		classname.setOnClickListener(this);
		search_button.setOnClickListener(this);

		// Dims the search button while pressed; returning false lets the click still reach
		// onClick.
		search_button.setOnTouchListener(new View.OnTouchListener() {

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
				return false;
			}
		});

		adapter = new ExcellentCompositionAdapter(this,
				new ArrayList<CompositionTransferBean>());

		// Each popup reports a selection to the handler with SELECT_GRADE or SELECT_KIND.
		gradePopWindow = new EduEditListPopWindow(this, grade_text,
				new ArrayList<String>(), handler, SELECT_GRADE);
		kindPopWindow = new EduEditListPopWindow(this, classname_text,
				new ArrayList<String>(), handler, SELECT_KIND);

		// This dialog stays up until the second option reply dismisses it.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(this, "正在准备数据...", false,
					null);
		}

		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				// doInBackground reads getDataFlag, then posts the reload or the toast to the
				// handler; onPostExecute then stops the refresh animation.
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						if (!getDataFlag) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									page = 1;
									// Clearing and notifying before the request removes old rows
									// at once, instead of after the reply.
									adapter.getList().clear();
									adapter.notifyDataSetChanged();
									handler.sendEmptyMessage(Get_Data);
								}
							});
						} else {
							// toasts must be created on the UI thread
							handler.post(new Runnable() {
								@Override
								public void run() {
									getToast().show();
								}
							});
						}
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

			// Pull-up does nothing; further pages are loaded by the last-item listener below.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});

		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				if (!getDataFlag) {
					// Requests the page in `page`, which the previous reply has already advanced.
					handler.obtainMessage(Get_Data).sendToTarget();
				} else {
					getToast().show();
				}

			}
		});

		// The kind and grade requests run in parallel; the handler counts their replies in any
		// order.
		Executors
				.newCachedThreadPool()
				.execute(
						new UrlConnectionHandle(MyApplication.getInstance(),
								handler,
								new TypeToken<List<CompositionCarrierBean>>() {
								}).setServiceType(1)
								.addParam(Param.usid,
										MyApplication.getUser_2().getUser_id())
								.setSerletUrlPattern(
										Path.app_selectCompositionCarrier_AppComposition)
								.setMsgSuccess(GET_KIND));

		Executors
				.newCachedThreadPool()
				.execute(
						new UrlConnectionHandle(MyApplication.getInstance(),
								handler, new TypeToken<List<String>>() {
								}).setServiceType(1)
								.addParam(Param.usid,
										MyApplication.getUser_2().getUser_id())
								.setSerletUrlPattern(
										Path.app_selectCompositionNj_AppComposition)
								.setMsgSuccess(GET_GRADE));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.grade:
			// A popup is opened only if it is not already showing.
			if (gradePopWindow != null && !gradePopWindow.isShowing()) {
				gradePopWindow.showAsDropDown(v);
			}
			break;
		case R.id.classname:
			if (kindPopWindow != null && !kindPopWindow.isShowing()) {
				kindPopWindow.showAsDropDown(v);
			}
			break;
		case R.id.search_button:
			// A new search starts again at page 1 with the current filters; while a load is
			// running, only the busy toast is shown.
			if (!getDataFlag) {
				page = 1;
				adapter.getList().clear();
				handler.sendEmptyMessage(Get_Data);
			} else {
				getToast().show();
			}
			break;

		default:
			break;
		}
	}

	public void backAction(View view) {
		// Dims the back view, then closes with the reverse slide animation.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key also closes with the reverse slide animation before the normal key
			// handling runs.
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Holds the loaded rows; the handler changes the same list through getList, and getView binds
	 * each row and opens its detail screen.
	 */
	private class ExcellentCompositionAdapter extends BaseAdapter {

		private List<CompositionTransferBean> list;
		private Context context;

		public ExcellentCompositionAdapter(Context context,
				List<CompositionTransferBean> list) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		public class ViewHolder {
			private TextView article_title;
			private TextView article_grade;
			private TextView article_kind;
			private TextView article_count;
			private TextView article_content;
			private TextView article_host;
			private TextView article_time;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Row views are reused: a new view gets a ViewHolder, while a recycled one gets its
			// holder back from the tag set below.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapt_excellent_composition_list_item, null);
				holder = new ViewHolder();

				holder.article_title = (TextView) convertView
						.findViewById(R.id.article_title);
				holder.article_grade = (TextView) convertView
						.findViewById(R.id.article_grade);
				holder.article_kind = (TextView) convertView
						.findViewById(R.id.article_kind);
				holder.article_count = (TextView) convertView
						.findViewById(R.id.article_count);
				holder.article_content = (TextView) convertView
						.findViewById(R.id.article_content);
				holder.article_host = (TextView) convertView
						.findViewById(R.id.article_host);
				holder.article_time = (TextView) convertView
						.findViewById(R.id.article_time);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// checkValue turns null fields into empty text; the grade and kind get a " | "
			// separator and the word count gets a "字" suffix.
			holder.article_title
					.setText(checkValue(list.get(position).getCntitle()));
			holder.article_grade.setText(checkValue(list.get(position)
					.getCnnj()) + " | ");
			holder.article_kind.setText(checkValue(list.get(position)
					.getCncname()) + " | ");
			holder.article_count.setText(checkValue(list.get(position)
					.getCnwnum()) + "字");
			holder.article_content
					.setText(checkValue(list.get(position).getCnms()));
			holder.article_host.setText(checkValue(list.get(position)
					.getUsname()));
			holder.article_time.setText(checkValue(list.get(position)
					.getCnsettime()));

			// The composition id is stored again on each bind, so a recycled view opens the row it
			// currently shows.
			convertView.setTag(R.id.tag_first, list.get(position).getCnid());
			convertView.setTag(holder);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The id is read from the tag when the row is clicked, not when the listener
					// was created.
					String id = (String) v.getTag(R.id.tag_first);
					Bundle bundle = new Bundle();
					// The detail activity gets the id under Config.bundle_id.
					bundle.putString(Config.bundle_id, id);
					changeActivtiy(
							EDU_ClassExcellentCompositionDetailActivity.class,
							bundle);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);

				}
			});

			return convertView;
		}

		public List<CompositionTransferBean> getList() {
			return list;
		}

		public void setList(List<CompositionTransferBean> list) {
			this.list = list;
		}

		public String checkValue(String content) {
			// Returns "" for null or empty input; any other content is returned unchanged.
			return TextUtils.isEmpty(content) ? "" : content;
		}
	}

	public Toast getToast() {
		// One Toast is created on first use and reused for every busy notice.
		if (toast == null) {
			toast = Toast.makeText(this, "正在获取数据请稍候", Toast.LENGTH_SHORT);
		}
		return toast;
	}
}
