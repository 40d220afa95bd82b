package com.raltadex.accentz2;

import static com.raltadex.accentz2.DrillRun.drill;
import static com.raltadex.accentz2.DrillRun.lesson;
import static com.raltadex.accentz2.DrillRun.lessons;
import static com.raltadex.accentz2.DrillRun.open;
import static com.raltadex.accentz2.DrillRun.ready;
import static com.raltadex.accentz2.DrillRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static backendstub.Store.str;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.model.WordCsModel;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WordDanciHomeWorkTest {
    private BackendServer s;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        LoggedIn.as("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** The two-minute drill on a word list, started as CountExerciseActivity starts it. */
    private WordDanciHomeWork twoMinutes(String listId) {
        AccentZSharedPreferences.setCibiaoBookInfoSeclectID(ctx, "3974");
        AccentZSharedPreferences.setBookInfoSeclect(ctx, "英语三年级下册");
        AccentZSharedPreferences.setCibiaoInfoSeclectID(ctx, listId);
        AccentZSharedPreferences.setCibiaoInfoSeclect(ctx, "Unit 3 Lesson 1");
        return open(drill("from_Two_miniute_word").putExtra("mCountWords", "-1").putExtra("isOpenSpeak", false)
                .putExtra("finishStudyTimes", 2).putExtra("maxStudyTimes", 5).putExtra("noWords", 20));
    }

    /** The homework drill on one word list, as the homework screens start it. */
    private static Intent homework(String lessonId) {
        return new Intent(RuntimeEnvironment.getApplication(), WordDanciHomeWork.class).putExtra("mCountWords", "-1")
                .putExtra("allNuFinishWordlist", lessons(lesson(lessonId, "Unit 3 Lesson 2")));
    }

    private static WordDanciHomeWork start(Intent i) {
        return AppRun.<WordDanciHomeWork>launch(i).get();
    }

    @Test
    public void twoMinuteRoundPagesScoresUploadsAndDrillsWrongWordsFirstNextTime() {
        WordDanciHomeWork a = twoMinutes("49201");
        ready(a);
        assertEquals("[1] 苹果", a.mLessonTitle.getText().toString());
        assertEquals(15, a.mCourseCount);
        tap(a, false);
        for (int i = 0; i < 6; i++) {
            tap(a, true);
        }
        AppRun.until(() -> a.mCourseCount == 20, 10000);
        assertEquals("60", a.mWordCount.getText().toString());
        Intent result = DrillRun.finish(a);
        assertEquals(Prictice_result_activity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("error"));
        assertEquals("20", result.getStringExtra("totalCoutnt"));
        assertEquals("101", result.getStringExtra("wordIds"));
        assertTrue(Long.parseLong(result.getStringExtra("useTime")) >= 20000);
        assertEquals(3, result.getIntExtra("finishStudyTimes", 0));
        assertEquals("1", str(s.store.find("w2mSessions", "lessonId", "49201").get(0), "wrong"));

        WordDanciHomeWork again = twoMinutes("49201");
        ready(again);
        assertEquals("[1] 苹果", again.mLessonTitle.getText().toString());
        assertEquals("强化记忆（以前记错的单词）", again.mWordLearnType.getText().toString());
        tap(again, true);
        assertEquals("正常学习", again.mWordLearnType.getText().toString());
        assertEquals("[1] 香蕉", again.mLessonTitle.getText().toString());
    }

    @Test
    public void wrongWordsOfAHomeworkListComeFirstInItsNextRound() {
        WordDanciHomeWork a = start(homework("49202"));
        tap(a, false);
        DrillRun.finish(a);
        WordDanciHomeWork again = start(homework("49202"));
        ready(again);
        assertEquals("强化记忆（以前记错的单词）", again.mWordLearnType.getText().toString());
        assertEquals("[1] 猫", again.mLessonTitle.getText().toString());
        tap(again, true);
        assertEquals("正常学习", again.mWordLearnType.getText().toString());
        assertEquals("[1] 狗", again.mLessonTitle.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)); // the learner waits: the reinforcement word's fallback must not move on
        assertEquals("[1] 狗", again.mLessonTitle.getText().toString());
    }

    /** Holds the speech button over a second (the app times it by the wall clock), the microphone hearing silence. */
    private static void say(WordDanciHomeWork a) {
        long t0 = System.currentTimeMillis();
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0);
        a.llmWordLearnSpeechImg.dispatchTouchEvent(down);
        assertTrue(a.mSpeechPopup.isShowing());
        AppRun.until(() -> System.currentTimeMillis() - t0 > 1300, 5000);
        a.llmWordLearnSpeechImg.dispatchTouchEvent(MotionEvent.obtain(down.getDownTime(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.until(() -> System.currentTimeMillis() - t0 > 2300, 5000);
    }

    @Test
    public void spokenAnswerNothingRecognisedFiveTimesMarksTheWordWrong() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return Math.min(size, 320);
            }
        });
        WordDanciHomeWork a = start(homework("49202"));
        ready(a);
        say(a);
        assertEquals(1, a.useEnginecishu);
        assertTrue(a.isFirstCorret);
        for (int i = 2; i <= 5; i++) {
            say(a);
        }
        assertEquals(5, a.useEnginecishu);
        assertTrue(a.hasVoiceFail);
        assertFalse(a.llmWordLearnSpeechImg.isEnabled());
        assertEquals("201", a.wrongWordIds.get(0));
        tap(a, true);
        assertEquals(0, a.mScores);
        assertTrue(a.llmWordLearnSpeechImg.isEnabled());
    }

    @Test
    public void afterTimeRunsOutTheNextRightAnswerUploadsTheRound() {
        WordDanciHomeWork a = twoMinutes("49201");
        tap(a, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("00:00", a.mTimer.getText().toString());
        assertTrue(a.isFinish);
        tap(a, true);
        Intent result = AppRun.nextStarted(a, 10000);
        assertEquals("120000", result.getStringExtra("useTime"));
        assertEquals("2", result.getStringExtra("totalCoutnt"));
        assertEquals(3, result.getIntExtra("finishStudyTimes", 0));
    }

    @Test
    public void listWithoutWordsCannotBePractised() {
        WordDanciHomeWork a = twoMinutes("49203");
        AppRun.until(() -> "请重新选择内容，该词表没有内容".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(a.mOptionA.isEnabled());
        ShadowToast.reset();
        WordDanciHomeWork b = start(homework("49203"));
        AppRun.until(() -> "请重新选择内容，该词表没有内容".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(b.mOptionA.isEnabled());
    }

    @Test
    public void failedUploadIsSentAgainFromTheDialog() throws Exception {
        WordDanciHomeWork a = start(homework("49202"));
        for (int i = 0; i < 4; i++) {
            tap(a, true);
        }
        s.stop();
        tap(a, true);
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("成绩上传失败，请检查网络后重试", ((TextView) d.findViewById(R.id.content_tView)).getText().toString());
        s = BackendServer.startAsProxy();
        d.findViewById(R.id.right_btn).performClick();
        Intent result = AppRun.nextStarted(a, 10000);
        assertEquals(WordHwFinishActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void vocabularyTestIsScoredAndKeptAsFinished() {
        Word2MinTestPreActivity pre = Word2MinTestPreActivityTest.open("zhangsan", "123456");
        AppRun.until(() -> ((TextView) pre.findViewById(R.id.tv_left_times)).length() > 0, 10000); // the open test is known
        shadowOf(pre).clearNextStartedActivities(); // home screens of the second login
        pre.findViewById(R.id.btn_word_2min_test).performClick();
        Dialog grade = ShadowDialog.getLatestDialog();
        grade.findViewById(R.id.rl_dialog_select_grade).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        grade.findViewById(R.id.btn_dialog_select_grade_sure).performClick();
        WordDanciHomeWork a = start(AppRun.nextStarted(pre, 10000));
        tap(a, false);
        Intent result = DrillRun.finish(a);
        assertEquals(Word_cs_result.class.getName(), result.getComponent().getClassName());
        WordCsModel score = (WordCsModel) result.getSerializableExtra("WordCsModel");
        assertEquals("75", score.Score);
        assertEquals("0", score.isPass);
        assertEquals(4, score.levelId);
        assertEquals("10001002", str(s.store.find("vtAssessments", "userId", "10001").get(1), "testId"));
    }
}
