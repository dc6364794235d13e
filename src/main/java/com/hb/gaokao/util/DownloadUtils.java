/*
 * Keeps one OkHttp client in a lazily made singleton. download queues an asynchronous GET and, on
 * OkHttp's worker thread, streams the body to disk. It posts progress, success or failure to the
 * listener through a main-thread Handler. installApk is static and separate: once the caller has
 * the saved file, it hands the file to the system installer through a FileProvider content uri.
 */
package com.hb.gaokao.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the upgrade apk) with OkHttp and starts its installation. The listener is
 * called on the main thread, so callers may update their views from it.
 */
public class DownloadUtils {

    private static DownloadUtils downloadUtils;
    private final OkHttpClient okHttpClient;
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadUtils() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Being synchronized, two threads calling this at the same moment still get one instance and
     * one client.
     */
    public static synchronized DownloadUtils getInstance() {
        if (downloadUtils == null) {
            downloadUtils = new DownloadUtils();
        }
        return downloadUtils;
    }

    /**
     * Saves url to saveDir/fileName (the folder is made if missing), reporting progress in percent.
     */
    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and both callbacks run on an OkHttp background thread, which is
        // why every listener call goes through main.post.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onDownloadFailed(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx code such as 404 is reported as "HTTP 404" and writes no file; the
                // response is closed because its body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    main.post(() -> listener.onDownloadFailed("HTTP " + response.code()));
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                // try-with-resources closes the file, the stream and the body in reverse order,
                // even when a read or write throws.
                try (ResponseBody body = response.body();
                     InputStream is = body.byteStream();
                     FileOutputStream fos = new FileOutputStream(file)) {
                    // contentLength returns -1 when the server sends no length.
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // 不知道总大小时进度一直是 0
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // A callback is posted only when the percent changes, so at most 101 (0
                        // through 100) reach the main thread. For example, a 1,000,000-byte file
                        // with 8192-byte reads moves one percent about every 1.2 reads.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            // progress is effectively final inside the loop body, so the lambda
                            // captures this iteration's value.
                            main.post(() -> listener.onDownloading(progress));
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    main.post(() -> listener.onDownloadFailed(e.getMessage()));
                    // Returning here keeps the success callback from also firing.
                    return;
                }
                // This is reached only after the file is flushed and closed, so the listener can
                // install it right away.
                main.post(listener::onDownloadSuccess);
            }
        });
    }

    // 安装 apk：通过 FileProvider（见清单里的 provider 与 res/xml/file_paths.xml）把文件交给安装程序
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider"; getUriForFile throws
        // IllegalArgumentException if the path lies outside the provider's configured paths.
        Uri apk = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and GRANT_READ_URI_PERMISSION
        // lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        // 下载进度（百分比）
        void onDownloading(int progress);

        void onDownloadFailed(String err);
    }
}
