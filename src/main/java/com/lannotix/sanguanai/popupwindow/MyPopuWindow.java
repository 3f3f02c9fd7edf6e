/*
 * Builds a wrap-content popup from the given layout and puts the title on the ProgressWheel with
 * id progress_bar_two, so that layout must contain one.
 */
package com.lannotix.sanguanai.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lannotix.chishui.R;

public class MyPopuWindow extends PopupWindow {
	public MyPopuWindow(Context context,String title , int layoutId, boolean isFoucable,Bitmap bmp) {
		LayoutInflater inflater = LayoutInflater.from(context);
		/**得到view对象*/
		final View view = inflater.inflate(layoutId, null);
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(isFoucable);
		final ProgressWheel progressWheel = (ProgressWheel)view. findViewById(R.id.progress_bar_two);
		progressWheel.setText(new StringBuilder().append(title).toString());
		Handler handler = new Handler() {
			@Override 
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
					// Message 101 carries an Integer progress on a 0 to 360 scale; 102 dismisses
					// the window.
					switch(msg.what){
					case 101:
						// 进度值以360为满,换算成百分比显示
						int max = (Integer) msg.obj;
		            	progressWheel.setProgress(max);
		            	// Example: obj 90 gives 90 / 360 × 100 = 25, shown as "25%"; 180 gives
		            	// "50%".
		            	progressWheel.setText(new StringBuilder().append(Math.round(max  / 360.0f * 100 ) ).append( "%"). toString());
						break;
					case 102:
						dismiss();
		            	break;
					}
					
				
			}
		};
		
	}
}
