/*
 * A lesson package book with its lessons; payModel 1 is a paid book. step and stepAll hold the
 * date of the last study step.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Book implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    public List<Lesson> lessons = new ArrayList<Lesson>();
    public int payModel;
    public String step;
    public String stepAll;
}
