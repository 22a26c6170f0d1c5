/*
 * Completion action for the database insert in ZDGCFileDownloadService; it runs on the main thread
 * and calls stopSelf only when isStopped reports true.
 */
package com.zoho.desk.asap.livechat.network;

import io.reactivex.functions.Action;

public final class FileStopServiceAction implements Action {
    public final ZDGCFileDownloadService service;

    public FileStopServiceAction(ZDGCFileDownloadService service) {
        this.service = service;
    }

    @Override
    public void run() throws Exception {
        if (service.isStopped()) {
            service.stopSelf();
        }
    }
}
