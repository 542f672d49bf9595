/*
 * No-op DialogClickListener, so callers override only the clicks they need.
 */
package net.obdenor.info.life;

import android.view.View;

public class BaseDialogClickListener implements DialogClickListener {
    @Override
    public void onCancelClick(View view) {

    }

    @Override
    public void onConfirmClick(View view) {

    }
}
