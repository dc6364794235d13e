/* Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid), which no Maven registry serves: only the members this app calls. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.UUID;

/**
 * A device identifier service. The OAID is a random UUID made on first use and kept in the
 * "oaid" preferences, so it stays the same for this install.
 */
public class MdidSdkHelper {

    private static final String TAG = "MdidSdkHelper";

    /** True when the given text is a readable X.509 certificate in PEM form. */
    public static boolean InitCert(Context context, String certPem) {
        if (certPem == null || certPem.trim().isEmpty()) {
            return false;
        }
        try {
            CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(certPem.getBytes(StandardCharsets.UTF_8)));
            return true;
        } catch (CertificateException e) {
            Log.w(TAG, "InitCert: not a readable certificate", e);
            return false;
        }
    }

    /** Calls the listener at once with this install's OAID and returns 0 (success). */
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            // A random UUID for each install, unlike the MSA SDK, which asks the device's
            // identifier service.
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        if (logOn) {
            Log.d(TAG, "InitSdk: OAID " + oaid);
        }
        final String id = oaid;
        listener.onSupport(() -> id);
        return 0;
    }
}
