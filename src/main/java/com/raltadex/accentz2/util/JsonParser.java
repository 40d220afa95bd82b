package com.raltadex.accentz2.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Text of a speech-dictation result: the first candidate word of every segment, in order.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder sb = new StringBuilder();
        try {
            JSONArray ws = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < ws.length(); i++) {
                sb.append(ws.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
