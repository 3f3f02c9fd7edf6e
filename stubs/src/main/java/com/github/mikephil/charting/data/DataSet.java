/*
 * Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data): one series of
 * entries with its legend label, its colours and the colour it is highlighted in.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry>
{
	private final List<T> mYVals;
	private final String mLabel;
	private List<Integer> mColors = new ArrayList<Integer>();
	private int mHighLightColor = Color.rgb(255, 187, 115);

	public DataSet(List<T> yVals, String label)
	{
		mYVals = yVals;
		mLabel = label;
		mColors.add(Color.rgb(140, 234, 255));
	}

	public List<T> getYVals()
	{
		return mYVals;
	}

	public String getLabel()
	{
		return mLabel;
	}

	/** One colour for all entries. */
	public void setColor(int color)
	{
		mColors = new ArrayList<Integer>();
		mColors.add(color);
	}

	/** One colour per entry, repeated when there are fewer colours than entries. */
	public void setColors(List<Integer> colors)
	{
		mColors = colors;
	}

	public List<Integer> getColors()
	{
		return mColors;
	}

	public int getColor(int index)
	{
		return mColors.get(index % mColors.size());
	}

	public void setHighLightColor(int color)
	{
		mHighLightColor = color;
	}

	public int getHighLightColor()
	{
		return mHighLightColor;
	}

	/** The first entry placed at xIndex, or null. */
	public T getEntryForXIndex(int xIndex)
	{
		// Only an exact x index matches here, else null; MPAndroidChart's binary search gives the
		// closest entry instead.
		for (T e : mYVals)
		{
			if (e.getXIndex() == xIndex)
				return e;
		}
		return null;
	}
}
