/*
 * Wraps a ViewPager and a row of dots in a FrameLayout. setData stores mModels and adds one dot
 * per model; BannerPagerAdapter inflates and fills pages from them, and the page listener maps
 * each pager position back to a model index for the dots. With auto-play allowed and at least two
 * models, the adapter reports LOOP_COUNT copies of the list and starts in the middle, so paging
 * can continue in either direction. mPlaying records whether play is wanted, so touches, detach
 * and attach can pause and resume the timer.
 */
package net.obdenor.info.base.bgabanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Image pager: one page per model, inflated from a layout and filled by the Adapter, with a row of
 * dots at the bottom right. With auto-play it turns the pages endlessly every 3 s, pausing while
 * touched.
 */
public class BGABanner extends FrameLayout {

    private static final int AUTO_PLAY_INTERVAL = 3000;
    /**
     * Number of copies of the model list the looping pager reports; with 3 models it reports
     * 300000 pages.
     */
    private static final int LOOP_COUNT = 100000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    private int mItemLayoutResId;
    private List<?> mModels = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    private boolean mAutoPlayAble = false;
    /**
     * True while auto-play is wanted; it stays set through touches and detachment, so playback
     * resumes afterwards.
     */
    private boolean mPlaying = false;
    private int mEnterViewId;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            // The task posts itself again, so once posted it turns a page every 3 s until it is
            // removed.
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Math.max keeps the modulo from dividing by zero when there are no models.
                updateIndicator(position % Math.max(1, mModels.size()));
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        int padding = (int) (8 * density);
        bottom.setPadding(padding, padding, padding, padding);
        mPointContainer = new LinearLayout(context);
        bottom.addView(mPointContainer);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Sets the pages: one per model, inflated from layoutResId and filled by the adapter. tips is
     * not shown.
     */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        mItemLayoutResId = layoutResId;
        mModels = models == null ? new ArrayList<>() : models;
        mPointContainer.removeAllViews();
        // A single model or none gets no dots, and updateIndicator then colours nothing.
        if (mModels.size() > 1) {
            float density = getResources().getDisplayMetrics().density;
            int size = (int) (6 * density);
            for (int i = 0; i < mModels.size(); i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                // Half a dot of margin on each side leaves a gap of one full dot between
                // neighbours, so 6 dp dots sit 6 dp apart.
                lp.leftMargin = size / 2;
                lp.rightMargin = size / 2;
                mPointContainer.addView(point, lp);
            }
        }
        refreshPages();
    }

    private void refreshPages() {
        mViewPager.getAdapter().notifyDataSetChanged();
        // Starting at a multiple of the model count lands on model 0 in the middle of the range: 3
        // models start at item 150000, and 150000 % 3 is 0.
        int start = isLooping() ? LOOP_COUNT / 2 * mModels.size() : 0;
        mViewPager.setCurrentItem(start, false);
        // The start item always maps to model 0, so the first dot is marked.
        updateIndicator(0);
        if (mPlaying) {
            startAutoPlay();
        }
    }

    private boolean isLooping() {
        return mAutoPlayAble && mModels.size() > 1;
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are white at about half alpha.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mPointContainer.getChildAt(i).setBackground(dot);
        }
        // With one model, position 0 is the last page, so the enter view shows at once; with none,
        // size - 1 is -1 and the view stays hidden.
        boolean last = position == mModels.size() - 1;
        if (mEnterViewId != 0 && getContext() instanceof Activity) {
            View enter = ((Activity) getContext()).findViewById(mEnterViewId);
            if (enter != null) {
                enter.setVisibility(last ? VISIBLE : GONE);
            }
        }
    }

    /**
     * A view of the activity (0 for none) shown only on the last page; skipResId is not used.
     */
    public void setEnterSkipViewId(int enterResId, int skipResId) {
        mEnterViewId = enterResId;
        // Applies the new view at once; the empty check avoids a modulo by zero.
        updateIndicator(mModels.isEmpty() ? 0 : mViewPager.getCurrentItem() % mModels.size());
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Whether the pages turn by themselves (and endlessly); only with more than one page. */
    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        // Switching looping changes getCount between the list size and LOOP_COUNT times it, so the
        // pages are rebuilt and reset before play starts or stops.
        refreshPages();
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing the task first keeps repeated calls from stacking several timers.
        removeCallbacks(mAutoPlayTask);
        // Play counts as wanted only when auto-play is allowed, and the task is posted only when
        // the pager also loops.
        mPlaying = mAutoPlayAble;
        if (isLooping()) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isLooping()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Pausing on finger down stops the timer from turning the page during a drag;
                // lifting or cancelling restarts the full 3 s wait.
                removeCallbacks(mAutoPlayTask);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPlaying) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The posted task is removed so nothing runs while the view is off the window;
        // onAttachedToWindow restarts it if play is still wanted.
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            startAutoPlay();
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // isLooping needs at least two models, so an empty list reports 0 pages.
            return isLooping() ? mModels.size() * LOOP_COUNT : mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call inflates a new view, and its click listener keeps this page's own model
            // and list index.
            final int realPosition = position % mModels.size();
            final Object model = mModels.get(realPosition);
            final View itemView = LayoutInflater.from(getContext()).inflate(mItemLayoutResId, container, false);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, itemView, model, realPosition);
                    }
                }
            });
            // Without an adapter, the page keeps the layout as it was inflated.
            if (mAdapter != null) {
                mAdapter.fillBannerItem(BGABanner.this, itemView, model, realPosition);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so new models
            // or a new layout are shown.
            return POSITION_NONE;
        }
    }

    /** Fills the view of one page with its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /** Told of a click on a page. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
