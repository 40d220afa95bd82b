package com.raltadex.accentz2.model;

import java.io.Serializable;

/**
 * 跟读 自动模式 传递的bundle
 */
public class AutoModeInfo implements Serializable{
    /**
     * 书ID
     */
    public long bookId;
    /**
     * 课ID
     */
    public long lessonId;

    /**
     * 单词或句子？
     */
    public int lessonIsWord;

    /**
     * 书名
     */
    public String bookName;

    /**
     * 课名
     */
    public String lessonName;

    /**
     * 自动吗？看后？
     */
    public int kind;

    /**
     * 是读 还是录音
     */
    public int clickType;


    /**
     * 是否付费
     */
    public int isFree;

    /**
     * 书类型
     */
    public int bookType;

}
