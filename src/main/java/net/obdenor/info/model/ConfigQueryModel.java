/*
 * Describes one configuration switch: an id, a business type, a version, a platform and an on/off
 * value. Every value, turnOn included, is a string, so a caller compares text to decide whether
 * the switch is on. Nothing is checked or defaulted.
 */
package net.obdenor.info.model;

public class ConfigQueryModel {

    private String id;
    private String businessType;
    private String version;
    private String platform;
    private String turnOn;


    public String getBusinessType() {
        return businessType;
    }

    public String getId() {
        return id;
    }


    public String getPlatform() {
        return platform;
    }

    public String getTurnOn() {
        return turnOn;
    }


    public String getVersion() {
        return version;
    }


    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public void setTurnOn(String turnOn) {
        this.turnOn = turnOn;
    }


    public void setVersion(String version) {
        this.version = version;
    }


}
