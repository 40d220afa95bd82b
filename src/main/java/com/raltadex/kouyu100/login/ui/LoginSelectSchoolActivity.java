/*
 * Lets the user pick a school and returns the chosen School to the caller under result code
 * SELECT_SHOOCH_DESTORY, then closes. Four SchoolFragment tabs (all schools, type 1, type 2,
 * everything else) share one click listener built in initBundleData. onNetSuccess splits the list
 * from the "getDomainsByDistrict" request across those tabs. If the user is not registering and a
 * saved school name and domain exist, initData restores the saved province, city and district and
 * loads their schools; otherwise every tab gets prompt type 1. On the first window focus an area
 * picker opens, and an OK result from it or from search is passed straight up as this screen's
 * result.
 */
package com.raltadex.kouyu100.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.raltadex.accentz2.data.result.City;
import com.raltadex.accentz2.data.result.HttpUtil;
import com.raltadex.accentz2.data.result.School;
import com.raltadex.accentz2.data.result.SchoolResult;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.login.adapter.SchoolAdapter;
import com.raltadex.kouyu100.login.adapter.SelectSchoolFragmentAdapter;
import com.raltadex.kouyu100.login.fragment.SchoolFragment;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.sourceforge.simcpux.MyLog;

/**
 * 选择学校
 */

public class LoginSelectSchoolActivity extends BaseActivity {

    /**
     * These fields are filled by the generated view injector, which also sends clicks on the back,
     * edit and search views to onViewClicked.
     */
    @InjectView(R.id.back_imgView)
    ImageView backImgView;
    @InjectView(R.id.editFun_imgView)
    ImageView editFunImgView;
    @InjectView(R.id.search_editText)
    EditText searchEditTextView;
    @InjectView(R.id.selectedArea_tView)
    TextView selectedAreaTView;
    @InjectView(R.id.pagerTitle_tabLayout)
    TabLayout pagerTitleTabLayout;
    @InjectView(R.id.telephoneConsultation_linLayout)
    LinearLayout telephoneConsultationLinLayout;
    private SelectSchoolFragmentAdapter mTabFragmentAdapter;
    /**
     * The adapter receives the tabs in the order initBundleData adds them: all, primary, middle,
     * other.
     */
    private List<SchoolFragment> mFragments = new ArrayList<SchoolFragment>();
    SchoolFragment allSchoolFragment, primaryFragment, middleFragment, otherFragment;

    public static final int GET_AREA_CODE = 100; // 返回省市区编码
    public static final int SEARCH_SCHOOL_REQUEST_CODE = 200; // 搜索学校返回
    public static final int SELECT_SHOOCH = 1001;
    /**
     * The result code sent to the caller on every path that ends with a chosen school.
     */
    public static final int SELECT_SHOOCH_DESTORY = 1003;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login_select_school);
    }


    /**
     * Restored in initData; the click listener copies their names and ids onto the picked school.
     * A restored province always has the id "-1".
     */
    City checkedProvincesBean;
    City checkedCityBean;
    City checkedAreaBean;
    /**
     * Both are read from the starting intent. isAdd skips saving the selection, and isRegist picks
     * the request endpoint and the prompt mode.
     */
    public Boolean isAdd = false;
    public Boolean isRegist = false;
    @Override
    public void initBundleData() {
        isRegist = getIntent().getBooleanExtra("isRegist", false);//判断是否是注册
        isAdd = getIntent().getBooleanExtra("isAdd", false);

        // When the user is not registering and a school name is already saved, the area picker
        // opens at once under request code SELECT_SHOOCH.
        if (!isRegist) {
            String schoolname = AccentZSharedPreferences.getSchoolName(this);
            if (!TextUtils.isEmpty(schoolname)) {
                Intent intent = new Intent(LoginSelectSchoolActivity.this, LoginSelectAreaActivity.class);
                intent.putExtra("isAdd", isAdd);
                intent.putExtra("isRegist", isRegist);
                fristOpen = false;
                startActivityForResult(intent, SELECT_SHOOCH);
            }
        }


        // One listener serves all four tabs. It fills in only the area fields whose bean is
        // non-null, then finishes with the school as an extra. A null school still finishes, with
        // a null "school" extra.
        itemClickListener = new SchoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(School school) {
                if (school != null) {
                    if (checkedProvincesBean != null) {
                        school.setProvinceName(checkedProvincesBean.getName());
                        school.setProvinceId(StringUtils.toInt(checkedProvincesBean.getId()));
                    }
                    if (checkedCityBean != null) {
                        school.setCityName(checkedCityBean.getName());
                        school.setCityId(StringUtils.toInt(checkedCityBean.getId()));
                    }
                    if (checkedAreaBean != null) {
                        school.setDistrictName(checkedAreaBean.getName());
                        school.setDistrictId(StringUtils.toInt(checkedAreaBean.getId()));
                    }

                    // Outside add mode the picked school becomes the saved login school, and
                    // clearLoignUserNameAndUserPwd runs after it.
                    if (!isAdd) {
                        AccentZSharedPreferences.saveLoginSchoolInfo(LoginSelectSchoolActivity.this, school);
                        AccentZSharedPreferences.clearLoignUserNameAndUserPwd(LoginSelectSchoolActivity.this);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("school", school);
                setResult(SELECT_SHOOCH_DESTORY, intent);
                finish();
            }
        };


        // The type values 0, 1, 2 and -1 match the switch in onNetSuccess: types 1 and 2 get their
        // own tabs, and any other type goes to the -1 tab.
        allSchoolFragment = new SchoolFragment();
        allSchoolFragment.setSchoolType(0);
        mFragments.add(allSchoolFragment);
        primaryFragment = new SchoolFragment();
        primaryFragment.setSchoolType(1);
        mFragments.add(primaryFragment);
        middleFragment = new SchoolFragment();
        middleFragment.setSchoolType(2);
        mFragments.add(middleFragment);
        otherFragment = new SchoolFragment();
        otherFragment.setSchoolType(-1);
        mFragments.add(otherFragment);

    }

    /**
     * Makes sure onWindowFocusChanged opens the area picker only on the first focus gain.
     */
    private boolean fristOpen = true;

    @Override
    public void initWeight() {
        mTabFragmentAdapter = new SelectSchoolFragmentAdapter(
                getSupportFragmentManager());
        mTabFragmentAdapter.setFragments(mFragments);
        mTabFragmentAdapter.setTitles(getResources().getTextArray(R.array.login_school_tabs));
        ViewPager pagerContentViewPager = (ViewPager) findViewById(R.id.pagerContent_viewPager);
        pagerContentViewPager.setAdapter(mTabFragmentAdapter);
        pagerTitleTabLayout.setupWithViewPager(pagerContentViewPager);



        // With input type TYPE_NULL no keyboard appears, so a tap only reaches onViewClicked,
        // which opens the search screen.
        searchEditTextView.clearFocus();

        searchEditTextView.setInputType(EditorInfo.TYPE_NULL);// 禁止软件盘弹出,
        searchEditTextView.setHintTextColor(getResources().getColor(R.color.blue4)); // 改变hint颜色


    }


    @Override
    public void initData() {
        // No request is made on this branch, so the tabs show prompt type 1 with no data loaded
        // here.
        if (isRegist || TextUtils.isEmpty(AccentZSharedPreferences.getSchoolName(this)) || TextUtils.isEmpty(AccentZSharedPreferences.getDomain(this))) {
            allSchoolFragment.setTishiType(1);
            primaryFragment.setTishiType(1);
            middleFragment.setTishiType(1);
            otherFragment.setTishiType(1);
        } else {
            String schoolId = AccentZSharedPreferences.getAreaId(this);
            String cityId = AccentZSharedPreferences.getCityId(this);
            // Both the district id and the city id must be present; if either is empty nothing
            // loads and the area label keeps its layout text.
            if (!TextUtils.isEmpty(schoolId) && !TextUtils.isEmpty(cityId)) {
                checkedProvincesBean = new City("-1", AccentZSharedPreferences.getProvinceName(this));
                checkedCityBean = new City(cityId, AccentZSharedPreferences.getCityName(this));
                checkedAreaBean = new City(schoolId, AccentZSharedPreferences.getAreaName(this));

                getSchools(checkedCityBean.getId(), checkedAreaBean.getId());

                // The label is built from the saved names as "province-city-district".
                selectedAreaTView.setText(AccentZSharedPreferences.getProvinceName(this) + "-" + AccentZSharedPreferences.getCityName(this) + "-" + AccentZSharedPreferences.getAreaName(this));
            }
        }

    }




    SchoolAdapter.OnItemClickListener itemClickListener;


    @Override
    public void onNetSuccess(String requestString, String result) {
        // Only this request name is handled; other responses are ignored.
        if ("getDomainsByDistrict".equals(requestString)) {
            try {
                SchoolResult schoolResult = gson.fromJson(result, new TypeToken<SchoolResult>() {
                }.getType());
                // A missing or empty list gives each tab a fresh empty list, which replaces any
                // earlier results.
                if (schoolResult != null && schoolResult.getSchools()!=null&& schoolResult.getSchools().size() > 0) {
                    List<School> primarySchoolList = new ArrayList<School>();
                    List<School> middleSchoolList = new ArrayList<School>();
                    List<School> otherSchoolList = new ArrayList<School>();
                    School school;
                    List<School> schoolList = schoolResult.getSchools();
                    for (int i = 0; i < schoolList.size(); i++) {
                        school = schoolList.get(i);
                        // For example, types [1, 2, 3, 0] put the first school in primary, the
                        // second in middle, and both 3 and 0 in other, while the all tab gets all
                        // four.
                        switch (school.getSchoolType()) {
                            case 1:
                                primarySchoolList.add(school);
                                break;
                            case 2:
                                middleSchoolList.add(school);
                                break;
                            default:
                                otherSchoolList.add(school);
                                break;
                        }
                    }
                    // The all tab receives the parsed list itself, not a copy.
                    allSchoolFragment.setmDatas(schoolList);
                    allSchoolFragment.setItemClickListener(itemClickListener);
                    primaryFragment.setmDatas(primarySchoolList);
                    primaryFragment.setItemClickListener(itemClickListener);
                    middleFragment.setmDatas(middleSchoolList);
                    middleFragment.setItemClickListener(itemClickListener);
                    otherFragment.setmDatas(otherSchoolList);
                    otherFragment.setItemClickListener(itemClickListener);

                } else {
                    // This branch sets no click listener, so tabs that never had data also have no
                    // listener.
                    allSchoolFragment.setmDatas(new ArrayList<School>());
                    primaryFragment.setmDatas(new ArrayList<School>());
                    middleFragment.setmDatas(new ArrayList<School>());
                    otherFragment.setmDatas(new ArrayList<School>());


                }


            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getString(R.string.toast_jiexi_failed));
            }

        }
    }

    /**
     * Network errors are ignored, and the tabs keep their earlier content.
     */
    @Override
    public void onNetError(String requestString, HttpException exception, String errorString) {

    }

    @OnClick({R.id.back_imgView,R.id.editFun_imgView, R.id.search_editText, R.id.telephone_4000160066_tView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_imgView:
                finish();
                break;
            case R.id.editFun_imgView:
            // Both views open the search screen with isAdd and isRegist forwarded; its OK result
            // is relayed in onActivityResult.
            case R.id.search_editText:
                Intent intent = new Intent(LoginSelectSchoolActivity.this, LoginSearchSchoolActivity.class);
                intent.putExtra("isAdd", isAdd);
                intent.putExtra("isRegist", isRegist);
                startActivityForResult(intent, SEARCH_SCHOOL_REQUEST_CODE);
                break;
            case R.id.telephone_4000160066_tView:
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100000"));
                startActivity(intent2);
                break;
        }
    }


    /**
     * Runs once the window really has focus, so the area picker opens over a screen that is
     * already drawn.
     */
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        MyLog.i("xBaseActivity", "onWindowFocusChanged   hasFocus=" + hasFocus);
        if (hasFocus && fristOpen) {
            fristOpen = false;
            // Only isRegist is forwarded here; isAdd is not passed.
            Intent intent = new Intent(LoginSelectSchoolActivity.this, LoginSelectAreaActivity.class);
            intent.putExtra("isRegist", isRegist);
            startActivityForResult(intent, GET_AREA_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves this screen open with its current list.
        if ((GET_AREA_CODE == requestCode && Activity.RESULT_OK == resultCode)
                || (SELECT_SHOOCH == requestCode && SELECT_SHOOCH_DESTORY == resultCode)) {
            setResult(SELECT_SHOOCH_DESTORY, data);
            finish();
        } else if (SEARCH_SCHOOL_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            setResult(SELECT_SHOOCH_DESTORY, data);
            finish();
        }
    }

    /**
     * With no connection the screen shows a toast and finishes without setting a result.
     */
    private void getSchools(String cityID, String areaId) {
        if (!HttpUtil
                .checkNetworkConnectionState(this)) {
            ToastUtils.show(this,
                    getString(R.string.error_network_tishi4));
            finish();
            return;
        }
        // The parameters are sent in the order city id, then district id.
        LinkedList<String> lis=new LinkedList<>();
        lis.add(cityID);
        lis.add(areaId);

        // Both endpoints use the same request name, so onNetSuccess handles either response.
        if (isRegist) {
            requestGetNetData("http://dc.school.example/webinterface/webcall.action", "getDomainsByDistrict", lis);
        } else {
            requestGetNetData("http://estore.school.example/estore/webinterface/webcall.action", "getDomainsByDistrict", lis);
        }
    }


}
