/*
 * Static entry points for community user data: user details, followed users, statistics, track
 * score boards, badges, game achievements, and following or unfollowing a user. Every method
 * returns without doing anything when ZohoDeskAPIImpl.checkInit() is false. Otherwise it takes the
 * shared usersAPIRepository, builds a request object bound to it from the ids, query parameters
 * and callback, and submits it. Reads keyed by a user or track id go through sendAPI, while the
 * followed-users list and the follow and unfollow actions go through sendAuthenticatedAPI. All
 * methods are void, so results come back through the callbacks.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.repositorys.GetScoreBoardRepository;
import com.zoho.desk.asap.api.repositorys.CommunityUsersRequest;
import com.zoho.desk.asap.api.repositorys.CommunityUserDetailsRequest;
import com.zoho.desk.asap.api.repositorys.CommunityFollowUserRepository;
import com.zoho.desk.asap.api.repositorys.UserStatisticsRepository;
import com.zoho.desk.asap.api.repositorys.UserBadgesRepository;
import com.zoho.desk.asap.api.repositorys.GameAchievementRepository;
import com.zoho.desk.asap.api.repositorys.UserGameAchievementsRepository;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

public class ZDPortalUsersAPI{


    /**
     * <p>Get details of a community user</p>
     *
     * @param callback {@link ZDPortalCallback.CommunityUserCallback} - Result callback
     */
    public static void getUserDetails(String userId,ZDPortalCallback.CommunityUserCallback callback,HashMap<String,String> queryParams){
        // When the SDK is not initialised, the callback is never called from here.
        if(ZohoDeskAPIImpl.checkInit()) {
            GameAchievementRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
            // This read is sent with sendAPI, the path used for every read in this class that is
            // keyed by a user or track id.
            usersAPIRepository.sendAPI(new CommunityUserDetailsRequest(usersAPIRepository,queryParams,callback,userId,callback));
        }
    }

    /**
     * Get the followed user list of the current user
     *
     * @param callback {@link ZDPortalCallback.UsersCallback} - Result callback
     */

    public static void myFollowedUsers(ZDPortalCallback.UsersCallback callback,HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            GameAchievementRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
            // This method takes no user id, since the list belongs to the current user, and unlike
            // the other reads it uses sendAuthenticatedAPI.
            usersAPIRepository.sendAuthenticatedAPI(new CommunityUsersRequest(usersAPIRepository,queryParams,callback,callback));
        }
    }

    /**
     * <p>Get statistics of a user</p>
     *
     * @param userId - Id of the user
     * */
    public static void getUserStatistics(String userId,ZDPortalCallback.UserStatisticsCallback statisticsCallback,HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            GameAchievementRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
            usersAPIRepository.sendAPI(new UserStatisticsRepository(usersAPIRepository,(HashMap) queryParams,statisticsCallback,userId,statisticsCallback));
        }
    }

    /**
     * <p>Get the score board of a track</p>
     */
    public static void getScoreBoard(ZDPortalCallback.ScoreBoardCallback callback, String trackId,HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            GameAchievementRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
            // The id here is a track id rather than a user id, and it is passed after the query
            // parameters and callback.
            usersAPIRepository.sendAPI(new GetScoreBoardRepository(usersAPIRepository, (HashMap) queryParams, callback, trackId, callback));
        }
    }

    /**
     * <p>Get the badges of a user</p>
     * @param callback - Result Callback
     */
    public static void getUserBadges(ZDPortalCallback.BadgesCallback callback,String userId,HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            GameAchievementRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
            usersAPIRepository.sendAPI(new UserBadgesRepository(usersAPIRepository, (HashMap) queryParams, callback, userId, callback));
        }
    }

    /**
     * Fetches a user's game achievements through UserGameAchievementsRepository on the sendAPI
     * path, after the same init check as the other methods.
     */
    public static void getUserGameAchievements(ZDPortalCallback.GameAchievementCallback callback, String userId, HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            GameAchievementRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
            usersAPIRepository.sendAPI(new UserGameAchievementsRepository(usersAPIRepository,queryParams,callback,userId,callback));
        }
    }

    /**
     * <p>Follow a community user</p>
     */
    public static void followUser(String userId,ZDPortalCallback.CommunityFollowCallback callback,HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            GameAchievementRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
            // The true flag makes this a follow; unFollowUser builds the same request type with
            // false, so one request class serves both actions.
            usersAPIRepository.sendAuthenticatedAPI(new CommunityFollowUserRepository(usersAPIRepository,queryParams,callback,true,userId,callback));
        }
    }
    /**
     * <p>UnFollow a community user</p>
     */
    public static void unFollowUser(String userId, ZDPortalCallback.CommunityFollowCallback callback, HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            GameAchievementRepository usersAPIRepository = ZohoDeskAPIImpl.getInstance().usersAPIRepository;
            // This is the same as followUser except for the false flag passed to the request.
            usersAPIRepository.sendAuthenticatedAPI(new CommunityFollowUserRepository(usersAPIRepository,queryParams,callback,false,userId,callback));
        }

    }
}
