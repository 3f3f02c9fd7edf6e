/*
 * Replacement for the wheel picker library's DashedLineView (liuyongxiang.robert.com.testtime.wheelview):
 * a grey dashed vertical line down the middle of the view, separating the date wheels from the
 * time wheel.
 */
package liuyongxiang.robert.com.testtime.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DashedLineView extends View
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public DashedLineView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(density);
		paint.setPathEffect(new DashPathEffect(new float[] { 4 * density, 3 * density }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		path.reset();
		path.moveTo(getWidth() / 2f, 0);
		path.lineTo(getWidth() / 2f, getHeight());
		canvas.drawPath(path, paint);
	}
}
