/*
 * Shows a pay-service list whose adapter always reports five rows, each with a collapsible detail
 * panel and a pay button. Pressing pay opens a PayListPopWindow that is handed the activity's
 * handler and a Pay message; handler shows a Pay message's obj as a toast. handler also appends a
 * page of CompositionTransferBean results on Get_Data_Result. Pull-down resets page and clears the
 * list, and both pull-down and reaching the last row post Get_Data unless getDataFlag is set, in
 * which case a single reused wait toast is shown.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Composition.CompositionTransferBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.PayListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_pay)
public class EDU_ClassPayActivity extends BaseActivity implements View.OnClickListener
{

	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;

	@ViewInject(R.id.titleShow)
	private TextView title;

	private CustomProgress mCustomProgress;

	/**
	 * 用于获取列表数据标志
	 */
	private static final int Get_Data = 0;

	/**
	 * Message code that handler treats as a page of results.
	 */
	private static final int Get_Data_Result = 3;

	private static final String showItemCount = "10";

	private int count = 0;

	/**
	 * Next page number; reset to 1 on pull-down and raised by one after each non-empty page.
	 */
	private int page = 1;

	/**
	 * While true, refresh and last-row events show the wait toast instead of posting Get_Data;
	 * handler sets it back to false when a result arrives.
	 */
	private boolean getDataFlag = false;

	private PayAdapter adapter;

	/**
	 * Message code for the pay popup's message; its obj is shown as a toast.
	 */
	private static final int Pay = 4;
	/**
	 * Only one popup is kept; a new pay press dismisses a showing one first.
	 */
	private PayListPopWindow payListPopWindow;

	private Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		/**
		 * 初始化沉浸式
		 */
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);

		initDatas();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void initDatas()
	{
		title.setText("付费服务");

		// Starts with an empty list; the rows do not depend on it, since getView never reads it.
		this.adapter = new PayAdapter(this,new ArrayList<CompositionTransferBean>());

		/**
		 * 用于显示正在加载的
		 */
		if (mCustomProgress == null || !mCustomProgress.isShowing())
		{
			mCustomProgress = CustomProgress.show(EDU_ClassPayActivity.this, "正在准备数据...", false, null);
		}

		listView.setAdapter(adapter);
		// The rows are the adapter's own and no list is requested, so the dialog closes here.
		mCustomProgress.dismiss();

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView)
			{

				// The background step does nothing; the task serves only to run onPostExecute
				// after onPreExecute, which ends the pull indicator.
				new AsyncTask<Void, Void, Void>()
				{
					@Override
					protected void onPreExecute()
					{
						// This runs on the UI thread, so the adapter list is cleared and refreshed
						// here. The handler message carries the load request to the main looper.
						if (!getDataFlag)
						{
							page = 1;
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							handler.obtainMessage(Get_Data).sendToTarget();
						} else
						{
							getToast().show();
						}
					}

					@Override
					protected Void doInBackground(Void... params)
					{
						return null;
					}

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

		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener()
		{

			@Override
			public void onLastItemVisible()
			{
				// Unlike pull-down, the list and page are kept as they are here.
				if (!getDataFlag)
				{
					handler.obtainMessage(Get_Data).sendToTarget();
				} else
				{
					getToast().show();
				}

			}
		});

	}

	@Override
	public void onClick(View v)
	{
		v.getId();
	}

	public void backAction(View view)
	{
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(final Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case Get_Data_Result:
			{
				if (mCustomProgress != null)
				{
					mCustomProgress.dismiss();
				}
				// A result ends the busy state, so later refresh and last-row events post Get_Data
				// again.
				getDataFlag = false;
				Bundle bundle = msg.getData();
				String code = (String) bundle.get("code");
				String message = (String) bundle.get("msg");

				// Only code "502" counts as success; other codes show the server's msg. An empty
				// or null page only redraws and leaves page unchanged.
				if (code.equals("502"))
				{
					List<CompositionTransferBean> listTemp = (List<CompositionTransferBean>) msg.obj;
					if (listTemp == null || listTemp.size() == 0)
					{
						adapter.notifyDataSetChanged();
					} else
					{
						// Example: at page 1, a non-empty page of results raises page to 2 and
						// appends every entry after the existing rows; setList gets back the same
						// list object.
						page++;
						List<CompositionTransferBean> temp = adapter.getList();
						for (CompositionTransferBean entity : listTemp)
						{
							temp.add(entity);
						}
						adapter.setList(temp);
						adapter.notifyDataSetChanged();
					}

				} else
				{
					Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
				}

				break;
			}
			case Pay:
			{
				// obj is cast to String; the pay button creates this message with an empty string.
				String nameString = (String) msg.obj;
				Toast.makeText(EDU_ClassPayActivity.this, nameString, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Rows are static: getCount is fixed at 5 and getView reads nothing from list, so each row
	 * shows only its layout content.
	 */
	private class PayAdapter extends BaseAdapter
	{
		private List<CompositionTransferBean> list;
		private Context context;

		public PayAdapter(Context context, List<CompositionTransferBean> list)
		{
			super();
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount()
		{
			int size = 5;
			return size;
		}

		@Override
		public Object getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			long id = 0;
			return id;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new row gets a ViewHolder that is stored on it at the end; a recycled row reads it
			// back from its tag.
			ViewHolder holder = null;
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.adapt_pay_item, null);
				holder = new ViewHolder();
				holder.pay_title = (TextView) convertView.findViewById(R.id.pay_title);
				holder.pay_money = (TextView) convertView.findViewById(R.id.pay_money);
				holder.pay_flag = (TextView) convertView.findViewById(R.id.pay_flag);
				holder.pay_content = (TextView) convertView.findViewById(R.id.pay_content);
				holder.pay_detail = (LinearLayout) convertView.findViewById(R.id.pay_detail);
				holder.pay_root = (LinearLayout) convertView.findViewById(R.id.pay_root);
				holder.pay_submit = (Button) convertView.findViewById(R.id.pay_submit);

			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Listeners are set on every bind, replacing those from the row's earlier use.
			holder.pay_submit.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if(payListPopWindow!=null && payListPopWindow.isShowing())
					{
						payListPopWindow.dismiss();
					}
					// The popup gets a Pay message aimed at handler, whose obj starts as an empty
					// string.
					Message message = handler.obtainMessage(Pay, 0, 0,"");
					payListPopWindow =  new PayListPopWindow(context, handler, message);
					payListPopWindow.showAtLocation((ViewGroup) v.getParent(), Gravity.CENTER, 0, 0);
				}
			});

			holder.pay_submit.setOnTouchListener(new View.OnTouchListener()
			{

				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					switch (event.getAction())
					{
					case MotionEvent.ACTION_DOWN:
					{
						v.setAlpha(Config.alpha);
						break;
					}
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					{
						v.setAlpha(Config.alpha_full);
						break;
					}
					default:
						break;
					}
					// Returning false lets the click listener still receive the tap; the button is
					// only dimmed while pressed.
					return false;
				}
			});

			// The plain tag holds the detail panel and tag_first the open flag; both are reset on
			// each bind, so a recycled row starts collapsed.
			holder.pay_root.setTag(holder.pay_detail);
			holder.pay_root.setTag(R.id.tag_first, false);
			holder.pay_detail.setVisibility(View.GONE);
			holder.pay_root.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					LinearLayout showTemp = (LinearLayout) v.getTag();
					boolean showFlag = (boolean) v.getTag(R.id.tag_first);
					if (showFlag)
					{
						v.setTag(R.id.tag_first, false);
						showTemp.setVisibility(View.GONE);
					} else
					{
						v.setTag(R.id.tag_first, true);
						showTemp.setVisibility(View.VISIBLE);
					}

				}
			});

			convertView.setTag(holder);
			return convertView;
		}

		/**
		 * Returns the live list, which handler and the pull-down step change in place.
		 */
		public List<CompositionTransferBean> getList()
		{
			return list;
		}

		public void setList(List<CompositionTransferBean> list)
		{
			this.list = list;
		}

		public String checkValue(String content)
		{
			return TextUtils.isEmpty(content) ? "" : content;
		}

		public class ViewHolder
		{
			private TextView pay_title;
			private TextView pay_money;
			private TextView pay_flag;
			private TextView pay_content;

			private LinearLayout pay_detail;
			private LinearLayout pay_root;

			private Button pay_submit;

		}

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Creates the wait toast once and returns the same instance each time, so repeated events
	 * reuse it instead of making new toasts.
	 */
	public Toast getToast()
	{
		if (toast == null)
		{
			toast = Toast.makeText(EDU_ClassPayActivity.this, "正在获取数据请稍候", Toast.LENGTH_SHORT);
		}
		return toast;
	}
}
