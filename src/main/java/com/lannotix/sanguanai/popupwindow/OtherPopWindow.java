/*
 * Search popup with an ID field and a name field that hands the search terms to the caller's
 * Handler. Pressing search sends message 9999 whose obj is a map keyed by Config.bundle_id and
 * Config.bundle_content. If both fields are blank after trimming, it shows a reused toast and
 * sends nothing.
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
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.util.HashMap;
import java.util.Map;

public class OtherPopWindow extends PopupWindow {
	private LayoutInflater inflater;
	private Handler handler;
	private EditText editName;
	private EditText editIdentity;
	private Button serchButton;

	private Toast toast;

	public OtherPopWindow(Context context, Handler handler) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.handler = handler;
		init();
	}

	@SuppressLint("InflateParams") private void init() {
		View view = inflater.inflate(R.layout.spiner_other, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		editName = (EditText) view.findViewById(R.id.sp_other_name);
		editIdentity = (EditText) view.findViewById(R.id.sp_other_id);
		serchButton = (Button) view.findViewById(R.id.sp_other_serarch);
		serchButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Either field is enough; the other still goes into the map as an empty string, so
				// the receiver always gets both keys.
				if (!TextUtils.isEmpty(editIdentity.getText().toString().trim()) || !TextUtils.isEmpty(editName.getText().toString().trim())) {
					Map<String, String> map = new HashMap<String, String>();
					map.put(Config.bundle_id, editIdentity.getText().toString().trim() + "");
					map.put(Config.bundle_content, editName.getText().toString().trim() + "");
					// The handler passed to the constructor is used here without a null check, so
					// it must be non-null.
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
