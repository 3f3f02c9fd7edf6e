/*
 * Shows a titled list popup on a transparent background, with one row per map supplied through
 * ListStringMapAdapter. Picking a row writes its "name" entry into the caller's TextView, closes
 * the popup, and posts a message to the caller's Handler. The message carries handlerTag as what,
 * the row's "id" parsed as an int in arg1, and the name in obj. changelist lets the caller replace
 * the rows the adapter displays.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListStringMapAdapter;

import java.util.List;
import java.util.Map;

public class TeacherEditListPopWindow extends BasePopupWindow{
	private int handlerTag = 0 ;
	private LayoutInflater inflater =LayoutInflater.from(MyApplication.getInstance());
	private TextView textContent ;
	private Handler handler ;
	private TextView title ;
	private String titleString ;
	private ListStringMapAdapter mAdapter ;
	private ListView mListView ;
	private List<Map<String, String>> list ;
	
	
	
	public TeacherEditListPopWindow(Context context ,TextView textContent ,String titleString , List<Map<String, String>> list, Handler handler,int handlerTag) {
		super(context);
		this.handler = handler ;
		this.list = list ;
		this.titleString = titleString ;
		this.handlerTag = handlerTag ;
		this.textContent = textContent ;
		init();
	}

	
	@SuppressLint("InflateParams")
	private void init(){
	    View view =inflater.inflate(R.layout.spiner_window_has_title, null);  
	    title = (TextView) view.findViewById(R.id.title_spiner);
	    title.setText(""+this.titleString);
	    this.setContentView(view);  
	    this.setWidth(LayoutParams.MATCH_PARENT);  
	    this.setHeight(LayoutParams.WRAP_CONTENT);  
	    this.setFocusable(true);  
	    // The fully transparent background means only the inflated layout itself is drawn.
	    ColorDrawable dw = new ColorDrawable(0x00000000);  
	    this.setBackgroundDrawable(dw);  
	    mListView = (ListView) view.findViewById(R.id.listview);
	    // The adapter is built from the application instance and the list given to the
	    // constructor.
	    mAdapter = new ListStringMapAdapter(MyApplication.getInstance(), list);
	    mListView.setAdapter(mAdapter);
	    mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// This writes the picked row's name entry.
				textContent.setText(""+String.valueOf(list.get(position).get("name")));
				dismiss();
				// Each row's "id" must be a decimal integer string, otherwise Integer.valueOf
				// throws inside the click handler. Dismissing first does not lose the message,
				// because sendToTarget only queues it for the Handler.
				handler.obtainMessage(handlerTag,Integer.valueOf(list.get(position).get("id")),0, list.get(position).get("name")).sendToTarget();
			}
		});
	}
	
	
	/**
	 * Hands the new rows to the adapter and calls notifyDataSetChanged so the ListView redraws
	 * with them.
	 */
	public void changelist(List<Map<String, String>> myList ){
		mAdapter.setList(myList);
		mAdapter.notifyDataSetChanged();
	}


	/**
	 * Gives callers direct access to the adapter, for example to read or change its rows.
	 */
	public ListStringMapAdapter getmAdapter() {
		return mAdapter;
	}
	

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
