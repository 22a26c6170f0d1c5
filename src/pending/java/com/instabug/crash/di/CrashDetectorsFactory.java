/*
 * Zero-argument factory that CrashServiceLocator runs lazily, so the detector list is built once;
 * each entry is a new instance of an i implementation, EarlyCrashModule among them.
 */
package com.instabug.crash.di;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import com.instabug.bganr.g;
import com.instabug.commons.i;
import com.instabug.crash.b;
import com.instabug.early_crash.EarlyCrashModule;
import com.instabug.terminations.m;

import java.util.List;

import kotlin.jvm.functions.Function0;

final class CrashDetectorsFactory extends Lambda implements Function0 {
    public static final CrashDetectorsFactory INSTANCE = new CrashDetectorsFactory();

    public CrashDetectorsFactory() {
        super(0);
    }

    @Override
    public final List invoke() {
        // The list is read-only, and this order is the order that callers of getDetectors receive.
        return CollectionsKt.listOf(new i[]{new b(), new EarlyCrashModule(), new com.instabug.anr.b(), new com.instabug.fatalhangs.a(), new m(), new g(), new com.instabug.commons.diagnostics.b()});
    }
}
