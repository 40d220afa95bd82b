/*
 * Stand-in for the langdi courseware engine (proprietary JNI), which no registry serves:
 * there is no native engine to compile the grammar, so it is taken as it is (0, as the engine
 * answers a usable grammar) and TestCourseware then recognises nothing in the recording.
 */
package com.langdi.jni;

public class FlexCourseware {

    public int playCoursewareFlex(String dataDir, String grammar, String outDir, int arg4, String arg5) {
        return 0;
    }
}
