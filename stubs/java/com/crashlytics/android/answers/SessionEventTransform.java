// Stand-in for the Answers kit's SessionEventTransform.
package com.crashlytics.android.answers;

/**
 * The format of session events in the events files.
 */
final class SessionEventTransform implements io.fabric.sdk.android.services.events.EventTransform<SessionEvent> {
}
