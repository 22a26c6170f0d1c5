/*
 * Adapts the scoreboard callback to Kotlin functions, sending a downloaded ASAPScoreBoards to
 * onSuccess and a ZDPortalException to onError, with nothing stored locally.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPScoreBoards;

import kotlin.jvm.functions.Function1;

public final class ScoreBoardCallbackImpl implements ZDPortalCallback.ScoreBoardCallback {
    public final Function1 onError;
    public final Function1 onSuccess;

    /**
     * The parameters are typed generically while the fields are raw, so the declared argument
     * types are checked only where the constructor is called.
     */
    public ScoreBoardCallbackImpl(Function1<? super ZDPortalException, kotlin.Unit> onError, Function1<? super ASAPScoreBoards, kotlin.Unit> onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }

    @Override
    public void onScoreBoardDownloaded(ASAPScoreBoards asapScoreBoards) {
        onSuccess.invoke(asapScoreBoards);
    }
}
