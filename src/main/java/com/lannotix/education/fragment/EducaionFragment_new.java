/*
 * Fetches notices page by page through one Handler. A getData message starts a background request
 * for the current page. The getDataResult message that comes back appends the rows and moves to
 * the next page. The handler and the pull-to-refresh and last-item listeners share page and
 * getDataFlag. The flag stops a second request from starting while one is running, and refresh
 * resets page to 1 and clears the rows before asking again. Each row keeps its notice in a view
 * tag, which the item click reads to open the notice popup.
 */
package com.lannotix.education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.SysTry.AppSysTryBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.NoticePopWindow;
import com.lannotix.fragment.BaseFragment;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 通知公告：分页列出校园通知（标题、时间、内容），下拉刷新、滑到底部加载下一页，
 * 点击一条在通知弹窗中查看全文。
 */
@ContentView(R.layout.framelayout_education_new)
public class EducaionFragment_new extends BaseFragment {

	/**
	 * Message codes for this fragment's handler: 1 starts a request and 2 carries its result.
	 */
	private static final int getData = 1;
	private static final int getDataResult = 2;

	@ViewInject(R.id.mylv)
	private PullToRefreshListView listView;

	private NoticeAdapter adapter;
	private Handler handler;
	/**
	 * The next page to request. It advances only when a page returns rows, so after the end is
	 * reached the same page is asked for again.
	 */
	private int page = 1;
	private boolean getDataFlag = false; // true 表示正在获取数据

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = x.view().inject(this, inflater, container);
		initData();
		return view;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		// Reset here too, so a newly created view starts from the first page.
		page = 1;
		adapter = new NoticeAdapter(getActivity(), new ArrayList<AppSysTryBean>());
		listView.setAdapter(adapter);

		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getData:
					// Set on the main thread before the request starts. Both listeners check it
					// and do nothing while it is true.
					getDataFlag = true;
					// The request carries the user id and current page. It reports back to this
					// same handler with what=getDataResult, and the TypeToken asks for the body as
					// a list of AppSysTryBean.
					Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
							new TypeToken<List<AppSysTryBean>>() {
							}).setServiceType(1)
							.setSerletUrlPattern(Path.app_selectNoticeByNoticeTitieByPaging_FenviLia_NoticeController)
							.addParam(Param.usid, MyApplication.getUser_2().getUser_id())
							.addParam(Param.page, page + "")
							.setMsgSuccess(getDataResult));
					break;
				case getDataResult:
					// Cleared on both success and failure, so later scrolls and refreshes can ask
					// again.
					getDataFlag = false;
					listView.onRefreshComplete();
					String code = (String) msg.getData().get("code");
					String message = (String) msg.getData().get("msg");
					// Only code "502" counts as success. Any other code shows the server message
					// in a toast and leaves the rows unchanged.
					if (code.equals("502")) {
						List<AppSysTryBean> list = (List<AppSysTryBean>) msg.obj;
						// 空页表示没有更多数据，页码不变
						if (list != null && list.size() > 0) {
							// For example, when page 1 returns 10 notices, page becomes 2, so the
							// next last-item event fetches page 2.
							page++;
							adapter.getList().addAll(list);
						}
						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		};

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 正在获取时不重复请求，那次结果回来时会结束刷新
				if (!getDataFlag) {
					// Clearing first means the refreshed list starts empty. The rows of the new
					// page 1 are appended when they arrive.
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.obtainMessage(getData).sendToTarget();
				}
			}
		});
		// 滚动到底部加载更多
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (!getDataFlag) {
					handler.obtainMessage(getData).sendToTarget();
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The notice comes from the tag that NoticeAdapter.getView set on this row, not
				// from the position.
				AppSysTryBean bean = (AppSysTryBean) view.getTag(R.id.tag_first);
				new NoticePopWindow(getActivity(), bean).showAtLocation(listView, Gravity.CENTER, 0, 0);
			}
		});

		// Loads the first page as soon as the listeners are in place.
		handler.obtainMessage(getData).sendToTarget();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops any messages still queued for this handler when the fragment is destroyed.
			handler.removeMessages(getData);
			handler.removeMessages(getDataResult);
		}
	}

	/**
	 * 通知列表的行：标题、时间和内容
	 */
	private static class NoticeAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * The same list object that the fragment appends to and clears through getList.
		 */
		private List<AppSysTryBean> list;

		NoticeAdapter(Context context, List<AppSysTryBean> list) {
			mInflater = LayoutInflater.from(context);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.adapt_notice_item, null);
			}
			AppSysTryBean bean = list.get(position);
			((TextView) convertView.findViewById(R.id.notice_title)).setText(checkValue(bean.getSytitle()));
			((TextView) convertView.findViewById(R.id.notice_time)).setText(checkValue(bean.getSytime()));
			((TextView) convertView.findViewById(R.id.notice_content)).setText(checkValue(bean.getSycon()));
			// 点击时从行上取回对应的通知
			convertView.setTag(R.id.tag_first, bean);
			return convertView;
		}

		private String checkValue(String content) {
			// Null becomes an empty string, so a missing field never shows as text.
			return content == null ? "" : content;
		}

		List<AppSysTryBean> getList() {
			return list;
		}
	}
}
