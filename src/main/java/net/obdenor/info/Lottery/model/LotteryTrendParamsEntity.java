/*
 * Holds four integer trend settings and joins them into one comma-separated string through
 * toString, with plain accessors and no range checks.
 */
package net.obdenor.info.Lottery.model;

import java.io.Serializable;

public class LotteryTrendParamsEntity implements Serializable {
    /**
     * count : 2
     * compute : 1
     * sort : 1
     * drop : 1
     */

    private int count;//遗漏计算参数：当前期否是计算在内（0,否；1，是）
    private int compute;//周期排序参数：以周期进行排序（0：否，1：是）
    private int sort;//显示排序参数：（0，默认排序；1，红球降序；2，蓝球降序；3，红球升序；4，蓝球降序：5，红蓝均降序；6，红蓝均升序）
    private int drop;//遗漏统计:(5期内遗漏值）
//“遗漏计算参数count”、”排序依据参数compute“、”显示排序参数sort“、”遗漏统计参数drop“是个数组，格式为”1,1,1,1“，参数如下
//遗漏计算参数（0,否；1，是）、周期排序参数（0：否，1：是）显示排序参数：（0，默认排序；1，红球降序；2，蓝球降序；3，红球升序；4，蓝球降序：5，红蓝均降序；6，红蓝均升序）遗漏统计:(5期内遗漏值）
    public int getCompute() {
        return compute;
    }

    public int getCount() {
        return count;
    }

    public int getDrop() {
        return drop;
    }

    public int getSort() {
        return sort;
    }

    public void setCompute(int compute) {
        this.compute = compute;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDrop(int drop) {
        this.drop = drop;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Joins the fields in the order count, sort, compute, drop, which differs from their
     * declaration order. For example, count 1, compute 0, sort 3 and drop 1 yield "1,3,0,1". Any
     * consumer that splits this string depends on that order.
     */
    @Override
    public String toString() {
        return count + "," + sort + "," + compute + "," + drop;
    }
}
