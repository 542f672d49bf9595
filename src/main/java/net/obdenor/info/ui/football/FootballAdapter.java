/*
 * Shows a list of collapsible league headers and match rows. The constructor picks a row binder
 * from the group number through FootballAdapterFactory and has it register the two row layouts.
 * Each convert call is routed by view type: header rows are bound here, and match rows are passed
 * to that binder. The change listener held here is read by the binder's cell handlers, which
 * ignore taps while it is null.
 */
package net.obdenor.info.ui.football;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.sobot.chat.R;

import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.interfaces.PlayFootballItemChangeListener;
import net.obdenor.info.model.FootBallHeaderModel;

public class FootballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Set by the owner and read on every cell tap, not captured at bind time, so it can be
     * replaced at any point.
     */
    private PlayFootballItemChangeListener changeListener;
    private ItemViewProxy proxy;

    /**
     * The group must be one that the factory maps, and registerItemTypes runs on whatever binder
     * it returns before any row is bound.
     */
    public FootballAdapter(int group, List data) {
        super(data);
        this.proxy = FootballAdapterFactory.createProxy(group, this);
        this.proxy.registerItemTypes();
    }

    public PlayFootballItemChangeListener getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(PlayFootballItemChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    protected void bindItem(final BaseViewHolder holder, MultiItemEntity item) {
        // The case values must equal the type numbers the binder registered, and rows of any other
        // type are left unbound.
        switch (holder.getItemViewType()) {
            // header row
            case 286331153:
                final FootBallHeaderModel title = (FootBallHeaderModel) item;
                holder.setGone(R.id.image, title.isHot());
                holder.setText(R.id.title, title.getTitle());
                holder.setTextColor(R.id.title, ContextCompat.getColor(CommonApp.getInstance(),
                        title.isHot() ? com.jalmevia.selltool.R.color.orange_primary
                                : com.jalmevia.selltool.R.color.secondary_text));
                ImageView btn = (ImageView) holder.getView(com.jalmevia.selltool.R.id.btn_expand);
                // A new listener replaces the old one on each bind. It reads the position at tap
                // time, because expanding or collapsing moves the rows below it.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (title.isExpanded()) {
                            collapse(pos, false, true);
                        } else {
                            expand(pos, false, true);
                        }
                    }
                });
                // The icon reflects the expanded state as of this bind and changes only when the
                // header is bound again.
                holder.setImageResource(com.jalmevia.selltool.R.id.btn_expand,
                        title.isExpanded() ? com.jalmevia.selltool.R.mipmap.ic_expand_less
                                : com.jalmevia.selltool.R.mipmap.ic_expand_more);
                break;

            // match row
            case 572662306:
                proxy.bindData(holder, item);
                break;
        }
    }
}
