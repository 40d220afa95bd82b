/*
 * The word challenge a classmate sent: challenger (rename), book (bookname), score to beat
 * (avgScore) and challenge id (demandId). Finishing it gives result code 200, on which the
 * practice home sends the challenge's status.
 */
package com.raltadex.accentz2;

import android.os.Bundle;
import android.view.View;

import com.raltadex.base.SimpleInfoActivity;

public class GameWordsActivity extends SimpleInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addButton("完成挑战", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(200);
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "单词挑战";
    }
}
