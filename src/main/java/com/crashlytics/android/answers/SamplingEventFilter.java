/*
 * Skips a sampled share of events: an event is dropped only when its type is in the sampled set,
 * it has no beta device token, and its installation id hash is not a multiple of samplingRate.
 */
package com.crashlytics.android.answers;

import java.util.Set;

final class SamplingEventFilter implements EventFilter {
    private static Set<Type> EVENTS_TYPE_TO_SAMPLE = new ad();

    private int samplingRate;

    public SamplingEventFilter(int modulus) {
        this.samplingRate = modulus;
    }

    @Override
    public final boolean skipEvent(SessionEvent event) {
        boolean isSampleEvent = EVENTS_TYPE_TO_SAMPLE.contains(event.type) && event.sessionEventMetadata.betaDeviceToken == null;
        // A modulus of 0 throws ArithmeticException; with 1 this term is always false.
        boolean isOmittedFromSample = Math.abs(event.sessionEventMetadata.installationId.hashCode() % this.samplingRate) != 0;
        // With samplingRate 3, an id hashing to -7 gives remainder -1 and abs 1, so a sampled-type
        // event is skipped, while an id hashing to 9 gives 0 and is kept.
        return isSampleEvent && isOmittedFromSample;
    }
}
