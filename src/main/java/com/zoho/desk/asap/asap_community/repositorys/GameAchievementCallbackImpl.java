/*
 * Adapts the game-achievement callback to Kotlin functions: a downloaded ASAPGameAchievement goes
 * to onSuccess and a ZDPortalException to onError, both unchanged.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPGameAchievement;

import kotlin.jvm.functions.Function1;

public final class GameAchievementCallbackImpl implements ZDPortalCallback.GameAchievementCallback {
    public final Function1 onError;
    public final Function1 onSuccess;

    /**
     * The parameters declare generic argument types, but the fields are raw Function1, so the
     * callback methods invoke them without compile-time type checks.
     */
    public GameAchievementCallbackImpl(Function1<? super ZDPortalException, kotlin.Unit> onError, Function1<? super ASAPGameAchievement, kotlin.Unit> onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }

    @Override
    public void onGameAchievementDownloaded(ASAPGameAchievement gameAchievement) {
        onSuccess.invoke(gameAchievement);
    }
}
