/*
 * Runnable that SplashScreen posts with a 500 ms delay. It passes the launching intent back with
 * RESULT_OK, hides the progress bar, finishes the splash screen and applies a fade transition.
 */
package com.privatro.datamall;

import android.app.Activity;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class DelayedQuitTask implements Runnable {
    private SplashScreen splashScreen;

    DelayedQuitTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void run() {
        this.splashScreen.setResult(Activity.RESULT_OK, this.splashScreen.getIntent());
        this.splashScreen.progressBar.setVisibility(View.INVISIBLE);
        this.splashScreen.finish();
        this.splashScreen.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
