/*
 * Abstract dialog fragment with no title and the Theme_Dialog style. setupDialog inflates
 * getLayoutId, binds the views and calls initView. show first removes the fragment if it is
 * already added, so showing one instance twice re-adds it instead of failing. Icepick keeps
 * annotated fields across recreation, and bindings are released in onDestroyView.
 */
package net.obdenor.info.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalmevia.selltool.R;

import icepick.Icepick;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
  private Unbinder unbinder;

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    View view = View.inflate(getContext(), getLayoutId(), null);
    dialog.setContentView(view);
    unbinder = ButterKnife.bind(this, view);
    initView(view);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    if (isAdded()) {
      // This remove is committed before super.show commits its add, and transactions run in commit
      // order.
      manager.beginTransaction().remove(this).commit();
    }
    super.show(manager, tag);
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

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.Theme_Dialog);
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
