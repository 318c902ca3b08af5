/*
 * Draws a donut-style meter: a filled pie wedge for the main value, optionally wrapped by an inner
 * and an outer stroked ring, with a white center disc and the formatted value on top. The setters
 * store a 0-100 value as a sweep of value*3.6 degrees. setValue also restarts an animator that
 * drives a phase from 0 to 1 through setPhase, and each onDraw scales every sweep and the shown
 * number by that phase. Ring and pie bounds are computed once, on the first onDraw, from the view
 * size and the show flags set by then.
 */
package com.privatro.datamall.page.status.statusmeter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.text.DecimalFormat;

/**
 * A View that displays a given percent in a circled progress view (like a pie chart) with shadow decorations.
 *
 */
public class UsageMeter extends View{
    //drawing tools
    private RectF                         progressBounds = new RectF();
    /**
     * Oval on which the outer ring's stroke is centered; it stays an empty rectangle until the
     * first onDraw sets it, and is set only when the outer ring is shown.
     */
    private RectF                         outerRingBounds = new RectF();
    private RectF                         innerRingBounds = new RectF();

    private Paint progressFillPaint;
    private Paint                         ringPaint;

    private Paint                         centerPaint;
    private Paint                         textPaint;
    private Paint                         innerRingPaint;

    private Context                        context;
    /**
     * Set by onDraw once the bounds are computed; while true, later draws reuse the stored bounds.
     */
    private boolean                        layoutDone = false;
    
    // dimensions
    private int                           shadowRadius;
    /**
     * Shadow dimensions in pixels; their sum also serves as padding so a ring's shadow stays
     * inside the view.
     */
    private int                           shadowOffset;

    private float                         labelPadding = 10;

    // actual variables
    private String                        unit = "%";
    /**
     * 270 degrees is the top of the oval in canvas angles, so every sweep begins at twelve
     * o'clock.
     */
    private float                         startAngle = 270;
    private float                         defaultScale = 1;
    private float                         progressSweep = 0;
    /**
     * Share from 0 to 1 of each sweep that is drawn; the animator writes it through setPhase.
     */
    private float                         animationPhase = 0;
    private float                         currentValue = 0;
    private float                         holePercent = 50;    // the center circle radius is (100 - holePercent) percent of half the view size
    private float                         ringWidth = 50;
    private float                         innerRingWidth = 50;

    private float                         ringSweep = 0;
    private float                         ringValue = 0;
    private float                         extraValue = 0;
    private float                         extraOffset = 0;

    private int                           progressColor = Color.parseColor("#8e44ad");
    private int                           progressBackgroundColor = Color.parseColor("#eadaf1");
    private int                           ringColor = Color.parseColor("#FF7416");
    private int                           ringBackgroundColor = Color.parseColor("#ffe0cc");
    private int                           innerRingColor = Color.parseColor("#7BB0A6");
    private int                           innerRingBackgroundColor = Color.parseColor("#dfecea");

    // control variables
    private boolean                       showCenterCircle = true;
    private boolean                       showValueText = true;

    private boolean                       showOuterRing = true;
    private boolean                       showInnerRing = true;

    private int                           maxValue = 100;

    private ObjectAnimator                animator;


    /**
     * One decimal place with thousands grouping, so 1234.56 shows as 1,234.6 in a locale using
     * commas.
     */
    private DecimalFormat                 valueFormat = new DecimalFormat("###,###,###,##0.0");

    private String[]                      labels = null;

    public UsageMeter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    public UsageMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public UsageMeter(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    /**
     * Called from every constructor: converts the dp dimensions to pixels, builds the paints and
     * creates the phase animator.
     */
    private void initPaints() {
        layoutDone = false;
        shadowRadius = android.support.util.MiscUtils.dpToPx(3, context);
        shadowOffset = android.support.util.MiscUtils.dpToPx(2, context);
        labelPadding = android.support.util.MiscUtils.dpToPx(6, context);

        progressFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressFillPaint.setStyle(Style.FILL);
        progressFillPaint.setColor(progressColor);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Style.STROKE);

        innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerRingPaint.setAntiAlias(true);
        innerRingPaint.setColor(innerRingColor);
        innerRingPaint.setStyle(Style.STROKE);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Style.FILL);
        centerPaint.setColor(Color.WHITE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Style.STROKE);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setColor(Color.BLACK);
        // 24 is scaled by densityDpi/160, giving 48 pixels on a 320 dpi screen.
        textPaint.setTextSize((ScalableValue.scaleTextSize(this.getResources(), 24)));

        //set up animator
        animator = ObjectAnimator.ofFloat(this, "phase", animationPhase,1).setDuration(500);
        // The animator built above sets the "phase" property, which resolves to setPhase by name,
        // from 0 to 1 over 500 ms; this interpolator eases both ends.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Side of the largest centered square in the view; the rings, the pie and the center disc are
     * all sized from it.
     */
    private float getMinSize() {
        return Math.min(getWidth(), getHeight());
    }

    /**
     * Sets the ring width to a fixed 26dp; the argument is ignored.
     * @param ring_width
     */
    public final void setRingWidth(float ring_width){
        // This only affects bounds computed after this call, so it must come before the first
        // onDraw.
        this.ringWidth = android.support.util.MiscUtils.dpToPx(26f, context);
    }

    /**
     * Set the value for ring progress
     * @param progress 0 - 100
     */
    public final void setRingValue(float progress, float animationDurationMultiplier){
        // The *100/100 cancels out, leaving progress*3.6 degrees: 25 gives 90. No redraw is
        // requested here, so the new sweep appears on the next draw, scaled by the current phase.
        ringSweep = (progress / 100f) * 100 / 100 * 360f;
        ringValue = progress;
    }

    /**
     * Set the value for main progress
     * @param progress 0 - 100
     * @param progress_with_animation
     */
    public final void setValue(float progress, float animationDurationMultiplier, boolean progress_with_animation){
        progressSweep = (progress / 100f) * 100 / 100 * 360f;
        currentValue = progress;
        // Resetting the phase before starting makes every arc and the value text grow from zero to
        // their new sizes on each call.
        animationPhase = 0;
        animator.start();
    }

    /**
     * Target of the "phase" animator: the share, 0 to 1, of every sweep and of the value text
     * drawn.
     */
    public final void setPhase(float phase){
        animationPhase = phase;
        invalidate();
    }

    public final void setAnimationDuration(int duration){
        animator.setDuration(1200);
    }

    public final void setRingColors(String color, String ring_background_color){
        // Color.parseColor throws IllegalArgumentException for an unknown string. The colors are
        // applied to ringPaint at draw time, so no paint needs updating here.
        ringColor = Color.parseColor(color);
        ringBackgroundColor = Color.parseColor(ring_background_color);
    }

    public final void setShowOuterRing(boolean show){
        // Show flags are read both by the one-time bounds setup and by every draw, so changing
        // them after the first draw alters what is painted but not where.
        this.showOuterRing = show;
    }
    public final void hideInnerRing(boolean hide){
        this.showInnerRing = !hide;
    }

    public final void hideCenterCircle(boolean hide){
        this.showCenterCircle = !hide;
    }

    public final void hideValueText(boolean hide){
        this.showValueText = !hide;
    }

    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF outerBounds, progressBounds;

        // We do initialization here instead of initPaints() because we don't know our view's size
        // at initPaints()
        if (!layoutDone){
            // Set first so this block runs only once; later size changes keep these bounds.
            layoutDone = true;

            int w = getWidth();
            int h = getHeight();
            float size = getMinSize();
            int ring = (shadowRadius + shadowOffset);
            float progress_off = 0;

            // inner ring
            if (showInnerRing){
                // The inner ring takes the outermost band. With size 400, innerRingWidth 50 and a
                // 15 px pad, its centerline oval is inset 25+15 = 40 on each side and progress_off
                // becomes 65.
                progress_off += innerRingWidth + ring;
                innerRingBounds = new RectF(w / 2 - size / 2 + innerRingWidth / 2 + ring, h / 2 - size / 2 + innerRingWidth / 2 + ring,
                        w / 2 + size / 2 - innerRingWidth / 2 - ring, h / 2 + size / 2 - innerRingWidth / 2 - ring);
            }

            // outer ring
            if (showOuterRing && !showInnerRing)
            {
                progress_off += ringWidth + ring;
                outerRingBounds = new RectF(w / 2 - size / 2 + ringWidth / 2 + ring, h / 2 - size / 2 + ringWidth / 2 + ring,
                        w / 2 + size / 2 - ringWidth / 2 - ring, h / 2 + size / 2 - ringWidth / 2 - ring);
            }
            else if (showOuterRing && showInnerRing)
            {
                // With both rings, the outer ring sits inside the inner one. Continuing the
                // example with a 78 px ring width, its centerline is inset 65+39 = 104, and
                // progress_off grows to 143 with no extra shadow pad.
                outerBounds = new RectF(w / 2 - size / 2 + ringWidth / 2 + progress_off, h / 2 - size / 2 + ringWidth / 2 + progress_off,
                                        w / 2 + size / 2 - ringWidth / 2 - progress_off, h / 2 + size / 2 - ringWidth / 2 - progress_off);
                outerRingBounds = outerBounds;
                progress_off += ringWidth;
            }

            // the shadow padding is only added when no ring is shown
            if (showOuterRing || showInnerRing)
                ring = 0;

            // The pie fills what remains, inset by progress_off, or only by the shadow pad when no
            // ring is shown.
            progressBounds = new RectF(w / 2 - size / 2 + progress_off + ring, h / 2 - size / 2 + progress_off + ring,
                                       w / 2 + size / 2 - progress_off - ring, h / 2 + size / 2 -  progress_off - ring);
            this.progressBounds = progressBounds;
        }

        // we are doing outer and inner ring's "track"
        if (showOuterRing){
            // The same paint carries a shadow for the value arc below, so the shadow is cleared
            // first to keep the track flat.
            ringPaint.clearShadowLayer();
            ringPaint.setStrokeWidth(ringWidth);
            ringPaint.setColor(ringBackgroundColor);
            canvas.drawArc(outerRingBounds, 0, 360, false, ringPaint);
        }

        if (showInnerRing){
            innerRingPaint.clearShadowLayer();
            innerRingPaint.setStrokeWidth(innerRingWidth);
            innerRingPaint.setColor(innerRingBackgroundColor);
            canvas.drawArc(innerRingBounds, 0, 360, false, innerRingPaint);
        }

        // actual drawing
        if (showOuterRing){
            // to make the progress move smoothly
            float outerSweep = ringSweep * animationPhase;
            ringPaint.setColor(ringColor);
            ringPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.GRAY);
            // A negative sweep runs counter-clockwise from the top: a 90 degree sweep at phase 0.5
            // draws 45 degrees toward the left.
            canvas.drawArc(outerRingBounds, startAngle, -outerSweep, false, ringPaint);
        }

        if (showInnerRing){
            // to make the progress move smoothly
            float outerSweep = extraValue * animationPhase;
            innerRingPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.GRAY);
            innerRingPaint.setColor(innerRingColor);
            canvas.drawArc(innerRingBounds, startAngle, -outerSweep, false, innerRingPaint);
        }

        // main progress
        progressFillPaint.clearShadowLayer();
        progressFillPaint.setColor(progressBackgroundColor);
        // Passing useCenter true turns the full 360 degree arc into a filled disc behind the
        // wedge.
        canvas.drawArc(this.progressBounds, 0, 360, true, progressFillPaint);

        // to make the progress move smoothly
        float progressSweep1 = progressSweep * animationPhase;

        progressFillPaint.setColor(progressColor);
        progressFillPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.GRAY);
        canvas.drawArc(this.progressBounds, startAngle, -progressSweep1, true, progressFillPaint);

        if (showCenterCircle)
        {
            int width = (getWidth() / 2);
            int height = (getHeight() / 2);
            float floatersize = (getMinSize() / 2);
            float mainround = (floatersize / 100);
            float holepercentage = 100 - holePercent;
            // For a 400 px square: half size 200, one percent 2, times 50 gives a 100 px radius
            // over the middle of the pie.
            float radius = mainround * holepercentage;
            canvas.drawCircle(width, height, radius, centerPaint);
        }
        
        if (showValueText)
        {
            // Shows the animated value, so 42 at phase 0.5 reads "21.0 %".
            String text = valueFormat.format(currentValue * animationPhase) + " " + unit;
            // The CENTER text alignment centers the text horizontally; adding the descent lowers
            // the baseline slightly below the view's middle.
            canvas.drawText(text,getWidth() / 2,getHeight() / 2 + textPaint.descent(),textPaint);
        }
    }
}
