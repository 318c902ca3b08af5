package com.crashlytics.android.answers;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

final class ai {
    public final SessionEventMetadata a;
    public final long b;
    public final Type c;
    public final Map<String, String> d;
    public final String e;
    public final Map<String, Object> f;
    public final String g;
    public final Map<String, Object> h;
    private String i;

    /**
     * All fields are final; the maps are stored as passed, not copied.
     */
    private ai(SessionEventMetadata metadata, long timestamp, Type type, Map<String, String> details, String customType, Map<String, Object> customAttributes, String predefinedType, Map<String, Object> predefinedAttributes) {
        this.a = metadata;
        this.b = timestamp;
        this.c = type;
        this.d = details;
        this.e = customType;
        this.f = customAttributes;
        this.g = predefinedType;
        this.h = predefinedAttributes;
    }

    // Package-level entry to the private constructor; the trailing byte is ignored
    ai(SessionEventMetadata metadata, long timestamp, Type type, Map details, String customType, Map customAttributes, String predefinedType, Map predefinedAttributes, byte ignored) {
        this(metadata, timestamp, type, details, customType, customAttributes, predefinedType, predefinedAttributes);
    }

    /**
     * Only the activity's class name is attached, under the key "activity"; the activity itself is
     * not kept.
     */
    public static Builder a(Type type, Activity activity) {
        Map attributes = Collections.singletonMap("activity", activity.getClass().getName());
        Builder event = new Builder(type);
        event.details = attributes;
        return event;
    }

    @Override
    public final String toString() {
        // Built on the first call and then cached, so later changes inside the maps are not
        // reflected.
        if(this.i == null) {
            this.i = "[" + this.getClass().getSimpleName() + ": " + "timestamp=" + this.b + ", type=" + this.c + ", details=" + this.d + ", customType=" + this.e + ", customAttributes=" + this.f + ", predefinedType=" + this.g + ", predefinedAttributes=" + this.h + ", metadata=[" + this.a + "]" + "]";
        }

        return this.i;
    }
}
