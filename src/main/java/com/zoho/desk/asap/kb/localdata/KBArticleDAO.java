/*
 * Reads and writes knowledge-base articles in the KBArticles table with hand-written SQL over the
 * database's writable connection. Writes bind an entity's fields in the fixed COLUMNS order, with
 * author and tags turned into strings by DataConverter. Reads map cursor columns back in that same
 * order, shifted by one for rowId. A category's article list is read as its ids in insertion
 * order, and then each article is fetched again by id and locale.
 */
package com.zoho.desk.asap.kb.localdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.desk.asap.kb.entities.DataConverter;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.ArrayList;
import java.util.List;

/** The stored KB articles (table KBArticles), one row per article id and locale; author and tags as JSON. */
public class KBArticleDAO {
    /**
     * The order here must match values() and the cursor indexes in getArticle. There are 21
     * columns, so the insert needs 21 placeholders.
     */
    private static final String COLUMNS = "`id`,`locale`,`title`,`summary`,`answer`,`permalink`,`webUrl`,`status`,`categoryId`,`rootCategoryId`,"
            + "`categoryName`,`author`,`likeCount`,`dislikeCount`,`viewCount`,`commentCount`,`likeOrDislike`,`createdTime`,`modifiedTime`,`latestVersion`,`tags`";

    private final RoomDatabase database;
    private final DataConverter converter = new DataConverter();

    public KBArticleDAO(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    /**
     * Returns the 21 column values followed by any extra arguments; for example, updateKBArticle
     * passes the rowId as a 22nd value for its WHERE clause.
     */
    private Object[] values(KBArticleEntity a, Object... extra) {
        Object[] v = new Object[]{a.getId(), a.getLocale(), a.getTitle(), a.getSummary(), a.getAnswer(), a.getPermalink(), a.getWebUrl(),
                a.getStatus(), a.getCategoryId(), a.getRootCategoryId(), a.getCategoryName(), converter.fromAuthor(a.getAuthor()),
                a.getLikeCount(), a.getDislikeCount(), a.getViewCount(), a.getCommentCount(), a.getLikeOrDislike(), a.getCreatedTime(),
                a.getModifiedTime(), a.getLatestVersion(), converter.fromTags(a.getTags())};
        // copyOf pads with nulls up to the full length, then arraycopy fills those trailing slots
        // with the extras.
        Object[] all = java.util.Arrays.copyOf(v, v.length + extra.length);
        System.arraycopy(extra, 0, all, v.length, extra.length);
        return all;
    }

    public void insertKBArticle(KBArticleEntity article) {
        // On a clash in the (id, locale) unique index, SQLite deletes the old row and inserts a
        // new one with a new rowId. A re-fetched article therefore moves to the end of rowId
        // order.
        db().execSQL("INSERT OR REPLACE INTO `KBArticles` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", values(article));
    }

    public void updateKBArticle(KBArticleEntity article) {
        // The replace turns each "`col`," into "`col`=?,", and the last column gets its "=?"
        // appended here. The result is "`id`=?,`locale`=?,...,`tags`=?", and the rowId is bound
        // last.
        db().execSQL("UPDATE `KBArticles` SET " + COLUMNS.replace("`,", "`=?,") + "=? WHERE `rowId`=?", values(article, article.getRowId()));
    }

    public void insertKBArticles(List<KBArticleEntity> articles) {
        // Each article is its own statement on a freshly fetched connection; an empty list writes
        // nothing.
        for (KBArticleEntity article : articles) insertKBArticle(article);
    }

    /** The category's first page: its stored articles are replaced by these. */
    public void replaceArticlesOfCategory(String categoryId, List<KBArticleEntity> articles) {
        // The delete covers every locale of the category, so rows of other locales are gone before
        // these are inserted.
        deleteArticlesOfCategory(categoryId);
        insertKBArticles(articles);
    }

    /** The stored articles of the category in the locale. */
    public List<KBArticleEntity> getArticlesOfCategory(String categoryId, String locale) {
        ArrayList<KBArticleEntity> list = new ArrayList<>();
        // IS also matches a null locale, where = would match nothing.
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT `id` FROM `KBArticles` WHERE `categoryId`=? AND `locale` IS ? ORDER BY `rowId`", new Object[]{categoryId, locale}))) {
            while (c.moveToNext()) list.add(getArticle(c.getString(0), locale));
        }
        return list;
    }

    /** The stored article in the locale, or null. */
    public KBArticleEntity getArticle(String id, String locale) {
        try (Cursor c = db().query(new SimpleSQLiteQuery("SELECT `rowId`," + COLUMNS + " FROM `KBArticles` WHERE `id`=? AND `locale` IS ?", new Object[]{id, locale}))) {
            if (!c.moveToFirst()) return null;
            KBArticleEntity a = new KBArticleEntity();
            // Index 0 is rowId, so each COLUMNS entry is read one place later than its position in
            // COLUMNS.
            a.setRowId(c.getLong(0));
            a.setId(c.getString(1));
            a.setLocale(c.getString(2));
            a.setTitle(c.getString(3));
            a.setSummary(c.getString(4));
            a.setAnswer(c.getString(5));
            a.setPermalink(c.getString(6));
            a.setWebUrl(c.getString(7));
            a.setStatus(c.getString(8));
            a.setCategoryId(c.getString(9));
            a.setRootCategoryId(c.getString(10));
            a.setCategoryName(c.getString(11));
            a.setAuthor(converter.toAuthor(c.getString(12)));
            a.setLikeCount(c.getInt(13));
            a.setDislikeCount(c.getInt(14));
            a.setViewCount(c.getString(15));
            a.setCommentCount(c.getString(16));
            a.setLikeOrDislike(c.getInt(17));
            a.setCreatedTime(c.getString(18));
            a.setModifiedTime(c.getString(19));
            a.setLatestVersion(c.getString(20));
            a.setTags(converter.toTags(c.getString(21)));
            return a;
        }
    }

    /** Drops the stored articles of a category that the portal no longer lists. */
    public void deleteArticlesOfCategory(String categoryId) {
        // No locale filter, so all locales go. With a null categoryId the = comparison is never
        // true, and nothing is deleted.
        db().execSQL("DELETE FROM `KBArticles` WHERE `categoryId`=?", new Object[]{categoryId});
    }
}
