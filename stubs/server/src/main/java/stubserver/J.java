// Stand-in for the mail server: JSON helpers. The app sends loosely typed values ("1", 1, true; a string or
// {"_content": ...}; one object or an array), so every reader here accepts all of those forms.
package stubserver;

import com.google.gson.*;
import java.util.*;

final class J {
    private J() { }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** Object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject put(JsonObject o, String k, Object v) {
        JsonElement e = el(v);
        if (e != null) o.add(k, e);
        return o;
    }

    static JsonArray a(Object... vs) {
        JsonArray a = new JsonArray();
        for (Object v : vs) {
            JsonElement e = el(v);
            if (e != null) a.add(e);
        }
        return a;
    }

    static JsonArray arr(Collection<?> vs) { return a(vs.toArray()); }

    static JsonElement el(Object v) {
        if (v == null) return null;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(v.toString());
    }

    /** Text of a value: a primitive, {"_content": x}, or the first element of an array. */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonArray()) return e.getAsJsonArray().size() == 0 ? null : text(e.getAsJsonArray().get(0));
        JsonObject o = e.getAsJsonObject();
        return o.has("_content") ? text(o.get("_content")) : null;
    }

    static String s(JsonObject o, String k) { return o == null ? null : text(o.get(k)); }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static boolean b(JsonObject o, String k, boolean def) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) return def;
        return v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes");
    }

    static long l(JsonObject o, String k, long def) {
        String v = s(o, k);
        try {
            return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject o, String k, int def) { return (int) l(o, k, def); }

    /** The object under k; the first one if the value is an array. */
    static JsonObject obj(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null) return null;
        if (e.isJsonObject()) return e.getAsJsonObject();
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) return x.getAsJsonObject();
        return null;
    }

    /** The objects under k, whether one object or an array was sent. */
    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o == null) return out;
        JsonElement e = o.get(k);
        if (e == null) return out;
        if (e.isJsonObject()) out.add(e.getAsJsonObject());
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    /** Comma list of ids; empty parts dropped. */
    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String p : csv.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }
}
