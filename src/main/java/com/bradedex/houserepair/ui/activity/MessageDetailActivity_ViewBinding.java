/*
 * Binds MessageDetailActivity's time and content text views and its plain view field to views
 * found by id under a root view. unbind clears the three fields and may run only once.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        this.target = target;

        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        // A second unbind fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.content = null;
        target.view = null;
    }
}
