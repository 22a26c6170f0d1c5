/*
 * Pulls the token string out of the data object of a register reply and wraps it in a
 * RegisterTokenResponse.
 */
package com.valvirio.android.data.remote.service;

import com.valvirio.android.RegisterTokenResponse;
import com.valvirio.android.JsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RegisterTokenDeserializer implements JsonDeserializer<RegisterTokenResponse> {
    @Override
    public RegisterTokenResponse deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject result = json.getAsJsonObject();
        // The token sits one level down under data, so a reply without a data object fails here
        // before the token is read.
        JsonObject data = result.getAsJsonObject("data");

        String token = JsonUtils.getString(data, "token");

        return new RegisterTokenResponse(token);
    }
}
