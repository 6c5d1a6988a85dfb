/*
 * Stand-in for MPAndroidChart's AxisBase (the chart library is not available here): the axis
 * range (fixed by the app or fitted to the data), how many labels and how they are formatted, and
 * whether grid and axis lines are drawn.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean centerAxisLabels = false;
    private boolean customMinimum = false;
    private boolean customMaximum = false;
    private float axisMinimum = 0f;
    private float axisMaximum = 0f;

    public ValueFormatter getValueFormatter() {
        return valueFormatter == null ? new ValueFormatter() : valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { this.valueFormatter = formatter; }
    public int getLabelCount() { return labelCount; }
    /**
     * Clamped to 1..25 here; the library clamps to 2..25.
     */
    public void setLabelCount(int count) { this.labelCount = Math.max(1, Math.min(count, 25)); }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { this.drawAxisLine = enabled; }
    public void setCenterAxisLabels(boolean enabled) { this.centerAxisLabels = enabled; }
    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** Fits the ends the app has not fixed to the data's range. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) axisMinimum = dataMin;
        if (!customMaximum) axisMaximum = dataMax;
        // An empty range grows up by 1 here; the library widens both ends by 1.
        if (axisMaximum <= axisMinimum) axisMaximum = axisMinimum + 1f;
    }

    /** labelCount values spread evenly from min to max, or between them when centred. */
    public float[] labelValues(float min, float max) {
        if (labelCount == 1 || max <= min) return new float[] {min};
        float step = (max - min) / (labelCount - 1);
        float[] values = new float[centerAxisLabels ? labelCount - 1 : labelCount];
        for (int i = 0; i < values.length; i++) {
            values[i] = min + (centerAxisLabels ? i + 0.5f : i) * step;
        }
        return values;
    }
}
