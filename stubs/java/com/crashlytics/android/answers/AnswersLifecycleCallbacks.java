// Stand-in for the Answers kit's AnswersLifecycleCallbacks.
package com.crashlytics.android.answers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Turns activity lifecycle calls into session events, and a stopped activity into a move to the
 * background.
 */
final class AnswersLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final SessionAnalyticsManager analyticsManager;
    private final BackgroundManager backgroundManager;

    AnswersLifecycleCallbacks(SessionAnalyticsManager analyticsManager, BackgroundManager backgroundManager) {
        this.analyticsManager = analyticsManager;
        this.backgroundManager = backgroundManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        analyticsManager.onLifecycle(activity, Type.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        analyticsManager.onLifecycle(activity, Type.RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        analyticsManager.onLifecycle(activity, Type.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        analyticsManager.onLifecycle(activity, Type.STOP);
        backgroundManager.b();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
