/*
 * WordPKService sets scope to class, totalCount and dealType to 1, and leaves group, operator and
 * receiver IDs empty.
 */
package com.raltadex.wordpk;

/**
 * 接收消息接口的请求参数实体类，转为json后Base64编码上传
 */
public class GetPKInfo {

    public String scope;
    public String domain;
    /**班级ID*/
    public String orgID;
    /**机构类型*/
    public String orgType;
    public int totalCount;
    public String groupNo;
    public String operatorID;
    public String receiverID;
    public int dealType;

}
