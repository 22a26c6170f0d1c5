/*
 * Stores one downloaded category in the local database as the entity list that getCategoryEntities
 * builds from it, then returns the category to onSuccess. A non-empty list of root category ids
 * that lacks this category's root yields a 403 error instead, and portal exceptions are forwarded
 * to onError.
 */
package com.zoho.desk.asap.kb.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import android.database.sqlite.SQLiteConstraintException;

public final class KBCategoryHandler implements ZDPortalCallback.KBCategoryCallback {

    public final KBAPIRepo repo;
    public final Function1 onError;
    public final Function1 onSuccess;

    public KBCategoryHandler(KBAPIRepo repo, Function1 onError, Function1 onSuccess) {
        this.repo = repo;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onKBCategoryDownloaded(KBCategory kbCategory) {
        // A null or empty list of root category ids admits every category.
        if (repo.prefUtil.getKBRootCategIds() != null && !repo.prefUtil.getKBRootCategIds().isEmpty() &&
                !repo.prefUtil.getKBRootCategIds().contains(kbCategory.getRootCategoryId())) {
            onError.invoke(new ZDPortalException(403, "Un Authenticated"));
        } else {
            ArrayList<KBCategory> list = new ArrayList<>();
            list.add(kbCategory);
            DeskKBDatabase database = repo.database;
            // The category is wrapped in a one-element list because getCategoryEntities takes a
            // list; it is called with the category's root id, a fresh empty list and 0.
            ArrayList<KBCategoryEntitiy> totalList = database.getCategoryEntities(list.get(0).getRootCategoryId(), list, new ArrayList<>(), 0);
            try {
                database.categoriesDAO().insertKBCategories(totalList);
            } catch (SQLiteConstraintException e) {
                // On a constraint violation, drop the first entity's parent link and retry
                totalList.get(0).setParentCategoryId(null);
                // A second constraint failure is not caught and escapes this callback, so
                // onSuccess is then skipped.
                database.categoriesDAO().insertKBCategories(totalList);
            }
            // onSuccess gets the downloaded KBCategory, not the stored entities.
            onSuccess.invoke(kbCategory);
        }
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
