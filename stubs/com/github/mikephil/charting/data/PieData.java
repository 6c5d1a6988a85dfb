/*
 * Stand-in for MPAndroidChart's PieData (the chart library is not available here): the one data
 * set of a pie.
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() { return dataSet; }

    @Override
    public void setDrawValues(boolean enabled) {
        dataSet.setDrawValues(enabled);
    }
}
