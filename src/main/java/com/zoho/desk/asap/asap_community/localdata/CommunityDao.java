package com.zoho.desk.asap.asap_community.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.CommunityTopicTag;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stored topics (table CommunityTopics), one row per topic id: the columns a list filters on
 * (forum, type, status, tags as ",name,name,") and the topic itself as JSON.
 */
public class CommunityDao {
    /** The columns a list of topics may be filtered by. */
    private static final List<String> FILTER_COLUMNS = Arrays.asList("categoryId", "type", "status");

    private final RoomDatabase database;
    private final Gson gson = new Gson();

    public CommunityDao(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    private List<TopicEntity> query(String where, Object... args) {
        ArrayList<TopicEntity> list = new ArrayList<>();
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT `rowId`, `data` FROM `CommunityTopics` WHERE " + where + " ORDER BY `rowId`", args))) {
            while (c.moveToNext()) {
                TopicEntity topic = gson.fromJson(c.getString(1), TopicEntity.class);
                topic.setRowId(c.getInt(0));
                list.add(topic);
            }
        }
        return list;
    }

    /** Stores the topics in the order given, replacing a stored row of the same id. */
    public void insertTopics(List<TopicEntity> topics) {
        for (TopicEntity topic : topics) {
            StringBuilder tags = new StringBuilder(",");
            if (topic.getTag() != null) {
                for (CommunityTopicTag tag : topic.getTag()) tags.append(tag.getName()).append(',');
            }
            db().execSQL("INSERT OR REPLACE INTO `CommunityTopics` (`id`,`categoryId`,`type`,`status`,`tags`,`data`) VALUES (?,?,?,?,?,?)",
                    new Object[]{topic.getId(), topic.getCategoryId(), topic.getType(), topic.getStatus(), tags.toString(), gson.toJson(topic)});
        }
    }

    /**
     * Drops the stored topics of one list: those whose filterKey column (categoryId, type or status) holds
     * filterValue, and that carry tag when one is given. A null filterKey means all topics.
     */
    public void deleteTopics(String filterKey, String filterValue, String tag) {
        ArrayList<Object> args = new ArrayList<>();
        String where = "1";
        if (filterKey != null && FILTER_COLUMNS.contains(filterKey)) {
            where += filterValue == null ? " AND `" + filterKey + "` IS NULL" : " AND `" + filterKey + "` = ?";
            if (filterValue != null) args.add(filterValue);
        }
        if (tag != null) {
            where += " AND `tags` LIKE ?";
            args.add("%," + tag + ",%");
        }
        db().execSQL("DELETE FROM `CommunityTopics` WHERE " + where, args.toArray());
    }

    /** Drops the stored topics of a forum (all topics for a null forum). */
    public void deleteTopics(String categoryId) {
        deleteTopics(categoryId == null ? null : "categoryId", categoryId, null);
    }

    /** The stored topics of a forum, of a type and in a status; a null argument does not filter. */
    public List<TopicEntity> getTopics(String categoryId, String type, String status) {
        ArrayList<Object> args = new ArrayList<>();
        String where = "1";
        if (categoryId != null) {
            where += " AND `categoryId` = ?";
            args.add(categoryId);
        }
        if (type != null) {
            where += " AND `type` = ?";
            args.add(type);
        }
        if (status != null) {
            where += " AND `status` = ?";
            args.add(status);
        }
        return query(where, args.toArray());
    }

    /** The stored topic of this id, or null. */
    public TopicEntity getTopic(String topicId) {
        List<TopicEntity> list = query("`id` = ?", topicId);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Keeps a topic's new comment count and the time of its latest comment. */
    public void updateCommentCount(String topicId, String commentCount, String latestCommentTime) {
        TopicEntity topic = getTopic(topicId);
        if (topic == null) return;
        topic.setCommentCount(commentCount);
        topic.setLatestCommentTime(latestCommentTime);
        db().execSQL("UPDATE `CommunityTopics` SET `data` = ? WHERE `id` = ?", new Object[]{gson.toJson(topic), topicId});
    }

    public void deleteTopic(String topicId) {
        db().execSQL("DELETE FROM `CommunityTopics` WHERE `id` = ?", new Object[]{topicId});
    }
}
