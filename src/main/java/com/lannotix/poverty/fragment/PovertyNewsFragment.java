/*
 * Shows one column of news items as a paged list that requests ten items per page, reloads on
 * pull-down and loads more when the last item becomes visible. Each load is a getArticleInfor
 * message to the handler, which shows a progress dialog and runs the request on the executor. The
 * result returns as getArticleInforResult, its items are turned from HTML into plain text on a
 * worker thread, and they come back as getContent to be appended to the adapter. The page counter
 * is shared by all of these: pull-down resets it to 1, and each non-empty result advances it.
 */
package com.lannotix.poverty.fragment;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyNewsInforAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xml.sax.XMLReader;

import zh.CzjkApp.Beans.AppExternalPropagandaBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

public class PovertyNewsFragment extends PovertyFragment {

	private static final int getArticleInfor = 0x01;// 播报
	private static final int getArticleInforResult = 0x02;// 播报结果
	private static final int getContent = 0x03;
	private static final int refrashList = 0x04;// 刷新adapter
	private View view;

	private PullToRefreshListView lv;
	private PovertyNewsInforAdapter adapter;
	private CustomProgress mCustomProgress;
	private ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Column id read from the fragment arguments and sent with every request. initData throws if
	 * no arguments were set.
	 */
	private String id = "";
	private Bundle bundle;
	/**
	 * Next page to request. It starts at 1 and is incremented only after a result with at least
	 * one item.
	 */
	private int page = 1;
	private int rows = 10;
	private List<AppExternalPropagandaBean> listdata = new ArrayList<AppExternalPropagandaBean>();
	private MyHtmlTagHandler tagHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(activity, R.layout.news_fragment, null);
		initView();
		initData();
		return view;
	}

	private void initView() {
		lv = (PullToRefreshListView) view.findViewById(R.id.mylv);
	}

	private void initData() {
		page = 1;
		tagHandler = new MyHtmlTagHandler();
		bundle = getArguments();
		id = bundle.getString(Config.bundle_id);
		adapter = new PovertyNewsInforAdapter(activity, listdata, id);

		lv.setOnScrollListener(new PauseOnScrollListener(adapter
				.getImageLoader(), true, true));

		lv.setAdapter(adapter);

		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<ListView> refreshView) {

				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {

						MyApplication.getInstance().LogD(
								" onPullDownToRefresh  getArticleInfor");

						// Only posts a message, and the request starts when the handler processes
						// it, so onPostExecute can end the refresh animation before data arrives.
						handler.sendEmptyMessage(getArticleInfor);
						return null;
					}

					@Override
					protected void onPreExecute() {
						// Runs on the UI thread before doInBackground, so the reset page and the
						// empty list are in place before page 1 is requested.
						page = 1;
						if (adapter.getList().size() > 0) {
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					protected void onPostExecute(Void result) {

						// 记得调用此方法一下 。 重要
						if (refreshView.isRefreshing()) {
							refreshView.onRefreshComplete();
						}
					}
				}.execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}
		});

		lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {

				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {

						MyApplication.getInstance().LogD("setOnLastItemVisibleListener  getArticleInfor");
						// Requests whatever page holds, which the previous non-empty result has
						// already advanced.
						handler.sendEmptyMessage(getArticleInfor);
						return null;
					}

				}.execute();

			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Triggers the first load when the fragment becomes visible and nothing has been loaded
		// yet.
		if ((isVisibleToUser) && ((adapter == null || adapter.getList() == null || adapter.getList().size() == 0))) {
			MyApplication.getInstance().LogD(
					" onCreate  getArticleInfor  page=" + page);
			handler.sendEmptyMessage(getArticleInfor);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Built without a Looper argument, so it runs on the thread that created the fragment. All
	 * page and adapter changes go through it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case getArticleInfor:// 播报列表
				// A dialog is shown only if none is already showing, so repeated triggers do not
				// stack dialogs.
				if (mCustomProgress == null || !mCustomProgress.isShowing())
					mCustomProgress = CustomProgress.show(getActivity(),
							"加载中...", false, null);

				// The request reports back to this same handler as getArticleInforResult, with
				// code and msg in the data bundle and the parsed list in obj.
				executor.execute(new UrlConnectionHandle(
						MyApplication.getInstance(),
						handler,
						new TypeToken<List<AppExternalPropagandaBean>>() {
						}).setSerletUrlPattern(
						CzjkPath.List_AppExternalPropagandaPath)
						.addParam(CzjkParam.rows, rows + "")
						.addParam(CzjkParam.page, page + "")
						.setServiceType(5).addParam(CzjkParam.columnid, id)
						.setMsgSuccess(getArticleInforResult));

				break;

			case getArticleInforResult:// 详情列表结果
				try {
					Bundle data = msg.getData();
					String code = (String) data.get("code");
					String context = (String) data.get("msg");
					// A missing code makes equals throw, and the catch below then dismisses the
					// dialog.
					if (code.equals("200")) {
						final List<AppExternalPropagandaBean> data1 = (List<AppExternalPropagandaBean>) msg.obj;
						// An empty result ends loading without advancing page, so the next trigger
						// asks for the same page again.
						if (data1.size() == 0) {
							if (mCustomProgress != null) {
								mCustomProgress.dismiss();
							}
							break;
						}
						page++;
						MyApplication.getInstance().LogD("page=" + page);

						executor.execute(new Runnable() {

							@Override
							public void run() {

								// New items are collected into a separate list on the worker
								// thread and appended to the adapter's list on the handler's thread.
								List<AppExternalPropagandaBean> temp = new ArrayList<AppExternalPropagandaBean>();
								for (AppExternalPropagandaBean entity : data1) {
									if (entity == null
											|| entity.getPropagandaContent() == null)
										continue;

									String content = entity
											.getPropagandaContent().replaceAll(
													"</br>", " ");
									entity.setPropagandaContent(content);

									Spanned text = null;
									// With the null image getter and the tag handler below, this
									// yields the plain text stored alongside the HTML content.
									text = Html.fromHtml(content, imgGetter,
											tagHandler);
									entity.setPropagandaContentText(text
											.toString());

									String addTime = entity.getAddTime()
											.replaceAll("</br>", " ");
									entity.setAddTime(addTime);
									temp.add(entity);
								}

								// Reads the field once, because onDestroy sets it to null. After
								// that, the converted items are dropped.
								Handler h = handler;
								if (h != null) {
									h.obtainMessage(getContent, temp)
											.sendToTarget();
								}
							}

						});
					} else {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Toast.makeText(MyApplication.getInstance(), context,
								Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e1) {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					e1.printStackTrace();
				}

				break;
			case getContent:

				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				List<AppExternalPropagandaBean> listData = (List<AppExternalPropagandaBean>) msg.obj;
				if (listData != null && listData.size() > 0) {
					// Builds a new list from the old and new items and hands it to the adapter,
					// rather than adding to the adapter's list in place.
					List<AppExternalPropagandaBean> merged = new ArrayList<AppExternalPropagandaBean>(adapter.getList());
					merged.addAll(listData);
					adapter.setList(merged);
					adapter.notifyDataSetChanged();
				}
				break;
			case refrashList:
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}

		}
	};
	/**
	 * Returns no drawable for any image source, so no image is fetched during conversion.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			return drawable;
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the handler makes the worker runnable skip posting results after destruction.
		if (handler != null) {
			handler = null;
		}
	}

	public class MyHtmlTagHandler implements Html.TagHandler {
		@Override
		public void handleTag(boolean opening, String tag, Editable output,
				XMLReader xmlReader) {
			// Whenever it is called for an img tag, opening or closing, all text built so far is
			// deleted. For example, text before an image is dropped and only text after the last
			// image remains.
			if (tag.equalsIgnoreCase("img")) {
				output.delete(0, output.length());
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
		}
	}
}
