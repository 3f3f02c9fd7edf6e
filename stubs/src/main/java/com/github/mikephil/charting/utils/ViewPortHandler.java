/*
 * Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils): holds the
 * zoom and pan matrix a chart was given. The stand-in charts always draw their whole data range,
 * so the matrix is kept but not applied.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler
{
	private final Matrix mMatrixTouch = new Matrix();

	/** Takes over newMatrix and redraws the chart when invalidate is true. */
	public void refresh(Matrix newMatrix, View chart, boolean invalidate)
	{
		mMatrixTouch.set(newMatrix);
		if (invalidate)
			chart.invalidate();
	}
}
