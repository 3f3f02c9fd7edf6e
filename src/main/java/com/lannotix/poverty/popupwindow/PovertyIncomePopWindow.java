/*
 * Shows a pop-up with a title and a numeric text field, and hands a valid number back to the
 * caller. As the user types, a text watcher trims the field so that it keeps at most one decimal
 * point, six digits before it and three after, and never starts with a dot. On confirm, the
 * trimmed text is checked, written into the caller's TextView and posted to the caller's Handler
 * as a message whose what is handleTag, and then the window closes. Cancel only closes the window.
 */
package com.lannotix.poverty.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.BasePopupWindow;

import java.util.regex.Pattern;

public class PovertyIncomePopWindow extends BasePopupWindow  {

	private Button buttonConfirm;
	private Button buttonCancle;
	private EditText editContent;
	private TextView titleTextView;
	private String title = "";
	private TextView showView;
	private int handleTag = 0;
	private Handler handler;

	/**
	 * This is the length at which the integer part gets cut back, so at most maxSize - 1 = 6
	 * digits stay before the point.
	 */
	private static final int maxSize = 7;
	private Toast toast;
	private Toast toast1;

	private LayoutInflater inflater = LayoutInflater.from(MyApplication
			.getInstance());

	public PovertyIncomePopWindow(Context context, Handler handler,
			int handleTag, TextView showView, String title) {
		super(context);
		this.showView = showView;
		this.title = title;
		this.handler = handler;
		this.handleTag = handleTag;
		// init reads title into the title view, so the fields must be assigned before it runs.
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		View view = inflater.inflate(R.layout.spiner_student_edit, null);
		setContentView(view);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		setFocusable(true);

		titleTextView = (TextView) view.findViewById(R.id.infor_title);
		editContent = (EditText) view.findViewById(R.id.infor_edit);
		editContent.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);

		buttonConfirm = (Button) view.findViewById(R.id.infor_confirm);
		buttonCancle = (Button) view.findViewById(R.id.infor_cancle);
		titleTextView.setText(title + "");

		editContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// A leading dot clears the field. Any setText here re-enters onTextChanged, and
				// each nested call sees shorter text, so the recursion ends.
				if (editContent.getText().toString().startsWith(".")) {
					editContent.setText("");
					editContent.setSelection(0);
				} else {
					String str;
					// a second decimal point drops the last typed character
					if (editContent.getText().toString().indexOf(".") >= 0) {
						if (editContent
								.getText()
								.toString()
								.indexOf(
										".",
										editContent.getText().toString()
												.indexOf(".") + 1) > 0) {
							// This assumes the second dot was the last character typed, so "1.2."
							// becomes "1.2". Pasted "1.2.3" loses one trailing character per
							// nested call until only one dot remains.
							editContent.setText(editContent.getText()
									.toString()
									.substring(0, editContent.getText().toString().length() - 1));
							editContent.setSelection(editContent.getText()
									.toString().length());
						}
					}

					// limit integer digits and the fractional part
					str = editContent.getText().toString();
					// The text is read again here, because the steps above may have changed it.
					String strTemp = str;
					if (strTemp.indexOf(".") > 0) {
						str = (String) str.subSequence(0, str.indexOf("."));
						String strTemp1 = (String) strTemp.subSequence(strTemp
								.indexOf("."), strTemp.length());
						// With seven or more integer digits, "1234567.5" becomes "123456.5".
						if (str.length() >= maxSize) {
							editContent.setText(str.subSequence(0, maxSize - 1)
									+ strTemp1);
						} else {
							// strTemp1 keeps the dot, so a length above 4 means more than three
							// decimals. For example, "12.3456" gives ".3456", which is cut to
							// ".345", leaving "12.345".
							if (strTemp1.length() > 4) {
								strTemp1 = strTemp1.substring(0, 4);
								editContent.setText(str + strTemp1);
								editContent.setSelection(editContent.getText()
										.toString().length());
							}
						}
					} else {
						// Without a dot, "1234567" is cut to "123456".
						if (str.length() >= maxSize) {
							editContent.setText(str.subSequence(0, maxSize - 1));
							editContent.setSelection(editContent.getText()
									.toString().length());
						}
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		buttonConfirm.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = editContent.getText().toString().trim();
				if (!TextUtils.isEmpty(content)) {
					// isDouble accepts any run of digits and dots, so it also accepts every string
					// that isInteger accepts; the watcher keeps out a second dot.
					if (isInteger(content) || isDouble(content)) {
						showView.setText(content);
						handler.obtainMessage(handleTag, content).sendToTarget();
						dismiss();
					}else {
						getToast().show();			
					}		
				}else {
					getToast1().show();
				}
			}
		});

		buttonCancle.setOnClickListener(new android.view.View.OnClickListener() {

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
	 * The toast is created on first use and then reused, so repeated invalid taps show the same
	 * Toast object.
	 */
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(MyApplication.getInstance(),
					"请输入数字，不含其他符号", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	
	public Toast getToast1() {
		if (toast1 == null) {
			toast1 = Toast.makeText(MyApplication.getInstance(),
					"请输入数字", Toast.LENGTH_SHORT);
		}
		return toast1;
	}

	/**
	 * 判断字符串是否为整数
	 */
	private boolean isInteger(String str) {
		boolean flag = false;
		if (str != null && !"".equals(str)) {
			Pattern pattern = Pattern.compile("^[\\d]*$");
			if (pattern.matcher(str).matches()) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 判断字符串是否只含数字和小数点
	 */
	private boolean isDouble(String value) {
		boolean flag = false;
		if (value != null && !"".equals(value)) {
			Pattern pattern = Pattern.compile("^[.\\d]*$");
			if (pattern.matcher(value).matches()) {
				flag = true;
			}
		}
		return flag;
	}

}
