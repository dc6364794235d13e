/* Stand-in for grantor's PermissionsUtil (com.github.dfqin.grantor), which no Maven registry serves: only the members this app calls. */
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks runtime permissions and, when some are missing and the context is an activity, asks the
 * user for them through the activity's result registry, so no extra activity is needed.
 */
public class PermissionsUtil {

    private static final AtomicInteger requestCount = new AtomicInteger();

    /**
     * Calls permissionGranted at once when every permission is already held. Otherwise asks for
     * the missing ones and reports the user's answer; a context that is not an activity cannot
     * show the system prompt, so the missing permissions are reported denied straight away.
     */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        List<String> missing = missingOf(context, permissions);
        if (missing.isEmpty()) {
            listener.permissionGranted(permissions);
            return;
        }
        // Here a context that is not an activity is denied at once. Grantor instead starts its own
        // transparent activity to show the prompt.
        if (!(context instanceof ComponentActivity)) {
            listener.permissionDenied(missing.toArray(new String[0]));
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        String key = "grantor_request_" + requestCount.incrementAndGet();
        // Registered without a lifecycle owner so it can be done after onStart; it is unregistered
        // as soon as the answer arrives.
        final List<ActivityResultLauncher<String[]>> holder = new ArrayList<>();
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder.get(0).unregister();
                    // A permission missing from the answer (the prompt was cancelled) counts as denied.
                    List<String> stillMissing = new ArrayList<>();
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            stillMissing.add(permission);
                        }
                    }
                    if (stillMissing.isEmpty()) {
                        listener.permissionGranted(permissions);
                    } else {
                        listener.permissionDenied(stillMissing.toArray(new String[0]));
                    }
                });
        holder.add(launcher);
        launcher.launch(missing.toArray(new String[0]));
    }

    private static List<String> missingOf(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
