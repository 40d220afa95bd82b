/*
 * Response holding a status code and the micro-course homework item list.
 */
package com.raltadex.accentz2.model;

import java.util.ArrayList;

public class MicroCourseWorkPicResult{


    public int status;//结果状态
    public ArrayList<MicroCourseWorkPicModle> result;

}
