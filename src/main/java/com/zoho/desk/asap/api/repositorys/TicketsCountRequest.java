/*
 * Fetches ticket counts by field values and delivers them as an org.json JSONObject rather than
 * the Gson JsonObject that the network layer returns. After the inherited run() leaves no
 * exception, params and authToken go to getTicketsCountByFieldValues. On success the Gson object
 * is written to JSON text and parsed again. A parse failure is reported through the same
 * onException path as network errors.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketsCountRequest extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.TicketsCountCallback ticketsCountCallback;

    public TicketsCountRequest(TicketRepository ticketRepository, HashMap<String, String> params, ZDPortalCallback callback, ZDPortalCallback.TicketsCountCallback ticketsCountCallback) {
        ticketRepository.super(params, callback);
        this.ticketsCountCallback = ticketsCountCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTicketsCountByFieldValues(params, authToken).enqueue(new ResponseCallback() {

            @Override
            public void onFailure(ZDPortalException er) {
                ticketsCountCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {

                JsonObject jsonObject = (JsonObject) p;

                try {
                    // Serialising with Gson and reparsing the text is how the Gson tree is
                    // converted into the org.json type that the callback expects.
                    JSONObject ticketsCount = new JSONObject(new Gson().toJson(jsonObject));
                    ticketsCountCallback.onTicketsCountDownloaded(ticketsCount);
                } catch (JSONException e) {
                    // A JSONException is turned into a ZDPortalException with code 103, so the
                    // callback only ever receives ZDPortalException failures.
                    ticketsCountCallback.onException(new ZDPortalException(103, "Parse Exception"));
                }

            }
        });
    }
}
