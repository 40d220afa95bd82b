/*
 * The area and school picker of the login screens. The user goes down province, city and district
 * (getCities with "0" lists the provinces, getCities with a province id its cities,
 * getDistrictByCity the districts of a city; each reply is a JSON array of {id, name}), then picks
 * a school of that district from a SchoolFragment (getDomainsByDistrict with city and district id,
 * as LoginSelectSchoolActivity sends it). Back goes up one level. The picked school, with its area
 * names and ids, is returned as the "school" extra and, outside add mode, saved as the login
 * school. The login screens and the register screen start this with request 1001 and always pass
 * "isAdd"; they take result SELECT_SHOOCH_DESTORY. LoginSelectSchoolActivity's GET_AREA_CODE start
 * passes no "isAdd" and takes RESULT_OK, which it hands up as its own result.
 */
package com.raltadex.kouyu100.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raltadex.accentz2.data.result.City;
import com.raltadex.accentz2.data.result.HttpUtil;
import com.raltadex.accentz2.data.result.School;
import com.raltadex.accentz2.data.result.SchoolResult;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.login.adapter.SchoolAdapter;
import com.raltadex.kouyu100.login.fragment.SchoolFragment;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;

import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择地区
 */
public class LoginSelectAreaActivity extends BaseActivity {

    private TextView selectedAreaTView;
    private ListView areaListView;
    private SchoolFragment schoolFragment;
    private ArrayAdapter<String> areaAdapter;

    /**
     * The areas shown at the current level, and the province, city and district picked so far.
     */
    private List<City> areas = new ArrayList<City>();
    private List<City> checkedAreas = new ArrayList<City>();
    private boolean isAdd;
    private boolean isRegist;
    private String serverUrl;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login_select_area);
    }

    @Override
    public void initBundleData() {
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isRegist = getIntent().getBooleanExtra("isRegist", false);
        serverUrl = isRegist ? "http://dc.school.example/webinterface/webcall.action"
                : "http://estore.school.example/estore/webinterface/webcall.action";
    }

    @Override
    public void initWeight() {
        ((TextView) findViewById(R.id.title_textView)).setText(R.string.login_select_area_title);
        findViewById(R.id.back_imgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        selectedAreaTView = (TextView) findViewById(R.id.selectedArea_tView);
        areaListView = (ListView) findViewById(R.id.area_listView);
        areaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkedAreas.add(areas.get(position));
                getAreas();
            }
        });
        schoolFragment = new SchoolFragment();
        schoolFragment.setSchoolType(0);
        schoolFragment.setItemClickListener(new SchoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(School school) {
                selectSchool(school);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.school_frameLayout, schoolFragment).commit();
    }

    @Override
    public void initData() {
        getAreas();
    }

    /**
     * Shows the level that checkedAreas has reached and asks for its list.
     */
    private void getAreas() {
        String label = "";
        for (City city : checkedAreas) {
            label += TextUtils.isEmpty(label) ? city.getName() : "-" + city.getName();
        }
        selectedAreaTView.setText(label);
        areas.clear();
        areaAdapter.clear();
        boolean schoolLevel = checkedAreas.size() == 3;
        areaListView.setVisibility(schoolLevel ? View.GONE : View.VISIBLE);
        findViewById(R.id.school_frameLayout).setVisibility(schoolLevel ? View.VISIBLE : View.GONE);
        if (!HttpUtil.checkNetworkConnectionState(this)) {
            ToastUtils.show(this, getString(R.string.error_network_tishi4));
            return;
        }
        LinkedList<String> lis = new LinkedList<String>();
        switch (checkedAreas.size()) {
            case 0:
                lis.add("0");
                requestGetNetData(serverUrl, "getCities", lis);
                break;
            case 1:
                lis.add(checkedAreas.get(0).getId());
                requestGetNetData(serverUrl, "getCities", lis);
                break;
            case 2:
                lis.add(checkedAreas.get(1).getId());
                requestGetNetData(serverUrl, "getDistrictByCity", lis);
                break;
            default:
                schoolFragment.setmDatas(new ArrayList<School>());
                lis.add(checkedAreas.get(1).getId());
                lis.add(checkedAreas.get(2).getId());
                requestGetNetData(serverUrl, "getDomainsByDistrict", lis);
                break;
        }
    }

    private void selectSchool(School school) {
        City province = checkedAreas.get(0);
        City city = checkedAreas.get(1);
        City district = checkedAreas.get(2);
        school.setProvinceName(province.getName());
        school.setProvinceId(StringUtils.toInt(province.getId()));
        school.setCityName(city.getName());
        school.setCityId(StringUtils.toInt(city.getId()));
        school.setDistrictName(district.getName());
        school.setDistrictId(StringUtils.toInt(district.getId()));
        if (!isAdd) {
            AccentZSharedPreferences.saveLoginSchoolInfo(this, school);
            AccentZSharedPreferences.clearLoignUserNameAndUserPwd(this);
        }
        Intent intent = new Intent();
        intent.putExtra("school", school);
        setResult(getIntent().hasExtra("isAdd") ? LoginSelectSchoolActivity.SELECT_SHOOCH_DESTORY : RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (checkedAreas.isEmpty()) {
            super.onBackPressed();
        } else {
            checkedAreas.remove(checkedAreas.size() - 1);
            getAreas();
        }
    }

    @Override
    public void onNetSuccess(String action, String result) {
        try {
            if ("getDomainsByDistrict".equals(action)) {
                SchoolResult schoolResult = gson.fromJson(result, SchoolResult.class);
                schoolFragment.setmDatas(schoolResult.getSchools() == null ? new ArrayList<School>() : schoolResult.getSchools());
            } else {
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    areas.add(new City(obj.optString("id"), obj.optString("name")));
                    areaAdapter.add(obj.optString("name"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.toast_jiexi_failed));
        }
    }

    @Override
    public void onNetError(String action, HttpException error, String msg) {
        ToastUtils.show(this, getString(R.string.error_network_tishi4));
    }
}
