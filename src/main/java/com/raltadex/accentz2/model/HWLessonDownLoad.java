/*
 * A homework lesson together with its book and job batch, as handed to the word drill and the
 * upload.
 */
package com.raltadex.accentz2.model;

public class HWLessonDownLoad extends HWLesson {
    private static final long serialVersionUID = 1L;
    public String bookId;
    public String bookName;
    public String jobBatch;
}
