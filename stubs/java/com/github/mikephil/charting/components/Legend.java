// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

/**
 * The legend: for each series a coloured square and its label, in a row at the bottom left below
 * the chart (the only place the app sets). Sizes are in dp.
 */
public class Legend {
    private LegendForm form;
    private float formSize = 8f;
    private float textSize = 10f;
    private float xEntrySpace = 6f;

    /** setVerticalAlignment(LegendVerticalAlignment): the app sets the bottom, where it lies. */
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    /** setHorizontalAlignment(LegendHorizontalAlignment): the app sets the left, where it lies. */
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    /** setOrientation(LegendOrientation): the app sets a row, as it is laid out. */
    public void setOrientation(LegendOrientation orientation) {
    }

    /** setDrawInside(boolean): the app sets outside the chart, where it lies. */
    public void setDrawInside(boolean drawInside) {
    }

    /** setForm(LegendForm): EMPTY leaves the square's room empty. */
    public void setForm(LegendForm form) {
        this.form = form;
    }

    /** setFormSize(float) */
    public void setFormSize(float size) {
        this.formSize = size;
    }

    /** setTextSize(float) */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    /** setXEntrySpace(float): the room between two entries. */
    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public boolean isFormDrawn() {
        return form != LegendForm.EMPTY;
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

    /**
     * The one constant that the app uses.
     */
    public enum LegendForm {
        /** A legend entry with no shape. */
        EMPTY
    }

    /**
     * The one constant that the app uses.
     */
    public enum LegendHorizontalAlignment {
        LEFT
    }

    /**
     * The one constant that the app uses.
     */
    public enum LegendOrientation {
        HORIZONTAL
    }

    /**
     * The one constant that the app uses.
     */
    public enum LegendVerticalAlignment {
        BOTTOM
    }
}
