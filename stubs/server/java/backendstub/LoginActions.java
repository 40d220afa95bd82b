/*
 * Backend stand-in, login path: login (password, QR code), forgotten password, SMS codes,
 * registration, and the area/school pickers. Result codes follow the app's branches.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class LoginActions {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("kouyu100LoginV9", c -> login(st, c, "SALT_PLACEHOLDER"));
        s.register("kouyu100LoginQR", c -> loginQr(st, c));
        s.register("isAppLogin2.action", c -> {
            String sign = c.query.get("sign");
            return sign != null && st.qrSigns.containsKey(sign) ? qrCode(st, sign) : "null";
        });
        s.register("getParentsPhoneByAlias", c -> parentsPhone(st, c));
        s.register("getParentsPhoneByAliasV1", c -> parentsPhone(st, c));
        s.register("sendSmsVerifyCodeV2", c -> {
            if (st.first("users", "parentsTelephone", c.p(0)) == null) {
                return obj("status", "1", "errorMessage", "该手机号未绑定学生账号");
            }
            sendCode(st, c.p(0));
            return obj("status", "0", "errorMessage", "");
        });
        s.register("resetPassword", c -> resetPassword(st, c));
        s.register("sendSmsVerifyCodeForDc100p", c -> st.first("users", "phone", c.p(0)) != null
                ? obj("status", "1", "errorMessage", "该手机号已注册")
                : obj("status", "0", "errorMessage", "", "code", sendCode(st, c.p(0))));
        s.register("saveDc100pAccountInfo", c -> register(st, c, "dc100p"));
        s.register("saveEKTAccountInfoV2", c -> register(st, c, "ekt"));
        s.register("getCities", c -> {
            boolean all = c.p(0).isEmpty() || "-1".equals(c.p(0)) || "0".equals(c.p(0));
            return idNames(all ? st.array("areas") : arr(first(st.array("areas"), c.p(0)), "cities"));
        });
        s.register("getDistrictByCity", c -> {
            JsonObject city = null;
            for (JsonElement p : st.array("areas")) {
                city = city != null ? city : first(p.getAsJsonObject().getAsJsonArray("cities"), c.p(0));
            }
            return idNames(arr(city, "districts"));
        });
        s.register("getDomainsByDistrict", c -> schools(st, c.p(1), "", 1, Integer.MAX_VALUE));
        s.register("getInformationBySchoolName", c -> schools(st, "", c.p(0), toInt(c.p(1), 1), toInt(c.p(2), 10)));
    }

    /** Login name: alias, else a parent phone (several children: -12), else a real name (several: -1). */
    static JsonObject login(Store st, BackendServer.Call c, String salt) {
        List<JsonObject> users = scope(st, c.p(0));
        String name = c.p(1);
        List<JsonObject> byAlias = match(users, "alias", name);
        JsonObject u = byAlias.isEmpty() ? null : byAlias.get(0);
        if (u == null) {
            List<JsonObject> byPhone = match(users, "parentsTelephone", name);
            if (byPhone.size() > 1) {
                return obj("result", -12, "sameParentPhone", brief(byPhone));
            }
            List<JsonObject> byName = match(users, "realName", name);
            if (byName.size() > 1) {
                return obj("result", -1, "sameRealname", brief(byName));
            }
            u = byPhone.size() == 1 ? byPhone.get(0) : byName.size() == 1 ? byName.get(0) : null;
        }
        if (u == null) {
            return obj("result", -1);
        }
        if (u.has("frozenMsg")) {
            return obj("result", -2, "LoginErrorMsg", str(u, "frozenMsg"));
        }
        if (!passwordOk(u, c.p(2))) {
            return obj("result", -2);
        }
        JsonObject r = loginUser(st, u);
        if (r.get("userType").getAsInt() != 1) {
            return obj("result", -4);
        }
        r.addProperty("key", BackendServer.md5(r.get("isBinding").getAsInt() + "" + r.get("classTrail").getAsInt() + salt));
        return r;
    }

    /** params: domainId, alias, password, sign (issued with the QR code), deviceId, phoneType. */
    static JsonObject loginQr(Store st, BackendServer.Call c) {
        String alias = st.qrSigns.get(c.p(3));
        JsonObject u = c.p(1).equals(alias) ? st.first("users", "alias", alias) : null;
        if (u == null || !str(u, "domain").equals(c.p(0))) {
            return obj("result", -1);
        }
        return passwordOk(u, c.p(2)) ? loginUser(st, u) : obj("result", -2);
    }

    /** Issues a login QR code for a user: the JSON text the app scans (LoginActivityCihui). */
    public static String issueQrCode(BackendServer s, String alias) {
        return qrCode(s.store, issueSign(s.store, alias)).toString();
    }

    /** Issues a login QR code as a page URL (LoginActivity/YiJia fetch it as isAppLogin2.action). */
    public static String issueQrUrl(BackendServer s, String alias) {
        return "http://dc.example/isAppLogin.action?sign=" + issueSign(s.store, alias);
    }

    static String issueSign(Store st, String alias) {
        String sign = UUID.randomUUID().toString().replace("-", "");
        st.qrSigns.put(sign, alias);
        return sign;
    }

    static JsonObject qrCode(Store st, String sign) {
        JsonObject u = st.first("users", "alias", st.qrSigns.get(sign));
        JsonObject school = st.first("schools", "id", str(u, "domain"));
        return obj("domainId", str(u, "domain"), "alias", str(u, "alias"), "password", str(u, "password"),
                "sign", sign, "serverUrl", str(school, "url"));
    }

    static JsonObject loginUser(Store st, JsonObject u) {
        JsonObject r = st.data.getAsJsonObject("loginDefaults").deepCopy();
        if (u.has("login")) {
            for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("login").entrySet()) {
                r.add(e.getKey(), e.getValue());
            }
        }
        for (String f : new String[]{"userId", "alias", "realName", "domain", "className", "cls", "parentsTelephone"}) {
            if (u.has(f)) {
                r.add(f, u.get(f));
            }
        }
        JsonObject school = st.first("schools", "id", str(u, "domain"));
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.get("userId").getAsLong());
        r.addProperty("result", 0);
        r.addProperty("domainName", str(school, "name"));
        r.addProperty("schoolType", school.get("schoolType").getAsInt());
        r.addProperty("isBinding", str(u, "parentsTelephone").isEmpty() ? 0 : 1);
        r.addProperty("token", token);
        r.addProperty("vipPayUrl", str(st.data, "vipPayUrl"));
        return r;
    }

    static JsonObject parentsPhone(Store st, BackendServer.Call c) {
        List<JsonObject> l = match(scope(st, c.p(0)), "alias", c.p(1));
        if (l.isEmpty()) {
            return obj("errorCode", 2, "errorMessage", "用户不存在");
        }
        String phone = str(l.get(0), "parentsTelephone");
        return phone.isEmpty() ? obj("errorCode", 3, "errorMessage", "未绑定家长电话")
                : obj("errorCode", 0, "errorMessage", "", "parentsPhone", phone);
    }

    /** params: domain, loginName, newPassword, parentPhone, smsCode. */
    static JsonObject resetPassword(Store st, BackendServer.Call c) {
        List<JsonObject> l = match(scope(st, c.p(0)), "alias", c.p(1));
        if (l.isEmpty()) {
            return obj("errorCode", 2, "errorMessage", "用户不存在");
        }
        if (!c.p(3).equals(str(l.get(0), "parentsTelephone")) || !c.p(4).equals(st.smsCodes.get(c.p(3)))) {
            return obj("errorCode", 3, "errorMessage", "验证码错误");
        }
        l.get(0).addProperty("password", c.p(2));
        st.smsCodes.remove(c.p(3));
        return obj("errorCode", 0, "errorMessage", "");
    }

    /** params: "10000", phone, smsCode, name, password, "1"[, activationCode]. */
    static JsonObject register(Store st, BackendServer.Call c, String domain) {
        String phone = c.p(1);
        if (!c.p(2).equals(st.smsCodes.get(phone))) {
            return obj("status", "1", "errorMessage", "验证码错误");
        }
        if (st.first("users", "alias", c.p(3)) != null) {
            return obj("status", "2", "errorMessage", "用户名已存在");
        }
        if ("ekt".equals(domain) && !st.array("activationCodes").remove(new JsonPrimitive(c.p(6)))) {
            return obj("status", "3", "errorMessage", "激活码无效");
        }
        st.array("users").add(obj("userId", st.nextUserId(), "alias", c.p(3), "realName", c.p(3), "password", c.p(4),
                "domain", domain, "phone", phone, "parentsTelephone", phone, "className", ""));
        st.smsCodes.remove(phone);
        return obj("status", "0", "errorMessage", "");
    }

    static String sendCode(Store st, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.smsCodes.put(phone, code);
        return code;
    }

    /** Schools of a district, or whose name holds the keyword; page counts from 1. */
    static JsonObject schools(Store st, String districtId, String keyword, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int skip = (page - 1) * pageSize;
        for (JsonElement e : st.array("schools")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            String d = str(s, "districtId");
            if (d.isEmpty() || !districtId.isEmpty() && !d.equals(districtId) || !str(s, "name").contains(keyword)
                    || skip-- > 0 || out.size() >= pageSize) {
                continue;
            }
            for (JsonElement p : st.array("areas")) {
                for (JsonElement ct : p.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject dist = first(ct.getAsJsonObject().getAsJsonArray("districts"), d);
                    if (dist != null) {
                        s.addProperty("provinceName", str(p.getAsJsonObject(), "name"));
                        s.addProperty("provinceId", p.getAsJsonObject().get("id").getAsInt());
                        s.addProperty("cityName", str(ct.getAsJsonObject(), "name"));
                        s.addProperty("cityId", ct.getAsJsonObject().get("id").getAsInt());
                        s.addProperty("districtName", str(dist, "name"));
                        s.addProperty("districtId", dist.get("id").getAsInt());
                    }
                }
            }
            out.add(s);
        }
        return obj("schools", out);
    }

    /** All users, or those of one school ("dc100p" is the app-wide domain). */
    static List<JsonObject> scope(Store st, String domain) {
        if (!domain.isEmpty() && !"dc100p".equals(domain)) {
            return st.find("users", "domain", domain);
        }
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : st.array("users")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    static List<JsonObject> match(List<JsonObject> l, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : l) {
            if (!value.isEmpty() && value.equals(str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    static boolean passwordOk(JsonObject u, String given) {
        String pw = str(u, "password");
        return given.equals(pw) || given.equalsIgnoreCase(BackendServer.md5(pw));
    }

    static JsonArray brief(List<JsonObject> users) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users) {
            a.add(obj("id", u.get("userId"), "alias", str(u, "alias"), "className", str(u, "className"), "domain", str(u, "domain")));
        }
        return a;
    }

    static JsonObject first(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray arr(JsonObject o, String name) {
        return o == null ? new JsonArray() : o.getAsJsonArray(name);
    }

    static JsonArray idNames(JsonArray list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(obj("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name")));
        }
        return a;
    }

    static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
