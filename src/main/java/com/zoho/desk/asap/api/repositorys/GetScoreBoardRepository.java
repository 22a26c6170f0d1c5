/*
 * Fetches the score boards for one portal id and passes them to a ScoreBoardCallback. On an
 * exception left by the inherited run, the error message is logged and the method returns without
 * a request.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPScoreBoards;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetScoreBoardRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String scoreBoardPortalId;
    public final ZDPortalCallback.ScoreBoardCallback scoreBoardCallback;

    public GetScoreBoardRepository(GameAchievementRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final String scoreBoardPortalId,
                            final ZDPortalCallback.ScoreBoardCallback scoreBoardCallback) {

        // The game achievement repository is bound as the enclosing instance of the inner
        // ApiRequest.
        repository.super(params, shouldAutoLogin);
        this.scoreBoardPortalId = scoreBoardPortalId;
        this.scoreBoardCallback = scoreBoardCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            // The error is only logged here; scoreBoardCallback.onException is not invoked for it,
            // so the callback receives nothing for this error.
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
            return;
        }
        DeskBaseAPIRepository.networkInterface.getScoreBoard(scoreBoardPortalId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                scoreBoardCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // The reply must be an ASAPScoreBoards; another type fails this cast.
                ASAPScoreBoards response = (ASAPScoreBoards) result;

                scoreBoardCallback.onScoreBoardDownloaded(response);
            }
        });
    }
}
