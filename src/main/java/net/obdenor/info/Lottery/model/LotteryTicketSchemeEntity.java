/*
 * Ties a scheme number to the list of per-ticket details produced after ticketing, exposed through
 * plain accessors.
 */
package net.obdenor.info.Lottery.model;

import java.util.List;

/**
 * 方案串票实体
 */
public class LotteryTicketSchemeEntity {
    private String programmeSn;//方案编号
    /**
     * Each element is a LottoTicketSchemeDetail; the list stays null until its setter is called.
     */
    private List<LottoTicketSchemeDetail> lottoTicketSchemeDetailDTOs;//彩票类出票成功后的方案串票信息
    public String getProgrammeSn() {
        return programmeSn;
    }

    public List<LottoTicketSchemeDetail> getLottoTicketSchemeDetailDTOs() {
        return lottoTicketSchemeDetailDTOs;
    }


    public void setLottoTicketSchemeDetailDTOs(List<LottoTicketSchemeDetail> lottoTicketSchemeDetailDTOs) {
        this.lottoTicketSchemeDetailDTOs = lottoTicketSchemeDetailDTOs;
    }

    public void setProgrammeSn(String programmeSn) {
        this.programmeSn = programmeSn;
    }
}
