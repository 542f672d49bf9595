/*
 * Carries one ticket line of a printed scheme; PrintTicketModel holds a list of these under a
 * single programme serial.
 */
package net.obdenor.info.model;

public class PrintTicketItem {

    /**
     * Multiple, number and status are all Strings, so numeric comparisons need parsing first, and
     * a value that was never set stays null.
     */
    private String multiple;
    private String number;
    private String passType;
    private String status;
    /**
     * Spelled tickeContent here, and the getter and setter share that spelling.
     */
    private String tickeContent;

    public String getMultiple() {
        return multiple;
    }

    public String getNumber() {
        return number;
    }

    public String getPassType() {
        return passType;
    }

    public String getStatus() {
        return status;
    }

    public String getTickeContent() {
        return tickeContent;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTickeContent(String tickeContent) {
        this.tickeContent = tickeContent;
    }

}
