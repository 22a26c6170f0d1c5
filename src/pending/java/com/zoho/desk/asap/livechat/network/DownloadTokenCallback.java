/*
 * Carries the arguments of one attachment download across an asynchronous token request.
 * ZDGCDownloadService creates it in onHandleWork for signed-in users and passes it to getToken.
 * When a token arrives, it builds an Authorization header map and resumes the same download
 * through downloadAttachment.
 */
package com.zoho.desk.asap.livechat.network;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.HashMap;

public final class DownloadTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    public final ZDMessage message;
    public final String layoutId;
    public final String fileName;
    public final String url;
    public final ZDGCDownloadService service;


    public DownloadTokenCallback(ZDGCDownloadService service, ZDMessage message, String url, String layoutId, String fileName) {
        this.service = service;
        this.message = message;
        this.url = url;
        this.layoutId = layoutId;
        this.fileName = fileName;
    }

    @Override
    public void onTokenSuccess(String token) {
        HashMap<String, Object> headers = new HashMap<>();
        // The header value is the scheme prefix, a space, then the token; String.valueOf turns a
        // null token into the text "null" rather than throwing.
        headers.put("Authorization", "Zoho-oauthtoken " + String.valueOf(token));

        // Passes on the message, url, layoutId and fileName captured at construction, so the
        // download matches the unauthenticated path except for the header.
        service.downloadAttachment(message, url, layoutId, headers, fileName);
    }

    @Override
    public void onException(ZDPortalException e) {

    }
}
