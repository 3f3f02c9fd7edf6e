/*
 * Replacement for the animation helper (com.example.csdnblog4) used with LeafLoadingView: builds
 * the rotation that turns the fan picture of the update download dialog.
 */
package com.example.csdnblog4;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtils
{
	/**
	 * A full turn about the view's centre at constant speed.
	 *
	 * @param isClockWise true turns clockwise, false anticlockwise
	 * @param duration milliseconds for one turn
	 * @param isFillAfter whether the view keeps the end angle when the animation ends
	 * @param repeatCount how many more turns (Animation.INFINITE to keep turning)
	 */
	public static RotateAnimation initRotateAnimation(boolean isClockWise, long duration, boolean isFillAfter,
			int repeatCount)
	{
		RotateAnimation animation = new RotateAnimation(0, isClockWise ? 360 : -360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duration);
		animation.setFillAfter(isFillAfter);
		animation.setRepeatCount(repeatCount);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}
}
