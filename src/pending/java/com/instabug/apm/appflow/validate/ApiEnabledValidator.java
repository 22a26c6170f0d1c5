/*
 * Adds one check on top of the base checks: the API-specific enabled flag from the app-flow
 * configurations must also be true, otherwise a feature-disabled message naming the API is logged.
 */
package com.instabug.apm.appflow.validate;

import com.instabug.apm.appflow.configuration.AppFlowConfigurations;
import com.instabug.apm.appflow.log.AppFlowLogger;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.logger.internal.InternalLogger;

import kotlin.Unit;

public final class ApiEnabledValidator extends BaseAppFlowValidator {

    public ApiEnabledValidator(String apiName, ApmConfigurationProvider apmConfigurations,
            AppFlowConfigurations appFLowConfigurations, InternalLogger logger) {
        super(apiName, apmConfigurations, appFLowConfigurations, logger);
    }

    @Override
    public boolean isValid(Object o) {
        return isValid((Unit) o);
    }

    @Override
    public boolean isValid(Unit item) {
        // Short-circuiting runs isApiEnabled, and its log, only when the base checks pass, so each
        // call logs at most one disabled message.
        return super.isValid(item) && isApiEnabled();
    }

    private boolean isApiEnabled() {
        boolean enabled = getAppFlowConfigurations().isApiEnabled();
        if (!enabled) {
            AppFlowLogger.logFeatureDisabled(getLogger(), getApiName());
        }
        return enabled;
    }
}
