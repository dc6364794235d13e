/*
 * One process-wide instance wraps a single private preferences file. init must run before
 * getInstance, which otherwise throws; calling init again replaces the instance.
 */
package com.hb.gaokao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage in SharedPreferences. The application calls {@link #init(Context)} once when it
 * starts; after that getInstance() works anywhere.
 */
public class SpUtil {

    private static final String NAME = "gaokao";
    private static SpUtil instance;

    private final SharedPreferences sp;

    private SpUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is stored, so the static instance does not hold on to an
        // Activity.
        instance = new SpUtil(context.getApplicationContext());
    }

    public static SpUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SpUtil.init(Context) has not been called");
        }
        return instance;
    }

    // 没有保存过时返回 ""
    public String getString(String key) {
        return sp.getString(key, "");
    }

    // 没有保存过时返回 false
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any non-Boolean value is stored as its String.valueOf text, so an Integer 5 is read
            // back by getString as "5"; putting null removes the key, after which getString gives
            // "".
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background, but reads through sp see the new value at once.
        editor.apply();
    }
}
