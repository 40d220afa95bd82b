/*
 * Stand-in for the xUtils 2 HTTP client, which no registry serves: sends each request with
 * java.net.HttpURLConnection on its own thread and reports to the RequestCallBack on the main
 * thread (see HttpHandler). Responses are not cached.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpUtils {

    private int connectTimeout = 15000;
    private int soTimeout = 15000;
    private int retryCount = 0;

    public HttpUtils configTimeout(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    /** Nothing is cached here, so there is nothing to expire. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        return start(new HttpHandler<T>(method, url, params, null, callBack));
    }

    /** Writes the response body to target; the two flags are accepted and not used. */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        return start(new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null, new File(target), callBack));
    }

    private <T> HttpHandler<T> start(HttpHandler<T> handler) {
        handler.start(connectTimeout, soTimeout, retryCount);
        return handler;
    }
}
