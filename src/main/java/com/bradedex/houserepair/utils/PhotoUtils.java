package com.bradedex.houserepair.utils;

import android.graphics.Rect;
import android.text.TextUtils;

import com.bradedex.houserepair.bean.PhotoBean;
import com.google.gson.Gson;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表工具：预览数据和提交数据
 */
public class PhotoUtils {

    /**
     * Preview items for a photo grid, in grid order, without the add tile. The add tile is always
     * last, so a grid position is also the index in the result.
     */
    public static ArrayList<ThumbViewInfo> getPreviewList(List<PhotoBean> list) {
        ArrayList<ThumbViewInfo> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (PhotoBean bean : list) {
            if (bean == null || bean.isAdd()) {
                continue;
            }
            result.add(thumb(bean.getPath()));
        }
        return result;
    }

    /**
     * Preview items for a list of image URLs or paths, in the same order.
     */
    public static ArrayList<ThumbViewInfo> getPreviewListString(List<String> list) {
        ArrayList<ThumbViewInfo> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (String path : list) {
            result.add(thumb(path));
        }
        return result;
    }

    /**
     * JSON array of the paths of the real photos (add tile and empty paths left out),
     * e.g. ["a.jpg","b.jpg"].
     */
    public static String getSubmitStr(List<PhotoBean> list) {
        List<String> paths = new ArrayList<>();
        if (list != null) {
            for (PhotoBean bean : list) {
                if (bean == null || bean.isAdd() || TextUtils.isEmpty(bean.getPath())) {
                    continue;
                }
                paths.add(bean.getPath());
            }
        }
        return new Gson().toJson(paths);
    }

    private static ThumbViewInfo thumb(String path) {
        ThumbViewInfo info = new ThumbViewInfo(path);
        info.setBounds(new Rect());
        return info;
    }
}
