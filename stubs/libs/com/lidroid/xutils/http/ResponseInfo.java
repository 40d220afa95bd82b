/*
 * Stand-in for the xUtils 2 HTTP client, which no registry serves: a finished request's
 * result (the body as a String, or the downloaded File).
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
