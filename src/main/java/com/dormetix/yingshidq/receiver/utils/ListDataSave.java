package com.dormetix.yingshidq.receiver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists as JSON in the SharedPreferences file of the given name. Read back, the elements are
 * plain JSON objects (maps), not the saved class.
 */
public class ListDataSave {
    private final SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> void setDataList(String tag, List<T> dataList) {
        preferences.edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    /** The saved list, empty when none was saved. */
    public <T> List<T> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<T>>() {
        }.getType());
    }
}
