package com.zoho.desk.asap.api;

import com.valvirio.android.k64;
import com.valvirio.android.qt;
import com.valvirio.android.rv1;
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
    @rv1(ASAP_CONFIG_URL)
    qt<ASAPConfiguration> getASAPConfig(@k64 Map<String, String> params);

}
