/*
 * Stand-in for the xUtils 2 HTTP client, which no registry serves: one request, run with
 * java.net.HttpURLConnection on a background thread (so the JVM's http.proxyHost/proxyPort
 * apply). GET uses the URL as given; POST sends RequestParams as a urlencoded form, or as
 * multipart/form-data when a File is added. onStart, onLoading, onSuccess and onFailure are
 * posted to the main thread; after cancel() nothing more is delivered.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpHandler<T> implements Runnable {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final RequestCallBack<T> callBack;
    private int connectTimeout;
    private int soTimeout;
    private int retryCount;
    private volatile boolean cancelled;

    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, File target,
                       RequestCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.callBack = callBack;
    }

    public void start(int connectTimeout, int soTimeout, int retryCount) {
        this.connectTimeout = connectTimeout;
        this.soTimeout = soTimeout;
        this.retryCount = retryCount;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(this).start();
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        HttpException error = null;
        for (int i = 0; i <= retryCount && !cancelled; i++) {
            try {
                final ResponseInfo<T> info = new ResponseInfo<T>(request());
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(info);
                    }
                });
                return;
            } catch (HttpException e) {
                error = e;
                break;
            } catch (IOException e) {
                error = new HttpException(e.toString(), e);
            }
        }
        final HttpException failure = error;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(failure, failure == null ? null : failure.getMessage());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T request() throws IOException, HttpException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(soTimeout);
        try {
            if (method == HttpRequest.HttpMethod.POST) {
                conn.setRequestMethod("POST");
                if (params != null) {
                    writeBody(conn);
                }
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code + " " + conn.getResponseMessage(), null);
            }
            long total = conn.getContentLengthLong();
            if (target != null && target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            OutputStream out = target != null ? new FileOutputStream(target) : new ByteArrayOutputStream();
            try {
                copy(conn.getInputStream(), out, total, false);
            } finally {
                out.close();
            }
            if (target != null) {
                return (T) target;
            }
            String charset = "UTF-8";
            String type = conn.getContentType();
            if (type != null && type.toLowerCase().contains("charset=")) {
                charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
            }
            return (T) ((ByteArrayOutputStream) out).toString(charset);
        } finally {
            conn.disconnect();
        }
    }

    private void writeBody(HttpURLConnection conn) throws IOException {
        conn.setDoOutput(true);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (params.hasFile()) {
            String boundary = "----xUtilsBoundary" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Object[] p : params.bodyParams) {
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"";
                if (p[1] instanceof File) {
                    head += "; filename=\"" + ((File) p[1]).getName() + "\"\r\nContent-Type: application/octet-stream";
                }
                body.write((head + "\r\n\r\n").getBytes("UTF-8"));
                if (p[1] instanceof File) {
                    copy(new FileInputStream((File) p[1]), body, -1, true);
                } else if (p[1] != null) {
                    body.write(((String) p[1]).getBytes("UTF-8"));
                }
                body.write("\r\n".getBytes("UTF-8"));
            }
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            StringBuilder form = new StringBuilder();
            for (Object[] p : params.bodyParams) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode((String) p[0], "UTF-8")).append('=')
                        .append(p[1] == null ? "" : URLEncoder.encode((String) p[1], "UTF-8"));
            }
            body.write(form.toString().getBytes("UTF-8"));
        }
        conn.setFixedLengthStreamingMode(body.size());
        OutputStream out = conn.getOutputStream();
        try {
            body.writeTo(out);
        } finally {
            out.close();
        }
        final long size = body.size();
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(size, size, true);
            }
        });
    }

    /** Copies in to out (closing in); a download reports each chunk through onLoading. */
    private void copy(InputStream in, OutputStream out, final long total, boolean upload) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (cancelled) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, n);
                current += n;
                if (!upload) {
                    final long done = current;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(total, done, false);
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }

    /** Runs r on the main thread unless there is no callback or the request was cancelled. */
    private void post(final Runnable r) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    r.run();
                }
            }
        });
    }
}
