/*
 * Fetches a user's badges and delivers the ASAPBadges to a BadgesCallback. The request is bound to
 * a GameAchievementRepository instance and holds the user id. run lets the base request run, logs
 * the error message if an exception was recorded, and otherwise queues getUserBadges.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPBadges;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class UserBadgesRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String userId;
    public final ZDPortalCallback.BadgesCallback badgesCallback;

    public UserBadgesRepository(GameAchievementRepository gameAchievementRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, String userId, ZDPortalCallback.BadgesCallback badgesCallback) {
        // Inner-class super call tying the request to the GameAchievementRepository instance.
        gameAchievementRepository.super(requestParams, callback);
        this.userId = userId;
        this.badgesCallback = badgesCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            // This is the only request here that logs the error before returning; badgesCallback
            // is not called on this path.
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
            return;
        }
        // Failure goes to onException; the badges go to onBadgesDownloaded.
        ResponseCallback<ASAPBadges> badgesGetCallback = new ResponseCallback<ASAPBadges>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                badgesCallback.onException(exception);
            }

            @Override
            public void onSuccess(ASAPBadges badges) {
                badgesCallback.onBadgesDownloaded(badges);
            }
        };

        // userId comes first, then params and authToken.
        DeskBaseAPIRepository.networkInterface.getUserBadges(userId,params,authToken).enqueue(badgesGetCallback);
    }
}
