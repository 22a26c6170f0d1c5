/*
 * Each public method wraps a private static task and hands it to the caller's execMode, so the
 * caller decides which thread the file work runs on. Every task repeats the same steps: fill the
 * shared directory field from the factory if it is null, read it back, then act only if the
 * directory exists on disk. The one exception is saveCrash, which creates the directory. Per-file
 * work is delegated to filestore operations (create, write, read, delete, trim), which locate
 * files through selectors from createFileSelector.
 */
package com.instabug.early_crash.caching;

import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.yd4;
import com.instabug.library.internal.filestore.CreateNewFile;
import com.instabug.library.internal.filestore.DeleteFile;
import com.instabug.library.internal.filestore.DeleteOldestFilesOnLimit;
import com.instabug.library.internal.filestore.Directory;
import com.instabug.library.internal.filestore.FileSelector;
import com.instabug.library.internal.filestore.JSONObjectAggregator;
import com.instabug.library.internal.filestore.MostRecentFileSelector;
import com.instabug.library.internal.filestore.OperationScopeBuilder;
import com.instabug.library.internal.filestore.ReadJSONFromFile;
import com.instabug.library.internal.filestore.WriteJSONToFile;
import com.instabug.library.util.extenstions.FileExtKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.json.JSONObject;

/**
 * File-backed early-crash store with one "<id>.txt" JSON file per crash under "early_crashes".
 * Every operation runs through the given execMode. The directory is resolved lazily and cached.
 */
public final class EarlyCrashFileCache implements b {
    /**
     * Invoked only from inside the tasks and never in the constructor, so building the cache needs
     * no context or root directory.
     */
    private final EarlyCrashDirectory.EarlyCrashDirectoryFactory directoryFactory;
    /**
     * Stays null while the factory returns null, for example with no context or no root. Each
     * operation then retries the factory.
     */
    private EarlyCrashDirectory directory;

    public EarlyCrashFileCache(EarlyCrashDirectory.EarlyCrashDirectoryFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "directoryFactory");
        this.directoryFactory = factory;
    }

    /**
     * The selector ignores the Directory it receives and resolves against the cached directory. It
     * yields null when that directory does not exist.
     */
    private FileSelector createFileSelector(String id) {
        return it -> resolveFile(this, id, it);
    }

    /**
     * Runs when a filestore operation applies the selector, not when the selector is built: the id
     * is fixed at creation, but the directory lookup and existence check happen at that later
     * moment.
     */
    private static File resolveFile(EarlyCrashFileCache cache, String id, Directory it) {
        Intrinsics.checkNotNullParameter(cache, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(it, "it");
        EarlyCrashDirectory currentDirectory = cache.directory;
        if (currentDirectory == null) {
            // Same lazy fill as in every other task. The first non-null factory result is kept for
            // the life of this cache.
            cache.directory = (EarlyCrashDirectory) cache.directoryFactory.invoke();
        }
        EarlyCrashDirectory resolvedDirectory = cache.directory;
        // If the directory was removed after being cached, takeIfExists gives null and the
        // operation receives no file.
        EarlyCrashDirectory existingDirectory = resolvedDirectory != null ? (EarlyCrashDirectory) FileExtKt.takeIfExists(resolvedDirectory) : null;
        if (existingDirectory != null) {
            return existingDirectory.getFileForId(id);
        }
        return null;
    }

    @Override
    public void c(com.instabug.early_crash.threading.a execMode) {
        Intrinsics.checkNotNullParameter(execMode, "execMode");
        // Operations without a result go through a_5. Those that return a value go through a, and
        // its result is handed back to the caller.
        execMode.a_5(() -> deleteDirectory(this));
    }

    /**
     * Deletes the whole early_crashes tree but keeps the cached reference. A later saveCrash finds
     * the path missing and recreates it with mkdirsDefensive.
     */
    private static Unit deleteDirectory(EarlyCrashFileCache cache) {
        Intrinsics.checkNotNullParameter(cache, "this$0");
        if (cache.directory == null) {
            cache.directory = (EarlyCrashDirectory) cache.directoryFactory.invoke();
        }
        EarlyCrashDirectory currentDirectory = cache.directory;
        if (currentDirectory != null) {
            EarlyCrashDirectory existingDirectory = (EarlyCrashDirectory) FileExtKt.takeIfExists(currentDirectory);
            if (existingDirectory != null) {
                yd4.a(FileExtKt.deleteRecursivelyDefensive(existingDirectory));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public List b(com.instabug.early_crash.threading.a execMode) {
        Intrinsics.checkNotNullParameter(execMode, "execMode");
        // The listing task's result from execMode.a is cast to List and returned as is.
        return (List) execMode.a(() -> listCrashIds(this));
    }

    /**
     * Returns an empty list, never null, when the directory is missing or cannot be listed.
     * Entries follow listFiles order, which is unspecified.
     */
    private static List listCrashIds(EarlyCrashFileCache cache) {
        List list = null;
        Intrinsics.checkNotNullParameter(cache, "this$0");
        EarlyCrashDirectory currentDirectory = cache.directory;
        if (currentDirectory == null) {
            cache.directory = (EarlyCrashDirectory) cache.directoryFactory.invoke();
        }
        EarlyCrashDirectory resolvedDirectory = cache.directory;
        if (resolvedDirectory != null) {
            EarlyCrashDirectory existingDirectory = (EarlyCrashDirectory) FileExtKt.takeIfExists(resolvedDirectory);
            if (existingDirectory != null) {
                File[] listFiles = existingDirectory.listFiles();
                if (listFiles != null) {
                    // Sized to the listing, so the result holds exactly one entry per file found.
                    List crashIds = new ArrayList(listFiles.length);
                    for (File file : listFiles) {
                        Intrinsics.checkNotNullExpressionValue(file, "it");
                        // Each id is the file name without its extension, so "17.txt" is listed as
                        // "17". Any other file in the directory would be listed by its base name
                        // too.
                        crashIds.add(FilesKt.getNameWithoutExtension(file));
                    }
                    list = crashIds;
                }
            }
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

    @Override
    public void a(long id, JSONObject crashJson, com.instabug.early_crash.threading.a execMode) {
        Intrinsics.checkNotNullParameter(crashJson, "crashJson");
        Intrinsics.checkNotNullParameter(execMode, "execMode");
        // The long id becomes its decimal string only inside the task, where it is passed to
        // createFileSelector.
        execMode.a_5(() -> saveCrash(this, crashJson, id));
    }

    /**
     * Only saving creates the directory; every other operation treats a missing directory as
     * empty. Id 42 is written as "42.txt".
     */
    private static Unit saveCrash(EarlyCrashFileCache cache, JSONObject crashJson, long id) {
        Intrinsics.checkNotNullParameter(cache, "this$0");
        Intrinsics.checkNotNullParameter(crashJson, "$crashJson");
        EarlyCrashDirectory currentDirectory = cache.directory;
        if (currentDirectory == null) {
            cache.directory = (EarlyCrashDirectory) cache.directoryFactory.invoke();
        }
        EarlyCrashDirectory resolvedDirectory = cache.directory;
        if (resolvedDirectory != null) {
            // A save on a fresh install, or after deleteDirectory, creates the directory here. The
            // result of mkdirsDefensive is not inspected before the scope runs.
            if (!resolvedDirectory.exists()) {
                FileExtKt.mkdirsDefensive(resolvedDirectory);
            }
            // One selector instance feeds both the create and the write, so both resolve to the
            // same "<id>.txt".
            FileSelector selector = cache.createFileSelector(String.valueOf(id));
            // Creating the file must come before writing the JSON. Both steps run as one scope on
            // the directory.
            new OperationScopeBuilder(new CreateNewFile(selector)).continueWith(new WriteJSONToFile(selector, crashJson)).buildAndExecute(resolvedDirectory);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void b(String id, com.instabug.early_crash.threading.a execMode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(execMode, "execMode");
        // Takes the id as a String, the form returned by the listing and by readMostRecentCrash,
        // while saving takes a long.
        execMode.a_5(() -> deleteCrash(this, id));
    }

    /**
     * No-op when the directory is missing.
     */
    private static Unit deleteCrash(EarlyCrashFileCache cache, String id) {
        Intrinsics.checkNotNullParameter(cache, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        EarlyCrashDirectory currentDirectory = cache.directory;
        if (currentDirectory == null) {
            cache.directory = (EarlyCrashDirectory) cache.directoryFactory.invoke();
        }
        EarlyCrashDirectory resolvedDirectory = cache.directory;
        if (resolvedDirectory != null) {
            EarlyCrashDirectory existingDirectory = (EarlyCrashDirectory) FileExtKt.takeIfExists(resolvedDirectory);
            if (existingDirectory != null) {
                // Only the file chosen by the selector for this id is passed to DeleteFile. Other
                // crash files are left untouched.
                new DeleteFile(cache.createFileSelector(id)).invoke(existingDirectory);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public JSONObject a(String id, com.instabug.early_crash.threading.a execMode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(execMode, "execMode");
        // A null from the task, for example when the directory is missing, is returned to the
        // caller unchanged.
        return (JSONObject) execMode.a(() -> readCrash(this, id));
    }

    /**
     * Returns null when the directory is missing.
     */
    private static JSONObject readCrash(EarlyCrashFileCache cache, String id) {
        Intrinsics.checkNotNullParameter(cache, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        EarlyCrashDirectory currentDirectory = cache.directory;
        if (currentDirectory == null) {
            cache.directory = (EarlyCrashDirectory) cache.directoryFactory.invoke();
        }
        EarlyCrashDirectory resolvedDirectory = cache.directory;
        EarlyCrashDirectory existingDirectory = resolvedDirectory != null ? (EarlyCrashDirectory) FileExtKt.takeIfExists(resolvedDirectory) : null;
        if (existingDirectory != null) {
            // ReadJSONFromFile collects the file through a JSONObjectAggregator, and whatever it
            // yields, including null, is returned.
            return (JSONObject) new ReadJSONFromFile(cache.createFileSelector(id), new JSONObjectAggregator()).invoke(existingDirectory);
        }
        return null;
    }

    @Override
    public Pair a(com.instabug.early_crash.threading.a execMode) {
        Intrinsics.checkNotNullParameter(execMode, "execMode");
        // The pair's second element is the crash JSON. Its first element is the id as a String,
        // not the long used by saving.
        return (Pair) execMode.a(() -> readMostRecentCrash(this));
    }

    /**
     * Returns (id from file name, JSON) for the newest file. Returns null when there is no
     * directory, no file, or the read yields null.
     */
    private static Pair readMostRecentCrash(EarlyCrashFileCache cache) {
        Intrinsics.checkNotNullParameter(cache, "this$0");
        EarlyCrashDirectory currentDirectory = cache.directory;
        if (currentDirectory == null) {
            cache.directory = (EarlyCrashDirectory) cache.directoryFactory.invoke();
        }
        EarlyCrashDirectory resolvedDirectory = cache.directory;
        if (resolvedDirectory != null) {
            EarlyCrashDirectory existingDirectory = (EarlyCrashDirectory) FileExtKt.takeIfExists(resolvedDirectory);
            if (existingDirectory != null) {
                // Which file counts as newest is decided by MostRecentFileSelector. This method
                // does no comparison of its own.
                File mostRecentFile = new MostRecentFileSelector().invoke(existingDirectory);
                if (mostRecentFile != null) {
                    // The selector returns the file picked above, so the read targets exactly that
                    // file instead of choosing again.
                    JSONObject jSONObject = (JSONObject) new ReadJSONFromFile(it -> selectMostRecentFile(mostRecentFile, it), new JSONObjectAggregator()).invoke(existingDirectory);
                    if (jSONObject != null) {
                        // The id comes from the file name, so a newest file "42.txt" yields the
                        // pair ("42", its JSON).
                        return new Pair(FilesKt.getNameWithoutExtension(mostRecentFile), jSONObject);
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Kept static, so the read lambda captures only the chosen File and not the cache.
     */
    private static File selectMostRecentFile(File mostRecentFile, Directory it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return mostRecentFile;
    }

    @Override
    public void a(int limit, com.instabug.early_crash.threading.a execMode) {
        Intrinsics.checkNotNullParameter(execMode, "execMode");
        // The limit is captured as a plain int when the task is created and used unchanged when it
        // runs.
        execMode.a_5(() -> trimToLimit(this, limit));
    }

    /**
     * Trimming is delegated to DeleteOldestFilesOnLimit with the caller's limit. Missing
     * directory: no-op.
     */
    private static Unit trimToLimit(EarlyCrashFileCache cache, int limit) {
        Intrinsics.checkNotNullParameter(cache, "this$0");
        EarlyCrashDirectory currentDirectory = cache.directory;
        if (currentDirectory == null) {
            cache.directory = (EarlyCrashDirectory) cache.directoryFactory.invoke();
        }
        EarlyCrashDirectory resolvedDirectory = cache.directory;
        if (resolvedDirectory != null) {
            EarlyCrashDirectory existingDirectory = (EarlyCrashDirectory) FileExtKt.takeIfExists(resolvedDirectory);
            if (existingDirectory != null) {
                // Runs only on an existing directory, so trimming never creates an empty store.
                new DeleteOldestFilesOnLimit(limit).invoke(existingDirectory);
            }
        }
        return Unit.INSTANCE;
    }
}
