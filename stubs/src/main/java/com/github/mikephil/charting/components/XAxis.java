/*
 * Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components): the label axis
 * of bar and line charts, drawn below the chart.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase
{
	public enum XAxisPosition
	{
		/**
		 * Only BOTTOM here; MPAndroidChart also offers TOP, BOTH_SIDED and inside positions.
		 */
		BOTTOM
	}

	private int mLabelsToSkip = -1;
	private float mLabelRotationAngle = 0f;
	private int mSpaceBetweenLabels = 4;
	private boolean mAvoidFirstLastClipping = false;

	/** Accepted as the callers give it: the axis is always drawn at the bottom. */
	public void setPosition(XAxisPosition position)
	{
	}

	/** Labels left out between two drawn ones; without it they are thinned so they do not overlap. */
	public void setLabelsToSkip(int count)
	{
		mLabelsToSkip = count;
	}

	/** -1 when the labels are thinned by their width. */
	public int getLabelsToSkip()
	{
		return mLabelsToSkip;
	}

	/** Rotation of the labels in degrees, clockwise. */
	public void setLabelRotationAngle(float angle)
	{
		mLabelRotationAngle = angle;
	}

	public float getLabelRotationAngle()
	{
		return mLabelRotationAngle;
	}

	/** Least room between two labels, in characters, when they are thinned by their width. */
	public void setSpaceBetweenLabels(int characters)
	{
		mSpaceBetweenLabels = characters;
	}

	public int getSpaceBetweenLabels()
	{
		return mSpaceBetweenLabels;
	}

	/** Keeps the first and last label inside the chart. */
	public void setAvoidFirstLastClipping(boolean enabled)
	{
		mAvoidFirstLastClipping = enabled;
	}

	public boolean isAvoidFirstLastClippingEnabled()
	{
		return mAvoidFirstLastClipping;
	}
}
