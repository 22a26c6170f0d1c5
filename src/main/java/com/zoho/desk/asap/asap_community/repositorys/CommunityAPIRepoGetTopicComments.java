/*
 * Converts a downloaded page of a topic's comments into TopicCommentEntity objects by writing them
 * to JSON and reading them back with the repository's Gson. The success function then gets the
 * list and a has-more flag, and a failure goes straight to the error function.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_community.entities.TopicCommentEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommunityAPIRepoGetTopicComments implements ZDPortalCallback.CommunityTopicCommentsCallback {
    public final Function1 $errorCallback;
    public final Function2 $successCallback;
    public final CommunityRepository repository;

    /**
     * The success function comes second and the error function third, the reverse of the field
     * order.
     */
    public CommunityAPIRepoGetTopicComments(CommunityRepository communityRepository, Function2 function2, Function1 function1) {
        this.repository = communityRepository;
        this.$successCallback = function2;
        this.$errorCallback = function1;
    }

    @Override
    public void onCommunityTopicCommentsDownloaded(List topicCommentsList) {
        Intrinsics.checkNotNullParameter(topicCommentsList, "topicCommentsList");
        String json = this.repository.gson.toJson(topicCommentsList);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(topicCommentsList)");
        // The anonymous TypeToken keeps the generic element type, so Gson builds
        // TopicCommentEntity items rather than plain maps.
        Object result = this.repository.gson.fromJson(json, new TypeToken<List<? extends TopicCommentEntity>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(\n         \u2026e()\n                    )");
        List topicCommentEntities = (List) result;
        Function2 function2 = this.$successCallback;
        // More pages are assumed only when the page is exactly full at 25, the same as
        // CommunityRepository.TOPICS_LIMIT: 25 comments gives true and 24 gives false.
        function2.invoke(topicCommentEntities, Boolean.valueOf(topicCommentsList.size() == 25));
    }

    @Override
    public void onException(ZDPortalException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.$errorCallback.invoke(exception);
    }
}
