/*
 * Adds the words of a practice to the notepad; opened with the wrong-word ids of a result screen
 * (PricticeResultWordIds) or with a review item (reviewInfo, whose lesson's wrong words are
 * meant), which it shows. Its button sends them to the notepad (addNotepadWords).
 */
package com.raltadex.accentz2;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.base.SimpleInfoActivity;
import com.raltadex.homework.longtime.bean.ReviewInfo;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.ycode.utils.MyHttpUtils;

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
        MyHttpUtils.requestGetNetData(this, ADD_NOTEPAD_WORDS, body, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    boolean added = "1".equals(new JSONObject(CommonUtil.getRealJson(responseInfo.result)).optString("result"));
                    ToastUtils.show(AddWordToBook.this, added ? "已加入生词本" : "没有可加入的单词");
                } catch (Exception e) {
                    ToastUtils.show(AddWordToBook.this, "数据异常，请稍后重试！");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.show(AddWordToBook.this, "网络异常，请检查网络！");
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "加入生词本";
    }
}
