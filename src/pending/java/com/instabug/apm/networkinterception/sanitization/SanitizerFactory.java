/*
 * Creates the query-parameter sanitizer for Instabug request URLs from the current sanitization
 * settings, or returns null when no configuration is given or sanitization is disabled. The
 * domains are the Instabug and APM domains from IBGDomainProvider. The keywords are read at each
 * create call, so setting changes apply to the next sanitizer built.
 */
package com.instabug.apm.networkinterception.sanitization;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import com.instabug.apm.networkinterception.configuration.BaseListViewAdapter;
import com.instabug.apm.sanitization.Sanitizer;
import com.instabug.library.factory.Factory;
import com.instabug.library.networkv2.utils.IBGDomainProvider;

public final class SanitizerFactory implements Factory<Sanitizer> {
    private final BaseListViewAdapter configuration;
    private final IBGDomainProvider domainProvider;

    public SanitizerFactory(BaseListViewAdapter configuration, IBGDomainProvider domainProvider) {
        Intrinsics.checkNotNullParameter(domainProvider, "domainProvider");
        this.configuration = configuration;
        this.domainProvider = domainProvider;
    }

    @Override
    public Sanitizer create() {
        BaseListViewAdapter configuration = this.configuration;
        if (configuration == null || !configuration.isSanitizationEnabled()) {
            return null;
        }
        return new QueryParamSanitizer(SetsKt.setOf(IBGDomainProvider.getInstabugDomain(), IBGDomainProvider.getAPMDomain()), configuration.getIBGSanitizationKeywords());
    }
}
