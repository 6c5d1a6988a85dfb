/*
 * Stand-in for MPAndroidChart's PieDataSet (the chart library is not available here): the slices
 * and the gap drawn between them.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace = 0f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Gap between slices in dp. */
    public float getSliceSpace() { return sliceSpace; }
    public void setSliceSpace(float space) { this.sliceSpace = Math.max(0f, Math.min(space, 20f)); }
}
