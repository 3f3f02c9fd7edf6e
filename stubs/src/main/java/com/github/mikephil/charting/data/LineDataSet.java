/*
 * Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data): a series drawn
 * as a line with circles at its points, optionally dashed and filled below.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.List;

public class LineDataSet extends DataSet<Entry>
{
	private float mLineWidth = 1f;
	private float mCircleSize = 4f;
	private int mCircleColor = Color.rgb(140, 234, 255);
	private DashPathEffect mDashPathEffect;
	private boolean mDrawFilled = false;
	private int mFillColor = Color.rgb(140, 234, 255);

	public LineDataSet(List<Entry> yVals, String label)
	{
		super(yVals, label);
	}

	/** Line width in dp. */
	public void setLineWidth(float width)
	{
		// The width is stored as given; MPAndroidChart clamps it and converts it from dp to
		// pixels.
		mLineWidth = width;
	}

	public float getLineWidth()
	{
		return mLineWidth;
	}

	/** Radius of the point circles in dp. */
	public void setCircleSize(float size)
	{
		mCircleSize = size;
	}

	public float getCircleSize()
	{
		return mCircleSize;
	}

	public void setCircleColor(int color)
	{
		mCircleColor = color;
	}

	public int getCircleColor()
	{
		return mCircleColor;
	}

	/** Draws the line dashed: lineLength drawn, spaceLength left out, in pixels. */
	public void enableDashedLine(float lineLength, float spaceLength, float phase)
	{
		mDashPathEffect = new DashPathEffect(new float[] { lineLength, spaceLength }, phase);
	}

	public DashPathEffect getDashPathEffect()
	{
		return mDashPathEffect;
	}

	public void setDrawFilled(boolean filled)
	{
		mDrawFilled = filled;
	}

	public boolean isDrawFilledEnabled()
	{
		return mDrawFilled;
	}

	public void setFillColor(int color)
	{
		mFillColor = color;
	}

	public int getFillColor()
	{
		return mFillColor;
	}
}
