/*
 * Stand-in for the langdi courseware engine (proprietary JNI), which no registry serves:
 * the result of an analysis run.
 */
package com.langdi.jni.model;

public class AnaResult {

    public String logstring;
}
