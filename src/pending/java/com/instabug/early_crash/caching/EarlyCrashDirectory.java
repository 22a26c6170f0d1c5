/*
 * Builds the on-disk home for early crash files: the nested factory turns a context getter and a
 * root-directory getter into an EarlyCrashDirectory, and getFileForId maps a crash id to a ".txt"
 * file inside it. The factory returns null instead of throwing when any input is missing, so
 * callers must treat null as "no storage available yet".
 */
package com.instabug.early_crash.caching;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.internal.filestore.Directory;
import com.instabug.library.internal.filestore.DirectoryFactory;
import com.instabug.library.util.extenstions.FileExtKt;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Fixed "early_crashes" subdirectory under a root supplied through the factory.
 */
public final class EarlyCrashDirectory extends Directory {

    /**
     * Holds no cached result: every invoke runs both getters again, so a context that appears
     * later can still produce a directory on a later call.
     */
    public static final class EarlyCrashDirectoryFactory implements DirectoryFactory {
        private final Function0 contextGetter;
        private final Function1 rootDirGetter;

        public EarlyCrashDirectoryFactory(Function0 ctxGetter, Function1 rootDirGetter) {
            Intrinsics.checkNotNullParameter(ctxGetter, "ctxGetter");
            Intrinsics.checkNotNullParameter(rootDirGetter, "rootDirGetter");
            this.contextGetter = ctxGetter;
            this.rootDirGetter = rootDirGetter;
        }

        @Override
        public EarlyCrashDirectory invoke() {
            Context context = (Context) this.contextGetter.invoke();
            // A null context returns before rootDirGetter runs, so that getter is never handed a
            // null context.
            if (context == null) {
                return null;
            }
            File rootDir = (File) this.rootDirGetter.invoke(context);
            if (rootDir != null) {
                // A null root and a failed conversion to Directory both fall through to the null
                // return below.
                Directory directory = FileExtKt.toDirectory(rootDir);
                if (directory != null) {
                    return new EarlyCrashDirectory(directory);
                }
            }
            return null;
        }
    }

    public EarlyCrashDirectory(Directory parent) {
        // Java requires the super call first, so the parent is null-checked only after the
        // subdirectory is set up.
        super(parent, "early_crashes");
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    /**
     * Does not check that the file exists. Id "17" maps to "early_crashes/17.txt".
     */
    public final File getFileForId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return new File((File) this, id + ".txt");
    }
}
