/*
 * Applies a follow or unfollow result to the locally stored category. On success it loads the
 * entity by categoryId, flips its following flag, moves the follower count by one, saves the
 * entity and then calls onSuccess. onSuccess runs even when no entity is found, and failures reach
 * only onError.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommunityFollowEntityUpdater implements ZDPortalCallback.CommunityFollowCallback {
    public final CommunityRepository repository;
    public final String categoryId;
    public final Function0 onSuccess;
    /**
     * Holds the state before the request: true means the category was followed, so a successful
     * request stores false.
     */
    public final boolean following;
    public final Function1 onError;

    public CommunityFollowEntityUpdater(CommunityRepository repository, String categoryId, Function0 onSuccess,
                                        boolean following, Function1 onError) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.onSuccess = onSuccess;
        this.following = following;
        this.onError = onError;
    }

    @Override
    public void onFollowSuccess() {
        CommunityCategoryEntity category = repository.database.categoryDao().findCategory(categoryId);
        if (category != null) {
            category.setFollowing(!following);
            // Example: following false with 10 followers is saved as following true with 11, and
            // following true with 10 is saved as false with 9.
            category.setFollowersCount(!following ? category.getFollowersCount() + 1 : category.getFollowersCount() - 1);
            repository.database.categoryDao().saveCategory(category);
        }
        onSuccess.invoke();
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
