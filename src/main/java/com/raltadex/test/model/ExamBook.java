/*
 * An exam book to download and open.
 */
package com.raltadex.test.model;

import java.io.Serializable;

public class ExamBook implements Serializable {
    private static final long serialVersionUID = 1L;
    public String bookId;
    public String bookName;
    public String isFree;

    public ExamBook() {
    }

    public ExamBook(String bookId, String bookName, String isFree) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.isFree = isFree;
    }
}
