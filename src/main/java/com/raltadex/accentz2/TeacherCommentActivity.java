/*
 * The teacher's comments on an uploaded homework (title, homework id): the teacher's comment and
 * the pictures it is on (getVideoHomeworkTeacherPicMsg for the homework and the user).
 */
package com.raltadex.accentz2;

import android.os.Bundle;

import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.ActionConstants;
import com.raltadex.base.SimpleInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

public class TeacherCommentActivity extends SimpleInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkedList<String> body = new LinkedList<String>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(getIntent().getStringExtra("id"));
        request(ActionConstants.MICRO_VIDEO_IMAGE.GET_TEACHER_PIC_MSG, body, "", "");
    }

    @Override
    protected void showReply(JSONObject reply) {
        if (reply.optInt("result") != 0 || reply.optString("comment").isEmpty()) {
            addLine("老师还没有点评");
        } else {
            addLine(reply.optString("teacherName") + "：" + reply.optString("comment"));
        }
        JSONArray pictures = reply.optJSONArray("picList");
        for (int i = 0; pictures != null && i < pictures.length(); i++) {
            addLine("图片" + (i + 1) + "：" + pictures.optString(i));
        }
    }

    @Override
    protected String getTitleText() {
        return "老师点评";
    }
}
