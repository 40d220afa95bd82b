/*
 * School search of the school picker: every change of the typed name sends
 * "getInformationBySchoolName" (name, page 1, page size 10) and lists the schools found. The
 * picked school is saved as the login school outside add mode and returned with RESULT_OK as the
 * "school" extra, which LoginSelectSchoolActivity hands up.
 */
package com.raltadex.kouyu100.login.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.raltadex.accentz2.data.result.School;
import com.raltadex.accentz2.data.result.SchoolResult;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.login.adapter.SchoolAdapter;
import com.raltadex.wordhd.R;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedList;

/**
 * 搜索学校
 */
public class LoginSearchSchoolActivity extends BaseActivity {

    private SchoolAdapter schoolAdapter;
    private boolean isAdd;
    private boolean isRegist;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_search_school);
    }

    @Override
    public void initBundleData() {
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isRegist = getIntent().getBooleanExtra("isRegist", false);
    }

    @Override
    public void initWeight() {
        findViewById(R.id.back_imgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        schoolAdapter = new SchoolAdapter(this);
        ListView schoolListView = (ListView) findViewById(R.id.school_lView);
        schoolListView.setAdapter(schoolAdapter);
        schoolListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                School school = schoolAdapter.getItem(position);
                if (!isAdd) {
                    AccentZSharedPreferences.saveLoginSchoolInfo(LoginSearchSchoolActivity.this, school);
                    AccentZSharedPreferences.clearLoignUserNameAndUserPwd(LoginSearchSchoolActivity.this);
                }
                Intent intent = new Intent();
                intent.putExtra("school", school);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ((EditText) findViewById(R.id.search_editText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchSchools(s.toString().trim());
            }
        });
    }

    @Override
    public void initData() {
    }

    private void searchSchools(String keyString) {
        cancelHttpRequest();
        schoolAdapter.setListData(null);
        if (TextUtils.isEmpty(keyString)) {
            return;
        }
        LinkedList<String> lis = new LinkedList<String>();
        lis.add(keyString);
        lis.add("1");
        lis.add("10");
        if (isRegist) {
            requestGetNetData("http://dc.api.example/webinterface/webcall.action", "getInformationBySchoolName", lis);
        } else {
            requestGetNetData("http://estore.api.example/estore/webinterface/webcall.action", "getInformationBySchoolName", lis);
        }
    }

    @Override
    public void onNetSuccess(String action, String result) {
        try {
            SchoolResult schoolResult = gson.fromJson(result, SchoolResult.class);
            if (schoolResult.getSchools() == null || schoolResult.getSchools().isEmpty()) {
                ToastUtils.show(this, getString(R.string.notFindSearchDatas));
            } else {
                schoolAdapter.setListData(schoolResult.getSchools());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.toast_jiexi_failed));
        }
    }

    @Override
    public void onNetError(String action, HttpException error, String msg) {
        ToastUtils.show(this, getString(R.string.error_network_tishi5));
    }
}
