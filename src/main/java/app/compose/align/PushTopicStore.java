/*
 * Stores the topics still waiting to be unsubscribed as one JSON array string in shared
 * preferences. Callers read the whole list, change it and write the whole list back, as
 * PushTokenManager does before unsubscribing and TaskCallback does after a successful unsubscribe.
 */
package app.compose.align;

import android.content.Context;

import androidx.annotation.NonNull;

import common.TrackerConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 专门管理「待退订的 Topic 列表」的工具类。
 * 对应 SP 文件名：snow_push_profile
 * 存储 Key：to_be_unsubscribe_topics（JSON 数组字符串）
 */
public final class PushTopicStore {

    /**
     * The same preferences also hold PushTokenManager's token, timestamp, license and version
     * keys.
     */
    public static final TrackerConfig prefs = new TrackerConfig("snow_push_profile");

    /**
     * 获取待退订的Topic。
     */
    public static ArrayList<String> getUnsubscribedTopics(@NonNull Context context) {
        ArrayList<String> list = new ArrayList<>();
        String json = prefs.getString(context, "to_be_unsubscribe_topics", null);
        // A missing key yields an empty list.
        if (json == null) return list;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                list.add(arr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存待退订 Topic 列表（全量覆盖写入）。
     */
    public static void saveUnsubscribedTopics(@NonNull Context context, ArrayList<String> list) {
        JSONArray arr = new JSONArray();
        // Order is kept and duplicates are not removed here.
        for (String s : list) arr.put(s);
        String json = arr.toString();
        prefs.putString(context, "to_be_unsubscribe_topics", json);
    }

}
