/*
 * Backend stand-in, background and media: app releases for the update check (store
 * "appReleases"), push messages (store "pushMessages", signed with the key the app checks), the
 * lessons of a book (store "bookLessons"), one dubbing and the dubbings of one clip with their praises
 * (store "dubbingRecords"; "praises" holds userId@day, one praise per user a day).
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class BackgroundActions {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("getAppClientVersionInfo", c -> {
            JsonObject last = null;
            for (JsonElement e : st.array("appReleases")) {
                JsonObject r = e.getAsJsonObject();
                last = last == null || r.get("lastVersion").getAsInt() > last.get("lastVersion").getAsInt() ? r : last;
            }
            return last == null ? obj("lastVersion", 0) : obj("lastVersion", last.get("lastVersion"), "url", str(last, "url"),
                    "title", str(last, "title"), "content", str(last, "content"), "allowss", str(last, "allow"));
        });
        s.register("getMessageInfoForPhoneV3", c -> {
            JsonObject u = st.first("users", "userId", c.p(0));
            for (JsonObject m : st.find("pushMessages", "messageCode", c.p(1))) {
                if (u != null && str(m, "domain").equals(c.p(2)) && (str(m, "userId").isEmpty() || str(m, "userId").equals(c.p(0)))) {
                    JsonObject r = m.deepCopy();
                    int isBinding = str(u, "parentsTelephone").isEmpty() ? 0 : 1;
                    r.addProperty("isBinding", isBinding);
                    r.addProperty("key", BackendServer.md5(isBinding + "YOUR_SIGN_SALT"));
                    return r;
                }
            }
            return obj("result", 0);
        });
        s.register("getLessonsByBookIdByOrderV5", c -> {
            JsonObject b = st.first("bookLessons", "bookId", c.p(0));
            return b == null ? "null" : b;
        });
        s.register("findDubbingRecordForPhoneV2", c -> {
            JsonArray info = new JsonArray();
            for (JsonObject d : st.find("dubbingRecords", "dubbingInfoId", c.p(1))) {
                info.add(view(d, c.p(0)));
            }
            return obj("info", info);
        });
        s.register("showDubbingRecord", c -> {
            // params: userId, dubbing id.
            JsonObject d = st.first("dubbingRecords", "id", c.p(1));
            return d == null ? obj("result", 1) : obj("result", 0, "info", view(d, c.p(0)));
        });
        s.register("ifHasPraiseTodayForPhone", c -> {
            JsonObject d = st.first("dubbingRecords", "id", c.p(1));
            if (d == null || praised(d, c.p(0))) {
                return obj("result", 0);
            }
            d.getAsJsonArray("praises").add(c.p(0) + "@" + LocalDate.now());
            d.addProperty("praiseNum", String.valueOf(Long.parseLong(str(d, "praiseNum")) + 1));
            return obj("result", 1);
        });
    }

    /** A dubbing as the app sees it: praisestate 1 when this user praised it today. */
    private static JsonObject view(JsonObject d, String userId) {
        JsonObject r = d.deepCopy();
        r.remove("praises");
        r.addProperty("praisestate", praised(d, userId) ? 1 : 0);
        return r;
    }

    private static boolean praised(JsonObject d, String userId) {
        return d.getAsJsonArray("praises").contains(new JsonPrimitive(userId + "@" + LocalDate.now()));
    }
}
