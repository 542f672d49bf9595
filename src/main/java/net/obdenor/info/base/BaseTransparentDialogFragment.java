package net.obdenor.info.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import icepick.Icepick;

/**
 * Dialog base with a transparent window, so only the layout's own shapes show over the dimmed
 * screen: inflates getLayoutId in setupDialog, binds views, then calls initView.
 */
public abstract class BaseTransparentDialogFragment extends AppCompatDialogFragment {
  private Unbinder unbinder;

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    View view = View.inflate(getContext(), getLayoutId(), null);
    dialog.setContentView(view);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // Bound before initView so subclasses see bound fields there.
    unbinder = ButterKnife.bind(this, view);
    initView(view);
  }

  /**
   * 初始化View
   */
  protected abstract void initView(View parent);

  /**
   * 获取布局View
   *
   * @return 布局ID
   */
  protected abstract int getLayoutId();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, 0);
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
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
  }
}
