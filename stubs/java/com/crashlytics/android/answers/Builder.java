// Stand-in for the Answers kit's SessionEvent.Builder, top-level as the project's files have it.
package com.crashlytics.android.answers;

import java.util.Map;

/**
 * An event being built: its type and its details.
 */
final class Builder {
    final Type type;
    /** The details. */
    Map<String, String> details;

    Builder(Type type) {
        this.type = type;
    }
}
