/*
 * Stand-in for MPAndroidChart's PercentFormatter (the chart library is not available here): the
 * value with one decimal and a percent sign.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // No digit grouping here; the library's format groups thousands.
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
