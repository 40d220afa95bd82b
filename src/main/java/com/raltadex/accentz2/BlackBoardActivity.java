/*
 * The blackboard: the student's latest and unfinished homework, one line per homework type
 * (BlackHomeWorkAdapter), reloaded on every resume from getLatestAndUnfinishedWorkForCihuiV20
 * ([stuId, domain], reply {info:[BlackBoradWork]}). A tap goes through the adapter's
 * setOnclickEvent, which either opens a screen itself or calls one of the goTo methods here:
 * word homework opens the word drill on the homework's lesson, follow-reading the lesson gate and
 * follow practice, tests the test paper (after the VIP check), dubbing the clip's dubbing screen,
 * picture books the picture-book screen, composition its web page, and the other types the
 * homework detail.
 */
package com.raltadex.accentz2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.raltadex.accentz2.adapter.BlackHomeWorkAdapter;
import com.raltadex.accentz2.homedetail.HomeWorkDetailActivity;
import com.raltadex.accentz2.http.UrlConstants;
import com.raltadex.accentz2.kazeik.BaseActivity;
import com.raltadex.accentz2.kazeik.bean.PeiLessonsJsonResult;
import com.raltadex.accentz2.model.BlackBoradWork;
import com.raltadex.accentz2.model.GetPicBookWorksResponse;
import com.raltadex.accentz2.model.HWLessonDownLoad;
import com.raltadex.accentz2.model.LatestBook;
import com.raltadex.accentz2.model.LatestInfo;
import com.raltadex.accentz2.model.LatestLesson;
import com.raltadex.accentz2.model.PcHomeWork;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.im.MyWebActivity;
import com.raltadex.im.model.CouserTaskMode;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.kouyu100.AccentZApplication;
import com.raltadex.kouyu100.utils.DubbingSharedPreferencesUtil;
import com.raltadex.picturebook.ui.PicBookInfoActivity;
import com.raltadex.test.TestDownLoadActivity;
import com.raltadex.test.model.ExamBook;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.ui.VideoPlayerActivity;
import com.raltadex.ycode.utils.DanciUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BlackBoardActivity extends BaseActivity {
    private ArrayList<BlackBoradWork> works = new ArrayList<BlackBoradWork>();
    private BlackHomeWorkAdapter adapter;
    private ListView listView;
    private TextView emptyView;
    /** Homework whose dubbing clip is being fetched. */
    private LatestInfo dubbingWork;

    @Override
    public void initLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xff2f4f3f);
        TextView title = new TextView(this);
        title.setText("黑板");
        title.setTextSize(20);
        title.setTextColor(0xffffffff);
        title.setPadding(30, 30, 30, 30);
        root.addView(title);
        emptyView = new TextView(this);
        emptyView.setTextColor(0xffffffff);
        emptyView.setPadding(30, 30, 30, 30);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        listView = new ListView(this);
        listView.setId(android.R.id.list);
        root.addView(listView);
        setContentView(root);
    }

    @Override
    public void initBundleData() {
    }

    @Override
    public void initWeight() {
        adapter = new BlackHomeWorkAdapter(works, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setOnclickEvent(works.get(position));
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinkedList<String> body = new LinkedList<String>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(AccentZSharedPreferences.getDomain(this));
        requestGetNetData(UrlConstants.PHONE_HOMEWORRK_BLACK, body);
    }

    @Override
    public void onNetSuccess(String action, String result) {
        try {
            if (UrlConstants.PHONE_HOMEWORRK_BLACK.equals(action)) {
                List<BlackBoradWork> list = gson.fromJson(new JSONObject(result).optString("info"),
                        new TypeToken<List<BlackBoradWork>>() {
                        }.getType());
                works.clear();
                if (list != null) {
                    works.addAll(list);
                }
                adapter.notifyDataSetChanged();
                showEmpty(works.isEmpty() ? "暂时没有作业" : null);
            } else if ("showDubbingInfo".equals(action)) {
                openDubbing(gson.fromJson(result, PeiLessonsJsonResult.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onNetError(action, null, result);
        }
    }

    @Override
    public void onNetError(String action, HttpException error, String msg) {
        if (UrlConstants.PHONE_HOMEWORRK_BLACK.equals(action)) {
            showEmpty(error != null ? "网络异常，请检查网络！" : "数据异常，请稍后重试！");
        } else if ("showDubbingInfo".equals(action)) {
            ToastUtils.show(this, getResources().getString(R.string.vocabularyTestReport_networkError));
        }
    }

    private void showEmpty(String text) {
        emptyView.setText(text);
        emptyView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /** Marks the push message of a match type (OnlineExam, dubbingMatch, WordTalentShow) as read. */
    public void tellReadPush(String subText) {
        LinkedList<String> body = new LinkedList<String>();
        body.add(AccentZSharedPreferences.getStuId(this));
        body.add(AccentZSharedPreferences.getDomain(this));
        body.add(subText);
        requestGetNetData(UrlConstants.ACTION_READ_PUSH_MESSAGES, body, false);
    }

    /** Word homework: the word drill in homework mode on the lesson's words. */
    public void goToWordWork(List<LatestBook> books, LatestLesson lesson) {
        HWLessonDownLoad download = new HWLessonDownLoad();
        download.bookId = books.get(0).bookId + "";
        download.bookName = books.get(0).bookName;
        download.lessonId = lesson.lessonId;
        download.lessonName = lesson.lessonName;
        download.examId = lesson.examId;
        ArrayList<HWLessonDownLoad> list = new ArrayList<HWLessonDownLoad>();
        list.add(download);
        Intent intent = new Intent(this, WordDanciHomeWork.class);
        intent.putExtra("mCountWords", "-1");
        intent.putExtra("CurrentHomeWorkIndex", 0);
        intent.putExtra("allNuFinishWordlist", list);
        intent.putExtra("lesson_name", lesson.lessonName);
        startActivity(intent);
    }

    public void goTosmallWork(LatestInfo info) {
        gotoSyncHomework(info.id);
    }

    /** Listening, speaking and reading tests: the test paper of the lesson, for VIP users or done tests. */
    public void goToTestWork(LatestInfo info) {
        LatestBook book = info.showHomeWork.get(0);
        LatestLesson lesson = book.lessones.get(0);
        if (!Commutil.isVipForCs_Danc_Dubbing(this) && lesson.isDo != 1) {
            MyDialogUtils.showNeedPayDialog(this, getResources().getString(R.string.no_vip_practice_prompt_homework), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyDialogUtils.closePayDialog();
                    Commutil.gotoPayActivity(BlackBoardActivity.this, AccentZApplication.getInstance().getpayInfoModle());
                }
            });
            return;
        }
        Intent intent = new Intent(this, TestDownLoadActivity.class);
        intent.putExtra("exam_book", new ExamBook(book.bookId + "", book.bookName, info.isFree + ""));
        intent.putExtra("type_exam", info.homeWorkType);
        intent.putExtra("examId", lesson.lessonId);
        intent.putExtra("isCanDown", true);
        PcHomeWork work = new PcHomeWork();
        work.id = info.id;
        work.title = lesson.lessonName;
        work.worktype = info.homeWorkType;
        work.examId = lesson.lessonId;
        intent.putExtra("pcHomeWork", work);
        startActivity(intent);
    }

    /** Dubbing: fetches the clip (showDubbingInfo), then opens its dubbing screen. */
    public void goToDubbingWork(String lessonId, LatestInfo info) {
        dubbingWork = info;
        LinkedList<String> body = new LinkedList<String>();
        body.add(lessonId);
        requestGetNetData("showDubbingInfo", body);
    }

    private void openDubbing(PeiLessonsJsonResult result) {
        LatestLesson lesson = dubbingWork.showHomeWork.get(0).lessones.get(0);
        DubbingSharedPreferencesUtil dubingShared = new DubbingSharedPreferencesUtil(this);
        dubingShared.clear();
        dubingShared.setDubbingType(2);
        dubingShared.setStringValue("role_type", lesson.dubbingRole);
        dubingShared.setStringValue("roleIds", lesson.roleId);
        dubingShared.setStringValue("homeworkId", dubbingWork.id);
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("videourl", result.data.flv);
        intent.putExtra("imgurl", result.data.imgUrl.replaceAll(" ", "%20"));
        intent.putExtra("xmlurl", result.data.urlPath);
        intent.putExtra("cname", result.data.cname);
        intent.putExtra("wavurl", result.data.wavNospeak);
        intent.putExtra("bookId_id", result.data.bookId + "_" + result.data.id);
        startActivity(intent);
    }

    /** Follow-reading: the lesson gate, then follow practice on the lesson. */
    public void goToFollowWord(LatestInfo info, LatestLesson lesson, LatestBook book) {
        CouserTaskMode task = new CouserTaskMode();
        task.type = 1;
        task.homeworkId = info.id;
        task.bookid = book.bookId + "";
        task.bookName = book.bookName;
        task.lessonid = lesson.lessonId;
        task.LessonName = lesson.lessonName;
        task.taskName = lesson.lessonName;
        task.lessonIsWord = lesson.lessonIsWord;
        DanciUtil.gotoFollow(task, this);
    }

    public void goToPicWork(LatestInfo info, int position) {
        gotoSyncHomework(info.id);
    }

    public void goToZuowenpigai(LatestInfo info) {
        Intent intent = new Intent(this, MyWebActivity.class);
        intent.putExtra("intent_content", "gotoWriteRoomH5.action?homeworkId=" + info.id);
        startActivity(intent);
    }

    public void gotoSyncHomework(String homeworkId) {
        Intent intent = new Intent(this, HomeWorkDetailActivity.class);
        intent.putExtra("taskId", homeworkId);
        startActivity(intent);
    }

    public void gotoPicBookHomework(ArrayList<GetPicBookWorksResponse.HomeWorkBean> books) {
        Intent intent = new Intent(this, PicBookInfoActivity.class);
        intent.putExtra("homework_info_picbook_list", books);
        startActivity(intent);
    }
}
