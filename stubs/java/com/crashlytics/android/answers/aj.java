// Stand-in for the Answers kit's SessionEvent.Builder, named as the project's files name it.
package com.crashlytics.android.answers;

import java.util.Map;

/**
 * An event being built: its type and its details.
 */
final class aj {
    final Type type;
    /** The details. */
    Map<String, String> c;

    aj(Type type) {
        this.type = type;
    }
}
