/*
 * Immutable record of one Answers event: its metadata, timestamp, type and optional details,
 * custom and predefined names and attributes. Instances come only through the package-level
 * constructor. lifecycleEventBuilder makes a Builder for lifecycle types, and toString builds a
 * readable dump once and caches it.
 */
package com.crashlytics.android.answers;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

final class SessionEvent {
    public final SessionEventMetadata sessionEventMetadata;
    public final long timestamp;
    public final Type type;
    public final Map<String, String> details;
    public final String customType;
    public final Map<String, Object> customAttributes;
    public final String predefinedType;
    public final Map<String, Object> predefinedAttributes;
    /**
     * Filled lazily by toString; it is the only field that is not final.
     */
    private String stringRepresentation;

    /**
     * All fields are final; the maps are stored as passed, not copied.
     */
    private SessionEvent(SessionEventMetadata metadata, long timestamp, Type type, Map<String, String> details, String customType, Map<String, Object> customAttributes, String predefinedType, Map<String, Object> predefinedAttributes) {
        this.sessionEventMetadata = metadata;
        this.timestamp = timestamp;
        this.type = type;
        this.details = details;
        this.customType = customType;
        this.customAttributes = customAttributes;
        this.predefinedType = predefinedType;
        this.predefinedAttributes = predefinedAttributes;
    }

    // Package-level entry to the private constructor; the trailing byte is ignored
    SessionEvent(SessionEventMetadata metadata, long timestamp, Type type, Map details, String customType, Map customAttributes, String predefinedType, Map predefinedAttributes, byte ignored) {
        // Arguments pass straight through; the raw Map types are accepted unchecked and assigned
        // to the typed fields.
        this(metadata, timestamp, type, details, customType, customAttributes, predefinedType, predefinedAttributes);
    }

    /**
     * Only the activity's class name is attached, under the key "activity"; the activity itself is
     * not kept.
     */
    public static Builder lifecycleEventBuilder(Type type, Activity activity) {
        // getName() gives the fully qualified class name, so an activity of class
        // com.x.MainActivity is stored as "com.x.MainActivity" in an immutable one-entry map.
        Map attributes = Collections.singletonMap("activity", activity.getClass().getName());
        Builder event = new Builder(type);
        event.details = attributes;
        return event;
    }

    @Override
    public final String toString() {
        // Built on the first call and then cached, so later changes inside the maps are not
        // reflected.
        if(this.stringRepresentation == null) {
            // String concatenation prints null fields as "null" instead of throwing.
            this.stringRepresentation = "[" + this.getClass().getSimpleName() + ": " + "timestamp=" + this.timestamp + ", type=" + this.type + ", details=" + this.details + ", customType=" + this.customType + ", customAttributes=" + this.customAttributes + ", predefinedType=" + this.predefinedType + ", predefinedAttributes=" + this.predefinedAttributes + ", metadata=[" + this.sessionEventMetadata + "]" + "]";
        }

        return this.stringRepresentation;
    }
}
