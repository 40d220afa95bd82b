package com.raltadex.accentz2.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltadex.AppRun;
import com.raltadex.accentz2.LessonsActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.WebPage;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.CoverActivity;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DictationTest {
    private static final int[] KEYS = {R.id.tv_dict_keyboard_1, R.id.tv_dict_keyboard_2, R.id.tv_dict_keyboard_3,
            R.id.tv_dict_keyboard_4, R.id.tv_dict_keyboard_5};
    private BackendServer s;

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        // The host plays any sound file as a 300 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Clicks the task on its unit's page, as the learner does, and lets the lesson gate pass. */
    private static Intent fromPage(String step, String taskId) {
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, new Intent()
                .putExtra("intent_content", "gotoUnitTaskList.action?taskStepId=" + step + "&homeworkId=0")).setup().get();
        WebPage.load(web).click("task" + taskId);
        Activity gate = AppRun.launch(shadowOf(web).getNextStartedActivity()).get();
        AppRun.until(gate::isFinishing, 5000);
        return shadowOf(web).getNextStartedActivity();
    }

    /** Opens the dictation and waits for its words. */
    private static Dictation open(Intent practice) {
        Dictation d = (Dictation) AppRun.launch(practice).get();
        AppRun.until(() -> text(d, R.id.title_textView).contains("/"), 10000);
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Dictation d, String letters) {
        EditText input = d.findViewById(R.id.dic_et);
        for (char c : letters.toCharArray()) {
            input.append(String.valueOf(c));
        }
    }

    private static boolean resultShown(Dictation d) {
        return d.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE;
    }

    private JsonObject lastScore() {
        return s.store.array("listenScores").get(s.store.array("listenScores").size() - 1).getAsJsonObject();
    }

    @Test
    public void courseDictationColoursTheTypingScoresAndUploadsIt() {
        WebPage.logIn("zhangsan", "123456");
        Dictation d = open(fromPage("601", "5101"));
        assertEquals("Unit 1 单词听写   [1/3]", text(d, R.id.title_textView));
        d.findViewById(R.id.start).performClick();
        AppRun.until(() -> "1/7".equals(text(d, R.id.dic_number)), 10000);
        type(d, "apx");
        Spanned shown = (Spanned) ((TextView) d.findViewById(R.id.dic_text)).getText();
        assertEquals("ap", shown.subSequence(0, 2).toString());
        assertEquals(0xfffc747f, shown.getSpans(0, 2, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals("1", text(d, R.id.dic_wrong));
        type(d, "ple");
        AppRun.until(() -> text(d, R.id.title_textView).endsWith("[2/3]"), 10000);
        type(d, "book");
        AppRun.until(() -> text(d, R.id.title_textView).endsWith("[3/3]"), 10000);
        type(d, "cat");
        AppRun.until(() -> "成绩上传成功".equals(text(d, R.id.result_dic_upload_pro)), 20000);
        // (12 right - 0.3 x 1 wrong) x 100 / 12 letters = 97.5
        assertEquals("98", text(d, R.id.result_totalScore));
        assertEquals(98, lastScore().get("score").getAsInt());
        assertEquals("5101", lastScore().get("taskId").getAsString());
        assertEquals(d.getString(R.string.nextExercise), text(d, R.id.right_btn));
        d.findViewById(R.id.right_btn).performClick();
        assertEquals("5102", AccentZApplication.getInstance().getTaskMode().taskId);
    }

    /** The rows of the wrong-word page that the result's wrong-word button opens. */
    private static String wrongWords(Dictation d) {
        assertEquals(View.VISIBLE, d.findViewById(R.id.top_btn).getVisibility());
        d.findViewById(R.id.top_btn).performClick();
        String html = WebPage.load((MyWebActivity) AppRun.launch(shadowOf(d).getNextStartedActivity()).get()).html;
        return html.substring(html.indexOf("<p id=\"row"), html.lastIndexOf("</p>") + 4);
    }

    /** Taps the choice-keyboard key showing each letter in turn. */
    private static void pick(Dictation d, String word) {
        for (char c : word.toCharArray()) {
            for (int id : KEYS) {
                TextView key = d.findViewById(id);
                if (key.getText().toString().equals(String.valueOf(c))) {
                    key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
                    key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                    break;
                }
            }
        }
    }

    @Test
    public void repeatModeBringsMissedWordsBackUntilPickedRightAndSendsTwiceMissedOnesToTheWrongWordBook() {
        WebPage.logIn("zhangsan", "123456");
        AccentZSharedPreferences.setStringValue(AccentZApplication.getInstance(), "dictation_AWordTimes", "1");
        Dictation d = open(fromPage("601", "5102"));
        d.findViewById(R.id.cb_dict_keyboard).performClick();
        d.findViewById(R.id.btn_guide4_2).performClick();
        d.findViewById(R.id.start).performClick();
        int misses = 0;
        int desks = 0;
        while (!resultShown(d)) {
            AppRun.until(() -> "1/1".equals(text(d, R.id.dic_number)) || resultShown(d), 20000);
            String word = text(d, R.id.dic_text).trim();
            if (word.equals("desk")) {
                desks++;
            }
            if (resultShown(d)) {
                break;
            } else if (!word.equals("desk") || misses++ >= 2) {
                pick(d, word);
            }
            AppRun.until(() -> "0/1".equals(text(d, R.id.dic_number)) || resultShown(d), 20000);
        }
        // missed twice (2 then 4 right passes required), then picked right 4 times
        assertEquals(6, desks);
        AppRun.until(() -> "成绩上传成功".equals(text(d, R.id.result_dic_upload_pro)), 20000);
        assertEquals("1", text(d, R.id.result_badSymbol));
        assertEquals("1", text(d, R.id.result_goodSymbol));
        assertEquals("9004@@", lastScore().get("addErrorWordsIds").getAsString());
        assertEquals("<p id=\"row0\">desk</p>", wrongWords(d));
    }

    @Test
    public void failedWordFetchAndUploadCanBeRetried() throws Exception {
        WebPage.logIn("zhangsan", "123456");
        Intent practice = fromPage("602", "5201");
        s.stop();
        Dictation d = (Dictation) AppRun.launch(practice).get();
        AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.right_btn) != null, 10000);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals(d.getString(R.string.error_network_tishi1), ((TextView) retry.findViewById(R.id.content_tView)).getText().toString());
        s = BackendServer.startAsProxy();
        retry.findViewById(R.id.right_btn).performClick();
        AppRun.until(() -> text(d, R.id.title_textView).endsWith("[1/1]"), 10000);
        d.findViewById(R.id.start).performClick();
        AppRun.until(() -> "1/7".equals(text(d, R.id.dic_number)), 10000);
        s.stop();
        type(d, "fish");
        AppRun.until(() -> "成绩上传失败".equals(text(d, R.id.result_dic_upload_pro)), 30000);
        s = BackendServer.startAsProxy();
        d.findViewById(R.id.right_btn).performClick();
        AppRun.until(() -> "成绩上传成功".equals(text(d, R.id.result_dic_upload_pro)), 10000);
        // the unit's only task is now complete: its report is next
        assertEquals(d.getString(R.string.viewReport), text(d, R.id.right_btn));
        d.findViewById(R.id.right_btn).performClick();
        assertEquals(ActionConstants.HTML5.GO_LEVEL_TESTING + "unitTestingId=702",
                shadowOf(d).getNextStartedActivity().getStringExtra("intent_content"));
    }

    @Test
    public void fewerThanEightKeysOutOfMoreLettersOnlyOffersARestart() {
        WebPage.logIn("zhangsan", "123456");
        AccentZSharedPreferences.setStringValue(AccentZApplication.getInstance(), "dictation_AWordTimes", "1");
        Dictation d = open(fromPage("601", "5101"));
        d.findViewById(R.id.start).performClick();
        type(d, "apple");
        String restart = d.getString(R.string.Dictation_tishi);
        AppRun.until(() -> restart.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 60000);
        assertEquals(0, s.store.array("listenScores").size());
    }

    @Test
    public void lessonListPicksTheSecondLessonAndTheDictationGoesOnWithIt() {
        // a first start from the launcher unpacks the bundled book (its Lesson 1)
        AppRun.nextStarted(Robolectric.buildActivity(CoverActivity.class).setup().get(), 20000);
        WebPage.logIn("zhangsan", "123456");
        AccentZSharedPreferences.setStringValue(AccentZApplication.getInstance(), "dictation_AWordTimes", "1");
        Dictation d = open(fromPage("604", "5401"));
        d.findViewById(R.id.start).performClick();
        String[] words = {"", "book", "cat", "dog", "egg"};
        for (int i = 0; i < words.length; i++) {
            final String next = "[" + (i + 2) + "/5]";
            type(d, words[i]);
            AppRun.until(() -> text(d, R.id.title_textView).endsWith(next) || resultShown(d), 10000);
        }
        AppRun.until(() -> "成绩上传成功".equals(text(d, R.id.result_dic_upload_pro)), 20000);
        // apple, left unfinished, is the upload's wrong word
        assertEquals("<p id=\"row0\">apple</p>", wrongWords(d));
        d.findViewById(R.id.result_bt_more).performClick();
        Intent list = shadowOf(d).getNextStartedActivity();
        LessonsActivity lessons = (LessonsActivity) AppRun.launch(list).get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) lessons.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup content = (ViewGroup) rows.getChildAt(0);
        AppRun.until(() -> content.getChildAt(content.getChildCount() - 1) instanceof Button, 10000);
        Button second = (Button) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Lesson 2", second.getText().toString());
        second.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        AppRun.until(lessons::isFinishing, 10000);
        shadowOf(d).receiveResult(list, shadowOf(lessons).getResultCode(), null);
        AppRun.until(() -> text(d, R.id.title_textView).endsWith("[1/2]"), 10000);
        d.findViewById(R.id.start).performClick();
        type(d, "fish");
        AppRun.until(() -> text(d, R.id.title_textView).endsWith("[2/2]"), 10000);
        int uploads = s.store.array("listenScores").size();
        type(d, "desk");
        AppRun.until(() -> s.store.array("listenScores").size() > uploads, 20000);
        assertEquals("100", text(d, R.id.result_totalScore));
        assertEquals(100, lastScore().get("score").getAsInt());
    }
}
