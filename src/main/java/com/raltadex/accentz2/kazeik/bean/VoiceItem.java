/*
 * One dubbing work to open or share.
 */
package com.raltadex.accentz2.kazeik.bean;

import java.io.Serializable;

public class VoiceItem implements Serializable {
    public String id;
    public String dubbingUserId;
    public String cname;
    public String dubbingInfoId;
    public String actorName;
    public String shareIcon;
    public String realName;
}
