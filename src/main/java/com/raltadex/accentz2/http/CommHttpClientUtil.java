package com.raltadex.accentz2.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Synchronous form POST. The listener is called on the calling thread before makeHTTPRequest
 * returns: with the body, or with null when the status is not 200 or the body is empty.
 */
public class CommHttpClientUtil {

    public interface OnResponseReceivedListener {
        void onResponseReceived(String response, int requestID);
    }

    private int timeout = 30000;

    public CommHttpClientUtil() {
    }

    public CommHttpClientUtil(int timeout) {
        this.timeout = timeout;
    }

    public void makeHTTPRequest(String url, HashMap<String, String> form, HashMap<String, String> headers,
                                OnResponseReceivedListener listener, int requestId) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        String response = null;
        try {
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                try {
                    byte[] b = new byte[8192];
                    int n;
                    while ((n = in.read(b)) > 0) {
                        buf.write(b, 0, n);
                    }
                } finally {
                    in.close();
                }
                response = buf.size() == 0 ? null : buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
        listener.onResponseReceived(response, requestId);
    }
}
