package host.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on the loopback
 * address. All three Retrofit hosts and the raw URLs reach it through the carok.server setting,
 * so it routes by path alone. Answers use the envelope HttpResult reads; catalogue data comes from
 * seed.json, what the app posts is kept in memory ({@link Store}). Each area registers its routes
 * in its own class, listed in {@link Areas}.
 */
public final class Backend {

    /** A route's work: reads the call and answers through its ok/fail/page helpers. */
    public interface Handler {
        Call.Reply handle(Call call) throws Exception;
    }

    /** One area's routes, registered once when the server starts. */
    public interface Routes {
        void register(Backend backend);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static Backend shared;

    public final Store store = new Store();
    public final JsonObject seed;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new LinkedHashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastRequest;
    private HttpServer server;

    private Backend() {
        InputStream in = Backend.class.getResourceAsStream("/seed.json");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Routes area : Areas.ALL) {
            area.register(this);
        }
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        b.server.start();
        log("listening on " + b.url());
        return b;
    }

    /**
     * The one server of this JVM, started on first use; it points the app at itself through the
     * carok.server property.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("carok.server", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Registers a route. The path is the one the app's call names ("/v1/home/queryServiceList",
     * "index.php/api/user/login"); the leading slash and case don't matter. A '*' matches any
     * run of characters ("*.html"). A request carrying an unknown Authentication token is
     * answered 200408 before it reaches the handler.
     */
    public void route(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    /**
     * A path that several areas serve: the calls the test picks go to the handler, the others to
     * the route registered for the path before, or, with none, to the fallback.
     */
    void route(String path, Predicate<Call> mine, Handler handler, Handler fallback) {
        Handler before = routes.get(key(path));
        route(path, c -> mine.test(c) ? handler.handle(c) : (before != null ? before : fallback).handle(c));
    }

    /** A route that authenticates itself and so skips the Authentication check (token calls). */
    public void open(String path, Handler handler) {
        route(path, handler);
        open.put(key(path), true);
    }

    /** True while a request is being answered or was answered in the last quietMs. */
    public boolean busy(long quietMs) {
        return busy.get() > 0 || System.currentTimeMillis() - lastRequest < quietMs;
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
        System.out.flush();
    }

    private static String key(String path) {
        String p = path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.toLowerCase();
    }

    private String find(String path) {
        if (routes.containsKey(path)) {
            return path;
        }
        for (String k : routes.keySet()) {
            int star = k.indexOf('*');
            if (star >= 0 && path.startsWith(k.substring(0, star)) && path.endsWith(k.substring(star + 1))
                    && path.length() >= k.length() - 1) {
                return k;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String raw = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            String path = key(raw);
            Call call = new Call(this, ex, raw.trim().replaceFirst("^/+", ""));
            String route = find(path);
            Call.Reply reply;
            if (route == null) {
                reply = call.notFound();
            } else if (!open.containsKey(route) && call.staleToken()) {
                reply = call.fail(200408, "登录已过期");
            } else {
                synchronized (store) {
                    try {
                        reply = routes.get(route).handle(call);
                    } catch (Call.Failure f) {
                        reply = f.reply;
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = call.error(e);
                    }
                }
            }
            log(ex.getRequestMethod() + " " + raw + " " + call.params() + " -> " + reply.summary());
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            lastRequest = System.currentTimeMillis();
            busy.decrementAndGet();
            ex.close();
        }
    }
}
