// Stand-in for the image-preview library's IThumbViewInfo (com.previewlibrary.enitity), which no
// reachable registry serves. Written from the app's use: one preview entry, carried in an Intent.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/** One image of a preview: its URL and the on-screen bounds of its thumbnail. */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();
}
