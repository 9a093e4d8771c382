/*
 * Opens MyAccountActivity from the Mine tab of a logged-in account and checks that the bank number
 * and bank name fields show that account's values. It then checks that tapping the permit photo
 * starts ImageLookActivity.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;

import org.junit.Test;

/** J33: the bank account from the Mine tab, with its opening permit's preview. */
public class MyAccountActivityTest extends BackendTestCase {

    @Test
    public void bankAccountAndPermitAreShown() {
        MainActivity main = start(login("13800000001", "Test1234"));
        click(main, R.id.activity_main_radio_button_mine);
        click(main, R.id.llZH);
        MyAccountActivity account = start(waitForStart(main));
        assertEquals("6222020100012345678", ((TextView) account.findViewById(R.id.bankNumberEdit)).getText().toString());
        assertEquals("中国工商银行", ((TextView) account.findViewById(R.id.bankNameEdit)).getText().toString());
        click(account, R.id.photo);
        assertScreen(ImageLookActivity.class, waitForStart(account));
    }
}
