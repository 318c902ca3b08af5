package com.privatro.standin;

import com.google.gson.Gson;
import com.privatro.dmsdk.model.AbsResponseObject;
import com.privatro.dmsdk.model.AbsUserInfoRequestObject;
import com.privatro.dmsdk.model.BalanceUsageObject;
import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.UserTopUpMethodObject;
import com.privatro.dmsdk.util.HashUtil;
import com.privatro.dmsdk.util.StringEncoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's two servers, https://mobile.service.example:2443/app/ and
 * https://payment.service.example:2443/charging/ (/etc/hosts points both names at this machine).
 * An HttpsServer on port 2443 inside the test JVM serves the routes of
 * com.privatro.dmsdk.networkinterface that the SDK calls, with JSON as the SDK's model classes
 * define it and a Content-MD5 header on each reply, and checks each signed request with the key
 * the app signs with. Its state lives in memory, seeded from serverdata.json. Billing is not
 * rebuilt: card, stored-method, web and operator payments stay unpaid until a test calls
 * markPaid; only a paid top-up raises the balance that balance payments draw on.
 */
public final class StandInServer {
    public static final int PORT = 2443;
    /** Codes the app handles: bad request, unpaid, short balance, wrong SMS code, wrong token. */
    static final int REFUSED = -3, UNPAID = -15, NO_BALANCE = -14, NOT_SUPPORTED = -17, WRONG_SMS = -1,
            WRONG_CODE = 301, BAD_NUMBER = 402, DENIED = 403, NOT_FOUND = 404, EMAIL_TAKEN = 101,
            NUMBER_TAKEN = 102, SAME_NUMBER = 103, STARTED = 133, DATE_POLICY = 131, REFUND_POLICY = 132;
    /** System property that holds the running HttpServer, so a server of another test sandbox can be stopped. */
    private static final String RUNNING = "standin.server";
    private static StandInServer instance;

    final ServerData data = ServerData.load();
    final Gson gson = new Gson();
    final Map<Integer, Account> accounts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** The last code sent to each phone number (SMS) or e-mail address. */
    final Map<String, String> outbox = new HashMap<>();
    final Map<String, String> nonces = new HashMap<>();
    final List<String> comments = new ArrayList<>();
    final List<Object> analytics = new ArrayList<>();
    /** Address of the client whose request is being answered. */
    String client;
    private final Map<String, Route<?>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastSubscriber = 1000;
    private int lastOrder = 0;
    private HttpsServer server;

    /** One subscriber account. */
    static final class Account {
        int subscriberId;
        String msisdn, email = "", username = "", password = "", oauth, displayName = "", currency;
        String token, pendingMsisdn, pushKey;
        long sessionStart;
        int mcc, mnc, emailVerified;
        float balance;
        final List<BalanceUsageObject> history = new ArrayList<>();
        final List<UserTopUpMethodObject> methods = new ArrayList<>();
        /** The partners' accounts bound to this one: provider to the partner's account key. */
        final Map<String, String> bindings = new HashMap<>();
    }

    /** A plan order or a top-up order, and the payment that is waiting for billing. */
    static final class Order {
        String id, currency, startTime, cancelReason, mask;
        int subscriberId, status = -999, method = -1, storeCard;
        PlanObject plan;
        float amount;
        long purchased;
        boolean paid, charged, approved;
        /** Bytes the phone used on the plan, by day (yyyyMMdd). */
        final Map<String, Long> usage = new TreeMap<>();
    }

    interface Route<T> {
        Object answer(T request);
    }

    private StandInServer() {
        new ClientRoutes(this);
        new AccountRoutes(this);
        new PlanRoutes(this);
        new ChargingRoutes(this);
        routes.put("/app/download", body -> apk());
    }

    /** The app's package that the upgrade downloads: the APK that the build links (standin.apk). */
    private static byte[] apk() {
        try {
            return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(System.getProperty("standin.apk", "target/aapt/resources.ap_")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server in this JVM once (stopping one that another test sandbox left) and returns it. */
    public static synchronized StandInServer start() throws Exception {
        if (instance == null) {
            StandInServer s = new StandInServer();
            Object left = System.getProperties().get(RUNNING);
            if (left instanceof HttpServer) {
                ((HttpServer) left).stop(0);
            }
            s.listen();
            System.getProperties().put(RUNNING, s.server);
            instance = s;
        }
        return instance;
    }

    /** Stops the server that this JVM runs, if any, as when the app's servers can't be reached. */
    public static synchronized void stop() {
        Object running = System.getProperties().remove(RUNNING);
        if (running instanceof HttpServer) {
            ((HttpServer) running).stop(0);
        }
        instance = null;
    }

    private void listen() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] pass = System.getProperty("standin.keystore.password", "standin").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin-server.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            } catch (BindException e) {
                if (tries == 600) { // another JVM's stand-in holds the port: wait up to 2 minutes
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::exchange);
        server.start();
    }

    <T> void on(String path, Class<T> type, Route<T> route) {
        routes.put(path, body -> route.answer(gson.fromJson((String) body, type)));
    }

    @SuppressWarnings("unchecked")
    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Route<Object> route = (Route<Object>) routes.get(path);
        if (route == null) {
            send(ex, 404, "text/plain", "no route " + path);
            return;
        }
        Object out;
        try {
            synchronized (this) {
                client = ex.getRemoteAddress().getAddress().getHostAddress();
                out = route.answer(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = code(REFUSED);
        }
        if (out instanceof byte[]) {
            send(ex, 200, "application/vnd.android.package-archive", (byte[]) out);
        } else if (out instanceof String) {
            send(ex, 200, "text/html; charset=utf-8", (String) out);
        } else {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        try {
            ex.getResponseHeaders().set("Content-MD5",
                    Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers with an HTML page (the web payment page) made from the posted form, rather than JSON. */
    void page(String path, Function<String, String> html) {
        routes.put(path, body -> html.apply((String) body));
    }

    static AbsResponseObject code(int retCode) {
        AbsResponseObject r = new AbsResponseObject();
        r.retCode = retCode;
        return r;
    }

    /** Whether the signature is the one the app's key gives for these fields (AbsRequestObject.computeSignature). */
    boolean signed(String signature, String fields) {
        return HashUtil.sha1Hex(StringEncoder.encode(data.signingKey) + fields).equals(signature);
    }

    /**
     * The account whose live session signed this request, or null (a stale or ended session, or a
     * wrong signature). The fields are built from the account's current token.
     */
    Account session(AbsUserInfoRequestObject r, Function<String, String> fields) {
        Account a = accounts.get(r.subscriberId);
        if (a == null || a.token == null
                || System.currentTimeMillis() - a.sessionStart > data.sessionDays * 86400000L) {
            return null;
        }
        return signed(r.signature, fields.apply(a.token)) ? a : null;
    }

    /** The session check with the fields every plain signed request uses. */
    Account session(AbsUserInfoRequestObject r) {
        return session(r, t -> r.homeMsisdn + r.subscriberId + t + r.timestamp + r.nonce);
    }

    /** For requests that a signed-out app also sends: signed with an empty token, or by a live session. */
    boolean publicSigned(AbsUserInfoRequestObject r, Function<String, String> fields) {
        return r.subscriberId == 0 ? signed(r.signature, fields.apply("")) : session(r, fields) != null;
    }

    Account account(String msisdn, String email) {
        for (Account a : accounts.values()) {
            if (msisdn != null && msisdn.equals(a.msisdn) || email != null && !email.isEmpty() && email.equalsIgnoreCase(a.email)) {
                return a;
            }
        }
        return null;
    }

    Account oauthAccount(String key) {
        for (Account a : accounts.values()) {
            if (key.equals(a.oauth)) {
                return a;
            }
        }
        return null;
    }

    Account newAccount(String msisdn, int mcc, int mnc) {
        Account a = new Account();
        a.subscriberId = ++lastSubscriber;
        a.msisdn = msisdn;
        a.mcc = mcc;
        a.mnc = mnc;
        a.currency = data.defaultCurrency;
        accounts.put(a.subscriberId, a);
        return a;
    }

    String randomHex() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Starts a new session for the account; the one before it goes stale. */
    String newToken(Account a) {
        a.token = randomHex();
        a.sessionStart = System.currentTimeMillis();
        return a.token;
    }

    /** Sends a code by SMS to a phone number or by e-mail to an address: kept, and logged. */
    void sendCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.put(to, code);
        System.out.println("[stand-in server] code to " + to + ": " + code);
    }

    /** Whether the code is the one last sent to that number or address; a right code is used up. */
    boolean takeCode(String to, String code) {
        if (to == null || code == null || !code.equals(outbox.get(to))) {
            return false;
        }
        outbox.remove(to);
        return true;
    }

    Order newOrder(Account a, PlanObject plan, String currency, float amount) {
        Order o = new Order();
        o.id = String.format("%s%04d", today(), ++lastOrder);
        o.subscriberId = a.subscriberId;
        o.plan = plan;
        o.currency = currency;
        o.amount = amount;
        o.purchased = System.currentTimeMillis() / 1000;
        orders.put(o.id, o);
        return o;
    }

    Order order(Account a, String transactionId) {
        Order o = transactionId == null ? null : orders.get(transactionId);
        return o != null && o.subscriberId == a.subscriberId ? o : null;
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    // Calls a test makes on the stand-in.

    /** The last code sent by SMS to this phone number or by e-mail to this address, or null. */
    public synchronized String sentCode(String to) {
        return outbox.get(to);
    }

    /**
     * Billing confirms the payment that an order waits for: a plan order becomes purchased, a
     * top-up raises the balance. Before any payment of the order, billing will confirm the first
     * one. False when no unpaid order has that id.
     */
    public synchronized boolean markPaid(String transactionId) {
        Order o = orders.get(transactionId);
        if (o == null || o.paid) {
            return false;
        }
        if (!o.charged) {
            o.approved = true;
            return true;
        }
        Account a = accounts.get(o.subscriberId);
        o.paid = true;
        o.status = 0;
        // A top-up raises the balance; a plan's payment is kept in the history as its purchase (2).
        BalanceUsageObject b = new BalanceUsageObject();
        b.billedDate = System.currentTimeMillis() / 1000;
        if (o.plan == null) {
            a.balance += o.amount;
            b.billedReason = 0;
            b.topupAmount = o.amount;
        } else {
            b.billedReason = 2;
            b.usedAmount = o.amount;
        }
        b.transactionId = o.id;
        b.topupMethodId = o.method;
        b.chargingIdentifier = o.mask;
        a.history.add(b);
        if (o.storeCard == 1 && o.mask != null) {
            UserTopUpMethodObject m = new UserTopUpMethodObject();
            m.predefineChargingId = a.methods.size() + 1;
            m.topupMethodId = o.method;
            m.chargingIdentifier = o.mask;
            m.isDefault = a.methods.isEmpty() ? 1 : 0;
            a.methods.add(m);
        }
        return true;
    }

    /** The key of the partner's account bound to the account with this phone number, or null. */
    public synchronized String binding(String msisdn, String provider) {
        Account a = account(msisdn, null);
        return a == null ? null : a.bindings.get(provider);
    }

    /** The network meters data that the phone used today on a paid plan. False when no paid plan has that id. */
    public synchronized boolean use(String transactionId, long bytes) {
        Order o = orders.get(transactionId);
        if (o == null || o.plan == null || !o.paid) {
            return false;
        }
        o.usage.merge(today(), bytes, Long::sum);
        return true;
    }

    /** The push notification key that the account with this phone number last sent, or null. */
    public synchronized String pushKey(String msisdn) {
        Account a = account(msisdn, null);
        return a == null ? null : a.pushKey;
    }

    /** The analytics items uploaded so far, oldest first. */
    public synchronized List<Object> analytics() {
        return new ArrayList<>(analytics);
    }

    /** Ends the session of the account with this phone number, as a sign-in elsewhere would. */
    public synchronized void endSession(String msisdn) {
        Account a = account(msisdn, null);
        if (a != null) {
            a.token = null;
        }
    }

    /** Sets an app parameter (versionNumber, minAppSupportedVersion, downloadUrl ...) and returns its value before. */
    public synchronized String setAppParameter(String name, String value) {
        for (com.privatro.dmsdk.model.AppParameterObject p : data.appParameters) {
            if (p.name.equals(name)) {
                String before = p.value;
                p.value = value;
                return before;
            }
        }
        return null;
    }

    /** The comments that users sent (AddUserComment), oldest first. */
    public synchronized List<String> comments() {
        return new ArrayList<>(comments);
    }
}
