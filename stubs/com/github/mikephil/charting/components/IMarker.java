/*
 * Stand-in for MPAndroidChart's IMarker (the chart library is not available here): what a chart
 * shows at a highlighted entry.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Called with the highlighted entry before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Where the marker's top-left corner sits relative to the point it is drawn at. */
    PointF getOffset();

    /** Draws the marker for the point (posX, posY) of the chart. */
    void draw(Canvas canvas, float posX, float posY);
}
