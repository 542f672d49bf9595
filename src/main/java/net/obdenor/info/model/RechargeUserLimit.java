/*
 * Combines the oldUserBz string with a list of DonationPrice entries, each pairing a minimum
 * recharge amount with a donation amount.
 */
package net.obdenor.info.model;

import java.util.List;

public class RechargeUserLimit {
    private String oldUserBz;

    /**
     * Null until set; the getter returns this same list reference.
     */
    private List<DonationPrice> donationPriceList;

    public String getOldUserBz() {
        return oldUserBz;
    }

    public void setOldUserBz(String oldUserBz) {
        this.oldUserBz = oldUserBz;
    }

    public List<DonationPrice> getDonationPriceList() {
        return donationPriceList;
    }

    public void setDonationPriceList(List<DonationPrice> donationPriceList) {
        this.donationPriceList = donationPriceList;
    }

    /**
     * Static nested, so entries can be created without a RechargeUserLimit instance; both amounts
     * are Strings and no ordering between entries is enforced.
     */
    public static class DonationPrice {
        private String minRechargeAmount;
        private String donationAmount;

        public String getMinRechargeAmount() {
            return minRechargeAmount;
        }

        public void setMinRechargeAmount(String minRechargeAmount) {
            this.minRechargeAmount = minRechargeAmount;
        }

        public String getDonationAmount() {
            return donationAmount;
        }

        public void setDonationAmount(String donationAmount) {
            this.donationAmount = donationAmount;
        }
    }

}
