/*
 * Plain screen for pages that show a title and the data they were opened with: the title on top,
 * then one line per intent extra (text and numbers as they are, beans as JSON, nested bundles
 * flattened). Subclasses give the title and may add lines or buttons below.
 */
package com.raltadex.base;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltadex.kouyu100.AccentZBaseActivity;

import java.util.TreeSet;

public class SimpleInfoActivity extends AccentZBaseActivity {
    protected LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scroll = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(pad, pad, pad, pad);
        scroll.addView(content);
        setContentView(scroll);
        addLine(getTitleText()).setTextSize(20);
        addExtras(getIntent().getExtras());
    }

    protected String getTitleText() {
        return String.valueOf(getTitle());
    }

    private void addExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        for (String key : new TreeSet<String>(extras.keySet())) {
            Object value = extras.get(key);
            if (value instanceof Bundle) {
                addExtras((Bundle) value);
            } else {
                addLine(key + "：" + toText(value));
            }
        }
    }

    protected String toText(Object value) {
        if (value == null || value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        try {
            return new Gson().toJson(value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    protected TextView addLine(CharSequence text) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setPadding(0, 8, 0, 8);
        content.addView(line);
        return line;
    }

    protected Button addButton(CharSequence text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        content.addView(button);
        return button;
    }
}
