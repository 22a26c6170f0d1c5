/*
 * Handles one downloaded page of community topics for a given filter key, filter value and tag. It
 * converts the page to TopicEntity objects, copies them into the local database through
 * CommunityDao when caching is on, and then reports through a success or an error function
 * callback. With caching on, page 1 clears the stored topics for that filter before inserting and
 * later pages add to them. An empty first page, or a failed first page with any error code other
 * than 101, also clears them.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;
import com.zoho.desk.asap.asap_community.localdata.CommunityDao;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TopicsPageHandler implements ZDPortalCallback.CommunityTopicsCallback {
    /**
     * This is a Boolean object compared against TRUE, so a null value behaves like false and turns
     * off every database write.
     */
    public final Boolean $cacheEnabled;
    public final Function1 $errorCallback;
    public final String $filterKey;
    public final String $filterValue;
    public final int $page;
    public final Function3 $successCallback;
    public final String $tag;
    public final int $topicsLimit;
    public final CommunityRepository repository;

    public TopicsPageHandler(CommunityRepository communityRepository, Boolean cacheEnabled, int page, String filterKey, String filterValue, String tag, Function3 function3, int topicsLimit, Function1 function1) {
        this.repository = communityRepository;
        this.$cacheEnabled = cacheEnabled;
        this.$page = page;
        this.$filterKey = filterKey;
        this.$filterValue = filterValue;
        this.$tag = tag;
        this.$successCallback = function3;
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
                // Uses the same JSON round trip as the popular-topics handler, but parses the
                // result into an ArrayList of TopicEntity.
                String json = this.repository.gsonObj.toJson(topicsList.getData());
                Intrinsics.checkNotNullExpressionValue(json, "gsonObj.toJson(topicsList.data)");
                ArrayList topicEntities = (ArrayList) this.repository.gsonObj.fromJson(json, new TypeToken<ArrayList<TopicEntity>>() {
                }.getType());
                if (Intrinsics.areEqual(this.$cacheEnabled, Boolean.TRUE)) {
                    // The first page replaces the cached topics for this filter
                    if (this.$page == 1) {
                        // The delete has to run before insertTopics, or the newly downloaded first
                        // page would be erased along with the old rows.
                        this.repository.database.communityDao().deleteTopics(this.$filterKey, this.$filterValue, this.$tag);
                    }
                    CommunityDao communityDao = this.repository.database.communityDao();
                    Intrinsics.checkNotNullExpressionValue(topicEntities, "topicEntities");
                    // On page 2 and later, rows are only inserted, so earlier pages stay cached
                    // alongside the new ones.
                    communityDao.insertTopics(topicEntities);
                }
                Function3 function3 = this.$successCallback;
                Intrinsics.checkNotNullExpressionValue(topicEntities, "topicEntities");
                // Runs only after the cache write; the second argument is true when the page holds
                // exactly topicsLimit items, for example 20 of 20.
                function3.invoke(topicEntities, Boolean.valueOf(topicsList.getData().size() == this.$topicsLimit), Boolean.FALSE);
                return;
            }
        }
        // An empty first page with caching on clears the stored rows for this filter so the cache
        // matches the empty result, while an empty later page leaves the cache untouched.
        if (this.$page == 1 && Intrinsics.areEqual(this.$cacheEnabled, Boolean.TRUE)) {
            this.repository.database.communityDao().deleteTopics(this.$filterKey, this.$filterValue, this.$tag);
        }
        this.$errorCallback.invoke(new ZDPortalException(104, "No data"));
    }

    @Override
    public void onException(ZDPortalException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Error code 101 is excluded, so that failure on page 1 keeps the cached topics, whereas
        // other errors on page 1 clear them and failures on later pages never do.
        if (this.$page == 1 && exception.getErrorCode() != 101 && Intrinsics.areEqual(this.$cacheEnabled, Boolean.TRUE)) {
            this.repository.database.communityDao().deleteTopics(this.$filterKey, this.$filterValue, this.$tag);
        }
        this.$errorCallback.invoke(exception);
    }
}
