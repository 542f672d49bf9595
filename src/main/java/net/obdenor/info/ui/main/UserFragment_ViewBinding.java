/*
 * Connects a UserFragment to its inflated layout. The constructor looks up the title, list and
 * progress views, stores them in the fragment's fields, and wires the setting button to toSetting.
 * unbind undoes this by nulling those fields and detaching the click listener. It may run only
 * once: a second call finds target null and throws.
 */
package net.obdenor.info.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.base.progressbar.CircularProgressBar;

public class UserFragment_ViewBinding implements Unbinder {
    private UserFragment target;

    /**
     * Kept only so unbind can remove the click listener that the constructor set.
     */
    private View settingView;

    public UserFragment_ViewBinding(UserFragment target, View view) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(view, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(view, com.jalmevia.selltool.R.id.progress, "field 'mProgress'", CircularProgressBar.class);
        View view1 = Utils.findRequiredView(view, com.jalmevia.selltool.R.id.btn_setting, "method 'toSetting'");
        this.settingView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSetting();
            }
        });
    }

    @Override
    public void unbind() {
        UserFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the null check.
        this.target = null;

        target.mTitle = null;
        target.mListView = null;
        target.mProgress = null;

        this.settingView.setOnClickListener(null);
        this.settingView = null;

    }
}
