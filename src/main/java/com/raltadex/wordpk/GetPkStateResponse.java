package com.raltadex.wordpk;

public class GetPkStateResponse {
    public int result;//返回的pk状态
    public Long pkId;//当前pk的id

    public String sginId;//当前签到id
}
