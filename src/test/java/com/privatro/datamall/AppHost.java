package com.privatro.datamall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;
import com.privatro.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does what a phone does for the app and no more: a ready SIM of the home network, the stand-in
 * server, the launcher started, permissions granted when the app asks, activities started for a
 * result run and their results handed back, and the main looper run while the servers answer;
 * network changes, restarts, alarms, background services and jobs, and a notification listener's
 * news, delivered as a phone delivers them.
 */
public final class AppHost {

    /** How long a wait for the app may take: long enough for a loaded machine. */
    static final long WAIT_MILLIS = 60000;

    /**
     * Controller of the activity that launch started last; switchBack uses it, so launch must come
     * first.
     */
    private static ActivityController<MainActivity> launched;

    private AppHost() {
    }

    /** Starts the stand-in server, puts a ready SIM in the phone and grants what the app asks. */
    public static StandInServer phoneWithServer() throws Exception {
        // The server is started before the phone is set up, so it is already running when launch
        // follows.
        StandInServer server = StandInServer.start();
        phone();
        return server;
    }

    /** A phone with a ready SIM of the home network, roaming abroad, with no server started. */
    public static Application phone() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // An absent SIM instead stops the app at a warning, as MainScreenTest shows.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // The SIM and network operators differ in their first three digits: SimInfo.getMcc gives
        // "455" and getVisitedMcc gives 440, so the phone counts as abroad.
        shadowOf(tm).setSimOperator("45501");
        shadowOf(tm).setNetworkOperator("44010");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // Alarms that the app sets are posted to the looper and go off when its clock passes their
        // time, which passTime relies on.
        ShadowAlarmManager.setAutoSchedule(true);
        // The job lists are static and would otherwise carry work over from an earlier test; both
        // are cleared together so they stay paired by index.
        JobQueue.jobs.clear();
        JobQueue.work.clear();
        return app;
    }

    /** Switches mobile data and data roaming in the phone's settings. */
    public static void mobileData(boolean on, boolean roaming) {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Subscription 1 becomes the default data subscription and maps back to this manager, so
        // code that looks up the default data subscription's manager reads the same data switch.
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        shadowOf(tm).setTelephonyManagerForSubscriptionId(1, tm);
        tm.setDataEnabled(on);
        // Apps read the roaming switch from either table, as the system redirects between them.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DATA_ROAMING, roaming ? 1 : 0);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.DATA_ROAMING, roaming ? 1 : 0);
    }

    /** The phone is at this place: the network location provider has its fix and the geocoder names its country. */
    public static void locatedIn(double latitude, double longitude, String countryCode) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamped with the current time, so the fix is as recent as a fresh one.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // Kept in the Places shadow; the coordinates play no part in the country the geocoder
        // names.
        Places.countryCode = countryCode;
    }

    /**
     * Launches the launcher activity and lets the start sequence run up to the home screen, or up to
     * a dialog that waits for the user.
     */
    public static MainActivity launch() throws InterruptedException {
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        launched = main;
        // Activities that the start sequence opened for a result run first; idle then handles what
        // their results posted.
        runStartedForResult(main.get());
        idle();
        return main.get();
    }

    /** The user switches to another app and back: the launched activity is paused and resumed. */
    public static void switchBack() {
        launched.pause().resume();
        idle();
    }

    /**
     * Runs each activity that {@code caller} started for a result, as the system would: it is
     * created, its permission requests are granted, the main looper runs until it finishes, and its
     * result goes back to {@code caller}. Stops at a dialog or a text field, where the user is waited
     * for. Returns the last activity run, or null if none.
     */
    public static Activity runStartedForResult(Activity caller) throws InterruptedException {
        Activity last = null;
        ShadowActivity.IntentForResult started;
        // Each pass takes the next recorded start; results handed back below can start more
        // activities, which this loop picks up.
        while ((started = shadowOf(caller).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() == null) {
                continue; // the system's own screens, such as the permission request
            }
            Activity activity = Robolectric.buildActivity(classOf(started.intent), started.intent).setup().get();
            // Only the last permission request is answered, with every permission granted.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null) {
                int[] granted = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            final Activity running = activity;
            // Each poll first runs this activity's own started activities, so a chain of screens
            // is followed to its end before the result goes back.
            await(() -> {
                try {
                    runStartedForResult(running);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                // The wait also ends at a dialog for the user or at an enabled, visible text
                // field, since nothing more happens without the user.
                return running.isFinishing() || waitsForUser() || asksForText(running.getWindow().getDecorView());
            });
            // An activity still open is where the user is needed; it is returned at once, and any
            // later starts stay queued on the caller.
            if (!activity.isFinishing()) {
                return activity;
            }
            // The finished activity's result code and intent reach the caller's onActivityResult,
            // matched to its request by the started intent.
            shadowOf(caller).receiveResult(started.intent, shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
            last = activity;
        }
        return last;
    }

    /**
     * Creates the activity that {@code from} started last, with its Intent, as the system does, and
     * runs the looper once.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from) {
        // Building with the recorded intent lets the new activity read the extras that the caller
        // put in it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle();
        return (T) activity;
    }

    /** Hands the result of {@code finished}, which {@code caller} started for a result, back to it. */
    public static void returnResult(Activity caller, Activity finished) {
        // The result is matched to the caller's request by finished's own intent, so finished must
        // be the activity built from the intent the caller started.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** Whether a dialog other than a progress one is showing. */
    public static boolean waitsForUser() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts; a SweetAlert progress dialog is left out because it asks
        // nothing of the user.
        return dialog != null && dialog.isShowing()
                && !(dialog instanceof SweetAlertDialog && ((SweetAlertDialog) dialog).getAlerType() == SweetAlertDialog.PROGRESS_TYPE);
    }

    /**
     * Runs the main looper, where the server's answers are handed over, until done, or fails after
     * {@link #WAIT_MILLIS}. The looper's clock runs on with the real time waited, so delayed posts
     * fall due as on a phone.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // passed marks how far the looper's clock has been moved; each round advances it by the
        // real time since the last round.
        long passed = System.currentTimeMillis();
        long end = passed + WAIT_MILLIS;
        // done is checked before any idling, so a condition that already holds returns without
        // running the looper.
        while (!done.getAsBoolean()) {
            long now = System.currentTimeMillis();
            if (now > end) {
                throw new AssertionError("not done in " + WAIT_MILLIS + " ms");
            }
            // E.g. 12 ms after the last round the clock moves 12 ms, so a post delayed by 10 ms
            // now runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - passed));
            passed = now;
            // The short sleep leaves time for other threads, such as the server's, to answer
            // between polls.
            Thread.sleep(5);
        }
    }

    /**
     * Does the browser's part for a WebView that posts a form to a page: sends it, reads the page
     * and hands the page's redirect (its meta refresh) to the view's WebViewClient as the next
     * navigation. Returns the page.
     */
    public static String openPage(WebView view, String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Writing to the output turns the request into a POST with the form as its body.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Takes the text after url= up to the next double quote, e.g. next.html from content="0;
        // url=next.html"; only the first match is followed.
        Matcher refresh = Pattern.compile("url=([^\"]+)\"").matcher(page);
        if (refresh.find()) {
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, refresh.group(1));
        }
        return page;
    }

    /** Whether the screen shows a text field, which waits for the user's typing. */
    private static boolean asksForText(View view) {
        // A hidden view hides its whole subtree, so nothing below it counts.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean found = view instanceof android.widget.EditText && view.isEnabled();
        // The search goes depth first and stops at the first enabled EditText it finds.
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = asksForText(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /** Runs what is due on the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the activity's window shows, in the order of its views. */
    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are collected; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Writes a PNG of the activity's window. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window must be laid out with a non-zero size, as createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Missing parent folders are created, e.g. target for target/home.png.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The phone's network becomes {@code type} (ConnectivityManager.TYPE_MOBILE or TYPE_WIFI, or -1
     * for none) and the phone broadcasts the change, with the network that changed.
     */
    public static void network(int type) {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo changed = connect(type);
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Receivers get the changed network in the extras; for -1 that is a disconnected mobile
        // network while the active network is null, and EXTRA_NO_CONNECTIVITY is true.
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, changed);
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, changed.getType());
        intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, type < 0);
        app.sendBroadcast(intent);
    }

    /** The phone restarts, connected to the network {@code type} as {@link #network(int)} takes it. */
    public static void restart(int type) throws Exception {
        // Only BOOT_COMPLETED is broadcast; the network is set with no connectivity broadcast, and
        // runBackground then runs what the boot broadcast started.
        connect(type);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        runBackground();
    }

    private static NetworkInfo connect(int type) {
        Application app = RuntimeEnvironment.getApplication();
        // For type -1 the info is a disconnected mobile network and no network is active; any
        // other type gives a connected network of that type, which becomes the active one.
        NetworkInfo network = ShadowNetworkInfo.newInstance(
                type < 0 ? NetworkInfo.DetailedState.DISCONNECTED : NetworkInfo.DetailedState.CONNECTED,
                type < 0 ? ConnectivityManager.TYPE_MOBILE : type, 0, true, type >= 0);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(type < 0 ? null : network);
        return network;
    }

    /**
     * Lets the time pass: what falls due on the main looper runs (alarms go off), then the services
     * started and the work enqueued in the meantime run, as {@link #runBackground()} does.
     */
    public static void passTime(Duration time) throws Exception {
        // idleFor moves the looper clock by the whole duration, running each post and alarm as it
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        runBackground();
    }

    /**
     * Runs what the app handed to the system for the background, as the system would: each started
     * service is created and given its start (an IntentService works on its own thread), and each
     * work item enqueued for a JobIntentService (kept by {@link JobQueue}, which
     * robolectric.properties installs) is handed to a created service's onHandleWork.
     */
    public static void runBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean ran = true;
        // Passes repeat until one runs nothing, since a started service or handled work can start
        // further services or enqueue more work.
        while (ran) {
            ran = false;
            idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                Class<?> cls = Class.forName(started.getComponent().getClassName());
                // Started with flags 0 and start id 1; each started intent gets a fresh service
                // instance.
                Robolectric.buildService(cls.asSubclass(Service.class), started).create().startCommand(0, 1);
                ran = true;
            }
            while (!JobQueue.work.isEmpty()) {
                // Work and jobs are taken from the front in pairs, first enqueued first run; the
                // lists share indexes because enqueue adds to both.
                JobWorkItem item = JobQueue.work.remove(0);
                JobInfo job = JobQueue.jobs.remove(0);
                Class<?> cls = Class.forName(job.getService().getClassName());
                // The service is built without an intent; the work item's intent goes to
                // onHandleWork instead.
                Service service = Robolectric.buildService(cls.asSubclass(Service.class)).create().get();
                // onHandleWork is protected on JobIntentService, so it is found there by
                // reflection and made accessible; the call still reaches the subclass's override.
                Method work = Class.forName("android.support.v4.app.JobIntentService")
                        .getDeclaredMethod("onHandleWork", Intent.class);
                work.setAccessible(true);
                work.invoke(service, item.getIntent());
                ran = true;
            }
        }
    }

    /**
     * The user signs up (or in) with this phone number by SMS, as the sign-up screen does through the
     * SDK, with the code that the stand-in sent.
     */
    public static void signIn(String msisdn) throws Exception {
        LoginRequest user = new LoginRequest();
        user.homeMsisdn = msisdn;
        // 1 marks an answer still pending; a call that returns anything but 0 sets -1 and ends the
        // wait at once.
        int[] code = {1};
        code[0] = AuthController.getInstance().createAccount(user, msisdn, c -> code[0] = c) == 0 ? 1 : -1;
        await(() -> code[0] != 1);
        code[0] = AuthController.getInstance().verifySms(user, StandInServer.start().sentCode(msisdn), c -> code[0] = c) == 0 ? 1 : -1;
        await(() -> code[0] != 1);
        // The login state, not the code, decides success; the last code goes into the message.
        if (!AuthController.getInstance().isLoggedIn()) {
            throw new AssertionError("not signed in: " + code[0]);
        }
    }

    /**
     * The system tells a bound notification listener about the app's notification {@code id}: posted
     * while the app shows it, removed once it is gone.
     */
    public static void tellListener(NotificationListenerService listener, int id) {
        Application app = RuntimeEnvironment.getApplication();
        // The NotificationManager shadow tells whether the app is showing notification id now.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // With no notification shown, an empty Notification fills the required argument; the app's
        // package, the id, a null tag and the user give the key that the listener cancels by.
        StatusBarNotification sbn = new StatusBarNotification(app.getPackageName(), app.getPackageName(), id, null,
                Process.myUid(), Process.myPid(), shown != null ? shown : new Notification(), Process.myUserHandle(), null,
                System.currentTimeMillis());
        if (shown != null) {
            // Added to the listener's active list before the callback, so getActiveNotifications
            // inside onNotificationPosted already sees it.
            shadowOf(listener).addActiveNotification(sbn);
            listener.onNotificationPosted(sbn);
        } else {
            listener.cancelNotification(sbn.getKey());
            listener.onNotificationRemoved(sbn);
        }
    }

    /** The system's job scheduler, keeping the work that apps enqueue until the host runs it. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Parallel lists: index i of jobs is the job for index i of work.
         */
        static final List<JobInfo> jobs = new ArrayList<>();
        static final List<JobWorkItem> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            jobs.add(job);
            work.add(item);
            // The shadow's own enqueue still runs, so its bookkeeping is kept as well.
            return super.enqueue(job, item);
        }
    }

    /** The phone's geocoding service: it names the country where {@link #locatedIn} put the phone. */
    @Implements(Geocoder.class)
    public static class Places {
        static String countryCode;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so the app goes on to ask for addresses.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored; with no country set there is no address.
            if (countryCode == null) {
                return Collections.emptyList();
            }
            // The address carries only the country code.
            Address address = new Address(Locale.ENGLISH);
            address.setCountryCode(countryCode);
            return Collections.singletonList(address);
        }

        /**
         * Robolectric calls this between tests, so a country set in one test is gone in the next.
         */
        @Resetter
        public static void reset() {
            countryCode = null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must name a component; the activity class is loaded from its class name.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
