/*
 * Dubbing plaza data; VoiceItemMore is one published dubbing in a list. Comment and praise counts
 * are strings, sharecount a number; praisestate 1 means already praised.
 */
package com.raltadex.accentz2.kazeik.bean;

import java.io.Serializable;

public class PlazeBean {

    public static class VoiceItemMore implements Serializable {
        public String id;
        public String cname;
        public String createTime;
        public String userName;
        public String realName;
        public String className;
        public String messageNum;
        public String praiseNum;
        public long sharecount;
        public int praisestate;
        public String imgUrl;
        public String dubbingUserId;
        public String dubbingInfoId;
        public String actorName;
    }
}
