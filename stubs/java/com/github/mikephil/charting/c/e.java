// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.c;

/**
 * The legend: for each series a coloured square and its label, in a row at the bottom left below
 * the chart (the only place the app sets). Sizes are in dp.
 */
public class e {
    private h form;
    private float formSize = 8f;
    private float textSize = 10f;
    private float xEntrySpace = 6f;

    /** setVerticalAlignment(LegendVerticalAlignment): the app sets the bottom, where it lies. */
    public void b(l alignment) {
    }

    /** setHorizontalAlignment(LegendHorizontalAlignment): the app sets the left, where it lies. */
    public void a(i alignment) {
    }

    /** setOrientation(LegendOrientation): the app sets a row, as it is laid out. */
    public void c(j orientation) {
    }

    /** setDrawInside(boolean): the app sets outside the chart, where it lies. */
    public void a(boolean drawInside) {
    }

    /** setForm(LegendForm): h.b leaves the square's room empty. */
    public void d(h form) {
        this.form = form;
    }

    /** setFormSize(float) */
    public void a(float size) {
        this.formSize = size;
    }

    /** setTextSize(float) */
    public void e(float size) {
        this.textSize = size;
    }

    /** setXEntrySpace(float): the room between two entries. */
    public void b(float space) {
        this.xEntrySpace = space;
    }

    public boolean isFormDrawn() {
        return form != h.b;
    }

    public float getFormSize() {
        return formSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }
}
