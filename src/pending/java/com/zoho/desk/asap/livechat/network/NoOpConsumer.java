/*
 * Error consumer for the layout-update Completable in ZDGCDownloadService; accept ignores what it
 * receives.
 */
package com.zoho.desk.asap.livechat.network;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public final ZDGCDownloadService service;

    public NoOpConsumer(ZDGCDownloadService service) {
        this.service = service;
    }

    @Override
    public void accept(Object unused) throws Exception {

    }
}
