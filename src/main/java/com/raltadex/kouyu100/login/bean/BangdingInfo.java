/*
 * Account binding state: result 0 means bound; bindType "1" kouyu100, "2" YiJia. schoolUrl is a
 * host without scheme.
 */
package com.raltadex.kouyu100.login.bean;

import java.io.Serializable;

public class BangdingInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public int result;
    public String bindType;
    public String domain;
    public String domainName;
    public String schoolUrl;
    public String userName;
    public String password;
}
