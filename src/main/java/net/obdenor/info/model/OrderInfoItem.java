/*
 * Holds one match row of an order's detail as a list-adapter item: plain setters fill the match
 * fields and a two-level list of nested beans, and getItemType reports the stored itemType so a
 * multi-type adapter can pick a layout. The data nests as OrderInfoItem, then
 * CathecticResultsBean, then CathecticsBean. No member computes anything, so every value is
 * whatever was last set, and null until then.
 */
package net.obdenor.info.model;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class OrderInfoItem implements MultiItemEntity {

    /**
     * Starts at the same constant that PlayFootballItem returns from getItemType; setItemType can
     * change it per instance, unlike that class.
     */
    private int itemType = 572662306;
    private String changci;
    private String match;
    private String playType;
    private String detailType;
    private String isDan;
    /**
     * Null until setCathecticResults is called; the setter keeps the caller's list reference, so
     * later changes to that list show here.
     */
    private List<CathecticResultsBean> cathecticResults;

    public void setChangci(String changci) {
        this.changci = changci;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setIsDan(String isDan) {
        this.isDan = isDan;
    }

    public void setCathecticResults(List<CathecticResultsBean> cathecticResults) {
        this.cathecticResults = cathecticResults;
    }

    public String getChangci() {
        return changci;
    }

    public String getMatch() {
        return match;
    }

    public String getPlayType() {
        return playType;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getIsDan() {
        return isDan;
    }

    public List<CathecticResultsBean> getCathecticResults() {
        return cathecticResults;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Reads the field rather than a constant, so the view type follows the last setItemType call.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Static nested, so it can be created without an enclosing OrderInfoItem instance.
     */
    public static class CathecticResultsBean {

        private String matchResult;
        private String playType;
        private List<CathecticsBean> cathectics;

        public void setMatchResult(String matchResult) {
            this.matchResult = matchResult;
        }

        public void setPlayType(String playType) {
            this.playType = playType;
        }

        public void setCathectics(List<CathecticsBean> cathectics) {
            this.cathectics = cathectics;
        }

        public String getMatchResult() {
            return matchResult;
        }

        public String getPlayType() {
            return playType;
        }

        public List<CathecticsBean> getCathectics() {
            return cathectics;
        }

        public static class CathecticsBean {

            private String cathectic;
            private String isGuess;

            public void setCathectic(String cathectic) {
                this.cathectic = cathectic;
            }

            public void setIsGuess(String isGuess) {
                this.isGuess = isGuess;
            }

            public String getCathectic() {
                return cathectic;
            }

            public String getIsGuess() {
                return isGuess;
            }
        }
    }

}
