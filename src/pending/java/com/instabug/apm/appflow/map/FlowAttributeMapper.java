package com.instabug.apm.appflow.map;

import android.content.ContentValues;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.appflow.model.FlowAttribute;
import com.instabug.library.map.Mapper;

import org.jetbrains.annotations.NotNull;

/**
 * Data mapper for mapping an [FlowAttribute] object to a [ContentValues] object that can be used to
 * store it in the database.
 *
 * @see toContentValues Maps an [FlowAttribute] object to a [ContentValues] object.
 */
public final class FlowAttributeMapper implements Mapper<FlowAttribute, ContentValues> {

    @NotNull
    @Override
    public ContentValues map(@NotNull FlowAttribute from) {
        // Delegates so that the Mapper entry point and direct calls always produce the same
        // columns.
        return toContentValues(from);
    }

    @NotNull
    public ContentValues toContentValues(@NotNull FlowAttribute from) {
        // Fails fast on a null attribute. The keys are column names, and AppFlowCursorParser reads
        // "key" and "value" back by the same names, so renaming one side breaks the other.
        Intrinsics.checkNotNullParameter(from, "from");
        ContentValues cv = new ContentValues();
        cv.put("flow_id", from.getFlowId());
        cv.put("key", from.getKey());
        cv.put("value", from.getValue());
        return cv;
    }
}
