/*
 * Builds OAuth endpoint URLs by appending paths of the form /accounts/op/<operator>/oauth/v2/...
 * to the base URL from AuthConfig. Every method calls AuthConfig.getInstance(context) on each call
 * rather than keeping it. Authorize URLs start from buildAuthParams, take caller queries on top
 * and go through addQueryParams for encoding. Token, native-token and revoke URLs are plain
 * concatenation.
 */
package com.valvirio.android;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the authorize, token, revoke and remote-auth URLs against the auth server.
 */
abstract public class OAuthUrls {

    public static String getServerUrl(Context context) {
        AuthConfig config = AuthConfig.getInstance(context);
        return config.getBaseUrl();
    }

    public static String getDefaultTokenUrl(Context context) {
        AuthConfig config = AuthConfig.getInstance(context);
        // Takes the operator from config. getTokenUrl itself accepts any operator, which
        // getRevokeUrl relies on.
        return getTokenUrl(context, config.getOperatorName());
    }

    public static String getTokenUrl(Context context, String operator) {
        String serverUrl = getServerUrl(context);
        // The operator is inserted without encoding, e.g. base B and operator x give
        // B/accounts/op/x/oauth/v2/token.
        return serverUrl + "/accounts/op/" + operator + "/oauth/v2/token";
    }

    public static String getAuthorizeUrl(Context context, String codeChallenge,
                                          Map<String, String> urlQueries) {
       AuthConfig config = AuthConfig.getInstance(context);
       HashMap<String, String> paramsMap = buildAuthParams(context, codeChallenge);

       // putAll runs after the defaults, so a caller key replaces the built one, e.g. a state
       // entry overrides codeChallenge.
       if (urlQueries != null && !urlQueries.isEmpty())
           paramsMap.putAll(urlQueries);

        // The trailing ? leaves an empty query that Uri.Builder then fills with the encoded
        // parameters.
        String authUrlPrefix = "/accounts/op/" + config.getOperatorName() + "/oauth/v2/mobile/auth?";

        return OAuthUrls.addQueryParams(Uri.parse(getServerUrl(context) + authUrlPrefix), paramsMap).toString();
    }

    public static String getRedirectUri(Context context) {
        AuthConfig config = AuthConfig.getInstance(context);
       return  config.getRedirectUri();
    }

    public static HashMap<String, String> buildAuthParams(Context context, String codeChallenge) {
        AuthConfig config = AuthConfig.getInstance(context);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("scope", config.getScope());
        paramsMap.put("client_id", config.getClientId());
        paramsMap.put("redirect_uri", getRedirectUri(context));
        paramsMap.put("response_type", "code");
        paramsMap.put("state", codeChallenge);
        // access_type, newmobilepage and forcelogout are fixed strings sent on every authorize
        // request unless urlQueries replaces them.
        paramsMap.put("access_type", "offline");
        paramsMap.put("newmobilepage", "true");
        paramsMap.put("forcelogout", "true");
        return paramsMap;
    }

    public static String getNativeTokenUrl(Context context) {
        AuthConfig config = AuthConfig.getInstance(context);
        return getServerUrl(context) + "/accounts/op/" + config.getOperatorName()
                + "/oauth/v2/native/token";
    }

    public static String getRevokeUrl(Context context, String operator) {
        return getTokenUrl(context, operator) + "/revoke";
    }

    public static String getRemoteAuthUrl(Context context, String accessToken, String operator, boolean jwt) {
        AuthConfig config = AuthConfig.getInstance(context);

        // Only one token parameter is sent: jwt_token when jwt is true, otherwise user_token, each
        // carrying the encoded access token.
        String tokenParam = (jwt ? "&jwt_token=" : "&user_token=") + Uri.encode(accessToken);

        // Unlike addQueryParams, this query is joined by plain string concatenation, with each
        // value encoded through Uri.encode.
        String url = "/accounts/op/" + operator + "/oauth/v2/mobile/remote/auth?"
                + "scope=" + Uri.encode(config.getScope())
                + "&client_id=" + Uri.encode(config.getClientId())
                + "&grant_type=client_mobile_sso"
                + "&client_secret=" + Uri.encode(config.getClientSecret())
                + tokenParam;
        return getServerUrl(context) + url;
    }

    public static Uri addQueryParams(Uri baseUri, Map<String, String> queryParams) {
        Uri.Builder builder = baseUri.buildUpon();
        if (queryParams != null) {
            // A null key or null value skips the entry instead of adding an empty parameter.
            // HashMap input gives no fixed parameter order.
            for (Object key : queryParams.keySet()) {

                String keyString = (String) key;
                if (keyString != null && queryParams.get(keyString) != null)
                    builder.appendQueryParameter(keyString, queryParams.get(keyString));
            }
        }
        return builder.build();
    }

    /**
     * A null map adds nothing, so the result is just the parsed base turned back into text.
     */
    public static String buildUrlWithParams(String baseUri, Map<String, String> queryParams) {
        Uri uri = Uri.parse(baseUri);
        uri = addQueryParams(uri, queryParams);
        return uri.toString();
    }
}
