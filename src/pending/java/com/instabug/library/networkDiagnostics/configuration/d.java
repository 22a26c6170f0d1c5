/*
 * Exposes a boolean network diagnostics flag whose getter and setter both delegate to a
 * preference-backed property obtained from CoreServiceLocator under the
 * "network_diagnostics_callback" key.
 */
package com.instabug.library.networkDiagnostics.configuration;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Keeps the network diagnostics flag in the core preferences; enabled by default.
 */
public final class d implements c {

    /**
     * Property metadata handed to the delegate on every get and set; its single entry describes
     * networkDiagnosticsEnabled.
     */
    static final KProperty[] b = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(d.class, "networkDiagnosticsEnabled", "getNetworkDiagnosticsEnabled()Z", 0))};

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
        this.a =
                CoreServiceLocator.INSTANCE.corePref("network_diagnostics_callback", true);

    }
}
