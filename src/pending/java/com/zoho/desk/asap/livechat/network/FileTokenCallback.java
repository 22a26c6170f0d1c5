/*
 * Holds the arguments of one file download while a token is fetched. ZDGCFileDownloadService
 * creates it only for signed-in users. On success it adds an Authorization header and resumes
 * through downloadFile.
 */
package com.zoho.desk.asap.livechat.network;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.HashMap;

public final class FileTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    public final ZDMessage message;
    public final String url;
    public final String fileName;
    public final ZDGCFileDownloadService service;

    public FileTokenCallback(ZDGCFileDownloadService service, ZDMessage message, String url, String fileName) {
        this.service = service;
        this.message = message;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onTokenSuccess(String token) {
        HashMap<String, Object> headers = new HashMap<>();
        // Scheme prefix plus token; a null token becomes the text "null" through String.valueOf.
        headers.put("Authorization", "Zoho-oauthtoken " + String.valueOf(token));

        // Unlike DownloadTokenCallback, no layout id is carried, because file downloads rewrite
        // the chat message instead.
        service.downloadFile(message, url, headers, fileName);
    }

    @Override
    public void onException(ZDPortalException e) {

    }
}
