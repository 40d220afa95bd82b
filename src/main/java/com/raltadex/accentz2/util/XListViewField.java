package com.raltadex.accentz2.util;

/**
 * Edit mode of the word-book list, shared by the screen and its list adapter.
 */
public class XListViewField {

    public static boolean isEdt = false;
}
