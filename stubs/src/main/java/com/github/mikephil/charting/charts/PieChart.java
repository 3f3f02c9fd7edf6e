/*
 * Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): draws a slice for
 * each entry in the set's colour for that index, starting at the rotation angle, with its value
 * (or share in percent) written on it, and the hole and centre text when enabled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData>
{
	private boolean mHoleColorTransparent = false;
	private float mHoleRadius = 50f;
	private float mTransparentCircleRadius = 55f;
	private boolean mDrawHole = true;
	private boolean mDrawCenterText = true;
	private String mCenterText;
	private float mRotationAngle = 270f;
	private boolean mUsePercentValues = false;

	public PieChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** When true the hole shows what is behind the chart instead of being painted white. */
	public void setHoleColorTransparent(boolean enabled)
	{
		mHoleColorTransparent = enabled;
	}

	/** Hole radius in percent of the pie radius. */
	public void setHoleRadius(float percent)
	{
		mHoleRadius = percent;
	}

	/** Radius, in percent of the pie radius, of the light ring drawn around the hole. */
	public void setTransparentCircleRadius(float percent)
	{
		mTransparentCircleRadius = percent;
	}

	public void setDrawHoleEnabled(boolean enabled)
	{
		mDrawHole = enabled;
	}

	public void setDrawCenterText(boolean enabled)
	{
		mDrawCenterText = enabled;
	}

	public void setCenterText(String text)
	{
		mCenterText = text;
	}

	/** Angle, in degrees clockwise from three o'clock, where the first slice starts. */
	public void setRotationAngle(float angle)
	{
		mRotationAngle = angle;
	}

	/** Accepted as the callers give it: the stand-in's pie is not turned by touch. */
	public void setRotationEnabled(boolean enabled)
	{
	}

	/** Writes each slice's share of the total in percent instead of its value. */
	public void setUsePercentValues(boolean enabled)
	{
		mUsePercentValues = enabled;
	}

	@Override
	protected void drawChart(Canvas canvas, RectF content)
	{
		PieDataSet set = mData.getDataSet();
		float total = 0f;
		for (Entry e : set.getYVals())
			total += Math.abs(e.getVal());
		float radius = Math.min(content.width(), content.height()) / 2f - set.getSelectionShift();
		if (radius <= 0f)
			return;
		float cx = content.centerX();
		float cy = content.centerY();
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		float holeRadius = mDrawHole ? radius * mHoleRadius / 100f : 0f;

		canvas.save();
		if (mDrawHole && mHoleColorTransparent)
		{
			Path hole = new Path();
			hole.addCircle(cx, cy, holeRadius, Path.Direction.CW);
			canvas.clipOutPath(hole);
		}
		mPaint.setStyle(Paint.Style.FILL);
		float angle = mRotationAngle;
		for (int i = 0; i < set.getYVals().size() && total > 0f; i++)
		{
			float sweep = Math.abs(set.getYVals().get(i).getVal()) / total * 360f;
			mPaint.setColor(set.getColor(i));
			canvas.drawArc(oval, angle + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), true,
					mPaint);
			angle += sweep;
		}
		if (mDrawHole)
		{
			mPaint.setColor(Color.argb(100, 255, 255, 255));
			canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
		}
		canvas.restore();
		if (mDrawHole && !mHoleColorTransparent)
		{
			mPaint.setColor(Color.WHITE);
			canvas.drawCircle(cx, cy, holeRadius, mPaint);
		}

		// Values sit halfway between the hole and the edge, in the middle of their slice.
		mTextPaint.setTextSize(dp(9f));
		mTextPaint.setColor(mData.getValueTextColor());
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		angle = mRotationAngle;
		float textRadius = (radius + holeRadius) / 2f;
		for (int i = 0; i < set.getYVals().size() && total > 0f; i++)
		{
			float val = set.getYVals().get(i).getVal();
			float sweep = Math.abs(val) / total * 360f;
			double middle = Math.toRadians(angle + sweep / 2f);
			String text = mUsePercentValues ? formatValue(Math.abs(val) / total * 100f) + " %" : formatValue(val);
			canvas.drawText(text, cx + textRadius * (float) Math.cos(middle), cy + textRadius * (float) Math.sin(middle),
					mTextPaint);
			angle += sweep;
		}
		if (mDrawCenterText && mCenterText != null)
		{
			mTextPaint.setTextSize(dp(12f));
			mTextPaint.setColor(Color.BLACK);
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			canvas.drawText(mCenterText, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
		}
	}
}
