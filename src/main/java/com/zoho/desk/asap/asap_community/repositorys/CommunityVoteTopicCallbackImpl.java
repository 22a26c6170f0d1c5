/*
 * Handles a successful topic vote by running onSuccess and then asking the repository database's
 * cacheDao to refresh the topic with topicId. A ZDPortalException is passed to onError, and no
 * refresh happens.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommunityVoteTopicCallbackImpl implements ZDPortalCallback.CommunityVoteTopicCallback {
    public final Function0 onSuccess;
    public final CommunityRepository repository;
    public final String topicId;
    public final Function1 onError;

    public CommunityVoteTopicCallbackImpl(Function0 onSuccess, CommunityRepository repository, String topicId,
                                          Function1 onError) {
        this.onSuccess = onSuccess;
        this.repository = repository;
        this.topicId = topicId;
        this.onError = onError;
    }

    @Override
    public void onTopicVoted() {
        onSuccess.invoke();
        // The refresh comes after onSuccess, so if onSuccess throws, the cached topic is not
        // refreshed.
        repository.database.cacheDao().refreshTopic(topicId);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
