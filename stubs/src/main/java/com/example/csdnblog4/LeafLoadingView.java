/*
 * Replacement for the "leaf loading" progress view (com.example.csdnblog4) that the update
 * download dialog shows: a plain rounded progress bar filled to the progress set (0-100).
 */
package com.example.csdnblog4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LeafLoadingView extends View
{
	private static final int MAX_PROGRESS = 100;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int progress;

	public LeafLoadingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		trackPaint.setColor(Color.parseColor("#FFE6B0"));
		progressPaint.setColor(Color.parseColor("#FFA800"));
	}

	/** Sets the progress in percent and redraws; the callers' rounding can pass 100, drawn full. */
	public void setProgress(int progress)
	{
		this.progress = Math.min(MAX_PROGRESS, progress);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float radius = getHeight() / 2f;
		rect.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(rect, radius, radius, trackPaint);
		rect.right = getWidth() * progress / (float) MAX_PROGRESS;
		canvas.drawRoundRect(rect, radius, radius, progressPaint);
	}
}
