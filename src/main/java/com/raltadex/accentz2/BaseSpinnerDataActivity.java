package com.raltadex.accentz2;

import com.raltadex.base.RaltadexBaseActivity;

/**
 * 登录类界面的基类：记录是否为“添加账号”模式和所选学校的 domain。
 */
public class BaseSpinnerDataActivity extends RaltadexBaseActivity {

    /** 添加账号模式 */
    protected boolean isAdd;
    /** 所选学校的 domain */
    protected String domain;

    public void setAcount(Boolean isAdd) {
        this.isAdd = isAdd;
    }
}
