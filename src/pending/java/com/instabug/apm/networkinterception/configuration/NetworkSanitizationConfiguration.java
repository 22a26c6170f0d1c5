/*
 * Exposes network keyword sanitization settings through two preference properties, an enabled flag
 * and a keyword set, each read and written through Kotlin delegate accessors. Sanitization counts
 * as enabled only when the APM network feature is on and the flag is set. Enabling sets the flag
 * and then resets the keywords to the default set, so any custom keywords are replaced.
 */
package com.instabug.apm.networkinterception.configuration;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.configuration.PreferencePropertyFactory;
import com.instabug.library.internal.sharedpreferences.PreferencesProperty;

import java.util.Set;

import kotlin.reflect.KProperty;

public final class NetworkSanitizationConfiguration implements BaseListViewAdapter {
    /**
     * Property descriptors handed to the delegates. Index 0 is the enabled flag and index 1 is the
     * keyword set, and every accessor below must use the matching index.
     */
    static final KProperty[] delegatedProperties;
    private final ApmConfigurationProvider apmConfig;
    private final PreferencesProperty<Boolean> keywordSanitizationFeatureEnabledProperty;
    private final PreferencesProperty<Set<String>> iBGSanitizationKeywordsProperty;

    static {
        Class cls = NetworkSanitizationConfiguration.class;
        delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(cls, "keywordSanitizationFeatureEnabled", "getKeywordSanitizationFeatureEnabled()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(cls, "iBGSanitizationKeywords", "getIBGSanitizationKeywords()Ljava/util/Set;", 0))};
    }

    @Override // com.instabug.apm.networkinterception.configuration.BaseListViewAdapter
    public void resetSanitizationKeywords() {
        setIBGSanitizationKeywords(SanitizationDefaults.getDefaultKeywords());
    }

    public NetworkSanitizationConfiguration(ApmConfigurationProvider apmConfig, PreferencePropertyFactory preferencePropertyFactory) {
        Intrinsics.checkNotNullParameter(apmConfig, "apmConfig");
        Intrinsics.checkNotNullParameter(preferencePropertyFactory, "preferencePropertyFactory");
        this.apmConfig = apmConfig;
        // TRUE is passed as the flag's default, so unless something else is stored, sanitization
        // depends only on the network feature.
        this.keywordSanitizationFeatureEnabledProperty = preferencePropertyFactory.create("IS_KW_SANITIZATION_FEATURE_ENABLED", Boolean.TRUE);
        this.iBGSanitizationKeywordsProperty = preferencePropertyFactory.create("SANITIZATION_KEYWORDS", SanitizationDefaults.getDefaultKeywords());
    }

    @Override // com.instabug.apm.networkinterception.configuration.BaseListViewAdapter
    public boolean isSanitizationEnabled() {
        // The && short-circuits, so the stored flag is not read when the network feature is off.
        return this.apmConfig.isNetworkFeatureEnabled() && getKeywordSanitizationFeatureEnabled();
    }

    @Override // com.instabug.apm.networkinterception.configuration.BaseListViewAdapter
    public void enableSanitization() {
        setKeywordSanitizationFeatureEnabled(true);
        // This runs after the flag is set, so enabling always restores application_token and uuid
        // as the keywords.
        resetSanitizationKeywords();
    }

    @Override // com.instabug.apm.networkinterception.configuration.BaseListViewAdapter
    public void setKeywordSanitizationFeatureEnabled(boolean z) {
        this.keywordSanitizationFeatureEnabledProperty.setValue(this, delegatedProperties[0], z);
    }

    @Override // com.instabug.apm.networkinterception.configuration.BaseListViewAdapter
    public Set<String> getIBGSanitizationKeywords() {
        return (Set) this.iBGSanitizationKeywordsProperty.getValue(this, delegatedProperties[1]);
    }

    @Override // com.instabug.apm.networkinterception.configuration.BaseListViewAdapter
    public void setIBGSanitizationKeywords(Set set) {
        // A null set throws here before anything is written.
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        this.iBGSanitizationKeywordsProperty.setValue(this, delegatedProperties[1], set);
    }

    public boolean getKeywordSanitizationFeatureEnabled() {
        // Unboxes the stored Boolean; a null value would throw NullPointerException.
        return ((Boolean) this.keywordSanitizationFeatureEnabledProperty.getValue(this, delegatedProperties[0])).booleanValue();
    }
}
