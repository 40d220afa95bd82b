/*
 * Backend stand-in, word card devices: binding a device to a student by the text of its QR code
 * (store "wordcardDevices": deviceNumber, and zhixueMsg for a device sold with a package, whose
 * binding the user confirms first) and unbinding it (store "wordcardBindings": deviceNumber, userId).
 * params of all three: deviceNumber, domain, stuId, "2", "2", "".
 */
package backendstub;

import com.google.gson.JsonObject;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class WordCardActions {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("beforeBindingJudgment", c -> {
            JsonObject d = st.first("wordcardDevices", "deviceNumber", c.p(0));
            return d != null && d.has("zhixueMsg") ? obj("isZhixue", 1, "msg", str(d, "zhixueMsg")) : obj("isZhixue", 0);
        });
        s.register("callBinddingDevice", c -> {
            if (st.first("wordcardDevices", "deviceNumber", c.p(0)) == null) {
                return obj("result", 0, "msg", "未找到该设备，请扫描单词机上的二维码");
            }
            JsonObject b = st.first("wordcardBindings", "deviceNumber", c.p(0));
            if (b != null && !str(b, "userId").equals(c.p(2))) {
                return obj("result", -2, "msg", "该设备已被其他账号绑定");
            }
            if (b == null) {
                st.array("wordcardBindings").add(obj("deviceNumber", c.p(0), "userId", Long.parseLong(c.p(2))));
            }
            return obj("result", 1, "msg", "绑定成功");
        });
        s.register("callRelieveDevice", c -> {
            JsonObject b = st.first("wordcardBindings", "deviceNumber", c.p(0));
            if (b == null || !str(b, "userId").equals(c.p(2))) {
                return obj("result", -2, "msg", "该设备未绑定到当前账号");
            }
            st.array("wordcardBindings").remove(b);
            return obj("result", 1, "msg", "解绑成功");
        });
    }
}
