/*
 * Holds a single donation price as a String that stays null until set.
 */
package net.obdenor.info.model;

public class RechargeReceiveBonus {
    private String donationPrice;

    public String getDonationPrice() {
        return donationPrice;
    }

    public void setDonationPrice(String donationPrice) {
        this.donationPrice = donationPrice;
    }
}
