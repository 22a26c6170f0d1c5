/*
 * Turns the portal's answer to a community topic search into one of the two callbacks. Downloaded
 * topics are copied into TopicEntity objects through the repository's Gson, then passed on with a
 * full-page flag, false and the query. An exception goes unchanged to the error callback.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SearchTopicsCallback implements ZDPortalCallback.CommunityTopicsCallback {
    public final Function1 $errorCallback;
    public final String $searchQuery;
    public final Function4 $successCallback;
    public final CommunityRepository repository;

    public SearchTopicsCallback(Function4 function4, CommunityRepository communityRepository, String searchQuery, Function1 function1) {
        this.$successCallback = function4;
        this.repository = communityRepository;
        this.$searchQuery = searchQuery;
        this.$errorCallback = function1;
    }

    @Override
    public void onCommunityTopicsDownloaded(DeskTopicsList topicsList) {
        Intrinsics.checkNotNullParameter(topicsList, "topicsList");
        // A missing list becomes empty, so the copy and the size check below don't fail; the
        // callback then gets an empty list and false.
        if (topicsList.getData() == null) topicsList.setData(new java.util.ArrayList<>());
        // Serialising and parsing back maps each topic's fields onto TopicEntity by their JSON
        // names.
        Object topicEntities = this.repository.gsonObj.fromJson(this.repository.gsonObj.toJson(topicsList.getData()), new TypeToken<List<? extends TopicEntity>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(topicEntities, "gsonObj.fromJson(gsonObj\u2026<TopicEntity>>() {}.type)");
        // The second argument is true only when exactly 25 topics came back: 25 gives true, 24
        // gives false.
        this.$successCallback.invoke(topicEntities, Boolean.valueOf(topicsList.getData().size() == 25), Boolean.FALSE, this.$searchQuery);
    }

    @Override
    public void onException(ZDPortalException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.$errorCallback.invoke(exception);
    }
}
