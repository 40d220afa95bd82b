/*
 * Gson model of the vocabulary test list reply: status, items, total.
 */
package com.raltadex.homework.cihuitest;

import java.util.ArrayList;

public class cihuiText {
	public ArrayList<com.raltadex.homework.cihuitest.cihuiTextItem> info;
	public int status;
	public String totalCount;
}
