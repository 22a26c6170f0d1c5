/*
 * Holds one category or section as a mutable bean: each field is private with a plain getter and
 * setter that store the value unchanged. Apart from the long rowId, which starts at 0, every field
 * is a String that stays null until set.
 */
package com.zoho.desk.asap.kb.entities;

/** A knowledge-base category or section as stored in the KBCategory table; rootCategId is the category whose tree the row was synced with (null at the root list). */
public class KBCategoryEntitiy {
    private long rowId;
    private String id;
    /**
     * rootCategId and parentCategoryId are independent fields; no setter checks that they agree or
     * that either refers to an existing row.
     */
    private String rootCategId;
    private String parentCategoryId;
    private String name;
    /**
     * translatedName sits beside name, and neither getter falls back to the other, so
     * getTranslatedName returns null when only setName has been called.
     */
    private String translatedName;
    private String description;
    private String logoUrl;
    private String permalink;
    private String locale;
    /**
     * Article and section counts are Strings, so callers must parse them before doing arithmetic,
     * and must handle null until the setters have run.
     */
    private String articlesCount;
    private String sectionsCount;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRootCategId() {
        return rootCategId;
    }

    public void setRootCategId(String rootCategId) {
        this.rootCategId = rootCategId;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(String articlesCount) {
        this.articlesCount = articlesCount;
    }

    public String getSectionsCount() {
        return sectionsCount;
    }

    public void setSectionsCount(String sectionsCount) {
        this.sectionsCount = sectionsCount;
    }
}
