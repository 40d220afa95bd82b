/*
 * Backend stand-in, the H5 pages the app's web host (MyWebActivity) opens: small plain pages for
 * the user of the authToken cookie, which call the app's JS bridge (object AndroidWebView) where
 * the app expects them to. A page asked for with an unknown token is the login page, whose title
 * tells the app to fetch a new token.
 */
package backendstub;

import com.google.gson.JsonObject;

import java.util.function.Function;

import static backendstub.Store.str;

public final class WebPageActions {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("gotoUserInfoH5.action", c -> page(st, c, "个人信息", u -> "<p id=\"name\">" + str(u, "realName")
                + "</p><p id=\"class\">" + str(u, "className") + "</p>"));
        s.register("gotoUnitTaskList.action", c -> page(st, c, "单元任务", u -> taskList(st, u, c.query.get("taskStepId"),
                c.query.get("homeworkId"))));
        s.register("Chat.action", c -> page(st, c, "AI对话", u -> "<button id=\"talk\" onclick=\"AndroidWebView.startRecord()\">"
                + "按住说话</button><button id=\"done\" onclick=\"AndroidWebView.stopRecord()\">说完了</button>"
                + "<script>function recordBack(r){}</script>"));
        s.register("gotoRewardPageH5.action", c -> page(st, c, "我的奖励", u -> reward(st, u)));
        s.register("gotoVipDetailH5.action", c -> page(st, c, "会员详情",
                u -> "<button id=\"open\" onclick=\"AndroidWebView.showDCAuthAlert()\">开通会员</button>"));
    }

    /** The page for the cookie's user, or the login page. */
    static String page(Store st, BackendServer.Call c, String title, Function<JsonObject, String> body) {
        Long id = st.tokens.get(c.query.containsKey("authToken") ? c.query.get("authToken") : "");
        if (id == null) {
            return html("网络学习空间", "<form action=\"login.action\"><input name=\"alias\"><input name=\"password\"></form>");
        }
        return html(title, body.apply(st.first("users", "userId", String.valueOf(id))));
    }

    static String html(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** The unit's tasks, each opening its exercise in the app, with the user's progress. */
    static String taskList(Store st, JsonObject u, String step, String homeworkId) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject t : st.find("courseTasks", "taskStepId", step)) {
            JsonObject task = t.deepCopy();
            task.remove("words");
            task.addProperty("homeworkId", homeworkId == null ? "0" : homeworkId);
            sb.append("<a id=\"task").append(str(t, "taskId")).append("\" onclick=\"AndroidWebView.goToCourseTaskAct('")
                    .append(task.toString().replace("\"", "&quot;")).append("')\">").append(str(t, "taskName"))
                    .append(DictationActions.complete(st, str(u, "userId"), t) ? " 已完成" : " 未完成").append("</a>");
        }
        return sb.toString();
    }

    /** The user's completed tasks, and what the page hands the app to share. */
    static String reward(Store st, JsonObject u) {
        int done = 0;
        for (JsonObject t : st.find("courseTasks", "type", "112")) {
            done += DictationActions.complete(st, str(u, "userId"), t) ? 1 : 0;
        }
        JsonObject share = BackendServer.obj("sharetitle", str(u, "realName") + "的奖励", "sharecontent", "已完成" + done + "个听写任务",
                "shareurl", "http://dc.example/" + str(u, "domain") + "/gotoRewardPageH5.action?visitId=" + str(u, "userId"),
                "imgurl", "http://dc.example/share/reward.png");
        return "<p id=\"done\">" + done + "</p><script>function getShareModel(t){AndroidWebView.onGetShareModel('" + share
                + "')}</script>";
    }
}
