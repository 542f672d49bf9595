/*
 * Holds one page of order records together with its paging metadata, all set from outside through
 * plain setters. Every paging value, including counts and the first, last and has flags, is typed
 * String. navigatepageNums is a List<Integer>, and list carries the OrderRecordItem rows. Nothing
 * checks that the values agree, such as the length of list against size, so callers get them
 * exactly as delivered.
 */
package net.obdenor.info.model;

import java.util.List;

/**
 * No constructor is declared, so all fields start null, including the two lists.
 */
public class OrderRecordModel {

    /**
     * total, pageNum, pageSize and the other counts must be parsed before arithmetic, e.g.
     * Integer.parseInt(pageNum) + 1 gives the following page number. parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String total;
    private String pageNum;
    private String pageSize;
    private String size;
    private String startRow;
    private String endRow;
    private String pages;
    private String prePage;
    private String nextPage;
    /**
     * The four yes/no fields from isFirstPage to hasNextPage are Strings, so they need a test such
     * as Boolean.parseBoolean. That call returns false for null and for any text other than a
     * case-insensitive "true".
     */
    private String isFirstPage;
    private String isLastPage;
    private String hasPreviousPage;
    private String hasNextPage;
    private String navigatePages;
    private String navigateFirstPage;
    private String navigateLastPage;
    private String firstPage;
    private String lastPage;
    /**
     * The only numeric-typed collection here; unlike the page counts, its elements need no
     * parsing.
     */
    private List<Integer> navigatepageNums;
    private List<OrderRecordItem> list;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setIsFirstPage(String isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setHasPreviousPage(String hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setNavigatePages(String navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNavigateFirstPage(String navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(String navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public String getTotal() {
        return total;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSize() {
        return size;
    }

    public String getStartRow() {
        return startRow;
    }

    public String getEndRow() {
        return endRow;
    }

    public String getPages() {
        return pages;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getIsFirstPage() {
        return isFirstPage;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public String getHasPreviousPage() {
        return hasPreviousPage;
    }

    public String getHasNextPage() {
        return hasNextPage;
    }

    public String getNavigatePages() {
        return navigatePages;
    }

    public String getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public String getNavigateLastPage() {
        return navigateLastPage;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public List<OrderRecordItem> getList() {
        return list;
    }

    /**
     * Sits after its getter, apart from the grouped setters. It keeps the list reference as given,
     * so the caller's later edits show through getList.
     */
    public void setList(List<OrderRecordItem> list) {
        this.list = list;
    }
}
