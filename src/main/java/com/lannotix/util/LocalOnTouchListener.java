package com.lannotix.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch feedback for buttons: the view is dimmed while pressed. The touch is not consumed, so
 * the click listener still fires.
 */
public class LocalOnTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(Config.alpha);
			break;
		case MotionEvent.ACTION_UP:
		// CANCEL also restores the alpha, so a touch taken over by a scrolling parent does not
		// leave the view dimmed.
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(Config.alpha_full);
			break;
		default:
			break;
		}
		// Returning false leaves the event to the view, so pressed state and clicks still work.
		return false;
	}
}
