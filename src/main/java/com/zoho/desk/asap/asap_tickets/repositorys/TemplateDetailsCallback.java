package com.zoho.desk.asap.asap_tickets.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for ticket templates details result
 * Implements the portal callback interface to handle
 * the response of fetching ticket templates details asynchronously.
 */
public final class TemplateDetailsCallback implements ZDPortalCallback.TemplatesDetailsCallback {
    /**
     * Repository instance for accessing local database and service
     * providing data to localdata
     */
    public final TicketsAPIRepo repository;
    /**
     * This handles the success response.
     */
    public final Function1<JsonObject, Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;

    /**
     * The repository supplies the shared Gson instance used for the map-to-JSON conversion.
     */
    public TemplateDetailsCallback(TicketsAPIRepo repository, Function1<JsonObject, Unit> onSuccess, Function1<ZDPortalException, Unit> onError) {
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * The map is serialized and parsed back, so the caller receives a Gson JsonObject tree instead
     * of a raw HashMap.
     */
    @Override
    public void onTemplateDetailsDownloaded(HashMap templateDetailsHashMap) {
        // The repository's Gson settings apply to this conversion, so they shape the JSON the
        // caller sees.
        String response = repository.gson.toJson(templateDetailsHashMap);
        onSuccess.invoke(repository.gson.fromJson(response, JsonObject.class));
    }

    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }
}
