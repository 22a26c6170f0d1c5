/*
 * Builds a SendTransactionResponse from the transaction_id field, which is read straight off the
 * top-level JSON object, with no data wrapper.
 */
package com.valvirio.android.data.remote.service;

import com.valvirio.android.JsonUtils;
import com.valvirio.android.SendTransactionResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SendResponseDeserializer implements JsonDeserializer<SendTransactionResponse> {
    @Override
    public SendTransactionResponse deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context
    ) throws JsonParseException {
        JsonObject result = json.getAsJsonObject();
        // What a missing transaction_id yields is decided by JsonUtils.getString; nothing here
        // checks it.
        String transactionId = JsonUtils.getString(result, "transaction_id");

        return new SendTransactionResponse(transactionId);
    }
}
