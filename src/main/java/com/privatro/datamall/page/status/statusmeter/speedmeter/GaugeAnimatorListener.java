/*
 * Forwards each animated float to the velocimeter view, updating the renderer's value through
 * applyDisplayValue and then recording it in the view's displayValue field.
 */
package com.privatro.datamall.page.status.statusmeter.speedmeter;

import android.animation.ValueAnimator;

/**
 * {@code GaugeAnimatorListener} Animation Class for Velocimeter
 *
 */

final class GaugeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private VelocimeterView view;

    GaugeAnimatorListener(VelocimeterView view){
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation){
        Float value = (Float) animation.getAnimatedValue();
        this.view.applyDisplayValue(value);
        this.view.displayValue = value;
    }
}
