/*
 * Converts between JSON text and Java objects through Gson. Single-object calls share one static
 * Gson instance. Null or empty input returns early, as null or an empty list, without reaching the
 * parser.
 */
package com.dormetix.yingshidq.ui.marketUtil;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * json工具类
 */
public class GsonUtil {

    private static Gson mGson = new Gson();

    private GsonUtil() {
    }

    /**
     * json String转对象
     */
    public static <T> T stringToObject(String json, Class<T> cls) throws JsonSyntaxException {
        // TextUtils.isEmpty treats both null and "" as empty, so either gives null. Non-empty
        // malformed text still throws JsonSyntaxException from fromJson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return mGson.fromJson(json, cls);
    }

    /**
     * 对象转Json String
     */
    public static <T> String objectToString(T t) {
        if (t == null) {
            return null;
        }
        return mGson.toJson(t);
    }


    /**
     * json String转List<Object>
     */
    public static <T> List<T> stringToListObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // The text must be a JSON array at its top level, or getAsJsonArray throws. Each element
        // is bound to cls in order, so "[{..},{..}]" gives a two-item list.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

}
