// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts.BarChart), a chart renderer.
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

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws plain bars: bar i of a series stands at x = i, the x labels below, the left (and right)
 * axis labels beside, the values above the bars and the legend below. Zoomed in, a drag moves the
 * bars; a tap shows the marker over a bar and a second tap on it hides it.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis();
    private final YAxis rightAxis = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();
    private BarData data;
    private MarkerView marker;
    private com.github.mikephil.charting.highlight.Highlight highlight;
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;
    private boolean dragEnabled = true;
    private boolean drawGridBackground;
    private float zoomX = 1f;
    private float firstX;
    private float phaseY = 1f;
    private float downX;
    private float lastX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** getData() */
    public BarData getData() {
        return data;
    }

    /** setData(BarData) */
    public void setData(BarData data) {
        this.data = data;
        this.highlight = null;
        i();
    }

    /** notifyDataSetChanged(): takes in changed data. */
    public void i() {
        if (data != null) {
            data.notifyDataChanged();
        }
        firstX = clampFirstX(firstX);
        invalidate();
    }

    /** zoom(scaleX, scaleY, x, y): shows 1/scaleX of the bars; the bars' height never zooms. */
    public void a(float scaleX, float scaleY, float x, float y) {
        // Only the horizontal scale is used here; scaleY and the centre point x, y are ignored,
        // while MPAndroidChart also zooms the height and zooms about that point.
        zoomX = Math.max(1f, zoomX * scaleX);
        firstX = clampFirstX(firstX);
        invalidate();
    }

    /** moveViewTo(xValue, yValue, axis): the first bar shown is the one at xValue, or the last ones. */
    public void a(float xValue, float yValue, YAxis.AxisDependency axis) {
        // Only xValue is used here; MPAndroidChart also centres the view on yValue of the given
        // axis.
        firstX = clampFirstX(xValue);
        invalidate();
    }

    /** fitScreen(): all the bars again. */
    public void k() {
        zoomX = 1f;
        firstX = 0f;
        invalidate();
    }

    /** getXAxis() */
    public XAxis getXAxis() {
        return xAxis;
    }

    /** getDescription() */
    public Description getDescription() {
        return description;
    }

    /** getLegend() */
    public Legend getLegend() {
        return legend;
    }

    /** getAxisLeft() */
    public YAxis getAxisLeft() {
        return leftAxis;
    }

    /** getAxisRight() */
    public YAxis getAxisRight() {
        return rightAxis;
    }

    /** setMarker(IMarker) */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** setDrawBarShadow(boolean): a grey bar of the full height behind each bar. */
    public void b(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
        invalidate();
    }

    /** setDrawValueAboveBar(boolean): the values above the bars, or inside their tops. */
    public void a(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
        invalidate();
    }

    /** setDragEnabled(boolean) */
    public void c(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /** setPinchZoom(boolean): this chart has no pinch gesture, so nothing changes. */
    public void d(boolean pinchZoom) {
    }

    /** setDrawGridBackground(boolean): a grey ground behind the bars. */
    public void e(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
        invalidate();
    }

    /** animateY(int): the bars grow to their heights over the given time. */
    public void c(int durationMillis) {
        ValueAnimator grow = ValueAnimator.ofFloat(0f, 1f);
        grow.setDuration(durationMillis);
        grow.addUpdateListener(animation -> {
            phaseY = (Float) animation.getAnimatedValue();
            invalidate();
        });
        grow.start();
    }

    private int barCount() {
        return data == null ? 0 : data.getEntryCount();
    }

    private float visibleRange() {
        return Math.max(1f, barCount() / zoomX);
    }

    private float clampFirstX(float x) {
        return Math.max(0f, Math.min(x, barCount() - visibleRange()));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float barCenter(float x) {
        return plot.left + (x + 0.5f - firstX) * plot.width() / visibleRange();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || barCount() == 0) {
            return;
        }
        float axisText = dp(10f);
        float yMin = leftAxis.getAxisMinimum();
        float yMax = data.getYMax() + (data.getYMax() - yMin) * leftAxis.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        paint.setTextSize(axisText);
        float leftRoom = axisRoom(leftAxis, yMin, yMax);
        float rightRoom = axisRoom(rightAxis, yMin, yMax);
        float legendRoom = Math.max(dp(legend.getTextSize()), dp(legend.getFormSize())) + dp(8f);
        plot.set(leftRoom, dp(data.getValueTextSize()) + dp(8f), getWidth() - rightRoom, getHeight() - axisText - dp(6f) - legendRoom);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawYAxis(canvas, leftAxis, yMin, yMax, true);
        drawYAxis(canvas, rightAxis, yMin, yMax, false);

        float range = visibleRange();
        float slot = plot.width() / range;
        int step = Math.max((int) Math.ceil(xAxis.getGranularity()), (int) Math.ceil(range / xAxis.getLabelCount()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.clipRect(plot.left, 0, plot.right, getHeight());
        for (int i = (int) firstX; i < Math.min(barCount(), firstX + range + 1); i++) {
            float center = barCenter(i);
            if (i % step == 0) {
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(center, plot.top, center, plot.bottom, paint);
                }
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(axisText);
                canvas.drawText(xAxis.getLabel(i), center, plot.bottom + axisText + dp(2f), paint);
            }
            for (int set = 0; set < data.getDataSetCount(); set++) {
                com.github.mikephil.charting.interfaces.datasets.IBarDataSet series = data.getDataSetByIndex(set);
                if (i >= series.getEntryCount()) {
                    continue;
                }
                BarEntry entry = series.getEntryForIndex(i);
                float half = data.getBarWidth() * slot / 2f;
                float top = plot.bottom - (entry.getY() - yMin) / (yMax - yMin) * plot.height() * phaseY;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(center - half, plot.top, center + half, plot.bottom, paint);
                }
                paint.setColor(series.getColor(i));
                canvas.drawRect(center - half, Math.min(top, plot.bottom), center + half, plot.bottom, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(dp(data.getValueTextSize()));
                float valueY = drawValueAboveBar ? top - dp(3f) : top + dp(data.getValueTextSize()) + dp(2f);
                // The value text comes from the left axis's labels here, while MPAndroidChart
                // formats bar values with the data set's value formatter.
                canvas.drawText(leftAxis.getLabel(entry.getY()), center, valueY, paint);
            }
        }
        canvas.restore();
        drawLegend(canvas);
        drawMarker(canvas, yMin, yMax);
    }

    /** The room that an axis's labels take beside the bars. */
    private float axisRoom(YAxis axis, float yMin, float yMax) {
        float room = 0f;
        for (int n = 0; axis.isDrawLabelsEnabled() && n < axis.getLabelCount(); n++) {
            room = Math.max(room, paint.measureText(axis.getLabel(yMin + (yMax - yMin) * n / (axis.getLabelCount() - 1))));
        }
        return room + dp(6f);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float yMin, float yMax, boolean left) {
        int count = axis.getLabelCount();
        paint.setTextSize(dp(10f));
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int n = 0; n < count; n++) {
            float value = yMin + (yMax - yMin) * n / (count - 1);
            float y = plot.bottom - plot.height() * n / (count - 1);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(axis.getLabel(value), left ? plot.left - dp(3f) : plot.right + dp(3f), y + dp(4f), paint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        float x = plot.left;
        float form = dp(legend.getFormSize());
        float baseline = getHeight() - dp(4f);
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        for (int set = 0; set < data.getDataSetCount(); set++) {
            com.github.mikephil.charting.interfaces.datasets.IBarDataSet series = data.getDataSetByIndex(set);
            if (legend.isFormDrawn()) {
                paint.setColor(series.getColor(0));
                canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            }
            x += form + dp(3f);
            paint.setColor(Color.DKGRAY);
            String label = series.getLabel() == null ? "" : series.getLabel();
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + dp(legend.getXEntrySpace());
        }
    }

    private void drawMarker(Canvas canvas, float yMin, float yMax) {
        int index = highlight == null ? -1 : (int) highlight.x;
        if (marker == null || index < 0 || index >= data.getDataSetByIndex(0).getEntryCount()) {
            return;
        }
        BarEntry entry = data.getDataSetByIndex(0).getEntryForIndex(index);
        marker.refreshContent(entry, highlight);
        com.github.mikephil.charting.utils.MPPointF offset = marker.getOffset();
        float top = plot.bottom - (entry.getY() - yMin) / (yMax - yMin) * plot.height();
        float x = Math.max(0f, Math.min(barCenter(index) + offset.x, getWidth() - marker.getWidth()));
        float y = Math.max(0f, top + offset.y);
        canvas.save();
        canvas.translate(x, y);
        marker.draw(canvas);
        canvas.restore();
    }

    /**
     * Only a drag and a tap are handled here; MPAndroidChart also zooms on a pinch and a double
     * tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || barCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && plot.width() > 0) {
                    firstX = clampFirstX(firstX - (event.getX() - lastX) * visibleRange() / plot.width());
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < dp(8f) && plot.width() > 0) {
                    int index = (int) Math.floor((event.getX() - plot.left) * visibleRange() / plot.width() + firstX);
                    boolean onBar = index >= 0 && index < data.getDataSetByIndex(0).getEntryCount();
                    boolean same = highlight != null && (int) highlight.x == index;
                    highlight = onBar && !same ? new com.github.mikephil.charting.highlight.Highlight(index, data.getDataSetByIndex(0).getEntryForIndex(index).getY()) : null;
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
