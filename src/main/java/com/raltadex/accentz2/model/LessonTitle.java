/*
 * Lesson titles of a book.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class LessonTitle implements Serializable {
}
