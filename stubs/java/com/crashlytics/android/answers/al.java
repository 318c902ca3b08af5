// Stand-in for the Answers kit's SessionEventMetadata, named as the project's files name it.
package com.crashlytics.android.answers;

/**
 * What every event carries about the device and the app, in the order that an.java passes it.
 */
final class al {
    public final String a;
    public final String b;
    /** The installation id. */
    public final String c;
    public final String d;
    public final String e;
    public final Boolean f;
    /** The beta device token; null outside a beta install. */
    public final String g;
    public final String h;
    public final String i;
    public final String j;
    public final String k;
    public final String l;

    al(String a, String b, String c, String d, String e, Boolean f, String g, String h, String i, String j, String k, String l) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
