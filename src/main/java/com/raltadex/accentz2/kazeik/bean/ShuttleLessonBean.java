/*
 * Reply of etTheExerciseBookV2: practice and mock books of the audition, the pay link and
 * payStatus (1 = paid). isEx 0 marks a normal lesson.
 */
package com.raltadex.accentz2.kazeik.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShuttleLessonBean {
    public ArrayList<DefinedLessonItemBean> definedBookList;
    public ArrayList<DefinedLessonItemBean> examBookList;
    public int payStatus;
    public String url;

    public static class DefinedLessonItemBean implements Serializable {
        public int isEx;
        public String webBookId;
        public String cname;
    }
}
