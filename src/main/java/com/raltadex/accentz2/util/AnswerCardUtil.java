/*
 * Fetches an answer-card exam for a homework item, turns its XML into an ExamBean and hands it to
 * the calling screen. startScaning shows a notice dialog until the user confirms once, then
 * getAnswerData requests the card exam asynchronously. Its success callback passes the exam XML to
 * decodeXml. decodeXml copies the homework metadata, walks the XML with a pull parser and delivers
 * the result through AnswerCardCallback, which the Context passed in must implement.
 */
package com.raltadex.accentz2.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltadex.accentz2.kazeik.bean.ExamBean;
import com.raltadex.accentz2.model.PcHomeWork;
import com.raltadex.im.utils.MyDialogUtils;
import com.raltadex.im.utils.ToastUtils;
import com.raltadex.wordhd.R;
import com.raltadex.ycode.utils.MyHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class AnswerCardUtil {
	public static void startScaning(final Context act,final PcHomeWork phoneWorlModle){
		// The is_click_scan preference defaults to false, so the notice shows until the right
		// button is pressed once. The left button only closes the dialog and leaves the flag
		// false, so the notice returns next time.
		boolean isFirstClick = AccentZSharedPreferences.getBooleanValue(act, "is_click_scan", false);
		if(isFirstClick){
			getAnswerData(act, phoneWorlModle);
		}else{
			final Dialog dialog = MyDialogUtils.getTwoBtnDialog(act,act.getResources().getString(R.string.scanIcon_dialog_tishi));
			TextView titleView = (TextView)dialog.findViewById(R.id.title_tView);
			titleView.setText(act.getResources().getString(R.string.notice));
			Button leftBtn = (Button)dialog.findViewById(R.id.left_btn);
			leftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			TextView rightBtn = (TextView)dialog.findViewById(R.id.right_btn);
			rightBtn.setText(act.getResources().getString(R.string.continueScan));
			rightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					getAnswerData(act, phoneWorlModle);
					AccentZSharedPreferences.setBooleanValue(act, "is_click_scan", true);
				}
			});
			dialog.show();
		}
	}
	public static void getAnswerData(final Context context, final PcHomeWork pcWork){
		LinkedList<String> lis = new LinkedList<String>();
		// Parameters are positional: domain, student id, work type, then exam id. Reordering these
		// adds changes what the server receives in each slot.
		lis.add(AccentZSharedPreferences.getDomain(context));
		lis.add(AccentZSharedPreferences.getStuId(context));
		lis.add(pcWork.worktype);
		lis.add(pcWork.examId);
		MyHttpUtils.requestGetNetData(context, "getCardExam", lis, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ShowDialogUtil.closeProgress();
				ToastUtils.show(context, context.getResources().getString(R.string.error_network_tishi1));
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ShowDialogUtil.closeProgress();
				try {
					JSONObject obj = new JSONObject(CommonUtil.getRealJson(arg0.result));
					// optInt yields 0 when status is missing, so a reply without it is handled as
					// success. Any other status only closes the progress view and shows nothing.
					int state = obj.optInt("status");
					if(state == 0){
						String exam = obj.optString("exam");
						if(!TextUtils.isEmpty(exam)){
							decodeXml(context, exam,pcWork);
						}else{
							ToastUtils.show(context, "网络连接失败");
						}
					}

				} catch (JSONException e) {
					ToastUtils.show(context, "获取数据出错");
					e.printStackTrace();
				}
			}
		});

	}
	public static void decodeXml(Context context,String content,PcHomeWork pcHomeWork){
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			ExamBean exam = new ExamBean();
			exam.worktype =pcHomeWork.worktype;
			exam.selectId = pcHomeWork.id;
			exam.title = pcHomeWork.title;
			exam.id = pcHomeWork.id;
			exam.orgId = pcHomeWork.orgId;
			exam.orgType = pcHomeWork.orgType;
			exam.teacher = pcHomeWork.teacher;
			exam.createtime= pcHomeWork.createtime;
			exam.endtime = pcHomeWork.endtime;
			exam.examId = pcHomeWork.examId;
			exam.examType = pcHomeWork.worktype;
			exam.content = content;
			// isChoose tells an id tag inside a choose from one directly inside a group. For group
			// id g1 holding choose id c1, g1 lands in group.id and c1 in choose.choose_id. After
			// the choose closes, a later id goes back to the group.
			boolean isChoose = false;
			ExamBean.Choose  choose = null;
			ExamBean.Group group = null;
			// Tags must nest as groupList, group, chooseList, choose. A child tag met before its
			// parent leaves group or choose null, and the resulting NullPointerException is caught
			// below and shown as the error toast.
			while (event!=XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_TAG:
					if("examId".equals(nodeName)){
						// examId is taken from pcHomeWork
					}else if("examName".equals(nodeName)){
						exam.examName = parser.nextText();
					}else if("examBookName".equals(nodeName)){
						exam.examBookName = parser.nextText();
					}else if("groupList".equals(nodeName)){
						exam.allGroup = new ArrayList<ExamBean.Group>();
					}else if("group".equals(nodeName)){
						group = new ExamBean.Group();
					}else if("id".equals(nodeName)){
						if(isChoose){
							choose.choose_id = parser.nextText();
						}else{
							group.id = parser.nextText();
						}
					}else if("groupType".equals(nodeName)){
						group.groupType = parser.nextText();
					}else if("chooseList".equals(nodeName)){
						group.chooseList = new ArrayList<ExamBean.Choose>();
					}else if("choose".equals(nodeName)){
						isChoose = true;
						choose = new ExamBean.Choose();
					}else if("showId".equals(nodeName)){
						choose.showId = parser.nextText();
					}else if("answer".equals(nodeName)){
						choose.answer = parser.nextText();
					}else if("score".equals(nodeName)){
						choose.score = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					// A group or choose is appended only at its end tag, so items still being read
					// are never added. The END_TAG case falls through to default, which only
					// breaks.
					if("group".equals(nodeName)){
						exam.allGroup.add(group);
						group = null;
					}else if("choose".equals(nodeName)){
						group.chooseList.add(choose);
						isChoose = false;
						choose = null;
					}
				default:
					break;
				}
				event = parser.next();
			}
			// The cast throws ClassCastException if the Context does not implement
			// AnswerCardCallback. That exception is caught below as well, so the user sees the
			// same error toast.
			AnswerCardCallback callback = (AnswerCardCallback)context;
			callback.setExam(exam,pcHomeWork);
		} catch (Exception e) {
			ToastUtils.show(context, "处理数据出错，请联系客服");
			e.printStackTrace();
		}
	}
	public interface AnswerCardCallback{
		public void setExam(ExamBean exam,PcHomeWork pcHomeWork);
	}
}
