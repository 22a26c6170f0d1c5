/*
 * Handles a downloaded article in four steps: reject it when a stored root-category list excludes
 * it, convert it to a KBArticleEntity, upsert that entity into the local database by id and locale
 * unless its answer text is large, and pass the resulting entity to onSuccess. Portal exceptions
 * and null articles go to onError.
 */
package com.zoho.desk.asap.kb.repositorys;

import kotlin.text.Charsets;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArticleDetailsHandler implements ZDPortalCallback.ArticleDetailsCallback {

    public final KBAPIRepo repo;
    public final Function1 onSuccess;
    public final Function1 onError;

    public ArticleDetailsHandler(KBAPIRepo repo, Function1<? super KBArticleEntity, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onError) {
        this.repo = repo;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onArticleDetailsDownloaded(KBArticle kbArticle) {
        if (kbArticle != null) {
            // A null list of root category ids skips this check; otherwise the article's root
            // category must be in the list, or code 106 is reported.
            if (repo.prefUtil.getKBRootCategIds() != null && !repo.prefUtil.getKBRootCategIds().contains(kbArticle.getRootCategoryId())) {
                onError.invoke(new ZDPortalException(106, "Server exception"));
            } else {
                long size = 0;
                if (kbArticle.getAnswer() != null) {
                    size = kbArticle.getAnswer().getBytes(Charsets.UTF_8).length;
                }
                // size / 1024000 is long division, so only answers of 2,048,000 bytes or more make
                // this true; 1,900,000 bytes gives 1, which is not above 1.8, and the article is
                // stored.
                boolean isLargeSize = (size / 1024000) > 1.8;
                // The Gson round trip copies fields by serialized name into the entity; the
                // category name comes from the nested category object, so it is set by hand
                // afterwards.
                String json = repo.gson.toJson(kbArticle);
                KBArticleEntity kbArticleEntity = repo.gson.fromJson(json, KBArticleEntity.class);
                kbArticleEntity.setCategoryName(kbArticle.getCategory().getName());
                // Large articles are handed over without being stored locally
                if (!isLargeSize) {
                    DeskKBDatabase database = repo.database;
                    String locale = kbArticle.getLocale();
                    KBArticleEntity storedArticle = database.articlesDAO().getArticle(kbArticleEntity.getId(), locale);
                    if (storedArticle != null) {
                        // Reusing the stored row id makes the update hit the existing row instead
                        // of creating a second one for the same id and locale.
                        kbArticleEntity.setRowId(storedArticle.getRowId());
                        database.articlesDAO().updateKBArticle(kbArticleEntity);
                    } else {
                        database.articlesDAO().insertKBArticle(kbArticleEntity);
                    }
                    // Re-reading the row returns the entity exactly as the database now holds it.
                    kbArticleEntity = repo.database.articlesDAO().getArticle(kbArticle.getId(), kbArticle.getLocale());
                }
                onSuccess.invoke(kbArticleEntity);
            }
        } else {
            onError.invoke(new ZDPortalException(106, "Server exception"));
        }
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }

}
