/*
 * Shows a titled list of strings. Picking an item writes it into textContent, closes the popup and
 * sends handler a message carrying the position, the numeric tag of textContent and the item text.
 * changelist swaps the data and keeps the listener's list in step with the adapter. Unlike the
 * untitled list, textContent and handler must be non-null, because the click listener uses both
 * without checks.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListStringAdapter;

import java.util.List;

/**
 * 带标题的下拉列表
 */
public class StudentEditListPopWindow extends BasePopupWindow {

	private String titleString;
	private ListStringAdapter mAdapter;
	private TextView title , textContent ;
	private ListView mListView;
	private Handler handler;
	private List<String> list;
	
	/**
	 * Used as the what of every message this list sends.
	 */
	private int handlerTag = 0;
	/**
	 * Numeric tag read from textContent, or -1; it is sent as arg2 so one handler can tell several
	 * fields apart.
	 */
	private int location = -1;

	private LayoutInflater inflater = LayoutInflater.from(MyApplication
			.getInstance());

	public StudentEditListPopWindow(Context context,TextView textContent,String titleString,List<String> list,Handler handler,int handlerTag) {
		super(context);
		this.handler = handler;
		this.list = list;
		this.titleString = titleString;
		this.handlerTag = handlerTag;
		this.textContent = textContent;
		
		// tag 不是数字时 location 保持 -1
		try {
			// For example, a tag "3" gives 3; a null tag or a non-numeric one throws here, the
			// exception is dropped, and location stays -1.
			location = Integer.valueOf(textContent.getTag().toString());
		}catch(Exception ex){}
		init();
	}
	
	@SuppressLint("InflateParams")
	private void init() {
		
		View view = inflater.inflate(R.layout.spiner_window_has_title, null);
		title = (TextView) view.findViewById(R.id.title_spiner);
		title.setText(titleString+"");
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0);  
		this.setBackgroundDrawable(dw); 
		
		mListView = (ListView) view.findViewById(R.id.listview);
		
		mAdapter = new ListStringAdapter(MyApplication.getInstance(),list,Color.BLACK);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				textContent.setText(list.get(position) + "");
				
				dismiss();
				// The handler gets what = handlerTag, arg1 = the picked row, arg2 = location and
				// obj = the item text.
				handler.obtainMessage(handlerTag, position,location, list.get(position)+"").sendToTarget();
			}
		});
	}
	
	 public void changelist(List<String> myList) {
		 // The click listener indexes this list, so it follows the adapter's list.
		 this.list = myList;
		 mAdapter.setList(myList);
		 mAdapter.notifyDataSetChanged();
	 }

	 public ListStringAdapter getmAdapter() {
		 return mAdapter ;
	 }
	@Override
	public void dismiss() {
		super.dismiss();
	}

}
