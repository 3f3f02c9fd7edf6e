/*
 * Shows a popup with a title, one text box and confirm and cancel buttons, for editing a single
 * free-text value with no format check. The constructor stores the caller's handler, tag, target
 * view and title, then init() builds the view and wires both buttons. On confirm, trimmed
 * non-empty text is written to the optional target view and posted to the handler as a message
 * whose what is handleTag and whose obj is the text, and then the popup closes.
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

/**
 * 无需对输入的类型做限制
 * 
 */
public class StudentEditPopWindow extends BasePopupWindow{
	
	private TextView titleTextView,showView;
	private EditText editContent;
	private Button buttonConfirm,buttonCancle;
	private String title;
	private Handler handler;
	/**
	 * Becomes Message.what on confirm, so one handler can tell several edit popups apart.
	 */
	private int handleTag=0;
	
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
    
    /**
     * 
     * @param context
     * @param handler 点击确认后，将文本传走
     * @param handleTag
     * @param showView 确定成功后，显示变化的对象
     * @param title
     */
	public StudentEditPopWindow(Context context,Handler handler,int handleTag,TextView showView,String title) {
		super(context);
		this.showView=showView;
		this.title=title;
		this.handler= handler;
		this.handleTag=handleTag;
		init();
	}

	@SuppressLint("InflateParams")
	private void init(){
	    // Inflated with no parent, so the root's own layout params are not applied; the popup's
	    // size comes from the setWidth and setHeight calls below.
	    View view = inflater.inflate(R.layout.spiner_student_edit, null);
	    setContentView(view);
	    setWidth(LayoutParams.MATCH_PARENT);
	    setHeight(LayoutParams.WRAP_CONTENT);
	    setFocusable(true);
	    
	    titleTextView=(TextView) view.findViewById(R.id.infor_title);
	    editContent=(EditText) view.findViewById(R.id.infor_edit);
	    buttonConfirm=(Button) view.findViewById(R.id.infor_confirm);
	    buttonCancle=(Button) view.findViewById(R.id.infor_cancle);
	    titleTextView.setText(title+"");
	    buttonConfirm.setOnClickListener(new OnClickListener() {
			@Override
				public void onClick(View v) {
					String content=editContent.getText().toString().trim();
					// Whitespace-only input trims to an empty string and is dropped here with no
					// feedback, leaving the popup open.
					if(!TextUtils.isEmpty(content)){
						if(showView!=null)
							showView.setText(content);
						handler.obtainMessage(handleTag, content).sendToTarget();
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
	    // Combined with setFocusable(true), this lets the text box take input as soon as the popup
	    // is shown.
	    editContent.requestFocus();
	}

	@Override
	public void dismiss() {	
		super.dismiss();
	}
	

}
