/*
 * Hands a local file to other apps. The path is checked and turned into a FileProvider content
 * uri, then sent with ACTION_SEND inside a chooser titled with the file name, with the MIME type
 * taken from the extension. A missing file, a path outside the provider's roots or having no
 * receiving app each ends in a toast instead of an exception.
 */
package com.bradedex.houserepair.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 文件分享/打开
 */
public class OpenFileUtil {

    /**
     * Offers the file to other apps through a chooser (send / open with). The file is handed over
     * as a content:// uri of the app's file provider ("包名.fileprovider") with read permission.
     */
    public static void shareFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.toast(context, "文件不存在");
            return;
        }
        Uri uri;
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside every path
            // configured for that provider authority.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            ToastUtil.toast(context, "无法分享该文件");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, file.getName());
        // The read grant is also put on the chooser intent, since that is the intent actually
        // started.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toast(context, "没有可以打开该文件的应用");
        }
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
