/*
 * Converts objects to and from JSON through a single shared Gson instance, so every caller uses
 * the same default settings.
 */
package com.norteren.heglibrary.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Convert {

    private static final Gson GSON = new Gson();

    /**
     * type can be a generic Type, such as one from a TypeToken, which lets lists and maps keep
     * their element types.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
