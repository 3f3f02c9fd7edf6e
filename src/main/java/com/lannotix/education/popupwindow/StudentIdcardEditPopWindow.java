/*
 * Shows a popup for entering an identity document number, where the check depends on the document
 * type passed in. It uses the same edit layout as the other student edit popups. Confirm trims the
 * input and rejects empty text with one cached toast. When the type equals the resident identity
 * card label, the number must also pass IdentityCardVerificationUtils.isIDCard, and a second toast
 * is shown if it fails. For any other type, non-empty text is accepted as it is. Accepted text is
 * written to showView and sent to the handler with handleTag as what, and the popup is dismissed.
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
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.IdentityCardVerificationUtils;

public class StudentIdcardEditPopWindow extends BasePopupWindow{
	
	private TextView titleTextView,showView;
	private EditText editContent;
	private Button buttonConfirm,buttonCancle;
	private String title,type;
	private Handler handler;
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
	public StudentIdcardEditPopWindow(Context context,Handler handler,int handleTag,TextView showView,String title,String type) {
		super(context);
		this.showView=showView;
		this.title=title;
		this.handler= handler;
		this.handleTag=handleTag;
		this.type=type;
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
	    buttonConfirm=(Button) view.findViewById(R.id.infor_confirm);
	    buttonCancle=(Button) view.findViewById(R.id.infor_cancle);
	    titleTextView.setText(title+"");
	    buttonConfirm.setOnClickListener(new OnClickListener() {
			@Override
				public void onClick(View v) {
					String content=editContent.getText().toString().trim();
					if(!TextUtils.isEmpty(content)){
						// Exact, case-sensitive string match; any other document type skips card
						// validation entirely.
						if(type.equals("居民身份证")){
							if(IdentityCardVerificationUtils.isIDCard(content)){
								// Order on success is: update the visible field, notify the
								// handler, then close. Every failure path leaves the popup open so
								// the user can correct the input.
								showView.setText(content);
								handler.obtainMessage(handleTag, content).sendToTarget();
								dismiss();
							}else{
								getToast2().show();
							}
						}else{
							showView.setText(content);
							handler.obtainMessage(handleTag, content).sendToTarget();
							dismiss();
						}
						
					}else{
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
	 * Created lazily once and then reused, so repeated taps show the same Toast instance instead
	 * of building new ones; it uses the application context, not the popup's.
	 */
	private Toast toast;
	public Toast getToast() {
		if(toast==null)
			toast=Toast.makeText(MyApplication.getInstance(), "请输入", Toast.LENGTH_SHORT);
		return toast;
	}
	/**
	 * Built the same way, only for a non-empty number that fails the identity card check.
	 */
	private Toast toast2;
	public Toast getToast2() {
		if(toast2==null)
			toast2=Toast.makeText(MyApplication.getInstance(), "身份证验证失败，请重新输入", Toast.LENGTH_SHORT);
		return toast2;
	}
}
