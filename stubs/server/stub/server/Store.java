// Stands in for the backend's data and API logic: accounts and sessions, the news data set with
// its filters and paging, favourites, push tokens, subscriptions and reset codes. All callers hold
// the Store's lock.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;

final class Store {
    // Error codes as the app reads them (error.code, see ErrorMessages): "102" ends the session on
    // the app's side, "p1000" means no subscription, "g1000" not found, "100" any other error; the
    // rest name the app's ApiError constants.
    static final String SESSION_DEAD = "102";
    static final String NO_SUBSCRIPTION = "p1000";
    static final String WRONG_PASSWORD = "wrongPassword";
    static final String UNKNOWN_EMAIL = "emailOrPasswordNotValid";
    static final String EMAIL_NOT_VALID = "emailNotValid";
    static final String PASSWORD_NOT_VALID = "passwordNotValid";
    static final String EMAIL_TAKEN = "emailAlreadyExist";
    static final String BAD_CODE = "codeNotValid";
    static final String BAD_REQUEST = "100";
    static final String NOT_FOUND = "g1000";
    // A dead session is answered 440, not 401/403: the app reads 401/403 as a lost subscription.
    static final int SESSION_STATUS = 440;
    static final int PAGE_SIZE = 10;

    /** One news item of the data set. */
    static final class Item {
        String number, collection, contentType, title, pubdate, text, image, duration;
        List<String> tags, contentTags;

        String id() {
            return "agi:" + collection + ":" + number;
        }

        /** Leading "=" marks of the title: 3 breaking, 2 top, 1 trending, 0 normal. */
        int level() {
            int n = 0;
            while (n < 3 && n < title.length() && title.charAt(n) == '=') n++;
            return n;
        }

        boolean hasTag(Set<String> wanted) {
            for (String t : tags) if (wanted.contains(t.toLowerCase(Locale.ROOT))) return true;
            for (String t : contentTags) if (wanted.contains(t.toLowerCase(Locale.ROOT))) return true;
            return false;
        }
    }

    static final class User {
        final JsonObject profile = new JsonObject();
        String password;
        JsonObject subscription;
    }

    static final class Session {
        String email;
        final String refreshToken;
        final Set<String> pushTokens = new HashSet<>();  // registered with this session's tokens

        Session(String email, String refreshToken) {
            this.email = email;
            this.refreshToken = refreshToken;
        }
    }

    private static final String[] PROFILE_FIELDS = {"given_name", "family_name", "email", "gender", "birthdate", "address",
            "privacy_accepted", "marketing_accepted"};

    private final Path seedFile;
    private final Supplier<String> baseUrl;
    private final SecureRandom random = new SecureRandom();

    final List<Item> news = new ArrayList<>();
    JsonObject settings;
    final Map<String, User> users = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();          // by refresh token
    final Map<String, Session> accessTokens = new HashMap<>();      // by access token
    final Map<String, Long> accessExpiry = new HashMap<>();         // access token -> exp (s)
    final Map<String, Set<String>> favourites = new HashMap<>();    // email -> item ids
    final Map<String, String> pushTokens = new LinkedHashMap<>();   // token -> email ("" none)
    final Map<String, String[]> resetCodes = new HashMap<>();       // email -> {code, expiry ms}
    final Set<String> acceptedPurchases = new HashSet<>();
    static final long TOKEN_SECONDS = 3600;
    private long tokenCounter;

    Store(Path seedFile, Supplier<String> baseUrl) {
        this.seedFile = seedFile;
        this.baseUrl = baseUrl;
        reset();
    }

    void reset() {
        users.clear();
        sessions.clear();
        accessTokens.clear();
        accessExpiry.clear();
        favourites.clear();
        pushTokens.clear();
        resetCodes.clear();
        acceptedPurchases.clear();
        news.clear();
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
            settings = seed.getAsJsonObject("settings");
            for (JsonElement e : seed.getAsJsonArray("news")) news.add(item(e.getAsJsonObject()));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + seedFile.toAbsolutePath(), e);
        }
        sortNews();
    }

    void addNews(JsonObject o) {
        news.add(item(o));
        sortNews();
    }

    private void sortNews() {
        news.sort(Comparator.comparing((Item i) -> i.pubdate).thenComparing(i -> i.number).reversed());
    }

    private static Item item(JsonObject o) {
        Item i = new Item();
        i.number = o.get("id").getAsString();
        i.collection = o.get("collection").getAsString();
        i.contentType = o.get("content_type").getAsString();
        i.title = o.get("title").getAsString();
        i.pubdate = o.get("pubdate").getAsString();
        i.text = o.get("text").getAsString();
        i.image = o.get("image").getAsString();
        i.duration = o.has("duration") ? o.get("duration").getAsString() : null;
        i.tags = list(o.getAsJsonArray("tags"));
        i.contentTags = o.has("content_tags") ? list(o.getAsJsonArray("content_tags")) : List.of();
        return i;
    }

    private static List<String> list(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsString());
        return list;
    }

    // ---- routing ----

    Reply route(Request r) {
        String p = r.path;
        String m = r.method;
        if (p.equals("news") && m.equals("GET")) return news(r);
        if (p.equals("news/top-tags") && m.equals("GET")) return topTags(r);
        if (p.equals("news/suggestions") && m.equals("GET")) return suggestions(r);
        if (p.equals("news/bulletin") && m.equals("GET")) return bulletin(r);
        if (p.startsWith("news/show/") && m.equals("GET")) return Reply.data(200, hit(readable(r, find(rest(p, "news/show/"))), userOf(r)));
        if (p.startsWith("news/related/") && m.equals("GET")) return related(r, find(rest(p, "news/related/")));
        if (p.startsWith("news/bundle/") && m.equals("GET")) return bundle(r, readable(r, find(rest(p, "news/bundle/"))));
        if (p.startsWith("news/favorite/") && (m.equals("POST") || m.equals("DELETE"))) return favourite(r, find(rest(p, "news/favorite/")));
        if (p.equals("auth/register") && m.equals("POST")) return register(r.json());
        if (p.equals("auth/login") && m.equals("POST")) return login(r.json());
        // The app sends the refresh as PUT (MainViewModel, BravoVoModel) and as PATCH (AuthViewModel).
        if (p.equals("auth/refresh") && (m.equals("PUT") || m.equals("PATCH"))) return refresh(r.json());
        if (p.equals("auth/logout")) return logout(r);
        if (p.equals("auth/password/forgot") && m.equals("POST")) return forgotPassword(r);
        if (p.equals("auth/password/confirm") && m.equals("POST")) return confirmPassword(r.json());
        if (p.equals("user") && m.equals("GET")) return Reply.data(200, users.get(key(requireUser(r))).profile);
        if (p.equals("user") && m.equals("PATCH")) return updateUser(r);
        if (p.equals("settings") && m.equals("GET")) return Reply.data(200, settings);
        if (p.equals("subscription") && m.equals("GET")) return subscription(r);
        if (p.equals("subscription") && m.equals("POST")) return receipt(r);
        if (p.equals("push/enable") && (m.equals("PUT") || m.equals("POST"))) return pushEnable(r);
        if (p.equals("push/disable") && m.equals("DELETE")) return pushDisable(r);
        if (p.startsWith("onair/") && m.equals("GET")) return onAir(rest(p, "onair/"));
        throw new Fail(404, NOT_FOUND, "Risorsa non trovata");
    }

    private static String rest(String path, String prefix) {
        return path.substring(prefix.length());
    }

    // ---- news ----

    private Item find(String id) {
        for (Item i : news) if (i.id().equals(id)) return i;
        throw new Fail(404, NOT_FOUND, "Contenuto non trovato");
    }

    /** An item whose full content is served: a subscribers' item (any collection but sur) needs a subscription. */
    private Item readable(Request r, Item item) {
        if (!item.collection.equals("sur")) requireSubscriber(r);
        return item;
    }

    /** GET news: the sur collection unless "collection" is given (those are subscribers' content). */
    private Reply news(Request r) {
        String collection = r.param("collection");
        if (collection != null) requireSubscriber(r);
        Set<Integer> levels = new HashSet<>();
        for (String t : r.params("types[]")) levels.add(typeLevel(t));
        Set<String> tags = new HashSet<>();
        for (String t : r.params("tags[]")) tags.add(t.toLowerCase(Locale.ROOT));
        for (String t : r.params("content_tags[]")) tags.add(t.toLowerCase(Locale.ROOT));
        Set<String> contentTypes = new HashSet<>();
        for (String t : r.params("content_types[]")) contentTypes.add(t.toLowerCase(Locale.ROOT));
        String q = r.param("q") == null || r.param("q").isBlank() ? null : r.param("q").trim().toLowerCase(Locale.ROOT);
        String startDate = r.param("start_date");
        String wanted = collection == null ? "sur" : collection;

        List<Item> found = new ArrayList<>();
        for (Item i : news) {
            if (!wanted.equals("all") && !i.collection.equals(wanted)) continue;
            if (!levels.isEmpty() && !levels.contains(i.level())) continue;
            if (!tags.isEmpty() && !i.hasTag(tags)) continue;
            if (!contentTypes.isEmpty() && !contentTypes.contains(i.contentType.toLowerCase(Locale.ROOT))) continue;
            if (q != null && !matches(i, q)) continue;
            if (startDate != null && !startDate.isEmpty() && i.pubdate.compareTo(startDate) < 0) continue;
            found.add(i);
        }
        return Reply.data(200, page(found, r.param("cursor"), userOf(r)));
    }

    /** types[] arrive as the filter names after their first "=", upper-cased: "==BREAKING", "=TOP", "TRENDING", "NORMAL". */
    private static int typeLevel(String type) {
        switch (type.replace("=", "").trim().toUpperCase(Locale.ROOT)) {
            case "BREAKING": return 3;
            case "TOP": return 2;
            case "TRENDING": return 1;
            case "NORMAL":
            case "NORMALI": return 0;
            default: return -1;
        }
    }

    private static boolean matches(Item i, String q) {
        if (i.title.toLowerCase(Locale.ROOT).contains(q) || i.text.toLowerCase(Locale.ROOT).contains(q)) return true;
        for (String t : i.tags) if (t.toLowerCase(Locale.ROOT).contains(q)) return true;
        for (String t : i.contentTags) if (t.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    /** News {total, hits, nextCursor}; the cursor is the offset of the next page. */
    private JsonObject page(List<Item> items, String cursor, String user) {
        int from = 0;
        try {
            if (cursor != null) from = Math.max(0, Integer.parseInt(cursor));
        } catch (NumberFormatException e) {
            throw new Fail(400, BAD_REQUEST, "Cursore non valido");
        }
        int to = Math.min(items.size(), from + PAGE_SIZE);
        JsonArray hits = new JsonArray();
        for (int k = from; k < to; k++) hits.add(hit(items.get(k), user));
        JsonObject o = new JsonObject();
        o.addProperty("total", items.size());
        o.add("hits", hits);
        o.add("nextCursor", to < items.size() ? new JsonPrimitive(String.valueOf(to)) : JsonNull.INSTANCE);
        return o;
    }

    /** An address on this server from a path relative to its base, e.g. static/img/x.jpg. */
    String url(String rel) {
        return baseUrl.get() + rel;
    }

    /** An item as the app's Hit: entries[0] carries the content type, entries[1] the image links. */
    JsonObject hit(Item i, String user) {
        String base = baseUrl.get();
        String image = url(i.image);
        JsonObject h = new JsonObject();
        h.addProperty("id", i.id());
        h.addProperty("kpm3id", i.number);
        h.addProperty("title", i.title);
        h.addProperty("pubdate", i.pubdate);
        h.addProperty("updated", i.pubdate);
        h.addProperty("created", i.pubdate);
        h.addProperty("content", "<p>" + i.text + "</p>");
        h.addProperty("contentclear", i.text);
        h.addProperty("section", i.tags.isEmpty() ? "" : i.tags.get(0));
        h.addProperty("sign", "AGI");
        h.addProperty("site", "agi");
        h.addProperty("breaking_news", i.level());
        h.addProperty("share_url", base + "news/show/" + i.id());
        h.add("tags", strings(i.tags));
        h.add("content_tags", strings(i.contentTags));
        h.addProperty("isFavorite", user != null && favourites.getOrDefault(key(user), Set.of()).contains(i.id()));
        if (i.duration != null) h.addProperty("duration", i.duration);
        JsonObject type = new JsonObject();
        type.addProperty("type", i.contentType);
        JsonObject main = new JsonObject();
        main.addProperty("id", i.id());
        main.addProperty("title", i.title);
        main.addProperty("updated", i.pubdate);
        main.add("type", type);
        main.add("links", array(link("alternate", base + "news/show/" + i.id(), "text/html", null)));
        JsonObject picture = new JsonObject();
        picture.addProperty("id", i.id() + ":image");
        picture.add("links", array(link("other-alternate", image, "image/jpeg", "750x372"), link("alternate", image, "image/jpeg", null)));
        h.add("entries", array(main, picture));
        return h;
    }

    private static JsonObject link(String rel, String href, String type, String block) {
        JsonObject l = new JsonObject();
        l.addProperty("rel", rel);
        l.addProperty("href", href);
        l.addProperty("type", type);
        if (block != null) l.addProperty("block", block);
        return l;
    }

    /** data.buckets[]{key, doc_count} counted from the data; "all" and named collections are for subscribers. */
    private Reply topTags(Request r) {
        String collection = r.param("collection");
        if (collection != null) requireSubscriber(r);
        Map<String, Integer> counts = new TreeMap<>();
        for (Item i : news) {
            if (collection == null && !i.collection.equals("sur")) continue;
            if (collection != null && !collection.equals("all") && !i.collection.equals(collection)) continue;
            Set<String> keys = new LinkedHashSet<>(i.tags);
            if (collection != null) keys.addAll(i.contentTags);
            for (String k : keys) counts.merge(k, 1, Integer::sum);
        }
        JsonObject data = new JsonObject();
        data.add("buckets", buckets(counts, 20));
        return Reply.data(200, data);
    }

    private static JsonArray buckets(Map<String, Integer> counts, int limit) {
        JsonArray a = new JsonArray();
        counts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(limit)
                .forEach(e -> {
                    JsonObject b = new JsonObject();
                    b.addProperty("key", e.getKey());
                    b.addProperty("doc_count", e.getValue());
                    a.add(b);
                });
        return a;
    }

    /** Tags and content tags containing q, as buckets with their counts. */
    private Reply suggestions(Request r) {
        String q = r.param("q") == null ? "" : r.param("q").trim().toLowerCase(Locale.ROOT);
        Map<String, Integer> counts = new TreeMap<>();
        if (!q.isEmpty()) {
            for (Item i : news) {
                Set<String> keys = new LinkedHashSet<>(i.tags);
                keys.addAll(i.contentTags);
                for (String k : keys) if (k.toLowerCase(Locale.ROOT).contains(q)) counts.merge(k, 1, Integer::sum);
            }
        }
        JsonObject data = new JsonObject();
        data.add("buckets", buckets(counts, 10));
        return Reply.data(200, data);
    }

    /** The widgets' bulletin: the newest items of a collection (default agiselection), open to all. */
    private Reply bulletin(Request r) {
        String collection = r.param("collection") == null ? "agiselection" : r.param("collection");
        List<Item> list = news.stream().filter(i -> i.collection.equals(collection)).collect(Collectors.toList());
        return Reply.data(200, page(list, null, userOf(r)));
    }

    /** data = {item, total, hits}: items of the asked content types sharing a tag with the item. */
    private Reply related(Request r, Item item) {
        Set<String> types = new HashSet<>();
        for (String t : r.params("content_types[]")) types.add(t.toLowerCase(Locale.ROOT));
        List<Item> list = sharingTags(item).stream()
                .filter(i -> types.isEmpty() || types.contains(i.contentType.toLowerCase(Locale.ROOT)))
                .limit(6).collect(Collectors.toList());
        String user = userOf(r);
        JsonObject data = page(list, null, user);
        data.add("item", hit(item, user));
        return Reply.data(200, data);
    }

    /** More items of the same collection sharing a tag with the item (the "load more takes" list). */
    private Reply bundle(Request r, Item item) {
        List<Item> list = sharingTags(item).stream().filter(i -> i.collection.equals(item.collection)).collect(Collectors.toList());
        return Reply.data(200, page(list, r.param("cursor"), userOf(r)));
    }

    private List<Item> sharingTags(Item item) {
        Set<String> tags = new HashSet<>();
        for (String t : item.tags) tags.add(t.toLowerCase(Locale.ROOT));
        for (String t : item.contentTags) tags.add(t.toLowerCase(Locale.ROOT));
        return news.stream().filter(i -> i != item && i.hasTag(tags)).collect(Collectors.toList());
    }

    /** POST adds (201), DELETE removes (204) the item from the user's favourites. */
    private Reply favourite(Request r, Item item) {
        String email = requireUser(r);
        Set<String> set = favourites.computeIfAbsent(key(email), k -> new LinkedHashSet<>());
        if (r.method.equals("DELETE")) {
            set.remove(item.id());
            return Reply.empty(204);
        }
        set.add(item.id());
        return Reply.data(201, object("response", "ok"));
    }

    /** data.hash identifies the current on-air list (the newest takes); it changes with the data. */
    private Reply onAir(String hash) {
        List<Item> live = news.stream().filter(i -> i.collection.equals("sur")).limit(PAGE_SIZE).collect(Collectors.toList());
        StringBuilder sb = new StringBuilder();
        JsonArray hits = new JsonArray();
        for (Item i : live) {
            sb.append(i.id()).append('|').append(i.title).append('|').append(i.pubdate).append('\n');
            hits.add(hit(i, null));
        }
        String current = sha256(sb.toString().getBytes(StandardCharsets.UTF_8)).substring(0, 16);
        JsonObject data = new JsonObject();
        data.addProperty("hash", current);
        data.addProperty("changed", !current.equals(hash));
        data.addProperty("updated", live.isEmpty() ? "" : live.get(0).pubdate);
        data.add("hits", hits);
        return Reply.data(200, data);
    }

    // ---- accounts and sessions ----

    static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    User addUser(String email, String password, String givenName, String familyName) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, EMAIL_NOT_VALID, "E-mail non valida");
        newPassword(password);
        if (users.containsKey(key(email))) throw new Fail(409, EMAIL_TAKEN, "E-mail già registrata");
        User u = new User();
        u.password = password;
        u.profile.addProperty("email", email.trim());
        if (givenName != null) u.profile.addProperty("given_name", givenName);
        if (familyName != null) u.profile.addProperty("family_name", familyName);
        users.put(key(email), u);
        return u;
    }

    void subscribe(String email, String packageId, String paymentMethod) {
        User u = users.get(key(email));
        if (u == null) throw new IllegalArgumentException("No account " + email);
        JsonObject s = new JsonObject();
        s.addProperty("active_from", LocalDate.now().toString());
        s.addProperty("active_to", LocalDate.now().plusYears(1).toString());
        s.addProperty("package_id", packageId);
        s.addProperty("is_trial", "false");
        s.addProperty("payment_method", paymentMethod);
        s.addProperty("package_label", "Abbonamento AGI");
        s.addProperty("device_id", "");
        u.subscription = s;
    }

    String resetCode(String email) {
        String[] c = resetCodes.get(key(email));
        return c == null ? null : c[0];
    }

    List<String> pushTokens(String email) {
        String owner = email == null ? "" : key(email);
        return pushTokens.entrySet().stream().filter(e -> e.getValue().equals(owner)).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    Set<String> favourites(String email) {
        return new LinkedHashSet<>(favourites.getOrDefault(key(email), Set.of()));
    }

    /** The account of a live access token, or null (no token, a token of no account, or expired). */
    String userOf(Request r) {
        Session s = r.bearer == null ? null : accessTokens.get(r.bearer);
        if (s == null || accessExpiry.get(r.bearer) * 1000 < System.currentTimeMillis()) return null;
        return users.containsKey(key(s.email)) ? s.email : null;
    }

    String requireUser(Request r) {
        String email = userOf(r);
        if (email == null) throw new Fail(SESSION_STATUS, SESSION_DEAD, "Sessione scaduta");
        return email;
    }

    private void requireSubscriber(Request r) {
        String email = userOf(r);
        if (email == null && r.bearer != null && accessTokens.containsKey(r.bearer)) {
            throw new Fail(SESSION_STATUS, SESSION_DEAD, "Sessione scaduta");
        }
        if (email == null || users.get(key(email)).subscription == null) {
            throw new Fail(403, NO_SUBSCRIPTION, "Contenuto riservato agli abbonati");
        }
    }

    private Reply register(JsonObject body) {
        User u = addUser(str(body, "email"), str(body, "password"), str(body, "given_name"), str(body, "family_name"));
        for (String f : new String[]{"privacy_accepted", "marketing_accepted", "gender", "birthdate", "address"}) {
            if (str(body, f) != null) u.profile.addProperty(f, str(body, f));
        }
        JsonObject data = u.profile.deepCopy();
        tokens(data, u.profile.get("email").getAsString());
        return Reply.data(201, data);
    }

    private Reply login(JsonObject body) {
        String email = str(body, "email");
        String password = str(body, "password");
        User u = email == null ? null : users.get(key(email));
        if (u == null) throw new Fail(404, UNKNOWN_EMAIL, "Nessun account con questa e-mail");
        if (!u.password.equals(password)) throw new Fail(400, WRONG_PASSWORD, "Password errata");
        JsonObject data = new JsonObject();
        tokens(data, u.profile.get("email").getAsString());
        return Reply.data(200, data);
    }

    /** Opens a session: AccessToken (JWT-shaped, payload exp), RefreshToken, ExpiresIn. */
    private void tokens(JsonObject data, String email) {
        String refresh = randomHex(32);
        Session s = new Session(email, refresh);
        sessions.put(refresh, s);
        data.addProperty("AccessToken", accessToken(s));
        data.addProperty("RefreshToken", refresh);
        data.addProperty("ExpiresIn", TOKEN_SECONDS);
    }

    /**
     * header.payload.random: tokens are looked up, so the last part only makes each one unguessable
     * (nothing is signed). Header and payload are in the URL-safe Base64 alphabet, unpadded.
     */
    private String accessToken(Session s) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        long now = System.currentTimeMillis() / 1000;
        long exp = now + TOKEN_SECONDS;
        String header = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(("{\"iat\":" + now + ",\"exp\":" + exp + ",\"jti\":" + (++tokenCounter) + "}")
                .getBytes(StandardCharsets.UTF_8));
        String token = header + "." + payload + "." + randomHex(32);
        accessTokens.put(token, s);
        accessExpiry.put(token, exp);
        return token;
    }

    /** Body {refreshToken}; answers data.AccessToken, or 401 with "102" for an unknown token. */
    private Reply refresh(JsonObject body) {
        String refresh = str(body, "refreshToken");
        Session s = refresh == null ? null : sessions.get(refresh);
        if (s == null || !users.containsKey(key(s.email))) throw new Fail(401, SESSION_DEAD, "Sessione scaduta");
        return Reply.data(200, object("AccessToken", accessToken(s)));
    }

    /** Ends the session of the bearer token (all its access tokens, its refresh token and its push tokens). */
    private Reply logout(Request r) {
        Session s = r.bearer == null ? null : accessTokens.get(r.bearer);
        if (s != null) {
            sessions.remove(s.refreshToken);
            pushTokens.keySet().removeAll(s.pushTokens);
            accessTokens.values().removeIf(v -> v == s);
            accessExpiry.keySet().retainAll(accessTokens.keySet());
        }
        return Reply.empty(204);
    }

    /**
     * {email}: makes a reset code (printed to stdout) and answers 204. The app's change-password
     * screen posts {previous_password, proposed_password} to this same path with the user's
     * token: that changes the password (204).
     */
    private Reply forgotPassword(Request r) {
        JsonObject body = r.json();
        if (body.has("previous_password")) {
            User u = users.get(key(requireUser(r)));
            if (!u.password.equals(str(body, "previous_password"))) throw new Fail(400, WRONG_PASSWORD, "Password attuale errata");
            u.password = newPassword(str(body, "proposed_password"));
            return Reply.empty(204);
        }
        String email = str(body, "email");
        if (email == null || !users.containsKey(key(email))) throw new Fail(404, EMAIL_NOT_VALID, "Nessun account con questa e-mail");
        String code = String.format("%06d", random.nextInt(1_000_000));
        resetCodes.put(key(email), new String[]{code, String.valueOf(System.currentTimeMillis() + 15 * 60_000)});
        System.out.println("Reset code for " + email.trim() + ": " + code);
        return Reply.empty(204);
    }

    private static String newPassword(String password) {
        if (password == null || password.length() < 8) throw new Fail(400, PASSWORD_NOT_VALID, "La password deve avere almeno 8 caratteri");
        return password;
    }

    /** {email, code, password}: sets the password when the code is the live one for the e-mail. */
    private Reply confirmPassword(JsonObject body) {
        String email = str(body, "email");
        String[] c = email == null ? null : resetCodes.get(key(email));
        if (c == null || !c[0].equals(str(body, "code")) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            throw new Fail(400, BAD_CODE, "Codice non valido o scaduto");
        }
        users.get(key(email)).password = newPassword(str(body, "password"));
        resetCodes.remove(key(email));
        return Reply.empty(204);
    }

    /** Sets the profile fields present in the body (address is kept as sent); answers the profile. */
    private Reply updateUser(Request r) {
        String email = requireUser(r);
        User u = users.get(key(email));
        JsonObject body = r.json();
        String newEmail = str(body, "email");
        if (newEmail != null && !key(newEmail).equals(key(email))) {
            if (users.containsKey(key(newEmail))) throw new Fail(409, EMAIL_TAKEN, "E-mail già registrata");
            users.remove(key(email));
            users.put(key(newEmail), u);
            for (Session s : sessions.values()) {
                if (key(s.email).equals(key(email))) s.email = newEmail;
            }
            Set<String> favs = favourites.remove(key(email));
            if (favs != null) favourites.put(key(newEmail), favs);
            pushTokens.replaceAll((t, owner) -> owner.equals(key(email)) ? key(newEmail) : owner);
        }
        for (String f : PROFILE_FIELDS) {
            if (!body.has(f)) continue;
            if (body.get(f).isJsonNull()) u.profile.remove(f);
            else u.profile.addProperty(f, str(body, f));
        }
        return Reply.data(200, u.profile);
    }

    /** data.subscription: the account's subscription, or null. */
    private Reply subscription(Request r) {
        JsonObject s = users.get(key(requireUser(r))).subscription;
        JsonObject data = new JsonObject();
        data.add("subscription", s == null ? JsonNull.INSTANCE : s);
        return Reply.data(200, data);
    }

    /**
     * A Play purchase receipt: 201 only for a purchase token the server's data accepts (none
     * unless a test adds one); otherwise 402 with "p1000".
     */
    private Reply receipt(Request r) {
        String email = requireUser(r);
        JsonObject body = r.json();
        String token = str(body, "purchaseToken") != null ? str(body, "purchaseToken") : str(body, "token");
        if (token == null || !acceptedPurchases.contains(token)) throw new Fail(402, NO_SUBSCRIPTION, "Acquisto non verificato");
        subscribe(email, str(body, "productId") != null ? str(body, "productId") : "agi_annual", "google_play");
        JsonObject data = new JsonObject();
        data.add("subscription", users.get(key(email)).subscription);
        return Reply.data(201, data);
    }

    /** {token, bundle_id}: PUT with the user's token, or POST from the messaging service (any user). */
    private Reply pushEnable(Request r) {
        String email = r.method.equals("PUT") ? requireUser(r) : userOf(r);
        String token = str(r.json(), "token");
        if (token == null || token.isEmpty()) throw new Fail(400, BAD_REQUEST, "Token mancante");
        pushTokens.put(token, email == null ? "" : key(email));
        if (email != null) accessTokens.get(r.bearer).pushTokens.add(token);
        return Reply.data(201, object("response", "ok"));
    }

    private Reply pushDisable(Request r) {
        String owner = key(requireUser(r));
        pushTokens.values().removeIf(owner::equals);
        return Reply.empty(204);
    }

    // ---- helpers ----

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static JsonArray array(JsonElement... elements) {
        JsonArray a = new JsonArray();
        for (JsonElement e : elements) a.add(e);
        return a;
    }

    private static JsonObject object(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String sha256(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
