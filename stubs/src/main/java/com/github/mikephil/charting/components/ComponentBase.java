/*
 * Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components): the
 * settings shared by axes and legend. Sizes and offsets are in dp.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase
{
	private boolean mEnabled = true;
	private float mXOffset = 5f;
	private float mYOffset = 5f;
	private float mTextSize = 10f;
	private int mTextColor = Color.BLACK;

	public void setEnabled(boolean enabled)
	{
		mEnabled = enabled;
	}

	public boolean isEnabled()
	{
		return mEnabled;
	}

	public void setXOffset(float xOffset)
	{
		mXOffset = xOffset;
	}

	public float getXOffset()
	{
		return mXOffset;
	}

	public void setYOffset(float yOffset)
	{
		mYOffset = yOffset;
	}

	public float getYOffset()
	{
		return mYOffset;
	}

	public void setTextSize(float size)
	{
		// The size is stored as given here, whereas MPAndroidChart clamps it to between 6 and 24
		// and keeps it in pixels.
		mTextSize = size;
	}

	public float getTextSize()
	{
		return mTextSize;
	}

	public void setTextColor(int color)
	{
		mTextColor = color;
	}

	public int getTextColor()
	{
		return mTextColor;
	}
}
