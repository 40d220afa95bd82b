/*
 * Serializable homework entry matching a local database row: book and lesson ids and names,
 * download and exam data, the workMode code, step-practice type and name, and submission state.
 * String fields start empty or at "0", isDo at 2 (not answered) and haveUpLoad at false. So a
 * freshly built entry reads as not downloaded, not answered and not submitted until values are
 * filled from storage or the server. toString prints only a subset of the fields, for logging.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

//本地数据库对应的bean类
public class HWork implements Serializable {//作业
    /**
     * A fixed serialVersionUID lets previously serialized instances still be read after compatible
     * field changes; changing this value makes them unreadable.
     */
    private static final long serialVersionUID = -7060210544600464483L;

    public long bookId;
    public long lessonId;
    public String bookName = "";
    public String lessonName = "";
    public String greyMarker = "";
    public String isDownLoaded = "0";
    public String examId = "";
    public String title = "";
    public String download;
    public String download2;
    public String storage;//耗时阈值
    public int hwid;//作业id
    public int sentence_lessonid;//作业的课程id
    //状态
    // -1表示老师出的来的作业,没有特定书籍模式或录音模式，此时由学生自己设置录音,评分模式
    //2表示学生出的作业,没有特定书籍模式或录音模式，此时由学生自己设置录音,评分模式
    //3表示老师布置合成作业,没有特定书籍模式或录音模式，此时由学生自己设置录音,评分模式
    //5是老师布置的语境听力
    public int workMode;
    public int isDo = 2;//论文是否作答：1-是， 2-否

    //前一个版本的 阶梯练习类型
    public String spType;// 0反馈作业，1跟读
    //前一个版本的 阶梯练习名称
    public String spName;//阶梯练习名称

    //2 文本 0句子 1单词 与HWLesson 的lessonIsWord
    public int lessonIsWord;

    //这篇论文 是否作答完毕,成功提交
    public  boolean haveUpLoad = false;

    //拖动，填空
    public String fieldDistinction;

    public String importWords;
    public String isBuckleWords;//是否显示积分扣词 0,1
    public String isEktExam;
    public String isneedshowDialog;

    @Override
    public String toString() {
        return "HWork{" +
                "bookId=" + bookId +
                ", lessonId=" + lessonId +
                ", bookName='" + bookName + '\'' +
                ", lessonName='" + lessonName + '\'' +
                ", greyMarker='" + greyMarker + '\'' +
                ", isDownLoaded='" + isDownLoaded + '\'' +
                ", examId='" + examId + '\'' +
                ", title='" + title + '\'' +
                ", storage='" + storage + '\'' +
                ", hwid=" + hwid +
                ", id=" + id +
                ", sentence_lessonid=" + sentence_lessonid +
                ", isDo=" + isDo +
                ", haveUpLoad=" + haveUpLoad +
                '}';
    }

    /**
     * Database row id, separate from hwid; toString reads it by name, so declaring it after the
     * method makes no difference.
     */
    public int id;//数据库id

}
