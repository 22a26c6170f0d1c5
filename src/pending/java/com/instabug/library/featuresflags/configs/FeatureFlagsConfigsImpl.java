/*
 * Holds the feature flag mode and store limit as persisted core preferences, reading and writing
 * each through a delegate obtained from the core service locator. Each getter and setter passes
 * its own property metadata to its delegate.
 */
package com.instabug.library.featuresflags.configs;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class FeatureFlagsConfigsImpl implements FeatureFlagsConfigsProvider {

    /**
     * Index 0 describes mode and index 1 describes storeLimit, and each accessor must pass the
     * entry that matches its own delegate.
     */
    static final KProperty[] properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(FeatureFlagsConfigsImpl.class, "mode", "getMode()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(FeatureFlagsConfigsImpl.class, "storeLimit", "getStoreLimit()I", 0))};
    private final ReadWriteProperty modeProperty;
    private final ReadWriteProperty storeLimitProperty;

    public FeatureFlagsConfigsImpl() {
        CoreServiceLocator coreServiceLocator = CoreServiceLocator.INSTANCE;
        // These are stored under the preference keys "mode" and "limit", which fall back to 2 and
        // 200 while nothing has been stored yet.
        this.modeProperty = coreServiceLocator.corePref("mode", 2);
        this.storeLimitProperty = coreServiceLocator.corePref("limit", 200);
    }

    @Override
    public int getMode() {
        return ((Number)this.modeProperty.getValue(this, properties[0])).intValue();
    }

    @Override
    public int getStoreLimit() {
        return ((Number)this.storeLimitProperty.getValue(this, properties[1])).intValue();
    }

    @Override
    public void setMode(int n) {
        this.modeProperty.setValue(this, properties[0], n);
    }

    @Override
    public void setStoreLimit(int n) {
        this.storeLimitProperty.setValue(this, properties[1], n);
    }
}
