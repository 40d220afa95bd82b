/*
 * Backend stand-in, word drill (WordDanciHomeWork): the words of each drill mode, page by page,
 * and the results it uploads. A lesson's words are in "drillLessons", or are those of a two-minute
 * word list ("w2mBooks"). What a student practised and got wrong is kept per lesson in
 * "drillProgress", quick-check rounds in "drillChecks"; every practice of a list (two-minute,
 * homework, review, recognition) is kept once in "w2mSessions", and finished vocabulary tests in
 * "vtAssessments" (each test's words by grade in "drillTests"); recognition tasks are the type 7
 * entries of "courseTasks". Every upload changes these, so the next word page and result follow
 * from the earlier ones.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backendstub.BackendServer.obj;
import static backendstub.LoginActions.toInt;
import static backendstub.Store.str;

public final class DrillActions {
    private static final int PAGE = 15;

    static void register(BackendServer s) {
        final Store st = s.store;
        // two-minute practice: stuId, page, bookId, bookName, bookType, listId, listName
        s.register("getLearningWords", c -> twoMinuteWords(st, c.p(0), c.p(5), toInt(c.p(1), 1)));
        s.register("saveWordGameResult", c -> saveGame(st, c));
        // homework (888), recognition (767) and their reviews (670, 669): stuId, examId or taskId, bookId, lessonId, page
        BackendServer.Action lessonWords = c -> wordPage(st, c.p(0), c.p(3), queue(st, c.p(0), c.p(3)), c.p(4));
        s.register("getW2mAssignmentWordsAsk", lessonWords);
        s.register("findReviewLevelWords", lessonWords);
        // vocabulary test (667): stuId, testId, page
        s.register("findW2mAssessmentWords", c -> {
            String lessonId = str(test(st, c.p(0), c.p(1)), "lessonId");
            return wordPage(st, c.p(0), lessonId, drillWords(words(st, lessonId), null, null), c.p(2));
        });
        // quick check (668): stuId, lessonId, unitId, roundCount, page
        s.register("getW2mRapidTestWords", c -> {
            JsonObject r = check(st, c.p(0), c.p(1), c.p(3));
            JsonObject page = wordPage(st, c.p(0), c.p(1), drillWords(words(st, c.p(1)), ids(r, "done"), null), c.p(4));
            page.addProperty("practiceWord", ids(r, "done").size());
            page.addProperty("noPracticeWord", words(st, c.p(1)).size());
            return page;
        });
        s.register("finishW2mAssignmentWords", c -> finishAssignment(st, c));
        s.register("w2mFinishAssessmentV2", c -> finishTest(st, c));
        s.register("finishW2mRapidTest", c -> finishCheck(st, c));
        s.register("getNewRoundId", c -> newRound(st, c));
    }

    /** The lesson's words as {wordId, word, cnText, mp3, pic}. */
    static List<JsonObject> words(Store st, String lessonId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonObject lesson = st.first("drillLessons", "lessonId", lessonId);
        if (lesson != null) {
            for (JsonElement e : lesson.getAsJsonArray("words")) {
                list.add(e.getAsJsonObject());
            }
        } else if ((lesson = WordPracticeActions.lesson(st, lessonId)) != null) {
            for (JsonElement e : lesson.getAsJsonArray("words")) {
                JsonObject w = e.getAsJsonObject();
                list.add(obj("wordId", str(w, "wordId"), "word", str(w, "wordEN"), "cnText", str(w, "wordCN")));
            }
        }
        return list;
    }

    static List<String> ids(JsonObject o, String field) {
        List<String> l = new ArrayList<String>();
        for (JsonElement e : o.getAsJsonArray(field)) {
            l.add(e.getAsString());
        }
        return l;
    }

    static List<String> split(String ids) {
        List<String> l = new ArrayList<String>(Arrays.asList(ids.split("[,-]")));
        l.remove("");
        return l;
    }

    static void put(JsonObject o, String field, List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            if (!a.contains(new JsonPrimitive(id))) {
                a.add(id);
            }
        }
        o.add(field, a);
    }

    /** A student's record of a lesson: words practised in this pass, wrong ones not yet corrected, passes, score, tasks passed. */
    static JsonObject progress(Store st, String stuId, String lessonId) {
        for (JsonObject p : st.find("drillProgress", "stuId", stuId)) {
            if (str(p, "lessonId").equals(lessonId)) {
                return p;
            }
        }
        JsonObject p = obj("stuId", stuId, "lessonId", lessonId, "done", new JsonArray(), "wrong", new JsonArray(),
                "passes", 0, "score", 0, "passed", new JsonArray());
        st.array("drillProgress").add(p);
        return p;
    }

    /** A student's wrong words of a lesson still to correct (type "1"), in lesson order. */
    static List<JsonObject> wrongWords(Store st, String stuId, String lessonId) {
        List<JsonObject> q = drillWords(words(st, lessonId), null, ids(progress(st, stuId, lessonId), "wrong"));
        q.removeIf(w -> !"1".equals(str(w, "type")));
        return q;
    }

    /** The words a lesson drill goes through, in order: the wrong ones, then the ones not practised in this pass. */
    static List<JsonObject> queue(Store st, String stuId, String lessonId) {
        JsonObject p = progress(st, stuId, lessonId);
        List<JsonObject> q = wrongWords(st, stuId, lessonId);
        List<String> skip = ids(p, "done");
        skip.addAll(ids(p, "wrong"));
        q.addAll(drillWords(words(st, lessonId), skip, null));
        return q;
    }

    /** Lesson words (but the skipped ids) with four choices from the lesson; words in `marked` get type "1". */
    static List<JsonObject> drillWords(List<JsonObject> all, List<String> skip, List<String> marked) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (int i = 0; i < all.size(); i++) {
            JsonObject w = all.get(i);
            String id = str(w, "wordId");
            if (skip != null && skip.contains(id)) {
                continue;
            }
            JsonArray options = new JsonArray();
            for (int k = 0; k < Math.min(4, all.size()); k++) {
                // the answer sits at place i % 4, the next words of the lesson around it
                options.add(str(all.get((i + (k - i % 4 + 4) % 4) % all.size()), "word"));
            }
            list.add(obj("wordId", id, "word", str(w, "word"), "cnText", str(w, "cnText"), "wordMP3", str(w, "mp3"),
                    "wordPic", str(w, "pic"), "type", marked != null && marked.contains(id) ? "1" : "0",
                    "matchWords", options));
        }
        return list;
    }

    static List<JsonObject> slice(List<JsonObject> list, int page) {
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * PAGE);
        return list.subList(from, Math.min(list.size(), from + PAGE));
    }

    /** WordHwModle: one page of the queue and the lesson's counts (nativestatus -1: nothing to practise). */
    static JsonObject wordPage(Store st, String stuId, String lessonId, List<JsonObject> queue, String page) {
        int total = words(st, lessonId).size();
        int done = ids(progress(st, stuId, lessonId), "done").size();
        JsonArray a = new JsonArray();
        for (JsonObject w : slice(queue, toInt(page, 1))) {
            a.add(w);
        }
        return obj("status", 0, "nativestatus", queue.isEmpty() && toInt(page, 1) == 1 ? -1 : 0,
                "lessonId", lessonId, "wordNum", total, "practiceWord", done, "noPracticeWord", total - done, "words", a);
    }

    /** The list's words, its wrong ones first as type "1"; a lone states -1 item when the list is empty. */
    static JsonArray twoMinuteWords(Store st, String stuId, String listId, int page) {
        List<JsonObject> all = words(st, listId);
        JsonArray out = new JsonArray();
        if (all.isEmpty()) {
            out.add(obj("states", -1));
            return out;
        }
        List<JsonObject> q = wrongWords(st, stuId, listId);
        q.addAll(drillWords(all, ids(progress(st, stuId, listId), "wrong"), null));
        for (JsonObject w : slice(q, page)) {
            out.add(obj("wordID", str(w, "wordId"), "wordEN", str(w, "word"), "wordCN", str(w, "cnText"),
                    "mp3", str(w, "wordMP3"), "img", str(w, "wordPic"), "type", str(w, "type"), "states", 0,
                    "options", w.get("matchWords")));
        }
        return out;
    }

    /**
     * errorCount, totalCount, useTime, addCount, wrongIds, correctIds, score, avgScore, stuId, demandId,
     * createTime, bookId, bookName, bookType, listId, listName: a session of the list's current round
     * (a round is one pass through the list). A score above 10 a word is refused.
     */
    static JsonObject saveGame(Store st, BackendServer.Call c) {
        int total = toInt(c.p(1), -1);
        int score = toInt(c.p(6), -1);
        if (total < 0 || score < 0 || score > total * 10 || st.first("users", "userId", c.p(8)) == null) {
            return obj("msid", "fail_score");
        }
        JsonObject p = progress(st, c.p(8), c.p(14));
        List<String> wrong = ids(p, "wrong");
        wrong.removeAll(split(c.p(5)));
        wrong.addAll(split(c.p(4)));
        put(p, "wrong", wrong);
        int round = session(st, c.p(8), c.p(14), total, toInt(c.p(0), 0), score);
        return obj("msid", c.p(8) + "_" + c.p(14) + "_" + round);
    }

    /**
     * Keeps one practice of a word list (w2mSessions, which the practice summary and the home's
     * statistics read) in the list's current round, a round being one pass through the list.
     */
    static int session(Store st, String stuId, String lessonId, int words, int wrong, int score) {
        int round = 1;
        int inRound = 0;
        for (JsonObject x : st.find("w2mSessions", "userId", stuId)) {
            if (str(x, "lessonId").equals(lessonId)) {
                inRound = x.get("round").getAsInt() == round ? inRound + x.get("words").getAsInt() : x.get("words").getAsInt();
                round = x.get("round").getAsInt();
            }
        }
        round += inRound >= words(st, lessonId).size() && inRound > 0 ? 1 : 0;
        st.array("w2mSessions").add(obj("userId", Long.parseLong(stuId), "lessonId", Long.parseLong(lessonId),
                "round", round, "words", words, "wrong", wrong, "score", String.valueOf(score),
                "date", LocalDate.now().toString()));
        return round;
    }

    /**
     * Marks the words of the queue the drill was given that the app reports played, the wrong ones as
     * wrong, and returns how many. The app's total counts the words it showed after the reinforcement
     * (type "1") words and those of them answered right; the others are among the wrong ids.
     */
    static int practise(Store st, String stuId, String lessonId, int total, List<String> wrongNow) {
        JsonObject p = progress(st, stuId, lessonId);
        List<String> done = ids(p, "done");
        List<String> wrong = ids(p, "wrong");
        int left = total;
        int played = 0;
        for (JsonObject w : queue(st, stuId, lessonId)) {
            String id = str(w, "wordId");
            if (!("1".equals(str(w, "type")) && wrongNow.contains(id)) && left-- <= 0) {
                continue;
            }
            played++;
            done.add(id);
            wrong.remove(id);
            if (wrongNow.contains(id)) {
                wrong.add(id);
            }
        }
        put(p, "done", done);
        put(p, "wrong", wrong);
        return played;
    }

    static String percent(int part, int whole) {
        return (whole == 0 ? 0 : part * 100 / whole) + "%";
    }

    /**
     * Homework and review: stuId, examId, bookId, lessonId, total, wrongIds, score, useTime; recognition
     * adds rawTaskId, uuid, rightWords, homeworkId. A lesson all practised counts a pass and starts again.
     */
    static JsonObject finishAssignment(Store st, BackendServer.Call c) {
        String stuId = c.p(0);
        String lessonId = c.p(3);
        int total = toInt(c.p(4), 0);
        List<String> wrongNow = split(c.p(5));
        int played = practise(st, stuId, lessonId, total, wrongNow);
        int round = session(st, stuId, lessonId, played, wrongNow.size(), toInt(c.p(6), 0));
        JsonObject p = progress(st, stuId, lessonId);
        int size = words(st, lessonId).size();
        int done = ids(p, "done").size();
        int passes = p.get("passes").getAsInt() + (done >= size ? 1 : 0);
        p.addProperty("passes", passes);
        p.addProperty("score", p.get("score").getAsInt() + toInt(c.p(6), 0));
        String mastery = percent(done - ids(p, "wrong").size(), size);
        JsonObject r = obj("status", 0, "addScore", p.get("score").getAsInt(), "completeWord", done,
                "noPracticeWord", size - done, "errorRate", percent(wrongNow.size(), played), "mastery", mastery,
                "lessonId", lessonId, "practiceRoundsId", String.valueOf(round));
        if (done >= size) {
            p.add("done", new JsonArray());
        }
        JsonObject task = st.first("courseTasks", "taskId", c.p(8));
        if (task != null) {
            String line = str(task, "passLine");
            boolean passed = "1".equals(str(task, "passMode")) ? passes >= toInt(line, 1)
                    : "3".equals(str(task, "passMode")) ? done >= toInt(line, size)
                    : toInt(mastery.replace("%", ""), 0) >= toInt(line.replace("%", ""), 100);
            // the times mode reports the passes made until the pass line is reached, then 0
            r.addProperty("completeTimes", passed ? 0 : passes);
            if (passed) {
                List<String> ok = ids(p, "passed");
                ok.add(str(task, "taskId"));
                put(p, "passed", ok);
            }
            JsonObject unit = unitState(st, task, stuId);
            r.add("CouserTaskMode", unit);
            r.addProperty("allExercises", unit.get("ccount").getAsInt() == unit.get("total").getAsInt() ? "1" : "0");
        }
        return r;
    }

    static boolean passed(Store st, String stuId, JsonObject task) {
        return "7".equals(str(task, "type")) ? ids(progress(st, stuId, str(task, "lessonid")), "passed").contains(str(task, "taskId"))
                : DictationActions.complete(st, stuId, task);
    }

    /** The next task of the unit (tasks with one taskStepId) not yet passed, with how many of the unit's tasks are. */
    static JsonObject unitState(Store st, JsonObject task, String stuId) {
        List<JsonObject> unit = st.find("courseTasks", "taskStepId", str(task, "taskStepId"));
        JsonObject next = null;
        int done = 0;
        for (JsonObject t : unit) {
            if (passed(st, stuId, t)) {
                done++;
            } else if (next == null && t != task) {
                next = t;
            }
        }
        JsonObject mode = next == null ? new JsonObject() : next.deepCopy();
        mode.remove("words");
        JsonObject u = st.first("users", "userId", stuId);
        JsonObject login = u == null || !u.has("login") ? new JsonObject() : u.getAsJsonObject("login");
        mode.addProperty("classflag", login.has("classflag") && login.get("classflag").getAsBoolean());
        mode.addProperty("total", unit.size());
        mode.addProperty("ccount", done);
        mode.addProperty("currIndexs", unit.indexOf(task) + 1);
        mode.addProperty("nextTaskStepId", DictationActions.nextStep(st, str(task, "taskStepId")));
        mode.addProperty("unitTestingId", str(task, "unitTestingId"));
        mode.addProperty("unitPass", done == unit.size() ? "1" : "");
        return mode;
    }

    /** The test a student has open (the id the test screen handed out) and the words of its grade, or an empty object. */
    static JsonObject test(Store st, String stuId, String testId) {
        JsonObject set = st.first("vtSettings", "userId", stuId);
        if (set == null || !testId.equals(String.valueOf(VocabReviewActions.nextTestId(st, stuId)))) {
            return new JsonObject();
        }
        JsonObject t = st.first("drillTests", "grade", str(set, "grade"));
        return t != null ? t : st.array("drillTests").get(0).getAsJsonObject();
    }

    /**
     * stuId, testId, lessonId, total, wrongIds, useTime, homeworkId: score in per cent against the test's
     * pass rate; the test is kept as finished (vtAssessments). isDorp 1 when the whole paper (isLastNum
     * words) was answered (long version), 0 when the student stopped before its end (short version).
     */
    static JsonObject finishTest(Store st, BackendServer.Call c) {
        JsonObject test = test(st, c.p(0), c.p(1));
        int total = toInt(c.p(3), 0);
        if (!test.has("lessonId") || total == 0) {
            return obj("status", 1);
        }
        int right = total - split(c.p(4)).size();
        int score = right * 100 / total;
        int size = words(st, str(test, "lessonId")).size();
        int grade = st.first("vtSettings", "userId", c.p(0)).get("grade").getAsInt();
        long id = 9001;
        for (JsonElement e : st.array("vtAssessments")) {
            id = Math.max(id, e.getAsJsonObject().get("assessmentId").getAsLong() + 1);
        }
        st.array("vtAssessments").add(obj("assessmentId", id, "userId", Long.parseLong(c.p(0)),
                "testId", Long.parseLong(c.p(1)), "homeWorkId", c.p(6), "grade", grade,
                "score", score, "passNum", right, "total", total));
        return obj("status", 0, "score", String.valueOf(score),
                "successFlag", score >= test.get("passRate").getAsInt() ? "1" : "0",
                "allPass", right == size ? "1" : "0", "passNum", right, "passRate", test.get("passRate").getAsInt() + "%",
                "levelId", grade, "isLastNum", size, "isDorp", total >= size ? 1 : 0);
    }

    /** A quick-check round of a student's lesson (the latest one when roundCount is empty), made on first use. */
    static JsonObject check(Store st, String stuId, String lessonId, String round) {
        JsonObject last = null;
        for (JsonObject r : st.find("drillChecks", "stuId", stuId)) {
            if (str(r, "lessonId").equals(lessonId) && (round.isEmpty() || str(r, "round").equals(round))) {
                last = r;
            }
        }
        if (last == null) {
            last = obj("stuId", stuId, "lessonId", lessonId, "round", round.isEmpty() ? "1" : round,
                    "done", new JsonArray(), "wrong", new JsonArray());
            st.array("drillChecks").add(last);
        }
        return last;
    }

    /**
     * stuId, lessonId, total, wrongIds, score, useTime, packageId, newPackageId, unitId. The round is
     * over when every word was checked; 15 or more unknown words then call for a review first.
     */
    static JsonObject finishCheck(Store st, BackendServer.Call c) {
        JsonObject r = check(st, c.p(0), c.p(1), "");
        List<String> wrongNow = split(c.p(3));
        List<JsonObject> left = drillWords(words(st, c.p(1)), ids(r, "done"), null);
        List<String> done = ids(r, "done");
        for (JsonObject w : left.subList(0, Math.min(toInt(c.p(2), 0), left.size()))) {
            done.add(str(w, "wordId"));
        }
        put(r, "done", done);
        List<String> wrong = ids(r, "wrong");
        wrong.addAll(wrongNow);
        put(r, "wrong", wrong);
        r.addProperty("packageId", c.p(6));
        r.addProperty("newPackageId", c.p(7));
        r.addProperty("unitId", c.p(8));
        int noGrasp = ids(r, "wrong").size();
        boolean over = done.size() >= words(st, c.p(1)).size();
        int reviews = 0;
        for (JsonObject o : st.find("drillChecks", "stuId", c.p(0))) {
            reviews += str(o, "lessonId").equals(c.p(1)) && ids(o, "wrong").size() >= 15 ? 1 : 0;
        }
        return obj("status", 0, "allOver", over && noGrasp == 0 ? 0 : 1, "testState", over ? 0 : 1,
                "reviseState", over && noGrasp >= 15 ? 1 : 0, "completeWord", toInt(c.p(2), 0),
                "noGraspWord", wrongNow.size(), "totalNoGraspWord", noGrasp, "totalReviseMission", reviews,
                "errorRate", percent(wrongNow.size(), toInt(c.p(2), 0)));
    }

    /** stuId, packageId, newPackageId, unitId: the next round of the check whose round is over. */
    static JsonObject newRound(Store st, BackendServer.Call c) {
        for (JsonObject r : st.find("drillChecks", "stuId", c.p(0))) {
            if (str(r, "packageId").equals(c.p(1)) && str(r, "unitId").equals(c.p(3))) {
                JsonObject last = check(st, c.p(0), str(r, "lessonId"), "");
                if (ids(last, "done").size() < words(st, str(r, "lessonId")).size()) {
                    return obj("status", "1");
                }
                String round = String.valueOf(toInt(str(last, "round"), 1) + 1);
                check(st, c.p(0), str(r, "lessonId"), round);
                return obj("status", "0", "lessonid", str(r, "lessonId"), "unitId", c.p(3), "packageId", c.p(1),
                        "newPackageId", c.p(2), "roundCount", round);
            }
        }
        return obj("status", "1");
    }
}
