/*
 * Converts an entity's tag list and author to and from JSON strings with one Gson instance. Every
 * method maps null to null, and the setter replaces the Gson used by all four.
 */
package com.zoho.desk.asap.kb.entities;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.response.ASAPUser;

import java.util.List;

public final class DataConverter {
    private Gson gson = new Gson();

    public final Gson getGson() {
        return this.gson;
    }

    public final void setGson(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "<set-?>");
        this.gson = gson;
    }

    public final String fromTags(List<String> list) {
        if (list == null) {
            return null;
        }
        return this.gson.toJson(list);
    }

    public final List<String> toTags(String string) {
        if (string == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic List of String type at runtime so
        // Gson knows what to build.
        Object objFromJson = this.gson.fromJson(string, new TypeToken<List<? extends String>>() {
        }.getType());
        return (List) objFromJson;
    }

    public final String fromAuthor(ASAPUser user) {
        if (user == null) {
            return null;
        }
        return this.gson.toJson(user);
    }

    public final ASAPUser toAuthor(String string) {
        if (string == null) {
            return null;
        }
        // Parsing failures surface as Gson's exceptions; no fallback value is returned.
        Object objFromJson = this.gson.fromJson(string, new TypeToken<ASAPUser>() {
        }.getType());
        return (ASAPUser) objFromJson;
    }
}
