/*
 * Word-check upload result built on HwWordFinish; its six int fields hide the parent's same-named
 * fields, so which copy is read depends on the reference type used.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class WordCheckUploadResult extends  HwWordFinish implements  Serializable{
    public int reviseState; //本次是否完成复习任务 1.完成 0.未完成 ,初步当成 这次 复习 用的词尽数掌握不再需要再做
    public int testState; // 1 测试过  0 没测试 ,初步当成 这次 复习 用的词尽数掌握不再需要再做
    public int allOver;
    public int noGraspWord;
    public int totalNoGraspWord;//优先级: noReviseMemory 全做过了，true
    public int totalReviseMission; // 复习状态  1：完成，0：未完成 优先级 level < 0
}
