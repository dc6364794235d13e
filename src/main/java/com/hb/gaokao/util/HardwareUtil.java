/*
 * Static getters read device facts straight from the Android framework: the telephony service for
 * the IMEI, the network interfaces for a MAC address, secure settings for the Android ID, and
 * Build fields for brand, model, serial, vendor and API level. No field is kept between calls, so
 * each getter queries the system afresh and they can be called in any order.
 */
package com.hb.gaokao.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Device information sent with the init request. Every String getter returns "" when the value
 * can't be had (no permission, no network interface), never null.
 */
public class HardwareUtil {

    /**
     * The permission check comes first, so on a device where READ_PHONE_STATE is denied the
     * telephony service is never touched and the result is "".
     */
    public static String getIMEI(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        String imei = null;
        try {
            // From API 26 the IMEI comes from getImei; older releases only offer getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // Android 10 起普通应用拿不到 IMEI
        }
        // imei stays null when the call throws SecurityException or itself returns null, and both
        // cases become "".
        return imei == null ? "" : imei;
    }

    // 本机 IP 所在网卡的 MAC 地址，如 "AA:BB:CC:DD:EE:FF"
    public static String getMacAddressFromIp(Context context) {
        // Any exception while walking the interfaces is printed and the method falls through to
        // "".
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            // The first interface, in the order getNetworkInterfaces gives, that is up, not
            // loopback, has a hardware address and has a non-loopback IP is the one used.
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                boolean hasIp = false;
                // An interface holding only loopback addresses, or no address at all, is skipped.
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        hasIp = true;
                        break;
                    }
                }
                if (!hasIp) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mac.length; i++) {
                    if (i > 0) {
                        builder.append(':');
                    }
                    // %02X on a byte prints its unsigned value in two upper-case hex digits, e.g.
                    // 10 gives "0A" and -1 gives "FF"; six bytes give 17 characters.
                    builder.append(String.format("%02X", mac[i]));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        // A null from the settings provider is mapped to "".
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getPhoneBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    // 系统版本号（API level）
    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    // 系统类型：1 = Android（和 init 表单里的 os_type 一致）
    public static int getOSType() {
        return 1;
    }

    /**
     * From API 26 the serial comes from getSerial, which needs the phone-state permission; without
     * it the SecurityException branch substitutes Build.UNKNOWN.
     */
    public static String getSerialNumber() {
        String serial;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
        } catch (SecurityException e) {
            // 没有 READ_PHONE_STATE 权限
            serial = Build.UNKNOWN;
        }
        return serial == null ? "" : serial;
    }

    // 厂商
    public static String getVendor() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }
}
