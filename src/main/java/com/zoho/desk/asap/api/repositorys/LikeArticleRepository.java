/*
 * Sends a like for one knowledge base article, with articleId and extraId, and tells an
 * ArticleUpdateVoteCallback whether it succeeded. The inherited run goes first, and the vote is
 * sent only when that run left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class LikeArticleRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String articleId;
    public final String extraId;
    public final ZDPortalCallback.ArticleUpdateVoteCallback voteCallback;

    public LikeArticleRepository(KnowledgeBaseRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final String articleId, final String extraId,
                          final ZDPortalCallback.ArticleUpdateVoteCallback voteCallback) {

        // The knowledge base repository is bound as enclosing instance of the inner ApiRequest.
        repository.super(params, shouldAutoLogin);
        this.articleId = articleId;
        this.extraId = extraId;
        this.voteCallback = voteCallback;
    }

    @Override
    public void run() {
        super.run();
        // A prior exception means no vote is sent and voteCallback is not called here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.likeArticle(articleId, extraId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                voteCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                ResponseBody body = (ResponseBody) result;
                // onArticleUpdated takes no arguments, so success needs nothing from the reply
                // body.
                voteCallback.onArticleUpdated();
            }
        });
    }
}
