/*
 * Backend stand-in, matches (the app's kazeik ApiUtils): the audition match of a school (store
 * "matches": domain, type, and its rounds with name, dates, stage, cross server and mock flag),
 * given to a student of that school as their match account and the rounds begun by today.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class MatchActions {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("findMatchsForPhoneV1", c -> {
            // params: userId, domain.
            JsonObject u = st.first("users", "userId", c.p(0));
            JsonObject m = st.first("matches", "domain", c.p(1));
            JsonArray rounds = new JsonArray();
            if (u == null || m == null || !str(u, "domain").equals(c.p(1))) {
                return obj("list", rounds);
            }
            for (JsonElement r : m.getAsJsonArray("rounds")) {
                if (str(r.getAsJsonObject(), "startTime").compareTo(LocalDate.now().toString()) <= 0) {
                    rounds.add(r);
                }
            }
            return obj("data", obj("newUserId", str(u, "userId"), "newDomain", str(u, "domain"),
                    "definedMatch", obj("type", str(m, "type"))), "list", rounds);
        });
    }
}
