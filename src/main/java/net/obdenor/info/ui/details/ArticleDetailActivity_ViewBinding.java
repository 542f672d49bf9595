/*
 * Butter Knife binding for ArticleDetailActivity: the constructor finds each required view in
 * source, assigns it to the activity's field and wires the share and collect views to shareClick
 * and collectClick through debouncing listeners. unbind clears those fields and listeners; a
 * second call throws IllegalStateException.
 */
package net.obdenor.info.ui.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.selltool.R;

import net.obdenor.info.base.BaseActivity_ViewBinding;
import net.obdenor.info.base.progressbar.CircularProgressBar;

public class ArticleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ArticleDetailActivity target;

    /**
     * Kept so unbind can remove the click listeners.
     */
    private View shareView;
    private View collectView;


    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws, naming the field, when the view is missing or of another type.
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircularProgressBar.class);
        target.mFlag = Utils.findRequiredView(source, R.id.flag, "field 'mFlag'");
        // One lookup serves both the field and the click method.
        View view = Utils.findRequiredView(source, R.id.web_ic_share, "field 'mShareTv' and method 'shareClick'");
        target.mShareTv = Utils.castView(view, R.id.web_ic_share, "field 'mShareTv'", RelativeLayout.class);
        shareView = view;
        // Debouncing listener drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.web_ic_collect, "field 'mCollectImg' and method 'collectClick'");
        target.mCollectImg = Utils.castView(view2, R.id.web_ic_collect, "field 'mCollectImg'", ImageView.class);
        collectView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectClick();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // The target is cleared before the fields so the check above fails on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mProgress = null;
        target.mFlag = null;
        target.mShareTv = null;
        target.mCollectImg = null;

        shareView.setOnClickListener(null);
        shareView = null;

        collectView.setOnClickListener(null);
        collectView = null;

        super.unbind();
    }
}
