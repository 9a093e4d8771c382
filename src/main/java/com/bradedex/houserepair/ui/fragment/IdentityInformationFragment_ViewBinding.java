/*
 * Connects an IdentityInformationFragment to its layout. The constructor finds each required view
 * in source, casts it to the field's type and assigns it. For photo, photoHint, next and ivDelete
 * it also installs a debouncing listener that forwards clicks to target.onViewClicked, and it
 * keeps those four views here. unbind, callable once, nulls the fragment's nine bound fields and
 * then detaches the four listeners.
 */
package com.bradedex.houserepair.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.widget.RoundImageView;

public class IdentityInformationFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private IdentityInformationFragment target;

    /**
     * Kept only so unbind can detach the photo listener; the next three fields do the same for
     * photoHint, next and ivDelete.
     */
    private View view2131165582;

    private View view2131165583;

    private View view2131165540;

    private View view2131165451;

    /**
     * A missing view or a wrong view type throws, and the message carries the quoted field name.
     */
    public IdentityInformationFragment_ViewBinding(final IdentityInformationFragment target, View source) {
        this.target = target;

        View view;
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.companyNameEdit = Utils.findRequiredViewAsType(source, R.id.companyNameEdit, "field 'companyNameEdit'", TextView.class);
        target.rlCompanyName = Utils.findRequiredViewAsType(source, R.id.rlCompanyName, "field 'rlCompanyName'", RelativeLayout.class);
        target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint1, "field 'hint1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
        target.photo = Utils.castView(view, R.id.photo, "field 'photo'", RoundImageView.class);
        view2131165582 = view;
        // Debounced, so rapid repeat taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photoHint, "field 'photoHint' and method 'onViewClicked'");
        target.photoHint = Utils.castView(view, R.id.photoHint, "field 'photoHint'", ImageView.class);
        view2131165583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlPhoto is bound without a listener, so tapping it is not routed to the fragment.
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", ImageView.class);
        view2131165540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        view2131165451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        IdentityInformationFragment target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hint = null;
        target.companyNameEdit = null;
        target.rlCompanyName = null;
        target.hint1 = null;
        target.photo = null;
        target.photoHint = null;
        target.rlPhoto = null;
        target.next = null;
        target.ivDelete = null;

        // Removes the listeners so the views no longer reference the fragment after unbinding.
        view2131165582.setOnClickListener(null);
        view2131165582 = null;
        view2131165583.setOnClickListener(null);
        view2131165583 = null;
        view2131165540.setOnClickListener(null);
        view2131165540 = null;
        view2131165451.setOnClickListener(null);
        view2131165451 = null;
    }
}
