/*
 * Shows a popup for entering text that is accepted only if it is an e-mail address. Confirm trims
 * the input. Empty text shows one toast, text that fails checkEmail shows another, and valid text
 * is written to showView and sent to the handler with handleTag as what and the address as obj,
 * and then the popup closes. checkEmail is static, so other code can call it without an instance.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StudentMailPopWindow extends BasePopupWindow{
	
	private TextView titleTextView,showView;
	private EditText editContent;
	private Button buttonConfirm,buttonCancle;
	private String title;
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
	public StudentMailPopWindow(Context context,Handler handler,int handleTag,TextView showView,String title) {
		super(context);
		this.showView=showView;
		this.title=title;
		this.handler= handler;
		this.handleTag=handleTag;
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
					// Empty input and malformed input get separate toasts, and both leave the
					// popup open for correction.
					if(!TextUtils.isEmpty(content)){
						if(checkEmail(content)){
							showView.setText(content);
							handler.obtainMessage(handleTag, content).sendToTarget();
							dismiss();
						}else
							getToast2().show();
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
	 * 标准邮箱号
	 * @param email
	 * @return
	 */
	public static boolean checkEmail(String email) {
        boolean flag = false;
        try {
                String check = "^[a-z0-9A-Z](?:[-|_|\\.]?[a-z0-9A-Z])+@" + "([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                Pattern regex = Pattern.compile(check);
                Matcher matcher = regex.matcher(email);
                flag = matcher.matches();
        } catch (Exception e) {
                flag = false;
        }
        return flag;
	}

	@Override
	public void dismiss() {	
		super.dismiss();
	}
	

	/**
	 * Both toasts are built on first use and reused after that, using the application context.
	 */
	private Toast toast1;
	public Toast getToast1() {
		if(toast1==null)
			toast1=Toast.makeText(MyApplication.getInstance(), "请输入邮箱", Toast.LENGTH_SHORT);
		return toast1;
	}
	private Toast toast2;
	public Toast getToast2() {
		if(toast2==null)
			toast2=Toast.makeText(MyApplication.getInstance(), "邮箱验证失败，请填写后确认", Toast.LENGTH_SHORT);
		return toast2;
	}
}
