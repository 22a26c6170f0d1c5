/*
 * Fetches the knowledge base root categories and reports them to a KBCategoriesCallback. The
 * ResponseCallback is built into a local variable first and then passed to enqueue, with params
 * and the auth token shaping the call.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetKRootCategoriesRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.KBCategoriesCallback categoriesCallback;

    public GetKRootCategoriesRepository(KnowledgeBaseRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final ZDPortalCallback.KBCategoriesCallback categoriesCallback) {

        // Qualified super call binding the repository as the inner ApiRequest's outer instance.
        repository.super(params, shouldAutoLogin);
        this.categoriesCallback = categoriesCallback;
    }

    @Override
    public void run() {
        super.run();
        // If super.run left an exception, the listener is never built and no request is sent.
        if (exception != null) {
            return;
        }
        ResponseCallback listener = new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                categoriesCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // Results other than a KBCategoriesList fail this cast.
                KBCategoriesList response = (KBCategoriesList) result;
                categoriesCallback.onKBCategoriesDownloaded(response);
            }
        };
        DeskBaseAPIRepository.networkInterface.getKRootCategories(params, authToken).enqueue(listener);
    }
}
