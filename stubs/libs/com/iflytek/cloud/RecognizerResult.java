/*
 * Stand-in for the iFlytek speech SDK, which no registry serves (it needs native libraries).
 * The stand-in recognizer never produces a result.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
