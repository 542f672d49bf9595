/*
 * Builds, in code, a horizontal row holding an arrow glyph, a small progress bar and a column with
 * the title and the last-update text, then switches these as the layout reports state changes.
 * onStateChanged sets the arrow, progress bar and title for the pull and refresh states. onFinish
 * shows the outcome and records the time of a success, and the 500 ms it returns is how long the
 * layout waits before hiding the header. Returning Translate from getSpinnerStyle makes the layout
 * place this view above the content and slide it in.
 */
package net.obdenor.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.obdenor.smartrefresh.layout.api.RefreshHeader;
import net.obdenor.smartrefresh.layout.api.RefreshKernel;
import net.obdenor.smartrefresh.layout.api.RefreshLayout;
import net.obdenor.smartrefresh.layout.constant.RefreshState;
import net.obdenor.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The classic header: an arrow (a spinner while refreshing), the state text and the time of the
 * last successful refresh, formatted by the time format. Until the first refresh it shows the
 * time the header was made.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView mArrowView;
    private final ProgressBar mProgressView;
    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    /**
     * The default format puts fixed text before the month, the day and a 24-hour time;
     * setTimeFormat can replace it.
     */
    private DateFormat mLastUpdateFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    /**
     * Starts as the construction time and changes only on a successful finish.
     */
    private Date mLastTime = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // This minimum gives the header its height, since the layout measures it unconstrained
        // unless it has its own height.
        setMinimumHeight((int) (60 * density));
        // The arrow and the progress bar share this 20 dp square; in each state at most one of
        // them is visible.
        int size = (int) (20 * density);

        mArrowView = new TextView(context);
        mArrowView.setText("↓");
        mArrowView.setGravity(Gravity.CENTER);
        mArrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(mArrowView, new LayoutParams(size, size));
        mProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressView.setVisibility(GONE);
        addView(mProgressView, new LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams textsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = (int) (16 * density);
        addView(texts, textsParams);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(mTitleText);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(mLastUpdateText);

        // Called with no layout to set the rest-state title and arrow at once; this method does
        // not use the layout argument.
        onStateChanged(null, RefreshState.None, RefreshState.None);
        updateLastTimeText();
    }

    /** The format of the last-update time, e.g. a DynamicTimeFormat("更新于 %s"). */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        mLastUpdateFormat = format;
        // The text is redrawn at once, so the new format shows before the next refresh.
        updateLastTimeText();
        return this;
    }

    /** Size of the state text, in sp. */
    public ClassicsHeader setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    private void updateLastTimeText() {
        mLastUpdateText.setText(mLastUpdateFormat.format(mLastTime));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The arrow stays hidden from release until the state returns to a pulling one.
        mArrowView.setVisibility(newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased
                || newState == RefreshState.RefreshFinish ? GONE : VISIBLE);
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText("下拉可以刷新");
                mProgressView.setVisibility(GONE);
                // The rotation is animated, so the arrow turns over smoothly as the pull crosses
                // the header height instead of jumping.
                mArrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                mProgressView.setVisibility(GONE);
                mArrowView.animate().rotation(180);
                break;
            case RefreshReleased:
            case Refreshing:
                mTitleText.setText("正在刷新...");
                mProgressView.setVisibility(VISIBLE);
                break;
            // RefreshFinish changes no text here; onFinish, called right after that state is set,
            // puts the result text in place.
            default:
                break;
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight) {
        // The RefreshReleased state has already shown the progress bar; this only makes sure it is
        // visible when the refresh starts.
        mProgressView.setVisibility(VISIBLE);
    }

    /** The first color is the background, the second the color of the texts and the arrow. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mArrowView.setTextColor(colors[1]);
            mTitleText.setTextColor(colors[1]);
            // Keeps the RGB of the text colour and sets its alpha to 0xaa, about two-thirds
            // opaque, so 0xff333333 becomes 0xaa333333; & binds before |.
            mLastUpdateText.setTextColor(colors[1] & 0x00ffffff | 0xaa000000);
        }
    }

    @Override
    public void onReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight) {
    }

    @Override
    public void onMoving(float percent, int offset, int headerHeight) {
    }

    /** Shows the result; a success becomes the new last-update time. Returns the time it stays. */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressView.setVisibility(GONE);
        mTitleText.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            mLastTime = new Date();
            updateLastTimeText();
        }
        // The layout waits this many ms after the finish before sliding the header away.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }
}
