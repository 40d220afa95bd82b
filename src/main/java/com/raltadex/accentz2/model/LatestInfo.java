/*
 * A homework as handed to the homework screens: its books in showHomeWork.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LatestInfo implements Serializable {
    public String id;
    public int userId;
    public String domain;
    public int isFree;
    public String homeWorkType;
    public List<LatestBook> showHomeWork = new ArrayList<LatestBook>();
}
