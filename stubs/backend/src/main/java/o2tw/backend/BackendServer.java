// Stand-in for the app's backend (README in stubs/): one small HTTP server on 127.0.0.1 for the REST
// services the app calls (unity, nangu, ott mediator, oauth, program tips, the common client's absolute
// URLs) and the stream URLs they hand out. Seed data: seed.json; state lives in memory while it runs.
package o2tw.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * URL layout under the server root: unity/, nangu/, mediator/, oauth/, programtips/ (one per service;
 * the app's own path follows, and a repeated "unity/" or "oauth/" is accepted too), images/...,
 * translations.json, streams/..., web/....
 */
public final class BackendServer {
    final Catalog catalog;
    final UserState state;
    private final HttpServer server;
    private final ExecutorService executor;
    private final UnityHandler unity;
    private final NanguHandler nangu;
    private final MediatorHandler mediator;
    private final MediaHandler media;
    private volatile boolean paymentPaid;
    private volatile boolean forceUpdate;
    private volatile boolean unavailable;

    private BackendServer(int port) throws IOException {
        this.catalog = Catalog.load();
        this.state = new UserState(catalog);
        this.unity = new UnityHandler(this);
        this.nangu = new NanguHandler(this);
        this.mediator = new MediatorHandler(this);
        this.media = new MediaHandler(this);
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. Each server starts from the seed data. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    /** Usage: java -cp ... o2tw.backend.BackendServer [port] (default 8090). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        final BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        final CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            done.countDown();
        }));
        done.await();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test hook: false (the default) makes every payment answer unpaid; true makes it pay. */
    public void setPaymentPaid(boolean paid) {
        this.paymentPaid = paid;
    }

    /** Test hook: true makes the version check answer FORCE_UPDATE. */
    public void setForceUpdate(boolean force) {
        this.forceUpdate = force;
    }

    /** Test hook: true makes every request answer 503, as a server that is down. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    boolean isPaymentPaid() {
        return paymentPaid;
    }

    boolean isForceUpdate() {
        return forceUpdate;
    }

    private void handle(HttpExchange ex) throws IOException {
        Http.Response resp;
        try {
            Http.Request r = new Http.Request(ex, getPort());
            resp = unavailable ? Http.error(503, "unavailable", "Service unavailable") : route(r);
            if (resp == null) {
                resp = Http.error(404, "not-found", "No such endpoint: " + r.method + " /" + r.path);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            resp = Http.error(500, "internal-error", String.valueOf(e));
        }
        resp.send(ex);
    }

    private Http.Response route(Http.Request r) {
        String path = r.path;
        String first = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
        String rest = path.substring(first.length()).replaceFirst("^/", "");
        switch (first) {
            case "unity":
                return unity.handle(r, strip(trim(rest), "unity/"));
            case "nangu":
                return nangu.handle(r, trim(rest));
            case "mediator":
                return mediator.mediator(r, trim(rest));
            case "oauth":
                return mediator.oauth(r, strip(trim(rest), "oauth/"));
            case "programtips":
                return media.programTips(r, trim(rest));
            case "translations.json":
                return media.translations();
            case "images":
                return media.image();
            case "streams":
                return media.stream(r, trim(rest));
            case "web":
                return media.web(r, rest);
            default:
                return null;
        }
    }

    private static String trim(String s) {
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    /** Accepts both <root>unity/api/... and <root>unity/unity/api/... (same for oauth). */
    private static String strip(String s, String prefix) {
        return s.startsWith(prefix) ? s.substring(prefix.length()) : prefix.equals(s + "/") ? "" : s;
    }
}
