/*
 * Turns a login status JSON reply into a LoginStatus. It reads the authenticated flag from the
 * data object and, only when that flag is set, the user fields from data.user; the top-level
 * status string is read in both cases.
 */
package com.valvirio.android.data.remote.service;

import com.valvirio.android.JsonUtils;
import com.valvirio.android.LoginStatus;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LoginStatusDeserializer implements JsonDeserializer<LoginStatus> {
    @Override
    public LoginStatus deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context
    ) throws JsonParseException {
        String status, depositCode, xfersEmail, email;
        boolean authenticated;

        JsonObject result = json.getAsJsonObject();
        JsonObject data = result.getAsJsonObject("data");

        authenticated = JsonUtils.getBoolean(data, "authenticated");
        // Unauthenticated replies get empty strings rather than nulls, so data.user does not need
        // to be present for them.
        if (authenticated) {
            JsonObject user = data.getAsJsonObject("user");
            depositCode = JsonUtils.getString(user, "deposit_code");
            xfersEmail = JsonUtils.getString(user, "xfers_email");
            email = JsonUtils.getString(user, "email");
        } else {
            depositCode = "";
            xfersEmail = "";
            email = "";
        }
        // A missing status member makes this line throw, because JsonObject.get returns null for
        // absent members.
        status = result.get("status").getAsString();

        return new LoginStatus(status, authenticated, depositCode, xfersEmail, email);
    }
}
