/*
 * Loads the followers of one community category, page by page, for a list screen. initialize must
 * run first: it reads the category id from the arguments bundle. triggerDataFetch then requests
 * followers for that id and routes both results and errors through a UsersDownloadCallbackImpl to
 * the callbacks it was given.
 */
package com.zoho.desk.asap.asap_community.databinders;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.repositorys.UsersDownloadCallbackImpl;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryFollowersBinder extends CommunityUsersListBinder {

    /**
     * Stays "-1" until initialize stores an id taken from the bundle.
     */
    private String categId = "-1";

    @Override
    public void triggerDataFetch(Function2 onSuccess, Function1 onFailure) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        // The empty-state text is set before the request goes out, and the description is left
        // blank.
        setNoDataErrorHeaderRes(R.string.DeskPortal_Errormsg_no_followers);
        setNoDataErrorDescRes("");
        HashMap<String, String> params = new HashMap<>();
        // Paging window: the offset comes from getFromIdx, and each page asks for at most 25
        // followers.
        params.put("from", String.valueOf(getFromIdx()));
        params.put("limit", "25");
        ZDPortalCommunityAPI.getCategoryFollowers(categId, new UsersDownloadCallbackImpl(onSuccess, onFailure), params);
    }

    public CategoryFollowersBinder(Context c) {
        super(c);
        Intrinsics.checkNotNullParameter(c, "c");
    }

    @Override
    public void initialize(Bundle bundle, Function0 onSuccess, Function1 onFail, ZPlatformOnListUIHandler listUIHandler, ZPlatformOnNavigationHandler navigationHandler) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        Intrinsics.checkNotNullParameter(listUIHandler, "listUIHandler");
        Intrinsics.checkNotNullParameter(navigationHandler, "navigationHandler");
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler);
        // A null bundle and a missing or null "communityCategId" value both end up as "-1".
        String categIdArg = bundle != null ? bundle.getString("communityCategId", "-1") : null;
        if (categIdArg == null) {
            categIdArg = "-1";
        }
        categId = categIdArg;
    }
}
