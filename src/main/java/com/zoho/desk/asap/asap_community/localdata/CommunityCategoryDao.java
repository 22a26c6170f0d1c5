/*
 * Reads and writes forums in the CommunityCategory table through raw SQL on Room's writable
 * database. The id, parent id and name are stored as columns, and the whole entity as Gson JSON in
 * data. Every read goes through query, which parses each row's JSON back into an entity, so the
 * lookups by id and by parent share one path.
 */
package com.zoho.desk.asap.asap_community.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/** The stored forums and sub-forums (table CommunityCategory), one row per forum id, the forum itself as JSON. */
public class CommunityCategoryDao {
    private final RoomDatabase database;
    private final Gson gson = new Gson();

    public CommunityCategoryDao(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    private List<CommunityCategoryEntity> query(String where, Object... args) {
        ArrayList<CommunityCategoryEntity> list = new ArrayList<>();
        // Only the fixed where text is joined into the SQL, and the values are bound as arguments.
        // try-with-resources closes the cursor even if parsing throws.
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT `data` FROM `CommunityCategory` WHERE " + where + " ORDER BY `rowId`", args))) {
            while (c.moveToNext()) list.add(gson.fromJson(c.getString(0), CommunityCategoryEntity.class));
        }
        return list;
    }

    /** Stores the forums, replacing a stored row of the same id. */
    public void insertCategories(List<CommunityCategoryEntity> categories) {
        // Each forum is saved by its own statement, and an empty list writes nothing.
        for (CommunityCategoryEntity category : categories) saveCategory(category);
    }

    public void saveCategory(CommunityCategoryEntity category) {
        db().execSQL("INSERT OR REPLACE INTO `CommunityCategory` (`id`,`parentCategoryId`,`name`,`data`) VALUES (?,?,?,?)",
                new Object[]{category.getId(), category.getParentCategoryId(), category.getName(), gson.toJson(category)});
    }

    /** The stored forum of this id, or null. */
    public CommunityCategoryEntity getCategory(String categoryId) {
        List<CommunityCategoryEntity> list = query("`id` = ?", categoryId);
        return list.isEmpty() ? null : list.get(0);
    }

    public CommunityCategoryEntity getCategoryById(String categoryId) {
        return getCategory(categoryId);
    }

    public CommunityCategoryEntity findCategory(String categoryId) {
        return getCategory(categoryId);
    }

    /** The stored sub-forums of a forum. */
    public List<CommunityCategoryEntity> getSubCategories(String parentCategoryId) {
        // A null parent id binds as NULL, and NULL = NULL is not true in SQL, so
        // getSubCategories(null) returns an empty list rather than the top-level forums.
        return query("`parentCategoryId` = ?", parentCategoryId);
    }

    public String getCategoryName(String categoryId) {
        CommunityCategoryEntity category = getCategory(categoryId);
        // Null both when the forum is not stored and when it has no name.
        return category == null ? null : category.getName();
    }

    public void deleteCategory(String categoryId) {
        db().execSQL("DELETE FROM `CommunityCategory` WHERE `id` = ?", new Object[]{categoryId});
    }
}
