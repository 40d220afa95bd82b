/*
 * Shows one homework task and routes the student into each of its exercises. Every resume or press
 * of the reload button calls refreshData, which clears both lists and requests "getSyncHomework".
 * setHomeWorkInfo then fills a grouped list of synchronous exercises and a list of teacher-defined
 * ones. Row clicks arrive as EventBus events handled on the main thread. Each handler records the
 * clicked item (clickinfo or onClickSDHomeWork) and then either starts a screen directly or sends
 * a follow-up request whose reply onNetSuccess dispatches by tag. Dubbing chains two requests
 * through syncHomeWorkFilm, and teacher-defined uploads return through onActivityResult with
 * request codes 101 (images) and 170 (video).
 */
package com.raltadex.accentz2.homedetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltadex.accentz2.ChooseFileListActivity;
import com.raltadex.accentz2.MicroCourseVideoActivity;
import com.raltadex.accentz2.MultiSelectAlbumImageActivity;
import com.raltadex.accentz2.MyHomeWorkDownloadActivity;
import com.raltadex.accentz2.TeacherCommentActivity;
import com.raltadex.accentz2.WorkDownLoadActivity;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.kazeik.bean.PeiLessonsJsonResult;
import com.raltadex.accentz2.model.GetPicBookWorksResponse;
import com.raltadex.accentz2.model.MicroCourseWorkModle;
import com.raltadex.accentz2.model.PayInfoModle;
import com.raltadex.accentz2.model.SynHomeWork;
import com.raltadex.accentz2.model.SyncDefineHomeWork;
import com.raltadex.accentz2.model.SyncHomeWorkFilm;
import com.raltadex.accentz2.model.SyncHomework;
import com.raltadex.accentz2.model.SyncHomework.HomeworkInfo;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.accentz2.util.MicroVideoPictureTextUtil;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.TTApplication;
import com.raltadex.kouyu100.utils.DubbingSharedPreferencesUtil;
import com.raltadex.picturebook.ui.PicBookInfoActivity;
import com.raltadex.test.model.PicWork;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.bean.PicVideoFileUploadBean;
import com.raltadex.ycode.constant.Constant;
import com.raltadex.ycode.ui.VideoPlayerActivity;
import com.lidroid.xutils.exception.HttpException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class HomeWorkDetailActivity extends BaseActivity {
    /**
     * Last parsed task. It is assigned before its state is checked. getPicWork reads its start and
     * end times, so it must be set before an upload result arrives.
     */
    private SynHomeWork mSynHomeWork;
    private TextView topDate_tv, topMessage_tv, eta_tv, requirement_tv;
    private RoundProgressView progressView;
    private DetailAdapter detailAdapter;
    private DetailDefineAdapter customAdapter;
    private LinearLayout customHomeWorkContainer;

    private String userId;
    private String taskId;
    private String domainId;
    /**
     * Row from the synchronous list that was clicked last. The follow-up handlers in onNetSuccess
     * and getOneHomework copy its ids, type and counters into the server reply, so it must be set
     * before those replies come back.
     */
    private HomeworkInfo clickinfo;
    private View alertView;
    private TextView alertTitle;
    private NestedScrollView scroll_nsv;
    /**
     * One field is shared by all three dialog builders. Each new dialog replaces the previous
     * reference, and the button listeners dismiss whatever dialog the field holds at the time of
     * the click.
     */
    private Dialog dialog;
    /**
     * Teacher-defined item clicked last. onActivityResult turns it into the PicWork that the
     * upload helper sends.
     */
    private SyncDefineHomeWork onClickSDHomeWork;
    private String onclickType;
    /**
     * Carries the dubbing homework from the "getSyncDubHomework" reply to the "showDubbingInfo"
     * reply. It is cleared once it has been used.
     */
    private SyncHomeWorkFilm syncHomeWorkFilm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the three onEventMainThread
        // handlers live for the whole life of the activity. The greenrobot EventBus finds them by
        // that method name and calls them on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_homework_detail);
    }

    @Override
    public void initBundleData() {
        // The stored domain, the student id and the "taskId" extra are the three request
        // parameters that refreshData sends.
        domainId = AccentZSharedPreferences.getDomain(this);
        userId = AccentZSharedPreferences.getStuId(this);
        taskId = getIntent().getStringExtra("taskId");
    }

    @Override
    public void initWeight() {
        ImageView back_iv = (ImageView) findViewById(R.id.back_imgView);
        TextView title_tv = (TextView) findViewById(R.id.title_textView);

        title_tv.setText("作业详情");
        alertView = findViewById(R.id.alertView);
        alertTitle = (TextView) findViewById(R.id.tv_alertTitle);

        // The reload button runs the same reload path as onResume.
        Button reload_bt = (Button) findViewById(R.id.reloadButton);
        reload_bt.setVisibility(View.VISIBLE);
        reload_bt.setText("刷新");
        reload_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        scroll_nsv = (NestedScrollView) findViewById(R.id.scroll_nsv);

        progressView = (RoundProgressView) findViewById(R.id.progress_view);

        topDate_tv = (TextView) findViewById(R.id.date_tv);
        topMessage_tv = (TextView) findViewById(R.id.mestitle_tv);
        eta_tv = (TextView) findViewById(R.id.eta_tv);
        requirement_tv = (TextView) findViewById(R.id.requirement_tv);

        customHomeWorkContainer = (LinearLayout) findViewById(R.id.customhome_ll);

        // The list sits inside the NestedScrollView. Turning off its own nested scrolling and
        // letting the layout manager auto-measure makes it take its full content height, so the
        // outer view does all the scrolling.
        RecyclerView detail_rv = (RecyclerView) findViewById(R.id.syncdetail_rv);
        detail_rv.setFocusable(false);
        // The adapter starts with no data. setHomeWorkInfo fills it through addHidden and addList
        // after each successful load.
        detailAdapter = new DetailAdapter(this, null);

        LinearLayoutManager detailManager = new LinearLayoutManager(this);
        detailManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailManager.setAutoMeasureEnabled(true);
        detailManager.setSmoothScrollbarEnabled(true);
        detail_rv.setLayoutManager(detailManager);
        detail_rv.setHasFixedSize(true);
        detail_rv.setNestedScrollingEnabled(false);
        detail_rv.setAdapter(detailAdapter);

        RecyclerView custom_rv = (RecyclerView) findViewById(R.id.customdetail_rv);
        custom_rv.setFocusable(false);
        // Same setup for the teacher-defined list. Its container is hidden when the task has no
        // such items.
        customAdapter = new DetailDefineAdapter(this, null);

        LinearLayoutManager customManager = new LinearLayoutManager(this);
        customManager.setOrientation(LinearLayoutManager.VERTICAL);
        customManager.setAutoMeasureEnabled(true);
        customManager.setSmoothScrollbarEnabled(true);
        custom_rv.setLayoutManager(customManager);
        custom_rv.setHasFixedSize(true);
        custom_rv.setNestedScrollingEnabled(false);
        custom_rv.setAdapter(customAdapter);

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from any practice, payment or upload
        // screen shows fresh progress.
        refreshData();
    }

    /**
     * Scrolls back to the top and empties both adapters before the request, so rows from the
     * previous load never mix with new ones. The parameter order is user id, domain id, task id.
     */
    private void refreshData() {
        scroll_nsv.scrollTo(0, 0);
        detailAdapter.clear();
        customAdapter.clear();

        ArrayList<String> list = new ArrayList<>();
        list.add(userId);
        list.add(domainId);
        list.add(taskId);

        requestGetNetData("getSyncHomework", list);
    }

    /**
     * Flattens the task's groups into one list. Each group with items becomes a title row followed
     * by its items, and hid records the index of each group's last item. For example, groups of 2
     * and 3 items give [T, a, b, T, c, d, e] with hid [2, 6]. A group with a null or empty item
     * list adds no rows at all.
     */
    private void setHomeWorkInfo(SynHomeWork info) {
        String date = info.startTime + " 至 " + info.endTime;
        topDate_tv.setText(date);
        topMessage_tv.setText(info.taskName);
        // The int cast drops any fractional part of completeRate before it reaches the progress
        // ring.
        progressView.setProgress((int) info.completeRate);
        // Html.fromHtml is used so that the estimated minutes show in the font colour.
        Spanned eta = Html.fromHtml("本次作业共" + info.total + "项内容，预计<font color='#6aaafc'>" + info.useTime
                + "</font>分钟完成，已完成" + info.finish + "项：");
        eta_tv.setText(eta);
        requirement_tv.setText(info.content);

        ArrayList<HomeworkInfo> list = new ArrayList<>();
        ArrayList<Integer> hid = new ArrayList<>();

        for (SyncHomework syncHomework : info.syncHomeworkList) {
            // HomeworkInfo is an inner class of SyncHomework, so a throwaway SyncHomework instance
            // is needed to create a title row. The row is marked by setting homeworkType to
            // DetailAdapter.TITLE as a string.
            HomeworkInfo homeWorkTit = new SyncHomework().new HomeworkInfo();
            homeWorkTit.homeworkType = "" + DetailAdapter.TITLE;
            homeWorkTit.bookName = syncHomework.bookName;
            homeWorkTit.lessonName = syncHomework.lessonName;
            ArrayList<HomeworkInfo> homeworkInfoList = syncHomework.homeworkInfoList;
            if (homeworkInfoList == null || homeworkInfoList.size() == 0) {
                continue;
            }

            list.add(homeWorkTit);
            for (HomeworkInfo homeworkInfo : homeworkInfoList) {
                // Each item gets its group's book and lesson names. Later handlers read them from
                // the clicked row, for example the picture-book lessonName.
                homeworkInfo.bookName = syncHomework.bookName;
                homeworkInfo.lessonName = syncHomework.lessonName;
            }
            list.addAll(homeworkInfoList);
            // After addAll, size minus one is the index of this group's last item.
            hid.add(list.size() - 1);
        }
        detailAdapter.addHidden(hid);
        detailAdapter.addList(list);

        // The teacher-defined section is shown only when the list is non-null and non-empty.
        if (info.defineHomeworkList != null && info.defineHomeworkList.size() > 0) {
            customHomeWorkContainer.setVisibility(View.VISIBLE);
            customAdapter.addList(info.defineHomeworkList);
        } else {
            customHomeWorkContainer.setVisibility(View.GONE);
        }

        // Success path: content is shown and the error view hidden. setError does the reverse.
        scroll_nsv.setVisibility(View.VISIBLE);
        alertView.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the clicked row's homeworkType. Most types send a request carrying the row's
     * homeworkInfoId, and its reply is handled under the matching tag in onNetSuccess. The AI and
     * director types open a web page with homeworkId instead. A type that matches no branch does
     * nothing, though clickinfo is still replaced.
     */
    public void onEventMainThread(HomeWorkDetailEvent event) {
        event.getType();
        clickinfo = event.getInfo();
        onclickType = clickinfo.homeworkType;
        ArrayList<String> params;
        if (Constant.FOLLOW_WORK_syn.equals(clickinfo.homeworkType) || Constant.follow_work_bs_syn.equals(clickinfo.homeworkType)) {
            // 跟读
            params = new ArrayList<>();
            params.add(userId);
            params.add(domainId);
            params.add(clickinfo.homeworkInfoId);
            requestGetNetData("getSyncFolowHomework", params);
        } else if (Constant.LISTEN_TEST_syn.equals(clickinfo.homeworkType) || Constant.SPEAK_TEST_syn.equals(clickinfo.homeworkType)
                || Constant.SPEAK_TEST_syn_1.equals(clickinfo.homeworkType) || Constant.READ_TEST_syn.equals(clickinfo.homeworkType)) {
            // 听力/口语/阅读测试
            params = new ArrayList<>();
            params.add(userId);
            params.add(domainId);
            params.add(clickinfo.homeworkInfoId);
            requestGetNetData("getSyncCsHomework", params);
        } else if (Constant.WORD_WORK_syn.equals(clickinfo.homeworkType)) {
            // 单词作业
            params = new ArrayList<>();
            params.add(userId);
            params.add(domainId);
            params.add(clickinfo.homeworkInfoId);
            requestGetNetData("getSyncWordHomework", params);
        } else if (Constant.tingxie_syn.equals(clickinfo.homeworkType) ||
                Constant.tingxie_danci_h5.equals(clickinfo.homeworkType) || Constant.tingxie_canci_h5.equals(clickinfo.homeworkType)) {
            // 听写作业
            params = new ArrayList<>();
            params.add(userId);
            params.add(domainId);
            params.add(clickinfo.homeworkInfoId);
            requestGetNetData("getSyncListenlingHomework", params);
        } else if (Constant.AI_WORK_syn.equals(clickinfo.homeworkType)) {
            //AI
            if (Commutil.isFastClick()) {
                Intent intts = new Intent();
                intts.setClass(this, MyWebActivity.class);
                // The app version code goes into the page address as the code parameter.
                String version = String.valueOf(TTApplication.getInstance().getAppVersionCode());
                String linkUrl = "Chat.action?workFrom=null&from=h5&ver=v2&hwId=" + clickinfo.homeworkId + "&code=" + version
                        + "&devicertype=0";
                intts.putExtra("intent_content", linkUrl);
                startActivity(intts);
            }
        } else if (Constant.DIRECT_WORK_syn.equals(clickinfo.homeworkType)) {
            //导演
            Intent intt = new Intent();
            intt.setClass(this, MyWebActivity.class);
            String linkUrl = "gotoDirectorCreativeRoom.action?workId=" + clickinfo.homeworkId;
            intt.putExtra("intent_content", linkUrl);
            startActivity(intt);
        } else if (Constant.huiben_sync.equals(clickinfo.homeworkType)) {
            // 绘本  跳转到详情页面
            params = new ArrayList<>();
            params.add(userId);
            params.add(domainId);
            params.add(clickinfo.homeworkInfoId);
            requestGetNetData("getSyncPictureHomework", params);
        } else if (Constant.film_sync.equals(clickinfo.homeworkType)) {
            //配音

            if ("1".equals(clickinfo.greyMarker) && !Commutil.isVipForCs_Danc_Dubbing(HomeWorkDetailActivity.this)) {
                MyDialogUtils.showNeedPayDialog(HomeWorkDetailActivity.this, getResources().getString(R.string.dubbing_dialogString05), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyDialogUtils.closePayDialog();
                        // 获取pay相关信息
                        PayInfoModle payInfoModle = AccentZApplication.getInstance().getpayInfoModle();
                        Commutil.gotoPayActivity(HomeWorkDetailActivity.this, payInfoModle);

                    }
                });

            } else {
                params = new ArrayList<>();
                params.add(userId);
                params.add(domainId);
                params.add(clickinfo.homeworkInfoId);

                requestGetNetData("getSyncDubHomework", params);
            }


        }

    }

    /**
     * Handles clicks on teacher-defined items. The event is stored first, so onActivityResult can
     * later build the upload record from it. Types other than composition, video/photo and teacher
     * class are ignored.
     */
    public void onEventMainThread(SyncDefineHomeWork event) {
        onClickSDHomeWork = event;
        if (Constant.define_proposition_composition.equals(event.homeworkType)) {
            //命题写作
            if ("1".equals(event.greyMarker)) {
                dialog = new Dialog(this, R.style.dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_two_button);
                ((TextView) dialog.findViewById(R.id.title_tView)).setText("提示");
                ((TextView) dialog.findViewById(R.id.content_tView)).setText("命题作文只能完成一次，你可以去完成自由练习");
                TextView cancel = (TextView) dialog.findViewById(R.id.left_btn);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView confirm = (TextView) dialog.findViewById(R.id.right_btn);
                confirm.setText("前往练习");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intts = new Intent();
                        intts.setClass(HomeWorkDetailActivity.this, MyWebActivity.class);
                        String linkUrl = "gotoWriteRoomH5.action";
                        intts.putExtra("intent_content", linkUrl);
                        startActivity(intts);
                        dialog.dismiss();
                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                Intent intts = new Intent();
                intts.setClass(HomeWorkDetailActivity.this, MyWebActivity.class);
                String linkUrl = "gotoWriteRoomH5.action?homeworkId=" + event.homeworkId;
                intts.putExtra("intent_content", linkUrl);
                startActivity(intts);
            }
        } else if (Constant.define_video_photo.equals(event.homeworkType)) {
            // Branches are tried in order on greyMarker and workType. Images (workType 1) go to
            // teacher comments for markers "1" or "7" and to the album picker for "0". Video
            // (workType 0) goes straight to the file chooser unless the marker is "1", which asks
            // for confirmation first. Images with any other marker do nothing.
            if (("1".equals(event.greyMarker) || "7".equals(event.greyMarker)) && 1 == event.workType) {
                Intent intts = new Intent(this, TeacherCommentActivity.class);
                intts.putExtra("title", event.bookName);
                intts.putExtra("id", event.homeworkId);
                startActivity(intts);

            } else if ("0".equals(event.greyMarker) && 1 == event.workType) {
                // 图片
                Intent it = new Intent(this, MultiSelectAlbumImageActivity.class);
                // Album picking is limited to 5 images. Request code 101 is matched in
                // onActivityResult.
                it.putExtra("INTENT_MAX_SELECTED_IMAGE_COUNT", 5);
                startActivityForResult(it, 101);

            } else if (!"1".equals(event.greyMarker) && 0 == event.workType) {
                //视频

                Intent intent = new Intent(this, ChooseFileListActivity.class);
                intent.putExtra("type", 2);
                // The chooser hands its result back through this static field. Clearing it before
                // launching means onActivityResult only sees a file picked in this session.
                ChooseFileListActivity.viewdioUri = null;
                startActivityForResult(intent, 170);

            } else if ("1".equals(event.greyMarker) && 0 == event.workType) {
                // 已有视频，询问是否再上传
                dialog = new Dialog(this, R.style.dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_two_button);
                ((TextView) dialog.findViewById(R.id.title_tView)).setText("提示");
                TextView text = (TextView) dialog.findViewById(R.id.content_tView);
                text.setText("是否上传另外的视频");
                text.setMovementMethod(ScrollingMovementMethod.getInstance());
                TextView cancel = (TextView) dialog.findViewById(R.id.left_btn);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView confirm = (TextView) dialog.findViewById(R.id.right_btn);
                confirm.setText("上传视频");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeWorkDetailActivity.this, ChooseFileListActivity.class);
                        intent.putExtra("type", 2);
                        ChooseFileListActivity.viewdioUri = null;
                        startActivityForResult(intent, 170);
                        dialog.dismiss();
                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }

        } else if (Constant.define_teacher_class.equals(event.homeworkType)) {
            // Copies the item into the model that MicroCourseVideoActivity receives as the
            // "microcourse" extra. workType doubles as the video type.
            MicroCourseWorkModle workModle = new MicroCourseWorkModle();
            workModle.workId = Long.valueOf(event.homeworkId);
            workModle.videoType = event.workType;
            workModle.vedioUrl = event.videoUrl;
            workModle.bookName = event.bookName;
            workModle.videoName = event.lessonName;
            Intent intent = new Intent(this, MicroCourseVideoActivity.class);
            intent.putExtra("microcourse", workModle);
            startActivity(intent);
        }
    }

    /**
     * Any String posted on the default EventBus while this activity is registered opens the
     * requirements dialog with that text. The dialog's text view scrolls so long requirements fit.
     */
    public void onEventMainThread(String event) {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.tipdialog);
        ((TextView) dialog.findViewById(R.id.tip_title)).setText("作业要求");
        TextView text = (TextView) dialog.findViewById(R.id.tip_tv);
        text.setText(event);
        text.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView btn = (TextView) dialog.findViewById(R.id.tip_btn);
        btn.setText("确定");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Replaces the content with the alert view and message. Only the main task load uses it;
     * follow-up failures show a toast instead.
     */
    private void setError(String mes) {
        scroll_nsv.setVisibility(View.GONE);
        alertView.setVisibility(View.VISIBLE);
        alertTitle.setText(mes);
    }

    /**
     * Routes each reply by the tag used in requestGetNetData. Every branch catches any parse or
     * runtime exception and reports it. The main load reports through the alert view, and the
     * others show a toast while the current screen stays as it is.
     */
    @Override
    public void onNetSuccess(String tag, String result) {
        if ("getSyncHomework".equals(tag)) {
            try {
                mSynHomeWork = gson.fromJson(result, SynHomeWork.class);
                if (mSynHomeWork.state == 1) {
                    setHomeWorkInfo(mSynHomeWork);
                } else {
                    setError("数据异常，请稍后重试！");
                }
            } catch (Exception e) {
                e.printStackTrace();
                setError("数据异常，请稍后重试！");
            }
        } else if ("getSyncFolowHomework".equals(tag)) {
            try {
                // Follow-reading replies need state 1. The merged item is handed to
                // WorkDownLoadActivity through the application object, not through intent extras.
                SyncHomework.HomeworkInfo requestInfo = gson.fromJson(result, SyncHomework.HomeworkInfo.class);
                if (requestInfo.state == 1) {
                    SyncHomework.HomeworkInfo oneHomework = getOneHomework(requestInfo);
                    AccentZApplication.getInstance().setOneHomework(oneHomework);
                    startActivity(new Intent(this, WorkDownLoadActivity.class));
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
            }
        } else if ("getSyncCsHomework".equals(tag)) {
            try {
                SyncHomework.HomeworkInfo requestInfo = gson.fromJson(result, SyncHomework.HomeworkInfo.class);
                // Tests skip the state check. The screen opens for VIP users or when isDo is "1".
                // The reply is given the clicked row's id and type, and lessonId is reused as
                // examId.
                if (Commutil.isVipForCs_Danc_Dubbing(HomeWorkDetailActivity.this) || ("1".equals(requestInfo.isDo))) {
                    requestInfo.homeworkId = clickinfo.homeworkId;
                    requestInfo.homeworkType = clickinfo.homeworkType;
                    requestInfo.examId = requestInfo.lessonId;
                    Intent speakIntent = new Intent(this, MyHomeWorkDownloadActivity.class);
                    speakIntent.putExtra("info", requestInfo);
                    startActivity(speakIntent);
                } else {
                    // Non-VIP users get a pay dialog. The first argument to payForTest is "1" for
                    // speaking, "2" for listening and "3" for other test types, and the prompt
                    // text is chosen to match.
                    PayInfoModle payInfoModle = AccentZApplication.getInstance().getpayInfoModle();
                    View.OnClickListener onconfirm = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyDialogUtils.closePayDialog();
                            Commutil.gotoPayActivity(HomeWorkDetailActivity.this, payInfoModle);
                        }
                    };
                    if (Constant.SPEAK_TEST_syn.equals(clickinfo.homeworkType) || Constant.SPEAK_TEST_syn_1.equals(clickinfo.homeworkType)) {
                        String info = Commutil.payForTest(payInfoModle, "1", "2", getResources().getString(R.string.no_vip_practice_prompt_homework_listenspeak));
                        MyDialogUtils.showNeedPayDialog(HomeWorkDetailActivity.this, info, onconfirm);
                    } else if (Constant.LISTEN_TEST_syn.equals(clickinfo.homeworkType)) {
                        String info = Commutil.payForTest(payInfoModle, "2", "2", getResources().getString(R.string.no_vip_practice_prompt_homework));
                        MyDialogUtils.showNeedPayDialog(HomeWorkDetailActivity.this, info, onconfirm);
                    } else {
                        String info = Commutil.payForTest(payInfoModle, "3", "2", getResources().getString(R.string.no_vip_practice_prompt_homework));
                        MyDialogUtils.showNeedPayDialog(HomeWorkDetailActivity.this, info, onconfirm);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
            }
        } else if ("getSyncWordHomework".equals(tag)) {
            try {
                // Word homework goes to the download screen without looking at state, unlike
                // follow-reading.
                SyncHomework.HomeworkInfo requestInfo = gson.fromJson(result, SyncHomework.HomeworkInfo.class);
                SyncHomework.HomeworkInfo oneHomework = getOneHomework(requestInfo);
                AccentZApplication.getInstance().setOneHomework(oneHomework);
                startActivity(new Intent(this, WorkDownLoadActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
            }
        } else if ("getSyncListenlingHomework".equals(tag)) {

            try {

                SyncHomework.HomeworkInfo requestInfo = gson.fromJson(result, SyncHomework.HomeworkInfo.class);
                // getOneHomework runs before the state check, so the reply takes on the clicked
                // row's fields even when state is not 1.
                SyncHomework.HomeworkInfo oneHomework = getOneHomework(requestInfo);
                if (requestInfo.state == 1) {
                    if (Constant.tingxie_syn.equals(oneHomework.homeworkType)) {
                        AccentZApplication.getInstance().setOneHomework(oneHomework);
                        startActivity(new Intent(this, WorkDownLoadActivity.class));
                    } else if (Constant.tingxie_danci_h5.equals(oneHomework.homeworkType)
                            || Constant.tingxie_canci_h5.equals(oneHomework.homeworkType)) {
                        // Word dictation uses selectMode 0 and the other dictation type uses 3.
                        // Both send playNum 3 and the device MAC address in the page address.
                        int selectMode = 0;
                        if (Constant.tingxie_danci_h5.equals(oneHomework.homeworkType)) {
                            selectMode = 0;
                        } else {
                            selectMode = 3;
                        }
                        //单词测试
                        Intent intent = new Intent(this, MyWebActivity.class);
                        String linkUrl = "gotoWordPracticeModeH5.action?selectMode=" + selectMode + "&playNum=3&lessonId=" + oneHomework.lessonId + "&bookId=" + oneHomework.bookId + "&mac=" + AccentZSharedPreferences.getMacAddress(this) + "&homeworkId=" + clickinfo.homeworkId;
                        intent.putExtra("intent_content", linkUrl);
                        // Appending "" turns a null book or lesson name into the text "null"
                        // rather than a null extra.
                        intent.putExtra("bookname", oneHomework.bookName + "");
                        intent.putExtra("lesson_name", oneHomework.lessonName + "");
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
            }
        } else if ("getSyncPictureHomework".equals(tag)) {
            try {
                // Only lessonId is read from the picture-book reply. If the key is missing or not
                // numeric, getLong throws and the toast is shown. The remaining fields come from
                // the clicked row.
                JSONObject jsonObject = new JSONObject(result);
                long lessonId = jsonObject.getLong("lessonId");

                GetPicBookWorksResponse.HomeWorkBean homeWorkBean = new GetPicBookWorksResponse.HomeWorkBean();
                homeWorkBean.lessonName = clickinfo.lessonName;
                homeWorkBean.lessonId = String.valueOf(lessonId);
                homeWorkBean.greyMarker = clickinfo.greyMarker;
                homeWorkBean.homeworkid = clickinfo.homeworkInfoId;

                ArrayList<GetPicBookWorksResponse.HomeWorkBean> bean = new ArrayList<>();
                bean.add(homeWorkBean);
                Intent intent = new Intent(this, PicBookInfoActivity.class);
                intent.putExtra("homework_info_picbook_list", bean);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
            }
        } else if ("getSyncDubHomework".equals(tag)) {
            try {

                // First step of dubbing. The reply is kept in syncHomeWorkFilm, and its lessonId
                // alone is sent as "showDubbingInfo".
                syncHomeWorkFilm = gson.fromJson(result, SyncHomeWorkFilm.class);

                LinkedList<String> body = new LinkedList<>();
                body.add(String.valueOf(syncHomeWorkFilm.lessonId));
                requestGetNetData("showDubbingInfo", body);

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
            }
        } else if ("showDubbingInfo".equals(tag)) {

            try {
                // Second step of dubbing. It needs syncHomeWorkFilm from the first step, because
                // the role fields are read from it before it is cleared.
                PeiLessonsJsonResult peiLessonsJsonResult = gson.fromJson(result, PeiLessonsJsonResult.class);


                DubbingSharedPreferencesUtil dubingShared = new DubbingSharedPreferencesUtil(this);

                // Clearing first stops values from an earlier dubbing session carrying over. Then
                // the dubbing type is set to 2 and the roles and homework id are stored.
                dubingShared.clear();
                dubingShared.setDubbingType(2);
                dubingShared.setStringValue("role_type", String.valueOf(syncHomeWorkFilm.dubbingRole));
                dubingShared.setStringValue("roleIds", syncHomeWorkFilm.roleId);
                dubingShared.setStringValue("homeworkId", clickinfo.homeworkId);

                syncHomeWorkFilm = null;

                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("videourl", peiLessonsJsonResult.data.flv);
                // Only spaces in the image address are escaped as %20. All other characters pass
                // through as they are.
                String imageUrls = peiLessonsJsonResult.data.imgUrl.replaceAll(" ", "%20");
                intent.putExtra("imgurl", imageUrls);
                intent.putExtra("xmlurl", peiLessonsJsonResult.data.urlPath);
                intent.putExtra("cname", peiLessonsJsonResult.data.cname);
                intent.putExtra("wavurl", peiLessonsJsonResult.data.wavNospeak);
                // The key joins bookId and id with an underscore, for example 12 and 345 give
                // "12_345".
                intent.putExtra("bookId_id", peiLessonsJsonResult.data.bookId + "_" + peiLessonsJsonResult.data.id);

                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
            }

        }
    }

    /**
     * Changes the server reply in place and returns that same object. It copies type, id,
     * counters, keyword, paper name and greyMarker from the clicked row. bsHomeworkId repeats
     * homeworkId only for the follow_work_bs_syn type and is "0" for every other type.
     */
    private SyncHomework.HomeworkInfo getOneHomework(SyncHomework.HomeworkInfo requestinfos) {
        requestinfos.homeworkType = clickinfo.homeworkType;
        requestinfos.homeworkId = clickinfo.homeworkId;
        requestinfos.totalNumber = clickinfo.totalNumber;
        requestinfos.finishNumber = clickinfo.finishNumber;
        requestinfos.keyword = clickinfo.keyword;
        requestinfos.paperName = clickinfo.paperName;
        requestinfos.greyMarker = clickinfo.greyMarker;

        if (Constant.follow_work_bs_syn.equals(requestinfos.homeworkType)) {
            requestinfos.bsHomeworkId = requestinfos.homeworkId;
        } else {
            requestinfos.bsHomeworkId = "0";
        }
        return requestinfos;
    }


    /**
     * For the main load, a non-null exception means the network failed and shows the network
     * message; otherwise the data-error message is shown. Every follow-up tag except
     * "showDubbingInfo" shows the same toast, and "showDubbingInfo" gives no feedback at all.
     */
    @Override
    public void onNetError(String tag, HttpException exception, String message) {
        if ("getSyncHomework".equals(tag)) {
            if (exception != null) {
                setError("网络异常，请检查网络！");
            } else {
                setError("数据异常，请稍后重试！");

            }
        } else if ("getSyncFolowHomework".equals(tag)) {
            ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
        } else if ("getSyncCsHomework".equals(tag)) {
            ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
        } else if ("getSyncWordHomework".equals(tag)) {
            ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
        } else if ("getSyncListenlingHomework".equals(tag)) {
            ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
        } else if ("getSyncPictureHomework".equals(tag)) {
            ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
        } else if ("getSyncDubHomework".equals(tag)) {
            ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, including the super call, and so are results that arrive
        // before onClickSDHomeWork and mSynHomeWork are both set. Any other result builds the
        // PicWork first.
        if (resultCode != RESULT_CANCELED && onClickSDHomeWork != null && mSynHomeWork != null) {
            PicWork picWork = getPicWork(onClickSDHomeWork);
            final MicroVideoPictureTextUtil microUtil = new MicroVideoPictureTextUtil(this, null, picWork);
            switch (requestCode) {
                case 101:
                    // The picker returns image paths under "intent_checked_img_list". A null or
                    // empty list skips the upload.
                    List<String> mSelectedImageList = (List<String>) data.getSerializableExtra("intent_checked_img_list");
                    if (mSelectedImageList != null && mSelectedImageList.size() > 0) {

                        List<PicVideoFileUploadBean> fileUploadBeans = MicroVideoPictureTextUtil.imgPathList2Beans(mSelectedImageList);
                        if (fileUploadBeans != null) {
                            //上传视图初始化
                            if (microUtil != null) {
                                // Confirming in the popup starts the upload, and a successful
                                // upload reloads the task so its completion state updates.
                                microUtil.setUploadClickListener(new MicroVideoPictureTextUtil.UploadClickListener() {
                                    @Override
                                    public void okClick() {
                                        //上传文件
                                        microUtil.uploadVedio();
                                    }

                                    @Override
                                    public void closeClick() {

                                    }

                                    @Override
                                    public void uploadSuccess() {
                                        refreshData();
                                    }
                                });
                            }
                            // The image popup is built only after the listener is attached.
                            microUtil.initUploadImagesPopupWindw(fileUploadBeans);
                        }
                    }
                    break;
                case 170:

                    // The video path is resolved from the Uri that ChooseFileListActivity left in
                    // its static field. A null path skips the upload.
                    String videwPath = Commutil.getImageAbsolutePath(this, ChooseFileListActivity.viewdioUri);
                    if (microUtil != null && videwPath != null) {
                        // For video, uploadVideoFile is called before the listener is attached,
                        // unlike the image case. A successful upload again reloads the task.
                        microUtil.uploadVideoFile(videwPath);
                        microUtil.setUploadClickListener(new MicroVideoPictureTextUtil.UploadClickListener() {
                            @Override
                            public void okClick() {
                                //上传文件
                                microUtil.uploadVedio();
                            }

                            @Override
                            public void closeClick() {

                            }

                            @Override
                            public void uploadSuccess() {
                                refreshData();
                            }
                        });
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps a teacher-defined item and the task's time window into the record the upload helper
     * takes. workType is turned into a string, greyMarker becomes workComplete and pos is always
     * 0.
     */
    public PicWork getPicWork(SyncDefineHomeWork homework) {
        PicWork picWork = new PicWork();
        picWork.workReq = homework.content;
        picWork.endTime = mSynHomeWork.endTime;
        picWork.startTime = mSynHomeWork.startTime;
        picWork.workComplete = homework.greyMarker;
        picWork.workType = "" + homework.workType;
        picWork.workId = homework.homeworkId;
        picWork.workName = homework.bookName;
        picWork.pos = 0;

        return picWork;
    }
}
