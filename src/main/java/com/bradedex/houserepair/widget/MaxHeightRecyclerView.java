/*
 * Caps the list's measured height at a fraction of the display height by rewriting the height spec
 * before RecyclerView measures itself.
 */
package com.bradedex.houserepair.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 限制最大高度的RecyclerView：never taller than 60% of the screen height, and scrolls beyond that.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private static final float MAX_HEIGHT_RATIO = 0.6f;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * MAX_HEIGHT_RATIO);
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // An UNSPECIFIED spec, as inside a ScrollView, would let the list grow to fit all its
        // rows, so it gets the cap too. On a 2000px display the cap is 1200: an EXACTLY 1500 spec
        // becomes AT_MOST 1200, while EXACTLY 800 is kept.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
