package com.raltadex.accentz2.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.raltadex.accentz2.HomeActivityCihui;
import com.raltadex.accentz2.LessonsActivity;
import com.raltadex.accentz2.WordDanciHomeWork;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.model.AutoModeInfo;
import com.raltadex.accentz2.model.Book;
import com.raltadex.accentz2.model.PayInfoModle;
import com.raltadex.accentz2.model.UserModel;
import com.raltadex.accentz2.practice.FollowPractice;
import com.raltadex.accentz2.practice.PermissionCheckActivity;
import com.raltadex.ekt.EKTPayActivity;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.im.model.DetectMode;
import com.raltadex.im.utils.NetworkUtils;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.constant.Constant;
import com.raltadex.ycode.utils.DanciUtil;

import net.sourceforge.simcpux.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide helpers: JSON, keyboard, text styling, VIP/pay prompts, screen navigation, device checks.
 */
public class Commutil {

    private static long lastClickTime;

    public static <T> T useJsonReader(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return new Gson().fromJson(reader, cls);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------- VIP and pay ----------

    public static boolean isVipForCs_Danc_Dubbing(Context context) {
        return isVipForCs_Danc_Dubbing(context, AccentZSharedPreferences.getClassTrialState(context));
    }

    /** Class-trial states 0, 2, 4, 6, 7 and none are not VIP. */
    public static boolean isVipForCs_Danc_Dubbing(Context context, String state) {
        return !TextUtils.isEmpty(state) && !"0".equals(state) && !"2".equals(state) && !"4".equals(state)
                && !"6".equals(state) && !"7".equals(state);
    }

    public static String payForWord(PayInfoModle model, String kind, String defaultMsg) {
        PayInfoModle.PayKind k = model == null ? null : find(model.payWord, kind);
        return k == null || TextUtils.isEmpty(k.prompt) ? defaultMsg : k.prompt;
    }

    /** where "2" is a homework, anything else practice. */
    public static String payForTest(PayInfoModle model, String kind, String where, String defaultMsg) {
        PayInfoModle.PayKind k = model == null ? null : find(model.payTest, kind);
        String msg = k == null ? null : ("2".equals(where) ? k.homeworkPrompt : k.practicePrompt);
        return TextUtils.isEmpty(msg) ? defaultMsg : msg;
    }

    private static PayInfoModle.PayKind find(List<PayInfoModle.PayKind> list, String kind) {
        if (list != null) {
            for (PayInfoModle.PayKind k : list) {
                if (String.valueOf(k.kind).equals(kind)) {
                    return k;
                }
            }
        }
        return null;
    }

    /** What the pay button does for this user: 1 pay centre, 2 parent app, 3 back home, 5 share to parent. */
    public static String getPayKind(Context context, String stuId) {
        return kindOclick(useJsonReader(AccentZSharedPreferences.getPayModelInfo(context, stuId), PayInfoModle.class));
    }

    private static String kindOclick(PayInfoModle model) {
        if (model != null) {
            for (List<PayInfoModle.PayKind> list : new List[]{model.payWord, model.payTest, model.payDubbing,
                    model.payFowllow, model.myGradeFowllow}) {
                if (list != null && !list.isEmpty()) {
                    return String.valueOf(list.get(0).kindOclick);
                }
            }
        }
        return "3";
    }

    /** Opens the pay target of the user's pay kind: the VIP upgrade screen, or home for kind 3. */
    public static void gotoPayActivity(Activity activity, PayInfoModle model) {
        String kind = model == null ? getPayKind(activity, AccentZSharedPreferences.getStuId(activity)) : kindOclick(model);
        if ("1".equals(kind) || "2".equals(kind) || "5".equals(kind)) {
            activity.startActivity(new Intent(activity, EKTPayActivity.class));
        } else {
            Intent intent = new Intent(activity, HomeActivityCihui.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /** Shares shareUrl over WeChat with the given title and text. */
    public static void gotoPayActivity(Activity activity, String title, String content, String shareUrl) {
        ShareUtil.wxShare(activity, title, content, shareUrl,
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher));
    }

    /** VIP users open the join-class page; others the VIP upgrade screen in its join-class form. */
    public static void isJoinClassOrPay(Activity activity) {
        if (isVipForCs_Danc_Dubbing(activity)) {
            openPage(activity, ActionConstants.HTML5.JOIN_CLASS);
        } else {
            Intent intent = new Intent(activity, EKTPayActivity.class);
            intent.putExtra("kind", "join_class");
            activity.startActivity(intent);
        }
    }

    // ---------- keyboard, dialogs, device ----------

    public static void hideKey(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKey(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Called after show(): the dialog's buttons share the row equally, text centred. */
    public static void setDialogButtonCenter(AlertDialog dialog) {
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
                lp.weight = 1;
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                button.setLayoutParams(lp);
                button.setGravity(Gravity.CENTER);
            }
        }
    }

    /** 0 offline, otherwise connected (1 Wi-Fi, 2 mobile, 3 other). */
    public static int getNetWorkState(Context context) {
        return Math.max(NetworkUtils.getNetWorkState(context), 0);
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The device can run the Vosk recogniser with a loaded model; otherwise HTK is used. */
    public static boolean isHighLevel(boolean modelOk) {
        return modelOk && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Vosk's grammar could not hold the expected word. */
    public static boolean isUserHtk(String rightWord, String grammarSelected) {
        return TextUtils.isEmpty(grammarSelected) || rightWord == null || !grammarSelected.trim().equalsIgnoreCase(rightWord.trim());
    }

    /** True when the click is allowed: at least a second since the last allowed click. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= ActionConstants.MIN_CLICK_DELAY_TIME_BLACK2) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /** The stored push id, else the device id. */
    public static String getPushMessageCode(Context context) {
        String code = AccentZSharedPreferences.getStringValue(context, AccentZSharedPreferences.CODE_PUSH_MESSAGE, null);
        return TextUtils.isEmpty(code) ? DeviceUtils.getUniqueId(context) : code;
    }

    /** The request salt of this user, kept as the mac value. */
    public static void setMacString(Context context, String userId) {
        String md5 = MD5.getMessageDigestForString(userId == null ? "" : userId);
        AccentZSharedPreferences.setmacVualue(context, md5.substring(0, 4));
    }

    public static String getPassScoreKey(Context context) {
        return "passScore_" + AccentZSharedPreferences.getStuId(context);
    }

    public static String getRcoredKey(Context context) {
        return "recordTime_" + AccentZSharedPreferences.getStuId(context);
    }

    /** Puts the chosen saved account into the login preferences so the login screen shows it. */
    public static void saveLoginInfo(UserModel user, Context context) {
        AccentZSharedPreferences.setProvinceName(context, user.province);
        AccentZSharedPreferences.setProvinceId(context, user.provinceid);
        AccentZSharedPreferences.setCityName(context, user.city);
        AccentZSharedPreferences.setCityId(context, user.cityid);
        AccentZSharedPreferences.setAreaName(context, user.area);
        AccentZSharedPreferences.setAreaId(context, user.areaid);
        AccentZSharedPreferences.setSchoolName(context, user.shoocl);
        AccentZSharedPreferences.setSchoolUrl(context, user.shooclUrl);
        AccentZSharedPreferences.setDomain(context, user.domain);
        AccentZSharedPreferences.setLoginName(context, user.loginName);
        AccentZSharedPreferences.setLoginPwd(context, user.loginPwd);
        AccentZSharedPreferences.setAutoLogin(context, user.isAutoChecked);
    }

    public static boolean isMobileNo(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static int ContainsChinese(String s) {
        int n = 0;
        for (int i = 0; s != null && i < s.length(); i++) {
            if (Character.UnicodeScript.of(s.charAt(i)) == Character.UnicodeScript.HAN) {
                n++;
            }
        }
        return n;
    }

    // ---------- words and text ----------

    /** An all-capital abbreviation such as "USA" or "TV". */
    public static boolean isAcronym(String word) {
        return word != null && word.trim().matches("[A-Z]{2,}");
    }

    /** "USA" becomes "U S A" for the recogniser grammar. */
    public static String addPlace(String word) {
        StringBuilder sb = new StringBuilder();
        for (char c : word.trim().toCharArray()) {
            sb.append(sb.length() == 0 ? "" : " ").append(c);
        }
        return sb.toString();
    }

    /** 75000 becomes "01:15". */
    public static String msecToSec(long ms) {
        long s = Math.max(ms, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    public static String msecToSec(String ms) {
        try {
            return msecToSec(Long.parseLong(ms.trim()));
        } catch (Exception e) {
            return "00:00";
        }
    }

    public static void setSomeTextColor(TextView tv, String part, int color) {
        styleParts(tv, new String[]{part}, new int[]{color}, false);
    }

    public static void setSomeTextColorToRed(TextView tv, String text, int start, int end, int color) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), start, Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    public static void setBlodTextandTowColor(TextView tv, String part1, String part2, int color1, int color2) {
        styleParts(tv, new String[]{part1, part2}, new int[]{color1, color2}, true);
    }

    public static void setBlodTextandblod(TextView tv, String part1, String part2, int color) {
        styleParts(tv, new String[]{part1, part2}, new int[]{color, color}, true);
    }

    public static void setBlodTextandblod(TextView tv, String part, int color) {
        styleParts(tv, new String[]{part}, new int[]{color}, true);
    }

    /** Colours (and bolds) each part in the view's current text, searching on after the previous part. */
    private static void styleParts(TextView tv, String[] parts, int[] colors, boolean bold) {
        String text = tv.getText().toString();
        SpannableString ss = new SpannableString(text);
        int from = 0;
        for (int i = 0; i < parts.length; i++) {
            if (TextUtils.isEmpty(parts[i])) {
                continue;
            }
            int start = text.indexOf(parts[i], from);
            if (start < 0) {
                start = text.indexOf(parts[i]);
            }
            if (start < 0) {
                continue;
            }
            int end = start + parts[i].length();
            ss.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end;
        }
        tv.setText(ss);
    }

    public static void setEditTextHintSize(EditText editText, String hint, int sizeSp) {
        SpannableString ss = new SpannableString(hint);
        ss.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(ss);
    }

    /** Header title: never null, long titles shortened with "…". */
    public static String getCorrectString(String title) {
        if (title == null) {
            return "";
        }
        title = title.trim();
        return title.length() > 12 ? title.substring(0, 12) + "…" : title;
    }

    /** text with clickablePart opening customer service. */
    public static SpannableString getClickableSpan(final Context context, String text, String clickablePart) {
        SpannableString ss = new SpannableString(text);
        int start = clickablePart == null ? -1 : text.indexOf(clickablePart);
        if (start >= 0) {
            ss.setSpan(urlSpan(context, UrlConstants.KOUYU100_CUSTOMERSERVICE), start, start + clickablePart.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /** info with its 《…》 parts clickable: the first opens the user agreement, the next the privacy rules. */
    public static SpannableString getOnclickAgreement(Context context, String info) {
        SpannableString ss = new SpannableString(info);
        Matcher m = Pattern.compile("《[^》]*》").matcher(info);
        int n = 0;
        while (m.find()) {
            String url = n++ == 0 ? UrlConstants.KOUYU100_USER_AGREEMENT : UrlConstants.KOUYU100_SECRET;
            ss.setSpan(urlSpan(context, url), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    private static ClickableSpan urlSpan(final Context context, final String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("intent_url", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
    }

    /** Blackboard title of a homework type code. */
    public static String getHomeWorkTitle(int type, int subType, String from) {
        switch (String.valueOf(type)) {
            case Constant.FOLLOW_WORK: return "句型跟读";
            case Constant.LISTEN_TEST: return "听力专项";
            case Constant.SPEAK_TEST: return "口语专项";
            case Constant.READ_TEST: return "阅读专项";
            case Constant.FANTING_TEST: return "泛听";
            case Constant.MOCK_TEST: return "模拟考试";
            case Constant.WORD_WORK: return "单词默写";
            case Constant.DUBBING_MATCH: return "配音比赛";
            case Constant.PIC_WORK: return "看图说话";
            case Constant.DUBBING_WORK: return "配音剧场";
            case Constant.SMALL_WORK: return "假期作业";
            case Constant.AI_WORK: return "智能辅导作业";
            case Constant.DIRECT_WORK: return "导演创编";
            case Constant.SPELL_WORD_MATCH: return "单词达人比赛";
            case Constant.RENJI_DIALOG: return "人机对话";
            case Constant.zuowen_pigai: return "作文批改";
            case Constant.SYNC_WORK: return "同步口语作文";
            case Constant.PICBOOK_WORK: return "绘本";
            case Constant.SYNC_WORD_LESSON: return "同步单词课";
            case Constant.SEA_AUDITION: return "海外微课堂英语试听";
            case Constant.VOCABULARY_TEST_WORK: return "词汇摸底测试";
            default: return "作业";
        }
    }

    // ---------- files ----------

    /** Random int in [min, max]; min when the range is empty. */
    public static int getRondom(int max, int min) {
        return min >= max ? min : min + new Random().nextInt(max - min + 1);
    }

    /** Name of a lesson package file (the name the bundled copy is written under). */
    public static String getDownFileName(String lessonId, int type, String bookId) {
        return "all" + bookId + lessonId;
    }

    public static String getDownFilePath(String lessonId, int type, String bookId) {
        return CommonUtil.SDCARD_PACKAGE_DIC + "/" + getDownFileName(lessonId, type, bookId);
    }

    public static String getFromAssets(String name, Context context) {
        try {
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Copies the spoken sentence numbers Sentence1..Sentence(kind*10).wav into the locale folder. */
    public static void copyZhNum(int kind, Context context, boolean reCopy) {
        for (int i = 1; i <= kind * 10; i++) {
            CopyFileUtil.copyWavFile(context, "Sentence" + i + ".wav", "wavpath", reCopy, true, null);
        }
    }

    public static void saveExamResult(String content, String dir, String fileName) {
        try {
            new File(dir).mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends the error log errorPath/fileName to the log server; the file is deleted once accepted. */
    public static void uploadFile(String fileName, Context context, HttpUtils utils) {
        final File file = new File(CommonUtil.errorPath, fileName);
        if (!file.exists() || utils == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("stuId", AccentZSharedPreferences.getStuId(context));
        params.addBodyParameter("file", file);
        utils.send(HttpRequest.HttpMethod.POST, UrlConstants.DOWNLOG2, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                file.delete();
            }

            @Override
            public void onFailure(HttpException e, String msg) {
            }
        });
    }

    /** Adds the saved image file to the gallery (the media scanner indexes it; callers write the file first). */
    public static void SaveThePhotoAlbum(Context context, File file) throws Exception {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** File path behind a file, media or document Uri; null if it cannot be found. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri query = uri;
        String selection = null;
        String[] args = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return CommonUtil.getSdpath() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    query = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[split.length - 1]));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                query = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = "_id=?";
                args = new String[]{split[1]};
            }
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(query, new String[]{"_data"}, selection, args, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // ---------- navigation ----------

    /** Word-wrong review page of a network dictation course. */
    public static void gotoDictationWrongForhd(Activity activity, String wrongIds, String taskId) {
        openPage(activity, ActionConstants.HTML5.DICTATION_WRONG + wrongIds + "&taskId=" + (taskId == null ? "" : taskId));
    }

    public static void gotoDictationWrong(Activity activity, String lessonName, String webLessonId, String courseListenId) {
        openPage(activity, "gotoMistake.action?lessonId=" + (webLessonId == null ? "" : Uri.encode(webLessonId))
                + "&visitId=" + AccentZSharedPreferences.getStuId(activity) + "&lessonName=" + (lessonName == null ? "" : Uri.encode(lessonName))
                + "&courseListenId=" + (courseListenId == null ? "" : Uri.encode(courseListenId)) + "&isPhone=1");
    }

    /** Word-scan drill for a detect task. */
    public static void gotoDetectAct(Activity activity, DetectMode detectMode) {
        Intent intent = new Intent(activity, WordDanciHomeWork.class);
        intent.putExtra("jumpFrom", "jump_from_dectect_cs_kind");
        intent.putExtra("detectmode", detectMode);
        activity.startActivity(intent);
    }

    /** Phonetic-symbol (音标) page. */
    public static void gotoNewYinbiaoAct(Activity activity, int kind) {
        openPage(activity, "gotoPolygramH5.action?kind=" + kind);
    }

    /** Lesson list of a phonics follow-reading book. */
    public static void gotoFollowLessonAct(String bookId, String bookName, Activity activity) {
        Book book = new Book();
        book.id = Long.parseLong(bookId.trim());
        Intent intent = new Intent(activity, LessonsActivity.class);
        intent.putExtra("book", book);
        intent.putExtra("bookName", bookName);
        intent.putExtra("from", "phonics");
        activity.startActivity(intent);
    }

    /** Follow practice of one lesson; the lesson gate runs first and the practice opens after it. */
    public static void gotoFollowAct(AutoModeInfo info, Activity activity) {
        Intent gate = new Intent(activity, PermissionCheckActivity.class);
        gate.putExtra("automodeinfo", info);
        activity.startActivities(new Intent[]{new Intent(activity, FollowPractice.class), gate});
    }

    /** Dictation review of the word-book words of the given review kind. */
    public static void gotoReviewLesson(Activity activity, int reviewKind) {
        CouserTaskMode task = DanciUtil.getTaskForReview(activity);
        task.reviewkind = reviewKind;
        DanciUtil.gotoDication(task, activity);
    }

    private static void openPage(Activity activity, String page) {
        Intent intent = new Intent(activity, MyWebActivity.class);
        intent.putExtra("intent_content", page);
        activity.startActivity(intent);
    }
}
