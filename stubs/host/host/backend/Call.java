package host.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the backend stand-in as a route sees it: its parameters (query, form,
 * multipart text parts or a flat JSON body), uploaded files, the current user, the store and the
 * seed; and the helpers that build the answer.
 */
public final class Call {

    /** An answer: HTTP code, content type and body. */
    public static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final String summary;

        Reply(int code, String type, byte[] body, String summary) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.summary = summary;
        }

        String summary() {
            return summary;
        }
    }

    /** Thrown by a route (e.g. through {@link #requireUser()}) to answer at once. */
    public static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.summary, null, false, false);
            this.reply = reply;
        }
    }

    /** An uploaded file part. */
    public static final class Upload {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Upload(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final Backend backend;
    public final Store store;
    /** The request path as sent, without its leading slash. */
    public final String path;
    public final String method;
    private final HttpExchange exchange;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();

    Call(Backend backend, HttpExchange ex, String path) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        this.exchange = ex;
        this.path = path;
        this.method = ex.getRequestMethod();
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(
                    new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A parameter, or "" when it wasn't sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public double doubleParam(String name, double otherwise) {
        try {
            return Double.parseDouble(param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    /** An uploaded file by part name, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    public Map<String, Upload> files() {
        return files;
    }

    public String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /**
     * The calling user: the one whose login token the Authentication header carries, else the
     * one the uid / userid / user_id parameter names; null when none.
     */
    public JsonObject user() {
        JsonObject u = store.userByToken(header("Authentication"));
        for (String k : new String[]{"uid", "userid", "user_id"}) {
            if (u == null && !param(k).isEmpty()) {
                u = store.userById(param(k));
            }
        }
        return u;
    }

    /** The calling user, or an answer "please log in" (status 1) right away. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) {
            throw new Failure(fail(1, "请先登录"));
        }
        return u;
    }

    /** A deep copy of a seed entry (so a route may change it freely), or null. */
    public JsonElement seed(String name) {
        JsonElement e = backend.seed.get(name);
        return e == null ? null : e.deepCopy();
    }

    /** An absolute URL on this server for a seed path such as "img/stores/1.png". */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return "http://" + header("Host") + (path.startsWith("/") ? "" : "/") + path;
    }

    boolean staleToken() {
        String token = header("Authentication");
        return !token.isEmpty() && store.userByToken(token) == null && !store.session(token);
    }

    /** Success (status 0); the payload goes in both result and data, which callers read in turn. */
    public Reply ok(Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        JsonElement p = Backend.GSON.toJsonTree(payload);
        o.add("result", p);
        o.add("data", p);
        o.addProperty("info", "success");
        o.addProperty("msg", "success");
        return json(o, "0");
    }

    /** Failure with the app's status code and the text it shows. */
    public Reply fail(int status, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        o.addProperty("msg", info);
        return json(o, status + " " + info);
    }

    /** Throws {@link Failure} with {@link #fail} unless the condition holds. */
    public void check(boolean condition, int status, String info) {
        if (!condition) {
            throw new Failure(fail(status, info));
        }
    }

    public Reply page(String html) {
        byte[] b = html.getBytes(StandardCharsets.UTF_8);
        return new Reply(200, "text/html; charset=utf-8", b, "page " + b.length + " bytes");
    }

    public Reply bytes(String type, byte[] b) {
        return new Reply(200, type, b, type + " " + b.length + " bytes");
    }

    Reply notFound() {
        return new Reply(404, "text/plain", "no route".getBytes(StandardCharsets.UTF_8), "404 NO ROUTE");
    }

    Reply error(Exception e) {
        StringWriter w = new StringWriter();
        e.printStackTrace(new PrintWriter(w));
        return new Reply(500, "text/plain", w.toString().getBytes(StandardCharsets.UTF_8), "500 " + e);
    }

    private Reply json(JsonObject o, String summary) {
        return new Reply(200, "application/json; charset=utf-8",
                Backend.GSON.toJson(o).getBytes(StandardCharsets.UTF_8), summary);
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body; text parts become parameters, file parts uploads. */
    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename == null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                files.put(name, new Upload(name, filename, bytes));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
