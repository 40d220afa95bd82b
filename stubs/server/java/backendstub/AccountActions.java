/*
 * Backend stand-in, account linking: logging in to this app with a kouyu100 account (store
 * "users" outside dc100p) or a YiJia account (store "yjUsers", picture captcha), and binding either
 * to an app account (store "bindings": dcUserId, bindType "1" kouyu100 / "2" YiJia, userId).
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Iterator;
import java.util.UUID;

import javax.imageio.ImageIO;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class AccountActions {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("kouyu100LoginCihui100", c -> {
            JsonObject r = LoginActions.login(st, c, "SIGN_SALT_PLACEHOLDER");
            return r.get("result").getAsInt() != 0 ? r : linked(st, r, "1", "SIGN_SALT_PLACEHOLDER");
        });
        s.register("kouyu100YJLoginCihui100", c -> {
            JsonObject r = yjLogin(st, c.p(0), c.p(1), c.p(4), c.p(5));
            return r.get("result").getAsInt() != 0 ? r : linked(st, r, "2", "YOUR_LOGIN_KEY_SALT");
        });
        s.register("casUserLoginV3", c -> yjLogin(st, c.p(0), c.p(1), c.p(4), c.p(5)));
        s.register("gardenLogin", c -> {
            JsonObject u = st.first("yjUsers", "userId", c.p(0));
            return u != null && str(u, "alias").equals(c.p(1)) ? LoginActions.loginUser(st, u) : obj("result", -1);
        });
        s.register("getYJCaptcha", c -> captcha(st));
        s.register("getRelatedYJKouyu100", c -> {
            JsonObject b = st.first("bindings", "dcUserId", c.p(1));
            if (b == null) {
                return obj("result", 1);
            }
            JsonObject u = account(st, str(b, "bindType"), str(b, "userId"));
            JsonObject school = st.first("schools", "id", str(u, "domain"));
            return obj("result", 0, "bindType", str(b, "bindType"), "domain", str(u, "domain"),
                    "domainName", str(school, "name"), "schoolUrl", str(school, "url").replaceAll("^http://|/$", ""),
                    "userName", str(u, "alias"), "password", str(u, "password"));
        });
        s.register("bindKouyu100", c -> bind(st, c, "1"));
        s.register("bindYJKouyu100", c -> bind(st, c, "2"));
    }

    /** The code shown in the last captcha picture handed out (a person reads it off the screen). */
    public static String captchaCode(BackendServer s) {
        synchronized (s.store) {
            return s.store.captchas.get(s.store.lastCaptchaKey);
        }
    }

    /** A logged-in account's reply, or that of the app account it is bound to (with its password as dcpw). */
    static JsonObject linked(Store st, JsonObject r, String bindType, String salt) {
        for (JsonObject b : st.find("bindings", "userId", r.get("userId").getAsString())) {
            if (str(b, "bindType").equals(bindType)) {
                JsonObject dc = st.first("users", "userId", str(b, "dcUserId"));
                r = LoginActions.loginUser(st, dc);
                r.addProperty("dcpw", str(dc, "password"));
            }
        }
        r.addProperty("key", BackendServer.md5(r.get("isBinding").getAsInt() + "" + r.get("classTrail").getAsInt() + salt));
        return r;
    }

    /** A YiJia login: the captcha first (-12, used up either way), then name and password. */
    static JsonObject yjLogin(Store st, String name, String password, String captchaKey, String code) {
        String expected = st.captchas.remove(captchaKey);
        if (expected == null || !expected.equalsIgnoreCase(code)) {
            return obj("result", -12);
        }
        JsonObject u = st.first("yjUsers", "alias", name);
        if (u == null) {
            return obj("result", -1);
        }
        return LoginActions.passwordOk(u, password) ? LoginActions.loginUser(st, u) : obj("result", -2);
    }

    /** params: domain, userId (of the kouyu100 or YiJia account), stuId (app account); one binding each. */
    static JsonObject bind(Store st, BackendServer.Call c, String bindType) {
        JsonObject u = account(st, bindType, c.p(1));
        if (u == null || !str(u, "domain").equals(c.p(0)) || st.first("users", "userId", c.p(2)) == null) {
            return obj("result", 1, "message", "账号不存在，绑定失败");
        }
        for (Iterator<JsonElement> i = st.array("bindings").iterator(); i.hasNext(); ) {
            JsonObject b = i.next().getAsJsonObject();
            if (str(b, "dcUserId").equals(c.p(2))
                    || str(b, "bindType").equals(bindType) && str(b, "userId").equals(c.p(1))) {
                i.remove();
            }
        }
        st.array("bindings").add(obj("dcUserId", Long.parseLong(c.p(2)), "bindType", bindType,
                "userId", Long.parseLong(c.p(1))));
        return obj("result", 0, "message", "");
    }

    static JsonObject account(Store st, String bindType, String userId) {
        return st.first("1".equals(bindType) ? "users" : "yjUsers", "userId", userId);
    }

    /** A four-character code drawn as a small PNG; the key goes back with the typed answer. */
    static JsonObject captcha(Store st) {
        System.setProperty("java.awt.headless", "true");
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        BufferedImage img = new BufferedImage(90, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 90, 32);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        g.drawString(code.toString(), 12, 24);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        st.captchas.put(key, code.toString());
        st.lastCaptchaKey = key;
        return obj("captchaKey", key, "imageBase", Base64.getEncoder().encodeToString(png.toByteArray()));
    }
}
