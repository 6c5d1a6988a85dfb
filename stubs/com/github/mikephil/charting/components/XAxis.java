/*
 * Stand-in for MPAndroidChart's XAxis (the chart library is not available here): the axis of the
 * entries' x values and on which side its labels go.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * The library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
}
