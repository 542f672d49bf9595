/*
 * Pairs a page of account-detail rows with a month summary of money amounts. Each part is set and
 * read on its own, and either may be null.
 */
package net.obdenor.info.model;

public class AccountDetailsModel {

    private AccountDetailListInfo pageInfo;
    private CountMoneyCurrentMonthModel userAccountByTimeDTO;


    public AccountDetailListInfo getPageInfo() {
        return pageInfo;
    }

    public CountMoneyCurrentMonthModel getUserAccountByTimeDTO() {
        return userAccountByTimeDTO;
    }

    public void setPageInfo(AccountDetailListInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setUserAccountByTimeDTO(CountMoneyCurrentMonthModel userAccountByTimeDTO) {
        this.userAccountByTimeDTO = userAccountByTimeDTO;
    }

}
