/*
 * The portal's update-comment request reports here with either the edited comment or an exception.
 * Unlike CommentAddCallback, it sets no parent comment id and drops no stored forum.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.asap_community.entities.TopicCommentEntity;

import kotlin.jvm.functions.Function1;

/** Turns an edited comment or reply into the entity the comment list shows and hands it to onSuccess. */
public final class CommentUpdateCallback implements ZDPortalCallback.CommunityUpdateCommentCallback {
    public final CommunityRepository repository;
    public final Function1 onSuccess;
    public final Function1 onError;

    public CommentUpdateCallback(CommunityRepository repository, Function1 onSuccess, Function1 onError) {
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onTopicCommentUpdated(CommunityTopicComment topicComment) {
        Gson gson = repository.gson;
        // The JSON round trip through the repository's shared Gson copies fields by serialized
        // name, and fields the API object lacks keep TopicCommentEntity's defaults.
        onSuccess.invoke(gson.fromJson(gson.toJson(topicComment), TopicCommentEntity.class));
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
