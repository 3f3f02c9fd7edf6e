/*
 * Shows one teacher's honors in a pull-to-refresh list and lets the viewer open each entry's
 * detail screen. On every resume, initData reads the teacher id and viewer type from the intent
 * extras, builds a fresh adapter and posts getPrepareData. The handler then fetches the level and
 * kind lookup lists in parallel on background threads. When both replies are counted, it posts
 * getData to fetch the honors, and getDataResult appends them to the adapter. getView resolves
 * each honor's level and kind ids against the two lookup lists, and getDataFlag keeps a pull-down
 * from starting a second honor request while one is in flight.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.TeacherHonor.TeacherHonorBean;
import fenviLia.Bean.TeacherHonor.TeacherHonorLVBean;
import fenviLia.Bean.TeacherHonor.TeacherHonorPRBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.StringUtil;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_edu_class_mystudent_detail_infor)
public class EDU_ClassTeacherHonorActivity extends BaseActivity
{
	@ViewInject(R.id.titleShow)
	private TextView title;

	@ViewInject(R.id.titleRight)
	private TextView titleRight;

	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;

	/**
	 * Rebuilt in every initData call, so each resume starts from an empty list before the fresh
	 * request fills it.
	 */
	private TeacherHonorAdapter historyAdapter;

	private String tcid;// 教师ID
	private int type;// 学生还是老师

	/**
	 * Lookup lists keyed by getThlid and getThpid. They stay null until a "502" reply with at
	 * least one row arrives, and getView treats null as no names to show.
	 */
	private List<TeacherHonorLVBean> listTeacherHonorLVBean;
	private List<TeacherHonorPRBean> listTeacherHonorPRBean;

	/**
	 * Values passed under Config.bundle_type. Only TYPE_Teacher shows the add button, and the
	 * value is forwarded to the detail screen.
	 */
	public static final int TYPE_Student = 100;
	public static final int TYPE_Teacher = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		x.view().inject(this);

		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		initData();
	}

	@Override
	protected void initData()
	{
		Intent intent = getIntent();
		if (intent != null && getIntent().getExtras() != null)
		{
			// When the extra is absent, the id falls back to the logged-in user's teach id. The
			// type defaults to TYPE_Teacher, so a caller that passes only the id gets the editable
			// view.
			tcid = getIntent().getExtras().getString(Config.bundle_content, MyApplication.getUser_2().getTeach_id());
			type = getIntent().getExtras().getInt(Config.bundle_type, TYPE_Teacher);
			title.setText("教师荣誉");
			if (type == TYPE_Teacher)
			{
				titleRight.setVisibility(View.VISIBLE);
				// Resizes the title-bar text view into a 28dp square icon with an 8dp right
				// margin. The dp values are converted to pixels through DensityUtil.
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) titleRight.getLayoutParams();
				DensityUtil util = new DensityUtil(this);
				int dp = util.dip2px(28);
				int right = util.dip2px(8);
				p.width = dp;
				p.height = dp;
				p.setMargins(0, 0, right, 0);
				titleRight.setLayoutParams(p);
				titleRight.setBackground(getResources().getDrawable(R.drawable.icon_add));
				titleRight.setOnTouchListener(new LocalOnTouchListener());
				titleRight.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Bundle bundle = new Bundle();
						bundle.putInt(Config.bundle_type, TYPE_Teacher);
						changeActivtiy(EDU_ClassTeacherHonorEditActivity.class, bundle);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					}
				});
			} else
			{
				titleRight.setVisibility(View.GONE);
			}

			// The adapter must be set before getPrepareData is posted, because getDataResult
			// appends to historyAdapter.getList().
			historyAdapter = new TeacherHonorAdapter(this, new ArrayList<TeacherHonorBean>());
			listView.setAdapter(historyAdapter);
			handler.obtainMessage(getPrepareData).sendToTarget();

			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
			{
				@Override
				public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView)
				{
					new AsyncTask<Void, Void, Void>()
					{

						@Override
						protected void onPreExecute()
						{
							// Skips clearing and re-requesting while a getData request is still
							// unanswered, so two replies cannot both be appended to the list.
							if (getDataFlag == false)
							{
								historyAdapter.getList().clear();
								historyAdapter.notifyDataSetChanged();
								handler.obtainMessage(getData).sendToTarget();
							}
						}

						@Override
						protected Void doInBackground(Void... params)
						{
							return null;
						}

						// doInBackground does no work, so the refresh indicator closes almost at
						// once rather than when the data arrives.
						@Override
						protected void onPostExecute(Void result)
						{
							if (refreshView.isRefreshing())
							{
								refreshView.onRefreshComplete();
							}
						}

					}.execute();

				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
				{

				}
			});
		}
	}

	/**
	 * Dims the pressed view to Config.alpha, then closes the screen with the slide-back animation.
	 */
	public void backAction(View view)
	{
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}

	/**
	 * Counts lookup replies. For example, the level reply makes it 1 and the kind reply makes it
	 * 2, which posts getData, and getData resets it to 0 for the next round.
	 */
	private int count = 0;

	private final static int getData = 0x1;
	private final static int getDataResult = 0x2;
	private final static int getLevel = 0x3;
	private final static int getKind = 0x4;
	private final static int getPrepareData = 0x5;
	private CustomProgress mCustomProgress;
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			// Shows the progress dialog only if none is already visible; getDataResult dismisses
			// it.
			case getPrepareData:
				if (mCustomProgress == null || (!mCustomProgress.isShowing()))
				{
					mCustomProgress = CustomProgress.show(EDU_ClassTeacherHonorActivity.this, "正在获取数据...", false, null);
				}
				// Both lookups run at once on separate pools. The reply order is not fixed, so
				// each result case counts itself and neither waits on the other.
				Executors.newCachedThreadPool().execute(
						new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TeacherHonorPRBean>>()
						{
						}).setServiceType(1).setSerletUrlPattern(Path.findAllPR_FenviLia_TeacherHonorManage).setMsgSuccess(getLevel));
				Executors.newCachedThreadPool().execute(
						new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TeacherHonorLVBean>>()
						{
						}).setServiceType(1).setSerletUrlPattern(Path.findAllLV_FenviLia_TeacherHonorManage).setMsgSuccess(getKind));
				break;
			case getLevel:// 等级获取
				// 等级和种类都返回后再获取荣誉列表
				count = count + 1;
				// The count advances even on a failed reply, so the honor list is still requested
				// when a lookup fails.
				if (2 == count)
				{
					handler.obtainMessage(getData).sendToTarget();
				}
				Bundle bundle3 = msg.getData();
				String code3 = (String) bundle3.get("code");
				String msg3 = (String) bundle3.get("msg");
				// Only code "502" is handled as a reply carrying data. Any other code shows the
				// bundle's "msg" text as a toast.
				if (code3.equals("502"))
				{
					List<TeacherHonorPRBean> list = (List<TeacherHonorPRBean>) msg.obj;
					// An empty or null list leaves the earlier lookup list in place rather than
					// clearing it.
					if (list == null || list.size() == 0)
					{
					} else
					{
						listTeacherHonorPRBean = list;
					}
				} else
				{
					Toast.makeText(MyApplication.getInstance(), msg3, Toast.LENGTH_SHORT).show();
				}
				break;
			case getKind:// 种类
				count = count + 1;
				if (2 == count)
				{
					handler.obtainMessage(getData).sendToTarget();
				}
				Bundle bundle4 = msg.getData();
				String code4 = (String) bundle4.get("code");
				String msg4 = (String) bundle4.get("msg");
				if (code4.equals("502"))
				{
					List<TeacherHonorLVBean> list = (List<TeacherHonorLVBean>) msg.obj;
					if (list == null || list.size() == 0)
					{
					} else
					{
						listTeacherHonorLVBean = list;
					}
				} else
				{
					Toast.makeText(MyApplication.getInstance(), msg4, Toast.LENGTH_SHORT).show();
				}
				break;
			case getData:
				// getData is reached both from the lookup count and from a pull-down, so resetting
				// here also discards any stale count.
				count = 0;
				getDataFlag = true;
				// The request sends the current user id and the shown teacher id, and its reply
				// comes back on this handler as getDataResult.
				Executors
						.newCachedThreadPool()
						.execute(
								new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<TeacherHonorBean>>()
								{
								}).setServiceType(1)
										.setSerletUrlPattern(Path.selectTeacherHonorByTcid_FenviLia_TeacherHonorManage)
										.addParam(Param.usid, MyApplication.getUser_2().getUser_id()).addParam(Param.tcid, tcid)
										.setMsgSuccess(getDataResult));
				break;
			case getDataResult:
				if (mCustomProgress != null && mCustomProgress.isShowing())
				{
					mCustomProgress.dismiss();
				}
				// Clearing the flag here lets the next pull-down request data again, whatever the
				// reply code.
				getDataFlag = false;
				Bundle bundle2 = msg.getData();
				String code2 = (String) bundle2.get("code");
				String msg2 = (String) bundle2.get("msg");
				if (code2.equals("502"))
				{
					List<TeacherHonorBean> list = (List<TeacherHonorBean>) msg.obj;
					if (list == null || list.size() == 0)
					{
						historyAdapter.notifyDataSetChanged();
					} else
					{
						// Appends into the adapter's own list, so results add to whatever is
						// already there. A pull-down clears it first, which makes a refresh
						// replace the rows.
						List<TeacherHonorBean> temp = historyAdapter.getList();
						for (TeacherHonorBean entity : list)
						{
							temp.add(entity);
						}
						historyAdapter.setList(temp);
						historyAdapter.notifyDataSetChanged();
					}
				} else
				{
					Toast.makeText(MyApplication.getInstance(), msg2, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	private boolean getDataFlag = false;

	private class TeacherHonorAdapter extends BaseAdapter
	{
		public List<TeacherHonorBean> list = new ArrayList<TeacherHonorBean>();
		public LayoutInflater mInflater;
		public Context context;

		public TeacherHonorAdapter(Context context, List<TeacherHonorBean> Data)
		{
			this.mInflater = LayoutInflater.from(context);
			this.list = Data;
			this.context = context;
		}

		@Override
		public int getCount()
		{
			// A null list counts as empty, so the ListView shows no rows instead of failing.
			return (list == null) ? 0 : list.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position rather than the bean; click handling reads the bean from the
			// detail view's tag instead.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// New rows are inflated and their child views cached in a ViewHolder. Recycled rows
			// reuse the holder stored by setTag at the end of this method.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapt_teacher_honor, null);
				holder.teacher_honor_name = (TextView) convertView.findViewById(R.id.teacher_honor_name);
				holder.teacher_honor_place = (TextView) convertView.findViewById(R.id.teacher_honor_place);
				holder.teacher_honor_level = (TextView) convertView.findViewById(R.id.teacher_honor_level);
				holder.teacher_honor_kind = (TextView) convertView.findViewById(R.id.teacher_honor_kind);
				holder.teacher_honor_detail = (TextView) convertView.findViewById(R.id.teacher_honor_detail);
				holder.teacher_honor_infor = (TextView) convertView.findViewById(R.id.teacher_honor_infor);
				holder.teacher_honor_time = (TextView) convertView.findViewById(R.id.teacher_honor_time);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.teacher_honor_name.setText(StringUtil.CheckContent(list.get(position).getThname()));
			holder.teacher_honor_place.setText(StringUtil.CheckContent(list.get(position).getThunit()));
			holder.teacher_honor_time.setText(StringUtil.CheckContent(list.get(position).getThtime()));
			{
				String teacher_honor_level = "";
				String teacher_honor_level_id = list.get(position).getThpid();
				String teacher_honor_kind = "";
				String teacher_honor_kind_id = list.get(position).getThlid();
				// Linear search with no early exit, so if several lookup rows share an id, the
				// last match wins. No match leaves an empty label.
				if (listTeacherHonorPRBean != null && listTeacherHonorPRBean.size() > 0)
				{
					for (int i = 0; i < listTeacherHonorPRBean.size(); i++)
					{
						if (teacher_honor_level_id.equals(listTeacherHonorPRBean.get(i).getThpid()))
						{
							teacher_honor_level = listTeacherHonorPRBean.get(i).getThpname();
						}
					}
				}
				if (listTeacherHonorLVBean != null && listTeacherHonorLVBean.size() > 0)
				{
					for (int i = 0; i < listTeacherHonorLVBean.size(); i++)
					{
						if (teacher_honor_kind_id.equals(listTeacherHonorLVBean.get(i).getThlid()))
						{
							teacher_honor_kind = listTeacherHonorLVBean.get(i).getThlname();
						}
					}
				}
				holder.teacher_honor_level.setText(teacher_honor_kind);
				holder.teacher_honor_kind.setText(teacher_honor_level);
			}
			String state = list.get(position).getThstate();
			// Only state "2" gets the green "review passed" badge. Any other value, including
			// null, gets the red "not passed" badge.
			if ("2".equals(state))
			{
				holder.teacher_honor_infor.setTextColor(Color.parseColor("#67e641"));
				holder.teacher_honor_infor.setBackground(getResources().getDrawable(R.drawable.squareness_square_green));
				holder.teacher_honor_infor.setText("审核通过");
			} else
			{
				holder.teacher_honor_infor.setTextColor(Color.parseColor("#d91d08"));
				holder.teacher_honor_infor.setBackground(getResources().getDrawable(R.drawable.squareness_square_red_deep));
				holder.teacher_honor_infor.setText("未通过");
			}

			LocalOnTouchListener onTouchListener = new LocalOnTouchListener();
			// Stores this row's bean on the detail button, because the single shared clickListener
			// cannot otherwise tell which row was tapped.
			holder.teacher_honor_detail.setTag(list.get(position));
			holder.teacher_honor_detail.setOnClickListener(clickListener);
			holder.teacher_honor_detail.setOnTouchListener(onTouchListener);

			convertView.setTag(holder);
			return convertView;
		}

		@SuppressWarnings({ "unchecked" })
		private View.OnClickListener clickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				TeacherHonorBean bean = (TeacherHonorBean) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putSerializable(Config.bundle_content, bean);
				// Reads the activity's current type at click time and forwards it, so the detail
				// screen opens in the same teacher or student mode.
				if (type == TYPE_Teacher)
				{
					bundle.putInt(Config.bundle_type, TYPE_Teacher);
				} else
				{
					bundle.putInt(Config.bundle_type, TYPE_Student);
				}
				changeActivtiy(EDU_ClassTeacherHonorDetailActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}

		};

		public List<TeacherHonorBean> getList()
		{
			return list;
		}

		public void setList(List<TeacherHonorBean> list)
		{
			this.list = list;
		}

		public final class ViewHolder
		{
			private TextView teacher_honor_name;
			private TextView teacher_honor_place;
			private TextView teacher_honor_level;
			private TextView teacher_honor_kind;
			private TextView teacher_honor_infor;
			private TextView teacher_honor_detail;
			private TextView teacher_honor_time;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Finishes with the reverse slide animation, then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
