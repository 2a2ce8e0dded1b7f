// Part of the backend stand-in: the endpoint table and the shared operations (page, list, detail,
// save, delete) over the tables of seed.json. The endpoints themselves are registered per area
// (HomeRoutes, UserRoutes, ShopRoutes, CommunityRoutes, OrderRoutes, PointsRoutes, WeddingRoutes,
// ServiceRoutes, ErpRoutes); a handler of its own only where an endpoint does more.
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class Routes {
    interface Handler {
        Object handle(StudioServer.Req req, JsonObject user) throws Exception;
    }

    /** Ends a request with a code other than 0 (2 = login needed or expired). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer with a message of its own (shown by the app) instead of the plain "成功". */
    static final class Reply {
        final Object content;
        final String message;

        Reply(Object content, String message) {
            this.content = content;
            this.message = message;
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    final StudioServer server;
    final Store store;
    private final Map<String, Route> table = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();

    Routes(StudioServer server) {
        this.server = server;
        this.store = server.store;
        HomeRoutes.register(this);
        UserRoutes.register(this);
        ShopRoutes.register(this);
        CommunityRoutes.register(this);
        OrderRoutes.register(this);
        PointsRoutes.register(this);
        WeddingRoutes.register(this);
        ServiceRoutes.register(this);
        ErpRoutes.register(this);
    }

    /**
     * The envelope for the request, or null when no endpoint has that path. One request at a time:
     * the handlers change the stored rows in place.
     */
    synchronized Object answer(StudioServer.Req req, String path) throws Exception {
        Route r = table.get(path);
        if (r == null) return null;
        JsonObject user = userOf(req.token);
        JsonObject env = new JsonObject();
        try {
            if (r.auth && user == null) throw new Fail(2, "登录已失效，请重新登录");
            Object content = r.handler.handle(req, user);
            String message = "成功";
            if (content instanceof Reply) {
                message = ((Reply) content).message;
                content = ((Reply) content).content;
            }
            env.add("content", StudioServer.GSON.toJsonTree(content));
            env.addProperty("code", 0);
            env.addProperty("message", message);
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("message", f.getMessage());
        }
        return env;
    }

    private JsonObject userOf(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : byId("users", id);
    }

    /** A new token that authorises later calls as this user. */
    String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, Store.text(user, "ID"));
        return token;
    }

    void endSession(String token) {
        if (token != null) sessions.remove(token);
    }

    void get(String path, Handler h) {
        table.put(path, new Route(false, h));
    }

    void auth(String path, Handler h) {
        table.put(path, new Route(true, h));
    }

    // ---- the shared operations ----

    /**
     * Rows whose fields equal the request's parameters of the given names ("Param" compares the
     * field of the same name, "Param=field" another field); a parameter that is absent or 0 does
     * not filter. KeyWord matches any text of the row.
     */
    static Predicate<JsonObject> filter(StudioServer.Req req, String... params) {
        return o -> {
            for (String spec : params) {
                int eq = spec.indexOf('=');
                String p = eq < 0 ? spec : spec.substring(0, eq);
                String want = req.str(p);
                if (want == null || "0".equals(want)) continue;
                String have = Store.text(o, eq < 0 ? p : spec.substring(eq + 1));
                if (have == null || !have.equalsIgnoreCase(want)) return false;
            }
            String key = req.str("KeyWord");
            return key == null || o.toString().contains(key);
        };
    }

    /** A page of the rows, as the app's PageData. */
    static JsonObject pageOf(StudioServer.Req req, List<JsonObject> rows) {
        int size = Math.max(1, req.num("PageSize", 10));
        int index = Math.max(1, req.num("PageIndex", 1));
        JsonObject page = new JsonObject();
        page.addProperty("totalItems", rows.size());
        page.addProperty("totalPages", (rows.size() + size - 1) / size);
        page.addProperty("pageSize", size);
        page.addProperty("pageIndex", index);
        int from = Math.min(rows.size(), (index - 1) * size);
        page.add("items", Store.array(rows.subList(from, Math.min(rows.size(), from + size))));
        return page;
    }

    Handler page(String t, String... filters) {
        return (req, user) -> pageOf(req, store.find(t, filter(req, filters)));
    }

    Handler list(String t, String... filters) {
        return (req, user) -> store.find(t, filter(req, filters));
    }

    /** The row whose field equals the request parameter. */
    Handler detail(String t, String param, String field) {
        return (req, user) -> found(store.first(t, eq(field, req.str(param))));
    }

    /** The user's own row whose field equals the request parameter. */
    Handler detailOfMine(String t, String param, String field) {
        return (req, user) -> found(store.first(t, mine(user).and(eq(field, req.str(param)))));
    }

    /** The user's own row with that id. */
    JsonObject myRow(String t, String id, JsonObject user) {
        return found(store.first(t, mine(user).and(eq("ID", id))));
    }

    /** The user's own rows (field UserID), filtered. */
    Handler myList(String t, String... filters) {
        return (req, user) -> store.find(t, mine(user).and(filter(req, filters)));
    }

    static Predicate<JsonObject> mine(JsonObject user) {
        String id = user == null ? "" : Store.text(user, "ID");
        return o -> id.equals(Store.text(o, "UserID"));
    }

    /** Adds the row (or changes the user's row with the same id), stamped with the user and time. */
    JsonObject saveRow(String t, String idField, JsonObject row, JsonObject user) {
        String id = Store.text(row, idField);
        if (id != null && !"0".equals(id) && store.first(t, eq(idField, id).and(mine(user))) == null)
            throw new Fail(1, "记录不存在");
        if (user != null) row.addProperty("UserID", Store.text(user, "ID"));
        if (id == null || "0".equals(id)) row.addProperty("createTime", now());
        return store.save(t, idField, row);
    }

    /** Removes the user's row whose field equals the request parameter; answers true. */
    Handler delete(String t, String param, String field) {
        return (req, user) -> {
            String id = req.str(param);
            if (!store.delete(t, mine(user).and(eq(field, id)))) throw new Fail(1, "记录不存在");
            return true;
        };
    }

    // ---- helpers for the areas ----

    static Predicate<JsonObject> eq(String field, String value) {
        return o -> value != null && value.equalsIgnoreCase(String.valueOf(Store.text(o, field)));
    }

    JsonObject byId(String t, String id) {
        return store.first(t, eq("ID", id));
    }

    static <T> T found(T o) {
        if (o == null) throw new Fail(1, "记录不存在");
        return o;
    }

    /**
     * A copy of the row with just the named fields, in the app's spelling: "name" takes the field
     * of that name in any case, "name=field" another field; fields the row lacks are left out.
     */
    static JsonObject pick(JsonObject row, String... names) {
        JsonObject o = new JsonObject();
        for (String spec : names) {
            int eq = spec.indexOf('=');
            String to = eq < 0 ? spec : spec.substring(0, eq);
            JsonElement v = row.get(Store.fieldName(row, eq < 0 ? spec : spec.substring(eq + 1)));
            if (v != null) o.add(to, v.deepCopy());
        }
        return o;
    }

    static List<JsonObject> pickAll(List<JsonObject> rows, String... names) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(pick(r, names));
        return out;
    }

    /** The rows sorted by a field, newest (largest) first. */
    static List<JsonObject> newest(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Store.text(o, field))).reversed());
        return rows;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String uid(JsonObject user) {
        return user == null ? "0" : Store.text(user, "ID");
    }

    static double dbl(JsonObject o, String field) {
        try {
            String s = Store.text(o, field);
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A JSON text sent as a parameter; a text that is not JSON fails the request. */
    static JsonElement json(String text) {
        try {
            return com.google.gson.JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new Fail(1, "参数格式错误");
        }
    }

    /** The ids in a list parameter (a JSON array, or text split at commas). */
    static List<String> ids(StudioServer.Req req, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = req.params.get(name);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else {
            for (String s : e.getAsString().replaceAll("[\\[\\]\" ]", "").split(",")) if (!s.isEmpty()) out.add(s);
        }
        return out;
    }

    /**
     * Keeps the uploaded files of the request and answers them as the app's attachment rows
     * (ID, filePath, fileName, fileType, customType, bound to the table and row given).
     */
    JsonArray uploads(StudioServer.Req req, String bindTable, String bindId) {
        JsonArray out = new JsonArray();
        for (Multipart.Part p : req.parts.values()) {
            if (p.data.length == 0) continue;
            JsonObject a = new JsonObject();
            a.addProperty("fileName", p.fileName);
            a.addProperty("filePath", server.keepFile(p.fileName, p.data));
            String type = p.type != null ? p.type : p.fileName.toLowerCase().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
            a.addProperty("fileType", type);
            a.addProperty("customType", type.startsWith("video") ? "2" : "1");
            a.addProperty("bindTableName", bindTable);
            a.addProperty("bindTableID", bindId);
            a.addProperty("width", 160);
            a.addProperty("height", 120);
            a.addProperty("sequence", out.size());
            out.add(store.save("attachs", "ID", a));
        }
        return out;
    }

    /** The attachments kept for a row, plus those of the ids listed in the AttachIds parameter. */
    JsonArray attachments(StudioServer.Req req, JsonObject row, String bindTable) {
        JsonArray keep = new JsonArray();
        List<String> wanted = ids(req, "AttachIds");
        JsonElement old = row.get("sYSAttachs");
        if (old != null && old.isJsonArray())
            for (JsonElement e : old.getAsJsonArray())
                if (wanted.contains(Store.text(e.getAsJsonObject(), "ID"))) keep.add(e);
        keep.addAll(uploads(req, bindTable, Store.text(row, "ID")));
        return keep;
    }
}
