/*
 * One vocabulary test entry from the reply's info array, Serializable so it can go into an Intent
 * extra; nofold and unfold are the two fold states.
 */
package com.raltadex.homework.cihuitest;

import java.io.Serializable;

public class cihuiTextItem implements Serializable{
	public String content;
	public String endTime;
	public int finish;
	public int grade;
	public String homeWorkId;
	public String level;
	public int lineCount;
	public int state;
	public int total;
	public String wordNum;

	public static final int nofold=0;//模块没有折叠
	public static final int unfold=1;
}
