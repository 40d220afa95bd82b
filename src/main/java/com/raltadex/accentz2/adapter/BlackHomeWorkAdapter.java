/*
 * Backs a blackboard list of homework summaries: each row shows one BlackBoradWork as a single
 * line of HTML-styled text. getView builds that line from a title, a count and a progress phrase
 * from getContentForHomewrok, then adds an underlined, coloured action link from
 * geContentForHomewrokForStart unless the work is already done. When setOnclickEvent is called
 * with a row's item, it branches on homeworkType. It either starts an activity directly or passes
 * models built by getPcHomeWorkMode, getBookLatest and getLesson to methods of the hosting
 * activity. The list passed to the constructor is held by reference, so changes to it show up
 * after notifyDataSetChanged.
 */
package com.raltadex.accentz2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raltadex.accentz2.BlackBoardActivity;
import com.raltadex.accentz2.OnlineMockListActivity;
import com.raltadex.accentz2.auditions.AuditionsListActivity;
import com.raltadex.accentz2.dubbing.match.FilmDubbingMatchActivity;
import com.raltadex.accentz2.model.BlackBoradWork;
import com.raltadex.accentz2.model.GetPicBookWorksResponse;
import com.raltadex.accentz2.model.HomeWorkBlack;
import com.raltadex.accentz2.model.LatestBook;
import com.raltadex.accentz2.model.LatestInfo;
import com.raltadex.accentz2.model.LatestLesson;
import com.raltadex.accentz2.spell.SpellHomeActivity;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.Commutil;
import com.raltadex.homework.cihuitest.CihuiTestActivity;
import com.raltadex.im.MyWebActivity;
import com.raltadex.kouyu100.TTApplication;
import com.raltadex.renji.controller.RenjiController;
import com.raltadex.renji.model.RenjiLesson;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.constant.Constant;

import java.util.ArrayList;
import java.util.List;

public class BlackHomeWorkAdapter extends BaseAdapter {

    ArrayList<BlackBoradWork> blackboardInfo;
    Activity act;
    /**
     * Holds the text last returned by geContentForHomewrokForStart; every call overwrites it.
     */
    String goString;
    /**
     * Created on the first RENJI_DIALOG click and reused for later ones.
     */
    private RenjiController controller;
    public BlackHomeWorkAdapter(ArrayList<BlackBoradWork> hwInfo, Activity cxt) {
        blackboardInfo = hwInfo;
        act = cxt;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows; getItem and getView do not
        // check for null themselves.
        return blackboardInfo == null ? 0 : blackboardInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return blackboardInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows carry no stable id; every position reports 0.
        return 0;
    }

    /**
     * A subclass may return another layout, but it must still contain R.id.work_info because
     * ViewHolder binds that id.
     */
    protected int getItemLayout() {
        return R.layout.black_item;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A fresh row is inflated once and its ViewHolder is kept in the tag, so a recycled row
        // skips the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(act).inflate(getItemLayout(), null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // School type "1" picks the link colour #42d4e8, and any other value, null included, picks
        // #ffc053; colorB42 only fills the font colour in the link template.
        String type = AccentZSharedPreferences.getSchoolType(act);
        String colorB42 = "";
        if ("1".equals(type)) {
            vh.workInfo.setTextColor(act.getResources().getColor(R.color.white));
            colorB42 = "#42d4e8";
        } else {
            vh.workInfo.setTextColor(Color.WHITE);
            colorB42 = "#ffc053";
        }

        final BlackBoradWork homeworkData = blackboardInfo.get(position);
        String info = "";
        HomeWorkBlack homwork = homeworkData.homeworkInfo;
        // Both branches build the same text and differ only in the subtype given to
        // getHomeWorkTitle: homwork.type when present, otherwise -100. homeworkType must be a
        // numeric string or parseInt throws NumberFormatException. With 5 items and 3 done, info
        // reads title + " :5个，已完成3个".
        if (homwork == null) {
            info = Commutil.getHomeWorkTitle(Integer.parseInt(homeworkData.homeworkType), -100, "blackborad") + " :" + homeworkData.homeworkCount
                    + "个，" + getContentForHomewrok(Integer.parseInt(homeworkData.homeworkType), homeworkData.compeletCount, homeworkData.homeworkCount);
        } else {
            info = Commutil.getHomeWorkTitle(Integer.parseInt(homeworkData.homeworkType), homwork.type, "blackborad") + " :" + homeworkData.homeworkCount
                    + "个，" + getContentForHomewrok(Integer.parseInt(homeworkData.homeworkType), homeworkData.compeletCount, homeworkData.homeworkCount);

        }
        // The first %s is the colour and the second is the link text; Html.fromHtml at the end
        // turns this into styled text.
        String sub = "<font color='%s'><u>%s</font></u>";
        String infos = "";
        // Branch order matters. Word matches are handled before the all-done branch, and that
        // branch also leaves out dubbing match, audition and vocabulary test, so those types keep
        // a link even when homeworkCount equals compeletCount.
        if (homeworkData.homeworkType.equals(Constant.SPELL_WORD_MATCH)) {//单词达人比赛
            // With no homeworkInfo, infos stays empty and the row shows blank text.
            if (homwork != null) {
                // The match counts as finished only when matchTotal is non-zero and gameNum has
                // reached it. With matchTotal 3 and gameNum 3 the row shows the finished text;
                // with matchTotal 0 it always shows the invite. setOnclickEvent tests the reverse
                // condition, so only invited rows open the match screen.
                if ((homwork.matchTotal != 0 && homwork.gameNum >= homwork.matchTotal)) {
                    infos = info + "  已完成比赛";
                } else {
                    infos = info + "  " + String.format(sub, colorB42, "现在去参加比赛吧");
                }
            }
        } else if (Constant.SCORE_UP_WORK.equals(homeworkData.homeworkType)) {
            // Ignores info entirely and shows only the task count with a "去查看" link.
            infos = "您有" + homeworkData.homeworkCount +"条词汇突击提分任务，" + String.format(sub, colorB42, "去查看");
        } else if (homeworkData.homeworkCount == homeworkData.compeletCount && !homeworkData.homeworkType.equals(Constant.SPELL_WORD_MATCH) && !homeworkData.homeworkType.equals(Constant.DUBBING_MATCH) && !homeworkData.homeworkType.equals(Constant.SEA_AUDITION) && !homeworkData.homeworkType.equals(Constant.VOCABULARY_TEST_WORK)) {
            infos = info;
        } else if (Constant.SYNC_WORD_LESSON.equals(homeworkData.homeworkType)) { //同步单词课
            // A negative count leaves infos empty.
            if (homeworkData.homeworkCount >= 0) {
                infos = "同步单词课 :" + homeworkData.homeworkCount + "个， " + " " + String.format(sub, colorB42, "现在做训练");
            }
        } else {
            // getContentForHomewrok can return "", which leaves info ending in "，"; dropping the
            // extra separator avoids "，，" before the link.
            String cut = "，";
            if(info.endsWith("，")) {
                cut = "";
            }
            infos = info + cut + String.format(sub, colorB42, geContentForHomewrokForStart(Integer.parseInt(homeworkData.homeworkType), homeworkData.notCompeletCount));
        }

        vh.workInfo.setText(Html.fromHtml(infos));
        return convertView;
    }

    /**
     * One instance per inflated row, stored in the row's tag; ButterKnife.inject fills workInfo
     * from R.id.work_info.
     */
    public class ViewHolder {
        @InjectView(R.id.work_info)
        TextView workInfo;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Most branches cast act to BlackBoardActivity and read homeworkInfo without a null check. The
     * adapter therefore needs that activity, and every type except the few that start a screen
     * directly needs a non-null homeworkInfo.
     */
    public void setOnclickEvent(BlackBoradWork latestInfo) {
        Intent intt = new Intent();
        String subText;
        String homeworkTypeByFront = latestInfo.homeworkType;
        HomeWorkBlack latestHomeWorkInfo = latestInfo.homeworkInfo;
        // The screen is started first, then tellReadPush receives a label for the type; dubbing
        // match and word match follow the same pattern.
        if (homeworkTypeByFront.equals(Constant.MOCK_TEST)) { //模拟考试
            subText = "OnlineExam";
            intt.setClass(act, OnlineMockListActivity.class);
            act.startActivity(intt);
            ((BlackBoardActivity) act).tellReadPush(subText);
        } else if (homeworkTypeByFront.equals(Constant.AI_WORK)) {//智能辅导作业
            // The web page opens only when Commutil.isFastClick returns true.
            if (Commutil.isFastClick()) {
                intt.setClass(act, MyWebActivity.class);
                String cc = String.valueOf(TTApplication.getInstance().getAppVersionCode());
                // The request path carries the homework id and the app version code from
                // TTApplication.
                intt.putExtra("intent_content", "Chat.action?" + "workFrom=null&from=h5&ver=v2&hwId=" + latestHomeWorkInfo.id + "&code=" + cc+"&devicertype=0");
                act.startActivity(intt);
            }
        } else if (homeworkTypeByFront.equals(Constant.DIRECT_WORK)) {   //导演创编
            intt.setClass(act, MyWebActivity.class);
            intt.putExtra("intent_content", "gotoDirectorCreativeRoom.action?workId=" + latestHomeWorkInfo.id);
            act.startActivity(intt);
        } else if (homeworkTypeByFront.equals(Constant.WORD_WORK)) {  //单词默写
            // Wraps the homework in a single book holding a single lesson with greyMarker "0", the
            // shape goToWordWork receives.
            List<LatestBook> bookData = new ArrayList<>();
            LatestBook laBook = new LatestBook();
            LatestLesson laLesson = new LatestLesson();
            laBook.bookId = latestInfo.homeworkInfo.bookId;
            laBook.bookName = latestInfo.homeworkInfo.bookName;
            laLesson.examId = latestInfo.homeworkInfo.examId;
            laLesson.lessonId = latestInfo.homeworkInfo.lessonId + "";
            laLesson.lessonName = latestInfo.homeworkInfo.lessonName;
            laLesson.greyMarker = "0";
            laBook.lessones.add(laLesson);
            bookData.add(laBook);
            ((BlackBoardActivity) act).goToWordWork(bookData, laLesson);
        } else if (homeworkTypeByFront.equals(Constant.SMALL_WORK)) { //假期作业
            ((BlackBoardActivity) act).goTosmallWork(getPcHomeWorkMode(latestInfo));
        } else if (homeworkTypeByFront.equals(Constant.LISTEN_TEST) ||             //听力专项
                homeworkTypeByFront.equals(Constant.SPEAK_TEST) ||  //口语专项
                homeworkTypeByFront.equals(Constant.READ_TEST) ||           //阅读专项
                homeworkTypeByFront.equals(Constant.FANTING_TEST)) {              //泛听
            //专项训练
            ((BlackBoardActivity) act).goToTestWork(getPcHomeWorkMode(latestInfo));
        } else if (homeworkTypeByFront.equals(Constant.DUBBING_WORK)) {//配音剧场
            ((BlackBoardActivity) act).goToDubbingWork(latestInfo.homeworkInfo.lessonId + "", getPcHomeWorkMode(latestInfo));

        } else if (homeworkTypeByFront.equals(Constant.FOLLOW_WORK)) {//句型跟读
            ((BlackBoardActivity) act).goToFollowWord(getPcHomeWorkMode(latestInfo), getLesson(latestInfo), getBookLatest(latestInfo));
        } else if (homeworkTypeByFront.equals(Constant.PIC_WORK)) {     //看图说话

            ((BlackBoardActivity) act).goToPicWork(getPcHomeWorkMode(latestInfo), 0);
        } else if (homeworkTypeByFront.equals(Constant.DUBBING_MATCH)) { //配音比赛
            subText = "dubbingMatch";
            intt.setClass(act, FilmDubbingMatchActivity.class);
            act.startActivity(intt);
            ((BlackBoardActivity) act).tellReadPush(subText);
        } else if (homeworkTypeByFront.equals(Constant.SEA_AUDITION)) { //海外微课堂英语试听
            intt.setClass(act, AuditionsListActivity.class);
            act.startActivity(intt);

        } else if (homeworkTypeByFront.equals(Constant.SPELL_WORD_MATCH)) { //单词达人比赛
            // This is the reverse of the finished test in getView, so a finished or null-info
            // match does nothing on click.
            if (latestInfo.homeworkInfo != null && (latestInfo.homeworkInfo.matchTotal == 0 || latestInfo.homeworkInfo.gameNum < latestInfo.homeworkInfo.matchTotal)) {
                subText = "WordTalentShow";
                intt.setClass(act, SpellHomeActivity.class);
                act.startActivity(intt);
                ((BlackBoardActivity) act).tellReadPush(subText);
            }
        } else if (homeworkTypeByFront.equals(Constant.RENJI_DIALOG)) { //人机对话
            if (controller == null) {
                controller = new RenjiController(act);
            }
            RenjiLesson bean = new RenjiLesson();
            // lessonId is boxed; intValue throws NullPointerException if it is missing.
            bean.setId(latestInfo.homeworkInfo.lessonId.intValue());
            bean.setDialogTitle(latestInfo.homeworkInfo.lessonName);
            controller.downLoadDialog(bean, latestInfo.homeworkInfo.bookName, latestInfo.homeworkInfo.id);
        } else if (homeworkTypeByFront.equals(Constant.zuowen_pigai)) { //作文批改
            ((BlackBoardActivity) act).goToZuowenpigai(getPcHomeWorkMode(latestInfo));
        } else if (Constant.SYNC_WORK.equals(homeworkTypeByFront)) { //同步口语作文
            ((BlackBoardActivity) act).gotoSyncHomework(latestInfo.homeworkInfo.id + "");
        } else if (Constant.PICBOOK_WORK.equals(homeworkTypeByFront)) { //绘本
            // Builds a one-element list of picture-book entries, with ids turned into strings and
            // greyMarker "0".
            ArrayList<GetPicBookWorksResponse.HomeWorkBean> bookData = new ArrayList<GetPicBookWorksResponse.HomeWorkBean>();
            GetPicBookWorksResponse.HomeWorkBean laBook = new GetPicBookWorksResponse.HomeWorkBean();
            laBook.homeworkid = latestInfo.homeworkInfo.id + "";
            laBook.lessonId = latestInfo.homeworkInfo.lessonId + "";
            laBook.lessonName = latestInfo.homeworkInfo.lessonName;
            laBook.isFree = latestInfo.homeworkInfo.isFree + "";
            laBook.greyMarker = "0";
            bookData.add(laBook);
            ((BlackBoardActivity) act).gotoPicBookHomework(bookData);
        } else if (Constant.VOCABULARY_TEST_WORK.equals(homeworkTypeByFront)) { //词汇摸底测试
            gotoVocabularyTest(latestInfo.homeworkInfo.id + "", latestInfo.homeworkInfo.grade);
        }
    }

    public void gotoVocabularyTest(String id, String grade) {
        Intent intent = new Intent(act, CihuiTestActivity.class);
        act.startActivity(intent);
    }

    /**
     * Builds a new LatestInfo on each call, holding one book with one lesson from getBookLatest.
     * The stored student id must parse as an int or NumberFormatException is thrown.
     */
    private LatestInfo getPcHomeWorkMode(BlackBoradWork latestInfo) {
        LatestInfo homeWork = new LatestInfo();
        homeWork.id = latestInfo.homeworkInfo.id + "";
        homeWork.userId = Integer.parseInt(AccentZSharedPreferences.getStuId(act));
        homeWork.domain = AccentZSharedPreferences.getDomain(act);
        homeWork.isFree = latestInfo.homeworkInfo.isFree;
        homeWork.homeWorkType = latestInfo.homeworkType;
        homeWork.showHomeWork.add(getBookLatest(latestInfo));
        return homeWork;
    }

    /**
     * Each call creates a new book and a new lesson, so the FOLLOW_WORK branch passes separate
     * objects that are equal in content.
     */
    private LatestBook getBookLatest(BlackBoradWork latestInfo) {
        LatestBook latestBook = new LatestBook();
        latestBook.bookId = latestInfo.homeworkInfo.bookId;
        latestBook.bookName = latestInfo.homeworkInfo.bookName;
        latestBook.lessones.add(getLesson(latestInfo));
        return latestBook;
    }

    /**
     * Copies homeworkInfo field by field into a LatestLesson. Non-string fields become strings
     * through + "", and greyMarker is always "0".
     */
    private LatestLesson getLesson(BlackBoradWork latestInfo) {
        LatestLesson lesson = new LatestLesson();
        lesson.lessonName = latestInfo.homeworkInfo.lessonName;
        lesson.lessonId = latestInfo.homeworkInfo.lessonId + "";
        lesson.isRecord = latestInfo.homeworkInfo.isRecord + "";
        lesson.isRead = latestInfo.homeworkInfo.isRead + "";
        lesson.workMode = latestInfo.homeworkInfo.workMode + "";
        lesson.vedioUrl = latestInfo.homeworkInfo.vedioUrl;
        lesson.workType = latestInfo.homeworkInfo.type + "";
        lesson.isDownLoaded = latestInfo.homeworkInfo.isDownLoaded;
        lesson.roleId = latestInfo.homeworkInfo.roleId;
        lesson.dubbingRole = latestInfo.homeworkInfo.isRole + "";
        lesson.greyMarker = "0";
        lesson.isFree = latestInfo.homeworkInfo.isFree + "";
        lesson.id = latestInfo.homeworkInfo.id + "";

        // isDo is copied only for the speaking, listening and reading test types; other types keep
        // LatestLesson's default.
        if (latestInfo.homeworkType.equals(Constant.SPEAK_TEST) || latestInfo.homeworkType.equals(Constant.LISTEN_TEST) || latestInfo.homeworkType.equals(Constant.READ_TEST)) {
            lesson.isDo = latestInfo.homeworkInfo.isDo;
        }
        lesson.importWords = latestInfo.homeworkInfo.importWords;
        lesson.isBuckleWords = latestInfo.homeworkInfo.isBuckleWords;
        lesson.download = latestInfo.homeworkInfo.download;
        lesson.download2 = latestInfo.homeworkInfo.download2;
        lesson.isEktExam = latestInfo.homeworkInfo.isEktExam;
        lesson.spName = latestInfo.homeworkInfo.spName;
        lesson.spType = latestInfo.homeworkInfo.spType;
        lesson.lessonIsWord = latestInfo.homeworkInfo.lessonIsWord;
        return lesson;
    }

    /**
     * Returns the progress phrase placed after the count in getView. The three match and audition
     * types get "". With none done, the default is "还未练习", with separate cases for types 2–5, 6
     * and SMALL_WORK. With some done, the result is "已完成n个", except that an unfinished MOCK_TEST
     * gets "". For example, compeletCount 3 of 5 gives "已完成3个".
     */
    public String getContentForHomewrok(int homeworkType, int compeletCount, int count) {
        String content = "还未练习";
        if (homeworkType == Integer.parseInt(Constant.SEA_AUDITION) ||
                homeworkType == Integer.parseInt(Constant.SPELL_WORD_MATCH) || homeworkType == Integer.parseInt(Constant.DUBBING_MATCH)) {
            content = "";
        } else {
            if (compeletCount == 0) {
                switch (homeworkType) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        content = "还未完成测试";
                        break;
                    // Sets "" and falls into default, which only breaks, so type 6 ends up with
                    // "".
                    case 6:
                        content = "";
                    default:
                        break;
                }
                // This check runs after the switch, so SMALL_WORK gets "" even if its number is
                // one of the switch cases.
                if (homeworkType == Integer.parseInt(Constant.SMALL_WORK)) {  //假期作业
                    content = "";
                }

            } else {
                if (Constant.MOCK_TEST.equals(String.valueOf(homeworkType)) && compeletCount != count) {
                    content = "";
                } else {
                    content = "已完成" + compeletCount + "个";
                }
            }
            // Runs last and replaces the earlier text for type 31 when every item is done,
            // including 0 of 0.
            if (homeworkType == 31 && compeletCount == count) {
                content = "全部完成";
            }
        }
        return content;
    }

    /**
     * Sets a base phrase first: SMALL_WORK, then a non-zero unfinished count, then the default.
     * The switch then overrides it for listed types. For example, type 3 with notCompeletCount 2
     * gives "当天未完成测试2条" whatever the first stage chose.
     */
    public String geContentForHomewrokForStart(int homeworkType, int notCompeletCount) {
        if (homeworkType == Integer.parseInt(Constant.SMALL_WORK)) {
            goString = "去学习";
        } else {
            if (notCompeletCount != 0) {
                goString = "当天未完成作业" + notCompeletCount + "条";
            } else {
                goString = "现在做作业";
            }
        }
        // Types 8, 14, 22 and 31 ignore notCompeletCount and always get a fixed phrase.
        switch (homeworkType) {
            case 2:
            case 3:
            case 4:
            case 5:
                if (notCompeletCount != 0) {
                    goString = "当天未完成测试" + notCompeletCount + "条";
                } else {
                    goString = "现在测试";
                }
                break;
            case 6:
                goString = "现在考试";
                break;
            case 8:
            case 14:
            case 22:
                goString = "现在去参加比赛吧";
                break;
            case 31:
                goString = "现在做测试";
                break;
            default:
                break;
        }
        return goString;
    }
}
