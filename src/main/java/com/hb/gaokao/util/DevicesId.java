package com.hb.gaokao.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A stable id for this installation: a random UUID made on first use and kept in
 * SharedPreferences.
 */
public class DevicesId {

    private static final String NAME = "device_id";
    private static final String KEY = "device_id";

    public static String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        String deviceId = sp.getString(KEY, "");
        // The empty default means no id has been stored yet.
        if (deviceId.isEmpty()) {
            // 32 hex characters: the 36-character UUID minus its four dashes.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is stored before it is returned.
            sp.edit().putString(KEY, deviceId).commit();
        }
        return deviceId;
    }
}
