/*
 * Feeds a downloaded page of knowledge-base categories into KBAPIRepo.syncCategories. On a portal
 * error it may wipe the local database before reporting the exception to onError.
 */
package com.zoho.desk.asap.kb.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBCategoriesList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class KBCategoriesHandler implements ZDPortalCallback.KBCategoriesCallback {

    public final KBAPIRepo repo;
    public final Function3 onSuccess;
    public final Function1 onError;
    public final int page;
    public final int pageSize;

    public KBCategoriesHandler(KBAPIRepo repo, Function3 onSuccess, Function1 onError, int page, int pageSize) {
        this.repo = repo;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void onKBCategoriesDownloaded(KBCategoriesList kbCategoriesList) {
        // The first flag is true for every page after the first; the second is true only when the
        // page is full, e.g. 20 categories with pageSize 20.
        KBAPIRepo.syncCategories(repo, null, null, kbCategoriesList, onSuccess, onError, page != 1, kbCategoriesList != null && kbCategoriesList.getData() != null && kbCategoriesList.getData().size() == pageSize);
    }

    @Override
    public void onException(ZDPortalException exception) {
        // Only a first-page failure with a code other than 101 clears all tables; page 2, or code
        // 101, keeps the cache.
        if (page == 1 && exception.getErrorCode() != 101) {
            repo.database.clearAllTables();
        }
        onError.invoke(exception);
    }
}
