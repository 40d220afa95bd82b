package com.raltadex.accentz2.dubbing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.raltadex.accentz2.kazeik.bean.VoiceItem;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.MyHttpUtils;

import java.util.Arrays;

/**
 * Sharing of dubbing works: the choice of target, and the share count reported to the server.
 */
public class ShareUtil {

    private static final String[] TARGETS = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间"};

    /** Lets the user pick where to share the work, shares it there and reports the share. */
    public static void showShareWindows(final Activity activity, final VoiceItem voiceItem) {
        String schoolUrl = String.valueOf(AccentZSharedPreferences.getSchoolUrl(activity)).replaceFirst("^https?://", "");
        if (schoolUrl.endsWith("/")) {
            schoolUrl = schoolUrl.substring(0, schoolUrl.length() - 1);
        }
        final String url = "http://weixin.learnapp.example/shareDubbingAction.action?reid=" + voiceItem.id
                + "&domainUrl=" + schoolUrl + "&domainId=" + AccentZSharedPreferences.getDomain(activity);
        final String title = voiceItem.cname;
        final String desc = voiceItem.realName;
        new AlertDialog.Builder(activity).setItems(TARGETS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                if (which == 0) {
                    com.raltadex.accentz2.util.ShareUtil.wxShare(activity, title, desc, url, thumb);
                } else if (which == 1) {
                    com.raltadex.accentz2.util.ShareUtil.wxQuanShare(activity, title, desc, url, thumb);
                } else if (which == 2) {
                    com.raltadex.accentz2.util.ShareUtil.qqShare(activity, title, desc, url, voiceItem.shareIcon);
                } else {
                    com.raltadex.accentz2.util.ShareUtil.qqZoneShare(activity, title, desc, url, voiceItem.shareIcon);
                }
                tellShareContent(activity, voiceItem.id);
            }
        }).show();
    }

    /** Tells the server that the work urlId was shared (its share count goes up). */
    public static void tellShareContent(Activity activity, String urlId) {
        MyHttpUtils.requestGetNetData(activity, ActionConstants.DUBBING.TELL_SHARE_CONTENT,
                Arrays.asList(AccentZSharedPreferences.getStuId(activity), urlId), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                    }

                    @Override
                    public void onFailure(HttpException e, String msg) {
                    }
                });
    }
}
