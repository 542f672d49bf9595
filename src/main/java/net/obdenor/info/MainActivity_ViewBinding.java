/*
 * Connects MainActivity's annotated fields and click handlers to views in the given source view.
 * The constructor looks up each required view by id, casts it to the field's type, and installs
 * debouncing click listeners that call toTab0 through toTab4. unbind reverses this by clearing
 * every field and listener, and it may run only once per binding.
 */
package net.obdenor.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View tabView0;

  private View tabView1;

  private View tabView2;

  private View tabView3;

  private View tabView4;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every tab and
    // image id must exist under source.
    view = Utils.findRequiredView(source, R.id.main_layout_tab0, "field 'tab0' and method 'toTab0'");
    target.tab0 = Utils.castView(view, R.id.main_layout_tab0, "field 'tab0'", RelativeLayout.class);
    // The raw view is kept here so unbind can detach its listener after the activity's typed field
    // has been nulled.
    tabView0 = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a rapid double tap triggers a single tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTab0();
      }
    });
    target.img0 = Utils.findRequiredViewAsType(source, R.id.main_layout_tab0_img, "field 'img0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_tab1, "field 'tab1' and method 'toTab1'");
    target.tab1 = Utils.castView(view, R.id.main_layout_tab1, "field 'tab1'", RelativeLayout.class);
    tabView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTab1();
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.main_layout_tab1_img, "field 'img1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_tab2, "field 'tab2' and method 'toTab2'");
    target.tab2 = Utils.castView(view, R.id.main_layout_tab2, "field 'tab2'", RelativeLayout.class);
    tabView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTab2();
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.main_layout_tab2_img, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_tab3, "field 'tab3' and method 'toTab3'");
    target.tab3 = Utils.castView(view, R.id.main_layout_tab3, "field 'tab3'", RelativeLayout.class);
    tabView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTab3();
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.main_layout_tab3_img, "field 'img3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_tab4, "field 'tab4' and method 'toTab4'");
    target.tab4 = Utils.castView(view, R.id.main_layout_tab4, "field 'tab4'", RelativeLayout.class);
    tabView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTab4();
      }
    });
    target.img4 = Utils.findRequiredViewAsType(source, R.id.main_layout_tab4_img, "field 'img4'", ImageView.class);
    // No cast is needed because the mTabPoint field is declared as a plain View.
    target.mTabPoint = Utils.findRequiredView(source, R.id.main_tab_point, "field 'mTabPoint'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab0 = null;
    target.img0 = null;
    target.tab1 = null;
    target.img1 = null;
    target.tab2 = null;
    target.img2 = null;
    target.tab3 = null;
    target.img3 = null;
    target.tab4 = null;
    target.img4 = null;
    target.mTabPoint = null;

    // Removing the listeners stops the tab views from holding anonymous listeners that reference
    // the activity.
    tabView0.setOnClickListener(null);
    tabView0 = null;
    tabView1.setOnClickListener(null);
    tabView1 = null;
    tabView2.setOnClickListener(null);
    tabView2 = null;
    tabView3.setOnClickListener(null);
    tabView3 = null;
    tabView4.setOnClickListener(null);
    tabView4 = null;

    // The superclass unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
