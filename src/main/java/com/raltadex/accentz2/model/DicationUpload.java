/*
 * Serializable record of one dictation homework submission: total, right and wrong word counts,
 * wrong words split across two string fields, word and homework ids, book and lesson ids, score
 * and the task mode, so the whole result can be passed between components in one object.
 */
package com.raltadex.accentz2.model;

import com.raltadex.im.model.CouserTaskMode;

import java.io.Serializable;

/**
 * 作业 听写 提交结果
 */
public class DicationUpload implements Serializable{

	/**
	 * 时间
	 */
	public String time;

	/**
	 * 总词数
	 */
	public int totalWord;

	/**
	 * 听写正确个数
	 */
	public int rightWord;

	/**
	 * 听写错误个数
	 */
	public int dicBad;

	public int dicRight;

	/**
	 * 错误词e.g.15|||2||1||1||1||....
	 *
	 */
	public String wrongist2;

	/**
	 * 认读正确个数
	 */
	public int chNumT;

	/**
	 * 因为http太长，所以把 wrongist 换成 两个 字段
	 */
	public String wrongist;

	public String wrongIds;
	
	/**
	 * 后台给听写的，拼音学习认识走不同的流程
	 */
	public long newBookId;
	
	/**
	 * 中拼，小拼？？
	 */
	public long newLessonId;

	public String wordIds;

	public String cihuiHomeworkId;

	public int errorWord;

	public int totalScore;

	/**
	 * 作业模式：单击 长按 双击，播放到杜，跟读提高，会话
	 */
	public CouserTaskMode taskMode;

}
