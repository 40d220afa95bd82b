/*
 * Reply of the SMS code request: on status "0", code is the code that was sent.
 */
package com.raltadex.ekt.bean;

import com.raltadex.ycode.bean.SimpleResult;

public class EKTGetVerifyCode extends SimpleResult {
    private String code;

    public String getCode() {
        return code;
    }
}
