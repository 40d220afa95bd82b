package com.raltadex.accentz2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.accentz2.model.HWLessonDownLoad;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Test helper: runs the word drill (WordDanciHomeWork) as a learner does. */
public final class DrillRun {
    private DrillRun() {}

    /**
     * Starts the screen an Intent names and tells its views that their window is shown, as it is
     * once an activity resumes (Robolectric keeps the window hidden, so a Chronometer never ticks).
     */
    public static <T extends Activity> T open(Intent intent) {
        T a = AppRun.<T>launch(intent).get();
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return a;
    }

    /** The drill in a mode other than two-minute practice. */
    public static Intent drill(String jumpFrom) {
        return new Intent(RuntimeEnvironment.getApplication(), WordDanciHomeWork.class).putExtra("jumpFrom", jumpFrom);
    }

    /** A homework word list entry, as the homework screens hand it on. */
    public static HWLessonDownLoad lesson(String lessonId, String lessonName) {
        HWLessonDownLoad l = new HWLessonDownLoad();
        l.bookId = "3974";
        l.bookName = "英语三年级下册";
        l.examId = "e" + lessonId;
        l.lessonId = lessonId;
        l.lessonName = lessonName;
        l.greyMarker = "0";
        l.jobBatch = "1";
        return l;
    }

    public static ArrayList<HWLessonDownLoad> lessons(HWLessonDownLoad... l) {
        ArrayList<HWLessonDownLoad> list = new ArrayList<HWLessonDownLoad>();
        for (HWLessonDownLoad x : l) {
            list.add(x);
        }
        return list;
    }

    /** Waits until the words are shown and can be answered. */
    public static void ready(WordDanciHomeWork a) {
        AppRun.until(() -> a.mOptionA.isEnabled(), 10000);
    }

    public static int index(WordDanciHomeWork a) {
        return a.mCurrentIndex + a.mTypemCuttentIndex;
    }

    /** The answer of the shown word, as its option shows it. */
    public static String answer(WordDanciHomeWork a) {
        int i = index(a);
        return (a.mDatas.isEmpty() ? a.mDatas2.get(i).wordEN : a.mDatas.get(i).word).replace("@@@", "'");
    }

    /** Taps the right (or a wrong) option of the shown word; after a right one waits until the drill moves on or ends. */
    public static void tap(WordDanciHomeWork a, boolean right) {
        ready(a);
        int before = index(a);
        for (TextView o : new TextView[] {a.mOptionA, a.mOptionB, a.mOptionC, a.mOptionD}) {
            if (o.getText().toString().substring(2).trim().equals(answer(a)) == right) {
                o.performClick();
                if (right) {
                    AppRun.until(() -> a.isFinish || index(a) != before, 10000);
                }
                return;
            }
        }
        throw new AssertionError("no option for " + answer(a));
    }

    /** Answers every word right, then returns the screen the drill opens with its result. */
    public static Intent finish(WordDanciHomeWork a) {
        while (!a.isFinish) {
            tap(a, true);
        }
        return AppRun.nextStarted(a, 10000);
    }
}
