/*
 * Binds LoginActivity's view fields to views found under a root view, and routes clicks on six of
 * those views to the activity's single onViewClicked method through debouncing listeners. The
 * constructor does all the lookups and listener wiring in one pass; unbind later clears the fields
 * and detaches every listener it attached. Each lookup is required, so a layout missing any of
 * these ids or holding a view of another type fails while binding, not on first use. unbind may
 * run only once, after the constructor.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private LoginActivity target;

    /**
     * Keeps each clickable view so unbind can remove its listener, including passWordLogin, which
     * has no field on the activity and is reachable only here.
     */
    private View view7f070151;
    private View view7f070221;
    private View view7f070295;
    private View view7f0701a1;
    private View view7f070189;
    private View view7f070096;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Temporary holder reused for each clickable view between its lookup, its cast and its
        // listener registration.
        View view;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.hello = Utils.findRequiredViewAsType(source, R.id.hello, "field 'hello'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.userNameHint = Utils.findRequiredViewAsType(source, R.id.userNameHint, "field 'userNameHint'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.passWordHint = Utils.findRequiredViewAsType(source, R.id.passWordHint, "field 'passWordHint'", TextView.class);
        target.passWord = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'passWord'", EditText.class);
        // The view is found untyped first so the same reference can be both cast into the field
        // and stored for listener removal; the description string names the field and the method
        // for the error message.
        view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", TextView.class);
        view7f070221 = view;
        // DebouncingOnClickListener suppresses a repeated click arriving in quick succession, so a
        // double tap on this view calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, so one handler on the activity serves all six
                // views and must tell them apart by the view itself.
                target.onViewClicked(p0);
            }
        });
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", ImageView.class);
        view7f070151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
        target.readHint = Utils.findRequiredViewAsType(source, R.id.readHint, "field 'readHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.userAgreement, "field 'userAgreement' and method 'onViewClicked'");
        target.userAgreement = Utils.castView(view, R.id.userAgreement, "field 'userAgreement'", TextView.class);
        view7f070295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyAgreement, "field 'privacyAgreement' and method 'onViewClicked'");
        target.privacyAgreement = Utils.castView(view, R.id.privacyAgreement, "field 'privacyAgreement'", TextView.class);
        view7f0701a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.codeLogin, "field 'codeLogin' and method 'onViewClicked'");
        target.codeLogin = Utils.castView(view, R.id.codeLogin, "field 'codeLogin'", TextView.class);
        view7f070096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click listener is bound here: passWordLogin has no matching field on the
        // activity, so nothing is cast or assigned.
        view = Utils.findRequiredView(source, R.id.passWordLogin, "method 'onViewClicked'");
        view7f070189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call fails here instead of calling setOnClickListener on views that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above rejects any later call, even if clearing
        // below throws.
        this.target = null;

        target.img = null;
        target.hello = null;
        target.text = null;
        target.text1 = null;
        target.userNameHint = null;
        target.userName = null;
        target.view = null;
        target.passWordHint = null;
        target.passWord = null;
        target.sendCode = null;
        target.view1 = null;
        target.login = null;
        target.hint = null;
        target.agreement = null;
        target.readHint = null;
        target.userAgreement = null;
        target.privacyAgreement = null;
        target.codeLogin = null;

        // Detaching each listener drops the anonymous class that holds the final target, so the
        // views no longer keep the activity reachable.
        view7f070221.setOnClickListener(null);
        view7f070221 = null;
        view7f070151.setOnClickListener(null);
        view7f070151 = null;
        view7f070295.setOnClickListener(null);
        view7f070295 = null;
        view7f0701a1.setOnClickListener(null);
        view7f0701a1 = null;
        view7f070096.setOnClickListener(null);
        view7f070096 = null;
        view7f070189.setOnClickListener(null);
        view7f070189 = null;
    }
}
