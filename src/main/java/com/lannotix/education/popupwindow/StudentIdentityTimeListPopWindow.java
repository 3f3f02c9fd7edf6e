/*
 * Shows a popup list of strings that works as a picker. Tapping an item copies it into the bound
 * TextView and closes the popup; if a handler was given, it also posts the item text as a message
 * with what 100. The list is displayed through ListStringAdapter in black text and scrolled to its
 * middle item when built. The list field and the adapter's data must stay in step, because the
 * click listener looks up the field by the clicked position; changelist updates both.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListStringAdapter;

import java.util.List;

public class StudentIdentityTimeListPopWindow extends PopupWindow{
	
    private ListView mListView;  
    private ListStringAdapter mAdapter;  
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());  
    private TextView textContent;
    private Handler handler;
    /**
     * Read by the click listener at click time rather than captured at construction, so a list
     * passed to changelist applies to later clicks.
     */
    private List<String> list;
   
	public StudentIdentityTimeListPopWindow(Context context,TextView textContent, final List<String> list,Handler handler) {
		super(context);
		this.textContent=textContent;
		this.handler=handler;
		this.list=list;
		init();
	}

	@SuppressLint("InflateParams")
	private void init(){
	    View view = inflater.inflate(R.layout.spiner_window_layout, null);  
	    setContentView(view);  
	    setWidth(LayoutParams.MATCH_PARENT);  
	    setHeight(LayoutParams.WRAP_CONTENT);  
	    setFocusable(true);  
	    // The literal is zero, so the popup's background is a fully transparent colour.
	    ColorDrawable dw = new ColorDrawable(0000000000);  
	    setBackgroundDrawable(dw);  
	    mListView = (ListView) view.findViewById(R.id.listview);
	    mAdapter = new ListStringAdapter(MyApplication.getInstance(), list,Color.BLACK);  
	    mListView.setAdapter(mAdapter);
	    //默认滚动到列表中间
	    mListView.setSelection(list.size()/2);
	    mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(textContent!=null)
					textContent.setText(list.get(position)+"");
				// Dismissed before the handler is notified. The message is only queued, so the
				// receiver runs after this click handler returns.
				StudentIdentityTimeListPopWindow.this.dismiss();
				if(handler!=null)
					handler.obtainMessage(100, list.get(position)+"").sendToTarget();
			}
		});
	}
	
    /**
     * Replaces the adapter's data and the list field used by the item click listener, so
     * positions match the new items.
     */
    public void changelist(List<String> myList){
    	this.list=myList;
    	mAdapter.setList(myList);
    	mAdapter.notifyDataSetChanged();
    }
    
    /**
     * Callers that change data through this adapter directly do not update the list field that the
     * click listener reads.
     */
    public ListStringAdapter getmAdapter(){
    	return mAdapter;
    }

	@Override
	public void dismiss() {	
		super.dismiss();
	}
}
