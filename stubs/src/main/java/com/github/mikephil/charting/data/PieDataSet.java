/*
 * Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data): the slices of a
 * pie, with the gap between slices and the room kept for a selected slice.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry>
{
	private float mSliceSpace = 0f;
	private float mSelectionShift = 18f;

	public PieDataSet(List<Entry> yVals, String label)
	{
		super(yVals, label);
	}

	/** Gap between slices, in degrees. */
	public void setSliceSpace(float degrees)
	{
		mSliceSpace = degrees;
	}

	public float getSliceSpace()
	{
		return mSliceSpace;
	}

	/** How far a selected slice moves out, in pixels; the pie keeps this room around it. */
	public void setSelectionShift(float shift)
	{
		mSelectionShift = shift;
	}

	public float getSelectionShift()
	{
		return mSelectionShift;
	}
}
