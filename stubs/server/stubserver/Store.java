/*
 * Stand-in for the company's REST server ("TncHoloo"), which can't be had. This part holds the
 * data in memory, per company: the master data read from the seed file, and what the app sends.
 * It also has the small JSON, filter and paging helpers the handlers share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Store {

    static final class User {
        String code, name, password;
        JsonObject settings = new JsonObject();
        Set<Integer> factCodes; // null: every fact config of the company
    }

    static final class Company {
        final JsonObject info = new JsonObject(); // id, code, title, catalogName, description
        int backupId;
        JsonObject settings;
        final List<User> users = new ArrayList<>();
        final Map<String, List<JsonObject>> tables = new HashMap<>();
        final Map<String, byte[]> pictureBytes = new HashMap<>();
        private long lastId = 1000;

        long nextId() {
            return ++lastId;
        }

        List<JsonObject> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        JsonObject find(String table, String field, String value) {
            if (value == null) return null;
            for (JsonObject r : table(table))
                if (value.equals(s(r, field)) && !b(r, "_gone")) return r;
            return null;
        }
    }

    final List<Company> companies = new ArrayList<>();
    final JsonObject defaults;

    Store(File seed) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(seed.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        defaults = root.has("defaults") ? root.getAsJsonObject("defaults") : new JsonObject();
        JsonObject shared = root.has("shared") ? root.getAsJsonObject("shared") : new JsonObject();
        for (JsonElement e : root.getAsJsonArray("companies")) {
            JsonObject src = e.getAsJsonObject();
            Company c = new Company();
            for (String k : new String[]{"id", "code", "title", "catalogName", "description"})
                c.info.add(k, src.get(k));
            c.backupId = src.has("backupId") ? src.get("backupId").getAsInt() : 1;
            c.settings = src.has("settings") ? src.getAsJsonObject("settings") : new JsonObject();
            for (JsonElement ue : src.getAsJsonArray("users")) {
                JsonObject uo = ue.getAsJsonObject();
                User u = new User();
                u.code = s(uo, "code");
                u.name = s(uo, "name");
                u.password = s(uo, "password");
                if (uo.has("settings")) u.settings = uo.getAsJsonObject("settings");
                if (uo.has("factCodes")) {
                    u.factCodes = new LinkedHashSet<>();
                    for (JsonElement f : uo.getAsJsonArray("factCodes")) u.factCodes.add(f.getAsInt());
                }
                c.users.add(u);
            }
            JsonObject own = src.has("tables") ? src.getAsJsonObject("tables") : new JsonObject();
            Set<String> names = new LinkedHashSet<>(shared.keySet());
            names.addAll(own.keySet());
            for (String name : names)
                for (JsonElement row : (own.has(name) ? own : shared).getAsJsonArray(name))
                    c.table(name).add(withDefaults(name, row.getAsJsonObject().deepCopy()));
            for (JsonObject p : c.table("product"))
                if (!p.has("stock") || p.get("stock").getAsDouble() == 0) p.add("stock", p.get("articleStore"));
            seedPictures(c, "productPicture", "product", "");
            seedPictures(c, "customerPicture", "customer", "P_");
            companies.add(c);
        }
    }

    /** A row takes every field of the table's defaults that it does not set itself. */
    JsonObject withDefaults(String table, JsonObject row) {
        if (defaults.has(table))
            for (Map.Entry<String, JsonElement> d : defaults.getAsJsonObject(table).entrySet())
                if (!row.has(d.getKey()) || row.get(d.getKey()).isJsonNull()) row.add(d.getKey(), d.getValue().deepCopy());
        return row;
    }

    /** Seed pictures are drawn here: one plain square in the colour the seed names. */
    private static void seedPictures(Company c, String seedTable, String kind, String prefix) {
        for (JsonObject p : c.table(seedTable)) {
            String id = s(p, "id");
            byte[] png = solidPng(48, 48, Integer.parseInt(s(p, "color"), 16));
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("packName", prefix + id + "_" + s(p, "code"));
            row.addProperty("fileSize", png.length);
            row.addProperty("path", prefix + id + "_" + s(p, "code") + ".png");
            row.addProperty("_kind", kind);
            row.addProperty("_code", s(p, "code"));
            c.table("picture").add(row);
            c.pictureBytes.put(id, png);
        }
        c.tables.remove(seedTable);
    }

    // ---- JSON helpers -------------------------------------------------------------------

    /** The first of the keys that holds a value, as text; null if none does. */
    static String s(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                JsonPrimitive p = e.getAsJsonPrimitive();
                if (p.isNumber()) {
                    double v = p.getAsDouble();
                    if (v == Math.rint(v) && Math.abs(v) < 1e15) return Long.toString((long) v);
                }
                return p.getAsString();
            }
        }
        return null;
    }

    static double d(JsonObject o, String... keys) {
        String v = s(o, keys);
        try {
            return v == null || v.isBlank() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String key) {
        String v = s(o, key);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static boolean blank(String v) {
        return v == null || v.isBlank();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A copy for the wire: the store's own fields (starting with "_") are left out. */
    static JsonObject out(JsonObject o) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue().deepCopy());
        return r;
    }

    static Set<String> csv(String v) {
        if (blank(v)) return null;
        Set<String> r = new LinkedHashSet<>();
        for (String p : v.split(",")) if (!p.isBlank()) r.add(p.trim());
        return r.isEmpty() ? null : r;
    }

    /** The day part (yyyy-MM-dd) of a date or date-time, "/" read as "-". */
    static String day(String v) {
        if (blank(v)) return "";
        String t = v.trim().replace('/', '-');
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    static boolean inRange(String value, String from, String to) {
        if (blank(from) && blank(to)) return true;
        String d = day(value);
        if (d.isEmpty()) return false;
        return (blank(from) || d.compareTo(day(from)) >= 0) && (blank(to) || d.compareTo(day(to)) <= 0);
    }

    static long num(String v) {
        try {
            return blank(v) ? 0 : (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- the envelope the app reads: {"data","totalCount","totalPages","error"} ------------

    static JsonObject envelope(Collection<? extends JsonElement> data, JsonArray errors) {
        JsonObject r = new JsonObject();
        JsonArray a = new JsonArray();
        data.forEach(a::add);
        r.add("data", a);
        r.addProperty("totalCount", data.size());
        r.addProperty("totalPages", 1);
        if (errors != null && errors.size() > 0) r.add("error", errors);
        return r;
    }

    /** Pages as the query asks (1-based "page", "itemsPerPage"); without them everything comes at once. */
    static JsonObject paged(List<JsonObject> rows, Map<String, String> q) {
        int total = rows.size(), pages = 1;
        List<JsonObject> part = rows;
        long page = num(q.get("page")), size = num(q.get("itemsPerPage"));
        if (page > 0 && size > 0) {
            pages = (int) Math.max(1, (total + size - 1) / size);
            int from = (int) Math.min(total, (page - 1) * size);
            part = rows.subList(from, (int) Math.min(total, from + size));
        }
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject r : part) data.add(out(r));
        JsonObject r = envelope(data, null);
        r.addProperty("totalCount", total);
        r.addProperty("totalPages", pages);
        return r;
    }

    static JsonObject error(String code, String message, String entityId) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", code);
        e.addProperty("message", message);
        e.addProperty("entityId", entityId == null ? "" : entityId);
        return e;
    }

    static JsonObject errorEnvelope(String code, String message) {
        JsonArray errors = new JsonArray();
        errors.add(error(code, message, ""));
        JsonObject r = new JsonObject();
        r.add("error", errors);
        return r;
    }

    /** One GenericResponse: the app matches it to what it sent by clientId. */
    static JsonObject generic(String id, String code, String generatedCode, String requestIdentifier,
                              String message, long clientId) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("code", code);
        g.addProperty("generatedCode", generatedCode);
        g.addProperty("requestIdentifier", requestIdentifier);
        g.addProperty("message", message);
        g.addProperty("clientId", clientId);
        return g;
    }

    // ---- a plain PNG, written by hand so that no imaging library is needed -----------------

    static byte[] solidPng(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}
