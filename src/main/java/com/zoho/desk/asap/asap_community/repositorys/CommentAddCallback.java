package com.zoho.desk.asap.asap_community.repositorys;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.asap_community.entities.TopicCommentEntity;

import kotlin.jvm.functions.Function1;

/**
 * Turns a posted comment or reply into the entity the comment list shows and hands it to
 * onSuccess. A reply (commentId set) carries the id of the comment it answers. The forum's stored
 * copy is dropped, as its counts changed.
 */
public final class CommentAddCallback implements ZDPortalCallback.CommunityAddCommentCallback {
    public final CommunityRepository repository;
    public final String categoryId;
    public final String commentId;
    public final Function1 onSuccess;
    public final Function1 onError;

    public CommentAddCallback(CommunityRepository repository, String categoryId, String commentId, Function1 onSuccess, Function1 onError) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.commentId = commentId;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onTopicCommentAdded(CommunityTopicComment topicComment) {
        Gson gson = repository.gson;
        TopicCommentEntity comment = gson.fromJson(gson.toJson(topicComment), TopicCommentEntity.class);
        if (commentId != null) {
            comment.setCommentId(commentId);
        }
        if (categoryId != null) {
            repository.database.cacheDao().refreshCategory(categoryId);
        }
        onSuccess.invoke(comment);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
