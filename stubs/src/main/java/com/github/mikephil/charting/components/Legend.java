/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): how the chart
 * draws the colour and label of each series. Sizes and spaces are in dp.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase
{
	public enum LegendForm
	{
		SQUARE, CIRCLE
	}

	public enum LegendPosition
	{
		/**
		 * Only these two exist in this stub; MPAndroidChart also has right-of-chart and other
		 * positions.
		 */
		BELOW_CHART_LEFT, ABOVE_CHART_LEFT
	}

	private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
	private LegendForm mForm = LegendForm.SQUARE;
	private float mFormSize = 8f;
	private float mXEntrySpace = 6f;
	private float mYEntrySpace = 0f;
	private boolean mWordWrapEnabled = false;

	public void setPosition(LegendPosition position)
	{
		mPosition = position;
	}

	public LegendPosition getPosition()
	{
		return mPosition;
	}

	public void setForm(LegendForm form)
	{
		mForm = form;
	}

	public LegendForm getForm()
	{
		return mForm;
	}

	public void setFormSize(float size)
	{
		mFormSize = size;
	}

	public float getFormSize()
	{
		return mFormSize;
	}

	/** Space between two entries on a row. */
	public void setXEntrySpace(float space)
	{
		mXEntrySpace = space;
	}

	public float getXEntrySpace()
	{
		return mXEntrySpace;
	}

	/** Space between two rows. */
	public void setYEntrySpace(float space)
	{
		mYEntrySpace = space;
	}

	public float getYEntrySpace()
	{
		return mYEntrySpace;
	}

	/** Lets entries that do not fit go on to a new row. */
	public void setWordWrapEnabled(boolean enabled)
	{
		mWordWrapEnabled = enabled;
	}

	public boolean isWordWrapEnabled()
	{
		return mWordWrapEnabled;
	}
}
