/*
 * A photo or video homework to upload; workComplete is its greyMarker.
 */
package com.raltadex.test.model;

import java.io.Serializable;

public class PicWork implements Serializable {
    public String workId;
    public String workName;
    public String workReq;
    public String workType;
    public String workComplete;
    public String startTime;
    public String endTime;
    public int pos;
}
