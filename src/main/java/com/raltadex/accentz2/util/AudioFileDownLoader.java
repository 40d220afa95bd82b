package com.raltadex.accentz2.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Word-audio cache: downloads each audio URL once into the files directory and reports the local
 * file once it is complete.
 */
public class AudioFileDownLoader {

    private final File dir;
    private final Collection<String> tasks = Collections.synchronizedSet(new HashSet<String>());
    private ExecutorService executor = Executors.newFixedThreadPool(3);

    public AudioFileDownLoader(Context context) {
        dir = new File(context.getFilesDir(), "wordaudio");
        dir.mkdirs();
    }

    private File fileOf(String url) {
        String ext = url.lastIndexOf('.') > url.lastIndexOf('/') ? url.substring(url.lastIndexOf('.')) : "";
        return new File(dir, MD5Util.toMd5(url.getBytes()) + (ext.length() <= 5 ? ext : ""));
    }

    /** Local path of an already downloaded URL, else "". */
    public String getFileDownAl(String url) {
        File file = fileOf(url);
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : "";
    }

    /** URLs queued or downloading. */
    public Collection<String> getTaskCollection() {
        return tasks;
    }

    /** Downloads in the background. */
    public void loadAudioFile(final String url) {
        tasks.add(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(url);
                tasks.remove(url);
            }
        });
    }

    /** Blocking download; returns the local path, or "" on failure. */
    public String download(String url) {
        if (getFileDownAl(url).length() > 0) {
            return getFileDownAl(url);
        }
        File file = fileOf(url);
        File tmp = new File(file.getPath() + ".tmp");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            try {
                InputStream in = conn.getInputStream();
                try {
                    FileOutputStream out = new FileOutputStream(tmp);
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
            } finally {
                conn.disconnect();
            }
            return tmp.renameTo(file) ? file.getAbsolutePath() : "";
        } catch (Exception e) {
            tmp.delete();
            return "";
        }
    }

    public void cancelTasks() {
        executor.shutdownNow();
        executor = Executors.newFixedThreadPool(3);
        tasks.clear();
    }
}
