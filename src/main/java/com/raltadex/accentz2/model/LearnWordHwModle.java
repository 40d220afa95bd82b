/*
 * One word of a word homework drill with its four choices in matchWords. Texts write an
 * apostrophe as "@@@"; type "1" is the picture mode and imgPath the local copy of wordPic.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LearnWordHwModle implements Serializable {
    public String wordId;
    public String word;
    public String cnText;
    public String wordMP3;
    public String wordPic;
    public String imgPath;
    public String type;
    public List<String> matchWords = new ArrayList<String>();
}
