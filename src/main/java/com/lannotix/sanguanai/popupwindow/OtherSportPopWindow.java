/*
 * Single-field search popup whose title and hint the caller can set. The search button sends
 * message 9999 to the caller's Handler with a map holding only the trimmed text under
 * Config.bundle_content; blank input shows a reused toast instead.
 */
package com.lannotix.sanguanai.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.util.HashMap;
import java.util.Map;

public class OtherSportPopWindow extends PopupWindow {
	private LayoutInflater inflater;
	private Handler handler;
	private EditText editName;
	private Button serchButton;
	private String searchName;
	private TextView sp_other_title;
	private String hitText;

	private Toast toast;

	public OtherSportPopWindow(Context context, Handler handler, String searchName, String hitText) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.searchName = searchName;
		this.hitText = hitText;
		init();
	}

	@SuppressLint("InflateParams") private void init() {
		View view = inflater.inflate(R.layout.spiner_other_sport, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		editName = (EditText) view.findViewById(R.id.sp_other_name);
		sp_other_title = (TextView) view.findViewById(R.id.sp_other_title);
		// Focus starts in the text field when the popup is built.
		editName.requestFocus();
		serchButton = (Button) view.findViewById(R.id.sp_other_serarch);
		// An empty or null searchName keeps the layout's own title; an empty or null hitText
		// likewise keeps the layout's hint.
		if (!TextUtils.isEmpty(searchName)) {
			sp_other_title.setText(searchName);
		}
		if (!TextUtils.isEmpty(hitText)) {
			editName.setHint(hitText);
		}
		serchButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Whitespace-only input counts as blank because the text is trimmed first.
				if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
					Map<String, String> map = new HashMap<String, String>();
					map.put(Config.bundle_content, editName.getText().toString().trim() + "");
					// No Config.bundle_id entry is put, so a receiver of 9999 from this popup gets
					// only the content key.
					handler.obtainMessage(9999, map).sendToTarget();
				} else {
					getToast().show();
				}
			}
		});
	}

	/**
	 * Created lazily with the application context and reused for every blank search.
	 */
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(MyApplication.getInstance(), "请输入搜索条件", Toast.LENGTH_SHORT);
		}
		return toast;
	}

}
