/*
 * Stand-in for the iFlytek speech SDK, which no registry serves (it needs native libraries).
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
