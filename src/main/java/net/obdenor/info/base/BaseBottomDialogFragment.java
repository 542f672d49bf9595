/*
 * Abstract bottom sheet dialog fragment. setupDialog inflates the subclass layout, opens the sheet
 * fully expanded, binds views and calls initView. onCreateDialog adds a show listener and a
 * back-key listener. The show listener gives tablets a content-width, full-height sheet and then
 * calls onDialogShown. onBackPressedHook runs on the back key's release or, if back was never
 * pressed, from onDetach. Icepick keeps annotated fields, and bindings are released in
 * onDestroyView.
 */
package net.obdenor.info.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import icepick.Icepick;

import net.obdenor.info.helper.ViewHelper;

public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment {
  protected BottomSheetBehavior<View> bottomSheetBehavior;
  /**
   * Set on back release and never reset; onDetach reads it so the hook is not called a second
   * time.
   */
  protected boolean backPressed;
  private Unbinder unbinder;
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        if (ViewHelper.isTablet(getContext()) && dialog.getWindow() != null) {
          dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        onDialogShown();
      }
    });
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press calls the hook once rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          backPressed = true;
          onBackPressedHook();
        }
        // Returns false so the dialog still handles back itself and dismisses.
        return false;
      }
    });
    return dialog;
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);

    if (Build.VERSION.SDK_INT >= 21) {
      dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    View view = View.inflate(getContext(), getLayoutId(), null);
    dialog.setContentView(view);

    // The inflated view's parent is the sheet container made by the bottom sheet dialog, which
    // carries the BottomSheetBehavior.
    bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
    if (bottomSheetBehavior != null) {
      bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
      // Expanded at once, so tall content is not first shown collapsed at peek height.
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // Bound before initView so initView can use the bound fields.
    unbinder = ButterKnife.bind(this, view);
    initView(view);
  }

  /**
   * 初始化View
   */
  protected abstract void initView(View view);

  /**
   * 获取布局View
   *
   * @return 布局ID
   */
  protected abstract int getLayoutId();

  /**
   * 在对话框显示之后调用。
   */
  protected void onDialogShown() {

  }

  /**
   * 当对话框关闭或按下返回键时调用
   */
  protected void onBackPressedHook() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
      Icepick.restoreInstanceState(this, savedInstanceState);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onDetach() {
    // Covers closes other than back, such as an outside tap or dismiss() from code.
    if (!backPressed) {
      onBackPressedHook();
    }
    super.onDetach();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}
