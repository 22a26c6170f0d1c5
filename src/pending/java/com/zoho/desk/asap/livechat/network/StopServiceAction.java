/*
 * Completion action for the layout update in ZDGCDownloadService; it runs on the main thread and
 * calls stopSelf only when isStopped returns true.
 */
package com.zoho.desk.asap.livechat.network;

import io.reactivex.functions.Action;

public final class StopServiceAction implements Action {
    public final ZDGCDownloadService service;

    public StopServiceAction(ZDGCDownloadService service) {
        this.service = service;
    }

    @Override
    public void run() throws Exception {
        if (service.isStopped()) {
            service.stopSelf();
        }
    }
}
