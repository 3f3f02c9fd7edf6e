/*
 * Lists the child help records saved offline for one child. They are read from the local xUtils
 * database as TableChildHelpDetail rows whose lcoid matches the id in the intent extras. Each
 * row's delete button removes that row after a confirmation dialog and reloads the list. Its
 * change button copies the row into an App_Ls_Ch_JdbfBean and opens a ChildHelpPopWindow, which is
 * given this activity's handler. The handler reloads the list on message 9998; on message 77777
 * with code "200" it copies the returned bean onto the row stored in addHelpRecordPosition. Views,
 * adapter and handler are rebuilt on every onResume, not in onCreate.
 */
package com.lannotix.sanguanai.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.ChildOfflineHelpAdapter;
import com.lannotix.sanguanai.db.entity.TableChildHelpDetail;
import com.lannotix.sanguanai.popupwindow.ChildHelpPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CopyDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import zh.App.Beans.App_Ls_Ch_JdbfBean;

/**
 * 
 *留守儿童结对帮扶离线保存记录
 */
@SuppressLint("HandlerLeak") 
public class DataCollectionChildHelpOfflineActivity extends BaseActivity implements View.OnClickListener{

	private PullToRefreshListView listView;
	private ChildOfflineHelpAdapter adapter;
	private Button backButton;
	private TextView title;
	/**
	 * Read from the Config.bundle_id extra; it stays "" when the intent has no extras, and it is
	 * the lcoid used by the reloads in initData and in message 9998.
	 */
	private String childId = "";
	
	private ChildHelpPopWindow childHelpPopWindow;
	/**
	 * A separate inflation of activity_child_help that is never attached to the window; it serves
	 * only as the parent view passed to showAtLocation.
	 */
	private ViewGroup menuView;
	private Handler handler;
	/**
	 * Index, kept as a string, of the row whose change button was pressed last; a 77777 reply
	 * writes into adapter.getList() at this index, so it assumes the list order has not changed
	 * since the popup opened.
	 */
	private String addHelpRecordPosition="0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_help);
	}

	@Override
	protected void initView() {
		
		listView = (PullToRefreshListView) findViewById(R.id.mylv);
		backButton = (Button) findViewById(R.id.fanhui);
		title = (TextView) findViewById(R.id.title);
		menuView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.activity_child_help, null, true);
	}

	@Override
	protected void initData() {
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		title.setText("结对帮扶离线保存记录");
		if (bundle != null) {
			childId = bundle.getString(Config.bundle_id);
		}
		backButton.setOnClickListener(this);
		
		// The adapter starts empty and refrashData fills it next; clickListener is handed to the
		// adapter so the rows' delete and change buttons reach it.
		List<TableChildHelpDetail> list = new ArrayList<TableChildHelpDetail>();
		adapter = new ChildOfflineHelpAdapter(this, list, clickListener);
		listView.setAdapter(adapter);
		
		// This runs before handler is assigned, which works because the database read is
		// synchronous and does not use the handler.
		refrashData(childId);
		
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 9998:
					refrashData(childId);
					break;
				case 77777:
					Bundle ss = msg.getData();
					String str = (String) ss.get("msg");
					String code = (String) ss.get("code");
					// On "200" the reply bean in msg.obj is copied field by field onto the stored
					// row object, so the list shows the edit without rereading the database; any
					// other code shows the msg text as a toast.
					if (code.equals("200")) {
						//把返回的数据复制回列表中的记录
						TableChildHelpDetail bean =adapter.getList().get(Integer.valueOf(addHelpRecordPosition));
						App_Ls_Ch_JdbfBean beanTemp =(App_Ls_Ch_JdbfBean) msg.obj;
						TableChildHelpDetail bb ;
						try {
							bb = (TableChildHelpDetail) CopyDataUtil.copy(beanTemp, App_Ls_Ch_JdbfBean.class,bean, TableChildHelpDetail.class);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						adapter.notifyDataSetChanged();
						
						if (childHelpPopWindow!=null&&childHelpPopWindow.isShowing()) {
							
							childHelpPopWindow.dismiss();
						}
						
						Toast.makeText(MyApplication.getInstance(), "修改成功！", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(MyApplication.getInstance(), str,
								Toast.LENGTH_SHORT).show();
					}
					break;

				default:
					break;
				}
			}
		};
	}
	
	/**
	 * Replaces the adapter's list with all rows whose lcoid equals id; if the query throws, a
	 * toast is shown and the list is set to empty instead of keeping old rows.
	 */
	private void refrashData(String id){
		
		List<TableChildHelpDetail> list=null;
		
		try {
			list = MyApplication.getDb().selector(TableChildHelpDetail.class).where("lcoid","=",id).findAll();
			
		} catch (DbException e) {
			e.printStackTrace();
			Toast.makeText(MyApplication.getInstance(), "操作失败", Toast.LENGTH_SHORT).show();
		}
		
		if (list==null) {
			list = new ArrayList<>();
		}
		if (adapter!=null) {
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
		
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.help_delete:
				
				// The delete button's tag holds the row entity itself, while the change button's
				// tag holds the row index as text.
				final TableChildHelpDetail entity = (TableChildHelpDetail) v.getTag();
				new AlertDialog.Builder(DataCollectionChildHelpOfflineActivity.this).setMessage("确认删除？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									// Deletes by the row's key, then reloads using the deleted
									// row's own lcoid rather than childId.
									MyApplication.getDb().delete(TableChildHelpDetail.class ,WhereBuilder.b("key","=", entity.getKey()));
									Toast.makeText(MyApplication.getInstance(), "删除成功", Toast.LENGTH_SHORT).show();
									refrashData(String.valueOf(entity.getLcoid()));
									
								} catch (Exception e) {
									e.printStackTrace();
									MyApplication.LogD("操作失败");
								}
							}
						}).setNegativeButton("取消", null).show();
				
				break;
			case R.id.help_change:
				String position = v.getTag().toString();
				TableChildHelpDetail bean =adapter.getList().get(Integer.valueOf(position));
				addHelpRecordPosition = position;
				// Unless heartModle equals 9999, the row is stamped with the logged-in user's usid
				// before it is copied for editing.
				if (MyApplication.heartModle != 9999) {

					bean.setUsid(MyApplication.getUsersBean().getUsid());
				}

				
				String key = String.valueOf(bean.getKey());
				App_Ls_Ch_JdbfBean beanTemp = new App_Ls_Ch_JdbfBean();
				try {
					// If the copy throws, the popup still opens with the empty bean created just
					// above.
					beanTemp = (App_Ls_Ch_JdbfBean) CopyDataUtil.copy(bean,TableChildHelpDetail.class,beanTemp, App_Ls_Ch_JdbfBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A new popup is built on every press, and the field holds the latest one so a
				// successful 77777 reply can dismiss it.
				childHelpPopWindow = new ChildHelpPopWindow(v, DataCollectionChildHelpOfflineActivity.this, handler, beanTemp,false,true,key,true);
				
				if (!childHelpPopWindow.isShowing()) {
					childHelpPopWindow.showAtLocation(menuView,Gravity.CENTER, 0, 0);
				}
				
				break;

			default:
				break;
			}
		}
	};
	


	@Override
	protected void onResume() {
		
		super.onResume();
		// Because initView and initData run on each resume, the rows are reread from the database
		// every time the screen returns to the front.
		initView();
		initData();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(handler!=null){
			handler=null;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
