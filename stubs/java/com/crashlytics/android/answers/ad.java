// Stand-in for the Answers kit's set of sampled event types, named as ac.java names it.
package com.crashlytics.android.answers;

import java.util.HashSet;

/**
 * The lifecycle event types that SamplingEventFilter (ac) may drop.
 */
final class ad extends HashSet<Type> {
    ad() {
        add(Type.START);
        add(Type.RESUME);
        add(Type.PAUSE);
        add(Type.STOP);
    }
}
