// Stand-in for the EZVIZ stream library's JsonUtils (com.ez.stream): JSON to and from objects, by Gson.
package com.ez.stream;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
