/*
 * Lays out a header above one content child and turns a vertical pull on content that sits at its
 * top into an offset, the spinner, which moves both of them. It then drives a refresh through the
 * RefreshState values. dispatchTouchEvent decides when a drag starts and ends. The inner kernel is
 * the only code that writes mState and mSpinner: it tells the header of each state change and
 * moves content and header together. Releasing at or past the header height animates the spinner
 * to that height and then starts the refresh; a release short of it slides back to zero.
 * onAttachedToWindow creates a header when none was inflated, and touches are handled only once
 * both header and content exist.
 */
package net.obdenor.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import net.obdenor.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import net.obdenor.smartrefresh.layout.api.RefreshContent;
import net.obdenor.smartrefresh.layout.api.RefreshHeader;
import net.obdenor.smartrefresh.layout.api.RefreshInternal;
import net.obdenor.smartrefresh.layout.api.RefreshKernel;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.constant.RefreshState;
import net.obdenor.smartrefresh.layout.constant.SpinnerStyle;
import net.obdenor.smartrefresh.layout.header.ClassicsHeader;
import net.obdenor.smartrefresh.layout.impl.RefreshContentWrapper;
import net.obdenor.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh layout. Its child is the content; the header comes from the default header
 * creator (or a RefreshHeader child). When the content cannot scroll up, a pull down moves it and
 * shows the header; releasing past the header height calls the OnRefreshListener, and
 * finishRefresh hides the header again. Without a listener a refresh ends by itself after 3 s.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Share of finger travel that becomes offset: a 100 px pull past the touch slop moves the
     * content 50 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in ms of each animated move of the spinner.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final int AUTO_FINISH_DELAY = 3000;

    /**
     * Shared by every instance; it is read only when a layout is attached without an inflated
     * header.
     */
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshContent mRefreshContent;
    private final RefreshKernel mKernel = new RefreshKernelImpl();
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private int[] mPrimaryColors;

    /**
     * Measured header height; a pull that reaches it arms the refresh. It is zero until the first
     * measure and is reset to zero whenever a header is attached.
     */
    private int mHeaderHeight;
    /**
     * Extra pull allowed past the header height, 1.5 times that height, so a 60 px header can be
     * pulled to 150 px.
     */
    private int mExtendHeight;
    /**
     * Current downward offset of content and header in pixels, written only by setDragOffset.
     */
    private int mSpinner;
    /**
     * The single offset animation; starting another one, or a touch down, cancels it.
     */
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    /**
     * Spinner value at touch down, so a touch can grab a header that is still partly shown.
     */
    private int mDragStartSpinner;
    /**
     * True from the moment a pull is recognised until the finger lifts or the pull is pushed back
     * to zero; while it is set, no event reaches the children except the ones sendToChildren
     * makes.
     */
    private boolean mDragging;

    /**
     * Kept in a field so that finishRefresh and detaching can remove a pending automatic finish.
     */
    private final Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The creator of the header of every SmartRefreshLayout that has none of its own. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    // ---------------------------------------------------------------- setup

    @Override
    protected void onFinishInflate() {
        // The first RefreshHeader child becomes the header, and the first child not taken as
        // header becomes the content.
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = new RefreshContentWrapper(child);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without an inflated header, one is made from the shared creator if one is set, else the
        // classic header, and added as child 0.
        if (mRefreshHeader == null) {
            RefreshHeader header = sHeaderCreator != null
                    ? sHeaderCreator.createHeader(getContext(), this) : new ClassicsHeader(getContext());
            mKernel.attachComponent(header, 0);
        }
        // When no content was found at inflation, the first child that is not the header becomes
        // the content.
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mRefreshHeader.getView()) {
                    mRefreshContent = new RefreshContentWrapper(getChildAt(i));
                    break;
                }
            }
        }
        if (mRefreshContent != null) {
            mRefreshContent.setupComponents(mKernel, null, null);
            // Brought to the front so the content draws over the header.
            mRefreshContent.getView().bringToFront();
        }
        // Colours set before this header existed are applied now.
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
        }
        // Detaching cancels the settle animation before its end can start the refresh. A layout
        // coming back in this state therefore returns to ReleaseToRefresh and releases again to
        // restart the settle.
        if (mState == RefreshState.RefreshReleased) {
            mKernel.setState(RefreshState.ReleaseToRefresh);
            onReleased();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending automatic finish and the offset animation; the animation's cancel flag
        // keeps it from starting a refresh.
        removeCallbacks(mFinishRunnable);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // Space inside the padding that the children share.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - lp.leftMargin - lp.rightMargin),
                    MeasureSpec.EXACTLY);
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                // The header takes its own height when one is set, else whatever it measures to
                // unconstrained, such as the classic header's 60 dp minimum.
                child.measure(childWidth, lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // The extend height is recomputed and the header informed only when its measured
                // height changes, not on every measure.
                if (child.getMeasuredHeight() != mHeaderHeight) {
                    mHeaderHeight = child.getMeasuredHeight();
                    mExtendHeight = (int) (mHeaderHeight * 1.5f);
                    mRefreshHeader.onInitialized(mKernel, mHeaderHeight, mExtendHeight);
                }
            } else {
                // Other children get the padded height as an exact parent size, minus their
                // vertical margins, resolved against their own height.
                child.measure(childWidth, getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                        lp.topMargin + lp.bottomMargin, lp.height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()
                    && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                // A Translate header is placed with its bottom on the top padding edge, out of
                // sight, and comes into view only through the translation that setDragOffset sets.
                top = getPaddingTop() - child.getMeasuredHeight();
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Measure and layout cast every child's params to MarginLayoutParams, so other params are
     * converted when a child is added.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Touches go straight to the children when setup is incomplete, the layout is disabled, or
        // a settle, refresh or finish is under way without a drag. During the slide back to rest
        // the state is already None, so a new touch can catch the header.
        if (mRefreshContent == null || mRefreshHeader == null || !isEnabled()
                || (mState != RefreshState.None && !mDragging)) {
            return super.dispatchTouchEvent(e);
        }
        float x = e.getX();
        float y = e.getY();
        int action = e.getActionMasked();
        if (mDragging && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_CANCEL) {
            // other fingers while the header is pulled stay away from the content
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The content picks the scrollable view under the finger before this gesture's
                // canScrollUp checks.
                mRefreshContent.handleTouchEvent(e);
                // A touch stops a slide back to rest where it is, leaving mSpinner as the start
                // point for a new pull.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mTouchX = x;
                mTouchY = y;
                mDragStartSpinner = mSpinner;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mTouchY;
                if (!mDragging) {
                    // A pull starts when the finger has moved down beyond the touch slop and more
                    // down than sideways, or on any move when the header was already showing at
                    // touch down. It never starts while the content can still scroll up.
                    boolean pullDown = dy > mTouchSlop && Math.abs(dy) > Math.abs(x - mTouchX);
                    if (!(pullDown || mDragStartSpinner > 0) || mRefreshContent.canScrollUp()) {
                        break;
                    }
                    mDragging = true;
                    // The slop is taken off the start point so the header does not jump; when
                    // grabbing a header that is already showing, the whole move so far is taken
                    // off. E.g. with slop 16 and dy 40, dy becomes 24, giving a 12 px spinner from
                    // rest.
                    float start = pullDown ? mTouchSlop : dy;
                    mTouchY += start;
                    dy -= start;
                    // Scrolling and flinging stop, and the children get a cancel so they drop the
                    // gesture they started.
                    mRefreshContent.setScrollEnabled(false);
                    sendToChildren(e, MotionEvent.ACTION_CANCEL);
                }
                // Capped at header plus extend height: with a 60 px header, a dy of 400 would give
                // 200 but stops at 150.
                int spinner = Math.min(mDragStartSpinner + (int) (dy * DRAG_RATE), mHeaderHeight + mExtendHeight);
                // Pushing the header back to zero hands the gesture to the content: dragging
                // stops, the origin moves to this point, and the children get a fresh down so they
                // scroll from here.
                if (spinner <= 0 && dy < 0) {
                    mDragging = false;
                    mKernel.setDragOffset(0, false);
                    mRefreshContent.setScrollEnabled(true);
                    mTouchY = y;
                    mDragStartSpinner = 0;
                    sendToChildren(e, MotionEvent.ACTION_DOWN);
                } else {
                    mKernel.setDragOffset(Math.max(0, spinner), false);
                }
                // Every move of an active pull is consumed, so the content does not scroll along
                // with it.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mRefreshContent.setScrollEnabled(true);
                    onReleased();
                    return true;
                }
                // A header left partly shown by a touch that stopped its slide back, with no new
                // pull, is slid back to rest.
                if (mSpinner > 0) {
                    onReleased();
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * Sends a copy of the event with another action through the default ViewGroup dispatch, which
     * skips the pull handling above, and recycles the copy.
     */
    private void sendToChildren(MotionEvent e, int action) {
        MotionEvent event = MotionEvent.obtain(e);
        event.setAction(action);
        super.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Past the header height the header settles at its height and the refresh starts. */
    private void onReleased() {
        // Only ReleaseToRefresh, set while dragging at or past the header height, starts a
        // refresh; any other state slides back.
        if (mState == RefreshState.ReleaseToRefresh) {
            mKernel.setState(RefreshState.RefreshReleased);
            mRefreshHeader.onReleased(this, mHeaderHeight, mExtendHeight);
            // An Android animator reports its end after a cancel too, so the flag and the state
            // check keep a cancelled settle from starting the refresh.
            mKernel.animateOffset(mHeaderHeight).addListener(new AnimatorListenerAdapter() {
                private boolean mCancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    mCancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!mCancelled && mState == RefreshState.RefreshReleased) {
                        startRefreshing();
                    }
                }
            });
        } else {
            mKernel.resetState();
        }
    }

    /**
     * Runs once the header has settled at its height. After this, either the listener or the
     * delayed automatic finish is expected to lead to finishRefresh.
     */
    private void startRefreshing() {
        mKernel.setState(RefreshState.Refreshing);
        mRefreshHeader.onStartAnimator(this, mHeaderHeight, mExtendHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            postDelayed(mFinishRunnable, AUTO_FINISH_DELAY);
        }
    }

    // ---------------------------------------------------------------- public api

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Ends a running refresh: the header shows the result for a moment, then hides. */
    public SmartRefreshLayout finishRefresh() {
        // Any pending automatic finish is dropped first, so a call from the listener is not
        // followed by a second finish. Calls made outside Refreshing do nothing more.
        removeCallbacks(mFinishRunnable);
        if (mState != RefreshState.Refreshing || mRefreshHeader == null) {
            return this;
        }
        mKernel.setState(RefreshState.RefreshFinish);
        // The header shows its result and returns how long, in ms, to keep it before sliding back.
        // A negative value counts as zero, and the reset is skipped if the state has moved on by
        // then.
        int delay = mRefreshHeader.onFinish(this, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.RefreshFinish) {
                    mKernel.resetState();
                }
            }
        }, Math.max(0, delay));
        return this;
    }

    /**
     * This layout has no footer, so a pull up never loads more and load-more stays off whatever
     * is asked; the call only keeps the chain.
     */
    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enable) {
        return this;
    }

    /**
     * Colors of the header, given as color resource ids: the first is its background, the second
     * its text.
     */
    @Override
    public SmartRefreshLayout setPrimaryColors(int... primaryColors) {
        // Resource ids are resolved to colour values here, and the result is kept for a header
        // created later.
        int[] colors = new int[primaryColors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColors[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean isRefreshing() {
        // False while the header settles after release or shows the result.
        return mState == RefreshState.Refreshing;
    }

    // ---------------------------------------------------------------- kernel

    private class RefreshKernelImpl implements RefreshKernel {

        @Override
        public RefreshKernel setState(RefreshState state) {
            // The header is told only of real changes, and gets both the old and the new state.
            RefreshState oldState = mState;
            if (oldState != state) {
                mState = state;
                if (mRefreshHeader != null) {
                    mRefreshHeader.onStateChanged(SmartRefreshLayout.this, oldState, state);
                }
            }
            return this;
        }

        /** Back to rest: the header slides away and the state is None. */
        @Override
        public RefreshKernel resetState() {
            // The state changes at once, so touches are handled again while the header slides
            // back.
            setState(RefreshState.None);
            if (mSpinner != 0) {
                animateOffset(0);
            }
            return this;
        }

        /**
         * Moves the content and the header to the offset. A drag (isPalindrome false) also sets
         * the pull state from the offset; an animated move back (isPalindrome true) does not.
         */
        @Override
        public RefreshKernel setDragOffset(int offset, boolean isPalindrome) {
            // mSpinner keeps the raw offset, while the content clamps its own translation between
            // 0 and header plus extend height.
            mSpinner = offset;
            if (mRefreshContent != null) {
                mRefreshContent.moveSpinner(offset, 0, mHeaderHeight + mExtendHeight);
            }
            if (mRefreshHeader != null) {
                if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                    // The header was laid out its own height above the top, so an offset equal to
                    // that height shows all of it.
                    mRefreshHeader.getView().setTranslationY(offset);
                }
                // Percent is offset over header height, e.g. 30 over 60 gives 0.5. A header that
                // is not measured yet gets 0 instead of a division by a zero height.
                mRefreshHeader.onMoving(mHeaderHeight == 0 ? 0 : offset / (float) mHeaderHeight, offset, mHeaderHeight);
            }
            // Only drags in a pulling state set the state. With a 60 px header, 0 gives None, 45
            // gives PullDownToRefresh, and 60 or more gives ReleaseToRefresh.
            if (!isPalindrome && (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                    || mState == RefreshState.ReleaseToRefresh)) {
                setState(offset <= 0 ? RefreshState.None : offset >= mHeaderHeight
                        ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
            return this;
        }

        @Override
        public ValueAnimator animateOffset(int offset) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Starts from the current spinner, so a new move continues from wherever the last one
            // stopped. Updates go through setDragOffset as animated moves, which leave the state
            // alone.
            mAnimator = ValueAnimator.ofInt(mSpinner, offset);
            mAnimator.setDuration(ANIMATION_DURATION);
            mAnimator.setInterpolator(new DecelerateInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setDragOffset((Integer) animation.getAnimatedValue(), true);
                }
            });
            mAnimator.start();
            return mAnimator;
        }

        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        /** Makes the component the header of the layout; a non-zero layoutRid becomes its view id. */
        @Override
        public RefreshKernel attachComponent(RefreshInternal instance, int layoutRid) {
            // Other kinds of component are ignored, and a new header replaces the old header's
            // view.
            if (instance instanceof RefreshHeader) {
                if (mRefreshHeader != null) {
                    removeView(mRefreshHeader.getView());
                }
                mRefreshHeader = (RefreshHeader) instance;
                View view = instance.getView();
                if (layoutRid != 0) {
                    view.setId(layoutRid);
                }
                LayoutParams lp = view.getLayoutParams();
                // Index 0 puts the header first among the children. Params without margins are
                // replaced, because measure and layout cast to MarginLayoutParams.
                addView(view, 0, lp instanceof MarginLayoutParams ? lp
                        : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // Zero makes the next measure treat the header's height as new and call
                // onInitialized.
                mHeaderHeight = 0;
            }
            return this;
        }
    }
}
