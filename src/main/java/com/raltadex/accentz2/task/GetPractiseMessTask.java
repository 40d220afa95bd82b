/*
 * Loads practice statistics for display: word totals, exercise days, error rates and a list of
 * play rounds. doInBackground picks the long or regular action from its seventh argument and
 * builds the Base64 message with CommonUtil.createWordBookInfo. It then posts the message to the
 * school URL or the default server. The response listener passes the unwrapped JSON to
 * paraPractiseMessJson, which fills the shared pracitcemess field. doInBackground returns that
 * field, and onPostExecute closes the progress dialog and hands it to onGetPractiseMessTaskResult.
 */
package com.raltadex.accentz2.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.raltadex.accentz2.http.CommHttpClientUtil;
import com.raltadex.accentz2.model.PlayTimes;
import com.raltadex.accentz2.model.PracticeMess;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.CommonUtil;
import com.raltadex.accentz2.util.ShowDialogUtil;
import com.raltadex.accentz2.util.Utils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPractiseMessTask extends AsyncTask<String, Integer, PracticeMess> {
    /**
     * Shared by the response listener and doInBackground; it stays null if nothing is parsed and
     * is reset to null on a JSON error.
     */
    private PracticeMess pracitcemess;
    private OnTaskFinishListener onTaskFinishListener;
    private Activity act;
    private String serverUrl;

    public GetPractiseMessTask(Activity act, OnTaskFinishListener onfinish) {
        this.act = act;
        this.onTaskFinishListener = onfinish;
    }

    @Override
    protected PracticeMess doInBackground(String... params) {
        CommHttpClientUtil httpUtil = new CommHttpClientUtil();
        String base64Str;
        final HashMap<String, String> postdata = new HashMap<String, String>();
        // params[6] equal to "5" selects getLongPractiseMessV3 and appends params[7]; any other
        // value uses getPractiseMessV2 with params[0] to params[5]. So seven params are required,
        // or eight for "5", or an ArrayIndexOutOfBoundsException is thrown.
        if (params[6].equals(String.valueOf(5))) {
            String action = "getLongPractiseMessV3";
            // The first five entries are fixed values passed unchanged ahead of the action name
            // and the caller's arguments.
            base64Str = CommonUtil.createWordBookInfo(
                    act, new String[]{"42", "102", "70:f3:95:c4:21:2d", "23h2",
                            "2fd1", action, params[0], params[1], params[2], params[3], params[4], params[5], params[7]});
        } else {
            String action = "getPractiseMessV2";
            base64Str = CommonUtil.createWordBookInfo(
                    act, new String[]{"42", "102", "70:f3:95:c4:21:2d", "23h2",
                            "2fd1", action, params[0], params[1], params[2], params[3], params[4], params[5]});
        }
        postdata.put("msg", base64Str);
        // A stored school URL gets webinterface/webcall.action appended directly, so it needs a
        // trailing slash.
        if (AccentZSharedPreferences.getSchoolUrl(act.getApplicationContext()) == null) {
            serverUrl = "http://server.example/webinterface/webcall.action";
        } else {
            serverUrl = AccentZSharedPreferences.getSchoolUrl(act.getApplicationContext()) + "webinterface/webcall.action";
        }
        try {
            httpUtil.makeHTTPRequest(serverUrl, postdata,
                    null, new CommHttpClientUtil.OnResponseReceivedListener() {

                        @Override
                        public void onResponseReceived(String response, int requestID) {
                            Utils.Logs(this.getClass(), "GetPractiseMessTask" + response);
                            // A null unwrapped body leaves pracitcemess unchanged and is only
                            // logged.
                            if (CommonUtil.getRealJson(response) != null) {
                                pracitcemess = paraPractiseMessJson(CommonUtil.getRealJson(response));
                            } else {
                                Utils.Logs(this.getClass(), "服务器数据为空");
                            }

                        }
                    }, 1);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return pracitcemess;
    }

    /**
     * Expects a JSON array. Each element overwrites the same summary fields, so with several
     * elements the last one wins, while every element's playTimes are appended to one list. An
     * existing pracitcemess is reused, so a repeated call appends to its playTimes.
     */
    protected PracticeMess paraPractiseMessJson(String response) {
        if (pracitcemess == null) {
            pracitcemess = new PracticeMess();
        }
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws JSONException on a missing key, which discards the whole result
                // as null.
                pracitcemess.wordsTotal = jsonObject.getString("wordsTotal");
                pracitcemess.studiedWord = jsonObject.getString("studiedWord");
                pracitcemess.exerciseDay = jsonObject.getString("exerciseDay");
                pracitcemess.bookCount = jsonObject.getString("bookCount");
                pracitcemess.lastErrorPercent = jsonObject.getString("lastErrorPercent");
                pracitcemess.tenErrorPercent = jsonObject.getString("tenErrorPercent");
                JSONArray jsonArray2 = jsonObject.getJSONArray("playTimes");
                for (int j = 0; j < jsonArray2.length(); j++) {
                    PlayTimes playTimes = new PlayTimes();
                    JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                    playTimes.time = jsonObject2.getString("time");
                    playTimes.myError = jsonObject2.getString("myError");
                    playTimes.otherError = jsonObject2.getString("otherError");
                    playTimes.myOrder = jsonObject2.getString("myOrder");
                    // wrongCount and roundsId are optional and become empty strings when absent.
                    playTimes.wrongCount = jsonObject2.optString("wrongCount");
                    playTimes.roundsId = jsonObject2.optString("roundsId");
                    pracitcemess.playTimes.add(playTimes);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any partly filled object is dropped, so the listener receives null.
            pracitcemess = null;
        }
        return pracitcemess;
    }

    @Override
    protected void onPostExecute(PracticeMess result) {
        // The listener gets null when no response was parsed or the JSON was rejected.
        ShowDialogUtil.closeProgress();
        onTaskFinishListener.onGetPractiseMessTaskResult(result);
        super.onPostExecute(result);

    }

    @Override
    protected void onPreExecute() {
        ShowDialogUtil.showProress(act, "数据正在加载中");
        super.onPreExecute();
    }

}
