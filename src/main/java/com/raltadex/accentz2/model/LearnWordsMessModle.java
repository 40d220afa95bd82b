/*
 * One word of the two-minute drill with its four choices in options. Texts write an apostrophe
 * as "@@@"; type "1" is the picture mode and imgPath the local copy of img. states -1 on a single
 * item means the list has no words.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LearnWordsMessModle implements Serializable {
    public String wordID;
    public String wordEN;
    public String wordCN;
    public String mp3;
    public String img;
    public String imgPath;
    public String type;
    public int states;
    public List<String> options = new ArrayList<String>();
}
