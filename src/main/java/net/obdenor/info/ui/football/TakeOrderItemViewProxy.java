/*
 * Base class for each take-order row type. It holds the adapter and declares two methods: one to
 * register the row's layout and one to bind an item into a view holder.
 */
package net.obdenor.info.ui.football;

/**
 * 每个投注模型继承自该类
 */

public abstract class TakeOrderItemViewProxy<T, K> {

    protected FootballTakeOrderAdapter adapter;

    public TakeOrderItemViewProxy(FootballTakeOrderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 注册每个投注条目所使用的 layout
     */
    public abstract void registerItemType();

    /**
     * 条目进行填充到 layout
     */
    public abstract void convert(K helper, T item);

}
