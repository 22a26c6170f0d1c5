/*
 * Runs after the portal accepts an article vote and mirrors that vote in the locally cached
 * article. The matching like or dislike counter goes up by one and the user's choice is recorded,
 * then onSuccess fires. A portal exception is forwarded to onError without any local change.
 */
package com.zoho.desk.asap.kb.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArticleVoteUpdateHandler implements ZDPortalCallback.ArticleUpdateVoteCallback {

    public final KBAPIRepo repo;
    public final String articleId;
    public final boolean like;
    public final String locale;
    public final Function0 onSuccess;
    public final Function1 onError;

    public ArticleVoteUpdateHandler(KBAPIRepo repo, String articleId, boolean like, String locale, Function0<Unit> onSuccess, Function1<? super ZDPortalException, Unit> onError) {
        this.repo = repo;
        this.articleId = articleId;
        this.like = like;
        this.locale = locale;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onArticleUpdated() {
        KBArticleEntity kbArticleEntity = repo.database.articlesDAO().getArticle(articleId, locale);
        // With no cached copy for this id and locale there is nothing to mirror, so the vote still
        // reports success.
        if (kbArticleEntity == null) {
            onSuccess.invoke();
            return;
        }
        int likeOrDislike;
        if (like) {
            kbArticleEntity.setLikeCount(kbArticleEntity.getLikeCount() + 1);
            likeOrDislike = 1;
        } else {
            kbArticleEntity.setDislikeCount(kbArticleEntity.getDislikeCount() + 1);
            likeOrDislike = 2;
        }
        // The stored choice is 1 for a like and 2 for a dislike; e.g. liking an article that has 4
        // likes leaves 5 likes and choice 1.
        kbArticleEntity.setLikeOrDislike(likeOrDislike);
        repo.database.articlesDAO().updateKBArticle(kbArticleEntity);
        onSuccess.invoke();
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
