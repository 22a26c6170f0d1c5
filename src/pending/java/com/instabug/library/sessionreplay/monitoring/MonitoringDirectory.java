/*
 * Maps monitoring storage onto the file system: a directory built from a parent and the name
 * sr-monitoring, with one child directory per span, named by its id. The nested factory resolves a
 * Context, then a root File, through its getters and builds a MonitoringDirectory carrying the
 * span id last set on it. The directory reports the current span's SessionDirectory and lists
 * every other child directory as an old session.
 */
package com.instabug.library.sessionreplay.monitoring;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.yd4;
import com.instabug.library.internal.filestore.Directory;
import com.instabug.library.util.extenstions.FileExtKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MonitoringDirectory extends com.instabug.library.internal.filestore.SpansDirectory {

    private final String currentSpanId;

    public static final class MonitoringDirectoryFactory implements com.instabug.library.internal.filestore.SpansDirectoryFactory {

        private final Function0<? extends Context> ctxGetter;

        /**
         * Unset until setCurrentSpanId is called. invoke captures the value at that moment, so
         * directories built earlier keep the span id they were given.
         */
        private String currentSpanId;

        private final Function1<? super Context, ? extends File> rootDirGetter;

        public MonitoringDirectoryFactory(Function0<? extends Context> ctxGetter, Function1<? super Context, ? extends File> rootDirGetter) {
            Intrinsics.checkNotNullParameter(ctxGetter, "ctxGetter");
            Intrinsics.checkNotNullParameter(rootDirGetter, "rootDirGetter");
            this.ctxGetter = ctxGetter;
            this.rootDirGetter = rootDirGetter;
        }

        @Override // com.instabug.library.internal.filestore.SpansDirectoryFactory
        public MonitoringDirectory invoke() {
            Context context = this.ctxGetter.invoke();
            // The Context, the root file or the Directory can each be null, and then no directory
            // is built; callers get null instead of an exception.
            if (context == null) {
                return null;
            }
            File rootDir = this.rootDirGetter.invoke(context);
            if (rootDir == null) {
                return null;
            }
            Directory directory = FileExtKt.toDirectory(rootDir);
            if (directory == null) {
                return null;
            }
            return new MonitoringDirectory(this.currentSpanId, directory);
        }

        @Override // com.instabug.library.internal.filestore.SpansDirectoryFactory
        public void setCurrentSpanId(String currentSpanId) {
            this.currentSpanId = currentSpanId;
        }
    }

    public MonitoringDirectory(String currentSpanId, Directory parent) {
        super(parent, "sr-monitoring");
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.currentSpanId = currentSpanId;
    }

    @Override
    public final SessionDirectory getCurrentSession() {
        String spanId;
        // Before any span id has been set on the factory, there is no current session directory.
        if (this.currentSpanId == null) {
            spanId = null;
        } else {
            spanId = this.currentSpanId;
        }
        if (spanId == null) {
            return null;
        }
        return new SessionDirectory(spanId, this);
    }

    private static final boolean isOldSessionDirectory(MonitoringDirectory monitoringDirectory, File file) {
        Intrinsics.checkNotNullParameter(monitoringDirectory, "$this_runCatching");
        // Keeps subdirectories only and excludes the one whose name equals the current span id;
        // with a null current span id, every subdirectory counts as old.
        return file.isDirectory() && !Intrinsics.areEqual(file.getName(), monitoringDirectory.currentSpanId);
    }

    @Override
    public final List<SessionDirectory> getOldSessions() {
        Object result;
        try {
            yd4.a companion = yd4.c;
            final MonitoringDirectory monitoringDirectory = this;
            // listFiles returns null when the directory cannot be listed; that case becomes an
            // empty list below.
            File[] listFiles = listFiles(file -> isOldSessionDirectory(monitoringDirectory, file));
            ArrayList arrayList = null;
            if (listFiles != null) {
                ArrayList directories = new ArrayList(listFiles.length);
                for (File file : listFiles) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    directories.add(new SessionDirectory(name, this));
                }
                arrayList = directories;
            }
            result = yd4.b(arrayList == null ? CollectionsKt.emptyList() : arrayList);
        } catch (Throwable throwable) {
            yd4.a companion = yd4.c;
            result = yd4.b(ResultKt.createFailure(throwable));
        }
        return (List) com.instabug.library.util.extenstions.ResultExtensions.getOrReportError(result, CollectionsKt.emptyList(),
                com.instabug.library.util.extenstions.LogExtensions.errorMessage("[Monitoring] Error retrieving monitoring old spans directories"),
                false, "IBG-SR", 4, null);
    }
}
