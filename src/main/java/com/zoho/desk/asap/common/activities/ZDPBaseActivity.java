/*
 * Hosts the SDK's platform screens in one activity and decides which screen opens first. Before
 * the base onCreate it pushes locale, night-mode flags, status bar colour and an optional
 * FLAG_SECURE from DeskCommonUtil into the window and platform configuration. On a fresh start it
 * clears the image cache at most daily. It then maps the "onLangChanged" intent extra to a screen
 * key and an argument bundle. Finally it inflates either that screen directly or the drawer
 * navigation screen, with the key stored under "asapScreenKey". Platform actions reach
 * onZPlatformAction, which handles only article sharing.
 */
package com.zoho.desk.asap.common.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.R;
import com.zoho.desk.asap.common.platform.ZDPortalPlatformDataBridge;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPCommonConstants;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.sdk.ZPlatformBaseActivity;
import com.zoho.desk.platform.sdk.ZPlatformConfiguration;
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider;

import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

@Keep
public class ZDPBaseActivity extends ZPlatformBaseActivity {
    /**
     * Built with this activity at construction; it keeps the last cache-clear time across launches
     * and is exposed through getPrefUtil.
     */
    private final ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(this);

    public final ZohoDeskPrefUtil getPrefUtil() {
        return prefUtil;
    }

    @Override
    public int getContainerViewId() {
        return R.id.platform_container;
    }

    @NonNull
    @Override
    public ZPlatformDataProvider getDataProvider() {
        // A new bridge is created on every call, backed by the community, knowledge base and
        // tickets .dat resources listed here.
        return new ZDPortalPlatformDataBridge(this, CollectionsKt.listOf("ASAP_COMMUNITY.dat", "ASAP_KB.dat", "ASAP_TICKETS.dat"));
    }

    @Nullable
    @Override
    public String getAppId() {
        return "ZohoDeskASAPSDK";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        DeskCommonUtil deskCommonUtil = DeskCommonUtil.getInstance();
        ZPlatformConfiguration conf = deskCommonUtil.getZDPlatformConfiguration();
        Locale locale = deskCommonUtil.getLocale();
        // A null SDK locale falls back to the device default, so the platform configuration always
        // receives a locale.
        conf.setLocale(locale == null ? Locale.getDefault() : locale);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Masking leaves only the night bits, for example UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO,
        // which DeskCommonUtil keeps for theme decisions.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        deskCommonUtil.setNightModeFlags(nightMode);
        Window window = getWindow();
        window.setStatusBarColor(DeskCommonUtil.getInstance().getCurrentThemeBuilder().getColorPrimaryDark());
        // FLAG_SECURE is set only when the SDK setting disables screenshots; otherwise the window
        // flags are left unchanged.
        if (DeskCommonUtil.getInstance().isScreenShotDisabled()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Locale, status bar and secure flag are all set before this call and before the layout is
        // inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdp_base);
        // Skipped when the activity is recreated from saved state, so cache clearing and the
        // initial screen choice happen only on first creation.
        if (savedInstanceState == null) {
            // Clear the image cache at most once a day
            if (new Date().getTime() - prefUtil.getCacheClearedTime() > (24 * 60 * 60 * 1000)) {
                getZPlatformSDK().clearGlideCache(this);
                prefUtil.setCacheClearedTime(new Date().getTime());
            }

            Intent intent = getIntent();
            Bundle argument = new Bundle();
            // A null or unmatched module keeps the default knowledge base category list and opens
            // it inside the drawer.
            String targetModule = intent.getStringExtra("onLangChanged");
            // When set, the screen is opened directly instead of inside the drawer navigation
            boolean onLocaleChanged = false;

            String screen_key = "kbCategoryListScreen";
            if (targetModule != null) {
                switch (targetModule) {
                    case "home":
                        screen_key = "ASAPHomeWithHeaderScreen";
                        onLocaleChanged = true;
                        break;
                    case "addTopic":
                        onLocaleChanged = true;
                        screen_key = "communityTopicEditorScreen";
                        break;
                    case "submitTicket":
                        // screen_key briefly holds the department id. With an id, the property
                        // editor opens directly with department and layout. Without one, the
                        // department picker opens inside the drawer.
                        screen_key = intent.getStringExtra("departmentId");
                        if (screen_key != null) {
                            argument.putString("departmentId", screen_key);
                            argument.putString("layoutId", intent.getStringExtra("layoutId"));
                            onLocaleChanged = true;
                            screen_key = "ticketPropertyEditorScreen";
                        } else {
                            screen_key = "ticketDepartmentScreen";
                        }
                        break;
                    // No direct-open flag here, so the ticket detail key travels through the
                    // drawer screen in the argument bundle.
                    case "ticketDetails":
                        argument.putString("ticketId", intent.getStringExtra("ticketId"));
                        argument.putString("ticketNumber", intent.getStringExtra("ticketNumber"));
                        argument.putString("currentModuleId", ZDPCommonConstants.Companion.getTICKETS_ID());
                        argument.putString("ticketStatus", intent.getStringExtra("ticketStatus"));
                        screen_key = "ticketDetailScreen";
                        break;
                    // Later checks override earlier ones, giving precedence topicType, isMyTopics,
                    // isAddTopic, topicId, permaLink, then the category list. For example, a
                    // permaLink with topicType "x" ends on the tags topic list, with both
                    // kbPermaLink and status in the bundle.
                    case "Community": {
                        String topicDetailScreen = "communityTopicDetailScreen";
                        String permaLink = intent.getStringExtra("kbPermaLink");
                        String categoryListScreen = "communityCategoryListParentScreen";
                        if (permaLink != null) {
                            argument.putString("kbPermaLink", permaLink);
                            screen_key = topicDetailScreen;
                        } else {
                            screen_key = categoryListScreen;
                        }
                        String topicId = intent.getStringExtra("communityTopicId");
                        if (topicId != null) {
                            argument.putString("communityTopicId", topicId);
                            screen_key = topicDetailScreen;
                        }

                        String topicListScreen = "communityTagsTopicListScreen";
                        if (intent.getBooleanExtra("isAddTopic", false)) {
                            screen_key = "communityTopicEditorScreen";
                        }
                        if (intent.getBooleanExtra("isMyTopics", false)) {
                            argument.putString("userId", ZohoDeskPrefUtil.getInstance(getApplicationContext()).getCurrentUserID());
                            screen_key = topicListScreen;
                        }
                        String topicType = intent.getStringExtra("topicType");
                        if (topicType != null) {
                            argument.putString("status", topicType);
                            screen_key = topicListScreen;
                        }
                        String moduleId = ZDPCommonConstants.Companion.getCOMMUNITY_ID();
                        argument.putString("currentModuleId", moduleId);
                        break;
                    }
                    case "Solutions": {
                        String permaLink = intent.getStringExtra("kbPermaLink");
                        boolean isCategory = intent.getBooleanExtra("isCategory", false);
                        // Without a permalink the default category list key stays in place; with
                        // one, isCategory chooses between the subcategory list and the article
                        // detail.
                        if (permaLink != null) {
                            argument.putString("kbPermaLink", permaLink);
                            argument.putBoolean("isCategory", isCategory);
                            if (isCategory) {
                                screen_key = "kbSubCategoryListScreen";
                            } else {
                                screen_key = "kbArticleDetailScreen";
                            }
                        }
                        String moduleId = ZDPCommonConstants.Companion.getKB_ID();
                        argument.putString("currentModuleId", moduleId);
                        break;
                    }
                    case "tickets":
                        // Only a single-notification launch carries a specific ticket id and
                        // number. The status, title and module id are added in every case.
                        if (intent.getBooleanExtra("singleNotif", false)) {
                            argument.putString("ticketId", intent.getStringExtra("ticketId"));
                            argument.putString("ticketNumber", intent.getStringExtra("ticketNumber"));
                            argument.putString("currentModuleId", ZDPCommonConstants.Companion.getTICKETS_ID());
                        }
                        argument.putString("ticketStatus", intent.getStringExtra("ticketStatus"));
                        argument.putString("moduleTitle", intent.getStringExtra("moduleTitle"));
                        argument.putString("currentModuleId", ZDPCommonConstants.Companion.getTICKETS_ID());
                        screen_key = "ticketDashboardScreen";
                        break;
                }
            }
            // The chosen key is always stored here, and ZDPortalAsapDetailsBinder.initialize reads
            // it to navigate onward.
            argument.putString("asapScreenKey", screen_key);

            // Theme type and clipboard permission are refreshed into the platform configuration
            // just before the first screen is inflated.
            deskCommonUtil.getZDPlatformConfiguration().setThemeType(DeskCommonUtil.getInstance().getThemeType());
            deskCommonUtil.getZDPlatformConfiguration().setCopyClipboardConfig(!DeskCommonUtil.getInstance().isClipboardDisabled());
            // Only the home, add topic and department-bound ticket cases open their screen
            // directly; every other case opens the drawer navigation screen.
            inflatePlatformScreen(onLocaleChanged ? screen_key : "asapDrawerNavigationScreen", argument);
        }
    }

    @Override
    public boolean onZPlatformAction(@NonNull String screenId, @NonNull String actionKey, @Nullable ZPlatformPatternData data, @NonNull Function0 passData) {
        // passData is invoked only for this action. A null bundle or missing URL passes an empty
        // string to handleShare, and true marks the action as handled.
        if (Intrinsics.areEqual(actionKey, "articleShareViewClicked")) {
            Bundle resultBundle = (Bundle) passData.invoke();
            String urlToShare = resultBundle != null ? resultBundle.getString("urlToShare") : null;
            DeskCommonUtil.getInstance().handleShare(urlToShare != null ? urlToShare : "", ZDPBaseActivity.this);
            return true;
        }
        // Every other action key is reported as unhandled.
        return false;
    }
}
