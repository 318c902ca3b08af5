/*
 * Drives the ticks of a CountdownTimer on the thread whose Looper this handler is bound to. Each
 * message with what code 1 reads the remaining time and then does one of three things: it finishes
 * the timer, it schedules one last short wait, or it calls onTick and schedules the next message
 * so that ticks stay aligned to the interval.
 */
package com.privatro.datamall.page.login;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

final class CountdownTickHandler extends Handler {
    private CountdownTimer timer;

    CountdownTickHandler(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void handleMessage(Message msg) {
        Message nextMsg = null;
        long lastTickStart;
        long requiredInterval;

        // Locking on the timer serialises each tick with the synchronized start(), so the
        // remaining time is not read while start() is resetting it.
        synchronized (timer) {
            requiredInterval = timer.getRemainingTime();

            if (requiredInterval <= 0) {
                timer.cancel();
                timer.onFinish();
            } else {
                // With less than one interval left, e.g. 400 ms against 1000 ms, onTick is skipped
                // and the handler waits just that remainder, so the next message finds zero and
                // finishes.
                if (requiredInterval < timer.countDownInterval) {
                    nextMsg = obtainMessage(1);
                } else {
                    lastTickStart = SystemClock.elapsedRealtime();
                    timer.onTick(requiredInterval);
                    // Delay until the next tick, minus the time spent in onTick
                    requiredInterval = timer.countDownInterval - (SystemClock.elapsedRealtime() - lastTickStart);

                    // If onTick overran, whole intervals are added back; e.g. a 1000 ms interval
                    // and a 2300 ms onTick give -1300, then -300, then 700.
                    while (requiredInterval < 0) {
                        requiredInterval += timer.countDownInterval;
                    }

                    nextMsg = obtainMessage(1);
                }

                sendMessageDelayed(nextMsg, requiredInterval);
            }
        }
    }
}
