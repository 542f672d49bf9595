/*
 * Connects a FootballMatchIntroduceDialogFragment to its inflated layout. The constructor looks up
 * seventeen views by id and writes them into the fragment's fields, then wires button1 to
 * toLookDetail and button2 to toCancel. unbind clears those fields, detaches both listeners and
 * drops the stored button references, and it can run only once per binding.
 */
package net.obdenor.info.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class FootballMatchIntroduceDialogFragment_ViewBinding implements Unbinder {
    private FootballMatchIntroduceDialogFragment target;

    /**
     * The two button views are kept only so unbind can remove their click listeners.
     */
    private View detailButton;
    private View cancelButton;

    public FootballMatchIntroduceDialogFragment_ViewBinding(final FootballMatchIntroduceDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when an id is missing from the
        // layout or the view is not of the requested class, naming the quoted field in the
        // message. The constructor therefore stops at the first bad view, and later fields stay
        // unset.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mIconHost = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.icon_host, "field 'mIconHost'", ImageView.class);
        target.mHost = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.host, "field 'mHost'", TextView.class);
        target.mTie = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.tie, "field 'mTie'", TextView.class);
        target.mIconGuest = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.icon_guest, "field 'mIconGuest'", ImageView.class);
        target.mGuest = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.guest, "field 'mGuest'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.status, "field 'mStatus'", TextView.class);
        target.mHostHost = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.host_host, "field 'mHostHost'", TextView.class);
        target.mGuestGuest = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.guest_guest, "field 'mGuestGuest'", TextView.class);
        target.mBattle = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.battle, "field 'mBattle'", TextView.class);
        target.mVictory1 = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.victory1, "field 'mVictory1'", TextView.class);
        target.mTie1 = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.tie1, "field 'mTie1'", TextView.class);
        target.mGuest1 = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.guest1, "field 'mGuest1'", TextView.class);
        target.mTip = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.tip, "field 'mTip'", TextView.class);
        target.mVictory2 = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.victory2, "field 'mVictory2'", TextView.class);
        target.mTie2 = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.tie2, "field 'mTie2'", TextView.class);
        target.mGuest2 = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.guest2, "field 'mGuest2'", TextView.class);
        // The debounced listener ignores further taps until the main thread has handled the
        // current one, so a fast double tap on button1 does not start the detail screen twice.
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'toLookDetail'");
        detailButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toLookDetail();
            }
        });
        // button2 closes the dialog through toCancel, with the same debouncing.
        view = Utils.findRequiredView(source, android.R.id.button2, "method 'toCancel'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCancel();
            }
        });
    }

    @Override
    public void unbind() {
        FootballMatchIntroduceDialogFragment target = this.target;
        // Because target is nulled right after this check, a second unbind call throws here
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment from holding its views once they are unbound.
        target.mTime = null;
        target.mIconHost = null;
        target.mHost = null;
        target.mTie = null;
        target.mIconGuest = null;
        target.mGuest = null;
        target.mStatus = null;
        target.mHostHost = null;
        target.mGuestGuest = null;
        target.mBattle = null;
        target.mVictory1 = null;
        target.mTie1 = null;
        target.mGuest1 = null;
        target.mTip = null;
        target.mVictory2 = null;
        target.mTie2 = null;
        target.mGuest2 = null;

        // Each listener is removed before its reference is dropped, so the button views no longer
        // point back at the fragment.
        detailButton.setOnClickListener(null);
        detailButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
