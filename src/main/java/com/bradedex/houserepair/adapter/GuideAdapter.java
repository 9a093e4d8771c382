/*
 * Pages through a fixed list of prebuilt layouts. Each page's view is added to the pager when
 * instantiated and removed when destroyed. Because the view itself is returned as the page key,
 * isViewFromObject is a plain identity check.
 */
package com.bradedex.houserepair.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页Adapter
 */
public class GuideAdapter extends PagerAdapter {


    private List<RelativeLayout> data;

    @Override
    public int getCount() {
        // The list must be non-null, and the page count follows its current size.
        return data.size();
    }

    public GuideAdapter(List<RelativeLayout> data) {
        this.data = data;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(data.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RelativeLayout relativeLayout = data.get(position);
        // A view that is still attached to another parent would make addView throw.
        container.addView(relativeLayout);
        return relativeLayout;
    }

}
