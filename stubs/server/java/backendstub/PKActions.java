/*
 * Backend stand-in, word PK: a class's PK (store "wordPks": domain, cls "orgId-orgType", pkId,
 * sginId, phase none|signin|signed|countdown|running|paused|ended as the teacher last set it, the
 * userIds that signed in or joined, and lessonId, the drill lesson whose words the PK is on). The
 * message poll answers a uuid that changes with the phase; the state query gives each student the
 * app's PK state for that phase.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class PKActions {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("getMessage.action", c -> {
            JsonObject info = new Gson().fromJson(new String(Base64.getDecoder().decode(c.query.get("info")),
                    StandardCharsets.UTF_8), JsonObject.class);
            JsonObject pk = pk(st, str(info, "domain"), str(info, "orgID") + "-" + str(info, "orgType"));
            return pk == null ? obj("result", 0, "msg", "")
                    : obj("uuid", str(pk, "pkId") + "-" + str(pk, "phase"), "result", 1, "msg", "",
                    "info", obj("count", 1, "value", str(pk, "phase"), "dealType", 1));
        });
        s.register("queryCoursePKStatus4Phone.action", c -> {
            JsonObject pk = pkOf(st, c.query.get("userId"));
            return pk == null ? obj("result", 0)
                    : obj("result", state(pk, c.query.get("userId")), "pkId", pk.get("pkId"), "sginId", str(pk, "sginId"));
        });
        s.register("userSgin4Phone.action", c -> {
            JsonObject pk = pkOf(st, c.query.get("userId"));
            boolean ok = pk != null && "signin".equals(str(pk, "phase")) && str(pk, "sginId").equals(c.query.get("sginId"));
            return obj("result", ok && add(pk, "signed", c.query.get("userId")) ? 1 : 0);
        });
        s.register("userCourseTaskPkEnroll4Phone.action", c -> {
            JsonObject pk = pkOf(st, c.query.get("userId"));
            boolean ok = pk != null && "running".equals(str(pk, "phase")) && str(pk, "pkId").equals(c.query.get("pkId"));
            return obj("result", ok && add(pk, "joined", c.query.get("userId")) ? 1 : 0);
        });
    }

    static JsonObject pk(Store st, String domain, String cls) {
        for (JsonObject pk : st.find("wordPks", "cls", cls)) {
            if (str(pk, "domain").equals(domain) && !"none".equals(str(pk, "phase"))) {
                return pk;
            }
        }
        return null;
    }

    static JsonObject pkOf(Store st, String userId) {
        JsonObject u = st.first("users", "userId", userId);
        return u == null ? null : pk(st, str(u, "domain"), str(u, "cls"));
    }

    /** The app's states: 1 sign-in open, 2/3 closed unsigned/signed, 4 countdown, 5/6 running not joined/joined, 7 paused, 8 ended. */
    static int state(JsonObject pk, String userId) {
        boolean signed = pk.getAsJsonArray("signed").contains(new JsonPrimitive(Long.parseLong(userId)));
        switch (str(pk, "phase")) {
            case "signin":
                return signed ? 3 : 1;
            case "signed":
                return signed ? 3 : 2;
            case "countdown":
                return 4;
            case "running":
                return pk.getAsJsonArray("joined").contains(new JsonPrimitive(Long.parseLong(userId))) ? 6 : 5;
            case "paused":
                return 7;
            default:
                return 8;
        }
    }

    private static boolean add(JsonObject pk, String list, String userId) {
        JsonPrimitive id = new JsonPrimitive(Long.parseLong(userId));
        if (!pk.getAsJsonArray(list).contains(id)) {
            pk.getAsJsonArray(list).add(id);
        }
        return true;
    }
}
