/*
 * Pairs a programme serial with the list of PrintTicketItem lines that belong to it.
 */
package net.obdenor.info.model;

import java.util.List;

public class PrintTicketModel {

    private String programmeSn;
    private List<PrintTicketItem> ticketSchemeDetailDTOs;

    public String getProgrammeSn() {
        return programmeSn;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are visible in this
     * model.
     */
    public List<PrintTicketItem> getTicketSchemeDetailDTOs() {
        return ticketSchemeDetailDTOs;
    }

    public void setProgrammeSn(String programmeSn) {
        this.programmeSn = programmeSn;
    }

    public void setTicketSchemeDetailDTOs(List<PrintTicketItem> ticketSchemeDetailDTOs) {
        this.ticketSchemeDetailDTOs = ticketSchemeDetailDTOs;
    }

}
