/*
 * Callback for a dialog's cancel and confirm buttons, each passed the clicked view.
 */
package net.obdenor.info.life;

import android.view.View;

public interface DialogClickListener {
    void onCancelClick(View view);

    void onConfirmClick(View view);
}
