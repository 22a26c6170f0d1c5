/*
 * Fetches the profile info for a user being set and asks the server to auto-provision. The params
 * argument is ignored and null optional parameters are passed instead.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public class SetUserRequest extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.SetUserCallback setUserCallback;

    public final DeskBaseAPIRepository repository;

    public SetUserRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback callback, ZDPortalCallback.SetUserCallback setUserCallback) {
        repository.super(null, callback);
        this.repository = repository;
        this.setUserCallback = setUserCallback;
    }

    @Override
    public void run() {
        super.run();
        // This is put before the error check, so it is added even when the request stops early; no
        // call is made in that case.
        params.put("isAutoProvision",String.valueOf(true));
        if(exception != null){
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
            return;
        }
        DeskBaseAPIRepository.networkInterface.getProfileInfo(params,authToken).enqueue(new SetUserCallbackAdapter(this));
    }

}
