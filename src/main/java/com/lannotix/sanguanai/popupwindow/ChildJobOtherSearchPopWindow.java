/*
 * Shows a search popup whose inputs (title, start time, end time, area, push) are gathered in a
 * ViewHolder. Clicks on the search button and on the four picker labels are all handed to the
 * caller's listener. The popup itself handles no clicks and keeps no search state. The search
 * button's tag carries the ViewHolder so the listener can read the inputs, and each label's tag
 * carries the anchor view passed in.
 */
package com.lannotix.sanguanai.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

public class ChildJobOtherSearchPopWindow  extends PopupWindow{

	private LayoutInflater inflater;
	private Button serchButton;
	private Toast toast;
	private View.OnClickListener clickListener;
	private View viewTemp;
	
	/**
	 * The view argument is stored only to be attached as a tag to the picker labels in init.
	 */
	public ChildJobOtherSearchPopWindow(View view,Context context,View.OnClickListener clickListener) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.viewTemp = view;
		this.clickListener = clickListener;
		init();
	}

	/**
	 * Fields are package-private and reach the caller through the search button's tag, which the
	 * listener must cast back to ViewHolder.
	 */
	public class ViewHolder{
		EditText search_title;
		TextView  search_start_time,
		 search_end_time,
		 search_arer,
		 search_push;
		
	}
	
	@SuppressLint("InflateParams")
	private void init() {
		ViewHolder viewHolder = new ViewHolder();
		// Inflated with a null parent, so width and height are set explicitly below.
		View contentView = inflater.inflate(R.layout.spiner_child_other, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		
		viewHolder.search_title = (EditText) contentView.findViewById(R.id.search_title);
		viewHolder.search_start_time = (TextView) contentView.findViewById(R.id.search_start_time);
		viewHolder.search_end_time = (TextView) contentView.findViewById(R.id.search_end_time);
		viewHolder.search_arer = (TextView) contentView.findViewById(R.id.search_arer);
		viewHolder.search_push = (TextView) contentView.findViewById(R.id.search_push);
		serchButton = (Button) contentView.findViewById(R.id.sp_other_serarch);
		
		// The holder is attached to the button rather than kept as a field, so the listener can
		// only reach the inputs through the clicked button's tag.
		serchButton.setTag(viewHolder);
		serchButton.setOnClickListener(clickListener);
		// The labels carry the anchor view rather than the holder, so the shared listener must
		// interpret getTag according to which view was clicked.
		viewHolder.search_start_time.setTag(viewTemp);
		viewHolder.search_end_time.setTag(viewTemp);
		viewHolder.search_arer.setTag(viewTemp);
		viewHolder.search_push.setTag(viewTemp);
		viewHolder.search_start_time.setOnClickListener(clickListener);
		viewHolder.search_end_time.setOnClickListener(clickListener);
		viewHolder.search_arer.setOnClickListener(clickListener);
		viewHolder.search_push.setOnClickListener(clickListener);
	}
	
	
	/**
	 * Created lazily and never shown by this class; the caller decides when to display it, for
	 * example when no search condition is entered.
	 */
	public Toast getToast() {
		if (toast==null) {
			toast =Toast.makeText(MyApplication.getInstance(), "请输入搜索条件", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	
}
