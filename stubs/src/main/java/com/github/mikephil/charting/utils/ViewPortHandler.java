/*
 * Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils): takes the
 * zoom and pan matrix a chart is given. The stand-in charts always draw their whole data range,
 * so the matrix is not kept; refresh only redraws the chart.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler
{
	/** Redraws the chart when invalidate is true; newMatrix is not applied. */
	public void refresh(Matrix newMatrix, View chart, boolean invalidate)
	{
		if (invalidate)
			chart.invalidate();
	}
}
