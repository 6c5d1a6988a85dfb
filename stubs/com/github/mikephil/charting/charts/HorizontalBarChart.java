/*
 * Stand-in for MPAndroidChart's HorizontalBarChart (the chart library is not available here): the
 * bar chart with bars running left to right, x values upwards, x labels on the left (BOTTOM) or
 * right (TOP).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
