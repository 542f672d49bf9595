package net.obdenor.smartrefresh.layout.api;

import android.content.Context;

/**
 * 默认 Header 创建
 */
public interface DefaultRefreshHeaderCreator {
    /**
     * @param context 用于创建Header的Context
     * @param layout layout
     * @return RefreshHeader
     */
    RefreshHeader createHeader(Context context, RefreshLayout layout);
}
