/*
 * Drives the business-scope chooser, LineOfBusunessNewActivity, through its category list and each
 * category's child dialog. The helpers take views, so the same code works on the screen and inside
 * a dialog: rows() reads drawn titles, tapRow() waits for a row and clicks it, dialogWith() waits
 * for a dialog holding a given view, and count() lays out the list to read a category's label. The
 * tests check how dialog choices and cancels change that label, that a childless category is
 * listed yet the screen still submits, and a full edit from the Mine tab.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.utils.SPUtil;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J29: the business scope from the Mine tab, and editing it. */
public class MyLineOfBusinessActivityTest extends BackendTestCase {

    /**
     * Reads only the child views currently laid out, not the whole adapter, so the result counts
     * rows that have actually been drawn.
     */
    private static List<String> rows(View parent, int recyclerId) {
        RecyclerView list = parent.findViewById(recyclerId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static void tapRow(View parent, int recyclerId, int position) {
        RecyclerView list = parent.findViewById(recyclerId);
        // The holder is null until the row has been laid out, so the helper waits for it before
        // clicking.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Dialogs appear one after another, so each is found by a view only it holds. The child dialog
     * has selectImg, and the submit confirmation has phone.
     */
    private static Dialog dialogWith(int id) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the chooser directly with a stored token, passing isMy as the intent extra of that
     * name. It returns only once the expected number of category rows has been drawn.
     */
    private LineOfBusunessNewActivity chooser(boolean isMy, int categories) {
        SPUtil.putToken(server.tokenFor("13800000001"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineOfBusunessNewActivity.class).putExtra("isMy", isMy);
        LineOfBusunessNewActivity chooser = Robolectric.buildActivity(LineOfBusunessNewActivity.class, intent).setup().get();
        waitFor("the categories", () -> rows(chooser.getWindow().getDecorView(), R.id.businessRecyclerView).size() == categories);
        return chooser;
    }

    /** Opens a category's dialog and taps these of its children. */
    private static Dialog open(View screen, int category, int... children) {
        tapRow(screen, R.id.businessRecyclerView, category);
        Dialog dialog = dialogWith(R.id.selectImg);
        for (int child : children) tapRow(dialog.getWindow().getDecorView(), R.id.businessRecyclerView, child);
        return dialog;
    }

    /**
     * Forces a 1080 by 1920 measure and layout so the holder at that position exists and its
     * number label shows the latest choice.
     */
    private static String count(View screen, int category) {
        RecyclerView list = screen.findViewById(R.id.businessRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return text(list.findViewHolderForAdapterPosition(category).itemView, R.id.number);
    }

    @Test
    public void categoryDialogsFollowTheChildrenAndCancelsKeepTheChoice() {
        LineOfBusunessNewActivity edit = chooser(true, 3);
        View screen = edit.getWindow().getDecorView();
        // Ticks both children of category 0, then taps selectImg and submits. The label must then
        // be empty, so that tap cleared the selection.
        Dialog children = open(screen, 0, 0, 1);
        tap(children, R.id.selectImg);
        tap(children, R.id.submit);
        assertEquals("", count(screen, 0));

        // Submitting with one child chosen gives the one-item label. The next dialog's selectImg
        // tap is cancelled, and the label still shows one item, so cancel drops the dialog's
        // changes.
        tap(open(screen, 0, 0), R.id.submit);
        children = open(screen, 0);
        tap(children, R.id.selectImg);
        tap(children, R.id.cancel);
        assertEquals("已选择1项", count(screen, 0));

        // Submitting the screen opens the confirmation. Cancelling it leaves the chooser open, and
        // category 0 still lists its two children.
        click(edit, R.id.submit);
        tap(dialogWith(R.id.phone), R.id.cancel);
        RecyclerView list = open(screen, 0).findViewById(R.id.businessRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryWithoutChildrenIsListedAndLeftOutOfTheChoice() {
        // Replaces the category tree answer with one parent that has a child and one, "其他", that
        // has no childrenList. The chooser must still draw both rows.
        server.answer("api/apiHfCategory/tree", "[{\"categoryId\":\"1\",\"categoryName\":\"防水工程\",\"childrenList\":"
                + "[{\"categoryId\":\"11\",\"categoryName\":\"屋面防水\",\"parentId\":\"1\",\"level\":2}]},{\"categoryId\":\"9\",\"categoryName\":\"其他\"}]");
        LineOfBusunessNewActivity edit = chooser(false, 2);
        // Selecting all and submitting with isMy false must finish the screen, so the childless
        // category does not block the submit.
        click(edit, R.id.selectImg);
        click(edit, R.id.submit);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void scopeIsShownEditedAndShownAgainOnTheNextVisit() {
        MyLineOfBusinessActivity scope = fromMine("13800000001", R.id.llFW);
        // The account starts with these two categories in its scope.
        assertEquals(List.of("防水工程", "水电维修"), rows(scope.getWindow().getDecorView(), R.id.typeDetailRecyclerView));

        click(scope, R.id.base_forward);
        LineOfBusunessNewActivity edit = start(waitForStart(scope));
        View screen = edit.getWindow().getDecorView();
        waitFor("the categories", () -> rows(screen, R.id.businessRecyclerView).size() == 3);
        // Row 2 is the third category. Ticking selectImg in its dialog chooses all its children,
        // and the server then stores them as ids 31 and 32.
        tapRow(screen, R.id.businessRecyclerView, 2);
        Dialog children = dialogWith(R.id.selectImg);
        tap(children, R.id.selectImg);
        tap(children, R.id.submit);
        click(edit, R.id.submit);
        tap(dialogWith(R.id.phone), R.id.submit);
        waitForToast("上传成功");
        assertTrue(edit.isFinishing());

        List<String> saved = new ArrayList<>();
        // Collects each saved row's categoryId in the order the server stored them.
        for (JsonElement row : server.supplier(1).getAsJsonArray("business")) saved.add(row.getAsJsonObject().get("categoryId").getAsString());
        assertEquals(List.of("31", "32"), saved);
        // The scope screen left open updates without being reopened, and a new visit from the Mine
        // tab shows the same single category.
        assertEquals(List.of("门窗维修"), rows(scope.getWindow().getDecorView(), R.id.typeDetailRecyclerView));

        MyLineOfBusinessActivity again = fromMine("13800000001", R.id.llFW);
        assertEquals(List.of("门窗维修"), rows(again.getWindow().getDecorView(), R.id.typeDetailRecyclerView));
    }
}
