package com.crashlytics.android.answers;

import java.util.Set;

final class ac implements EventFilter {
    private static Set<Type> b = new ad();

    private int a;

    public ac(int modulus) {
        this.a = modulus;
    }

    @Override
    public final boolean skipEvent(SessionEvent event) {
        boolean installIgnoredAsCreate = b.contains(event.type) && event.sessionEventMetadata.betaDeviceToken == null;
        // A modulus of 0 throws ArithmeticException; with 1 this term is always false.
        boolean modulusIgnore = Math.abs(event.sessionEventMetadata.installationId.hashCode() % this.a) != 0;
        return installIgnoredAsCreate && modulusIgnore;
    }
}
