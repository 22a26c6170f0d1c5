/*
 * Routes the result of an attachment download for one parent. A non-empty list goes to onSuccess,
 * while a null or empty list removes that parent's cached attachments from the local database
 * before onEmpty fires.
 */
package com.zoho.desk.asap.kb.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AttachmentsHandler implements ZDPortalCallback.AttachmentsCallback {

    public final Function1 onSuccess;
    public final KBAPIRepo repo;
    public final String parentId;
    public final Function0 onEmpty;
    
    public AttachmentsHandler(Function1 onSuccess, KBAPIRepo repo, String parentId, Function0 onEmpty) {
        this.onSuccess = onSuccess;
        this.repo = repo;
        this.parentId = parentId;
        this.onEmpty = onEmpty;
    }

    @Override
    public void onAttachmentsDownloaded(ASAPAttachmentsList asapAttachments) {
        if (asapAttachments.getData() != null && !asapAttachments.getData().isEmpty()) {
            onSuccess.invoke(asapAttachments.getData());
        } else {
            repo.database.attachmentsDAO().deleteAttachmentsByParentId(parentId);
            onEmpty.invoke();
        }
    }

    @Override
    public void onException(ZDPortalException exception) {
        // A failure also ends in onEmpty, but unlike an empty result it leaves the cached
        // attachments for parentId in place.
        onEmpty.invoke();
    }
}
