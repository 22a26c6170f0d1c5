/*
 * Shared repository instance for game achievement calls, used as the enclosing instance of
 * requests such as UserGameAchievementsRepository.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

/**
 * game achievement api calls
 */
public class GameAchievementRepository extends DeskBaseAPIRepository {

    public static GameAchievementRepository instance;

    /**
     * Created once on first call; later contexts are ignored.
     */
    public static GameAchievementRepository getInstance(Context context) {
        if (instance == null) instance = new GameAchievementRepository(context);
        return instance;
    }

    public GameAchievementRepository(Context context) {
        super(context);
    }
}
