/*
 * Stand-in for MPAndroidChart's YAxis (the chart library is not available here): the value axis
 * (a bar chart has a left and a right one).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
