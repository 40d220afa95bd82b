package com.raltadex.accentz2;

import android.os.Bundle;
import android.widget.TextView;

import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.AccentZBaseActivity;
import com.raltadex.wordhd.R;

/**
 * 登录后的首页：显示当前学生的姓名，并开启单词 PK。
 */
public class HomeActivityCihui extends AccentZBaseActivity {

    /** AccentZSharedPreferences.setSwith 的键 */
    public static String saveTypeParents = "save_type_parents";
    public static String saveTypePassword = "save_type_password";
    public static String parentBandingState = "parent_banding_state";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_cihui);
        ((TextView) findViewById(R.id.tv_home_name)).setText(AccentZSharedPreferences.getStuName(this));
        ((AccentZApplication) getApplication()).isWordPkAc = true;
    }
}
