package com.crashlytics.android.a;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

final class ae extends c.a.a.a.a.d.b_2<ai> {
    private android.support.v4.content.a.f b;

    ae(Context context, am fileStore, io.fabric.sdk.android.services.common.CurrentTimeProvider idManager, c.a.a.a.a.d.e handler) throws IOException {
        super(context, fileStore, idManager, handler, 100);
    }

    @Override
    protected final String a() {
        // The random UUID makes each file name unique; names start "sa_" and end ".tap".
        return "sa_" + UUID.randomUUID().toString() + "_" + a.getCurrentTimeMillis() + ".tap";
    }

    final void a(android.support.v4.content.a.f settings) {
        this.b = settings;
    }

    /**
     * Until a(settings) is called, b() and c() return the base class values.
     */
    @Override
    protected final int b() {
        return this.b == null?super.b():this.b.d;
    }

    @Override
    protected final int c() {
        return this.b == null?super.c():this.b.c;
    }
}
