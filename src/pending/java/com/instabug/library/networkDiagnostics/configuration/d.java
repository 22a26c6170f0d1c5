package com.instabug.library.networkDiagnostics.configuration;

import com.valvirio.android.jf3;
import com.valvirio.android.o94;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Keeps the network diagnostics flag in the core preferences; enabled by default.
 */
public final class d implements c {

    /**
     * Metadata for the single delegated property. Both accessors use index 0.
     */
    static final KProperty[] b = {o94.e(new jf3(d.class, "networkDiagnosticsEnabled", "getNetworkDiagnosticsEnabled()Z", 0))};

    private final ReadWriteProperty a;

    @Override
    public boolean a() {
        return (Boolean) this.a.getValue(this, b[0]);
    }

    @Override
    public void a(boolean enabled) {
        this.a.setValue(this, b[0], enabled);
    }

    public d() {
        // Stored under the same key name as the server response field. It reads as true until a
        // value is written.
        this.a =
                CoreServiceLocator.INSTANCE.corePref("network_diagnostics_callback", true);

    }
}
