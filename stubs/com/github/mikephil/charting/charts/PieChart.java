/*
 * Stand-in for MPAndroidChart's PieChart (the chart library is not available here): slices in the
 * data set colours clockwise from the top, gaps between them, an optional hole, value and entry
 * labels inside the slices, a legend entry per slice.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;
    private static final float HOLE_FRACTION = 0.5f;
    private boolean drawHoleEnabled = true;
    private boolean usePercentValues = false;
    private boolean drawEntryLabels = true;

    /** Layout of the last draw. */
    private float centerX, centerY, radius;
    private float[] startAngles = new float[0];
    private float[] sweeps = new float[0];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDrawHoleEnabled() { return drawHoleEnabled; }
    public void setDrawHoleEnabled(boolean enabled) { this.drawHoleEnabled = enabled; }
    public void setUsePercentValues(boolean enabled) { this.usePercentValues = enabled; }
    public void setDrawEntryLabels(boolean enabled) { this.drawEntryLabels = enabled; }

    @Override
    protected List<LegendEntry> legendEntries() {
        PieDataSet set = data.getDataSet();
        List<LegendEntry> entries = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), Legend.LegendForm.DEFAULT,
                    Float.NaN, Float.NaN, null, set.getColor(i)));
        }
        return entries;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = data.getDataSet();
        int n = set.getEntryCount();
        float total = 0f;
        for (int i = 0; i < n; i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        radius = Math.min(area.width(), area.height()) / 2f - dp(2);
        centerX = area.centerX();
        centerY = area.centerY();
        startAngles = new float[n];
        sweeps = new float[n];
        if (total <= 0f || Float.isNaN(total) || radius <= 0f) return;

        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float angle = START_ANGLE;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            startAngles[i] = angle;
            sweeps[i] = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phaseX * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweeps[i], true, paint);
            if (highlighted != null && (int) highlighted.getX() == i) {
                paint.setColor(highlightColor());
                canvas.drawArc(oval, angle, sweeps[i], true, paint);
                float[] p = pointAt(angle + sweeps[i] / 2f, radius);
                highlighted.setDraw(p[0], p[1]);
            }
            angle += sweeps[i];
        }
        // Gaps: background-coloured spokes along the slice borders.
        if (set.getSliceSpace() > 0f && n > 1) {
            // The gaps are white lines painted over the slice borders in this stub, whatever lies
            // behind the chart, while MPAndroidChart shrinks each slice so the gaps stay empty.
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(dp(set.getSliceSpace()));
            paint.setStyle(Paint.Style.STROKE);
            for (int i = 0; i < n; i++) {
                float[] p = pointAt(startAngles[i], radius + dp(1));
                canvas.drawLine(centerX, centerY, p[0], p[1], paint);
            }
            paint.setStyle(Paint.Style.FILL);
        }
        // Only the white hole is drawn here, while MPAndroidChart by default also draws a
        // translucent ring out to 55 percent of the radius around the hole.
        if (drawHoleEnabled) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, radius * HOLE_FRACTION, paint);
        }

        float labelRadius = drawHoleEnabled ? radius * (1f + HOLE_FRACTION) / 2f : radius * 0.65f;
        for (int i = 0; i < n; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float[] p = pointAt(startAngles[i] + sweeps[i] / 2f, labelRadius);
            float y = p[1];
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                styleText(data.getValueTextSize(), data.getValueTextColor(), null);
                textPaint.setTypeface(data.getValueTypeface());
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(data.getValueFormatter().getPieLabel(value, e), p[0], y, textPaint);
                y += textPaint.getFontSpacing();
            }
            if (drawEntryLabels && e.getLabel() != null) {
                // Entry labels are drawn at size 10 in this stub, while MPAndroidChart draws them
                // white at 13dp by default.
                styleText(10f, Color.WHITE, null);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), p[0], y, textPaint);
            }
        }
    }

    private float[] pointAt(float angleDegrees, float r) {
        double a = Math.toRadians(angleDegrees);
        return new float[] {centerX + (float) (r * Math.cos(a)), centerY + (float) (r * Math.sin(a))};
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        float dx = x - centerX, dy = y - centerY;
        double distance = Math.hypot(dx, dy);
        if (distance > radius || (drawHoleEnabled && distance < radius * HOLE_FRACTION)) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        for (int i = 0; i < sweeps.length; i++) {
            float from = ((angle - startAngles[i]) % 360f + 360f) % 360f;
            if (from < sweeps[i]) return new Highlight(i, data.getDataSet().getEntryForIndex(i).getValue(), 0);
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        int index = (int) highlight.getX();
        PieDataSet set = data.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }
}
