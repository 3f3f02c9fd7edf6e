/*
 * Lets the user pick a school phase and then a subject, and shows two expandable trees of entries
 * for that subject, all fetched from a remote API. Control starts in initData, which posts
 * GET_PERIOD; getPeriod fills the period popup, and the chosen phase arrives as SELECT_PERIOD and
 * runs getSubject. getSubject's result fills the subject ListView and schedules
 * SHOW_FIRST_SUBJECT. Each subject selection resets the shared counter and fires getCloumn and
 * getSpecials together; each groups its flat result into parents and child lists and posts the
 * parents to the handler, which inflates the rows. Tapping a child row opens
 * EDU_ClassResourceKindActivity with the current phase, the subject and the child's id.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.education.project.vo.Accesstoken;
import com.lannotix.education.project.vo.Cloumn;
import com.lannotix.education.project.vo.SchoolPhases;
import com.lannotix.education.project.vo.Specials;
import com.lannotix.education.project.vo.Subject;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements OnClickListener so that one onClick serves the period selector and every tree row
 * inflated by the handler.
 */
@ContentView(R.layout.activity_edu_class_resource)
public class EDU_ClassResourceActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Handler message codes. SELECT_PERIOD is also given to the period popup's constructor
	 * together with the handler.
	 */
	private static final int SELECT_PERIOD = 30001;
	private static final int SELECT_SUBJECT = 30002;

	private static final int GET_TOKEN = 100;

	private static final int INIT_CLOUMN_PARENT = 40001;
	private static final int INIT_CLOUMN_KNOWLEDGE = 40002;
	private static final int GET_PERIOD = 40003;
	private static final int SHOW_FIRST_SUBJECT = 40004;
	
	/**
	 * Values stored under tag_first on every inflated tree row. onClick uses them to tell whether
	 * a child row's default tag holds a Cloumn or a Specials.
	 */
	private static final int Teaching_material = 1;
	private static final int Knowledge_point = 2;
	@ViewInject(R.id.titleShow)
	private TextView title;// 标题标签
	@ViewInject(R.id.resource_list)
	private ListView resource_list;
	/**
	 * Index of the highlighted subject row. It stays -1 until a subject is chosen, and while it is
	 * -1 getView leaves row backgrounds as they are.
	 */
	private int selectPosition = -1;
	private ResourceAdapter resourceAdapter;

	/**
	 * Starts as the empty list handed to the adapter. getSubject replaces it with the parsed list
	 * and passes that same object to the adapter, and SELECT_SUBJECT indexes into it by row
	 * position.
	 */
	private List<Subject> listSubject = new ArrayList<Subject>();
	/**
	 * Phase id from the latest SELECT_PERIOD. getCloumn and getSpecials send it as schoolPhaseId,
	 * and onClick passes it on in the Bundle.
	 */
	private int schoolPhasesId = 0;
	private int subjectId = 0;

	@ViewInject(R.id.teaching_material)
	private LinearLayout teaching_material;

	/**
	 * Child lists for the teaching-material tree. Entry i holds the children of the i-th parent
	 * posted with INIT_CLOUMN_PARENT, and the list is rebuilt on each getCloumn success that finds
	 * parents.
	 */
	private List<List<Cloumn>> listCloumnSun;

	/**
	 * Child lists for the knowledge-point tree, indexed like the parents posted with
	 * INIT_CLOUMN_KNOWLEDGE.
	 */
	private List<List<Specials>> listSpecialsSun;

	@ViewInject(R.id.knowledge_point)
	private LinearLayout knowledge_point;

	@ViewInject(R.id.period)
	private LinearLayout period;
	@ViewInject(R.id.period_text)
	private TextView period_text;
	private EduEditListPopWindow periodPopWindow;

	/**
	 * Phases in the same order as the names given to periodPopWindow, so the popup index arriving
	 * in SELECT_PERIOD maps directly to an entry here.
	 */
	private List<SchoolPhases> listSchoolPhases;
	@ViewInject(R.id.text1)
	private TextView text1;
	@ViewInject(R.id.text2)
	private TextView text2;

	private CustomProgress mCustomProgress;
	/**
	 * Written only on the main thread by these callbacks and the handler; it counts requests that
	 * have finished.
	 */
	private volatile int count = 0;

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
		MobclickAgent.onResume(this);// 统计时长
	}

	@Override
	protected void initData() {
		text1.setVisibility(View.GONE);
		text2.setVisibility(View.GONE);
		title.setText("教育资源");
		period.setOnClickListener(this);
		
		// The popup starts with an empty list of names, and getPeriod fills it later.
		periodPopWindow = new EduEditListPopWindow(this, period_text,
				new ArrayList<String>(), handler, SELECT_PERIOD, 0);
		
		clickListener = new MyClickListener();
		resourceAdapter = new ResourceAdapter(this, listSubject, clickListener);
		resource_list.setAdapter(resourceAdapter);
		// Goes through the handler rather than calling getPeriod directly; the delayed retry in
		// getPeriod uses the same path.
		handler.sendEmptyMessage(GET_PERIOD);
	}

	/**
	 * 获取学段
	 */
	private void getPeriod() {
		RequestParams params = new RequestParams("https://open.api.xueyiyun.com/BasicData/GetSchoolPhases");
		String authorization = MyApplication.getAuthorization();
		// With no authorization yet, the request is retried every 2 seconds through GET_PERIOD
		// until one is available or the activity is destroyed.
		if (!TextUtils.isEmpty(authorization)) {
			params.addHeader("Authorization", authorization);

			mCustomProgress = CustomProgress.show(this, "正在获取学段...", false,
					null);
			x.http().get(params, new CommonCallback<String>() {
				@Override
				public void onCancelled(CancelledException arg0) {
				}

				@Override
				public void onError(Throwable throwable, boolean isOnCallback) {
					// isOnCallback is true when the failure was thrown from inside these callbacks
					// rather than by the request itself. In that case the raw throwable is shown
					// only when Config.debugFlag is set.
					if (isOnCallback) {// 数据解析错误
						if (Config.debugFlag)
							Toast.makeText(MyApplication.getInstance(),
									"" + throwable, Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(MyApplication.getInstance(), "网络异常",
								Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFinished() {
					// onFinished runs after either onSuccess or onError, so the dialog closes on
					// both paths.
					if (mCustomProgress != null)
						mCustomProgress.dismiss();
				}

				@Override
				public void onSuccess(String result) {
					// The response is an object holding a boolean State and a Result string with a
					// JSON array. Nothing changes when State is false or the array is empty.
					JSONObject jsonObject = JSONObject.parseObject(result);
					Boolean status = jsonObject.getBoolean("State");
					String data = jsonObject.getString("Result");
					if (status) {
						listSchoolPhases = JSON
								.parseObject(
										data,
										new TypeReference<List<SchoolPhases>>() {
										});
						if (listSchoolPhases != null
								&& listSchoolPhases.size() > 0) {
							// Names are copied in list order, which keeps popup positions aligned
							// with listSchoolPhases.
							List<String> list = new ArrayList<String>();
							for (int i = 0; i < listSchoolPhases.size(); i++) {
								list.add(listSchoolPhases.get(i).getName());
							}
							periodPopWindow.setList(list);
							periodPopWindow.init();
						}
					}
				}
			});
		} else {
			// 尚未取得授权，稍后重试
			handler.sendEmptyMessageDelayed(GET_PERIOD, 2000);
		}
	}

	/**
	 * 获取科目
	 */
	private void getSubject(int id) {
		// id is the phase id taken from SELECT_PERIOD.
		RequestParams params = new RequestParams("https://open.api.xueyiyun.com/BasicData/GetSubjects");
		params.addHeader("Authorization", MyApplication.getAuthorization());
		params.addQueryStringParameter("schoolPhaseId", id + "");

		mCustomProgress = CustomProgress.show(this, "正在获取科目...", false,
				null);
		x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				Toast.makeText(MyApplication.getInstance(), "网络异常",
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
			}

			@Override
			public void onSuccess(String result) {
				JSONObject jsonObject = JSONObject.parseObject(result);
				Boolean status = jsonObject.getBoolean("State");
				String data = jsonObject.getString("Result");
				if (status) {
					// listSubject now points at the new list, which the adapter also takes. A
					// later clear() in SELECT_PERIOD therefore empties both.
					listSubject = JSON.parseObject(data,
							new TypeReference<List<Subject>>() {
							});
					if (listSubject != null && listSubject.size() > 0) {
						resourceAdapter.setList(listSubject);
						resourceAdapter.notifyDataSetChanged();
						// Delay gives the ListView time to lay out its rows; SHOW_FIRST_SUBJECT
						// then selects the first subject.
						handler.sendEmptyMessageDelayed(SHOW_FIRST_SUBJECT,500);
					}
				}
			}
		});
	}

	/**
	 * 获取栏目
	 */
	private void getCloumn(int id) {
		RequestParams params = new RequestParams("https://open.api.xueyiyun.com/BasicData/GetClasses");
		params.addHeader("Authorization", MyApplication.getAuthorization());
		params.addQueryStringParameter("schoolPhaseId", schoolPhasesId + "");
		params.addQueryStringParameter("subjectId", id + "");
		
		// Opens a dialog only if none is showing. getSpecials, called right after this, finds this
		// dialog showing and opens no second one, so the shared count decides when the single
		// dialog closes.
		if(mCustomProgress==null||!mCustomProgress.isShowing())
			mCustomProgress = CustomProgress.show(this, "正在获取数据...", false,
				null);
		x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				// With isOnCallback set, the failure came from within onSuccess, whose first step
				// has already counted this request. Only other failures add to count here.
				if (!isOnCallback)
					count++;
				Toast.makeText(MyApplication.getInstance(), "网络异常",
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				if(count==2)
				{
					if (mCustomProgress != null)
						mCustomProgress.dismiss();
					count=0;
				}
			}

			@Override
			public void onSuccess(String result) {
				// Counts finished loads of the two requests fired together from SELECT_SUBJECT;
				// the progress dialog is dismissed in onFinished only once both have finished
				// (count reaches 2), then the counter resets. A request that fails is counted in
				// onError, so the dialog is dismissed in that case too.
				count++;
				JSONObject jsonObject = JSONObject.parseObject(result);
				Boolean status = jsonObject.getBoolean("State");
				String data = jsonObject.getString("Result");
				if (status) {
					List<Cloumn> listCloumn = JSON.parseObject(data,
							new TypeReference<List<Cloumn>>() {
							});
					if (listCloumn != null && listCloumn.size() > 0) {
						// Parents are the entries whose parentId is 0.
						List<Cloumn> listCloumnParent = new ArrayList<Cloumn>();
						for (int i = 0; i < listCloumn.size(); i++) {
							if (listCloumn.get(i).getParentId() == 0) {
								listCloumnParent.add(listCloumn.get(i));
							}
						}
						// 按照一级目录的数量建立二级目录
						if (listCloumnParent.size() > 0) {
							listCloumnSun = new ArrayList<List<Cloumn>>();
							for (int j = 0; j < listCloumnParent.size(); j++) {
								List<Cloumn> listTemp = new ArrayList<Cloumn>();
								listCloumnSun.add(listTemp);
							}

							// Each entry is added to the child list of every parent whose classId
							// equals its parentId. For example, A(classId 5, parent 0), B(classId
							// 7, parent 0), C(parent 7) and D(parent 5) give parents [A, B] and
							// listCloumnSun [[D], [C]]. An entry whose parentId matches no parent
							// is not placed anywhere.
							for (int j = 0; j < listCloumn.size(); j++) {
								for (int i = 0; i < listCloumnParent.size(); i++) {
									if (listCloumnParent.get(i).getClassId() == listCloumn
											.get(j).getParentId()) {
										listCloumnSun.get(i).add(listCloumn.get(j));
									}
								}
							}
						}
						// The message is posted even when no parent was found. The list is then
						// empty, and the handler builds no rows.
						handler.obtainMessage(INIT_CLOUMN_PARENT, listCloumnParent)
								.sendToTarget();
					}
				}
			}
		});
	}

	/**
	 * 获取专题
	 */
	private void getSpecials(int id) {
		RequestParams params = new RequestParams("https://open.api.xueyiyun.com/BasicData/GetSpecials");
		params.addHeader("Authorization", MyApplication.getAuthorization());
		params.addQueryStringParameter("schoolPhaseId", schoolPhasesId + "");
		params.addQueryStringParameter("subjectId", id + "");
		
		// Opens a dialog only when one exists and is hidden. Right after getCloumn the dialog is
		// showing, so both requests share it.
		if(mCustomProgress!=null&&!mCustomProgress.isShowing())
			mCustomProgress = CustomProgress.show(this, "正在获取数据...", false,
				null);
		x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				if (!isOnCallback)
					count++;
				Toast.makeText(MyApplication.getInstance(), "网络异常",
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				if(count==2)
				{
					if (mCustomProgress != null)
						mCustomProgress.dismiss();
					count=0;
				}
			}

			@Override
			public void onSuccess(String result) {
				count++;
				JSONObject jsonObject = JSONObject.parseObject(result);
				Boolean status = jsonObject.getBoolean("State");
				String data = jsonObject.getString("Result");
				if (status) {
					List<Specials> listSpecials = JSON.parseObject(data,
							new TypeReference<List<Specials>>() {
							});
					if (listSpecials != null && listSpecials.size() > 0) {
						List<Specials> listSpecialsParent = new ArrayList<Specials>();
						for (int i = 0; i < listSpecials.size(); i++) {
							if (listSpecials.get(i).getParentId() == 0) {
								listSpecialsParent.add(listSpecials.get(i));
							}
						}

						if (listSpecialsParent.size() > 0) {
							listSpecialsSun = new ArrayList<List<Specials>>();
							for (int j = 0; j < listSpecialsParent.size(); j++) {
								List<Specials> listTemp = new ArrayList<Specials>();
								listSpecialsSun.add(listTemp);
							}

							// Same grouping as in getCloumn, with the loops swapped and parentId
							// matched against specialId. The index of each child list still equals
							// its parent's index.
							for (int i = 0; i < listSpecials.size(); i++) {
								for (int j = 0; j < listSpecialsParent.size(); j++) {
									if (listSpecials.get(i).getParentId() == listSpecialsParent
											.get(j).getSpecialId()) {
										listSpecialsSun.get(j).add(listSpecials.get(i));
									}
								}
							}
						}
						// Handed to the handler, which builds the knowledge-point rows from these
						// parents and listSpecialsSun.
						handler.obtainMessage(INIT_CLOUMN_KNOWLEDGE, listSpecialsParent)
								.sendToTarget();
					}
				}
			}
		});
	}

	/**
	 * 科目点击监听事件
	 */
	private MyClickListener clickListener;

	/**
	 * Handles taps on subject rows by reading the row position that getView stored under
	 * tag_second.
	 */
	private class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag(R.id.tag_second);
			// The message is only queued, so the highlight update below happens before the two
			// loads start.
			handler.obtainMessage(SELECT_SUBJECT, position, 0).sendToTarget();
			selectPosition = position;
			resourceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 科目list适配器
	 */
	private class ResourceAdapter extends BaseAdapter {
		private Context context;
		private List<Subject> list;
		private View.OnClickListener clickListener;

		/**
		 * Swaps in a new list without redrawing; callers must call notifyDataSetChanged
		 * afterwards, as getSubject does.
		 */
		public void setList(List<Subject> list) {
			this.list = list;
		}

		public ResourceAdapter(Context context, List<Subject> list,
				View.OnClickListener clickListener) {
			super();
			this.context = context;
			this.list = list;
			this.clickListener = clickListener;
			// Thumbnail edge of 32dp converted to pixels. The field initializer for size runs
			// before this constructor body, so getView sees this value and not 0.
			size = new DensityUtil(context).dip2px(32);
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the position stored in the row's tag identifies the row
			// instead.
			return 0;
		}

		private int size = 0;

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A new view gets a fresh holder, while a recycled view reuses the holder stored in
			// its default tag.
			if (convertView == null) {
				// if it's not recycled, initialize some attributes
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapt_subject_item, null);
				holder = new ViewHolder();
				holder.resource_img = (ImageView) convertView
						.findViewById(R.id.resource_img);
				holder.resource_text = (TextView) convertView
						.findViewById(R.id.resource_text);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.resource_text.setText(list.get(position).getName());
			// size is 0 only if dip2px returned 0, and then the image loads unscaled. Otherwise it
			// is resized to a size-by-size square and center-cropped.
			if (size == 0)
				Picasso.with(context).load(list.get(position).getCoverUrl())
						.error(R.drawable.resource_jingping)
						.into(holder.resource_img);
			else
				Picasso.with(context).load(list.get(position).getCoverUrl())
						.resize(size, size)
						.error(R.drawable.resource_jingping).centerCrop()
						.into(holder.resource_img);

			// Once a subject is chosen, every other row is painted white and the chosen row's
			// background is cleared. Because this runs on every bind, recycled views are reset as
			// well.
			if (-1 != selectPosition) {
				if (position != selectPosition) {
					convertView.setBackgroundColor(getResources().getColor(
							R.color.white));
				} else
					convertView.setBackground(null);
			}

			// The tags are set again on every bind, so a recycled view carries its current
			// position for MyClickListener.
			convertView.setOnClickListener(clickListener);
			convertView.setTag(holder);
			convertView.setTag(R.id.tag_second, position);

			return convertView;
		}

		public List<Subject> getList() {
			return list;
		}

		private class ViewHolder {
			ImageView resource_img;
			TextView resource_text;
		}
	}

	/**
	 * The Handler is created together with the activity, so it runs handleMessage on the main
	 * thread. Network callbacks post their parsed results here, and views are built from those
	 * results.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_TOKEN:
				// Stores the Accesstoken carried in obj in MyApplication when it is present.
				Accesstoken token = (Accesstoken) msg.obj;
				if (token != null)
					MyApplication.setAccesstoken(token);
				break;
			case SELECT_PERIOD:
				int posintion = msg.arg1;
				// arg1 is the popup index, which maps into listSchoolPhases because the names were
				// added in that order.
				int id = listSchoolPhases.get(posintion).getSchoolPhaseId();

				schoolPhasesId = id;
				// Clears both trees and the subject list before loading subjects for the new
				// phase, so entries from the old phase never appear with the new one.
				teaching_material.removeAllViews();
				knowledge_point.removeAllViews();
				resourceAdapter.getList().clear();
				text1.setVisibility(View.GONE);
				text2.setVisibility(View.GONE);
				resourceAdapter.notifyDataSetChanged();
				getSubject(id);
				break;
				
			case SHOW_FIRST_SUBJECT:
				// Picks row 0 through SELECT_SUBJECT, the same path a tap takes. It is skipped if
				// the list is empty by the time the delay ends.
				if(resource_list!=null && resourceAdapter.getCount()>0) {
					handler.obtainMessage(SELECT_SUBJECT, 0, 0).sendToTarget();
					selectPosition = 0;
					resourceAdapter.notifyDataSetChanged();
				}
				break;
				
			case SELECT_SUBJECT:
				teaching_material.removeAllViews();
				knowledge_point.removeAllViews();
				int pos = msg.arg1;
				subjectId = listSubject.get(pos).getSubjectId();
				
				// Reset so that the two replies about to arrive count as 1 and 2.
				count=0;
				// Both requests run at once and their replies may arrive in either order. Each
				// reply fills only its own container.
				getCloumn(subjectId);
				getSpecials(subjectId);
				break;
			case INIT_CLOUMN_PARENT:
				try {
					// The labels hidden in initData and SELECT_PERIOD are shown once the
					// teaching-material reply arrives.
					text1.setVisibility(View.VISIBLE);
					text2.setVisibility(View.VISIBLE);
					List<Cloumn> listCloumnParentTemp = (List<Cloumn>) msg.obj;
					if (listCloumnParentTemp == null
							|| listCloumnParentTemp.size() <= 0)
						return;

					for (int i = 0; i < listCloumnParentTemp.size(); i++) {
						final View view = LayoutInflater.from(
								EDU_ClassResourceActivity.this).inflate(
								R.layout.activity_edu_class_resource_list_item,
								null);

						ImageView resource_img = (ImageView) view
								.findViewById(R.id.resource_img);
						TextView resource_text = (TextView) view
								.findViewById(R.id.resource_text);
						resource_text.setText(""
								+ listCloumnParentTemp.get(i).getName());
						// 设置tag值
						view.setTag(resource_img);
						// Tags read by onClick: the default tag holds the arrow image, tag_first
						// the tree type, and tag_second, set below, the container of child rows.
						view.setTag(R.id.tag_first, Teaching_material);
						view.setOnClickListener(EDU_ClassResourceActivity.this);
						// Index i matches listCloumnSun's entry i because both were built from the
						// same parent order.
						List<Cloumn> listSun = listCloumnSun.get(i);
						LinearLayout add_layout = (LinearLayout) view
								.findViewById(R.id.add_layout);
						if (listSun != null && listSun.size() > 0) {
							for (int j = 0; j < listSun.size(); j++) {
								final View subView = LayoutInflater
										.from(EDU_ClassResourceActivity.this)
										.inflate(
												R.layout.activity_edu_class_resource_list_item2,
												null);
								TextView resource_text2 = (TextView) subView
										.findViewById(R.id.resource_text);
								resource_text2
										.setText(""
												+ listSun.get(j).getName());
								// A child row's default tag is the Cloumn itself, which onClick
								// reads back to get its classId.
								subView.setTag(listSun.get(j));
								subView.setTag(R.id.tag_first, Teaching_material);
								subView.setOnClickListener(EDU_ClassResourceActivity.this);

								add_layout.addView(subView);
							}
						}
						// Children start collapsed, and tapping the parent row toggles them.
						add_layout.setVisibility(View.GONE);
						view.setTag(R.id.tag_second, add_layout);
						teaching_material.addView(view);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case INIT_CLOUMN_KNOWLEDGE:
				try {
					List<Specials> listSpecialsParentTemp = (List<Specials>) msg.obj;
					if (listSpecialsParentTemp == null
							|| listSpecialsParentTemp.size() <= 0)
						return;

					for (int i = 0; i < listSpecialsParentTemp.size(); i++) {
						final View view = LayoutInflater.from(
								EDU_ClassResourceActivity.this).inflate(
								R.layout.activity_edu_class_resource_list_item,
								null);

						ImageView resource_img = (ImageView) view
								.findViewById(R.id.resource_img);
						TextView resource_text = (TextView) view
								.findViewById(R.id.resource_text);
						resource_text.setText(""
								+ listSpecialsParentTemp.get(i).getName());
						// 设置tag值
						view.setTag(resource_img);
						view.setTag(R.id.tag_first, Knowledge_point);
						view.setOnClickListener(EDU_ClassResourceActivity.this);
						// Index i matches listSpecialsSun's entry i, which was built from the same
						// parent order.
						List<Specials> listSun = listSpecialsSun.get(i);
						LinearLayout add_layout = (LinearLayout) view
								.findViewById(R.id.add_layout);
						if (listSun != null && listSun.size() > 0) {
							for (int j = 0; j < listSun.size(); j++) {
								final View subView = LayoutInflater
										.from(EDU_ClassResourceActivity.this)
										.inflate(
												R.layout.activity_edu_class_resource_list_item2,
												null);
								TextView resource_text2 = (TextView) subView
										.findViewById(R.id.resource_text);
								resource_text2
										.setText(""
												+ listSun.get(j).getName());
								// The default tag is the Specials entry, which onClick reads back
								// to get its specialId.
								subView.setTag(listSun.get(j));
								subView.setTag(R.id.tag_first, Knowledge_point);
								subView.setOnClickListener(EDU_ClassResourceActivity.this);
								add_layout.addView(subView);
							}
						}
						add_layout.setVisibility(View.GONE);
						view.setTag(R.id.tag_second, add_layout);
						knowledge_point.addView(view);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case GET_PERIOD:
				getPeriod();
				break;
			}
		}
	};




	/**
	 * Fades the tapped view, then closes the activity with the same slide animation the back key
	 * uses.
	 */
	public void backAction(View v) {
		v.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes the activity here but still passes the event on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// One listener serves the period selector and the rows built in the handler, and the view
		// id picks the branch.
		switch (v.getId()) {
		case R.id.period:
			// Opens the popup only if it is not already showing.
			if (periodPopWindow != null && !periodPopWindow.isShowing())
				periodPopWindow.showAsDropDown(v);
			break;
		case R.id.listItem:
			// 一级目录点击：展开或收起二级目录
			ImageView imageView = (ImageView) v.getTag();
			LinearLayout layout = (LinearLayout) v.getTag(R.id.tag_second);
			// Toggles the child container and swaps the arrow image to match. The image is the
			// default tag set when the row was built.
			if (layout.getVisibility() == View.GONE) {
				layout.setVisibility(View.VISIBLE);
				imageView.setBackground(getResources().getDrawable(
						R.drawable.resource_up));
			} else {
				layout.setVisibility(View.GONE);
				imageView.setBackground(getResources().getDrawable(
						R.drawable.resource_down));
			}
			break;
		case R.id.textItem:
			// 二级目录点击监听
			int tag=(Integer) v.getTag(R.id.tag_first);
			// subjectId and schoolPhasesId come from the last SELECT_SUBJECT and SELECT_PERIOD,
			// and every value goes into the Bundle as a string.
			Bundle bundle=new Bundle();
			bundle.putString("subjectId", subjectId + "");
			bundle.putString("schoolPhasesId", schoolPhasesId+ "");
			// Teaching-material children add classId and knowledge-point children add specialId,
			// so only one of the two keys is set.
			switch (tag) {
			case Teaching_material:
				Cloumn cloumn=(Cloumn) v.getTag();
				bundle.putString("classId", cloumn.getClassId()+ "");
				break;
			case Knowledge_point:
				Specials specials=(Specials) v.getTag();
				bundle.putString("specialId", specials.getSpecialId()+ "");
				break;
			}
			changeActivtiy(EDU_ClassResourceKindActivity.class, bundle);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 统计时长
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages, such as the two-second GET_PERIOD retry and SHOW_FIRST_SUBJECT,
		// so none of them runs after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
