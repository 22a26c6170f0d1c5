/*
 * Response listener for a file upload. When the reply carries a file with at least one attachment,
 * it reports the upload as finished by dispatching an onFileUpload event for the message. The
 * event gives progress 100, the server's attachment id and type, and the local file's absolute
 * path.
 */
package com.zoho.gc.livechat.asap;

import kotlin.collections.CollectionsKt;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.gc.livechat.network.ResponseListener;
import com.zoho.gc.livechat.pojo.ZDGCAttachment;
import com.zoho.gc.livechat.pojo.ZDGCFile;

import java.io.File;
import java.util.HashMap;

import kotlin.Pair;

public final class FileUploadResponseHandler implements ResponseListener {
    public final File file;
    public final Message message;
    public final AsapChatHandler viewModel;

    public FileUploadResponseHandler(File file, AsapChatHandler asapChatHandler, Message message) {
        this.file = file;
        this.viewModel = asapChatHandler;
        this.message = message;
    }

    @Override
    public final void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ZDGCFile zDGCFile = (ZDGCFile) response.body();
        // A null body sends no event.
        if (zDGCFile != null) {
            File file = this.file;
            AsapChatHandler asapChatHandler = this.viewModel;
            Message message = this.message;
            // Only the first attachment is reported; an empty list yields null, and no event is
            // sent.
            ZDGCAttachment zDGCAttachment = (ZDGCAttachment) CollectionsKt.firstOrNull(zDGCFile.getAttachmentList());
            if (zDGCAttachment != null) {
                HashMap params = MapsKt.hashMapOf(new Pair("progress", 100), new Pair("attachmentId", zDGCAttachment.getId()), new Pair("path", file.getAbsolutePath()), new Pair("type", zDGCAttachment.getType()));
                // The event is keyed by the message's chat id within the handler's current
                // session.
                asapChatHandler.dispatchEvent(asapChatHandler.getSessionId(), message.getChat().getMessageId(), "onFileUpload", params);
            }
        }
    }
}
