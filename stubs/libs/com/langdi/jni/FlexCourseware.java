/*
 * Stand-in for the langdi courseware engine (proprietary JNI), which no registry serves:
 * without the native engine no grammar is built, so it answers with an error code.
 */
package com.langdi.jni;

public class FlexCourseware {

    /** returned by playCoursewareFlex: the native engine is not available */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = -1;

    public int playCoursewareFlex(String dataDir, String grammar, String outDir, int arg4, String arg5) {
        return ERROR_ENGINE_NOT_AVAILABLE;
    }
}
