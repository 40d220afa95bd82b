package com.raltadex.ycode.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raltadex.accentz2.WordDanciHomeWork;
import com.raltadex.accentz2.practice.Dictation;
import com.raltadex.accentz2.practice.FollowPractice;
import com.raltadex.accentz2.practice.PermissionCheckActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.wordhd.R;

import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * Course-task helpers for the word exercises: the recognition run's uuid and saved right words,
 * and navigation to the next exercise, unit task list or report.
 */
public class DanciUtil {

    /** Id the recognition word requests use for a course task; the raw task id is sent on its own. */
    public static String getWordRecognitionTaskId(String taskId) {
        return taskId == null ? "" : taskId.trim();
    }

    /** Preference key holding the uuid of the current user's recognition run. */
    public static String getUUIDKey(Context context) {
        return AccentZSharedPreferences.WORD_RECOGNITION_UUID + AccentZSharedPreferences.getStuId(context);
    }

    /** The stored uuid of the recognition run, created and stored when absent. */
    public static String getUUID(Context context) {
        String uuid = AccentZSharedPreferences.getStringValue(context, getUUIDKey(context), null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            AccentZSharedPreferences.setStringValue(context, getUUIDKey(context), uuid);
        }
        return uuid;
    }

    /** Keeps the right words ("w1##w2##") of the run under its uuid. */
    public static void setRightWords(Context context, String words) {
        AccentZSharedPreferences.setStringValue(context, getUUID(context), words);
    }

    public static void removeUUID(Context context) {
        String uuid = AccentZSharedPreferences.getStringValue(context, getUUIDKey(context), null);
        if (!TextUtils.isEmpty(uuid)) {
            AccentZSharedPreferences.remove(context, uuid);
        }
        AccentZSharedPreferences.remove(context, getUUIDKey(context));
    }

    /** "w1##w2##w1##" becomes "w1,w2": empties dropped, duplicates kept once, order kept. */
    public static String formatRightWords(String words) {
        LinkedHashSet<String> set = new LinkedHashSet<String>();
        if (words != null) {
            for (String w : words.split("##")) {
                if (w.trim().length() > 0) {
                    set.add(w.trim());
                }
            }
        }
        return TextUtils.join(",", set);
    }

    /** Opens the exercise the task describes (same routing as the web page's course task call). */
    public static void nextMode(CouserTaskMode task, Activity activity) {
        if (task == null) {
            return;
        }
        if (task.type == 7) {
            Intent intent = new Intent(activity, WordDanciHomeWork.class);
            intent.putExtra("jumpFrom", "jump_from_recognition_cs_kind");
            intent.putExtra("CouserTaskModeList", task);
            activity.startActivity(intent);
        } else if (task.type == 1) {
            gotoFollow(task, activity);
        } else if (task.type == 112 || task.type == 815) {
            gotoDication(task, activity);
        } else {
            gotoNextTask(task.taskStepId, activity);
        }
    }

    public static void gotoNextTask(String nextTaskStepId, Activity activity) {
        openPage(activity, ActionConstants.HTML5.GO_LEVEL_TASK + "taskStepId=" + nextTaskStepId);
    }

    public static void goReport(Activity activity, String unitTestingId) {
        openPage(activity, ActionConstants.HTML5.GO_LEVEL_TESTING + "unitTestingId=" + unitTestingId);
    }

    /** The review dictation task (type 815); the caller sets reviewkind. */
    public static CouserTaskMode getTaskForReview(Context context) {
        CouserTaskMode task = new CouserTaskMode();
        task.type = 815;
        task.taskName = context.getString(R.string.synthesize_review_title);
        task.homeworkId = "0";
        return task;
    }

    public static void gotoDication(CouserTaskMode task, Activity activity) {
        gotoPractice(task, activity, Dictation.class);
    }

    public static void gotoFollow(CouserTaskMode task, Activity activity) {
        gotoPractice(task, activity, FollowPractice.class);
    }

    /** The lesson gate runs first; the practice screen below it opens when the gate finishes. */
    private static void gotoPractice(CouserTaskMode task, Activity activity, Class<?> practice) {
        AccentZApplication.getInstance().setTaskMode(task);
        Intent gate = new Intent(activity, PermissionCheckActivity.class);
        gate.putExtra("CouserTaskModeList", task);
        activity.startActivities(new Intent[]{new Intent(activity, practice), gate});
    }

    private static void openPage(Activity activity, String page) {
        Intent intent = new Intent(activity, MyWebActivity.class);
        intent.putExtra("intent_content", page);
        activity.startActivity(intent);
    }
}
