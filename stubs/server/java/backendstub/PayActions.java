/*
 * Backend stand-in, pay and VIP: the VIP state that EKTPayActivity's have-paid and share buttons
 * read back (getStatus) and the payment status (userPaymentStatusV3, GetPayuserTask). Nothing here
 * takes a payment: a user is VIP only where the store says so (login field classTrail, as the
 * login reply sends it).
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class PayActions {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("getStatus", c -> {
            JsonObject u = st.first("users", "userId", c.p(0));
            return u == null ? obj("result", 1) : obj("result", 0, "classTrial", login(st, u, "classTrail").getAsString(),
                    "weixinUrl", str(st.data, "weixinShareUrl") + "?domain=" + str(u, "domain") + "&userId=" + c.p(0));
        });
        // params: domain, userName, MD5(password)
        s.register("userPaymentStatusV3", c -> {
            List<JsonObject> l = LoginActions.match(LoginActions.scope(st, c.p(0)), "alias", c.p(1));
            if (l.isEmpty() || !LoginActions.passwordOk(l.get(0), c.p(2))) {
                return obj("status", "1");
            }
            JsonObject u = l.get(0);
            String paymentStatus = login(st, u, "classTrail").getAsString();
            String keyStore = UUID.randomUUID().toString().replace("-", "");
            return obj("status", "0", "paymentStatus", paymentStatus, "keyStore", keyStore,
                    "key", BackendServer.md5("paymentStatus" + keyStore + paymentStatus + "YOUR_SIGN_SALT"),
                    "vipPayUrl", str(st.data, "vipPayUrl"), "showAuthAlert", login(st, u, "showAuthAlert"),
                    "classflag", login(st, u, "classflag"), "showDCPay", login(st, u, "showDCPay"));
        });
    }

    /** A login field of the user: its own value, else the default every login gets. */
    static JsonElement login(Store st, JsonObject u, String field) {
        JsonObject own = u.getAsJsonObject("login");
        return own != null && own.has(field) ? own.get(field) : st.data.getAsJsonObject("loginDefaults").get(field);
    }
}
