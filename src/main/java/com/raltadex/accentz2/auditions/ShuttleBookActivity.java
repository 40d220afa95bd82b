/*
 * Practice of one audition course (course, book name, match state, shuttle item): lists the
 * lessons of the course's book (inquiryLessonV2), asked for as the course list asks for its books.
 */
package com.raltadex.accentz2.auditions;

import android.os.Bundle;

import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.kazeik.bean.MatchStateBean;
import com.raltadex.accentz2.kazeik.bean.ShuttleItemBean;
import com.raltadex.accentz2.kazeik.bean.ShuttleLessonBean;
import com.raltadex.base.SimpleInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

public class ShuttleBookActivity extends SimpleInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShuttleLessonBean.DefinedLessonItemBean book =
                (ShuttleLessonBean.DefinedLessonItemBean) getIntent().getSerializableExtra("data");
        MatchStateBean matchState = (MatchStateBean) getIntent().getSerializableExtra("matchState");
        ShuttleItemBean.ShuttleItem itemBean = (ShuttleItemBean.ShuttleItem) getIntent().getSerializableExtra("shuttleBean");
        LinkedList<String> body = new LinkedList<String>();
        body.add("" + matchState.newUserId);
        body.add("" + matchState.newDomain);
        body.add(book.webBookId);
        // As the course list: the match's own server from stage 2 on.
        request(UrlConstants.ACTION_GET_SHUTTLE_LESSONS, body, itemBean.matchStage >= 2 ? itemBean.crossServer : "",
                matchState.newDomain);
    }

    @Override
    protected void showReply(JSONObject reply) {
        JSONArray lessons = reply.optJSONArray("lessonList");
        for (int i = 0; lessons != null && i < lessons.length(); i++) {
            addLine(lessons.optJSONObject(i).optString("lessonName"));
        }
    }

    @Override
    protected String getTitleText() {
        return "海选练习";
    }
}
