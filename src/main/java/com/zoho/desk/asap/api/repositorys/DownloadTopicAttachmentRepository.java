/*
 * Downloads one attachment of a community topic and hands the response to a DownloadHandler of the
 * owning CommunityRepository, built with callback44.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public class DownloadTopicAttachmentRepository extends DeskBaseAPIRepository.ApiRequest {

    /**
     * Kept beyond the super call because run needs it to create the inner DownloadHandler.
     */
    public final CommunityRepository repository;
    public final String topicId;
    public final String attachmentId;
    public final ZDPortalCallback.DownloadAttachmentCallback callback44;

    public DownloadTopicAttachmentRepository(CommunityRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String topicId, String attachmentId, ZDPortalCallback.DownloadAttachmentCallback callback44) {
        repository.super(paramsMap, zdPortalCallbacks);
        this.repository = repository;
        this.topicId = topicId;
        this.attachmentId = attachmentId;
        this.callback44 = callback44;
    }

    @Override
    public void run() {
        super.run();
        // If the inherited run step set an exception, nothing is downloaded.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.downloadTopicAttachment(topicId, attachmentId, params, authToken).enqueue(repository.new DownloadHandler(callback44));
    }
}
