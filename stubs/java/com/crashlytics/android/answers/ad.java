// Stand-in for SamplingEventFilter's set of sampled event types (anonymous in the Answers kit).
package com.crashlytics.android.answers;

import java.util.HashSet;

/**
 * The lifecycle event types that SamplingEventFilter may drop.
 */
final class ad extends HashSet<Type> {
    ad() {
        add(Type.START);
        add(Type.RESUME);
        add(Type.PAUSE);
        add(Type.STOP);
    }
}
