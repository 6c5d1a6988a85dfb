/*
 * Stand-in for MPAndroidChart's Legend (the chart library is not available here): the entries
 * (one per data set or slice, or the app's own via setCustom) and where and how they are laid out.
 */
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendEntry[] entries = new LegendEntry[0];
    private boolean custom = false;
    private float yEntrySpace = 0f;
    private boolean wordWrapEnabled = false;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public LegendEntry[] getEntries() { return entries; }

    /** Entries the chart derives from its data; ignored once custom entries are set. */
    public void setDataEntries(List<LegendEntry> computed) {
        if (!custom) entries = computed.toArray(new LegendEntry[0]);
    }

    public void setCustom(LegendEntry[] entries) {
        this.entries = entries.clone();
        this.custom = true;
    }

    /** Space between rows in dp. */
    public float getYEntrySpace() { return yEntrySpace; }
    public void setYEntrySpace(float space) { this.yEntrySpace = space; }
    public boolean isWordWrapEnabled() { return wordWrapEnabled; }
    public void setWordWrapEnabled(boolean enabled) { this.wordWrapEnabled = enabled; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment a) { this.verticalAlignment = a; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment a) { this.horizontalAlignment = a; }
    public LegendOrientation getOrientation() { return orientation; }
    public void setOrientation(LegendOrientation orientation) { this.orientation = orientation; }
}
