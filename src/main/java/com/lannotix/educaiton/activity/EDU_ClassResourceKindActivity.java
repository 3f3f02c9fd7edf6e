/*
 * Shows a paged list of resources for one subject and school phase, filtered by year and by a
 * top-level special picked from a drop-down. initData reads the filters from the intent extras,
 * wires the list and both pop-up pickers, then asks for page one and loads the specials. Every
 * filter change, refresh and page request goes through the main-thread handler, which clears the
 * list and resets pageIndex to 1 where needed before sending GET_RESOURCE. getResource sends the
 * request for the current pageIndex, advances it on a successful reply and posts ADD_RESOURCE to
 * append rows. pageIndex, currentYear and specialId are shared between the handler and the request
 * callbacks.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.education.project.vo.Resource;
import com.lannotix.education.project.vo.ResourceList;
import com.lannotix.education.project.vo.Specials;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.OpenFiles;
import com.lannotix.util.SystemBarTintManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * 功能：资源分类
 *
 */
@ContentView(R.layout.activity_edu_class_resource_kind)
public class EDU_ClassResourceKindActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.titleShow)
	private TextView title;
	/**
	 * Parsed with Integer.valueOf in getResource, so it must hold integer text; an empty value
	 * makes that call throw NumberFormatException.
	 */
	private String subjectId="";//科目Id
	private String schoolPhasesId="";//学段Id
	private String classId="";//班级Id
	/**
	 * Empty means no special filter; otherwise it is sent with each resource request.
	 */
	private String specialId="";//专业Id
	@ViewInject(R.id.mylv)
	private PullToRefreshListView lv;
	@ViewInject(R.id.top_year)
	private LinearLayout top_year;
	@ViewInject(R.id.top_knowledge)
	private LinearLayout top_knowledge;
	@ViewInject(R.id.text_year)
	private TextView text_year;
	@ViewInject(R.id.text_knowledge)
	private TextView text_knowledge;
	private ResourceKindAdapter adapter;
	private EduEditListPopWindow yearPopWindow;
	private EduEditListPopWindow knowledgePopWindow;
	/**
	 * Top-level specials in the same order as the names in the knowledge picker, so a picker index
	 * also indexes this list; stays null until getSpecials succeeds.
	 */
	private  List<Specials> listSpecialsParent;
	/**
	 * Next page to request; it goes up by one after each successful reply, even when that page is
	 * empty.
	 */
	private int pageIndex = 1;//页码
	private static final int SELECT_YEAR = 1;//点击年份
	private static final int SELECT_KNOWLEDGE = 2;//点击知识点
	private static final int GET_RESOURCE = 3;//获取资源
	private static final int GET_RESOURCE_AND_CLEAR = 4;//清空并重新获取资源
	private static final int ADD_RESOURCE = 1001;//添加资源
	/**
	 * Year filter sent as "years"; initData sets it to the current calendar year, and the year
	 * picker replaces it.
	 */
	private int currentYear = 0;
	private CustomProgress mCustomProgress;

	/**
	 * Runs on the main thread, so list changes and request starts happen in the order the messages
	 * are queued.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SELECT_YEAR:
				// obj is the year text chosen in the picker, and is always one of the three
				// numeric strings built in initData.
				String temp = (String) msg.obj;
				currentYear = Integer.valueOf(temp);
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				pageIndex = 1;
				handler.sendEmptyMessage(GET_RESOURCE);
				break;
			case SELECT_KNOWLEDGE:
				// arg1 is the picked row index. If specials were Ⓐ(parentId 0), Ⓑ(5), Ⓒ(0), the
				// picker shows Ⓐ, Ⓒ, so arg1 = 1 selects Ⓒ.
				int position = msg.arg1 ;
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				pageIndex = 1;
				specialId = String.valueOf(listSpecialsParent.get(position).getSpecialId());
				handler.sendEmptyMessage(GET_RESOURCE);
				break;
			case GET_RESOURCE_AND_CLEAR:
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				pageIndex = 1;
				handler.sendEmptyMessage(GET_RESOURCE);
				break;
			case GET_RESOURCE:
				getResource();
				break;
			case ADD_RESOURCE:
				// Appends to the adapter's own list instead of replacing it, so earlier pages stay
				// on screen.
				List<Resource> listTemp = (List<Resource>) msg.obj;
				List<Resource> list = adapter.getList();
				for (int i = 0; i < listTemp.size(); i++) {
					list.add(listTemp.get(i));
				}
				adapter.notifyDataSetChanged();
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injects the @ViewInject fields; this must run before initData touches any view.
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void initData() {
		title.setText("资源分类");
		top_year.setOnClickListener(this);
		top_knowledge.setOnClickListener(this);
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			subjectId=bundle.getString("subjectId", "");
			schoolPhasesId=bundle.getString("schoolPhasesId", "");
			classId=bundle.getString("classId", "");
			specialId=bundle.getString("specialId", "");
		}
		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				Log.d(MyApplication.TAG, "onPullDownToRefresh");
				// 在该实例方法里面执行刷新任务
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(GET_RESOURCE_AND_CLEAR);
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
			}
		});
		// Reaching the last row requests pageIndex again and appends it; a page left empty by the
		// server adds no rows.
		lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// 在该实例方法里面执行分页获取新数据
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(GET_RESOURCE);
						return null;
					}
				}.execute();
			}
		});
		List<Resource> list = new ArrayList<Resource>();
		adapter = new ResourceKindAdapter(this, list);
		lv.setAdapter(adapter);
		//初始化时间选择器
		Calendar calendar = Calendar.getInstance();
		// The year picker offers the current year and the two before it: for year Y the entries
		// are Y, Y-1 and Y-2.
		calendar.setTime(new Date());
		int year = calendar.get(Calendar.YEAR);
		currentYear = year;
		List<String> listYear = new ArrayList<String>();
		listYear.add(year+"");
		listYear.add((year-1)+"");
		listYear.add((year-2)+"");
		yearPopWindow = new EduEditListPopWindow(this, text_year, listYear,handler
				,SELECT_YEAR);
		//初始化知识点选择器
		knowledgePopWindow = new EduEditListPopWindow(this, text_knowledge, new ArrayList<String>(), handler, SELECT_KNOWLEDGE);
		// The first page is requested with the current year and the specialId from the extras. The
		// specials list loads in parallel.
		handler.sendEmptyMessage(GET_RESOURCE);
		getSpecials();
	}
	
	/**
	 * 获取资源
	 */
	private void getResource() {
		RequestParams params = new RequestParams("https://open.api.xueyiyun.com/Resource/GetResourceList");
		params.addHeader("Authorization", MyApplication.getAuthorization());
		params.addParameter("subjectId", Integer.valueOf(subjectId));
		params.addParameter("schoolPhasesId", Integer.valueOf(schoolPhasesId));
		// classId and specialId are sent only when non-empty; subjectId and schoolPhasesId are
		// always sent.
		if(!TextUtils.isEmpty(specialId)){
			params.addParameter("specialId", specialId);
		}
		if(!TextUtils.isEmpty(classId)){
			params.addParameter("classId", classId);
		}
		params.addParameter("isFree", true);
		params.addParameter("pageIndex", pageIndex);
		params.addParameter("years", currentYear);
		params.addParameter("orderType", 0);
		// Shows the progress dialog only if none is showing, so quick repeated requests share one
		// dialog; onFinished dismisses it.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(EDU_ClassResourceKindActivity.this, "正在获取数据...", false, null);
		}
		x.http().get(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(MyApplication.getInstance(), "网络异常", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				if(mCustomProgress!= null){
					mCustomProgress.dismiss();
				}
			}

			@Override
			public void onSuccess(String arg0) {
				JSONObject jsonObject = JSONObject.parseObject(arg0);
				// A missing "State" gives null, and unboxing it in the if below throws.
				Boolean state = jsonObject.getBoolean("State");
				String result = jsonObject.getString("Result");
				result.replaceAll("AddTime", "");
				if (state) {
					// The page number goes up only when State is true. A reply with no rows still
					// moves on to the next page.
					ResourceList resourceList = JSON.parseObject(result,new TypeReference<ResourceList>() {});
					pageIndex = pageIndex+1;
					if (resourceList!=null) {
						List<Resource> list = resourceList.getList();
						if (list!=null && list.size()>0) {
							handler.obtainMessage(ADD_RESOURCE, list).sendToTarget();
						}
					}
				}
			}
		});
	}
	
	/**
	 * 获取课程的专业
	 */
	private void getSpecials() {
		RequestParams params = new RequestParams("https://open.api.xueyiyun.com/BasicData/GetSpecials");
		params.addHeader("Authorization",MyApplication.getAuthorization());
		params.addQueryStringParameter("schoolPhaseId", schoolPhasesId);
		params.addQueryStringParameter("subjectId", subjectId);

		x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(MyApplication.getInstance(), "网络异常", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				// Same envelope as the resource list: a State flag and a Result JSON string.
				JSONObject jsonObject = JSONObject.parseObject(arg0);
				Boolean state = jsonObject.getBoolean("State");
				String result = jsonObject.getString("Result");
				if (state) {
					List<Specials> listSpecials = JSON.parseObject(result, new TypeReference<List<Specials>>() {});
					if (listSpecials!=null && listSpecials.size()>0) {
						listSpecialsParent = new ArrayList<Specials>();
						List<String> list = new ArrayList<String>();
						for (int i = 0; i < listSpecials.size(); i++) {
							// Only top-level specials (parentId 0) go into the picker; child
							// entries are dropped.
							if (listSpecials.get(i).getParentId()==0) {
								listSpecialsParent.add(listSpecials.get(i));
								list.add(listSpecials.get(i).getName());
							}
						}
						// The picker list is filled only after the reply arrives. It stays empty
						// until then, or if no specials come back.
						knowledgePopWindow.setList(list);
						knowledgePopWindow.init();
					}
				}
			}
		});
	}
	
	/**
	 * Holds the list the activity mutates directly through getList; callers must call
	 * notifyDataSetChanged after each change.
	 */
	public class ResourceKindAdapter extends BaseAdapter{
		private Context context;
		private List<Resource> list;
		
		public void setList(List<Resource> list) {
			this.list = list;
		}

		public ResourceKindAdapter(Context context, List<Resource> list) {
			super();
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list ==null?0:list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; row clicks use the resource id stored in the view tag
			// instead.
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row inflates its views once into a ViewHolder; a recycled row takes the holder
			// back from its tag, which is set at the end of this method.
			if (convertView==null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_edu_class_resource_kind_ltem, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.size = (TextView) convertView.findViewById(R.id.size);
				holder.download = (TextView) convertView.findViewById(R.id.download);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			String fileExtension = list.get(position).getFileExtension();
			// Maps the file extension to an icon resource, and Picasso then loads it into the row
			// image.
			int id = OpenFiles.AutoGetResource(fileExtension);
			Picasso.with(context).load(id).into(holder.img);
			holder.title.setText(list.get(position).getName()+"");
			holder.size.setText(list.get(position).getFileSize()+"kb");
			holder.download.setText("已下载"+list.get(position).getDownloadCount()+"次");
			// Stores the resource id under a keyed tag so it does not clash with the holder tag.
			// It is rewritten on every bind, so a recycled row opens the item it currently shows.
			convertView.setTag(R.id.tag_first, list.get(position).getId());
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The cast needs the stored id to be an Integer, so getId must return an int
					// or Integer.
					int id = (Integer) v.getTag(R.id.tag_first);
					Bundle bundle=new Bundle();
					bundle.putInt(Config.bundle_id, id);
					changeActivtiy(EDU_ClassResourceDetailActivity.class, bundle);
					overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
				}
			});
			convertView.setTag(holder);
			return convertView;
		}

		public List<Resource> getList() {
			return list;
		}
		
		private class ViewHolder{
			 TextView title;
			 TextView size;
			 TextView download;
			 ImageView img;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_year:
			// A picker opens only if it is not already showing, so a repeated tap does not reopen
			// it.
			if (yearPopWindow!=null && !yearPopWindow.isShowing()) {
				yearPopWindow.showAsDropDown(v);
			}
			break;
		case R.id.top_knowledge:
			if (knowledgePopWindow!=null && !knowledgePopWindow.isShowing()) {
				knowledgePopWindow.showAsDropDown(v);
			}
			break;
		}
		
	}
	
	/**
	 * 返回
	 */
	public void backAction(View view){
		// Uses the same slide-out animation as the back key in onKeyDown.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        // Finishes with the reverse slide, then still passes the event to the superclass.
	        finish();
	        overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	    }
	    return super.onKeyDown(keyCode, event);
	}

}
