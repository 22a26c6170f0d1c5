/*
 * Downloads a knowledge-base category tree rooted at one category id and passes the KBCategory to
 * a KBCategoryCallback. run lets the base request run, stops on a recorded exception, and then
 * queues getKBCategoriesTree.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class KBCategoriesTreeRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.KBCategoryCallback categoryCallback;
    public final String categoryId;
    /**
     * Unlike most requests here, the callback comes before the id.
     */
    public KBCategoriesTreeRepository(KnowledgeBaseRepository knowledgeBaseRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, ZDPortalCallback.KBCategoryCallback categoryCallback, String categoryId) {
        knowledgeBaseRepository.super(requestParams, callback);
        this.categoryCallback = categoryCallback;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // This local shares the field's name and hides it inside run, which is why the methods
        // below reach the field through KBCategoriesTreeRepository.this; an unqualified name would
        // mean this local, not the KBCategoryCallback.
        ResponseCallback<KBCategory> categoryCallback = new ResponseCallback<KBCategory>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                KBCategoriesTreeRepository.this.categoryCallback.onException(exception);
            }

            @Override
            public void onSuccess(KBCategory category) {
                KBCategoriesTreeRepository.this.categoryCallback.onKBCategoryDownloaded(category);
            }
        };

        // categoryId selects the root of the tree; the local response callback is what gets
        // enqueued.
        DeskBaseAPIRepository.networkInterface.getKBCategoriesTree(categoryId,params,authToken).enqueue(categoryCallback);
    }
}
