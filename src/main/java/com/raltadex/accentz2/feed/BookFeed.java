/*
 * The books unpacked from lesson packages, saved together.
 */
package com.raltadex.accentz2.feed;

import com.raltadex.accentz2.model.Book;

import java.util.ArrayList;
import java.util.List;

public class BookFeed {
    private List<Book> books = new ArrayList<Book>();

    public void addBook(Book book) {
        books.add(book);
    }

    public List<Book> getAllBooks() {
        return books;
    }
}
