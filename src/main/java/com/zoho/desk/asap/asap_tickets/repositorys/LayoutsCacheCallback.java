package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Layouts;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * <p>Callback handler for fetching and caching ticket layout data.
 * Implements {@link ZDPortalCallback.LayoutsCallback} to handle
 * asynchronous layout metadata responses.
 */
public final class LayoutsCacheCallback implements ZDPortalCallback.LayoutsCallback {

    /**
     * Repository instance for accessing local database and service
     * providing data to localdata
     */
    public final TicketsAPIRepo repository;
    /**
     * Unique cache key of layout identification
     */
    public final String cacheKey;
    /**
     * This handles the success response.
     */
    public final Function1<ArrayList<HashMap<String, Object>>, Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException,Unit> onError;

    /**
     * cacheKey is the key the downloaded layouts are stored under in ticketDetailsCache.
     */
    public LayoutsCacheCallback(TicketsAPIRepo repository,String cacheKey,
                         Function1<ArrayList<HashMap<String, Object>>,Unit> onSuccess,
                         Function1<ZDPortalException,Unit> onError) {
        this.repository = repository;
        this.cacheKey = cacheKey;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onLayoutsDownloaded(Layouts layouts) {
        // The layouts are cached before onSuccess runs, so a lookup made from inside onSuccess
        // already finds them under cacheKey.
        if (layouts != null && layouts.getData() != null) {
            repository.ticketDetailsCache.put(cacheKey, layouts.getData());
            onSuccess.invoke((ArrayList) layouts.getData());
        } else {
            onSuccess.invoke(new ArrayList<>());
        }
    }

    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }
}
