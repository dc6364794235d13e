/* Stand-in for Umeng's Huawei push channel HuaWeiRegister (org.android.agoo.huawei), which no Maven registry serves: only the members this app calls. */
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

/**
 * Registers nothing: the Huawei push channel is not part of this build.
 */
public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel is a stand-in; nothing registered");
    }
}
