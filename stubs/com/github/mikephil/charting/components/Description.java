/*
 * Stand-in for MPAndroidChart's Description (the chart library is not available here): a text the
 * chart draws in its bottom-right corner while enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty by default here; the library starts with "Description Label".
     */
    private String text = "";

    public String getText() { return text; }
    public void setText(String text) { this.text = text == null ? "" : text; }
}
