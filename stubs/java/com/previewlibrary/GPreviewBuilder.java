// Stand-in for the image-preview library's GPreviewBuilder (com.previewlibrary), which no reachable
// registry serves. Written from the app's call chains: from(Activity | androidx Fragment)
// .to(Class).setData(List).setCurrentIndex(int).setSingleFling(boolean).setType(IndicatorType)
// .start(), which starts the preview activity with the list and settings as Intent extras.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {

    /** How the preview screen shows the position among several images. */
    public enum IndicatorType {
        Number,
        Dot
    }

    // Intent extras read by GPreviewActivity.
    static final String EXTRA_DATA = "com.previewlibrary.data";
    static final String EXTRA_INDEX = "com.previewlibrary.index";
    static final String EXTRA_SINGLE_FLING = "com.previewlibrary.singleFling";
    static final String EXTRA_TYPE = "com.previewlibrary.type";

    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent = new Intent();
    private Class<?> target = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity, null);
    }

    public static GPreviewBuilder from(Fragment fragment) {
        return new GPreviewBuilder(null, fragment);
    }

    /** The preview activity to start: GPreviewActivity or a subclass of it. */
    public GPreviewBuilder to(Class<?> className) {
        this.target = className;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        intent.putParcelableArrayListExtra(EXTRA_DATA, new ArrayList<>(list));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(EXTRA_INDEX, index);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(EXTRA_SINGLE_FLING, singleFling);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(EXTRA_TYPE, type.name());
        return this;
    }

    public void start() {
        if (fragment != null) {
            intent.setClass(fragment.requireContext(), target);
            fragment.startActivity(intent);
        } else {
            intent.setClass(activity, target);
            activity.startActivity(intent);
        }
    }
}
