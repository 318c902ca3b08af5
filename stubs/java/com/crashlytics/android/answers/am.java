// Stand-in for the Answers kit's SessionEventTransform, named as the project's files name it.
package com.crashlytics.android.answers;

/**
 * The format of session events in the events files.
 */
final class am implements io.fabric.sdk.android.services.events.EventTransform<SessionEvent> {
}
