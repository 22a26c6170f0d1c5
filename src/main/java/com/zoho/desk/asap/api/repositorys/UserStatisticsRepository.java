/*
 * Fetches a user's statistics and passes the ASAPUserStatistics to a UserStatisticsCallback. The
 * request is bound to a GameAchievementRepository instance and holds the user id. run queues
 * getUserStatistics only when the base run left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUserStatistics;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class UserStatisticsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String userId;
    public final ZDPortalCallback.UserStatisticsCallback statisticsCallback;

    public UserStatisticsRepository(GameAchievementRepository gameAchievementRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, String userId, ZDPortalCallback.UserStatisticsCallback statisticsCallback) {
        // Inner-class super call binding this request to the GameAchievementRepository instance.
        gameAchievementRepository.super(requestParams, callback);
        this.userId = userId;
        this.statisticsCallback = statisticsCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            // Unlike UserBadgesRepository, this return logs nothing.
            return;
        }
        // Failure goes to onException; the statistics go to onUserStatisticsDownloaded.
        ResponseCallback<ASAPUserStatistics> userStatistics = new ResponseCallback<ASAPUserStatistics>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                statisticsCallback.onException(exception);
            }

            @Override
            public void onSuccess(ASAPUserStatistics statistics) {
                statisticsCallback.onUserStatisticsDownloaded(statistics);
            }
        };

        // userId selects whose statistics are fetched; params and authToken follow it.
        DeskBaseAPIRepository.networkInterface.getUserStatistics(userId, params,authToken).enqueue(userStatistics);
    }
}
