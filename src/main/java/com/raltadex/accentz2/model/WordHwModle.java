/*
 * One page of word homework: the words and the lesson's word counts. status and nativestatus
 * -1 mark an empty list.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordHwModle implements Serializable {
    public String lessonId;
    public int status;
    public int nativestatus;
    public int wordNum;
    public int practiceWord;
    public int noPracticeWord;
    public List<LearnWordHwModle> words = new ArrayList<LearnWordHwModle>();
}
