/*
 * Stand-in for the company's REST server ("TncHoloo"), which can't be had. It answers the calls
 * the app makes under http://{Serverip}:{Portno}/TncHoloo/api/ on 127.0.0.1 only: login with the
 * users of its seed file and a token that later calls must carry, the master data of the seed,
 * and the documents the app sends, kept in memory (see Documents).
 *
 * Run alone: java -cp <classes>:gson-2.10.1.jar stubserver.StubServer <port> <seed.json>
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    static final String BASE = "/TncHoloo/api/";
    /** The text the app looks for in a body to log in again (MainProvider's interceptor). */
    static final String INVALID_TOKEN = "Invalid Token";

    /** Master-data lists: path, table, then "queryParam=field" filters (comma-separated values). */
    private static final Map<String, String[]> LISTS = new HashMap<>();

    static {
        serve("android/settings/factConfig", "factConfig");
        serve("android/visitor-log/labels", "labels");
        serve("android/bank", "bank");
        serve("android/heading", "heading");
        serve("android/heading/cost-income", "costIncome");
        serve("android/customer/division", "division");
        serve("android/customer/group", "customerGroup");
        serve("android/customer/midMan", "midMan");
        serve("android/product", "product", "productCode=code", "productGroupCode=articleGroupId");
        serve("android/product/customCode", "customCode");
        serve("android/product/prices", "price", "id=id");
        serve("android/product/variety", "productVariety", "product-variety-id=id");
        serve("android/product/deliveryTime", "deliveryTime");
        serve("android/product/metric", "metric", "productCode=articleCode");
        serve("android/group", "group");
        serve("android/variety", "variety");
        serve("android/size", "size", "productCode=artCode");
        serve("android/serial", "serial", "productCode=aCode");
        serve("android/artClass", "artClass", "productCode=artCode");
        serve("android/unit", "unit");
        serve("android/unitGroup", "unitGroup");
        serve("android/description", "description");
    }

    private static void serve(String path, String... tableAndFilters) {
        LISTS.put(path, tableAndFilters);
    }

    static final class Session {
        final Store.Company company;
        final Store.User user;
        final long expiresAt;

        Session(Store.Company company, Store.User user, long expiresAt) {
            this.company = company;
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    /** An answer other than 200, thrown by the handlers. */
    static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private volatile long tokenLifetimeMillis = 12L * 3600 * 1000;
    private volatile boolean verbose;

    public static StubServer start(int port, String seedPath) throws IOException {
        return start(port, new File(seedPath));
    }

    public static StubServer start(int port, File seed) throws IOException {
        return new StubServer(port, seed);
    }

    private StubServer(int port, File seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(BASE, this::handle);
        http.start();
    }

    /** The port it listens on (useful when started on port 0). */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Tokens handed out from now on expire after this many seconds. */
    public void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeMillis = seconds * 1000;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        StubServer server = start(port, seed);
        server.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in company server on http://127.0.0.1:" + server.port() + BASE + " (seed " + seed + ")");
    }

    // ---- HTTP ---------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath().substring(BASE.length()).replaceAll("/+$", "");
            Object r = route(ex, ex.getRequestMethod().toUpperCase(), path, query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestBody().readAllBytes());
            if (r instanceof byte[]) {
                out = (byte[]) r;
                type = "application/octet-stream";
            } else out = gson.toJson((JsonElement) r).getBytes(StandardCharsets.UTF_8);
        } catch (Reply e) {
            status = e.status;
            out = gson.toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = gson.toJson(Store.errorEnvelope("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private Object route(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body) {
        if (method.equals("POST") && path.equalsIgnoreCase("Login")) return login(body);
        if (method.equals("GET") && path.equals("android/companies")) return companies();
        Session s = session(ex.getRequestHeaders().get("Authorization"));
        Store.Company c = s.company;
        synchronized (c) {
            String[] list = method.equals("GET") ? LISTS.get(path) : null;
            if (list != null) return list(c, s.user, list, q);
            if (method.equals("GET") && path.equals("android/settings")) return settings(c, s.user, q);
            if (method.equals("GET") && path.equals("android/settings/backupId")) {
                JsonObject b = new JsonObject();
                b.addProperty("backupId", c.backupId);
                return Store.envelope(List.of(b), null);
            }
            Object r = new Documents(store, c, s.user, q, body,
                    ex.getRequestHeaders().getFirst("Content-Type")).handle(method, path);
            if (r == null) throw new Reply(404, Store.errorEnvelope("404", "No such call: " + method + " " + path));
            return r;
        }
    }

    // ---- login and tokens ---------------------------------------------------------------

    private JsonObject login(byte[] body) {
        JsonObject info;
        try {
            info = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("userinfo");
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null) return loginAnswer(false, "", "درخواست ورود نامعتبر است", 3);
        String db = Store.s(info, "dbname", "companyName");
        Store.Company company = null;
        for (Store.Company c : store.companies)
            for (String k : new String[]{"catalogName", "title", "code"})
                if (db != null && db.trim().equalsIgnoreCase(Store.s(c.info, k))) company = c;
        if (company == null) return loginAnswer(false, "", "شرکت «" + db + "» پیدا نشد", 2);
        String name = digits(Store.s(info, "username")), password;
        try {
            password = new String(Base64.getMimeDecoder().decode(String.valueOf(Store.s(info, "userpass"))), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            password = null;
        }
        for (Store.User u : company.users)
            if (digits(u.name).equalsIgnoreCase(name) && u.password.equals(password)) {
                byte[] t = new byte[24];
                random.nextBytes(t);
                String token = "Bearer " + Base64.getUrlEncoder().withoutPadding().encodeToString(t);
                sessions.put(token, new Session(company, u, System.currentTimeMillis() + tokenLifetimeMillis));
                return loginAnswer(true, token, null, null);
            }
        return loginAnswer(false, "", "نام کاربری یا رمز عبور اشتباه است", 1);
    }

    private static JsonObject loginAnswer(boolean ok, String token, String error, Integer errorCode) {
        JsonObject l = new JsonObject();
        l.addProperty("State", ok);
        l.addProperty("Token", token);
        l.addProperty("Error", error);
        l.addProperty("ErrorCode", errorCode);
        JsonObject r = new JsonObject();
        r.add("Login", l);
        return r;
    }

    /** Persian and Arabic digits as ASCII, as the app's toEnglishNumbers does before it sends. */
    private static String digits(String v) {
        if (v == null) return "";
        StringBuilder b = new StringBuilder(v.trim());
        for (int i = 0; i < b.length(); i++) {
            char ch = b.charAt(i);
            if (ch >= '\u06F0' && ch <= '\u06F9') b.setCharAt(i, (char) ('0' + ch - '\u06F0'));
            if (ch >= '\u0660' && ch <= '\u0669') b.setCharAt(i, (char) ('0' + ch - '\u0660'));
        }
        return b.toString();
    }

    /** Any of the Authorization values (the app may send two) that is a live token. */
    private Session session(List<String> authorization) {
        long now = System.currentTimeMillis();
        if (authorization != null)
            for (String value : authorization) {
                Session s = sessions.get(value.trim());
                if (s == null) continue;
                if (s.expiresAt > now) return s;
                sessions.remove(value.trim());
            }
        throw new Reply(401, Store.errorEnvelope("401", INVALID_TOKEN));
    }

    // ---- companies, settings and the master-data lists ----------------------------------

    private JsonObject companies() {
        List<JsonObject> data = new ArrayList<>();
        for (Store.Company c : store.companies) {
            JsonObject o = c.info.deepCopy();
            List<String> codes = new ArrayList<>(), names = new ArrayList<>();
            for (Store.User u : c.users) {
                codes.add(u.code);
                names.add(u.name);
            }
            o.addProperty("userCodes", String.join(",", codes));
            o.addProperty("userNames", String.join(",", names));
            data.add(o);
        }
        return Store.envelope(data, null);
    }

    /** The company's settings, with the user's own (MiddleManCode and the like) over them. */
    private static JsonObject settings(Store.Company c, Store.User u, Map<String, String> q) {
        Map<String, String> merged = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : c.settings.entrySet()) merged.put(e.getKey(), e.getValue().getAsString());
        for (Map.Entry<String, JsonElement> e : u.settings.entrySet()) merged.put(e.getKey(), e.getValue().getAsString());
        List<JsonObject> rows = new ArrayList<>();
        merged.forEach((k, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", k);
            o.addProperty("value", v);
            rows.add(o);
        });
        return Store.paged(rows, q);
    }

    private static JsonObject list(Store.Company c, Store.User u, String[] spec, Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        next:
        for (JsonObject r : c.table(spec[0])) {
            if (Store.b(r, "_gone")) continue;
            for (int i = 1; i < spec.length; i++) {
                String[] f = spec[i].split("=");
                Set<String> wanted = Store.csv(q.get(f[0]));
                if (wanted != null && !wanted.contains(Store.s(r, f[1]))) continue next;
            }
            if (spec[0].equals("factConfig") && u.factCodes != null && !u.factCodes.contains((int) Store.d(r, "code")))
                continue;
            rows.add(r);
        }
        return Store.paged(rows, q);
    }

    static JsonArray array(byte[] body) {
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (e.isJsonObject()) a.add(e);
        return a;
    }
}
