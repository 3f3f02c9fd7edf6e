/*
 * Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components): the grid
 * lines and axis line settings of an axis.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase
{
	private int mGridColor = Color.GRAY;
	private boolean mDrawGridLines = true;
	private boolean mDrawAxisLine = true;
	private int mAxisLineColor = Color.GRAY;

	public void setGridColor(int color)
	{
		mGridColor = color;
	}

	public int getGridColor()
	{
		return mGridColor;
	}

	public void setDrawGridLines(boolean enabled)
	{
		mDrawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled()
	{
		return mDrawGridLines;
	}

	public void setDrawAxisLine(boolean enabled)
	{
		mDrawAxisLine = enabled;
	}

	public boolean isDrawAxisLineEnabled()
	{
		return mDrawAxisLine;
	}

	public void setAxisLineColor(int color)
	{
		mAxisLineColor = color;
	}

	public int getAxisLineColor()
	{
		return mAxisLineColor;
	}
}
