/*
 * Groups two sub-models, an ArticlePageModel and a HallModel, into one home-page object; both
 * start null until their setters run.
 */
package net.obdenor.info.model;

/**
 * 包名：net.obdenor.info.model
 * 描述：首页模型
 */

public class HomeModel {
    private ArticlePageModel dlArticlePage;//资讯
    private HallModel dlHallDTO;//大厅

    public ArticlePageModel getDlArticlePage() {
        return dlArticlePage;
    }

    public HallModel getDlHallDTO() {
        return dlHallDTO;
    }

    public void setDlArticlePage(ArticlePageModel dlArticlePage) {
        this.dlArticlePage = dlArticlePage;
    }

    public void setDlHallDTO(HallModel dlHallDTO) {
        this.dlHallDTO = dlHallDTO;
    }
}
