/*
 * Stand-in for MPAndroidChart (not served by a Maven registry): a pie (ring) chart view with the
 * members the app calls. It draws each entry's share of the total as a slice in its data set's
 * colour, the hole with the centre text, and the legend (colour and label per entry) at the right.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private float centerTextSize = 12f;
    private float holeRadius = 50f;
    private boolean touchEnabled = true;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterTextSize(float size) { centerTextSize = size; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public Description getDescription() { return description; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getHoleRadius() { return holeRadius; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public Legend getLegend() { return legend; }
    public void setData(PieData data) { this.data = data; }
    public PieData getData() { return data; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing at all, while MPAndroidChart draws its no-data text
        // in the view.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float density = getResources().getDisplayMetrics().scaledDensity;
        float size = Math.min(getWidth() / 2f, getHeight());
        RectF oval = new RectF(0, (getHeight() - size) / 2f, size, (getHeight() + size) / 2f);
        float total = 0;
        for (PieEntry entry : set.getEntries()) total += entry.getValue();
        float start = -90;
        // Slices get no value text or entry labels here, whatever setDrawValues and
        // setDrawEntryLabels say, while MPAndroidChart draws both by default.
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = total == 0 ? 0 : 360f * set.getEntries().get(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2f * holeRadius / 100f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(centerTextSize * density);
        if (drawCenterText) {
            String[] lines = centerText.toString().split("\n");
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], oval.centerX(), oval.centerY() + (i - (lines.length - 1) / 2f) * paint.getTextSize(), paint);
            }
        }
        // The legend always runs down the right of the pie, whatever its alignment, orientation or
        // draw-inside setting. The description and touch settings go unused, while MPAndroidChart
        // draws the description and lets a touch rotate or highlight slices.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(legend.getTextSize() * density);
        float y = paint.getTextSize();
        for (int i = 0; i < set.getEntries().size(); i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(size + 16, y - paint.getTextSize() * 0.8f, size + 16 + paint.getTextSize() * 0.8f, y, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(set.getEntries().get(i).getLabel(), size + 24 + paint.getTextSize(), y, paint);
            y += paint.getTextSize() * 1.5f + legend.getYEntrySpace();
        }
    }
}
