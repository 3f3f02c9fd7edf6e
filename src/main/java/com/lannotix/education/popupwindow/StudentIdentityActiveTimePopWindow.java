/*
 * Shows a popup for picking a validity period as two dates, each made of three tappable fields for
 * year, month and day. Tapping a field opens a StudentIdentityTimeListPopWindow, which writes the
 * chosen item straight into that field's TextView; these list popups are built once in init() and
 * reused. On confirm, the six fields are joined into two yyyy.MM.dd strings, both are checked by
 * the strict shared date format, and the end must sort after the start. A valid range is written
 * to showView as start-end and sent to the caller's handler; otherwise a toast is shown and the
 * popup stays open.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择起止日期，结束日期须晚于开始日期
 * 
 */
public class StudentIdentityActiveTimePopWindow extends BasePopupWindow implements OnClickListener{
	
	private TextView titleTextView,showView;
	private TextView spinner_province,spinner_city,spinner_county;
	private TextView spinner_province2,spinner_city2,spinner_county2;
	private StudentIdentityTimeListPopWindow yearPopWindow,monthPopWindow,dayPopWindow;
	private StudentIdentityTimeListPopWindow yearPopWindow2,monthPopWindow2,dayPopWindow2;
	private Button buttonConfirm,buttonCancle;
	private String title;
	private Handler handler;
	private int handleTag=0;
	
	private Handler localHandler;
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
    private Context context;
    /**
     * Shared by all instances. Lenient parsing is off, so out-of-range parts such as month 13, or
     * day 31 in a 30-day month, make parse throw instead of rolling over into the next month.
     */
    private static SimpleDateFormat dateFormat=null; 
	static
    {
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        dateFormat.setLenient(false);
    }
	/**
	 * Every exception is caught, so a null string and text with no digits, such as the start row's
	 * placeholder text, both yield false.
	 */
	public static boolean isValidDate(String str)
    {
        boolean convertSuccess = true;

        try
        {
            dateFormat.parse(str);
        }
        catch (Exception e)
        {
            convertSuccess = false;
        }
        return convertSuccess;
    }
    
    /**
     * @param handler 点击确认后，将文本传走
     * @param showView 确定成功后，显示变化的对象
     */
	public StudentIdentityActiveTimePopWindow(Context context,int handleTag,Handler handler,
			TextView showView,String title) {
		super(context);
		this.showView=showView;
		this.title=title;
		this.handler= handler;
		this.handleTag=handleTag;
		this.context=context;
		localHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
			}
		};
		init();
	}

	@SuppressLint("InflateParams")
	private void init(){
	    View view = inflater.inflate(R.layout.spiner_two_line_select, null);
	    setContentView(view);
	    setWidth(LayoutParams.MATCH_PARENT);
	    setHeight(LayoutParams.WRAP_CONTENT);
	    setFocusable(true);
	    
	    titleTextView=(TextView) view.findViewById(R.id.title_spiner);
	    spinner_province=(TextView) view.findViewById(R.id.spinner_province);
	    spinner_city=(TextView) view.findViewById(R.id.spinner_city);
	    spinner_county=(TextView) view.findViewById(R.id.spinner_county);
	    spinner_province2=(TextView) view.findViewById(R.id.spinner_province2);
	    spinner_city2=(TextView) view.findViewById(R.id.spinner_city2);
	    spinner_county2=(TextView) view.findViewById(R.id.spinner_county2);
	    buttonConfirm=(Button) view.findViewById(R.id.infor_confirm);
	    buttonCancle=(Button) view.findViewById(R.id.infor_cancle);
	    spinner_province.setOnClickListener(this);
	    spinner_city.setOnClickListener(this);
	    spinner_county.setOnClickListener(this);
	    spinner_province2.setOnClickListener(this);
	    spinner_city2.setOnClickListener(this);
	    spinner_county2.setOnClickListener(this);
	    buttonConfirm.setOnClickListener(this);
	    buttonCancle.setOnClickListener(this);
	    //content
	    titleTextView.setText(title+"");
	    // Only the start row gets placeholder text here, and it cannot pass isValidDate until
	    // every part has been picked.
	    spinner_province.setText("--年--");
	    spinner_city.setText("--月--");
	    spinner_county.setText("--日--");
	    
	    //年份范围：当前年份往后5年，共51年
	    Calendar myCal=Calendar.getInstance();
	    // With current year Y, the list runs from Y-45 to Y+5 inclusive, which is 51 entries.
	    int year=myCal.get(Calendar.YEAR)+5;
	    int minYear=year-50;
	    List<String> yearList=new ArrayList<String>();
	    for(int i=minYear;i<=year;i++)
	    	yearList.add(i+"");
	    List<String> monthList=new ArrayList<String>();
	    // Months and days are zero-padded to two digits, so each joined date has a fixed width;
	    // the string comparison on confirm depends on this.
	    for(int i=1;i<=12;i++)
	    	if(i<10)
	    		monthList.add("0"+i);
	    	else
	    		monthList.add(i+"");
	    List<String> dayList=new ArrayList<String>();
	    // Days always run from 01 to 31 whatever the month; impossible combinations such as 02.30
	    // are caught only on confirm, by the strict parser.
	    for(int i=1;i<=31;i++)
	    	if(i<10)
	    		dayList.add("0"+i);
	    	else
	    		dayList.add(i+"");
	    
	    // Both rows share the same year, month and day lists. A null handler means each list popup
	    // only updates its TextView.
	    yearPopWindow=new StudentIdentityTimeListPopWindow(context, spinner_province, yearList, null);
	    monthPopWindow=new StudentIdentityTimeListPopWindow(context, spinner_city, monthList, null);
	    dayPopWindow=new StudentIdentityTimeListPopWindow(context, spinner_county, dayList, null);
	    yearPopWindow2=new StudentIdentityTimeListPopWindow(context, spinner_province2, yearList, null);
	    monthPopWindow2=new StudentIdentityTimeListPopWindow(context, spinner_city2, monthList, null);
	    dayPopWindow2=new StudentIdentityTimeListPopWindow(context, spinner_county2, dayList, null);
	}
	
	@Override
	public void dismiss() {	
		super.dismiss();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_province:
			if(!yearPopWindow.isShowing())
				yearPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
			break;
		case R.id.spinner_city:
			if(!monthPopWindow.isShowing())
				monthPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
			break;
		case R.id.spinner_county:
			if(!dayPopWindow.isShowing())
				dayPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
			break;
		case R.id.spinner_province2:
			if(!yearPopWindow2.isShowing())
				yearPopWindow2.showAtLocation(showView, Gravity.CENTER, 0, 0);
			break;
		case R.id.spinner_city2:
			if(!monthPopWindow2.isShowing())
				monthPopWindow2.showAtLocation(showView, Gravity.CENTER, 0, 0);
			break;
		case R.id.spinner_county2:
			if(!dayPopWindow2.isShowing())
				dayPopWindow2.showAtLocation(showView, Gravity.CENTER, 0, 0);
			break;
		case R.id.infor_cancle:
			dismiss();
			break;
		case R.id.infor_confirm:
			// Joins the field texts as year.month.day, for example Y.03.05 when 03 and 05 were
			// picked.
			String start=spinner_province.getText().toString()+"."+spinner_city.getText().toString() +"."+spinner_county.getText().toString() ;
			String end=spinner_province2.getText().toString()+"."+spinner_city2.getText().toString() +"."+spinner_county2.getText().toString() ;
			if(isValidDate(start)&&isValidDate(end)){
				// Plain string comparison works as date order because every part has a fixed width
				// and the parts run year, month, day. For example, Y.03.05 against Y.12.01 differs
				// first at the month digits, 0 < 1, so the December date sorts later. Equal dates
				// compare as 0 and are rejected, so the end must be at least one day later.
				if(end.compareTo(start)>0){
					// The same start-end text is both displayed and sent as the message obj, with
					// handleTag as what.
					showView.setText(start+"-"+end);
					handler.obtainMessage(handleTag, start+"-"+end).sendToTarget();
					dismiss();
				}else
					getToastDay().show();
			}
			else
				getToastDay().show();
			break;
		default:
			break;
		}
	}
	private Toast toastDay;
	/**
	 * Created lazily once; the same toast covers an unparseable date and an end date that is not
	 * after the start.
	 */
	public Toast getToastDay() {
		if(toastDay==null)
			toastDay=Toast.makeText(MyApplication.getInstance(), "日期校验失败，请按照顺序选择对应年月日", Toast.LENGTH_SHORT);
		return toastDay;
	}	
	
	

}
