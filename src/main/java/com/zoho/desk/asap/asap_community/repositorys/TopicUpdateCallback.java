package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;

import kotlin.jvm.functions.Function1;

/**
 * Hands an edited topic (or draft) to onSuccess after dropping its stored copy, so that lists and
 * the detail screen read the edit from the portal. A draft that is published (isDraft, and the
 * callback not for a draft) also changes its forum's post count, so the forum is dropped too.
 */
public final class TopicUpdateCallback implements ZDPortalCallback.CommunityUpdateTopicCallback {
    public final boolean isDraft;
    public final boolean isCallbackForDraft;
    public final CommunityRepository repository;
    public final String topicId;
    public final Function1 onSuccess;
    public final Function1 onError;

    public TopicUpdateCallback(boolean isDraft, boolean isCallbackForDraft, CommunityRepository repository, String topicId,
                               Function1 onSuccess, Function1 onError) {
        this.isDraft = isDraft;
        this.isCallbackForDraft = isCallbackForDraft;
        this.repository = repository;
        this.topicId = topicId;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onTopicUpdated(CommunityTopic topic) {
        repository.database.cacheDao().refreshTopic(topicId);
        if (isDraft && !isCallbackForDraft) {
            repository.database.cacheDao().refreshCategory(topic.getCategoryId());
        }
        onSuccess.invoke(topic);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
