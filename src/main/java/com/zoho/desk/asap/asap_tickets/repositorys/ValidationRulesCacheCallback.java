package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ValidationRule;
import com.zoho.desk.asap.api.response.ValidationRulesList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ValidationRulesCacheCallback is responsible for handling the response
 * of a get validation rules list operation asynchronously.
 */
public final class ValidationRulesCacheCallback implements ZDPortalCallback.ValidationRulesCallback {

    /**
     * Identifier of the validation rules
     */
    public final String ruleKey;

    /**
     * Repository instance for accessing local database and service
     * providing data to localdata
     */
    public final TicketsAPIRepo repository;
    /**
     * Key under which the rules are cached in the repository
     */
    public final String cacheKey;
    /**
     * Receives the downloaded rules, or null when the request fails
     */
    public final Function1<ArrayList<ValidationRule>, Unit> onSuccess;

    /**
     * ruleKey names the entry inside the cached map, while cacheKey names the cache entry itself.
     */
    public ValidationRulesCacheCallback(String ruleKey,TicketsAPIRepo repository,
                                 String cacheKey, Function1<ArrayList<ValidationRule>,Unit> onSuccess) {
        this.ruleKey = ruleKey;
        this.repository = repository;
        this.cacheKey = cacheKey;
        this.onSuccess = onSuccess;
    }

    /**
     * The rules are wrapped in a single-entry map keyed by ruleKey and cached in threadCache
     * before onSuccess runs.
     */
    @Override
    public void onValidationRulesDownloaded(ValidationRulesList validationRulesList) {
        Map<String, ArrayList<ValidationRule>> module = new HashMap<>();
        module.put(ruleKey, validationRulesList.getData());
        repository.threadCache.put(cacheKey, module);
        onSuccess.invoke(validationRulesList.getData());
    }

    /**
     * The exception is dropped, so callers can only tell that the download failed, not why;
     * nothing is cached on failure.
     */
    @Override
    public void onException(ZDPortalException e) {
        onSuccess.invoke(null);
    }
}
