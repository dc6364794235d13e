/* Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid), which no Maven registry serves: only the members this app calls. */
package com.bun.miitmdid.interfaces;

/**
 * Hands out the device identifiers found by {@link com.bun.miitmdid.core.MdidSdkHelper}.
 */
public interface IdSupplier {

    String getOAID();
}
