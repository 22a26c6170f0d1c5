/*
 * Fetches the game achievements of one user by id, bound to a GameAchievementRepository, and
 * reports the ASAPGameAchievement or the failure to callback52.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPGameAchievement;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class UserGameAchievementsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String userId;

    public final ZDPortalCallback.GameAchievementCallback callback52;

    public UserGameAchievementsRepository(GameAchievementRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String userId, ZDPortalCallback.GameAchievementCallback callback52) {
        // The qualified super call makes the GameAchievementRepository the enclosing instance of
        // this inner request.
        repository.super(paramsMap, zdPortalCallbacks);
        this.userId = userId;
        this.callback52 = callback52;
    }

    @Override
    public void run() {
        super.run();
        // The error message of the exception set by the inherited run step is logged through the
        // SDK logger; the method then returns without sending, and callback52 is not called.
        if (exception != null) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
            return;
        }
        DeskBaseAPIRepository.networkInterface.getUserGameAchievements(userId, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback52.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // Success is expected to carry an ASAPGameAchievement.
                ASAPGameAchievement gameAchievement = (ASAPGameAchievement) object;
                callback52.onGameAchievementDownloaded(gameAchievement);
            }
        });
    }
}
