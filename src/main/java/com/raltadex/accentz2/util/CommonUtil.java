package com.raltadex.accentz2.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.google.gson.Gson;

import net.sourceforge.simcpux.MD5;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Storage paths, the request envelope and small text helpers.
 * <p>
 * The envelope ("msg") is the request's ordered fields {code, clientVersion, version, mac, salt1,
 * salt2, action, params...} as a JSON array of strings, Base64 encoded (URL-safe, no wraps, no
 * padding) so it can be put into a URL as it is.
 */
public class CommonUtil {

    public static String FILE_ROOT = "";
    public static String FILE_RECORD = "";
    public static String BASE_PATH = getSdpath();
    public static String SD_ROOT_PATH = getSdpath();
    public static String SDCARD_ROOT = BASE_PATH + "/raltadex/wordhd";
    public static String SDCARD_CONFIG_PATH = SDCARD_ROOT + "/configNet/";
    public static String SDCARD_PACKAGE_DIC = SDCARD_ROOT + "/package";
    public static String SDCARD_GRAMMER_FILE = SDCARD_ROOT + "/grammar";
    public static String errorPath = SDCARD_ROOT + "/log";
    public static String errorTxtNameDanci = "danci_error.txt";

    public static int screenWidth;
    public static int screenHeight;

    public static String getRealJson(String resp) {
        return resp == null ? null : resp.trim();
    }

    public static String createSendInfo(Context context, String[] fields) {
        byte[] json = new Gson().toJson(fields).getBytes(java.nio.charset.Charset.forName("UTF-8"));
        return Base64.encodeToString(json, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The school domain is already the first parameter of every login action. */
    public static String createSendInfoForLogin(Context context, String[] fields, String domain) {
        return createSendInfo(context, fields);
    }

    /** The fields plus one more: the MD5 of all of them joined. */
    public static String createSendInfoSign(Context context, String[] fields) {
        StringBuilder sb = new StringBuilder();
        for (String f : fields) {
            sb.append(f);
        }
        String[] signed = Arrays.copyOf(fields, fields.length + 1);
        signed[fields.length] = MD5.getMessageDigestForString(sb.toString());
        return createSendInfo(context, signed);
    }

    /** Callers leave out clientVersion; it is the app's version code. */
    public static String createWordBookInfo(Context context, String[] fields) {
        String[] full = new String[fields.length + 1];
        full[0] = fields[0];
        full[1] = String.valueOf(AccentZSharedPreferences.getVersioncode(context));
        System.arraycopy(fields, 1, full, 2, fields.length - 1);
        return createSendInfo(context, full);
    }

    public static String getMyHaveString(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(id);
        }
        return sb.toString();
    }

    public static String getMyBaifenbi(int done, int total) {
        return (total == 0 ? 0 : done * 100 / total) + "%";
    }

    /** side: 1 left, 2 top, 3 right, 4 bottom. */
    public static void setTextViewDrawble(TextView tv, Drawable d, int w, int h, int side, int padding) {
        d.setBounds(0, 0, w, h);
        tv.setCompoundDrawables(side == 1 ? d : null, side == 2 ? d : null, side == 3 ? d : null, side == 4 ? d : null);
        tv.setCompoundDrawablePadding(padding);
    }

    public static void setTextViewDrawble(TextView tv, Drawable d, int side) {
        setTextViewDrawble(tv, d, d.getIntrinsicWidth(), d.getIntrinsicHeight(), side, 0);
    }

    public static String getCreatData() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Blocking download; a failed download leaves no file behind. */
    public static void downloadImg(String url, String localPath, boolean overwrite) {
        File file = new File(localPath);
        if (file.exists() && !overwrite) {
            return;
        }
        file.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            closeQuietly(out);
            closeQuietly(in);
            file.delete();
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    public static String getSdpath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void getScreenParams(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Called after login, before the new class-trial state is stored: a changed state resets the
     * no-pay practice mode, whose default depends on that state.
     */
    public static void getCorrectModel(String classTrail, Context context) {
        if (!classTrail.equals(AccentZSharedPreferences.getClassTrialStateForRead(context))) {
            AccentZSharedPreferences.clearStateNoPay(context);
        }
    }
}
