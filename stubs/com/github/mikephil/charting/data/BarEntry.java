/*
 * Stand-in for MPAndroidChart's BarEntry (the chart library is not available here): a bar at x
 * with value y.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
