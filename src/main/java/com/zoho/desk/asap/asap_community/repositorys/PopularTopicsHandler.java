/*
 * Turns a downloaded list of popular community topics into TopicEntity objects and reports the
 * result through two function callbacks, without touching any local cache. Non-empty data is
 * serialized with the repository's Gson instance and parsed back as a TopicEntity list, which is
 * then passed to the success callback; null or empty data and any exception go to the error
 * callback.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PopularTopicsHandler implements ZDPortalCallback.CommunityTopicsCallback {
    public final Function1 $errorCallback;
    public final Function3 $successCallback;
    public final int $topicsLimit;
    public final CommunityRepository repository;

    public PopularTopicsHandler(Function3 function3, CommunityRepository communityRepository, int topicsLimit, Function1 function1) {
        this.$successCallback = function3;
        this.repository = communityRepository;
        this.$topicsLimit = topicsLimit;
        this.$errorCallback = function1;
    }

    @Override
    public void onCommunityTopicsDownloaded(DeskTopicsList topicsList) {
        Intrinsics.checkNotNullParameter(topicsList, "topicsList");
        if (topicsList.getData() != null) {
            Collection data = topicsList.getData();
            Intrinsics.checkNotNullExpressionValue(data, "topicsList.data");
            if (!data.isEmpty()) {
                // The JSON round trip maps the API objects onto TopicEntity by matching JSON keys
                // instead of copying them field by field.
                Object topicEntities = this.repository.gsonObj.fromJson(this.repository.gsonObj.toJson(topicsList.getData()), new TypeToken<List<? extends TopicEntity>>() {
                }.getType());
                Intrinsics.checkNotNullExpressionValue(topicEntities, "gsonObj.fromJson(gsonObj\u2026<TopicEntity>>() {}.type)");
                // The second argument is true only when the number of topics equals the limit:
                // with a limit of 10, 10 topics give true and 7 give false. The third argument is
                // always false here.
                this.$successCallback.invoke(topicEntities, Boolean.valueOf(topicsList.getData().size() == this.$topicsLimit), Boolean.FALSE);
                return;
            }
        }
        // Null data and empty data both end here as error 104 "No data", so the success callback
        // never receives an empty list.
        this.$errorCallback.invoke(new ZDPortalException(104, "No data"));
    }

    @Override
    public void onException(ZDPortalException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.$errorCallback.invoke(exception);
    }
}
