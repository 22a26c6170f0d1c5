/*
 * Loads a single knowledge-base category through getKBCategoryWithPermalink. The request holds
 * nothing but params, so every input, including any permalink, must come from params. It is bound
 * to a KnowledgeBaseRepository and runs the inherited run() first. When no exception results, it
 * enqueues the call and passes the KBCategory, or the failure, to kbCategoryCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class KBCategoryRequest extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.KBCategoryCallback kbCategoryCallback;

    public KBCategoryRequest(KnowledgeBaseRepository articleRepository, HashMap<String, String> params, ZDPortalCallback callback, ZDPortalCallback.KBCategoryCallback kbCategoryCallback) {
        articleRepository.super(params, callback);
        this.kbCategoryCallback = kbCategoryCallback;
    }


    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.getKBCategoryWithPermalink(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                kbCategoryCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                // A reply of any other type makes this cast throw ClassCastException before the
                // callback is reached.
                KBCategory kbCategory = (KBCategory) p;
                kbCategoryCallback.onKBCategoryDownloaded(kbCategory);
            }
        });

    }
}
