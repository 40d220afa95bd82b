/*
 * Lesson titles of a book: the book and, in order, each lesson's id and name.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.List;

public class LessonTitle implements Serializable {
    public long bookId;
    public String bookName;
    public List<Title> lessons;

    public static class Title implements Serializable {
        public long lessonId;
        public String lessonName;
    }
}
