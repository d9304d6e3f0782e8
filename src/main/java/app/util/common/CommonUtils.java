package app.util.common;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small helpers for preferences, Gson and string building shared by Java classes.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static StringBuilder newBuilderWithString(String text) {
        return new StringBuilder(text);
    }

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putBooleanPref(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Parses json into the given type; a null result throws NullPointerException naming the
     * expression that produced it.
     */
    public static Object fromJson(String json, Type type, String expression) {
        Object result = new Gson().fromJson(json, type);
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }
}
