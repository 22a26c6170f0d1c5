/*
 * Holds the on-device knowledge base as one Room database per process. It is created on first use,
 * and it hands out one data-access object of each kind; all of them run their SQL through this
 * instance's open helper. getCategoryEntities flattens a category tree from the portal into rows
 * of the KBCategory table. It fills in the root and parent ids that the category queries later
 * filter on.
 */
package com.zoho.desk.asap.kb.localdata;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;
import java.util.List;

/** The knowledge base kept on the device: categories, articles and their attachments. */
public abstract class DeskKBDatabase extends RoomDatabase {
    private static DeskKBDatabase instance;

    public final Gson gson = new Gson();
    private KBCategoryDAO categoriesDAO;
    private KBArticleDAO articlesDAO;
    private KBAttachmentDAO attachmentsDAO;

    /**
     * Synchronized so that concurrent first calls build only one database, which keeps the
     * application context rather than the caller's. On a schema version change the old tables are
     * dropped and rebuilt instead of migrated, so stored articles and categories are lost.
     */
    public static synchronized DeskKBDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DeskKBDatabase.class, "DeskKBDatabase.db")
                    .fallbackToDestructiveMigration().build();
        }
        return instance;
    }

    /**
     * Each DAO is built once per database instance on its first call and then reused, under this
     * instance's lock.
     */
    public synchronized KBCategoryDAO categoriesDAO() {
        if (categoriesDAO == null) categoriesDAO = new KBCategoryDAO(this);
        return categoriesDAO;
    }

    public synchronized KBArticleDAO articlesDAO() {
        if (articlesDAO == null) articlesDAO = new KBArticleDAO(this);
        return articlesDAO;
    }

    public synchronized KBAttachmentDAO attachmentsDAO() {
        if (attachmentsDAO == null) attachmentsDAO = new KBAttachmentDAO(this);
        return attachmentsDAO;
    }

    /**
     * Adds the categories and, after each, its subtree to the list, as rows of the tree of rootCategId; a child's parent is
     * the category it came under, where the portal does not name it.
     */
    public ArrayList<KBCategoryEntitiy> getCategoryEntities(String rootCategId, List<KBCategory> categories, ArrayList<KBCategoryEntitiy> list, int depth) {
        for (KBCategory category : categories) {
            // Round-trips through JSON to copy the API category into an entity, field by matching
            // field name.
            KBCategoryEntitiy entity = gson.fromJson(gson.toJson(category), KBCategoryEntitiy.class);
            entity.setRootCategId(rootCategId);
            // Only the top-level items of the first call get the root as their parent, and the
            // root itself never does. With a null root they keep a null parent, which is how
            // getCategories(null) finds the root list. For example, with root R and categories [A
            // with child B], A gets parent R and B gets A.
            if (entity.getParentCategoryId() == null && depth == 0 && rootCategId != null && !rootCategId.equals(entity.getId())) {
                entity.setParentCategoryId(rootCategId);
            }
            list.add(entity);
            if (category.getChild() != null) {
                for (KBCategory child : category.getChild()) {
                    // Children get their parent set on the API objects before recursing, because
                    // the recursive call runs with depth above zero and will not fill it in. This
                    // changes the caller's list.
                    if (child.getParentCategoryId() == null) child.setParentCategoryId(category.getId());
                }
                getCategoryEntities(rootCategId, category.getChild(), list, depth + 1);
            }
        }
        return list;
    }
}
