/*
 * Supplies the related-articles list on an article detail screen through
 * RelatedArticlesBaseBinder. Each fetch pushes the hideSideMenu flag and a last-article pattern
 * name into the parent, then asks ZDPortalKBAPI for up to five articles related to this article in
 * its locale, with RelatedArticlesHandler routing the result to onSuccess or onFailure. When the
 * openArticleDetail action arrives, the parent handles it first, then the click callback runs and
 * a KB_ARTICLE_CLICK event is raised for the article detail screen, related-articles source.
 */
package com.zoho.desk.asap.kb.databinders;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.common.databinders.RelatedArticlesBaseBinder;
import com.zoho.desk.asap.common.utils.ZDPEvents;
import com.zoho.desk.asap.common.utils.ZDPEvents.EventScreen;
import com.zoho.desk.asap.common.utils.ZDPEvents.EventSource;
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo;
import com.zoho.desk.asap.kb.repositorys.RelatedArticlesHandler;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KBRelatedArticlesBinder extends RelatedArticlesBaseBinder {
    public final String articleId;
    public final String articleLocale;
    public boolean hideSideMenu;
    public final KBAPIRepo kbRepository;
    public Function0<Unit> onRelatedArticleClicked;

    public KBRelatedArticlesBinder(Context c, String articleId, String articleLocale, boolean hideSideMenu, Function0<Unit> onRelatedArticleClicked, Function0<Unit> onLoaded) {
        // The parent receives a no-op lambda in its second slot and onLoaded in its third.
        super(c, () -> Unit.INSTANCE, onLoaded);
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(articleLocale, "articleLocale");
        Intrinsics.checkNotNullParameter(onRelatedArticleClicked, "onRelatedArticleClicked");
        Intrinsics.checkNotNullParameter(onLoaded, "onLoaded");
        this.articleId = articleId;
        this.articleLocale = articleLocale;
        this.hideSideMenu = hideSideMenu;
        this.onRelatedArticleClicked = onRelatedArticleClicked;
        // Builds its own KBAPIRepo directly rather than going through KBAPIRepo.factory as
        // KBArticleBaseBinder does.
        this.kbRepository = new KBAPIRepo(c);
    }

    @Override // com.zoho.desk.asap.common.databinders.RelatedArticlesBaseBinder
    public void fetchRelatedArticles(String searchText, Function1<? super KBArticlesList, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFailure) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        // Reapplied on each fetch, so a change to the public hideSideMenu field takes effect on
        // the next load.
        setHideSideMenu(this.hideSideMenu);
        setLastArticlePattern("lastArticlePattern");
        // Related articles of the current article, at most five, in its locale
        HashMap<String, String> params = new HashMap<>();
        params.put("locale", this.articleLocale);
        params.put("limit", "5");
        // The article id and locale are passed both as arguments and in the params map; note the
        // handler takes onFailure before onSuccess.
        ZDPortalKBAPI.getRelatedArticles(this.articleId, this.articleLocale, new RelatedArticlesHandler(onFailure, onSuccess), params);
    }

    @Override
    public void doPerform(String action, ZPlatformPatternData data) {
        Intrinsics.checkNotNullParameter(action, "actionKey");
        super.doPerform(action, data);
        // The click callback runs before the analytics event is triggered, with no extra event
        // data.
        if (Intrinsics.areEqual(action, "openArticleDetail")) {
            this.onRelatedArticleClicked.invoke();
            triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_CLICK, EventScreen.ARTICLE_DETAIL, EventSource.RELATED_ARTICLES, null);
        }
    }
}
