/*
 * A book of the latest homework with its lessons.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LatestBook implements Serializable {
    public Long bookId;
    public String bookName;
    public List<LatestLesson> lessones = new ArrayList<LatestLesson>();
}
