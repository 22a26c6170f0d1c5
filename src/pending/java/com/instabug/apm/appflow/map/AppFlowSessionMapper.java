package com.instabug.apm.appflow.map;

import android.content.ContentValues;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.appflow.model.AppFlowSession;
import com.instabug.library.map.Mapper;

import org.jetbrains.annotations.NotNull;

/**
 * Data mapper for mapping an [AppFlowSession] object to a [ContentValues] object that can be used
 * to store it in the database.
 *
 * @see toContentValues Maps an [AppFlowSession] object to a [ContentValues] object.
 */
public final class AppFlowSessionMapper implements Mapper<AppFlowSession, ContentValues> {

    @NotNull
    @Override
    public ContentValues map(@NotNull AppFlowSession from) {
        return toContentValues(from);
    }

    @NotNull
    public ContentValues toContentValues(@NotNull AppFlowSession from) {
        // Fails fast on a null session before any column is written.
        Intrinsics.checkNotNullParameter(from, "from");
        // Column names must match those AppFlowCursorParser reads back for the name, start times,
        // background flag and first core session id.
        ContentValues cv = new ContentValues();
        cv.put("name", from.getName());
        cv.put("start_time_stamp_mu", from.getStartTimeStampMu());
        cv.put("start_time_mu", from.getStartTimeMu());
        cv.put("app_launch_id", from.getAppLaunchId());
        // apmSessionId and firstCoreSessionId may be null, and the row then stores NULL in those
        // columns.
        cv.put("apm_session_id", from.getApmSessionId());
        cv.put("first_core_session_id", from.getFirstCoreSessionId());
        cv.put("is_background", from.isBackground());
        return cv;
    }
}
