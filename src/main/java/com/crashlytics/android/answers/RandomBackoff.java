/*
 * Wraps another Backoff and multiplies each of its delays by a fresh random factor centred on 1,
 * whose spread is set by jitterPercent; the public constructor supplies its own Random.
 */
package com.crashlytics.android.answers;

import java.util.Random;

final class RandomBackoff implements io.fabric.sdk.android.services.concurrency.internal.Backoff {
    private io.fabric.sdk.android.services.concurrency.internal.Backoff backoff;
    private double jitterPercent;
    private Random random;

    private RandomBackoff(io.fabric.sdk.android.services.concurrency.internal.Backoff backoff, double jitterPercent, Random random) {
        // A fraction, 0.0 to 1.0 inclusive; 1.0 allows a scale of zero.
        if(jitterPercent < 0.0D || jitterPercent > 1.0D) {
            throw new IllegalArgumentException("jitterPercent must be between 0.0 and 1.0");
        } else if(backoff == null) {
            // This check comes after the range test, so an out-of-range percent together with a
            // null backoff reports the range error.
            throw new NullPointerException("backoff must not be null");
        } else {
            this.backoff = backoff;
            this.jitterPercent = jitterPercent;
            this.random = random;
        }
    }

    public RandomBackoff(io.fabric.sdk.android.services.concurrency.internal.Backoff backoff, double jitterPercent) {
        this(backoff, jitterPercent, new Random());
    }

    @Override
    public final long getDelayMillis(int attempt) {
        // Scales the wrapped delay by a random factor between 1 - jitterPercent and 1 + jitterPercent
        double minScale = (double)1.0F - this.jitterPercent;
        double maxScale = (double)1.0F + this.jitterPercent;
        // From here on maxScale holds the width of the range, 2 * jitterPercent, and no longer an
        // upper bound.
        maxScale -= minScale;
        // With jitterPercent = 0.1 the factor is uniform in [0.9, 1.1), so a wrapped 1000 becomes
        // 900 up to just under 1100.
        double jitter = this.random.nextDouble() * maxScale + minScale;
        // The long cast truncates toward zero, so a product of 1099.9 becomes 1099.
        return (long)((double)this.backoff.getDelayMillis(attempt) * jitter);
    }
}
