/*
 * Casts a vote on one community topic by id, bound to a CommunityRepository, and tells callback54
 * either that the vote went through or why it failed.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class VoteTopicRepository extends DeskBaseAPIRepository.ApiRequest {


    public final String topicId;
    public final ZDPortalCallback.CommunityVoteTopicCallback callback54;

    public VoteTopicRepository(CommunityRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String topicId, ZDPortalCallback.CommunityVoteTopicCallback callback54) {
        // Attaches this inner request to the CommunityRepository as its enclosing instance.
        repository.super(paramsMap, zdPortalCallbacks);
        this.topicId = topicId;
        this.callback54 = callback54;
    }

    @Override
    public void run() {
        super.run();
        // A set exception after the inherited run step cancels the vote; callback54 is not called.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.voteTopic(topicId, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback54.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // The response body is not read; onTopicVoted takes no arguments.
                ResponseBody responseBody = (ResponseBody) object;
                callback54.onTopicVoted();
            }
        });
    }
}
