// Stands in for the app's backend: the REST API (accounts, news, push, subscription, on-air) and
// the static file host (sections, page zips, paywall). Paths match src/main/res/values/api.xml.
// It binds 127.0.0.1 only and answers from the data it holds (seed file stubs/server/news.json).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final StaticHost files;

    /** Runs the server on the port of system property stub.port (default 8089) until killed. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.getInteger("stub.port", 8089));
        System.out.println("Stub server on " + server.baseUrl() + " (data: " + dataDir().toAbsolutePath() + ")");
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with the seed data loaded. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The folder holding news.json and static-src/: system property stub.dir, default stubs/server. */
    static Path dataDir() {
        return Paths.get(System.getProperty("stub.dir", "stubs/server"));
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(dataDir().resolve("news.json"), this::baseUrl);
        files = new StaticHost(dataDir().resolve("static-src"), store);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8089/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- test-facing API: each call changes or reads the server's state directly ----

    /** Back to the seed data: no accounts, sessions, favourites, push tokens, codes or purchases. */
    public void reset() {
        synchronized (store) { store.reset(); }
    }

    /** Registers an account as the registration endpoint would. */
    public void addUser(String email, String password, String givenName, String familyName) {
        synchronized (store) { store.addUser(email, password, givenName, familyName); }
    }

    /** Gives the account an active subscription (only a test's own call does this). */
    public void subscribe(String email) {
        synchronized (store) { store.subscribe(email, "agi_annual", "google_play"); }
    }

    /** Makes the receipt endpoint accept a purchase carrying this purchase token. */
    public void acceptPurchase(String purchaseToken) {
        synchronized (store) { store.acceptedPurchases.add(purchaseToken); }
    }

    /** The last password-reset code made for the e-mail, or null. */
    public String resetCode(String email) {
        synchronized (store) { return store.resetCode(email); }
    }

    /** Push tokens recorded for the account; null gives those sent without a user. */
    public List<String> pushTokens(String email) {
        synchronized (store) { return store.pushTokens(email); }
    }

    /** Ids of the news items the account marked as favourite. */
    public Set<String> favourites(String email) {
        synchronized (store) { return store.favourites(email); }
    }

    /** Adds a news item, written like an item of the seed file's "news" array. */
    public void addNews(String itemJson) {
        synchronized (store) { store.addNews(JsonParser.parseString(itemJson).getAsJsonObject()); }
    }

    // ---- HTTP ----

    /** A computed answer: status, body (null for none), content type and extra headers. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Reply data(int status, JsonElement data) {
            JsonObject o = new JsonObject();
            o.add("data", data);
            return json(status, o);
        }

        static Reply empty(int status) {
            return new Reply(status, null, null);
        }
    }

    /** An error answer, thrown from anywhere in a handler. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        Reply reply() {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", getMessage());
            JsonObject o = new JsonObject();
            o.add("error", error);
            return Reply.json(status, o);
        }
    }

    /** What a handler gets of a request. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final String bearer;
        final byte[] body;

        Request(String method, String path, Map<String, List<String>> query, String bearer, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.bearer = bearer;
            this.body = body;
        }

        String param(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> params(String name) {
            return query.getOrDefault(name, List.of());
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, Store.BAD_REQUEST, "Richiesta non valida");
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            Request req = new Request(ex.getRequestMethod().toUpperCase(), ex.getRequestURI().getPath().replaceFirst("^/+", ""),
                    parseQuery(ex.getRequestURI().getRawQuery()), bearer, ex.getRequestBody().readAllBytes());
            synchronized (store) {
                reply = req.path.startsWith("static/") ? files.serve(req) : store.route(req);
            }
        } catch (Fail f) {
            reply = f.reply();
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Fail(500, "100", "Errore del server").reply();
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        if (reply.body == null || head) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    /** Repeated keys keep every value in order: tags[]=a&tags[]=b gives tags[] -> [a, b]. */
    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
