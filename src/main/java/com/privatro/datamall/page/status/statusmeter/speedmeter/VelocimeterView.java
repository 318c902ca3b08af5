package com.privatro.datamall.page.status.statusmeter.speedmeter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class VelocimeterView extends View {

	private GaugeRenderer gauge;

	/**
	 * GaugeRenderer.draw compares its state against these values.
	 */
	public static int STATE_OFF = -1;
	public static int STATE_IDLE = 0;
	public static int STATE_CONNECTING = 1;
	public static int STATE_LOADING = 2;
	public static int STATE_CONNECTED = 3;

	private Interpolator interpolator = new AccelerateDecelerateInterpolator();

	private int minValue = 1;

	private float targetValue;
	/**
	 * Package-private so GaugeAnimatorListener can write the latest animated frame.
	 */
	float displayValue = minValue;
	private int maxValue = 100;

	private int animationDuration = 500;

	private ValueAnimator animator;
	private int accentColor = Color.parseColor("#8E44AD");

	/**
	 * A new instance of {@code VelocimeterView} to be used
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public VelocimeterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * A new instance of {@code VelocimeterView} to be used
	 * @param context
	 * @param attrs
	 */
	public VelocimeterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	
	private void initView() {
		// Software layer, so that the paints' shadow layers are drawn.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Built with the initial maxValue. setMaxValue updates both this view and the gauge.
		this.gauge = new GaugeRenderer(accentColor, maxValue, getContext());
		initAnimator();
	}

	/**
	 * Initialize the animator with the following methods
	 */
	private void initAnimator() {
		animator = new ValueAnimator();
		animator.setInterpolator(interpolator);
		animator.addUpdateListener(new GaugeAnimatorListener(this));
	}

	/**
	 * Use  {@code setValue()} to start
	 * @param newValue
	 */
	final void applyDisplayValue(float newValue) {
		this.gauge.setCurrentValue(newValue);
	}

	/**
	 *  Set view track value
	 * @param newValue
	 */
	public final void setTrackValue(float newValue){
		this.gauge.setTrackValue(newValue);
	}

	/**
	 * Set view target value (0 - maxValue)
	 * @param newValue
	 * @param animate
	 * @param state
	 */
	public final void setValue(float newValue, boolean animate, int state) {

		this.targetValue = newValue;
		// Every animated change starts from minValue, not from the value shown before.
		this.displayValue = minValue;

		// Values outside minValue..maxValue are ignored: state, level and display stay unchanged,
		// and only targetValue is stored.
		if ((newValue <= maxValue && newValue >= minValue)){
			this.gauge.setState(state);
			this.gauge.setLevelValue(newValue);
			if (!animate) {
				applyDisplayValue(newValue);
			} else {
				if (animator != null) {
					animator.setFloatValues(this.displayValue, this.targetValue);
					animator.setDuration(this.animationDuration);
					animator.start();
				}
			}
		}
	}

	public final void setMaxValue(int newValue){
		maxValue = newValue;
		gauge.setMaxValue(newValue);
	}

	
	public final void setLevelValue(float levelFlag) {
		gauge.setPeakValue(levelFlag);	
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        this.gauge.draw(canvas);
		// The animator listener does not invalidate, so this self-scheduling redraw is what shows
		// new and animated values.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int w = getMeasuredWidth();
		int h = getMeasuredHeight();

		// Forced square, because GaugeRenderer takes its radii and circle centers from a single
		// side.
		int size = w > h ? h : w;

		this.setMeasuredDimension(size, size);
	}
		

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The order is (h, w) to match setSize(viewHeight, viewWidth).
		this.gauge.setSize(h, w);
	}

}
