/*
 * Practice summary: word counts, days, books, error rates and the rounds played.
 */
package com.raltadex.accentz2.model;

import java.util.ArrayList;
import java.util.List;

public class PracticeMess {
    public String wordsTotal;
    public String studiedWord;
    public String exerciseDay;
    public String bookCount;
    public String lastErrorPercent;
    public String tenErrorPercent;
    public List<PlayTimes> playTimes = new ArrayList<PlayTimes>();
}
