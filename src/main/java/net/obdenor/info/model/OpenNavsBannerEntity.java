/*
 * Holds one banner's image, name, link and start and end times as strings, each stored and
 * returned without checks. Nothing here compares the times with each other or with the clock. Any
 * display window must be worked out by callers, who also need to parse the time strings.
 */
package net.obdenor.info.model;

public class OpenNavsBannerEntity {
    private String bannerImage;
    private String endTime;
    private String startTime;
    private String bannerName;
    private String bannerLink;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
