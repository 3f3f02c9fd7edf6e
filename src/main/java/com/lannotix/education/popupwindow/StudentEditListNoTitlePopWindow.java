/*
 * Shows a list of strings with no title. Picking an item writes it into textContent when one is
 * given, closes the popup and, when a handler is given, sends the item with what = 100. changelist
 * later swaps the data; it updates both the adapter and the list field, so the click listener
 * reads the same list that is shown.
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
 * 无标题下拉列表
 */
public class StudentEditListNoTitlePopWindow extends BasePopupWindow {

	private ListStringAdapter mAdapter;
	private TextView  textContent ;
	private ListView mListView;
	private Handler handler;
	private List<String> list;
	
	

	private LayoutInflater inflater = LayoutInflater.from(MyApplication
			.getInstance());

	/**
	 * textContent and handler may both be null; list must be non-null, because init() reads its
	 * size.
	 */
	public StudentEditListNoTitlePopWindow(Context context,TextView textContent,List<String> list,Handler handler) {
		super(context);
		this.textContent = textContent;
		this.handler = handler;
		this.list = list;
		init();
	}
	
	@SuppressLint("InflateParams")
	private void init() {
		
		View view = inflater.inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A color of 0 gives a fully transparent background, so the layout's own background is
		// what shows.
		ColorDrawable dw = new ColorDrawable(0);  
		this.setBackgroundDrawable(dw); 
		
		mListView = (ListView) view.findViewById(R.id.listview);
		
		mAdapter = new ListStringAdapter(MyApplication.getInstance(),list,Color.BLACK);

		mListView.setAdapter(mAdapter);
		// Starts scrolled to the middle; for example, 51 years start at row 25 and 12 months at
		// row 6.
		mListView.setSelection(list.size()/2);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				if(textContent != null){
					textContent.setText(list.get(position) + "");
				}
				
				// Dismissed before the message is sent, so the handler runs after the popup has
				// closed.
				dismiss();
				if(handler != null){
					// what is always 100, so a handler shared by several lists cannot tell them
					// apart by what.
					handler.obtainMessage(100, list.get(position)+"")
						.sendToTarget();
				}
			
			}
		});
	}
	
	 public void changelist(List<String> myList) {
		 // This replaces the adapter's list and the list field that the click listener reads.
		 this.list = myList;
		 mAdapter.setList(myList);
		 // Needed so the ListView redraws with the new rows.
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
