/*
 * Backend stand-in, dictation of course tasks (store "courseTasks"; a task's words are ids in
 * "dictationWords"; tasks with the same taskStepId form one unit): the words of a task, the words
 * a learner's uploads put into the wrong-word book, and score uploads (kept in "listenScores"),
 * which decide whether the task, and its unit, are complete.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class DictationActions {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("listenUnitGetWords", c -> {
            JsonObject task = st.first("courseTasks", "taskId", c.p(0));
            return task == null ? "[]" : words(st, task.getAsJsonArray("words"));
        });
        s.register("findNotepadListenUnitWords", c -> {
            JsonArray ids = new JsonArray();
            for (String id : wrongWords(st, c.p(0))) {
                ids.add(id);
            }
            return words(st, ids);
        });
        s.register("listenUnitScoreV4", c -> upload(st, c));
    }

    static JsonArray words(Store st, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(st.first("dictationWords", "wordID", id.getAsString()));
        }
        return out;
    }

    /** Ids of the words the learner's uploads sent to the wrong-word book (missed twice or more). */
    static Set<String> wrongWords(Store st, String userId) {
        Set<String> ids = new LinkedHashSet<String>();
        for (JsonObject score : st.find("listenScores", "userId", userId)) {
            for (String id : str(score, "addErrorWordsIds").split("@@")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /**
     * params: schoolId, userName, userPwd, stuId, score, bookId, lessonId, letters, right, wrong,
     * time, wrongList, taskId, wrongList2, addErrorWordsIds, homeworkId, sign.
     */
    static JsonObject upload(Store st, BackendServer.Call c) {
        JsonObject u = st.first("users", "alias", c.p(1));
        JsonObject task = st.first("courseTasks", "taskId", c.p(12));
        if (u == null || !LoginActions.passwordOk(u, c.p(2)) || !str(u, "userId").equals(c.p(3)) || task == null) {
            return obj("result", "0");
        }
        String courseListenId = String.valueOf(80001 + st.array("listenScores").size());
        st.array("listenScores").add(obj("userId", c.p(3), "taskId", c.p(12), "score", LoginActions.toInt(c.p(4), 0),
                "time", c.p(10), "wrongList", c.p(11), "addErrorWordsIds", c.p(14), "homeworkId", c.p(15),
                "courseListenId", courseListenId));
        String step = str(task, "taskStepId");
        List<JsonObject> unit = st.find("courseTasks", "taskStepId", step);
        JsonObject next = null;
        int done = 0;
        for (JsonObject t : unit) {
            if (complete(st, c.p(3), t)) {
                done++;
            } else if (next == null && t != task) {
                next = t;
            }
        }
        JsonObject mode = next == null ? new JsonObject() : next.deepCopy();
        mode.remove("words");
        mode.addProperty("homeworkId", c.p(15));
        mode.addProperty("completeTimes", st.find("listenScores", "taskId", c.p(12)).stream()
                .filter(o -> str(o, "userId").equals(c.p(3))).count());
        mode.addProperty("taskCompleteFlag", done == unit.size() ? "1" : "0");
        mode.addProperty("total", unit.size());
        mode.addProperty("ccount", done);
        mode.addProperty("nextTaskStepId", nextStep(st, step));
        mode.addProperty("unitTestingId", str(task, "unitTestingId"));
        mode.addProperty("courseListenId", courseListenId);
        JsonObject login = u.has("login") ? u.getAsJsonObject("login") : new JsonObject();
        mode.addProperty("classflag", login.has("classflag") && login.get("classflag").getAsBoolean());
        return obj("result", "1", "courseListenId", courseListenId, "webLessonId", str(task, "webLessonId"),
                "CouserTaskMode", mode);
    }

    /** Pass mode "1" counts uploads, any other mode needs a score of at least passLine. */
    static boolean complete(Store st, String userId, JsonObject task) {
        int passLine = LoginActions.toInt(str(task, "passLine"), 0);
        int uploads = 0;
        int best = -1;
        for (JsonObject score : st.find("listenScores", "taskId", str(task, "taskId"))) {
            if (str(score, "userId").equals(userId)) {
                uploads++;
                best = Math.max(best, score.get("score").getAsInt());
            }
        }
        return "1".equals(str(task, "passMode")) ? uploads >= passLine : uploads > 0 && best >= passLine;
    }

    /** The step of the unit after this one, "" for the last unit. */
    static String nextStep(Store st, String step) {
        boolean after = false;
        for (JsonElement e : st.array("courseTasks")) {
            String s = str(e.getAsJsonObject(), "taskStepId");
            if (after && !s.equals(step)) {
                return s;
            }
            after |= s.equals(step);
        }
        return "";
    }
}
