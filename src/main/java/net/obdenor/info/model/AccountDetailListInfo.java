/*
 * Holds one page of account-detail rows together with the paging state around it, as plain fields
 * behind getters and setters. A caller reads getList for the rows and the string paging fields to
 * decide whether to ask for another page. No method derives one field from another, so every value
 * comes back exactly as it was set, or null if never set.
 */
package net.obdenor.info.model;

import java.util.List;

public class AccountDetailListInfo {

    /**
     * Paging counters are strings rather than numbers, so a caller must parse them before any
     * arithmetic, and a null or non-numeric value only fails at that parse.
     */
    private String endRow;
    private String firstPage;
    private String hasNextPage;
    private String hasPreviousPage;
    private String isFirstPage;
    private String isLastPage;
    private String lastPage;
    /**
     * Rows of the current page; null until setList is called, and the class never puts an empty
     * list in its place.
     */
    private List<AccountDetailItem> list;
    private String navigateFirstPage;
    private String navigateLastPage;
    private String navigatePages;
    /**
     * The only numeric list here holds page numbers as Integer objects, so its elements may be
     * null.
     */
    private List<Integer> navigatepageNums;
    private String nextPage;
    private String pageNum;
    private String pageSize;
    private String pages;
    private String prePage;
    private String size;
    private String startRow;
    private String total;
    private CountMoneyCurrentMonthModel userAccountByTimeDTO;


    public String getEndRow() {
        return endRow;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public String getHasNextPage() {
        return hasNextPage;
    }

    public String getHasPreviousPage() {
        return hasPreviousPage;
    }

    public String getIsFirstPage() {
        return isFirstPage;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object too.
     */
    public List<AccountDetailItem> getList() {
        return list;
    }

    public String getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public String getNavigateLastPage() {
        return navigateLastPage;
    }

    public String getNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getSize() {
        return size;
    }

    public String getStartRow() {
        return startRow;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Reads the same field as getHasNextPage, so both names return one value. The flag is a
     * string, so a caller compares text rather than testing a boolean.
     */
    public String isHasNextPage() {
        return hasNextPage;
    }

    public String isHasPreviousPage() {
        return hasPreviousPage;
    }

    /**
     * Like isHasNextPage, this and isIsLastPage mirror getIsFirstPage and getIsLastPage and keep
     * no separate state.
     */
    public String isIsFirstPage() {
        return isFirstPage;
    }

    public String isIsLastPage() {
        return isLastPage;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(String hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setIsFirstPage(String isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Stores the caller's list reference directly, so later edits to that list change this page's
     * rows.
     */
    public void setList(List<AccountDetailItem> list) {
        this.list = list;
    }

    public void setNavigateFirstPage(String navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(String navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(String navigatePages) {
        this.navigatePages = navigatePages;
    }

    /**
     * Accepts the list as given, with no check that its numbers fall between navigateFirstPage and
     * navigateLastPage.
     */
    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    /**
     * total is stored apart from list, so it need not match the number of rows held.
     */
    public void setTotal(String total) {
        this.total = total;
    }


}
