/*
 * Shows a paged list of articles for one column id and loads more pages as the user scrolls or
 * pulls down. Every load goes through the main-thread handler: getArticleInfor reads a page from
 * the local database in the offline case or starts a network request otherwise. Online results are
 * cached to the database and then, on a worker thread, converted from HTML to plain text. The text
 * is appended to a copy of the adapter's list, and getContent hands that copy back to the adapter.
 * The page counter, the adapter's list and the handler field are shared by all of these steps, and
 * onDestroy nulls the handler so late background posts are dropped.
 */
package com.lannotix.sanguanai.fragment;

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
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.FuPinYunPinTaiXingXiAdapter;
import com.lannotix.sanguanai.db.entity.TableCloudPlatformArticle;
import com.lannotix.util.Config;
import com.lannotix.util.CopyDataUtil;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xml.sax.XMLReader;
import org.xutils.ex.DbException;

import zh.App.Beans.AppExternalPropagandaBean;
import zh.App.Param.Param;
import zh.App.Path.Path;

/**
 * 云平台信息主页面
 */
public class FpyptNewsFragment extends FpyptFragment {
	private View view;
	/**
	 * A cached pool created in initData that runs both the network requests and the HTML-to-text
	 * work off the main thread.
	 */
	private ExecutorService executor;
	// 获取内容
	private final static int getContent = 3;
	/**
	 * These message codes route work through the handler: 1 starts a load, 2 carries a network
	 * reply, 3 carries the final list to display, 4 only redraws, and 5 carries beans read from
	 * the local database.
	 */
	private final static int getArticleInfor = 1;
	private final static int getArticleInforResult = 2;
	private final static int refrashList = 4;
	private Bundle bundle;
	/**
	 * Taken from the arguments under Config.bundle_id and used as the column filter, both in the
	 * local query and in the request.
	 */
	private String id = "";
	/**
	 * A 1-based number for the next page to fetch. It advances only after a non-empty page arrives
	 * and resets to 1 on pull-down.
	 */
	private int page = 1;
	private int rows = 10;
	private PullToRefreshListView lv;
	private FuPinYunPinTaiXingXiAdapter adapter;
	private List<AppExternalPropagandaBean> listdata = new ArrayList<AppExternalPropagandaBean>();
	private MyHtmlTagHandler tagHandler;
	/**
	 * Returning null means no image is drawn for an img tag; combined with tagHandler, images
	 * contribute nothing to the text.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			return null;
		}
	};
	private CustomProgress mCustomProgress;
	private final static int getOfflineData = 5;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = View.inflate(activity, R.layout.news_fragment, null);
		initView();
		initData();
		return view;
	}

	private void initView() {
		lv = (PullToRefreshListView) view.findViewById(R.id.mylv);
	}

	private void initData() {
		this.page = 1;
		executor = Executors.newCachedThreadPool();
		tagHandler = new MyHtmlTagHandler();
		// The arguments must be set before the view is created, since a null bundle would throw
		// here.
		bundle = getArguments();
		id = bundle.getString(Config.bundle_id);
		adapter = new FuPinYunPinTaiXingXiAdapter(activity, listdata, id);
		lv.setAdapter(adapter);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 下啦刷新任务
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						// This runs on the main thread, so the list is cleared and refrashList is
						// queued before doInBackground posts getArticleInfor, and the emptied list
						// is redrawn first.
						page = 1;
						if (adapter.getList().size() > 0) {
							adapter.getList().clear();
							handler.sendEmptyMessage(refrashList);
						}
					}

					@Override    
					protected Void doInBackground(Void... arg0) {
						MyApplication.LogD(" onPullDownToRefresh  getArticleInfor");
						// The field is copied into a local because onDestroy may null it at any
						// moment.
						Handler h = handler;
						if (h != null) {
							h.sendEmptyMessage(getArticleInfor);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// doInBackground only posts a message, so the spinner stops as soon as the
						// load is queued, not when data arrives.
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
				// 滑到底部时加载下一页
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... arg0) {
						MyApplication
								.LogD("setOnLastItemVisibleListener  getArticleInfor");
						Handler h = handler;
						if (h != null) {
							h.sendEmptyMessage(getArticleInfor);
						}
						return null;
					}
				}.execute();
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The first page loads when the fragment becomes visible with nothing shown yet; a
		// visible, already-filled list is not reloaded.
		if (isVisibleToUser
				&& (adapter == null || adapter.getList() == null || adapter
						.getList().size() == 0)) {
			MyApplication.LogD(" onCreate  getArticleInfor  page=" + page);
			handler.sendEmptyMessage(getArticleInfor);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	// 遇到img标签时清空已解析的内容
	public class MyHtmlTagHandler implements Html.TagHandler {
		@Override
		public void handleTag(boolean opening, String tag, Editable output,
				XMLReader xmlReader) {
			// Opening and closing img tags both wipe all text built so far, so only text after the
			// last image survives; for "a<img/>b" the result is "b".
			if (tag.equalsIgnoreCase("img")) {
				output.delete(0, output.length());
			}
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case getArticleInfor:
				// A new dialog is shown only when none is showing, so repeated triggers do not
				// stack dialogs.
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(getActivity(),
							"加载中...", false, null);
				}
				if (MyApplication.heartModle == 9999) {
					// 离线模式下在本地获取信息并显示
					List<TableCloudPlatformArticle> listTemp = null;
					try {
						// The offset skips earlier pages; with page 3 and rows 10 it skips 20 rows
						// and returns rows 21 to 30.
						listTemp = MyApplication
								.getDb()
								.selector(TableCloudPlatformArticle.class)
								.where("columnid", "=", id)
								.offset((page - 1)
										* Integer.valueOf(rows).intValue())
								.limit(rows).findAll();
					} catch (DbException e) {
						e.printStackTrace();
					}
					// An empty or failed query leaves page unchanged, so scrolling again retries
					// the same page.
					if (listTemp != null && listTemp.size() > 0) {
						page = page + 1;
						List<AppExternalPropagandaBean> list = new ArrayList<AppExternalPropagandaBean>();
						for (TableCloudPlatformArticle entity : listTemp) {
							AppExternalPropagandaBean bean = new AppExternalPropagandaBean();
							// A bean that fails to copy is skipped, and the rest of the page is
							// still shown.
							try {
								bean = (AppExternalPropagandaBean) CopyDataUtil
										.copy(entity,
												TableCloudPlatformArticle.class,
												bean,
												AppExternalPropagandaBean.class);
								list.add(bean);
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
						handler.obtainMessage(getOfflineData, list)
								.sendToTarget();
					} else {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
					}
				} else {
					// The request sends rows, page and columnid. A success reply comes back as
					// getArticleInforResult, with the list in obj and code and msg in the data
					// bundle.
					executor.execute(new UrlConnectionHandle(
							MyApplication.getInstance(),
							handler,
							new TypeToken<List<AppExternalPropagandaBean>>() {
							}).setSerletUrlPattern(Path.listAppExternalPropaganda)
							.addParam(Param.rows, rows + "")
							.addParam(Param.page, page + "")
							.setServiceType(4).addParam(Param.columnid, id)
							.setMsgSuccess(getArticleInforResult));
				}
				break;
			case getArticleInforResult:
				try {
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// A missing code throws a NullPointerException here, which the outer catch
					// turns into dismissing the dialog.
					if (code.equals("200")) {
						final List<AppExternalPropagandaBean> data = (List<AppExternalPropagandaBean>) msg.obj;
						// An empty page ends loading without advancing page.
						if (data.size() == 0) {
							if (mCustomProgress != null) {
								mCustomProgress.dismiss();
							}
							return;
						}
						// The first failed save stops caching the rest of this page, but the page
						// is still displayed.
						try {
							for (int i = 0; i < data.size(); i++) {
								TableCloudPlatformArticle temp = new TableCloudPlatformArticle();
								temp = (TableCloudPlatformArticle) CopyDataUtil
										.copy(data.get(i),
												AppExternalPropagandaBean.class,
												temp,
												TableCloudPlatformArticle.class);
								MyApplication.getDb().saveOrUpdate(temp);
							}
						} catch (Exception e) {
							MyApplication.LogD("保存失败");
							e.printStackTrace();
						}
						page = page + 1;
						MyApplication.LogD("page=" + page);
						// A copy of the adapter's list, taken on the main thread and added to off
						// it; getContent then sets it on the adapter and refreshes.
						final List<AppExternalPropagandaBean> temp = new ArrayList<AppExternalPropagandaBean>(
								adapter.getList());
						executor.execute(new Runnable() {
							@Override
							public void run() {
								for (AppExternalPropagandaBean entity : data) {
									// Online entries with null content are dropped, while the
									// offline path keeps them with empty text.
									if (entity != null
											&& entity
													.getExternalpropagandacontent() != null) {
										Spanned str = Html
												.fromHtml(
														entity.getExternalpropagandacontent(),
														imgGetter, tagHandler);
										entity.setExternalpropagandacontent(str
												.toString());
										temp.add(entity);
									}
								}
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
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
					}
					e.printStackTrace();
				}
				break;
			case getContent:
				// The dialog closes even when the list is empty, and in that case the adapter
				// keeps its current rows.
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				List<AppExternalPropagandaBean> listData = (List<AppExternalPropagandaBean>) msg.obj;
				if (listData != null && listData.size() > 0) {
					// The adapter receives the whole accumulated copy, so rows already loaded stay
					// in place and the new page follows them.
					adapter.setList(listData);
					adapter.notifyDataSetChanged();
				}
				break;
			// 把数据库中离线数据准换并显示在listview中
			case getOfflineData:
				final List<AppExternalPropagandaBean> listBeans = (List<AppExternalPropagandaBean>) msg.obj;
				if (listBeans != null && listBeans.size() > 0) {

					// The snapshot is taken on the main thread, so the worker thread only touches
					// its own copy.
					final List<AppExternalPropagandaBean> temp = new ArrayList<AppExternalPropagandaBean>(
							adapter.getList());
					executor.execute(new Runnable() {
						@Override
						public void run() {
							for (AppExternalPropagandaBean entity : listBeans) {
								Spanned str = Html
										.fromHtml(
												entity.getExternalpropagandacontent() == null ? ""
														: entity.getExternalpropagandacontent(),
												imgGetter, tagHandler);
								entity.setExternalpropagandacontent(str
										.toString());
								temp.add(entity);
							}
							Handler h = handler;
							if (h != null) {
								h.obtainMessage(getContent, temp)
										.sendToTarget();
							}
						}
					});
				}
				break;
			case refrashList:
				// This message can arrive before initData has created the adapter only if posted
				// early, so the null check guards that case.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Nulling the handler stops later posts from reaching it; a background task still
			// running then finds it null and skips its post.
			handler = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Loads that are already queued keep running while the fragment is paused; only the dialog
		// is closed.
		if (mCustomProgress != null) {
			mCustomProgress.dismiss();
		}
	}
}
