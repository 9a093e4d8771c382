/*
 * Builds GuideActivity without the backend and checks that its pager holds three pages. It then
 * jumps to the last page, presses the enter button and reads the next started intent to confirm it
 * names LoginActivity.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.bradedex.houserepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: the guide shows its three pages, and the button on the last one opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageButtonOpensTheLogin() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        // Passing false skips the scroll animation, so the page change is complete before the
        // button is clicked.
        pager.setCurrentItem(2, false);
        activity.findViewById(R.id.enter).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
