/*
 * Serializable word book: type code, id and name, boutique and logo flags, exam id, resource id
 * and job batch; toString prints every field for logging.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class WordBook implements Serializable{
	public int bookType; 					//1：有 全部单词书 2中约 3单词


	public long bookId;
	public String bookName;
	public int isBoutique;					//0：非精品课程  1：精品课程 
	public boolean haveLogo;

	public String examId ;

	//词书资源ID
	public String resourceId;
	public String jobBatch;
	@Override
	public String toString() {
		return "WordBook{" +
				"bookType=" + bookType +
				", bookId=" + bookId +
				", bookName='" + bookName + '\'' +
				", isBoutique=" + isBoutique +
				", haveLogo=" + haveLogo +
				", examId='" + examId + '\'' +
				", resourceId='" + resourceId + '\'' +
				", jobBatch='" + jobBatch + '\'' +
				'}';
	}
}
