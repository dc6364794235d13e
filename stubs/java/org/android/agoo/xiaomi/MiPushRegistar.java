/* Stand-in for Umeng's Xiaomi push channel MiPushRegistar (org.android.agoo.xiaomi), which no Maven registry serves: only the members this app calls. */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

/**
 * Registers nothing: the Xiaomi push channel is not part of this build.
 */
public class MiPushRegistar {

    /**
     * All three arguments are ignored, whereas Umeng's Xiaomi channel registers with the id and
     * key.
     */
    public static void register(Context context, String appId, String appKey, boolean checkOnlyOnMainProcess) {
        Log.i("MiPushRegistar", "Xiaomi push channel is a stand-in; nothing registered");
    }
}
