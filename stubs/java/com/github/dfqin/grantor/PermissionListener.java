/* Stand-in for grantor's PermissionListener (com.github.dfqin.grantor), which no Maven registry serves: only the members this app calls. */
package com.github.dfqin.grantor;

import androidx.annotation.NonNull;

/**
 * Told the outcome of {@link PermissionsUtil#requestPermission}.
 */
public interface PermissionListener {

    /** Every requested permission is held; the array is the requested list. */
    void permissionGranted(@NonNull String[] permissions);

    /** At least one permission is missing; the array lists the missing ones. */
    void permissionDenied(@NonNull String[] permissions);
}
