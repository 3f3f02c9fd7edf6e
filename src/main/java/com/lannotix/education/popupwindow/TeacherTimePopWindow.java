/*
 * Lets the user pick a year, month and day through three tappable fields and writes the joined
 * result back to a caller's TextView, optionally also reporting it through a Handler. init fills
 * the fields with placeholders and builds one list popup per field. onClick opens a field's list.
 * On confirm it checks that no placeholder remains, then emits the result and dismisses; cancel
 * only dismisses.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeacherTimePopWindow extends BasePopupWindow implements OnClickListener {

	private TextView spinner_province;
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView titleTextView;
	private Button buttonConfirm;
	private Button buttonCancle;
	private TextView showView;
	private StudentEditListNoTitlePopWindow yearPopWindow;
	private StudentEditListNoTitlePopWindow monthPopWindow;
	private StudentEditListNoTitlePopWindow dayPopWindow;
	private String title;
	/**
	 * Used as the what code of the posted message; the constructor always overwrites the -1
	 * default.
	 */
	private int target = -1;
	private Handler handler;
	/**
	 * Inserted between year, month and day in the result string, so with "-" and fields A, B, C
	 * the output is "A-B-C".
	 */
	private String split = "";
	private int location = 0;
	private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
	private Context context;

	public TeacherTimePopWindow(Context context,Handler handler,TextView parent,
			String title,int target,
			String split,int location) {
		super(context);
		this.showView = parent;
		this.title = title;
		this.handler = handler;
		// Must be set before init runs, because init calls getContext, which returns this field,
		// to build the three list popups.
		this.context = context;
		this.target = target;
		this.split = split;
		this.location = location;
		init();
	}

	@SuppressLint("InflateParams") 
	private void init() {
		View view = inflater.inflate(R.layout.spiner_three_select, null);
		this.setContentView(view);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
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
		spinner_province.setText("--年--");
		spinner_city.setText("--月--");
		spinner_county.setText("--日--");

		Calendar cal = Calendar.getInstance();
		// The year list runs from 45 years before the current year to 5 after it, inclusive: for
		// current year Y that is Y-45 through Y+5, 51 entries.
		int year = cal.get(Calendar.YEAR)+5;
		int start = year-50;

		List<String> years = new ArrayList<String>();
		for(int i=start;i<=year;i++){
			years.add(i+"");
		}

		List<String> months = new ArrayList<String>();
		for(int i=1;i<=12;i++){
			if(i<10){
				months.add("0"+i);
			}else{
				months.add(i+"");
			}
		}

		List<String> days = new ArrayList<String>();
		for(int i=1;i<=31;i++){
			if(i<10){
				days.add("0"+i);
			}else{
				days.add(i+"");
			}
		}

		// Each list popup receives the field it belongs to; confirm later reads those fields'
		// text, not the lists.
		yearPopWindow = new StudentEditListNoTitlePopWindow(this.getContext(), spinner_province, years,null);
		monthPopWindow = new StudentEditListNoTitlePopWindow(this.getContext(), spinner_city, months,null);
		dayPopWindow = new StudentEditListNoTitlePopWindow(this.getContext(), spinner_county, days,null);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		case R.id.spinner_city:
			if (!monthPopWindow.isShowing()) {
				monthPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.spinner_county:
			if (!dayPopWindow.isShowing()) {
				dayPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.spinner_province:
			if (!yearPopWindow.isShowing()) {
				yearPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
			}
			break;

		case R.id.infor_confirm:
			// Confirm proceeds only when all three fields differ from their placeholder strings;
			// otherwise the toast is shown and the popup stays open.
			if(!spinner_province.getText().toString().equals("--年--")
					&&!spinner_city.getText().toString().equals("--月--")
					&&!spinner_county.getText().toString().equals("--日--")){
				showView.setText(spinner_province.getText().toString()+split+
						spinner_city.getText().toString()+split+spinner_county.getText().toString());
				// The message is posted only when a handler was supplied; it carries target as
				// what, location as arg1, 0 as arg2 and the joined string as obj.
				if(handler!=null)handler.obtainMessage(target,location,0,
						spinner_province.getText().toString()+split+
						spinner_city.getText().toString()+split+spinner_county.getText().toString()).sendToTarget();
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

	private Toast toastDay;

	/**
	 * Creates the toast once on first use and returns the same instance afterwards, using the
	 * application context rather than the constructor's.
	 */
	public Toast getToastDay() {
		if(toastDay==null){
			toastDay = Toast.makeText(MyApplication.getInstance(),
					"请按照顺序选择对应年月日", Toast.LENGTH_SHORT);
		}
		return toastDay;
	}

	@Override
	public Context getContext() {
		return context;
	}
}
