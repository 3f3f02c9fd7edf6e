/*
 * Replacement for the wheel picker library's ScreenInfo (liuyongxiang.robert.com.testtime.wheelview):
 * the size of the activity's screen, which the date picker sizes its wheels from.
 */
package liuyongxiang.robert.com.testtime.wheelview;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo
{
	private final int height;

	public ScreenInfo(Activity activity)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
	}

	/** The screen's height in pixels. */
	public int getHeight()
	{
		return height;
	}
}
