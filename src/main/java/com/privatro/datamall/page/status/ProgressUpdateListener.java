/*
 * Bridges an animator to a ProgressBar: on each animation frame it rounds the animated float to
 * the nearest int and sets that as the bar's progress.
 */
package com.privatro.datamall.page.status;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private PlanStatusUsageFragment fragment;
  private ProgressBar progressBar;

  ProgressUpdateListener(PlanStatusUsageFragment fragment, ProgressBar progressBar) {
    this.fragment = fragment;
    this.progressBar = progressBar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {

    float animatedValue = (float) animation.getAnimatedValue();
    int progress = Math.round(animatedValue);
    progressBar.setProgress(progress);

  }

}
