package com.zoho.desk.asap.api.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvirio.android.OAuthToken;
import com.valvirio.android.TokenFetchCallback;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.repositorys.ContactRepository;
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository;
import com.zoho.desk.asap.api.repositorys.GameAchievementRepository;
import com.zoho.desk.asap.api.response.ASAPConfiguration;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * The SDK's core once it is initialised: the portal's domain, the signed-in user's token, the
 * repositories the API classes send through, and the screens other modules open.
 */
public class ZohoDeskAPIImpl {

    /** Told when the user's data is cleared (sign-out) or a user signs in. */
    public interface ZDPortalContract {
        void onEvent(Context context);
    }

    private static ZohoDeskAPIImpl instance;

    private static String domain;

    private static File networkCacheDir;

    public final Context context;

    public final ZohoDeskPrefUtil prefUtil;

    public final GameAchievementRepository usersAPIRepository;

    public final ContactRepository contactsAPIRepository;

    /** Told of the ticket that the submit-ticket screen opened by {@link #showSubmitTicket} creates. */
    public ZDPortalCallback.CreateTicketCallback createTicketCallback;

    public String presetSubject;

    public String presetDescription;

    private final ArrayList<ZDPortalContract> clearDataContracts = new ArrayList<>();

    private final ArrayList<ZDPortalContract> authenticationContracts = new ArrayList<>();

    private ZohoDeskAPIImpl(Context context) {
        this.context = context.getApplicationContext();
        prefUtil = ZohoDeskPrefUtil.getInstance(this.context);
        networkCacheDir = new File(this.context.getCacheDir(), "zoho_desk_asap_network");
        usersAPIRepository = GameAchievementRepository.getInstance(this.context);
        contactsAPIRepository = ContactRepository.getInstance(this.context);
    }

    public static ZohoDeskAPIImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskAPIImpl(context);
        }
        return instance;
    }

    public static ZohoDeskAPIImpl getInstance() {
        return instance;
    }

    /** Keeps the data centre's domain, e.g. "https://desk.example.com/". */
    public static void setDomain(String dataCenterDomain) {
        domain = dataCenterDomain.endsWith("/") ? dataCenterDomain : dataCenterDomain + "/";
    }

    public static String getDomain() {
        return domain;
    }

    /** The portal's own domain from its configuration, else the data centre's. */
    public static String getDomainFromResponse(Context context) {
        String portalDomain = ZohoDeskPrefUtil.getInstance(context).getDomain();
        if (TextUtils.isEmpty(portalDomain)) {
            return domain;
        }
        return portalDomain.endsWith("/") ? portalDomain : portalDomain + "/";
    }

    public static File getNetworkCacheDir() {
        return networkCacheDir;
    }

    public static String getRefererHeader() {
        return APIProviderUtil.getReferer();
    }

    /** False (and a log line) until the SDK is initialised with an org and app id. */
    public static boolean checkInit() {
        if (instance == null || domain == null || TextUtils.isEmpty(instance.prefUtil.getAppId())) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("ZohoDeskPortalSDK is not initialised");
            return false;
        }
        return true;
    }

    public void init(long orgId, String appId) {
        DeskBaseAPIRepository.getInstance(context).checkAndInit(orgId, appId);
    }

    /** A user token given by the app counts as the sign-in (see the IAM stand-in). */
    public boolean isIAMLoggedIn() {
        return !TextUtils.isEmpty(prefUtil.getUserToken());
    }

    public boolean isLoggedInAfterScopeEnhanced() {
        return isIAMLoggedIn();
    }

    /** Hands the signed-in user's OAuth token to the listener. */
    public void startOAuthToken(TokenFetchCallback callback) {
        callback.onTokenFetchInitiated();
        String token = prefUtil.getUserToken();
        if (TextUtils.isEmpty(token)) {
            callback.onTokenFetchFailed(IAMErrorCodes.no_user);
        } else {
            callback.onTokenFetchComplete(new OAuthToken(token));
        }
    }

    public void getToken(final ZDPortalCallback.ZDPortalTokenCallback tokenCallback) {
        startOAuthToken(new TokenFetchCallback() {
            @Override
            public void onTokenFetchInitiated() {
            }

            @Override
            public void onTokenFetchComplete(OAuthToken token) {
                tokenCallback.onTokenSuccess(token.getToken());
            }

            @Override
            public void onTokenFetchFailed(IAMErrorCodes errorCode) {
                tokenCallback.onException(new ZDPortalException(403, errorCode.getDescription()));
            }
        });
    }

    /** Signs the user in with the app's token: the portal is asked for the user's profile. */
    public void setUserToken(String userToken, final ZDPortalCallback.SetUserCallback callback) {
        prefUtil.setUserToken(userToken);
        DeskBaseAPIRepository.getInstance(context).getProfileInfo(new ZDPortalCallback.SetUserCallback() {
            @Override
            public void onUserSetSuccess() {
                for (ZDPortalContract contract : authenticationContracts) {
                    contract.onEvent(context);
                }
                callback.onUserSetSuccess();
            }

            @Override
            public void onException(ZDPortalException exception) {
                callback.onException(exception);
            }
        });
    }

    public void removeUser() {
        prefUtil.removeUser();
        for (ZDPortalContract contract : clearDataContracts) {
            contract.onEvent(context);
        }
    }

    public void registerClearDataContract(ZDPortalContract contract) {
        clearDataContracts.add(contract);
    }

    public void registerAuthenticationContract(ZDPortalContract contract) {
        authenticationContracts.add(contract);
    }

    /** Makes sure the portal's configuration is stored, fetching it when it is not. */
    public void checkAndSyncASAPConfig(final ZDPortalCallback.ASAPSyncCallback syncCallback) {
        Object response = DeskBaseAPIRepository.getInstance(context).getASAPConfigData();
        if (response instanceof String) {
            syncCallback.onASAPSyncSuccess();
        } else if (response instanceof Call) {
            syncCallback.serverHitNeeded();
            ((Call<ASAPConfiguration>) response).enqueue(new ConfigCallback(context) {
                @Override
                public void onSuccess() {
                    syncCallback.onASAPSyncSuccess();
                }

                @Override
                public void onFailure(ZDPortalException exception) {
                    syncCallback.onException(exception);
                }
            });
        } else if (response instanceof ZDPortalException) {
            syncCallback.onException((ZDPortalException) response);
        }
    }

    /** Opens the submit-ticket screen with the subject and description given; the created ticket goes to the callback. */
    public void showSubmitTicket(Activity activity, String subject, String description, ZDPortalCallback.CreateTicketCallback callback) {
        presetSubject = subject;
        presetDescription = description;
        createTicketCallback = callback;
        activity.startActivity(baseIntent(activity, "submitTicket"));
    }

    /** Opens the article with this permalink. */
    public void showKbDetails(Activity activity, String permalink) {
        activity.startActivity(baseIntent(activity, "Solutions").putExtra("kbPermaLink", permalink));
    }

    /** The desk chat, where an app registered one. */
    public void showSaleIqChat(Activity activity) {
        com.zoho.desk.asap.common.utils.ZDPortalStartChatInterface chat = com.zoho.desk.asap.common.utils.DeskCommonUtil.getInstance().getChatInterface();
        if (chat != null) {
            chat.startChat(activity);
        }
    }

    private static Intent baseIntent(Activity activity, String module) {
        return new Intent().setClassName(activity, "com.zoho.desk.asap.common.activities.ZDPBaseActivity").putExtra("onLangChanged", module);
    }
}
