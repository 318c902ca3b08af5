package com.crashlytics.android.answers;

import android.app.Activity;

import java.util.Collections;

final class ag implements BackgroundManager.Listener {
    final AnswersEventsHandler a;
    final io.fabric.sdk.android.ActivityLifecycleManager b;
    final BackgroundManager c_3;
    private AnswersPreferenceManager e_3;
    private final long d;

    ag(AnswersEventsHandler controller, io.fabric.sdk.android.ActivityLifecycleManager kit, BackgroundManager registrar, AnswersPreferenceManager installState, long installedAt) {
        this.a = controller;
        this.b = kit;
        this.c_3 = registrar;
        this.e_3 = installState;
        this.d = installedAt;
    }

    @Override
    public final void onBackground() {
        io.fabric.sdk.android.Fabric.getLogger();
        this.a.flushEvents();
    }

    public final void a(Activity activity, Type type) {
        io.fabric.sdk.android.Fabric.getLogger();
        StringBuilder logSb = new StringBuilder("Logged lifecycle event: ");
        logSb.append(type.name());
        this.a.processEventAsync(SessionEvent.lifecycleEventBuilder(type, activity));
    }

    /**
     * Order: controller enable(), registration with the kit and registrar, then the install event.
     */
    public final void b() {
        this.a.enable();
        this.b.registerCallbacks(new AnswersLifecycleCallbacks(this, this.c_3));
        this.c_3.registerListener(this);
        // Sent only when e_3.hasAnalyticsLaunched() is false, and e_3.setAnalyticsLaunched() follows the send.
        if(!this.e_3.hasAnalyticsLaunched()) {
            long installDuration = this.d;
            io.fabric.sdk.android.Fabric.getLogger();
            AnswersEventsHandler controller = this.a;
            Builder event = new Builder(Type.INSTALL);
            // The installedAt value goes out as a decimal string, so 1500 becomes "1500".
            event.details = Collections.singletonMap("installedAt", String.valueOf(installDuration));
            controller.processEventSync(event);
            this.e_3.setAnalyticsLaunched();
        }

    }
}
