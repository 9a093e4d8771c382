/*
 * Image preview screen built on GPreviewActivity. After the parent's setup it tints the status bar
 * with the base title bar color. It consumes the back key by finishing, so the parent's onKeyDown
 * never sees that key.
 */
package com.bradedex.houserepair.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.utils.StatusBarUtils;
import com.previewlibrary.GPreviewActivity;

public class ImageLookActivity extends GPreviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, getResources().getColor(R.color.baseTitleBarColor));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
