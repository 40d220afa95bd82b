/*
 * Word test result for the test result screen.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class WordCsModel implements Serializable {
    public String testId;
    public String Score;
    public String isPass;
    public String allPass;
    public String passRate;
    public int passNum;
    public int levelId;
    public int isLastNum;
    public int isDorp;
}
