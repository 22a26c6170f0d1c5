/*
 * Downloads translated values for ticket fields and hands them to the callback as an org.json
 * JSONObject. The endpoint yields a Gson JsonObject. On success the code serialises it with Gson
 * and parses the text back into org.json, so callers get the org.json form. A parse failure in
 * that step becomes a ZDPortalException with code 103 and is reported through onException instead
 * of being thrown.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketFieldsTranslatedValuesRepository extends DeskBaseAPIRepository.ApiRequest {
    public final ZDPortalCallback.FieldsTranslatedValuesCallback callback;

    public TicketFieldsTranslatedValuesRepository(TicketRepository ticketRepository, HashMap params, ZDPortalCallback callback, ZDPortalCallback.FieldsTranslatedValuesCallback callback1) {
        ticketRepository.super(params, callback);
        // The TicketRepository is the enclosing instance; callback1 is the one notified of results
        // or errors.
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketFieldsTranslatedValues(params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                JsonObject json = (JsonObject)data;
                JSONObject jsonObject;
                try {
                    // Round-trips through a string because Gson and org.json have separate object
                    // models; an object such as {"a":1} becomes the text "{\"a\":1}" and is then
                    // parsed again.
                    jsonObject = new JSONObject(new Gson().toJson(json));
                    callback.onFieldsTranslatedValuesDownloaded(jsonObject);
                } catch (JSONException e) {
                    // A conversion failure is reported as a callback error, so the caller hears
                    // back once, either here or through onFieldsTranslatedValuesDownloaded.
                    ZDPortalException zdPortalException = new ZDPortalException(103, "Parse Exception");
                    callback.onException(zdPortalException);
                }
            }
        });
    }
}
