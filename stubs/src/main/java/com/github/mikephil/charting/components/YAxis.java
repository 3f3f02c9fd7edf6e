/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): a value axis of
 * bar and line charts, its labels drawn outside the chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase
{
	public enum YAxisLabelPosition
	{
		OUTSIDE_CHART
	}

	private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
	private int mLabelCount = 6;
	private boolean mForceLabels = false;

	public void setPosition(YAxisLabelPosition position)
	{
		mPosition = position;
	}

	/** Number of labels, evenly spaced from the lowest to the highest value shown. */
	public void setLabelCount(int count, boolean force)
	{
		mLabelCount = count;
		mForceLabels = force;
	}

	public int getLabelCount()
	{
		return mLabelCount;
	}
}
