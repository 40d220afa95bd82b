/*
 * One word of a spelling game list.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class GameBean implements Serializable {
    public String wordID;
    public String wordEN;
    public String wordCN;
    public String mp3;
}
