/*
 * Abstract fragment base. onCreateView inflates getLayoutId and binds the views, onViewCreated
 * then calls initView, and onDestroyView releases the bindings. The fragment is registered with
 * EventBus from onCreate to onDestroy and gets CommonEvent posts through onPostEvent, which is
 * empty by default. Icepick saves annotated fields and restores them in onCreate when the bundle
 * has content.
 */
package net.obdenor.info.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import icepick.Icepick;

import net.obdenor.info.model.CommonEvent;
import net.obdenor.info.widgets.DefLoading;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
  public DefLoading loadingDialog;
  private Unbinder unbinder;

  /**
   * Does nothing when there is no dialog or it is not showing.
   */
  public void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
      Icepick.restoreInstanceState(this, savedInstanceState);
    }
    // Registration spans the fragment's whole life, not its view's, so events can arrive while
    // views are unbound.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view;
    // A layout ID of 0 falls back to Fragment's default, which gives no view; then onViewCreated
    // and initView are not called.
    if (getLayoutId() != 0) {
      view = inflater.inflate(getLayoutId(), container, false);
      unbinder = ButterKnife.bind(this, view);
    } else {
      view = super.onCreateView(inflater, container, savedInstanceState);
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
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
    super.onDetach();
  }

  /**
   * 获取布局View
   *
   * @return 布局ID
   */
  protected abstract int getLayoutId();

  /**
   * 初始化View
   */
  protected abstract void initView(View view, Bundle savedInstanceState);

  // This method will be called when a CommonEvent is posted
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onPostEvent(CommonEvent commonEvent) {
  }


  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initView runs once the view exists and is bound, and gets the same saved state.
    initView(view, savedInstanceState);

  }

}
