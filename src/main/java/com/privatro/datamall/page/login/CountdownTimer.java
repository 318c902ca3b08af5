/*
 * Counts down a fixed span on the elapsed-realtime clock, calling onTick each interval and
 * onFinish at the end through a CountdownTickHandler. A positive pausedRemaining marks the paused
 * state. start() parks the full span there, resume() turns it into an end time and sends the first
 * message, and pause() moves the remaining time back and removes pending messages.
 */
package com.privatro.datamall.page.login;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountdownTimer {
    private final long millisInFuture;
    final long countDownInterval;
    private boolean autoStart;
    private long millisRemaining;
    private Handler handler = new CountdownTickHandler(this);
    private long endTime;
    private long pausedRemaining;

    public CountdownTimer(long millisInFuture, long countDownInterval, boolean autoStart) {
        this.millisRemaining = millisInFuture;
        this.millisInFuture = millisRemaining;
        this.countDownInterval = countDownInterval;
        this.autoStart = autoStart;
    }

    private boolean isPaused() {
        return pausedRemaining > 0;
    }

    public abstract void onFinish();

    public abstract void onTick(long l);

    public final void cancel() {
        handler.removeMessages(1);
    }

    /**
     * A span of zero or less finishes at once; pausedRemaining then stays 0, so the resume() below
     * does nothing.
     */
    public final synchronized CountdownTimer start() {
        if (millisRemaining <= 0) {
            onFinish();
        } else {
            pausedRemaining = millisRemaining;
        }

        if (autoStart) {
            resume();
        }

        return this;
    }

    public final void pause() {
        if (isRunning()) {
            pausedRemaining = getRemainingTime();
            cancel();
        }
    }

    public final void resume() {
        if (isPaused()) {
            millisRemaining = pausedRemaining;
            endTime = SystemClock.elapsedRealtime() + millisRemaining;
            handler.sendMessage(handler.obtainMessage(1));
            pausedRemaining = 0;
        }
    }

    public final boolean isRunning() {
        return !isPaused();
    }

    /**
     * While paused, the stored remainder is returned unchanged; otherwise the distance to endTime
     * is returned, clamped so that a passed end time yields 0.
     */
    public final long getRemainingTime() {
        if (isPaused())
            return pausedRemaining;
        long elapsed = endTime - SystemClock.elapsedRealtime();

        if (elapsed < 0) {
            return 0;
        }

        return elapsed;
    }
}
