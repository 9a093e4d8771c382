/*
 * Wires the views of a MessageFragment layout into the fragment's fields and later undoes that
 * wiring. The constructor looks up each required view by id in the source view, casts it to the
 * field's type and stores it on the target. It then gives the clear view a debounced click
 * listener that calls the fragment's onViewClicked. unbind may run only once: it nulls every field
 * it set and detaches that listener.
 */
package com.bradedex.houserepair.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;
    /**
     * Holds the view bound to R.id.clear so that unbind can remove the listener it was given.
     */
    private View view7f07008e;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        target.indexHint = Utils.findRequiredViewAsType(source, R.id.indexHint, "field 'indexHint'", TextView.class);
        target.jkTop = Utils.findRequiredViewAsType(source, R.id.jkTop, "field 'jkTop'", ImageView.class);
        target.rlIndex = Utils.findRequiredViewAsType(source, R.id.rlIndex, "field 'rlIndex'", RelativeLayout.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
        target.messageNumber = Utils.findRequiredViewAsType(source, R.id.messageNumber, "field 'messageNumber'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        // Fetched as a plain View because it is used only as a click source. If the id is missing,
        // the error message names onViewClicked.
        View view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
        view7f07008e = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeated taps, so onViewClicked is
        // not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second call finds target already nulled and throws. Nulling it before clearing the
        // fields is what makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexHint = null;
        target.jkTop = null;
        target.rlIndex = null;
        target.right = null;
        target.left = null;
        target.messageNumber = null;
        target.recyclerView = null;
        target.smart = null;
        target.loading = null;

        view7f07008e.setOnClickListener(null);
        view7f07008e = null;
    }
}
