/*
 * Checks whether app flows may be used for a named API. APM must be enabled, and both the
 * APM-level app-flow flag and the app-flow configuration flag must be on. Each failure logs a
 * message carrying the API name and returns false. Subclasses use the getters to add further
 * checks.
 */
package com.instabug.apm.appflow.validate;

import com.instabug.apm.appflow.configuration.AppFlowConfigurations;
import com.instabug.apm.appflow.log.AppFlowLogger;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.sanitization.ScreenLoadingSanitizer;

import kotlin.Unit;

public class BaseAppFlowValidator implements ScreenLoadingSanitizer {
    private final String apiName;
    private final ApmConfigurationProvider apmConfigurations;
    private final AppFlowConfigurations appFlowConfigurations;
    private final InternalLogger logger;

    public BaseAppFlowValidator(String apiName, ApmConfigurationProvider apmConfigurations,
            AppFlowConfigurations appFLowConfigurations, InternalLogger logger) {
        this.apiName = apiName;
        this.apmConfigurations = apmConfigurations;
        this.appFlowConfigurations = appFLowConfigurations;
        this.logger = logger;
    }

    public final String getApiName() {
        return apiName;
    }

    public final AppFlowConfigurations getAppFlowConfigurations() {
        return appFlowConfigurations;
    }

    public final InternalLogger getLogger() {
        return logger;
    }

    @Override
    public boolean isValid(Object o) {
        return isValid((Unit) o);
    }

    /**
     * The Unit argument is never read, so the result depends only on configuration. APM is checked
     * first, so a disabled APM is reported instead of the feature-disabled message.
     */
    public boolean isValid(Unit item) {
        if (!apmConfigurations.isApmEnabled()) {
            AppFlowLogger.logApmDisabled(logger, apiName);
            return false;
        }
        if (!(apmConfigurations.isAppFlowEnabled() && appFlowConfigurations.isEnabled())) {
            AppFlowLogger.logFeatureDisabled(logger, apiName);
            return false;
        }
        return true;
    }
}
