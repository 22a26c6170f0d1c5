/*
 * Fetches the participants of a community topic and passes the ASAPUsersList to a UsersCallback.
 * The topic id is set at construction. run lets the base request run, returns on a recorded
 * exception, and otherwise queues getTopicParticipants.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TopicParticipantsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String topicId;
    public final ZDPortalCallback.UsersCallback participantsCallback;
    public TopicParticipantsRepository(CommunityRepository communityRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, String topicId, ZDPortalCallback.UsersCallback participantsCallback) {
        // Inner-class super call binding this request to the CommunityRepository instance.
        communityRepository.super(requestParams, callback);
        this.topicId = topicId;
        this.participantsCallback = participantsCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Failure goes to onException; the user list goes to onUsersDownloaded.
        ResponseCallback<ASAPUsersList> topicParticipants = new ResponseCallback<ASAPUsersList>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                participantsCallback.onException(exception);
            }

            @Override
            public void onSuccess(ASAPUsersList usersList) {
                participantsCallback.onUsersDownloaded(usersList);
            }
        };

        // topicId picks the topic; params and authToken follow it.
        DeskBaseAPIRepository.networkInterface.getTopicParticipants(topicId, params,authToken).enqueue(topicParticipants);
    }
}
