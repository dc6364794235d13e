/* Stand-in for the MSA OAID SDK's IIdentifierListener (com.bun.miitmdid), which no Maven registry serves: only the members this app calls. */
package com.bun.miitmdid.interfaces;

/**
 * Told the identifiers once {@link com.bun.miitmdid.core.MdidSdkHelper#InitSdk} has them.
 */
public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
