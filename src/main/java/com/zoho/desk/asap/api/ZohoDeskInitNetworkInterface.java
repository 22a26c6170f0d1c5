package com.zoho.desk.asap.api;

import retrofit2.http.HeaderMap;
import retrofit2.Call;
import retrofit2.http.GET;
import com.zoho.desk.asap.api.response.ASAPConfiguration;

import java.util.Map;

/**
 * <p>API interface of SDK init</p>
 *
 */
public interface ZohoDeskInitNetworkInterface {

    /**
     * Path used by getASAPConfig through its annotation. Changing this constant changes that
     * request's path.
     */
    String ASAP_CONFIG_URL = "web/mobileapp";

    /**
     * <p>Get ASAP configurations</p>
     *
     * @param params - Request query params
     * @return request of the ASAPConfiguration api
     */
    @GET(ASAP_CONFIG_URL)
    Call<ASAPConfiguration> getASAPConfig(@HeaderMap Map<String, String> params);

}
