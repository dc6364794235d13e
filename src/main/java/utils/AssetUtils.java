/*
 * Two static helpers that catch their checked exceptions. readAsset copies an asset stream into
 * memory in 4 KB chunks and then decodes it. getVersionName asks the PackageManager about this
 * package. Each logs and returns an empty string on failure.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的文件、取应用版本名。
 */
public class AssetUtils {

    private static final String TAG = "AssetUtils";

    /**
     * 整个文件按 UTF-8 读成字符串，文件不存在或读不出时返回 ""。
     */
    public static String readAsset(Context context, String fileName) {
        // try-with-resources closes the stream on both the success and the error path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding only after all bytes are collected keeps a multi-byte character intact when
            // it was split across two chunks.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "readAsset: " + fileName + " " + e.getMessage());
            return "";
        }
    }

    /**
     * 当前安装包的 versionName，取不到时返回 ""。
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getVersionName: " + e.getMessage());
            return "";
        }
    }
}
