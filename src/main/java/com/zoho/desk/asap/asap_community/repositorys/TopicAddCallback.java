package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;

import kotlin.jvm.functions.Function1;

/**
 * Hands a posted topic to onSuccess. Its forum now counts one more post, so the stored forum is
 * dropped and read from the portal again.
 */
public final class TopicAddCallback implements ZDPortalCallback.CommunityAddTopicCallback {
    public final CommunityRepository repository;
    public final Function1 onSuccess;
    public final Function1 onError;

    public TopicAddCallback(CommunityRepository repository, Function1 onSuccess, Function1 onError) {
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onTopicAdded(CommunityTopic topic) {
        repository.database.cacheDao().refreshCategory(topic.getCategoryId());
        onSuccess.invoke(topic);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
