// Part of the backend stand-in: the stored data, loaded from the seed file (seed.json) and kept
// in memory; saves and deletes change it for later reads.
package studioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

final class Store {
    private final Map<String, List<JsonObject>> tables = new TreeMap<>();

    static Store load() throws Exception {
        Store s = new Store();
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : root.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                if (t.getValue().isJsonArray()) for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(e.getAsJsonObject());
                else rows.add(t.getValue().getAsJsonObject());
                s.tables.put(t.getKey(), rows);
            }
        }
        return s;
    }

    synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    synchronized List<JsonObject> find(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) if (p.test(o)) out.add(o);
        return out;
    }

    synchronized JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : rows(table)) if (p.test(o)) return o;
        return null;
    }

    /** Adds the row, or replaces the fields of the row with the same id; a new row gets the next id. */
    synchronized JsonObject save(String table, String idField, JsonObject row) {
        String id = text(row, idField);
        if (id != null && !"0".equals(id)) {
            for (JsonObject o : rows(table)) {
                if (id.equals(text(o, idField))) {
                    for (Map.Entry<String, JsonElement> e : row.entrySet()) o.add(fieldName(o, e.getKey()), e.getValue());
                    return o;
                }
            }
        }
        long next = 1;
        for (JsonObject o : rows(table)) {
            try {
                next = Math.max(next, Long.parseLong(String.valueOf(text(o, idField))) + 1);
            } catch (NumberFormatException ignored) {
            }
        }
        row.addProperty(idField, next);
        rows(table).add(row);
        return row;
    }

    synchronized boolean delete(String table, Predicate<JsonObject> p) {
        return rows(table).removeIf(p);
    }

    /** A field's value as text, the field name matched without regard to case; null when absent. */
    static String text(JsonObject o, String field) {
        JsonElement e = o.get(fieldName(o, field));
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String fieldName(JsonObject o, String field) {
        if (o.has(field)) return field;
        for (String k : o.keySet()) if (k.equalsIgnoreCase(field)) return k;
        return field;
    }

    /** The width and height that a stored row gives for the picture at the path, or null. */
    synchronized int[] pictureSize(String path) {
        for (List<JsonObject> rows : tables.values())
            for (JsonObject o : rows)
                for (Map.Entry<String, JsonElement> e : o.entrySet())
                    if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().endsWith(path)) {
                        String w = text(o, "width"), h = text(o, "height");
                        if (w != null && w.matches("[0-9.]*[1-9][0-9.]*") && h != null && h.matches("[0-9.]*[1-9][0-9.]*"))
                            return new int[]{(int) Double.parseDouble(w), (int) Double.parseDouble(h)};
                    }
        return null;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }
}
