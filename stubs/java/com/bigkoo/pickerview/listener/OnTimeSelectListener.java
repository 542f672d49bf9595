// Stand-in for the Android-PickerView library (not served by Maven Central): called with the date
// the user confirmed and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
