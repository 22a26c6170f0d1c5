/*
 * Holds one category node as Gson reads it. Through child, the same type nests to whatever depth
 * the JSON has, forming a tree. A node with no "child" key keeps its empty list, so a walk can
 * treat an empty child list as a leaf. parentCategoryId and rootCategoryId are stored as sent and
 * are not checked against the nesting in child.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A knowledge-base category or section, with its child sections. */
public class KBCategory {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept beside name; no getter here chooses between them, so a caller picks which one to show.
     */
    @SerializedName("translatedName")
    @Expose
    private String translatedName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("permalink")
    @Expose
    private String permalink;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("parentCategoryId")
    @Expose
    private String parentCategoryId;
    @SerializedName("rootCategoryId")
    @Expose
    private String rootCategoryId;
    /**
     * Counts arrive as text: a JSON 7 is stored as "7", and a missing count is null, not "0".
     */
    @SerializedName("articlesCount")
    @Expose
    private String articlesCount;
    @SerializedName("sectionsCount")
    @Expose
    private String sectionsCount;
    /**
     * Example: a root with two sections, one of them holding a subsection, gives
     * root.getChild().size() == 2 and that section's getChild().size() == 1; a recursive walk
     * visits all four nodes.
     */
    @SerializedName("child")
    @Expose
    private ArrayList<KBCategory> child = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getRootCategoryId() {
        return rootCategoryId;
    }

    public void setRootCategoryId(String rootCategoryId) {
        this.rootCategoryId = rootCategoryId;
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

    /**
     * Returns the live list, so edits to it change the tree held here.
     */
    public ArrayList<KBCategory> getChild() {
        return child;
    }

    /**
     * Stores the given list as is; passing null makes later getChild() calls return null, not an
     * empty list.
     */
    public void setChild(ArrayList<KBCategory> child) {
        this.child = child;
    }

}
