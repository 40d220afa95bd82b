package com.raltadex.accentz2.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a short sound once.
 */
public class MediaUtils {

    public static void playVoiceNotice(Context context, int rawResId) {
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
