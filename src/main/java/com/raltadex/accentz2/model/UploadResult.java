/*
 * Serializable bundle passed on after an evaluation or upload: task and file paths, the lesson's
 * homework list, mode and jump flags, syllable statistics and class averages kept as strings, and
 * a ScoreResult with the evaluation scores, also used for vocabulary uploads. isSynHomework starts
 * false and the int codes start at 0 until set.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.List;

public class UploadResult implements Serializable {

	public String upType;
	public String taskId;
	//讯飞评测结果 重点词上传索引
	public String webLessonid;

	public String filePath;
	public String failpath;
	public String uploadWav;

	public List<HWLessonDownLoad> homeWorks;
	public String lessonName;

	public int modeKind;// 1为教材作业，0为课中作业，阅读第四个字段为1一篇第一个句子上传时才为0
	public String modeName;
    public int fromJump;// 是否由跳转页面完成 0-不是，1-是

    public Book bookPaymode;//为了点击打开课文(判断付费)
	public String scoreCinfo;//详细音节评分
	public int haslog2;//是否有log2的文件，发音有问题用
	public int LongType;//标记-1是阶梯显示的 0是显示更多训练
	public int CurrentIndex;//当前是第几个作业
	public String FollowType;// 跟读的类型，直跟1，半自动反馈2，全自动反馈3，rule=2 self_test自测1

	public String eginifno;// "1":隐藏分句合意的更多鸡汤，"2":显示分句合意的更多鸡汤
	public String avgScore;//平均分--》学生总分
	public String peopleNum;//总体有多少人
	public String totalSybol;//总共有多少音节 金色 good音节
	public String badSybol;
	public String goodSybol;
	public String modleSybol;//模型正确发音 中等 copper_good_syllable
	public String homeworkId;
	public boolean isSynHomework;
	public String cihuihomeworkId;

	public double rate;
	//词汇上传也用这个类型封装评测结果
	public ScoreResult sco;


	public String worstString;//最差音节，在talkback界面显示
	public int clickType;
}
