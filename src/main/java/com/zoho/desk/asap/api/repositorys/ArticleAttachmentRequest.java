/*
 * Downloads one attachment of a knowledge-base article, identified by article id, attachment id
 * and attachment key. Unlike most requests it keeps the repository itself. The response handler is
 * that repository's inner DownloadHandler, built around downloadCallback and bound to the same
 * repository instance.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public class ArticleAttachmentRequest extends DeskBaseAPIRepository.ApiRequest {

    public final KnowledgeBaseRepository repository;
    public final String articleId;
    public final String attachmentId;
    public final String attachmentKey;
    public final ZDPortalCallback.DownloadAttachmentCallback downloadCallback;

    public ArticleAttachmentRequest(KnowledgeBaseRepository repository, HashMap<String, String> params, ZDPortalCallback callback, String articleId, String attachmentId, String attachmentKey, ZDPortalCallback.DownloadAttachmentCallback downloadCallback) {
        repository.super(params, callback);
        this.repository = repository;
        this.articleId = articleId;
        this.attachmentId = attachmentId;
        this.attachmentKey = attachmentKey;
        this.downloadCallback = downloadCallback;
    }


    @Override
    public void run() {
        super.run();
        // The download is skipped entirely when the base run() has left exception set.
        if (exception != null) {
            return;
        }
        // repository.new creates the DownloadHandler as an inner instance of this same repository.
        DeskBaseAPIRepository.networkInterface.downloadArticleAttachment(articleId, attachmentId, attachmentKey, params, authToken).enqueue(repository.new DownloadHandler(downloadCallback));
    }
}
