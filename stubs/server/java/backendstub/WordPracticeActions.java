/*
 * Backend stand-in, two-minute word practice. Store keys: "w2mBooks" (word books, each with its
 * word lists "lessons" and their "words"), "w2mSessions" (one per practice played: userId,
 * lessonId, round, words practised, wrong, score, date yyyy-MM-dd; a round is one pass through a
 * list), "w2mChallenges" (challenges to userId; an answered one gets "state") and
 * "w2mMaxStudyTimes" (practices a day without VIP). Notepad counts come from "notepadWords".
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backendstub.BackendServer.obj;
import static backendstub.Store.str;

public final class WordPracticeActions {

    static void register(BackendServer s) {
        final Store st = s.store;
        s.register("getPersonWordMess", c -> personWordMess(st, c.p(0), ""));
        s.register("getPersonWordMessV2", c -> personWordMess(st, c.p(0), c.p(3)));
        s.register("getInviteResult", c -> {
            // params: status ("1" declined), demandId.
            JsonObject ch = st.first("w2mChallenges", "demandId", c.p(1));
            if (ch == null || ch.has("state")) {
                return obj("result", "0");
            }
            ch.addProperty("state", c.p(0));
            return obj("result", "1");
        });
        s.register("queryW2mBook4User", c -> {
            // params: stuId, keyword ("" = all).
            JsonArray info = new JsonArray();
            for (JsonElement e : st.array("w2mBooks")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.remove("lessons");
                if (str(b, "bookName").contains(c.p(1))) {
                    info.add(b);
                }
            }
            return obj("result", 0, "info", info);
        });
        s.register("getWordLists4DC", c -> {
            // params: stuId, bookId.
            JsonObject b = st.first("w2mBooks", "bookId", c.p(1));
            JsonArray list = new JsonArray();
            for (JsonElement e : b == null ? new JsonArray() : b.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.remove("words");
                list.add(l);
            }
            return obj("w2mLessonList", list);
        });
        // params: stuId, bookId, bookName, bookType, listId, listName[, jobBatch].
        s.register("getPractiseMessV2", c -> practiseMess(st, c.p(0), c.p(4)));
        s.register("getLongPractiseMessV3", c -> practiseMess(st, c.p(0), c.p(4)));
    }

    /** The word list with this id (a two-minute list, else a drill lesson such as a review's), or null. */
    static JsonObject lesson(Store st, String lessonId) {
        for (JsonElement b : st.array("w2mBooks")) {
            for (JsonElement l : b.getAsJsonObject().getAsJsonArray("lessons")) {
                if (str(l.getAsJsonObject(), "lessonId").equals(lessonId)) {
                    return l.getAsJsonObject();
                }
            }
        }
        return st.first("drillLessons", "lessonId", lessonId);
    }

    static int pct(int wrong, int words) {
        return words == 0 ? 0 : wrong * 100 / words;
    }

    static String notepadNum(Store st, String userId) {
        int n = 0;
        for (JsonObject w : st.data.has("notepadWords") ? st.find("notepadWords", "userId", userId) : new ArrayList<JsonObject>()) {
            n += w.has("reviewed") ? 0 : 1;
        }
        return "" + n;
    }

    /** Statistics of the user's practices (of one word list when lessonId is given) and open challenges. */
    static JsonArray personWordMess(Store st, String userId, String lessonId) {
        JsonArray out = new JsonArray();
        if (st.first("users", "userId", userId) == null) {
            return out;
        }
        String today = LocalDate.now().toString();
        Set<String> days = new HashSet<String>();
        Map<String, Integer> firstRound = new TreeMap<String, Integer>();
        int todayTimes = 0, todayWord = 0, todayScore = 0, best = 0, otherBest = 0;
        for (JsonElement e : st.array("w2mSessions")) {
            JsonObject x = e.getAsJsonObject();
            int score = x.get("score").getAsInt();
            boolean mine = str(x, "userId").equals(userId);
            todayTimes += mine && today.equals(str(x, "date")) ? 1 : 0;
            if (!lessonId.isEmpty() && !str(x, "lessonId").equals(lessonId)) {
                continue;
            }
            if (!mine) {
                otherBest = Math.max(otherBest, score);
                continue;
            }
            days.add(str(x, "date"));
            best = Math.max(best, score);
            if (today.equals(str(x, "date"))) {
                todayWord += x.get("words").getAsInt();
                todayScore = Math.max(todayScore, score);
            }
            if (x.get("round").getAsInt() == 1) {
                firstRound.merge(str(x, "lessonId"), x.get("words").getAsInt(), Integer::sum);
            }
        }
        int quantity = 0;
        for (Map.Entry<String, Integer> l : firstRound.entrySet()) {
            JsonObject lesson = lesson(st, l.getKey());
            quantity += lesson == null ? 0 : Math.min(l.getValue(), lesson.getAsJsonArray("words").size());
        }
        JsonArray challenge = new JsonArray();
        for (JsonObject ch : st.find("w2mChallenges", "userId", userId)) {
            if (!ch.has("state")) {
                challenge.add(obj("demandId", str(ch, "demandId"), "score", str(ch, "score"),
                        "realname", str(ch, "realname"), "bookName", str(ch, "bookName")));
            }
        }
        out.add(obj("notepadNum", notepadNum(st, userId), "studyDays", "" + days.size(), "myQuantity", "" + quantity,
                "todayWord", "" + todayWord, "todayScore", "" + todayScore, "bestScore", "" + best,
                "otherBestScore", "" + otherBest, "challenge", challenge, "finishStudyTimes", todayTimes,
                "maxStudyTimes", st.data.get("w2mMaxStudyTimes").getAsInt()));
        return out;
    }

    /**
     * The user's rounds on a word list, newest first (at most 3, the current one always, even when
     * not started), with the class's average error and the user's place in each round.
     */
    static JsonArray practiseMess(Store st, String userId, String lessonId) {
        JsonArray out = new JsonArray();
        JsonObject lesson = lesson(st, lessonId);
        if (lesson == null) {
            return out;
        }
        int total = lesson.getAsJsonArray("words").size();
        // user -> round -> {words, wrong}
        Map<String, TreeMap<Integer, int[]>> rounds = new TreeMap<String, TreeMap<Integer, int[]>>();
        Set<String> days = new HashSet<String>();
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject x : st.find("w2mSessions", "lessonId", lessonId)) {
            int[] r = rounds.computeIfAbsent(str(x, "userId"), k -> new TreeMap<Integer, int[]>())
                    .computeIfAbsent(x.get("round").getAsInt(), k -> new int[2]);
            r[0] += x.get("words").getAsInt();
            r[1] += x.get("wrong").getAsInt();
            if (str(x, "userId").equals(userId)) {
                days.add(str(x, "date"));
                mine.add(x);
            }
        }
        TreeMap<Integer, int[]> my = rounds.computeIfAbsent(userId, k -> new TreeMap<Integer, int[]>());
        int current = my.isEmpty() ? 1 : my.lastKey();
        JsonArray playTimes = new JsonArray();
        for (int t = current; t > 0 && t > current - 3; t--) {
            int[] r = my.get(t);
            int others = 0, otherSum = 0, better = 0;
            for (Map.Entry<String, TreeMap<Integer, int[]>> u : rounds.entrySet()) {
                int[] o = u.getKey().equals(userId) ? null : u.getValue().get(t);
                if (o != null) {
                    others++;
                    otherSum += pct(o[1], o[0]);
                    better += r != null && pct(o[1], o[0]) < pct(r[1], r[0]) ? 1 : 0;
                }
            }
            playTimes.add(obj("time", "" + t, "wrongCount", r == null ? "" : "" + r[1],
                    "myError", r == null ? "" : "" + pct(r[1], r[0]), "otherError", others == 0 ? "" : "" + otherSum / others,
                    "myOrder", r == null ? "" : "" + (better + 1), "roundsId", r == null ? "" : userId + "_" + lessonId + "_" + t));
        }
        int lastWords = 0, lastWrong = 0, tenWords = 0, tenWrong = 0;
        for (int i = Math.max(0, mine.size() - 10); i < mine.size(); i++) {
            lastWords = mine.get(i).get("words").getAsInt();
            lastWrong = mine.get(i).get("wrong").getAsInt();
            tenWords += lastWords;
            tenWrong += lastWrong;
        }
        int studied = my.isEmpty() ? 0 : Math.min(total, my.get(current)[0]);
        out.add(obj("wordsTotal", "" + total, "studiedWord", "" + studied, "exerciseDay", "" + days.size(),
                "bookCount", notepadNum(st, userId), "lastErrorPercent", "" + pct(lastWrong, lastWords),
                "tenErrorPercent", "" + pct(tenWrong, tenWords), "playTimes", playTimes));
        return out;
    }
}
