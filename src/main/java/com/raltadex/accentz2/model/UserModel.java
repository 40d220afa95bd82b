/*
 * One saved login account, kept as JSON in the preferences. time is when it was saved, in ms.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class UserModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String userid;
    public String username;
    public String domain;
    public String loginName;
    public String loginPwd;
    public String usePassword;
    public String className;
    public String shoocl;
    public String shooclUrl;
    public String province;
    public String provinceid;
    public String city;
    public String cityid;
    public String area;
    public String areaid;
    public boolean isAutoChecked;
    public boolean isCurrentUser;
    public Long time;
}
