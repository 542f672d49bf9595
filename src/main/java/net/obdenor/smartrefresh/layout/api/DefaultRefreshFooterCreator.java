package net.obdenor.smartrefresh.layout.api;

import android.content.Context;

/**
 * 默认 Footer 创建
 */
public interface DefaultRefreshFooterCreator {
    /**
     * @param context 用于创建Footer的Context
     * @param layout layout
     * @return RefreshFooter
     */
    RefreshFooter createFooter(Context context, RefreshLayout layout);
}
