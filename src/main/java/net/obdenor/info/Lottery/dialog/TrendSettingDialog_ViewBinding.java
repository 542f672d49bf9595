/*
 * Wires TrendSettingDialog to its layout. The constructor looks up ten display views and assigns
 * them straight into the dialog's fields, then finds eleven clickable views and gives each a
 * debouncing listener that calls one dialog handler. Each clickable view is kept in a field so
 * that unbind can detach its listener later. unbind must run once, after the constructor; it
 * clears the dialog's fields and listeners and throws if it is called again.
 */
package net.obdenor.info.Lottery.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

public class TrendSettingDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TrendSettingDialog target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View viewSortOff;

  private View view30;

  private View view50;

  private View view100;

  private View viewLeaveOff;

  private View viewLeaveOn;

  private View viewCountOn;

  private View viewCountOff;

  private View viewSortOn;

  private View viewConfirm;

  private View viewCancel;

  /**
   * Every lookup goes through a required-view helper, which throws with the quoted field or method
   * name when the layout lacks that id, so the layout must contain all of them.
   */
  public TrendSettingDialog_ViewBinding(final TrendSettingDialog target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view before it is stored in its own field.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.trend_setting_title, "field 'mTitle'", TextView.class);
    target.trend_setting_30_img = Utils.findRequiredViewAsType(source, R.id.trend_setting_30_img, "field 'trend_setting_30_img'", ImageView.class);
    target.trend_setting_50_img = Utils.findRequiredViewAsType(source, R.id.trend_setting_50_img, "field 'trend_setting_50_img'", ImageView.class);
    target.trend_setting_100_img = Utils.findRequiredViewAsType(source, R.id.trend_setting_100_img, "field 'trend_setting_100_img'", ImageView.class);
    target.trend_setting_leave_on_img = Utils.findRequiredViewAsType(source, R.id.trend_setting_leave_on_img, "field 'trend_setting_leave_on_img'", ImageView.class);
    target.trend_setting_leave_off_img = Utils.findRequiredViewAsType(source, R.id.trend_setting_leave_off_img, "field 'trend_setting_leave_off_img'", ImageView.class);
    target.trend_setting_count_on_img = Utils.findRequiredViewAsType(source, R.id.trend_setting_count_on_img, "field 'trend_setting_count_on_img'", ImageView.class);
    target.trend_setting_count_off_img = Utils.findRequiredViewAsType(source, R.id.trend_setting_count_off_img, "field 'trend_setting_count_off_img'", ImageView.class);
    target.trend_setting_sort_on_img = Utils.findRequiredViewAsType(source, R.id.trend_setting_sort_on_img, "field 'trend_setting_sort_on_img'", ImageView.class);
    target.trend_setting_sort_off_img = Utils.findRequiredViewAsType(source, R.id.trend_setting_sort_off_img, "field 'trend_setting_sort_off_img'", ImageView.class);
    // The 30, 50 and 100 count views are bound first, then the leave, count and sort pairs, then
    // the two buttons; a missing id throws at that point and leaves the listeners already set
    // attached.
    view = Utils.findRequiredView(source, R.id.trend_setting_30, "method 'trend_setting_30'");
    view30 = view;
    // A debouncing listener drops a click that comes before the previous one has been released, so
    // a fast double tap runs the handler once; the anonymous listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trend_setting_30();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_setting_50, "method 'trend_setting_50'");
    view50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trend_setting_50();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_setting_100, "method 'trend_setting_100'");
    view100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trend_setting_100();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_setting_leave_on, "method 'trend_setting_leave_on'");
    viewLeaveOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trend_setting_leave_on();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_setting_leave_off, "method 'trend_setting_leave_off'");
    viewLeaveOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trend_setting_leave_off();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_setting_count_on, "method 'trend_setting_count_on'");
    viewCountOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trend_setting_count_on();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_setting_count_off, "method 'trend_setting_count_off'");
    viewCountOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trend_setting_count_off();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_setting_sort_on, "method 'trend_setting_sort_on'");
    viewSortOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trend_setting_sort_on();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_setting_sort_off, "method 'trend_setting_sort_off'");
    viewSortOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trend_setting_sort_off();
      }
    });
    // Confirm and cancel use the platform ids android.R.id.button1 and button2, so the layout must
    // give its buttons those ids.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'toConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toConfirm();
      }
    });
    view = Utils.findRequiredView(source, android.R.id.button2, "method 'toCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCancel();
      }
    });
  }

  /**
   * Undoes what the constructor set in two groups: the dialog's view fields first, then the
   * listeners.
   */
  @Override
  public void unbind() {
    // The field is cleared before anything else, so a second call finds null and throws instead of
    // touching released views.
    TrendSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields lets the views be released while the dialog object lives
    // on.
    target.mTitle = null;
    target.trend_setting_30_img = null;
    target.trend_setting_50_img = null;
    target.trend_setting_100_img = null;
    target.trend_setting_leave_on_img = null;
    target.trend_setting_leave_off_img = null;
    target.trend_setting_count_on_img = null;
    target.trend_setting_count_off_img = null;
    target.trend_setting_sort_on_img = null;
    target.trend_setting_sort_off_img = null;

    // Removing each listener drops the reference to the dialog that the anonymous class captured,
    // and nulling the field drops the view itself.
    view30.setOnClickListener(null);
    view30 = null;
    view50.setOnClickListener(null);
    view50 = null;
    view100.setOnClickListener(null);
    view100 = null;
    viewLeaveOn.setOnClickListener(null);
    viewLeaveOn = null;
    viewLeaveOff.setOnClickListener(null);
    viewLeaveOff = null;
    viewCountOn.setOnClickListener(null);
    viewCountOn = null;
    viewCountOff.setOnClickListener(null);
    viewCountOff = null;
    viewSortOn.setOnClickListener(null);
    viewSortOn = null;
    viewSortOff.setOnClickListener(null);
    viewSortOff = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
