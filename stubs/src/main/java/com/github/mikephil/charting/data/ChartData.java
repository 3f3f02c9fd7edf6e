/*
 * Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting.data): the x labels of a
 * chart and its data sets, with the colour their values are written in.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>>
{
	private final List<String> mXVals;
	private final List<T> mDataSets;
	private int mValueTextColor = Color.BLACK;

	public ChartData(List<String> xVals, List<T> dataSets)
	{
		// Unchecked here; MPAndroidChart throws when a set holds more entries than x values.
		mXVals = xVals;
		mDataSets = dataSets;
	}

	public List<String> getXVals()
	{
		return mXVals;
	}

	public int getXValCount()
	{
		return mXVals.size();
	}

	public List<T> getDataSets()
	{
		return mDataSets;
	}

	public void setValueTextColor(int color)
	{
		mValueTextColor = color;
	}

	public int getValueTextColor()
	{
		return mValueTextColor;
	}

	/** Smallest value of all sets, 0 when there is none. */
	public float getYMin()
	{
		float min = Float.MAX_VALUE;
		for (T set : mDataSets)
		{
			for (Entry e : set.getYVals())
				min = Math.min(min, e.getVal());
		}
		return min == Float.MAX_VALUE ? 0f : min;
	}

	/** Largest value of all sets, 0 when there is none. */
	public float getYMax()
	{
		float max = -Float.MAX_VALUE;
		for (T set : mDataSets)
		{
			for (Entry e : set.getYVals())
				max = Math.max(max, e.getVal());
		}
		return max == -Float.MAX_VALUE ? 0f : max;
	}
}
