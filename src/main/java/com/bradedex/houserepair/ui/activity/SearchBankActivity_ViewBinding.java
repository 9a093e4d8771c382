/*
 * Connects SearchBankActivity's four view fields to its layout and sends clicks on the search icon
 * to onViewClicked; unbind clears these links again.
 */
package com.bradedex.houserepair.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.widget.LoadingLayout;

public class SearchBankActivity_ViewBinding implements Unbinder {
  private SearchBankActivity target;

  private View view7f070212;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public SearchBankActivity_ViewBinding(SearchBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchBankActivity_ViewBinding(final SearchBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view7f070212 = view;
    // DebouncingOnClickListener merges rapid repeated taps into one, so a double tap runs only one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SearchBankActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.loading = null;

    // Removing the listener stops the icon from keeping a reference to the activity after unbind.
    view7f070212.setOnClickListener(null);
    view7f070212 = null;
  }
}
