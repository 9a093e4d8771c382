/*
 * Downloads a URL to a file with one shared OkHttpClient, blocking the caller while it streams the
 * body, and reports progress, success or failure to a listener. download() makes sure the
 * directory exists, picks a file name, and executes the request. It then copies the body in 8 KiB
 * chunks and reports each new whole percentage. Any exception in these steps deletes the file and
 * ends in onDownloadFailed instead of onDownloadSuccess.
 */
package com.bradedex.houserepair.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载
 */
public class DownloadUtil {

    /**
     * Created lazily in get(), which is synchronized so concurrent first calls still share one
     * instance and one client.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        // OkHttp's read timeout applies to each read, not to the whole transfer, so a large but
        // steady download does not time out.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Downloads url into saveDir/fileName, creating saveDir first. Runs on the calling thread (call
     * it from a worker thread); the listener is called on that thread. Without a fileName the last
     * segment of the url is used. A partly written file is deleted on failure.
     *
     * @param url      下载地址
     * @param saveDir  储存目录
     * @param fileName 文件名
     * @param listener 下载监听
     */
    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        File file = null;
        try {
            File dir = new File(saveDir);
            // An existing directory passes the isDirectory check. mkdirs also returns false when a
            // plain file already has that name, which then fails here.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("无法创建目录 " + saveDir);
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = nameFromUrl(url);
            }
            file = new File(dir, fileName);
            Request request = new Request.Builder().url(url).build();
            // try-with-resources closes the response and its connection on every path, including
            // the IOExceptions thrown inside.
            try (Response response = okHttpClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length; no intermediate progress is
                // reported then, only the final 100.
                long total = body.contentLength();
                long sum = 0;
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: 409600 of 819200 bytes gives 50. The multiplication is done
                            // in long, so large files do not overflow before the division.
                            int progress = (int) (sum * 100 / total);
                            // Only changes are reported, so the listener is called about once per
                            // percent rather than once per chunk.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    fos.flush();
                }
                // This sends a final 100 when the length was unknown or progress never reached
                // exactly 100, without sending it twice when it did.
                if (lastProgress != 100) {
                    listener.onDownloading(100);
                }
            }
        } catch (Exception e) {
            // file is still null if the directory step failed, so only a file that was named is
            // removed.
            if (file != null && file.exists()) {
                file.delete();
            }
            listener.onDownloadFailed(e);
            return;
        }
        // Success is reported outside the try, so an exception thrown by onDownloadSuccess does
        // not delete the file or trigger onDownloadFailed.
        listener.onDownloadSuccess(file);
    }

    private static String nameFromUrl(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name;
    }

    /**
     * On success, the last onDownloading call carries 100 and comes before onDownloadSuccess.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度 0-100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
