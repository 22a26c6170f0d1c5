/*
 * Runnable that stores chats together with their layouts in the local store.
 * ZDGCFileDownloadService runs it on an IO thread after saving a file.
 */
package com.zoho.desk.asap.livechat.network;

import java.util.ArrayList;

public final class MessageInsertTask implements Runnable {
    public final ArrayList chats;
    public final ArrayList layouts;
    public final ZDGCFileDownloadService service;

    public MessageInsertTask(ZDGCFileDownloadService service, ArrayList chats, ArrayList layouts) {
        this.service = service;
        this.chats = chats;
        this.layouts = layouts;
    }

    @Override
    public void run() {
        // Both lists are passed as given; the caller builds them fresh for each download.
        service.localDataSource.insertMessage(chats, layouts);
    }
}
