/*
 * Backend stand-in, homework: the blackboard (latest and unfinished homework per type), the sync
 * homework detail and its per-item follow-ups, dubbing clips, teacher-defined uploads, lesson
 * packages (zip with book.json), answer-card exams (XML) and audition courses. Store: "homeworks"
 * (per class; type 17 holds "lessons" with "items" and "define"), "homeworkDone" (userId, id of a
 * homework or item, optional finishNumber), "homeworkUploads" (userId, workId, path of the file
 * kept in Store.files, size), "teacherComments" (userId, homeworkId, teacherName, comment),
 * "dubbingLessons", "packageBooks", "cardExams", "auditionMatches" (books with their lessons),
 * "readPush".
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class HomeworkActions {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("getLatestAndUnfinishedWorkForCihuiV20", c -> obj("info", blackboard(st, c.p(0), c.p(1))));
        s.register("getSyncHomework", c -> syncHomework(st, c.p(0), c.p(1), c.p(2)));
        for (String a : new String[]{"getSyncFolowHomework", "getSyncCsHomework", "getSyncWordHomework",
                "getSyncListenlingHomework", "getSyncPictureHomework", "getSyncDubHomework"}) {
            s.register(a, c -> item(st, c.p(0), c.p(1), c.p(2)));
        }
        s.register("showDubbingInfo", c -> {
            JsonObject d = st.first("dubbingLessons", "id", c.p(0));
            return d == null ? obj("result", 1) : obj("result", 0, "data", d);
        });
        s.register("finishVideoHomework", c -> {
            JsonObject u = st.first("users", "userId", c.p(0));
            if (u == null || define(st, u, c.p(1)) == null || uploaded(st, c.p(0), c.p(1)) == 0) {
                return obj("result", 1);
            }
            st.array("homeworkDone").add(obj("userId", Long.parseLong(c.p(0)), "id", c.p(1)));
            return obj("result", 0);
        });
        s.register("uploadFileToOss.action", c -> upload(st, c));
        s.register("uploadVideoAndTranscode.action", c -> upload(st, c));
        s.register("updateMessageReadStatusForPhone", c -> {
            st.array("readPush").add(obj("userId", c.p(0), "domain", c.p(1), "type", c.p(2)));
            return obj("result", 0);
        });
        s.register("downloadEncryptedById", c -> lessonPackage(st, c.p(0)));
        s.register("getCardExam", c -> {
            // params: domain, stuId, worktype, examId: the card of a test homework of the user's class
            // (that homework type, exam or lesson).
            JsonObject e = null;
            for (JsonElement w : works(st, st.first("users", "userId", c.p(1)), c.p(0))) {
                JsonObject h = w.getAsJsonObject();
                if (str(h, "homeworkType").equals(c.p(2))
                        && (str(h, "examId").equals(c.p(3)) || str(h, "lessonId").equals(c.p(3)))) {
                    e = st.first("cardExams", "examId", str(h, "examId"));
                }
            }
            return e == null ? obj("status", 1) : obj("status", 0, "exam", examXml(e));
        });
        s.register("etTheExerciseBookV2", c -> auditionBooks(st, c.p(0), c.p(2), c.p(3)));
        s.register("inquiryLessonV2", c -> {
            // params: userId, domain, webBookId: the lessons of that audition book.
            JsonArray lessons = new JsonArray();
            for (JsonElement m : st.array("auditionMatches")) {
                for (JsonElement b : m.getAsJsonObject().getAsJsonArray("books")) {
                    if (str(b.getAsJsonObject(), "webBookId").equals(c.p(2)) && b.getAsJsonObject().has("lessons")) {
                        lessons = b.getAsJsonObject().getAsJsonArray("lessons");
                    }
                }
            }
            return obj("lessonList", lessons);
        });
        s.register("getVideoHomeworkTeacherPicMsg", c -> {
            // params: stuId, homeworkId: the teacher's comment on the user's pictures of a teacher-defined item.
            JsonObject u = st.first("users", "userId", c.p(0));
            if (u == null || define(st, u, c.p(1)) == null) {
                return obj("result", 1);
            }
            JsonArray pictures = new JsonArray();
            for (JsonObject f : st.find("homeworkUploads", "userId", c.p(0))) {
                if (str(f, "workId").equals(c.p(1))) {
                    pictures.add("http://media.speakapp.example" + str(f, "path"));
                }
            }
            JsonObject comment = new JsonObject();
            for (JsonObject m : st.find("teacherComments", "userId", c.p(0))) {
                comment = str(m, "homeworkId").equals(c.p(1)) ? m : comment;
            }
            return obj("result", 0, "teacherName", str(comment, "teacherName"), "comment", str(comment, "comment"),
                    "picList", pictures);
        });
    }

    /** The user's class homework (same domain and class), in store order. */
    static JsonArray works(Store st, JsonObject user, String domain) {
        JsonArray list = new JsonArray();
        if (user != null && str(user, "domain").equals(domain) && !str(user, "cls").isEmpty()) {
            for (JsonObject w : st.find("homeworks", "cls", str(user, "cls"))) {
                list.add(w);
            }
        }
        return list;
    }

    /** How far the user got with a homework or item: finishNumber, or total when only marked done, else -1. */
    static int progress(Store st, String userId, String id, int total) {
        for (JsonObject d : st.find("homeworkDone", "userId", userId)) {
            if (str(d, "id").equals(id)) {
                return d.has("finishNumber") ? d.get("finishNumber").getAsInt() : total;
            }
        }
        return -1;
    }

    static boolean done(Store st, String userId, JsonObject w) {
        if (!w.has("lessons")) {
            return progress(st, userId, str(w, "id"), 0) >= 0;
        }
        for (JsonObject i : syncItems(w).values()) {
            if (!itemDone(st, userId, i)) {
                return false;
            }
        }
        for (JsonElement d : w.getAsJsonArray("define")) {
            if (progress(st, userId, str(d.getAsJsonObject(), "homeworkId"), 0) < 0) {
                return false;
            }
        }
        return true;
    }

    /** Counts a homework into its type's row; the row shows it if it is unfinished, or if none is. */
    static void count(Map<String, JsonObject> rows, String type, boolean isDone, JsonObject info) {
        JsonObject row = rows.get(type);
        if (row == null) {
            row = obj("homeworkType", type, "homeworkCount", 0, "compeletCount", 0, "notCompeletCount", 0);
            rows.put(type, row);
        }
        String count = isDone ? "compeletCount" : "notCompeletCount";
        row.addProperty(count, row.get(count).getAsInt() + 1);
        row.addProperty("homeworkCount", row.get("homeworkCount").getAsInt() + 1);
        if (!isDone || row.get("notCompeletCount").getAsInt() == 0) {
            info.addProperty("isDo", isDone ? 1 : 2);
            row.add("homeworkInfo", info);
        }
    }

    static boolean itemDone(Store st, String userId, JsonObject i) {
        int total = i.has("totalNumber") ? i.get("totalNumber").getAsInt() : 0;
        return progress(st, userId, str(i, "homeworkInfoId"), total) >= total;
    }

    /**
     * One row per homework type: counts, and the latest unfinished homework (else the latest). The
     * class's vocabulary test homework ("vtHomeworks") is the row of type 31.
     */
    static JsonArray blackboard(Store st, String userId, String domain) {
        Map<String, JsonObject> rows = new LinkedHashMap<String, JsonObject>();
        JsonObject user = st.first("users", "userId", userId);
        for (JsonElement e : works(st, user, domain)) {
            JsonObject w = e.getAsJsonObject();
            JsonObject info = w.deepCopy();
            info.remove("lessons");
            info.remove("define");
            count(rows, str(w, "homeworkType"), done(st, userId, w), info);
        }
        for (JsonObject hw : user != null && str(user, "domain").equals(domain) && !str(user, "cls").isEmpty()
                ? st.find("vtHomeworks", "cls", str(user, "cls")) : new ArrayList<JsonObject>()) {
            count(rows, "31", VocabReviewActions.finished(st, userId, hw) >= hw.get("total").getAsInt(), obj("id", str(hw, "homeWorkId"),
                    "grade", str(hw, "grade"), "content", str(hw, "content"), "endTime", str(hw, "endTime")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.values()) {
            list.add(row);
        }
        return list;
    }

    static JsonObject syncTask(Store st, JsonObject user, String domain, String taskId) {
        for (JsonElement e : works(st, user, domain)) {
            if (str(e.getAsJsonObject(), "id").equals(taskId) && e.getAsJsonObject().has("lessons")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of a sync homework by homeworkInfoId, each with its lesson's book and lesson fields under it. */
    static Map<String, JsonObject> syncItems(JsonObject task) {
        Map<String, JsonObject> items = new LinkedHashMap<String, JsonObject>();
        for (JsonElement l : task.getAsJsonArray("lessons")) {
            for (JsonElement i : l.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = l.getAsJsonObject().deepCopy();
                item.remove("items");
                item.addProperty("homeworkId", str(task, "id"));
                for (Map.Entry<String, JsonElement> f : i.getAsJsonObject().entrySet()) {
                    item.add(f.getKey(), f.getValue());
                }
                items.put(str(item, "homeworkInfoId"), item);
            }
        }
        return items;
    }

    /** An item as the user sees it: progress, greyMarker "1" when done, isDo "1" when done. */
    static JsonObject userItem(Store st, String userId, JsonObject item) {
        JsonObject i = item.deepCopy();
        int total = i.has("totalNumber") ? i.get("totalNumber").getAsInt() : 0;
        i.addProperty("finishNumber", Math.max(0, progress(st, userId, str(i, "homeworkInfoId"), total)));
        i.addProperty("greyMarker", itemDone(st, userId, item) ? "1" : "0");
        i.addProperty("isDo", itemDone(st, userId, item) ? "1" : "0");
        i.addProperty("state", 1);
        return i;
    }

    static JsonObject syncHomework(Store st, String userId, String domain, String taskId) {
        JsonObject task = syncTask(st, st.first("users", "userId", userId), domain, taskId);
        if (task == null) {
            return obj("state", 0);
        }
        Map<String, JsonObject> items = syncItems(task);
        JsonArray groups = new JsonArray();
        int total = 0;
        int finish = 0;
        for (JsonElement l : task.getAsJsonArray("lessons")) {
            JsonObject lesson = l.getAsJsonObject();
            JsonArray infos = new JsonArray();
            for (JsonElement i : lesson.getAsJsonArray("items")) {
                JsonObject item = userItem(st, userId, items.get(str(i.getAsJsonObject(), "homeworkInfoId")));
                infos.add(item);
                total++;
                finish += "1".equals(str(item, "greyMarker")) ? 1 : 0;
            }
            groups.add(obj("bookName", str(lesson, "bookName"), "lessonName", str(lesson, "lessonName"), "homeworkInfoList", infos));
        }
        JsonArray defines = new JsonArray();
        for (JsonElement d : task.getAsJsonArray("define")) {
            JsonObject def = d.getAsJsonObject().deepCopy();
            boolean isDone = progress(st, userId, str(def, "homeworkId"), 0) >= 0;
            def.addProperty("greyMarker", isDone ? "1" : "0");
            defines.add(def);
            total++;
            finish += isDone ? 1 : 0;
        }
        return obj("state", 1, "taskName", str(task, "taskName"), "startTime", str(task, "startTime"),
                "endTime", str(task, "endTime"), "useTime", str(task, "useTime"), "content", str(task, "content"),
                "total", String.valueOf(total), "finish", String.valueOf(finish),
                "completeRate", total == 0 ? 0 : finish * 100.0 / total, "syncHomeworkList", groups, "defineHomeworkList", defines);
    }

    /** One item of a sync homework assigned to the user; state 0 when there is none. */
    static JsonObject item(Store st, String userId, String domain, String homeworkInfoId) {
        for (JsonElement e : works(st, st.first("users", "userId", userId), domain)) {
            JsonObject w = e.getAsJsonObject();
            JsonObject item = w.has("lessons") ? syncItems(w).get(homeworkInfoId) : null;
            if (item != null) {
                return userItem(st, userId, item);
            }
        }
        return obj("state", 0);
    }

    /** The teacher-defined item homeworkId of the user's class homework, or null. */
    static JsonObject define(Store st, JsonObject user, String homeworkId) {
        for (JsonElement e : works(st, user, str(user, "domain"))) {
            JsonObject w = e.getAsJsonObject();
            for (JsonElement d : w.has("define") ? w.getAsJsonArray("define") : new JsonArray()) {
                if (str(d.getAsJsonObject(), "homeworkId").equals(homeworkId)) {
                    return d.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Multipart stuId, workId and file of a teacher-defined item: kept, and served back at the url answered. */
    static JsonObject upload(Store st, BackendServer.Call c) {
        String stuId = String.valueOf(c.query.get("stuId"));
        JsonObject u = st.first("users", "userId", stuId);
        byte[] file = c.files.get("file");
        if (u == null || define(st, u, c.query.get("workId")) == null || file == null || file.length == 0) {
            return obj("result", 1);
        }
        String path = "/uploads/" + stuId + "/" + c.query.get("workId") + "/" + (uploaded(st, stuId, c.query.get("workId")) + 1)
                + "_" + c.query.get("file");
        st.files.put(path, file);
        st.array("homeworkUploads").add(obj("userId", Long.parseLong(stuId), "workId", c.query.get("workId"), "path", path,
                "size", file.length));
        return obj("result", 0, "url", "http://media.speakapp.example" + path, "size", file.length);
    }

    /** How many files the user uploaded for a teacher-defined item. */
    static int uploaded(Store st, String userId, String workId) {
        int n = 0;
        for (JsonObject f : st.find("homeworkUploads", "userId", userId)) {
            n += str(f, "workId").equals(workId) ? 1 : 0;
        }
        return n;
    }

    /** The lesson package: a zip whose book.json is the lesson's book holding that lesson, and "id.wav" per sentence audio. */
    static Object lessonPackage(Store st, String lessonId) {
        for (JsonElement b : st.array("packageBooks")) {
            for (JsonElement l : b.getAsJsonObject().getAsJsonArray("lessons")) {
                JsonObject lesson = l.getAsJsonObject().deepCopy();
                if (!str(lesson, "id").equals(lessonId)) {
                    continue;
                }
                long bookId = b.getAsJsonObject().get("id").getAsLong();
                lesson.addProperty("bookId", bookId);
                lesson.addProperty("logid", lesson.get("id").getAsLong());
                for (JsonElement sentence : lesson.getAsJsonArray("sentences")) {
                    sentence.getAsJsonObject().addProperty("bookId", bookId);
                    sentence.getAsJsonObject().addProperty("lessonId", lesson.get("id").getAsLong());
                }
                JsonArray lessons = new JsonArray();
                lessons.add(lesson);
                JsonObject book = b.getAsJsonObject().deepCopy();
                book.add("lessons", lessons);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ZipOutputStream zip = new ZipOutputStream(out);
                    zip.putNextEntry(new ZipEntry("book.json"));
                    zip.write(new Gson().toJson(book).getBytes(StandardCharsets.UTF_8));
                    for (JsonElement sentence : lesson.getAsJsonArray("sentences")) {
                        String audio = str(sentence.getAsJsonObject(), "audio");
                        if (!audio.isEmpty()) {
                            zip.putNextEntry(new ZipEntry(str(sentence.getAsJsonObject(), "id") + ".wav"));
                            zip.write(BackendServer.readAll(HomeworkActions.class.getClassLoader().getResourceAsStream("backendstub/static/" + audio)));
                        }
                    }
                    zip.close();
                    return out.toByteArray();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return obj("result", 1);
    }

    /** examName, examBookName, then groupList/group(id, groupType, chooseList/choose(id, showId, answer, score)). */
    static String examXml(JsonObject e) {
        StringBuilder x = new StringBuilder("<exam><examName>").append(str(e, "examName")).append("</examName><examBookName>")
                .append(str(e, "examBookName")).append("</examBookName><groupList>");
        for (JsonElement g : e.getAsJsonArray("groups")) {
            x.append("<group><id>").append(str(g.getAsJsonObject(), "id")).append("</id><groupType>")
                    .append(str(g.getAsJsonObject(), "groupType")).append("</groupType><chooseList>");
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("chooses")) {
                x.append("<choose>");
                for (String f : new String[]{"id", "showId", "answer", "score"}) {
                    x.append('<').append(f).append('>').append(str(c.getAsJsonObject(), f)).append("</").append(f).append('>');
                }
                x.append("</choose>");
            }
            x.append("</chooseList></group>");
        }
        return x.append("</groupList></exam>").toString();
    }

    /** Practice and mock courses of the match type for the grade; payStatus 1 once the user has paid. */
    static JsonObject auditionBooks(Store st, String userId, String type, String grade) {
        JsonObject m = st.first("auditionMatches", "type", type);
        if (m == null) {
            return obj("payStatus", 0);
        }
        JsonArray practice = new JsonArray();
        JsonArray mock = new JsonArray();
        for (JsonElement b : m.getAsJsonArray("books")) {
            String g = str(b.getAsJsonObject(), "grade");
            if (g.isEmpty() || g.equals(grade)) {
                ("2".equals(str(b.getAsJsonObject(), "mode")) ? mock : practice).add(b);
            }
        }
        boolean paid = false;
        for (JsonElement u : m.getAsJsonArray("paidUsers")) {
            paid |= u.getAsString().equals(userId);
        }
        return obj("definedBookList", practice, "examBookList", mock, "url", str(m, "url"), "payStatus", paid ? 1 : 0);
    }
}
