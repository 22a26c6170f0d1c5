package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketResolution;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for ticket resolution result
 * Implements the portal callback interface to handle
 * the response of fetching ticket resolution data asynchronously.
 */
public final class ResolutionResultCallback implements ZDPortalCallback.TicketResolutionCallback {
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;
    /**
     * This handles the success response.
     */
    public final Function1<TicketResolution, Unit> onSuccess;

    /**
     * onError is the first argument here, the reverse of most sibling callbacks, so check the
     * argument order at call sites.
     */
    public ResolutionResultCallback(Function1<ZDPortalException, Unit> onError, Function1<TicketResolution, Unit> onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }

    /**
     * The resolution is passed on unchanged; nothing is cached.
     */
    @Override
    public void onResolutionDownloaded(TicketResolution ticketResolution) {
        onSuccess.invoke(ticketResolution);
    }
}
