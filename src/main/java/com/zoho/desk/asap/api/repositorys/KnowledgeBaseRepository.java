/*
 * Keeps one lazily created KnowledgeBaseRepository in a static field, shared by callers of
 * getInstance4.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

public class KnowledgeBaseRepository extends DeskBaseAPIRepository {

    public static KnowledgeBaseRepository instance4 = null;
    public KnowledgeBaseRepository(Context context) {
        super(context);
    }

    /**
     * Only the first call's context builds the instance; contexts from later calls are ignored.
     */
    public static KnowledgeBaseRepository getInstance4(Context context) {
        if (instance4 == null) {
            instance4 = new KnowledgeBaseRepository(context);
        }
        return instance4;
    }
}
