package com.raltadex.kouyu100.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raltadex.accentz2.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies an assets folder to external storage on a worker thread; the callback hears the outcome
 * on the main thread.
 */
public class FileUtils1 {

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private static FileUtils1 instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private FileUtils1(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FileUtils1 getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils1(context);
        }
        return instance;
    }

    /** Copies assets/assetDir into sdRelDir under the storage root. */
    public FileUtils1 copyAssetsToSD(final String assetDir, final String sdRelDir) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    copy(assetDir, new File(CommonUtil.getSdpath(), sdRelDir));
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final String err = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (err == null) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed(err);
                        }
                    }
                });
            }
        }).start();
        return this;
    }

    private void copy(String assetPath, File target) throws Exception {
        String[] names = context.getAssets().list(assetPath);
        if (names != null && names.length > 0) {
            target.mkdirs();
            for (String name : names) {
                copy(assetPath + "/" + name, new File(target, name));
            }
            return;
        }
        InputStream in = context.getAssets().open(assetPath);
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }
}
