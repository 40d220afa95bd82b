/*
 * Report of one vocabulary test (reportId): its grade, score and words known
 * (findAssessmentReport for the user).
 */
package com.raltadex.accentz2;

import android.os.Bundle;

import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.base.SimpleInfoActivity;

import org.json.JSONObject;

import java.util.LinkedList;

public class VocabularyTestReportAcitivity extends SimpleInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkedList<String> body = new LinkedList<String>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(getIntent().getStringExtra("reportId"));
        request(ActionConstants.TwoMinutes.FIND_ASSESSMENT_REPORT, body, "", "");
    }

    @Override
    protected void showReply(JSONObject reply) {
        if (reply.optInt("status") != 0) {
            addLine("数据异常，请稍后重试！");
            return;
        }
        addLine(reply.optInt("grade") + "年级词汇量测试");
        addLine("得分：" + reply.optString("score"));
        addLine("答对" + reply.optInt("passNum") + "个，共" + reply.optInt("total") + "个");
    }

    @Override
    protected String getTitleText() {
        return "词汇量测试报告";
    }
}
