/*
 * ButterKnife binding for AccountsFilterDialogFragment: the constructor finds the RecyclerView
 * with id android.R.id.list in the inflated view and stores it in mListView, and unbind clears it.
 */
package net.obdenor.info.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountsFilterDialogFragment_ViewBinding implements Unbinder {
  private AccountsFilterDialogFragment target;

  public AccountsFilterDialogFragment_ViewBinding(AccountsFilterDialogFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountsFilterDialogFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
