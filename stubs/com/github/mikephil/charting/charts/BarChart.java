/*
 * Stand-in for MPAndroidChart's BarChart (the chart library is not available here): bars from the
 * value axis' zero line in the data set colours, value labels at their ends, x axis labels from its
 * formatter, value axis labels when enabled. Dragging and zooming are not offered: those settings
 * are kept only.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow = false;
    private boolean dragEnabled = true;
    private boolean pinchZoom = false;
    private boolean doubleTapToZoomEnabled = true;

    /** Layout of the last draw: plot rectangle and the x and value ranges it shows. */
    private final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDrawValueAboveBar(boolean enabled) { this.drawValueAboveBar = enabled; }
    public void setDrawBarShadow(boolean enabled) { this.drawBarShadow = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { this.doubleTapToZoomEnabled = enabled; }

    /** Bars run left to right with x upwards when true; upwards with x rightwards when false. */
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected List<LegendEntry> legendEntries() {
        // The legend gets one entry per data set, coloured with that set's first colour only.
        // MPAndroidChart instead adds one legend form per colour of a multi-coloured set and puts
        // the set's label on the last of them.
        List<LegendEntry> entries = new ArrayList<>();
        for (IBarDataSet set : data.getDataSets()) {
            entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT,
                    Float.NaN, Float.NaN, null, set.getColor(0)));
        }
        return entries;
    }

    /** Entries of a set drawn at the current x phase. */
    private int shownCount(IBarDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * phaseX);
    }

    /** Screen position along the x direction. */
    private float xPos(float x) {
        float f = (x - xMin) / (xMax - xMin);
        return isHorizontal() ? content.bottom - f * content.height() : content.left + f * content.width();
    }

    /** Screen position along the value direction. */
    private float yPos(float y) {
        float f = (y - yMin) / (yMax - yMin);
        return isHorizontal() ? content.left + f * content.width() : content.bottom - f * content.height();
    }

    private RectF barRect(BarEntry e, float barWidth) {
        float a = xPos(e.getX() - barWidth / 2f), b = xPos(e.getX() + barWidth / 2f);
        float zero = yPos(Math.max(yMin, Math.min(0f, yMax)));
        float end = yPos(Math.max(yMin, Math.min(e.getY() * phaseY, yMax)));
        return isHorizontal()
                ? new RectF(Math.min(zero, end), Math.min(a, b), Math.max(zero, end), Math.max(a, b))
                : new RectF(Math.min(a, b), Math.min(zero, end), Math.max(a, b), Math.max(zero, end));
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float barWidth = data.getBarWidth();
        float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE, vLo = 0f, vHi = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                lo = Math.min(lo, e.getX());
                hi = Math.max(hi, e.getX());
                vLo = Math.min(vLo, e.getY());
                vHi = Math.max(vHi, e.getY());
            }
        }
        if (lo > hi) return;
        xMin = lo - barWidth / 2f;
        xMax = hi + barWidth / 2f;
        axisLeft.calculate(vLo, vHi);
        axisRight.calculate(vLo, vHi);
        yMin = axisLeft.getAxisMinimum();
        yMax = axisLeft.getAxisMaximum();

        // Room for the axis labels.
        content.set(area);
        float[] xLabels = xAxis.labelValues(lo, hi);
        float[] yLabels = axisLeft.labelValues(yMin, yMax);
        float[] yRightLabels = axisRight.labelValues(axisRight.getAxisMinimum(), axisRight.getAxisMaximum());
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float gap = dp(4);
        if (xAxis.isEnabled()) {
            styleText(xAxis.getTextSize(), xAxis.getTextColor(), xAxis);
            float room = isHorizontal() ? maxWidth(xAxis, xLabels) + gap : textPaint.getFontSpacing() + gap;
            if (isHorizontal()) { if (xBottom) content.left += room; else content.right -= room; }
            else { if (xBottom) content.bottom -= room; else content.top += room; }
        }
        if (axisLeft.isEnabled()) {
            styleText(axisLeft.getTextSize(), axisLeft.getTextColor(), axisLeft);
            if (isHorizontal()) content.top += textPaint.getFontSpacing() + gap;
            else content.left += maxWidth(axisLeft, yLabels) + gap;
        }
        if (axisRight.isEnabled()) {
            styleText(axisRight.getTextSize(), axisRight.getTextColor(), axisRight);
            if (isHorizontal()) content.bottom -= textPaint.getFontSpacing() + gap;
            else content.right -= maxWidth(axisRight, yRightLabels) + gap;
        }
        if (content.width() <= 0 || content.height() <= 0) return;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.LTGRAY);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float v : xLabels) lineAcross(canvas, xPos(v), true);
        }
        // Only the left value axis gets grid lines here. MPAndroidChart also draws the right axis'
        // grid lines when that axis and its grid lines are enabled.
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (float v : yLabels) lineAcross(canvas, yPos(v), false);
        }

        // Bars, highlight and value labels.
        paint.setStyle(Paint.Style.FILL);
        List<IBarDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (int i = 0; i < shownCount(set); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barRect(e, barWidth);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(isHorizontal() ? new RectF(content.left, r.top, content.right, r.bottom)
                            : new RectF(r.left, content.top, r.right, content.bottom), paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(r, paint);
                boolean up = e.getY() >= 0;
                float endX = isHorizontal() ? (up ? r.right : r.left) : r.centerX();
                float endY = isHorizontal() ? r.centerY() : (up ? r.top : r.bottom);
                if (highlighted != null && highlighted.getDataSetIndex() == s && highlighted.getX() == e.getX()) {
                    // The highlight layer is one fixed translucent colour for every set.
                    // MPAndroidChart takes the highlight colour and alpha from each bar data set's
                    // own highlight settings.
                    paint.setColor(highlightColor());
                    canvas.drawRect(r, paint);
                    highlighted.setDraw(endX, endY);
                }
                if (set.isDrawValuesEnabled()) drawValue(canvas, data.getValueFormatter().getBarLabel(e), endX, endY, up);
            }
        }

        // Axis lines and labels.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled()) {
            float edge = isHorizontal() ? (xBottom ? content.left : content.right) : (xBottom ? content.bottom : content.top);
            if (xAxis.isDrawAxisLineEnabled()) lineAlong(canvas, edge, !isHorizontal());
            styleText(xAxis.getTextSize(), xAxis.getTextColor(), xAxis);
            for (float v : xLabels) {
                String label = xAxis.getValueFormatter().getAxisLabel(v, xAxis);
                if (isHorizontal()) {
                    textPaint.setTextAlign(xBottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(label, edge + (xBottom ? -gap : gap), centredBaseline(xPos(v)), textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, xPos(v), xBottom ? edge + gap - textPaint.ascent() : edge - gap - textPaint.descent(), textPaint);
                }
            }
        }
        drawValueAxis(canvas, axisLeft, yLabels, true, gap);
        drawValueAxis(canvas, axisRight, yRightLabels, false, gap);
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, float[] labels, boolean left, float gap) {
        if (!axis.isEnabled()) return;
        // Vertical bars: left axis on the left, right on the right. Horizontal bars: top and bottom.
        float edge = isHorizontal() ? (left ? content.top : content.bottom) : (left ? content.left : content.right);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) lineAlong(canvas, edge, isHorizontal());
        styleText(axis.getTextSize(), axis.getTextColor(), axis);
        for (float v : labels) {
            String label = axis.getValueFormatter().getAxisLabel(v, axis);
            if (isHorizontal()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, yPos(v), left ? edge - gap - textPaint.descent() : edge + gap - textPaint.ascent(), textPaint);
            } else {
                textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(label, edge + (left ? -gap : gap), centredBaseline(yPos(v)), textPaint);
            }
        }
    }

    private void drawValue(Canvas canvas, String label, float endX, float endY, boolean up) {
        styleText(data.getValueTextSize(), data.getValueTextColor(), null);
        textPaint.setTypeface(data.getValueTypeface());
        float gap = dp(4);
        boolean outside = drawValueAboveBar;
        if (isHorizontal()) {
            boolean rightward = up == outside;
            textPaint.setTextAlign(rightward ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(label, endX + (rightward ? gap : -gap), centredBaseline(endY), textPaint);
        } else {
            boolean above = up == outside;
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, endX, above ? endY - gap - textPaint.descent() : endY + gap - textPaint.ascent(), textPaint);
        }
    }

    private float centredBaseline(float centre) {
        return centre - (textPaint.ascent() + textPaint.descent()) / 2f;
    }

    private float maxWidth(AxisBase axis, float[] values) {
        float w = 0f;
        for (float v : values) w = Math.max(w, textPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        return w;
    }

    /** A grid line across the plot at screen position pos of the x (xDirection) or value direction. */
    private void lineAcross(Canvas canvas, float pos, boolean xDirection) {
        if (xDirection != isHorizontal()) canvas.drawLine(pos, content.top, pos, content.bottom, paint);
        else canvas.drawLine(content.left, pos, content.right, pos, paint);
    }

    /** A horizontal (or vertical) line along an edge of the plot. */
    private void lineAlong(Canvas canvas, float edge, boolean horizontalLine) {
        if (horizontalLine) canvas.drawLine(content.left, edge, content.right, edge, paint);
        else canvas.drawLine(edge, content.top, edge, content.bottom, paint);
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        if (content.isEmpty()) return null;
        float along = isHorizontal() ? y : x;
        float barWidth = data.getBarWidth();
        List<IBarDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (int i = 0; i < shownCount(set); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barRect(e, barWidth);
                float from = isHorizontal() ? r.top : r.left, to = isHorizontal() ? r.bottom : r.right;
                if (along >= from && along <= to && content.contains(x, y)) return new Highlight(e.getX(), e.getY(), s);
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        List<IBarDataSet> sets = data.getDataSets();
        if (highlight.getDataSetIndex() >= sets.size()) return null;
        IBarDataSet set = sets.get(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == highlight.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }
}
