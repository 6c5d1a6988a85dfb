/*
 * Stand-in for MPAndroidChart's ChartData (the chart library is not available here): how the
 * values of all data sets are labelled.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class ChartData {
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private ValueFormatter valueFormatter;

    /** Turns value labels on or off for every data set. */
    public abstract void setDrawValues(boolean enabled);

    /** Text size in dp. */
    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float size) { this.valueTextSize = size; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { this.valueTextColor = color; }
    public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueTypeface(Typeface typeface) { this.valueTypeface = typeface; }

    public ValueFormatter getValueFormatter() {
        return valueFormatter == null ? new ValueFormatter() : valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { this.valueFormatter = formatter; }
}
