/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): a value axis of
 * bar and line charts, its labels drawn outside the chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase
{
	public enum YAxisLabelPosition
	{
		/**
		 * MPAndroidChart also offers INSIDE_CHART.
		 */
		OUTSIDE_CHART
	}

	private int mLabelCount = 6;

	/** Accepted as the callers give it: the labels are always drawn outside the chart. */
	public void setPosition(YAxisLabelPosition position)
	{
	}

	/** Number of labels, evenly spaced from the lowest to the highest value shown, whatever force says. */
	public void setLabelCount(int count, boolean force)
	{
		mLabelCount = count;
	}

	public int getLabelCount()
	{
		return mLabelCount;
	}
}
