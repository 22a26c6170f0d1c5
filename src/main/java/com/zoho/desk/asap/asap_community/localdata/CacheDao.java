package com.zoho.desk.asap.asap_community.localdata;

/**
 * Drops a stored topic or forum that has changed on the portal (a vote, a follow), so that the next
 * screen reads it from the portal again.
 */
public class CacheDao {
    private final DeskCommunityDatabase database;

    public CacheDao(DeskCommunityDatabase database) {
        this.database = database;
    }

    public void refreshTopic(String topicId) {
        database.communityDao().deleteTopic(topicId);
    }

    public void refreshCategory(String categoryId) {
        database.communityCategoryDao().deleteCategory(categoryId);
    }
}
