/*
 * Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data): one value of a chart,
 * placed at an x index (the position of its label in the chart data's x values).
 */
package com.github.mikephil.charting.data;

public class Entry
{
	private final float mVal;
	private final int mXIndex;

	public Entry(float val, int xIndex)
	{
		mVal = val;
		mXIndex = xIndex;
	}

	public float getVal()
	{
		return mVal;
	}

	public int getXIndex()
	{
		return mXIndex;
	}
}
