// Stand-in for the app's own server (which can't be had here): its data store, named tables of rows
// (String-keyed maps) with numeric ids, kept in memory and written out as one JSON document.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized void load(Map<String, Object> doc) {
        tables.clear();
        for (Map.Entry<String, Object> e : doc.entrySet()) {
            if (!(e.getValue() instanceof List)) continue;
            List<Map<String, Object>> rows = table(e.getKey());
            for (Object o : (List<Object>) e.getValue()) if (o instanceof Map) insert(e.getKey(), (Map<String, Object>) o);
        }
    }

    public synchronized String toJson() { return Json.write(tables); }

    private List<Map<String, Object>> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    /** All rows of a table, in insertion order (the rows themselves, the list a copy). */
    public synchronized List<Map<String, Object>> all(String table) { return new ArrayList<>(table(table)); }

    public synchronized List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    /** Rows whose key holds the value (compared as text, so 3 matches "3"). */
    public synchronized List<Map<String, Object>> find(String table, String key, Object value) {
        return find(table, r -> same(r.get(key), value));
    }

    public synchronized Map<String, Object> first(String table, String key, Object value) {
        List<Map<String, Object>> l = find(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized Map<String, Object> get(String table, Object id) { return first(table, "id", id); }

    /** Adds the row, giving it the next free id unless it has one. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> r = new LinkedHashMap<>(row);
        if (r.get("id") == null) {
            long max = 0;
            for (Map<String, Object> o : table(table)) max = Math.max(max, num(o.get("id")));
            r.put("id", max + 1);
        }
        table(table).add(r);
        return r;
    }

    public synchronized int delete(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> t = table(table);
        int n = t.size();
        t.removeIf(p);
        return n - t.size();
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(text(a), text(b));
    }

    /** Text of a value, with whole doubles shown without ".0". */
    public static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : v.toString();
    }

    public static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try { return v == null ? 0 : Long.parseLong(v.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }
}
