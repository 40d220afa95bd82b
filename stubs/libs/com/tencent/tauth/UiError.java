/*
 * Stand-in for the Tencent QQ open SDK, which no registry serves: the error given to
 * IUiListener.onError.
 */
package com.tencent.tauth;

public class UiError {

    public String errorMessage;
}
