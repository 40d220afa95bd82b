/*
 * Backend stand-in, the H5 pages the app's web host (MyWebActivity) opens: small plain pages for
 * the user of the authToken cookie, which call the app's JS bridge (object AndroidWebView) where
 * the app expects them to. A page asked for with an unknown token is the login page, whose title
 * tells the app to fetch a new token. Most pages are rows of the store in PAGES (a row's call may
 * go on to another page with location.href); the parent portal's pages name their student in the
 * query, the help page names none.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class WebPageActions {
    private static final int COOKIE = 0, QUERY = 1, NOBODY = 2;
    private static final String[] PK_STATES = {"未开始", "签到中", "未签到", "已签到", "即将开始", "进行中", "已加入", "已暂停", "已结束"};

    /** The store rows a page lists for its user and the query. */
    interface Rows {
        List<JsonObject> of(Store st, JsonObject u, Map<String, String> q);
    }

    /**
     * A page: action, whose user it is (COOKIE, QUERY: userId and domaind/domain, NOBODY), title,
     * its rows, each row's text and bridge call (null: none), then buttons "id|text|call" and page
     * functions "function ...". Texts and calls take {field} of the row and {?name} of the query.
     */
    static final class Page {
        final String action, title, row, call;
        final int who;
        final Rows rows;
        final String[] more;

        Page(String action, int who, String title, Rows rows, String row, String call, String... more) {
            this.action = action;
            this.who = who;
            this.title = title;
            this.rows = rows;
            this.row = row;
            this.call = call;
            this.more = more;
        }
    }

    static final Page[] PAGES = {
        new Page("gotoWordStrikeShow.action", COOKIE, "单词机", (st, u, q) -> st.find("wordcardBindings", "userId", str(u, "userId")),
                "{deviceNumber}", "getDeviceNumber('{deviceNumber}');"
                + "location.href='gotoLearningRecord.action?deviceNumber={deviceNumber}'", "bind|绑定单词机|bindMachine()",
                "soundNet|声波配网|gotoSoundNet()"),
        new Page("gotoLearningRecord4H5.action", COOKIE, "学习记录", (st, u, q) -> st.find("w2mSessions", "userId", str(u, "userId")),
                "{date} 练习{words}个单词 {score}分", null),
        new Page("gotoCourseTaskPKStatus4H5.action", COOKIE, "单词PK", (st, u, q) -> {
            JsonObject pk = PKActions.pk(st, str(u, "domain"), str(u, "cls"));
            return pk == null ? rows() : rows(obj("pkId", pk.get("pkId"), "state", PK_STATES[PKActions.state(pk, str(u, "userId"))]));
        }, "PK {pkId}：{state}", null),
        new Page("gotoPkRankingH5.action", COOKIE, "PK排行榜", (st, u, q) -> {
            JsonObject pk = PKActions.pk(st, str(u, "domain"), str(u, "cls"));
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonElement id : pk == null ? new JsonArray() : pk.getAsJsonArray("joined")) {
                l.add(st.first("users", "userId", id.getAsString()));
            }
            return l;
        }, "{realName}", null),
        new Page("gotoWordPracticeModeH5.action", COOKIE, "单词听力", (st, u, q) -> DrillActions.words(st, q.get("lessonId")),
                "{word} {cnText}", null, "done|完成|showInfoFromJs('{?bookId}@@{?lessonId}@@100@@{?playNum}@@0@@0@@0@@{?selectMode}')",
                "function beforeunload(){AndroidWebView.showInfoFromBefore(0)}"),
        new Page("gotoWriteRoomH5.action", COOKIE, "写作", (st, u, q) -> rows(HomeworkActions.define(st, u, q.get("homeworkId"))),
                "{bookName}：{content}", null, "photo|拍照识别|goTakephoto()", "function getShaveContent(t){}"),
        new Page("gotoUnitTesting.action", COOKIE, "单元报告", (st, u, q) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject t : st.find("courseTasks", "unitTestingId", q.get("unitTestingId"))) {
                l.add(obj("taskName", str(t, "taskName"), "state", DrillActions.passed(st, str(u, "userId"), t) ? "已完成" : "未完成"));
            }
            return l;
        }, "{taskName} {state}", null, "function showExplainTipsDiv(){}"),
        new Page("gotoMachineStep.action", COOKIE, "单词机任务", (st, u, q) -> {
            JsonObject w = st.first("machineWorks", "userId", str(u, "userId"));
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonElement e : w == null ? new JsonArray() : w.getAsJsonArray("steps")) {
                if (str(e.getAsJsonObject(), "stepId").equals(q.get("stepId"))) {
                    l.add(e.getAsJsonObject());
                }
            }
            return l;
        }, "{packageName} {stepName}：{details}", null),
        new Page("siftWrongWords.action", COOKIE, "错词", (st, u, q) -> DrillActions.wrongWords(st, str(u, "userId"), q.get("lessonId")),
                "{word} {cnText}", null),
        new Page("gotoCourseReport.action", COOKIE, "检测报告", (st, u, q) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject r : st.find("drillChecks", "stuId", str(u, "userId"))) {
                if (str(r, "packageId").equals(q.get("packageId")) && str(r, "unitId").equals(q.get("unitId"))) {
                    l.add(obj("round", str(r, "round"), "done", r.getAsJsonArray("done").size(), "wrong", r.getAsJsonArray("wrong").size()));
                }
            }
            return l;
        }, "第{round}轮：检测{done}个，未掌握{wrong}个", null),
        new Page("getAllReportList.action", COOKIE, "测试报告", (st, u, q) -> st.find("vtAssessments", "userId", str(u, "userId")),
                "{grade}年级词汇量测试", "gotoReportItem('{assessmentId}')"),
        new Page("gotoMessage.action", COOKIE, "我的消息", (st, u, q) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject m : st.find("pushMessages", "domain", str(u, "domain"))) {
                if (str(m, "userId").isEmpty() || str(m, "userId").equals(str(u, "userId"))) {
                    l.add(m);
                }
            }
            return l;
        }, "{title}：{content}", null),
        new Page("gotoWrongBook.action", COOKIE, "错词本", (st, u, q) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (String id : DictationActions.wrongWords(st, str(u, "userId"))) {
                l.add(st.first("dictationWords", "wordID", id));
            }
            return l;
        }, "{wordEN} {wordCN}", null),
        new Page("gotoJoinClassH5.action", COOKIE, "加入班级", WebPageActions::classes, "{className}",
                "getClassNameAndId('{className}@@{cls}')"),
        new Page("gotoAddClassDc.action", COOKIE, "加入班级", WebPageActions::classes, "{className}",
                "getClassNameAndId('{className}@@{cls}')"),
        new Page("chatHelp.action", NOBODY, "使用说明", (st, u, q) -> rows(obj("text", "按住“按住说话”说出你的回答，说完点“说完了”。")), "{text}", null),
        new Page("gotoParentVipH5PageV2.action", COOKIE, "家长升级", (st, u, q) -> rows(u), "为{realName}开通会员", null,
                "open|开通会员|showDCAuthAlert()"),
        new Page("gotoBindAndLoginStudentInfoPage.action", QUERY, "家长升级", (st, u, q) -> rows(u), "为{realName}开通会员", null,
                "open|开通会员|showDCAuthAlert()"),
        new Page("gotoParentVipShare.action", QUERY, "家长通", (st, u, q) -> rows(u), "{realName}邀请您开通会员", null),
        new Page("gotoLearningRecord.action", COOKIE, "学习记录", (st, u, q) -> {
            JsonObject b = st.first("wordcardBindings", "deviceNumber", q.get("deviceNumber"));
            JsonObject w = st.first("machineWorks", "userId", str(u, "userId"));
            boolean mine = b != null && w != null && str(b, "userId").equals(str(u, "userId"));
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonElement e : mine ? w.getAsJsonArray("steps") : new JsonArray()) {
                l.add(e.getAsJsonObject());
            }
            return l;
        }, "{packageName} {stepName}：{num}", null),
        new Page("gotoUnitWordsIndex.action", COOKIE, "单词PK", (st, u, q) -> {
            JsonObject pk = PKActions.pk(st, str(u, "domain"), str(u, "cls"));
            return pk == null ? rows() : DrillActions.words(st, str(pk, "lessonId"));
        }, "{word} {cnText}", null),
        new Page("gotoMistake.action", COOKIE, "听写错词", (st, u, q) -> mistakes(st, u, "courseListenId", q.get("courseListenId")),
                "{word}", null),
        new Page("gotoWordErrorReviewH5.action", COOKIE, "听写错词", (st, u, q) -> mistakes(st, u, "taskId", q.get("taskId")),
                "{word}", null),
        new Page("gotoCourseTesting.action", COOKIE, "个性复习", (st, u, q) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject r : st.find("drillChecks", "stuId", str(u, "userId"))) {
                boolean review = str(r, "newPackageId").equals(q.get("packageId"));
                for (JsonObject w : DrillActions.words(st, str(r, "lessonId"))) {
                    if (review && DrillActions.ids(r, "wrong").contains(str(w, "wordId"))) {
                        l.add(w);
                    }
                }
            }
            return l;
        }, "{word} {cnText}", null, "function gotoCourseIndex(){AndroidWebView.goback()}"),
        new Page("gotoDirectorCreativeRoom.action", COOKIE, "导演创编", (st, u, q) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonElement w : HomeworkActions.works(st, u, str(u, "domain"))) {
                if (str(w.getAsJsonObject(), "id").equals(q.get("workId"))) {
                    l.add(w.getAsJsonObject());
                }
            }
            return l;
        }, "{title}：{content}", null, "function beforeunload(){AndroidWebView.showInfoFromBefore(0)}"),
        new Page("gotoAutoDialogue.action", COOKIE, "人机对话", (st, u, q) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonElement b : st.array("packageBooks")) {
                for (JsonElement e : b.getAsJsonObject().getAsJsonArray("lessons")) {
                    for (JsonElement x : str(e.getAsJsonObject(), "id").equals(q.get("lessonId"))
                            ? e.getAsJsonObject().getAsJsonArray("sentences") : new JsonArray()) {
                        l.add(x.getAsJsonObject());
                    }
                }
            }
            return l;
        }, "{senText} {senCNText}", null),
        new Page("gotoPolygramH5.action", COOKIE, "音标", (st, u, q) -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonElement b : st.array("bookLessons")) {
                if (str(b.getAsJsonObject(), "bookName").startsWith("Phonics")) {
                    l.add(b.getAsJsonObject());
                }
            }
            return l;
        }, "{bookName}", "goPhonicsact('{bookId}','{bookName}')"),
    };

    static void register(BackendServer s) {
        final Store st = s.store;
        for (Page p : PAGES) {
            s.register(p.action, c -> render(st, c, p));
        }
        s.register("gotoUserInfoH5.action", c -> page(st, c, "个人信息", u -> "<p id=\"name\">" + str(u, "realName")
                + "</p><p id=\"class\">" + str(u, "className") + "</p><button id=\"changeClass\" onclick=\"AndroidWebView.changeClass()\">"
                + "更换班级</button>"));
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

    /** A page of PAGES for its user: the user's name and class, the rows, the buttons and page functions. */
    static String render(Store st, BackendServer.Call c, Page p) {
        Function<JsonObject, String> body = u -> {
            StringBuilder b = new StringBuilder(u == null ? "" : "<p id=\"name\">" + str(u, "realName") + "</p><p id=\"class\">"
                    + str(u, "className") + "</p>");
            List<JsonObject> rows = p.rows.of(st, u, c.query);
            for (int i = 0; i < rows.size(); i++) {
                String text = fill(p.row, rows.get(i), c.query).replace("@@@", "'");
                b.append(p.call == null ? "<p id=\"row" + i + "\">" + text + "</p>" : "<a id=\"row" + i
                        + "\" onclick=\"AndroidWebView." + fill(p.call, rows.get(i), c.query) + "\">" + text + "</a>");
            }
            for (String m : p.more) {
                String[] f = fill(m, null, c.query).split("\\|");
                b.append(f.length == 3 ? "<button id=\"" + f[0] + "\" onclick=\"AndroidWebView." + f[2] + "\">" + f[1] + "</button>"
                        : "<script>" + f[0] + "</script>");
            }
            return b.toString();
        };
        if (p.who == COOKIE) {
            return page(st, c, p.title, body);
        }
        JsonObject u = p.who == NOBODY ? null : st.first("users", "userId", String.valueOf(c.query.get("userId")));
        String domain = c.query.containsKey("domaind") ? c.query.get("domaind") : c.query.get("domain");
        return p.who == QUERY && (u == null || !str(u, "domain").equals(domain)) ? html(p.title, "<p>没有这个学生</p>")
                : html(p.title, body.apply(u));
    }

    /** The classes of the user's school. */
    static List<JsonObject> classes(Store st, JsonObject u, Map<String, String> q) {
        Map<String, JsonObject> l = new LinkedHashMap<String, JsonObject>();
        for (JsonObject o : st.find("users", "domain", str(u, "domain"))) {
            if (!str(o, "cls").isEmpty()) {
                l.putIfAbsent(str(o, "cls"), obj("cls", str(o, "cls"), "className", str(o, "className")));
            }
        }
        return new ArrayList<JsonObject>(l.values());
    }

    /** The wrong words ("n##word @@" entries of its wrongList) of the user's last dictation upload with this field's value. */
    static List<JsonObject> mistakes(Store st, JsonObject u, String field, String value) {
        List<JsonObject> ups = st.find("listenScores", field, value);
        ups.removeIf(o -> !str(o, "userId").equals(str(u, "userId")));
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (String e : ups.isEmpty() ? new String[0] : str(ups.get(ups.size() - 1), "wrongList").split("@@")) {
            if (e.contains("##")) {
                l.add(obj("word", e.substring(e.indexOf("##") + 2).trim()));
            }
        }
        return l;
    }

    static List<JsonObject> rows(JsonObject... rows) {
        return rows.length == 1 && rows[0] == null ? Collections.<JsonObject>emptyList() : Arrays.asList(rows);
    }

    /** The template with {field} of the row and {?name} of the query filled in. */
    static String fill(String template, JsonObject row, Map<String, String> q) {
        Matcher m = Pattern.compile("\\{(\\??)(\\w+)\\}").matcher(template);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String v = m.group(1).isEmpty() ? (row == null ? "" : str(row, m.group(2))) : q.getOrDefault(m.group(2), "");
            m.appendReplacement(b, Matcher.quoteReplacement(v));
        }
        return m.appendTail(b).toString();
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
