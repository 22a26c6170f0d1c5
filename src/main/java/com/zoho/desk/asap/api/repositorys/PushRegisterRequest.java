/*
 * Registers or unregisters the device for push, with fromRegister choosing the direction. The base
 * run must succeed first, because the token is then rewritten into params and both calls also
 * receive it as it stands.
 */
package com.zoho.desk.asap.api.repositorys;

import retrofit2.Call;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public class PushRegisterRequest extends DeskBaseAPIRepository.ApiRequest {

        public final ZDPortalCallback.PushRegisterCallback pushRegisterCallback;

        public final boolean fromRegister;

        public PushRegisterRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback portalCallback, boolean fromRegister, ZDPortalCallback.PushRegisterCallback pushRegisterCallback) {
            repository.super(params, portalCallback);
            this.fromRegister = fromRegister;
            this.pushRegisterCallback = pushRegisterCallback;
        }

        @Override
        public void run() {
            super.run();
            if(exception != null){
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
                return;
            }
            // The token is also sent as a parameter with its Zoho-oauthtoken prefix removed; for
            // example, "Zoho-oauthtoken abc" becomes "abc". authToken must be set here, because
            // replace on null throws.
            String bearerEscapedAuthtoken =authToken.replace("Zoho-oauthtoken ", "");
            params.put("authtoken", bearerEscapedAuthtoken);
            Call pushCall;
            // The boolean given to the call matches the direction: true for register and false for
            // unregister.
            if(fromRegister){
                pushCall = DeskBaseAPIRepository.networkInterface.register(params, true, authToken);
            }else{
                pushCall = DeskBaseAPIRepository.networkInterface.unregister(params, false, authToken);
            }
            pushCall.enqueue(new PushRegisterCallbackAdapter(this));
        }
}
