/*
 * WordPKService reads only uuid from this, treating null as empty.
 */
package com.raltadex.wordpk;

/**
 * 接收消息接口返回实体类
 */
public class GetPKResponse {

    /**消息体的标识*/
    public  String uuid;

    public int result;
    public String msg;

    public PKInfo info;
}
