/*
 * Error consumer for the file-storage Completable subscribed in ZDGCFileDownloadService; accept
 * ignores the throwable it is given.
 */
package com.zoho.desk.asap.livechat.network;

import io.reactivex.functions.Consumer;

public final class FileNoOpConsumer implements Consumer {
    public final ZDGCFileDownloadService service;

    public FileNoOpConsumer(ZDGCFileDownloadService service) {
        this.service = service;
    }

    @Override
    public void accept(Object unused) throws Exception {

    }
}
