/*
 * Stand-in for MPAndroidChart's MarkerView (com.github.mikephil.charting.components): a view,
 * inflated from a layout, that a chart draws above the entry the user touched.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout
{
	public MarkerView(Context context, int layoutResource)
	{
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	/** Shows the given entry; called before each draw. */
	public abstract void refreshContent(Entry e);

	/** Lays the view out at the size it wants and draws it centred above (posX, posY). */
	public void draw(Canvas canvas, float posX, float posY)
	{
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measure(spec, spec);
		layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		canvas.save();
		canvas.translate(posX - getWidth() / 2f, posY - getHeight());
		draw(canvas);
		canvas.restore();
	}
}
