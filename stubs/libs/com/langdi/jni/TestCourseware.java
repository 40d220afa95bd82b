/*
 * Stand-in for the langdi courseware engine (proprietary JNI), which no registry serves:
 * without the native engine nothing is recognised, so the result's log string is empty.
 */
package com.langdi.jni;

import com.langdi.jni.model.AnaResult;

public class TestCourseware {

    public AnaResult playCourseware(String grammarDir, String wavPath, String arg3, int arg4, String arg5) {
        AnaResult result = new AnaResult();
        result.logstring = "";
        return result;
    }
}
