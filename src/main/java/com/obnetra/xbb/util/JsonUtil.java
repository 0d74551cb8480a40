/*
 * Parses JSON into the given class with one shared Gson instance, which is thread-safe and reused.
 */
package com.obnetra.xbb.util;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
