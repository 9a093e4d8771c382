/*
 * Connects an AccountFragment to the views of its inflated layout. The constructor looks up each
 * required view under source, casts it to the declared field type and stores it on target. For
 * eight of those views it also installs a debouncing click listener that forwards every click to
 * target.onViewClicked. Those eight views are also kept in this object's own fields, so that
 * unbind can later detach their listeners. unbind runs once, after the constructor: it clears
 * every bound field on the fragment, then removes each listener and drops each held view.
 */
package com.bradedex.houserepair.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.widget.RoundImageView;

/**
 * Created with the fragment's root view and released by a single unbind call; between the two, the
 * fragment's bound fields are valid.
 */
public class AccountFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private AccountFragment target;

    /**
     * Holds the clickable view found for rlBankName so unbind can remove its listener; the
     * following fields do the same for photo, photoHint, ivDelete, next, scanCode, readHint and
     * userAgreement, in that order.
     */
    private View view2131165639;

    private View view2131165582;

    private View view2131165583;

    private View view2131165451;

    private View view2131165540;

    private View view2131165703;

    private View view2131165626;

    private View view2131165845;

    /**
     * source must contain every listed view with a compatible type; the lookup helpers throw an
     * exception naming the quoted field when a view is missing, and castView throws when its type
     * does not match.
     */
    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the fragment field, stored here
        // for unbind, then given its listener.
        View view;
        target.hintBankNumber = Utils.findRequiredViewAsType(source, R.id.hintBankNumber, "field 'hintBankNumber'", TextView.class);
        target.bankNumberEdit = Utils.findRequiredViewAsType(source, R.id.bankNumberEdit, "field 'bankNumberEdit'", EditText.class);
        target.rlBankNumber = Utils.findRequiredViewAsType(source, R.id.rlBankNumber, "field 'rlBankNumber'", RelativeLayout.class);
        target.hintBankName = Utils.findRequiredViewAsType(source, R.id.hintBankName, "field 'hintBankName'", TextView.class);
        target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bankNameEdit, "field 'bankNameEdit'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlBankName, "field 'rlBankName' and method 'onViewClicked'");
        target.rlBankName = Utils.castView(view, R.id.rlBankName, "field 'rlBankName'", RelativeLayout.class);
        view2131165639 = view;
        // DebouncingOnClickListener swallows a rapid repeat click while an earlier one is still
        // being handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // hint1 is bound without a listener; only the views fetched through findRequiredView with
        // a method in their description get click handling.
        target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint1, "field 'hint1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
        target.photo = Utils.castView(view, R.id.photo, "field 'photo'", RoundImageView.class);
        view2131165582 = view;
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
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        view2131165451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.scanCode, "field 'scanCode' and method 'onViewClicked'");
        target.scanCode = Utils.castView(view, R.id.scanCode, "field 'scanCode'", ImageView.class);
        view2131165703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        // agreement is bound with no listener here; of the agreement row, only readHint and
        // userAgreement forward their clicks.
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.readHint, "field 'readHint' and method 'onViewClicked'");
        target.readHint = Utils.castView(view, R.id.readHint, "field 'readHint'", TextView.class);
        view2131165626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userAgreement, "field 'userAgreement' and method 'onViewClicked'");
        target.userAgreement = Utils.castView(view, R.id.userAgreement, "field 'userAgreement'", TextView.class);
        view2131165845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // scrollView and rlAgreement are the last two bindings, and neither gets a listener.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.rlAgreement = Utils.findRequiredViewAsType(source, R.id.rlAgreement, "field 'rlAgreement'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the fragment's fields can still be
        // cleared below.
        AccountFragment target = this.target;
        // A second unbind fails fast with this exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view references lets the old views be collected once the view
        // hierarchy is destroyed, even if the fragment object itself lives on.
        target.hintBankNumber = null;
        target.bankNumberEdit = null;
        target.rlBankNumber = null;
        target.hintBankName = null;
        target.bankNameEdit = null;
        target.more = null;
        target.rlBankName = null;
        target.hint1 = null;
        target.photo = null;
        target.photoHint = null;
        target.ivDelete = null;
        target.rlPhoto = null;
        target.next = null;
        target.scanCode = null;
        target.phone = null;
        target.agreement = null;
        target.readHint = null;
        target.userAgreement = null;
        target.scrollView = null;
        target.rlAgreement = null;

        // Each listener holds target, so each is removed; leaving one would keep the fragment
        // reachable from its view.
        view2131165639.setOnClickListener(null);
        view2131165639 = null;
        view2131165582.setOnClickListener(null);
        view2131165582 = null;
        view2131165583.setOnClickListener(null);
        view2131165583 = null;
        view2131165451.setOnClickListener(null);
        view2131165451 = null;
        view2131165540.setOnClickListener(null);
        view2131165540 = null;
        view2131165703.setOnClickListener(null);
        view2131165703 = null;
        view2131165626.setOnClickListener(null);
        view2131165626 = null;
        view2131165845.setOnClickListener(null);
        view2131165845 = null;
    }
}
