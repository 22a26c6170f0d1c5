/*
 * Stores and reads knowledge-base categories in the KBCategory table with hand-written SQL. Each
 * row carries the id of the tree it was stored under (null for the root list) and its parent id.
 * Reads filter on those: a whole tree, the root list, or the sections under one category in a
 * locale. Updates and deletes find rows by rowId, so they need entities that were read back from
 * this table.
 */
package com.zoho.desk.asap.kb.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;
import java.util.List;

/** The stored KB categories and sections (table KBCategory), one row per category id and locale. */
public class KBCategoryDAO {
    /**
     * values(), the insert's 11 placeholders, the update's SET list and the cursor indexes in
     * query() all share this order.
     */
    static final String COLUMNS = "`id`,`rootCategId`,`parentCategoryId`,`name`,`translatedName`,`description`,`logoUrl`,`permalink`,`locale`,`articlesCount`,`sectionsCount`";

    private final RoomDatabase database;

    public KBCategoryDAO(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    private static Object[] values(KBCategoryEntitiy c) {
        return new Object[]{c.getId(), c.getRootCategId(), c.getParentCategoryId(), c.getName(), c.getTranslatedName(), c.getDescription(),
                c.getLogoUrl(), c.getPermalink(), c.getLocale(), c.getArticlesCount(), c.getSectionsCount()};
    }

    /**
     * The where text is pasted into the SQL as given, and args are bound to its placeholders in
     * order. Rows come back in insertion order.
     */
    private List<KBCategoryEntitiy> query(String where, Object... args) {
        ArrayList<KBCategoryEntitiy> list = new ArrayList<>();
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT `rowId`," + COLUMNS + " FROM `KBCategory` WHERE " + where + " ORDER BY `rowId`", args))) {
            while (c.moveToNext()) {
                KBCategoryEntitiy e = new KBCategoryEntitiy();
                // Index 0 is rowId, so each column sits one place past its position in COLUMNS.
                e.setRowId(c.getLong(0));
                e.setId(c.getString(1));
                e.setRootCategId(c.getString(2));
                e.setParentCategoryId(c.getString(3));
                e.setName(c.getString(4));
                e.setTranslatedName(c.getString(5));
                e.setDescription(c.getString(6));
                e.setLogoUrl(c.getString(7));
                e.setPermalink(c.getString(8));
                e.setLocale(c.getString(9));
                e.setArticlesCount(c.getString(10));
                e.setSectionsCount(c.getString(11));
                list.add(e);
            }
        }
        return list;
    }

    /** Stores the categories, replacing a stored row of the same id and locale. */
    public void insertKBCategories(List<KBCategoryEntitiy> categories) {
        for (KBCategoryEntitiy c : categories) {
            // A replaced row gets a new rowId, so it moves to the end of the order that query()
            // returns.
            db().execSQL("INSERT OR REPLACE INTO `KBCategory` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)", values(c));
        }
    }

    public void updateKBCategories(List<KBCategoryEntitiy> categories) {
        for (KBCategoryEntitiy c : categories) {
            Object[] v = values(c);
            // The rowId goes last, as the 12th argument, for the WHERE clause.
            Object[] args = java.util.Arrays.copyOf(v, v.length + 1);
            args[v.length] = c.getRowId();
            // With OR REPLACE, if the new (id, locale) clashes with another row, SQLite deletes
            // that other row so this update goes through.
            db().execSQL("UPDATE OR REPLACE `KBCategory` SET `id`=?,`rootCategId`=?,`parentCategoryId`=?,`name`=?,`translatedName`=?,`description`=?,"
                    + "`logoUrl`=?,`permalink`=?,`locale`=?,`articlesCount`=?,`sectionsCount`=? WHERE `rowId`=?", args);
        }
    }

    public void deleteKBCategories(List<KBCategoryEntitiy> categories) {
        for (KBCategoryEntitiy c : categories) {
            db().execSQL("DELETE FROM `KBCategory` WHERE `rowId`=?", new Object[]{c.getRowId()});
        }
    }

    /** The rows stored with the tree of the category (the root list's rows for null). */
    public List<KBCategoryEntitiy> getCategoriesOfTree(String rootCategId) {
        // IS lets a null root select the rows of the root list.
        return query("`rootCategId` IS ?", rootCategId);
    }

    public void deleteCategoriesOfTree(String rootCategId) {
        // = never matches null, so a null root deletes nothing here; deleteRootCategories covers
        // that case.
        db().execSQL("DELETE FROM `KBCategory` WHERE `rootCategId`=?", new Object[]{rootCategId});
    }

    public void deleteRootCategories() {
        db().execSQL("DELETE FROM `KBCategory` WHERE `rootCategId` IS NULL");
    }

    /** What the list of the category shows in the locale: its sections, or the root categories for null. */
    public List<KBCategoryEntitiy> getCategories(String categoryId, String locale) {
        if (categoryId == null) {
            // Root-list rows are those stored with a null root and a null parent, as
            // getCategoryEntities leaves the top-level items when the root is null.
            return query("`rootCategId` IS NULL AND `parentCategoryId` IS NULL AND `locale` IS ?", locale);
        }
        // Sections are matched by parent id across every tree they were stored under.
        return query("`parentCategoryId`=? AND `locale` IS ?", categoryId, locale);
    }

    /** The root category of the stored tree that holds the category, or null. */
    public String getRootCategId(String categoryId) {
        // A row of any locale will do. Rows of the root list have a null root and are skipped, so
        // a category stored only there gives null.
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT `rootCategId` FROM `KBCategory` WHERE `id`=? AND `rootCategId` IS NOT NULL LIMIT 1", new Object[]{categoryId}))) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
