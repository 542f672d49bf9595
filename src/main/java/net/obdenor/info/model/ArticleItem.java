/*
 * List entry for an article, whose getItemType picks one of four layout constants from the
 * listStyle string. The string fields start as empty strings, so their getters return "" rather
 * than null unless a setter passes null in.
 */
package net.obdenor.info.model;

import android.text.TextUtils;

import java.util.List;

import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;

public class ArticleItem implements MultiItemEntity {

    private String addTime = "";
    private String articleId = "";
    /**
     * The only field with no default, so getArticleThumb returns null until setArticleThumb is
     * called.
     */
    private List<String> articleThumb;
    private String clickNumber = "";
    private String extendCat = "";
    private String keywords = "";
    private String link = "";
    private String listStyle = "";
    private String matchId = "";
    private String relatedTeam = "";
    private String summary = "";
    private String title = "";
    private String author = "";

    public String getAddTime() {
        return addTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public List<String> getArticleThumb() {
        return articleThumb;
    }

    public String getAuthor() {
        return author;
    }

    public String getClickNumber() {
        return clickNumber;
    }


    public String getExtendCat() {
        return extendCat;
    }

    // 根据 listStyle 选择列表布局, 空值、"0" 及未知值使用默认布局
    @Override
    public int getItemType() {
        // Starts at the default and is overwritten only when one branch below matches, so no
        // branch needs an else.
        int itemType = 286331136;
        // TextUtils.isEmpty treats null as empty, so a null stored through setListStyle falls
        // through to the default instead of throwing.
        if (!TextUtils.isEmpty(listStyle) && !TextUtils.equals(listStyle, "0")) {

            // Example: listStyle "3" fails the "1" check and matches the next one, giving
            // 286331138; "2" matches no branch and keeps 286331136.
            if (TextUtils.equals(listStyle, "1")) {
                itemType = 286331137;
            } else if (TextUtils.equals(listStyle, "3")) {
                itemType = 286331138;
            } else if (TextUtils.equals(listStyle, "4")) {
                itemType = 286331139;
            }
        }
        return itemType;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLink() {
        return link;
    }

    public String getListStyle() {
        return listStyle;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getRelatedTeam() {
        return relatedTeam;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }


    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleThumb(List<String> articleThumb) {
        this.articleThumb = articleThumb;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClickNumber(String clickNumber) {
        this.clickNumber = clickNumber;
    }


    public void setExtendCat(String extendCat) {
        this.extendCat = extendCat;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Any string is accepted, including null; only the values tested in getItemType change the
     * layout.
     */
    public void setListStyle(String listStyle) {
        this.listStyle = listStyle;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setRelatedTeam(String relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
