/*
 * Persists one network diagnostics wrapper in the "instabug" SharedPreferences under a single key,
 * reads it back, and clears it. The preferences and editor are obtained once in the constructor
 * from the supplied context getter. If that getter yields null, both stay null: every write and
 * clear does nothing, and every read returns a freshly built default wrapper. Writes and removals
 * use commit(), so the change is saved synchronously before the method returns.
 */
package com.instabug.library.networkDiagnostics.caching;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.networkDiagnostics.model.c;
import com.instabug.library.networkDiagnostics.model.d;

import kotlin.jvm.functions.Function0;

public final class b implements a {

    private final Function0<? extends Context> a;

    private SharedPreferences b;
    private SharedPreferences.Editor c;

    public b(Function0<? extends Context> ctxGetter) {
        Intrinsics.checkNotNullParameter(ctxGetter, "ctxGetter");

        this.a = ctxGetter;

        Context ctx = ctxGetter.invoke();

        // The context is read only here, so a later change in what ctxGetter returns does not
        // refresh the cached preferences or editor.
        this.b = ctx != null ? ctx.getSharedPreferences("instabug", Context.MODE_PRIVATE) : null;
        this.c = this.b != null ? this.b.edit() : null;
    }

    @Override
    public void a(c networkDiagnosticsWrapper) {
        Intrinsics.checkNotNullParameter(networkDiagnosticsWrapper, "networkDiagnosticsWrapper");

        SharedPreferences.Editor ed = this.c;

        if (ed != null) {
            // The wrapper is stored as the string d.a returns, replacing any earlier value under
            // the same key.
            String hash = d.a(networkDiagnosticsWrapper);
            SharedPreferences.Editor updated = ed.putString("network_diagnostics_wrapper", hash);
            if (updated != null) {
                updated.commit();
            }
        }
    }

    @Override
    public c b() {
        c wrapper;
        String rawData;

        SharedPreferences pref = this.b;

        if (pref != null) {
            // A missing key yields the empty-string default, which is still passed to d.a. A null
            // result from d.a falls through to the default wrapper built below.
            rawData = pref.getString("network_diagnostics_wrapper", "");

            if (rawData != null) {
                wrapper = d.a(rawData);
                if (wrapper != null) {
                    return wrapper;
                }
            }
        }

        // Nothing cached or not parseable: fall back to an empty wrapper.
        wrapper = new c(
                new com.instabug.library.networkDiagnostics.model.a(null, 0, 0, 7, null),
                new com.instabug.library.networkDiagnostics.model.a(null, 0, 0, 7, null));

        return wrapper;

    }

    @Override
    public void a() {

        SharedPreferences.Editor ed = this.c;

        if (ed != null) {
            SharedPreferences.Editor updated = ed.remove("network_diagnostics_wrapper");

            if (updated != null) {
                updated.commit();
            }
        }
    }

}
