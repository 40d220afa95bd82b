package com.raltadex.kouyu100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.raltadex.accentz2.model.HWork;
import com.raltadex.accentz2.model.PayInfoModle;
import com.raltadex.accentz2.model.SyncHomework;
import com.raltadex.accentz2.receiver.TimeTickReceiver;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.im.model.User;
import com.raltadex.wordhd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vosk.Model;

/**
 * 应用全局状态：当前界面、PK 状态、当前任务、作业交接、语音模型缓存、各登录流程的界面列表。
 */
public class AccentZApplication extends TTApplication {

    /** 启动页已走过初始化流程 */
    public boolean isAlraedySususs;
    /** 已跳转到系统权限设置 */
    public boolean isSetingQuanxian;
    /** 需要单词 PK 服务 */
    public boolean isWordPkAc;

    private Activity currentActivity;
    private int pkState;
    private boolean isCoverActivy;
    /** 1 账号登录，2 扫码登录 */
    private int isCrcode;
    private Gson gson = new Gson();
    private CouserTaskMode taskMode;
    private SyncHomework.HomeworkInfo oneHomework;
    private List<HWork> homeWorks;
    private Model voskModel;
    private Map<String, User> contactList;

    private List<Activity> loginKouyuAcountActivities = new ArrayList<Activity>();
    private List<Activity> fowlloSelecActivities = new ArrayList<Activity>();
    private List<Activity> contestantsActivities = new ArrayList<Activity>();
    private List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // 学习提醒：TIME_TICK 只发给运行时注册的接收者
        registerReceiver(new TimeTickReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static AccentZApplication getInstance() {
        return (AccentZApplication) instance;
    }

    /** 当前在前台的界面 */
    public static Activity getActivity() {
        return getInstance().getCurrentActivity();
    }

    /** 初始化讯飞语音，之后才能创建识别对象 */
    public static void initializeMsc(Context context) {
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + context.getString(R.string.msc_appid));
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public int getPkState1() {
        return pkState;
    }

    public void setPkState(int pkState) {
        this.pkState = pkState;
    }

    public void setIsCoverActivy(boolean isCoverActivy) {
        this.isCoverActivy = isCoverActivy;
    }

    public void setIsCrcode(int isCrcode) {
        this.isCrcode = isCrcode;
    }

    public int getIsCrode() {
        return isCrcode;
    }

    public Gson getGson() {
        return gson;
    }

    /** 当前用户的付费提示配置 */
    public PayInfoModle getpayInfoModle() {
        return gson.fromJson(AccentZSharedPreferences.getPayModelInfo(this, AccentZSharedPreferences.getStuId(this)), PayInfoModle.class);
    }

    public void setTaskMode(CouserTaskMode taskMode) {
        this.taskMode = taskMode;
    }

    public CouserTaskMode getTaskMode() {
        return taskMode;
    }

    public void setOneHomework(SyncHomework.HomeworkInfo oneHomework) {
        this.oneHomework = oneHomework;
    }

    public SyncHomework.HomeworkInfo getOneHomework() {
        return oneHomework;
    }

    public void setHomeWorks(List<HWork> homeWorks) {
        this.homeWorks = homeWorks;
    }

    public List<HWork> getHomeWorks() {
        return homeWorks;
    }

    public void setVoskModel(Model voskModel) {
        this.voskModel = voskModel;
    }

    public Model getVoskModel() {
        return voskModel;
    }

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    public void addActivityForLoginKouyuAcount(Activity activity) {
        loginKouyuAcountActivities.add(activity);
    }

    public void closeActivityForLoginkouyAcount() {
        finishAll(loginKouyuAcountActivities);
    }

    public void closeActivityForFowlloSelec() {
        finishAll(fowlloSelecActivities);
    }

    public void addActivityForContestants(Activity activity) {
        contestantsActivities.add(activity);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    private void finishAll(List<Activity> list) {
        for (Activity activity : list) {
            activity.finish();
        }
        list.clear();
    }
}
