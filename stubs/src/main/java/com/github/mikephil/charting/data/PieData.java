/*
 * Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data): the data of a
 * PieChart, one data set whose entries are the slices, named by the x values.
 */
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class PieData extends ChartData<PieDataSet>
{
	public PieData(List<String> xVals, PieDataSet dataSet)
	{
		super(xVals, Collections.singletonList(dataSet));
	}

	public PieDataSet getDataSet()
	{
		return getDataSets().get(0);
	}
}
