/*
 * Stand-in for MPAndroidChart's chart base (the chart library is not available here): a plain View
 * that keeps the data and settings, draws the legend and description around what a subclass
 * draws, highlights the entry under a tap and shows the marker there, and animates in by phases.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T data;
    protected Highlight highlighted;
    /** Animation progress, 0 to 1. */
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private boolean drawMarkers = true;
    private boolean touchEnabled = true;
    private float extraLeftOffset, extraTopOffset, extraRightOffset, extraBottomOffset;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        if (data != null) legend.setDataEntries(legendEntries());
        invalidate();
    }

    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Legend getLegend() { return legend; }
    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public void setDrawMarkers(boolean enabled) { this.drawMarkers = enabled; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }

    /** Extra space around the chart, in dp. */
    public float getExtraLeftOffset() { return extraLeftOffset; }
    public void setExtraLeftOffset(float dp) { extraLeftOffset = dp; }
    public float getExtraTopOffset() { return extraTopOffset; }
    public void setExtraTopOffset(float dp) { extraTopOffset = dp; }
    public float getExtraRightOffset() { return extraRightOffset; }
    public void setExtraRightOffset(float dp) { extraRightOffset = dp; }
    public float getExtraBottomOffset() { return extraBottomOffset; }
    public void setExtraBottomOffset(float dp) { extraBottomOffset = dp; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeftOffset = left;
        extraTopOffset = top;
        extraRightOffset = right;
        extraBottomOffset = bottom;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(true, durationMillisX);
        animatePhase(false, durationMillisY);
    }

    public void animateY(int durationMillis) {
        animatePhase(false, durationMillis);
    }

    private void animatePhase(boolean x, int durationMillis) {
        // No interpolator is set, so progress follows ValueAnimator's default
        // accelerate-decelerate curve. MPAndroidChart's animateXY and animateY without an easing
        // argument run linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue(); else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        if (x) phaseX = 0f; else phaseY = 0f;
        animator.start();
    }

    /** The legend lines the data gives: one per data set or slice. */
    protected abstract List<LegendEntry> legendEntries();

    /** Draws the data into area; sets the draw point of a highlight it draws. */
    protected abstract void drawData(Canvas canvas, RectF area);

    /** The entry drawn at the touched point, or null; uses the last drawn layout. */
    protected abstract Highlight highlightAt(float x, float y);

    protected abstract Entry entryFor(Highlight highlight);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data this stub draws nothing. MPAndroidChart draws its no-data text in the
        // middle of the view.
        if (data == null) return;
        RectF area = new RectF(getPaddingLeft() + dp(extraLeftOffset), getPaddingTop() + dp(extraTopOffset),
                getWidth() - getPaddingRight() - dp(extraRightOffset),
                getHeight() - getPaddingBottom() - dp(extraBottomOffset));
        if (legend.isEnabled()) drawLegend(canvas, area);
        drawData(canvas, area);
        if (description.isEnabled() && !description.getText().isEmpty()) {
            styleText(description.getTextSize(), description.getTextColor(), description);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5),
                    getHeight() - getPaddingBottom() - dp(5), textPaint);
        }
        if (highlighted != null && marker != null && drawMarkers) {
            Entry entry = entryFor(highlighted);
            if (entry != null) {
                marker.refreshContent(entry, highlighted);
                marker.draw(canvas, highlighted.getDrawX(), highlighted.getDrawY());
            }
        }
    }

    protected void styleText(float sizeDp, int color, ComponentBase c) {
        textPaint.setTextSize(dp(sizeDp));
        textPaint.setColor(color);
        textPaint.setTypeface(c == null ? null : c.getTypeface());
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Lays the legend out in rows (horizontal) or one column (vertical), draws it, and takes the
     * strip it needs off area: top/bottom for rows, left/right for a column; centred overlays.
     */
    private void drawLegend(Canvas canvas, RectF area) {
        LegendEntry[] entries = legend.getEntries();
        if (entries.length == 0) return;
        styleText(legend.getTextSize(), legend.getTextColor(), legend);
        float lineHeight = textPaint.getFontSpacing();
        float rowGap = dp(legend.getYEntrySpace());
        float entryGap = dp(6);
        float[] widths = new float[entries.length];
        for (int i = 0; i < entries.length; i++) {
            LegendEntry e = entries[i];
            float form = e.form == Legend.LegendForm.NONE ? 0f : formSize(e) + dp(5);
            widths[i] = form + (e.label == null ? 0f : textPaint.measureText(e.label));
        }
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            int last = rows.size() - 1;
            boolean newRow = rows.isEmpty() || vertical || (legend.isWordWrapEnabled()
                    && rowWidths.get(last) + entryGap + widths[i] > area.width());
            if (newRow) {
                rows.add(new ArrayList<>());
                rowWidths.add(widths[i]);
            } else {
                rowWidths.set(last, rowWidths.get(last) + entryGap + widths[i]);
            }
            rows.get(rows.size() - 1).add(i);
        }
        float blockWidth = 0f;
        for (float w : rowWidths) blockWidth = Math.max(blockWidth, w);
        float blockHeight = rows.size() * lineHeight + (rows.size() - 1) * rowGap;
        float margin = dp(5);

        float top;
        switch (legend.getVerticalAlignment()) {
            case TOP: top = area.top; break;
            case BOTTOM: top = area.bottom - blockHeight; break;
            default: top = area.centerY() - blockHeight / 2f;
        }
        Legend.LegendHorizontalAlignment h = legend.getHorizontalAlignment();
        float blockLeft = h == Legend.LegendHorizontalAlignment.LEFT ? area.left
                : h == Legend.LegendHorizontalAlignment.RIGHT ? area.right - blockWidth
                : area.centerX() - blockWidth / 2f;

        float y = top;
        for (int r = 0; r < rows.size(); r++) {
            float x = vertical ? blockLeft
                    : h == Legend.LegendHorizontalAlignment.LEFT ? area.left
                    : h == Legend.LegendHorizontalAlignment.RIGHT ? area.right - rowWidths.get(r)
                    : area.centerX() - rowWidths.get(r) / 2f;
            for (int i : rows.get(r)) {
                drawLegendEntry(canvas, entries[i], x, y, lineHeight);
                x += widths[i] + entryGap;
            }
            y += lineHeight + rowGap;
        }

        if (vertical) {
            if (h == Legend.LegendHorizontalAlignment.LEFT) area.left += blockWidth + margin;
            else if (h == Legend.LegendHorizontalAlignment.RIGHT) area.right -= blockWidth + margin;
        } else {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) area.top += blockHeight + margin;
            else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) area.bottom -= blockHeight + margin;
        }
    }

    private float formSize(LegendEntry e) {
        return dp(Float.isNaN(e.formSize) ? 8f : e.formSize);
    }

    private void drawLegendEntry(Canvas canvas, LegendEntry e, float x, float top, float lineHeight) {
        float mid = top + lineHeight / 2f;
        if (e.form != Legend.LegendForm.NONE) {
            float size = formSize(e);
            paint.setColor(e.formColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            switch (e.form) {
                case EMPTY:
                    break;
                case CIRCLE:
                    canvas.drawCircle(x + size / 2f, mid, size / 2f, paint);
                    break;
                case LINE:
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(Float.isNaN(e.formLineWidth) ? 3f : e.formLineWidth));
                    paint.setPathEffect(e.formLineDashEffect);
                    canvas.drawLine(x, mid, x + size, mid, paint);
                    paint.setPathEffect(null);
                    break;
                default:
                    canvas.drawRect(x, mid - size / 2f, x + size, mid + size / 2f, paint);
            }
            x += size + dp(5);
        }
        if (e.label != null) {
            styleText(legend.getTextSize(), legend.getTextColor(), legend);
            canvas.drawText(e.label, x, mid - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        // Any finger lift selects the entry under it, even after the finger has moved.
        // MPAndroidChart highlights on a tap gesture and uses movement for dragging instead.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight h = highlightAt(event.getX(), event.getY());
            // Tapping the highlighted entry again, or empty space, clears the highlight.
            highlighted = h != null && h.equalTo(highlighted) ? null : h;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A translucent dark layer over a highlighted shape. */
    protected int highlightColor() {
        return Color.argb(70, 0, 0, 0);
    }
}
