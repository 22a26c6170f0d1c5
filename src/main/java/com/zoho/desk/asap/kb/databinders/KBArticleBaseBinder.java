/*
 * Shared base for article binders, on top of KBLocaleListBinder's behaviour. It holds a mutable
 * article locale and a KBAPIRepo taken from the repository factory at construction. On every
 * action it first lets the parent handle it, then records the tapped article as the selected one,
 * and for the show-more action starts navigation with the bundle built for that action. A retry
 * runs the parent's retry and then asks the list UI handler to refresh.
 */
package com.zoho.desk.asap.kb.databinders;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

public abstract class KBArticleBaseBinder extends KBLocaleListBinder {
    private String articleLocale;
    private KBAPIRepo kbRepository;

    public final String getArticleLocale() {
        return this.articleLocale;
    }

    public final void setArticleLocale(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.articleLocale = str;
    }

    public final KBAPIRepo getKbRepository() {
        return this.kbRepository;
    }

    public final void setKbRepository(KBAPIRepo kBAPIRepo) {
        Intrinsics.checkNotNullParameter(kBAPIRepo, "<set-?>");
        this.kbRepository = kBAPIRepo;
    }

    public KBArticleBaseBinder(Context context, String articleLocale) {
        super(context);
        // These checks run after super(context), so the parent receives the context before it is
        // validated.
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(articleLocale, "articleLocale");
        this.articleLocale = articleLocale;
        this.kbRepository = KBAPIRepo.factory.getInstance(context);
    }

    @Override
    public void doPerform(String action, ZPlatformPatternData data) {
        ZPlatformContentPatternData contentData;
        Intrinsics.checkNotNullParameter(action, "actionKey");
        super.doPerform(action, data);
        if (data instanceof ZPlatformContentPatternData) {
            contentData = (ZPlatformContentPatternData) data;
        } else {
            contentData = null;
        }
        // The selection is overwritten on every action: it becomes null when the data is not
        // content pattern data or its payload is not a KBArticleEntity.
        Object obj = contentData == null ? null : contentData.getData();
        KBArticleEntity selectedArticle = obj instanceof KBArticleEntity ? (KBArticleEntity) obj : null;
        setSelectedArticle(selectedArticle);
        // Only this action key navigates, and nothing happens when no navigation handler is
        // attached.
        if (Intrinsics.areEqual(action, "zpShowMoreActionClicked")) {
            ZPlatformOnNavigationHandler navHandler = getNavHandler();
            if (navHandler != null) {
                navHandler.startNavigation(new ZPlatformNavigationData.Builder().add().passData(getBundle(action)).build());
            }
        }
    }

    @Override
    public void retryAction() {
        super.retryAction();
        ZPlatformOnListUIHandler uiHandler = getUiHandler();
        if (uiHandler != null) {
            uiHandler.refresh();
        }
    }
}
