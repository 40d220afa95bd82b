/*
 * A lesson of a book with its sentences.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Lesson implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    public long bookId;
    public long logid;
    public String name;
    public List<Sentence> sentences = new ArrayList<Sentence>();
    public int uploadid;
}
