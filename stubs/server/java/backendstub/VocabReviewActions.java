/*
 * Backend stand-in, vocabulary tests, reviews and the notepad. Store keys: "vtSettings" (per user:
 * grade, showGrade, cards = tests granted to a user without class, study days or base course),
 * "vtHomeworks" (vocabulary test homework of a class: cls, total = tests asked), "vtAssessments"
 * (finished tests: userId, testId, homeWorkId, grade, score, passNum, total; a report is one of
 * them), "reviewLessons" and "boutiqueRights" (userId, resourceId; a lesson's completeRate follows
 * the user's drill progress), "machineWorks" (per user: isZhiXue and the word-machine steps),
 * "notepadWords" (userId, notepadId, word; reviewed ones are no longer listed). A notepad is paged
 * as the app keeps it: page 1 lists the words then left (Store.notepadListings), later pages go on
 * through that listing, so words reviewed or deleted meanwhile move no other word to an earlier page.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class VocabReviewActions {
    /** Notepad words per page. */
    static final int NOTEPAD_PAGE = 10;

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("findAssessmentInitV2", c -> {
            JsonObject u = st.first("users", "userId", c.p(0));
            if (u == null) {
                return obj("status", 1);
            }
            JsonObject set = st.first("vtSettings", "userId", c.p(0));
            List<JsonObject> done = st.find("vtAssessments", "userId", c.p(0));
            int left = Math.max(0, (set == null ? 0 : set.get("cards").getAsInt()) - done.size());
            return obj("status", 0, "grade", set == null ? 0 : set.get("grade").getAsInt(),
                    "showGrade", set == null ? 0 : set.get("showGrade").getAsInt(), "testId", nextTestId(st, c.p(0)),
                    "assessmentId", done.isEmpty() ? 0 : done.get(done.size() - 1).get("assessmentId").getAsLong(),
                    "showAuthAlert", limited(st, u) && left == 0, "userVocabularyCard", left);
        });
        s.register("saveAssessmentGrade", c -> {
            int grade = LoginActions.toInt(c.p(2), 0);
            if (st.first("users", "userId", c.p(0)) == null || !c.p(1).equals("" + nextTestId(st, c.p(0)))
                    || grade < 1 || grade > 12) {
                return obj("status", 1);
            }
            JsonObject set = st.first("vtSettings", "userId", c.p(0));
            if (set == null) {
                set = obj("userId", Long.parseLong(c.p(0)), "cards", 0);
                st.array("vtSettings").add(set);
            }
            set.addProperty("grade", grade);
            set.addProperty("showGrade", 0);
            return obj("status", 0);
        });
        s.register("findVocabularyHomeWorkNum", c -> {
            JsonObject u = st.first("users", "userId", c.p(0));
            JsonObject hw = st.first("vtHomeworks", "homeWorkId", c.p(1));
            if (u == null || hw == null || !str(hw, "cls").equals(str(u, "cls"))) {
                return obj("result", -1, "msg", "该作业不存在");
            }
            return finished(st, c.p(0), hw) < hw.get("total").getAsInt() ? obj("result", 0, "msg", "")
                    : obj("result", 1, "msg", "本次作业测试已完成，是否继续测试？");
        });
        s.register("findAssessmentReport", c -> {
            // params: stuId, reportId (the assessmentId of a finished test of the user).
            for (JsonObject a : st.find("vtAssessments", "userId", c.p(0))) {
                if (str(a, "assessmentId").equals(c.p(1))) {
                    JsonObject r = a.deepCopy();
                    r.addProperty("status", 0);
                    return r;
                }
            }
            return obj("status", 1);
        });
        s.register("getVocabularyTestList", c -> {
            JsonObject u = st.first("users", "userId", c.p(1));
            if (u == null || !str(u, "domain").equals(c.p(0))) {
                return obj("status", 1);
            }
            JsonArray info = new JsonArray();
            for (JsonObject hw : st.find("vtHomeworks", "cls", str(u, "cls"))) {
                JsonObject item = hw.deepCopy();
                item.remove("cls");
                item.addProperty("finish", Math.min(finished(st, c.p(1), hw), hw.get("total").getAsInt()));
                item.addProperty("state", 0);
                item.addProperty("lineCount", 0);
                info.add(item);
            }
            return obj("status", 0, "totalCount", "" + info.size(), "info", info);
        });
        s.register("getW2mLessonReviewListWdcRecord", c -> {
            JsonArray info = new JsonArray();
            for (JsonObject l : st.find("reviewLessons", "userId", c.p(1))) {
                JsonObject item = l.deepCopy();
                item.remove("userId");
                item.addProperty("hasBuy", hasRight(st, c.p(1), str(l, "resourceId")) ? 1 : 0);
                item.addProperty("completeRate", completeRate(st, c.p(1), str(l, "lessonId")));
                info.add(item);
            }
            return obj("status", 0, "info", info);
        });
        s.register("queryBoutiqueRight", c -> obj("result", hasRight(st, c.p(0), c.p(1)) ? 1 : 0));
        s.register("findMachineWork4user", c -> {
            JsonObject w = st.first("machineWorks", "userId", c.p(0));
            JsonArray info = new JsonArray();
            JsonObject prev = null;
            for (JsonElement e : w == null ? new JsonArray() : w.getAsJsonArray("steps")) {
                // Steps are stored in order; a step opens when it starts its package or the one before is done.
                JsonObject step = e.getAsJsonObject().deepCopy();
                boolean first = prev == null || !str(prev, "packageId").equals(str(step, "packageId"));
                step.addProperty("permit", first || !"0".equals(str(prev, "cheFlg")) ? 1 : 0);
                step.addProperty("state", 0);
                step.addProperty("lineCount", 0);
                info.add(step);
                prev = step;
            }
            return obj("status", 0, "isZhiXue", w == null ? 0 : w.get("isZhiXue").getAsInt(), "info", info);
        });
        s.register("findNotepadWords", c -> {
            // params: stuId, page.
            int from = Math.max(0, (LoginActions.toInt(c.p(1), 1) - 1) * NOTEPAD_PAGE);
            List<String> listing = st.notepadListings.get(c.p(0));
            if (from == 0 || listing == null) {
                listing = new ArrayList<String>();
                for (JsonObject w : st.find("notepadWords", "userId", c.p(0))) {
                    if (!w.has("reviewed")) {
                        listing.add(str(w, "notepadId"));
                    }
                }
                st.notepadListings.put(c.p(0), listing);
            }
            JsonArray page = new JsonArray();
            for (String id : listing.subList(Math.min(from, listing.size()), Math.min(from + NOTEPAD_PAGE, listing.size()))) {
                JsonObject w = st.first("notepadWords", "notepadId", id);
                if (w != null && !w.has("reviewed")) {
                    JsonObject item = w.deepCopy();
                    item.remove("userId");
                    page.add(item);
                }
            }
            return page;
        });
        s.register("finishReviewNotepadV2", c -> {
            // params: notepadIds comma-joined, "0" reviewed | "1" delete.
            for (String id : c.p(0).split(",")) {
                if (st.first("notepadWords", "notepadId", id) == null) {
                    return obj("result", "0");
                }
            }
            for (Iterator<JsonElement> i = st.array("notepadWords").iterator(); i.hasNext(); ) {
                JsonObject w = i.next().getAsJsonObject();
                if (("," + c.p(0) + ",").contains("," + str(w, "notepadId") + ",")) {
                    if ("1".equals(c.p(1))) {
                        i.remove();
                    } else {
                        w.addProperty("reviewed", true);
                    }
                }
            }
            return obj("result", "1");
        });
        s.register("addNotepadWords", c -> {
            // params: stuId, lessonId (its wrong words are meant) or "", word ids joined by "," or "-".
            List<String> ids = !c.p(2).isEmpty() ? DrillActions.split(c.p(2)) : c.p(1).isEmpty() ? new ArrayList<String>()
                    : DrillActions.ids(DrillActions.progress(st, c.p(0), c.p(1)), "wrong");
            int added = 0;
            for (String id : ids) {
                JsonObject w = word(st, c.p(1), id);
                if (w != null && !inNotepad(st, c.p(0), str(w, "word"))) {
                    st.array("notepadWords").add(obj("userId", Long.parseLong(c.p(0)), "notepadId", nextNotepadId(st),
                            "wordEN", str(w, "word"), "wordCN", str(w, "cnText")));
                    added++;
                }
            }
            return obj("result", added > 0 ? "1" : "0");
        });
    }

    /** The word with this id in the lesson, or in any drill or two-minute word list when no lesson is given. */
    static JsonObject word(Store st, String lessonId, String wordId) {
        List<String> lessons = new ArrayList<String>();
        if (!lessonId.isEmpty()) {
            lessons.add(lessonId);
        } else {
            for (JsonElement l : st.array("drillLessons")) {
                lessons.add(str(l.getAsJsonObject(), "lessonId"));
            }
            for (JsonElement b : st.array("w2mBooks")) {
                for (JsonElement l : b.getAsJsonObject().getAsJsonArray("lessons")) {
                    lessons.add(str(l.getAsJsonObject(), "lessonId"));
                }
            }
        }
        for (String l : lessons) {
            for (JsonObject w : DrillActions.words(st, l)) {
                if (str(w, "wordId").equals(wordId)) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Whether the word is in the user's notepad and not yet reviewed. */
    static boolean inNotepad(Store st, String userId, String wordEN) {
        for (JsonObject w : st.find("notepadWords", "userId", userId)) {
            if (!w.has("reviewed") && str(w, "wordEN").equals(wordEN)) {
                return true;
            }
        }
        return false;
    }

    static String nextNotepadId(Store st) {
        long max = 0;
        for (JsonElement w : st.array("notepadWords")) {
            max = Math.max(max, Long.parseLong(str(w.getAsJsonObject(), "notepadId")));
        }
        return String.valueOf(max + 1);
    }

    /** Id of the user's next vocabulary test: one more than the tests finished. */
    static long nextTestId(Store st, String userId) {
        return Long.parseLong(userId) * 1000 + st.find("vtAssessments", "userId", userId).size() + 1;
    }

    /** Tests the user finished for this homework. */
    static int finished(Store st, String userId, JsonObject hw) {
        int n = 0;
        for (JsonObject a : st.find("vtAssessments", "userId", userId)) {
            n += str(a, "homeWorkId").equals(str(hw, "homeWorkId")) ? 1 : 0;
        }
        return n;
    }

    /** Neither in a class, nor with study days, nor with the base course (as the login reply says). */
    static boolean limited(Store st, JsonObject u) {
        JsonObject r = st.data.getAsJsonObject("loginDefaults").deepCopy();
        if (u.has("login")) {
            for (java.util.Map.Entry<String, JsonElement> e : u.getAsJsonObject("login").entrySet()) {
                r.add(e.getKey(), e.getValue());
            }
        }
        return !r.get("classflag").getAsBoolean() && r.get("wordsTime").getAsInt() <= 0 && r.get("hasBase").getAsInt() != 1;
    }

    /** Share of the lesson's words reviewed and not left wrong: all of them once a pass is through. */
    static String completeRate(Store st, String userId, String lessonId) {
        int size = DrillActions.words(st, lessonId).size();
        for (JsonObject p : st.find("drillProgress", "stuId", userId)) {
            if (str(p, "lessonId").equals(lessonId)) {
                int practised = p.get("passes").getAsInt() > 0 ? size : DrillActions.ids(p, "done").size();
                return DrillActions.percent(Math.max(0, practised - DrillActions.ids(p, "wrong").size()), size);
            }
        }
        return "0%";
    }

    static boolean hasRight(Store st, String userId, String resourceId) {
        for (JsonObject r : st.find("boutiqueRights", "userId", userId)) {
            if (str(r, "resourceId").equals(resourceId)) {
                return true;
            }
        }
        return false;
    }
}
