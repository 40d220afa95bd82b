/*
 * Serializable bundle describing one book lesson to download: book and lesson names and ids, paid
 * state and lesson content kind.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

/**
 * 下载书的一些信息
 * */
public class FollowDownloadInfo implements Serializable {

    public String bookName;// bookName
    public String lessonName;// 当前文件名
    public long bookId;
    public long lessonId;
    public int isFree;//是否免费（-1:未授权  0:免费  1:收费）
    public int lessonIsWord;//（0:句子   1:单词   2:文本）

    /**
     * Stores all six values exactly as given, with no checks, so isFree and lessonIsWord must
     * already use the codes noted on their fields.
     */
    public FollowDownloadInfo(String bookName, String lessonName, long bookId, long lessonId,int isFree,int lessonIsWord) {
        this.bookName=bookName;
        this.lessonName=lessonName;
        this.bookId=bookId;
        this.lessonId=lessonId;
        this.isFree=isFree;
        this.lessonIsWord=lessonIsWord;
    }

}
