/*
 * Fetches the attachment list of a knowledge base article and hands it to an AttachmentsCallback.
 * The inherited run goes first; the request uses articleId and extraId as given, together with
 * params and the auth token, and is skipped if an exception was set.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetArticleAttachmentsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String articleId;
    public final String extraId;
    public final ZDPortalCallback.AttachmentsCallback attachmentsCallback;

    public GetArticleAttachmentsRepository(KnowledgeBaseRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final String articleId, final String extraId,
                                    final ZDPortalCallback.AttachmentsCallback attachmentsCallback) {

        // Binds the repository as the enclosing instance of the inner ApiRequest.
        repository.super(params, shouldAutoLogin);
        this.articleId = articleId;
        this.extraId = extraId;
        this.attachmentsCallback = attachmentsCallback;
    }

    @Override
    public void run() {
        super.run();
        // Early return on a prior exception: no request, and no callback from this method.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getArticleAttachments(articleId, extraId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                attachmentsCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // The result must be an ASAPAttachmentsList; another type would fail this cast.
                ASAPAttachmentsList response = (ASAPAttachmentsList) result;

                attachmentsCallback.onAttachmentsDownloaded(response);
            }
        });
    }
}
