/*
 * Maps adapter positions to a data list framed by extra rows; subtracting getHeaderLayoutCount
 * turns an adapter position into a data position. getItemCount and getItemViewType use the header,
 * footer, empty and load-more state to decide which fixed row sits at each position.
 * onCreateViewHolder reuses the single header, footer, empty and load-more views for their fixed
 * types and inflates data rows. onBindViewHolder binds data through convert and asks for the next
 * page when the load-more row binds. The mutators, expand and collapse edit mData in place, then
 * send matching notify calls.
 */
package net.obdenor.info.base.quickadapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.obdenor.info.base.quickadapter.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that binds a list of items through {@link #convert}. Adapter rows are, in
 * order: one header row holding every header view, the data rows, one footer row holding every
 * footer view, and the load-more row. When the data is empty and an empty view is set, the empty
 * row takes the place of the data (headers and footers stay only as setHeaderFooterEmpty says).
 * Positions passed to the listeners are data positions (header row not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Fixed view types for the non-data rows; a getDefItemViewType result equal to one of these
     * would be treated as that fixed row.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * mContext and mLayoutInflater are set from the parent in every onCreateViewHolder, so both
     * are null until the first row is created.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * mLoading is true from a page request until loadMoreComplete, and blocks further requests
     * meanwhile.
     */
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private View mLoadMoreView;

    /**
     * Used to post the load-more callback and as context for the load-more row; set by
     * bindToRecyclerView or, if still unset, by setOnLoadMoreListener.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        // A null list becomes a new empty ArrayList, so mData is never null; a given list is
        // stored as is, not copied.
        this.mData = data == null ? new ArrayList<T>() : data;
        // With 0, mLayoutResId keeps its default 0; the multi-type subclass gets its rows from
        // onCreateDefViewHolder instead.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data item to its row. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        // Returns the live list: changes made to it directly send no notify calls.
        return mData;
    }

    /** The item at the data position, or null when the position is outside the data. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the data (null means empty) and resets the load-more state. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // The load-more row is reset only when a listener is set; new data re-enables it even
        // after setEnableLoadMore(false).
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoading = false;
            updateLoadMoreView();
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        // Adapter position is the data index plus the header row: with a header and 3 items after
        // the add, the insert is at 2 + 1 = 3.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        // The first new item sits at the old size plus the header row: adding 2 to 3 items with a
        // header gives 5 - 2 + 1 = 4.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    /** Removes the item at the data position. */
    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // With size 0 this refreshes everything only when the last item has gone, so the empty row
        // can appear.
        compatibilityDataSizeChanged(0);
        // Rows after the removed one shift up and are rebound; removing data 1 of 4 rebinds 3 - 1
        // = 2 rows from the removed position on.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /** When the list was empty before the change, the empty row gives way to data: redraw all. */
    private void compatibilityDataSizeChanged(int size) {
        if (mData.size() == size) {
            notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- rows

    public int getHeaderLayoutCount() {
        // All header views share one LinearLayout row, so the count is 0 or 1 however many headers
        // were added.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getEmptyViewCount() {
        // The empty row needs an empty view set, mIsUseEmpty on, and empty data.
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty) {
            return 0;
        }
        return mData.isEmpty() ? 1 : 0;
    }

    private int getLoadMoreViewCount() {
        // No load-more row while the data is empty, so an empty list never triggers a page
        // request.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // In the empty state, data and load-more rows are dropped, and header and footer appear
        // only when enabled; with both enabled and present the count is 3.
        if (getEmptyViewCount() == 1) {
            int count = 1;
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) {
                count++;
            }
            if (mFootAndEmptyEnable && getFooterLayoutCount() != 0) {
                count++;
            }
            return count;
        }
        // For example, header, 5 items, footer and load-more give 1 + 5 + 1 + 1 = 8 rows.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Empty state: with the header shown, positions are header, empty, footer; without it,
        // empty then footer. getItemCount limits the positions, so the footer appears only when
        // enabled.
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            switch (position) {
                case 0:
                    return header ? HEADER_VIEW : EMPTY_VIEW;
                case 1:
                    return header ? EMPTY_VIEW : FOOTER_VIEW;
                default:
                    return FOOTER_VIEW;
            }
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        // Past the data, the first extra position is the footer if there is one, else load-more.
        // With a header, 5 items and a footer, position 6 gives 5 - 5 = 0 < 1, so FOOTER_VIEW, and
        // position 7 gives LOADING_VIEW.
        return adjPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of the data item at the data position; 0 unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    private boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and inflater are refreshed from each parent, so they follow the RecyclerView
        // actually hosting the rows.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                // Fixed rows reuse the one header, footer, empty or load-more view; detach pulls
                // it out of a previous holder so it can be parented again.
                holder = createBaseViewHolder(detach(getLoadMoreView()));
                break;
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                // Only data rows get the item click listener.
                bindViewClickListener(holder);
        }
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The cast is unchecked, so it holds only while K is BaseViewHolder itself, unless a
        // subclass overrides this method.
        return (K) new BaseViewHolder(view);
    }

    /** A header, footer or empty layout may still sit in a recycled row: take it out first. */
    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows move after inserts and removals;
                // a click that comes with NO_POSITION is dropped.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // The type comes from the holder rather than being recomputed from the position.
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            // Binding the load-more row is what requests the next page.
            autoLoadMore();
        } else if (!isFixedViewType(viewType)) {
            // position minus the header row gives the data index; getItem returns null outside the
            // data.
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager already set when the adapter is attached gets the span lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Fixed rows take the full span count, and data rows take one span or
                    // mSpanSizeLookup's answer for the data position. With a header, adapter
                    // position 4 passes data position 3.
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return mSpanSizeLookup == null ? 1
                            : mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                }
            });
        }
    }

    /** Sets the adapter on the RecyclerView and remembers it. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // setAdapter leads to onAttachedToRecyclerView, which installs the grid span lookup.
        mRecyclerView.setAdapter(this);
    }

    // ---------------------------------------------------------------- header, footer, empty

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        // Only the first header creates the header row, so a row is inserted at 0 only then, and
        // not while the empty row hides headers.
        if (mHeaderLayout.getChildCount() == 1 && (getEmptyViewCount() == 0 || mHeadAndEmptyEnable)) {
            notifyItemInserted(0);
        }
        // Returns the new view's index inside the header layout.
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        // As with headers, only the first footer adds a row: at the end in the empty state when
        // footers show there, otherwise right after the data.
        if (mFooterLayout.getChildCount() == 1) {
            if (getEmptyViewCount() == 1) {
                if (mFootAndEmptyEnable) {
                    notifyItemInserted(getItemCount() - 1);
                }
            } else {
                notifyItemInserted(getHeaderLayoutCount() + mData.size());
            }
        }
        return mFooterLayout.getChildCount() - 1;
    }

    /** The view shown in place of the data while the data is empty. */
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        // The empty layout takes the first empty view's height, or fills the parent if that view
        // had no layout params; later calls keep this layout.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
            insert = true;
        }
        // Only one empty view is held: a new one replaces the old.
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        mIsUseEmpty = true;
        // The refresh runs only when the layout was just created and the data is empty now.
        if (insert && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    /** Whether the header row and the footer row stay shown while the empty view is shown. */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        // No notify is sent; the change shows on the next refresh.
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
    }

    /** Item animations are not used: rows appear without an opening animation. */
    public void openLoadAnimation() {
    }

    // ---------------------------------------------------------------- load more

    /**
     * Turns load-more on: when the last row is bound, the listener's onLoadMoreRequested is
     * called, until loadMoreComplete says the new page has arrived.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mLoading = false;
        // A RecyclerView already set by bindToRecyclerView is kept. Setting the listener sends no
        // notify, so the load-more row appears on the next refresh.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** Shows or hides the load-more row; without a load-more listener there is no such row. */
    public void setEnableLoadMore(boolean enable) {
        // Counts before and after decide the notification; both removal and insertion happen at
        // getLoadMoreViewPosition, just after the data and footer rows.
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            // A newly shown row starts idle, so its bind can request a page.
            mLoading = false;
            updateLoadMoreView();
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** The requested page has been handled: the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        // Without a load-more row there is nothing to update, and mLoading stays as it is.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        updateLoadMoreView();
        // Rebinding the row runs autoLoadMore again, so if the row is still laid out, the next
        // page is requested at once.
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewPosition() {
        // For example, header, 5 items and footer put the load-more row at 1 + 5 + 1 = 7.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore() {
        // mLoading makes the request fire once per page, however often the row is rebound.
        if (getLoadMoreViewCount() == 0 || mLoading) {
            return;
        }
        mLoading = true;
        updateLoadMoreView();
        if (mRecyclerView != null) {
            // Posting runs the callback after the current bind, so a listener that changes the
            // adapter does not do so while RecyclerView is binding.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        } else {
            // Without a RecyclerView the listener is called directly; getLoadMoreViewCount has
            // already checked that it is non-null.
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    /** A centred row with a small spinner and a text, shown below the data while pages load. */
    private View getLoadMoreView() {
        if (mLoadMoreView == null) {
            // Falls back to the context stored by onCreateViewHolder when no RecyclerView is
            // known.
            Context context = mRecyclerView != null ? mRecyclerView.getContext() : mContext;
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            // The row is 40dp high, and the text sits a quarter of that, 10dp, from the spinner.
            int height = (int) (40 * context.getResources().getDisplayMetrics().density);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            TextView text = new TextView(context);
            text.setPadding(height / 4, 0, 0, 0);
            row.addView(progress);
            row.addView(text);
            mLoadMoreView = row;
        }
        // The row is built once and reused; its state is refreshed on every fetch.
        updateLoadMoreView();
        return mLoadMoreView;
    }

    private void updateLoadMoreView() {
        if (mLoadMoreView != null) {
            ViewGroup row = (ViewGroup) mLoadMoreView;
            // The spinner shows only while loading, and the text switches between the loading
            // string and the idle string.
            row.getChildAt(0).setVisibility(mLoading ? View.VISIBLE : View.GONE);
            ((TextView) row.getChildAt(1)).setText(mLoading ? "正在加载..." : "上拉加载更多");
        }
    }

    // ---------------------------------------------------------------- expandable items

    /**
     * Expands the IExpandable item at the adapter position: its sub items (and those of expanded
     * sub items) are inserted after it. Returns the number of rows inserted.
     */
    public int expand(int position, boolean animate, boolean shouldNotify) {
        // Callers pass an adapter position; from here on position is a data index, and parentPos
        // turns it back.
        position -= getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int subItemCount = 0;
        // An item that is already expanded inserts nothing but is still notified.
        if (!expandable.isExpanded()) {
            expandable.setExpanded(true);
            subItemCount = insertSubItems(position + 1, expandable);
        }
        int parentPos = position + getHeaderLayoutCount();
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(parentPos);
                // With a header, expanding data 2 with 3 sub items changes row 3 and inserts rows
                // 4 to 6.
                notifyItemRangeInserted(parentPos + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        return subItemCount;
    }

    @SuppressWarnings("unchecked")
    private int insertSubItems(int position, IExpandable expandable) {
        List<T> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        mData.addAll(position, subItems);
        int count = subItems.size();
        for (T item : subItems) {
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                // Each expanded sub item's own sub items follow it, recursively, and their count
                // adds to the total.
                int inserted = insertSubItems(mData.indexOf(item) + 1, (IExpandable) item);
                count += inserted;
            }
        }
        return count;
    }

    /** Collapses the IExpandable item at the adapter position. Returns the number of rows removed. */
    public int collapse(int position, boolean animate, boolean shouldNotify) {
        position -= getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null || !expandable.isExpanded()) {
            return 0;
        }
        // Counts every row shown below the item, nested expanded sub items included, while
        // isExpanded is still true.
        int subItemCount = countShownSubItems(expandable);
        for (int i = 0; i < subItemCount; i++) {
            // Each removal at position + 1 shifts the next sub item into that slot.
            mData.remove(position + 1);
        }
        // The flag is cleared only after counting, because countShownSubItems returns 0 for a
        // collapsed item.
        expandable.setExpanded(false);
        int parentPos = position + getHeaderLayoutCount();
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(parentPos);
                notifyItemRangeRemoved(parentPos + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        return subItemCount;
    }

    private int countShownSubItems(IExpandable expandable) {
        List subItems = expandable.getSubItems();
        // A collapsed item shows no sub items, so the children of collapsed items add nothing.
        if (!expandable.isExpanded() || subItems == null) {
            return 0;
        }
        // For example, two sub items, one of them expanded with three of its own, give 2 + 3 = 5.
        int count = subItems.size();
        for (Object item : subItems) {
            if (item instanceof IExpandable) {
                count += countShownSubItems((IExpandable) item);
            }
        }
        return count;
    }

    /** Expands every expandable item of the data and redraws the list. */
    public void expandAll() {
        // Walking backwards keeps rows inserted after index i from shifting the items still to
        // visit.
        for (int i = mData.size() - 1; i >= 0; i--) {
            // expand takes an adapter position, so the header row is added back; the single
            // notifyDataSetChanged after the loop replaces per-item notifications.
            expand(i + getHeaderLayoutCount(), false, false);
        }
        notifyDataSetChanged();
    }

    private IExpandable getExpandableItem(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Span of data rows in a grid; header, footer, empty and load-more rows span the whole width. */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
