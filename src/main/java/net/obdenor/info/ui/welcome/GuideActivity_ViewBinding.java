package net.obdenor.info.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.bgabanner.BGABanner;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {

    private GuideActivity target;
    private View mDoneView;

    public GuideActivity_ViewBinding(final GuideActivity target, View view) {
        super(target, view);
        this.target = target;

        View view1;
        target.mBanner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'mBanner'",
                BGABanner.class);
        // One view serves as both the mBtnDone field and the click target. It is also kept in
        // mDoneView so that unbind can detach the listener.
        view1 = Utils.findRequiredView(view, R.id.btn_done, "field 'mBtnDone' and method 'toDone'");
        target.mBtnDone = view1;
        mDoneView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.toDone();
            }
        });
    }

    @Override
    public void unbind() {

        GuideActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBanner = null;
        target.mBtnDone = null;

        mDoneView.setOnClickListener(null);
        mDoneView = null;

        super.unbind();
    }
}
