/* Stand-in for Umeng's vivo push channel VivoRegister (org.android.agoo.vivo), which no Maven registry serves: only the members this app calls. */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

/**
 * Registers nothing: the vivo push channel is not part of this build.
 */
public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel is a stand-in; nothing registered");
    }
}
