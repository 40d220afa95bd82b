/*
 * Adds the words of a practice to the notepad; opened with the wrong-word ids of a result screen
 * (PricticeResultWordIds) or with a review item (reviewInfo, whose lesson's wrong words are
 * meant), which it shows. Its button sends them to the notepad (addNotepadWords).
 */
package com.raltadex.accentz2;

import android.os.Bundle;
import android.view.View;

import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.base.SimpleInfoActivity;
import com.raltadex.homework.longtime.bean.ReviewInfo;
import com.raltadex.im.utils.ToastUtils;

import org.json.JSONObject;

import java.util.LinkedList;

public class AddWordToBook extends SimpleInfoActivity {
    private static final String ADD_NOTEPAD_WORDS = "addNotepadWords";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addButton("加入生词本", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
    }

    private void add() {
        ReviewInfo review = (ReviewInfo) getIntent().getSerializableExtra("reviewInfo");
        String wordIds = getIntent().getStringExtra("PricticeResultWordIds");
        LinkedList<String> body = new LinkedList<String>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(review == null ? "" : String.valueOf(review.lessonId));
        body.add(wordIds == null ? "" : wordIds);
        request(ADD_NOTEPAD_WORDS, body, "", "");
    }

    @Override
    protected void showReply(JSONObject reply) {
        ToastUtils.show(this, "1".equals(reply.optString("result")) ? "已加入生词本" : "没有可加入的单词");
    }

    @Override
    protected String getTitleText() {
        return "加入生词本";
    }
}
