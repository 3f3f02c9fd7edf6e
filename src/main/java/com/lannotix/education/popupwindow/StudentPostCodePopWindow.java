/*
 * Shows a popup with a number-only input field capped at six characters. On confirm, a trimmed
 * value of exactly six characters is written into the caller's TextView and posted to the caller's
 * Handler, and the popup closes. Any other input keeps the popup open and shows a cached toast.
 * Cancel only closes the popup.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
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

public class StudentPostCodePopWindow extends BasePopupWindow {
	private int handleTag = 0 ;
	/**
	 * The inflater is built from the application instance rather than the context passed to the
	 * constructor.
	 */
	private LayoutInflater inflater =LayoutInflater.from(MyApplication.getInstance());
	private Button buttonCancle ;
	private Button buttonConfirm ;
	private EditText editContent ;
	private TextView titleTextView ;
	private String title ;
	private TextView showView ;
	private Handler handler ;
	private Toast toast ;
	
	public StudentPostCodePopWindow(Context context ,  Handler handler ,int handleTag ,TextView showView ,String title) {
		super(context);
		this.showView = showView;
		this.title = title ;
		this.handler = handler ;
		this.handleTag = handleTag ;
		init();
	}
	
	@SuppressLint("InflateParams")
	private void init(){
	    View view =inflater.inflate(R.layout.spiner_student_edit, null);  
	    this.setContentView(view);  
	    this.setWidth(LayoutParams.MATCH_PARENT);  
	    this.setHeight(LayoutParams.WRAP_CONTENT);  
	    this.setFocusable(true);  
	     
	    titleTextView =(TextView) view.findViewById(R.id.infor_title);
	    editContent = (EditText) view.findViewById(R.id.infor_edit);
	    editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
	    // The six-character cap means the confirm check only has to reject shorter input; trimming
	    // can still shorten a value that contains spaces.
	    editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)}); 
	    buttonConfirm =(Button) view.findViewById(R.id.infor_confirm);
	    buttonCancle = (Button) view.findViewById(R.id.infor_cancle);
	    // Concatenating with an empty string turns a null title into the text "null" instead of
	    // throwing.
	    titleTextView.setText(""+title);
	    buttonConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = editContent.getText().toString().trim();
				// a postcode must be exactly six digits
				if(!TextUtils.isEmpty(content)&&content.length()==6){
					showView.setText(content);
					// obtainMessage(what, obj) puts handleTag in what and the postcode string in
					// obj; the message is handled later on the Handler's own thread.
					handler.obtainMessage(handleTag , content).sendToTarget();
					dismiss();
				}else{
					// The popup stays open, so the user can correct the value and press confirm
					// again.
					getToast().show();
				}
				
				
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
	

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	
	
	/**
	 * Builds the toast on first use and reuses that one instance, so repeated failed confirms show
	 * the same toast object.
	 */
	public Toast getToast() {
		if(toast==null){
			toast = Toast.makeText(MyApplication.getInstance(), "校验失败，请重新输入6位邮编", Toast.LENGTH_SHORT);
	    }
		return toast;
	}
	
	
}
