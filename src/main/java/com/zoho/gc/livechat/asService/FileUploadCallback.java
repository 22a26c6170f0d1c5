/*
 * Turns a finished file upload response into an onFileUpload event on the live chat session,
 * addressed to the message that asked for the file.
 */
package com.zoho.gc.livechat.asService;

import kotlin.collections.MapsKt;
import retrofit2.Response;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.gc.livechat.network.ResponseListener;
import com.zoho.gc.livechat.pojo.ZDGCAttachment;
import com.zoho.gc.livechat.pojo.ZDNewGCAttachment;

import java.io.File;
import java.util.HashMap;

import kotlin.Pair;

public final class FileUploadCallback implements ResponseListener {
    public final File file;
    public final LiveChatSession viewModel;
    public final Message message;

    public FileUploadCallback(File file, LiveChatSession viewModel, Message message) {
        this.file = file;
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final void onResponse(Response response) {
        ZDNewGCAttachment uploaded = (ZDNewGCAttachment) response.body();
        if (uploaded != null) {
            ZDGCAttachment attachment = uploaded.getAttachment();
            // Reports completion as progress 100, together with the server's attachment id and
            // type and the local file's absolute path. The listener therefore gets both the remote
            // identity and the on-device location.
            HashMap attachmentMap = MapsKt.hashMapOf(
                    new Pair("progress", 100),
                    new Pair("attachmentId", attachment.getId()),
                    new Pair("path", file.getAbsolutePath()),
                    new Pair("type", attachment.getType()));
            // The event is dispatched only while the session still holds a pending call keyed by
            // this message id. If that entry is gone, or the response body is null, the response
            // is dropped.
            if (viewModel.getPendingCalls().containsKey(message.getChat().getMessageId())) {
                viewModel.dispatchEvent(viewModel.getSessionId(), message.getChat().getMessageId(), "onFileUpload",
                        attachmentMap);
            }
        }
    }
}
