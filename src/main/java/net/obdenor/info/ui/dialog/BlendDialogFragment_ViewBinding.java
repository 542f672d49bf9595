/*
 * ButterKnife binding for BlendDialogFragment: the constructor looks up fifteen views in the
 * inflated layout and stores them in the fragment's fields, then wires the confirm and cancel
 * buttons to toConfirm and toCancel. unbind reverses this by clearing every field and both
 * listeners, and may be called only once.
 */
package net.obdenor.info.ui.dialog;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class BlendDialogFragment_ViewBinding implements Unbinder {
  private BlendDialogFragment target;

  /**
   * The buttons are kept so unbind can detach their listeners.
   */
  private View confirmButton;

  private View cancelButton;

  public BlendDialogFragment_ViewBinding(final BlendDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the view is missing or of
    // another type, so the layout must contain every one of these ids.
    target.mHost = Utils.findRequiredViewAsType(source, R.id.host, "field 'mHost'", TextView.class);
    target.mGuest = Utils.findRequiredViewAsType(source, R.id.guest, "field 'mGuest'", TextView.class);
    target.mColor1 = Utils.findRequiredViewAsType(source, R.id.color1, "field 'mColor1'", TextView.class);
    target.mColor2 = Utils.findRequiredViewAsType(source, R.id.color2, "field 'mColor2'", TextView.class);
    target.mColor3 = Utils.findRequiredViewAsType(source, R.id.color3, "field 'mColor3'", TextView.class);
    target.mColor4 = Utils.findRequiredViewAsType(source, R.id.color4, "field 'mColor4'", TextView.class);
    target.mColor5 = Utils.findRequiredViewAsType(source, R.id.color5, "field 'mColor5'", TextView.class);
    target.mListView1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'mListView1'", RecyclerView.class);
    target.mListView2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'mListView2'", RecyclerView.class);
    target.mListView3 = Utils.findRequiredViewAsType(source, R.id.list3, "field 'mListView3'", RecyclerView.class);
    target.mListView4 = Utils.findRequiredViewAsType(source, R.id.list4, "field 'mListView4'", RecyclerView.class);
    target.mListView5 = Utils.findRequiredViewAsType(source, R.id.list5, "field 'mListView5'", RecyclerView.class);
    target.mListView6 = Utils.findRequiredViewAsType(source, R.id.list6, "field 'mListView6'", RecyclerView.class);
    target.mListView7 = Utils.findRequiredViewAsType(source, R.id.list7, "field 'mListView7'", RecyclerView.class);
    // This is the scroll view that initView caps at two thirds of the screen height.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mScrollView'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'toConfirm'");
    confirmButton = view;
    // DebouncingOnClickListener ignores clicks that follow the previous one too closely, so a fast
    // double tap reaches toConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConfirm();
      }
    });
    view = Utils.findRequiredView(source, android.R.id.button2, "method 'toCancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BlendDialogFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHost = null;
    target.mGuest = null;
    target.mColor1 = null;
    target.mColor2 = null;
    target.mColor3 = null;
    target.mColor4 = null;
    target.mColor5 = null;
    target.mListView1 = null;
    target.mListView2 = null;
    target.mListView3 = null;
    target.mListView4 = null;
    target.mListView5 = null;
    target.mListView6 = null;
    target.mListView7 = null;
    target.mScrollView = null;

    // The anonymous listeners hold the fragment, so removing them stops the buttons from
    // referencing it after unbind.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
