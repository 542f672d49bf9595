package net.obdenor.info.ui.about;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;

@SuppressWarnings("all")
public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private net.obdenor.info.ui.about.FeedbackActivity target;
    private View submitButton;

    public FeedbackActivity_ViewBinding(net.obdenor.info.ui.about.FeedbackActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the id is absent from the layout; the quoted text names the field in that
        // error.
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", EditText.class);
        target.mNum = Utils.findRequiredViewAsType(source, com.jalmevia.selltool.R.id.num, "field 'mNum'", TextView.class);
        View id_done = Utils.findRequiredView(source, com.jalmevia.selltool.R.id.btn_done, "method 'toDone'");
        this.submitButton = id_done;
        id_done.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDone();
            }
        });
    }

    @Override
    public void unbind() {
        net.obdenor.info.ui.about.FeedbackActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mText = null;
        target.mNum = null;
        // The listener is removed before the reference is dropped, so the button stops referring
        // to the activity.
        this.submitButton.setOnClickListener(null);
        this.submitButton = null;
        super.unbind();
    }
}
