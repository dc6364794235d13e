/* Stand-in for Umeng's OPPO push channel OppoRegister (org.android.agoo.oppo), which no Maven registry serves: only the members this app calls. */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

/**
 * Registers nothing: the OPPO push channel is not part of this build.
 */
public class OppoRegister {

    /**
     * The key and secret are ignored, whereas Umeng's OPPO channel registers with them.
     */
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel is a stand-in; nothing registered");
    }
}
