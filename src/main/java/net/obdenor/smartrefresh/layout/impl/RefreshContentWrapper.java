package net.obdenor.smartrefresh.layout.impl;

import android.animation.ValueAnimator;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import net.obdenor.smartrefresh.layout.api.RefreshContent;
import net.obdenor.smartrefresh.layout.api.RefreshKernel;
import net.obdenor.smartrefresh.layout.api.ScrollBoundaryDecider;

/**
 * The content of a SmartRefreshLayout. It is moved by the spinner and tells whether it can still
 * scroll, using the scrollable view under the finger when the content is a plain container.
 */
public class RefreshContentWrapper implements RefreshContent {

    private final View mContentView;
    private View mScrollableView;

    public RefreshContentWrapper(View view) {
        mContentView = view;
        mScrollableView = findScrollableView(view, -1, -1);
    }

    private static boolean isScrollableView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView;
    }

    /** The deepest scrollable view at the point (x, y) of the view, or any one if x is negative. */
    private static View findScrollableView(View view, float x, float y) {
        if (isScrollableView(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                float cx = x - child.getLeft() + group.getScrollX() - child.getTranslationX();
                float cy = y - child.getTop() + group.getScrollY() - child.getTranslationY();
                if (x < 0 || (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight())) {
                    View found = findScrollableView(child, x < 0 ? -1 : cx, cy);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** Moves the content down by spinner pixels, kept between from and to. */
    @Override
    public void moveSpinner(int spinner, int from, int to) {
        spinner = Math.max(from, Math.min(to, spinner));
        mContentView.setTranslationY(spinner);
    }

    @Override
    public boolean canScrollUp() {
        View view = mScrollableView != null ? mScrollableView : mContentView;
        return view.canScrollVertically(-1);
    }

    @Override
    public boolean canScrollDown() {
        return false;
    }

    /** Disabling stops any running scroll or fling of the content. */
    @Override
    public void setScrollEnabled(boolean enabled) {
        if (!enabled) {
            if (mScrollableView instanceof RecyclerView) {
                ((RecyclerView) mScrollableView).stopScroll();
            } else if (mScrollableView instanceof AbsListView) {
                ((AbsListView) mScrollableView).smoothScrollBy(0, 0);
            } else if (mScrollableView instanceof ScrollView) {
                ((ScrollView) mScrollableView).fling(0);
            }
        }
    }

    @Override
    public void setupComponents(RefreshKernel kernel, View fixedHeader, View fixedFooter) {
    }

    @Override
    public void setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
    }

    @Override
    public View getView() {
        return mContentView;
    }

    @Override
    public View getScrollableView() {
        return mScrollableView;
    }

    /** A touch going down picks the scrollable view under the finger. */
    @Override
    public void handleTouchEvent(MotionEvent now) {
        if (now.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = now.getX() - mContentView.getLeft() - mContentView.getTranslationX();
            float y = now.getY() - mContentView.getTop() - mContentView.getTranslationY();
            View found = findScrollableView(mContentView, Math.max(0, x), Math.max(0, y));
            if (found != null) {
                mScrollableView = found;
            }
        }
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener createScrollListener(int duration) {
        return null;
    }
}
