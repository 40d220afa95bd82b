/*
 * One blackboard row: the homework, its type code and how many of the class have done it.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class BlackBoradWork implements Serializable {
    public HomeWorkBlack homeworkInfo;
    public String homeworkType;
    public int homeworkCount;
    public int compeletCount;
    public int notCompeletCount;
}
