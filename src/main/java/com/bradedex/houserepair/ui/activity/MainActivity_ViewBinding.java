/*
 * Binds MainActivity's fragment container, its four tab RadioButtons and their RadioGroup to the
 * matching fields, looking each one up by id under a root view. No listeners are attached here;
 * MainActivity registers its own RadioGroup listener. unbind clears the six fields and may run
 * only once.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is missing or the view is not of the
        // requested type.
        target.activityMainFragment = Utils.findRequiredViewAsType(source, R.id.activity_main_fragment, "field 'activityMainFragment'", FrameLayout.class);
        target.activityMainRadioButtonIndex = Utils.findRequiredViewAsType(source, R.id.activity_main_radio_button_index, "field 'activityMainRadioButtonIndex'", RadioButton.class);
        target.activity_main_radio_button_order = Utils.findRequiredViewAsType(source, R.id.activity_main_radio_button_order, "field 'activity_main_radio_button_order'", RadioButton.class);
        target.activityMainRadioButtonMine = Utils.findRequiredViewAsType(source, R.id.activity_main_radio_button_mine, "field 'activityMainRadioButtonMine'", RadioButton.class);
        target.activity_main_radio_button_message = Utils.findRequiredViewAsType(source, R.id.activity_main_radio_button_message, "field 'activity_main_radio_button_message'", RadioButton.class);
        target.activityMainBtn = Utils.findRequiredViewAsType(source, R.id.activity_main_btn, "field 'activityMainBtn'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above rejects any later call.
        this.target = null;

        target.activityMainFragment = null;
        target.activityMainRadioButtonIndex = null;
        target.activity_main_radio_button_order = null;
        target.activityMainRadioButtonMine = null;
        target.activity_main_radio_button_message = null;
        target.activityMainBtn = null;
    }
}
