/*
 * Connects LineOfBusinessFragment to its inflated layout in the ButterKnife manner: the
 * constructor finds the three views, assigns them to the fragment's package-visible fields and
 * sends clicks on scanCode and next to onViewClicked. unbind undoes this once, nulling the fields
 * and removing both listeners.
 */
package com.bradedex.houserepair.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class LineOfBusinessFragment_ViewBinding implements Unbinder {
    private LineOfBusinessFragment target;

    /**
     * Holds the two clickable views so unbind can detach their listeners.
     */
    private View view7f070207;
    private View view7f070164;

    @UiThread
    public LineOfBusinessFragment_ViewBinding(final LineOfBusinessFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the message names the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.scanCode, "field 'scanCode' and method 'onViewClicked'");
        target.scanCode = Utils.castView(view, R.id.scanCode, "field 'scanCode'", ImageView.class);
        view7f070207 = view;
        // DebouncingOnClickListener filters repeated rapid clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.typeDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeDetailRecyclerView, "field 'typeDetailRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", ImageView.class);
        view7f070164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LineOfBusinessFragment target = this.target;
        // Unbinding is one-shot: target is cleared below, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanCode = null;
        target.typeDetailRecyclerView = null;
        target.next = null;

        view7f070207.setOnClickListener(null);
        view7f070207 = null;
        view7f070164.setOnClickListener(null);
        view7f070164 = null;
    }
}
