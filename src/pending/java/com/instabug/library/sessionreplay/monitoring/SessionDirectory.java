/*
 * One session's folder inside the monitoring directory, named by the session id, with its
 * analytics kept in a file named analytics.txt.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.internal.filestore.Directory;

import java.io.File;

public final class SessionDirectory extends Directory {

    private final String sessionId;

    public SessionDirectory(String sessionId, MonitoringDirectory parent) {
        super(parent, sessionId);
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.sessionId = sessionId;
    }

    public final File getAnalyticsFile() {
        // Only builds the path; the file is neither created nor checked here.
        return new File(this, "analytics.txt");
    }

    public final String getSessionId() {
        return this.sessionId;
    }
}
