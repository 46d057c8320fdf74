/*
 * Stores and reads single values in one private SharedPreferences file, picking the typed put or
 * get from the runtime class of the value passed in. Each call fetches the file through the
 * application context, so a value written by setParam is read back by getParam only with a default
 * of the same boxed type.
 */
package com.eldarix.ai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldarix.ai.App;

public class SPUtils {

    /**
     * Name of the preferences file used by both methods; values saved under another name are not
     * seen here.
     */
    private static final String FILE_NAME = "app";

    public static void setParam(String key, Object object) {
        // The choice uses the simple class name, so object must be non-null; a type other than the
        // five below writes nothing, though commit still runs.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();

    }

    public static Object getParam(String key, Object defaultValue) {
        // Returns null for a default of any other type; an Integer default of 0 returns the stored
        // int, or 0 when the key is absent.
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }

}
