package com.ezen.ehshig.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion with one shared Gson. fromJson throws Gson's JsonSyntaxException on bad input.
 */
public class Convert {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
