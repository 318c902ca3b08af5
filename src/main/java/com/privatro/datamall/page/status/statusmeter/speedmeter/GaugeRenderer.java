/*
 * Paints a gauge onto a canvas supplied by its view. It draws a faint 220 degree track starting at
 * 160 degrees, value arcs whose form depends on the connection state, a pale inner circle, four
 * colored tier markers, four text labels along the arc and three divider lines. Values are stored
 * as sweeps in degrees, sweepAngle*value/maxValue, and levelOf groups a sweep into tiers of 1, 3,
 * 3 and 3 tenths of the gauge that choose the arc colors. setSize creates every bounds rectangle,
 * so it has to run before draw; the owning view calls it from onSizeChanged.
 */
package com.privatro.datamall.page.status.statusmeter.speedmeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;

public class GaugeRenderer {
	private Paint arcPaint, backgroundPaint, valuePaint, valueSweepPaint, trackPaint, innerCirclePaint;
	private Paint labelPaint, tickPaint, needlePaint;
	/**
	 * Created by setSize and null before it; the arc and value bounds share a 42dp inset, while
	 * the labels and ticks use a 22dp one.
	 */
	private RectF arcBounds, labelBounds, tickBounds, valueArcBounds;
	private int arcStrokeWidth, valueStrokeWidth;
	private int tickStrokeWidth, labelTextSize;
	private int primaryColor;
	private int needleWidth;

	// Background colors
	private int trackColor = Color.parseColor("#e7e7e7");
	private int innerCircleColor = Color.parseColor("#9FA4AB");
	private int spareColorA = Color.parseColor("#B5AFA2");

    // Label colors
	private int labelTextColor = Color.parseColor("#8d8d8d");

    // Main Arc color
	private int tickDefaultColor = Color.parseColor("#bb91f0");
	private int spareColorB = Color.parseColor("#697afc");

    // Progress levels colors
	private int inactiveColor = Color.parseColor("#d8d8d8"); // for velocimter not conencted
	private int idleColor = Color.parseColor("#B0A3BA"); // for velocimter idle
	private int level1Color = Color.parseColor("#70a5ce");
	private int level2Color = Color.parseColor("#ffd823");
	private int level3Color = Color.parseColor("#f88c51"); // dark orange
	private int spareColorC = Color.parseColor("#d1ceca");

    /**
     * maxValue scales the value-to-sweep conversions. levelSweep picks the color of the main arcs,
     * and peakSweep sets the length and color of the overlay drawn when connected.
     */
    private float maxValue, levelSweep, peakSweep;
	private Context context;

    // The distance from the 0-degree to the beginning of the arc
	private int startAngle = 160;

    // Total degree that the gauge will rotate
	private float sweepAngle = 220;

    private float currentValue = 0.0f;
	private float valueSweep = 0.0f;

    // Rotation angle of the background arc
	private float trackSweep = 0.0f;
	private int viewWidth, viewHeight;

    // Velocimeter state
	private int state = 0;																		
	private final int tier0 = 0;										// for velocimter
	private final int tier1 = 1;
	private final int tier2 = 2;
	private final int tier3 = 3;

// setting the corresponding colours
	public GaugeRenderer(int primaryColor, float maxValue, Context context2) {
		// primaryColor only sets arcPaint's initial color, and draw overwrites that color before
		// the paint is used.
		this.primaryColor = primaryColor;
		this.maxValue = maxValue;
		this.context = context2;
		
		needleWidth = android.support.util.MiscUtils.dpToPx(2, context);
		arcStrokeWidth = android.support.util.MiscUtils.dpToPx(28, context);
		valueStrokeWidth = android.support.util.MiscUtils.dpToPx(18, context);
		tickStrokeWidth = android.support.util.MiscUtils.dpToPx(6, context);
		labelTextSize = (int) (context.getResources().getDisplayMetrics().scaledDensity * 14);
		
		final int shadowRadius = android.support.util.MiscUtils.dpToPx(4, context);
		final int shadowOffset = android.support.util.MiscUtils.dpToPx(2, context);
		
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setAntiAlias(true);
		arcPaint.setStrokeWidth(arcStrokeWidth);
		arcPaint.setColor(primaryColor);
		arcPaint.setStyle(Style.STROKE);
		arcPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.GRAY);

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStrokeWidth(arcStrokeWidth);
		backgroundPaint.setColor(inactiveColor);
		backgroundPaint.setStyle(Style.STROKE);

		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setStrokeWidth(valueStrokeWidth);
		valuePaint.setColor(spareColorB);
		valuePaint.setStyle(Style.STROKE);
		valuePaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.GRAY);

		valueSweepPaint = new Paint();
		valueSweepPaint.setAntiAlias(true);
		valueSweepPaint.setStrokeWidth(valueStrokeWidth);
		valueSweepPaint.setColor(spareColorB);
		valueSweepPaint.setStyle(Style.STROKE);

		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setStrokeWidth(arcStrokeWidth);
		trackPaint.setColor(trackColor);
		trackPaint.setStyle(Style.STROKE);
		// Alpha 60 of 255 makes the full-length track faint behind the value arcs.
		trackPaint.setAlpha(60);

		innerCirclePaint = new Paint();
		innerCirclePaint.setStyle(Paint.Style.STROKE);
		innerCirclePaint.setStrokeWidth(5f);
		innerCirclePaint.setColor(innerCircleColor);
		innerCirclePaint.setAlpha(30);

		labelPaint = new Paint();
		labelPaint.setStrokeWidth(2);
		labelPaint.setTextSize(labelTextSize);
		labelPaint.setStyle(Style.FILL_AND_STROKE);
		labelPaint.setColor(labelTextColor);

		tickPaint = new Paint();
		tickPaint.setAntiAlias(true);
		tickPaint.setStrokeWidth(tickStrokeWidth);
		tickPaint.setStyle(Style.STROKE);
		tickPaint.setColor(tickDefaultColor);
		
		needlePaint = new Paint();
		needlePaint.setAntiAlias(true);
		needlePaint.setStrokeWidth(needleWidth);
		needlePaint.setStyle(Style.FILL_AND_STROKE);
		needlePaint.setColor(Color.parseColor("#fafafa"));
	}

	/**
	 * Draw the inner value arc on the velocimeter view
	 * @param canvas
	 * @param arcSweep
	 */
	private void drawValueArc(Canvas canvas, float arcSweep) {
		// The color follows levelSweep, the target level, while the length follows arcSweep, so an
		// arc still animating toward its value already wears the target's color.
		int arcColor = idleColor;

		switch (levelOf(this.levelSweep)) {
			case 0:
				arcColor = idleColor;
				break;
			case 1:
				arcColor = level1Color;
				break;
			case 2:
				arcColor = level2Color;
				break;
			case 3:
				arcColor = level3Color;
				break;
			// levelOf returns -1 past the gauge's end, which leaves the idle color.
			default:
				break;

		}
		valuePaint.setColor(arcColor);

        // Draws the arc found in this oval
		canvas.drawArc(valueArcBounds, startAngle, arcSweep, false, valuePaint);// start, sweep(0-360), false: no wedge to the center
	}

	/**
	 * Draw the background inner arc on the velocimeter view
	 * @param canvas
	 * @param arcSweep
	 */
	private void drawBackgroundArc(Canvas canvas, float arcSweep){
		// Drawn on arcBounds with the wide 28dp stroke, so the 18dp value arc on the same
		// centerline sits inside it.
		backgroundPaint.setColor(inactiveColor);
		canvas.drawArc(arcBounds, startAngle, arcSweep, false, backgroundPaint);

	}

    /**
     * Get the level (0 - 3) for a sweep angle, or -1 beyond the gauge
     * @param percent
     * @return
     */
	private int levelOf(float percent){
		double tier_angle = sweepAngle / 10;
		// Sweeps in tenths: 66 degrees gives 3, level 1; 100 gives about 4.5, level 2; exactly 220
		// gives 10, level 3; zero or negative sweeps give level 0.
		float ratio = percent / (float) tier_angle;

		if( 1f >= ratio) {
			return tier0;
		}
		if (1f < ratio && ratio <= 4f) {
			return tier1;
		}
		if (4f < ratio && ratio <= 7f) {
			return tier2;
		}
		if (7f < ratio && ratio <= 10f) {
			return tier3;
		}
		if (10f > ratio) {
			return tier3;
		}

			// Reached when the ratio is above 10, meaning a sweep beyond 220 degrees, or when it
			// is NaN.
			return -1;
	}

	/**
	 * Set the value of the velocimeter (differs with level value)
	 * @param currentValue
	 */
	public final void setCurrentValue(float currentValue) {
		this.currentValue = currentValue;
		// With maxValue 100, a value of 50 sweeps 110 degrees.
		this.valueSweep = (sweepAngle * currentValue / this.maxValue);
	}

	/**
	 * Set the state of the velocimeter
	 * @param state: VelocimeterView.STATE_OFF, STATE_IDLE, STATE_CONNECTING,
	 *             STATE_LOADING or STATE_CONNECTED
	 */
	public final void setState(int state){
		this.state = state;
	}

	/**
	 * Compute the drawing bounds for the given view size.
	 */
	public final void setSize(int viewHeight, int viewWidth){
		// Height comes first in the parameter list; each rectangle is rebuilt, so a resize
		// replaces the old bounds.
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;

        // Defines the outer boundaries of the arc that is drawn
		int arcPadding = android.support.util.MiscUtils.dpToPx(42, context);
		this.arcBounds = new RectF();
		this.arcBounds.set(arcPadding, arcPadding, this.viewWidth
				- arcPadding, this.viewHeight - arcPadding);

		// Same 42dp inset as arcBounds, so the narrower value stroke shares the background arc's
		// centerline.
		int valuePadding = android.support.util.MiscUtils.dpToPx(42, context);
		this.valueArcBounds = new RectF();
		this.valueArcBounds.set(valuePadding, valuePadding, this.viewWidth
				- valuePadding, this.viewHeight - valuePadding);

		this.labelBounds = new RectF();
		int labelPadding = android.support.util.MiscUtils.dpToPx(22, context);
		this.labelBounds.set(
				labelPadding,
				labelPadding,
				this.viewWidth - labelPadding,
				this.viewHeight - labelPadding
		);

		int tickPadding = android.support.util.MiscUtils.dpToPx(22, context);
		this.tickBounds = new RectF();
		this.tickBounds.set(
				tickPadding,
				tickPadding,
				this.viewWidth - tickPadding,
				this.viewHeight - tickPadding
		);
		
	}

	public final void draw(Canvas canvas) {

		// The faint full-length track is always drawn first, under every state's arcs.
		canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint);

		// Set inner arc style and color to 'tier connection state'
        // Connection state: connected, not connected, loading, offline
		if(state == VelocimeterView.STATE_CONNECTED ){
			//	Inner arc Background color
			drawBackgroundArc(canvas, trackSweep);
			//Draw the inner value arc on the velocimeter view
			drawValueArc(canvas, valueSweep);
			float peakSweep = this.peakSweep;
			float currentSweep = this.valueSweep;

			int arcColor = idleColor;
			int level1 = levelOf(peakSweep);
			int level2 = levelOf(currentSweep);

            // level1 is the peak level, level2 the current level
			// Add a shadow when level1 != level2
			if (level1 != level2){
				final int shadowRadius = android.support.util.MiscUtils.dpToPx(4, context);
				final int shadowOffset = android.support.util.MiscUtils.dpToPx(2, context);
				valueSweepPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.GRAY);
			} else valueSweepPaint.clearShadowLayer();

			switch (level1){
				case 0:
					arcColor = idleColor;
					break;
				case 1:
					arcColor = level1Color;
					break;
				case 2:
					arcColor = level2Color;
					break;
				case 3:
					arcColor = level3Color;
					break;
				default:
					break;
			}
			valueSweepPaint.setColor(arcColor);
 			// Drawn last on the value bounds, so the peak arc covers the current value arc up to
 			// its own length, in the peak tier's color.
 			canvas.drawArc(valueArcBounds, startAngle, peakSweep, false, valueSweepPaint);

		} else if(state == VelocimeterView.STATE_LOADING  || state == VelocimeterView.STATE_CONNECTING){
			// Loading and connecting draw the same two arcs as the connected state, without the
			// peak overlay.
			drawBackgroundArc(canvas, trackSweep);
			drawValueArc(canvas, valueSweep);

		} else if(state == VelocimeterView.STATE_OFF) {
			// In the off state only arcPaint's color changes; no value arc is drawn.
			arcPaint.setColor(inactiveColor);

		} else  {

            // Level contain speed min and max, for tier1 = 0-4, tier2 = 4-7
			int arcColor = idleColor;
			// Idle and any other state draw one wide arc on the outer bounds, taking its length
			// from valueSweep and its color from levelSweep.
			switch (levelOf(levelSweep)){
				case 0:
					arcColor = idleColor;
					break;
				case 1:
					arcColor = level1Color;
					break;
				case 2:
					arcColor = level2Color;
					break;
				case 3:
					arcColor = level3Color;
					break;
				default:
					break;
			}
				arcPaint.setColor(arcColor);
				canvas.drawArc(arcBounds, startAngle, valueSweep, false, arcPaint);
		}

		// Draw inner light grey circle
		canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, this.viewWidth / 2 - (int)(arcStrokeWidth * 2.3f), this.innerCirclePaint);

		double tier_angles = sweepAngle / 10;


        // Draw gauge marker
		tickPaint.setColor(idleColor);
		// Marker bands match levelOf: one tenth idle, then three tenths each for levels 1 to 3,
		// spanning 160-182, 182-248, 248-314 and 314-380 degrees.
		canvas.drawArc(tickBounds, startAngle, (float) tier_angles, false, tickPaint);
		tickPaint.setColor(level1Color);
		canvas.drawArc(tickBounds, startAngle + (float) tier_angles, 3 * (float) tier_angles, false, tickPaint);
		tickPaint.setColor(level2Color);
		canvas.drawArc(tickBounds, startAngle + 4 * (float) tier_angles, 3 * (float) tier_angles, false, tickPaint);
		tickPaint.setColor(level3Color);
		canvas.drawArc(tickBounds, startAngle + 7 * (float) tier_angles, 3 * (float) tier_angles, false, tickPaint);
		
		double radius = viewWidth / 2;
			// Half the circumference of a circle whose radius is half the width; the labels are
			// placed at percentages of this distance along the path.
			double circunference =  (Math.PI * radius);
		Path reusablePath = new Path();
			// The label path starts 10 degrees before the gauge and runs its full 220 degrees.
			reusablePath.addArc(labelBounds, -10 + startAngle, sweepAngle);
		// A 900 px view gives about 1414 px here, so this label starts near 85 px along the path;
		// the -20 offset lifts the text off the line.
		canvas.drawTextOnPath("2.5G", reusablePath, (float) (circunference * 6/100), -20, labelPaint);
		canvas.drawTextOnPath("3G", reusablePath, (float) (circunference * 27/100), -20, labelPaint);
		canvas.drawTextOnPath("3.5G", reusablePath, (float) (circunference * 62/100), -20, labelPaint);
		canvas.drawTextOnPath("4G", reusablePath, (float) (circunference * 92/100), -20, labelPaint);

		
		// Rotations accumulate around the center. The short line at the bottom rim sits at 90
		// degrees, so after 70+22 = 92 degrees it points at 182, the first tier boundary.
		canvas.rotate(70, viewWidth / 2, viewHeight / 2);
		canvas.rotate((float) tier_angles, viewWidth / 2, viewHeight / 2);
		canvas.drawLine(viewWidth / 2, viewHeight, viewWidth / 2, this.tickBounds.bottom - this.arcStrokeWidth * .15f, needlePaint);
		
		// Each further 66 degree turn moves the next line to the following boundary, 248 and then
		// 314 degrees.
		canvas.rotate((float) (tier_angles * 3), viewWidth / 2, viewHeight / 2);
		canvas.drawLine(viewWidth / 2, viewHeight, viewWidth / 2, this.tickBounds.bottom - this.arcStrokeWidth * .15f, needlePaint);
		
		canvas.rotate((float) (tier_angles * 3), viewWidth / 2, viewHeight / 2);
		canvas.drawLine(viewWidth / 2, viewHeight, viewWidth / 2, this.tickBounds.bottom - this.arcStrokeWidth * .15f, needlePaint);
	}

    /**
     * Set the level value
     * @param levelValue
     */
	public final void setLevelValue(float levelValue) {
		// Only the color choice reads this sweep; the drawn length comes from setCurrentValue.
		this.levelSweep = (sweepAngle * levelValue / this.maxValue);

	}

    /**
     *  Call the setPeakValue to get arc color for speedometer peak
     * @param levelValue
     */
	public final void setPeakValue(float levelValue) {
		this.peakSweep = (sweepAngle * levelValue / this.maxValue);

	}

    public final void setTrackValue(float levelValue) {
        this.trackSweep = (sweepAngle * levelValue / this.maxValue);

    }

    public final void setMaxValue(float maxValue) {
        // Sweeps already computed keep the old scale until their setters run again.
        this.maxValue = maxValue;
    }

}
