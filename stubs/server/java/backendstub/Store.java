/*
 * The backend stand-in's one store: loaded at start from backendstub/store.json (class path, or
 * stubs/server/data/backendstub/store.json) and changed by the requests that write (passwords,
 * new accounts, ...). Codes and tokens it hands out, and uploaded files, are kept beside it.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public final JsonObject data;
    /** phone -> last SMS code sent. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    /** token -> userId of the login that got it. */
    final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
    /** QR-login sign -> alias it was issued for. */
    final Map<String, String> qrSigns = new ConcurrentHashMap<String, String>();
    /** captchaKey -> code drawn in its picture; and the last key handed out. */
    final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
    String lastCaptchaKey;
    /** userId -> notepad ids listed by the last first-page request (later pages go on through it). */
    final Map<String, List<String>> notepadListings = new ConcurrentHashMap<String, List<String>>();
    /** Uploaded files kept by the path they are served back at. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    Store(JsonObject data) {
        this.data = data;
    }

    static Store load() {
        try {
            InputStream in = Store.class.getClassLoader().getResourceAsStream("backendstub/store.json");
            if (in == null) {
                in = new FileInputStream("stubs/server/data/backendstub/store.json");
            }
            InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            Store s = new Store(new Gson().fromJson(r, JsonObject.class));
            r.close();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backendstub: cannot read store.json", e);
        }
    }

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The entries of array `name` whose `field` equals `value`. */
    public List<JsonObject> find(String name, String field, String value) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    public JsonObject first(String name, String field, String value) {
        List<JsonObject> l = find(name, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    public long nextUserId() {
        long max = 0;
        for (JsonElement e : array("users")) {
            max = Math.max(max, e.getAsJsonObject().get("userId").getAsLong());
        }
        return max + 1;
    }
}
