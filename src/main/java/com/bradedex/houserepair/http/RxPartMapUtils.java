/*
 * Builds OkHttp request bodies and multipart parts from strings and files for form uploads. Text
 * is sent as text/plain. Every file helper except convertToRequestBodyMap labels the content
 * image/png, whatever the file really holds. The list helper makes one part per file, all under
 * the same form key, and uses each file's own name as its filename.
 */
package com.bradedex.houserepair.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * rx拆分表单
 */

public class RxPartMapUtils {

    public static RequestBody toRequestBodyOfText(String params) {
        return RequestBody.create(MediaType.parse("text/plain"), params);
    }

    public static RequestBody toRequestBodyOfImage(File file) {
        return RequestBody.create(MediaType.parse("image/png"), file);
    }

    /**
     * 将File参数化
     */
    public static RequestBody convertToRequestBodyMap(File file) {
        // 创建 RequestBody，用于封装 构建RequestBody
        return RequestBody.create(
                MediaType.parse("multipart/form-data"), file);
    }

    /**
     * 将图片File列表转成List< MultipartBody.Part>
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files, String key) {
        // Sized to the input; an empty list yields an empty part list, and a null list throws
        // here.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // Every part uses key as its field name, so several files produce a repeated form
            // field; for example, two files under "img" give two "img" parts.
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 将单个图片File转成MultipartBody.Part
     */
    public static MultipartBody.Part filesToMultipartBodyParts(File file, String key) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }
}
