/*
 * Downloads one attachment from a comment on a community topic, identified by topic, comment and
 * attachment id. Reply handling is left to CommunityRepository's DownloadHandler, which receives
 * the DownloadAttachmentCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public class DownloadTopicCommentAttachmentRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String topicId;
    /**
     * Kept because DownloadHandler is an inner class of CommunityRepository and needs this
     * instance to be created.
     */
    public final CommunityRepository communityRepository;
    public final String commentId;
    public final String attachmentId;
    public final ZDPortalCallback.DownloadAttachmentCallback downloadCallback;

    public DownloadTopicCommentAttachmentRepository(CommunityRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, String topicId,
                                             String commentId, String attachmentId, final ZDPortalCallback.DownloadAttachmentCallback downloadCallback) {

        repository.super(params, shouldAutoLogin);
        this.communityRepository = repository;
        this.topicId = topicId;
        this.commentId = commentId;
        this.attachmentId = attachmentId;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void run() {
        super.run();
        // If super.run set an exception, no download starts and downloadCallback is not reached
        // from here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.downloadTopicCommentAttachment(topicId, commentId, attachmentId, params, authToken).enqueue(communityRepository.new DownloadHandler(downloadCallback));
    }
}
