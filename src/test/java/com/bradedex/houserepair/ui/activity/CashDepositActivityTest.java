/*
 * Opens the deposit screen as a logged-in supplier and checks its balance and record rows against
 * the test backend. deposit() walks through login, the Mine tab and the deposit entry, then starts
 * the intent the main screen launched. records() reads each laid-out row as its amount followed by
 * its status.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** J34: the deposit and its records from the Mine tab (shown once the supplier is certified). */
public class CashDepositActivityTest extends BackendTestCase {

    private CashDepositActivity deposit(String phone) {
        MainActivity main = start(login(phone, "Test1234"));
        click(main, R.id.activity_main_radio_button_mine);
        click(main, R.id.llBZJ);
        return start(waitForStart(main));
    }

    private static List<String> records(CashDepositActivity deposit) {
        RecyclerView list = deposit.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.amount)).getText() + " " + ((TextView) row.findViewById(R.id.status)).getText());
        }
        return rows;
    }

    @Test
    public void certifiedSupplierSeesItsDepositAndRecords() {
        CashDepositActivity deposit = deposit("13800000001");
        // Records load asynchronously, so the balance and rows are read only once both rows exist.
        waitFor("the records", () -> records(deposit).size() == 2);
        // The balance matches the two records: 5000.00 paid in minus 200.00 deducted gives
        // 4800.00.
        assertEquals("4800.00", ((TextView) deposit.findViewById(R.id.money)).getText().toString());
        assertEquals(List.of("-200.00 扣除", "+5000.00 交保证金"), records(deposit));
    }
}
