/*
 * Connects the about screen's views and handlers by resource id. It assigns the five view fields
 * on the activity, puts a long-click handler on the debug view, and puts debounced click handlers
 * on the update, feedback and safety buttons. It keeps its own references to those four clickable
 * views so that unbind can detach their listeners. unbind clears fields and listeners once; a
 * second call throws.
 */
package net.obdenor.info.ui.about;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

@SuppressWarnings("all")
public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutActivity target;
    private View debugView;
    private View updateButton;
    private View feedbackButton;
    private View safeButton;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequired* throws if the id is missing from the layout; the quoted text names the
        // field in that error.
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
        // Looked up as a plain View first, so the same instance serves as the field and as the
        // long-click target.
        View id_debug = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.debug, "field 'mDebug' and method 'swithProxy'");
        target.mDebug = Utils.castView(id_debug, com.jalmevia.selltool.R.id.debug, "field 'mDebug'", TextView.class);
        debugView = id_debug;
        id_debug.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // Returns the handler's result, so the long press counts as consumed when
                // swithProxy returns true.
                return target.swithProxy();
            }
        });
        target.mContainer = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.container, "field 'mContainer'");
        target.mVersion = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.version, "field 'mVersion'", TextView.class);
        target.mUpdate = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.update_detail, "field 'mUpdate'", TextView.class);
        View id_update = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.btn_update, "method 'toUpdate'");
        this.updateButton = id_update;
        // The debounced listener drops a repeat tap that comes right after the first, so one quick
        // double tap starts only one update check.
        id_update.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUpdate();
            }
        });
        View id_feedback = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.btn_feedback, "method 'toFeedback'");
        this.feedbackButton = id_feedback;
        id_feedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFeedback();
            }
        });
        View id_safe = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.btn_safe, "method 'toSafe'");
        this.safeButton = id_safe;
        id_safe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSafe();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails the check above.
        this.target = null;
        target.mInfo = null;
        target.mDebug = null;
        target.mContainer = null;
        target.mVersion = null;
        target.mUpdate = null;
        // Each listener is removed before its view reference is dropped, so the views stop holding
        // handlers that refer to the activity.
        this.debugView.setOnLongClickListener(null);
        this.debugView = null;
        this.updateButton.setOnClickListener(null);
        this.updateButton = null;
        this.feedbackButton.setOnClickListener(null);
        this.feedbackButton = null;
        this.safeButton.setOnClickListener(null);
        this.safeButton = null;
        // Parent bindings are released last.
        super.unbind();
    }
}
