/*
 * Holds a parsed review-list reply: a status code and lesson entries.
 */
package com.raltadex.homework.longtime.bean;

import java.util.ArrayList;

public class ReviewData {
    public int status;
    public ArrayList<ReviewInfo> info;
}
