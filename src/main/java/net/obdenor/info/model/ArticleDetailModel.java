/*
 * Holds one article's full detail: its text fields, a click count and a collect flag as strings,
 * and a list of related article items. Every field starts null, and no method derives or checks
 * anything, so a caller gets back exactly what was set.
 */
package net.obdenor.info.model;

import java.util.List;

public class ArticleDetailModel {

    private String addTime;
    private String articleId;
    /**
     * A single string here, whereas ArticleItem keeps articleThumb as a list of strings, so the
     * two types cannot share thumbnail handling directly.
     */
    private String articleThumb;
    /**
     * Related articles reuse ArticleItem, whose getItemType picks a list layout from its
     * listStyle.
     */
    private List<ArticleItem> articles;
    private String author;
    private String clickNumber;
    private String content;
    private String extendCat;
    /**
     * Kept as a string, so a caller compares text instead of testing a boolean.
     */
    private String isCollect;
    private String keywords;
    private String link;
    private String listStyle;
    /**
     * Typed as Object, unlike the String matchId in ArticleItem, so a caller must check the
     * runtime type before using it.
     */
    private Object matchId;
    private String relatedTeam;
    private String summary;
    private String title;


    public String getAddTime() {
        return addTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleThumb() {
        return articleThumb;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ArticleItem> getArticles() {
        return articles;
    }

    public String getAuthor() {
        return author;
    }

    public String getClickNumber() {
        return clickNumber;
    }

    public String getContent() {
        return content;
    }

    public String getExtendCat() {
        return extendCat;
    }

    public String getIsCollect() {
        return isCollect;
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

    public Object getMatchId() {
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

    public void setArticleThumb(String articleThumb) {
        this.articleThumb = articleThumb;
    }

    public void setArticles(List<ArticleItem> articles) {
        this.articles = articles;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClickNumber(String clickNumber) {
        this.clickNumber = clickNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtendCat(String extendCat) {
        this.extendCat = extendCat;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setListStyle(String listStyle) {
        this.listStyle = listStyle;
    }

    public void setMatchId(Object matchId) {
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
