package net.obdenor.smartrefresh.layout.api;

/**
 * 刷新底部
 */
public interface RefreshFooter extends RefreshInternal {
    //<editor-fold desc="加载相关">
    /**
     * 尝试设置上拉加载已全部完成
     * @return true 设置成功
     */
    boolean setNoMoreData(boolean noMoreData);
    //</editor-fold>
}
