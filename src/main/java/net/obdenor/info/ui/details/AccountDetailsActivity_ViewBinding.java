/*
 * Finds the total price text, the tab layout, the pager and a bottom view by id and assigns them
 * to the activity's fields. The bottom view's id comes from the chat library's resource class, and
 * it is bound as a plain View. unbind first nulls the target, so a second call throws
 * IllegalStateException, then clears the four fields.
 */
package net.obdenor.info.ui.details;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class AccountDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountDetailsActivity target;

  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mBottomView = Utils.findRequiredView(source, com.sobot.chat.R.id.view1, "field 'mBottomView'");
  }

  @Override
  public void unbind() {
    AccountDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalPrice = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBottomView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
