/*
 * Carries the articles before and after a given knowledge-base article as two Gson-mapped lists,
 * "previousArticles" and "nextArticles". Both lists start empty, so a response missing either key
 * still yields an empty list. The getters hand back the stored lists themselves, and the setters
 * throw on null.
 */
package com.zoho.desk.asap.api.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class KBPrevNextArticlesList {

    @SerializedName("previousArticles")
    @Expose
    private ArrayList<KBArticle> previousArticles = new ArrayList<>();
    @SerializedName("nextArticles")
    @Expose
    private ArrayList<KBArticle> nextArticles = new ArrayList<>();

    public final ArrayList<KBArticle> getNextArticles() {
        return this.nextArticles;
    }

    public final ArrayList<KBArticle> getPreviousArticles() {
        return this.previousArticles;
    }

    public final void setNextArticles(ArrayList<KBArticle> nextArticles) {
        Intrinsics.checkNotNullParameter(nextArticles, "<set-?>");
        this.nextArticles = nextArticles;
    }

    public final void setPreviousArticles(ArrayList<KBArticle> previousArticles) {
        Intrinsics.checkNotNullParameter(previousArticles, "<set-?>");
        this.previousArticles = previousArticles;
    }

}
