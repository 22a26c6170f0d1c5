/*
 * Runnable that records a downloaded attachment's local path against one message and layout in the
 * chat's local store. ZDGCDownloadService wraps it in a Completable that runs on an IO thread.
 */
package com.zoho.desk.asap.livechat.network;

public final class LayoutUpdateTask implements Runnable {
    public final String messageId;
    public final String layoutId;
    public final String filePath;
    public final ZDGCDownloadService service;

    public LayoutUpdateTask(ZDGCDownloadService service, String messageId, String layoutId, String filePath) {
        this.service = service;
        this.messageId = messageId;
        this.layoutId = layoutId;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // Reaches the service's localDataSource, so it writes through the DAO the service obtained
        // in its constructor.
        service.localDataSource.updateLayoutOnAttachmentDownloaded(messageId, layoutId, filePath);
    }
}
