/*
 * Stand-in for the xUtils 2 HTTP client, which no registry serves: the failure passed to
 * RequestCallBack.onFailure (an I/O error, or an HTTP status of 300 or more).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
