/*
 * The nested info payload of a message reply, held in GetPKResponse.info.
 */
package com.raltadex.wordpk;

import java.util.List;

/**
 * info
 */
public class PKInfo {

    /**消息条数*/
    public int count;
    /**消息内容*/
    public String value;

    public List<String> list;
    /**处理类型*/
    public int dealType;

}
