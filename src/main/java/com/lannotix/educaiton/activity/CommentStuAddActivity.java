/*
 * Shows a paged list of evaluation events for the logged-in user, filtered by school year, term
 * and campus, and opens the detail screen for an event that is open. All loading goes through the
 * Handler: posting getData builds a request on the executor, and the reply comes back as
 * getDataResult, which appends rows and advances page. The filter popups post selectYear,
 * selectTerm or selectCampus back to the same Handler. Each of these sets its filter field, resets
 * page to 1, clears the list and posts getData again. initData runs on every onResume, so the
 * adapter, executor, Handler and term popup are rebuilt and page 1 is fetched each time the screen
 * returns.
 */
package com.lannotix.educaiton.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.StudentAssessTeacher.StudentsInitiated;
import fenviLia.Bean.StudentAssessTeacher.TheCalendarYear;
import fenviLia.Bean.TeacherAssessStudent.Campus;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.CommentStuAddAdapter;
import com.lannotix.education.popupwindow.EditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 学生评价=》进行评价
 * 
 * */
@ContentView(R.layout.activity_comment_stu_add)
public class CommentStuAddActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.titleShow)
	private TextView title;

	@ViewInject(R.id.mylv)
	private PullToRefreshListView lv;
	
    private CommentStuAddAdapter adapter;

    /**
     * These values are the message codes that EditListPopWindow sends back when a row is picked;
     * the Handler switch tells the popups apart by them.
     */
    private final static int selectYear = 100; //选学年
	private final static int selectCampus = 101;	//选校区
	private final static int selectTerm = 102;	//选学期
	
	@ViewInject(R.id.spinner_year)
	private TextView spinner_year;
	@ViewInject(R.id.spinner_term)
	private TextView spinner_term;
	private EditListPopWindow yearPopWindow;
	private EditListPopWindow termPopWindow;
	
	/**
	 * This is the next page to request. It is 1-based, reset to 1 whenever the list is cleared,
	 * and raised by one only when a reply brings at least one row.
	 */
	private int page = 1;
	private String row = "10";
	/**
	 * The three filters start empty, so the first request is sent unfiltered. elyear is sent as
	 * sccid, elxq as the term code and csid as the campus id.
	 */
	private String elyear = "";
	private String elxq = "";
	private String csid =  "";
	
	private final static int getDataYear = 3;
	private List<TheCalendarYear> yearList = new ArrayList<TheCalendarYear>();
	private List<Campus> listCampus = new ArrayList<Campus>();	//学校列表

	private final static int getData = 1;	//获取数据
	private final static int getDataResult = 2; //得到数据


	private CustomProgress mCustomProgress;
	private ExecutorService executor; // 线程池
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
	    SystemBarTintManager mTintManager = new SystemBarTintManager(this);
	    mTintManager.setStatusBarTintEnabled(true);
	    mTintManager.setStatusBarTintResource(R.color.blue_edu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		initData();
	}
	@Override
	protected void initData() {
		title.setText("进行评价");
		page = 1;
		executor = Executors.newCachedThreadPool();
		spinner_year.setOnClickListener(this);
		spinner_term.setOnClickListener(this);
		
		// clickListener is a field initializer, so it already exists when initData runs. The
		// adapter starts with an empty list that later replies append to.
		adapter = new CommentStuAddAdapter(this, new ArrayList<StudentsInitiated>(), clickListener);
        lv.setAdapter(adapter);
        // Pull-down goes back to page 1; pull-up does nothing. Further pages load only through the
        // last-item-visible listener.
        lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						// These run on the main thread and change page and the adapter's list.
						// The clear happens before the fetch is
						// queued, so page 1 replaces the rows instead of adding to them.
						page = 1;
						// This runs on the main thread before the fetch is posted, so page 1
						// replaces the rows instead of being added after the old ones.
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
					}

					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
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
			@Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
		});
        
        // Reaching the end asks for the current page. If the previous reply was empty, page was
        // not advanced, so the same page is requested again.
        lv.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			public void onLastItemVisible() {
				new AsyncTask<Void, Void, Void>() {
					protected Void doInBackground(Void... params) {
						handler.sendEmptyMessage(getData);
						return null;
					}
				}.execute();
			}
		});
        // The anonymous listeners read the handler field when they fire, so assigning it here,
        // after they are registered, still works. It must happen before the first sendEmptyMessage
        // at the end of initData.
        handler = new Handler(){
        	@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getData:
					// The progress dialog is created only if none is showing, so repeated getData
					// posts do not stack dialogs.
					if(null == mCustomProgress || !mCustomProgress.isShowing()){
						mCustomProgress = CustomProgress.show(CommentStuAddActivity.this, "加载中...", false, null);
					}
			        // The reply is parsed as a list of StudentsInitiated and delivered with what =
			        // getDataResult. rows stays "10", and page is read at the moment the request
			        // is built.
			        executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,new TypeToken<List<StudentsInitiated>>(){})
			        		.setSerletUrlPattern(Path.app_selstulookinitiatingEvaluation)
							.setServiceType(1)
							.addParam(Param.usid, MyApplication.getUser_2().getUser_id()+"")
							.addParam(Param.rows, row)
							.addParam(Param.page, page+"")
							.addParam(Param.sccid, elyear)
							.addParam(Param.csid, csid)
							.addParam(Param.elxq, elxq)
							.setMsgSuccess(getDataResult));
					break;
				// A code of "502" is handled as success, and any other code shows the server's
				// msg. For example, a success with 10 rows on page 1 appends them and sets page to
				// 2. A success with 0 rows changes nothing.
				case getDataResult:
					try{
						if(null != mCustomProgress){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String)bundle.get("code");
						String message = (String)bundle.get("msg");
						if(code.equals("502")){ //成功
							List<StudentsInitiated> data = (List<StudentsInitiated>)msg.obj;
							if(data.size() != 0){
								page++;
								List<StudentsInitiated> temp = adapter.getList();
								for(StudentsInitiated entity : data){
									temp.add(entity);
								}
								adapter.setList(temp);
								adapter.notifyDataSetChanged();
							}
						}else{
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
					
				// The reply to the year lookup started in onClick. The field yearList keeps the
				// TheCalendarYear objects so selectYear can map an index to its sccid. The popup
				// shows only the sccname labels, in the same order.
				case getDataYear:
					try{
						if(null != mCustomProgress){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String)bundle.get("code");
						String message = (String)bundle.get("msg");
						if(code.equals("502")){ //成功
							List<TheCalendarYear> data = (List<TheCalendarYear>)msg.obj;
							if(data.size() != 0){
								yearList = data;
								// From here to the end of the block, yearList names this local
								// label list and not the field.
								List<String> yearList = new ArrayList<String>();
								for(TheCalendarYear entity : data){
									yearList.add(entity.getSccname()+"");
								}
								yearPopWindow = new EditListPopWindow(CommentStuAddActivity.this, spinner_year, yearList, handler, selectYear);
								yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
							}
						}else{
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
					
				case selectYear:	//选择学年
					// arg1 is the picked row's index. It indexes the field yearList because the
					// popup labels were built in that order.
					int positYear = msg.arg1;
					elyear = yearList.get(positYear).getSccid();
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
					
				case selectCampus:	//选择校区
					int position = msg.arg1;
					// arg1 indexes listCampus in the same way. Nothing in the code shown here
					// fills that list.
					csid = listCampus.get(position).getCsid();
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
				case selectTerm:	//选择学期
					int picktime = msg.arg1;
					// Index 0 is the first label added at 266 and maps to "2"; index 1 maps to
					// "1". Any other index leaves elxq unchanged but still reloads page 1.
					if(picktime == 0){
						elxq="2";	//春季学期
					}
					if(picktime == 1){
						elxq="1";	//秋季学期
					}
					page = 1;
					adapter.getList().clear();
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(getData);
					break;
				default:
					break;
				}
			}
        };

        // The order of these labels is what selectTerm's index mapping depends on.
        List<String> temp = new ArrayList<String>();
        temp.add("春季学期");
        temp.add("秋季学期");
        termPopWindow = new EditListPopWindow(this, spinner_term, temp, handler, selectTerm);
		
		handler.sendEmptyMessage(getData);
	}
		
	/**
	 * Handles taps inside list rows. The row's StudentsInitiated is read from the tapped view's
	 * tag, and a null tag is ignored.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.comment_add:
				StudentsInitiated bean = (StudentsInitiated) v.getTag();
				if (null != bean) {
					// An isPjia of "1" means the period has not started and "2" means it has
					// ended; each shows a toast. Any other value, null included, opens the detail
					// screen with the bean in the bundle under Config.bundle_content.
					if("1".equals(bean.getIsPjia())){
						Toast.makeText(v.getContext(), "发起评价的时间段未到时间进行!", Toast.LENGTH_SHORT).show();
					}else if("2".equals(bean.getIsPjia())){
						Toast.makeText(v.getContext(), "发起评价的时间段已过期!", Toast.LENGTH_SHORT).show();						
					}else{
						Bundle bundle = new Bundle();
						bundle.putSerializable(Config.bundle_content, bean);
						changeActivtiy(CommentStuAddDetailActivity.class, bundle);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					}
				}
				break;
			}
		}
	};

	/**
	 * The year popup is built lazily. While it does not exist or no years are held, a tap fetches
	 * the calendar years, whose reply (getDataYear) creates and shows the popup. Later taps only
	 * show it again. The term popup already exists from initData.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_year:	//学年
			if(null==yearPopWindow||yearList.size()==0){
				if(null == mCustomProgress || !mCustomProgress.isShowing()){
					mCustomProgress = CustomProgress.show(CommentStuAddActivity.this, "加载中...", false, null);
				}
		        executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,new TypeToken<List<TheCalendarYear>>(){})
		        		.setSerletUrlPattern(Path.app_findAllSchoolCalendar_campus)
						.setServiceType(1)					
						.setMsgSuccess(getDataYear));
			}else{
				yearPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			}
			break;

		case R.id.spinner_term:	//学期
			termPopWindow.showAsDropDown(findViewById(R.id.top_linerlayout));
			break;
			
		default:
			break;
		}
	}
	
	
	/**
	 * Ends the analytics session started in onResume.
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the Handler reference when the Activity is destroyed.
        if (handler!=null) {  
            handler = null;  
        }  
    }


	/**
	 * 用返回键实现关闭 Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
	        overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	};
	
	/**
	 * 返回事件
	 */
	public void backAction(View v) {
		// 透明度，0为完全透明，1为完全不透明
		v.setAlpha(Config.alpha);
		finish();
        overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	}
}
