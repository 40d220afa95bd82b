/*
 * One lesson entry in the review list, with purchase, boutique, book and homework fields taken
 * from the server reply.
 */
package com.raltadex.homework.longtime.bean;

import java.io.Serializable;

public class ReviewInfo implements Serializable {


    /**
     * Value of hasBuy that marks a bought lesson.
     */
    public static int alreadyBuy = 1;

    public int hasBuy;//是否购买(0:未购买1:已购买)
    public long lessonId;
    public String lessonName;
    public long resourceId;
    public String bookType;
    public long homeworkId;
    public String jobBatch;
    public int isBoutique;// (0:非精品课1:精品课)
    public String completeRate;
    public String endTime;
    public long bookId;
    public String bookName;
    public int isDo;
    public String examId;



}
