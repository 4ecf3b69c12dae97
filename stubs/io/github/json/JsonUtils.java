/*
 * Stand-in for io.github.json.JsonUtils (a JSON helper that is not served): the two calls the app
 * makes, handed on to Gson.
 */
package io.github.json;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJsonString(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
