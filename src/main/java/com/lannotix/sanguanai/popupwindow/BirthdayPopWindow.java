/*
 * Shows a popup for picking a date in three parts. Tapping the year, month or day label opens a
 * list popup of fixed values, and each list popup is built with the label it serves. Confirm
 * checks that all three labels have left their placeholder text, then writes them, joined by
 * hyphens, into the caller's TextView and closes. The caller's TextView also acts as the highlight
 * target: every dismiss resets its background to blue, so callers recolor it before showing this
 * popup.
 */
package com.lannotix.sanguanai.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.BasePopupWindow;
import com.lannotix.education.popupwindow.StudentEditListNoTitlePopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class BirthdayPopWindow extends BasePopupWindow implements View.OnClickListener,PopupWindow.OnDismissListener {

	private TextView showView;
	/**
	 * Built from the application context as a field initializer, so it is ready before the
	 * constructor body calls init.
	 */
	private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
	private TextView titleTextView;
	private View view;
	
	private TextView spinner_province ,spinner_city,spinner_county;
	private StudentEditListNoTitlePopWindow yearPopWindow ,monthPopWindow,dayPopWindow;
	private Button buttonConfirm, buttonCancle;
	private Toast toastDay;
	
	private String title;
	private Context context;
	private Handler handler;
	private Handler localHandler;
	
	/**
	 * The view argument is the anchor the three list popups are shown on. The context argument is
	 * the one getContext returns later.
	 */
	public BirthdayPopWindow(View view,Context context,Handler handler,TextView showView,String title) {
		super(context);
		this.showView = showView;
		this.title = title;
		this.handler = handler;
		this.context = context;
		this.view = view;
		localHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};
		// Must run after the assignments above, because init reads title and calls getContext,
		// which returns the context field.
		init();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private void init() {
		// Inflated with a null parent, so the layout's root size is ignored; width and height are
		// set explicitly right after.
		View contentView = inflater.inflate(R.layout.spiner_three_select, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		titleTextView = (TextView)contentView.findViewById(R.id.title_spiner);
		spinner_province = (TextView)contentView.findViewById(R.id.spinner_province);
		spinner_city = (TextView)contentView.findViewById(R.id.spinner_city);
		spinner_county = (TextView)contentView.findViewById(R.id.spinner_county);
		 buttonConfirm=(Button) contentView.findViewById(R.id.infor_confirm);
		 buttonCancle = (Button) contentView.findViewById(R.id.infor_cancle);
		 spinner_province.setOnClickListener(this);
		 spinner_city.setOnClickListener(this);
		 spinner_county.setOnClickListener(this);
		 buttonConfirm.setOnClickListener(this);
		 buttonCancle.setOnClickListener(this);
		 titleTextView.setText(title+"");
		 // These placeholder strings are compared literally in the confirm branch of onClick, so
		 // both places must change together.
		 spinner_province.setText("--年--");
		 spinner_city.setText("--月--");
		 spinner_county.setText("--日--");
		 
		// years from three years ahead down to fifty years before that
		Calendar now = Calendar.getInstance();
		int nowYear = now.get(Calendar.YEAR);
		// Worked example: with current year N, the list runs from N+3 down to N-47 inclusive,
		// giving 51 entries in descending order.
		int beginYear = nowYear + 3;
		int endYear = beginYear -50;
		List<String> yearList=new ArrayList<String>();
		for(int i=beginYear;i>=endYear;i--){
			yearList.add(i+"");
		}
		
		// Zero-padded to two digits ("01" to "12"), so the month part of the joined result always
		// has two characters.
		List<String> monthList=new ArrayList<String>();
		for(int i=1;i<=12;i++){
			if (i < 10) {
				monthList.add("0"+i);
			}else {
				monthList.add(i+"");
			}
		}
		// A fixed list of 31 entries, "01" to "31", zero-padded like the months.
		List<String> dayList=new ArrayList<String>();
		for(int i=1;i<=31;i++){
			if (i < 10) {
				dayList.add("0"+i);
			}else {
				dayList.add(i+"");
			}
		}

		// Each list popup is created once here and reused on every later tap of its label.
		yearPopWindow = new StudentEditListNoTitlePopWindow(this.getContext(), spinner_province, yearList, null);
		monthPopWindow = new StudentEditListNoTitlePopWindow(this.getContext(), spinner_city, monthList, null);
		dayPopWindow = new StudentEditListNoTitlePopWindow(this.getContext(), spinner_county, dayList, null);
	}
	
	@Override
	public void dismiss() {
		// Every close path goes through here, including confirm and cancel, so the caller's view
		// is always restored before the popup goes away.
		showView.setBackgroundColor(context.getResources().getColor(R.color.blue));
		super.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		// Each of the three labels shows its list popup centered on the anchor view, and only when
		// that popup is not already showing, so repeated taps do not show it twice.
		switch (v.getId()) {
		case R.id.spinner_province:
			if (!yearPopWindow.isShowing()) {
				yearPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
			break;
			
		case R.id.spinner_city:
			if (!monthPopWindow.isShowing()) {
				monthPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
			break;
			
		case R.id.spinner_county:
			if (!dayPopWindow.isShowing()) {
				dayPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.infor_confirm:
			// Confirm succeeds only when every label differs from its placeholder. If any one is
			// still unchosen, the popup stays open and the toast is shown instead.
			if (!spinner_province.getText().toString().equals("--年--") 
					&& !spinner_city.getText().toString().equals("--月--")
					&& !spinner_county.getText().toString().equals("--日--")) {
				showView.setBackgroundColor(context.getResources().getColor(R.color.blue));
				// The result is the year, month and day label texts joined by hyphens, e.g. year,
				// "03" and "07" give year-03-07.
				showView.setText(spinner_province.getText().toString()+"-"
				+spinner_city.getText().toString()+"-"+spinner_county.getText().toString());
				dismiss();
			}else {
				getToastDay().show();
			}
			break;
		case R.id.infor_cancle:
			showView.setBackgroundColor(context.getResources().getColor(R.color.blue));
			dismiss();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Created lazily with the application context and reused, so repeated failed confirms show the
	 * same Toast instance.
	 */
	public Toast getToastDay() {
		if (toastDay==null) {
			toastDay =Toast.makeText(MyApplication.getInstance(), "请按照顺序选择对应年月日", Toast.LENGTH_SHORT);
		}
		return toastDay;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void onDismiss() {
		System.out.print("fdsfdsf");
	}

}
