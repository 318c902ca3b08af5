// Stand-in for the Answers kit's set of sampled event types, named as ac.java names it.
package com.crashlytics.android.answers;

import java.util.HashSet;

/**
 * The lifecycle event types that SamplingEventFilter (ac) may drop.
 */
final class ad extends HashSet<ak> {
    ad() {
        add(ak.START);
        add(ak.RESUME);
        add(ak.PAUSE);
        add(ak.STOP);
    }
}
