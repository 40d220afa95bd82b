/*
 * The student's word statistics and open challenges.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonWordMess implements Serializable {
    public String studyDays;
    public String myQuantity;
    public String todayWord;
    public String todayScore;
    public String bestScore;
    public String otherBestScore;
    public String notepadNum;
    public int finishStudyTimes;
    public int maxStudyTimes;
    public ArrayList<Challenge> challenge = new ArrayList<Challenge>();
}
