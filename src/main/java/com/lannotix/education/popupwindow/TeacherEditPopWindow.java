/*
 * Shows a popup with a free-text field, optionally prefilled with the given content. Confirm trims
 * the text and, if anything is left, writes it into the caller's TextView, posts it to the
 * caller's Handler, and closes the popup. Blank input keeps the popup open with no message. Cancel
 * closes it without sending anything.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

public class TeacherEditPopWindow extends BasePopupWindow{
	private int handleTag = 0 ;
	/**
	 * Not used by the popup itself; it is passed through unchanged as arg1 of the result message.
	 */
	private int location = 0 ;
	private String content  = "" ;
	private LayoutInflater inflater =LayoutInflater.from(MyApplication.getInstance());
	private Button buttonCancle ;
	private Button buttonConfirm ;
	private EditText editContent ;
	private TextView titleTextView ;
	private String title ;
	private TextView showView ;
	private Handler handler ;
	
	public TeacherEditPopWindow(Context context ,   Handler handler ,int handleTag ,TextView showView ,String title , int location ,String content) {
		super(context);
		this.showView = showView;
		this.title = title ;
		this.handler = handler ;
		this.handleTag = handleTag ;
		this.location = location ;
		this.content = content ;
		init();
	}
	
	
	@SuppressLint("InflateParams")
	private void init(){
	    View view =inflater.inflate(R.layout.spiner_teacher_edit, null);  
	    this.setContentView(view);  
	    this.setWidth(LayoutParams.MATCH_PARENT);  
	    this.setHeight(LayoutParams.WRAP_CONTENT);  
	    this.setFocusable(true);  
	    titleTextView =(TextView) view.findViewById(R.id.infor_title);
	    editContent = (EditText) view.findViewById(R.id.infor_edit);
	    buttonConfirm =(Button) view.findViewById(R.id.infor_confirm);
	    buttonCancle = (Button) view.findViewById(R.id.infor_cancle);
	    titleTextView.setText(""+title);
	    
	    
	    // A null or empty content leaves the field blank, so no placeholder text is inserted.
	    if(!TextUtils.isEmpty(content)){
	    	editContent.setText(content);
	    }
	    buttonConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This local content shadows the field, which only ever holds the initial value.
				String content = editContent.getText().toString().trim();
				if(!TextUtils.isEmpty(content)){
					showView.setText(content);
					// Example: with location 3 and input "  abc ", the receiver gets
					// what=handleTag, arg1=3, arg2=0 and obj="abc".
					handler.obtainMessage(handleTag , location , 0 , content).sendToTarget();
					dismiss();
				}
			}
		});
	    buttonCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	    // Gives the edit field focus as soon as the popup is built, so typing can start right
	    // away.
	    editContent.requestFocus();
	}
	

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
