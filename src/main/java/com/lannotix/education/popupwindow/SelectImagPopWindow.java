/*
 * Offers two ways to supply an image under a caller-given title. Picking locally records the
 * calling context's class on the application instance, opens EduPhotoWallActivity with a true
 * boolean extra under Config.bundle_content, and closes the window. Taking a photo sends a message
 * to the handler with handleTag as what and the target ImageView as obj, then closes the window.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.util.Config;

public class SelectImagPopWindow extends BasePopupWindow {
	private LayoutInflater inflater = null;
	private Button local_get, take_photo;
	private Handler handler = null;
	private TextView titleTextView;
	private String title;
	private ImageView imageView;
	private int handleTag = 0;
	private Context context;

	public SelectImagPopWindow(Context context, Handler handler, int handleTag,
			String title, ImageView imageView) {
		super(context);
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.title = title;
		this.handler = handler;
		this.handleTag = handleTag;
		this.context = context;
		this.imageView = imageView;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		View view = inflater.inflate(R.layout.spiner_select_imag, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		titleTextView = (TextView) view.findViewById(R.id.infor_title);
		local_get = (Button) view.findViewById(R.id.local_get);
		take_photo = (Button) view.findViewById(R.id.take_photo);
		// A null title is shown as "null".
		titleTextView.setText(new StringBuilder(String.valueOf(title))
				.toString());
		local_get.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast requires the context passed in to be an Activity; backActivity holds
				// its class.
				MyApplication.getInstance().backActivity = (Class<? extends Activity>) context.getClass();
				Intent mIntent = new Intent(context,
						EduPhotoWallActivity.class);
				mIntent.putExtra(Config.bundle_content, true);
				context.startActivity(mIntent);
				dismiss();
			}
		});
		take_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A handler is required here, since this click uses it without a null check; the
				// receiver gets the ImageView given to the constructor as obj.
				handler.obtainMessage(handleTag, imageView).sendToTarget();
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
