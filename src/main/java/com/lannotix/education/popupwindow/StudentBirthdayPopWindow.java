/*
 * Lets the user pick a year, month and day from three fixed lists, then writes them joined by
 * split into showView and, if a handler was given, sends them to it. init() builds the lists and
 * gives each one its own StudentEditListNoTitlePopWindow bound to one TextView, so a pick writes
 * straight into that TextView. On confirm, onClick reads the three texts back and checks them
 * against their placeholders. spinner_province, spinner_city and spinner_county hold the year,
 * month and day.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 学生生日选择
 */
public class StudentBirthdayPopWindow  extends BasePopupWindow implements View.OnClickListener {

	private TextView titleTextView ;
	private TextView spinner_province , spinner_city,spinner_county;
	private Button buttonConfirm,buttonCancle;
	
	private StudentEditListNoTitlePopWindow dayPopWindow,monthPopWindow,yearPopWindow;
	
	private LayoutInflater inflater;
	private TextView showView;
	private Context context ;
	private Handler handler;
	
	private String title;
	
	private Toast toastDay; //提示
	
	
	/**
	 * Used as the message's what when the joined date is sent to handler.
	 */
	private int target = -1;
	/**
	 * Placed between year, month and day both in showView and in the message; an empty split gives
	 * the digits run together, such as YYYYMMDD.
	 */
	private String split = "";//年月日之间的分隔符
	public StudentBirthdayPopWindow(Context context,Handler handler,TextView showView,String title,int target,String split) {
		super(context);
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.showView = showView;
		this.title = title;
		this.handler = handler;
		this.context = context ;
		this.target = target;
		this.split = split;
		init();
	}

	@SuppressLint("InflateParams")
	private void init(){
		
		View view = inflater.inflate(R.layout.spiner_three_select, null);
	    setContentView(view);        
	    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	    setFocusable(true);
        
        titleTextView = (TextView) view.findViewById(R.id.title_spiner);

        spinner_province = (TextView) view.findViewById(R.id.spinner_province);
        spinner_city = (TextView) view.findViewById(R.id.spinner_city);
        spinner_county = (TextView) view.findViewById(R.id.spinner_county);
        
        buttonConfirm = (Button) view.findViewById(R.id.infor_confirm);
        buttonCancle = (Button) view.findViewById(R.id.infor_cancle);
        
        spinner_province.setOnClickListener(this);
        spinner_city.setOnClickListener(this);
        spinner_county.setOnClickListener(this);
        buttonConfirm.setOnClickListener(this);
        buttonCancle.setOnClickListener(this);
        
        titleTextView.setText(title+"");
        
        // Confirm compares the texts against these exact placeholders, so a change here must also
        // be made in onClick.
        spinner_province.setText("--年--");
        spinner_city.setText("--月--");
        spinner_county.setText("--日--");
        
        /*
         * 对应的年(当前年之后5年，共往前50年)
         * */
        Calendar cal = Calendar.getInstance();
		// If the current year is Y, the list runs from Y-45 to Y+5, which is 51 entries in
		// ascending order.
		int year = cal.get(Calendar.YEAR)+5;
		int begin = year - 50;
		List<String> YEARS = new ArrayList<String>();//年份
		
		for(int j=begin;j<=year;j++){
			YEARS.add((j)+"");
		}
			
		List<String> MONTHS = new ArrayList<String>();//月份
		// Zero-padded, so months read "01" to "12". Days always run from "01" to "31", whatever
		// the month.
		for(int y=1;y<=12;y++){
			if(y < 10)
				MONTHS.add("0"+y);
			else
				MONTHS.add(y+"");
		}
		List<String> DAYS = new ArrayList<String>();//号数
		for(int d=1;d<=31;d++){
			if(d < 10)
				DAYS.add("0"+d);
			else
				DAYS.add(d+"");
		}
		
        // Passing a null handler means each list only sets its TextView; nothing is sent when an
        // item is picked.
        yearPopWindow = new StudentEditListNoTitlePopWindow(StudentBirthdayPopWindow.this.getContext(),spinner_province,YEARS,null);
		monthPopWindow = new StudentEditListNoTitlePopWindow(StudentBirthdayPopWindow.this.getContext(),spinner_city,MONTHS,null);
		dayPopWindow = new StudentEditListNoTitlePopWindow(StudentBirthdayPopWindow.this.getContext(),spinner_county,DAYS,null);
		
		
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.spinner_city:
		
			// No null check is needed, because init() always creates all three list windows.
			if(!monthPopWindow.isShowing()){
				monthPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
			}
			
			break;
			
		case R.id.spinner_county:
			
			if(!dayPopWindow.isShowing() ){
				dayPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
			
			}
			
			break;	
		case R.id.spinner_province:
			
            if(!yearPopWindow.isShowing())
				yearPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
			
			break;
		case R.id.infor_confirm:
			
			//判断是否选择了全部列
			if(!spinner_province.getText().toString().equals("--年--") && !spinner_city.getText().toString().equals("--月--")
					&& !spinner_county.getText().toString().equals("--日--")){
				// With split "-" the text reads year-month-day, for example YYYY-MM-DD; the same
				// string is sent to the handler below.
				showView.setText(spinner_province.getText().toString() + split + spinner_city.getText().toString() + split +spinner_county.getText().toString());
				
				// The handler is optional; with null, only showView is updated.
				if(handler != null){
					handler.obtainMessage(target,(spinner_province.getText().toString() + split + spinner_city.getText().toString() + split +spinner_county.getText().toString()))
						   .sendToTarget();
					
				}
				dismiss();
			}else{
				getToastDay().show();
			}
			
			break;
			
		case R.id.infor_cancle:
			dismiss();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Created once and reused across failed confirms.
	 */
	public Toast getToastDay(){
		if(toastDay == null){
			toastDay = Toast.makeText(MyApplication.getInstance()
					, "请按照顺序选择对应年月日", Toast.LENGTH_SHORT);
		}
		return toastDay ;
	}
	
	@Override
	public Context getContext() {
		return context;
	}
}
