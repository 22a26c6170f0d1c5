/*
 * Stores a freshly loaded attachment list on the shared ArticleDetailsBinder and turns it into
 * attachment rows the binder can show. Each ASAPAttachment is wrapped in a ZDPortalAttachmentData
 * tagged with the binder's article id, its locale and type 1, and the wrapped list goes to
 * setAttachmentData. Only after that does the callback read the binder's current content data and
 * pass it to onContentReady, so the consumer sees the updated attachments.
 */
package com.zoho.desk.asap.kb.databinders;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Stores the loaded article attachments and hands the refreshed content data on. */
public final class AttachmentsLoadedCallback extends Lambda<Unit> implements Function1<ArrayList<ASAPAttachment>, Unit> {
    public final ArticleDetailsBinder articleDetailsBinder;
    public final Function1<? super ZPlatformContentPatternData, Unit> onContentReady;

    public AttachmentsLoadedCallback(ArticleDetailsBinder articleDetailBinder, Function1<? super ZPlatformContentPatternData, Unit> onContentReady) {
        // The argument 1 is the lambda's arity, matching the single list parameter of invoke.
        super(1);
        this.articleDetailsBinder = articleDetailBinder;
        this.onContentReady = onContentReady;
    }

    @Override
    public Unit invoke(ArrayList<ASAPAttachment> attachList) {
        Intrinsics.checkNotNullParameter(attachList, "attachList");
        // The raw list is kept on the binder as well as the wrapped rows built below.
        this.articleDetailsBinder.attachmentsList = attachList;
        ArrayList data = new ArrayList();
        Iterable attachments = this.articleDetailsBinder.attachmentsList;
        if (attachments != null) {
            ArticleDetailsBinder articleDetailsBinder = this.articleDetailsBinder;
            Iterator iterator = attachments.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                ASAPAttachment attachment = (ASAPAttachment) item;
                ZDPortalAttachmentData attachmentData = new ZDPortalAttachmentData();
                attachmentData.setAttachment(attachment);
                // The article id goes into attachId and the locale into attachId2, so each row
                // carries both keys of the article it belongs to.
                attachmentData.setAttachId(articleDetailsBinder.articleId);
                attachmentData.setAttachId2(articleDetailsBinder.articleLocale);
                attachmentData.setType(1);
                data.add(attachmentData);
            }
        }
        // With no attachments an empty list is still set, replacing any earlier rows.
        this.articleDetailsBinder.setAttachmentData(data);
        ZPlatformContentPatternData contentData = this.articleDetailsBinder.getCurrentContentData();
        // Throws NullPointerException if the binder has no current content data, so onContentReady
        // never receives null.
        Intrinsics.checkNotNull(contentData);
        this.onContentReady.invoke(contentData);
        return Unit.INSTANCE;
    }
}
