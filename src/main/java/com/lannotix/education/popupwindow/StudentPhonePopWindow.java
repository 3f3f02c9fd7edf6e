/*
 * Shows a popup for entering a phone number and accepts only digits. The edit box is switched to
 * the phone input type, which brings up a phone keypad that can still enter symbols, so confirm
 * checks the text again with isPhone. Empty input shows a toast whose text is the caller-supplied
 * toastShow, non-digit input shows a fixed toast, and valid input updates showView, is sent to the
 * handler with handleTag as what, and closes the popup.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

public class StudentPhonePopWindow extends BasePopupWindow{
	
	private TextView titleTextView,showView;
	private EditText editContent;
	private Button buttonConfirm,buttonCancle;
	private String title;
	private Handler handler;
	private int handleTag=0;
	/**
	 * Caller-supplied text for the empty-input toast; it is copied into that toast the first time
	 * the toast is built and not read again.
	 */
	private String toastShow="";
	
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
    
    /**
     * 
     * @param context
     * @param handler 点击确认后，将文本传走
     * @param handleTag
     * @param showView 确定成功后，显示变化的对象
     * @param title
     */
	public StudentPhonePopWindow(Context context,Handler handler,int handleTag,TextView showView,String title,String toastShow) {
		super(context);
		this.showView=showView;
		this.title=title;
		this.handler= handler;
		this.handleTag=handleTag;
		this.toastShow=toastShow;
		init();
	}

	@SuppressLint("InflateParams")
	private void init(){
	    View view = inflater.inflate(R.layout.spiner_student_edit, null);
	    setContentView(view);
	    setWidth(LayoutParams.MATCH_PARENT);
	    setHeight(LayoutParams.WRAP_CONTENT);
	    setFocusable(true);
	    
	    titleTextView=(TextView) view.findViewById(R.id.infor_title);
	    editContent=(EditText) view.findViewById(R.id.infor_edit);
	    editContent.setInputType(InputType.TYPE_CLASS_PHONE);
	    buttonConfirm=(Button) view.findViewById(R.id.infor_confirm);
	    buttonCancle=(Button) view.findViewById(R.id.infor_cancle);
	    titleTextView.setText(title+"");
	    buttonConfirm.setOnClickListener(new OnClickListener() {
			@Override
				public void onClick(View v) {
					String content=editContent.getText().toString().trim();
					if(!TextUtils.isEmpty(content)){
						// Input is already trimmed, so leading and trailing spaces do not make
						// isPhone fail.
						if(isPhone(content)){
							showView.setText(content);
							handler.obtainMessage(handleTag, content).sendToTarget();
							dismiss();
						}else
							getToast().show();
					}else
						getToast1().show();
				}
			});
	    buttonCancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	    editContent.requestFocus();
	}

	/**
	 * Matches the whole string against one or more ASCII digits: 13800000000 passes, while
	 * +8613800000000 and 138-0000 fail. Length is not checked, so a single digit also passes.
	 */
	private boolean isPhone(String str)
   {
       boolean rs = false;
       String regex = "[0-9]+";
       rs = str.matches(regex);
       return rs;
   }
	
	@Override
	public void dismiss() {	
		super.dismiss();
	}
	

	/**
	 * Built lazily once and reused on every confirm that has non-numeric input.
	 */
	private Toast toast;
	public Toast getToast() {
		if(toast==null)
			toast=Toast.makeText(MyApplication.getInstance(), "请输入数字，不含其他符号", Toast.LENGTH_SHORT);
		return toast;
	}
	private Toast toast1;
	public Toast getToast1() {
		if(toast1==null)
			toast1=Toast.makeText(MyApplication.getInstance(), toastShow, Toast.LENGTH_SHORT);
		return toast1;
	}
}
