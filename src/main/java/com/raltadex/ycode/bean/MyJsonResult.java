/*
 * Plain reply: result "1" means accepted.
 */
package com.raltadex.ycode.bean;

public class MyJsonResult {
    private String result;

    public String getResult() {
        return result;
    }
}
