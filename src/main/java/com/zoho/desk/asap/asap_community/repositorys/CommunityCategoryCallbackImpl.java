/*
 * Converts a downloaded CommunityCategory into a CommunityCategoryEntity and passes it to
 * onSuccess, while a ZDPortalException goes to onError unchanged. The conversion serializes the
 * category to JSON with the repository's shared Gson and then parses that JSON back as the entity
 * class.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import kotlin.jvm.functions.Function1;

public final class CommunityCategoryCallbackImpl implements ZDPortalCallback.CommunityCategoryCallback {
    public final CommunityRepository repository;
    public final Function1 onSuccess;
    public final Function1 onError;

    public CommunityCategoryCallbackImpl(CommunityRepository repository, Function1 onSuccess, Function1 onError) {
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onCommunityCategoryDownloaded(CommunityCategory category) {
        // Gson matches fields by their serialized names, so a field present in only one of the two
        // classes is dropped or left at its default value.
        Gson gson = repository.gson;
        String response = gson.toJson(category);
        CommunityCategoryEntity data = gson.fromJson(response, CommunityCategoryEntity.class);
        onSuccess.invoke(data);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
